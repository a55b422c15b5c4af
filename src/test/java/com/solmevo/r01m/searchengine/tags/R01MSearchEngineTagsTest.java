/*
 * Drives the search engine JSP tags against mocked servlet objects and checks the HTML they write.
 * The render helper wires a mocked request, page context and writer into a tag, runs doStartTag
 * (which must return SKIP_BODY) and captures the one string written to the writer. The session tag
 * test first saves three contents matching the query text, so paging at two items per page yields
 * a second page link. The second test checks the page-size setter and query sanitizing without
 * rendering. The third renders a guide saved through the persistence API.
 */
package com.solmevo.r01m.searchengine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * The search tags on a mock page context, over contents saved through the content stand-in (search-engine stand-in)
 */
public class R01MSearchEngineTagsTest {

	/** What the tag writes to the page for a request to /search.jsp with the parameter queryText */
	static String render(final TagSupport tag,final String queryText,final HttpServletResponse response) throws Exception {
		// The request answers both getParameter and getParameterMap with the same text, and
		// getRequestURI with /search.jsp, which the expected paging links start with.
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getParameter("queryText")).thenReturn(queryText);
		when(request.getParameterMap()).thenReturn(Collections.singletonMap("queryText",new String[] {queryText}));
		when(request.getRequestURI()).thenReturn("/search.jsp");
		PageContext page = mock(PageContext.class);
		JspWriter out = mock(JspWriter.class);
		when(page.getRequest()).thenReturn(request);
		when(page.getResponse()).thenReturn(response);
		when(page.getOut()).thenReturn(out);
		// The page context must be set before doStartTag, since the tag reaches request, response
		// and writer only through it.
		tag.setPageContext(page);
		assertEquals(Tag.SKIP_BODY,tag.doStartTag());
		ArgumentCaptor<String> html = ArgumentCaptor.forClass(String.class);
		// verify with a captor fails unless write(String) was called exactly once; getValue then
		// returns that single argument.
		verify(out).write(html.capture());
		return html.getValue();
	}

	@Test
	public void sessionTagSearchesTheRequestTextAndPages() throws Exception {
		// Three contents named zqtags_1 to zqtags_3 are saved with the master system user context,
		// so the query finds more than the two items per page set below.
		for (int i = 1; i <= 3; i++) {
			R01MContent content = new R01MContent();
			content.setName("zqtags_" + i);
			content.setChargePerson("tester");
			content.setStoreLocation(new R01MContentLocation("server1","repository1","area1","workarea1"));
			content.setTypo(new R01MContentTypologyInfo("euskadi","informacion","noticia"));
			R01MDocument document = new R01MDocument();
			document.setLanguage("es");
			document.setName("Noticia zqtags");
			document.setInternalName("noticia");
			content.addDocument(document);
			R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).saveContent(content);
		}
		R01MSearchEngineSessionTag tag = new R01MSearchEngineSessionTag();		// no formatter preferences given
		tag.setCacheSearchSession(false);
		// With three matches and two per page the results span two pages: page 1 is marked current
		// and a link carries r01kTgtPg=2.
		tag.setNumberOfResultItemsPerPage(2);
		HttpServletResponse response = mock(HttpServletResponse.class);
		String html = render(tag,"zqtags",response);
		assertTrue(html,html.contains("<li class=\"r01NavBarCurrent\">1</li>"));
		assertTrue(html,html.contains("<li><a href=\"/search.jsp?queryText=zqtags&"));
		assertTrue(html,html.contains("r01kTgtPg=2"));
		// The session tag sets the response content type to ISO-8859-1 HTML; this verify fails if
		// that call is missing.
		verify(response).setContentType("text/html;charset=iso-8859-1");
	}

	@Test
	public void sessionTagKeepsTheMaximumPageSizeAndSanitizesTheEncodedQuery() throws Exception {
		R01MSearchEngineSessionTag tag = new R01MSearchEngineSessionTag();
		tag.setNumberOfResultItemsPerPage(R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE);
		// Setting exactly the maximum page size must keep it unchanged.
		assertEquals(R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE,tag.getNumberOfResultItemsPerPage());
		R01MQueryObject qry = new R01MQueryObject();
		qry.addContentCluster("euskadi");
		qry.addMetaData("fechaNoticia","GT","01/01/2020");
		// A script element is appended to the date value inside the encoded string; the next
		// assertion requires getQuery to decode back to the query without it.
		tag.setQueryEncoded(R01MSearchEngineUtils.encodeQueryObjectInString(qry).replace("01/01/2020","01/01/2020<script>x()</script>"));
		assertEquals(R01MSearchEngineUtils.encodeQueryObjectInString(qry),R01MSearchEngineUtils.encodeQueryObjectInString(tag.getQuery()));
	}

	@Test
	public void guideTagDrawsTheGuideAsATree() throws Exception {
		// The guide definition has one structure branch starting at r01strtemas with two levels,
		// so the tree shows the seeded Cultura label with its Música child nested inside.
		R01MClientFactory.getSearchEnginePersistenceAPI().saveGuideDef("zqTagsGuide","Temas",
				"<searchGuideDef oid='zqTagsGuide'><name><es>Temas</es></name>"
			  + "<searchGuideDefBranch name='temas' branchType='structure' startingPath='r01strtemas' maxLevels='2'/></searchGuideDef>");
		R01MSearchEngineGuideFormatterTag tag = new R01MSearchEngineGuideFormatterTag();
		tag.setGuide(R01MClientFactory.getSearchEnginePersistenceAPI().getGuide("zqTagsGuide",new R01MQueryObject()));
		// The guide tag is rendered with null query text and a null response, so it must not need
		// either to write the tree.
		String html = render(tag,null,null);
		assertTrue(html,html.contains("<ul class=\"r01tree\" id=\"guideTree\">"));
		assertTrue(html,html.contains("<li class=\"r01GuideElem\">Cultura<ul><li class=\"r01GuideElem\">M\u00fasica</li></ul></li>"));
	}
}
