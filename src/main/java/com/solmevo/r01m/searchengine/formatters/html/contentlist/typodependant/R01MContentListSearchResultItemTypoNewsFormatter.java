/*
 * Formats news results for a content list by overriding only the typology details, which show the
 * communication date taken from the commDate metadata.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Implements the formatter of the Noticias Typology
 *
 */
public class R01MContentListSearchResultItemTypoNewsFormatter
	 extends R01MDefContentListItemTypoDefaultFormatter {	
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(30);
		
		
		// The date is looked up only for items with a typology type oid. Otherwise, or when no
		// date is found, the buffer stays empty and EMPTY_TYPO is returned.
		if (item.getContentTypology().getTypeOid() != null) {
			String newDate = _obtainNewDate(lang,item,"commDate");
			// News date
			if (newDate != null) {
				outSb.append("<span class='r01srItemTypo_prensa_comunicacion'>");
				outSb.append(newDate);
				outSb.append("</span>");
			}		
		}
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
		
		// add the class
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		// return
		return outSb;
	}
	
}
