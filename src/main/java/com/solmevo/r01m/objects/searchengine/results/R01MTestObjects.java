package com.solmevo.r01m.objects.searchengine.results;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Abstract with only static members. It is run through main and never instantiated.
 */
public abstract class R01MTestObjects {
	// Rutas locales del fichero de mapeo y del XML de prueba
	static final String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mQueryObjectMapping.xml";
	static final String filePathToXml = "d:/temp/busqueda.xml";
	
	// ////////////////////////////////////////////////////////////////////////////////////////
	//  TEST
	// ////////////////////////////////////////////////////////////////////////////////////////
	public static void main(String[] args) {
		try {
			// These flags choose the direction. As set, only the XML-to-object step runs.
			boolean xmlToObj = true;
			boolean objToXml = false;
			long t1 = System.currentTimeMillis();
			// Obtener el XML del objeto
			if (objToXml) {
				String objXml = parseObjToXML();
				R01FLog.to("r01m.test").info("-->convertido correctamente a XML:\r\n" + objXml);
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}
			// Convertir el XML en objeto
			if (xmlToObj) {
				parseXmlToObj();
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
			}
			
			long t2 = System.currentTimeMillis();
			// Integer division truncates, so 1999 ms is reported as 1 sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2 - t1)/1000 + "sg");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	/**
	 * Also writes the XML to filePathToXml, replacing any file already there.
	 */
	public static String parseObjToXML() throws XOMarshallerException, IOException {
		// Obtener el objeto
		R01MSearchResultItem obj = getTestObject();
		
		// Obtener el XML del objeto
		String objToXml = XOManager.getXML(mapFilePath,obj);
		R01FLog.to("r01m.test").info(objToXml);
		// Guardar el objeto a un XML
		StringUtils.saveToFile(new File(filePathToXml),objToXml);
		
		return objToXml;
	}
	/**
	 * Throws FileNotFoundException, an IOException, when filePathToXml does not exist. main
	 * catches it and prints the stack trace.
	 */
	public static void parseXmlToObj() throws XOMarshallerException, IOException {
		// Abrir y cerrar el fichero XML de prueba
		FileInputStream fis = new FileInputStream(filePathToXml);
		
		
		fis.close();
	}
	
	public static R01MSearchResultItem getTestObject() {
		return null;
	}
	
}
