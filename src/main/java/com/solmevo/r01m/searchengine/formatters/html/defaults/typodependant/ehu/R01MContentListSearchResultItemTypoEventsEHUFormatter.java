package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.ehu;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * Implementación para eventos.
 * 
 * Se sobreescribe los métodos por defecto.
 */
public class R01MContentListSearchResultItemTypoEventsEHUFormatter
	 extends 
	 	 R01MDefSearchResultItemTypoEventsEHUFormatter {

	/**
	 * Compone el texto con el título del documento.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeDocumentTitleText (final String lang,
												  final R01MSearchResultItem item) {
		return super.composeDocumentTitleText(lang,item); 		
	}

	/**
	 * Compone la información con los detalles de tipología.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeTypoDetails (final String lang,
										    final R01MSearchResultItem item) {		
		return EMPTY_TEXT; // NO renderizamos los detalles de tipo
	}
	
	/**
	 * Compone la información de los atributos.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeMetaDataDetails (final String lang,
										    	final R01MSearchResultItem item) {
		return EMPTY_TEXT; // NO renderizamos los atributos
	}	
	
}
