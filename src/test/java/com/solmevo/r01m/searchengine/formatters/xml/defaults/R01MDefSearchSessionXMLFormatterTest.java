/*
 * Stores one item's results in a search session and formats the session, with null preferences,
 * through the default XML formatter. It checks the declaration and the session oid at the start,
 * the source name, and the document name.
 */
package com.solmevo.r01m.searchengine.formatters.xml.defaults;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;

import org.junit.Test;

public class R01MDefSearchSessionXMLFormatterTest {

	@Test
	public void sessionResultsAreFormattedAsXML() throws Exception {
		// The formatter reads the results cached in the session, not a results object passed to it
		// directly.
		R01MSearchSession session = new R01MSearchSession();		// a session holding its results
		session.setCachedSearchResults(R01MSearchResultItemFormatterUtilsTest.results(new R01MQueryObject(),R01MSearchResultItemFormatterUtilsTest.item("zqxml")));
		String xml = new R01MDefSearchSessionXMLFormatter().formatSearchSession("es",null,session).toString();

		// "ss1" and "Contenidos" are values the helper's results carry.
		assertTrue(xml,xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><searchSessionResults><sessionOid>ss1</sessionOid>"));
		assertTrue(xml,xml.indexOf("<sourceName>Contenidos</sourceName>") > 0);
		assertTrue(xml,xml.indexOf("<documentName>Canción zqxml</documentName>") > 0);
	}
}
