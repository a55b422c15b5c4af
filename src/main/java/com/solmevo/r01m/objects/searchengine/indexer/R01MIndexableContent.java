package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A content object. Both constructors fix its type to OBJECT_TYPE_CONTENT, and the documents map
 * holds the documents related to it.
 */
public class R01MIndexableContent
     extends R01MBaseIndexableRootObject
     implements Serializable {
	private static final long serialVersionUID = -5241682553254050064L;
	/**
	 * Información de presentación en portal
	 */
	private R01MIndexablePresentationInPortal presentationInPortal = null;
	/**
	 * Fecha hasta la cual consideraremos al objeto como "nuevo"
	 */
	private Date newnessUntilDate = null;
	/**
	 * Responsable de la información del contenido
	 */
	private String responsible = null;
	/**
	 * El SEO Name para contenidos de portal
	 */
	private String portalDataContentSEOName = "";
	/**
	 * El SEO Description para los contenidos de portal
	 */
	private String portalDataContentSEODescription = "";
	/**
	 * Documentos relacionados con el contenido
	 * Mapa [oid documento -> documento]
	 */
	private Map<String,R01MIndexableDocument> documents = null;	
	/**
	 * Marca indicando si hay que ocultar la cabecera del tipo de contenido
	 */
	private boolean hideTypeHeader = false;
	/**
	 * Marca indicando si hay que ocultar la cabecera de la entidad de contenido
	 */
	private boolean hideEntityHeader = false;
/**
 * Constructor vacío
 */
 public R01MIndexableContent() {
  super();
  // Must come after super(), because the base constructors leave the type at UNKNOWN.
  super.setObjectType(OBJECT_TYPE_CONTENT);
 }
 /**
  * Constructor con el oid del objeto
  * @param theOid oid del objeto
  */
 public R01MIndexableContent(final String theOid) {
  this();
  // this() runs first, so the content type is already set when the oid is stored.
  super.setOid(theOid);
 }
/**
 * @return the presentationInPortal
 */
 public R01MIndexablePresentationInPortal getPresentationInPortal() {
	return this.presentationInPortal;
}

/**
 * @param thePresentationInPortal the presentationInPortal to set
 */
 public void setPresentationInPortal(R01MIndexablePresentationInPortal thePresentationInPortal) {
	this.presentationInPortal = thePresentationInPortal;
}
/**
 * @return the responsible
 */
 public String getResponsible() {
	return responsible;
}
/**
 * @param theResponsible the responsible to set
 */
 public void setResponsible(String theResponsible) {
	responsible = theResponsible;
}
/**
 * @return the newnessUntilDate
 */
 public Date getNewnessUntilDate() {
	return newnessUntilDate;
}
/**
 * @param theNewnessUntilDate the newnessUntilDate to set
 */
 public void setNewnessUntilDate(Date theNewnessUntilDate) {
	newnessUntilDate = theNewnessUntilDate;
}
 /**
  * @return the portalDataContentSEOName
  */
  public String getPortalDataContentSEOName() {
 	// Returns "" rather than null until a setter is called, but the setters accept null.
 	return this.portalDataContentSEOName;
 }
 /**
  * @param thePortalDataContentSEOName the portalDataContentSEOName to set
  */
  public void setPortalDataContentSEOName(String thePortalDataContentSEOName) {
 	this.portalDataContentSEOName = thePortalDataContentSEOName;
 }
 /**
  * @return the portalDataContentSEODescription
  */
  public String getPortalDataContentSEODescription() {
 	return this.portalDataContentSEODescription;
 }
 /**
  * @param thePortalDataContentSEODescription the portalDataContentSEODescription to set
  */
  public void setPortalDataContentSEODescription(String thePortalDataContentSEODescription) {
 	this.portalDataContentSEODescription = thePortalDataContentSEODescription;
 }
 /**
  * @return the hideTypeHeader
  */
public boolean isHideTypeHeader() {
	return this.hideTypeHeader;
}
/**
 * @param theHideTypeHeader the hideTypeHeader to set
 */
public void setHideTypeHeader(boolean theHideTypeHeader) {
	this.hideTypeHeader = theHideTypeHeader;
}
/**
 * @return the hideEntityHeader
 */
public boolean isHideEntityHeader() {
	return this.hideEntityHeader;
}
/**
 * @param theHideEntityHeader the hideEntityHeader to set
 */
public void setHideEntityHeader(boolean theHideEntityHeader) {
	this.hideEntityHeader = theHideEntityHeader;
}
/**
 * @return the documents
 */
 public Map<String,R01MIndexableDocument> getDocuments() {
	return this.documents;
}
/**
 * @param theDocuments the documents to set
 */
 public void setDocuments(Map<String,R01MIndexableDocument> theDocuments) {
	this.documents = theDocuments;
}
/**
 * Devuelve un document dado su oid
 * @param documentOid El oid del documento 
 * @return El objeto documento
 */
 public R01MIndexableDocument getDocument(String documentOid) {
	// Gives null both when no documents map is set and when the oid is missing.
	return this.documents == null ? null : this.documents.get(documentOid);	 
 }
 /**
  * Obtiene el mapa con los atributos comunes del contenido
  * @return Mapa [nombre atributo -> valor]
  */
 public Map<String,Object> getContentCommonMetaData() {
	 // A new map is built on each call, but its values are this object's own lists, maps and
	 // objects. Changing them through the map changes this content.
	 Map<String,Object> matadataMap = new HashMap<String,Object>();
	 // All 21 keys are always present, even when their value is null. documents and the two hide
	 // flags are not included.
	 matadataMap.put("presentationInPortal",this.presentationInPortal); 
	 matadataMap.put("newnessUntilDate",this.newnessUntilDate);
	 matadataMap.put("responsible",this.responsible);
	 matadataMap.put("portalDataContentSEOName",this.portalDataContentSEOName);
	 matadataMap.put("portalDataContentSEODescription",this.portalDataContentSEODescription);
	 // -- campos heredados de R01MBaseIndexableRootObject
	 matadataMap.put("storage",super.getStorage());	 
	 matadataMap.put("typo",super.getTypo());  
	 matadataMap.put("structureCatalogs",super.getStructureCatalogs());  
	 matadataMap.put("geoCatalogs",super.getGeoCatalogs());  
	 // -- resto de campos heredados de R01MBaseIndexableObject
	 matadataMap.put("objectType",Integer.toString(super.getObjectType())); 
	 matadataMap.put("oid",super.getOid()); 
	 matadataMap.put("author",super.getAuthor()); 
	 matadataMap.put("createDate",super.getCreateDate());  
	 matadataMap.put("name",super.getName()); 
	 matadataMap.put("internalName",super.getInternalName());  
	 matadataMap.put("description",super.getDescription()); 
	 matadataMap.put("editURLs",super.getEditURLs()); 
	 matadataMap.put("contentRispDocumentsInfo",super.getContentRispDocumentsInfo()); 
	 matadataMap.put("workAreaRelativePath",super.getWorkAreaRelativePath()); 
	 matadataMap.put("metas",super.getMetas()); 
	 matadataMap.put("keywords",super.getKeywords());
	 return matadataMap;
}
}
