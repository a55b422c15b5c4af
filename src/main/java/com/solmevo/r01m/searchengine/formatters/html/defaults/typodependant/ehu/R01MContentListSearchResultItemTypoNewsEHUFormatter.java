package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.ehu;

/**
 * Implementación del procesador por defecto de <code>R01MSearchResultItem</code> para el tipo de noticias en la tabla para búsquedas grouped.
 */
public class R01MContentListSearchResultItemTypoNewsEHUFormatter 
	 extends 
	 	 R01MDefSearchResultItemTypoNewsEHUFormatter {

	
}
