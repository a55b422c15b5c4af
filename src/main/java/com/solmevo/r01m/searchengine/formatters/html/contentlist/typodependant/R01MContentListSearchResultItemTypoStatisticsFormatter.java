/*
 * Builds the typo-details fragment for statistics results from two metadata values, each rendered
 * as a directive keyed by the item's cluster, family and type ids.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Formato de resultados para Estadisticas
 */
public class R01MContentListSearchResultItemTypoStatisticsFormatter
 extends R01MDefContentListItemTypoDefaultFormatter {
	/**
	 * Adds the officiality directive and then the regularity directive, each only when its
	 * metadata value is non-null. Each one is followed by &nbsp; padding. If neither value is
	 * present, EMPTY_TEXT is returned without the em wrapper.
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		String statisticOfficiality = null;
		// Guards the per-key lookup against items without a metadata map. The item itself and its
		// content typology must still be non-null.
		if (item.getDocumentMetaData()!= null) {
			statisticOfficiality = item.getDocumentMetaData("statisticOfficiality"); 
		}
		if (statisticOfficiality != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																					item.getContentTypology().getFamilyOid(),
																					item.getContentTypology().getTypeOid(),
																					"statisticOfficiality",statisticOfficiality)
				);
			// Two &nbsp; after officiality and four after regularity keep the directives apart in
			// the rendered line.
			outSb.append("&nbsp;&nbsp;");
		}			

		String statisticRegularity = null;
		if (item.getDocumentMetaData()!= null) {
			statisticRegularity = item.getDocumentMetaData("statisticRegularity"); 
		}
		if (statisticRegularity != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																					item.getContentTypology().getFamilyOid(),
																					item.getContentTypology().getTypeOid(),
																					"statisticRegularity",statisticRegularity)
				);
			outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		}		
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// The wrapper is added only after the emptiness check, so that check sees the directives
		// alone. With both values present the result is <em
		// class="r01srItemTypoDet">dirA&nbsp;&nbsp;dirB&nbsp;&nbsp;&nbsp;&nbsp;</em>.
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;
	}
}
