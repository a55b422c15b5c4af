package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoDirectoriosFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Formateador del elemento para la tipología Poder Adjudicador
 */
public class R01MContentListTypoPoderAdjudicadorFormatter
     extends R01MContentListSearchResultItemTypoDirectoriosFormatter{
	

	//-----------------------------
	// METODOS SOBREESCRITOS
	//-----------------------------	
	

	/**
	 * Devuelve el texto details de tipologia.
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		
		outSb.append("<div class=\"r01srItemImage\"><img src=\"").append(R01MConstants.CONTENT_ALIAS).append(StringEscapeUtils.escapeHtml(item.getDocumentMetaData("poder_adjudicador_logo")))
		     .append("\" alt=\"").append(StringEscapeUtils.escapeHtml(item.getDocumentMetaData("poder_adjudicador_titulo"))).append("\"/></div>");
		
		return outSb;
	}	
	
	/**
     * Compone la salida correspondiente al propio documento / item
     *
     * @param lang           string identificador del lenguaje
     * @param item           objeto con los datos del item
     * @param docTitle       salida @see composeDocumentTitle
     * @param docDescription salida @see composeDocumentDesc
     * @param typoInfo       salida @see composeTypoInfo
     * @param typoDetails    salida @see composeTypoDetails
     * @param catalogDetails salida @see composeCatalogDetails
     *
     * @return resultset con el formato
     */
    @Override
	public StringBuffer composeDocument( final String lang,
											final R01MSearchResultItem item,
			                                final int numItems, final boolean allItemsAreAttachmentFiles,
			                                final StringBuffer docTitle, final StringBuffer docDescription,
			                                final StringBuffer typoInfo, final StringBuffer typoDetails, 
			                                final StringBuffer catalogDetails, final StringBuffer metaDataDetails) {
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;

		String cssClass = "r01gCLItem" + obtainTypoId(lang, item);
		StringBuffer sb = new StringBuffer(700);
	
		if (item.getContentTypology() != null) {			
			// si tiene tipología pintamos primero los detalles
			composeDetails(sb, typoDetails); 		
			composeTitle(sb, docTitle, cssClass);
		} else {
			// si no tiene tipología primero el titulo, despues los detalles
			composeTitle(sb, docTitle, cssClass);
			composeDetails(sb, typoDetails);
		}
		return sb;
	}	
    
    /**
     * Compone el titulo
     * @param item
     * @param docTitle
     * @param cssClass
     */
    private void composeTitle(final StringBuffer item, final StringBuffer docTitle, final String cssClass) {
    	if (cssClass != null && cssClass.length() > 0) {
	    	item.append("<div class=\"r01gCLItemDocLink ").append(cssClass).append("\">");
	    } else {
	    	item.append("<div class=\"r01gCLItemDocLink\">");
	    }
		item.append(docTitle);
		item.append("</div>");
    }
    
    /**
     * Compone el div de detalles
     * @param item
     * @param typoDetails
     */
    private void composeDetails(final StringBuffer item, final StringBuffer typoDetails) {
     // Pintar detalles de la tipologia
		if (typoDetails != null) {
			StringUtils.replaceAll(typoDetails, "&nbsp;", " ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				item.append("<div class=\"r01CLItemTypoDet\">");
				item.append(typoDetails);
				item.append("</div>");
			}
		}
    }	
}
