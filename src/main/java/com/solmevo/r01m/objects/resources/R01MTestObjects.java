/*
 * Standalone main that reads an XML file and maps it into an R01MLinkedResourcesGroup with
 * XOManager and a mapping file. It logs the group converted back to XML and then the elapsed time.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class R01MTestObjects
{
  public static void main(String[] args)
  {
    FileInputStream fis = null;
    try
    {
		String mapFilePath = "D:/tools_workspaces/eclipse/r01_wl8/r01mClasses/html/datos/r01mLinkMapping.xml";
		String filePath = "d:/temp/linked.xml";
		fis = new FileInputStream(filePath);

		R01MLinkedResourcesGroup linkedResourcesGroup = null;

		long t1 = System.currentTimeMillis();
		// A single pass; the input stream is read and closed inside it.
		for (int i=0;i<1;i++) {
			linkedResourcesGroup = (R01MLinkedResourcesGroup)XOManager.getObject(mapFilePath,fis);
			fis.close();
			R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");
			R01FLog.to("r01m.test").info(XOManager.getXML(mapFilePath,linkedResourcesGroup));
			R01FLog.to("r01m.test").info("\r\n\r\n\r\n\r\n");
		}
		long t2 = System.currentTimeMillis();
		// Integer division means anything under 1000 ms prints as 0sg.
		R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2 - t1)/1000 + "sg");
    } catch(Exception ex) {
      ex.printStackTrace(System.out);
    } finally {
      // Closes again in finally so the stream is released even when mapping throws; closing an
      // already closed FileInputStream has no effect.
      if (fis != null) {
        try {
          fis.close();
        } catch(IOException ioEx) {
          ioEx.printStackTrace(System.out);
        }
      }
    }
  }
}
