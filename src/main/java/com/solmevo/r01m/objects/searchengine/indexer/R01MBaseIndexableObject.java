package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base for every indexable object. Subclass constructors must set objectType after
 * super(), because the constructors here leave it at OBJECT_TYPE_UNKNOWN unless a type is passed
 * in. All maps are kept by reference, never copied.
 */
public abstract class R01MBaseIndexableObject
  implements Serializable {
	/**
	 * Changing this value stops instances serialized with the current value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = -7648660240656764641L;
/**
   * Tipos de objetos indexables
   */
  public final static int OBJECT_TYPE_UNKNOWN        = -1;
  /**
   * The type codes are not contiguous and have no constant for 3.
   * R01MIndexDefinition.validateObject accepts only 0, 1 and 4 as literals, so renumbering these
   * codes must be mirrored there.
   */
  public final static int OBJECT_TYPE_CONTENT        = 0;
  public final static int OBJECT_TYPE_DOCUMENT       = 1;
  public final static int OBJECT_TYPE_DATAFILE       = 2;
  public final static int OBJECT_TYPE_PORTALPAGE     = 4;
  public final static int OBJECT_TYPE_PORTALLANGPAGE = 5;
  /**
   * Tipo de objeto indexable
   */
  private int objectType = OBJECT_TYPE_UNKNOWN;
  /**
   * Identificador único del objeto
   */
  private String oid = null;
  /**
   * Autor del objeto
   */
  private String author;
  /**
   * Fecha de creación
   */
  private java.util.Date createDate;
  /**
   * Nombre del objeto en el idioma por defecto
   */
  private String name = null;
  /**
   * Nombre interno (código libre) del objeto
   */
  private String internalName = null;
  /**
   * Descripción del objeto
   */
  private String description = null;
  /**
   * URIs para ver el objeto desde el gestor
   * Mapa [oid idioma -> URI]
   */
  private Map<String,String> editURLs = null;
  /**
   * Información del documento de RISP para la descripción del objeto
   * Mapa [oid idioma -> Info RISP]
   */
  private Map<String,R01MRispDocument> contentRispDocumentsInfo = null;
  /**
   * El path relativo del objeto en el work area
   */
  private String workAreaRelativePath = null;
  /**
   * Metadatos
   * Mapa [oid metadato -> Valor]
   */
  private Map<String,String> metas = null;
  /**
   * Palabras claves
   */
  private String keywords = null;
/**
 * Constructor vacio
 */
 public R01MBaseIndexableObject() {
  // The field initializer already gives this value. The full constructor calls this(), so every
  // path starts as UNKNOWN before any override.
  this.objectType = OBJECT_TYPE_UNKNOWN; 
 }
 /**
  * Constructor con todos los datos
  * @param newObjType Tipo de objeto
  * @param newOid oid del objeto
  * @param newName Nombre del objeto
  * @param newInternalName Nombre interno (código libre) del objeto
  * @param newDescription Descripción del objeto
  * @param newEditURLs Mapa de URIs para el editor
  * @param newContentRispDocumentsInfo Mapa de infos de RISP
  * @param newMetas Mapa de metadatos
  * @param newKeywords Palabras claves
  */
 public R01MBaseIndexableObject(final int newObjType,
		  						final String newOid,
		  						final String newName,
		  						final String newInternalName,
		  						final String newDescription,
		  						final Map<String,String> newEditURLs,
		  						final Map<String,R01MRispDocument> newContentRispDocumentsInfo,
		  						final Map<String,String> newMetas,
		  						final String newKeywords) {
	 // this() runs first, so newObjType overwrites UNKNOWN. author, createDate and
	 // workAreaRelativePath are not taken here and stay null until their setters are called.
	 this(); 
	 this.objectType = newObjType;
	 this.oid = newOid;
	 this.name = newName;
	 this.internalName = newInternalName;
	 this.description = newDescription;
	 // The three maps are the caller's own instances. Later changes made by the caller show up
	 // here, and addEditURL writes into the caller's map.
	 this.editURLs = newEditURLs;
	 this.contentRispDocumentsInfo = newContentRispDocumentsInfo;
	 this.metas = newMetas;
	 this.keywords = newKeywords;
 }
/**
 * @return the oid
 */
 public String getOid() {
	return oid;
}
/**
 * @param theOid the oid to set
 */
 public void setOid(String theOid) {
	oid = theOid;
}
/**
 * @return the objectType
 */
 public int getObjectType() {
	return objectType;
}
/**
 * @param theObjectType the objectType to set
 */
 public void setObjectType(int theObjectType) {
	objectType = theObjectType;
}
/**
 * @return the author
 */
 public String getAuthor() {
	return author;
}
/**
 * @param theAuthor the author to set
 */
 public void setAuthor(String theAuthor) {
	author = theAuthor;
}
/**
 * @return the createDate
 */
 public java.util.Date getCreateDate() {
	return createDate;
}
/**
 * @param theCreationDate the createDate to set
 */
 public void setCreateDate(java.util.Date theCreationDate) {
	createDate = theCreationDate;
}
/**
 * @return the name
 */
 public String getName() {
	return name;
}
/**
 * @param theName the name to set
 */
 public void setName(String theName) {
	name = theName;
}
/**
 * @return the description
 */
 public String getDescription() {
	return description;
}
/**
 * @param theDescription the description to set
 */
 public void setDescription(String theDescription) {
	description = theDescription;
}
/**
 * @return the internalName
 */
 public String getInternalName() {
	return internalName;
}
/**
 * @param theInternalName the internalName to set
 */
 public void setInternalName(String theInternalName) {
	internalName = theInternalName;
}
/**
 * @return the editURLs
 */
 public Map<String, String> getEditURLs() {
	return editURLs;
}
/**
 * Dada un oid de idioma devuelve la URI para el editor
 * @param uiLang El oid de idioma
 * @return La URI
 */
 public String getEditURL(String uiLang) {
	// Returns null both when no map is set and when the language has no entry, so callers cannot
	// tell these cases apart.
	return editURLs != null ? editURLs.get(uiLang) : null;
}
/**
 * @param theEditURLs the editURLs to set
 */
 public void setEditURLs(Map<String, String> theEditURLs) {
	editURLs = theEditURLs;
}
/**
 * @return the contentRispDocumentsInfo
 */
 public Map<String,R01MRispDocument> getContentRispDocumentsInfo() {
	return contentRispDocumentsInfo;
}
/**
 * @param theContentRispDocumentsInfo the contentRispDocumentsInfo to set
 */
 public void setContentRispDocumentsInfo(Map<String,R01MRispDocument> theContentRispDocumentsInfo) {
	contentRispDocumentsInfo = theContentRispDocumentsInfo;
}
/**
 * Añade una nueva URI a la colección EditURLs 
 * @param uiLang oid de idioma 
 * @param editURL URI a añadir 
 */
 public void addEditURL(String uiLang,String editURL) {
	// The map is created lazily, so adding works after construction with a null map. A map
	// supplied from outside that does not support put makes this call throw.
	if (editURLs == null) editURLs = new HashMap<String,String>(); 
	// A second URI for the same language replaces the first one.
	editURLs.put(uiLang,editURL);	
 }
/**
 * @return the workAreaRelativePath
 */
 public String getWorkAreaRelativePath() {
	return this.workAreaRelativePath;
}
/**
 * @param theWorkAreaRelativePath the workAreaRelativePath to set
 */
 public void setWorkAreaRelativePath(String theWorkAreaRelativePath) {
	this.workAreaRelativePath = theWorkAreaRelativePath;
}
/**
 * @return the metas
 */
 public Map<String,String> getMetas() {
	return metas;
}
/**
 * @param theMetas the metas to set
 */
 public void setMetas(Map<String,String> theMetas) {
	metas = theMetas;
}
/**
 * Devuelve el valor de un meta
 * @param metaOid Oid del meta 
 * @return El valor 
 */
 public String getMeta(String metaOid) {
	// Same null-safe lookup as getEditURL: no map and no entry both give null.
	return metas != null ? metas.get(metaOid) : null;
}
/**
 * @return the keywords
 */
 public String getKeywords() {
	return keywords;
}
/**
 * @param theKeywords the keywords to set
 */
 public void setKeywords(String theKeywords) {
	keywords = theKeywords;
}		
}
