package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoTurismFormatter;

public class R01MDefSearchResultItemTypoDeportesFormatter
	 extends R01MDefSearchResultItemTypoTurismFormatter {
	/**
	 * Compone el identificador de la tipología de un item.
	 * @param lang - el IdioMa
	 * @param item - el item en concreto
	 * @return el identificador de la tipologia del item en concreto.
	 */
	@Override
	public String obtainTypoId(String lang, R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(super.obtainTypoId(lang, item));
		sb.append("_");
		sb.append(item.getContentTypology().getTypeOid());
		return sb.toString();
	}

}
