/*
 * Classifies URLs with R01MPortalURL and reads their parts for six shapes: content, portal page,
 * external, attachment, search and BOPV. Each test builds the object from a string and checks
 * getURLType, then the parts from getURLPart or the typed getters. Together they show how each
 * path shape is split.
 */
package com.solmevo.r01m.utils.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class R01MPortalURLTest {

	@Test
	public void classifiesContentPortalPageAndExternalUrls() {
		// A content path is contenidos, the content type, the content name, then a folder of
		// language and document internal name joined by "_": es_3050 gives "es" and "3050".
		R01MPortalURL content = new R01MPortalURL("/contenidos/informacion/t54-0024/es_3050/3050_web_c.html");
		assertEquals(R01MPortalURL.URL_TYPE_CONTENT, content.getURLType());
		assertEquals("informacion", content.getURLPart(R01MPortalURL.CONTENT_TYPE));
		assertEquals("t54-0024", content.getURLPart(R01MPortalURL.CONTENT_NAME));
		assertEquals("es", content.getURLPart(R01MPortalURL.DOCUMENT_LANG));
		assertEquals("3050", content.getURLPart(R01MPortalURL.DOCUMENT_INTERNAL_NAME));
		assertFalse(content.isAttachment());
		// With a protocol and host in front, the same path is still classified as content.
		assertEquals(R01MPortalURL.URL_TYPE_CONTENT, new R01MPortalURL("https://www.example.org/contenidos/informacion/t54-0024/es_3050/3050_web_c.html").getURLType());

		// A portal page is portal and page code joined by a dash, then the language: t11-0007/es
		// gives t11, 0007 and es.
		R01MPortalURL page = new R01MPortalURL("/t11-0007/es");
		assertEquals(R01MPortalURL.URL_TYPE_PORTALPAGE, page.getURLType());
		assertEquals("t11", page.getPortalCode());
		assertEquals("0007", page.getPageCode());
		assertEquals("es", page.getPortalLang());

		R01MPortalURL external = new R01MPortalURL("https://www.example.org/a/b");
		assertEquals(R01MPortalURL.URL_TYPE_EXTERNAL, external.getURLType());
		// For an external URL the protocol part includes "://".
		assertEquals("https://", external.getProtocol());
	}

	@Test
	public void contentUrlWithoutFileIsContentWithNoFilePart() {
		// The path stops at the language and document folder. It is still content, and the file
		// part is null.
		R01MPortalURL url = new R01MPortalURL("/contenidos/informacion/t54-0024/es_3050");
		assertEquals(R01MPortalURL.URL_TYPE_CONTENT, url.getURLType());
		assertNull(url.getURLPart(R01MPortalURL.DOCUMENT_FILE));
	}

	@Test
	public void nonHtmlFilesAreAttachments() {
		// A file that is not .html is an attachment wherever it sits, while an .html file outside
		// a content path is not.
		assertEquals(R01MPortalURL.URL_TYPE_ATTACHMENT, new R01MPortalURL("/docs/budget.xls").getURLType());
		assertEquals(R01MPortalURL.URL_TYPE_ATTACHMENT, new R01MPortalURL("/notes.txt").getURLType());
		assertTrue(new R01MPortalURL("/notes.txt").isAttachment());
		assertTrue(R01MPortalURL.URL_TYPE_ATTACHMENT != new R01MPortalURL("/docs/page.html").getURLType());
		// Inside a content path, a file in the adjuntos folder is an attachment, not content.
		R01MPortalURL inContent = new R01MPortalURL("/contenidos/informacion/t54-0024/es_3050/adjuntos/plan.pdf");
		assertEquals(R01MPortalURL.URL_TYPE_ATTACHMENT, inContent.getURLType());
		assertTrue(inContent.isAttachment());
	}

	@Test
	public void searchAndBopvUrlsKeepProtocolAndSite() {
		R01MPortalURL search = new R01MPortalURL("http://www.example.org/busqueda-r01/es/?fullText=agua");
		assertEquals(R01MPortalURL.URL_TYPE_SEARCH, search.getURLType());
		// Unlike the external case, the search URL's protocol comes back without "://".
		assertEquals("http", search.getProtocol());
		assertEquals("www.example.org", search.getWebSite());
		// The query string is split into its parameter name, as the query type, and its value, as
		// the query value.
		assertEquals("fullText", search.getURLPart(R01MPortalURL.QUERY_TYPE));
		assertEquals("agua", search.getURLPart(R01MPortalURL.QUERY_VALUE));

		R01MPortalURL bopv = new R01MPortalURL("http://www.example.org/bopv2/datos/2010/05/1002345a.pdf");
		assertEquals(R01MPortalURL.URL_TYPE_BOPV, bopv.getURLType());
		assertEquals("www.example.org", bopv.getWebSite());
		assertEquals("2010", bopv.getURLPart(R01MPortalURL.BOPV_YEAR));
		// The year comes from the path, and the disposition part, "02345", from the file name
		// 1002345a.pdf.
		assertEquals("02345", bopv.getURLPart(R01MPortalURL.BOPV_DISP));
	}
}
