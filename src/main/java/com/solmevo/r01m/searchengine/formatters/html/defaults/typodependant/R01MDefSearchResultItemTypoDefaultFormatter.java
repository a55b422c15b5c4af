/*
 * Builds the HTML for one search result item: a name div, the rispDetails block, then a details
 * div holding the description, an optional resume and a detail box. The title, description, typo
 * info, typo details and catalog details arrive as ready-made buffers, so this method only
 * arranges them.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchEngineDefaultFormatter;

/**
 * Formateador que muestra el nombre del item con el link en el título sin utilizar un icono
 *  
 */

public class R01MDefSearchResultItemTypoDefaultFormatter
	extends R01MDefSearchEngineDefaultFormatter {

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
		// A null item yields the shared EMPTY_TEXT buffer instead of markup.
		if (item == null) return EMPTY_TEXT;
		StringBuffer sb = new StringBuffer(700);

		// composición del link	
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">")
			  .append(docTitle)
			  .append("</em>\r\n");
		} else {
			// An empty title still emits the em element, holding a non-breaking space.
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		sb.append("\t\t\t\t</div>\r\n");
		
		// composición del rispDetails
		sb.append(composeRispDetails("\t\t\t\t",lang,item));
		
		// composición del detail
		sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n");
		
		// descripción
		if (!StringUtils.isEmptyStringBuffer(docDescription)) {
			sb.append("\t\t\t\t\t<div class=\"r01srItemDocDesc\">")
			  .append(docDescription)
			  .append("</div>\r\n");
		}
		
		// resumen
		boolean showResume;
		// The three resume rules run in order, each overriding the last. Example: with numItems 1,
		// a main data file whose path contains r01_gendata.txt, the first rule gives false, the
		// second true, and the third false again.
		if (!allItemsAreAttachmentFiles && !item.isDocumentMainDataFile())
			showResume = true;
		else
			showResume = false;	
		
		// sino hay mas que un elemento y este es un fichero de datos generales mirar si hay resumen
		if (numItems == 1 && item.isDocumentMainDataFile)
			showResume = true;
		
		// un ultimo caso: si este item contiene un r01_gendata.txt no mostrar resumen
		if (numItems == 1 && item.getFileAbsolutePath() != null
		 && item.getFileAbsolutePath().indexOf("r01_gendata.txt") >= 0)
			showResume = false;
		
		
		
		if (showResume) {
			
			String docResume = item.fileResume;
			
			// Nothing is written when the item has no resume text, even if showResume is true.
			if (!StringUtils.isEmptyString(docResume)) {
				
				docResume = R01MSearchResultItemFormatterUtils.fixTextToBeWrapped(item.fileResume);
												
				sb.append("\t\t\t\t\t<div class=\"r01srItemDocResume\">")
				  .append(docResume)
				  .append("</div>\r\n");
			}
		} 
		
		// composición typoInfo + typoDetails + catalogDetails 
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
		sb.append("\t\t\t\t\t<div class=\"r01srItemDocDetail1 ")
		  .append(typoCSSClassName);
		
		// The clearfix class is added only when typoInfo exists; otherwise the class attribute is
		// closed right after the typo class.
		if (typoInfo != null) {
			sb.append(" r01clearfix\">\r\n")
			  .append("\t\t\t\t\t\t<div class=\"r01srItemTypo\">\r\n")
			  .append(typoInfo)
			  .append("\r\n\t\t\t\t\t\t</div>\r\n");
		} else sb.append("\">\r\n");
		// These checks test for null, not emptiness, so an empty non-null buffer still produces
		// its wrapper div.
		if (typoDetails != null) {
			sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypoDet\">\r\n")
			  .append(typoDetails)
			  .append("\r\n\t\t\t\t\t\t</div>\r\n");
		}
		if (catalogDetails != null) {
			sb.append("\t\t\t\t\t\t<div class=\"r01srItemCat\">\r\n")
			  .append(catalogDetails)
			  .append("\r\n\t\t\t\t\t\t</div>\r\n");
		}
		// Closes the detail box, then the r01srItemDetails div opened before the description.
		sb.append("\t\t\t\t\t</div>\r\n")
		  .append("\t\t\t\t</div>\r\n");
		
		return sb;
	}
}
