/*
 * Formats weather-forecast results for a content list. composeDocumentTitleText builds the title
 * from a forecast icon image and the document name with the start date. It uses
 * getMetaDateFormatedString to reformat the date and getImageResourceNameFromUrl to find the
 * icon's alt-text literal. composeDocument then wraps that title in a div with fixed weather
 * classes and appends the typology details when they are non-empty.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.Date;
import java.util.Properties;

public class R01MContentListSearchResultItemTypoMeteoFormatter 
	 extends R01MDefContentListItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
										final int numItems,final boolean allItemsAreAttachmentFiles,
										final StringBuffer docTitle,final StringBuffer docDescription,
										final StringBuffer typoInfo,final StringBuffer typoDetails,final StringBuffer catalogDetails,
										final StringBuffer metaDataDetails) {
		if (item == null) return EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
		// The weather class is fixed here, so every item gets r01gCLItemTypo_NoAvisos regardless
		// of its metadata.
		String cssClassMeteo = "r01gCLItemTypo_NoAvisos";
		sb.append("<div class=\"r01gCLItemDocLink r01gCLItemDocLinkMeteo ");
		sb.append(cssClassMeteo);
		sb.append("\">");
		// dispose the document title
		sb.append(docTitle);
		sb.append("</div>");
		if (typoDetails != null) {
			StringUtils.replaceAll(typoDetails, "&nbsp;"," ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">");
				sb.append(typoDetails);
				sb.append("</div>");
			}
		}
		// return
		return sb;
	}
	
	/**
	 * Setting a valid Title for this typology
	 *
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		StringBuffer titleText = new StringBuffer(77);
		
		// Asignamos el título 'Meteo (fecha)' al item
		String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"), lang);
		
		// The img tag is written first. With no meteoForecastIcon, both src and alt stay empty.
		titleText.append("\t\t\t\t\t\t\t<img src=\"");
		if (item.getDocumentMetaData("meteoForecastIcon") != null) titleText.append(item.getDocumentMetaData("meteoForecastIcon"));
		titleText.append("\" class=\"r01srItemPrev\" alt=\"");
		if(item.getDocumentMetaData("meteoForecastIcon")!=null){
			titleText.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoForecastIcon"))));
		}
		titleText.append("\"/>");
		// Without a parsable meteoDateStart, the built image markup is dropped and only the plain
		// document name is returned.
		if (dateStart != null) {
			titleText.append("<span>");	
			titleText.append(item.getDocumentName());
			titleText.append("&nbsp;(");
			titleText.append(dateStart);
			titleText.append(")");	
			titleText.append("</span>");	
			
			return titleText;
		}else {			
			return new StringBuffer(item.getDocumentName());
		}
		
	}
	
	/**
	 * Get the metadata date formatted
	 * @param metaDateString
	 * @param lang
	 * @return
	 */
	protected String getMetaDateFormatedString(final String metaDateString, final String lang) {
		// Get the date as a String
		Properties dateFormat = new Properties();
		// Output patterns are keyed by language: es keeps day/month/year order and eu shows
		// year/month/day.
		dateFormat.put("es", "dd/MM/yyyy");
		dateFormat.put("eu", "yyyy/MM/dd");
		// The input is always read as dd/MM/yyyy, whatever the language. A value that does not
		// parse makes the method return null.
		Date metaDate = DateUtils.getDateFromFormatedString(metaDateString,"dd/MM/yyyy");
		if (metaDate != null) return DateUtils.getDateLanguageFormated(metaDate,lang,dateFormat);
		
		return null;
	}
	protected String getImageResourceNameFromUrl(final String imageUrl) {
		
		
		if(imageUrl==null) return null;
		String resp=imageUrl;
		
		if(imageUrl.lastIndexOf('/')!=-1){
			// The prefix is added only when the URL has a slash: "a/b/sol.png" becomes
			// "meteo.sol.png", while "sol.png" is returned unchanged.
			resp = "meteo."+ resp.substring(imageUrl.lastIndexOf('/')+1);
		}
		
		return resp;
	}
	
}
