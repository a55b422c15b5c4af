/*
 * Keeps the tourism formatter's rendering for this typology and changes only the typology id,
 * which gets "_" and the type oid appended.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

public class R01MDefSearchResultItemTypoNaturalezaFormatter
		extends R01MDefSearchResultItemTypoTurismFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIAR METHODS
/////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		// A parent id P and type oid T give "P_T". The content typology must be present, since it
		// is read without a check.
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang,item));
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();	
	}	
}
