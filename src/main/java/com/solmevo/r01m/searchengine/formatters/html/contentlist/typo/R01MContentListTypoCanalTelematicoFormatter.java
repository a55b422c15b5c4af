/*
 * Builds the typology details for telematic channel services as a span that holds a link to the
 * service and a localized family label in parentheses.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MContentListTypoCanalTelematicoFormatter 
	 extends R01MContentListSearchResultItemTypoServiciosFormatter{

	private static final String TAG_A_OUT_SP = "</a>";
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		
		// objeto de salida
		StringBuffer outSb = new StringBuffer(50);
		String type = item.getDocumentMetaData("aplicType");
		
		// Without aplicType metadata the result is an empty buffer.
		if (type != null ) {
			outSb.append("<span class=\"r01srItem");
			outSb.append(obtainTypoId(lang, item));
			outSb.append("\">");
			
			if (item.getDocumentMetaData("serviceUrl") != null) {
				outSb.append("<a href='");
				outSb.append(_escapeAttribute(item.getDocumentMetaData("serviceUrl")));
				outSb.append("'>");
			
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_canaltelematico.acceso"));
			}
			
			// The literal key is "servicios_canaltelematico." followed by the entry that the
			// inherited _literales map holds for the type. An empty literal adds no parentheses.
			String familyLiteral = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"servicios_canaltelematico." + _literales.get(type));
			if (!StringUtils.isEmptyString(familyLiteral)) {
				outSb.append(" (");
				outSb.append(familyLiteral);
				outSb.append(')');
			}
			
			// The link is closed only when it was opened, because both checks test the same
			// serviceUrl metadata.
			if (item.getDocumentMetaData("serviceUrl") != null) outSb.append(TAG_A_OUT_SP);
			outSb.append("</span>");
		}
		
		return outSb;
	}
	/**
	 * Escapes &, <, >, double quotes and single quotes, so a quote inside the URL does not end the
	 * single-quoted href. A null value becomes the text "null".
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
