/*
 * Provides helpers that build a news result item in Spanish and the session results of one source
 * named contents. It checks that the default HTML item formatter hands an item to the formatter
 * named in its type's configuration. The test swaps the formatter map of type noticia and restores
 * the previous map in a finally block.
 */
package com.solmevo.r01m.searchengine.formatters;

import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.config.objects.formatters.R01MFormatterClassConfig;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemTypologyInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResume;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultItemsHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.html.searchResult.typo.R01MDefSearchResultItemTypoBibliotecaFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class R01MSearchResultItemFormatterUtilsTest {

	/** A result item of a news document in Spanish, with the paths the search engine gives */
	@SuppressWarnings({"unchecked","rawtypes"})
	public static R01MSearchResultItem item(final String name) {
		R01MSearchResultItem item = new R01MSearchResultItem();
		// Every oid, name and path is derived from the given name, so items built from different
		// names stay distinct.
		item.contentOid = "c_" + name;
		item.contentName = name;
		item.documentOid = "d_" + name;
		item.documentName = "Canción " + name;
		item.documentLanguage = "es";
		item.documentInternalName = "es_" + name;
		item.contentTypology = new R01MSearchResultItemTypologyInfo("euskadi","informacion","noticia",0,0,0);
		// The document path is the content name followed by the language-prefixed document
		// internal name. The main generated file is stored under the key main.
		item.documentWorkAreaRelativePath = "/" + name + "/es_" + name;
		item.documentMainDataFileGeneratedFilesDocumentRelativePaths = new HashMap(Collections.singletonMap("main","es_" + name + ".html"));
		return item;
	}
	/** The results of a session with one source */
	@SuppressWarnings({"unchecked","rawtypes"})
	public static R01MSearchSessionResults results(final R01MQueryObject qry,final R01MSearchResultItem... items) {
		R01MSearchSourceResults src = new R01MSearchSourceResults("contents");
		src.sourceDetails = new R01MSearchSourceResume("contents","Contenidos",null);
		// The source's result count and array come from the same items, and the session total
		// repeats that count.
		src.numberOfResults = items.length;
		src.results = items;
		R01MSearchSessionResults results = new R01MSearchSessionResults("ss1","es",items.length,qry,null,null);
		results.setSearchResultsBySource(new HashMap(Collections.singletonMap("contents",src)));
		return results;
	}

	@Test
	@SuppressWarnings({"unchecked","rawtypes"})
	public void itemFormatterIsChosenByTheTypology() throws Exception {
		// the type noticia names its own formatter in its configuration
		R01MContentType noticia = R01MClientFactory.getTypologyConfigAPI().getTypeConfig("informacion","noticia");
		Map formatters = noticia.getSearchEngineFormattersConfig();
		R01MFormatterClassConfig cfg = new R01MFormatterClassConfig();
		cfg.setSearchResultClass(R01MDefSearchResultItemTypoBibliotecaFormatter.class.getName());
		// The key noticia.type is expected to be the one the default formatter reads when choosing
		// the item formatter for the type.
		noticia.setSearchEngineFormattersConfig(Collections.singletonMap("noticia.type",cfg));
		try {
			R01MSearchResultItem item = item("zqtypo");
			// The phone metadata is expected to show up in the HTML next to the class
			// r01srItemBibliotecaTefefono, which the library formatter writes.
			item.addDocumentMetaData("libraryPhone","945000000");
			String html = new R01MDefSearchResultItemsHtmlFormatter().doFormatResultItems("es",new R01MSearchResultsFormatterPreferences(),
																						  new R01MSearchResultItem[] {item}).toString();
			assertTrue(html,html.indexOf("r01srItemBibliotecaTefefono") > 0);
			assertTrue(html,html.indexOf("945000000") > 0);
			assertTrue(html,html.indexOf("Canción zqtypo") > 0);
		} finally {
			// Restoring in finally means a failed assertion cannot leave the replaced formatter
			// map in the typology configuration.
			noticia.setSearchEngineFormattersConfig(formatters);
		}
	}
}
