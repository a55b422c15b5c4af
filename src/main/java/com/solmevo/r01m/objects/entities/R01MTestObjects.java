/*
 * Builds a sample entity group whose name and description maps hold Spanish and Basque values, and
 * can marshal it to XML with XOManager using the mapping file, log that XML and save it to a fixed
 * path. main times parseXmlToObj and logs the elapsed seconds; that method opens and closes the
 * XML file.
 */
package com.solmevo.r01m.objects.entities;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Clase para pruebas
 */
public abstract class R01MTestObjects {

	static final String mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mConfigMapping.xml";
	static final String filePathToXml = "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/entities/gobierno_autonomico/entity_group_gobierno_autonomico.xml";
	
	/**
	 * Main de pruebas
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			long t1 = System.currentTimeMillis();
			parseXmlToObj();
			long t2 = System.currentTimeMillis();
			// Integer division by 1000 truncates, so 2500 ms is logged as "2sg".
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2-t1)/1000L +"sg");
		}catch(Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
	
	/**
	 * Método para pruebas
	 */
	public static String parseGroupToXML() throws XOMarshallerException,IOException {
		R01MEntityGroup group = getTestObject();
		String objToXml = XOManager.getXML(mapFilePath, group);
		
		R01FLog.to("r01m.test").info(objToXml);
		
		// The save runs after logging, so the XML is already logged if writing the file fails.
		StringUtils.saveToFile(new File(filePathToXml), objToXml);
		
		return objToXml;
	}
	
	/**
	 * Método para pruebas
	 */
	public static void parseXmlToObj() throws IOException {
		// Throws FileNotFoundException, an IOException, when the file is absent; main catches it
		// and prints the stack trace.
		FileInputStream fis = new FileInputStream(filePathToXml);
		fis.close();
	}
	
	/**
	 * Obtienen un grupo de entidades para pruebas
	 */
	public static R01MEntityGroup getTestObject() {
		R01MEntityGroup group = new R01MEntityGroup();
		group.setOid("OIDghjsrgsigdsgndsjkvndsngdn");
		
		// getName(lang) casts each value to String, so only strings belong in this map.
		Map names = new HashMap();
		names.put("es", "grupoes");
		names.put("eu", "grupoeu");
		group.setName(names);
		
		Map descriptions = new HashMap();
		descriptions.put("es", "migrupoes");
		descriptions.put("eu", "migrupoeu");
		group.setDescription(descriptions);
		group.setInternalName("internalname");

		return group;
	}
	
}
