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
}
