/*
 * Formats a query that has a content type, full text, three metadata conditions and an ordering,
 * and decorates the summary for Basque through the "/bilatu" page. It checks the typology heading,
 * the translated condition and order labels, and the full-text term. It also checks that
 * documentLanguage is left out, and that formatting leaves the values stored in the query
 * unchanged.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import org.junit.Test;

public class R01MDefSearchQueryHtmlFormatterTest {

	@Test
	public void querySummaryNamesTheTypologyAndTheConditions() throws Exception {
		R01MQueryObject qry = new R01MQueryObject();
		qry.addContentType("noticia");
		qry.setFullText("canción");
		// The GT condition is expected as "handiagoa 2020/01/01", so the date is shown in a
		// different format from the input "01/01/2020".
		qry.addMetaData("fechaNoticia","GT","01/01/2020");
		qry.addMetaData("documentLanguage","EQ","eu");	// every query carries it; the summary leaves it out
		// The BETWEEN value "a,b" is split at the comma and shown as "artean a - b".
		qry.addMetaData("contentName","BETWEEN","a,b");
		// The "desc" direction is expected to appear as "(beherantz)" after the metadata name.
		qry.addOrderByMetaData("fechaNoticia",null,"desc");
		StringBuffer summary = new R01MDefSearchQueryHtmlFormatter().doFormatQuery("eu",new R01MSearchQueryFormatterPreferences(),qry,false);
		// the names come from the configuration when the page is decorated
		String html = R01MSearchEngineUtils.decorateSearchResult("eu","/bilatu",null,null,null,null,summary).toString();
		assertTrue(html,html.startsWith("<span class='r01QueryTypoInter'><span class='r01QueryTitleTypo'>&nbsp;</span>&nbsp;<span class='r01QueryTextTypo'>Albistea</span></span><ul>"));
		assertTrue(html,html.indexOf("<span class='r01FullQueryTitle'>Albistearen data</span><span class='r01FullQueryText'>:&nbsp;handiagoa 2020/01/01</span>") > 0);
		assertTrue(html,html.indexOf("<span class='r01FullQueryText'>Albistearen data (beherantz)</span>") > 0);
		assertTrue(html,html.indexOf("documentLanguage") < 0);
		assertTrue(html,html.indexOf("<span class='r01FullQueryTitle'>Terminoa</span>&nbsp;<span class='r01FullQueryText'>canción</span>") > 0);
		assertTrue(html,html.indexOf(":&nbsp;artean a&nbsp;-&nbsp;b</span>") > 0);
		// the summary formats the values it shows, not the query's own
		assertEquals("01/01/2020",qry.getMetaData("fechaNoticia").getValue());
		assertEquals("a,b",qry.getMetaData("contentName").getValue());
	}
}
