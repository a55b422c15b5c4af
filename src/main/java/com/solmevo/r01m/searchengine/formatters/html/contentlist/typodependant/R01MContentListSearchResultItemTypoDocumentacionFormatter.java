package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Formatter para la tipología documentación
 *
 */
public class R01MContentListSearchResultItemTypoDocumentacionFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {		
	/**
	 * The typo details contains information about the typology
	 * @param lang
	 * @param item
	 * @return composed text with the document typology details
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(50);
		String cls = "";
		String type = "";
		// Span class suffix: "TypoNoTypo" with no typology, "Typo_" plus the family oid when only
		// a family is set. Otherwise it is empty, giving the bare class "r01srItem".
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
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// add the class
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		// The span is wrapped in the r01srItemTypoDet em, like the other typology formatters.
		outSb.append("</em>");
		
		// return
		return outSb;
	}
}
