/*
 * Builds a JVTComparator for an initial and an updated object, using the XML-to-object map named
 * by CONTENTMODEL_MAPFILE.
 */
package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01f.jvt.JVTComparator;
import com.solmevo.r01f.jvt.JVTComparatorException;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMap;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * This is an utility class to compare data objects
 * This class uses JavaValueTypesComparator, self explicativeName 
 */

public class R01MContentObjectsComparator {
	
	private static transient XOMap _xoMap;

	public static JVTComparator compare(final Object initialObject, final Object updatedObject) throws JVTComparatorException {
		JVTComparator comparator;
		try {
			// The map is loaded on the first call and kept in a static field for later calls, with
			// no locking around the check.
			if(_xoMap==null) _xoMap = XOManager.getXOMap(R01MConstants.CONTENTMODEL_MAPFILE);
			comparator = new JVTComparator(_xoMap,
										   initialObject,updatedObject);
		} catch (XOMarshallerException xoEx) {
			// Any marshaller failure is reported as a missing map file, with the cause kept.
			throw new JVTComparatorException("No existe el fichero mapeo de XML a objetos: " + R01MConstants.CONTENTMODEL_MAPFILE,
										     xoEx);
		}
		return comparator;
	}
	
}
