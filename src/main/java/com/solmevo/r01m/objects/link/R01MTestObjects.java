/*
 * Command-line check that unmarshals an XML file into an R01MLink through XOManager using a
 * mapping file. It logs success and the elapsed time, and prints any exception to standard output.
 */
package com.solmevo.r01m.objects.link;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;

import java.io.FileInputStream;

public abstract class R01MTestObjects{
	
	public static void main(String[] args){
		try{
			String mapFilePath = "D:/tools_workspaces/eclipse/r01_wl8/r01mClasses/html/datos/r01mLinkMapping.xml";
			String filePath = "D:/temp/testlink.xml";
			boolean xmlToObj = true;
			long t1 = System.currentTimeMillis();
			
			if (xmlToObj){
				FileInputStream fis = new FileInputStream(filePath);
				// Closing in finally releases the stream even when unmarshalling or the cast
				// fails.
				try {
					R01MLink linkObj = (R01MLink)XOManager.getObject(mapFilePath,fis);
				} finally {
					fis.close();
				}
				
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
								
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}
		
			
			long t2 = System.currentTimeMillis();
			// Integer division truncates to whole seconds, so a run of 1999 ms logs 1.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + ((t2 - t1)/1000) + "sg");
		}catch (Exception ex){
			ex.printStackTrace(System.out);
		}		
	}
}
