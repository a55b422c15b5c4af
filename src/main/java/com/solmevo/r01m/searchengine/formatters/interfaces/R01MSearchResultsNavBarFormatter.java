/*
 * Declares navigation bar rendering from the total item count, the current start offset, a base
 * URL with parameters and the nav bar model.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsNavBarFormatterPreferences;

public interface R01MSearchResultsNavBarFormatter 
		 extends R01MSearchFormatter {

	/**
	 * onlyLinks selects a reduced form of the text variant.
	 */
	StringBuffer doFormatNavBarText(String lang,
									R01MSearchResultsNavBarFormatterPreferences navBarFormatterPreferences,
								    boolean onlyLinks,
								    String baseUrl,String baseParams,
								    int totalResultItems,int currentStart,
								    R01MSearchNavBar searchNavBar);
	
	
	/**
	 * asList selects list markup for the bar.
	 */
	StringBuffer doFormatNavBar(String lang,
								R01MSearchResultsNavBarFormatterPreferences navBarFormatterPreferences,
								boolean asList,  							 
								String baseUrl,String baseParams,
								int totalResultItems,int currentStart,
							    R01MSearchNavBar searchNavBar);
}
