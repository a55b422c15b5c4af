package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

/**
 * 	Transporte y movilidad
 */
public class R01MDefSearchResultItemTypoTransporteyMovilidadFormatter 
	 extends R01MDefSearchResultItemTypoTurismFormatter {

///////////////////////////////////////////////////////////////////////////////////////////
// Typos
///////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		//tipología en Turismo
		StringBuffer sb = new StringBuffer(100);
		// The tourism id is the prefix, so parent id "T" and type oid "M" give "T_M".
		sb.append(super.obtainTypoId(lang,item));
		
		//tipología en el hijo, transporte y movilidad
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();			
	}
}
