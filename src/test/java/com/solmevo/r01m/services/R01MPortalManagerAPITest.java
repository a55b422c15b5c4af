package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationRequested;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Portal model jobs through the client factory, against the content-server stand-in and its seed
 * (portal portal1 with page portal1page1 and visual-area instance portal1va1)
 */
public class R01MPortalManagerAPITest {

	private static R01MPortalManagerAPI _api() throws Exception {
		return R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
	}
	private static R01MPage _page(final String oid,final String aliasUrl) {
		R01MPage page = new R01MPage();
		page.setOid(oid);
		page.setPortalOid("portal1");
		page.setInternalName(oid.substring(oid.length() - 8));
		page.setName(oid);
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		if (aliasUrl != null) {
			R01MURLAlias alias = new R01MURLAlias("agenda",aliasUrl,null,"es");
			alias.setBaseAlias(true);
			List<R01MURLAlias> aliases = new ArrayList<R01MURLAlias>();
			aliases.add(alias);
			page.setUrlAliases(aliases);
		}
		return page;
	}

	@Test
	public void pagesAndVisualAreasAreCreatedLoadedAndDeleted() throws Exception {
		R01MPortalManagerAPI api = _api();
		api.savePortalPage(_page("pmTestPage1",null));
		assertEquals("portal1",api.getPageParentPortalOid("pmTestPage1"));

		R01MVisualAreaInstance va = new R01MVisualAreaInstance();
		va.setOid("pmTestVa1");
		va.setVisualAreaOid("r01vatexto");
		api.saveVisualAreaInstance("pmTestPage1","pie",va);
		api.referenceVisualAreaInstance("pmTestPage1","cabecera","portal1va1");
		R01MPage page = api.loadPortalPage("pmTestPage1");
		assertEquals("pmTestVa1",page.getVisualAreas().get("pie").getInstanceOid());
		assertTrue(page.getVisualAreas().get("cabecera").isInstanceReferenced());
		assertEquals("portal1",api.getVisualAreaParentPortalOid("pmTestVa1"));
		assertEquals("r01vatexto",api.loadVAInstance("pmTestVa1").getVisualAreaOid());

		api.deletePortalPage("pmTestPage1");
		assertNull(api.loadPortalPage("pmTestPage1"));
		assertTrue(api.existsVisualAreaInstance("pmTestVa1"));
	}

	@Test
	public void categoriesAndTemplatesAreSavedAssignedAndDeleted() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPortalCategory category = new R01MPortalCategory();
		category.setOid("pmTestCat");
		api.saveCategory(category);
		api.saveTemplate("pmTestTpl");
		api.savePortalPage(_page("pmTestPage2",null));
		api.changePageCategory("pmTestPage2","pmTestCat");
		api.changePageTemplate("pmTestPage2","pmTestTpl");
		R01MPage page = api.loadPortalPage("pmTestPage2");
		assertEquals("pmTestCat",page.getCategoryOid());
		assertEquals("pmTestTpl",page.getTemplateOid());

		assertTrue(api.deleteCategory("pmTestCat"));
		assertTrue(api.deleteTemplate("pmTestTpl"));
		assertFalse(api.deleteTemplate("pmTestTpl"));
		try {
			api.changePageCategory("pmTestPage2","pmTestCat");
			fail();
		} catch (R01MPortalModelException ex) {
			// the category no longer exists
		}
	}

	@Test
	public void portalLocationAndPageIndexing() throws Exception {
		R01MPortalManagerAPI api = _api();
		assertEquals("workarea1",api.loadPortalLocation().getWorkAreaOid());
		assertEquals("inicio",api.preparePageToBeIndexed("portal1page1").getPageInternalName());
		assertEquals("Inicio",api.getIndexablePage("portal1page1").getName());
	}

	@Test
	public void aPageAndItsResourcesArePublished() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPage3",null);
		api.savePortalPage(page);
		assertFalse(api.isPagePublished("pmTestPage3","internet"));
		R01MPortalPublicationRequested request = new R01MPortalPublicationRequested();
		request.setRepositoryOid("internet");
		page.setRequestedPublications(Collections.singletonMap(request.getOid(),request));
		api.publishPortalPage(page);
		assertTrue(api.isPagePublished("pmTestPage3","internet"));

		R01MPortalDataAPI data = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		data.uploadPortalResource(1,"styles/pmtest.css",new ByteArrayInputStream("a{}".getBytes("UTF-8")));
		api.publishPortalResources("portal1","internet",new String[] {"styles/pmtest.css"});
		assertTrue(data.checkResourceFileExistence("publish/internet/styles/pmtest.css"));
	}

	@Test
	public void aliasesAreCreatedResolvedAndDeletedAndATakenFriendlyUrlIsRejected() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPage4","/portal1-agenda/es/");
		api.savePortalPage(page);
		R01MURLAlias pageAlias = page.getUrlAliases().get(0);
		assertEquals("/portal1-agenda/es/",api.loadPageAliasesByAlias(pageAlias.getAlias()).get(0).getUrl());

		R01MURLAlias portalAlias = new R01MURLAlias("portada","/portal1-inicio/es/",null,"es");
		api.saveAlias(portalAlias);
		assertTrue(api.checkAliasExistence("portal1",portalAlias));
		api.publishPortalAlias("portal1",portalAlias.getOid(),"internet");
		assertEquals(portalAlias.getOid(),api.loadPortalAliasesByState(R01MURLAlias.FILE_STRUCTURE_CREATED).get(0).getOid());
		api.deleteAlias(portalAlias);
		assertFalse(api.checkAliasExistence("portal1",portalAlias));

		// another page may not take the friendly URL of the first one
		try {
			api.savePortalPage(_page("pmTestPage5","/portal1-otra/es/"));
			fail();
		} catch (R01MPortalModelObjectsValidatorException ex) {
			// expected
		}
	}

	@Test(expected = R01MSecurityException.class)
	public void aUserWithoutAccessToThePortalIsRejected() throws Exception {
		R01MPortal otherPortal = new R01MPortal();
		otherPortal.setOid("portal2");
		R01MUserContext userCtx = new R01MUserContext();
		userCtx.setUserName("pmTestUser");
		userCtx.setUserPortals(Collections.singletonMap("portal2",otherPortal));
		R01MClientFactory.getPortalModelAPI(userCtx,"portal1").loadPortalPage("portal1page1");
	}
}
