/*
 * Default content-list formatter. composeDocument emits a div holding the already-composed title,
 * with classes for the link and for the item's typology, then a details div only when the composed
 * typo details are non-empty. The description, typology info, catalog details, metadata details
 * and item counts it receives are not read, so entries carry only title and details.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchEngineDefaultFormatter;

/**
 * Formato de documento para listados de contenido
 * Es un div con el link
 */
public class R01MDefContentListItemTypoDefaultFormatter
  extends R01MDefSearchEngineDefaultFormatter {
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,final int numItems,
								final boolean allItemsAreAttachmentFiles,
								final StringBuffer docTitle,final StringBuffer docDescription,
								final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {

		if (item == null) return EMPTY_TEXT;
		
		String cssClass = "r01gCLItem" + obtainTypoId(lang,item);
		StringBuffer sb = new StringBuffer(700);
		if (cssClass != null && cssClass.length() > 0) {
			sb.append("<div class=\"r01gCLItemDocLink ")
			  .append(cssClass)
			  .append("\">");
		} else {
			sb.append("<div class=\"r01gCLItemDocLink\">");
		}
		sb.append(docTitle);
		sb.append("</div>");
		
		if (typoDetails != null) {
			// The replace runs before the emptiness check, so details built only of &nbsp; padding
			// are judged after they become spaces.
			StringUtils.replaceAll(typoDetails,"&nbsp;"," ");	// se sustituye toda cadena "&nbsp;" por " "
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">")
				  .append(typoDetails)
				  .append("</div>");
			}
		}
		
		return sb;
	}
}
