/*
 * Builds the HTML typology block of a search-result item on top of the default typology formatter.
 * composeTypoInfo asks obtainTypoId for an id, uses it in the span's CSS class, wraps the typology
 * directive from R01MSearchFormatterDirectiveUtils, and appends an escaped author line when there
 * is one. The description and catalog sections are left empty by returning the inherited
 * EMPTY_TEXT.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.customized;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

public class R01MDefSearchResultItemGazteInformazioaFormatter extends R01MDefSearchResultItemTypoDefaultFormatter {
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		StringBuffer output = new StringBuffer(100);
		// The inherited id comes first, then '_', the type oid of the typology and a fixed suffix:
		// an inherited id X and type oid 7 give X_7_gazteinformazioa. item and its typology must
		// be non-null here.
		output.append(super.obtainTypoId(lang,item));
		output.append('_')
		      .append(item.getContentTypology().getTypeOid())
		      .append("_gazteinformazioa");
		return output.toString();
	}//obtainTypoId
	@Override
	public StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item) {
		// No description is produced for this typology.
		return EMPTY_TEXT;
	}//composeDocumentDescription

	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}//composeCatalogDetails
	
	/**
	 * Final, so subclasses can change the CSS class only through obtainTypoId. A null item yields
	 * EMPTY_TEXT, an item without typology yields an empty em placeholder, and any other item
	 * yields the typology div plus an optional author div.
	 */
	@Override
	public final StringBuffer composeTypoInfo (final String lang,final R01MSearchResultItem item) {
		StringBuffer typoInfo;
		if(item == null) {
			typoInfo = EMPTY_TEXT;	
		} else if (item.getContentTypology() == null) {
			typoInfo = new StringBuffer("<em>&nbsp;</em>\r\n");
		} else {
			String typoId = this.obtainTypoId(lang, item);
				// + Typo
				// -------------------------------------------------------------------------------------------------------
				typoInfo = new StringBuffer(24);
				typoInfo.append("<div><em><span");
				// The class attribute is written only for a non-empty id; otherwise the span
				// carries no class.
				if (!StringUtils.isEmptyString(typoId)) {
					typoInfo.append(" class='r01srItem")
							.append(typoId)
							.append('\'');
				}//if
				typoInfo.append('>')
						.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),item.getContentTypology().getFamilyOid(),
																				  	   item.getContentTypology().getTypeOid()))
						.append("</span></em>")
						.append("\t</div>\r\n");
				// The whole chain below is one statement under this if, so the author div is
				// appended only for a non-null author, whose String.valueOf text is escaped first.
				if (item.getDocumentAuthor() != null)                                                                // Se añade nombre del autor del documento
					typoInfo.append("<div class=\"gazteinformazioa\"><em><span>")
				.append(escapeHtml(String.valueOf(item.getDocumentAuthor())))
				.append("</span></em>")
				.append("\t</div>\r\n");
			}//else
		return typoInfo;
	}//composeTypoInfo

	/**
	 * Escapes the five HTML-significant characters so text cannot close tags or quoted attributes;
	 * for example, "A&B" becomes "A&amp;B". text must not be null.
	 */
	private static String escapeHtml(final String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				// Every other character, including non-ASCII text, is copied unchanged.
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}//escapeHtml
}//R01MDefSearchResultItemGazteInformazioaFormatter
