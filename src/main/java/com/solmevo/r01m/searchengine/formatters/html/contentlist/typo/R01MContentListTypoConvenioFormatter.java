/*
 * Renders the signing date of a convention item as a typology-details fragment. The fragment is a
 * localized label, a colon and the date formatted by the search-engine utilities, all wrapped in
 * an em element.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoLegislacionFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * Clase concreta de formateo para la clasificación de tipología.
 */
public class R01MContentListTypoConvenioFormatter
	 extends R01MContentListSearchResultItemTypoLegislacionFormatter {

/////////////////////////////////////////////////////////////////
// TYPOLOGY DETAILS
/////////////////////////////////////////////////////////////////
	/**
	 * Composes the typology details
	 * @param item
	 * @return
	 */
	@Override public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		 StringBuffer outSb = new StringBuffer(50);
		 // The metadata map is checked first, so an item without metadata is treated as having no
		 // convention date.
		 String conventionDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("conventionDate")
																				     : null;
		 
		 if (conventionDate != null) {
			 outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					 						   "searchEngineResources",lang,
					 						   "legislacion.convenio.firmado"));
			 outSb.append(": ");
			 outSb.append(R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,
					 															   conventionDate));
		 }
		 // Appended whether or not a date was found, so an item without a date produces the em
		 // wrapper around two non-breaking spaces only.
		 outSb.append("&nbsp;&nbsp;");		
		
		 if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
			
		 // With a date, the result reads as the em tag, the label, ": ", the formatted date, two
		 // non-breaking spaces and the closing tag.
		 outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
				outSb.append("</em>");
				
		 return outSb;
	}

}
