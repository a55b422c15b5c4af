package com.solmevo.r01m.config.objects.searchengine.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.services.R01MSearchEnginePersistenceAPI;
import com.solmevo.r01m.utils.R01MConstants;

import org.junit.Test;

public class R01MSearchGuideDefTest {

	@Test
	public void guideDefinitionIsReadFromXMLWithItsBranchPaths() throws Exception {
		R01MSearchEnginePersistenceAPI api = new R01MSearchEnginePersistenceAPI();
		// the built-in test guide is read from its XML definition
		R01MSearchGuideDef def = api.loadGuideDef("r01TestGuide");
		assertEquals("eu_Test Guide", def.getName().get("eu"));

		R01MSearchGuideDefBranch branch = def.getBranchDef("r01TestGuide/branchTypos");
		assertEquals("r01TestGuide/branchTypos", branch.getPathInGuide());
		assertEquals("euskadi", branch.getStartingPath());
		assertEquals(3, branch.getMaxLevels());
		assertNull(def.getBranchDef("r01TestGuide/other"));

		// the written definition keeps oid as the only root attribute, on one line, as getGuideDefOid expects
		assertEquals("r01TestGuide", api.getGuideDefOid(XOManager.getXML(R01MConstants.CONFIGCONTENTMODEL_MAPFILE, def)));
	}
}
