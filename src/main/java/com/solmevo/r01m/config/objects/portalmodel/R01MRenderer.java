package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Objeto de sistema y no del dominio, para representar los renders a utilizar
 * La clase que los implementa sería implClass.
 * properties personaliza las diferentes formas de render admitidas para un visual area
 */

public class R01MRenderer implements Serializable  {
					
	
	private static final long serialVersionUID = 6445374424726718087L;
	private String id;
	private String implClass;
	/**
	 * R01MVisualAreasConfig reads the "fileExt" entry of this map through toString() to get a
	 * generated file's extension.
	 */
	private Map properties;
	
	
	public String getId() {
		return id;
	}
	
	public void setId(String newId) {
		id = newId;
	}
	
	public String getImplClass() {
		return implClass;
	}
	
	public void setImplClass(String newImplClass) {
		implClass = newImplClass;
	}
	
	public Map getProperties() {
		return properties;
	}
	
	public void setProperties(Map newProperties) {
		properties = newProperties;
	}
	
}
