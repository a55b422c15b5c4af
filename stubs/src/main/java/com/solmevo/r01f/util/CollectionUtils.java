// Replaces the absent r01f framework: collection helpers.
package com.solmevo.r01f.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CollectionUtils {
	/**
	 * The elements of the first array that have a match (comparator result 0) in every other array,
	 * in the order of the first array. Each entry of arrays is an Object[]; a null entry counts as empty.
	 * null when arrays is null or empty.
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
	public static Object[] obtainArraysCommonElements(Object[] arrays, Comparator comparator) {
		if (arrays == null || arrays.length == 0) return null;
		List<Object> common = new ArrayList<Object>();
		Object[] first = (Object[])arrays[0];
		if (first == null) return new Object[0];
		for (Object candidate : first) {
			boolean inAll = true;
			for (int i = 1; i < arrays.length && inAll; i++) {
				Object[] other = (Object[])arrays[i];
				inAll = false;
				for (int j = 0; other != null && j < other.length && !inAll; j++) {
					inAll = comparator.compare(candidate, other[j]) == 0;
				}
			}
			if (inAll) common.add(candidate);
		}
		return common.toArray();
	}
}
