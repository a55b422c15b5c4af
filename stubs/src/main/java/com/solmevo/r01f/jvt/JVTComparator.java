// Replaces the absent r01f framework: comparator of two object graphs described by an XO mapping.
// For now it only keeps what it compares; the comparison and its plan table come with issue 13.
package com.solmevo.r01f.jvt;

import com.solmevo.r01f.xml.marshalling.XOMap;

public class JVTComparator {
	private final XOMap _xoMap;
	private final Object _initial;
	private final Object _updated;

	public JVTComparator(XOMap xoMap, Object initialObject, Object updatedObject) throws JVTComparatorException {
		_xoMap = xoMap;
		_initial = initialObject;
		_updated = updatedObject;
	}

	/** One difference: operation 0 create, 1 update, 5 associate, 6 dissociate; args [changed] or [parent, child]. */
	public static class PlanTableOperation {
		public Object[] args;
		public int operation;
	}
}
