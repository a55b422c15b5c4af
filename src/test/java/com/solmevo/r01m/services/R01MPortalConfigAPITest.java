package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Portals and their visual areas through the content-server stand-in
 */
public class R01MPortalConfigAPITest {

	@Test
	public void loadsPortalsByWorkAreaWithCategoriesAndVisualAreas() throws R01MConfigLoadException {
		R01MPortalConfigAPI api = R01MClientFactory.getPortalConfigAPI();
		assertEquals("workarea1",api.loadPortal("portal1").getStoreLocation().getWorkAreaOid());
		assertTrue(api.getAllPortalConfig(Arrays.asList("workarea1")).containsKey("portal1"));
		assertNull(api.getAllPortalConfig(Arrays.asList("otherWorkArea")));
		List<?> categories = api.loadPortalCategories("portal1",true,"es");
		assertEquals("cat1",((R01MPortalCategory)categories.get(0)).getOid());
		assertEquals("home.html",api.loadPortalTemplate("portal1","home").getFileName());
		assertTrue(R01MClientFactory.getPortalVisualAreasConfigAPI().getVisualAreasConfig().getVisualAreas().containsKey("banner"));
	}
}
