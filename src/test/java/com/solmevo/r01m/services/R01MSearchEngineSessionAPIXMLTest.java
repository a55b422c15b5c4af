/*
 * Converts a query with a server, a content type and a metadata condition to XML through the
 * session API and back. Oid and each entry must survive, and converting the parsed query again
 * must give the same XML.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;

import org.junit.Test;

public class R01MSearchEngineSessionAPIXMLTest {

	@Test
	public void queryGoesToXMLAndBack() throws Exception {
		R01MSearchEngineSessionAPI api = new R01MSearchEngineSessionAPI();
		R01MQueryObject qry = new R01MQueryObject();
		qry.addServer("srv1", "Server one");
		qry.addContentType("typeA", "Type A");
		qry.addMetaData("documentLanguage", "EQ", "es");

		String xml = api.getXMLFromQueryObject(qry);
		assertTrue(xml, xml.startsWith("<query>"));

		// An XML declaration is prepended, since the generated text starts directly with <query>.
		R01MQueryObject back = api.getQueryObjectFromXML("<?xml version='1.0' encoding='ISO-8859-1'?>" + xml);
		assertEquals(qry.queryOid, back.queryOid);
		assertEquals("srv1", back.getServer("srv1").getServerOid());
		assertEquals("typeA", back.getContentType("typeA").getOid());
		assertEquals("es", back.getMetaData("documentLanguage").getValue());
		assertEquals(xml, api.getXMLFromQueryObject(back));
	}
}
