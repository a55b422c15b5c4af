package com.solmevo.r01m.searchengine.formatters.html.searchResult.customized;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Customized format for the search result item
 * 
 */
public class R01MDefSearchResultItemGaztePunInfJuvFormatter
  extends R01MDefSearchResultItemTypoDefaultFormatter {
	
	// -------------------------------------------------------------------------
	// static content
	// -------------------------------------------------------------------------
	/** Constant:: Composes the beginning of a list Element*/
	private static final String BEGINLIST = "<li><span class='r01srItemLiteral'>";
	/** Constant:: Composes the end of a Literal*/
	private static final String ENDLABEL = ":&nbsp;</span><em>";
	/** Constant:: Composes the end of a list Element*/
	private static final String ENDLIST = "</em></li>\r\n";
	/** Constant:: Key to get desired literals (resouces.properties from language)*/
	private static final String SEARCH_REF = "searchEngineResources";
	/** Constant:: Key to get desired literals (resouces.properties from language)*/
	private static final String LABEL_REF = "gazteinformazioa";
	
	// -------------------------------------------------------------------------
	// abstract method implementations
	// -------------------------------------------------------------------------
	
	/**
	 * Composes the typology id
	 * I.E. composed as "_gazteinformazioa"
	 * @param the desired language
	 * @param the processed document
	 * @return "_gazteinformazioa"
	 */
	@Override
	public String obtainTypoId(final String lang,
			                   final R01MSearchResultItem document) {
		StringBuffer outSb = new StringBuffer(100);
		outSb.append("_gazteinformazioa");
		return outSb.toString();
	}
	/**
	 * Composes the typology description
	 * @param the desired language
	 * @param the processed document
     * @return StringBuffer
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
			     								   final R01MSearchResultItem document) {
		// (html empty)
		return EMPTY_TEXT;
	}
	/**
	 * Composes the catalog details
	 * @param the desired language
	 * @param the processed document
     * @return StringBuffer
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
			                                  final R01MSearchResultItem document) {
		// (html empty)
		return EMPTY_TEXT;
	}
	/**
	 * Composes the typology info
	 * @param the desired language
	 * @param the processed document
     * @return StringBuffer
	 */
	@Override
	public final StringBuffer composeTypoInfo(final String lang,
                                              final R01MSearchResultItem document) {
		// (html empty/null-able)
		StringBuffer typoInfo;
		// A null document gets no markup at all, while a document without a typology gets a
		// placeholder em.
		if (document == null) {
			typoInfo = EMPTY_TEXT;
		} else if (document.getContentTypology() == null) {
			typoInfo = new StringBuffer("<em>&nbsp;</em>\r\n");
		} else {
			// Typology format ID
			String typoId = obtainTypoId(lang,
					                    document);
			typoInfo = new StringBuffer(24);
			typoInfo.append("<div><em><span");
			if (!StringUtils.isEmptyString(typoId)) {
				typoInfo.append(" class='r01srItem")
				        .append(typoId)
				        .append('\'');
			}
			typoInfo.append('>')
			        .append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(document.getContentTypology().getClusterOid(),
					                                                              document.getContentTypology().getFamilyOid(),
					                                                              document.getContentTypology().getTypeOid()))
			        .append("</span></em>\t</div>\r\n");
			// The author is free text from the document, so it is escaped before it goes into the
			// markup.
			if (document.getDocumentAuthor() != null) {
				typoInfo.append("<div class=\"gazteinformazioa\"><em><span>")
				.append(escapeHtml(String.valueOf(document.getDocumentAuthor())))
				.append("</span></em>\t</div>\r\n");
			}
		}
		return typoInfo;
	}
	/**
	 * Composes the typology details
	 * @param the desired language
	 * @param the processed document
     * @return StringBuffer
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
			                               final R01MSearchResultItem document) {
		StringBuffer outSb = new StringBuffer(200); 
		
		// Obtain the document metadata
		String locationCountry = document.getDocumentMetaData() == null ? null : document.getDocumentMetaData("locationCountry");
		String locationProvincia = document.getDocumentMetaData() == null ? null : document.getDocumentMetaData("locationProvincia");
		String locationTown = document.getDocumentMetaData() == null ? null : document.getDocumentMetaData("locationTown");
		String locationCP = document.getDocumentMetaData() == null ? null : document.getDocumentMetaData("locationCP");
		
		// Composing the item as an html fragment
		outSb.append("\t\t\t<div class='r01srTypoDetails'>\r\n <ul>");
				// Rows go from broadest to narrowest: country, province, town, postcode. Each
				// label literal is appended as returned, even when empty.
				if (locationCountry != null) { // country
					outSb.append(BEGINLIST)
							.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
														 SEARCH_REF, 
														 lang, 
														 LABEL_REF+".country"))
							.append(ENDLABEL)
							.append(escapeHtml(locationCountry))
						.append(ENDLIST);
				}
				if (locationProvincia != null){	// provincia
					outSb.append(BEGINLIST)
							.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
														 SEARCH_REF, 
														 lang, 
														 LABEL_REF+".provincia"))
							.append(ENDLABEL)
							.append(escapeHtml(locationProvincia))
						.append(ENDLIST);
				}
				if (locationTown != null){	// town
					outSb.append(BEGINLIST)
							.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
														 SEARCH_REF, 
														 lang, 
														 LABEL_REF+".town"))
							.append(ENDLABEL)
							.append(escapeHtml(locationTown))
						.append(ENDLIST);
				}
				// locationCP is labelled with the ".codigo" resource key, not a key named after
				// the metadata field.
				if (locationCP != null){	// cp
					outSb.append(BEGINLIST)
							.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
														 SEARCH_REF, 
														 lang, 
														 LABEL_REF+".codigo"))
							.append(ENDLABEL)
							.append(escapeHtml(locationCP))
						.append(ENDLIST);
				}
		// The wrapper opening is prepended only after the rows are built.
		outSb.insert(0, "<em class=\"r01srItemTypoDet\">");				
		outSb.append("</ul>\r\n</div>\r\n</em>");
		// With none of the four location values present, the whole fragment, wrapper included, is
		// replaced by EMPTY_TEXT.
		if (locationCountry==null && 
				locationProvincia==null && 
				locationTown==null && 
				locationCP==null) {				
			// there is no details...
			outSb = EMPTY_TEXT;
		} 
		return outSb;			
	}
	/**
	 * Composes the metadata details
	 * @param the desired language
	 * @param the processed document
     * @return StringBuffer
	 */					      
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
            		                           final R01MSearchResultItem document) {
		// (html empty)
		return EMPTY_TEXT;
	}
	/**
	 * Encodes the characters that have a special meaning in html
	 * @param text the plain text
	 * @return the encoded text
	 */
	private static String escapeHtml(final String text) {
		// text must be non-null. The extra 16 chars leave room for a few entity expansions, e.g.
		// "x'y" becomes "x&#39;y".
		StringBuffer out = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
