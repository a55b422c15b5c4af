/*
 * Formats encyclopedia article results on top of the encyclopedia formatter. When the item has a
 * typology type oid, the title and description prefer the "enctitulo" and "encintroduccion"
 * metadata over the stored document name and description. The typo id gets the type oid as a
 * suffix.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEnciclopediaFormatter;

/**
 * Se usa esta clase de formadora para la tipologia de Art&iacute;culo de Enciclopedia
 *
 */
public class R01MDefSearchResultItemTypoArticuloFormatter
	 extends R01MDefSearchResultItemTypoEnciclopediaFormatter {

	/**
	 * Returns the parent's id, "_" and the type oid. It requires a non-null content typology.
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		return sb.append(super.obtainTypoId(lang,item))
				 .append("_")
				 .append(item.getContentTypology().getTypeOid()).toString();
	}
	
	
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		// The text starts as the document name, so items without a typology or without the title
		// metadata keep it. A null final text maps to EMPTY_TEXT.
		String text = item.getDocumentName();
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			if (item.getDocumentMetaData("enctitulo") != null && item.getDocumentMetaData("enctitulo") != null) {
				text = item.getDocumentMetaData("enctitulo");
			}			
		} 
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	
	@Override
	public StringBuffer composeDocumentDescription(final String lang, final R01MSearchResultItem item) {
		// Uses the same fallback as the title: the stored description unless the introduction
		// metadata is present. For example, a null description and no introduction give
		// EMPTY_TEXT.
		String text = item.getDocumentDescription();
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			if (item.getDocumentMetaData("encintroduccion") != null && item.getDocumentMetaData("encintroduccion") != null) {
				text = item.getDocumentMetaData("encintroduccion");
			}			
		} 
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}		
}
