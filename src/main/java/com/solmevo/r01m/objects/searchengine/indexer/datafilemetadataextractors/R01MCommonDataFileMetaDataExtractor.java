/*
 * Gets one metadata value by applying the configured XPath to the given document first. When that
 * yields null, it applies the same XPath to the common data file downloaded for the content and
 * document oids under a master system user context.
 */
package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.utils.contentmanager.R01MDataFileXMLUtils;

import org.w3c.dom.Document;

public class R01MCommonDataFileMetaDataExtractor
  implements R01MDataFileMetaDataExtractor {

    /**
     * Extrae el valor del metadato consultando el DocumentoOriginal asociado al DocumentoContenido 
     * de forma generica a traves del R01MDataFileMetaDataToExtract y el DCR.
     */
    public String extractMetaData(final Document dfDoc,
                                  final R01MDataFileMetaDataToExtract extractorData) {
    	
    	// Without extraction data or an XPath there is nothing to evaluate, so null is returned
    	// before any download.
    	if ((extractorData == null) || (StringUtils.isEmptyString(extractorData.xPath)))
    		return null;
    	
    	String metaDataValue = null;
    	try {
    		metaDataValue = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfDoc,extractorData);

    		if (metaDataValue == null) {
        		Document dfContent = R01MDataFileXMLUtils.downloadAndParseCommonDataFile(R01MAuthManager.createMasterSystemUserContext(),
   													                              					 		  extractorData.contentOid,extractorData.documentOid);
    			if (dfContent != null)
    				metaDataValue = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfContent,extractorData);
    		}
    	} catch (R01MSecurityException ex) {
    		// The download and second lookup run only after the first lookup gave null, so
    		// whenever this exception is caught the returned value is null.
    		R01FLog.to("r01m.indexerAPI").warning("No se ha podido leer en fichero del contenido del oid : " + extractorData.contentOid);
    	}
    	
        return metaDataValue;
    }

}
