/*
 * Formats news search results. When _obtainNewDate finds a date for the commDate metadata, both
 * the title and the typo details show it in a span whose class is the item's typo id. Descriptions
 * are dropped when the author is irekia or when the description only repeats the document name.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * Tipología noticias que se compone de los metadatos
 * noticia.
 * 
 */

public class R01MDefSearchResultItemTypoNewsFormatter
extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
////////////////////////////////////////////////////////////////////////////////////////
/**
* Formateo del nombre del documento
* @param item
* @return
*/
@Override
public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
String newDate;
	// With a date D, the title becomes a span holding "D&nbsp;-&nbsp;" followed by the plain
	// document name; without one, only the name is returned.
	if ((newDate=_obtainNewDate(lang,item,"commDate"))!= null) {
		StringBuffer sb=new StringBuffer();
		sb.append("<span class='");
		sb.append(super.obtainTypoId(lang,item));
		sb.append("'>");
		sb.append(newDate);
		sb.append("&nbsp;-&nbsp;</span>");
		sb.append(item.getDocumentName());
		return sb;
	}else{
		return new StringBuffer(item.getDocumentName());
	}
}
/**
* Formateo de la descripci√≥n del documento
* @param item
* @return
*/
@Override	
public StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item) {	
String autor = item.getDocumentAuthor();
// The author check ignores case, so "IREKIA" also suppresses the description.
if (autor != null &&  "irekia".equalsIgnoreCase(autor)) return EMPTY_TEXT;
String text = item.getDocumentDescription();
// A description equal to the name, ignoring case, would repeat the title, so it is left out.
if (text != null && item.getDocumentName() != null && text.equalsIgnoreCase(item.getDocumentName()))
    return EMPTY_TEXT;	
return text != null ? new StringBuffer(text) : EMPTY_TEXT;
}

/**
* Formateo de los detalles de tipo
* @param item
* @return
*/
@Override	
public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
StringBuffer outSb=new StringBuffer(50);
String newDate;
if ((newDate= _obtainNewDate(lang,item,"commDate"))!= null){
	outSb.append("<span class='");
	outSb.append(super.obtainTypoId(lang,item));
	outSb.append("'>");
	outSb.append(newDate);
	outSb.append("</span>");
}		
// With no date the buffer is still empty, so EMPTY_TEXT is returned rather than an empty em
// wrapper.
if (StringUtils.isEmptyStringBuffer(outSb)) return EMPTY_TEXT;
outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
outSb.append("</em>");
return outSb;
}		

}
