/*
 * Standalone driver for the XOManager marshalling setup. main uses two local flags to choose
 * between writing a test content cluster to XML through the mapping file and opening the XML data
 * file, then logs the elapsed time. Both directions use the same data file path.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class R01MTestObjects {

	static final String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mConfigMapping.xml";
	static final String filePathToXml = "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/typo/clusters/euskadi.xml";
	
	public static void main(String[] args) {
		try {
			// With these literal values only the XML-to-object branch runs; setting objToXml to
			// true runs the object-to-XML step first.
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
			// Integer division truncates to whole seconds, so 2500 ms is logged as 2sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2-t1)/1000 + "sg");
		} catch (Exception ex) {
			// Any exception from either step is printed to standard output, and main then returns
			// normally.
			ex.printStackTrace(System.out);
		}
	}
	
	public static  String parseObjToXML() throws XOMarshallerException, IOException{
		R01MContentCluster obj = getTestObject();
		String objToXml = XOManager.getXML(mapFilePath, obj);
		R01FLog.to("r01m.test").info(objToXml);
		StringUtils.saveToFile(new File(filePathToXml),objToXml);
		return objToXml;
	}
	
	public static void parseXmlToObj() throws XOMarshallerException, IOException{
		FileInputStream fis = new FileInputStream(filePathToXml);
		fis.close();
	}
	public static R01MContentCluster getTestObject() { 
		return null;
		
} 

}
