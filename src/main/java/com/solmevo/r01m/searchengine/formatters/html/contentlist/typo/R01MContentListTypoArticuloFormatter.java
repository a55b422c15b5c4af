/*
 * Formats encyclopedia articles in a content list. composeDocumentTitleText prefers the enctitulo
 * metadata over the document name. composeDocument wraps the given title in a div that carries an
 * extra r01gCLItemDocLinkArticulo class, followed by a details div when the details hold visible
 * text.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoEnciclopediaFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

public class R01MContentListTypoArticuloFormatter extends R01MContentListSearchResultItemTypoEnciclopediaFormatter {
	
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
			final R01MSearchResultItem item) {
		String text = item.getDocumentName();
		// enctitulo is used only when the item has a typology with a type oid; otherwise the
		// document name stands. A null result yields EMPTY_TEXT.
		if (item.getContentTypology() != null && 
			item.getContentTypology().getTypeOid() != null && item.getDocumentMetaData("enctitulo") != null) {
			text = item.getDocumentMetaData("enctitulo");
		}
		
		return (text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT); 
	}
	
	@Override
	public StringBuffer composeDocument(final String lang, 
    									final R01MSearchResultItem item,
    							     	final int numItems, 
    							     	final boolean allItemsAreAttachmentFiles, 
    									final StringBuffer docTitle,
    									final StringBuffer docDescription,
    	 		 						final StringBuffer typoInfo, 
    	 		 						final StringBuffer typoDetails,
    	 		 						final StringBuffer catalogDetails, 
    	 		 						final StringBuffer metaDataDetails) {
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;

		StringBuffer sb =  new StringBuffer(700);
		
		sb.append("<div class=\"r01gCLItemDocLink r01gCLItemDocLinkArticulo r01gCLItem");
		sb.append(obtainTypoId(lang, item));
		sb.append("\">");
		sb.append(docTitle);
		sb.append("</div>");
		
		if (typoDetails != null) {
			// This rewrites the caller's typoDetails buffer in place, so a buffer made only of
			// &nbsp; entities counts as empty and no details div is written.
			StringUtils.replaceAll(typoDetails, "&nbsp;"," ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">");
				sb.append(typoDetails);
				sb.append("</div>");
			}
		}	
		return sb;
	}
}
