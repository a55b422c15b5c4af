/*
 * Renders public-employment (human resources) result items for the content list. _getState
 * compares today with the "rrhhStartDate" and "rrhhEndDate" metadata to pick one of four states.
 * obtainTypoId and composeTypoDetails both call _getState, so the same state drives the CSS
 * typology suffix and the literal key "publicJob.dateRange_<state>". composeDocument produces the
 * same layout as the procedures formatter, putting "r01gCLItem" plus the typology id on the title
 * div.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatter para la tipología "Recursos humanos"
 */
public class R01MContentListSearchResultItemTypoRecursosHumanosFormatter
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
		// obtainTypoId reads the item's metadata.
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;
		
		String cssClass = "r01gCLItem" + obtainTypoId(lang, item);
		StringBuffer sb = new StringBuffer(700);
		// When metadata exists, the common column is closed before the metadata column is opened,
		// and the final "</div></div>" closes both the metadata div and the outer clearfix div.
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
			// The caller's typoDetails buffer is edited so that the &nbsp; separators produced by
			// composeTypoDetails become plain spaces before it is emitted.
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
		String cls = "Typo_empleo_publico";
		String state = _getState(item);
		// _getState always returns one of four states, so the suffix is always added, e.g.
		// "Typo_empleo_publico_abierto".
		if (!StringUtils.isEmptyString(state)) cls = cls.concat("_").concat(state);
		return cls;
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,
								  		   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		String startDate = item.getDocumentMetaData("rrhhStartDate");
		String endDate = item.getDocumentMetaData("rrhhEndDate");
		String state =_getState(item);
		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,
		    			             									R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,
   		                                                          R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);

		// The leading text is the state-specific literal, e.g. "publicJob.dateRange_cerrado".
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "publicJob.dateRange_" + state));
		//Concatenamos las fechas.
		if (startDat!=null) {
			outSb.append("&nbsp;(");
			outSb.append(DateUtils.getDateLanguageFormated(startDat,
					                           				   lang,
					                           				   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		if (endDat!=null) {
			if (startDat==null) outSb.append("&nbsp;(");
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append(")");
		}
		if (startDat!=null && endDat==null) {
			outSb.append(")");
		}
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}

		//Cargamos el nombre del ofertante del empleo público
		String strOfertante = item.getDocumentMetaData()!=null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhSponsor"))?item.getDocumentMetaData("rrhhSponsor"):"";

		outSb.append(" - ");
		outSb.append(_escapeHtmlOrEmpty(strOfertante));

		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");

		return outSb;
	}
	/**
	 * Calcula el estado
	 * @param item item
	 * @return el estado
	 */
	private String _getState(final R01MSearchResultItem item) {
		String state = "";

		String startDate = item.getDocumentMetaData("rrhhStartDate");
		String endDate = item.getDocumentMetaData("rrhhEndDate");
		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,
		    			             									R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat =DateUtils.getDateFromLanguageFormatedString(endDate,null,
		    			             									R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		// Formatting today with a day-only pattern and parsing it back drops the time of day, so
		// today is compared with the metadata dates by whole days.
		Date currentDate = new Date();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String formattedDate = df.format(currentDate);
		currentDate = DateUtils.getDateFromLanguageFormatedString(formattedDate,null,
		   		                                                  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		// With a start on the 1st and an end on the 10th: the 28th of the previous month gives
		// "no_abierto", the 1st to the 10th give "abierto" because equal days are neither before
		// nor after, and the 11th gives "cerrado". If either date is missing or does not parse,
		// the result is "pendiente".
		if (startDat!= null && endDat != null) {
			if (DateUtils.getDateAsMillis(currentDate)<DateUtils.getDateAsMillis(startDat)) {
				state = "no_abierto";
			} else if ( endDat!=null && DateUtils.getDateAsMillis(currentDate)>DateUtils.getDateAsMillis(endDat)){
				state = "cerrado";
			} else {
				state = "abierto";
			}
		} else {  //En el caso de que alguna de las dos fechas no este creada la tipologia será pendiente
			state = "pendiente";
		}

		return state;
	}
	/**
	 * Codifica los caracteres especiales html
	 */
	private static String _escapeHtmlOrEmpty(final String str) {
		// Null becomes "", and the five HTML-significant characters are replaced by entities
		// before the sponsor name is written into the markup.
		if (str == null) return "";
		StringBuilder out = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
