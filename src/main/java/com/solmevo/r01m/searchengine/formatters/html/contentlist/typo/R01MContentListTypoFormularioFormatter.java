/*
 * Renders a form item's typology as a span. The span's CSS class suffix comes from obtainTypoId,
 * and its text is a localized form-family literal in parentheses.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Clase concreta de formateo para la clasificación de tipología.
 */
public class R01MContentListTypoFormularioFormatter
	 extends R01MContentListSearchResultItemTypoServiciosFormatter {

/////////////////////////////////////////////////////////////////
// TYPOLOGY DETAILS
/////////////////////////////////////////////////////////////////
	@Override public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		 StringBuffer outSb = new StringBuffer(50);
		 String type = "";
		 StringBuffer outSb2 = new StringBuffer(50);
		 if (item.getDocumentMetaData() != null) {
			  // The form type chooses the literal; a null type skips the span entirely, while an
			  // item without metadata keeps the empty-string start value.
			  type = (item.getDocumentMetaData() != null ? item.getDocumentMetaData("formType") : null);
	     }
		 if (type != null){
				outSb.append( "<span class=\"r01srItem");
				outSb.append( obtainTypoId(lang,item));
				outSb.append("\">");
				if (outSb2.length()>0){
					outSb.append(outSb2);
				}
				// The key is "servicios_formulario." followed by the _literales entry for the form
				// type; an empty literal leaves the span with its class and no text.
				String familyLiteral = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_formulario." + _literales.get(type));
	    		if (!StringUtils.isEmptyString(familyLiteral)){
	    			outSb.append(" (");
	    			outSb.append(familyLiteral);
	    			outSb.append(")");
	    		}
				if (outSb2.length()>0)
					outSb.append("</a>"); 
				outSb.append("</span>");
			}
		 return outSb;
	}
}
