/*
 * Runs content administration jobs through the admin API, building contents with the static
 * helpers of R01MContentModelAPITest and the master context it supplies. Tests cover reading and
 * rewriting the XML descriptor, check and repair, export then import after a forced delete,
 * uploading a descriptor file, opendata packages, combo options, document search and security
 * refusals. _allOK folds a list of operation results into one flag.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MSearchedDocuments;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackage;

/**
 * Content administration (R01MContentAdminAPI) through the content server stand-in.
 */
public class R01MContentAdminAPITest {

	private static boolean _allOK(final List results) {
		// Returns false at the first failed result; an empty list counts as all OK.
		for (Object res : results) if (!((R01MOperationInModelObjectResult)res).isOperationOK()) return false;
		return true;
	}

	@Test
	public void testDescriptorsTestAndRepair() throws Exception {
		R01MContentAdminAPI api = R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.master());
		R01MContent c = R01MContentModelAPITest.withDataFiles(R01MContentModelAPITest.newContent("job11_desc"));
		R01MClientFactory.getContentModelAPI(R01MContentModelAPITest.master()).saveContent(c);
		String xml = api.loadContentDescriptor(c.getOid());
		assertTrue(xml.contains(c.getOid()) && xml.contains("job11_desc"));
		// The charge person tester is replaced by otro in the descriptor; the reload below shows
		// the change reached the stored content.
		api.saveContentDescriptor(c.getOid(),xml.replace("tester","otro"),true);
		assertEquals("otro",R01MClientFactory.getContentModelAPI(R01MContentModelAPITest.master()).loadContent(c.getOid()).getChargePerson());
		// Regenerating the descriptor from the database records keeps otro, so the records were
		// updated too.
		api.generateContentXMLDescriptorFromDBRecords(c.getOid());
		assertTrue(api.loadContentDescriptor(c.getOid()).contains("otro"));

		assertFalse(_allOK(api.testContent(c.getOid(),false)));		// the data files have no data
		// Passing true repairs what the check found, after which a check with false reports every
		// result OK.
		api.testContent(c.getOid(),true);
		assertTrue(_allOK(api.testContent(c.getOid(),false)));
	}

	@Test
	public void testExportImport() throws Exception {
		R01MContentAdminAPI api = R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.master());
		R01MContentModelAPI model = R01MClientFactory.getContentModelAPI(R01MContentModelAPITest.master());
		R01MContent c = R01MContentModelAPITest.saved("job11_exp");
		api.exportContentToFile(c.getOid());
		// The content is force-deleted so that only the exported file remains to import from.
		model.forceDeleteContent(c.getOid());
		assertFalse(model.checkContentExistence(c.getOid()));

		// Importing under portal_page fails while noticia succeeds, so the given typology must fit
		// the exported content.
		assertFalse(api.importContent(R01MContentModelAPITest.LOC,"portal_page","job11_exp",false).isOperationOK());
		assertTrue(api.importContent(R01MContentModelAPITest.LOC,"noticia","job11_exp",false).isOperationOK());
		assertEquals(2,model.loadContent(c.getOid()).getDocuments().size());
		assertFalse(api.importContent(R01MContentModelAPITest.LOC,"noticia","job11_exp",false).isOperationOK());		// ya existe
	}

	@Test
	public void aDescriptorUploadedFromAStreamThatTellsNoSizeIsImported() throws Exception {
		R01MContentAdminAPI api = R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.master());
		R01MContent c = R01MContentModelAPITest.saved("job11_upload");
		byte[] xml = api.loadContentDescriptor(c.getOid()).getBytes();
		R01MClientFactory.getContentModelAPI(R01MContentModelAPITest.master()).forceDeleteContent(c.getOid());
		// like a network stream, available() says nothing of the bytes still to come
		api.uploadFileToServer("job11_upload.xml","/datos/r01nt/file/import/",new ByteArrayInputStream(xml) {
										@Override
										public synchronized int available() { return 0; }
								});
		assertTrue(api.importContent(R01MContentModelAPITest.LOC,"noticia","job11_upload",false).isOperationOK());
	}

	@Test
	public void testOpendataPackages() throws Exception {
		R01MContentAdminAPI api = R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.master());
		R01MOpendataPackage pkg = new R01MOpendataPackage();
		pkg.setOid("job11_pkg");
		pkg.setNamePackage("paquete");
		pkg.setContentOidPackage("job11_pkg_content");
		pkg.setStatePackage(R01MOpendataPackage.ACTIVE);
		pkg.setLang("es");
		api.saveOpendataPackage(pkg);
		assertEquals("paquete",api.loadOpendataPackage("job11_pkg").getNamePackage());
		assertEquals(1,api.loadOpendataPackagesByContent("job11_pkg_content").size());
		assertEquals(1,api.loadActiveOpendataPackages("es").size());
		assertEquals(0,api.executedOpendataPackages().size());
		// deleteOpendataPackage returns true on deletion; afterwards the content has no package
		// left.
		assertTrue(api.deleteOpendataPackage("job11_pkg"));
		assertEquals(0,api.loadOpendataPackagesByContent("job11_pkg_content").size());
	}

	@Test
	public void testCombosAndDocumentSearch() throws Exception {
		R01MContentAdminAPI api = R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.master());
		// Options come as HTML option elements; the map gives the Basque label for each value.
		assertTrue(api.getComboOptions("es","documentType","false").contains("<option value=\"ley\">Ley</option>"));
		assertEquals("Legea",api.getComboOptionsMap("eu","documentType","false").get("ley"));
		assertEquals("Decreto",api.getComboOptionDescription("es","documentType","decreto","false"));

		R01MContent c = R01MContentModelAPITest.saved("job11_search");
		R01MSearchedDocuments criteria = new R01MSearchedDocuments();
		criteria.setContentOid(c.getOid());
		// The upper-case name still matches, and eu picks the Basque document of the content.
		criteria.setName("NOTICIA");
		criteria.setLanguage("eu");
		List found = api.searchDocuments(criteria);
		assertEquals(1,found.size());
		assertEquals(R01MContentModelAPITest.doc(c,"eu").getOid(),((R01MDocument)found.get(0)).getOid());
	}

	@Test
	public void testErrorPaths() throws Exception {
		R01MContent c = R01MContentModelAPITest.saved("job11_errors");
		try {
			// A null context is refused even on a read.
			R01MClientFactory.getContentAdminAPI(null).loadContentDescriptor(c.getOid());
			fail("sin contexto");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// A context from user("IN") is refused when saving a descriptor.
			R01MClientFactory.getContentAdminAPI(R01MContentModelAPITest.user("IN")).saveContentDescriptor(c.getOid(),"<content/>",false);
			fail("un visitante no modifica");
		} catch (R01MSecurityException secEx) { /* ok */ }
	}
}
