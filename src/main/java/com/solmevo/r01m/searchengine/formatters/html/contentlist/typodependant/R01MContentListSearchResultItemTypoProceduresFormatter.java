/*
 * Renders administrative-procedure result items for the content list. obtainTypoId chooses a CSS
 * typology id from the "procedureStatus" code, falling back to the "procedureSolved" flag and then
 * to the end date. composeTypoDetails builds the status directive and a date range.
 * composeDocument lays out the title, the details and any metadata column, putting "r01gCLItem"
 * plus the typology id on the link div. Date metadata is parsed with the search-result formats and
 * printed with the presentation formats for the language.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Calendar;
import java.util.Date;

/**
 * Formatter para la tipología "Procedimientos administrativos"
 */
public class R01MContentListSearchResultItemTypoProceduresFormatter
     extends R01MDefContentListItemTypoDefaultFormatter {

	@Override
	public StringBuffer composeDocument(final String lang,
									    final R01MSearchResultItem item,
									    final int numItems,
									    final boolean allItemsAreAttachmentFiles,
									    final StringBuffer docTitle,
									    final StringBuffer docDescription,
									    final StringBuffer typoInfo,
									    final StringBuffer typoDetails,
									    final StringBuffer catalogDetails,
									    final StringBuffer metaDataDetails) {
		// A null item yields the shared empty text before obtainTypoId is called, because
		// obtainTypoId dereferences the item.
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Produces, for example, "r01gCLItemTypo_procedimientos_administrativos_solved" when the
		// status is "18".
		String cssClass = "r01gCLItem" + obtainTypoId(lang, item);

		StringBuffer sb = new StringBuffer(700);
		// When metadata exists, two divs are opened here: the left common column is closed before
		// the metadata column is opened, and the closing "</div></div>" ends both the metadata div
		// and the outer clearfix div.
		if (!StringUtils.isEmptyStringBuffer(metaDataDetails)) {
			sb.append("<div class=\"r01clearfix\">");
			sb.append("<div class=\"r01CLSItemCommon\">");
		}
		// Typo
		if (cssClass != null  &&
			cssClass.length() > 0) {
			sb.append("<div class=\"r01gCLItemDocLink ");
			sb.append(cssClass);
			sb.append("\">");
		} else {
			sb.append("<div class=\"r01gCLItemDocLink\">");
		}
		sb.append(docTitle);
		sb.append("</div>");
		// Typo details
		if (typoDetails != null) {
			// The replacement is applied to the caller's typoDetails buffer, so the &nbsp;
			// separators produced by composeTypoDetails become plain spaces before the emptiness
			// test and output.
			StringUtils.replaceAll(typoDetails, "&nbsp;", " ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">");
				sb.append(typoDetails);
				sb.append("</div>");
			}
		}
		// Metadatos
		if (!StringUtils.isEmptyStringBuffer(metaDataDetails)) {
			sb.append("</div>");
			sb.append("<div class=\"r01CLSItemMetaData\">");
			sb.append(metaDataDetails);
			sb.append("</div></div>");
		}
		return sb;
	}	
	@Override
	public String obtainTypoId(final String lang,
						 	   final R01MSearchResultItem item) {				
		String cls = "Typo_procedimientos_administrativos";
		String procStatus = item.getDocumentMetaData("procedureStatus");		
		String procSolved = item.getDocumentMetaData("procedureSolved");
		// 
		// Estados de un procedimiento
		// .- 16=Activo
		// .- 17=Cerrado
		// .- 18=Resuelto
		// .- 19=Caduco
		//
		if (procStatus!=null) {
			// Status "16" (active) is refined by the end date into active or activeLastDays. Any
			// status code other than 16 to 19 keeps the plain
			// "Typo_procedimientos_administrativos" default.
			if (procStatus.equals("16")) {
				cls = _obtainStyleByEndDate(item.getDocumentMetaData("procedureEndDate"));
			} else if (procStatus.equals("17")) {
					cls = "Typo_procedimientos_administrativos_closed";
			} else if (procStatus.equals("18")) {
				cls = "Typo_procedimientos_administrativos_solved";
			} else if (procStatus.equals("19")) {
				cls = "Typo_procedimientos_administrativos_historic";
			}
		} else if (procSolved != null) {			
			// Sin estado: se usa el indicador de resuelto
			if (procSolved.equalsIgnoreCase("S")) {
				cls = "Typo_procedimientos_administrativos_solved";
			} else {
				cls = _obtainStyleByEndDate(item.getDocumentMetaData("procedureEndDate"));				
			}
			
		} else {
			// En caso de no tener estado no tenemos la tipología estado
			cls = "Typo_" + item.getContentTypology().getFamilyOid();
		}
		return cls;
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
										  		 final R01MSearchResultItem item) {
		// Uses the bare document name as the title text.
		return new StringBuffer(item.getDocumentName());
	}	
	@Override
	public StringBuffer composeTypoDetails(final String lang,
								  		   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		String procStatus = item.getDocumentMetaData("procedureStatus");		
		String startDate = item.getDocumentMetaData("procedureStartDate");
		String endDate = item.getDocumentMetaData("procedureEndDate");
		String br = "";		
		// Estado
		if (procStatus!=null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),item.getContentTypology().getFamilyOid(),item.getContentTypology().getTypeOid(),"procedureStatus",procStatus));
			// The break is used only when a status was written, so that the date line below starts
			// on a new line rather than leading the block.
			br = "<br />";
		} 
		// Renders "(start&nbsp;-&nbsp;end)" in the presentation format for the language.
		if (startDate != null && endDate != null) {
			Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,
			    			             									R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,
   		                                                              R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (startDat!=null && endDat!=null) {
				// (Fecha inicio - fecha fin)
				outSb.append(br);
				outSb.append('(');
				outSb.append(DateUtils.getDateLanguageFormated(startDat,
					                           				   lang,
					                           				   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append("&nbsp;-&nbsp;");
				outSb.append(DateUtils.getDateLanguageFormated(endDat,
					                           				   lang,
					                           				   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append(')');				
			}
		} else if (startDate == null && endDate != null) { 
			// (Fecha de fin)
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,
   		                                                              R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (endDat!=null) {
				outSb.append(br);
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  						  "searchEngineResources",
						  						  lang,
						  						  "item.fechaFin"));
				outSb.append("&nbsp;");
				outSb.append(DateUtils.getDateLanguageFormated(endDat,
					                           				   lang,
					                           				   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));				
			}
 		} else if (startDate != null && endDate == null) {
			// (Fecha inicio - Pendiente de publicación)
			Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,
   		                                                                R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			if (startDat!=null) {
				outSb.append(br);
				outSb.append('(');
				outSb.append(DateUtils.getDateLanguageFormated(startDat,
					                                           lang,
					                                           R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
				outSb.append("&nbsp;-&nbsp;");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
						  						  "searchEngineResources",
						  						  lang,
						  						  "procedimientos_administrativos.pendiente_publicacion"));
				outSb.append(')');
			}
		}
		// With no status and no usable dates, the shared empty text is returned instead of an
		// empty em element.
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
	/**
	 * Gets which style to use according to the procedure end date
	 */
	private String _obtainStyleByEndDate(final String procEndDate) {
		String outCls = "Typo_procedimientos_administrativos";
		if (procEndDate!=null) {
			Date endDate = DateUtils.getDateFromLanguageFormatedString(procEndDate,null,
																	   R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			// An end date that is present but does not parse is treated as plainly active.
			if (endDate == null) return "Typo_procedimientos_administrativos_active";
			Calendar endCalendar = Calendar.getInstance(); endCalendar.setTime(endDate);
			Calendar endMinusTwoCalendar = Calendar.getInstance(); endMinusTwoCalendar.setTime(endDate);
												   endMinusTwoCalendar.add(Calendar.DATE,-2);
			Calendar currCalendar = Calendar.getInstance();
			// The window runs from the start of the day two days before the end up to the end of
			// the end day, and today matches it if any part of today overlaps it. For an end on
			// the 10th, the 8th to the 10th give activeLastDays, while the 7th gives active. The
			// 12th also gives active, because the start of the 12th is not before the end of the
			// 10th.
			if (DateUtils.rollCalendarToMinimum(endMinusTwoCalendar).before(DateUtils.rollCalendarToMaximum(currCalendar)) &&
				DateUtils.rollCalendarToMinimum(currCalendar).before(DateUtils.rollCalendarToMaximum(endCalendar))) {
				// El procedimiento vence en los próximos 2 días
				outCls = "Typo_procedimientos_administrativos_activeLastDays";
			} else {
				// El procedimiento aún está vigente
				outCls = "Typo_procedimientos_administrativos_active";			
			}	
		} else {
			outCls = "Typo_procedimientos_administrativos_active";
		}
		return outCls;
	}
}
