/*
 * Initialises a search source in Basque over three saved contents and reads its paged results
 * through the content search performer API. It checks the source name, the counts and the order of
 * results on each page.
 */
package com.solmevo.r01m.services;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;

import org.junit.Test;

public class R01MContentSearchPerformerAPITest {

	@Test
	public void sourceIsInitialisedAndSearchedByPage() throws Exception {
		R01MQueryObject qry = R01MSearchEngineSessionAPITest.savedContents("zqperformer",3,null);
		qry.setLanguage("eu");
		R01MContentSearchPerformerAPI api = new R01MContentSearchPerformerAPI();

		R01MSearchSourceInitResult init = api.init("ss1","eu","contents",qry,null);
		assertEquals("Edukiak",init.getSourceDetails().getSourceName());
		assertEquals(3,init.getPager().getElementCount());
		// Three items over two pages leave one item for the second page.
		assertEquals(2,init.getPager().getPageCount());
		// Results run from the last saved content to the first: page 1 starts with _3, and page 2
		// holds _1.
		assertEquals("zqperformer_3 eu",init.getFirstPageSearchResults()[0].getDocumentName());

		R01MSearchResultItem[] page2 = api.search("ss1","eu","contents",qry,2,null,null);
		assertEquals(1,page2.length);
		assertEquals("zqperformer_1 eu",page2[0].getDocumentName());
	}
}
