package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Adds storage, typology and catalog data on top of the base fields. It does not fix a type, so
 * subclasses must set one after super().
 */
public abstract class R01MBaseIndexableRootObject
	 extends R01MBaseIndexableObject
	 implements Serializable {
	private static final long serialVersionUID = -6645361140657761646L;
/**
 * Info de almacenamiento del objeto
 */
 private R01MIndexableStorageInfo storage;
 /**
  * Info de tipología del documento
  */
 private R01MIndexableTypoInfo typo;
 /**
  * Catálogos
  */
 private List<R01MIndexableStructureCatalog> structureCatalogs;
 /**
  * Clasificación de objetos por catálogo geográfico
  */
 private List geoCatalogs; 
 /**
  * Constructor vacio
  */
 public R01MBaseIndexableRootObject() {	 
	 super();
	 // Repeats the UNKNOWN value already set by the base constructor. R01MIndexableContent
	 // overwrites it right after calling super().
	 this.setObjectType(OBJECT_TYPE_UNKNOWN);
 }
 /**
  * Constructor con todos los campos
  * @param newObjType
  * @param newOid
  * @param newName
  * @param newInternalName
  * @param newDescription
  * @param newEditURLs
  * @param newContentRispDocumentsInfo
  * @param newMetas
  * @param newKeywords
  */
 @SuppressWarnings("unchecked")
 public R01MBaseIndexableRootObject(final int newObjType,
		  				final String newOid,
		  				final String newName,
		  				final String newInternalName,
		  				final String newDescription,
		  				final Map newEditURLs,
		  				final Map newContentRispDocumentsInfo,
		  				final Map newMetas,
		  				final String newKeywords) {
	 // Raw maps are passed into the typed parameters without any check. An entry of the wrong type
	 // only fails with ClassCastException when it is read through the typed getters.
	 super(newObjType,
		   newOid,
		   newName,
		   newInternalName,
		   newDescription,
		   newEditURLs,
		   newContentRispDocumentsInfo,
		   newMetas,
		   newKeywords);
 }
/**
 * @return the storage
 */
 public R01MIndexableStorageInfo getStorage() {
	return storage;
}
/**
 * @param theStorage the storage to set
 */
 public void setStorage(R01MIndexableStorageInfo theStorage) {
	storage = theStorage;
}
/**
 * @return the typo
 */
 public R01MIndexableTypoInfo getTypo() {
	return typo;
}
/**
 * @param theTypo the typo to set
 */
 public void setTypo(R01MIndexableTypoInfo theTypo) {
	typo = theTypo;
}
/**
 * @return the geoCatalogs
 */
 public List getGeoCatalogs() {
	// geoCatalogs is a raw List, so its element type is not enforced when setting or reading it.
	return geoCatalogs;
}
/**
 * @param theGeoCatalogs the geoCatalogs to set
 */
 public void setGeoCatalogs(List theGeoCatalogs) {
	geoCatalogs = theGeoCatalogs;
}
/**
 * @return the structureCatalogs
 */
public List<R01MIndexableStructureCatalog> getStructureCatalogs() {
	return structureCatalogs;
}
/**
 * @param theStructureCatalogs the structureCatalogs to set
 */
public void setStructureCatalogs(
		List<R01MIndexableStructureCatalog> theStructureCatalogs) {
	structureCatalogs = theStructureCatalogs;
}	
}
