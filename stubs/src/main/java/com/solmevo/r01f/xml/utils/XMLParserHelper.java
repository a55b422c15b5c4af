// Replaces the absent r01f framework: DOM parsing through JAXP (external DTDs are not fetched).
package com.solmevo.r01f.xml.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParserHelper {
	/** Parses the stream (namespace aware or not). */
	public static Document parseXML(InputStream is, boolean namespaceAware) throws SAXException {
		return _parse(is, namespaceAware, null);
	}

	/** Parses the stream, reading the external entities whose system id ends with one of the names as empty. */
	public static Document parseXML(InputStream is, final String[] ignoredEntities) throws SAXException {
		return _parse(is, false, ignoredEntities);
	}

	private static Document _parse(InputStream is, boolean namespaceAware, final String[] ignoredEntities) throws SAXException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(namespaceAware);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			if (ignoredEntities != null) {
				db.setEntityResolver((publicId, systemId) -> {
					for (String ignored : ignoredEntities) {
						if (systemId != null && systemId.endsWith(ignored)) return new InputSource(new StringReader(""));
					}
					return null;
				});
			}
			return db.parse(is);
		} catch (IOException | ParserConfigurationException ex) {
			throw new SAXException(ex);
		}
	}
}
