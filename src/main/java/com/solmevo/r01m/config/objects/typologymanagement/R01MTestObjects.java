/*
 * Times opening and closing a typology management XML file at a fixed path, logging a success
 * message and the elapsed whole seconds; any exception is printed to standard output instead.
 */
package com.solmevo.r01m.config.objects.typologymanagement;

import com.solmevo.r01f.log.R01FLog;

import java.io.FileInputStream;

public abstract class R01MTestObjects {	

	public static void main(String[] args) {
		try {			
			String filePath = "D:/tools_workspaces/eclipse/comun/r01mConfigData/wr01_system_loc/system_loc/typo/typologyManagement/euskadiplus/typologyManagementConfig.xml";
			boolean xmlToObj = true ;
			long t1 = System.currentTimeMillis();
		
			if (xmlToObj) {
				// A missing file throws here, which skips both the success log and the timing log.
				FileInputStream fis = new FileInputStream(filePath);
		        fis.close();
		        
		        R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
				
			}
			long t2 = System.currentTimeMillis();
			// Integer division truncates, so 1999 ms logs as 1 second.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + ((t2 - t1) / 1000) + "sg");

		} catch (Exception ex) {
			ex.printStackTrace(System.out);		
		}
	}

}
