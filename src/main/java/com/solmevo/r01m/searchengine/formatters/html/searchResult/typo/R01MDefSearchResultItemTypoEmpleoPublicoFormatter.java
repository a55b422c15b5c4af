/*
 * Renders a public-employment search result as HTML from the title and the item's rrhh* metadata,
 * ignoring most of the buffers passed to composeDocument. The private composer writes the title
 * block, then the parent's RISP details, then _composeMetadataInfo. That method prints the sponsor
 * with an optional bracketed location, then the vacancies and the legal regime. It also works out
 * a state from the start and end dates, and that state picks both a CSS class suffix and the
 * literal shown beside the date range. composeMetaDataDetails separately lists rule and list
 * entries, and returns an empty buffer when neither is present.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoRRHHFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Formatter para Empleo publico
 */
public class R01MDefSearchResultItemTypoEmpleoPublicoFormatter
	 extends R01MDefSearchResultItemTypoRRHHFormatter {

	/**
	 * Placeholder shown when the sponsor or legal-regime metadata is missing or empty.
	 */
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";
	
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
		// Only the title and the item reach the composer; the description, typo, catalog and
		// metadata buffers are not used.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		// Formateado del documento
		return _composeEmpleoPublicoDocument(lang,
												docTitle,
												item);
	}
	
	@Override
	public StringBuffer composeMetaDataDetails (final String lang,
												final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(30);
		
		outSb.append("<div class='r01srItemOPEEmpleoPublico'>\r\n");
		outSb.append("<ul>\r\n");

		boolean swPaintDivTag = false;
		// The rules text is appended as it is stored, without escaping, so any markup it holds is
		// rendered.
		if (item.getDocumentMetaData("rrhhRules") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhRules"))) {
			swPaintDivTag = true;
			String bases = item.getDocumentMetaData("rrhhRules");								
			outSb.append("<li class='r01srItemMDEmpleoPublico r01clearfix'>\r\n");
			outSb.append(bases);
			outSb.append("</li>\r\n");
		}
		
		if (item.getDocumentMetaData("rrhhLists") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhLists"))) {
			swPaintDivTag = true;
			// Entities are unescaped before splitting, so escaped markup in the stored list is
			// emitted as real tags.
			String list = StringEscapeUtils.unescapeHtml(item.getDocumentMetaData("rrhhLists"));								
			// For example, "a#b##c" splits into "a", "b", "" and "c"; the empty piece is skipped,
			// giving three list items.
			String[] listhtml = list.split("#");
			
			for(int i=0; i< listhtml.length;i++){
				if(!StringUtils.isEmptyString(listhtml[i])){
					outSb.append("<li class='r01srItemMDEmpleoPublico r01clearfix'>\r\n");
					outSb.append(listhtml[i]);
					outSb.append("</li>\r\n");
				}
			}			
		}		
		 
		outSb.append("</ul>\r\n"); 
		
		// If neither rules nor lists were found, the whole buffer is cleared, so the caller gets
		// an empty result rather than an empty list.
		if (!swPaintDivTag) outSb.setLength(0);		
		return outSb;
	}
	
	/**
	 * Compone el objeto según el formato de EMPLEO PUBLICO
	 * @param lang
	 * @param docTitle
	 * @return
	 */
	private StringBuffer _composeEmpleoPublicoDocument (final String lang,
													   final StringBuffer docTitle,
													   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(700);
		// --- Resource name
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">")
			  .append(docTitle)
			  .append("</em>\r\n");
		} else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		sb.append("\t\t\t\t</div>\r\n");
		
		// --- RISP details
		sb.append(this.composeRispDetails("\t\t\t\t",
												lang,
												item));
		
		sb.append(this._composeMetadataInfo(lang, item));
		
		
		return sb;
		
	}
	
	
	
	/**
	 * Compone el formateo de la información del metadata de RRHH
	 * @param lang
	 * @param item
	 * @return
	 */
	public StringBuffer _composeMetadataInfo(final String lang,
											 final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(700);
		// Each value falls back when it is missing or empty: sponsor and regime become "---", and
		// vacancies becomes "0".
		String strOfertante = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhSponsor")))  ? item.getDocumentMetaData("rrhhSponsor") : DEFAULT_VALUE_EMPTY_STRING;
		String strNumPlazas = (item.getDocumentMetaData() != null &&  !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhVacancies"))) ? item.getDocumentMetaData("rrhhVacancies") : "0";
		String strRegJuridico = (item.getDocumentMetaData() != null &&  !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhType"))) ? item.getDocumentMetaData("rrhhType") : DEFAULT_VALUE_EMPTY_STRING;
		
		String startDate = item.getDocumentMetaData("rrhhStartDate");
		String endDate = item.getDocumentMetaData("rrhhEndDate");
		
		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate, null, R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate, null, R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		
		//Inicio de formateo de fecha actual
		Date currentDate = new Date();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String formattedDate =df.format(currentDate);
		// Formatting today as dd/MM/yyyy and parsing it back keeps only the day, so the
		// comparisons below work on whole days rather than the current clock time.
		currentDate = DateUtils.getDateFromLanguageFormatedString(formattedDate, null, R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);//Fin de formateo de fecha actual
		
		String state = "";
		
		
		// These opening divs are closed after the regime entry.
		outSb.append("\t\t\t\t<div class=\"r01srItemDocDesc\">\r\n \t\t\t\t\t<div class=\"r01srItemTypoEmpleoPublico\">\r\n" +
					 "\t\t\t\t\t\t<strong>");
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"publicJob.sponsor"));
		outSb.append(": </strong>");
		outSb.append(strOfertante+"\r\n");
		
		
		// The location is placed in brackets after the sponsor only when it is non-empty, for
		// example " (Town - Territory)".
		StringBuffer sbLocalizacion = this._composeMetaDataDetails(lang,item);
		
		// sbLocalizacion tiene información
		if (sbLocalizacion.length()>0) {
			outSb.append(" (");
			outSb.append(sbLocalizacion);
			outSb.append(")");
		}
		
		outSb.append("\t\t\t\t\t</div>\r\n"); 
		
		outSb.append("\t\t\t\t\t<div class=\"r01srItemTypoEmpleoPublico\">\r\n");
		outSb.append("\t\t\t\t\t\t<strong>");
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"publicJob.vacancies"));
		outSb.append(": </strong>");
		outSb.append(strNumPlazas+"\r\n");
		outSb.append("\t\t\t\t\t</div>\r\n");
		
		outSb.append("\t\t\t\t\t<div class=\"r01srItemTypoEmpleoPublico\">\r\n" +
					 "\t\t\t\t\t\t<strong>");
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"publicJob.regJuridic"));
		outSb.append(": </strong>");
		outSb.append(strRegJuridico+"\r\n");
		outSb.append("\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n");
		
		// Without a start date the state is "pendiente", even when an end date exists.
		if (startDat !=null && (startDat!=null || endDat != null) ) {

			
			// For example, a start date after today gives "no_abierto", and a present end date
			// before today gives "cerrado". Anything else, including a missing end date, gives
			// "abierto".
			if(DateUtils.getDateAsMillis(currentDate) < DateUtils.getDateAsMillis(startDat)) {
				state = "no_abierto";
			}else if(endDat != null && DateUtils.getDateAsMillis(currentDate) > DateUtils.getDateAsMillis(endDat)) {
				state = "cerrado";
			}else {
				state = "abierto";
			}

		}else {
			state = "pendiente";
		}
		
		
		outSb.append("\t\t\t\t").append("<div class=\"r01srItemDetails\">\r\n")
		;
		
		// The state string becomes part of the CSS class on both the detail div and the span, so
		// the styling follows the state.
		outSb.append("\t\t\t\t").append("<div class=\"r01srItemDocDetail1 r01srItemTypo_empleo_publico_").append(state).append("\">\r\n")
		.append("\t\t\t\t").append("<div class=\"r01srItemTypo\">\r\n")
		.append("\t\t\t\t\t").append("<em><br>")
		.append("<span class=\"r01srItemTypo_empleo_publico_" + state + "\">");
		
		// The literal key is built from the state, such as "publicJob.dateRange_abierto", so each
		// state needs its own resource entry.
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"publicJob.dateRange_"+state));
		
		// With both dates the output is "&nbsp;(start&nbsp;-&nbsp;end)". With only a start it is
		// "&nbsp;(start)", and with only an end it is "&nbsp;(&nbsp;-&nbsp;end)".
		if (startDat != null) {
			outSb.append("&nbsp;(");
		    outSb.append(DateUtils.getDateLanguageFormated(startDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		if (endDat != null) {
			if (startDat == null) outSb.append("&nbsp;(");
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append(")");
		}
		if(startDat != null && endDat == null){
			outSb.append(")");
		}

		outSb.append("</span>\r\n")
		.append("\t\t\t\t\t").append("</em>")
		.append("\t\t\t\t").append("</div>")
		
		
		.append("\t\t\t\t").append("</div>")
		.append("\t\t\t\t").append("\t\t\t\t</div>\r\n");
		
		return outSb;
	}
	
	
	/**
	 * Compone la información de localización a partir de los datos de metadata
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeMetaDataDetails(final String lang,
								 				 final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(90);
		boolean sw = false;
		// The town comes first and sets sw, so a later part is only prefixed with " - " when
		// something is already written.
		if (item.getDocumentMetaData("rrhhTown") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhTown"))) {
			String town = item.getDocumentMetaData("rrhhTown");
			outSb.append (town);
			sw = true;
		}
		
		// The territory takes precedence; the region is used only when the territory is missing or
		// empty.
		if (item.getDocumentMetaData("rrhhTerritory") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhTerritory"))) {
			 
			String territory = item.getDocumentMetaData("rrhhTerritory");
			if (sw) outSb.append(" - ");
			else sw = true;
			outSb.append(territory);
		} else if (item.getDocumentMetaData("rrhhRegion") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhRegion"))) {
			 
			// For example, town "A", no territory and region "B" give "A - B", while region "B"
			// alone gives "B".
			String region = item.getDocumentMetaData("rrhhRegion");
			if (sw) outSb.append(" - ");
			outSb.append(region);
		}
		

		return outSb;
	}
}
