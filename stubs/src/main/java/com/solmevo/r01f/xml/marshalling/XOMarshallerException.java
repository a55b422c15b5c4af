/*
 * Replaces the absent r01f framework: exception of the object <-> XML marshalling (XOManager).
 */
package com.solmevo.r01f.xml.marshalling;

import com.solmevo.r01f.exceptions.R01FBaseException;

public class XOMarshallerException extends R01FBaseException {
	private static final long serialVersionUID = 1L;

	public XOMarshallerException(String msg) {
		super(msg);
	}
	public XOMarshallerException(String msg,Exception cause) {
		super(msg,cause);
	}
}
