/*
 * Formats event results for a content list. The title is the bare document name, and the typology
 * details show the event's start and end dates. The metadata details are always EMPTY_TYPO from
 * the events defaults formatter.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;

/**
 * Formatter para la tipología de eventos
 *
 */
public class R01MContentListSearchResultItemTypoEventsFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
	
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		return new StringBuffer(item.getDocumentName());
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		
		
		StringBuffer outSb = new StringBuffer(50);
		// Both dates give "start&nbsp;-&nbsp;end", and a start alone is shown by itself. An end
		// date without a start is dropped, which leaves the buffer empty and returns EMPTY_TYPO.
		String[] startAndEndDates = _obtainStartAndEndDates(lang,item,"eventStartDate",
																				   "eventEndDate");
		// Start-end date
		if (startAndEndDates[0] != null && startAndEndDates[1] != null) {
			outSb.append(startAndEndDates[0]);
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(startAndEndDates[1]);
		} 
		// Start date
		else if (startAndEndDates[0] != null) {
			outSb.append(startAndEndDates[0]);
		}		

		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
		
		// add the class
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		// return
		return outSb;
	}
	
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item) {
		
		return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
	}
	

}
