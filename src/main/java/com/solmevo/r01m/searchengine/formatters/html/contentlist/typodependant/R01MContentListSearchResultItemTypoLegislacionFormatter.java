/*
 * Formats legislation results for a content list. composeDocument writes the title inside a div
 * whose class carries the typology id from obtainTypoId, then adds the typology details in their
 * own div when they are non-empty. The typology-details and catalog-details overrides append
 * nothing before their emptiness checks, so they return the empty constants of the events and
 * default formatters.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;

/**
 * Formatter de item de typología legislación
 *
 */
public class R01MContentListSearchResultItemTypoLegislacionFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
	
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
										final int numItems,final boolean allItemsAreAttachmentFiles,
										final StringBuffer docTitle,final StringBuffer docDescription,
										final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {
		if (item == null) return EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
		// The class pair is written in two appends. The result is "r01gCLItemDocLink r01gCLItem"
		// followed directly by the typology id, with no space before it.
		sb.append("<div class=\"r01gCLItemDocLink ");
		sb.append("r01gCLItem");
		sb.append(obtainTypoId(lang,item));
		sb.append("\">");
		// dispose the document title
		sb.append(docTitle);
		sb.append("</div>");
		// dispose the typo details
		if (typoDetails != null) {
			// The &nbsp; entities are turned into spaces before the emptiness check decides
			// whether the details div is written.
			StringUtils.replaceAll(typoDetails, "&nbsp;"," ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">");
				sb.append(typoDetails);
				sb.append("</div>");
			}
		}
		// return
		return sb;
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
		
		// add the class
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		// return
		return outSb;
	}
	
	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(100);
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// return
		return outSb;
	}
}
