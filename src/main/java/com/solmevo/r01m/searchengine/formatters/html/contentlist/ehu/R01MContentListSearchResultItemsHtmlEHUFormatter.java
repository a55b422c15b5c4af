/*
 * Renders an array of search result items as one HTML unordered list. Each item becomes a li with
 * a title div and, when the details have visible text, a typology detail div. doFormatResultItems
 * walks the array and hands each item to _formatResultItem. That method asks
 * R01MSearchResultItemFormatterUtils for the typology id, title and details, using the
 * per-typology formatter class names held in _typoDepFormatterClassNames. Every item lookup reads
 * that map, so it must be set through setTypoDependantFormatterClassNames before formatting.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.ehu;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchResultItemsHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.Properties;

/**
 * Clase que aplica el formato del listado de documentos como lista HTML
 */
public class R01MContentListSearchResultItemsHtmlEHUFormatter 
	 extends R01MDefSearchResultItemsHtmlFormatter
  implements R01MSearchResultItemsFormatter,Serializable {
	
	
	private static final long serialVersionUID = 4226755714139850088L;

	@Override
	public void setTypoDependantFormatterClassNames(final Properties typoDependantFormatterClassNames) {
		// A null map is replaced by one holding only a "default" entry. Its value comes from the
		// searchEngine/defaultHTMLFormatters/contentListDefault property, with the built-in
		// default typology formatter class as the fallback, so later lookups always find a map.
		_typoDepFormatterClassNames = typoDependantFormatterClassNames;
		if (_typoDepFormatterClassNames == null) {
			_typoDepFormatterClassNames = new Properties();
			_typoDepFormatterClassNames.put("default",
				//	**Default
					R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/defaultHTMLFormatters/contentListDefault","com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter"));
		}
	}
 	@Override
    public StringBuffer doFormatResultItems(final String lang,
    										final R01MSearchResultsFormatterPreferences formatterPrefs,
    										final R01MSearchResultItem[] results) {
    	// An empty array returns this empty buffer with no ul tags at all.
    	StringBuffer sb =  new StringBuffer(5000);
    	if (results.length > 0) { 
			sb.append("<ul>");
	        for (int i=0; i< results.length; i++) {
	            // An exception from one item is written as an HTML comment holding its message, so
	            // the remaining items are still rendered and the closing ul is still written.
	            try {
	            	sb.append(_formatResultItem(lang,formatterPrefs,results[i]).toString());
	            }
	            catch (Exception ex) {
	            	sb.append("<!--[Error :");
	            	sb.append(ex.getMessage());
	                sb.append("]-->");
	            }
			}
			sb.append("</ul>");
		}
		return sb;
    }
	protected StringBuffer _formatResultItem(final String lang,
										 	 final R01MSearchResultsFormatterPreferences formatterPrefs,
										 	 final R01MSearchResultItem item) {
		// A null item adds nothing to the list.
		if (item == null) return new StringBuffer("");
		StringBuffer sb = new StringBuffer(500);

		// The typology id is appended to a fixed prefix, so typology id "X" gives the CSS class
		// r01gCLItemX.
		String cssClass = "r01gCLItem" + R01MSearchResultItemFormatterUtils.obtainTypoId(_typoDepFormatterClassNames,lang,item,formatterPrefs);

		sb.append("<li>");
		if (cssClass != null && cssClass.length() > 0) {
			sb.append("<div class='r01gCLItemDocLink ").append(cssClass).append("'>");
			sb.append(R01MSearchResultItemFormatterUtils.composeDocumentTitle(_typoDepFormatterClassNames,lang,item,formatterPrefs));
			sb.append("</div>");
		}else {
			sb.append("<div class='r01gCLItemDocLink'>");
			sb.append(R01MSearchResultItemFormatterUtils.composeDocumentTitle(_typoDepFormatterClassNames,lang,item,formatterPrefs));
			sb.append("</div>");
		}
		
		StringBuffer typoDetail = R01MSearchResultItemFormatterUtils.composeTypoDetails(_typoDepFormatterClassNames,lang, item, formatterPrefs);
		if (typoDetail != null) {
			// The check runs on a copy where &nbsp; is turned into spaces. The text that gets
			// appended keeps its original &nbsp; entities.
			String typoDetailCheck = StringUtils.replaceString(typoDetail.toString(), "&nbsp;", " ");
			if (!StringUtils.isEmptyString(typoDetailCheck)) {
				sb.append("<div class='r01CLItemTypoDet'>");
				sb.append(typoDetail);
				sb.append("</div>");
			}
		}
		sb.append("</li>");
	
		return sb;
	}

}
