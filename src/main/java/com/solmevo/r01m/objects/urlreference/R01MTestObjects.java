/*
 * Reads an XML file into an R01MUrlReference through XOManager and a mapping file, prints the
 * object converted back to XML, then prints the elapsed whole seconds.
 */
package com.solmevo.r01m.objects.urlreference;

import com.solmevo.r01f.xml.marshalling.XOManager;

import java.io.FileInputStream;

/**
 * Clase que prueba la conversion a objetos con XML
 */
public class R01MTestObjects {

	public static void main(String args[]) {
		try {
			String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mUrlReferencerMapping.xml";
			String filePath = "d:/temp/test/urlreferencer.xml";

			// Convertir el xml a objetos
			long t1 = System.currentTimeMillis();
	    	FileInputStream fis = new FileInputStream(filePath);
			R01MUrlReference url;
			try {
				url = (R01MUrlReference)XOManager.getObject(mapFilePath,fis);
			} finally {
				// Closes the stream even when parsing throws.
				fis.close();
			}
			System.out.println("-->convertido correctamente a objetos!!!");
			System.out.println(XOManager.getXML(mapFilePath,url));

			System.out.println("\r\n\r\n\r\n\r\n");
			long t2 = System.currentTimeMillis();
			// Integer division truncates to whole seconds, so 1999 ms prints 1sg.
			System.out.println("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000 + "sg");
		} catch (Exception ex) {
	    	ex.printStackTrace(System.out);
		}
	}
}
