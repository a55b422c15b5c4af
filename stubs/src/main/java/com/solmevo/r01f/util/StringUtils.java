// Replaces the absent r01f framework: string helpers. Text streams and files use ISO-8859-1,
// the encoding the project declares in its XML.
package com.solmevo.r01f.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Properties;

public class StringUtils {
	private static final String ENCODING = "ISO-8859-1";

	/** true for null or "". */
	public static boolean isEmptyString(String s) {
		return s == null || s.length() == 0;
	}
	/** true for null or an empty buffer. */
	public static boolean isEmptyStringBuffer(StringBuffer sb) {
		return sb == null || sb.length() == 0;
	}

	/** Replaces every occurrence of find (literally) in the buffer. */
	public static void replaceAll(StringBuffer sb, String find, String replacement) {
		if (sb == null || isEmptyString(find)) return;
		String rep = replacement != null ? replacement : "";
		int i = sb.indexOf(find);
		while (i >= 0) {
			sb.replace(i, i + find.length(), rep);
			i = sb.indexOf(find, i + rep.length());
		}
	}
	/** Replaces every occurrence of find (literally, not a regex). */
	public static String replaceString(String src, String find, String replacement) {
		if (src == null || isEmptyString(find)) return src;
		return src.replace(find, replacement != null ? replacement : "");
	}

	/**
	 * Fills the variables written as marker[name]marker (e.g. $[packetOid]$) with their values;
	 * a variable with no value stays as it is.
	 */
	public static String replaceVariableValues(String template, char marker, Properties vars) {
		if (template == null || vars == null) return template;
		String open = marker + "[", close = "]" + marker;
		StringBuilder sb = new StringBuilder(template.length());
		int pos = 0;
		while (true) {
			int s = template.indexOf(open, pos);
			int e = s >= 0 ? template.indexOf(close, s + 2) : -1;
			if (e < 0) break;
			String value = vars.getProperty(template.substring(s + 2, e));
			sb.append(template, pos, s).append(value != null ? value : template.substring(s, e + 2));
			pos = e + 2;
		}
		return sb.append(template.substring(pos)).toString();
	}

	public static String capitalizeFirstLetter(String s) {
		if (isEmptyString(s)) return s;
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** Escapes &amp;, &lt;, &gt; and both quotes. */
	public static String encodeXMLEntities(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Drops the characters XML 1.0 does not allow. */
	public static String filterInvalidXMLCharacters(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); ) {
			int c = s.codePointAt(i);
			if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
			 || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF)) {
				sb.appendCodePoint(c);
			}
			i += Character.charCount(c);
		}
		return sb.toString();
	}

	/** Left-pads with the char up to the length (longer strings are returned as they are). */
	public static String lPadWithChar(String s, char c, int length) {
		StringBuilder sb = new StringBuilder();
		String src = s != null ? s : "";
		for (int i = src.length(); i < length; i++) sb.append(c);
		return sb.append(src).toString();
	}

	/**
	 * Turns the Windows-1252 characters that ISO-8859-1 lacks (curly quotes, dashes, ellipsis, euro...)
	 * into their closest ISO-8859-1 text, in place.
	 */
	public static void windows1252ToIso8859(StringBuffer sb) {
		if (sb == null) return;
		for (int i = sb.length() - 1; i >= 0; i--) {
			String rep;
			switch (sb.charAt(i)) {
				case '\u2018': case '\u2019': case '\u201A': case '\u0092': case '\u0091': rep = "'"; break;
				case '\u201C': case '\u201D': case '\u201E': case '\u0093': case '\u0094': rep = "\""; break;
				case '\u2013': case '\u2014': case '\u0096': case '\u0097': rep = "-"; break;
				case '\u2026': case '\u0085': rep = "..."; break;
				case '\u20AC': case '\u0080': rep = "EUR"; break;
				case '\u2022': case '\u0095': rep = "\u00B7"; break;
				case '\u2122': case '\u0099': rep = "TM"; break;
				default: rep = null;
			}
			if (rep != null) sb.replace(i, i + 1, rep);
		}
	}

	public static InputStream getInputStream(String s) throws UnsupportedEncodingException {
		return new ByteArrayInputStream(s.getBytes(ENCODING));
	}

	public static String loadFromReader(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[8192];
		for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
		return sb.toString();
	}
	public static String loadFromStream(InputStream is) throws IOException {
		return loadFromReader(new InputStreamReader(is, ENCODING));
	}
	public static StringBuffer loadBufferFromStream(InputStream is) throws IOException {
		return new StringBuffer(loadFromStream(is));
	}
	public static String loadFromFile(String path) throws IOException {
		try (InputStream is = new FileInputStream(path)) {
			return loadFromStream(is);
		}
	}
	public static void saveToFile(File file, String content) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), ENCODING)) {
			w.write(content);
		}
	}
}
