// Replaces the absent r01f framework: an object comparison cannot be done.
package com.solmevo.r01f.jvt;

import com.solmevo.r01f.exceptions.R01FBaseException;

public class JVTComparatorException extends R01FBaseException {
	private static final long serialVersionUID = 1L;

	public JVTComparatorException(String message, Exception cause) {
		super(message, cause);
	}
}
