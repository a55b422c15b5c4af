package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.utils.R01MDateUtils;

/**
 * Formateador que muestra el nombre del item con el link en el título sin utilizar un icono
 *  
 */

public class R01MDefSearchResultItemTypoDirectoriosFormatter
	extends R01MDefSearchResultItemTypoDefaultFormatter {

	/**
	 * Muestra el nombre del ítem.
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
									 			 final R01MSearchResultItem item) {
		return item.getDocumentName() != null ? new StringBuffer(item.getDocumentName()) : EMPTY_TEXT;
	}
	/** 
	 * Muestra la descripción del ítem si es distinta al título
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
									 		 	   final R01MSearchResultItem item) {
		String text = item.getDocumentDescription(); 
		if (text != null && item.getDocumentName() != null
		 && text.equalsIgnoreCase(item.getDocumentName()))
			return EMPTY_TEXT;

		return text != null ? new StringBuffer(text) : EMPTY_TEXT;
	}
	
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
	    StringBuffer outSb = new StringBuffer(30);
	    String fechaPublicacion	= ""; 
	    /* La fecha que se muestra es la de creación del contenido */
	    fechaPublicacion = R01MDateUtils.dateToStr(item.getContentCreateDate(),
	    										   lang);
		
	    if (StringUtils.isEmptyString(fechaPublicacion)) {
	    	return new StringBuffer("<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_directorios\">&nbsp;</span></em>");
	    
	    }
	    
	    String typoInfo = "<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_directorios\">";
	    outSb.insert(0,typoInfo);
	    outSb.append(fechaPublicacion);
	    outSb.append("</span></em>");
	    
		return outSb;
	}
	
	/*
	 * En el caso de los directorios no se muestra la información del catálogo
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
										  	  final R01MSearchResultItem item) {return EMPTY_TEXT;}

}
