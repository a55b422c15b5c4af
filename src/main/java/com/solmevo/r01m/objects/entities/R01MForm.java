package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Datos de la configuraci&oacute;n del formulario
 */
public class R01MForm implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 3128514315425781857L;
	
	/**
	 * Tipo del formulario
	 */
	private Map type = null;

	/**
	 * Tipo del formulario (Id) para el combo del formulario
	 */
	private String typeId = null;

	/**
	 * Tipo del formulario (Id) para la opcion del combo del formulario
	 */
	private String typeComboId = null;
	
	/**
	 * Título del formulario
	 */
	private Map title = null;
	
	/**
	 * Url del formulario
	 */
	private Map url = null;
	
	/**
	 * Descripción del formulario
	 */
	private Map description = null;

	/**
	 * @return the type de todos los idiomas
	 */
	public Map getType() {
		return type;
	}
	
	/** 
	 * @param lang Idioma
	 * @return type de un idioma en concreto
	 */
	public String getType(final String lang) {
		// Null when no map is set or lang is missing. Non-String values throw ClassCastException
		// on the cast.
		return this.type == null ? null : (String)this.type.get(lang);
	}
	
	/**
	 * @return the typeId
	 */
	public String getTypeId() {
		// Plain String id for the form-type combo. It is independent of the per-language type map.
		return typeId;
	}

	/**
	 * @param theTypeId the typeId to set
	 */
	public void setTypeId(String theTypeId) {
		typeId = theTypeId;
	}

	/**
	 * @return the typeComboId
	 */
	public String getTypeComboId() {
		// Id of the chosen combo option. It is kept apart from typeId and may be null.
		return typeComboId;
	}

	/**
	 * @param theTypeComboId the typeComboId to set
	 */
	public void setTypeComboId(String theTypeComboId) {
		typeComboId = theTypeComboId;
	}

	/**
	 * @param theType el nombre del tipo
	 */
	public void setType(final Map theType) {
		// Kept by reference, so the caller's later changes to the map show here.
		this.type = theType;
	}

	/**
	 * @return title de todos los idiomas
	 */
	public Map getTitle() {
		return title;
	}
	
	/** 
	 * @param lang Idioma
	 * @return title de un idioma en concreto
	 */
	public String getTitle(final String lang) {
		// Same null-safe, cast-to-String lookup as getType(String).
		return this.title == null ? null : (String)this.title.get(lang);
	}
	
	/**
	 * @param theTitle el title del formulario
	 */
	public void setTitle(final Map theTitle) {
		this.title = theTitle;
	}

	/**
	 * @return url de todos los idiomas
	 */
	public Map getUrl() {
		return url;
	}
	
	/** 
	 * @param lang Idioma
	 * @return url de un idioma en concreto
	 */
	public String getUrl(final String lang) {
		// Same lookup rules as getType(String).
		return this.url == null ? null : (String)this.url.get(lang);
	}
	
	/**
	 * @param theUrl el url del formulario
	 */
	public void setUrl(final Map theUrl) {
		this.url = theUrl;
	}

	/**
	 * @return description de todos los idiomas
	 */
	public Map getDescription() {
		return description;
	}
	
	/** 
	 * @param lang Idioma
	 * @return description de un idioma en concreto
	 */
	public String getDescription(final String lang) {
		// Same lookup rules as getType(String).
		return this.description == null ? null : (String)this.description.get(lang);
	}
	
	/**
	 * @param theDescription la descripción del formulario
	 */
	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}
}
