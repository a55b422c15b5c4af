/*
 * Pins the exact HTML of the RSS and RISP links built from a properties set and a query string,
 * and of a formatted result whose directives are replaced. Each decorate method gets a link id,
 * the query parameters and properties with the language, the target page and the labels. It
 * returns anchor markup, with & written as &amp; between the parameters it adds.
 */
package com.solmevo.r01m.utils.searchengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

/**
 * RSS and RISP links of a result page, and the $[r01...]$ directives of the formatted results
 */
public class R01MSearchEngineUtilsLinksTest {

	@Test
	public void rssAndRispLinksCarryTheQuery() throws Exception {
		Properties rss = new Properties();
		rss.put("lang","es");
		rss.put("presentationPage","/es/buscar/");
		rss.put("rssTitle","Noticias");
		rss.put("subscripcionRSS","Suscribirse");
		rss.put("whatIsRSS","¿Qué es RSS?");
		rss.put("typeVA","SearchResult");
		// The RSS href is the fixed result JSP with the language, the query, the presentation
		// page, the title and r01kRss=1. The info link is the presentation page, then the
		// language, then rss.html.
		String html = R01MSearchEngineUtils.decorateRSSFeedLink("r01SearchRss","r01kQry=q1",true,rss);
		assertTrue(html,html.startsWith("<a href=\"/r01htSearchResultWAR/r01hPresentationRSS.jsp?r01kLang=es&amp;r01kQry=q1&amp;r01kPageContents=/es/buscar/&amp;r01kRssTitle=Noticias&amp;r01kRss=1\""));
		assertTrue(html,html.endsWith("class=\"r01RssSearchLink\">Suscribirse</a> - <a href=\"/es/buscar/es/rss.html\" title=\"feeds RSS\" target=\"_blank\">¿Qué es RSS?</a>"));
		Properties risp = new Properties();
		risp.put("lang","eu");
		risp.put("rispUrl","/datos/risp.jsp");
		risp.put("rispImage","/img/xml.gif");
		risp.put("labelRisp","XML");
		risp.put("whatIsRisp","Zer da?");
		risp.put("whatIsRispTitle","XML");
		// $[LANG]$ in the info page path is replaced by the language: "eu" gives /eu/xml.html.
		risp.put("rispPageInfo","/$[LANG]$/xml.html");
		// The title and alt text are not among the properties; they come out as a Basque phrase
		// for the language eu.
		assertEquals("<a href=\"/datos/risp.jsp?r01kLang=eu&amp;r01kQry=q1\" title=\"Emaitzak XMLn deskargatu\"><img id=\"rispImg_r01Risp\" class=\"rispDecorateImage\" src=\"/img/xml.gif\""
					 + " alt=\"Emaitzak XMLn deskargatu\"/>XML</a> - <a href=\"/eu/xml.html\" title=\"XML\" target=\"_blank\">Zer da?</a>",
					 R01MSearchEngineUtils.decorateRispLink("r01Risp","r01kQry=q1",true,risp));
	}
	@Test
	public void directivesAreResolvedWhateverTheirValue() throws Exception {
		// Four directives: the service URL, the common params, the session context and a typology.
		// The common params contain "$5", which must come out unchanged.
		StringBuffer text = new StringBuffer("<a href=\"$[r01SearchServiceURL]$?$[r01CommonParams]$$[r01SearchSessionContext]$\">$[r01Typo(euskadi,informacion,noticia)]$</a> fin");
		String html = R01MSearchEngineUtils.decorateSearchResult("es","/buscar","precio=$5&","q1",null,null,text).toString();
		// The expected text keeps "precio=$5&" exactly, followed by the language and the query
		// parameters, and the typology directive turns into "Noticia".
		assertEquals("<a href=\"/buscar?precio=$5&r01kLang=es&amp;r01kQry=q1\">Noticia</a> fin",html);
	}
}
