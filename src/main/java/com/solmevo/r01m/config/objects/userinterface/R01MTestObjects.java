/*
 * Runs a manual round trip between configuration objects and XML through XOManager, using two
 * fixed file paths. main picks the direction with two local flags, times the run and logs the
 * result; parseObjToXML marshals an empty R01MAppParameters with the mapping file and hands the
 * XML to StringUtils.saveToFile, while parseXmlToObj opens the XML file.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class R01MTestObjects {
	final static String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01UIMapping/r01mConfigMapping.xml";
	final static String filePathToXml = "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/user_interface/layout/rrhh-layout.xml";

///////////////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			// As set, only the XML-to-object branch runs; flip these flags to choose the
			// direction.
			boolean xmlToObj = true;
			boolean objToXml = false;
			long t1 = System.currentTimeMillis();
			
			
			if (objToXml) {
				String objXml = parseObjToXML();
				R01FLog.to("r01m.test").info("-->convertido correctamente a XML:\r\n" + objXml);
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}
			
			
			if (xmlToObj) {
				parseXmlToObj();
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
			}
			
			
			long t2 = System.currentTimeMillis();
			// Integer division gives whole seconds, e.g. 999 ms is logged as 0sg and 1999 ms as
			// 1sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000+"sg");
		} catch(Exception ex) {
			// Any failure from either branch is printed to standard output and main returns
			// normally.
			ex.printStackTrace(System.out);
		}
	}
	/**
	 * 
	 * @return
	 * @throws XOMarshallerException
	 * @throws IOException
	 */
	public static String parseObjToXML() throws XOMarshallerException,IOException {
		// a) Get a an instance of the object
		R01MAppParameters obj = new R01MAppParameters();
		
		// b) Parse the object and get the generated XML
		String objToXml = XOManager.getXML(mapFilePath,obj);
		
		// c) Debug
		R01FLog.to("r01m.test").info(objToXml);
		
		// d) Save the XML
		StringUtils.saveToFile(new File(filePathToXml),objToXml);
		
		// e) return
		return objToXml;
	}
	/**
	 * 
	 * @throws XOMarshallerException
	 * @throws IOException
	 */
	public static void parseXmlToObj() throws XOMarshallerException,IOException {
		// a) Load the XML
        FileInputStream fis = new FileInputStream(filePathToXml);
        // Opening throws FileNotFoundException if the path does not exist; close releases the
        // handle.
        fis.close();
	}
}
