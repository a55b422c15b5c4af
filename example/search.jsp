<%@ page contentType="text/html; charset=UTF-8" import="com.solmevo.r01m.objects.searchengine.session.R01MSearchSession,com.solmevo.r01m.searchengine.formatters.html.defaults.*,com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences" %>
<%@ taglib prefix="r01m" uri="urn:r01m-tags" %>
<%@ include file="/WEB-INF/content.jspf" %>
<%	// once: five contents to find and a navigation guide over the topics of the catalogue
	synchronized (application) {
		if (application.getAttribute("searchSeeded") == null) {
			for (int i = 1; i <= 5; i++) saveNewContent("ejemplo_" + i);
			R01MClientFactory.getSearchEnginePersistenceAPI().saveGuideDef("exampleGuide","Temas",
					"<searchGuideDef oid='exampleGuide'><name><es>Temas</es></name>"
				  + "<searchGuideDefBranch name='temas' branchType='structure' startingPath='r01strtemas' maxLevels='2'/></searchGuideDef>");
			application.setAttribute("searchSeeded",Boolean.TRUE);
		}
	}
%>
<html><head><title>Search</title></head><body>
<h1>Search</h1>
<form action="search.jsp"><input name="queryText" value="ejemplo"/> <input type="submit" value="Buscar"/></form>
<%-- the tag runs the search of the request (the text of the form, or a page of the session's results) and writes the results --%>
<%	R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
	prefs.encodingType = R01MSearchSessionFormatterPreferences.ENCODING_TYPE_UTF8;
	prefs.formatterImpls.searchQueryFormatterClassName = R01MDefSearchQueryHtmlFormatter.class.getName();
	prefs.formatterImpls.searchedRepositoriesFormatterClassName = R01MDefSearchedRepositoriesResumeHtmlFormatter.class.getName();
	prefs.formatterImpls.searchResultItemFormatterClassName = R01MDefSearchResultItemsHtmlFormatter.class.getName();
%>
<r01m:searchEngineSession numberOfResultItemsPerPage="2" sessionFormatterPrefs="<%= prefs %>"/>
<h2>Navigation guide</h2>
<%	R01MSearchSession searchSession = (R01MSearchSession)session.getAttribute("r01kSrchSession"); %>
<r01m:searchEngineGuideFormatter guide="<%= R01MClientFactory.getSearchEnginePersistenceAPI().getGuide(\"exampleGuide\",searchSession.getQuery()) %>"/>
</body></html>
