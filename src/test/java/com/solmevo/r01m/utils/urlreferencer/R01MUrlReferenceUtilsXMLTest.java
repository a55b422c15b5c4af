/*
 * Round-trips a URL reference through its XML and checks the HTML of a reference built from a
 * legacy anchor with window.open options. The second test reuses the anchor constant of the link
 * XML test, so both helpers are checked against the same input.
 */
package com.solmevo.r01m.utils.urlreferencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.utils.link.R01MLinkUtilsXMLTest;

import org.junit.Test;

public class R01MUrlReferenceUtilsXMLTest {

	@Test
	public void urlReferenceGoesToXMLAndBack() throws Exception {
		R01MUrlReference ref = R01MUrlReferenceUtils.convertURLToURLReference("http://www.example.org/a/b");
		// Set through the public field; the XML must carry it back.
		ref.refTextAlt = "Example";

		String xml = R01MUrlReferenceUtils.getUrlReferenceXML(ref);
		assertTrue(xml, xml.startsWith("<urlReference>"));

		R01MUrlReference back = R01MUrlReferenceUtils.getUrlReferenceObject(xml);
		assertEquals("Example", back.refTextAlt);
		assertEquals(ref.refUrlType, back.refUrlType);
		// A reference built from one URL has exactly one result, which keeps that URL.
		assertEquals(1, back.refResults.size());
		assertEquals("http://www.example.org/a/b", back.refResults.get(0).getRefUrl());
		assertEquals(ref.refWindowAppearance.getRefNewWindow(), back.refWindowAppearance.getRefNewWindow());
	}

	@Test
	public void legacyWindowOpenRendersTheLastOptionCleanly() {
		R01MUrlReference ref = R01MUrlReferenceUtils.getUrlReference(R01MLinkUtilsXMLTest.WINDOW_OPEN_ANCHOR);
		String html = R01MUrlReferenceUtils.getHtml(ref).toString();
		// The options read from the anchor are written back in order and followed by menubar=yes,
		// so top=25 is followed directly by a comma and menubar=yes.
		assertTrue(html, html.contains("left=10,top=25,menubar=yes"));
	}
}
