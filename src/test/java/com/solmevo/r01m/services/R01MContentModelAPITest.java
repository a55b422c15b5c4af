/*
 * Covers the content model API against contents stored in workarea1: saving, loading, deleting,
 * copying, moving, cluster changes, translation, the revision workflow, publication, aliases,
 * cataloguing, linked resources and galleries, data file generation, indexing, history, business
 * errors, notices and user activity. The static helpers build a content with one Spanish and one
 * Basque document, optionally give each a data file, save it as the master system user, and read a
 * document or data file oid back; R01MContentDataAPITest reuses them. Each test uses its own
 * content name, so saved contents do not collide. The last test checks which user contexts are
 * refused.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistory;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistoryFilter;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.objects.notice.R01MNotice;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.objects.resources.R01MGallery;
import com.solmevo.r01m.objects.resources.R01MGalleryResource;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.utils.R01MURLHelpper;

/**
 * Jobs of R01MContentModelAPI (and the user activity and publisher APIs) through the content server stand-in.
 */
public class R01MContentModelAPITest {

	/**
	 * The location where every helper-built content is stored; tests also pass it wherever a
	 * location of the seed configuration is needed.
	 */
	static final R01MContentLocation LOC = new R01MContentLocation("server1","repository1","area1","workarea1");

	/** A content of the seed's work area and typology with a document in Spanish and one in Basque */
	static R01MContent newContent(final String name) {
		// The oid exists before saving, since tests check existence with it before calling
		// saveContent.
		R01MContent c = new R01MContent();
		c.setName(name);
		c.setChargePerson("tester");
		c.setStoreLocation(LOC);
		c.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		for (String lang : new String[] {"es","eu"}) {
			R01MDocument d = new R01MDocument();
			d.setLanguage(lang);
			d.setName("Noticia " + lang);
			// Both documents share the internal name "noticia", which together with the language
			// gives the es_noticia folders seen in paths and URLs.
			d.setInternalName("noticia");
			c.addDocument(d);
		}
		return c;
	}
	/** The content with a data file in each document */
	static R01MContent withDataFiles(final R01MContent c) {
		// Adds one data file per document, all with the same name and template, so dataFileOid
		// finds exactly one.
		for (R01MDocument d : c.getDocuments().values()) {
			R01MDataFile df = new R01MDataFile();
			df.setName("datos");
			df.setTemplateOid("plantillaNoticia");
			d.addDataFile(df);
		}
		return c;
	}
	static R01MUserContext master() throws R01MSecurityException {
		// Most tests run as this master context, which passes every permission check used here.
		return R01MAuthManager.createMasterSystemUserContext();
	}
	/** A user with the given role in the seed's work area (no work area when null) */
	static R01MUserContext user(final String role) {
		R01MUserContext ctx = new R01MUserContext();
		ctx.setUserName("user" + role);
		ctx.setUserProfile("PF-USER");
		Map<String,String> was = new HashMap<String,String>();
		// With a null role the map stays empty, so the user has no rights in any work area.
		if (role != null) was.put("workarea1",role);
		ctx.setUserWorkAreas(was);
		return ctx;
	}
	static R01MContent saved(final String name) throws Exception {
		R01MContent c = newContent(name);
		// The content object passed in is the one saved, and callers go on to read its oids and
		// time stamps.
		R01MClientFactory.getContentModelAPI(master()).saveContent(c);
		return c;
	}
	static R01MDocument doc(final R01MContent c,final String lang) {
		// Takes the first document of the language; newContent makes exactly one per language.
		return c.getDocumentsByLanguage(lang).get(0);
	}
	static String dataFileOid(final R01MDocument d) {
		// Returns the first key of the data file map, which is meaningful only when the document
		// has a single data file; with none, next throws NoSuchElementException.
		return d.getDataFiles().keySet().iterator().next();
	}

