package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoNewsFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

public class R01MContentListTypoAcuerdoGobiernoFormatter extends R01MContentListSearchResultItemTypoNewsFormatter {
  
	/**
	 * Only an item with a type oid gets the accord date followed by two &nbsp;. With no metadata
	 * or no date, only the separators remain. An empty result returns EMPTY_TYPO without the em
	 * wrapper. getContentTypology() must not be null.
	 */
	@Override
    public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(30);
		
		if(item.getContentTypology().getTypeOid() != null) {
			String accordDate = (item.getDocumentMetaData() != null ? item.getDocumentMetaData("accordDate") : null );
			if(accordDate != null) {
				outSb.append(R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang, accordDate));
			}
			outSb.append("&nbsp;&nbsp;");
		}
		if(StringUtils.isEmptyStringBuffer(outSb)){
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
		}
		
		outSb.insert(0, "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");

		return outSb;
	}
}
