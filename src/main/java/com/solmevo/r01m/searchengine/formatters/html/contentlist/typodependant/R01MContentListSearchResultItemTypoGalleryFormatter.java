package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

/**
 * Formatter para la tipología galerias
 *
 */
public class R01MContentListSearchResultItemTypoGalleryFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
	
}
