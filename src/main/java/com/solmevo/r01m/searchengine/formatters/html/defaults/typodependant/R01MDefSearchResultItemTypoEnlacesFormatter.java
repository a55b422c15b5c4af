package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;

/**
 * Formateador de items de resultados de búsqueda de la tipología enlaces
 */
public class R01MDefSearchResultItemTypoEnlacesFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {

/**********************************************************************************
* TITLE TEXT
**********************************************************************************/
/**
 * Formatter de la clase por defecto, que permite la plantilla, que se haga cargo del TITLE QUE SE VA A PRESENTAR POR PANTALLA
 * en cada item del grupo de items
 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(200);
		// The new-window icon is added only when the "enlaceTarget" metadata is exactly
		// "new_window", and it is placed inside the title, after the name.
		String target = item.getDocumentMetaData("enlaceTarget");
		outSb.append(item.getDocumentName());

		 
		 /* Si el enlace se abre en una ventana nueva se añade el icono correspondiente */
		 if (!StringUtils.isEmptyString(target) && target.equals("new_window")) outSb.append("<span class=\"new-window-icon\"><img src=\"/AVComun/images/r01new-window.png\" /></span>");
		return outSb;
	}

	 /**********************************************************************************
	  * TIPOLOGIA ASOCIADA AL ITEM
	  **********************************************************************************/
	 /**
	 * Formatter de la clase por defecto, que permite la plantilla, que se haga cargo de la informacion de la typologia
	 * en cada item del grupo de items
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		// An item without a typology gets the same "<em>&nbsp;</em>" placeholder as the other
		// formatters.
		if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");
		StringBuffer typoInfo = new StringBuffer();
		
		typoInfo.append("<em><span");
		
		String cssClass = "r01srItemEnlaces";
		
		/* Clase css según el tipo: enlace o servicio */
		if (!StringUtils.isEmptyString(item.getContentTypology().getTypeOid())) {
			if (item.getContentTypology().getTypeOid().equals("enlace")) cssClass += "_Enlace";
			else cssClass  += "_Servicio";			
		}
		
		/* Clase css según la redirección: automática o manual */
		String redirection = item.getDocumentMetaData("enlaceDirectRedirection");
		if (!StringUtils.isEmptyString(redirection)) {
			if (redirection.equals("s")) cssClass += "_Automatic";
			else cssClass  += "_Manual";			
		}
		typoInfo.append(" class='");
		typoInfo.append(cssClass);
		typoInfo.append("'>");
		// Unlike the documentation formatter, this span carries content: a typology directive
		// built from the cluster, family and type oids.
		typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
			  																   item.getContentTypology().getFamilyOid(),
			  																   item.getContentTypology().getTypeOid()));
		typoInfo.append("</span></em>");	
		return typoInfo;
	} 
}
