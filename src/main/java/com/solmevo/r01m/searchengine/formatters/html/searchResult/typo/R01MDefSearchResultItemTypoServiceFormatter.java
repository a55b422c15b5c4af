/*
 * Keeps the procedures formatter's output except for the typo details, which are always replaced
 * by the empty text constant of the default formatter.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoProceduresFormatter;

public class R01MDefSearchResultItemTypoServiceFormatter
        extends R01MDefSearchResultItemTypoProceduresFormatter {

    @Override
    public StringBuffer composeTypoDetails(final String lang,
                                           final R01MSearchResultItem item) {
        // Returned for any item, including null, without reading the item.
        return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    }
}
