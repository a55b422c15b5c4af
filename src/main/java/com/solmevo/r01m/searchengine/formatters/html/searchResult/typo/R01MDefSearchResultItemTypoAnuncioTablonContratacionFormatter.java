/*
 * Formats the detail line of contracting-board notice results, building on the information
 * formatter. The line is the content creation date wrapped in an em and span pair.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoInformacionFormatter;
import com.solmevo.r01m.utils.R01MDateUtils;

/**
 * Formateador del tipo Anuncio del tabl&oacute;n de contrataci&oacute;n
 */
public class R01MDefSearchResultItemTypoAnuncioTablonContratacionFormatter
	 extends R01MDefSearchResultItemTypoInformacionFormatter {

	@Override
	public StringBuffer composeTypoDetails(final String lang,
				    					   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);
		// Publicado 					
		String fechaPublicacion = "";
		// The creation date is converted to text for the request language. If the result is empty,
		// the same em and span shape is returned holding only a non-breaking space.
		fechaPublicacion = R01MDateUtils.dateToStr(item.getContentCreateDate(),lang);
		if (StringUtils.isEmptyString(fechaPublicacion)) {
			return new StringBuffer("<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">&nbsp;</span></em>");
		}
		
		String typoInfo = "<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">";
		// outSb is still empty here, so inserting at 0 just writes the opening tags first.
		outSb.insert(0,typoInfo);
		outSb.append(fechaPublicacion);
		outSb.append("</span></em>");		
		return outSb;
	}
}
