package com.solmevo.r01m.config.objects.typologymanagement;

import com.solmevo.r01f.util.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class R01MPresentationTemplateGeneratedFilesConfig 
	 implements Serializable {

	private static final long serialVersionUID = 3372360487036423104L;
	
	private String oid ;
	private Map name ;
    private Map description ;
    private Map image ;
    /**
     * linkable defaults to false and order to 0 until set.
     */
    private boolean linkable = false ;
	private int order;
    private String generatedFileName ;    
    
	/**
	 * OID:
	 * @return
	 */
	public String getOid() {
		return this.oid;
	}
	public void setOid (final String theOid) {
		this.oid = theOid;
	}
	
	/**
	 * Nombre del fichero generado
	 * @return
	 */
	public Map getName() {
		return this.name;
	}
	public void setName (final Map theName) {
		this.name = theName;
	}
	
	/**
	 * Descripción del fichero generado
	 * @return
	 */
	public Map getDescription() {
		return this.description;
	}
	public void setDescription (final Map theDescription) {
		this.description = theDescription;
	}
	
	/**
	 * Imagen del fichero generado
	 * @return
	 */
	public Map getImage() {
		return this.image;
	}
	public void setImage (final Map theImage) {
		this.image = theImage;
	}
	
	/**
	 * Indica si se debe generar un enlace a este fichero generado
	 * @return
	 */
	public boolean isLinkable() {
		return this.linkable;
	}
	public void setLinkable (final boolean theLinkable) {
		this.linkable = theLinkable;
	}
	
	/**
	 * nombre del input para un idioma concreto
	 * @param lang
	 * @return
	 */
	public String getNameByLang(final String lang) {
		// Returns an empty string, never null, when lang is empty for StringUtils.isEmptyString,
		// the map is unset, or the entry is missing or null. Other values go through toString.
		return !StringUtils.isEmptyString(lang) && this.name != null && this.name.containsKey(lang) && this.name.get(lang) != null ? this.name.get(lang).toString() : "";
	}
	
	/**
	 * descripcion del input para un idioma concreto
	 * @param lang
	 * @return
	 */
	public String getDescriptionByLang(final String lang) {
		// Same rules as getNameByLang: an empty string when no usable entry exists.
		return !StringUtils.isEmptyString(lang) && this.description != null && this.description.containsKey(lang) && this.description.get(lang) != null ? this.description.get(lang).toString() : "";
	}
	
	/**
	 * imagen del input para un idioma concreto
	 * @param lang
	 * @return
	 */
	public String getImageByLang(final String lang) {
		// Same empty-string fallback, e.g. lang "es" with no "es" key in image returns "".
		return !StringUtils.isEmptyString(lang) && this.image != null && this.image.containsKey(lang) && this.image.get(lang) != null ? this.image.get(lang).toString() : "";
	}
	public void setOrder(final int order) {
		this.order = order;
	}
	public int getOrder() {
		return this.order;
	}
	
	/**
	 * Nombre de fixero generado
	 * @return
	 */
	public String getGeneratedFileName() {
		return this.generatedFileName;
	}
	public void setGeneratedFileName (final String theGeneratedFileName) {
		this.generatedFileName = theGeneratedFileName;
	}
	
}
