/*
 * Renders one search-result item as HTML fragments: a document block, an attachment block, lists
 * of open-data (RISP) download links, and typology and catalog labels. composeDocument appends the
 * title, description, typology, catalog and metadata buffers it is given as they are, and adds the
 * RISP links and a CSS class from obtainTypoId itself. The preferences stored by
 * setFormatterPreferences are shared state: composeRispDetails reads showRisp from them and the
 * attachment link takes its base URL from them, so the setter has to run before those methods.
 * Text read from the item is HTML-escaped with _escapeHtml before it is written out.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.file.FileUtils;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemTypoDependantFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Default content typology html formatter
 * <br>
 * Typology and catalog labels are output as directives (see <code>R01MSearchFormatterDirectiveUtils</code>)
 * that are resolved later on.
 * 	@see <code>R01MSearchFormatterDirectiveUtils</code>
 */
public class R01MDefSearchEngineDefaultFormatter
	 implements R01MSearchResultItemTypoDependantFormatter {

	/**
	 * Holds whatever setFormatterPreferences stored and stays null until then; composeRispDetails
	 * dereferences it directly and _composeAttachmentDetail passes it to composeItemBaseURL.
	 */
	protected R01MSearchResultsFormatterPreferences _formatterPrefs;
	
	/**
	 * Placeholder em holding a non-breaking space; composeCatalogDetails writes the same markup
	 * inline rather than returning this buffer.
	 */
	public static final StringBuffer EMPTY_TYPO = new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
	public static final StringBuffer EMPTY_TEXT = new StringBuffer("");
	
/////////////////////////////////////////////////////////////////////////////////////////
//  PROPS
/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void setFormatterPreferences(final R01MSearchResultsFormatterPreferences prefs) {
		// Keeps the reference as given.
		_formatterPrefs = prefs;
	}

    /**
     * Returns "TypoNoTypo" when the typology or its family oid is missing, and otherwise "Typo_"
     * plus the family oid whether or not a type oid is set; for example family "F1" gives
     * "Typo_F1", which the callers in this class turn into the CSS class "r01srItemTypo_F1".
     */
    @Override
    public String obtainTypoId(final String lang,
    						   final R01MSearchResultItem item) {
		// Identificador tipología contenido
		if (item.getContentTypology() == null) return "TypoNoTypo";
		if (item.getContentTypology().getFamilyOid() == null) return "TypoNoTypo";
		if (item.getContentTypology().getTypeOid() == null) return "Typo_" + item.getContentTypology().getFamilyOid();
		return "Typo_" + item.getContentTypology().getFamilyOid();	
	}
    @Override
    public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,final int numItems,final boolean allItemsAreAttachmentFiles,
    									final StringBuffer docTitle,final StringBuffer docDescription,
    									final StringBuffer typoInfo,final StringBuffer typoDetails,
    									final StringBuffer catalogDetails,
    									final StringBuffer metaDataDetails) {
		// A null item returns the shared empty buffer of
		// R01MDefSearchResultItemTypoDefaultFormatter, not a new one.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");
		// An empty title still writes the em with a non-breaking space, so the link block keeps
		// its layout.
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">");	
			sb.append(docTitle);
			sb.append("</em>\r\n");
		} else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}		
		sb.append("\t\t\t\t</div>\r\n");
		
		// RISP links
		sb.append(composeRispDetails("\t\t\t\t",lang,item));
		
		// Opens the details div that wraps the description, the resume and the typology row; it is
		// closed at the end of the method.
		sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n");
		// Description
		if (!StringUtils.isEmptyStringBuffer(docDescription)) {
			sb.append("\t\t\t\t\t<div class=\"r01srItemDocDesc\">");
			sb.append(docDescription);
			sb.append("</div>\r\n");
		}
		// Of the following checks, only the r01_gendata.txt one can change the value, so the
		// resume is hidden only for a single result whose file path contains that name.
		boolean showResume = true;
		if (!allItemsAreAttachmentFiles && !item.isDocumentMainDataFile()) {
			showResume = true;
		}
		if (numItems == 1 && item.isDocumentMainDataFile) {
			showResume = true;
		}
		if (numItems == 1 && item.getFileAbsolutePath() != null && item.getFileAbsolutePath().indexOf("r01_gendata.txt") >= 0) {
			showResume = false;			
		}
		if (showResume) {
			String docResume = item.fileResume;
			if (!StringUtils.isEmptyString(docResume)) {
				// Reads fileResume again, escapes it first and then passes it to
				// fixTextToBeWrapped, so markup characters in the resume are shown as text.
				docResume = R01MSearchResultItemFormatterUtils.fixTextToBeWrapped(_escapeHtml(item.fileResume));
				sb.append("\t\t\t\t\t<div class=\"r01srItemDocResume\">");
				sb.append(docResume);
				sb.append("</div>\r\n");
			}
		}	
		// Tipología del documento y categorías
		String typoCSSClassName = "r01srItem" + this.obtainTypoId(lang,item);
		sb.append("\t\t\t\t\t<div class=\"r01srItemDocDetail1 " + typoCSSClassName + " r01clearfix\">\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypo\">\r\n");		// Tipología
		// The passed buffers are written without escaping; a null buffer would be appended by
		// StringBuffer as the text "null".
		sb.append(typoInfo);
		sb.append("\r\n\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypoDet\">\r\n");	// Detalle tipología		
		sb.append(typoDetails);
		sb.append("\r\n\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t\t<div class=\"r01srItemCat\">\r\n");		// Categorías
		sb.append(catalogDetails);
		sb.append("\r\n\t\t\t\t\t\t</div>\r\n");
		sb.append("\t\t\t\t\t</div>\r\n");
		// Closes the r01srItemDetails div opened before the description.
		sb.append("\t\t\t\t</div>\r\n");
		
		return sb; 
    }
    /**
     * Writes the attachment link (with its sprite class) and the attachment resume, each on its
     * own indented line, inside an r01srItemAttach div.
     */
    @Override
    public StringBuffer composeAttachment(final String lang,
    									  final R01MSearchResultItem item) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		StringBuffer sb = new StringBuffer(500);
		sb.append("\t\t\t\t<div class=\"r01srItemAttach\">\r\n");
		sb.append("\t\t\t\t\t");
		sb.append(_composeAttachmentDetail(lang,item));	
		sb.append("\r\n");
		sb.append("\t\t\t\t\t");
		sb.append(_composeAttachmentResume(lang,item));	
		sb.append("\r\n");
		sb.append("\t\t\t\t</div>\r\n");
		return sb;
    }
    
    /**
     * Composición links RISP
     * Ej: 
     * 		<div class=\"r01srItemRispLink r01clearfix\">
     * 			<div class=\"r01RispResultLabel\">
					...
					&nbsp;<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gSearchResultRispLeyend&amp;modal=false\"
					   title=\"...\"
					   class=\"thickbox\"><img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"...\" /></a>&nbsp;:
				</div>
				<div class=\"r01RispResultFiles\">
					<ul>
						<li>	<a href=\"/...\" class=\"csv\" title=\"...\" ><strong><span class=\"file\">CSV</span></strong></a> (size) </li>
						<li>	<a href=\"/...\" class=\"xml\" title=\"...\" ><strong><span class=\"file\">XML</span></strong><strong><span class=\"adjuntos\">&nbsp;metadatos</span></strong></a></li>
					</ul>
				</div>
			</div>
     */
    @Override
	public StringBuffer composeRispDetails(final String prefix,
						    	   	   	   final String lang,
						    	   	   	   final R01MSearchResultItem item) {
    	
    	// Returns the empty buffer when RISP output is turned off; it needs
    	// setFormatterPreferences to have run, because the field is read without a null check.
    	if (!this._formatterPrefs.showRisp) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    	StringBuffer sb = new StringBuffer();
    	// Each map value is a comma-separated string, and it is combined with its key to build an
    	// R01MRispDocument.
    	if (item.getContentRispDocumentsInfo() != null && !item.getContentRispDocumentsInfo().isEmpty()) {
    		Map<String,String> rispInfo = item.getContentRispDocumentsInfo();

    		// Entries are sorted into three buffers: XML type into listXml, ZIP into listZip and
    		// every other type except ZIPTHIN into list; they are written out in the order XML,
    		// ZIP, others, whatever order the map gives.
    		StringBuffer listZip = new StringBuffer();
    		StringBuffer listXml = new StringBuffer();
    		StringBuffer list = new StringBuffer();

    		if (rispInfo != null && !rispInfo.isEmpty()) {
    			// The repository alias is worked out once from the publication info and starts
    			// every href built below.
    			String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
    			for (String keyResult : rispInfo.keySet()) {
    				// Splits on commas and only the first two parts are used; for example "a,b,c"
    				// gives three parts and "c" is ignored, while a value with no comma is
    				// skipped.
    				String[] values = rispInfo.get(keyResult).split("\\,");
    				if (values.length > 1) {
    					R01MRispDocument rispDoc = new R01MRispDocument(keyResult,values[0],values[1]);
    					// An entry whose relative path is empty produces no link in any bucket.
    					if (!StringUtils.isEmptyString(rispDoc.getContentRelativePath())) { // solo se muestra el link si está informado el path
    						// The type is compared without regard to case, so "xml" and "XML" take
    						// the same branch.
    						if (rispDoc.getType().toUpperCase().equalsIgnoreCase("XML")) {
    							// informamos el xml como un fichero de datos
    							if (item.getDocumentDataFilesGeneratedFilesDocumentRelativePaths() != null) {
    								Map dataFilesGenerated = item.getDocumentDataFilesGeneratedFilesDocumentRelativePaths();
    								if (dataFilesGenerated != null && !dataFilesGenerated.isEmpty()) {
    									// Only the first key the map's iterator returns is used,
    									// so the data link depends on the map's iteration order
    									// when there are several generated files.
    									Iterator<String> dataFilesGeneratedAux = dataFilesGenerated.keySet().iterator(); // solo nos queremos quedar con el primer registro
    									String key = dataFilesGeneratedAux.next();
    									// Keeps the text after the first dot; for example "x.y.z"
    									// gives "y.z", and "abc" with no dot stays "abc".
    									String dataFileOid = (key.indexOf(".") == -1? key : key.substring(key.indexOf(".")+1));
    									// Builds the data link
    									// /alias/workArea/lang_internalName/data/lang_oid; for
    									// example language "es", internal name "doc1" and oid "d5"
    									// give ".../es_doc1/data/es_d5".
    									listXml.append(prefix);
    									listXml.append("<li>");
    									listXml.append("\t<a href=\"/");
    									listXml.append(contentAlias);
    									listXml.append('/');
    									listXml.append(item.getContentWorkAreaRelativePath());
    									listXml.append('/');
    									listXml.append(item.getDocumentLanguage());
    									listXml.append('_');
    									listXml.append(item.getDocumentInternalName());
    									listXml.append("/data/");
    									listXml.append(item.getDocumentLanguage());
    									listXml.append('_');
    									listXml.append(dataFileOid);
    									listXml.append("\" class=\"");
    									listXml.append(rispDoc.getType().toLowerCase());
    									listXml.append("\" title=\""); listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp." + rispDoc.getType().toLowerCase() + ".datos"));
    	    							listXml.append("\" ><strong><span class=\"file\">");
    	    							// The link label is the literal "risp.texto.<type>" when
    	    							// it is non-null and non-empty, otherwise the type in
    	    							// upper case; the same lookup is repeated up to three
    	    							// times.
    	    							if (R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()) != null && !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()))) {
    	    								listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()));
    	    							} else {
    	    								listXml.append(rispDoc.getType().toUpperCase());
    	    							}
    	    							listXml.append("</span></strong>");
    	    							listXml.append("<strong><span class=\"adjuntos\">&nbsp;");
    	    							listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto.datos"));
    	    							listXml.append("</span></strong>");
    	    							listXml.append("</a>");
    	    							listXml.append("</li>");
    								}
    							}
    							
        						// The metadata link for the XML entry is always added after any
        						// data link; the content relative path is appended straight after
        						// the work-area path with no slash between them.
        						listXml.append(prefix);
        						listXml.append("<li>");
        						listXml.append("\t<a href=\"/");
        						listXml.append(contentAlias);
        						listXml.append('/');
        						listXml.append(item.getContentWorkAreaRelativePath());
        						listXml.append(rispDoc.getContentRelativePath());
        						listXml.append("\" class=\"");
        						listXml.append(rispDoc.getType().toLowerCase());
        						listXml.append("\" title=\""); listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp." + rispDoc.getType().toLowerCase() + ".metadatos"));
    	    							listXml.append("\" ><strong><span class=\"file\">");
    	    							if (R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()) != null && !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()))) {
    	    								listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()));
    	    							} else {
    	    								listXml.append(rispDoc.getType().toUpperCase());
    	    							}
    	    							listXml.append("</span></strong>");
    	    							listXml.append("<strong><span class=\"adjuntos\">&nbsp;");
    	    							listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto.metadatos"));
    	    							listXml.append("</span></strong>");
    	    							listXml.append("</a>");
    	    							listXml.append("</li>");
    						} else {
    							// Tipos que no son ZIP ni ZIPTHIN
    	    					if (!rispDoc.getType().toUpperCase().equalsIgnoreCase("ZIP") && !rispDoc.getType().toUpperCase().equalsIgnoreCase("ZIPTHIN")) {
    	    						list.append(prefix);
    	        					list.append("<li>");
    	        					list.append("\t<a href=\"/");
    	        					list.append(contentAlias);
    	        					list.append('/');
    	        					list.append(item.getContentWorkAreaRelativePath());
    	        					list.append(rispDoc.getContentRelativePath());
    	        					list.append("\" class=\"");
    	        					list.append(rispDoc.getType().toLowerCase());
    	        					list.append("\" title=\""); list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp." + rispDoc.getType().toLowerCase()));
    	        					list.append("\" ><strong><span class=\"file\">");
    	        					if (R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()) != null && !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()))) {
    	        						list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()));
    	        					} else {
    	        						list.append(rispDoc.getType().toUpperCase());
    	        					}
    	        					list.append("</span></strong></a>");        					
    	        					// A size is shown only when it is non-empty and not "0"; a
    	        					// numeric size goes through formatedFileLength, and any other
    	        					// text is shown raw, so "abc" is written as "(abc)".
    	        					if (!StringUtils.isEmptyString(rispDoc.getSize()) && !"0".equals(rispDoc.getSize())) {
    	        						list.append(" (");
    	        						// isLong is checked first so that parseLong is never given
    	        						// text it would reject with NumberFormatException.
    	        						if (NumberUtils.isLong(rispDoc.getSize())) {	        							
    	        							list.append(FileUtils.formatedFileLength(Long.parseLong(rispDoc.getSize())));
    	        						} else {
    	        							list.append(rispDoc.getSize());
    	        						}
    	        						list.append(") ");
    	        					}
    	        					list.append("</li>");    							
    	    					} else {
    	    						// Si el tipo es un ZIP y se debe descargar todo el contenido en un ZIP...
    	    						if (rispDoc.getType().toUpperCase().equalsIgnoreCase("ZIP")) {
    	            					listZip.append(prefix);
    	            					listZip.append("<li>");
    	            					listZip.append("\t<a href=\"/");
    	            					listZip.append(contentAlias);
    	            					listZip.append('/');
    	            					listZip.append(item.getContentWorkAreaRelativePath());
    	            					listZip.append(rispDoc.getContentRelativePath());
    	            					listZip.append("\" class=\"");
    	            					listZip.append(rispDoc.getType().toLowerCase());
    	            					listZip.append("\" title=\""); listZip.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp." + rispDoc.getType().toLowerCase()));    					
    	    							listZip.append("\" ><strong><span class=\"file\">");
    	    							if (R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()) != null && !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()))) {
    	    								listZip.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.texto." + rispDoc.getType().toLowerCase()));
    	    							} else {
    	    								listZip.append(rispDoc.getType().toUpperCase());
    	    							}    					
    	    							listZip.append("</span></strong></a>");
    	    	        				if (!StringUtils.isEmptyString(rispDoc.getSize()) && !"0".equals(rispDoc.getSize())) {
    	    	        					listZip.append(" (");
    	    	        					if (NumberUtils.isLong(rispDoc.getSize())) {
    	    	        						listZip.append(FileUtils.formatedFileLength(Long.parseLong(rispDoc.getSize())));
    	    	        					} else {
    	    	        						listZip.append(rispDoc.getSize());
    	    	        					}
    	    	        					listZip.append(") ");
    	    	        				}
    	    	        				listZip.append("</li>");
    	    						}
    	    					}
    						}
    					}
    				}
    			}
        		// Each non-empty bucket gets its own r01srItemRispLink div with a heading and help
        		// link; the XML heading uses "risp.accederDatos", while the ZIP and other headings
        		// use "risp.descargaContenido".
        		if (!StringUtils.isEmptyStringBuffer(listXml)) {
        			StringBuffer head = new StringBuffer(60);
        			head.append("<div class=\"r01RispResultLabel\">");
        			head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.accederDatos"));
        			head.append("&nbsp;");
        			head.append("<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gSearchResultRispLeyend&amp;modal=false\" title=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.div.leyend") + "\" class=\"thickbox\"><img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.img.alt") + "\" /></a>");
        			head.append("&nbsp;:</div>");
					head.append("<div class=\"r01RispResultFiles\"><ul>");
					// Inserting the heading at index 0 puts it before the li items already in the
					// buffer, and the closing tags go after them.
					listXml.insert(0,head);
					listXml.append("</ul></div>");					
					sb.append(prefix);
					sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
					sb.append(listXml);
					sb.append(prefix);
					sb.append("</div>");
				}				
				if (!StringUtils.isEmptyStringBuffer(listZip)) {
					StringBuffer head = new StringBuffer(60);
					head.append("<div class=\"r01RispResultLabel\">");
        			head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.descargaContenido"));
        			head.append("&nbsp;");
					head.append("<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gSearchResultRispLeyend&amp;modal=false\" title=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.div.leyend") + "\" class=\"thickbox\"><img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.img.alt") + "\" /></a>");
					head.append("&nbsp;:</div>");
					head.append("<div class=\"r01RispResultFiles\"><ul>");
					listZip.insert(0,head);
					listZip.append("</ul></div>");				
					sb.append(prefix);
					sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
					sb.append(listZip);
					sb.append(prefix);
					sb.append("</div>");
				}				
    			if (!StringUtils.isEmptyStringBuffer(list)) {
    				StringBuffer head = new StringBuffer(60);
    				head.append("<div class=\"r01RispResultLabel\">");
    				head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.descargaContenido"));
    				head.append("&nbsp;");
    				head.append("<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gSearchResultRispLeyend&amp;modal=false\" title=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.div.leyend") + "\" class=\"thickbox\"><img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"" + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.img.alt") + "\" /></a>");
    				head.append("&nbsp;:</div>");
    				head.append("<div class=\"r01RispResultFiles\"><ul>");
    				list.insert(0,head);
    				list.append("</ul></div>");    				
    				sb.append(prefix);
    				sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
    				sb.append(list);
    				sb.append(prefix);
    				sb.append("</div>");
    			}
			}
    	}
    	// Empty when the item has no RISP map or when no entry produced a link.
    	return sb;
    }  

    /**
     * Recupera el detalle de catálogo (estructura organizativa)
     */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
		   	   					  			  final R01MSearchResultItem item) {
		// Writes a structure-label directive for the organisational catalog found by
		// obtainOrgStructureCatalog, with structure oid, oid and role.
		StringBuffer outSb = new StringBuffer(50);
		R01MSearchResultItemStructureCatalog dptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item);
		if (dptoCat != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),
																						  dptoCat.getOid(),
																						  dptoCat.getRole()));
		}
		
		// With no catalog a new placeholder buffer is returned, so callers get their own instance
		// rather than the static EMPTY_TYPO.
		if (StringUtils.isEmptyStringBuffer(outSb)) return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
			 		   						 	 final R01MSearchResultItem item) {
		// A null document name makes _escapeHtml return null, and the StringBuffer constructor
		// then throws NullPointerException.
		return new StringBuffer(_escapeHtml(item.getDocumentName()));
	}
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
  											 	   final R01MSearchResultItem item) {		
		// A null description returns the shared empty buffer; any other value, including an empty
		// string, is escaped into a new buffer.
		return item.getDocumentDescription() != null ? new StringBuffer(_escapeHtml(item.getDocumentDescription())) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
    /**
     * Recupera la informacion tipologica
     */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		// An item without a typology gets an empty em followed by CRLF, unlike the null-item case,
		// which returns nothing.
		if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");
		
		String typoId = this.obtainTypoId(lang,item);		
		
		// 23 is only the starting capacity; the buffer grows as the directive is appended.
		StringBuffer typoInfo = new StringBuffer(23);
			  	     typoInfo.append("<em>");
			  	     typoInfo.append("<span");
			  	     // With a typology present, obtainTypoId returns a prefixed value, so the
			  	     // class is written as, for example, class='r01srItemTypo_F1'.
			  	     if (!StringUtils.isEmptyString(typoId)) {
			  	    	 typoInfo.append(" class='r01srItem"); typoInfo.append(typoId); typoInfo.append("'");
			  	     }
			  	     typoInfo.append('>');
			  	     typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
			  	    		 																 item.getContentTypology().getFamilyOid(),
			  	    		 																 item.getContentTypology().getTypeOid()));
			  	     typoInfo.append("</span>");
			  	     typoInfo.append("</em>");

		return typoInfo;
	}
    /**
     * Recupera el detalle tipológico
     */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		// Nada por defecto
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;	
	}
    /**
     * Return the metadata details
     */
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
											   final R01MSearchResultItem item) {
		// por defecto nada...
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIAR METHOD
/////////////////////////////////////////////////////////////////////////////////////////
	protected String[] _obtainStartAndEndDates(final String lang,final R01MSearchResultItem item,
											   final String metadataStarDate,final String metadataEndDate) {
		// Metadata values are looked up only when the item has a metadata map; otherwise both
		// dates stay null.
		String startDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData(metadataStarDate) : null;
		String endDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData(metadataEndDate) : null;
		
		String[]outDates = new String[2];
		// Both metadata values have to be present. If both parse, both slots are filled; if only
		// the start parses, only slot 0 is filled; if the start does not parse, both stay null.
		if (startDate != null && endDate != null) {
			Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					
			if (startDat != null && endDat != null) {
				outDates[0] = DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
				outDates[1] = DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
			} else if (startDat != null) {
				outDates[0] = DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
			}
		}
		// Always an array of length two, and either slot may be null.
		return outDates;
	}
	protected String _obtainNewDate(final String lang,final R01MSearchResultItem item,
									final String metadataDate) {
		// A date found in the metadata is reformatted for presentation in the requested language.
		String newDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData(metadataDate) : null;
		
		if (newDate != null) { // se formatea la fecha
			newDate = R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,newDate);
		}
		// Si no hay fecha en los metadatos del documento entonces se coge la fecha 
		// del estado "public"
		if (newDate == null && item.getDocumentPublicationInfo() != null && item.getDocumentPublicationInfo().size() > 0) {
			for (R01MSearchResultItemPublicationInfo pubInfo :  item.getDocumentPublicationInfo()) {
				if (pubInfo.getState() == 1) {	// "Public"
					newDate = DateUtils.getDateFormated(pubInfo.getDate(),DateUtils.getLanguageDateFormat(lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
					break;
				}
			}
		}
		
		return newDate;
	}
	private StringBuffer _composeAttachmentResume(final String lang,final R01MSearchResultItem item) {
		String text = item.getFileResume();
		// Resumes shorter than 100 characters are dropped and shown as a non-breaking space. For
		// example, 99 characters gives "&nbsp;", while 100 gives the escaped text followed by
		// "...".
		if (text != null && text.length() < 100) text = null;
		StringBuffer outResume = new StringBuffer(100);
		outResume.append("<span class='r01srItemAttachResume'>");
		// Text long enough to be kept is escaped and ends with "..."; otherwise the span holds
		// only a non-breaking space.
		outResume.append(text != null ? _escapeHtml(text) + "..." : "&nbsp;");
		outResume.append("</span>");
		return outResume;
	}
	/**
	 * Replaces the five characters &, <, >, " and ' with entities and copies every other
	 * character; for example "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null input returns
	 * null.
	 */
	protected static String _escapeHtml(final String text) {
		if (text == null) return null;
		// Extra capacity is reserved because each replaced character grows into a longer entity.
		StringBuilder out = new StringBuilder(text.length() + 16);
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
	 * Builds the attachment's icon span and link: it picks a file-type sprite class and links the
	 * file under the repository alias, or falls back to the item's fileURL.
	 */
	private StringBuffer _composeAttachmentDetail(final String lang,final R01MSearchResultItem item) {
		StringBuffer fileURL = new StringBuffer();
		StringBuffer fileName = new StringBuffer();
		
		String ext = null;
		
		// A URL is built only when one of the two work-area paths has a dot after its first
		// character; the real path is preferred when it qualifies.
		if ((item.realFileWorkAreaRelativePath != null && item.realFileWorkAreaRelativePath.lastIndexOf(".") > 0) ||
			(item.fileWorkAreaRelativePath != null && item.fileWorkAreaRelativePath.lastIndexOf(".") > 0)) {
			
			String waRelativePath = item.fileWorkAreaRelativePath;
			if (item.realFileWorkAreaRelativePath != null && item.realFileWorkAreaRelativePath.lastIndexOf(".") > 0) {
				waRelativePath = item.realFileWorkAreaRelativePath;
			}
			if (item != null && item.getFileAbsolutePath() != null) {
				// The extension comes from the absolute path, not from the work-area path; for
				// example "/x/report.pdf" gives "PDF", and a path with no dot gives the whole
				// path, since lastIndexOf returns -1 and -1 + 1 is 0.
				ext = item.getFileAbsolutePath().substring(item.getFileAbsolutePath().lastIndexOf(".") + 1);
			}				
			// Inside this branch ext becomes at least "", so the ext == null sprite case below
			// applies only when no work-area path qualified.
			ext = ext != null ? ext.toUpperCase() : "";
			
			// Keeps the text after the last slash only when that slash is past index 0, so
			// "/a.pdf" stays "/a.pdf" while "dir/a.pdf" gives "a.pdf".
			fileName = new StringBuffer(waRelativePath.lastIndexOf("/") > 0 ? waRelativePath.substring(waRelativePath.lastIndexOf("/") + 1)
																			 				  : waRelativePath);
			
			StringBuffer urlBase = R01MSearchResultItemFormatterUtils.composeItemBaseURL(_formatterPrefs);
			String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
			String fileWARelPath = waRelativePath;
			// The leading slash is removed because a '/' is already written after the alias, so
			// the URL does not get a double slash.
			if (fileWARelPath.startsWith("/")) fileWARelPath = fileWARelPath.substring(1);
			fileURL.append(urlBase).append(contentAlias).append('/').append(fileWARelPath);							 
		}
		StringBuffer outDetail = new StringBuffer(200);		
		outDetail.append("<span class='r01srItemAttachSprite");
		// A main data file gets its own sprite class whatever its extension is.
		if (item.isDocumentMainDataFile()) {
			outDetail.append(" r01srItemMainDataFile'>");
		} else if (ext == null) {
			outDetail.append(" r01srItemAttachOther'>");
		} else if ("PDF".equals(ext)) {
			outDetail.append(" r01srItemAttachPDF'>");
		} else if ("DOC".equals(ext) || "RTF".equals(ext)) {
			outDetail.append(" r01srItemAttachDOC'>");
		} else if ("XLS".equals(ext)) {
			outDetail.append(" r01srItemAttachXLS'>");
		} else if ("PPT".equals(ext)) {
			outDetail.append(" r01srItemAttachPPT'>");
		} else if ("HTML".equals(ext) || "HTM".equals(ext)) {
			outDetail.append(" r01srItemAttachHTM'>");
		} else if ("XML".equals(ext)) {
			outDetail.append(" r01srItemAttachXML'>");
		} else if ("ZIP".equals(ext) || "RAR".equals(ext)) {
			outDetail.append(" r01srItemAttachZIP'>");
		} else {
			outDetail.append(" r01srItemAttachOther'>");
		}
		// When no URL was built, the item's fileURL is used, and the file name then stays empty.
		if (StringUtils.isEmptyStringBuffer(fileURL)) fileURL.append(item.fileURL);
		outDetail.append(R01MSearchResultItemFormatterUtils.composeItemLink(fileURL,fileName,null,null));
		outDetail.append("</span>");
		return outDetail;
	}
}
