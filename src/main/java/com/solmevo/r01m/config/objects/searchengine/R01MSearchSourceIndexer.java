package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable indexer settings. active defaults to false and both order fields default to 0, so
 * an unconfigured indexer is inactive and has order 0 for both indexing and unindexing.
 */
public class R01MSearchSourceIndexer implements Serializable {

    private static final long serialVersionUID = 2821831776622556889L;

    private boolean active;
    private int orderToIndex;
    private String indexerType;
    /**
     * Unindexing order is kept separate from orderToIndex, so the two sequences can differ.
     */
    private int orderToUnindex;
    private String implClassName;
    /**
     * The default pattern is a two-digit day, a two-digit month and a four-digit year, separated
     * by slashes. Case matters in this pattern: MM differs from mm.
     */
    private String nativeDateFormat = "dd/MM/yyyy";
    /**
     * Raw map of extra properties. Null until set.
     */
    private Map properties;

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
     * @return the orderToIndex
     */
    public int getOrderToIndex() {
        return orderToIndex;
    }

    /**
     * @param theOrderToIndex
     *            the orderToIndex to set
     */
    public void setOrderToIndex(int theOrderToIndex) {
        orderToIndex = theOrderToIndex;
    }

    /**
     * @return the orderToUnindex
     */
    public int getOrderToUnindex() {
        return orderToUnindex;
    }

    /**
     * @param theOrderToUnindex
     *            the orderToUnindex to set
     */
    public void setOrderToUnindex(int theOrderToUnindex) {
        orderToUnindex = theOrderToUnindex;
    }

    /**
     * @return the indexerType
     */
    public String getIndexerType() {
        return indexerType;
    }

    /**
     * @param theIndexerType
     *            the indexerType to set
     */
    public void setIndexerType(String theIndexerType) {
        indexerType = theIndexerType;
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
     * @param theProperties
     *            the properties to set
     */
    public void setProperties(Map theProperties) {
        properties = theProperties;
    }
}
