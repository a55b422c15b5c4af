package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoInformacionFormatter;
import com.solmevo.r01m.utils.R01MDateUtils;

public class R01MContentListTypoAnuncioTablonContratacionFormatter extends R01MContentListSearchResultItemTypoInformacionFormatter {
	
	/**
	 * The date comes from the content creation date, not from metadata. When it formats to empty,
	 * the em and span are still written around a single &nbsp;, so the informacion marker stays in
	 * the output.
	 */
	@Override
    public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(30);
		
		String fechaPublicacion = R01MDateUtils.dateToStr(item.getContentCreateDate(), lang);
		
		if(StringUtils.isEmptyString(fechaPublicacion)){
			outSb.append("<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">&nbsp;</span></em>");
		}else{
			String typoInfo = "<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">";
			outSb.insert(0,typoInfo );
			outSb.append(fechaPublicacion);
			outSb.append("</span></em>");
		}
		
		return outSb;
	}

}
