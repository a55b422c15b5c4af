/*
 * Runs a manual round trip between R01MAppTagLinks and XML through XOManager, using a mapping file
 * and an XML file at fixed paths. With both flags false, main performs only the unconditional
 * XML-to-object load and times it. parseGroupToXML marshals the empty object from getTestObject,
 * prints it and writes it to the same XML path that parseXmlToObj reads.
 */
package com.solmevo.r01m.config.objects.tags.links;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class R01MTestObjects {


	static final String mapFilePath = "D:/tools_workspaces/eclipse/r01_weblogic11/r01mt/r01mtShLibClasses/resources/html/datos/r01mLinkMapping.xml";

	static final String filePathToXml = "D:/temp/test_parcial.xml";

	public static void main(final String[] args) {
		try {
			final boolean xmlToObj = false;
			final boolean objToXml = false;

			final long t1 = System.currentTimeMillis();

			if (objToXml) {
				final String objXml = R01MTestObjects.parseGroupToXML();
				System.out.println("-->convertido correctamente a XML:\r\n"
						+ objXml);
				System.out.println("\r\n\r\n\r\n\r\n");
			}

			if (xmlToObj) {
				R01MTestObjects.parseXmlToObj();
				System.out.println("-->convertido correctamente a objetos!!!");
			}

			R01MTestObjects.parseXmlToObj();

			final long t2 = System.currentTimeMillis();

			// Integer division truncates to whole seconds, so a 1999 ms run prints "1sg".
			System.out.println("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000
					+ "sg");

		} catch (final Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	public static String parseGroupToXML() throws XOMarshallerException,
	IOException {
		final R01MAppTagLinks tagLink = getTestObject();

		final String objToXml = XOManager.getXML(mapFilePath,
				tagLink);

		System.out.println(objToXml);

		StringUtils.saveToFile(new File(filePathToXml), objToXml);

		return objToXml;
	}

	public static void parseXmlToObj() throws IOException {
		FileInputStream fis = null;

		// Opened before the try, so a missing file sends IOException to main with nothing to
		// close; marshalling errors are printed and the finally block closes the stream.
		fis = new FileInputStream(filePathToXml); // cargar fichero xml

		try {
			XOManager
			.getObject(
					mapFilePath,
					fis);
		} catch (final XOMarshallerException ex) {
			ex.printStackTrace();
		} finally {
			fis.close();
		}
	}

	/*******************************************
	 * GENERACION DE OBJETOS BASE FUNCIONAMIENTO
	 ********************************************/
	public static R01MAppTagLinks getTestObject() {
		final R01MAppTagLinks tagLink = new R01MAppTagLinks();
		return tagLink;
	}
}
