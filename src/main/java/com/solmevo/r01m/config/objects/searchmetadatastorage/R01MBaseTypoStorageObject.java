/*
 * Base type for cluster, family and type-level storage settings. It holds metadata storage configs
 * keyed by metadata oid, free-form properties, a list of removed metadata oids, and a list of oids
 * marked as inherited. It also holds a processor class name, an inherits flag and the search
 * engine config. getNotInheritedMetaData combines these lists to return only the configs this
 * level defines itself.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineByTypoConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class R01MBaseTypoStorageObject
  implements Serializable
{
  private static final long serialVersionUID = -5028227486714651180L;
  private String oid;
  private Map<String, String> properties;
  private Map<String, R01MMetaDataStorageConfig> metaDataStorageConfigs;
  private List<String> removeMetaDataList;
  private List<String> inheritedMetaDataOids;
  private String metaDataProcessorClassImpl;
  private boolean inherits;
  private R01MSearchEngineByTypoConfig searchEngineByTypoConfig;

  public String getOid()
  {
    return this.oid; } 
  public void setOid(String theOid) { this.oid = theOid; } 
  public Map<String, R01MMetaDataStorageConfig> getMetaDataStorageConfigs() {
    return this.metaDataStorageConfigs; } 
  public void setMetaDataStorageConfigs(Map<String, R01MMetaDataStorageConfig> theMetaData) { this.metaDataStorageConfigs = theMetaData; }

  /**
   * Returns null both when no config map is set and when the oid is absent.
   */
  public R01MMetaDataStorageConfig getMetaDataStorageConfig(String metaDataOid) {
    if (this.metaDataStorageConfigs != null)
      return (R01MMetaDataStorageConfig)this.metaDataStorageConfigs.get(metaDataOid);
    return null;
  }

  /**
   * Removes and returns the config for the oid, or returns null when there is no map or no such
   * entry.
   */
  public R01MMetaDataStorageConfig removeMetaDataStorageConfig(String metaDataOid) {
    if (this.metaDataStorageConfigs != null)
      return (R01MMetaDataStorageConfig)this.metaDataStorageConfigs.remove(metaDataOid);
    return null;
  }

  public List<String> getRemoveMetaDataList() {
    return this.removeMetaDataList; } 
  public void setRemoveMetaDataList(List<String> theRemoveMetaDataList) { this.removeMetaDataList = theRemoveMetaDataList; }

  public Map<String, String> getProperties()
  {
    return this.properties; } 
  public void setProperties(Map<String, String> theProperties) { this.properties = theProperties; } 
  public boolean isInherits() {
    return this.inherits; } 
  public void setInherits(boolean theInherits) { this.inherits = theInherits; } 
  public String getMetaDataProcessorClassImpl() {
    return this.metaDataProcessorClassImpl; } 
  public void setMetaDataProcessorClassImpl(String theMetaDataProcessClassImpl) { this.metaDataProcessorClassImpl = theMetaDataProcessClassImpl; } 
  public R01MSearchEngineByTypoConfig getSearchEngineByTypoConfig() {
    return this.searchEngineByTypoConfig; } 
  public void setSearchEngineByTypoConfig(R01MSearchEngineByTypoConfig theSearchEngineConfig) { this.searchEngineByTypoConfig = theSearchEngineConfig; } 
  public List<String> getInheritedMetaDataOids() {
    return this.inheritedMetaDataOids; } 
  public void setInheritedMetaDataOids(List<String> theInheritedMetaDataOids) { this.inheritedMetaDataOids = theInheritedMetaDataOids; }

  /**
   * Creates the list on first use. Duplicates are not checked, so marking an oid twice adds it
   * twice.
   */
  public void markInheritedMetaData(String metaDataOid)
  {
    if (this.inheritedMetaDataOids == null) this.inheritedMetaDataOids = new ArrayList();
    this.inheritedMetaDataOids.add(metaDataOid);
  }

  public boolean isMetaDataInherited(String metaDataOid) {
    // A list that was never created means nothing is inherited.
    return this.inheritedMetaDataOids == null ? false : this.inheritedMetaDataOids.contains(metaDataOid);
  }

  /**
   * Returns a new map of the configs whose oids are not in the inherited list. It returns null
   * when no configs are set or when the size check below is met. With configs {a,b,c} and
   * inherited [a], the result is {b,c}.
   */
  public Map<String, R01MMetaDataStorageConfig> getNotInheritedMetaData()
  {
    if (this.metaDataStorageConfigs == null) return null;

    // Only the counts are compared, not the oids: 2 configs plus 1 removed against 3 inherited
    // returns null.
    if ((this.inheritedMetaDataOids != null) && 
      (this.metaDataStorageConfigs != null) && 
      (this.removeMetaDataList != null) && 
      (this.metaDataStorageConfigs
      .size() + this.removeMetaDataList.size() == this.inheritedMetaDataOids.size())) {
      return null;
    }

    Map outMap = null;
    if ((this.inheritedMetaDataOids == null) || (this.inheritedMetaDataOids.size() == 0)) {
      // With nothing inherited, the result is a new HashMap holding the same entries, so adding or
      // removing keys in it leaves the field's map unchanged.
      outMap = new HashMap(this.metaDataStorageConfigs);
    } else {
      // This is only an initial capacity: 5 configs + 1 removed - 2 inherited = 4. A negative
      // result, when inherited oids outnumber configs plus removed, is raised to zero.
      int size = this.removeMetaDataList != null ? this.metaDataStorageConfigs
        .size() + this.removeMetaDataList.size() - this.inheritedMetaDataOids.size() : this.metaDataStorageConfigs
        .size() - this.inheritedMetaDataOids.size();
      outMap = new HashMap(Math.max(size, 0));
      for (Map.Entry<String, R01MMetaDataStorageConfig> currMD : this.metaDataStorageConfigs.entrySet()) {
        // List.contains scans the inherited list once for each config key.
        if (!this.inheritedMetaDataOids.contains(currMD.getKey()))
          outMap.put(currMD.getKey(), currMD.getValue());
      }
    }
    return outMap;
  }
}
