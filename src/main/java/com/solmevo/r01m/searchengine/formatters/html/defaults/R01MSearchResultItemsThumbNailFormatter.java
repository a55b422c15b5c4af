package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterCommons;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 *
 * Dados los items de un resultado de repositorio, y solo si posee una imagen vinculada, genera el elemento de una lista ordenada
 * que engloba al item
 */
public class R01MSearchResultItemsThumbNailFormatter
				extends R01MDefSearchResultItemsHtmlFormatter
  				implements R01MSearchResultItemsFormatter, Serializable {

  private static final long serialVersionUID = 8893493012869809487L;

  /**
     * Devuelve el código que se debe incluir para visualizar la lista de items que son los resultados de búsqueda
     * @param lang el ISO code del idioma
     * @param prefs las preferencias para formatear el resultado de búsqueda
     * @param results los items de un griupo de resultados de búsqueda a formatar
     * @return let stringBuffer con el código para visualizar los items de un resultado de búsqueda
     */
    public StringBuffer doFormatResultItems(final String lang,
    		                                final R01MSearchResultsFormatterPreferences prefs,
    		                                final R01MSearchResultItem[] results) {
      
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
      	if (results[i] != null) {
  			// -- Recupera el DocItemsWrapper correspondiente al documento actual cuyos items
      		//    se están recorriendo
      		currDocItemsWrapper = docs.get(results[i].getDocumentOid());
      		if (currDocItemsWrapper == null) {
      			currDocItemsWrapper = new DocItemsWrapper();
      			docs.put(results[i].getDocumentOid(),currDocItemsWrapper);
      		}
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
    	// Each document is wrapped separately, so a failure becomes an HTML comment carrying the
    	// exception message and the remaining documents are still listed. The parent
    	// _formatResultItem already catches its own errors. This wrapper covers what is thrown
    	// outside it, such as the thumbnail path in this override.
    	try {
	      	sb.append(_formatResultItem(lang,
					                    prefs,
					                    currDocItemsWrapper));
    	} catch (Exception ex) {
    		sb.append("<!--[Error :");
    		sb.append(ex.getMessage());
    		sb.append("]-->");
    	}
      }
      
      sb.append("\t\t</ul>\r\n");
      sb.append("\t</div>\r\n");
      sb.append("\t<!--[if !IE]> FIN LISTA DE ELEMENTOS (items) <![endif]-->\r\n");
      
      return sb;
    }

  /**
   * Widens the inherited method to public. doFormatResultItems and doFormatResultItem both call it
   * for each grouped document.
   */
  @Override
  public StringBuffer _formatResultItem(final String lang,
		                                final R01MSearchResultsFormatterPreferences prefs,
		                                final DocItemsWrapper docItemsWrapper) {
    
    // A null wrapper or an empty item list yields EMPTY_TEXT instead of a list element.
    if (docItemsWrapper == null) {
    	return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    }
    R01MSearchResultItem[] items = docItemsWrapper.getItemsArray();
    if (items == null || items.length == 0) {
    	return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
    }
    StringBuffer sb = null;
    // The thumbnail is chosen from items[0], which is the main data file whenever the document has
    // one. A null result means there is no linked image.
    StringBuffer include = R01MSearchResultItemFormatterCommons.composeThumbNailInclude(lang,prefs,items[0],
    															false);
    if (include != null) {
		sb = new StringBuffer(172);
	    
	    sb.append("<li class=\"r01gCLItem");
	    // The typology id is concatenated directly after "r01gCLItem" with no separator added
	    // here.
	    sb.append(R01MSearchResultItemFormatterUtils.obtainTypoId(this._typoDepFormatterClassNames,lang,
	    														items[0],
	    														prefs));
	    sb.append(" r01clearfix\">");
	    sb.append(include);
	    sb.append("</li>\r\n");
    } else {
    	// Documents without a thumbnail fall back to the full parent layout, so one list can mix
    	// thumbnail and full entries.
    	sb = super._formatResultItem(lang,
    			                     prefs,
					                 docItemsWrapper);
    }
	return sb;
  }
}
