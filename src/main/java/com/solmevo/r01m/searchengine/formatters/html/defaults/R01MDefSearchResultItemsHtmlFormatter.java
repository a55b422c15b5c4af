package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/**
 *
 * Dados los items de un resultado de repositorio, es responsable además de componer
 * el lista ordenada que engloba a los items
 */
public class R01MDefSearchResultItemsHtmlFormatter
  implements R01MSearchResultItemsFormatter, Serializable {

  private static final long serialVersionUID = 8893493012869809487L;
    

/**
 * Nombres de las clases dependientes de la tipología
 */
  protected Properties _typoDepFormatterClassNames = null;
/**
 * Establece los nombres de las clases que formatean los items
 */
  public void setTypoDependantFormatterClassNames(final Properties typoDepFormatterClassNames) {
	  // A null argument is replaced by a one-entry table under the key "default". Its class name
	  // comes from the configuration property, or falls back to the default typology formatter
	  // class. Later lookups therefore never see a null table.
	  _typoDepFormatterClassNames = typoDepFormatterClassNames;
	  if (_typoDepFormatterClassNames==null) {
		  // Por defecto, añade el resultado de búsqueda estandar
		  _typoDepFormatterClassNames = new Properties();
		  _typoDepFormatterClassNames.put("default",
				                          R01MClientFactory
                                                  .getPropertiesConfigAPI()
                                                      .getProperty("searchEngine/defaultHTMLFormatters/searchResultDefault",
                                                                   R01MDefSearchResultItemTypoDefaultFormatter.class.getName()));
	  }
  }
  /**
   * Devuelve el código que se debe incluir para visualizar la lista de items
   * que son los resultados de búsqueda.
   * Los items del mismo documento se agrupan y se formatean juntos.
   * 
   * @param lang el ISO code del idioma
   * @param prefs las preferencias para formatear el resultado de búsqueda
   * @param results los items de un griupo de resultados de búsqueda a formatar
   * @return let stringBuffer con el código para visualizar los items de un resultado de búsqueda
   */
  
  public StringBuffer doFormatResultItems(final String lang,
		                                  final R01MSearchResultsFormatterPreferences prefs,
		                                  final R01MSearchResultItem[] results) {
    
    // Null and empty input return only an HTML comment, without the div and ul wrapper, so callers
    // must not expect the list container.
    if (results == null || results.length == 0) {
    	// Devuelve un comentario HTML
    	return new StringBuffer("\t<!-- LISTA DE ELEMENTOS (items) -->\r\n");
    }
    
    // -- buffer de texto de salida
    StringBuffer sb = new StringBuffer(720);
          sb.append("\t<!--[if !IE]> LISTA DE ELEMENTOS (items) <![endif]-->\r\n");
              
    // -- Agrupa los items del mismo documento en un hash:
    //		documentOid->DocItemsWrapper
    LinkedHashMap<String,DocItemsWrapper> docs = new LinkedHashMap<String,DocItemsWrapper>(results.length);
    DocItemsWrapper currDocItemsWrapper = null;
    for (int i=0; i < results.length; i++) {    	
    	// Null entries are skipped. A document exists in the map only if it has at least one
    	// non-null item, so every wrapper reaches _formatResultItem with one or more items.
    	if (results[i] != null) {
			// -- Recupera el DocItemsWrapper correspondiente al documento actual cuyos items
    		//    se están recorriendo
    		currDocItemsWrapper = docs.get(results[i].getDocumentOid());
    		if (currDocItemsWrapper == null) {
    			currDocItemsWrapper = new DocItemsWrapper();
    			docs.put(results[i].getDocumentOid(),currDocItemsWrapper);
    		}
    		// Main data files are inserted at index 0 so that items[0] is the document itself.
    		// _formatResultItem takes the title, description and typology data from items[0]. If a
    		// document has two main data files, the later one ends up first.
    		if (results[i].isDocumentMainDataFile()) {
    			currDocItemsWrapper.addItem(0,results[i]);
    		} else {
    			currDocItemsWrapper.addItem(results[i]);
    		}
    	}
	}

    // La lista ordenada de resultados de búsqueda
    sb.append("\t<div class=\"r01SourceSearchResults\">\r\n");
    sb.append("\t\t<ul>\r\n");
 
    // For cada documentoResultado, obtiene un elemento
    Iterator<DocItemsWrapper> it = docs.values().iterator();
    while (it.hasNext()) {
    	currDocItemsWrapper = (DocItemsWrapper) it.next();
    	sb.append(_formatResultItem(lang,
				                    prefs,
				                    currDocItemsWrapper));
    }
    
    sb.append("\t\t</ul>\r\n");
    sb.append("\t</div>\r\n");
	sb.append("\t<!--[if !IE]> FIN LISTA DE ELEMENTOS (items) <![endif]-->\r\n");
	
    return sb;
  }
  /**
   * Devuelve el código para visualizar un único item resultado de búsqueda
   * @param lang el ISO code del idioma
   * @param prefs las preferencias para formatear el resultado de búsqueda
   * @param result un item de un griupo de resultados de búsqueda a formatear
   * @return let stringBuffer con el código para visualizar el item de un resultado de búsqueda
   */
  public StringBuffer doFormatResultItem(final String lang,
		                                 final R01MSearchResultsFormatterPreferences prefs,
		                                 final R01MSearchResultItem result) {
    
    if (result == null) {
    	// Devuelve un comentario HTML
    	return new StringBuffer("\t<!-- LISTA DE ELEMENTOS (items) -->\r\n");
    }
      
    // -- buffer de texto de salida
    StringBuffer sb = new StringBuffer();

    // Agrupa el item en un DocItemsWrapper
    DocItemsWrapper currDocItemsWrapper = new DocItemsWrapper();
    if (result.isDocumentMainDataFile()) {
    	currDocItemsWrapper.addItem(0,  			// como el primero 
    			                    result);
	} else {
		currDocItemsWrapper.addItem(result);
	}

    
		sb.append(_formatResultItem(lang,
			                        prefs,
			                        currDocItemsWrapper));
		
	return sb;
  }

  /**
   * Devuelve el elemento de lista para un documento resultado, incluyendo sus ficheros
   * adjuntos si las preferencias lo indican.
   * El item correspondiente al documento principal va en primera posición en la lista.
   * 
   * @param lang codigo del idioma
   * @param prefs las preferencias para formatear el docItemsWrapper
   * @param docItemsWrapper lista de itemsResultado agrupados por documentOid
   * @return un StringBuffer con el código HTML que representa a un documento resultado
   */
  protected StringBuffer _formatResultItem(final String lang,
		                                   final R01MSearchResultsFormatterPreferences prefs,
		                                   final DocItemsWrapper docItemsWrapper) {
	R01MSearchResultItem[] items = docItemsWrapper.getItemsArray();
    
	StringBuffer sb = new StringBuffer(256);
	
    StringBuffer leftColSb = null;        
    StringBuffer rightColSb = null;
   
    // Any exception while composing this document is turned into a commented-out error entry. The
    // rest of the list still renders. The document's own markup appended before the failure stays
    // in the buffer.
    try {                           
        StringBuffer docTitle = R01MSearchResultItemFormatterUtils.composeDocumentTitle(_typoDepFormatterClassNames,lang,
        		items[0],
				prefs);
        StringBuffer docDesc = R01MSearchResultItemFormatterUtils.composeDocumentDescription(_typoDepFormatterClassNames,lang,
				items[0],               
				prefs);
        StringBuffer typoInfo = R01MSearchResultItemFormatterUtils.composeTypoInfo(_typoDepFormatterClassNames,lang,
        		items[0],
           		        prefs);
       StringBuffer typoDetails=R01MSearchResultItemFormatterUtils.composeTypoDetails(_typoDepFormatterClassNames,lang,
    		   										items[0],
           		                                    prefs);
       StringBuffer catalogDetails = R01MSearchResultItemFormatterUtils.composeCatalogDetails(_typoDepFormatterClassNames,lang,
    		   												items[0],
    	                                                    prefs);
       
      
       
   	StringBuffer metaDataDetails =  R01MSearchResultItemFormatterUtils.composeMetaDataDetail(_typoDepFormatterClassNames,lang,
		   														items[0],
		   														prefs);
	// -- Compone el <li></li> con sus dos divs
    
   
    sb.append("\t\t\t<li class=\"r01srItem r01clearfix\">\r\n");
	
    //---- Obtiene el primer div necesario para incluir cada item resultado
    leftColSb = new StringBuffer(128);
    
    // The item count and the all-attachments flag are passed so the document markup can reflect
    // how many files matched for this document.
    StringBuffer itemFormatted= R01MSearchResultItemFormatterUtils.composeDocument(_typoDepFormatterClassNames,lang,
    		items[0],
    		docItemsWrapper.getNumItems(),docItemsWrapper.areAllItemsAttachmentFiles(),
    		docTitle,
            docDesc,    		
            typoInfo,          		                                
            typoDetails,         		                                    
            catalogDetails,
            metaDataDetails,
            prefs);
    leftColSb.append(itemFormatted);
	    
        if (prefs.showAttachments && !(items.length < 1)) {
	        for (int i=0; i < items.length; i++) {
	        	// This branch is taken when an item has no fileName or its fileName contains
	        	// "gendata.txt". Such items are only logged and produce no attachment markup. Only
	        	// items that have a fileName, do not match that name and are not the main data
	        	// file are rendered as attachments.
	        	if (!(items[i].fileName != null && items[i].fileName.indexOf("gendata.txt")<0) ){   			
	    			R01FLog.to("r01m.searchEngine")
	    				   .info("El item resultado de búsqueda NO incorpora el metaDato 'fileName': Revisa la configuración de almacenamiento de metaDatos para la búsqueda!!!");	    			
	    		}else if (!items[i].isDocumentMainDataFile()) {
	               itemFormatted = R01MSearchResultItemFormatterUtils
	            		               .composeAttachment(_typoDepFormatterClassNames,lang,
	            		                                  items[i],
	            		                                  prefs);  
	            leftColSb.append(itemFormatted);
	    	 	
	        }
	       }// fin for
       }
        
   // The right column only ever holds the metadata detail. When that detail is empty, no metadata
   // div is written.
   if (!StringUtils.isEmptyStringBuffer(metaDataDetails)) {    
  	    rightColSb = metaDataDetails;
	}
	        
       // With no right column, the common div gets " r01allWidth" so it takes the full width.
       // Otherwise the class is just "r01srItemCommon".
       String widthStyle = StringUtils.isEmptyStringBuffer(rightColSb) 
									? " r01allWidth"
									: "";	     
	         
         sb.append("\t\t\t<div class=\"r01srItemCommon"+widthStyle+"\">\r\n");
         
         if (!StringUtils.isEmptyStringBuffer(leftColSb)) {
	            sb.append(leftColSb);
	     }
	              
          sb.append("\t\t\t</div>\r\n"); // cierra el div de información del documento principal
       
          if (!StringUtils.isEmptyStringBuffer(rightColSb)) {
              sb.append("\t\t\t<div class=\"r01srItemMetaData\">\r\n");
              sb.append(rightColSb);
              sb.append("\t\t\t</div>\r\n"); // div r01srItemMetaData con los metadatos del documento
          }
        
          
           sb.append("\t\t\t</li>\r\n");
    } catch (Exception ex) {
    	// Un error al componer un documento es muy grave
    	// - se inserta un comentario HTML
    	// - se anota un mensaje inicial de error en el log
    	// - se rellena el StringBuffer con un mensaje de error
    	//	- se sigue con el siguiente item después de insertar el mensaje de error
    	sb.append("<!--<li class=\"r01srItem r01clearfix\"><div class=\"r01srItemCommon r01allWidth\"><div class=\"r01srItemDocLink\"><em class=\"r01srItemDocName\">");
        // The literal's "[$[documentName]$]" placeholder is replaced with
        // "contentName/documentInternalName", or with "null" when items[0] is null.
        sb.append(StringUtils.replaceString(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
        															"searchEngineResources",
        															lang,
        															"item.document.error"),
        									"[$[documentName]$]",(items[0]!=null ? items[0].getContentName() + "/" + items[0].getDocumentInternalName() : "null")));
        sb.append(":");
        sb.append(ex.getMessage());
	    sb.append("</em></div></div></li>-->");
	    if (leftColSb != null) {
	    	sb.append("\t\t\t</li>\r\n");
	    }
		
        R01FLog.to("r01m.search")
	           .severe("Error al formatear un resultado de búsqueda: " + ex.getMessage());
        ex.printStackTrace();
	
    }
	return sb;
  }	// (_formatResultItem)
          
  /**
   * Auxiliar para almacenar los items conteniendo el mismo doc Oid
   */
  protected class DocItemsWrapper {
    // La lista de items de este documento
    private LinkedList docItems = new LinkedList();
    // el número de items añadidos a este documento
    private int numItems = 0;
    /**
     * Starts true and becomes false once an item whose fileName contains "gendata.txt" is added.
     * The one-item constructor forces it to false whatever the item is.
     */
    private boolean allItemsAreAttachmentFiles = true;
    /**
     * Constructor
     */
    public DocItemsWrapper() {
    	super();
    }
    public DocItemsWrapper(R01MSearchResultItem item) {
    	super();
    	this.addItem(item);
    	this.allItemsAreAttachmentFiles = false;
    }
    /**
     * @param theNumItems the numItems to set
     */
    public void setNumItems(final int theNumItems) {
      // This can make numItems differ from the real list size. getItemsArray sizes its array from
      // the list, not from this counter.
      this.numItems = theNumItems;
    }

    /**
     * @return the numItems
     */
    public int getNumItems() {
      return this.numItems;
    }
    
    /**
     * Añade un item
     * @param theItem añade un item
     */
    public void addItem(final R01MSearchResultItem theItem) {
    	// Both addItem overloads apply the same flag rule. They differ only in where the item is
    	// inserted.
    	if (theItem.fileName != null && theItem.fileName.indexOf("gendata.txt")>=0) {   			
			this.allItemsAreAttachmentFiles = false;
		} 
    	
		this.docItems.add(theItem);
    	this.numItems++;
    }
    /**
     * Añade un item
     * @param theItem añade un item
     */
    public void addItem(final int position,final R01MSearchResultItem theItem) {
    	if (theItem.fileName != null && theItem.fileName.indexOf("gendata.txt")>=0) {   			
			this.allItemsAreAttachmentFiles = false;
		} 
    	
		this.docItems.add(position, theItem);
    	this.numItems++;
    }
    /**
     * Devuelve la lista de items como una array
     */
    public R01MSearchResultItem[] getItemsArray() {
    	R01MSearchResultItem[] outItems = new R01MSearchResultItem[this.docItems.size()];
    	Iterator it = this.docItems.iterator();
    	int i = 0;
    	while (it.hasNext()) {
    		outItems[i] = (R01MSearchResultItem)it.next();
    		i++;
    	}
    	return outItems;
    }
    public boolean areAllItemsAttachmentFiles() {
    	return this.allItemsAreAttachmentFiles;
    }

  } 
