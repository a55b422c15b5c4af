package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

/**
 * Formatter para la tipología informacion
 *
 */
public class R01MContentListSearchResultItemTypoInformacionFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
}
