/*
 * Titles an encyclopedia term result with its enctermino metadata instead of the document name.
 * The swap happens only when the item has a typology with a type oid and that metadata is present.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoEnciclopediaFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

public class R01MContentListTypoTerminoFormatter
     extends R01MContentListSearchResultItemTypoEnciclopediaFormatter {

	//-----------------------------
	// METODOS SOBREESCRITOS
	//-----------------------------
	
	/**
	 * Devuelve el titulo del item
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		String text = item.getDocumentName();
		// All three conditions must hold; otherwise the document name stays as the title.
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null 
				&& item.getDocumentMetaData("enctermino") != null) {
			text = item.getDocumentMetaData("enctermino");
		}
		
		// A null name with no term gives the shared empty constant instead of a buffer built from
		// null.
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}	
	
	
}
