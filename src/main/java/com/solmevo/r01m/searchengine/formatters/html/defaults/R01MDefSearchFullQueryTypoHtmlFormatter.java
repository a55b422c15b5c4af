/*
 * Builds an HTML fragment naming the families and content types a full-text query was limited to.
 * When at least one list has entries, a family block and a type block are each added inside one
 * outer span only if their own list is non-empty; each block holds a localized title and the oids
 * written as typo directives separated by commas. Clusters count only toward the empty check and
 * never produce a block.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Formateador de typos utilizado por defecto por el buscador full text.
 *
 */
public class R01MDefSearchFullQueryTypoHtmlFormatter implements R01MSearchQueryTypoFormatter, Serializable {
	
	
	private static final long serialVersionUID = 1736877020401783944L;

	
	
	
	//**************************************************
	// Ejecucion principal
	//**************************************************
	
	/**
	 * Formatter de la informaci&oacute;n de typos.
	 * 
	 * @param lang el c&oacute;digo de idioma.
	 * @param clusters el listado de cl&uacute;sters informaci&oacute;n.
	 * @param families el listado de familias informaci&oacute;n.
	 * @param types el listado de tipos informaci&oacute;n.
	 * @return el String formateado con la informaci&oacute;n de typos.
	 */
	public StringBuffer doFormatTypo(String lang, List clusters,List families,List types) {
		// The shortcut is taken only when all three lists are null or empty; a non-empty clusters
		// list alone passes it and yields just the empty outer span.
		if (((clusters == null || clusters.size()==0) && (families == null || families.size()==0) && (types == null || types.size()==0))) {			
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		
		// The capacity of 100 is only a starting size; the buffer grows as text is appended.
		StringBuffer sb = new StringBuffer(100);
		sb.append("<span class='r01QueryTypo'>");
		if (families != null && families.size() > 0) {			
			sb.append("<div>");
			sb.append("<span class='r01FullQueryTitle'>");			
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "item.full.family"));
			sb.append("</span>");						
			sb.append("&nbsp;");
			
			
			R01MSearchedFamily currSearchedFamily = null;
			sb.append("<span class='r01FullQueryText'>");
			// Each item is cast to R01MSearchedFamily, so a list holding any other type throws
			// ClassCastException here.
			for (Iterator it = families.iterator();it.hasNext();) {
				currSearchedFamily =  (R01MSearchedFamily) it.next();
				sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(null, currSearchedFamily.getOid(), null));				
				// The separator goes only between items: oids A, B, C give "A,&nbsp;B,&nbsp;C"
				// with no trailing comma.
				if (it.hasNext()) {
					sb.append(",&nbsp;");
				}
			}			
			sb.append("</span>");		
			sb.append("</div>"); 
		}
		if (types != null && types.size() > 0) {
			sb.append("<div>");
			sb.append("<span class='r01FullQueryTitle'>");			
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "item.full.type"));
			sb.append("</span>");
			sb.append("&nbsp;");
			
			R01MSearchedContentType currSearchedType = null;
			sb.append("<span class='r01FullQueryText'>");
			for (Iterator it = types.iterator();it.hasNext();) {
				currSearchedType =  (R01MSearchedContentType) it.next();
				// The content type oid goes in the third argument, while the family block passes
				// its oid in the second.
				sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(null, null, currSearchedType.getOid()));				
				if (it.hasNext()) {
					sb.append(",&nbsp;");
				}
			}				
			sb.append("</span>");
			sb.append("</div>");  
		}
		
		
		// Closes the outer span opened before both blocks, so it is written whichever blocks were
		// added.
		sb.append("</span>");
		return sb;
	}

}
