/*
 * Renders one technical-notice search result as HTML for a content list. composeMetaDataDetails
 * builds the incidence and resolution block from the item's notice metadata, and
 * composeDocumentTitleText picks the title text. composeDocument wraps the already-built title in
 * a div whose class depends on the noticeIncidence flag, then appends the metadata block after it.
 * Of the buffers passed to composeDocument, only docTitle and metaDataDetails reach the output.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MContentListSearchResultItemTypoAvisosTecnicosFormatter 
     extends R01MDefContentListItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
										final int numItems,final boolean allItemsAreAttachmentFiles,
										final StringBuffer docTitle,final StringBuffer docDescription,
										final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,
										final StringBuffer metaDataDetails) {
		if (item == null) return EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
		// The class suffix is "incidencia" only when noticeIncidence is exactly "1". A missing
		// flag or any other value, such as "0", gives "aviso".
		String css = "";
		if (item.getDocumentMetaData("noticeIncidence") != null 
				&& item.getDocumentMetaData("noticeIncidence").equals("1")) {
			css = "incidencia";
		}
		else css="aviso";
		sb.append("<div class=\"r01srItemAvisoTecnico_"+css+"\">");
		// dispose the document title
		sb.append(docTitle);		
		sb.append("</div>");
		// dispose the meta data details
		sb.append(metaDataDetails);
		// return
		return sb;
	}
	
	/**
	 * Setting a valid Title for this typology
	 *
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		// Usamos el título del aviso si existe; si no, el nombre del documento
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeTitle"))) {
			// noticeTitle wins when it has text; an empty or absent one falls back to the document
			// name.
			return new StringBuffer(item.getDocumentMetaData("noticeTitle"));
		} else {
			return new StringBuffer(item.getDocumentName());			
		}
		
	}
	
	
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		// Without a metadata map nothing is written. Otherwise the wrapper div is always emitted,
		// and it stays empty for items that are not incidences.
		if (item.getDocumentMetaData() == null) return EMPTY_TEXT;
		
		outSb.append("<div class=\"r01srItemTypoMetItemAvisoTecnico\">");
		if (item.getDocumentMetaData("noticeIncidence") != null 
				&& item.getDocumentMetaData("noticeIncidence").equals("1")) {
			// Incidencia
			outSb.append("<br/><span class=\"r01srItemTypoMetItemAvisoTecnicoResolucion\">");
			// The label text comes from the searchEngineResources literals for the request
			// language.
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"avisoTecnico.incidencia"));
			outSb.append("</span>");			

			// Incidence Date
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeIncidenceDate"))) {
				String noticeIncidenceDate = "";
				// The stored date is parsed with the search-result formats and reformatted with
				// the presentation format for lang, so the pattern shown follows the language.
				Date d = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("noticeIncidenceDate"),null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
				noticeIncidenceDate = DateUtils.getDateLanguageFormated(d,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);	
				outSb.append("&nbsp;<span class=\"r01srItemTypoMetItemAvisoTecnicoDate\">");
				outSb.append(noticeIncidenceDate);
				outSb.append("</span>");			
			}
			// Resolución
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeSolved")) &&
				item.getDocumentMetaData("noticeSolved").equals("1")) {
				// The resolution line is added only inside an incidence and only when noticeSolved
				// is "1". A resolution date without that flag is not shown.
				outSb.append("<br/><span class=\"r01srItemTypoMetItemAvisoTecnicoResolucion\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"avisoTecnico.resuelta"));
				outSb.append("</span>");
				// Fecha de Resolución
				if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeIncidenceResolutionDate"))) {
					String resolutionDate = "";
					Date d = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("noticeIncidenceResolutionDate"),null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					resolutionDate = DateUtils.getDateLanguageFormated(d,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);	
					outSb.append("&nbsp;<span class=\"r01srItemTypoMetItemAvisoTecnicoDate\">");
					// Unlike the incidence date, the resolution date is prefixed with its own
					// label and a colon.
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"avisoTecnico.fechaResolucion"));
					outSb.append(": ");
					outSb.append(resolutionDate);
					outSb.append("</span>");			
				}
			}			
			
		}		

		outSb.append("</div>");
		
		return outSb;
	 }
}
