/*
 * Replaces the absent r01f framework: a parsed XOManager mapping file (the XStream configured from it).
 * Format of the mapping files: see XOManager.
 */
package com.solmevo.r01f.xml.marshalling;

import com.thoughtworks.xstream.XStream;

public class XOMap {
	final XStream xstream;

	XOMap(XStream xstream) {
		this.xstream = xstream;
	}
	/** Whether the mapping gives the class an element (java.* types keep XStream's own names). */
	public boolean isMapped(Class<?> cls) {
		return !cls.getName().startsWith("java") && !cls.getName().equals(xstream.getMapper().serializedClass(cls));
	}
	/** Whether the member declared in the class is written (not omitted). */
	public boolean isMember(Class<?> definedIn, String field) {
		return xstream.getMapper().shouldSerializeMember(definedIn,field);
	}
}
