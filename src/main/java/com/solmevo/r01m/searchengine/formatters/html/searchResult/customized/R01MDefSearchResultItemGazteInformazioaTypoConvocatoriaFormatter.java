/*
 * Renders a search-result item as HTML on top of the services typology formatter, filling in the
 * call* metadata of the item. composeTypoInfo writes the typology div with the fixed class
 * r01srItem_gazteinformazioa and an optional escaped author line. composeTypoDetails reads
 * callSponsor, callEndDate and callWhere and emits one localized list item for each value present,
 * or EMPTY_TEXT when all three are missing. Labels come from the searchEngineResources bundle
 * through R01MUtils.getLiteral, and the end date is parsed and reformatted for the language
 * through DateUtils. The description, catalog and metadata sections return EMPTY_TEXT.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.customized;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoServiciosFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

/**
 * Formatter que extiende de la clase base para recoger en propiedades los metadatos conrrespondientes a esta tipología. 
 */
public class R01MDefSearchResultItemGazteInformazioaTypoConvocatoriaFormatter extends R01MDefSearchResultItemTypoServiciosFormatter {
	/**
	 * BEGINLIST, a localized label, ENDLABEL, the value and ENDLIST form one list item: label L
	 * and value V give <li><span class='r01srItemLiteral'>L:&nbsp;</span><em>V</em></li>.
	 */
	private static final String BEGINLIST   = "<li><span class='r01srItemLiteral'>";	
	private static final String ENDLABEL   = ":&nbsp;</span><em>";
	private static final String ENDLIST     = "</em></li>\r\n";	
	/**
	 * Bundle name and key prefix for R01MUtils.getLiteral. A label key is LABEL_REF plus a suffix,
	 * so .convoca becomes gazteinformazioa.convoca.
	 */
	private static final String SEARCH_REF = "searchEngineResources";
	private static final String LABEL_REF = "gazteinformazioa";
	 
	/**
	 * Ignores lang and item and always returns _gazteinformazioa, so composeTypoInfo always takes
	 * the class branch and writes class='r01srItem_gazteinformazioa'.
	 */
	@Override
	public String obtainTypoId(final String lang,final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(100);
        outSb.append("_gazteinformazioa");
		return outSb.toString();
	}//obtainTypoId
	
	/**
	 * The description, catalog and metadata sections all return EMPTY_TEXT for this typology.
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}//composeDocumentDescription

	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}//composeCatalogDetails
	
	/**
	 * A null item gives EMPTY_TEXT and an item without typology gives an empty em placeholder.
	 * Otherwise the typology directive is wrapped in a classed span, followed by the author div
	 * when an author exists.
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
				// One statement under the if: the author div and its escaped text are added only
				// when getDocumentAuthor is non-null.
				if (item.getDocumentAuthor() != null)                                                                // Se añade nombre del autor del documento
					typoInfo.append("<div class=\"gazteinformazioa\"><em><span>")
				.append(escapeHtml(String.valueOf(item.getDocumentAuthor())))                                                  
				.append("</span></em>")
				.append("\t</div>\r\n");
			}//else
		return typoInfo;
	}//composeTypoInfo

	
	/**
	 * Se extraen los metadatos especificos y se presentan localizados
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,final R01MSearchResultItem item) {
		// item is dereferenced directly, so it must be non-null. Each value stays null when the
		// item has no metadata map, and a null value leaves out its list item.
		StringBuffer outSb = new StringBuffer(200);
		String endDate   = item.getDocumentMetaData() == null ? null : item.getDocumentMetaData("callEndDate");		        
		String sponsor = item.getDocumentMetaData() == null ? null : item.getDocumentMetaData("callSponsor");
		String where = item.getDocumentMetaData() == null ? null : item.getDocumentMetaData("callWhere");
		// Items are appended in a fixed order: sponsor, end date, place.
		outSb.append("\t\t\t<div class='r01srTypoDetails'>\r\n ").append("<ul>");
		if(sponsor != null ) {
			outSb.append(BEGINLIST)
		     			   .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,SEARCH_REF,lang,LABEL_REF + ".convoca"))             
			     		    .append(ENDLABEL)
			     			.append(escapeHtml(sponsor))							
							.append(ENDLIST);
		}//if
		if(endDate != null ) {
			outSb.append(BEGINLIST)
		     			   .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,SEARCH_REF,lang,LABEL_REF + ".plazo"))             
			     		    .append(ENDLABEL);			
			
			// The raw metadata string is parsed against SEARCHRESULT_DATE_FORMATS, and the
			// resulting Date is rendered for lang with PRESENTATION_DATE_FORMATS.
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate, null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		     				
			outSb.append(DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS)) ;			
			
			outSb.append(ENDLIST);
		}//if
		
		if(where != null ) {
			outSb.append(BEGINLIST)
		     			   .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,SEARCH_REF,lang,LABEL_REF + ".donde"))             
			     		    .append(ENDLABEL)
			     		    .append(escapeHtml(where))							
							.append(ENDLIST);
		}//if

		// The opening em is prepended only after the items are built, so it encloses the div; the
		// closing tags below are appended in reverse order.
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");				
		outSb.append("</ul>\r\n").append("</div>\r\n").append("</em>");
		// When no value exists the wrapper built so far is dropped and EMPTY_TEXT is returned, so
		// an empty list is never emitted.
		if(endDate == null && sponsor == null && where == null) outSb = EMPTY_TEXT;
		return outSb;
	}//composeTypoDetails
	
	@Override
	public StringBuffer composeMetaDataDetails(final String lang, final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}//composeMetaDataDetails

	/**
	 * Escapes &, <, >, double and single quotes so metadata text cannot break markup; for example,
	 * "<b>" becomes "&lt;b&gt;". text must not be null.
	 */
	private static String escapeHtml(final String text) {
		// The buffer starts at the input length and grows as characters expand into entities.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				// Characters other than the five listed pass through unchanged.
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}//escapeHtml
}//R01MDefSearchResultItemGazteInformazioaTypoConvocatoriaFormatter
