/*
 * Feeds the parser strings made of parts joined by "$$". Each part is a two-letter code followed
 * by "#"-separated arguments in parentheses. The tests check which list of the query object each
 * part fills.
 */
package com.solmevo.r01m.objects.formComposer;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedArea;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedPublishRepository;

import org.junit.Test;

/**
 * A composed query string becomes a query object; numeric typology ids are resolved through the typology configuration
 */
public class R01MFormComposerQueryParserTest {

	@Test
	public void parsesAComposedQuery() {
		// In ty the ids 1 and 111 are expected to resolve to cluster euskadi and type noticia. md
		// carries metadata name, clause and value, pr lists publish repositories, and st gives
		// server, repository and area.
		R01MQueryObject qry = R01MFormComposerQueryParser.parseQueryStringToQueryObject(
									"ty(1#0#111)$$md(fechaNoticia#GT#2020)$$pr(internet#intranet)$$st(s1#r1#a1)");
		assertEquals("euskadi",((R01MSearchedCluster)qry.getContentClusters().get(0)).getKey());
		// family 0 is left out
		assertEquals(0,qry.getContentFamilies().size());
		assertEquals("noticia",((R01MSearchedContentType)qry.getContentTypes().get(0)).getKey());
		assertEquals("2020",((R01MSearchedMetaData)qry.getMetaData().get(0)).value);
		assertEquals(2,qry.getPublishRepositories().size());
		assertEquals("intranet",((R01MSearchedPublishRepository)qry.getPublishRepositories().get(1)).getOid());
		assertEquals(1,qry.getServers().size());
		assertEquals("a1",((R01MSearchedArea)qry.getAreas().get(0)).areaOid);
	}

	@Test
	public void emptyPartsAreSkipped() {
		// An empty string yields a query with no clusters. An empty part before a "$$" is skipped,
		// so the pr part after it is still parsed.
		assertEquals(0,R01MFormComposerQueryParser.parseQueryStringToQueryObject("").getContentClusters().size());
		R01MQueryObject qry = R01MFormComposerQueryParser.parseQueryStringToQueryObject("$$pr(internet)");
		assertEquals("internet",((R01MSearchedPublishRepository)qry.getPublishRepositories().get(0)).getOid());
	}
}
