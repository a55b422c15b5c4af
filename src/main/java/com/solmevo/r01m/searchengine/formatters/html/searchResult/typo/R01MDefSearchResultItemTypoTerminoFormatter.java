/*
 * Builds the result-item pieces for a typology nested under the encyclopedia one. The typology id
 * is the parent formatter's id plus this item's own type oid. The title and description come from
 * the document unless the item carries "enctermino" or "encdescripcion" metadata. Each piece is
 * returned as a StringBuffer, and a missing value falls back to the default formatter's shared
 * empty text.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEnciclopediaFormatter;

/**
 * 	Enciclopedia
 */
public class R01MDefSearchResultItemTypoTerminoFormatter 
	 extends R01MDefSearchResultItemTypoEnciclopediaFormatter {
///////////////////////////////////////////////////////////////////////////////////////////
// Typos
///////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		// tipología en el Padre, enciclopedia
		StringBuffer sb = new StringBuffer(100);
		// The parent formatter's id comes first, so the child id always starts with the
		// encyclopedia id.
		sb.append(super.obtainTypoId(lang,item));
		
		// tipología en el hijo, término  
		sb.append("_");
		// Joined with an underscore, so parent id "A" and type oid "B" give "A_B".
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();			
	}

///////////////////////////////////////////////////////////////////////////////////////////
// Typo Dependant components
///////////////////////////////////////////////////////////////////////////////////////////		
	/**
	 * Termino
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		
		String text = item.getDocumentName();
		
		// The metadata value replaces the document name only when the typology and its type oid
		// are both present as well.
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null
			&& item.getDocumentMetaData("enctermino") != null) {
			text = item.getDocumentMetaData("enctermino");			
		} 
	
		// A null text, from the name or the metadata, yields the shared EMPTY_TEXT constant, not a
		// new buffer.
		return text != null ? new StringBuffer(text) 
							: R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	
	/**
	 * Termino:Descripción
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item) {
		
		String text = item.getDocumentDescription();
		
		// This is the same guard as the title, but it reads "encdescripcion" and replaces the
		// document description.
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null
			&& item.getDocumentMetaData("encdescripcion") != null) {
			text = item.getDocumentMetaData("encdescripcion");			
		} 
	
		return text != null ? new StringBuffer(text) 
				            : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;		
	}
}
