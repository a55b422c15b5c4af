// Replaces the absent r01f framework: exception helpers.
package com.solmevo.r01f.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {
	/** The stack trace of the exception as text. */
	public static String serializeExceptionStackTrace(Exception ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
