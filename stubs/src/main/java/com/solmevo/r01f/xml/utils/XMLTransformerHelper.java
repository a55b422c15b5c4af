// Replaces the absent r01f framework: XSLT through JAXP.
package com.solmevo.r01f.xml.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XMLTransformerHelper {
	/** Transforms the XML with the XSL, passing the properties as stylesheet parameters, into out. */
	public static void applyXSLtoXML(InputStream xml, InputStream xsl, Properties params, OutputStream out)
			throws TransformerException {
		Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
		if (params != null) {
			for (String name : params.stringPropertyNames()) t.setParameter(name, params.getProperty(name));
		}
		t.transform(new StreamSource(xml), new StreamResult(out));
	}
}
