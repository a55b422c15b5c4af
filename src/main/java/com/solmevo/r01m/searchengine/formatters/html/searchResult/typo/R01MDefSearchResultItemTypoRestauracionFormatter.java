/*
 * Extends the tourism formatter only to refine the typo id, which becomes the parent's id plus '_'
 * and the item's typology type oid; for example, X and Y give X_Y.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

public class R01MDefSearchResultItemTypoRestauracionFormatter
        extends R01MDefSearchResultItemTypoTurismFormatter {


    @Override
    public String obtainTypoId(final String lang,
                               final R01MSearchResultItem item) {

        // The item and its typology must be non-null, because the type oid is read directly.
        StringBuffer sb = new StringBuffer(100);

        sb.append(super.obtainTypoId(lang, item));
        sb.append("_");
        sb.append(item.getContentTypology().getTypeOid());

        return sb.toString();

    }

}
