package com.solmevo.r01m.searchengine.formatters.html.searchResult.customized;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Customized format for the search result item
 * 
 */
public class R01MDefSearchResultItemGazteInformazioaTypoLibroFormatter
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
	/** Constant:: Key to get spanish (es) language constant*/
	private static final String ID_ES_LAN = "es";
	/** Constant:: Key to get basque (eu) language constant*/
	private static final String ID_EU_LAN = "eu";
	/** Constant:: Key to get english (en) language constant*/
	private static final String ID_EN_LAN = "en";
	/** Constant:: Key to get german (de) language constant*/
	private static final String ID_DE_LAN = "de"; 
	/** Constant:: Key to get french (fr) language constant*/
	private static final String ID_FR_LAN = "fr";
	/** Constant:: Key to split language combo and availability combo result*/
	private static final String SPLIT_REG = ";";
	/** Constant:: Key to split a single element of language combo or availability combo*/
	private static final String SPLIT_COL = "#";
	
	/**
	 * Shared by every instance and loaded on first use by checkCombos. Each element is one
	 * resource language's array from setLangArray, and each row of that array is {code, literal,
	 * language}.
	 */
	private static ArrayList langCombo = null;
	
	/**
	 * Same layout as langCombo, filled from setAvaiArray. The two lists are always reloaded
	 * together.
	 */
	private static ArrayList avaiCombo = null;
	
	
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
			// obtainTypoId always returns "_gazteinformazioa" here, so the span always gets class
			// 'r01srItem_gazteinformazioa'.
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
		
		checkCombos();
		String label = "";
		
		String docAuthor = null;
		String docLanguage = null;
		String docLocalization = null;
		String docAvailability = null;
		
		// The document must be non-null here, since unlike composeTypoInfo there is no null check.
		// Without metadata all four values stay null and the method returns EMPTY_TEXT.
		if (document.getDocumentMetaData() != null) { 
			docAuthor = document.getDocumentMetaData("docAuthor");
			// Language and availability codes are translated into the literal for lang. An unknown
			// code gives null, so that row is left out.
			docLanguage = getLang(document.getDocumentMetaData("docLanguage"),lang);
			docLocalization = document.getDocumentMetaData("docLocalization");
			docAvailability = getAvailability(document.getDocumentMetaData("docAvailability"),lang);
		}

		// Composing the item as an html fragment
		outSb.append("\t\t\t<div class='r01srTypoDetails'>\r\n <ul>");
		
				if (docAuthor != null) { // autor
					label = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
												 SEARCH_REF, 
												 lang, 
												 LABEL_REF+".autor");
					// A row is written only when its label resolves to a non-empty literal. A
					// present value with no label still counts as a detail below.
					if (!"".equals(label)){
						outSb.append(BEGINLIST)
								.append(label)
								.append(ENDLABEL)
								.append(escapeHtml(docAuthor))
							.append(ENDLIST);
					}
				}
				if (docLanguage != null){	// idioma
					label = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
												 SEARCH_REF, 
												 lang, 
												 LABEL_REF+".idioma");
					if (!"".equals(label)){
						outSb.append(BEGINLIST)
								.append(label)
								.append(ENDLABEL)
								.append(docLanguage)
							.append(ENDLIST);
					}
				}
				if (docLocalization != null){	// localizacion
					label = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
												 SEARCH_REF, 
												 lang, 
												 LABEL_REF+".localizacion");
					if (!"".equals(label)){
						outSb.append(BEGINLIST)
								.append(label)
								.append(ENDLABEL)
								.append(escapeHtml(docLocalization))
							.append(ENDLIST);
					}
				}
				if (docAvailability != null){	// disponibilidad
					label = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
												 SEARCH_REF, 
												 lang, 
												 LABEL_REF+".disponibilidad");
					if (!"".equals(label)){
						outSb.append(BEGINLIST)
								.append(label)
								.append(ENDLABEL)
								.append(docAvailability)
							.append(ENDLIST);
					}
				}
		// The wrapper opening is prepended only after the rows are built, so the 200-char buffer
		// holds rows first.
		outSb.insert(0, "<em class=\"r01srItemTypoDet\">");				
		outSb.append("</ul>\r\n</div>\r\n</em>");
		// Only the values decide emptiness. If values exist but every label is empty, the empty
		// wrapper ul is returned instead of EMPTY_TEXT.
		if (docAuthor==null && 
			docLanguage==null && 
			docLocalization==null && 
			docAvailability==null) {				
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
	 * Checks if lang or availability combos are already fetched
	 * and loads them if not
	 */
	private void checkCombos() {
		// If either list is missing, setCombos replaces both.
		synchronized (R01MDefSearchResultItemGazteInformazioaTypoLibroFormatter.class) {
			if (langCombo == null || avaiCombo == null) {
				this.setCombos();
			}
		}
	}
	/**
	 * Encodes the characters that have a special meaning in html
	 * @param text the plain text
	 * @return the encoded text
	 */
	private static String escapeHtml(final String text) {
		// text must be non-null. The extra 16 chars leave room for a few entity expansions, e.g.
		// "a<b" becomes "a&lt;b", which is 6 chars.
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
	/** 
	 * Gets the current document's language from its bibliographic code
	 * @return the current document's language
	 */
	private String getLang(final String docLanguage, final String lang) {
		String output = null;
		
		if (docLanguage != null) {
			Iterator i = langCombo.iterator();
					
			search:
			while (i.hasNext()) {
				// Each element is the array for one resource language.
				String [][] item = (String[][]) i.next();
				// Every row of one array carries the same language, so an array for another
				// language fails on its first row and is skipped whole. lang must be non-null. The
				// first matching code wins.
				for (int j=0; j<item.length && lang.equals(item[j][2]); j++) {
					if (docLanguage.equals(item[j][0])) {
						output = item[j][1];
						break search;						
					}
				}				
			}
		}
		return output;
	}
	/** 
	 * Gets the current document's availability from its bibliographic code
	 * @return the current document's availability
	 */
	private String getAvailability(final String docAvailability, final String lang) {
		String output = null;
		
		if (docAvailability != null) {
			// Same lookup as getLang, over the availability combo.
			Iterator i = avaiCombo.iterator();
					
			search:
			while (i.hasNext()) {
				String [][] item = (String[][]) i.next();
				for (int j=0; j<item.length && lang.equals(item[j][2]); j++) {
					if (docAvailability.equals(item[j][0])) {
						output = item[j][1];
						break search;
					}
				}
			}		
		}
		return output;
	}

	/**
	 * Sets both languages and availability combos from proper associated
	 * literals in resources
	 */
	private void setCombos() {
		// Loaded in the order es, eu, de, en, fr. A lang outside these five never matches, so
		// language and availability rows are omitted.
		langCombo = new ArrayList();
		avaiCombo = new ArrayList();
		
		String [][] outLang = setLangArray(ID_ES_LAN);
		String [][] outAvai = setAvaiArray(ID_ES_LAN);
		if (outLang != null)langCombo.add(outLang);
        if (outAvai != null)avaiCombo.add(outAvai);
        
        outLang = setLangArray(ID_EU_LAN);
		outAvai = setAvaiArray(ID_EU_LAN);
		if (outLang != null)langCombo.add(outLang);
        if (outAvai != null)avaiCombo.add(outAvai);
        
        outLang = setLangArray(ID_DE_LAN);
		outAvai = setAvaiArray(ID_DE_LAN);
		if (outLang != null)langCombo.add(outLang);
        if (outAvai != null)avaiCombo.add(outAvai);
        
        outLang = setLangArray(ID_EN_LAN);
		outAvai = setAvaiArray(ID_EN_LAN);
		if (outLang != null)langCombo.add(outLang);
        if (outAvai != null)avaiCombo.add(outAvai);
        
        outLang = setLangArray(ID_FR_LAN);
		outAvai = setAvaiArray(ID_FR_LAN);
		if (outLang != null)langCombo.add(outLang);
        if (outAvai != null)avaiCombo.add(outAvai);
	}

    /**
     * Set languages combo
     * <p>
     * Gets the expected languages combo string
     * from the resources of the desired language.
     * Then splits the elements (code#literal, separated by ';')
     * and inserts them into a two-dimensional array.
     * <p>
     * First index: number of elements in combo
     * <p>
     * Second index: 
     * <br>- position zero:  bibliographic code 
     * <br>- position one:   literal
     * <br>- position two:   language
     * @param idDeLan the language of the resources
     * @return the parsed combo values
     */
    private String [][] setLangArray(final String idDeLan) {
    	// The resource holds entries "code#literal" separated by ';'. For example "c1#One;c2#Two"
    	// read for "es" gives {{"c1","One","es"},{"c2","Two","es"}}. Every entry must contain at
    	// least one '#'.
    	String [] nombre = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
				 								SEARCH_REF, 
				 								idDeLan, 
				 		                        LABEL_REF+".lang_combo").split(SPLIT_REG);
    	String [][] outLang = null;
    	int nomLength = nombre.length;
    	if (nombre != null && nomLength>0) {
    		String [] cols = nombre[0].split(SPLIT_COL);
    		
    		// The width comes from the first entry. "code#literal" splits into 2 parts, giving
    		// width 3 and room for the language in column 2. Parts after the second are ignored.
    		outLang = new String [nomLength] [cols.length+1];
    		for (int i=0; i<nomLength; i++) {
    			cols = nombre[i].split(SPLIT_COL);
	    		outLang[i][0] = cols[0];
	    		outLang[i][1] = cols[1];
	    		outLang[i][2] = idDeLan;
	    	}
    	}
        return outLang;
    }
    /**
     * Set language availability combos
     * <p>
     * Gets the expected availability combo string
     * from the resources of the desired language.
     * Then splits the elements (code#literal, separated by ';')
     * and inserts them into a two-dimensional array.
     * <p>
     * First index: number of elements in combo
     * <p>
     * Second index: 
     * <br>- position zero:  bibliographic code 
     * <br>- position one:   literal
     * <br>- position two:   language
     * @param idDeLan the language of the resources
     * @return the parsed combo values
     */
    private String [][] setAvaiArray(final String idDeLan) {
    	// Same format and parsing as setLangArray, read from the avai_combo key.
    	String [] nombre = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
				 								SEARCH_REF, 
				 								idDeLan, 
				 		                        LABEL_REF+".avai_combo").split(SPLIT_REG);
    	String [][] outAvai = null;
    	int nomLength = nombre.length;
    	if (nombre != null && nomLength>0) {
    		String [] cols = nombre[0].split(SPLIT_COL);
    		
    		outAvai = new String [nomLength] [cols.length+1];
    		for (int i=0; i<nomLength; i++) {
    			cols = nombre[i].split(SPLIT_COL);
	    		outAvai[i][0] = cols[0];
	    		outAvai[i][1] = cols[1];
	    		outAvai[i][2] = idDeLan;
	    	}
    	} 
    	return outAvai;
    }	
}
