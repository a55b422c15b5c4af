/*
 * Formats grants and subsidies in a content list, adding an online processing marker to the
 * metadata details.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Clase que crea la línea de HTML del resultado según la tipología
 */
public class R01MContentListTypoAyudaSubvencionFormatter  
	 extends R01MContentListSearchResultItemTypoProceduresFormatter {

    @Override
    public StringBuffer composeMetaDataDetails(final String lang, final R01MSearchResultItem item) {
    	StringBuffer outSb = new StringBuffer(500);
    	String prcOnLine = item.getDocumentMetaData("procedureOnLine");
		// Any non-empty procedureOnLine value other than N, in either case, adds a list holding
		// the localized item.tramitacionOnLine literal. Otherwise the buffer stays empty.
		if (!StringUtils.isEmptyString(prcOnLine) && !prcOnLine.equalsIgnoreCase("N")) {
			outSb.append("\t\t\t\t\t\t\t<ul><li class='r01CLSItemMDProcedureOnLine'><span>");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.tramitacionOnLine"));
			outSb.append("</span></li></ul>\r\n");
		}
		return outSb;
    } 

}
