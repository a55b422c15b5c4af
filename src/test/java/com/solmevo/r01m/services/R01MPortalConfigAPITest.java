/*
 * Checks that the portal config API reads portals, categories, templates and visual-area
 * definitions, and that what the portal model API saves for portal1 the config API then returns.
 * The first test patches the renderers of the banner visual area in place to trace how the
 * generated file extension is chosen. It resets the config client in a finally block afterwards.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.config.objects.portalmodel.R01MRenderer;
import com.solmevo.r01m.config.objects.portalmodel.R01MVisualAreasConfig;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MVisualArea;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
		// A work area with no portals gives null, not an empty map, so callers must check for
		// null.
		assertNull(api.getAllPortalConfig(Arrays.asList("otherWorkArea")));
		List<?> categories = api.loadPortalCategories("portal1",true,"es");
		assertEquals("cat1",((R01MPortalCategory)categories.get(0)).getOid());
		assertEquals("home.html",api.loadPortalTemplate("portal1","home").getFileName());
		assertTrue(R01MClientFactory.getPortalVisualAreasConfigAPI().getVisualAreasConfig().getVisualAreas().containsKey("banner"));

		// a renderer gives the extension of the generated file; without one, or without its fileExt, the resource type does
		R01MRenderer renderer = new R01MRenderer();
		// Worked cases for the generated file extension. html has a renderer with fileExt shtml
		// and gives shtml. xml has a renderer with empty properties and falls back to its resource
		// type, xml. js has no renderer at all and also gives its resource type, js.
		renderer.setProperties(Collections.singletonMap("fileExt","shtml"));
		Map<String,R01MRenderer> renderers = new HashMap<String,R01MRenderer>();
		renderers.put("html",renderer);
		renderers.put("xml",new R01MRenderer());
		renderers.get("xml").setProperties(new HashMap<String,String>());
		((R01MVisualArea)R01MClientFactory.getPortalVisualAreasConfigAPI().getVisualAreasConfig().getVisualAreas().get("banner")).setRenderers(renderers);
		try {
			assertEquals("shtml",R01MVisualAreasConfig.getGeneratedFileExtensionForVisualArea("banner","html"));
			assertEquals("xml",R01MVisualAreasConfig.getGeneratedFileExtensionForVisualArea("banner","xml"));
			assertEquals("js",R01MVisualAreasConfig.getGeneratedFileExtensionForVisualArea("banner","js"));
		} finally {
			// Runs even when an assertion fails, so the client is reset after the banner
			// definition was changed in place.
			R01MClientFactory.getPortalVisualAreasConfigAPI().resetClient();
		}
	}

	@Test
	public void theConfigAndPortalModelApisShareCategoriesTemplatesAndAliases() throws Exception {
		R01MPortalConfigAPI config = R01MClientFactory.getPortalConfigAPI();
		// Config and model both work on portal1. What model saves, config reads with no refresh
		// step in between.
		R01MPortalManagerAPI model = R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		R01MPortalCategory category = new R01MPortalCategory();
		category.setOid("pcTestCat");
		model.saveCategory(category);
		model.saveTemplate("pcTestTpl");
		R01MURLAlias alias = new R01MURLAlias("pcTest","/portal1-pctest/es/",null,"es");
		model.saveAlias(alias);
		List<?> categories = config.loadPortalCategories("portal1",false,"es");
		// Newly saved categories and aliases are expected last in the lists the config API
		// returns, so each check reads the final element.
		assertEquals("pcTestCat",((R01MPortalCategory)categories.get(categories.size() - 1)).getOid());
		assertEquals("pcTestTpl",config.loadPortalTemplate("portal1","pcTestTpl").getFileName());
		List<?> aliases = config.loadPortalAlias("portal1");
		assertEquals(alias.getOid(),((R01MURLAlias)aliases.get(aliases.size() - 1)).getOid());
		model.deleteCategory("pcTestCat");
		// After deleteCategory, the config API returns null for that oid rather than throwing.
		assertNull(config.loadPortalCategory("portal1","pcTestCat"));

		// a category the config API lists is one the portal model API accepts
		R01MPage page = new R01MPage();
		page.setOid("pcTestPage");
		page.setPortalOid("portal1");
		page.setInternalName("pctest");
		page.setName("pcTestPage");
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		model.savePortalPage(page);
		// The oid of cat2, read through config, is accepted by changePageCategory, and the stored
		// page then carries cat2.
		model.changePageCategory("pcTestPage",config.loadPortalCategory("portal1","cat2").getOid());
		assertEquals("cat2",model.loadPortalPage("pcTestPage").getCategoryOid());
	}
}
