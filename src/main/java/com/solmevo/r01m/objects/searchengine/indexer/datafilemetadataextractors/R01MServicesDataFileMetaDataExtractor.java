package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.utils.contentmanager.R01MDataFileXMLUtils;

import org.w3c.dom.Document;

/**
 * Extrae el metadato del content metadata file del contenido; si no se obtiene, del documento recibido
 */
public class R01MServicesDataFileMetaDataExtractor
  implements R01MDataFileMetaDataExtractor {
	
public R01MServicesDataFileMetaDataExtractor() {	
}


/**
 * extractorData must not be null, and xPath is not checked here.
 */
public String extractMetaData(final Document dfDoc,
								  final R01MDataFileMetaDataToExtract extractorData) {
		String value;
		value = null;
		try {
			Document dfContent = R01MDataFileXMLUtils.downloadAndParseContentMetadataFile(R01MAuthManager.createMasterSystemUserContext(),
																						  	  		   extractorData.contentOid);
			// dfDoc is used when the download returns null. A security exception also
			// falls back to dfDoc.
			if (dfContent != null)
				value = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfContent,extractorData);
			else
				value = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfDoc,extractorData);
				
		} catch (R01MSecurityException ex) {
			R01FLog.to("r01m.indexerAPI").warning("No se ha podido leer en fichero del contenido del oid : " + extractorData.contentOid);
			value = R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfDoc,extractorData);
		}
		
		return value;
	}
}
