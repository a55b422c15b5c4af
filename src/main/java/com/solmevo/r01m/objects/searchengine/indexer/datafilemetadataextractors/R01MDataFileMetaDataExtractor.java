package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import org.w3c.dom.Document;

/**
 * Interfaz a implementar por las clases que extraen metadatos de un Documento-Contenido
 */
public interface R01MDataFileMetaDataExtractor {
	
    /**
     * Return null when no value is found; null results are not stored by the caller.
     */
    public String extractMetaData(Document dfDoc,

                                  R01MDataFileMetaDataToExtract extractorData);
}
