/*
 * Turns an array of search result items into the <item> elements of an RSS feed, one item at a
 * time. A private per-item method writes the title, link and description, and for RSS 2.0 also the
 * creator, guid, publication date and categories. When an item's generated-files map holds the
 * configured RSS template key, the description is not written inline. It becomes a server-side
 * exec directive that, when the page is served, prints the pre-generated RSS file if it is
 * non-empty and otherwise echoes the quoted description. The author table, the template key and
 * the content base path are read once into static fields and shared by all instances, and a
 * failure on one item is written as an XML comment so the other items are still formatted.
 */
package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.R01FProperties;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class R01MDefSearchResultItemsRSSFormatter 
  implements R01MSearchResultItemsFormatter,
  		   Serializable {
	
	private static final long serialVersionUID = 4137006538927512147L;
	
	public R01MDefSearchResultItemsRSSFormatter() {}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ATRIBUTOS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Properties con los nombres de las clases de los formateadores dependientes de la tipología
	 */
	private Properties _typoDepFormatterClassNames = null;
	/**
	 * Stores the class names as given; a null argument falls back to the properties loaded from
	 * the searchEngine/searchResultItemFormatterByTypo/rss entry of the application configuration.
	 */
	@Override
	public void setTypoDependantFormatterClassNames(final Properties classNames) {
		_typoDepFormatterClassNames = classNames;
		if(_typoDepFormatterClassNames == null) {
			_typoDepFormatterClassNames = R01FProperties.getProperties(R01MConstants.API_APPCODE,
																	   "searchEngine/searchResultItemFormatterByTypo/rss");
		}
	}
	
	
	/**
	 * Author per language code, with a 'default' entry as fallback; loaded once when the class
	 * initialises and read for every item's dc:creator.
	 */
	private static Properties _authorByLang = XMLProperties.getProperties(R01MConstants.API_APPCODE,
																		  "searchEngine/rss/authorByLang");
	/**
	 * Key in an item's generated-files map that marks a pre-generated RSS file for the
	 * description; it is contentRSS when the property is not set.
	 */
	private static String RSS_KEY_FILE = XMLProperties.getString(R01MConstants.API_APPCODE,
																 "rssFormatter/templateKey","contentRSS"); 
	/**
	 * Filesystem prefix put before the item's work-area path when the exec directive tests and
	 * prints the RSS file.
	 */
	private static String CONTENT_BASE_PATH = XMLProperties.getString(R01MConstants.API_APPCODE,
																		   "aliasManagement/documentFriendlyUrl/basePathInApache","/aplic/r32/html");
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// INTERFACE
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer doFormatResultItems(final String lang,
			 								final R01MSearchResultsFormatterPreferences prefs,
                           					final R01MSearchResultItem[] results) {
		// Null or empty input returns the shared EMPTY_TEXT buffer instead of building a new one.
		if (results == null || results.length == 0) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		StringBuffer sb = new StringBuffer(200);
		for (int i=0; i<results.length; i++) {
			// Each item is formatted on its own; any exception, such as a null generated-files
			// map, is appended as an XML comment holding its message, so the remaining items still
			// follow.
			try { 
				sb.append(_formatResultItem(lang,prefs,results[i]));
			} catch (Exception ex) { sb.append("<!--[Error :" + ex.getMessage() + "]-->"); } 
		}
		return sb;
	}
	
	@Override
	public Map doFormatSimpleResultItems(final String lang,
										 final R01MSearchResultsFormatterPreferences prefs,
								   	  	 final R01MSearchResultItem[] results) {
		// Always null: this formatter offers no simple-item map form.
		return null;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// UTILS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	private StringBuffer _formatResultItem(final String lang,
			  							   final R01MSearchResultsFormatterPreferences prefs,
			  							   final R01MSearchResultItem item) {
		// A null entry in the array contributes the empty text rather than an <item>.
		if (item == null) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		StringBuffer sb = new StringBuffer(300);
		
		// url
		StringBuffer itemURL = R01MSearchResultItemFormatterUtils.composeItemURL(item,prefs);
		
		// autor
		String author = null;
		// The language entry wins, then the 'default' entry; if neither gives a value, or the
		// table could not be loaded, the fixed author literal below is used.
		if(_authorByLang!=null){
			if(_authorByLang.get(lang)!=null)
				author = _authorByLang.getProperty(lang);
				
			else
				author = _authorByLang.getProperty("default");
		}
		
		if(author==null)
			author="Euskadi.eus";
		// título y descripción 
		String itemName =  item.getDocumentName() != null ? item.getDocumentName() : R01MConstants.CUSTOMER_DOMAIN; 
		
		// May be null; the description block below handles that by echoing nothing or by falling
		// back to the item name.
		String itemDescription = item.getDocumentDescription();
		
		// formar el item
		sb.append("	<item>\r\n");
			/* - título */
			sb.append("		<title><![CDATA[");sb.append(R01MSearchEngineUtils.fixTextForRSS(itemName));sb.append("]]></title>");sb.append("\r\n");
			
			/* - link */
			String domain = prefs.itemUrlBase;
			
			sb.append("		<link>");sb.append(domain);sb.append(itemURL);sb.append("</link>");sb.append("\r\n");
			
			/* - descripción */
														
			sb.append("		<description><![CDATA[");
				// Labelled block so that, once the exec directive is written, break ri skips the
				// inline fallback; whether the template key is in the map decides which form the
				// description takes.
				ri: {if (item.documentMainDataFileGeneratedFilesDocumentRelativePaths.containsKey(RSS_KEY_FILE))
					{
						// When served, stat -c %s prints the file size in bytes; a size above zero
						// prints the file with cat, otherwise the echo branch runs. The path is
						// CONTENT_BASE_PATH plus the custom RSS URL, e.g. /aplic/r32/html +
						// /area/doc/x.rss, single-quoted so spaces or shell characters stay one
						// literal argument.
						sb.append("\r\n<!--#exec cmd=\"if [ `stat -c %s " +_shellQuote(CONTENT_BASE_PATH+_composeItemCustomRSSURL(item))+ "` -gt 0 ]; "+
								  "then cat " +_shellQuote(CONTENT_BASE_PATH+_composeItemCustomRSSURL(item))+ "; else echo "); 
								  
						
						// With a null description nothing is echoed, so an empty or missing file
						// gives an empty description. Double quotes become &#34; because the whole
						// command sits inside the directive's cmd="..." value.
						if(itemDescription != null)
							sb.append(_shellQuote(R01MSearchEngineUtils.fixTextForRSS(itemDescription).replaceAll("\"","&#34;")));
						
						// Closes the shell if, then the cmd value, then the directive, in that
						// order.
						sb.append("; fi;\"-->");
						break ri;
					}					
					// Without a pre-generated file the description is written inline, or the item
					// name when there is no description.
					if (itemDescription != null)
						sb.append(R01MSearchEngineUtils.fixTextForRSS(itemDescription));
					else sb.append(R01MSearchEngineUtils.fixTextForRSS(itemName));
				}
			sb.append("\r\n]]></description>");sb.append("\r\n");
			
			/* - otros datos */
			if (prefs.rssSpec == 2) {
				if (author != null) {
					sb.append("		<dc:creator><![CDATA[");
					sb.append(author);
					sb.append("]]></dc:creator>");
					sb.append("\r\n");
				}
				// isPermaLink is true because the guid is the same absolute link written in
				// <link>.
				sb.append("		<guid isPermaLink='true'>");
				sb.append(domain);
				sb.append(itemURL);
				sb.append("</guid>");
				sb.append("\r\n");

                sb.append("		<pubDate>");
                sb.append(_composePubDate(lang,item));
                sb.append("</pubDate>");
                sb.append("\r\n");

                //Categories
                sb.append(_composeItemCategories(lang,item));

			}
			
			
			
		sb.append("	</item>\r\n");
		return sb;
	}

	/**
	 * Entrecomilla un texto para usarlo como un único argumento literal en la shell
	 */
	private static String _shellQuote(final String text) {
		// Each embedded single quote closes the quoting, adds an escaped quote and reopens it, so
		// it's becomes 'it'\''s'.
		return "'" + text.replace("'","'\\''") + "'";
	}

	private StringBuffer _composeItemCategories(final String lang,
											  	final R01MSearchResultItem item) {
        // Starts empty; an item with no typology and no catalogs gets no category elements.
        StringBuffer outSb = new StringBuffer("");

        //tipologia
        if(item.getContentTypology()!=null){
            outSb.append("		<category domain='").append(R01MConstants.CUSTOMER_DOMAIN).append("'>");
            outSb.append("<![CDATA[");
            outSb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),item.getContentTypology().getFamilyOid(),item.getContentTypology().getTypeOid()));
            outSb.append("]]>");
            outSb.append("</category>");
            outSb.append("\r\n");
        }

        //catalogos

        if(item.getStructureCatalogs()!=null){
            R01MSearchResultItemStructureCatalog currCat = null;
        	// Catalogs are keyed by oid so a repeated oid yields one category, the last one seen;
        	// HashMap iteration means categories do not follow the item's catalog order.
        	Map uniqueCats = new HashMap();                      
        	Iterator it = item.getStructureCatalogs().iterator();
            while(it.hasNext()){
                currCat = (R01MSearchResultItemStructureCatalog) it.next();
                uniqueCats.put(currCat.getOid(), currCat);
            }
            Iterator valuesIt = uniqueCats.values().iterator();
            while(valuesIt.hasNext()){
                currCat = (R01MSearchResultItemStructureCatalog) valuesIt.next();
                String searchResultItemStructureCatalog = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(currCat.getStructureOid(),currCat.getOid(),currCat.getRole());
                // Catalogs whose directive comes back empty are skipped.
                if(!StringUtils.isEmptyString(searchResultItemStructureCatalog)){
                	outSb.append("		<category domain='").append(R01MConstants.CUSTOMER_DOMAIN).append("'>");
                	outSb.append("<![CDATA[");
                	outSb.append(searchResultItemStructureCatalog);
                	outSb.append("]]>");
                	outSb.append("</category>");
                	outSb.append("\r\n");
                }
            }
        }
        return outSb;
	}

    private String _composePubDate(final String lang,final R01MSearchResultItem item) {
        // Defaults to the current time when the item has no publication info; otherwise the date
        // of the first entry is used.
        Date pubDate = new Date();
        if(item.getDocumentPublicationInfo()!=null && item.getDocumentPublicationInfo().size()>0){
            R01MSearchResultItemPublicationInfo srPubInfo = (R01MSearchResultItemPublicationInfo) item.getDocumentPublicationInfo().get(0);
        	pubDate = srPubInfo.getDate();
        }
        //Formatear fecha
        String fmt = DateUtils.getLanguageDateFormat("rss",R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
        // The pattern is the 'rss' entry of the presentation formats, and the English locale keeps
        // day and month names in English.
        return DateUtils.getDateFormated(pubDate,fmt,Locale.ENGLISH);
    }
    
    private String _composeItemCustomRSSURL(final R01MSearchResultItem item){
    	
    	// A missing work-area path becomes empty so the concatenation below never writes null.
    	String documentWorkAreaRelativePath = item.getDocumentWorkAreaRelativePath() != null ? item.getDocumentWorkAreaRelativePath() : "";
    	String docMainDataFileDefGenFileDocRelPath =  null;
    	if(item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths()!=null){
    		// The template-key entry is preferred; if it is absent or empty, the default generated
    		// file path is used.
    		docMainDataFileDefGenFileDocRelPath = (String) item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths().get(RSS_KEY_FILE);
    	}
    	if(StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath))
    		docMainDataFileDefGenFileDocRelPath = item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() != null ? item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() : "";
    	
    	StringBuffer customRSSURL = new StringBuffer();
    	
    	// Without a file path the URL is just #.
    	if(documentWorkAreaRelativePath == null || StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath))
    		return "#";
    	
	  	// Example: work area a/b and file x.rss give /a/b/x.rss.
	  	customRSSURL.append('/');
		customRSSURL.append(documentWorkAreaRelativePath);
		customRSSURL.append('/');
    	customRSSURL.append(docMainDataFileDefGenFileDocRelPath);
    	
    	return customRSSURL.toString();
    }
}
