/*
 * Drives the portal model API for portal1 as the master system user. Pages, visual-area instances,
 * categories, templates, aliases, publications, history and searches are saved through it and read
 * back to check what was stored. Test pages are built with _page and carry pmTest oids, distinct
 * from the seeded portal1page1 and portal1va1. Several tests also write through the data, admin or
 * config APIs and expect the model API to see those writes. The last two tests check that a
 * refused save changes nothing, and that a user without portal1 among its portals is rejected.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationRequested;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPageVAInclude;
import com.solmevo.r01m.objects.portalmodel.R01MParamInstance;
import com.solmevo.r01m.objects.portalmodel.R01MParamsSet;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistoryFilter;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationRequested;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MSearchedPortalPage;
import com.solmevo.r01m.objects.portalmodel.R01MVALink;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * Portal model jobs through the client factory, against the content-server stand-in and its seed
 * (portal portal1 with page portal1page1 and visual-area instance portal1va1)
 */
public class R01MPortalManagerAPITest {

	/**
	 * Each call builds a fresh master system user context and asks the factory for a model API
	 * bound to portal1.
	 */
	private static R01MPortalManagerAPI _api() throws Exception {
		return R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
	}
	/**
	 * Builds an unsaved page of portal1 with template home and category cat1, filling the fields a
	 * save needs.
	 */
	private static R01MPage _page(final String oid,final String aliasUrl) {
		R01MPage page = new R01MPage();
		page.setOid(oid);
		page.setPortalOid("portal1");
		// The internal name is the last 8 characters of the oid, e.g. pmTestPage7 gives estPage7,
		// which keeps it within the 8 characters the save accepts. An oid shorter than 8
		// characters makes substring throw.
		page.setInternalName(oid.substring(oid.length() - 8));
		page.setName(oid);
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		if (aliasUrl != null) {
			// Every alias built here is named agenda in es. Two pages saved with an aliasUrl
			// therefore share that alias name.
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
		// saveVisualAreaInstance creates pmTestVa1 in the pie area. referenceVisualAreaInstance
		// only points cabecera at the existing portal1va1, which the loaded page reports as
		// referenced.
		api.saveVisualAreaInstance("pmTestPage1","pie",va);
		api.referenceVisualAreaInstance("pmTestPage1","cabecera","portal1va1");
		R01MPage page = api.loadPortalPage("pmTestPage1");
		assertEquals("pmTestVa1",page.getVisualAreas().get("pie").getInstanceOid());
		assertTrue(page.getVisualAreas().get("cabecera").isInstanceReferenced());
		// the SSI code of an include
		assertEquals("<!--:::<xml id='pie'><avInst oid='pmTestVa1' type='r01vatexto' /></xml>:::--><!--#include virtual='/AV/pie.shtml' -->",
					 new R01MPageVAInclude("pie","r01vatexto",true,"pmTestVa1","/AV/pie.shtml").toString());
		assertEquals("portal1",api.getVisualAreaParentPortalOid("pmTestVa1"));
		assertEquals("r01vatexto",api.loadVAInstance("pmTestVa1").getVisualAreaOid());

		api.deletePortalPage("pmTestPage1");
		assertNull(api.loadPortalPage("pmTestPage1"));
		// Deleting the page keeps its instance: existsVisualAreaInstance still finds pmTestVa1.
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

		// The category is deleted even though pmTestPage2 still uses it. Deleting the same
		// template twice gives true, then false.
		assertTrue(api.deleteCategory("pmTestCat"));
		assertTrue(api.deleteTemplate("pmTestTpl"));
		assertFalse(api.deleteTemplate("pmTestTpl"));
		// Once the category is gone, moving a page to it throws R01MPortalModelException.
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
		// The request is keyed by its own oid in the requested-publications map. Publishing then
		// makes isPagePublished true for repository internet.
		page.setRequestedPublications(Collections.singletonMap(request.getOid(),request));
		api.publishPortalPage(page);
		assertTrue(api.isPagePublished("pmTestPage3","internet"));
		// published, unpublished, published again and unpublished last: not published
		List<R01MPortalPublicationTarget> history = new ArrayList<R01MPortalPublicationTarget>();
		// Four targets alternate between published (i = 0 and 2) and unpublished (i = 1 and 3),
		// with publish dates 1000 to 4000 ms. The latest entry, at 4000, is an unpublishing.
		for (int i = 0; i < 4; i++) {
			R01MPortalPublicationTarget target = new R01MPortalPublicationTarget();
			target.setOid("internet");
			target.setState(i % 2 == 0 ? R01MBasePublicationTarget.STATE_PUBLISHED : R01MBasePublicationTarget.STATE_UNPUBLISHED);
			target.setPublishDate(new Date(1000L * (i + 1)));
			history.add(target);
		}
		R01MPage unpublished = new R01MPage();
		unpublished.setPublicationInfo(history);
		// The result follows the latest state by date, not whether any publication exists.
		assertFalse(unpublished.isPublishedInRepository("internet"));

		R01MPortalDataAPI data = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1");
		data.uploadPortalResource(1,"styles/pmtest.css",new ByteArrayInputStream("a{}".getBytes("UTF-8")));
		// After publishing, the resource appears under publish/internet/ with its relative path
		// kept.
		api.publishPortalResources("portal1","internet",new String[] {"styles/pmtest.css"});
		assertTrue(data.checkResourceFileExistence("publish/internet/styles/pmtest.css"));

		// the resources of a portal in workarea2 are published only with rights there: an editor of workarea1 has none
		R01MClientFactory.getPortalAdminAPI(R01MAuthManager.createMasterSystemUserContext())
						 .doSavePortal("pmTestPortal2","<portal oid=\"pmTestPortal2\"><storeLocation serverOid=\"server1\" dataRepositoryOid=\"repository1\""
													 + " areaOid=\"area1\" workAreaOid=\"workarea2\"/></portal>");
		R01MPortalDataAPI data2 = R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"pmTestPortal2");
		data2.uploadPortalResource(1,"styles/pmtest.css",new ByteArrayInputStream("a{}".getBytes("UTF-8")));
		R01MUserContext editor = R01MContentModelAPITest.user("ED");
		editor.setUserPortals(Collections.singletonMap("portal1",R01MClientFactory.getPortalConfigAPI().loadPortal("portal1")));
		try {
			// The ED editor is given only portal1 but names pmTestPortal2, which lives in
			// workarea2, as the portal whose resources to publish.
			R01MClientFactory.getPortalModelAPI(editor,"portal1").publishPortalResources("pmTestPortal2","internet",new String[] {"styles/pmtest.css"});
			fail();
		} catch (R01MPortalModelException ex) {
			// The refusal arrives wrapped: R01MPortalModelException with an R01MSecurityException
			// as its cause. The file is not published, as the next check shows.
			assertTrue(ex.getCause() instanceof R01MSecurityException);
		}
		assertFalse(data2.checkResourceFileExistence("publish/internet/styles/pmtest.css"));
	}