// Simple Formatter
 
  /**
   * Dados los resultados de una fuente concreta de búsqueda, devuelve el código HTML
   * simplificado de cada item
   * 
   * @param lang el ISO code del idioma
   * @param prefs las preferencias a usar para el formateado
   * @param results los items de un griupo de resultados de búsqueda a formatear
   * @return Map un Map<String,StringBuffer> en el que la clave es el documentOid y el valor el código HTML
   * para visualizar ese item
   */
	@SuppressWarnings("unchecked")
	public Map doFormatSimpleResultItems(final String lang,
										 final R01MSearchResultsFormatterPreferences prefs,
										 final R01MSearchResultItem[] results) {
	    
    // Keys are documentOid. A later item with the same oid replaces the earlier markup but keeps
    // the key's first insertion position.
    Map sb = new LinkedHashMap();
    if (results.length > 0){
    	for (int i=0; i < results.length; i++) {
	    	if (results[i] != null) {
	    		sb.put(results[i].documentOid,_formatSimpleResultItem(lang,prefs,results[i]));
	    	}
		}

    }
	return sb;
  }
  /**
   * Formatea un resultado de búsqueda simple
   * 
   * @param prefs las preferencias de formateado 
   * @param lang codigo ISO del idioma que usará el formatter
   * @param item el item resultado a formatear
   * @return formated data
   */
  protected StringBuffer _formatSimpleResultItem(final String lang,
		  										 final R01MSearchResultsFormatterPreferences prefs,
		  										 final R01MSearchResultItem item) {
  	if (item == null) {
  		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
  	}
  	R01MSearchResultsFormatterPreferences preferences;
  	if (prefs==null){
		preferences = new R01MSearchResultsFormatterPreferences();
		// Default preferences are built only when prefs is null. A caller's prefs object is used
		// as given.
		preferences.sourceFormatter = "SEARCH_RESULT"; // Dummy para que los enlaces se componga siempre como link
  	}else {
  		preferences = prefs;
  	}
	// -- buffer de texto de salida
    StringBuffer sb = new StringBuffer(500);     
    sb.append("<div  class=\"r01clearfix\">");		
  	StringBuffer docTitle = R01MSearchResultItemFormatterUtils.composeDocumentTitle(_typoDepFormatterClassNames,lang,
        		item,
           		        preferences);
  
 StringBuffer typoInfo = R01MSearchResultItemFormatterUtils.composeTypoInfo(_typoDepFormatterClassNames,lang,
		item,
   		        preferences);
  	
  StringBuffer typoDetails=R01MSearchResultItemFormatterUtils.composeTypoDetails(_typoDepFormatterClassNames,lang,
												item,
   		                                        preferences);
  	StringBuffer catalogDetails = R01MSearchResultItemFormatterUtils.composeCatalogDetails(_typoDepFormatterClassNames,lang,
														item,
	                                                    preferences);
  	StringBuffer metaDataDetails = R01MSearchResultItemFormatterUtils.composeMetaDataDetail(_typoDepFormatterClassNames,lang,
				item,
				preferences);
  	
 
  	// The simple view passes an item count of 0, false for the attachments flag and no
  	// description. Only title, typology, catalog and metadata parts are composed.
  	sb.append(R01MSearchResultItemFormatterUtils.composeDocument(_typoDepFormatterClassNames,lang,
					item,
					0,
					false,
					docTitle,
					null,
					typoInfo,
					typoDetails,
					catalogDetails,
					metaDataDetails,
					preferences));
  
    sb.append("</div>");
    return sb;
	 
  }
          
}
