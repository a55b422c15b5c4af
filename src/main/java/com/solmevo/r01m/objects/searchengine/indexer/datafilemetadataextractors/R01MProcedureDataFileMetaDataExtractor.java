/*
 * Chooses where a metadata value comes from by template. For the two configured help and services
 * templates it reads the content metadata file downloaded under a master system user context. For
 * the procedureCollection metadata it returns the constant 0, and in any other case it applies the
 * XPath to the given document.
 */
package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.contentmanager.R01MDataFileXMLUtils;

import org.w3c.dom.Document;

/**
 * Extractor especifico para el x88. 
 * Para los templates de ayuda y servicios x88 el metadato se extrae del content metadata file;
 * para el metadato "procedureCollection" se devuelve "0".
 */
public class R01MProcedureDataFileMetaDataExtractor
  implements R01MDataFileMetaDataExtractor {
	
	/**
	 * Template oids are read from configuration once, when the class is loaded, and fall back to
	 * the literal defaults when the properties are absent.
	 */
	public static final String AYUDA_X88 = R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/templateOids/ayuda_x88", "ayuda_x88");
	public static final String SERVICE_X88 = R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/templateOids/servicios_x88", "servicios_x88");
	
    public String extractMetaData(final Document dfDoc,final R01MDataFileMetaDataToExtract extractorData) {
       if (extractorData == null)
            return null;

        if (StringUtils.isEmptyString(extractorData.xPath)) return null;
        
        String value = null;
    	try {
    		// The comparison starts from the constants, so a null templateOid does not match and
    		// goes to the else branch.
    		if (AYUDA_X88.equals(extractorData.templateOid) || SERVICE_X88.equals(extractorData.templateOid)) {
        		
        		Document dfContent = R01MDataFileXMLUtils.downloadAndParseContentMetadataFile(R01MAuthManager.createMasterSystemUserContext(),
				                              											 									extractorData.contentOid);
        		if (dfContent != null)
        			value = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfContent,extractorData);

    		}else{
    			
    			// The oid match ignores case, and the XPath is not evaluated for this metadata.
    			if(!StringUtils.isEmptyString(extractorData.metaDataOid) && extractorData.metaDataOid.equalsIgnoreCase("procedureCollection")){
    			
    				value = "0";
    			
    			}else{
    				value = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfDoc,extractorData);				
    			}
    		}
    	} catch (R01MSecurityException ex) {
    		// A security error is only logged, and the method then returns null.
    		R01FLog.to("r01m.indexerAPI").warning("No se ha podido leer en fichero del contenido del oid : " + extractorData.contentOid);
    	}
    	
        return value;
    }
}
