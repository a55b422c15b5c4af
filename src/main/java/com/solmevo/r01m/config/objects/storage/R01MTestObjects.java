package com.solmevo.r01m.config.objects.storage;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Holds only static members. main converts between objects and XML using the fixed mapping file
 * and XML file below.
 */
public abstract class R01MTestObjects {

	static final String mapFilePath = "D:/tools_workspaces/eclipse/r01_wl8/r01mClasses/html/datos/r01mConfigMapping.xml";
	static final String filePathToXml = "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/storage/waStorageExtendedInfo.xml";
	
	public static void main(String args[]) {
		try {
			// These flags pick the direction. With these values only the XML to objects step runs.
			boolean xmlToObj = true;
			boolean objToXml = false;

			// Medir el tiempo
			long t1 = System.currentTimeMillis();

			if (objToXml) {
				String objXml = parseObjToXML();
				R01FLog.to("r01m.test").info("-->convertido correctamente a XML:\r\n"+objXml);
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}

			if (xmlToObj) {
				parseXmlToObj();
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
			}

			long t2 = System.currentTimeMillis();
			// Integer division drops the fraction, so 1999 ms is printed as 1sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: "+(t2-t1)/1000+"sg");
		}catch(Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	/**
	 * Convertir de Objetos a XML, partiendo de un conjunto de datos fijados en un objeto
	 * @return el XML generado
	 * @throws XOMarshallerException 
	 * @throws IOException 
	 */
	public static String parseObjToXML() throws XOMarshallerException, IOException  {
		R01MServer obj = R01MTestObjects.getTestObject();

		// Uses the same mapping file and XML path as parseXmlToObj, so both directions work on one
		// file.
		String objToXml = XOManager.getXML(mapFilePath,obj);
		R01FLog.to("r01m.test").info(objToXml);
		StringUtils.saveToFile(new File(filePathToXml),objToXml);
		return objToXml;
	}

	/**
	 * Convertir de XML a Objetos, partiendo de un XML que tiene todo el árbol
	 * @throws XOMarshallerException 
	 * @throws IOException 
	 */
	public static void parseXmlToObj() throws XOMarshallerException, IOException  {
		FileInputStream fis = new FileInputStream(filePathToXml);
		try {
			// The XML root must map to R01MWorkAreaExtendedInfo, or the cast throws
			// ClassCastException.
			R01MWorkAreaExtendedInfo newobject = (R01MWorkAreaExtendedInfo) XOManager.getObject(mapFilePath,fis);
		} finally {
			fis.close();
		}
	}
	
	public static R01MServer getTestObject() {
		return null;
	}
}
