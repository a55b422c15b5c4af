package com.solmevo.r01m.objects.entities;

import com.solmevo.r01m.config.objects.R01MPropertiesSet;
import com.solmevo.r01m.config.objects.cataloguing.R01MCataloguingConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * Clase base de la que extienden todas las entidades (sistema, grupo, entidad)
 */
public abstract class R01MBaseEntitiesObject implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -5236438943926474479L;
	
	/**
	 * Identificador único de la entidad
	 */
	private String oid;
	
	/**
	 * Referencia a su elemento padre al cual está asociado, en el caso del sistema tendrá un valor nulo
	 */
	private R01MBaseEntitiesObject parentObj;
	
	/**
	 * Nombre de la entidad para cada uno de los idiomas
	 */
	private Map name;
	
	/**
	 * Descripción de la entidad para cada uno de los idiomas
	 */
	private Map description;
	
	/**
	 * Catalogación por defecto del sistema
	 */
	private R01MCataloguingConfig cataloguingConfig;
	
	/**
	 * Catalogación asociada a la entidad por defecto
	 */
	private R01MEntityCatalogation entityCatalogation;
	
	/**
	 * Información web por defecto del sistema
	 */
	private R01MWebDataInfo webDataInfo;
	
	/**
	 * Plantillas de presentación
	 */
	private R01MWebPresentationTemplates webPresentationTemplates;
	
	/**
	 * Pasos asociados a la entidad
	 */
	private R01MAssociateSteps associateSteps;
	
	/**
	 * Nombre usado en la configuración dentro de la aplicación
	 */
	private String internalName;
	
	/**
	 * Parámetros para las cabeceras de la respuesta al usuario para un determinado tipo de contenido
	 */
	private Map<String, R01MPropertiesSet> contentHeaderParams;
	
	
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
		this.oid = theOid;
	}
	/**
	 * @return the parentObj
	 */
	public R01MBaseEntitiesObject getParentObj() {
		// Null for the top of the hierarchy. The link is set only through setParentObj.
		return parentObj;
	}
	/**
	 * @param theParentObj the parentObj to set
	 */
	public void setParentObj(final R01MBaseEntitiesObject theParentObj) {
		// Stored as given, with no check of the resulting parent chain.
		this.parentObj = theParentObj;
	}
	
	/**
	 * @return the name para todos los idiomas
	 */
	public Map getName() {
		// Raw Map keyed by language code, as in the test data's "es" and "eu" keys. It may be
		// null.
		return name;
	}
	
	/** 
	 * @return name para un idioma en concreto
	 */
	public String getName(final String lang) {
		// Null when no map is set or lang has no entry. A non-String value under lang throws
		// ClassCastException.
		return this.name == null ? null : (String)this.name.get(lang);
	}
	
	/** 
	 * @param theName el nombre de la entidad
	 */
	public void setName(final Map theName) {
		// The map is kept by reference, so changes made through the caller's map are visible here.
		this.name = theName;
	}
	
	/** 
	 * @return descripcion para todos los idiomas
	 */
	public Map getDescription() {
		return description;
	}
	/** 
	 * @return descripcion para un idioma en concreto
	 */
	public String getDescription(final String lang) {
		// Same lookup rules as getName(String): null-safe on the map, and the value is cast to
		// String.
		return this.description == null ? null : (String)this.description.get(lang);
	}
	/** 
	 * @param theDescription la descripcion de la entidad
	 */
	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}
	/**
	 * @return the cataloguingConfig
	 */
	public R01MCataloguingConfig getCataloguingConfig() {
		return cataloguingConfig;
	}
	/**
	 * @param theCataloguingConfig the cataloguingConfig to set
	 */
	public void setCataloguingConfig(final R01MCataloguingConfig theCataloguingConfig) {
		// System-wide default cataloguing. The entity's own labels are kept separately in
		// entityCatalogation.
		this.cataloguingConfig = theCataloguingConfig;
	}
	/**
	 * @return the entityCatalogation
	 */
	public R01MEntityCatalogation getEntityCatalogation() {
		return entityCatalogation;
	}
	/**
	 * @param theEntityCatalogation the entityCatalogation to set
	 */
	public void setEntityCatalogation(final R01MEntityCatalogation theEntityCatalogation) {
		this.entityCatalogation = theEntityCatalogation;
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
	public void setInternalName(final String theInternalName) {
		this.internalName = theInternalName;
	}
	
	/**
	 * @return the webDataInfo
	 */
	public R01MWebDataInfo getWebDataInfo() {
		return webDataInfo;
	}
	/**
	 * @param theWebDataInfo the webDataInfo to set
	 */
	public void setWebDataInfo(final R01MWebDataInfo theWebDataInfo) {
		this.webDataInfo = theWebDataInfo;
	}
	/**
	 * @return the webPresentationTemplates
	 */
	public R01MWebPresentationTemplates getWebPresentationTemplates() {
		return webPresentationTemplates;
	}
	/**
	 * @param theWebPresentationTemplates the webPresentationTemplates to set
	 */
	public void setWebPresentationTemplates(R01MWebPresentationTemplates theWebPresentationTemplates) {
		webPresentationTemplates = theWebPresentationTemplates;
	}
	/**
	 * @return the associateSteps
	 */
	public R01MAssociateSteps getAssociateSteps() {
		return associateSteps;
	}
	/**
	 * @param theAssociateSteps the associateSteps to set
	 */
	public void setAssociateSteps(R01MAssociateSteps theAssociateSteps) {
		associateSteps = theAssociateSteps;
	}
	/**
	 * @return the contentHeaderParams
	 */
	public Map<String, R01MPropertiesSet> getContentHeaderParams() {
		// Returned as stored. Null until set.
		return contentHeaderParams;
	}
	/**
	 * @param contentHeaderParams the contentHeaderParams to set
	 */
	public void setContentHeaderParams(Map<String, R01MPropertiesSet> contentHeaderParams) {
		this.contentHeaderParams = contentHeaderParams;
	}

}
