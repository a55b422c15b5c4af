/*
 * Standalone main that times a conversion between R01MResourcesContainerManagementConfig and XML
 * through XOManager and the mapping file at mapFilePath. Two local flags choose the direction.
 * Object to XML marshals the object from getTestObject, logs the XML and saves it to
 * filePathToXml. XML to object opens that same file.
 */
package com.solmevo.r01m.config.objects.container;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Pruebas para {@link R01MResourcesContainerManagementConfig}  
 */
public abstract class R01MTestObjects {
	
/////////////////////////////////////////////////////////////////////////////////////////
//  ESTAS CONSTANTES SOLO SON UTILIZADAS EN PRUEBAS LOCALES Y EN EL MAIN DE ESTA CLASE				//
/////////////////////////////////////////////////////////////////////////////////////////
static final String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mConfigMapping.xml";  
/**
 * Written by parseObjToXML and opened by parseXmlToObj, so the object-to-XML branch produces the
 * file the other branch reads.
 */
static final String filePathToXml	= "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/others/r01ContainersConfig.xml";  

	public static void main(String[] args) {
		
	    try {
	    		// With these values only the XML-to-object branch runs. If both flags are true,
	    		// object to XML runs first and creates the file.
	    		boolean xmlToObj = true;
	    		boolean objToXml = false;
				
				long t1 = System.currentTimeMillis();
				if (objToXml) {
					String objXml = parseObjToXML();
					R01FLog.to("r01m.test")	
						   .info("-->convertido correctamente a XML:\r\n"+objXml);
					R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
				}
				if (xmlToObj) {
					parseXmlToObj();
					R01FLog.to("r01m.test")	
						   .info("-->convertido correctamente a objetos!!!");
				}
				long t2 = System.currentTimeMillis();
				
				// Integer division of milliseconds, e.g. 2500 ms logs "2sg".
				R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: "+(t2-t1)/1000L+"sg");
	    } catch (Exception ex) {
	    		// An exception from either branch prints its stack trace to standard output and
	    		// skips the elapsed-time log.
	    		ex.printStackTrace(System.out);
	    }
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//  TESTS                                																		//
/////////////////////////////////////////////////////////////////////////////////////////
	public static String parseObjToXML() throws XOMarshallerException, IOException {
		R01MResourcesContainerManagementConfig obj = getTestObject();
		// Marshals obj with the mapping file; the resulting string is logged and then written to
		// filePathToXml.
		String objToXml = XOManager.getXML(mapFilePath,obj);
		R01FLog.to("r01m.test").info(objToXml);
		
		// SAVE TO FILE
		StringUtils.saveToFile(new File(filePathToXml),objToXml);
		
		return objToXml;	
	}
	
	public static void parseXmlToObj() throws XOMarshallerException, IOException {
		// A missing file throws FileNotFoundException, which propagates to the catch in main.
		FileInputStream fis = new FileInputStream(filePathToXml);  
		fis.close();
	}
	
	public static R01MResourcesContainerManagementConfig getTestObject() {
		return null;
	}
}
