// Replaces the absent r01f framework: a set of flags kept as a string of '0'/'1' characters.
package com.solmevo.r01f.util;

import java.io.Serializable;

public class BaseStringBitMap implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String _bitMap;

	public BaseStringBitMap() {
		this("");
	}
	/** @param bitMap the flags, e.g. "10110"; null means no flag set */
	public BaseStringBitMap(String bitMap) {
		_bitMap = bitMap != null ? bitMap : "";
	}

	/** true when the flag at that position (from 0) is '1'; false past the end. */
	public boolean getBit(int pos) {
		return pos >= 0 && pos < _bitMap.length() && _bitMap.charAt(pos) == '1';
	}

	public String composeDebugInfo() {
		return getClass().getName() + " bitMap=" + _bitMap;
	}
}
