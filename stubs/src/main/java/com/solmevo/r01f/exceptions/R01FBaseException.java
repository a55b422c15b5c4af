// Replaces the absent r01f framework: base class of every project exception (error number + cause).
package com.solmevo.r01f.exceptions;

public class R01FBaseException extends Exception {
	private static final long serialVersionUID = 1L;

	private final long exceptionId;

	public R01FBaseException() {
		this(-1, null, null);
	}
	public R01FBaseException(String message) {
		this(-1, message, null);
	}
	public R01FBaseException(Exception cause) {
		this(-1, cause != null ? cause.toString() : null, cause);
	}
	public R01FBaseException(long exceptionId, Exception cause) {
		this(exceptionId, cause != null ? cause.toString() : null, cause);
	}
	public R01FBaseException(long exceptionId, String message) {
		this(exceptionId, message, null);
	}
	public R01FBaseException(String message, Exception cause) {
		this(-1, message, cause);
	}
	public R01FBaseException(long exceptionId, String message, Exception cause) {
		super(message, cause);
		this.exceptionId = exceptionId;
	}

	/** The message with the error number and the chain of causes. */
	public String getDetailedMessage() {
		StringBuilder sb = new StringBuilder(getClass().getName());
		if (exceptionId != -1) sb.append(" [").append(exceptionId).append(']');
		sb.append(": ").append(getMessage());
		for (Throwable c = getCause(); c != null; c = c.getCause()) {
			sb.append("\n\tcaused by ").append(c);
		}
		return sb.toString();
	}
}
