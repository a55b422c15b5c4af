package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

public class R01MContentListTypoServiceFormatter
     extends R01MContentListSearchResultItemTypoProceduresFormatter {

	/**
	 * Devuelve el texto detalles de tipología; para esta tipología siempre vacío.
	 *
	 * @param lang
	 * @param item
	 *
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		// - Vacio
					return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}	


} // class
