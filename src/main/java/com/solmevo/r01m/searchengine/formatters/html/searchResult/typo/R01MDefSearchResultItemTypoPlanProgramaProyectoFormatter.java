/*
 * Renders the type label, a CSS type id and status details for search result items whose subType
 * metadata holds one of five codes, each code with its own status field (projectStatus,
 * lawProjectStatus, actionStatus or planStatus). obtainTypoId maps subType plus status to an id
 * suffix. composeTypoInfo wraps a localized type name in a span whose class carries that suffix.
 * composeTypoDetails writes a localized status literal and, for codes 5054 and 5255, a formatted
 * start-end date range. For subType 5255 without a listed planStatus, obtainTypoId and
 * composeTypoDetails both derive the status by comparing projectEndDate with today, so the CSS id
 * and the status text agree.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDocumentacionFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

/**
 * Formateador de los elementos de resultado de tipo Plan / Programa / Proyecto <b>con los estilos por defecto</b> 
 */
public class R01MDefSearchResultItemTypoPlanProgramaProyectoFormatter
	 extends R01MDefSearchResultItemTypoDocumentacionFormatter {

	
	/**
	 * Only an item with no document metadata falls back to the parent's id. With metadata present,
	 * the result depends only on subType and its status field. It is the empty string when the
	 * type oid is null, the subType is unlisted, or the status matches none of the listed codes.
	 * Declared final, so subclasses cannot change the mapping that composeTypoInfo relies on.
	 */
	@Override
	public final String obtainTypoId(final String lang,
								 	  final R01MSearchResultItem item) {
		// The empty default means 'no class': composeTypoInfo leaves out the class attribute when
		// this value stays empty.
		String typoId = "";
		if ( item.getDocumentMetaData() != null ) {
			// Needs getContentTypology() to be non-null. A null type oid skips every subType
			// branch and ends with the empty id.
			if ( item.getContentTypology().getTypeOid() != null ) {
				if ( "5054".equals(item.getDocumentMetaData("subType")) ) {
					if ( "5050".equals(item.getDocumentMetaData("projectStatus"))){
						typoId = "Typo_proyect_not_init";
					}else if ( "5051".equals(item.getDocumentMetaData("projectStatus")) ) {
						typoId = "Typo_proyect_open";
					} else if ( "5052".equals(item.getDocumentMetaData("projectStatus")) ) {
						typoId = "Typo_proyect_closed";						
					}
					return typoId;
				} else if ( "5257".equals(item.getDocumentMetaData("subType")) ) {
					if ( "5393".equals(item.getDocumentMetaData("lawProjectStatus"))){
						typoId = "Typo_law_proyect_canceled";
					}else if ( "5394".equals(item.getDocumentMetaData("lawProjectStatus")) ) {
						typoId = "Typo_law_proyect_no_init";
					} else if ( "5395".equals(item.getDocumentMetaData("lawProjectStatus")) ) {
						typoId = "Typo_law_proyect_elaboration";
					} else if ( "5396".equals(item.getDocumentMetaData("lawProjectStatus")) ) {
						typoId = "Typo_law_proyect_sended";
					}
					return typoId;					
				} else if ( "5256".equals(item.getDocumentMetaData("subType")) ) {
					if ( "5390".equals(item.getDocumentMetaData("actionStatus"))){
						typoId = "Typo_act_no_init";
					}else if ( "5391".equals(item.getDocumentMetaData("actionStatus")) ) {
						typoId = "Typo_act_execution";
					} else if ( "5392".equals(item.getDocumentMetaData("actionStatus")) ) {
						typoId = "Typo_act_end";
					} else if ( "5389".equals(item.getDocumentMetaData("actionStatus")) ) {
						typoId = "Typo_act_canceled";						
					}					
					return typoId;										
				} else if ( "5255".equals(item.getDocumentMetaData("subType")) ) {
					if ( "5385".equals(item.getDocumentMetaData("planStatus"))){
						typoId = "Typo_plan_canceled";
					}else if ( "5386".equals(item.getDocumentMetaData("planStatus")) ) {
						typoId = "TTypo_plan_not_init";
					} else if ( "5387".equals(item.getDocumentMetaData("planStatus")) ) {
						typoId = "Typo_plan_elaboration";
					} else {
						// Sin estado explícito: se deduce de la fecha de fin
			    		String endDate = item.getDocumentMetaData("projectEndDate");
			    		// A missing or empty end date leaves nothing to derive a status from, so
			    		// the plan is marked unknown.
			    		if (StringUtils.isEmptyString(endDate)){
			    			typoId = "Typo_plan_unknow";
			    		} else {
				    		// Parses with SEARCHRESULT_DATE_FORMATS and a null language. A null
				    		// result is handled below in the same way as a missing date.
				    		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);

				    		if (endDat == null) {
				    			typoId = "Typo_plan_unknow";
				    		} else if (endDat.compareTo(R01MDateUtils.today()) >= 0) {
				    			typoId = "Typo_plan_execution";
				    		}else{
				    			typoId = "Typo_plan_end";
				    		}
			    		}
					}					
					return typoId;										
				} else if ( "5258".equals(item.getDocumentMetaData("subType")) ) {
					// Subtype 5258 has no status field, so every such item gets the same id.
					typoId = "Typo_plan_not_init";	
					return typoId;										
				}
			}
		} else {
			// Reached only when getDocumentMetaData() returns null. Every other unmatched case
			// falls through to the empty id below.
			return super.obtainTypoId(lang,item);
		}
		return typoId;
	}	
	
	/**
	 * Builds <em><span class='r01srItem{id}'>label</span></em>. The label is a
	 * searchEngineResources literal for the five listed subtypes. Any other subtype gets a
	 * typology directive built from the cluster, family and type oids.
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
									    final R01MSearchResultItem item) {
		if ( item == null ) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		// Checked before obtainTypoId runs, because that method dereferences getContentTypology()
		// whenever metadata is present.
		if ( item.getContentTypology() == null ) return new StringBuffer("<em>&nbsp;</em>\r\n");
		
		String typoId = obtainTypoId(lang,item);
		StringBuffer typoInfo = new StringBuffer();
		typoInfo.append("<em><span");
		// Adds the class attribute only for a non-empty id. For example, subType 5054 with
		// projectStatus 5051 gives class='r01srItemTypo_proyect_open'.
		if (!StringUtils.isEmptyString(typoId)) {
			typoInfo.append(" class='r01srItem").append(this.obtainTypoId(lang,item)).append("'");
		}
		typoInfo.append('>');
		
		// A null type oid leaves the span with no label text between its tags.
		if (item.getContentTypology().getTypeOid() != null) {
			if ("5054".equals(item.getDocumentMetaData("subType"))) {
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.proyecto"));
			} else if ("5255".equals(item.getDocumentMetaData("subType"))) {
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.plan"));
			} else if ("5256".equals(item.getDocumentMetaData("subType"))) {
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.actuacion"));
			} else if ("5257".equals(item.getDocumentMetaData("subType"))) {
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.proyectoLey"));
			} else if ("5258".equals(item.getDocumentMetaData("subType"))) {
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.planDepartamental"));
			} else {
				// Unlisted subtypes fall back to the generic directive composed from the
				// typology's cluster, family and type oids.
				typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
																					   item.getContentTypology().getFamilyOid(),
																					   item.getContentTypology().getTypeOid()));
			}
		}
		typoInfo.append("</span></em>");
		return typoInfo;
	}

	/**
	 * Builds the status line. The subType checks are separate ifs, but at most one can match,
	 * because each compares the same value against a different code. Callers must pass a non-null
	 * item with a non-null typology, since both are dereferenced before any check.
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
        // Uses super.obtainTypoId, so this class attribute carries the parent's id, not the
        // status-based id from this class.
        outSb.append("<span class=\"r01srItem").append(super.obtainTypoId(lang,item)).append("\">");
        if (item.getContentTypology().getTypeOid() != null) {
	        if ("5054".equals(item.getDocumentMetaData("subType"))) {
	        	if ("5050".equals(item.getDocumentMetaData("projectStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
	        	} else if ("5051".equals(item.getDocumentMetaData("projectStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
	        	} else if ("5052".equals(item.getDocumentMetaData("projectStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
	        	} else if ("5389".equals(item.getDocumentMetaData("projectStatus"))){
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
	        	}
	    		String startDate = item.getDocumentMetaData("projectStartDate");
	    		String endDate = item.getDocumentMetaData("projectEndDate");
	
				// The range is written only when both dates are present and both parse; otherwise
				// no parentheses appear. Two parsed dates render as &nbsp;(start&nbsp;-&nbsp;end)
				// in the presentation format for lang.
				if (startDate != null && endDate != null) {
		    		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		    		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			    	if (startDat != null && endDat != null) {
			    		outSb.append("&nbsp;(");
			    		outSb.append(DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS)).append("&nbsp;-&nbsp;");
			    		outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS)).append(')');
			    	}
				}						    		
	        }

	        // Law project statuses produce only a status literal. No date range is added for this
	        // subtype.
	        if ("5257".equals(item.getDocumentMetaData("subType"))) {
	        	if ("5393".equals(item.getDocumentMetaData("lawProjectStatus"))){
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
	        	}else if ("5394".equals(item.getDocumentMetaData("lawProjectStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
	        	} else if ("5395".equals(item.getDocumentMetaData("lawProjectStatus")) ) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enElaboracion"));
	        	} else if ("5396".equals(item.getDocumentMetaData("lawProjectStatus")) ) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enviadoParlamento"));
	        	}
	    		
	        }
	        
	        // As with law projects, action statuses add no date range after the literal.
	        if ("5256".equals(item.getDocumentMetaData("subType"))) {
	        	if ("5390".equals(item.getDocumentMetaData("actionStatus"))){
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
	        	}else if ("5391".equals(item.getDocumentMetaData("actionStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
	        	} else if ("5392".equals(item.getDocumentMetaData("actionStatus")) ) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
	        	} else if ("5389".equals(item.getDocumentMetaData("actionStatus")) ) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
	        	}
	    		
	        }
	        
	        // Plans follow the same derivation as obtainTypoId, with one difference. When the end
	        // date is empty or does not parse, nothing is written here, while obtainTypoId gives
	        // Typo_plan_unknow.
	        if ("5255".equals(item.getDocumentMetaData("subType"))) {
	        	if ("5385".equals(item.getDocumentMetaData("planStatus"))){
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
	        	}else if ("5386".equals(item.getDocumentMetaData("planStatus"))) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
	        	} else if ("5387".equals(item.getDocumentMetaData("planStatus")) ) {
	        		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enElaboracion"));
	        	} else {
	
	        		// Sin estado explícito: se deduce de la fecha de fin
	
	        		String endDate = item.getDocumentMetaData("projectEndDate");
	        		if (!StringUtils.isEmptyString(endDate)){
	        		
		        		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	
		        		// Uses the same inclusive rule as obtainTypoId: an end date equal to today
		        		// reads as in execution, so the text matches the CSS id.
		        		if (endDat != null && endDat.compareTo(R01MDateUtils.today()) >= 0) {
		        			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
		        		}else if (endDat != null) {
		        			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
		        		}
						
	        		}
	        	}
	    		// The range is added after whatever planStatus branch ran. It follows the same
	    		// rule as the 5054 branch: both dates must be present and both must parse.
	    		String startDate = item.getDocumentMetaData("projectStartDate");
				String endDate = item.getDocumentMetaData("projectEndDate");
				if (startDate != null && endDate != null) {
					Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			    	if ( startDat != null && endDat != null) {
			    		outSb.append("&nbsp;(");
			    		outSb.append(DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS)).append("&nbsp;-&nbsp;");
			    		outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS)).append(')');
			    	}
				}
	        }  
        }
        outSb.append("</span>");    		        		        	       
        // The em wrapper is inserted at position 0 once the content is built. The result is <em
        // class="r01srItemTypoDet"><span ...>...</span></em>.
        outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
        outSb.append("</em>");    	
        return outSb;		
	}
}
