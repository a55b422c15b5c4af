/*
 * Renders a weather-trends search result. The title shows the day-1 icon with the document name
 * and start date, and the details show a list of icons and captions for days 2 to 4.
 * composeTypoDetails delegates to composeTendenciasDetail, which steps a Calendar forward one day
 * for each list entry, starting the day after meteoDateStart.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class R01MContentListTypoTendenciasFormatter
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
		// A null date makes the title fall back to the bare document name.
		String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"), lang);
		
		// Icono de previsión del dia de mañana
		titleText.append("							<img src=\"").append(item.getDocumentMetaData("meteoIconDay1")).append("\" class=\"r01srItemPrev\" alt=\"");
		// The alt literal is looked up only when the day-1 icon exists; the img tag is written
		// regardless.
		if (item.getDocumentMetaData("meteoIconDay1") != null)
			titleText.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconDay1"))));
		titleText.append("\"/>");
		
		// Texto del titulo
		if (dateStart != null) {
			titleText.append("<span>");
			titleText.append(item.getDocumentName());
			titleText.append("&nbsp;(").append(dateStart).append(")");
			titleText.append("</span>");
			
			return titleText;

		} else {
			return new StringBuffer(item.getDocumentName());
		}
	}
	
	/**
	 * Devuelve el texto details de tipologia.
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer("");		
		// All markup comes from composeTendenciasDetail; this wrapper only copies it into a new
		// buffer.
		outSb.append(composeTendenciasDetail(lang, item));
		
		return outSb;
	}
	
	/**
	 * Compone una descripción con las tendencias para los siguientes días
	 * @param lang
	 * @param item
	 */
	private StringBuffer composeTendenciasDetail(final String lang, final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(362);
		
		// Montamos el resultado
		sb.append("				<div class=\"r01srItemDetails\">\r\n");
		sb.append("				<ul class=\"r01srItemTendencias r01clearfix\">\r\n");
		// Per-language caption patterns: Spanish is day first and Basque is year first.
		Properties dateFormat = new Properties();
		dateFormat.put("es", "dd/M/yy");
		dateFormat.put("eu", "yy/M/dd");

		// meteoDateStart must be in dd/MM/yyyy form to parse; otherwise the calendar keeps the
		// current time.
		Date dateStart = DateUtils.getDateFromFormatedString(item.getDocumentMetaData("meteoDateStart"),"dd/MM/yyyy");
		Calendar calTendencia = Calendar.getInstance();
		// With a parsed start day D, the calendar moves to D+1 before the loop, so entries 2, 3
		// and 4 caption D+1, D+2 and D+3.
		if (dateStart != null) {
			calTendencia.setTime(dateStart);
			calTendencia.add(Calendar.DAY_OF_MONTH,1);
		}
		// Indices 2 to 4 pick the metadata keys meteoIconDay2 to meteoIconDay4; day 1 is already
		// used in the title.
		for (int i = 2; i <= 4; i++) {
			sb.append("					<li>");
			sb.append("							<div class=\"r01srItemImage\">");
			sb.append("								<img src=\"").append(item.getDocumentMetaData("meteoIconDay" + i)).append("\" alt=\"");
			// A missing icon for a day leaves that entry's alt text empty instead of failing the
			// lookup.
			if (item.getDocumentMetaData("meteoIconDay" + i) != null)
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconDay" + i))));
			sb.append("\"/>");
			sb.append("							</div>");
			// The caption uses the current calendar day, formatted with the pattern for lang from
			// the table above.
			sb.append("							<div class=\"r01srItemCaption\">").append(DateUtils.getDateLanguageFormated(calTendencia.getTime(), lang, dateFormat));
	        sb.append("							</div>");
			sb.append("					</li>");

			// This advances the day after each entry, so each entry's caption is one day later
			// than the previous one.
			calTendencia.add(Calendar.DAY_OF_MONTH,1);
		}

		sb.append("				</ul>\r\n");
		sb.append("				</div>");

		return sb;
	}	
	
}
