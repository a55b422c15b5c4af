// Replaces the absent r01f framework: array helpers.
package com.solmevo.r01f.util;

import java.lang.reflect.Array;

public class ArrayUtils {
	/**
	 * A new array with the elements of both (either may be null), of the first array's component type
	 * (the second's when the first is null); null when both are null.
	 */
	public static Object[] addAll(Object[] a, Object[] b) {
		if (a == null && b == null) return null;
		if (a == null) return b.clone();
		if (b == null) return a.clone();
		Object[] out = (Object[])Array.newInstance(a.getClass().getComponentType(), a.length + b.length);
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}
}
