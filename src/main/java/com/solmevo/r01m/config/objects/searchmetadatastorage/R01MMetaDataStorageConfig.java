/*
 * Storage settings for a single metadata item: its oid, data type, the search result member it
 * maps to, and flags for indexing, common metadata and score date. It also holds an optional data
 * file extractor config and a string property map. The constructor makes items indexable by
 * default, while the other two flags start false.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import java.io.Serializable;
import java.util.Map;

public class R01MMetaDataStorageConfig
  implements Serializable
{
  private static final long serialVersionUID = 5865892466916198169L;
  public static final String MULTIPLE_XPATH_VALUES_ELEMENT = "multipleXpathValues";
  public static final String MULTIPLE_XPATH_VALUES_SEPARATOR = "multipleXpathValuesSeparator";
  private String oid;
  private String searchResultItemMember;
  private String dataType;
  private boolean indexable;
  private boolean commonMetaData;
  private boolean scoreDate;
  private R01MDataFileMetaDataExtractorConfig dataFileMetaDataExtractorConfig;
  private Map<String, String> properties;

  public R01MMetaDataStorageConfig()
  {
    // Indexable is the only flag that differs from Java's false default, so any item not
    // configured otherwise is indexed.
    this.indexable = true;

    this.commonMetaData = false;
    this.scoreDate = false;
  }

  public String getProperty(String propertyOid) {
    // A null property oid returns null before the map is consulted.
    if (propertyOid == null) return null;

    // Returns null when no property map is set or the key is absent.
    if (this.properties != null) return (String)this.properties.get(propertyOid);
    return null;
  }
  public String getOid() {
    return this.oid; } 
  public void setOid(String theMetaDataOid) { this.oid = theMetaDataOid; } 
  public boolean isIndexable() {
    return this.indexable; } 
  public void setIndexable(boolean theIsIndexable) { this.indexable = theIsIndexable; } 
  /**
   * A second setter name that writes the same field as setIndexable.
   */
  public void setIsIndexable(boolean theIsIndexable) { this.indexable = theIsIndexable; } 
  public boolean isCommonMetaData() {
    return this.commonMetaData; } 
  public void setCommonMetaData(boolean theIsCommonMetaData) { this.commonMetaData = theIsCommonMetaData; } 
  public boolean isScoreDate() {
    return this.scoreDate; } 
  public void setScoreDate(boolean theIsScoreDate) { this.scoreDate = theIsScoreDate; } 
  public String getSearchResultItemMember() {
    return this.searchResultItemMember; } 
  public void setSearchResultItemMember(String theSearchResultItemMember) { this.searchResultItemMember = theSearchResultItemMember; } 
  public String getDataType() {
    return this.dataType; } 
  public void setDataType(String theDataType) { this.dataType = theDataType; } 
  public R01MDataFileMetaDataExtractorConfig getDataFileMetaDataExtractorConfig() {
    return this.dataFileMetaDataExtractorConfig; } 
  public void setDataFileMetaDataExtractorConfig(R01MDataFileMetaDataExtractorConfig theDataFileMetaDataExtractorConfig) { this.dataFileMetaDataExtractorConfig = theDataFileMetaDataExtractorConfig;
  }

  public Map<String, String> getProperties()
  {
    return this.properties; } 
  public void setProperties(Map<String, String> theProperties) { this.properties = theProperties; }

}
