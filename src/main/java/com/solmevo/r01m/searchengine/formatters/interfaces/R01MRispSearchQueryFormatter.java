/*
 * Declares the formatter that renders the documents of a search session's results, using query
 * formatter preferences.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

public interface R01MRispSearchQueryFormatter 
		 extends R01MSearchFormatter {
	
			/**
			 * Takes the whole session results object, not an item array, and returns the output as
			 * a StringBuffer.
			 */
			StringBuffer doFormatRispDocuments(String lang,
											R01MSearchQueryFormatterPreferences preferences,
											R01MSearchSessionResults searchSessionResults);

}
