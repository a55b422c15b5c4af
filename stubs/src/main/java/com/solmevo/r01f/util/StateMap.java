// Replaces the absent r01f framework: a plain serializable map kept in model objects.
package com.solmevo.r01f.util;

import java.util.LinkedHashMap;

@SuppressWarnings("rawtypes")
public class StateMap extends LinkedHashMap {
	private static final long serialVersionUID = 1L;

	public StateMap() {
		super();
	}
}