	@Test
	public void aliasesAreCreatedResolvedAndDeletedAndATakenFriendlyUrlIsRejected() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPage4","/portal1-agenda/es/");
		api.savePortalPage(page);
		R01MURLAlias pageAlias = page.getUrlAliases().get(0);
		// Loading by alias name returns the matching aliases, and the first carries the URL set by
		// _page.
		assertEquals("/portal1-agenda/es/",api.loadPageAliasesByAlias(pageAlias.getAlias()).get(0).getUrl());

		R01MURLAlias portalAlias = new R01MURLAlias("portada","/portal1-inicio/es/",null,"es");
		api.saveAlias(portalAlias);
		assertTrue(api.checkAliasExistence("portal1",portalAlias));
		// Publishing the alias to internet puts it in state FILE_STRUCTURE_CREATED, where
		// loadPortalAliasesByState returns it first.
		api.publishPortalAlias("portal1",portalAlias.getOid(),"internet");
		assertEquals(portalAlias.getOid(),api.loadPortalAliasesByState(R01MURLAlias.FILE_STRUCTURE_CREATED).get(0).getOid());
		api.deleteAlias(portalAlias);
		assertFalse(api.checkAliasExistence("portal1",portalAlias));

		// another page may not take the friendly URL of the first one
		try {
			// This page reuses the alias name agenda already taken by pmTestPage4. The save is
			// refused by the validator even though its URL differs.
			api.savePortalPage(_page("pmTestPage5","/portal1-otra/es/"));
			fail();
		} catch (R01MPortalModelObjectsValidatorException ex) {
			// expected
		}
	}

	@Test
	public void aPageIsCopiedCataloguedRedirectedMadeInitialAndItsHistoryKept() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage from = _page("pmTestPage6",null);
		from.setDescription("origen");
		api.savePortalPage(from);
		api.savePortalPage(_page("pmTestPage7",null));
		// Arguments go target first, then source. The description comes from pmTestPage6, but the
		// internal name stays estPage7 of the target.
		api.copyPortalPage("pmTestPage7","pmTestPage6");
		assertEquals("origen",api.loadPortalPage("pmTestPage7").getDescription());
		assertEquals("estPage7",api.loadPortalPage("pmTestPage7").getInternalName());
		api.referenceVisualAreaInstance("pmTestPage6","pie","portal1va1");
		// Visual areas are copied in a separate call, again target first. pie then points at the
		// same portal1va1.
		api.copyVisualAreasFromPage("pmTestPage7","pmTestPage6");
		assertEquals("portal1va1",api.loadPortalPage("pmTestPage7").getVisualAreas().get("pie").getInstanceOid());

		R01MGeoPick geoLabel = new R01MGeoPick();
		geoLabel.setOid("pmTestGeo");
		api.changePageGeoCatalog("pmTestPage7",new R01MGeoPicks(Collections.singletonList(geoLabel)));
		api.redirectUrlPage("pmTestPage7","http://localhost/pmtest");
		api.changeInitialPage("pmTestPage7");
		R01MPage page = api.loadPortalPage("pmTestPage7");
		assertEquals("pmTestGeo",page.getGeoLabels().getGeopicks().get(0).getOid());
		assertEquals("http://localhost/pmtest",page.getRedirectUrl());
		assertTrue(page.isIndexPage());
		// Making pmTestPage6 initial clears the index flag on pmTestPage7.
		api.changeInitialPage("pmTestPage6");
		assertFalse(api.loadPortalPage("pmTestPage7").isIndexPage());

		// saved, copied onto, visual areas copied, catalogued, redirected
		R01MPortalHistoryFilter filter = new R01MPortalHistoryFilter();
		filter.setAction(Integer.valueOf(R01MPortalHistory.ACTION_UPDATEPAGE));
		// Unfiltered, five entries come back; filtered on ACTION_UPDATEPAGE, three. The two
		// changeInitialPage calls therefore add no entry to this page's history.
		assertEquals(5,api.loadPortalPageHistory("pmTestPage7",null).size());
		assertEquals(3,api.loadPortalPageHistory("pmTestPage7",filter).size());
	}

	@Test
	public void visualAreaInstancesAreClonedRenamedFoundAndRead() throws Exception {
		R01MPortalManagerAPI api = _api();
		api.savePortalPage(_page("pmTestPage8",null));
		api.savePortalPage(_page("pmTestPage9",null));
		R01MVisualAreaInstance va = new R01MVisualAreaInstance();
		va.setOid("pmTestVa8");
		va.setVisualAreaOid("pmTestTexto");
		R01MParamsSet all = new R01MParamsSet();
		all.setParams(new HashMap<String,R01MParamInstance>());
		// Params are grouped by set name. The html param sits in set all, and its link is what
		// loadPageVALinks extracts later.
		va.setParams(Collections.singletonMap("all",all));
		va.setDescription("Texto con enlace");
		R01MParamInstance html = new R01MParamInstance();
		html.setValue("<p><a href='/pmtest/enlace.html'>enlace</a></p>");
		all.getParams().put("html",html);
		api.saveVisualAreaInstance("pmTestPage8","cuerpo",va);

		// cloneVisualAreaInstance returns the oid of a new copy named copia in pmTestPage9's
		// cuerpo area. referenceMigatedVisualAreaInstance instead points lateral at the original
		// pmTestVa8 and renames it migrada.
		String cloneOid = api.cloneVisualAreaInstance("portal1","pmTestPage9","cuerpo","pmTestVa8","copia");
		api.referenceMigatedVisualAreaInstance("pmTestPage9","lateral","pmTestVa8","migrada");
		assertEquals("migrada",api.loadVAInstance("pmTestVa8").getName());
		// Both counts are 2. The type pmTestTexto is used on pages 8 and 9, and pmTestVa8 itself
		// sits in page 8's cuerpo and page 9's lateral.
		assertEquals(2,api.findPortalPagesWithVisualArea("pmTestTexto").size());
		assertEquals(2,api.findPortalPagesWithVisualAreaInstance("pmTestVa8").size());
		assertEquals("pmTestPage9",((R01MPage)api.findPortalPagesWithVisualAreaInstance(cloneOid).get(0)).getOid());
		List<?> copies = api.findVisualAreaInstances("portal1","pmTestTexto","copia");
		assertEquals(1,copies.size());
		assertEquals(cloneOid,((R01MVisualAreaInstance)copies.get(0)).getOid());

		List<?> links = api.loadPageVALinks("pmTestPage9");
		// Page 9 holds both the clone and the original, each with the same html link, hence two
		// links.
		assertEquals(2,links.size());
		assertEquals("/pmtest/enlace.html",((R01MVALink)links.get(0)).getPathEnlace());
		// Descriptions are keyed by instance oid, and the clone carries the original's
		// description.
		assertEquals("Texto con enlace",api.loadPageVADescriptions("pmTestPage9").get(cloneOid));

		// an instance with a name is valid, one whose name is empty is not
		R01MVisualAreaInstance loaded = api.loadVAInstance("pmTestVa8");
		loaded.validateObject();
		loaded.setName("");
		try {
			loaded.validateObject();
			fail("una instancia sin nombre no es valida");
		} catch (R01MPortalModelObjectsValidatorException valEx) { /* ok */ }
	}

	@Test
	public void pageAliasesAreRegeneratedAndPortalAliasesOfOneNameFound() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPageA","/portal1-pmregen/es/");
		// The alias name is changed to pmregen, so this page does not take the agenda name already
		// used by pmTestPage4.
		page.getUrlAliases().get(0).setAlias("pmregen");
		api.savePortalPage(page);
		// Moves the page's aliases from SAVED_IN_DB to READY_TO_DELETE. regeneratePortalAliases
		// then brings the alias back to SAVED_IN_DB with its URL intact.
		api.updatePageAliasesState("pmTestPageA",R01MURLAlias.SAVED_IN_DB,R01MURLAlias.READY_TO_DELETE);
		api.regeneratePortalAliases();
		assertEquals("/portal1-pmregen/es/",((R01MURLAlias)api.loadPageAliasesInState("pmTestPageA",R01MURLAlias.SAVED_IN_DB).get(0)).getUrl());

		Set<String> oids = new HashSet<String>();
		for (String url : new String[] {"/portal1-a/es/","/portal1-b/es/"}) {
			R01MURLAlias alias = new R01MURLAlias("pmrepetido",url,null,"es");
			api.saveAlias(alias);
			oids.add(alias.getOid());
		}
		api.saveAlias(new R01MURLAlias("pmunico","/portal1-c/es/",null,"es"));
		Set<String> found = new HashSet<String>();
		// Only aliases sharing their name with another alias come back: both pmrepetido oids, and
		// not pmunico.
		for (R01MURLAlias alias : api.loadPortalAliasesByStateAndGeneratedWithSameName(R01MURLAlias.SAVED_IN_DB)) found.add(alias.getOid());
		assertEquals(oids,found);
	}

	@Test
	public void pagesAreFoundByCriteriaAndAnalysedAgainstATemplate() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPageB",null);
		page.setName("Agenda cultural de verano");
		page.setAuthor("pmautor");
		api.savePortalPage(page);
		api.savePortalPage(_page("pmTestPageC",null));
		R01MSearchedPortalPage search = new R01MSearchedPortalPage();
		// Name words are matched in any order by default, and all must match: verano cultural
		// finds Agenda cultural de verano.
		search.setName("verano cultural");
		search.setAuthor("pmautor");
		List<?> found = api.findPortalPages(search);
		assertEquals(1,found.size());
		assertEquals("pmTestPageB",((R01MPage)found.get(0)).getOid());
		search.setName("verano pmtestpagec");
		assertTrue(api.findPortalPages(search).isEmpty());
		// With OR criteria and no author filter, verano matches pmTestPageB and pmtestpagec
		// matches pmTestPageC regardless of case, giving two pages.
		search.setNameWhereCriteria(R01MSearchedPortalPage.OR);
		search.setAuthor(null);
		assertEquals(2,api.findPortalPages(search).size());

		api.referenceVisualAreaInstance("pmTestPageB","cabecera","portal1va1");
		api.referenceVisualAreaInstance("pmTestPageB","pie","portal1va1");
		R01MClientFactory.getPortalDataAPI(R01MAuthManager.createMasterSystemUserContext(),"portal1")
						 .uploadTemplate("pmtest.html",new ByteArrayInputStream("<!--@avDef id='cabecera'--><!--#include virtual='/x'-->".getBytes("UTF-8")));
		// The template marks only cabecera with an @avDef comment. The analysis maps each area of
		// the page to whether the template has it: cabecera true, pie false.
		Map<?,?> analysis = api.analyzeTemplatePage("pmTestPageB","pmtest.html");
		assertEquals(Boolean.TRUE,analysis.get("cabecera"));
		assertEquals(Boolean.FALSE,analysis.get("pie"));
		// Analysing against the template oid home yields the same map as against pmtest.html.
		assertEquals(analysis,api.analyzeTemplatePage("pmTestPageB","home"));
	}

	@Test
	public void aScheduledPublicationRunsAndLabelChangesAreGroupedByPage() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = _page("pmTestPageD",null);
		page.setLabels(Collections.singletonList(new R01MStructureCatalog("pmTestEje","pmTestLabel",null)));
		api.savePortalPage(page);
		R01MPortalPublicationRequested request = new R01MPortalPublicationRequested();
		request.setRepositoryOid("internet");
		// A scheduled publication does not publish at once. The request is listed as running under
		// its oid, and the page is not yet published in internet.
		request.setOperationType(R01MBasePublicationRequested.PUBLICACION_PROGRAMADA);
		page.setRequestedPublications(Collections.singletonMap(request.getOid(),request));
		api.publishPortalPage(page);
		assertEquals(R01MBasePublicationTarget.STATE_PUBLISH_RUNNING,api.loadRunningPublications().get(request.getOid()).getState());
		assertFalse(api.isPagePublished("pmTestPageD","internet"));

		R01MChangesLabelOperation op = new R01MChangesLabelOperation();
		op.setLabelOid("pmTestLabel");
		R01MChangesLabelsPacket packet = new R01MChangesLabelsPacket();
		packet.setOperations(Collections.singletonList(op));
		// Operations are grouped under the oids of pages carrying the operation's label.
		// pmTestPageD is the only page labelled pmTestLabel, so there is one group holding the one
		// operation.
		Map<?,?> groups = api.getOperationsGroupByPages(packet);
		assertEquals(Collections.singletonList(op),groups.get("pmTestPageD"));
		assertEquals(1,groups.size());
	}

	@Test
	public void aRefusedPageSaveLeavesTheStoredPageAsItWas() throws Exception {
		R01MPortalManagerAPI api = _api();
		R01MPage page = api.loadPortalPage("portal1page1");
		// muylargo99 has 10 characters, more than the 8 allowed. The save is refused, and the
		// stored page still has inicio, so a refused save writes nothing.
		page.setInternalName("muylargo99");
		try {
			api.savePortalPage(page);
			fail();
		} catch (R01MPortalModelObjectsValidatorException ex) {
			// 0 < tamaño <= 8
		}
		assertEquals("inicio",api.loadPortalPage("portal1page1").getInternalName());
	}

	@Test(expected = R01MSecurityException.class)
	public void aUserWithoutAccessToThePortalIsRejected() throws Exception {
		R01MPortal otherPortal = new R01MPortal();
		otherPortal.setOid("portal2");
		R01MUserContext userCtx = new R01MUserContext();
		userCtx.setUserName("pmTestUser");
		// The context lists only portal2 among its portals, so any call through a model API for
		// portal1 is expected to throw R01MSecurityException.
		userCtx.setUserPortals(Collections.singletonMap("portal2",otherPortal));
		R01MClientFactory.getPortalModelAPI(userCtx,"portal1").loadPortalPage("portal1page1");
	}
}
