/*
 * Chooses the content-list title text for service results, preferring the serviceDenomination
 * metadata over the document name.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

public class R01MContentListSearchResultItemTypoServicesFormatter extends R01MDefContentListItemTypoDefaultFormatter {

	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		// An empty or missing denomination falls back to getDocumentName(). item must be non-null
		// because it is read directly.
		if (StringUtils.isEmptyString(item.getDocumentMetaData("serviceDenomination"))) {
			return new StringBuffer(item.getDocumentName());
		}
		return new StringBuffer(item.getDocumentMetaData("serviceDenomination"));
	}
}
