package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable performer settings, which R01MSearchSource looks up by id. active defaults to
 * false.
 */
public class R01MSearchSourcePerformer implements Serializable {

    private static final long serialVersionUID = -6948254817047979669L;

    private String id;
    private boolean active;
    private String implClassName;
    /**
     * Same default date pattern as R01MSearchSourceIndexer. Each class keeps its own copy of the
     * default.
     */
    private String nativeDateFormat = "dd/MM/yyyy";
    private Map properties;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param theId
     *            the id to set
     */
    public void setId(String theId) {
        id = theId;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param isActive
     *            active to set
     */
    public void setActive(boolean isActive) {
        active = isActive;
    }

    /**
     * @return the implClassName
     */
    public String getImplClassName() {
        return implClassName;
    }

    /**
     * @param theImplClassName
     *            the implClassName to set
     */
    public void setImplClassName(String theImplClassName) {
        implClassName = theImplClassName;
    }

    /**
     * @return the nativeDateFormat
     */
    public String getNativeDateFormat() {
        return nativeDateFormat;
    }

    /**
     * @param theNativeDateFormat
     *            the nativeDateFormat to set
     */
    public void setNativeDateFormat(String theNativeDateFormat) {
        nativeDateFormat = theNativeDateFormat;
    }

    /**
     * @return the properties
     */
    public Map getProperties() {
        return properties;
    }

    /**
     * Obtain a property with the specified name.
     * 
     * @param propName
     * @return the value of a property, or <code>null</code> if the property is not defined.
     */
    public String getProperty(String propName) {
        // The cast assumes String values, so a property stored as another type throws
        // ClassCastException. Also gives null when the property map was never set.
        return this.properties != null ? (String) this.properties.get(propName) : null;
    }

    /**
     * @param theProperties
     *            the properties to set
     */
    public void setProperties(Map theProperties) {
        properties = theProperties;
    }
}
