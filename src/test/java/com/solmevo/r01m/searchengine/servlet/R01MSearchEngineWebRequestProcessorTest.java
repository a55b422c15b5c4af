/*
 * Sends a series of requests to the web request processor that share one mocked HttpSession. Its
 * attributes live in a plain map, so the search session survives between requests and can be
 * inspected. Each request is built fresh from name/value pairs, and each carries the same
 * preferences with subtotals on for the "zqWebGuide" guide. The sequence covers the first search,
 * the debug flag, pagination, following and resetting the guide, a stored query, the control
 * commands, and the errors that stop a search. The order matters, because later requests carry no
 * query and rely on the session that earlier ones left behind.
 */
package com.solmevo.r01m.searchengine.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.solmevo.r01m.exceptions.R01MSearchIllegalPaginationException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchGuideHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchQueryHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultItemsHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchedRepositoriesResumeHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MSearchEnginePersistenceAPITest;
import com.solmevo.r01m.services.R01MSearchEngineSessionAPITest;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * A search page through the web request processor: the search session is kept in the HttpSession between requests.
 */
public class R01MSearchEngineWebRequestProcessorTest {

	/**
	 * This map is the backing store of the mocked session. It outlives every request mock and lets
	 * the test check the "r01kSrchSession" attribute directly.
	 */
	private final Map<String,Object> _webSessionAttrs = new HashMap<String,Object>();
	private final HttpSession _webSession = mock(HttpSession.class);
	{
		// getAttribute, setAttribute and removeAttribute are answered from the map, so the
		// processor sees a working session store.
		when(_webSession.getAttribute(anyString())).thenAnswer(i -> _webSessionAttrs.get(i.getArgument(0)));
		doAnswer(i -> _webSessionAttrs.put(i.getArgument(0),i.getArgument(1))).when(_webSession).setAttribute(anyString(),any());
		doAnswer(i -> _webSessionAttrs.remove(i.getArgument(0))).when(_webSession).removeAttribute(anyString());
	}
	/** The page for a request with the parameters (name,value,name,value...) */
	private String _page(final String... params) throws R01MSearchWebException {
		Map<String,String> paramMap = new HashMap<String,String>();
		// The parameters are read in pairs. An odd count throws ArrayIndexOutOfBoundsException at
		// params[i+1], and a repeated name keeps its last value.
		for (int i=0; i < params.length; i+=2) paramMap.put(params[i],params[i+1]);
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getParameter(anyString())).thenAnswer(i -> paramMap.get(i.getArgument(0)));
		when(req.getParameterMap()).thenReturn(paramMap);
		// Every request returns the same session object whatever create flag it is called with.
		when(req.getSession(anyBoolean())).thenReturn(_webSession);
		// The character encoding is UTF-8 for every request.
		when(req.getCharacterEncoding()).thenReturn("UTF-8");
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
		prefs.formatterImpls.searchedRepositoriesFormatterClassName = R01MDefSearchedRepositoriesResumeHtmlFormatter.class.getName();
		prefs.formatterImpls.searchQueryFormatterClassName = R01MDefSearchQueryHtmlFormatter.class.getName();
		prefs.formatterImpls.searchGuideFormatterClassName = R01MDefSearchGuideHtmlFormatter.class.getName();
		prefs.formatterImpls.searchResultItemFormatterClassName = R01MDefSearchResultItemsHtmlFormatter.class.getName();
		// Subtotals make guide elements show counts such as "Cultura (3)".
		prefs.guideFormatterPreferences.showGuideElementsSubTotals = true;
		// The assertions expect five results over three pages and three results over two pages.
		return new R01MSearchEngineWebRequestProcessor().processSearchRequest("/buscar.jsp",req,new R01MQueryObject(),"zqWebGuide",
																			 2,true,prefs).toString();
	}

	@Test
	public void searchPageFollowsTheRequests() throws Exception {
		// five contents, the first three of them about culture; a guide over the topics
		R01MQueryObject qry = R01MSearchEngineSessionAPITest.savedContents("zqweb",5,
																		   Collections.singletonList(new R01MStructureCatalog("r01strtemas","r01lblcultura","1")));
		// The guide definition is saved under the same oid that _page passes to the processor.
		R01MClientFactory.getSearchEnginePersistenceAPI().saveGuideDef("zqWebGuide","Temas",R01MSearchEnginePersistenceAPITest.guideXML("zqWebGuide"));

		String html = _page("r01kLang","es","r01kQry",R01MSearchEngineUtils.encodeQueryObjectInURL(qry));
		// The first search leaves its search session in the web session.
		assertNotNull(_webSessionAttrs.get("r01kSrchSession"));
		assertTrue(html,html.indexOf("Se han encontrado 5 resultados") > 0);
		assertTrue(html,html.indexOf("Cultura (3)") > 0);
		assertTrue(html,html.indexOf("<li class=\"r01NavBarCurrent\">1</li>") > 0);
		assertTrue(html,html.indexOf(">zqweb_5 es</a>") > 0);
		assertTrue(html,html.indexOf("/buscar.jsp?") > 0);		// the links of the page, decorated
		// r01kDebug=true still yields the normal page, with no XML dump of the session, because
		// debug mode is off in the settings.
		html = _page("r01kLang","es","r01kQry",R01MSearchEngineUtils.encodeQueryObjectInURL(qry),"r01kDebug","true");
		assertTrue(html,html.indexOf("Se han encontrado 5 resultados") > 0);
		assertTrue(html,html.indexOf("<searchSessionResults>") < 0);	// debug mode is off unless the settings enable it

		// This request has no query parameter, so it pages through the search kept in the session,
		// here source "contents".
		html = _page("r01kPgCmd","goto","r01kSrchSrcId","contents","r01kTgtPg","3");
		assertTrue(html,html.indexOf("<li class=\"r01NavBarCurrent\">3</li>") > 0);
		try {
			// Page 9 is beyond the last page, so the processor throws an exception whose cause is
			// the pagination error, instead of showing the page again.
			_page("r01kPgCmd","goto","r01kSrchSrcId","contents","r01kTgtPg","9");	// no such page: an error, not the page shown again
			fail("no existe la página 9");
		} catch (R01MSearchWebException webEx) {
			assertTrue(webEx.getCause() instanceof R01MSearchIllegalPaginationException);
		}

		// the guide adds its label to the query: three results, two pages
		html = _page("r01kGuideCmd","follow","r01kTgtGuideEl","zqWebGuide/temas/r01lblcultura");
		assertTrue(html,html.indexOf("<span class='r01FullQueryTitle'>Temas</span><span class='r01FullQueryText'>&nbsp;Cultura</span>") > 0);
		// The page has a link to page 2 but none to page 3.
		assertTrue(html,html.indexOf(">2</a>") > 0 && html.indexOf(">3</a>") < 0);
		assertTrue(html,html.indexOf("Se han encontrado 3 resultados") > 0);
		// Resetting the guide removes the label condition, so the five results and the link to
		// page 3 come back.
		html = _page("r01kGuideCmd","reset");
		assertTrue(html,html.indexOf(">3</a>") > 0);

		// a stored query
		R01MQueryObject stored = new R01MQueryObject();
		stored.setFullText("zqweb_2");
		R01MClientFactory.getSearchEnginePersistenceAPI().saveQuery(stored);
		// The stored query is loaded by its oid, and its full text "zqweb_2" matches one content.
		html = _page("r01kStoredQry",stored.getQueryOid());
		assertTrue(html,html.indexOf("Se han encontrado 1 resultados") > 0);
		// The usageInfo command returns the control description inside a pre block.
		assertTrue(_page("r01kCtrl","usageInfo").startsWith("<pre>\r\n<r01searchCtrl>"));
		// resetSession answers with a fixed control message and removes the search session from
		// the web session.
		assertEquals("<r01searchCtrl>Session Reseted</r01searchCtrl>",_page("r01kCtrl","resetSession"));
		assertNull(_webSessionAttrs.get("r01kSrchSession"));

		// an unknown stored query, a query that does not decode: the error that stopped the search
		try {
			_page("r01kStoredQry","zqNoQuery");
			fail("no existe la query");
		} catch (R01MSearchWebException webEx) {
			// An unknown stored-query oid fails with a storage exception as the cause.
			assertTrue(webEx.getCause() instanceof R01MSearchStorageException);
		}
		try {
			_page("r01kQry","zqNoQuery");
			fail("la query no es valida");
		} catch (R01MSearchWebException webEx) {
			// A query string that cannot be decoded fails with an initialization exception as the
			// cause.
			assertTrue(webEx.getCause() instanceof R01MSearchInitializeException);
		}
	}
}
