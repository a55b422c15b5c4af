package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * Formateador de items de resultados de búsqueda de la tipología enciclopedia
 */
public class R01MDefSearchResultItemTypoEnciclopediaFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
/**********************************************************************************
* TITLE TEXT
**********************************************************************************/
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// A null name falls back to the shared EMPTY_TEXT, because new StringBuffer(null) throws
		// NullPointerException.
		String text = item.getDocumentName();
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
/**********************************************************************************
* DESCRIPTION
**********************************************************************************/
/**
* Formatter que permite la plantilla, sobre la descripcion que se haga cargo si existe o deje en blanco
* en caso de que no exista
*/
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
		// The same null fallback applies to the description. A non-null description is returned
		// even if it repeats the title.
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
 
 
/**********************************************************************************
* TIPOLOGIA ASOCIADA AL ITEM
**********************************************************************************/
/**
 * Sin información de tipología
 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item) {
		// Encyclopedia items show no typology block at all. They do not get the "<em>&nbsp;</em>"
		// placeholder used by other typologies when the typology is missing.
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
/**********************************************************************************
* ITEMS ADICIONALES DE INFORMACION ASOCIADOS A UN ITEM
**********************************************************************************/
	 /**
	 * Formatea cada uno de los detalles de la tipología. Ninguno en enciclopedia.
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeTypoDetails(final String lang,
												final R01MSearchResultItem item) {
		// The details, catalog and metadata sections all return the shared EMPTY_TEXT, so the item
		// shows only its title and description.
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	 }
	
	 /**
	 * Formatea la lista de catálogos del item. Ninguno en enciclopedia.
	 * @param lang el idioma 
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeCatalogDetails(final String lang,
	 										final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	 }

	 /**
	 * Formatea los metadatos específicos de un item. Ninguno en enciclopedia.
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
