/*
 * Builds the typology id for tourist-destination results by appending an underscore and the item's
 * content-typology type oid to the id from the turism formatter.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

/**
 * Formatter para destinos turísticos
 */
public class R01MDefSearchResultItemTypoDestinosTuristicosFormatter
	 extends R01MDefSearchResultItemTypoTurismFormatter {

	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang,item));
		sb.append("_");
		// There is no null check here, so the item must carry a content typology.
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();
	}
	
}
