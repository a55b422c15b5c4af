package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Modelo, entidad que permite definir y parametrizar objetos de un mismo tipo. 
 * Solo se definen objetos que se comportan, o se muestran de la misma forma,
 * pero los atributos pueden ser diferentes.
 */
public class R01MWidget implements Serializable {

    /**
     * The maps are stored by reference, not copied. All fields are null until set.
     */
    private static final long serialVersionUID = 6978578442361264137L;
    private String oid;
	private String internalName;
	private Map name;
	private Map description;
	private String objJS;
	private Map properties;

	
	public Map getDescription() {
		return description;
	}
	
	public void setDescription(Map newDescription) {
		description = newDescription;
	}
	
	public String getObjJS() {
		return objJS;
	}
	
	/**
	 * The string is stored as given, with no parsing or validation here.
	 */
	public void setObjJS(String newObjJS) {
		objJS = newObjJS;
	}
	
	public String getInternalName() {
		return internalName;
	}
	
	public void setInternalName(String newInternalName) {
		internalName = newInternalName;
	}
	
	public Map getName() {
		return name;
	}
	
	public void setName(Map newName) {
		name = newName;
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String newOid) {
		oid = newOid;
	}
	
	public Map getProperties() {
		return properties;
	}
	
	public void setProperties(Map newProperties) {
		properties = newProperties;
	}

}
