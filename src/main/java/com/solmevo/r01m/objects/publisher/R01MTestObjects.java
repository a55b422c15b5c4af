/*
 * Reads a publication XML file into an R01MPublish object using XOManager and a mapping file,
 * switches the object's deployment prefix to the portal one, and logs the object written back out
 * as XML. It then logs the elapsed time in whole seconds, and any exception is printed to standard
 * output.
 */
package com.solmevo.r01m.objects.publisher;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;

import java.io.FileInputStream;

/**
 * Abstract test case for publishing data objects.
 */
public abstract class R01MTestObjects {
	
  public static void main(String[] args) {

      try {
			String mapFilePath, filePath;
        	boolean xmlToObj = true;
	        long t1, t2;	
			FileInputStream fis;
			
			//Test para publicación
			//-----------------------------------------------------
			mapFilePath = "D:/tools/workspaces/r01/r01mClasses/html/datos/r01mPublishMapping.xml";
			filePath = "D:/temp_adm/test/testpublication.xml";
			t1 = System.currentTimeMillis();
			if(xmlToObj) {
				fis = new FileInputStream(filePath);
				R01MPublish publicacion;
				try {
					// The finally block closes the stream even when mapping or the cast fails;
					// that failure then reaches the outer catch.
					publicacion = (R01MPublish)XOManager.getObject(mapFilePath, fis);
				} finally {
					fis.close();
				}
				publicacion.setDeploymentNamePrefix(R01MPublish.DEPLOYMENTPUBLISHNAMEPREFIX_PORTAL);
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
				if(xmlToObj) R01FLog.to("r01m.test").info(XOManager.getXML(mapFilePath, publicacion));
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}	
			t2 = System.currentTimeMillis();
			// Integer division drops the fraction, so 1999 ms is logged as 1sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: "+((t2-t1)/1000)+"sg");
		}catch(Exception ex) {
		   ex.printStackTrace(System.out);
		}			
  }	
	
}
