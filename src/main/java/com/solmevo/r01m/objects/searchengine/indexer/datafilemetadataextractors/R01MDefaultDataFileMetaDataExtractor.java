package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.utils.contentmanager.R01MDataFileXMLUtils;

import org.w3c.dom.Document;

/**
 * Implementacion por defecto para extraer un metadato del documento recibido
 */
public class R01MDefaultDataFileMetaDataExtractor
  implements R01MDataFileMetaDataExtractor {

    /**
     * Extrae el valor del metadato usando el DataFileXMLUtils y 
     * el R01MDataFileMetaDataToExtract que indica el Xpath donde encontrar el valor del metadato 
     */
    public String extractMetaData(final Document dfDoc,
                                  final R01MDataFileMetaDataToExtract extractorData) {
        // Null config or empty xPath returns null. Only the received document is searched and
        // nothing is downloaded.
        if (extractorData == null)
            return null;
            
        if (StringUtils.isEmptyString(extractorData.xPath)) return null;
        return R01MDataFileXMLUtils.extractDataFileMetaDataUsingXPath(dfDoc,extractorData);
    }

}
