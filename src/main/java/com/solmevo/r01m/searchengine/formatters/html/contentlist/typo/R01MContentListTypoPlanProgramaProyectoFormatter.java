/*
 * Chooses the CSS typology id and the status text for project, regulation, action and program
 * items. obtainTypoId and composeTypoDetails both branch on the "subType" metadata code. They then
 * branch on a status field specific to that subtype: "projectStatus", "lawProjectStatus",
 * "actionStatus" or "planStatus". In the program branch, when no explicit status matches, the
 * state comes from comparing "projectEndDate" with today. composeTypoDetails also appends a
 * start-end date range for projects and programs, and wraps the result in a span inside an em
 * element. Each method keeps its own copy of the code-to-status mapping, so a change to one does
 * not reach the other.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoDocumentacionFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MContentListTypoPlanProgramaProyectoFormatter
	 extends R01MContentListSearchResultItemTypoDocumentacionFormatter {

/////////////////////////////////////////////////////////////////
// TYPOLOGY
/////////////////////////////////////////////////////////////////
	 
   /**
    * Returns the id (an alphanumeric code) for each typology
    * depending on the subtype and its status
    * @param item
    * @return
    */
	@Override public final String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		// The empty string is what a project, regulation or action item returns when its status
		// field matches none of the listed codes.
		String cls = "";
		// Metadata, typology and type oid must all be present; otherwise the item falls through to
		// the default documentation id.
		if(item.getDocumentMetaData() != null && item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null){ 
			// Proyecto 
			if("5054".equals(item.getDocumentMetaData("subType"))){
				if("5050".equals(item.getDocumentMetaData("projectStatus")))
					cls= "Typo_proyect_not_init";
				else if("5051".equals(item.getDocumentMetaData("projectStatus")))
					cls= "Typo_proyect_open";
				else if("5052".equals(item.getDocumentMetaData("projectStatus")))
					cls= "Typo_proyect_closed";
				 // Returning here keeps a subtype match from reaching the default, even when cls
				 // is still empty.
				 return cls;
			// Normativa 
			}else if("5257".equals(item.getDocumentMetaData("subType"))){
				if("5393".equals(item.getDocumentMetaData("lawProjectStatus")))
					cls= "Typo_law_proyect_canceled";
				else if("5394".equals(item.getDocumentMetaData("lawProjectStatus")))
					cls= "Typo_law_proyect_no_init";
				else if("5395".equals(item.getDocumentMetaData("lawProjectStatus")))
					cls= "Typo_law_proyect_elaboration";
				else if("5396".equals(item.getDocumentMetaData("lawProjectStatus")))
					cls= "Typo_law_proyect_sended";
				 return cls;
				 // Acción 
			}else if("5256".equals(item.getDocumentMetaData("subType"))){
				if("5390".equals(item.getDocumentMetaData("actionStatus")))
					cls= "Typo_act_no_init";
				else if("5391".equals(item.getDocumentMetaData("actionStatus")))
					cls= "Typo_act_execution";
				else if("5392".equals(item.getDocumentMetaData("actionStatus")))
					cls= "Typo_act_end";
				else if("5389".equals(item.getDocumentMetaData("actionStatus")))
					cls= "Typo_act_canceled";
				 return cls;
			}
			// Programa 
			else if("5255".equals(item.getDocumentMetaData("subType"))){
				if("5385".equals(item.getDocumentMetaData("planStatus")))
					cls= "Typo_plan_canceled";
				else if("5386".equals(item.getDocumentMetaData("planStatus")))
					cls= "Typo_plan_not_init";
				else if("5387".equals(item.getDocumentMetaData("planStatus")))
					cls= "Typo_plan_elaboration";
				else {
					// Fecha finalización >hoy ->Programa en ejecución
					String endDate = item.getDocumentMetaData("projectEndDate");
					// An empty end date gives the unknown class rather than a guessed state.
					if (StringUtils.isEmptyString(endDate)) {
						cls = "Typo_plan_unknow";
					} else {
					 Date endDat =DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					 // Example: an end date equal to today compares as 0 and yields
					 // Typo_plan_execution. Yesterday yields Typo_plan_end. A string that matches
					 // none of the search-result formats yields Typo_plan_unknow.
					 if (endDat == null)
						 cls = "Typo_plan_unknow";
					 else if (endDat.compareTo(R01MDateUtils.today())>= 0)
						 cls= "Typo_plan_execution";
					 else // Fecha finalización < hoy ->Programa finalizado
						 cls= "Typo_plan_end";
					}
				}
				return cls;
			}else if("5258".equals(item.getDocumentMetaData("subType"))){
				cls= "Typo_plan_not_init";
			}
		}
		
	     // Reached when the preconditions fail or the subtype matches none of the returning
	     // branches; for example, subType "9999" gives this value.
	     return "Typo_documentacion"; // Por defecto
	}

	/**
	 * Composes the typology details
	 * @param item
	 * @return
	 */
	@Override public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		 StringBuffer outSb = new StringBuffer(50);
		 String cls = "";
		 // Construyo el estado de acuerdo con el subtipo
		 String type = "";
		 // The span class here comes from the typology itself, not from obtainTypoId. It is
		 // "TypoNoTypo" without a typology, "Typo_" plus the family oid when only the family is
		 // set, and empty otherwise.
		 if (item.getContentTypology() == null){
			 cls = "TypoNoTypo";
		 }else{ 
			 if (item.getContentTypology().getTypeOid() == null && item.getContentTypology().getFamilyOid() != null){
			 // No hay ramas inferiores con clases específicas
		    cls = "Typo_" + item.getContentTypology().getFamilyOid();
			 }
		}
		 // Opens the span with the class chosen above; each subtype block below appends into it,
		 // and the closing tag is written after all of them.
		 if (type != null){
				outSb.append( "<span class=\"r01srItem");
				outSb.append( cls);
				outSb.append("\">");
			
			// Proyecto 
			if("5054".equals(item.getDocumentMetaData("subType"))){
				// Project statuses map to localized literals; unlike in obtainTypoId, code 5389 is
				// also recognised here and shown with the cancelled literal.
				if("5050".equals(item.getDocumentMetaData("projectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
				else if("5051".equals(item.getDocumentMetaData("projectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
				else if("5052".equals(item.getDocumentMetaData("projectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
				else if("5389".equals(item.getDocumentMetaData("projectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
				String startDate = item.getDocumentMetaData("projectStartDate");
				String endDate = item.getDocumentMetaData("projectEndDate");
				// The range is added only when both dates are present and both parse; if either
				// fails, only the status text is shown.
				if(startDate != null && endDate != null){
					Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		            Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		            if(startDat != null && endDat != null){
				     	outSb.append("&nbsp;(");
		                outSb.append(DateUtils.getDateLanguageFormated(startDat,lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		                    outSb.append("&nbsp;-&nbsp;");
		                outSb.append(DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
						// Example output: "&nbsp;(", the start date, "&nbsp;-&nbsp;", the end date
						// and ")", with both dates in the presentation format for lang.
						outSb.append(')');
		            }
				 }
			}
			
			// Normativa 
			if("5257".equals(item.getDocumentMetaData("subType"))){
				
				// Regulation items show only the status literal, with no date range.
				if("5393".equals(item.getDocumentMetaData("lawProjectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));  
				else if("5394".equals(item.getDocumentMetaData("lawProjectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
				else if("5395".equals(item.getDocumentMetaData("lawProjectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enElaboracion"));
				else if("5396".equals(item.getDocumentMetaData("lawProjectStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enviadoParlamento"));
			}
			
			// Acción 
			if("5256".equals(item.getDocumentMetaData("subType"))){
				// Action statuses reuse the same literal keys as projects and programs.
				if("5390".equals(item.getDocumentMetaData("actionStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));  
				else if("5391".equals(item.getDocumentMetaData("actionStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
				else if("5392".equals(item.getDocumentMetaData("actionStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
				else if("5389".equals(item.getDocumentMetaData("actionStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));
			}
			
			// Programa 
			if("5255".equals(item.getDocumentMetaData("subType"))){
				// Program statuses check the three explicit codes first, then fall back to the
				// end-date rule below.
				if("5385".equals(item.getDocumentMetaData("planStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.cancelado"));  
				else if("5386".equals(item.getDocumentMetaData("planStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.noIniciado"));
				else if("5387".equals(item.getDocumentMetaData("planStatus")))
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enElaboracion"));
				else {
					// Fecha finalización >hoy ->Programa en ejecución
					String endDate = item.getDocumentMetaData("projectEndDate");
					// Same rule as obtainTypoId: an end date on or after today shows "in
					// execution", and one before today shows "finished". An empty or unparseable
					// end date adds no status text, where obtainTypoId gives the unknown class.
					if (!StringUtils.isEmptyString(endDate)){
						 Date endDat =DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
						 if (endDat != null && endDat.compareTo(R01MDateUtils.today())>= 0)
							 outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.enEjecucion"));
						 else if (endDat != null) // Fecha finalización < hoy ->Programa finalizado
							 outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.finalizado"));
					}
				}
				
				// The date range is read separately from the status branch, so a program with an
				// explicit status code still shows its range.
				String startDate = item.getDocumentMetaData("projectStartDate");
				String endDate = item.getDocumentMetaData("projectEndDate");
				if(startDate != null && endDate != null){
					Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		            Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		            if(startDat != null && endDat != null){
				     	outSb.append("&nbsp;(");
		                outSb.append(DateUtils.getDateLanguageFormated(startDat,lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		                 outSb.append("&nbsp;-&nbsp;");
		                outSb.append(DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
						outSb.append(')');
				        }
					 }
			}
			// Closes the span opened above, including for items whose subtype matches no block,
			// which end up as an empty span.
			outSb.append("</span>");
				}
		 if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
			// Final shape: an em with class r01srItemTypoDet around the span.
			outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
					outSb.append("</em>");
			
		 return outSb;
	}
}
