package com.solmevo.r01m.searchengine.formatters;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Comportamiento común para los formateadores del resultado de búsqueda
 *
 */
public class R01MSearchResultItemFormatterCommons {
  
	///--------------------------------------------------------------------------------------------------------
  /// SSI generation
  ///--------------------------------------------------------------------------------------------------------
  /**
   * Genera el SSI de la miniatura
   * Este SSI servirá para incluir la miniatura dentro del HTML generado
   * @param lang idioma del contenido
   * @param prefs Las preferencias del formateador
   * @param item el resultado de la búsqueda
   * @param checkThumNailFileInContentServer si true indica que se debe de comprobar la miniatura existe en el servidor de contenidos
   * @return el buffer con el SSI
   */
  public static final StringBuffer composeThumbNailInclude(final String lang,
  																												 final R01MSearchResultsFormatterPreferences prefs,
  																												 final R01MSearchResultItem item,
  																												 final boolean checkThumNailFileInContentServer) {
    // obtener el nombre de la miniatura
    String thumbNailType = _obtainThumbNailType(prefs);
    String generatedFileName = _obtainGeneratedFileName(item,thumbNailType);
    
    // With no generated file of this thumbnail type there is nothing to include.
    if (generatedFileName == null) return null;

    // chequear que exista la miniatura
    boolean thumbNailOK = true;
    // The attachment check runs as the master system user. A security or content model error
    // counts as a missing thumbnail.
    if (checkThumNailFileInContentServer) {
	    try {
	    	R01MContentDataAPI dataAPI = R01MClientFactory.getContentDataAPI(
																										 		  R01MAuthManager.createMasterSystemUserContext(),
																										 		  item.getContentOid());
	    	if (!dataAPI.checkAttachmentFile(item.getDocumentOid(),
	    							generatedFileName)) {
	    		thumbNailOK = false;
	    	}
	    } catch(R01MSecurityException ex) {
	    	ex.printStackTrace(System.out);
	    	thumbNailOK = false;
	    } catch (R01MContentModelException ex) {
	    	ex.printStackTrace(System.out);
	    	thumbNailOK = false;
    }
    }
    // si no existe la miniatura exit
    if (!thumbNailOK) return null;
    
    // obtener el path del fichero de forma que se pueda incluir a través de un SSI
    StringBuffer sb = null;
    StringBuffer filePath = new StringBuffer();
    
    List pubInfo = item.getDocumentPublicationInfo();
    
    if (pubInfo != null) {
      // Buscar el repositorio de repositorio web
      R01MSearchResultItemPublicationInfo currPubInfo = null;
      // Uses the first publication entry with a non-empty repository oid. If no entry has one, the
      // path stays empty and null is returned.
      boolean repositoryFound = false;
      for (Iterator it = pubInfo.iterator(); it.hasNext(); ) {
        currPubInfo = (R01MSearchResultItemPublicationInfo) it.next();
        if (!StringUtils.isEmptyString(currPubInfo.getRepositoryOid())) {
          repositoryFound = true;
          break;
        }
      }
      
      // sin repositorio no se compone el path
      if (repositoryFound) {
        // Path shape:
        // /repositoryAlias/typeOid/contentName/language_internalName/generatedFileName, for
        // example /alias/type1/name1/es_doc1/file.
        filePath.append('/');
        filePath.append(currPubInfo.getRepositoryAlias());
        filePath.append('/');
        filePath.append(item.getContentTypology().getTypeOid());
        filePath.append('/');
        filePath.append(item.getContentName());
        filePath.append('/');
        filePath.append(item.getDocumentLanguage());
        filePath.append('_');
        filePath.append(item.getDocumentInternalName());
        filePath.append('/');
        filePath.append(generatedFileName);
      }
    }
    else {
      // mirar el alias del repositorio
      String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
      
      filePath.append("/");
      filePath.append(contentAlias);
      filePath.append('/');
      filePath.append(item.getContentTypology().getTypeOid());
      filePath.append('/');
      filePath.append(item.getContentName());
      filePath.append('/');
      filePath.append(item.getDocumentLanguage());
      filePath.append('_');
      filePath.append(item.getDocumentInternalName());
      filePath.append('/');
      filePath.append(generatedFileName);
    }
    
    // si se encuentra el repositorio componer el include
    if (!StringUtils.isEmptyStringBuffer(filePath)) {
      sb = new StringBuffer(128);
      sb.append("<!--#include virtual=\"");
      sb.append(filePath);
      sb.append("\"-->");
    }
    return sb;
  }
  
  /**
   * Obtiene el nombre del thumbnail file a partir del resultado de la búsqueda y el tipo
   * @param item
   * @param thumbNailType el tipo de miniatura: de la forma miniatura-nn donde nn tiene uno o dos digitos
   * @return el nombre del fichero o null si no existe la miniatura
   */
  private static final String _obtainGeneratedFileName(final R01MSearchResultItem item,final String thumbNailType) {
  	String outGeneratedFile = null;
    // Null when the item has no generated-file map or no entry for this type.
    if (item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() != null) {
    	outGeneratedFile = (String)item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths()
  											.get(thumbNailType);
  	}
    return outGeneratedFile;
  }
  /**
   * Obtiene el tipo de miniatura que se debe obtener a partir de las propiedades del formateador
   * @param prefs las preferencias del formateador
   * @return el tipo
   */
  private static String _obtainThumbNailType(final R01MSearchResultsFormatterPreferences prefs) {
    // Missing preferences, a missing attribute, or a value that is not exactly "miniatura-" plus
    // one or two digits all fall back to "miniatura-1". Example: " miniatura-12 " trims to
    // "miniatura-12", while "miniatura-123" becomes "miniatura-1".
    String thumbNailType = prefs != null && prefs.formatterAtributtes != null ?
                           (String)prefs.formatterAtributtes.get("thumbNailType") :
                           null;
    if (thumbNailType == null) {
      thumbNailType = "miniatura-1";
    }
    else {
      thumbNailType = thumbNailType.trim();
      Pattern p = Pattern.compile("miniatura-[0-9]{1,2}");
      Matcher m = p.matcher(thumbNailType);
      if (!m.matches()) thumbNailType = "miniatura-1";
    }
    return thumbNailType;
  }
 
}
