/*
 * Formats public-information items whose display depends on where today falls in the publication
 * window. composeDocument classifies the item as expired, current or not started from
 * "pubInfBeginDate" and "pubInfEndDate". It then wraps the title in a div whose class carries that
 * state, and appends the metadata fragment it is given. composeMetaDataDetails builds the end-date
 * block. The two methods parse dates differently: the first with the Spanish presentation pattern,
 * the second with the search-result formats.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoLegislacionFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MContentListTypoInformacionPublicaFormatter
	 extends R01MDefContentListItemTypoDefaultFormatter {

	/////////////////////////////////////////////////////////////////
	//		JSP RENDER
	/////////////////////////////////////////////////////////////////
		/**
		 * Composes the document
		 * @param item
		 * @param allItemsAreAttachmentFiles
		 * @param docTitle the document title (download link contains the document title)
		 * @param docDescription
		 * @param typoInfo typology info
		 * @param catalogDetails
		 * @param metaDataDetails other document metadata details
		 * @return
		 */
		@Override public StringBuffer composeDocument(final String lang,
				   									  final R01MSearchResultItem item,
				   									  final int numItems,final boolean allItemsAreAttachmentFiles,
				   									  final StringBuffer docTitle,final StringBuffer docDescription,
				   									  final StringBuffer typoInfo,final StringBuffer typoDetails,
				   									  final StringBuffer catalogDetails,
				   									  final StringBuffer metaDataDetails) {
		
		 if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;
		 StringBuffer sb = new StringBuffer(700);
		 // The pattern is always taken for Spanish, whatever lang is, so the window dates are
		 // parsed in that presentation format.
		 String pattern = DateUtils.getLanguageDateFormat("es",R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		 Date currentDate = new Date();
		 // Today is rolled with rollDateToMinimum before any comparison, and every comparison
		 // below is made on millisecond values.
		 currentDate = DateUtils.rollDateToMinimum(currentDate);
		 String state="";
		 Date beginDat = _parseDate(item.getDocumentMetaData("pubInfBeginDate"),pattern);
		 Date endDat = _parseDate(item.getDocumentMetaData("pubInfEndDate"),pattern);
		 // Expired only when today is strictly after the end date; a window that ends today still
		 // counts as current.
		 if(endDat!=null&&DateUtils.getDateAsMillis(currentDate)>DateUtils.getDateAsMillis(endDat)){
			 state="caducado";
		 }else if((beginDat==null || !(DateUtils.getDateAsMillis(currentDate)<DateUtils.getDateAsMillis(beginDat))) && (endDat==null || !(DateUtils.getDateAsMillis(currentDate)>DateUtils.getDateAsMillis(endDat)))){
			 state="vigente";
		 }else{
			 state="sinEmpezar";
		 }
		 // The state becomes the class suffix, for example r01srItemPublicInformation_vigente.
		 String style = "r01srItemPublicInformation_"+state;
		 sb.append("<div class=\"");
		 sb.append(style);
		 sb.append("\">");
	     sb.append(docTitle);
	     sb.append("</div>");
	     sb.append(metaDataDetails);
	     return sb;
	}
	
	/**
	 * Composes the document metadata as string: the public information end date
	 * @param item
	 * @return
	 */
	@Override public StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		if (item.getDocumentMetaData() == null) return R01MContentListSearchResultItemTypoLegislacionFormatter.EMPTY_TEXT;
		// Without metadata or an end date, the shared empty text is returned instead of a block.
		if(StringUtils.isEmptyString(item.getDocumentMetaData("pubInfEndDate"))) return R01MContentListSearchResultItemTypoLegislacionFormatter.EMPTY_TEXT;
		String endDate ="";
		Date endDat = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("pubInfEndDate"),null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			endDate = DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
			outSb.append("<div class=\"r01srItemTypoMetItemPublicInformation\"><span class=\"r01srItemTypoMetItemPublicInformationDate\">");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.finPlazo"));
			// The date is parsed with the search-result formats and written in the presentation
			// format for lang, after the localized "informacionPublica.finPlazo" label.
			outSb.append(": "+ endDate );
			outSb.append("</span>");
			outSb.append("</div>");
			return outSb;
}
	private static Date _parseDate(final String str,final String pattern) {
		// Empty or null input gives null, which the state logic treats as an open side of the
		// window.
		if (StringUtils.isEmptyString(str)) return null;
		return DateUtils.getDateFromFormatedString(str,pattern);
	}
}
