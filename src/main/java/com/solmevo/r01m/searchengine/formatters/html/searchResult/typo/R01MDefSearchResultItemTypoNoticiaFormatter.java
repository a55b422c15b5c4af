/*
 * Adds nothing of its own, so rendering for this typology is inherited unchanged from the news
 * formatter.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoNewsFormatter;

public class R01MDefSearchResultItemTypoNoticiaFormatter
			 extends R01MDefSearchResultItemTypoNewsFormatter {
}
