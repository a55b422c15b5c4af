/*
 * Serializable bean describing how metadata values are supplied: an implementation class given by
 * name, two caching flags and a free-form properties map. R01MContentTypeMetaData keeps one as its
 * valuesManager; this class only stores values and loads nothing itself.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.Map;

public class R01MMetaDataManager implements Serializable{


	private static final long serialVersionUID = 2347728651852304382L;

	private String implClassName;
	/**
	 * Both caching flags have no initializer, so they start false until set.
	 */
	private boolean cacheManagerInstances;
	private boolean metaDataValuesCacheables;
	private Map properties;
	
	
	public R01MMetaDataManager(){
	}
	
	public String getImplClassName() {
		return this.implClassName;
	}
	public void setImplClassName( String implClassName ) {
		this.implClassName = implClassName;
	}
	
    public Map getProperties() {
        return this.properties;
    }
    public void setProperties( Map theProperties ) {
        this.properties = theProperties;
    }

    public boolean isCacheManagerInstances() {
		return this.cacheManagerInstances;
	}
	public void setCacheManagerInstances( boolean theCacheManagerInstances ) {
		this.cacheManagerInstances = theCacheManagerInstances;
	}
	
	public boolean isMetaDataValuesCacheables() {
		return this.metaDataValuesCacheables;
	}
	public void setMetaDataValuesCacheables( boolean theMetaDataValuesCacheables ) {
		this.metaDataValuesCacheables = theMetaDataValuesCacheables;
	}
	
}
