/*
 * Builds the title of a maritime forecast search result: an image for the wave icon, whose alt
 * text is a localized literal looked up from the icon URL's resource name, followed by the
 * document name and formatted start date inside a span. The date parsing and the extraction of the
 * resource name from the URL come from inherited meteo-formatter helpers.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MContentListTypoPrevisionMaritimaFormatter
     extends R01MContentListSearchResultItemTypoMeteoFormatter {

	//-----------------------------
	// METODOS SOBREESCRITOS
	//-----------------------------
	
	/**
	 * Devuelve el titulo del item
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		StringBuffer titleText = new StringBuffer(77);
		// A null date here sends the method to the plain-name branch at the end.
		String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"), lang);
		
		// Icono de previsión
		titleText.append("							<img src=\"").append(item.getDocumentMetaData("meteoIconWave")).append("\" class=\"r01srItemPrev\" alt=\"");
		// Only the literal lookup for the alt text needs the icon; the img tag itself is written
		// either way.
		if (item.getDocumentMetaData("meteoIconWave") != null)
			titleText.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconWave"))));
		titleText.append("\"/>");
		
		// Texto del titulo
		if (dateStart != null) {
			titleText.append("<span>");
			titleText.append(item.getDocumentName());
			// The non-breaking space keeps the name and the parenthesised date together on one
			// line.
			titleText.append("&nbsp;(").append(dateStart).append(")");
			titleText.append("</span>");
			
			return titleText;

		} else {
			// Without a start date, all the icon markup built above is dropped and only the bare
			// document name is returned.
			return new StringBuffer(item.getDocumentName());
		}
	}	
	
}
