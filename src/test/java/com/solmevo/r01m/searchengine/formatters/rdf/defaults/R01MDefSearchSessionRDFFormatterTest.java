/*
 * Formats a session holding one open-data dataset and one news item through the default RDF
 * formatter, for a query restricted to the opendata family. Only the dataset is counted and listed
 * as a member. The collection's about link points back to the search page on localhost with a
 * larger page size.
 */
package com.solmevo.r01m.searchengine.formatters.rdf.defaults;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtilsTest;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;

import org.junit.Test;

public class R01MDefSearchSessionRDFFormatterTest {

	@Test
	public void openDataItemsAreListedInTheRDFTemplate() throws Exception {
		R01MQueryObject qry = new R01MQueryObject();
		qry.addContentFamily("opendata");
		// The query asks for pages of 10, but the linked page below carries 1000 so that every
		// result appears on it.
		qry.setPresentationProperty("r01PageSize","10");
		R01MSearchResultItem dataset = R01MSearchResultItemFormatterUtilsTest.item("zqdataset");
		dataset.contentTypology.familyOid = "opendata";
		dataset.contentTypology.typeOid = "dataset";
		// This item keeps the helper's default typology, which is not in the opendata family.
		R01MSearchResultItem news = R01MSearchResultItemFormatterUtilsTest.item("zqnews");	// not open data: left out

		R01MDefSearchSessionRDFFormatter formatter = new R01MDefSearchSessionRDFFormatter();
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();
		String rdf = formatter.format("es",prefs,
									  formatter.formatSearchResults("es",prefs,R01MSearchResultItemFormatterUtilsTest.results(qry,dataset,news),null,qry),
									  null).toString();
		// numResults is 1, not 2, because the news item is not counted.
		assertTrue(rdf,rdf.indexOf("<ds:numResults>1</ds:numResults>") > 0);
		// The member URL is built from the local base, the type "dataset" and the oid, with "es_"
		// before the oid in the last two path segments.
		assertTrue(rdf,rdf.indexOf("<ds:member rdf:resource=\"http://localhost:8080/contenidos/dataset/zqdataset/es_zqdataset/es_zqdataset\"/>") > 0);
		assertTrue(rdf,rdf.indexOf("rdf:about=\"http://localhost:8080/search.jsp?r01kLang=es&amp;") > 0);
		assertTrue(rdf,rdf.indexOf("pp%3Ar01PageSize.1000") > 0);		// every result in the linked page
	}
}
