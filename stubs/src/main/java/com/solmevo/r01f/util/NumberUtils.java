// Replaces the absent r01f framework: number checks and parsing.
package com.solmevo.r01f.util;

public class NumberUtils {
	public static boolean isInteger(String s) {
		if (s == null) return false;
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException nfEx) {
			return false;
		}
	}
	public static boolean isLong(String s) {
		if (s == null) return false;
		try {
			Long.parseLong(s.trim());
			return true;
		} catch (NumberFormatException nfEx) {
			return false;
		}
	}
	/** true for any decimal number, e.g. "12", "-3.5". */
	public static boolean isNumber(String s) {
		if (s == null) return false;
		try {
			new java.math.BigDecimal(s.trim());
			return true;
		} catch (NumberFormatException nfEx) {
			return false;
		}
	}
	/** The int value (NumberFormatException when it is not one). */
	public static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}
}
