/*
 * Renders sea forecast search results as a title block followed by a fixed forecast panel.
 * composeDocument writes the title and then appends the panel from composePrevisionMaritimaDetail.
 * The panel is built from metadata fields: the wind and wave icons, the forecast text, the sea
 * temperature and the visibility. composeDocumentTitleText supplies the title as the document
 * name, with the formatted meteoDateStart in parentheses when that date can be formatted.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Formateador de los elementos de resultado de tipo Previsión Marítima
 */
public class R01MDefSearchResultItemTypoPrevisionMaritimaFormatter 
     extends R01MDefSearchResultItemTypoMeteoFormatter {

	/**
	 * A null item yields the shared EMPTY_TEXT. Of the buffers passed in, only docTitle reaches
	 * the output. numItems, allItemsAreAttachmentFiles, the description, type info, typo, catalog
	 * and metadata details do not affect the result.
	 */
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
		if ( item == null ) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">").append("\r\n");
		// A null or empty title still produces an em holding &nbsp;, so that element is never
		// empty.
		if ( docTitle != null && docTitle.length() > 0 ) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">").append("\r\n")
			  .append(docTitle)
			  .append("</em>").append("\r\n");
			}
		else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>").append("\r\n");
			}
		sb.append("\t\t\t\t</div>").append("\r\n");
		sb.append(composePrevisionMaritimaDetail(lang,item));

		return sb;
	}

	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
										    	 final R01MSearchResultItem item) {
		// Cabecera con el nombre del documento: Nombre (dateStart)
		StringBuffer titleText = new StringBuffer();
		
	
        // getMetaDateFormatedString turns the raw meteoDateStart into a string formatted for lang.
        // A null result drops the parenthesised date. For example, name N and date D give
        // N&nbsp;(D), otherwise just N.
        String dateStart = this.getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"),lang);
        if ( dateStart != null ) {
			// Meteo: Nombre (dateStart)
			titleText.append(item.getDocumentName())
					 .append("&nbsp;(").append(dateStart).append(')');
			return new StringBuffer(titleText.toString());
        }
        
 		// Defecto: Nombre
        return new StringBuffer(item.getDocumentName());        
	}
	
	/**
	 * Builds the forecast panel with a fixed layout. Each icon's alt text is a
	 * searchEngineResources literal keyed by the resource name that getImageResourceNameFromUrl
	 * takes from that icon's URL. An empty icon value gives an empty alt instead of a lookup. The
	 * forecast text, temperature and visibility are escaped before insertion. Their labels come
	 * from the meteo.temperatura and meteo.visibilidad literals.
	 */
	private StringBuffer composePrevisionMaritimaDetail(String lang, final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(595);
		sb.append("\t\t\t\t<div class=\"r01srItemDetailsPrevision\">").append("\r\n")
		  .append("\t\t\t\t\t<div class=\"r01srItemPrevision r01clearfix\">").append("\r\n")
		  .append("\t\t\t\t\t\t<div class=\"r01srItemImage\">").append("\r\n")
		  .append("\t\t\t\t\t\t\t<img src=\"").append(_escapeHtml(item.getDocumentMetaData("meteoIconSeaWind")))
		  .append("\" class=\"r01srItemMaritima r01srItemWind\" alt=\"")
		  .append((!StringUtils.isEmptyString(item.getDocumentMetaData("meteoIconSeaWind")) ) 
				  	? R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconSeaWind")))
				  	: "")					  
		  .append("\"/>")
		  .append("\t\t\t\t\t\t\t<img src=\"").append(_escapeHtml(item.getDocumentMetaData("meteoIconWave")))
		  .append("\" class=\"r01srItemMaritima r01srItemMar\" alt=\"")
		  .append((!StringUtils.isEmptyString(item.getDocumentMetaData("meteoIconWave")) )
				  	? R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconWave")))
				  	: "")
		  .append("\"/>")
		  .append("\t\t\t\t\t\t</div>").append("\r\n")
		  .append("\t\t\t\t\t\t<div class=\"r01srItemDocDesc\">").append("\r\n")
		  .append(_escapeHtml(item.getDocumentMetaData("meteoSeaForecastText")))
		  .append("\t\t\t\t\t\t</div>").append("\r\n")
		  .append("\t\t\t\t\t\t<div class=\"r01srItemDocInfo\">").append("\r\n")
		  .append("\t\t\t\t\t\t\t<ul class=\"r01clearfix\">").append("\r\n")
		  .append("\t\t\t\t\t\t\t\t<li>").append("\r\n")
		  .append("<strong>").append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"meteo.temperatura")).append(":</strong>&nbsp;&nbsp;")
		  .append(_escapeHtml(item.getDocumentMetaData("meteoSeaTemp")))
		  .append("\t\t\t\t\t\t\t\t</li>").append("\r\n")
		  .append("\t\t\t\t\t\t\t\t<li>").append("\r\n")
		  .append("<strong>").append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"meteo.visibilidad")).append(":</strong>&nbsp;&nbsp;")
		  .append(_escapeHtml(item.getDocumentMetaData("meteoVisibility")))
		  .append("\t\t\t\t\t\t\t\t</li>").append("\r\n")
		  .append("\t\t\t\t\t\t\t</ul>").append("\r\n")
		  .append("\t\t\t\t\t\t</div>").append("\r\n")
		  .append("\t\t\t\t\t</div>").append("\r\n")
		  .append("\t\t\t\t</div>").append("\r\n");
		
		return sb;
	}

}
