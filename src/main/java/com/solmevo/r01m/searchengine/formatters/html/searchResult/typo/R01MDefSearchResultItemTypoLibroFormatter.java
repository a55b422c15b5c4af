/*
 * Formats book results exactly like publications, because both overrides only delegate to the
 * publication formatter. Changes therefore belong in the parent unless book output must differ.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoPublicacionFormatter;

public class R01MDefSearchResultItemTypoLibroFormatter 
			 extends R01MDefSearchResultItemTypoPublicacionFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIAR METHODS
/////////////////////////////////////////////////////////////////////////////////////////

    @Override
	public StringBuffer composeTypoInfo(final String lang,final R01MSearchResultItem item) {
    	// Returns the parent's typology fragment unchanged. The title override below behaves the
    	// same way.
    	return super.composeTypoInfo(lang, item);
    }

 @Override
 public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
 	return super.composeDocumentTitleText(lang, item);
 }
}
