/*
 * Renders the structure catalog labels of a query as HTML: an outer r01QueryCatalog span holds one
 * div for the AND labels and one for the OR labels. Each div is a localized title followed by the
 * list formatted by R01MSearchEngineUtils. Geographic labels produce nothing here, and the context
 * and preference setters keep no state.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchBaseFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Clase que se encarga de formatear el catalogo de la consulta
 */
public class R01MDefSearchFullQueryCatalogLabelsHtmlFormatter
    implements R01MSearchQueryCatalogLabelsFormatter,Serializable {
	
	private static final long serialVersionUID = 3137086548927552167L;

	public void setSearchEngineContext(final String theContext) {
		// do nothing!
	}

	public void setPreferences(final R01MSearchBaseFormatterPreferences formatterPrefs) {
		// do nothing!
	}	
	
	@Override
	public StringBuffer doFormatStructureLabels(final String lang,final List structLabelsAnd,final List structLabelsOr) {
		StringBuffer sb = new StringBuffer(2000);
		// The fresh empty buffer is returned before the outer span opens, and only when both lists
		// are null or empty. A caller can therefore test its length to skip the section.
		if((structLabelsAnd == null) || (structLabelsAnd.size() == 0)) {
			if ((structLabelsOr == null || structLabelsOr.size() == 0))
				return sb;
		}
		
		sb.append("<span class=\"r01QueryCatalog\">");
		
		
		// AND
		if (structLabelsAnd != null && !structLabelsAnd.isEmpty()) {
			sb.append("<div>");
			sb.append("<span class='r01FullQueryTitle'>");
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.and"));
			sb.append("</span>");
			sb.append("<span class='r01FullQueryText'>");
				// In the AND block the &nbsp; sits inside the text span. In the OR block it sits
				// before the span.
				sb.append("&nbsp;");
				// The flag passed to formatLabelsList is true for the AND list and false for the
				// OR list; its effect is decided inside that method.
				sb.append(R01MSearchEngineUtils.formatLabelsList(lang,structLabelsAnd,true));
			sb.append("</span>");
			sb.append("</div>");
		}
		// OR
		if (structLabelsOr != null && !structLabelsOr.isEmpty()) {
			sb.append("<div>");
			sb.append("<span class='r01FullQueryTitle'>");
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.or"));
			sb.append("</span>");
			sb.append("&nbsp;");
			sb.append("<span class='r01FullQueryText'>");
				sb.append(R01MSearchEngineUtils.formatLabelsList(lang,structLabelsOr,false));
			sb.append("</span>");
			sb.append("</div>");
		}
		
		// With only OR labels the result is the outer span, the OR div, and this closing tag
		// followed by CRLF.
		sb.append("</span>\r\n");
		
		return sb;
	}

	@Override
	public StringBuffer doFormatGeoLabels(String lang, List geoLabelsAnd,
			List geoLabelsOr) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}	
	
}
