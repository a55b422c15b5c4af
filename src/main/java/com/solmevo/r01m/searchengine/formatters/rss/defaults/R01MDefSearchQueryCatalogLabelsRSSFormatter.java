package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchBaseFormatterPreferences;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

/**
 * RSS catalog label formatter. The context and preferences are ignored, so instances hold no
 * state.
 */
public class R01MDefSearchQueryCatalogLabelsRSSFormatter implements R01MSearchQueryCatalogLabelsFormatter, Serializable {
	private static final long serialVersionUID = 3137086548927552167L;
	public void setSearchEngineContext(String theContext) {
		// Does nothing
	}
	public void setPreferences(R01MSearchBaseFormatterPreferences formatterPrefs) {
		// Does nothing
	}
	/**
	 * Returns an empty buffer, never null, when both lists are null or empty. If either list has
	 * entries, both lists are handed to formatLabelsList, so it can receive a null or empty list
	 * for the other one.
	 */
	public StringBuffer doFormatStructureLabels(final String lang, final List structLabelsAnd, final List structLabelsOr) {
		// [0] - Variables
		StringBuffer sb = new StringBuffer();
		// [1] - Ciclo por los labels AND
		// si está vacío no pone nada, simplemente vuelve con el StringBuffer vacío (no devuelve null nunca)
		if ( ((structLabelsAnd != null) && (structLabelsAnd.size() != 0))
			 ||
			 ((structLabelsOr != null) && (structLabelsOr.size() != 0)) ) {
			sb.append(R01MSearchEngineUtils.formatLabelsList(lang,structLabelsAnd,true));	// true => debe cumplirse la condicion
			// [2] - Ciclo por los labels OR
			sb.append(R01MSearchEngineUtils.formatLabelsList(lang,structLabelsOr,false));	// false => debe cumplirse al menos una
		}
		// [4] - Listo!
		return sb;
	}
/**
 * Retorno vacío: la búsqueda por geolocalización no está implementada
 */
	public StringBuffer doFormatGeoLabels(final String lang, final List geoLabelsAnd, final List geoLabelsOr) {
		// [0] - Variables
		StringBuffer sb = new StringBuffer("");
		// The same empty buffer is returned whether or not geo labels are given.
		if ( ((geoLabelsAnd != null) && (geoLabelsAnd.size() != 0))
			 ||
			 ((geoLabelsOr != null) && (geoLabelsOr.size() != 0)) ) {
			return sb;
		}
		// [4] - Listo!
		return sb;
	}
}
