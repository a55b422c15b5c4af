/*
 * Checks date formatting and parsing by language: es writes day/month/year, eu writes
 * year/month/day, and parsing text that does not fit the language's pattern gives null.
 */
package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class R01MDateUtilsTest {

	/**
	 * GregorianCalendar months are zero-based, so Calendar.MARCH shows as 03; single-digit fields
	 * such as 9, 7 and 3 come out as 09, 07 and 03.
	 */
	private static final Date DATE = new GregorianCalendar(2024,Calendar.MARCH,5,9,7,3).getTime();

	@Test
	public void formatsByLanguage() {
		assertEquals("05/03/2024",R01MDateUtils.dateToStr(DATE,"es"));
		assertEquals("2024/03/05",R01MDateUtils.dateToStr(DATE,"eu"));
		assertEquals("2024/03/05 09:07:03",R01MDateUtils.dateTimeSecondsToStr(DATE,"eu"));
	}

	@Test
	public void parsesByLanguage() {
		assertEquals(R01MDateUtils.dateToStr(DATE,"es"),R01MDateUtils.dateToStr(R01MDateUtils.str2Date("05/03/2024","es"),"es"));
		assertEquals(R01MDateUtils.dateToStr(DATE,"es"),R01MDateUtils.dateToStr(R01MDateUtils.str2Date("2024/03/05","eu"),"es"));
		// A day-first string read as eu does not fit the year-first pattern, so the result is null
		// rather than an exception.
		assertNull(R01MDateUtils.str2Date("05/03/2024","eu"));
		assertNull(R01MDateUtils.str2Date("5/3/24","es"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsImpossibleDate() {
		// A well-shaped but impossible day throws instead of rolling over into March or returning
		// null.
		R01MDateUtils.str2Date("31/02/2024","es");
	}
}
