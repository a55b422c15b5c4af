/*
 * Renders an encyclopedia search result in a content list as a title div followed by an optional
 * typology-details div. composeDocumentTitleText supplies the document name. composeDocument takes
 * that title and the typology details built elsewhere and joins them, appending the typology id
 * from obtainTypoId to the r01gCLItem class.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Implements the formatter of the Enciclopedia Typology 
 *
 */
public class R01MContentListSearchResultItemTypoEnciclopediaFormatter 
	 extends R01MDefContentListItemTypoDefaultFormatter {
	
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		String text = item.getDocumentName();
		// A null document name gives EMPTY_TEXT instead of a buffer holding the text.
		return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
			final int numItems,final boolean allItemsAreAttachmentFiles,
			final StringBuffer docTitle,final StringBuffer docDescription,
			final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,
			final StringBuffer metaDataDetails) {
		if (item == null) return EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
		sb.append("<div class=\"r01gCLItemDocLink r01gCLItem");
		sb.append(obtainTypoId(lang,item));
		sb.append("\">");
		// dispose the document title
		sb.append(docTitle);
		sb.append("</div>");
		if (typoDetails != null) {
			// The &nbsp; entities become spaces before the emptiness test, so the details div is
			// added only for a non-empty buffer.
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
}
