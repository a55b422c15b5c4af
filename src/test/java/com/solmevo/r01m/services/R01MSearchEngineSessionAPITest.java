/*
 * Saves contents through the content model API with the master system user, then searches them
 * with sessions of the search engine session API. The tests check paging, the navigation bar, the
 * page-size cap, paging of the engine's own queries and the HTML of composed contents. Each
 * content has one es and one eu document, so a session in one language counts five results for
 * five contents while the engine's query counts ten. Each test uses its own zq-prefixed full-text
 * word.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MSearchIllegalPaginationException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchQueryHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Search sessions in code over contents saved through R01MContentModelAPI (search-engine stand-in).
 */
public class R01MSearchEngineSessionAPITest {

	/** Saves a content of the seed's work area and typology, with a document "<name> es" and one "<name> eu" */
	static R01MContent saved(final String name,final List<R01MStructureCatalog> labels) throws Exception {
		R01MContent c = new R01MContent();
		c.setName(name);
		c.setChargePerson("tester");
		c.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
		// Every content gets the typology euskadi/informacion/noticia, which the
		// r01srItemTypo_informacion class in the composed HTML test reflects.
		c.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
		c.setLabels(labels);
		for (String lang : new String[] {"es","eu"}) {
			R01MDocument d = new R01MDocument();
			d.setLanguage(lang);
			d.setName(name + " " + lang);
			// The internal name shows up in the preview link checked below as
			// es_noticia/es_noticia.html.
			d.setInternalName("noticia");
			c.addDocument(d);
		}
		// The content is returned after saving; callers read its documents' oids and creation
		// dates from it.
		R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).saveContent(c);
		return c;
	}
	/** Saves the contents <word>_1..<word>_n, the first three with the labels, and gives a query for <word> in pages of two */
	public static R01MQueryObject savedContents(final String word,final int n,final List<R01MStructureCatalog> labels) throws Exception {
		// Only contents 1 to 3 get the labels, e.g. with n=5 the labels go on _1, _2 and _3 and
		// the rest get null.
		for (int i=1; i <= n; i++) saved(word + "_" + i,i <= 3 ? labels : null);
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText(word);
		// The page size is given as a string property; two per page turns five results into three
		// pages of 2, 2 and 1.
		qry.setPresentationProperty("r01PageSize","2");
		// Descending name order puts zqsesion_5 first and zqsesion_1 alone on the last page.
		qry.addOrderByMetaData("contentName",null,"desc");
		return qry;
	}
	private static List<String> _navBar(final R01MSearchSourceResults results) {
		List<String> out = new ArrayList<String>();
		for (Object item : results.getNavBar().getItems()) {
			R01MSearchNavBar.R01MSearchNavBarItem navItem = (R01MSearchNavBar.R01MSearchNavBarItem)item;
			// Each item becomes its type followed by its target page, e.g. "pageX2", so a whole
			// bar compares as one string.
			out.add(navItem.getItemType() + navItem.getTargetPageNumber());
		}
		return out;
	}

	@Test
	public void sessionPagesThroughTheResults() throws Exception {
		R01MSearchSession session = new R01MSearchEngineSessionAPI().createSession("es",savedContents("zqsesion",5,null));

		// the documents in the session language, by name descending, two a page
		assertEquals(5,session.getAllSourcesSearchResultItemsCount());
		R01MSearchResultItem[] page1 = session.getAllSourcesSearchResultItems();
		assertEquals(2,page1.length);
		// The first item is the highest-named content.
		assertEquals("zqsesion_5",page1[0].getContentName());
		// Only documents in the session language es are returned.
		assertEquals("es",page1[1].getDocumentLanguage());
		String src = session.getSearchSourcesOids()[0];

		R01MSearchSourceResults page2 = session.goToNextPage(src);
		assertEquals("zqsesion_3",page2.getResults()[0].getContentName());
		// Item numbers count across pages from 1, so page two starts at item 3.
		assertEquals(3,page2.getResults()[0].getItemNumber());
		// On page 2 of 3, first and previous target page 1, and there is one pageX item per page.
		// Next and last target page 3.
		assertEquals("[firstPage1, prevPage1, pageX1, pageX2, pageX3, nextPage3, lastPage3]",_navBar(page2).toString());

		R01MSearchSourceResults page3 = session.goToLastPage(src);
		assertEquals(1,page3.getResults().length);
		assertEquals("zqsesion_1",page3.getResults()[0].getContentName());
		assertEquals(3,page3.getNavBar().getCurrentPage());
		// On the last page the next and last items are gone, and previous targets page 2.
		assertEquals("[firstPage1, prevPage2, pageX1, pageX2, pageX3]",_navBar(page3).toString());
		try {
			session.goToPage(src,4);
			fail("no hay pagina 4");
		} catch (R01MSearchIllegalPaginationException pgEx) {
			// The message must state the page count after its start.
			assertTrue(pgEx.getMessage().indexOf("Solo hay 3 paginas") > 0);
		}
	}
	@Test
	public void aQueryCutToTheMaximumPageSizeServesASecondSession() throws Exception {
		R01MQueryObject qry = savedContents("zqmaxsize",1,null);
		// 5000 is above the cap; creating the session rewrites this property in the query object
		// itself to "1000". The same cut query must then open a second session.
		qry.setPresentationProperty("r01PageSize","5000");
		new R01MSearchEngineSessionAPI().createSession("es",qry);
		assertEquals("1000",qry.getPresentationProperty("r01PageSize"));
		assertEquals(1,new R01MSearchEngineSessionAPI().createSession("es",qry).getAllSourcesSearchResultItemsCount());
	}
	@Test
	public void aDateQueryPagesOnAfterItsSummaryIsDrawn() throws Exception {
		R01MContent first = saved("zqdatesummary_1",null);
		saved("zqdatesummary_2",null);
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText("zqdatesummary");
		// The filter is the creation day of the first content's eu document, formatted dd/MM/yyyy
		// with EQ. Both contents match it, as the count of 2 checks.
		qry.addMetaData("documentCreateDate","EQ",DateUtils.getDateFormated(first.getDocumentsByLanguage("eu").get(0).getCreateDate(),"dd/MM/yyyy"));
		// One result per page, so two pages.
		qry.setPresentationProperty("r01PageSize","1");
		R01MSearchSession session = new R01MSearchEngineSessionAPI().createSession("eu",qry);
		assertEquals(2,session.getAllSourcesSearchResultItemsCount());
		// as the web request processor does on every page: the summary of the session's query
		new R01MDefSearchQueryHtmlFormatter().doFormatQuery("eu",new R01MSearchQueryFormatterPreferences(),session.getEffectiveQuery(),false);
		// The summary of the effective query is drawn before paging on, and page two must still
		// hold its one result.
		assertEquals(1,session.goToNextPage(session.getSearchSourcesOids()[0]).getResults().length);
	}
	@Test
	public void autonomyQueryIsPagedFromItsOwnResults() throws Exception {
		R01MSearchSession session = new R01MSearchEngineSessionAPI().createSession("es",savedContents("zqautonomy",5,null));
		// the engine's query finds the documents in both languages: ten, where the session has five
		R01MSearchResultItem[] all = session.getSearchResultsFromAutonomyQuery("contents","intranet","zqautonomy",null,2,-1).getResults();
		// The engine's query counts both languages, 5 contents × 2 documents = 10, and is paged by
		// the 2 passed here.
		assertEquals(10,all.length);
		// Each call steps two items over that list: first items 2–3, then items 4–5 (zero-based),
		// regardless of the session's own paging.
		assertEquals(Arrays.asList(all[2],all[3]),Arrays.asList(session.goToNextPageFromAutonomyQuery("contents").getResults()));
		assertEquals(Arrays.asList(all[4],all[5]),Arrays.asList(session.goToNextPageFromAutonomyQuery("contents").getResults()));
	}
	@Test
	public void autonomyQueryIsPagedWithItsOwnPageSize() throws Exception {
		// the session pages two by two; the engine's query three by three
		R01MSearchSession session = new R01MSearchEngineSessionAPI().createSession("es",savedContents("zqautopaged",5,null));
		R01MSearchResultItem[] all = session.getSearchResultsFromAutonomyQuery("contents","intranet","zqautopaged",null,3,-1).getResults();
		R01MSearchSourceResults page2 = session.goToNextPageFromAutonomyQuery("contents");
		// With the engine's page size of 3, page two is items 3–5 (zero-based), not the session's
		// two per page.
		assertEquals(Arrays.asList(all[3],all[4],all[5]),Arrays.asList(page2.getResults()));
		// The navigation bar reports page 2 of the engine's paging.
		assertEquals(2,page2.getNavBar().getCurrentPage());
	}
	@Test
	public void composedContentsAreFormattedByDocument() throws Exception {
		// the documents in the session language
		String es1 = saved("zqcomposed_1",null).getDocumentsByLanguage("es").get(0).getOid();
		String es2 = saved("zqcomposed_2",null).getDocumentsByLanguage("es").get(0).getOid();
		// The result map is keyed by the es document oids passed in: two oids give two entries.
		Map html = new R01MSearchEngineSessionAPI().searchComposedContentsHTML(new String[] {es1,es2},"es");
		assertEquals(2,html.size());
		// The HTML itself is the failure message. The link is built from content name, language
		// and internal name, and its text is the document name.
		assertTrue(html.get(es2).toString(),html.get(es2).toString()
					.indexOf("<a href=\"/r01-iwprev/es/contenidos/zqcomposed_2/es_noticia/es_noticia.html\" target=\"_blank\">zqcomposed_2 es</a>") > 0);
		// the item's class attribute is closed although the list gives no typology info
		assertTrue(html.get(es2).toString(),html.get(es2).toString().indexOf("<div class=\"r01srItemDocDetail1 r01srItemTypo_informacion\">") > 0);
	}
}
