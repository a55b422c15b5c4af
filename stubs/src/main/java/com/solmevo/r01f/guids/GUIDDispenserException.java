// Replaces the absent r01f framework: a unique id cannot be produced.
package com.solmevo.r01f.guids;

public class GUIDDispenserException extends Exception {
	private static final long serialVersionUID = 1L;

	public GUIDDispenserException(String message, Exception cause) {
		super(message, cause);
	}
}
