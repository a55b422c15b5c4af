/*
 * Formats accommodation results on top of the tourism formatter. The typo id is extended with the
 * typology type oid, and a star rating taken from the "category" metadata is appended to the
 * document title.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

/**
 * Formateador para la tipologia de Alojamiento
 *
 */
public class R01MDefSearchResultItemTypoAlojamientoFormatter
	 extends R01MDefSearchResultItemTypoTurismFormatter {

	/**
	 * Returns the parent's id, "_" and the type oid. It requires a non-null content typology.
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		return sb.append(super.obtainTypoId(lang,item))
				 .append("_")
				 .append(item.getContentTypology().getTypeOid()).toString();
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {		
		// The name and two non-breaking spaces are always written, so the title ends in
		// "&nbsp;&nbsp;" even when no stars follow.
		StringBuffer outSb = new StringBuffer(30);
		outSb.append(item.getDocumentName());
		outSb.append("&nbsp;&nbsp;");
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			// La categoria se muestra como tantas estrellas como su valor (1 a 5)
			String category = item.getDocumentMetaData("category");
			// Only integer categories are parsed, so a non-numeric value adds nothing. A category
			// of 3 appends "***". Values such as 0 or 6 fall to default and add no stars.
			if (category != null && NumberUtils.isInteger(category)) {
				int cat = Integer.parseInt(category);
				switch (cat) {
					case 1:
						outSb.append("*"); 
						break;
					case 2:
						outSb.append("**"); 
						break;
					case 3:
						outSb.append("***"); 
						break;
					case 4:
						outSb.append("****"); 
						break;
					case 5:
						outSb.append("*****"); 
						break;
					default:
						break;
				}
			}								
		} 
		return outSb;
	}
}
