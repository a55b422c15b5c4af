package com.solmevo.r01m.config.objects;

import java.io.Serializable;
import java.util.Map;

/**
 * Object which contains properties and their values for a language
 */
public class R01MPropertiesSet
     implements Serializable {

	/**
	 * Serial version
	 */
	private static final long serialVersionUID = 8763772558900089613L;

	private String language;
	private Map properties;
	
	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(final String newLanguage) {
		this.language = newLanguage;
	}

	public Map getProperties() {
		return this.properties;
	}

	public void setProperties(final Map newProperties) {
		this.properties = newProperties;
	}
	
	/**
	 * Insert property
	 * @param key key for property 
	 * @param value value for property
	 */
	public void setProperty(final String key,final String value){
		// The properties map must be set first, otherwise this throws NullPointerException.
		this.properties.put(key,value);
	}
	
	/**
	 * Return the value of a property
	 * @param key key for property
	 */
	public Object getProperty(final String key){
		// Throws NullPointerException if no map has been set.
		return this.properties.get(key);
	}
	
	/**
	 * Insert list of properties
	 * @param newProperties
	 */
	public void putAll(final Map newProperties){
		if (newProperties != null){
			if (this.properties == null){
				// The caller's map itself is adopted, so later setProperty calls write into it. A
				// null argument is ignored.
				this.properties = newProperties;
			}else{
				// Keys already present are overwritten by the new values.
				this.properties.putAll(newProperties);
			}
		}
	}
}
