/*
 * Renders the open-data typology parts of a content-list result item: a CSS typology id, and a
 * details block wrapped in an r01srItemTypoDet div. For the "estadistica" type, the details are
 * the officiality and regularity metadata directives. For any other type, the "OpendataDatasets"
 * metadata is read as a JSON array of datasets and turned into a list of download links. When that
 * JSON does not parse, a regex fallback rebuilds the array. Every dataset value goes through
 * _escapeHtmlOrEmpty, and script-scheme paths are dropped by _isScriptUrl before they reach an
 * href.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formatter para la tipología "OPENDATA"
 */
public class R01MContentListSearchResultItemTypoOpendataFormatter
  extends R01MDefContentListItemTypoDefaultFormatter {
	/**
	 * Returns two space-separated classes when the typology has a type oid, e.g. type
	 * "estadistica" gives "Typo_opendata r01gCLItemTypo_estadistica", and only "Typo_opendata"
	 * otherwise.
	 */
	@Override
	public String obtainTypoId(final String lang,
						 	   final R01MSearchResultItem item) {
		String out;
		if (item.getContentTypology().getTypeOid() != null) {
			out = "Typo_opendata r01gCLItemTypo_" + item.getContentTypology().getTypeOid();
		} else {
			out = "Typo_opendata";			
		}
		return out;
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,
								  		     final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		// Statistics items never get the dataset list; each other type goes through
		// _composeDatasetDetails.
		if (!"estadistica".equals(item.getContentTypology().getTypeOid())) {
			outSb.append(_composeDatasetDetails(lang,item));
		}else {
			/**
			 * Renderizamos detalles del item si se trata de una tipología de estadistica
			 */
			String officiality = item.getDocumentMetaData() != null ? item.getDocumentMetaData("statisticOfficiality") : null;
			// Each directive is followed by non-breaking spaces so that officiality and regularity
			// stay visually apart on one line.
			if (officiality != null) {
				outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),item.getContentTypology().getFamilyOid(),item.getContentTypology().getTypeOid(),"statisticOfficiality",officiality));
				outSb.append("&nbsp;&nbsp;");
			}
			String regularity = item.getDocumentMetaData() != null ? item.getDocumentMetaData("statisticRegularity") : null;
			if (regularity != null) {
				outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),item.getContentTypology().getFamilyOid(),item.getContentTypology().getTypeOid(),"statisticRegularity",regularity));			
				outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
			}			
		}
		// If neither branch produced markup, the shared empty text is returned and no empty
		// wrapper div is emitted.
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		outSb.insert(0,"<div class=\"r01srItemTypoDet\">");
		outSb.append("</div>");
		return outSb;		
	}
	/**
	 * Renderización de la información extra del documento de tipo opendata
	 * @param lang idioma
	 * @param item item
	 * @return item
	 */
	private StringBuffer _composeDatasetDetails(final String lang,
		    					                final R01MSearchResultItem item) {
	StringBuffer sb = new StringBuffer();
	if ("estadistica".equals(item.getContentTypology().getTypeOid())) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	// An absent or empty metadata value returns the empty text at the else branch, so no wrapper
	// div is rendered.
	if (item.getDocumentMetaData("OpendataDatasets") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("OpendataDatasets"))) {				
		JSONArray jArray;
		try {
			jArray = new JSONArray(item.getDocumentMetaData("OpendataDatasets"));
		}catch (JSONException jsonEx) {
			/**
			 * El metadato empieza como un array de objetos json. Pero no sigue formato valido.
			 * Buscamos las cadenas de objetos y construimos el formato array con esto
			 */
			Pattern datasetPattern = Pattern.compile("\\{([^\\{\\}]*)\\}");
			Matcher datasetMatcher = datasetPattern.matcher(item.getDocumentMetaData("OpendataDatasets"));
			jArray = new JSONArray();
			while (datasetMatcher.find()) {
				String JObjectString = datasetMatcher.group(0);
				// Group 1 is a key up to the colon, and group 2 is its value. The optional leading
				// "letters:" part lets a value such as "scheme:rest" keep its first colon instead
				// of being cut there. Commas end a value, and quotes are not stripped, so they
				// stay in keys and values.
				Pattern propertyPattern = Pattern.compile("([^:,\\{\\}]*):((?:[a-zA-Z ]+:)?[^:,\\{\\}]*)");
				Matcher propertyMatcher = propertyPattern.matcher(JObjectString);
				JSONObject jObjectAutonomy = new JSONObject();
				while (propertyMatcher.find()) {
					try {
						// A failed put is only printed and the property is skipped, so the
						// remaining properties of the same object are still collected.
						jObjectAutonomy.put(propertyMatcher.group(1).trim(), propertyMatcher.group(2).trim());
					}catch (JSONException ex) {
						ex.printStackTrace(System.out);
					}					
				}
				jArray.put(jObjectAutonomy);
			}						
		}
		try {
			StringBuffer list = new StringBuffer();
			if (jArray != null && jArray.length() > 0) {
				sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
				for (int i = 0; i<jArray.length();i++) {
					// Each array entry is loaded into an R01MRispDocument, which supplies the
					// path, type, size and units used below.
					JSONObject jObject = (JSONObject) jArray.get(i);
					R01MRispDocument rispDoc = new R01MRispDocument();
					rispDoc.loadFromJson(jObject);
					// Entries with an empty path are skipped, as are those whose path uses a
					// javascript or vbscript scheme. If every entry is skipped, the wrapper div is
					// still emitted, but with no ul inside.
					if (!StringUtils.isEmptyString(rispDoc.getContentRelativePath()) && !_isScriptUrl(rispDoc.getContentRelativePath())) {
						list.append("<li>");
						list.append("	<a href=\"");
						list.append(_escapeHtmlOrEmpty(rispDoc.getContentRelativePath()));
						list.append("\" class=\"");
						list.append(_escapeHtmlOrEmpty(rispDoc.getType().toLowerCase()));
						list.append("\" title= \"");
						// The title comes from the resource literal "risp.dataset.<type>", with
						// the type lowercased, while the CSS class is the escaped lowercased type
						// itself.
						list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.dataset." + rispDoc.getType().toLowerCase()));
						list.append("\" ><strong><span class=\"file\">");
						// The link text is the "risp.texto.<type>" literal when it exists and is
						// non-empty; otherwise it is the escaped uppercased type. For example,
						// type "csv" with no literal shows "CSV".
						if (R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase()) != null && !("".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase())))) {
							list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase()));
						} else {
							list.append(_escapeHtmlOrEmpty(rispDoc.getType().toUpperCase()));
						}
						list.append("</span></strong></a>");
						// The size is shown only when it is non-empty and not "0". Size "12" with
						// units "KB" renders " (12 KB) ", and null units leave just " (12) ".
						if (!StringUtils.isEmptyString(rispDoc.getSize()) && !"0".equals(rispDoc.getSize()) ) {
							list.append(" (");
							list.append(_escapeHtmlOrEmpty(rispDoc.getSize()));
							if (rispDoc.getUnits() != null) {
								list.append(" ");
								list.append(_escapeHtmlOrEmpty(rispDoc.getUnits()));
							}
							list.append(") ");
						}
						list.append("</li>");
					}
				}
				// The ul tags are added only around a non-empty list, so skipped entries never
				// leave an empty list.
				if (list != null && !StringUtils.isEmptyStringBuffer(list)) {
					list.insert(0,"<ul>");
					list.append("</ul>");
				}
				sb.append(list);
				sb.append("</div>");
			}
		} catch (JSONException ex) {
			ex.printStackTrace(System.err);
		}		
	} else {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	return sb;
}
	/**
	 * Indica si la url usa un esquema que ejecuta script
	 */
	private static boolean _isScriptUrl(final String url) {
		// Drops every character at or below the space code, which covers blanks and control
		// characters, and lowercases the rest. So " Java\tScript:x" becomes "javascript:x" and is
		// caught.
		StringBuilder norm = new StringBuilder(url.length());
		for (char c : url.toCharArray()) {
			if (c > ' ') norm.append(Character.toLowerCase(c));
		}
		String s = norm.toString();
		return s.startsWith("javascript:") || s.startsWith("vbscript:");
	}
	/**
	 * Codifica los caracteres especiales html
	 */
	private static String _escapeHtmlOrEmpty(final String str) {
		// Null becomes "", and the five HTML-significant characters are replaced by entities, so
		// values are safe to place both in text and inside double-quoted attributes.
		if (str == null) return "";
		StringBuilder out = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
