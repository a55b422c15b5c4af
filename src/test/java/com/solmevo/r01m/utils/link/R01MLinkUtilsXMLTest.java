/*
 * Checks that an HTML anchor is parsed into a link with its URL, text, title and window, that a
 * link makes a round trip through the link-composer XML unchanged, and that the window.open
 * options of a legacy anchor are read.
 */
package com.solmevo.r01m.utils.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.link.R01MLink;

import org.junit.Test;

public class R01MLinkUtilsXMLTest {

	@Test
	public void htmlAnchorBecomesALink() {
		R01MLink link = R01MLinkUtils.getUrlReference("<a href='http://www.example.org/a/b' title='Example' target='win'>Go there</a>");
		assertEquals("http://www.example.org/a/b", link.getUrl());
		assertEquals("Go there", link.getText());
		assertEquals("Example", link.getTitle());
		assertEquals("win", link.getWindowAppareance().getWindowName());
		// A target attribute makes the link open in a new window with that name.
		assertTrue(link.getWindowAppareance().isNewWindow());
	}

	@Test
	public void linkGoesToXMLAndBack() throws Exception {
		R01MLink link = R01MLinkUtils.convertURLToURLReference("http://www.example.org/a/b");
		link.getData().put("queryXml", "<query/>");

		String xml = R01MLinkUtils.getLinkComposerXML(link);
		// The XML root carries the link's type code as an attribute.
		assertTrue(xml, xml.startsWith("<link type=\"8\">"));

		R01MLink back = R01MLinkUtils.getLinkComposerObject(xml);
		assertEquals(8, back.getType());
		assertEquals("http://www.example.org/a/b", back.getUrl());
		assertEquals("<query/>", back.getData().get("queryXml"));
		// Serializing the parsed link again gives identical XML, so no field is lost or changed in
		// the round trip.
		assertEquals(xml, R01MLinkUtils.getLinkComposerXML(back));
	}

	@Test
	public void lastWindowOpenOptionIsRead() {
		R01MLink link = R01MLinkUtils.getUrlReference(WINDOW_OPEN_ANCHOR);
		// top=25 is the last option of the window.open string, with no comma after it, and must
		// still be read as 25.
		assertEquals(25, link.getWindowAppareance().getY());
	}
	/** an anchor as the legacy editors write it, with the window options in onmousedown */
	public static final String WINDOW_OPEN_ANCHOR = "<a href='http://www.example.org/a' onmousedown=\"window.open('http://www.example.org/a','w','height=400,width=300,left=10,top=25')\">Go</a>";
}
