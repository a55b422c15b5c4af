/*
 * Declares no members, so it formats results using only the default formatter's behaviour.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

public class R01MDefSearchResultItemTypoLocalizacionFormatter
     extends R01MDefSearchResultItemTypoDefaultFormatter {
}
