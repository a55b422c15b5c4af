// Replaces the absent r01f framework: a class, constructor, method or field cannot be reached by reflection.
package com.solmevo.r01f.reflection;

import com.solmevo.r01f.exceptions.R01FBaseException;

public class ReflectionException extends R01FBaseException {
	private static final long serialVersionUID = 1L;

	public ReflectionException(String message, Exception cause) {
		super(message, cause);
	}
}
