/*
 * Renders administrative-procedure search results, deriving the typology CSS id and the detail
 * line from procedure metadata. obtainTypoId maps procedureStatus, or failing that
 * procedureSolved, to a class for each state. It uses _obtainStyleByEndDate to mark procedures
 * close to their end date. composeTypoDetails combines a status directive, a start/end date range
 * and, for solved procedures, a link to the resolution URL. A description is suppressed when it
 * equals the title.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * formatea los item de tipo procedimiento administrativo
 */
public class R01MDefSearchResultItemTypoProceduresFormatter 
     extends R01MDefSearchResultItemTypoDefaultFormatter{
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		// un procedimiento puede estar en varios estados:
		//	- en tramite: procedureStatus = 16 (el estilo depende de procedureEndDate)
		//	- finalizado - no resuelto: procedureStatus = 17
		//	- finalizado - resuelto: procedureStatus = 18  ó  procedureSolved = S
		//	- histórico: procedureStatus = 19
		String cls = "Typo_procedimientos_administrativos";
		
		String procStatus = item.getDocumentMetaData("procedureStatus");
		String procSolved = item.getDocumentMetaData("procedureSolved");
		// procedureStatus takes precedence over procedureSolved; a status other than 16 to 19
		// keeps the generic class.
		if (procStatus != null) {
			if (procStatus.equals("16")) {
				cls = _obtainStyleByEndDate(item.getDocumentMetaData("procedureEndDate"));
			} 
			else if (procStatus.equals("17")) {
				cls = "Typo_procedimientos_administrativos_closed";
			} 
			else if (procStatus.equals("18")) {
				cls = "Typo_procedimientos_administrativos_solved";
			} 
			else if (procStatus.equals("19")) {
				cls = "Typo_procedimientos_administrativos_historic";
			}
		}
		else if (procSolved != null) {
			// Any procedureSolved value other than S (case-insensitive) is styled by end date,
			// like status 16.
			if (procSolved.equalsIgnoreCase("S")) {
				cls = "Typo_procedimientos_administrativos_solved";
			}
			else {
				cls = _obtainStyleByEndDate(item.getDocumentMetaData("procedureEndDate"));
			}
		}
		else {
			// Without either metadata key the class comes from the family oid, as Typo_<family>.
			cls = "Typo_"+item.getContentTypology()
						  .getFamilyOid();
		}
		return cls;
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		return new StringBuffer(item.getDocumentName());
	}

	@Override
    public StringBuffer composeDocumentDescription(final String lang,
    											   final R01MSearchResultItem item) {
    	// The description is dropped when it equals the name ignoring case; a null description
    	// also gives the shared empty text.
    	String text = item.getDocumentDescription();
    	
    	// solo devolver la descripción si esta es distinta al título...
    	if (text!=null && item.getDocumentName()!=null && text.equalsIgnoreCase(item.getDocumentName())) {
    		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    	}
    	return text!=null?new StringBuffer(text):R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    }
	
	@Override
    public StringBuffer composeTypoDetails(final String lang,
    									   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);		
		
		String procStatus = item.getDocumentMetaData("procedureStatus");
		String procSolved = item.getDocumentMetaData("procedureSolved");
		String startDate = item.getDocumentMetaData("procedureStartDate");
		String endDate = item.getDocumentMetaData("procedureEndDate");
		
		// The status is written as a metadata directive keyed by the cluster, family and type
		// oids, not as literal text.
		if (procStatus != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
				  												  					   	  item.getContentTypology().getFamilyOid(),
				  												  					   	  item.getContentTypology().getTypeOid(),
				  												  					   	  "procedureStatus",
				  												  					   	  procStatus));
		}
		
		// This separator is always appended, which is why the check near the end also compares
		// against exactly two non-breaking spaces.
		outSb.append("&nbsp;&nbsp;");

		// Dates are parsed with the search-result formats and reformatted for the language; if
		// either fails to parse, no range is added.
		if (startDate != null && endDate != null) {
			Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,
																		null,
																		R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,
																	  null,
																	  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (startDat != null && endDat != null) {
				outSb.append('(');	// separador  '('
				outSb.append(DateUtils.getDateLanguageFormated(startDat,
															   lang,
															   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append("&nbsp;-&nbsp;");
				outSb.append(DateUtils.getDateLanguageFormated(endDat,
															   lang,
															   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append(')'); // separador  ')'
			}
		} 
		else if (startDate == null && endDate != null) {
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,
																	  null,
																	  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (endDat != null) {
				// An end date alone is shown after the item.fechaFin literal.
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						 						  "searchEngineResources",
						 						  lang,
						 						  "item.fechaFin"));
				outSb.append("&nbsp;");
				outSb.append(DateUtils.getDateLanguageFormated(endDat,
															   lang,
															   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			}
		} 
		else if (startDate != null && endDate == null) {
			Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,
																		null,
																		R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (startDat != null) {				
				// A start date alone goes on a new line, with the pending-publication literal in
				// place of the end date.
				outSb.append("<br />");
				outSb.append('(');	// separador  '('				
				outSb.append(DateUtils.getDateLanguageFormated(startDat,
															   lang,
															   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append("&nbsp;-&nbsp;");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  					  "searchEngineResources",
							  					  lang,
							  					  "procedimientos_administrativos.pendiente_publicacion"));
				outSb.append(')'); // separador  ')'
			}
		}

		String resURL = item.getDocumentMetaData("procedureUrl");
		if (resURL != null && resURL.length() > 0) {
			// The resolution link appears for status 18, or otherwise when procedureSolved is S;
			// the URL is HTML-escaped.
			if (procStatus != null && procStatus.equals("18")) {
				outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;<a href='").append(StringEscapeUtils.escapeHtml(resURL)).append("'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
										 		  "searchEngineResources",
										 		  lang,
										 		  "item.resolucion"));
				outSb.append("</a>");
			} 
			else if (procSolved != null && procSolved.equalsIgnoreCase("S")) {
				outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;<a href='").append(StringEscapeUtils.escapeHtml(resURL)).append("'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
										 		  "searchEngineResources",
										 		  lang,
										 		  "item.resolucion"));
				outSb.append("</a>");
			}
		}
		
		// When only the separator was written, there are no details and the shared empty text is
		// returned.
		if (StringUtils.isEmptyStringBuffer(outSb) || outSb.toString().equals("&nbsp;&nbsp;")) return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TEXT;
		
		outSb.insert(0,
					 "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
	
	
	/**
	 * Returns the active class for a null or unparsable end date. Otherwise it returns
	 * activeLastDays when end-minus-two rolled to its minimum is before now rolled to its maximum,
	 * and now rolled to its minimum is before the end rolled to its maximum.
	 */
	protected String _obtainStyleByEndDate(final String procEndDate) {
		String outCls = "Typo_procedimientos_administrativos";
		
		if (procEndDate != null) {
			Date endDate = DateUtils.getDateFromLanguageFormatedString(procEndDate,
																	   null,
																	   R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			// fecha de fin no interpretable: se trata como activo
			if (endDate == null) return "Typo_procedimientos_administrativos_active";
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(endDate);
			Calendar endMinusTwoCalendar = Calendar.getInstance();
			endMinusTwoCalendar.setTime(endDate);
			// DAY_OF_MONTH arithmetic crosses month boundaries, so an end date of March 1 gives
			// February 27 in a non-leap year.
			endMinusTwoCalendar.add(Calendar.DAY_OF_MONTH,-2);
			Calendar currCalendar = Calendar.getInstance();
			if ( (DateUtils.rollCalendarToMinimum(endMinusTwoCalendar)).before( DateUtils.rollCalendarToMaximum(currCalendar) ) &&
				 (DateUtils.rollCalendarToMinimum(currCalendar)).before( DateUtils.rollCalendarToMaximum(endCalendar) ) ) {
				outCls = "Typo_procedimientos_administrativos_activeLastDays";
			} else {
				outCls = "Typo_procedimientos_administrativos_active";
			}
		} else {
			outCls = "Typo_procedimientos_administrativos_active";
		}
		
		return outCls;
	}
}
