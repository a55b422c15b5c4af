/*
 * Round-trips files of portal1 through the portal data API. Pages, templates, visual-area files
 * and resources are uploaded whole or in chunks, read back whole or by byte range, listed,
 * consolidated and deleted. Consolidating a resource makes it exist under a consolidated/ prefix,
 * and createPublishDir makes a publish entry that checkResourceFileExistence then finds.
 */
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

	/**
	 * Reads the whole stream as one UTF-8 string: the \A delimiter matches only at the start of
	 * input, so next() returns everything. On an empty stream, next() throws
	 * NoSuchElementException.
	 */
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
		// The image list reports logo.png's 10 bytes as its item size.
		assertEquals(10,api.getImageResourcesFileList()[0].getItemSize());

		api.consolidatePortalResources(Arrays.asList("pdtest/css/a.css"));
		assertTrue(api.checkResourceFileExistence("consolidated/pdtest/css/a.css"));
		api.deleteResource("pdtest/css/a.css");
		assertFalse(api.checkResourceFileExistence("pdtest/css/a.css"));
		api.deletePage("pdtest");
		// Once deleted, downloading the page throws R01MPortalModelException instead of returning
		// an empty stream.
		try {
			api.downloadPage("pdtest");
			fail();
		} catch (R01MPortalModelException ex) {
			// deleted
		}
	}

	@Test
	public void visualAreasAndTheirResourcesAreFoundAsUploaded() throws Exception {
		R01MPortalDataAPI api = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		api.uploadAV("r01vatexto","pdVa1","es",new ByteArrayInputStream("<va1/>".getBytes("UTF-8")));
		assertEquals("<va1/>",_read(api.downloadAV("r01vatexto","es","pdVa1")));
		api.uploadAVChunk("r01vatexto","eu","pdVa2","ab".getBytes("UTF-8"),0);
		api.uploadAVChunk("r01vatexto","eu","pdVa2","cd".getBytes("UTF-8"),2);
		// ab at 0 and cd at 2 give abcd, and two bytes from offset 1 are bc.
		assertEquals("bc",new String(api.downloadAVChunk("r01vatexto","eu","pdVa2",1,2),"UTF-8"));

		api.uploadAVResource("r01vatexto",1,"pd1.html",new ByteArrayInputStream("<p/>".getBytes("UTF-8")));
		assertEquals("<p/>",_read(api.downloadAVResource("r01vatexto","1","pd1.html")));
		api.uploadAVResourceChunk("r01vatexto","3","pd2.js","xyz".getBytes("UTF-8"),0);
		// Asking for 5 bytes from offset 1 of the 3-byte xyz returns only yz: a range past the end
		// is cut short, not rejected.
		assertEquals("yz",new String(api.downloadAVResourceChunk("r01vatexto","3","pd2.js",1,5),"UTF-8"));
	}

	@Test
	public void pageResourcesAreStoredAndConsolidatedAndThePublishDirIsCreated() throws Exception {
		R01MPortalDataAPI api = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		api.uploadPortalResource(4,"pdpage1","a.css",new ByteArrayInputStream("a{}".getBytes("UTF-8")));
		api.uploadPortalResource(4,"pdpage2","eu","b.css",new ByteArrayInputStream("b{}".getBytes("UTF-8")));
		assertEquals("a{}",_read(api.downloadPortalFile("pageResources/pdpage1/a.css")));
		// Each consolidation returns a report whose toString has one line per file: the path, then
		// ": consolidado", ending in CRLF.
		assertEquals("pageResources/pdpage2/eu/b.css: consolidado\r\n",api.consolidatePortalResourceFile(4,"pdpage2","eu","b.css").toString());
		assertEquals("pageResources/pdpage1/a.css: consolidado\r\n",api.consolidatePortalResourceFile(4,"pdpage1","a.css").toString());
		// With the consolidated copy of a.css deleted, consolidating the whole resource type
		// creates it again, and the report names it.
		api.deleteResource("consolidated/pageResources/pdpage1/a.css");
		assertTrue(api.consolidatePortalResource(4).toString().contains("pageResources/pdpage1/a.css: consolidado"));
		assertTrue(api.checkResourceFileExistence("consolidated/pageResources/pdpage1/a.css"));

		// publish does not exist until createPublishDir is called.
		assertFalse(api.checkResourceFileExistence("publish"));
		api.createPublishDir();
		assertTrue(api.checkResourceFileExistence("publish"));
	}
}
