/*
 * Builds the typo-details fragment for tourism results: the typology directive first, then
 * municipality and historic territory. The result is wrapped in an em unless all three are missing
 * or the directive is blank.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Formato de resultados para TurismForm
 */
public class R01MContentListSearchResultItemTypoTurismFormatter
 extends R01MDefContentListItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		// [1] - TURISM DETAILS
		String typoInfo = R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
																				 item.getContentTypology().getFamilyOid(),
																				 item.getContentTypology().getTypeOid());
		// br holds the line break owed after a non-blank directive. The first place name written
		// consumes it, so at most one <br/> is emitted.
		String br = "";
		if (typoInfo != null && !typoInfo.trim().equals("")) {
			outSb.append(typoInfo);
			br = "<br/>";
		}		  


		
		String municipio = item.getDocumentMetaData("municipality");
		String territorioHistorico = item.getDocumentMetaData("historicTerritory");

		if (municipio != null) {
			outSb.append(br);
			outSb.append(municipio);
			// Traces: directive T, municipality M and territory H give "T<br/>M - H". With no
			// municipality they give "T<br/>H". With a blank directive and only H the result is
			// "H".
			if (territorioHistorico != null) outSb.append(" - ");
			br = "";
		}
		if (territorioHistorico != null) {
			outSb.append(br);
			outSb.append(territorioHistorico);
		}		
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;
	}
}
