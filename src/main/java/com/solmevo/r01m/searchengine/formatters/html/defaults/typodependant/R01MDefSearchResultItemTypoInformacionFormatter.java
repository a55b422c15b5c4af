package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

public class R01MDefSearchResultItemTypoInformacionFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Formateo del nombre del documento
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override	
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		// new StringBuffer(String) throws NullPointerException on null, so the document name must
		// be set for this type.
		return new StringBuffer(item.getDocumentName());
	}
	/**
	 * Formateo de la descripción del documento
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override	
	public StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item) {
		// A null description yields EMPTY_TEXT rather than an empty buffer of its own.
		String text = item.getDocumentDescription();
		// The description is dropped when it equals the name, ignoring case, so the title is not
		// shown twice.
		if (text != null && item.getDocumentName() != null && text.equalsIgnoreCase(item.getDocumentName()))
			return EMPTY_TEXT;
		return text != null ? new StringBuffer(text) : EMPTY_TEXT;
	}
	/**
	 * Formateo de los detalles de tipo
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override	
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		// Nothing is appended here, so the method returns the &nbsp; placeholder and the details
		// cell still renders.
		StringBuffer outSb = new StringBuffer(30);
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		} else {
			outSb.insert(0,
						 "<em class=\"r01srItemTypoDet\">");
			outSb.append("</em>");
			return outSb;
		}
	}		
	/**
	 * Formateo de los detalles relativos al catálogo
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override	
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		// This type shows no catalog or metadata blocks; both return EMPTY_TEXT.
		return EMPTY_TEXT;
	}
	/**
	 * Formatea detalles adicionales
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}

}
