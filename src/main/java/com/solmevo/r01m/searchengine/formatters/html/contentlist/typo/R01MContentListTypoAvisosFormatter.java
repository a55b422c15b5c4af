package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;

/**
 * Clase que crea la línea de HTML del resultado según la tipología
 */
public class R01MContentListTypoAvisosFormatter extends R01MContentListSearchResultItemTypoMeteoFormatter {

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
		// A null item returns the shared EMPTY_TEXT buffer.
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;

		StringBuffer sb =  new StringBuffer(700);		
		
		//Se trata del Typo de Avisos, el decorado con el nivel del aviso se aplica sobre el div
		String cssClassMeteo = "r01gCLItemTypo_Nivel" + _escapeAttribute(item.getDocumentMetaData("meteoAdviceLevel"));
		
		// The div takes its class from the advice level rather than from obtainTypoId. A missing
		// level yields "r01gCLItemTypo_Nivelnull".
		sb.append("<div class=\"r01gCLItemDocLink r01gCLItemDocLinkMeteo ").append(cssClassMeteo).append("\">");
		sb.append(docTitle);
		sb.append("</div>");
		
		if (typoDetails != null) {
			StringUtils.replaceAll(typoDetails, "&nbsp;"," ");
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">");
				sb.append(typoDetails);
				sb.append("</div>");
			}
		}	
		return sb;
	}
	/**
	 * Both branches open the same span with the escaped advice level. The start date is added in
	 * parentheses after the name, separated by &nbsp;, only when getMetaDateFormatedString returns
	 * non-null. For example, name "N" and date "D" give "N&nbsp;(D)".
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
			final R01MSearchResultItem item) {		
		StringBuffer titleText = new StringBuffer(77);
		//	** dateStart ==> Fecha de inicio del aviso
		String dateStart = getMetaDateFormatedString(item.getDocumentMetaData("meteoDateStart"),lang);
		if (dateStart != null) {
			titleText.append("<span class=\"r01srItemDocNameMeteoAviso r01srItemTypo_Nivel").append(_escapeAttribute(item.getDocumentMetaData("meteoAdviceLevel"))).append("\">");
			titleText.append(item.getDocumentName()).append("&nbsp;(");
			titleText.append(dateStart).append(")</span>");
			return titleText;
		}else {
			titleText.append("<span class=\"r01srItemDocNameMeteoAviso r01srItemTypo_Nivel").append(_escapeAttribute(item.getDocumentMetaData("meteoAdviceLevel"))).append("\">");
			titleText.append(item.getDocumentName()).append("</span>");
			return titleText;
		}
	}
	/**
	 * Escapes the five characters that can break a quoted HTML attribute, so a'b becomes a&#39;b.
	 * A null value becomes the text "null" through String.valueOf. The 16 extra characters of
	 * capacity leave room for a few entities.
	 */
	private static String _escapeAttribute(final String value) {
		String str = String.valueOf(value);
		StringBuilder out = new StringBuilder(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
