package com.solmevo.r01m.objects.contentmodel;

import java.io.Serializable;

/**
 * Clase que contiene datos resumen de un documento
 */
public class R01MDocumentResume
  	 extends R01MBaseResumeModelObject
  	 implements R01MBaseDocumentInterface, Serializable {

	private static final long serialVersionUID = 1685526667582452640L;
	private String oid;
	private String internalName;				//!< Nombre interno
	private String name;    					//!< Nombre del objeto
	private String language;					//!< Lenguaje
	/**
	 * Defaults to REDACCION, so the value is 1 until a setter or the document constructor replaces
	 * it.
	 */
	private Integer state = new Integer(Integer.toString(R01MDocumentRevisionState.REDACCION));				//!< Estado
	private boolean base = false;     			//!< Indica si el documento es base o es una traducción
	private boolean empty = false; 				//!< Indica si el documento esta vacio
	private boolean indexOff = false;					//!< Indica si un objeto pertenece a una carpeta que a su vez está dada de baja
	/**
	 * Stays 0 until setLastUpdateTS is called. Neither constructor sets it.
	 */
	private long lastUpdateTS = 0;
	
	public R01MDocumentResume() {
	}
	
	/**
	 * 
	 * @param doc Documento
	 */
	public R01MDocumentResume(R01MDocument doc) {
		// Copies only internalName, language, name, oid and state from doc. The base, empty and
		// indexOff flags stay false and lastUpdateTS stays 0. doc and its revision state must be
		// non-null.
		this();
		  this.internalName = doc.getInternalName();
		  this.language = doc.getLanguage();
		  this.name = doc.getName();
		  this.oid = doc.getOid();
		  // This shares the same Integer instance as the revision state. Integer is immutable, so
		  // later changes there do not reach this object.
		  this.state = doc.getRevisionState().getState();
	}
	/**
	 * @return oid
	 */
	public String getOid() {
		return this.oid;
	}
	/**
	 * @param theOid Nuevo oid
	 */
	public void setOid(String theOid) {
		this.oid = theOid;
	}
	/**
	 * @return name
	 */
	public String getName() {
		return this.name;
	}
	/**
	 * @param theName Nuevo name
	 */
	public void setName(String theName) {
		this.name = theName;
	}
	/**
	 * @return language
	 */
	public String getLanguage() {
		return this.language;
	}
	/**
	 * @param theLanguage Nuevo language
	 */
	public void setLanguage(String theLanguage) {
		this.language = theLanguage;
	}
	/**
	 * @return state
	 */
	public Integer getState() {
		return this.state;
	}
	/**
	 * @param theState Nuevo state
	 */
	public void setState(Integer theState) {
		this.state = theState;
	}
	public String getInternalName() {
		return internalName;
	}
	public void setInternalName(String theInternalName) {
		this.internalName = theInternalName;
	}
	public boolean isIndexOff() {
		return indexOff;
	}
	public void setIndexOff(boolean bIndexOff) {
		this.indexOff = bIndexOff;
	}
	public boolean isBase() {
		return base;
	}
	public void setBase(boolean isBase) {
		this.base = isBase;
	}

	/**
	 * @return the empty
	 */
	public boolean isEmpty() {
		return empty;
	}

	/**
	 * @param isEmpty the empty to set
	 */
	public void setEmpty(boolean isEmpty) {
		this.empty = isEmpty;
	}
	/**
	 * @return the lastUpdateTS
	 */
	public long getLastUpdateTS() {
		return lastUpdateTS;
	}
	/**
	 * @param theLastUpdateTS the lastUpdateTS to set
	 */
	public void setLastUpdateTS(long theLastUpdateTS) {
		this.lastUpdateTS = theLastUpdateTS;
	}
	
}
