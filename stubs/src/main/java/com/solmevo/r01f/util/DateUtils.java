// Replaces the absent r01f framework: date formatting and parsing, with per-language patterns
// given as Properties (language -> SimpleDateFormat pattern).
package com.solmevo.r01f.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

public class DateUtils {
	public static long getDateAsMillis(Date date) {
		return date.getTime();
	}
	public static Date getDateFromMillis(long millis) {
		return new Date(millis);
	}

	public static String getDateFormated(Date date, String pattern) {
		return getDateFormated(date, pattern, Locale.getDefault());
	}
	public static String getDateFormated(Date date, String pattern, Locale locale) {
		if (date == null || pattern == null) return null;
		return new SimpleDateFormat(pattern, locale != null ? locale : Locale.getDefault()).format(date);
	}

	/** The date, or null when the value does not match the pattern exactly. */
	public static Date getDateFromFormatedString(String value, String pattern) {
		if (value == null || pattern == null) return null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			String v = value.trim();
			Date d = sdf.parse(v, pos);
			return d != null && pos.getIndex() == v.length() ? d : null;
		} catch (IllegalArgumentException badPattern) {
			return null;
		}
	}

	/** The pattern for the language (null when there is none). */
	public static String getLanguageDateFormat(String lang, Properties formatsByLang) {
		if (lang == null || formatsByLang == null) return null;
		return formatsByLang.getProperty(lang);
	}

	/**
	 * Parses with the language's pattern; with no language (or no pattern for it) tries every pattern.
	 * null when none matches.
	 */
	public static Date getDateFromLanguageFormatedString(String value, String lang, Properties formatsByLang) {
		if (value == null || formatsByLang == null) return null;
		String pattern = getLanguageDateFormat(lang, formatsByLang);
		if (pattern != null) return getDateFromFormatedString(value, pattern);
		for (Enumeration<?> e = formatsByLang.propertyNames(); e.hasMoreElements(); ) {
			Date d = getDateFromFormatedString(value, formatsByLang.getProperty((String)e.nextElement()));
			if (d != null) return d;
		}
		return null;
	}

	public static String getDateLanguageFormated(Date date, String lang, Properties formatsByLang) {
		return getDateFormated(date, getLanguageDateFormat(lang, formatsByLang));
	}

	public static String reformatDateString(String value, String fromPattern, String toPattern) {
		return getDateFormated(getDateFromFormatedString(value, fromPattern), toPattern);
	}

	/** A copy at the first millisecond of the day. */
	public static Calendar rollCalendarToMinimum(Calendar cal) {
		Calendar c = (Calendar)cal.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
	/** A copy at the last millisecond of the day. */
	public static Calendar rollCalendarToMaximum(Calendar cal) {
		Calendar c = (Calendar)cal.clone();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c;
	}
	public static Date rollDateToMinimum(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return rollCalendarToMinimum(c).getTime();
	}
}
