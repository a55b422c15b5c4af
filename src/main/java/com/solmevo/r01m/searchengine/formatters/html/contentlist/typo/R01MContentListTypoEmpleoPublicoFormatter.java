package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoRecursosHumanosFormatter;

/**
 * Clase concreta de formateo para la clasificación de tipología.
 */
public class R01MContentListTypoEmpleoPublicoFormatter
	 extends R01MContentListSearchResultItemTypoRecursosHumanosFormatter {
// NOTA: No es mejor crear uno común y mejor diferenciar en función de la tipología?
} 
// end of class
