package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends the base object directly rather than R01MBaseIndexableRootObject, so a datafile has no
 * storage, typology or catalog data.
 */
public class R01MIndexableDataFile
     extends R01MBaseIndexableObject
     implements Serializable {
	private static final long serialVersionUID = 5995777244699967106L;
/**
 * Con el dato de si se trata de un contenedor de metadatos
 */
 private boolean metaDataContainer=false;
 /**
  * Dato de si el archivo es principal
  */
 private boolean mainDataFile=false;
 /**
  * El nombre de la plantilla de captura del datafile
  */
 private String dataCaptureTemplate;
 /**
  * El path relativo del archivo generado para el template por defecto
  */
 private String defaultTemplateGeneratedFileDocumentRelativePath;
 /**
  * Los paths relativos de los archivos generados para cada una de las plantillas
  * Mapa [oid plantilla -> path relativo del doc]
  */
 private Map<String,String> generatedFilesDocumentRelativePaths;
 /**
  * Path relativo para los ficheros destinados a acceso público
  */
 private String publishedContentRelativePath;
 /**
  * Metadatos del datafile
  * Mapa [oid metadato -> metadato]
  */
 private Map<String,R01MIndexableMetaData> metaData;
/**
 * Constructor vacío
 */
 public R01MIndexableDataFile() {
  super();
  // Must come after super(), because the base constructor leaves the type at UNKNOWN.
  super.setObjectType(OBJECT_TYPE_DATAFILE);
 }
/**
 * @return the metaData
 */
 public Map<String,R01MIndexableMetaData> getMetaData() {
	return this.metaData;
}
/**
 * @param theMetaData the metaData to set
 */
 public void setMetaData(Map<String,R01MIndexableMetaData> theMetaData) {
	this.metaData = theMetaData;
}
/**
 * Añade un metadato
 * @param idxMetaData
 */
 public void addMetaData(R01MIndexableMetaData idxMetaData) {
	// The map is created lazily on the first add, so adding works without calling setMetaData
	// first.
	if (this.metaData == null) this.metaData = new HashMap<String,R01MIndexableMetaData>(); 
	// Entries are keyed by getMetaDataOid(), so a second metadata item with the same oid replaces
	// the first. A null argument throws NullPointerException here.
	this.metaData.put(idxMetaData.getMetaDataOid(),idxMetaData);
}
/**
 * Obtiene un metadato
 * @param metaDataOid Oid del metadato 
 * @return El metadato o null si no existe
 */
 public R01MIndexableMetaData getMetaData(String metaDataOid) {
	// Gives null both when no metadata has been added and when the oid is not present.
	return this.metaData == null ? null : this.metaData.get(metaDataOid);
}
/**
 * @return the metaDataContainer
 */
 public boolean isMetaDataContainer() {
	return this.metaDataContainer;
}
/**
 * @param theMetaDataContainer the metaDataContainer to set
 */
 public void setMetaDataContainer(boolean theMetaDataContainer) {
	this.metaDataContainer = theMetaDataContainer;
}
/**
 * @return the mainDataFile
 */
 public boolean isMainDataFile() {
	return this.mainDataFile;
}
/**
 * @param theMainDataFile the mainDataFile to set
 */
 public void setMainDataFile(boolean theMainDataFile) {
	this.mainDataFile = theMainDataFile;
}
/**
 * @return the dataCaptureTemplate
 */
 public String getDataCaptureTemplate() {
	return this.dataCaptureTemplate;
}
/**
 * @param theDataCaptureTemplate the dataCaptureTemplate to set
 */
 public void setDataCaptureTemplate(String theDataCaptureTemplate) {
	this.dataCaptureTemplate = theDataCaptureTemplate;
}
/**
 * @return the defaultTemplateGeneratedFileDocumentRelativePath
 */
 public String getDefaultTemplateGeneratedFileDocumentRelativePath() {
	return defaultTemplateGeneratedFileDocumentRelativePath;
}
/**
 * @param theDefaultTemplateGeneratedFileDocumentRelativePath the defaultTemplateGeneratedFileDocumentRelativePath to set
 */
 public void setDefaultTemplateGeneratedFileDocumentRelativePath(
		String theDefaultTemplateGeneratedFileDocumentRelativePath) {
	defaultTemplateGeneratedFileDocumentRelativePath = theDefaultTemplateGeneratedFileDocumentRelativePath;
}
/**
 * @return the generatedFilesDocumentRelativePaths
 */
 public Map<String,String> getGeneratedFilesDocumentRelativePaths() {
	return generatedFilesDocumentRelativePaths;
}
/**
 * @param theGeneratedFilesDocumentRelativePaths the generatedFilesDocumentRelativePaths to set
 */
 public void setGeneratedFilesDocumentRelativePaths(
		Map<String,String> theGeneratedFilesDocumentRelativePaths) {
	generatedFilesDocumentRelativePaths = theGeneratedFilesDocumentRelativePaths;
}
/**
 * @return the publishedContentRelativePath
 */
 public String getPublishedContentRelativePath() {
	return this.publishedContentRelativePath;
}
/**
 * @param thePublishedContentRelativePath the publishedContentRelativePath to set
 */
 public void setPublishedContentRelativePath(String thePublishedContentRelativePath) {
	this.publishedContentRelativePath = thePublishedContentRelativePath;
}
}
