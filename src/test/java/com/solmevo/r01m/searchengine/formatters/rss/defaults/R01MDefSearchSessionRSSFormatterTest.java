package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class R01MDefSearchSessionRSSFormatterTest {

	@Test
	public void sessionIsFormattedAsAnRSSChannel() throws Exception {
		R01MQueryObject qry = new R01MQueryObject();
		qry.setFullText("canción");
		R01MSearchSessionResults results = R01MSearchResultItemFormatterUtilsTest.results(qry,R01MSearchResultItemFormatterUtilsTest.item("zqrss"));
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
		prefs.formatterImpls.searchQueryFormatterClassName = R01MDefSearchQueryRSSFormatter.class.getName();
		prefs.formatterImpls.searchResultItemFormatterClassName = R01MDefSearchResultItemsRSSFormatter.class.getName();
		prefs.resultsFormatterPreferences.itemUrlBase = "http://localhost";
		prefs.resultsFormatterPreferences.itemUrlPrefix = "es";

		// as the web request processor does: the query and the header, then the whole feed
		R01MDefSearchSessionRSSFormatter formatter = new R01MDefSearchSessionRSSFormatter();
		Map sections = new HashMap();
		// The query section is stored before the header is formatted, so the header call receives
		// a map that already holds it.
		sections.put("query",formatter.formatQuery("es",prefs,qry,sections));
		sections.put("header",formatter.formatHeader("es",prefs,qry,results,sections));
		String rss = formatter.format("es",prefs,formatter.formatSearchResults("es",prefs,results,sections,qry),sections).toString();

		// The declaration puts the ISO-8859-1 encoding in single quotes, and the check matches it
		// exactly.
		assertTrue(rss,rss.startsWith("<?xml version=\"1.0\" encoding='ISO-8859-1'?>"));
		assertTrue(rss,rss.indexOf("<title>canción</title>") > 0);					// the query as channel title
		assertTrue(rss,rss.indexOf("<copyright>portal.example</copyright>") > 0);
		// Item titles are wrapped in CDATA, so characters such as the accent in "Canción" are
		// written as they are.
		assertTrue(rss,rss.indexOf("<title><![CDATA[Canción zqrss]]></title>") > 0);
		// (?s) lets . match newlines across the feed, and \S* accepts any path segment without
		// whitespace between the prefix and the item folder.
		assertTrue(rss,rss.matches("(?s).*<link>http://localhost/es/\\S*/zqrss/es_zqrss/es_zqrss.html</link>.*"));
	}
}
