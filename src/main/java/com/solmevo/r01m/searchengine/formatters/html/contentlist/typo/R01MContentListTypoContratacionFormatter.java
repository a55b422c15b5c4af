/*
 * Maps a contracting item's procedure status to a CSS typology id, and renders its end date as
 * typology details. obtainTypoId compares the "prcStatus" metadata code against six fixed values
 * and otherwise keeps the administrative-procedures id. composeTypoDetails parses "prcEndDate"
 * with the search-result formats and writes it again in the presentation format for the given
 * language. Both methods read the item's metadata on their own, so they can be called in any
 * order.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MContentListTypoContratacionFormatter
     extends R01MContentListSearchResultItemTypoProceduresFormatter {

/////////////////////////////////////////////////////////////////
// TYPOLOGY
/////////////////////////////////////////////////////////////////
	 
	  /**
	   * Returns the id (an alphanumeric code) for each typology
	   * depending on the procedure status
	   * @param item
	   * @return
	   */
	@Override public String obtainTypoId(final String lang, final R01MSearchResultItem item) {
		// Default id, kept when prcStatus is empty or matches none of the six codes below; for
		// example, "99" yields this value.
		String cls= "Typo_procedimientos_administrativos";
		String prcStatus = item.getDocumentMetaData("prcStatus");
		if (!StringUtils.isEmptyString(prcStatus)){
			if (prcStatus.equals("11")){
				cls="Typo_contratacion_anuncio_previo";
			}else if(prcStatus.equals("21")){
				cls="Typo_contratacion_plazo";
			}else if(prcStatus.equals("22")){
				cls="Typo_contratacion_cerrado"; 
			}else if(prcStatus.equals("23")){
				cls="Typo_contratacion_adjudicacion_provisional";
			}else if(prcStatus.equals("24")){
				cls="Typo_contratacion_adjudicado";			
			}else if(prcStatus.equals("25")){
				cls="Typo_contratacion_historico";
			}
	      }
	   return cls;
	}
	/**
	 * Composes the typology details
	 * @param item
	 * @return
	 */
	@Override public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		 StringBuffer outSb = new StringBuffer(50);
	     String prcStatus = item.getDocumentMetaData("prcStatus");
	     if (!StringUtils.isEmptyString(prcStatus)){
	    	 String endDate = item.getDocumentMetaData("prcEndDate");
	    	 if (endDate!=null){
					// Parsing uses the search-result formats; a string that matches none of them
					// gives null, and then no date is written.
					Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	               if (endDat != null) {
		                	outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.fechaFin"));
		                	outSb.append("&nbsp;");
		                // The buffer now holds the localized "item.fechaFin" literal, a
		                // non-breaking space, then the date in the presentation format.
		                outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
	            }
	    	 }
	    	 
	    // Reached only with a non-empty prcStatus; when there is no usable end date, the shared
	    // empty-typology value is returned instead of an empty wrapper.
	    if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
		
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
				outSb.append("</em>");
		
	     }
		
		// When prcStatus is empty, this is the empty buffer, returned without the em wrapper.
		return outSb;
	}
}
