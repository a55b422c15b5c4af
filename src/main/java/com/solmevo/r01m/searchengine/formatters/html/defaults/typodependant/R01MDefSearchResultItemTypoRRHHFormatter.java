package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

/**
 * Implementación de R01MSearchResultItemTypoFormatter para la tipología Recursos Humanos
 */
public class R01MDefSearchResultItemTypoRRHHFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
	
	
	
	
}
