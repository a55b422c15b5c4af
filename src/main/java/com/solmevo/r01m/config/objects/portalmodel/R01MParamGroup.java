/*
 * Holds one parameter group's oid, internal name and three raw maps: name, description and
 * properties. Setters store the given references and getters return them unchanged, so a caller
 * that edits a returned map edits this group.
 */
package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Modelo de la aplicación, contiene la información y los datos de los parámetros.
 */
public class R01MParamGroup implements Serializable {
		
	private static final long serialVersionUID = -6435082670342009598L;
	private String oid;
	private String internalName;
	private Map name;
	private Map description;
	/**
	 * Free-form map; nothing here restricts its keys or values.
	 */
	private Map properties;
	
	
	public Map getDescription() {
		return description;
	}
	
	public void setDescription(Map newDescription) {
		description = newDescription;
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
