/*
 * Formats bulletin results by passing both overridden methods straight to the publication
 * formatter, so the output matches the parent's.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoPublicacionFormatter;

/**
 * Formateador para la tipologia de Bolet&iacute;n
 *
 */
public class R01MDefSearchResultItemTypoBoletinFormatter
	 extends R01MDefSearchResultItemTypoPublicacionFormatter {
	
	/**
	 * Returns the parent's typo info unchanged.
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,final R01MSearchResultItem item) {
		return super.composeTypoInfo(lang,item);
	}
	
	/**
	 * Returns the parent's title text unchanged.
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		return super.composeDocumentTitleText(lang,item);
	}		
}
