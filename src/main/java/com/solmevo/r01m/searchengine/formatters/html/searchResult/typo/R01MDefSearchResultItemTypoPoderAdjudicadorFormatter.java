/*
 * Extends the directory formatter so that each item's type id carries its type oid and its
 * metadata area shows a logo image.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDirectoriosFormatter;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * Formateador de los elementos de resultado de tipo Poder Adjudicador <b>con los estilos por defecto</b>
 */
public class R01MDefSearchResultItemTypoPoderAdjudicadorFormatter
	 extends R01MDefSearchResultItemTypoDirectoriosFormatter {
	
	/**
	 * Appends '_' and the type oid to the parent's id. For example, parent id Typo and oid 12 give
	 * Typo_12. Needs a non-null typology.
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang,item)).append('_');
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();
	}
	
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
									   		   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		// Prefixes the logo path with R01MConstants.CONTENT_ALIAS. The logo metadata and the title
		// used as alt text both pass through _escapeHtml.
		outSb.append("<div class=\"r01srItemImage\"><img src=\"").append(R01MConstants.CONTENT_ALIAS);
		outSb.append(_escapeHtml(item.getDocumentMetaData("poder_adjudicador_logo"))).append("\" alt=\"").append(_escapeHtml(item.getDocumentMetaData("poder_adjudicador_titulo"))).append("\"/></div>");
		return outSb;
	}
	

}
