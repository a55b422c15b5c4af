package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

import java.util.Date;
import java.util.Properties;

public class R01MDefSearchResultItemTypoMeteoFormatter
     extends R01MDefSearchResultItemTypoDefaultFormatter {

	/////////////////////////////////////////////////////////////////////////////////////////
	//  METHODS ::: componemos los diferentes bloques de información del resultado
	////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Formatea la información del documento: nombre y detalles RISP
	 * @param lang
	 * @param item
	 * @param numItems
	 * @param allItemsAreAttachmentFiles
	 * @param docTitle informacion del item para la prop. docTitle
	 * @param docDescription informacion del item para la prop. docDesc
	 * @param typoInfo
	 * @param typoDetails
	 * @param catalogDetails
	 * @param metaDataDetails
	 * @return
	 */
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
										final int numItems,final boolean allItemsAreAttachmentFiles,
										final StringBuffer docTitle,final StringBuffer docDescription,
										final StringBuffer typoInfo,final StringBuffer typoDetails,
										final StringBuffer catalogDetails, final StringBuffer metaDataDetails) {
		// A null item yields EMPTY_TEXT.
		if (item == null) return EMPTY_TEXT;
		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");
		// A null or empty title still produces the name em, filled with &nbsp;.
		if (docTitle != null && docTitle.length() > 0) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
			sb.append(docTitle);
			sb.append("</em>\r\n");
		} else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		sb.append("\t\t\t\t</div>\r\n");
		// The RISP details follow the link container, and no details block is built for this type.
		sb.append(composeRispDetails("\t\t\t\t",lang,item));
		return sb;
	}

	/**
	 * Formateo de los attachments
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override	
	public StringBuffer composeAttachment(final String lang,final R01MSearchResultItem item) {
		// Weather results never show attachments.
		return EMPTY_TEXT;
	}
	
	
	/**
	 * The input must be in dd/MM/yyyy form, and unparseable input returns null. For "es" the
	 * result keeps dd/MM/yyyy; for "eu" it is reordered to yyyy/MM/dd.
	 */
	protected String getMetaDateFormatedString(final String metaDateString, final String lang) {

		Properties dateFormat = new Properties();
		dateFormat.put("es","dd/MM/yyyy");
		dateFormat.put("eu","yyyy/MM/dd");
		
		Date metaDate = DateUtils.getDateFromFormatedString(metaDateString, "dd/MM/yyyy");
		if (metaDate != null)
			return DateUtils.getDateLanguageFormated(metaDate, lang, dateFormat);
		else
			return null;
	}
	/**
	 * Obtiene el nombre del recurso de imagen a partir del último segmento de la url
	 * @param imageUrl
	 * @return
	 */
	
	protected  String getImageResourceNameFromUrl(final String imageUrl) {
		// Null or empty input is returned as given.
		if (StringUtils.isEmptyString(imageUrl)) return imageUrl;
			else
			{
			StringBuffer resp = new StringBuffer();
			   // Only the text after the last '/' is kept, with a "meteo." prefix, so
			   // "x/y/sun.png" becomes "meteo.sun.png". Input without a '/' is returned
			   // unprefixed, and a trailing '/' gives just "meteo.".
			   if (imageUrl.lastIndexOf('/') != -1) 
				   {  
				   	 resp.append("meteo.") ;
			   		 resp.append(imageUrl.substring(imageUrl.lastIndexOf('/') + 1));
			   	   }
			   else resp.append(imageUrl);
			return resp.toString();
			}
	}
	

}
