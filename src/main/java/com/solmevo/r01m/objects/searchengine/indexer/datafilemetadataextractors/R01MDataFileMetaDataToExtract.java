package com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors;

import java.io.Serializable;

/**
 * Configuracion de la extraccion de un metadato de un contenido
 */
public class R01MDataFileMetaDataToExtract
     implements Serializable  {
	
	private static final long serialVersionUID = -2621269578370376887L;
	//-- El oid del contenido
	public String contentOid;
	
	//-- El oid del documento al que pertenece el contenido
	public String documentOid;
	
    //-- The dataField oid
    public String dataFileOid;

    //-- The template oid
    public String templateOid;

    //-- The metadata oid
    public String metaDataOid;

    // The class that extracts the metadata
    public String metaDataExtractorImplClassName;

    // Data extraction xpath
    public String xPath;
    
    //-- A boolean that indicates if the xPath expresses a unique metadata value or a set of values (false is the default value)
    public boolean isMultipleMetaDataValues = false;

    //-- Separador empleado para concatenar los distintos valores de los metadatos
    public String multipleMetaDataValuesSeparator;


        /**
         * Fields are public and never validated. The no-arg constructor leaves every String null
         * and isMultipleMetaDataValues false.
         */
        public R01MDataFileMetaDataToExtract() {}
        /**
         * Arguments map one-to-one to fields in declaration order. Since most are Strings, swapped
         * positions still compile.
         */
        public R01MDataFileMetaDataToExtract(final String newContentOid,final String newDocumentOid,
        									 final String newDataFileOid,final String newTemplateOid,
        									 final String newMetaDataOid,
        									 final String newMetaDataExtractorImplClassName,
        									 final String newXPath,
                                             final boolean multipleMetaDataValues,
                                             final String newMultipleMetaDataValuesSeparator) {
            this.contentOid = newContentOid;
            this.documentOid = newDocumentOid;
            this.dataFileOid = newDataFileOid;
            this.templateOid = newTemplateOid;
            this.metaDataOid = newMetaDataOid;
            this.metaDataExtractorImplClassName = newMetaDataExtractorImplClassName;
            this.xPath = newXPath;
            this.isMultipleMetaDataValues = multipleMetaDataValues;
            this.multipleMetaDataValuesSeparator = newMultipleMetaDataValuesSeparator;
        }
}
