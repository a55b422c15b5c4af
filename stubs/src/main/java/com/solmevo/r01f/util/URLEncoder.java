// Replaces the absent r01f framework: URL encoding (application/x-www-form-urlencoded).
package com.solmevo.r01f.util;

import java.io.UnsupportedEncodingException;

public class URLEncoder {
	/** The value URL-encoded in the encoding (UTF-8 when null). */
	public static String encode(String value, String encoding) throws UnsupportedEncodingException {
		if (value == null) return null;
		return java.net.URLEncoder.encode(value, encoding != null ? encoding : "UTF-8");
	}
}
