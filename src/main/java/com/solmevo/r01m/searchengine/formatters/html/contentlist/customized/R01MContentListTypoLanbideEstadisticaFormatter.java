/*
 * Renders the typology details of a content-list search result as HTML: a list of dataset download
 * links, followed by statistic regularity and release date blocks. composeTypoDetails calls
 * _composeDatasetDetails first, then adds the metadata blocks, and wraps everything in one details
 * div. Dataset entries come from the OpendataDatasets metadata, parsed as a JSON array or, failing
 * that, rebuilt from brace groups with a regular expression. Visible labels come from the
 * searchEngineResources literals for the request language, and item values are escaped before they
 * are written into the HTML.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.customized;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class R01MContentListTypoLanbideEstadisticaFormatter
	 extends R01MDefContentListItemTypoDefaultFormatter {
	
	
	/**
	 * Every item gets the same typology id, whatever the language.
	 */
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		return "Typo_opendata";
	}
	
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		outSb.append(_composeDatasetDetails(lang,item));
			
		// Both values are read only when the item has a metadata map, and a value that stays null
		// skips its block. When either value is present the item's typology must be non-null,
		// because its cluster, family and type oids feed the directives below.
		String regularity = item.getDocumentMetaData() != null ? item.getDocumentMetaData("statisticRegularity") : null;
		String actualizacion = item.getDocumentMetaData() != null ? item.getDocumentMetaData("OpendataReleaseDate") : null;
		
		if (regularity != null || actualizacion != null) {
			outSb.append("<div class=\"r01clearfix\">");
			if (regularity != null) {
				outSb.append("<div class=\"r01dLanbideEstadisticaInfo r01dLanbideEstadisticaPeriodicidad\"><span class=\"r01dLanbideEstadisticaInfoTitle\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"estadistica.periodicidad"));
				outSb.append(":</span>&nbsp;<i>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																					   	item.getContentTypology().getFamilyOid(),
																					   	item.getContentTypology().getTypeOid(),
																						"statisticRegularity",regularity));
				outSb.append("</i></div>&nbsp;&nbsp;&nbsp;&nbsp;");
			}
			if (actualizacion != null) {
				outSb.append("<div class=\"r01dLanbideEstadisticaInfo r01dLanbideEstadisticaActualizacion\"><span class=\"r01dLanbideEstadisticaInfoTitle\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"estadistica.acutalizado"));
				outSb.append(":</span>&nbsp;<i>");
				
				outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																						item.getContentTypology().getFamilyOid(),
																						item.getContentTypology().getTypeOid(),
																						"OpendataReleaseDate",actualizacion));
				outSb.append("</i></div>&nbsp;&nbsp;&nbsp;&nbsp;");
			}
			outSb.append("</div>");
		}
		// The r01srItemTypoDet wrapper is added only when StringUtils.isEmptyStringBuffer reports
		// content; otherwise the default formatter's EMPTY_TEXT is returned.
		if (StringUtils.isEmptyStringBuffer(outSb)){
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else {
			outSb.insert(0,"<div class=\"r01srItemTypoDet\">");
			outSb.append("</div>");
			return outSb;
		}
	}
	
	/**
	 * Returns EMPTY_TEXT when OpendataDatasets is missing or empty. Otherwise it returns a div of
	 * download links, one per dataset entry that has a content path.
	 */
	private StringBuffer _composeDatasetDetails(final String lang,final R01MSearchResultItem item) {
		
		StringBuffer sb = new StringBuffer();
		if (item.getDocumentMetaData("OpendataDatasets") == null || StringUtils.isEmptyString(item.getDocumentMetaData("OpendataDatasets"))){
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else {
			StringBuffer list;
			try {

				JSONArray jArray;
				try {
					jArray = new JSONArray(item.getDocumentMetaData("OpendataDatasets"));
				} catch (JSONException je) {
					// Not valid JSON: rebuild the objects from the {key:value,...} groups
					Pattern p = Pattern.compile("\\{([^\\{\\}]*)\\}");  
				    // Each match is one brace group with no nested braces; text outside the groups
				    // is ignored.
				    Matcher m = p.matcher(item.getDocumentMetaData("OpendataDatasets")); 
				
				    jArray = new JSONArray();
					while (m.find()) {
						String JObjectString = m.group(0);
					
						Pattern p2 = Pattern.compile("([^:,\\{\\}]*):((?:[a-zA-Z ]+:)?[^:,\\{\\}]*)");
					    Matcher m2 = p2.matcher(JObjectString);
					    JSONObject jObjectAutonomy = new JSONObject();
					    while (m2.find()) {
					    	try {
					    		// Keys and values are trimmed, and a failing put is printed so
					    		// only that pair is lost while the rest of the group is kept.
					    		jObjectAutonomy.put(m2.group(1).trim(),m2.group(2).trim());
					    	} catch (JSONException jee) {
					    		jee.printStackTrace(System.out);
					    	}
					    }
					    jArray.put(jObjectAutonomy);
					}
				}

				list = new StringBuffer();
				// The outer r01srItemRispLink div is written whenever the array has entries, even
				// if none of them produces a list item.
				if(jArray != null && jArray.length() > 0) {
					
					sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
					
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObject = (JSONObject) jArray.get(i);
						R01MRispDocument rispDoc = new R01MRispDocument();
						rispDoc.loadFromJson(jObject);
						
						// Entries without a content relative path produce no list item.
						if(!StringUtils.isEmptyString(rispDoc.getContentRelativePath())) {
							list.append("<li>\t<a href=\"");
							list.append(_escapeHtml(rispDoc.getContentRelativePath()));
							list.append("\" class=\"");
							list.append(_escapeHtml(rispDoc.getType().toLowerCase()));
							list.append("\" title= \"");
							// The lowercased type picks both the CSS class and the title literal;
							// for example type CSV gives class csv and the key risp.dataset.csv.
							list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.dataset." + (rispDoc.getType()).toLowerCase()));
							list.append("\" ><strong><span class=\"file\">");
							
							// The risp.texto.<type> literal becomes the link text when it is
							// non-null and non-empty; otherwise the type is shown in upper case.
							if (R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + (rispDoc.getType()).toLowerCase()) != null && !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + (rispDoc.getType()).toLowerCase()))) {
								list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + (rispDoc.getType()).toLowerCase()));
							} else {
								list.append(_escapeHtml((rispDoc.getType()).toUpperCase()));
							}
							list.append("</span></strong></a>");
							// The size appears in parentheses unless it is empty or "0", with
							// units appended when they are set; for example size 12 with units KB
							// renders as (12 KB).
							if (!StringUtils.isEmptyString(rispDoc.getSize()) && !"0".equals(rispDoc.getSize())){
								list.append(" (");
								list.append(_escapeHtml(rispDoc.getSize()));
								if(rispDoc.getUnits() != null){
									list.append(" ");
									list.append(_escapeHtml(rispDoc.getUnits()));
								}
								list.append(") ");
							}
							
							list.append("</li>");
						}
					}
					// The ul wrapper is added only when at least one list item was written.
					if(list != null && !StringUtils.isEmptyStringBuffer(list)){
						list.insert(0, "<ul>");
						list.append("</ul>");
					}
					sb.append(list);
					sb.append("</div>");
				}
			} catch (JSONException jex) {
				// A JSONException raised while reading the array is printed to standard error, and
				// the buffer built so far is returned.
				jex.printStackTrace(System.err);		
			}
		}				
		return sb;
	}
	
	/**
	 * Escapes <, >, &, double and single quotes in the String.valueOf text; for example the path
	 * a?x=1&y=2 becomes a?x=1&amp;y=2 inside the href.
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
