package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MPortalModelException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;

public class R01MPortalDataAPITest {

	private static String _read(final InputStream is) {
		return new Scanner(is,"UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void portalFilesAreUploadedDownloadedListedConsolidatedAndDeleted() throws Exception {
		R01MPortalDataAPI api = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		// at once
		api.uploadPage("pdtest",new ByteArrayInputStream("<html/>".getBytes("UTF-8")));
		assertEquals("<html/>",_read(api.downloadPage("pdtest")));
		// in chunks
		api.uploadTemplateChunk("pdtest","abc".getBytes("UTF-8"),0);
		api.uploadTemplateChunk("pdtest","def".getBytes("UTF-8"),3);
		assertEquals("cde",new String(api.downloadTemplateChunk("pdtest",2,3),"UTF-8"));
		assertEquals("abcdef",_read(api.downloadTemplate("pdtest")));

		api.uploadPortalResource(1,"pdtest/logo.png",new ByteArrayInputStream(new byte[10]));
		api.uploadPortalResourceChunk(1,"pdtest/css/a.css","a{}".getBytes("UTF-8"),0);
		assertEquals(1,api.getResourcesFileList("pdtest").length);
		assertEquals(2,api.getResourcesFileList("pdtest",true).length);
		assertEquals(10,api.getImageResourcesFileList()[0].getItemSize());

		api.consolidatePortalResources(Arrays.asList("pdtest/css/a.css"));
		assertTrue(api.checkResourceFileExistence("consolidated/pdtest/css/a.css"));
		api.deleteResource("pdtest/css/a.css");
		assertFalse(api.checkResourceFileExistence("pdtest/css/a.css"));
		api.deletePage("pdtest");
		try {
			api.downloadPage("pdtest");
			fail();
		} catch (R01MPortalModelException ex) {
			// deleted
		}
	}
}
