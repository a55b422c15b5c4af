/*
 * Builds the typology block of a content-list search result for this customization, on top of the
 * Servicios typology formatter. obtainTypoId supplies a constant class suffix that composeTypoInfo
 * puts on the typology span. composeTypoInfo also adds an escaped author line when the item has
 * one. The document description is replaced by the default formatter's EMPTY_TEXT for every item.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.customized;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

public class R01MContentListTypoGazteInformazioaConvocatoriaFormatter
	 extends R01MContentListSearchResultItemTypoServiciosFormatter {
	
	
	/**
	 * Returns the same suffix for every item; composeTypoInfo appends it to r01gCLItemTypo, giving
	 * the span class r01gCLItemTypo_gazteinformazioa.
	 */
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(100);
		outSb.append("_gazteinformazioa");
		
		return outSb.toString();
	}
	
	/**
	 * Suppresses the description for every item, whatever the language.
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang, R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	@Override
	public final StringBuffer composeTypoInfo(final String lang,final R01MSearchResultItem item) {
		StringBuffer typoInfo;
		// A null item yields EMPTY_TEXT, and an item without a typology yields an em holding a
		// non-breaking space, so typology oids are read only in the last branch.
		if (item == null) {
			typoInfo = R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else if (item.getContentTypology() == null) {
			typoInfo = new StringBuffer("<em>&nbsp;</em>\r\n");
		} else {
			String typoId = obtainTypoId(lang,item);
						
			typoInfo = new StringBuffer(24);		
			typoInfo.append("<div><em><span");
			if (!StringUtils.isEmptyString(typoId)) {
				typoInfo.append(" class='r01gCLItemTypo");
				typoInfo.append(typoId);
				typoInfo.append('\'');
			}
			typoInfo.append('>');
			typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
										item.getContentTypology().getFamilyOid(),
										item.getContentTypology().getTypeOid()));
			typoInfo.append("</span></em>\t</div>\r\n");
			
			// The author line is written only when an author is set, and its text is escaped
			// because it comes from item data.
			if (item.getDocumentAuthor() != null){
				typoInfo.append("<div class=\"gazteinformazioa\"><em><span>");
				typoInfo.append(_escapeHtml(item.getDocumentAuthor()));
				typoInfo.append("</span></em>\t</div>\r\n");
			}
		}
		return typoInfo;
	}
	
	/**
	 * String.valueOf turns the value into text, and then the five HTML-significant characters are
	 * replaced; for example A&B <x> becomes A&amp;B &lt;x&gt;, while other characters pass through
	 * unchanged.
	 */
	private static String _escapeHtml(final Object value) {
		String text = String.valueOf(value);
		StringBuilder escaped = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
