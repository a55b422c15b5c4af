/*
 * Checks path building against the test server configuration. It covers location paths under
 * /datos, a content's path inside its work area taken from the typology, portal and page paths,
 * and taking a portal code back out of a page file name. It also checks that only configured
 * locations pass, and how a list of publication targets decides whether a content counts as
 * published. The second test reads the seeded page of portal1 and derives its admin, template, AV
 * and generated-file paths.
 */
package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.portal.R01MPortalPathHelpper;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * Storage and portal paths from the server's path patterns, location checks and publication states
 */
public class R01MPathHelpperTest {

	/**
	 * Builds a publication target whose oid is the repository name, with the given state and a
	 * publish time in milliseconds. The lists below use rising times, so each later entry stands
	 * for a later event.
	 */
	private static R01MDocumentPublicationTarget _publication(final String repository,final int state,final long time) {
		R01MDocumentPublicationTarget pub = new R01MDocumentPublicationTarget();
		pub.setOid(repository);
		pub.setState(state);
		pub.setPublishDate(new Date(time));
		return pub;
	}

	@Test
	public void pathsLocationsAndPublications() throws Exception {
		R01MContentLocation loc = new R01MContentLocation("server1","repository1","area1","workarea1");
		// The four location parts are joined in the order server, repository, area, work area
		// under /datos, with a trailing slash.
		assertEquals("/datos/server1/repository1/area1/workarea1/",R01MPathHelpper.getLocationPath(loc));
		// The path built from the work area's storage config object must equal the one built from
		// the location.
		assertEquals(R01MPathHelpper.getLocationPath(loc),
					 R01MPathHelpper.getStorageObjectPath(R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig("workarea1")));
		// For the noticia type the result holds only the type and ruta_test; the oid c1 does not
		// appear.
		assertEquals("noticia/ruta_test",R01MPathHelpper.getContentWorkAreaRelativePath(new R01MContentTypologyInfo("euskadi","informacion","noticia"),loc,
																						 "c1","ruta_test","ruta_test"));
		// The call must throw IllegalArgumentException; if it returns, fail ends the test.
		try {	// a typology with no configuration leaves the type variable: no path
			R01MPathHelpper.getContentWorkAreaRelativePath(new R01MContentTypologyInfo("portales","informacion","otro"),loc,"c1","ruta_test","ruta_test");
			fail("tipologia sin configuracion");
		} catch (IllegalArgumentException ex) { /* ok */ }
		// The portal's absolute path is the location path without its trailing slash, then the
		// portal code, then html.
		assertEquals("/datos/server1/repository1/area1/workarea1/web01/html",R01MPathHelpper.getPortalAbsolutePath(loc,"web01"));
		// The page file joins portal code and page name with a hyphen; extractPortalCode gets
		// web01 back from web01-home.shtml.
		assertEquals("/web01/html/pages/portal/web01-home.shtml",R01MPathHelpper.getPortalPageWorkAreaRelativePath("web01","home"));
		assertEquals("web01",R01MPortalPathHelpper.extractPortalCode("web01-home.shtml"));

		assertTrue(R01MStorageUtils.checkLocation(loc));
		// A work area that is absent from the configuration makes the location invalid.
		assertFalse(R01MStorageUtils.checkLocation(new R01MContentLocation("server1","repository1","area1","nowhere")));

		// published, then unpublished later
		assertFalse(R01MPublicationsUtils.isPublishedInRepository(Arrays.asList(_publication("Inter",1,1000),_publication("Inter",0,2000)),"Inter"));
		// published again and unpublished last
		assertFalse(R01MPublicationsUtils.isPublishedInRepository(Arrays.asList(_publication("Inter",1,1000),_publication("Inter",0,2000),
																				_publication("Inter",1,3000),_publication("Inter",0,4000)),"Inter"));
		// Inter's only entry has state 0, so the true result comes from the Intra entry with state
		// 3.
		assertTrue(R01MPublicationsUtils.isPublishedInAnyRepository(Arrays.asList(_publication("Inter",0,1000),_publication("Intra",3,2000))));
	}

	@Test
	public void portalUrlsAndGeneratedFilePathsComeFromTheSettings() throws Exception {
		// the seed page inicio of portal1, with the template home
		R01MPage page = R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1").loadPortalPage("portal1page1");
		// getAdminUrl("es","eu") yields lang=eu&uiLang=es, so the argument order is the reverse of
		// the query order.
		assertEquals("/portal1/html/pages/admin/portal1-inicio.shtml?lang=eu&uiLang=es",page.getAdminUrl("es","eu"));
		// The page's template oid, home, names the template file portal1-home.shtml.
		assertEquals("/portal1/html/templates/portal1-home.shtml",R01MPathHelpper.getPortalTemplateWorkAreaRelativePath("portal1",page.getTemplateOid()));
		// The AV path is the type folder, then the language, an underscore and the AV oid, then
		// the given extension.
		assertEquals("/AV/r01vatexto/es_portal1va1.shtml",R01MPathHelpper.getPortalAVPublicationPath("portal1","r01vatexto","es","portal1va1","shtml"));
		assertEquals("portal1-inicio_styles.scss",R01MPortalPathHelpper.getPageStylesFilename("portal1","inicio",true,false));
		// files generated in a content
		assertEquals("es_d1/r01Gallery.xml",R01MPathHelpper.getDocumentGalleryDescriptorDocumentRelativePath("es","d1"));
		// The map is keyed by format; the xml entry's path uses the oid c1, not the relative path
		// noticia/c1.
		assertEquals("/opendata/c1.xml",R01MPathHelpper.composeRispContentDocumentsInfo("workarea1","noticia/c1","c1").get("xml").getContentRelativePath());
	}
}
