/*
 * Formats a content-list entry for administrative-record results. composeDocument writes a title
 * div whose class ends with the typology id. It then writes a details div when the
 * already-composed typo details still hold text. composeTypoDetails yields the em wrapper around
 * the events formatter's EMPTY_TYPO whatever the item, and composeCatalogDetails contributes
 * nothing.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;

/**
 * Formato de resultados para RegistroAdministrativo
 */
public class R01MContentListSearchResultItemTypoRegistrosAdministrativosFormatter
 extends R01MDefContentListItemTypoDefaultFormatter {
	/**
	 * The title div gets the classes "r01gCLItemDocLink r01gCLItem" followed by the typology id.
	 * Typo details are appended only when something is left after replacing &nbsp;.
	 */
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,final int numItems,
								final boolean allItemsAreAttachmentFiles,
								final StringBuffer docTitle,final StringBuffer docDescription,
								final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {

		StringBuffer outSb = new StringBuffer(700);

		// A null item returns the EMPTY_TEXT buffer in place of the new one, so no div is written
		// at all.
		if (item == null) {
			outSb = EMPTY_TEXT;
		} else {
			// [1] - Titulo
			outSb.append("<div class=\"r01gCLItemDocLink r01gCLItem");
			// No space precedes the id, so with an id of "Abc" the attribute reads
			// "r01gCLItemDocLink r01gCLItemAbc".
			outSb.append(obtainTypoId(lang,item) );
			outSb.append("\">");
			outSb.append(docTitle);
			outSb.append("</div>");

			// [2] - Información Adicional
			if (typoDetails != null) {
				StringUtils.replaceAll(typoDetails,"&nbsp;"," ");	// se sustituye toda cadena "&nbsp;" por " "
				if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
					outSb.append("<div class=\"r01CLItemTypoDet\">")
						 .append(typoDetails)
						 .append("</div>");
				}
			}
		}
		return outSb;
	}

	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		// lang and item are not read, so every item gets the same content. Unlike the statistics
		// formatter, there is no emptiness check here and the em wrapper is always added.
		outSb.append(R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO);		
	
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;
	}	
	
	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
}
