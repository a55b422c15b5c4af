package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

/**
 * Formatter de item dependientes de la tipología "Directorios"
 *
 */
public class R01MContentListSearchResultItemTypoDirectoriosFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
}
