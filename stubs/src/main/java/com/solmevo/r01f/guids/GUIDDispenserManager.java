// Replaces the absent r01f framework: source of unique ids (32 hex characters, safe in file names and URLs).
package com.solmevo.r01f.guids;

import java.util.UUID;

public class GUIDDispenserManager {
	/** A dispenser of unique ids. */
	public static Dispenser createDispenser() throws GUIDDispenserException {
		return new Dispenser();
	}

	public static class Dispenser {
		/** A new random id. */
		public String getGUID() throws GUIDDispenserException {
			try {
				return UUID.randomUUID().toString().replace("-", "");
			} catch (RuntimeException ex) {
				throw new GUIDDispenserException("No se puede generar un GUID: " + ex, ex);
			}
		}
	}
}
