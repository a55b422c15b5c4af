// Replaces the absent r01f framework: URL decoding that throws no checked exception.
package com.solmevo.r01f.servlet;

import java.io.UnsupportedEncodingException;

public class URLDecoder {
	/**
	 * The value URL-decoded in the encoding (UTF-8 when null or unknown); a value that is not
	 * validly encoded comes back as it is.
	 */
	public static String decode(String value, String encoding) {
		if (value == null) return null;
		try {
			try {
				return java.net.URLDecoder.decode(value, encoding != null ? encoding : "UTF-8");
			} catch (UnsupportedEncodingException unknownEnc) {
				return java.net.URLDecoder.decode(value, "UTF-8");
			}
		} catch (UnsupportedEncodingException | IllegalArgumentException malformed) {
			return value;
		}
	}
}
