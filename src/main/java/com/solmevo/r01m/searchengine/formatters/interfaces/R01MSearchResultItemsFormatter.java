/*
 * Declares result-list rendering: all items into one buffer, or each item separately into a map.
 * Per-typology formatters are chosen from class names given as Properties.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;

import java.util.Map;
import java.util.Properties;

public interface R01MSearchResultItemsFormatter 
		 extends R01MSearchFormatter {
	
			/**
			 * Returns the whole list as a single buffer.
			 */
			StringBuffer doFormatResultItems(final String lang,
					  						 final R01MSearchResultsFormatterPreferences formatterPreferences,
					  						 final R01MSearchResultItem[] items);
	
			/**
			 * Returns a Map of buffers keyed by String, instead of one concatenated buffer.
			 */
			Map<String,StringBuffer> doFormatSimpleResultItems(final String lang,
					  						 				   final R01MSearchResultsFormatterPreferences formatterPreferences,
					  						 				   final R01MSearchResultItem[] items);
	
			/**
			 * Set before formatting, because it supplies the class names of the per-typology
			 * formatters.
			 */
			void setTypoDependantFormatterClassNames(Properties typoDependantFormatterClassNames);
}
