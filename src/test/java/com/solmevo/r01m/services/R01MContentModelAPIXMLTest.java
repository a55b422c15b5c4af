/*
 * Turns a content with two documents into XML and back, using a content model API created without
 * a user context. It checks the XML prolog and root element, and that the oid, name and documents
 * survive the round trip.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;

import org.junit.Test;

public class R01MContentModelAPIXMLTest {

	@Test
	public void contentWithTwoDocumentsGoesToXMLAndBack() throws Exception {
		R01MContent content = new R01MContent();
		content.setName("Content");
		content.addDocument(_doc("doc_es", "es", "Documento"));
		content.addDocument(_doc("doc_eu", "eu", "Dokumentua"));

		R01MContentModelAPI api = new R01MContentModelAPI();
		String xml = api.getContentXML(content);
		// The XML must start with an ISO-8859-1 prolog in single quotes, followed directly by the
		// content element with its oid attribute; on failure the message shows the XML itself.
		assertTrue(xml, xml.startsWith("<?xml version='1.0' encoding='ISO-8859-1'?><content oid=\"" + content.getOid() + "\">"));

		R01MContent back = api.getContentFromXML(xml);
		assertEquals(content.getOid(), back.getOid());
		assertEquals("Content", back.getName());
		assertEquals(2, back.getDocuments().size());
		// Documents are looked up by the oids set in _doc.
		assertEquals("Dokumentua", back.getDocument("doc_eu").getName());
		assertEquals("es", back.getDocument("doc_es").getLanguage());
	}

	private static R01MDocument _doc(String oid, String lang, String name) {
		R01MDocument doc = new R01MDocument();
		doc.setOid(oid);
		doc.setLanguage(lang);
		doc.setName(name);
		return doc;
	}
}
