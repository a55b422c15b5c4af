/*
 * Renders the publication typology details as an empty span, inside an em.r01srItemTypoDet, whose
 * CSS class encodes the item's typology.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Formatter para la tipología "Publicacion"
 */
public class R01MContentListSearchResultItemTypoPublicacionFormatter
  extends R01MDefContentListItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeTypoDetails(final String lang,
								  		   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		// La clase css depende de la tipología del item
		String cls = "";
		String type = "";
		// The class is "TypoNoTypo" without a typology, "Typo_<family>" when there is only a
		// family oid, and empty when a type oid exists, giving plain "r01srItem". The type string
		// starts as "", so the span is always appended.
		if (item.getContentTypology() == null) {
			cls = "TypoNoTypo";
		} else if (item.getContentTypology().getTypeOid() == null && item.getContentTypology().getFamilyOid() != null) {
			cls = "Typo_" + item.getContentTypology().getFamilyOid();
		}
		if (type != null) {
			outSb.append("<span class=\"r01srItem");
			outSb.append(cls);
			outSb.append("\">");
			outSb.append("</span>");
		}
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
}
