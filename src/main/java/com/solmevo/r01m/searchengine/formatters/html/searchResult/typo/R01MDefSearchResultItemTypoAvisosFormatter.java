/*
 * Renders weather-warning results, building on the meteo formatter, as a title block followed by a
 * details block holding the warning text. composeDocument reads only the item and docTitle and
 * then adds the markup from composeAvisosDetail. The title put together by
 * composeDocumentTitleText carries the warning level inside a CSS class name, plus the start date
 * when it can be formatted.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoMeteoFormatter;

/**
 * Formateador del tipo Avisos
 */
public class R01MDefSearchResultItemTypoAvisosFormatter
	 extends R01MDefSearchResultItemTypoMeteoFormatter {
	
	/**
	 * numItems, the attachment flag and the description, typo, catalog and metadata buffers do not
	 * affect the output.
	 */
	@Override
	public StringBuffer composeDocument(final String lang,
							 			final R01MSearchResultItem item,
							 			final int numItems,
							 			final boolean allItemsAreAttachmentFiles,
							 			final StringBuffer docTitle,final StringBuffer docDescription,final StringBuffer typoInfo,
							 			final StringBuffer typoDetails,final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {
		// A null item yields the shared EMPTY_TEXT with no markup at all.
		if (item == null) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		StringBuffer sb = new StringBuffer(700);		
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkMeteoAviso\">\r\n");
		// A null or empty title still produces the name em holding a non-breaking space, so the
		// block layout stays the same.
		if (docTitle != null && docTitle.length() > 0) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
			sb.append(docTitle);
			sb.append("</em>\r\n");
		} else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}		
		sb.append("\t\t\t\t</div>\r\n");			
		// The details block comes after the closing div of the title block, not inside it.
		sb.append(composeAvisosDetail(lang,item));		
		return sb;
	}
	
	/**
	 * Wraps the raw meteoAdviceText metadata in two nested divs. The divs are written even when
	 * the text is missing.
	 */
	private StringBuffer composeAvisosDetail(final String lang,final R01MSearchResultItem item) {		
		StringBuffer sb = new StringBuffer(135);
		sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n")
		  .append("\t\t\t\t\t<div class=\"r01srItemDocDesc r01srItemDocDescAvisos\">\r\n");		
		// The advice text is appended as stored. A missing value leaves the block content empty.
		if (item.getDocumentMetaData("meteoAdviceText") != null) {
			sb.append(item.getDocumentMetaData("meteoAdviceText"));
		}
		sb.append("\t\t\t\t\t</div>\r\n")
		  .append("\t\t\t\t</div>\r\n");
		return sb;
	}
	
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		StringBuffer titleText = new StringBuffer();
		// Without a meteoDateStart value the title is EMPTY_TEXT, even when the item has a name.
		if (item.getDocumentMetaData("meteoDateStart") != null) {
			String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"),lang);
			// When the date cannot be formatted, the same span is written without the
			// parenthesised date.
			if (dateStart != null) {
				titleText.append("<span class=\"r01srItemDocNameMeteoAviso r01srItemTypo_Nivel");
				// The level is joined onto "r01srItemTypo_Nivel" to form the class name, so level
				// 2 gives r01srItemTypo_Nivel2.
				titleText.append(item.getDocumentMetaData("meteoAdviceLevel"));
				titleText.append("\">");
				titleText.append(item.getDocumentName());
				titleText.append("&nbsp;(").append(dateStart).append(")</span>");
				return new StringBuffer(titleText.toString());
			} else {
				titleText.append("<span class=\"r01srItemDocNameMeteoAviso r01srItemTypo_Nivel");
				titleText.append(item.getDocumentMetaData("meteoAdviceLevel"));
				titleText.append("\">");
				titleText.append(item.getDocumentName());
				titleText.append("</span>");
				return titleText;
			}			
		}
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}	
}
