/*
 * Declares a formatter that summarises which repositories a search covered, from the session
 * results and query formatter preferences.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

public interface R01MSearchedRepositoriesResumeFormatter 
		 extends R01MSearchFormatter {
	
			StringBuffer doFormatRepositoriesResume(String lang,
									  		 		R01MSearchQueryFormatterPreferences searchQueryFormatterPreferences,
									  		 		R01MSearchSessionResults sessionResults);

}
