/*
 * Checks how content, data-file and portal-page URLs are built from the URL patterns and from
 * friendly URL aliases. The first test fills the URLs of an unsaved content in place and calls the
 * static builders directly. The second saves a content and a portal page, then watches the
 * page-plus-document view URL change as base aliases are added to the document and the page and
 * later removed. Each URL without a document alias is parsed back with R01MPortalURL to confirm it
 * still names the content, language and document.
 */
package com.solmevo.r01m.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/**
 * URLs of contents, data files and portal pages from the server and template URL patterns, and friendly URL aliases
 */
public class R01MURLHelpperTest {

	@Test
	public void contentAndPortalURLs() throws Exception {
		R01MContentLocation loc = new R01MContentLocation("server1","repository1","area1","workarea1");
		R01MContentTypologyInfo typo = new R01MContentTypologyInfo("euskadi","informacion","noticia");
		R01MContent content = new R01MContent();
		content.setName("url_test");
		content.setStoreLocation(loc);
		content.setTypo(typo);
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("es_url");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setTemplateOid("plantillaNoticia");
		dataFile.setInitialPage(1);
		doc.addDataFile(dataFile);
		R01MDocumentPublicationTarget published = new R01MDocumentPublicationTarget();
		published.setOid("internet");
		published.setState(1);
		doc.setPublicationInfo(Collections.singletonList(published));
		content.addDocument(doc);
		// reCalculateContentURLs writes the edit, preview and generate URLs into the data file and
		// the URL into the publication target, so the assertions read them from those objects.
		R01MURLHelpper.reCalculateContentURLs(content);
		// The edit and generate URLs take their jsp name from the type noticia and carry the data
		// file's oid as a query parameter.
		assertEquals("/edit/noticia.jsp?dataFile=" + dataFile.getOid(),dataFile.getEditUrl());
		// The preview path is work area, content name, then language and internal name joined by
		// an underscore: es plus es_url gives es_es_url.
		assertEquals("/preview/workarea1/url_test/es_es_url/index.html",dataFile.getPreviewUrl());
		assertEquals("/generate/noticia.jsp?dataFile=" + dataFile.getOid(),dataFile.getGenerateUrl());
		// a template the type lacks comes back as an error text
		assertTrue(R01MURLHelpper.getDataFileGenerateURL(null,typo,loc,"c1","x","x",null,"es","x",null,null,null,"nada").startsWith("[error]:["));
		// The published target's URL is relative, with no leading slash, and sits under contenidos
		// and the type.
		assertEquals("contenidos/noticia/url_test/es_es_url/index.html",published.getUrl());
		assertEquals("/r01hContentEdit.jsp?oid=c1",R01MURLHelpper.getContentEditionURL(null,typo,loc,"c1","url_test","url_test"));
		// The page view URL joins portal code and page name with a hyphen, then adds the language
		// and a closing slash.
		assertEquals("/web01-home/es/",R01MURLHelpper.getPortalPageViewURL(null,null,"web01","p1","home","es",null,null));
		// Alias parsing lower-cases the text, turns ñ into n, drops de and the parentheses, turns
		// spaces into hyphens, keeps the slash and adds a trailing one.
		assertEquals("ano-nuevo-bilbao/fiestas-2024/",R01MURLHelpper.parseUrlAlias("Año Nuevo de Bilbao/Fiestas (2024)"));
	}

	@Test
	public void pageAndDataFileViewUrlUsesThePageNameAndTheAliases() throws Exception {
		R01MUserContext ctx = R01MAuthManager.createMasterSystemUserContext();
		R01MContent content = new R01MContent();
		content.setName("page_view");
		content.setChargePerson("tester");
		content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		R01MDocument doc = new R01MDocument();
		doc.setLanguage("es");
		doc.setInternalName("pv");
		doc.setName("Vista");
		R01MDataFile dataFile = new R01MDataFile();
		dataFile.setName("datos");
		dataFile.setTemplateOid("plantillaNoticia");
		dataFile.setInitialPage(1);
		doc.addDataFile(dataFile);
		content.addDocument(doc);
		// Saving gives the document the oid that the view URL is looked up by.
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		// Without aliases the URL is the path of portal1page1, whose page name is inicio, followed
		// by the document's content path.
		String url = R01MURLHelpper.getPortalPageAndDatafileViewUrl("portal1","portal1page1",doc.getOid());
		assertEquals("/portal1-inicio/es/contenidos/noticia/page_view/es_pv/index.html",url);
		_assertContentUrl(url);

		// The base alias on the document takes effect only after saving; the URL then starts with
		// its slug muelle-pasaia, drops the content path and has no trailing slash.
		doc.setUrlAliases(new ArrayList<R01MURLAlias>(Collections.singletonList(_baseAlias("muelle pasaia","/r01hContentView/pv"))));
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		assertEquals("muelle-pasaia/portal1-inicio/es",R01MURLHelpper.getPortalPageAndDatafileViewUrl("portal1","portal1page1",doc.getOid()));

		R01MPage page = new R01MPage();
		page.setOid("urlHelpperPage");
		page.setPortalOid("portal1");
		page.setInternalName("vista");
		page.setName("Vista");
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		// The page's base alias vista stands in for its page path in the view URLs below.
		page.setUrlAliases(new ArrayList<R01MURLAlias>(Collections.singletonList(_baseAlias("vista","/portal1-vista/es/"))));
		R01MClientFactory.getPortalModelAPI(ctx,"portal1").savePortalPage(page);
		// With aliases on both page and document, the URL is the page alias, then -, then the
		// document alias slug, ending in a slash, which differs in order and form from the
		// document-only case.
		assertEquals("vista/-/muelle-pasaia/",R01MURLHelpper.getPortalPageAndDatafileViewUrl("portal1","urlHelpperPage",doc.getOid()));

		// Clearing the document's aliases and saving brings the content path back, now after the
		// page alias.
		doc.setUrlAliases(new ArrayList<R01MURLAlias>());
		R01MClientFactory.getContentModelAPI(ctx).saveContent(content);
		url = R01MURLHelpper.getPortalPageAndDatafileViewUrl("portal1","urlHelpperPage",doc.getOid());
		assertEquals("vista/contenidos/noticia/page_view/es_pv/index.html",url);
		_assertContentUrl(url);
	}
	/** The project's URL parser reads the content and document of the view URL */
	private static void _assertContentUrl(final String url) {
		// The parsed URL must be typed as a content URL and yield the content name, document
		// language and internal name as separate parts.
		R01MPortalURL parsed = new R01MPortalURL(url);
		assertEquals(R01MPortalURL.URL_TYPE_CONTENT,parsed.getURLType());
		assertEquals("page_view",parsed.getURLPart(R01MPortalURL.CONTENT_NAME));
		assertEquals("es",parsed.getURLPart(R01MPortalURL.DOCUMENT_LANG));
		assertEquals("pv",parsed.getURLPart(R01MPortalURL.DOCUMENT_INTERNAL_NAME));
	}
	/**
	 * Builds an alias for es and marks it as a base alias, the kind these tests give to both
	 * documents and pages.
	 */
	private static R01MURLAlias _baseAlias(final String alias,final String url) {
		R01MURLAlias urlAlias = new R01MURLAlias(alias,url,null,"es");
		urlAlias.setBaseAlias(true);
		return urlAlias;
	}
}
