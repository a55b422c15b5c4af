/*
 * Formats one typology in a content list, tagging each item with a CSS class built from the
 * parent's typology id plus the item's type oid. composeDocument writes the title div and, when
 * the details are not blank, a details div. composeTypoDetails returns the em wrapper around
 * EMPTY_TYPO whatever the item, and composeCatalogDetails always returns the parent's EMPTY_TEXT.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;

/**
 * Clase que crea la línea de HTML del resultado según la tipología
 */
public class R01MContentListSearchResultItemTypoEntidadesLocalesFormatter  
	 extends R01MDefContentListItemTypoDefaultFormatter {

	/**
	 * Declared final, so subclasses cannot change the id. A parent id of "A" and a type oid of "B"
	 * give "A_B", and getContentTypology() must not be null.
	 */
	@Override
	public final String obtainTypoId(final String lang, final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer();
		
		outSb.append(super.obtainTypoId(lang, item));
		
		outSb.append('_');
		outSb.append(item.getContentTypology().getTypeOid());
		
		return outSb.toString(); 
	}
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
		StringBuffer outSb =  new StringBuffer(700);
		if (item == null) {
			// A null item returns the static EMPTY_TEXT buffer itself rather than a new buffer.
			outSb = R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;
		}else {
			
			outSb.append("<div class=\"r01gCLItemDocLink r01gCLItem");
			outSb.append(obtainTypoId(lang, item));
			outSb.append("\">");
			outSb.append(docTitle);
			outSb.append("</div>");
			
			if (typoDetails != null) {
				// replaceAll edits the caller's typoDetails buffer in place, so the appended
				// details carry plain spaces where &nbsp; stood, and a buffer holding only
				// entities counts as empty.
				StringUtils.replaceAll(typoDetails, "&nbsp;"," ");
				if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
					outSb.append("<div class=\"r01CLItemTypoDet\">");
					outSb.append(typoDetails);
					outSb.append("</div>");
				}
			}	
		}//else
		return outSb;
	}
	
	@Override
    public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		
		StringBuffer outSb = new StringBuffer(50);
		
		outSb.append(R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO);
		
		// Prefixing after the append leaves EMPTY_TYPO inside the em element.
		outSb.insert(0, "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;	
	}
	
	@Override
    public StringBuffer composeCatalogDetails(final String lang, final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
}
