package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;

import org.junit.Test;

public class R01MPortalAdminAPITest {

	@Test
	public void thePortalXmlIsSavedAndLoadedAndItsVisualAreasRegenerated() throws Exception {
		R01MUserContext userCtx = R01MAuthManager.createMasterSystemUserContext();
		R01MPortalAdminAPI api = R01MClientFactory.getPortalAdminAPI(userCtx);
		String xml = "<portal oid=\"portal1\"><portalDomain>localhost</portalDomain></portal>";
		api.doSavePortal("portal1",xml);
		assertEquals(xml,api.doLoadXMLPortal("portal1"));

		assertEquals("portal1va1",api.regenerateVA("portal1","portal1va1",true,false,"es").getOid());
		assertNotNull(R01MClientFactory.getPortalModelAPI(userCtx,"portal1").loadVAInstance("portal1va1").getLastDateRegeneration());
		assertEquals(0,api.regeneratePortalDynamicVAs("portal1")[1].size());
	}
}
