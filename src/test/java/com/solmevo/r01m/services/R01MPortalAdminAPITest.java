/*
 * Exercises the portal administration API under two kinds of user. The master system user saves a
 * portal's XML, reads it back unchanged and regenerates its visual areas. A user of profile IN is
 * refused saving, creating and queueing regeneration. The second test chains the admin, portal
 * model and config APIs, all obtained from R01MClientFactory, and expects a portal saved through
 * one to be seen by the others.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class R01MPortalAdminAPITest {

	@Test
	public void thePortalXmlIsSavedAndLoadedAndItsVisualAreasRegenerated() throws Exception {
		R01MUserContext userCtx = R01MAuthManager.createMasterSystemUserContext();
		R01MPortalAdminAPI api = R01MClientFactory.getPortalAdminAPI(userCtx);
		String xml = "<portal oid=\"portal1\"><portalDomain>localhost</portalDomain></portal>";
		api.doSavePortal("portal1",xml);
		// The XML comes back character for character, so the load is expected to do no
		// reformatting.
		assertEquals(xml,api.doLoadXMLPortal("portal1"));

		assertEquals("portal1va1",api.regenerateVA("portal1","portal1va1",true,true,"es").getOid());
		assertNotNull(R01MClientFactory.getPortalModelAPI(userCtx,"portal1").loadVAInstance("portal1va1").getLastDateRegeneration());
		assertEquals(0,api.regeneratePortalDynamicVAs("portal1")[1].size());
	}

	@Test
	public void aNewPortalIsLoadedAndAVisualAreaMigratedToItIsRegeneratedInItsPortalAndLanguage() throws Exception {
		R01MUserContext userCtx = R01MAuthManager.createMasterSystemUserContext();
		R01MPortalAdminAPI api = R01MClientFactory.getPortalAdminAPI(userCtx);
		String xml = "<portal oid=\"paTestPortal\"><storeLocation serverOid=\"server1\" dataRepositoryOid=\"repository1\""
				   + " areaOid=\"area1\" workAreaOid=\"workarea1\"/></portal>";
		api.doSavePortal("paTestPortal",xml);
		assertEquals(xml,api.doLoadXMLPortal("paTestPortal"));

		R01MVisualAreaInstance va = new R01MVisualAreaInstance();
		va.setOid("paTestVa");
		va.setVisualAreaOid("r01vatexto");
		va.setLanguages(Arrays.asList("es"));
		api.migrateVisualArea("paTestPortal",va);
		R01MPortalManagerAPI model = R01MClientFactory.getPortalModelAPI(userCtx,"paTestPortal");
		// Regeneration fails when the instance is named under a portal it was not migrated to
		// (portal1). It also fails in a language the instance does not carry (eu, while it has
		// only es). Neither failure sets a regeneration date, as the next check shows.
		assertFalse(api.regenerateVA("portal1","paTestVa",true,false,"es").isOperationOK());
		assertFalse(api.regenerateVA("paTestPortal","paTestVa",true,false,"eu").isOperationOK());
		assertNull(model.loadVAInstance("paTestVa").getLastDateRegeneration());
		// The queued regeneration succeeds where the direct calls failed. Its first result list
		// starts with paTestVa, and the instance then has a regeneration date.
		assertEquals("paTestVa",((R01MOperationInModelObjectResult)api.regeneratePortalDynamicVAsJMS("paTestPortal")[0].get(0)).getOid());
		assertNotNull(model.loadVAInstance("paTestVa").getLastDateRegeneration());

		// the config API knows the new portal: a page is saved in it, and saving the portal again checks the rights
		assertTrue(R01MClientFactory.getPortalConfigAPI().loadPortalOids().contains("paTestPortal"));
		R01MPage page = new R01MPage();
		page.setOid("paTestPage");
		page.setPortalOid("paTestPortal");
		page.setInternalName("patest");
		page.setName("paTestPage");
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		model.savePortalPage(page);
		assertEquals("paTestPortal",model.getPageParentPortalOid("paTestPage"));
		// The visitor is given paTestPortal in its user portals. The messages expected below name
		// the user, the operation refused and the portal.
		R01MUserContext visitor = R01MContentModelAPITest.user("IN");
		visitor.setUserPortals(Collections.singletonMap("paTestPortal",R01MClientFactory.getPortalConfigAPI().loadPortal("paTestPortal")));
		try {
			R01MClientFactory.getPortalAdminAPI(visitor).doSavePortal("paTestPortal",xml);
			fail();
		} catch (R01MSecurityException ex) {
			assertEquals("El usuario userIN NO puede crear/actualizar el portal paTestPortal",ex.getMessage());
		}
		// nor create a portal
		try {
			// Creating a new portal is refused with the same kind of message. The config API
			// afterwards lists no paTestPortal2, so a refused create writes nothing.
			R01MClientFactory.getPortalAdminAPI(visitor).doSavePortal("paTestPortal2",xml.replace("paTestPortal","paTestPortal2"));
			fail();
		} catch (R01MSecurityException ex) {
			assertEquals("El usuario userIN NO puede crear/actualizar el portal paTestPortal2",ex.getMessage());
		}
		assertFalse(R01MClientFactory.getPortalConfigAPI().loadPortalOids().contains("paTestPortal2"));
		// nor may it queue the regeneration of the portal's visual areas
		try {
			// Queueing regeneration has its own rights check, with a message naming the
			// regeneration of the portal's visual areas.
			R01MClientFactory.getPortalAdminAPI(visitor).regeneratePortalDynamicVAsJMS("paTestPortal");
			fail();
		} catch (R01MSecurityException ex) {
			assertEquals("El usuario userIN NO puede regenerar las VAs del portal paTestPortal",ex.getMessage());
		}
	}
}