	@Test
	public void testCreateSaveLoadDelete() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = withDataFiles(newContent("job1_cont"));
		// Nothing is stored yet, so the check is false before saving.
		assertFalse(api.checkContentExistence(c.getOid()));
		api.saveContent(c);
		assertTrue(api.checkContentExistence(c.getOid()));
		assertTrue(api.checkDocumentExistence(doc(c,"eu").getOid()));
		assertTrue(api.checkDataFileExistence(dataFileOid(doc(c,"es"))));

		R01MContent loaded = api.loadContent(c.getOid());
		assertEquals(2,loaded.getDocuments().size());
		// The saved object carries the same last update time stamp as the stored copy, which the
		// save of an outdated copy later depends on.
		assertEquals(c.getLastUpdateTS(),loaded.getLastUpdateTS());
		assertEquals("Noticia eu",api.loadDocument(doc(c,"eu").getOid()).getName());
		assertEquals("workarea1",api.loadContentLocation(c.getOid()).getWorkAreaOid());
		assertEquals("noticia",api.loadContentTypology(c.getOid()).getTypeOid());

		// Deleting the content also removes its documents and data files, as the three checks
		// below show.
		api.deleteContent(c.getOid());
		assertFalse(api.checkContentExistence(c.getOid()));
		assertFalse(api.checkDocumentExistence(doc(c,"eu").getOid()));
		assertFalse(api.checkDataFileExistence(dataFileOid(doc(c,"es"))));
	}

	@Test
	public void testCopyMoveRetypeTranslate() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = saved("job2_cont");
		// The copy gets a new oid and the given name in the same location, and it keeps both
		// documents.
		String copyOid = api.copyContent(c.getOid(),LOC,"job2_copy");
		assertEquals("job2_copy",api.loadContent(copyOid).getName());
		assertEquals(2,api.loadContent(copyOid).getDocuments().size());

		// Arguments in order: area, target work area, a flag, a number, null, repository and
		// server.
		api.moveContentToAnotherArea(copyOid,"area1","workarea2",false,0,null,"repository1","server1");
		assertEquals("workarea2",api.loadContent(copyOid).getStoreLocation().getWorkAreaOid());
		// the seed's second work area keeps it, for its editor too; a work area the storage lacks is refused
		R01MContentModelAPI editor = R01MClientFactory.getContentModelAPI(R01MClientFactory.getSecurityManagerAPI().createAppUserContext("r01xt"));
		// Loading and saving again as this editor must leave the content in workarea2.
		editor.saveContent(editor.loadContent(copyOid));
		assertEquals("workarea2",editor.loadContentLocation(copyOid).getWorkAreaOid());
		try {
			// workarea9 does not exist in the storage, so the change is refused with a content
			// model exception.
			api.changeContentLocation(copyOid,new R01MContentLocation("server1","repository1","area1","workarea9"));
			fail("workarea desconocida");
		} catch (R01MContentModelException cmEx) { /* ok */ }

		// the work area's typology configuration allows the cluster portales for the type, not another one
		api.changeContentCluster(c.getOid(),"portales");
		// The new cluster shows in the loaded typology.
		assertEquals("portales",api.loadContentTypology(c.getOid()).getClusterOid());
		api.saveContent(api.loadContent(c.getOid()));		// the typology it takes is configured
		try {
			api.changeContentCluster(c.getOid(),"otro");
			fail("cluster no permitido");
		} catch (R01MContentModelObjectsValidatorException valEx) { /* ok */ }
		// Restores the original cluster.
		api.changeContentCluster(c.getOid(),"euskadi");

		// translation to the configured languages only; the translation can be saved
		R01MContent one = newContent("job2_one");
		// Documents are keyed by oid, so removing the Basque oid leaves only the Spanish document.
		one.getDocuments().remove(doc(one,"eu").getOid());
		api.saveContent(one);
		String esOid = doc(one,"es").getOid();
		// Only configured languages the content lacks are offered; es is present, so only eu
		// remains.
		assertEquals(Collections.singleton("eu"),api.getAvailableLanguagesToTranslateDocument(esOid).keySet());
		// The call returns the new document in the target language.
		assertEquals("eu",api.translateDocument(one.getOid(),esOid,"eu",false).getLanguage());
		api.saveContent(api.loadContent(one.getOid()));
		try {
			// The content now has eu, so a second translation to it is a duplicate.
			api.translateDocument(one.getOid(),esOid,"eu",false);
			fail("ya esta traducido");
		} catch (R01MDuplicateDocumentException dupEx) { /* ok */ }
		try {
			// en is not a configured language, so it is refused.
			api.translateDocument(one.getOid(),esOid,"en",false);
			fail("idioma no configurado");
		} catch (R01MContentModelException cmEx) { /* ok */ }
	}

	@Test
	public void aStaleSaveFailsAndAMovedContentIsFoundInItsNewPlace() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = saved("job2_stale");
		// A second copy loaded before the change below, so its time stamps end up older than the
		// stored ones.
		R01MContent stale = api.loadContent(c.getOid());
		c.setChargePerson("otro");
		api.saveContent(c);
		stale.setChargePerson("tercero");
		try {
			// Saving an object whose time stamps no longer match is refused, and the stored charge
			// person stays as it was.
			api.saveContent(stale);
			fail("otro usuario lo ha cambiado");
		} catch (R01MContentModelException cmEx) { /* ok */ }
		assertEquals("otro",api.loadContent(c.getOid()).getChargePerson());
		api.saveContent(stale);		// it now has the stored time stamps
		assertEquals("tercero",api.loadContent(c.getOid()).getChargePerson());

		assertEquals("workarea1",api.loadContentLocation(c.getOid()).getWorkAreaOid());
		// The move changes the work area returned by loadContentLocation at once.
		api.moveContentToAnotherArea(c.getOid(),"area1","workarea2",false,0,null,"repository1","server1");
		assertEquals("workarea2",api.loadContentLocation(c.getOid()).getWorkAreaOid());
	}

	@Test
	public void testDocumentWorkflow() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = saved("job3_cont");
		String docOid = doc(c,"es").getOid();
		// the states of the model: one revision pending (-1), back to writing when rejected; each can be saved
		assertEquals(-1,api.requestDocumentRevision(c.getOid(),docOid).getState().intValue());
		api.saveContent(api.loadContent(c.getOid()));
		// A rejection with a reason returns the document to writing, from which a new revision can
		// be requested.
		assertEquals(R01MDocumentRevisionState.REDACCION,api.rejectDocument(c.getOid(),docOid,"falta la fecha").getState().intValue());
		api.requestDocumentRevision(c.getOid(),docOid);
		// Approval follows a pending revision, and the stored document then carries the approved
		// state.
		assertEquals(R01MDocumentRevisionState.APROBADO,api.aproveDocument(c.getOid(),docOid).getState().intValue());
		assertEquals(R01MDocumentRevisionState.APROBADO,api.loadDocument(docOid).getRevisionState().getState().intValue());
		// Editing an approved document puts it back into writing.
		assertEquals(R01MDocumentRevisionState.REDACCION,api.editDocument(c.getOid(),docOid,"cambios").getState().intValue());
		try {
			// Without a pending revision, approval is refused.
			api.aproveDocument(c.getOid(),docOid);
			fail("solo se aprueba un documento revisado");
		} catch (R01MContentModelException cmEx) { /* ok */ }
	}

	@Test
	public void testPublicationAndAliases() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = withDataFiles(newContent("job4_cont"));
		R01MDocument es = doc(c,"es");
		// The data file gets initial page 1 before the first save.
		es.getDataFile(dataFileOid(es)).setInitialPage(1);
		// The alias list is a mutable ArrayList holding one alias for www in es.
		es.setUrlAliases(new java.util.ArrayList<R01MURLAlias>(Collections.singletonList(new R01MURLAlias("job4/noticia/","/r01hContentView/job4","www","es"))));
		api.saveContent(c);
		// The document goes through revision and approval before it is published.
		api.requestDocumentRevision(c.getOid(),es.getOid());
		api.aproveDocument(c.getOid(),es.getOid());

		// Action 0 publishes to the internet repository.
		api.publishDocuments(Arrays.asList(es.getOid()),0,null,"internet");
		assertTrue(api.isDocumentPublished("internet",es.getOid()));
		assertEquals(Arrays.asList("internet"),api.getDocumentRepositoriesPublished(es.getOid()));
		try {
			// A content with published documents can't be deleted.
			api.deleteContent(c.getOid());
			fail("tiene documentos publicados");
		} catch (R01MDeleteContentException delEx) { /* ok */ }
		// Action 2 withdraws the publication, as the check below shows.
		api.publishDocuments(Arrays.asList(es.getOid()),2,null,"internet");
		assertFalse(api.isDocumentPublished("internet",es.getOid()));
		// without a repository: the default logical publication, which the publisher configuration holds
		api.publishDocuments(Arrays.asList(es.getOid()),0,null);
		assertEquals(Arrays.asList(R01MPublish.DEFAULT_LOGICAL_PUBLICATION),api.getDocumentRepositoriesPublished(es.getOid()));
		// The view URL follows contenidos/<type>/<content name>/<language>_<internal
		// name>/index.html, here noticia, job4_cont and es_noticia.
		assertEquals("contenidos/noticia/job4_cont/es_noticia/index.html",R01MURLHelpper.getDefaultGeneratedDataFileViewURL(es.getOid()));

		assertTrue(api.checkAliasExistence("job4/noticia/"));
		assertEquals(1,api.loadDocumentAliasesInState(es.getOid(),R01MURLAlias.SAVED_IN_DB).size());
		// Moves the document's aliases from SAVED_IN_DB to FILE_STRUCTURE_CREATED, so the single
		// alias now counts only under the new state.
		api.updateDocumentAliasesState(es.getOid(),R01MURLAlias.SAVED_IN_DB,R01MURLAlias.FILE_STRUCTURE_CREATED);
		assertEquals(0,api.loadDocumentAliasesInState(es.getOid(),R01MURLAlias.SAVED_IN_DB).size());
		assertEquals(1,api.loadDocumentAliasesInState(es.getOid(),R01MURLAlias.FILE_STRUCTURE_CREATED).size());

		R01MPublisherAPI pubApi = R01MClientFactory.getPublisherAPI();
		// The publication object keeps the logical publication passed in, internet.
		R01MPublish pub = pubApi.obtainPublicationInfoObject("tester",c.getOid(),0,"*.html",Arrays.asList("/job4_cont"),null,"internet",0,new Date());
		assertEquals("internet",pub.getLogicalPublicationOid());
		pubApi.removeDeployment(pub);
		try {
			// A deployment that was already removed can't be removed again; the second call raises
			// a publisher exception.
			pubApi.removeDeployment(pub);
			fail("ya no existe");
		} catch (com.solmevo.r01m.exceptions.R01MPublisherException pubEx) { /* ok */ }
	}

	@Test
	public void testCatalogue() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = saved("job5_cont");
		// Each label is given as structure, label and a third value; there are two structures with
		// one label each.
		api.changeContentCatalog(master(),c.getOid(),Arrays.asList(new R01MStructureCatalog("str1","lbl1","1"),new R01MStructureCatalog("str2","lbl2","2")));
		assertEquals(2,api.loadContentStructureLabels(c.getOid()).size());
		// Filtering by structure str1 leaves its single label.
		List<R01MStructureCatalog> str1 = api.loadContentStructureLabels(c.getOid(),"str1");
		assertEquals("lbl1",str1.get(0).getOid());
		assertEquals(1,str1.size());
		// Default labels come from the location and typology, not from labels the content holds.
		R01MStructureCatalog byDefault = api.getDefaultLabels(LOC,c.getTypo()).get(0);		// of the work area's configuration
		assertEquals("r01strtemas/r01lbleconomia",byDefault.getStructureOid() + "/" + byDefault.getOid());

		R01MGeoPick pick = new R01MGeoPick();
		// A new pick with nothing set keeps its oid through save and load.
		api.saveContentGeoLabels(c.getOid(),new R01MGeoPicks(Arrays.asList(pick)));
		assertEquals(pick.getOid(),api.loadContentGeoLabels(c.getOid()).getGeopicks().get(0).getOid());
	}

	@Test
	public void testLinkedResourcesGalleryAndContainers() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = saved("job6_cont");
		String docOid = doc(c,"es").getOid();
		R01MLinkedResourcesGroup group = new R01MLinkedResourcesGroup();
		// addLinkToContent returns the key of the new resource in the group's map, and that key is
		// used to set its relation id.
		group.getResources().get(group.addLinkToContent(c.getOid(),doc(c,"eu").getOid())).setRelationId("relacionado");
		api.setDocumentLinkedResources(c.getOid(),docOid,"internet",group,false);
		assertEquals(1,api.getDocumentLinkedResources(docOid).getResources().size());

		R01MGallery gallery = new R01MGallery("fotos");
		// the resources go in presentation order; one added afterwards can be found and replaced
		Map<String,R01MGalleryResource> resources = new HashMap<String,R01MGalleryResource>();
		// Resources go into a HashMap in reverse order, so any order the gallery shows must come
		// from its own handling, not from this map.
		for (int i = 2; i >= 1; i--) {
			resources.put("foto" + i,new R01MGalleryResource());
			resources.get("foto" + i).setPresentationOrder(i);
		}
		gallery.setResources(resources);
		R01MGalleryResource added = new R01MGalleryResource();
		gallery.getResources().put("foto0",added);
		// Putting the same key twice leaves a single entry.
		gallery.getResources().put("foto0",added);
		// After setResources the keys follow presentation order, 1 then 2, and foto0, added later
		// with no order, comes last.
		assertEquals(Arrays.asList("foto1","foto2","foto0"),new ArrayList<Object>(gallery.getResources().keySet()));
		assertEquals(added,gallery.getResources().get("foto0"));
		api.setDocumentGalleryResources(c.getOid(),docOid,"internet",gallery);
		assertTrue(api.getDocumentGalleryResources(docOid).getGalleries().containsKey("fotos"));

		assertNotNull(api.getContainersConfig(LOC,c.getTypo()));
	}

	@Test
	public void testGenerateDataFile() throws Exception {
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(master());
		R01MContent c = withDataFiles(newContent("job7_cont"));
		api.saveContent(c);
		R01MDocument es = doc(c,"es");
		String dfOid = dataFileOid(es);
		R01MContentDataAPI data = R01MClientFactory.getContentDataAPI(master(),c.getOid());
		// Data is uploaded only for the Spanish data file.
		data.uploadDataFile(es.getOid(),dfOid,new ByteArrayInputStream("<noticia>uno</noticia>".getBytes()));
		// Uploading data leaves the generation state at its default.
		assertEquals(R01MDataFile.STATE_OF_GENERATION_REG_DEFAULT,api.getStateOfGeneratedDatafile(dfOid));

		// Generating with every presentation template sets the state to OK and writes <data file
		// oid>/html/<data file oid>.html among the document's attachments.
		api.generateDataFileUsingAllPresentationTemplates(c.getOid(),es.getOid(),dfOid);
		assertEquals(R01MDataFile.STATE_OF_GENERATION_REG_OK,api.getStateOfGeneratedDatafile(dfOid));
		assertTrue(data.checkAttachmentFile(es.getOid(),dfOid + "/html/" + dfOid + ".html"));

		String euDfOid = dataFileOid(doc(c,"eu"));
		// The Basque data file had no data uploaded, and generating it with the html template
		// leaves the state at error.
		api.generateDataFileUsingPresentationTemplate(c.getOid(),doc(c,"eu").getOid(),euDfOid,"html");
		assertEquals(R01MDataFile.STATE_OF_GENERATION_REG_ERROR,api.getStateOfGeneratedDatafile(euDfOid));
	}

	@Test
	public void testIndexingHistoryErrorsNoticesActivity() throws Exception {
		R01MUserContext ctx = master();
		R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(ctx);
		R01MContent c = saved("job8_cont");
		String docOid = doc(c,"es").getOid();
		// Date(0) is the epoch, and it must come back equal.
		Date start = new Date(0);
		api.setContentIndexStartDate(c.getOid(),start);
		api.setDocumentIndexersState(docOid,"solr");
		assertEquals(start,api.loadContentIndexStartDate(c.getOid()));
		assertEquals("solr",api.loadDocumentIndexersState(docOid));
		// Both documents of the content go into the indexable object.
		R01MIndexableContent idx = api.prepareContentToBeIndexed(c.getOid());
		assertEquals(2,idx.getDocuments().size());
		assertEquals(c.getOid(),api.getIndexableContent(c.getOid()).getOid());

		R01MContentHistoryFilter filter = new R01MContentHistoryFilter();
		// The filter takes the action as an Integer; the first save writes one NEWCONTENT entry.
		filter.setAction(Integer.valueOf(R01MContentHistory.ACTION_NEWCONTENT));
		assertEquals(1,api.loadContentHistory(c.getOid(),filter).size());
		filter.setAction(Integer.valueOf(R01MContentHistory.ACTION_NEWDOCUMENT));
		// The NEWDOCUMENT entry carries the content name, not a document name.
		assertEquals("job8_cont",((R01MContentHistory)api.loadContentHistory(c.getOid(),filter).get(0)).getName());
		// Without a filter every entry comes back, more than one, since the save also logged
		// documents.
		assertTrue(api.loadContentHistory(c.getOid(),null).size() > 1);

		R01MBusinessErrors errors = new R01MBusinessErrors();
		// Errors are grouped by category name.
		errors.setCategoryErrors("fechas",Arrays.asList("sin fecha"));
		api.setBusinessErrors(docOid,errors);
		assertEquals(Arrays.asList("sin fecha"),api.getBusinessErrors(docOid).loadCategoryErrors("fechas"));

		// Two notices are active in Spanish for this user.
		List<R01MNotice> active = api.getActiveNotices("es");
		assertEquals(2,active.size());
		// Marking the first one as read leaves one read and one unread.
		api.setNoticesReadByUser(active.subList(0,1));
		assertEquals(1,api.getNoticesReadByUserLazy().size());
		assertEquals(1,api.getNoticesNotReadByUser("es").size());

		R01MUserActivityAPI activity = R01MClientFactory.getUserActivityAPI(ctx);
		// The master user's last actions, limited to five, are not empty.
		assertFalse(activity.loadUserContentLastActions(5,null).isEmpty());
		// The created and modified lists, of up to 50 items each, both hold this content, which
		// was just saved as this user.
		assertTrue(activity.frequentlyCreatedUserActivity(50).contains(c.getOid()));
		assertTrue(activity.frequentlyModifyUserActivity(50).contains(c.getOid()));
	}

	@Test
	public void testErrorPaths() throws Exception {
		R01MContent c = saved("errors_cont");
		try {
			// A null context is refused.
			R01MClientFactory.getContentModelAPI(null).loadContent(c.getOid());
			fail("sin contexto");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// A user with no work area can't even read.
			R01MClientFactory.getContentModelAPI(user(null)).loadContent(c.getOid());
			fail("sin derechos en la workarea");
		} catch (R01MSecurityException secEx) { /* ok */ }
		R01MContentModelAPI visitor = R01MClientFactory.getContentModelAPI(user("IN"));
		// The visitor role IN can load the content but not delete it.
		assertEquals(c.getOid(),visitor.loadContent(c.getOid()).getOid());
		try {
			visitor.deleteContent(c.getOid());
			fail("un visitante no borra");
		} catch (R01MSecurityException secEx) { /* ok */ }
		try {
			// An unknown oid gives a content model exception, not a security one.
			R01MClientFactory.getContentModelAPI(master()).loadContent("no_existe");
			fail("no existe");
		} catch (R01MContentModelException cmEx) { /* ok */ }
	}
}
