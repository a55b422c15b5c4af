// Replaces the absent r01f framework: a business delegate is not configured or cannot be created.
package com.solmevo.r01f.businessdelegate;

public class BzdConfigException extends Exception {
	private static final long serialVersionUID = 1L;

	public BzdConfigException(String message) {
		super(message);
	}
	public BzdConfigException(String message, Exception cause) {
		super(message, cause);
	}
}
