package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * Formateador de items de resultados de búsqueda de la tipología galería
 */
public class R01MDefSearchResultItemTypoGalleryFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {

/**********************************************************************************
* TITLE TEXT
**********************************************************************************/
/** 
 * Formatea el título de la galería
 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// The title is the gallery's document name alone.
		return new StringBuffer(item.getDocumentName());
	}
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		 String text = item.getDocumentDescription();
		 // A description that equals the title, ignoring case, is dropped so it is not repeated.
		 if (text != null
		  && item.getDocumentName() != null
		  && text.equalsIgnoreCase(item.getDocumentName())) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		 return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}  
	 /**
	 * Formatea cada uno de los detalles de la tipología. En galería siempre se devuelve un detalle vacío.
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
												final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);

		// A fresh buffer is empty, so this always returns the "&nbsp;" placeholder em. The
		// wrapping below takes effect only if content is added to outSb before this check.
		if (StringUtils.isEmptyStringBuffer(outSb)) return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");

		/* Pone los elementos en el em */
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");

		return outSb;
	} 

	 /**
	 * Formatea la lista de catálogos del item. Ninguno en galería.
	 * @param lang el idioma 
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeCatalogDetails(final String lang,
												final R01MSearchResultItem item) {
		// Galleries show no catalogs and no metadata. Both sections return the shared EMPTY_TEXT.
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	 }
	 
	 	 
	 /**
	 * Formatea los metadatos específicos de un item. Ninguno en galería.
	 * @param lang el idioma 
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeMetaDataDetails(final String lang,
												final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
}
