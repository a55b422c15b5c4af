/*
 * Command-line check that opens one XML file at a fixed path, unmarshals it into an R01MDocument
 * through XOManager with a mapping file, and logs the elapsed time.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;

import java.io.FileInputStream;

public abstract class R01MTestObjects {

	public static void main(String[] args) {
		try {
			String mapFilePath = "D:/tools_workspaces/eclipse/r01_wl8/r01mClasses/html/datos/r01mContentObjectsMapping.xml";
			String filePath = "d:/temp/testDoc.xml";
			FileInputStream fis = new FileInputStream(filePath);

			long t1 = System.currentTimeMillis();

			// The stream is opened once, before the loop, and closed in finally after each pass,
			// so every extra pass would need its own stream.
			for(int i=0;i<1;i++) {
				try {
					R01MDocument obj = (R01MDocument) XOManager.getObject(mapFilePath, fis);
				} finally {
					fis.close();
				}

				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
				R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
			}

			long t2 = System.currentTimeMillis();
			// Integer division by 1000 reports whole seconds, so a 900 ms run logs 0sg.
			R01FLog.to("r01m.test").info("\r\n\r\n" + "Time Elapsed: " + ((t2 - t1) / 1000) + "sg");
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
}
