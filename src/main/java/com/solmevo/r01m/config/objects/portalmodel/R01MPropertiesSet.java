/*
 * Pairs a language code with a property map and offers single-key access plus merging.
 */
package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.Map;

/**
 * Colección en forma de mapa de propiedades de los objetos.
 * 
 */
public class R01MPropertiesSet implements Serializable {
	
	private static final long serialVersionUID = 8763772558900089613L;
	private String language;
	private Map properties;
	
	public String getLanguage() {
		return language;
	}
	
	public void setLanguage(String newLanguage) {
		language = newLanguage;
	}
	
	public Map getProperties() {
		return properties;
	}
	
	public void setProperties(Map newProperties) {
		this.properties = newProperties;
	}
	
	/**
	 * Needs a map to be present first; while properties is null, the put throws
	 * NullPointerException.
	 */
	public void setProperty(String key, String value){
		this.properties.put(key, value);
	}
	
	public Object getProperty(String key){
		return this.properties.get(key);
	}
	
	/**
	 * A null argument changes nothing. With no map yet, the given map itself is adopted.
	 * Otherwise, on clashing keys the incoming values replace existing ones.
	 */
	public void putAll(Map newProperties){
		if (newProperties!=null){
			if (this.properties==null){
				this.properties=newProperties;
			}else{
				this.properties.putAll(newProperties);
			}
		}
	}
}
