/*
 * Cluster-level storage settings that add, on top of the base metadata settings, a map of family
 * storage configs keyed by family oid.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import java.io.Serializable;
import java.util.Map;

public class R01MClusterStorageConfig extends R01MBaseTypoStorageObject
  implements Serializable
{
  private static final long serialVersionUID = -5928317686724658150L;
  private Map<String, R01MFamilyStorageConfig> familiesStorageConfigs;

  public Map<String, R01MFamilyStorageConfig> getFamiliesStorageConfigs()
  {
    return this.familiesStorageConfigs; } 
  public void setFamiliesStorageConfigs(Map<String, R01MFamilyStorageConfig> theFamilies) { this.familiesStorageConfigs = theFamilies; }

  /**
   * Returns null both when no family map is set and when the oid is absent.
   */
  public R01MFamilyStorageConfig getFamilyStorageConfig(String familyOid)
  {
    if (this.familiesStorageConfigs != null)
      return (R01MFamilyStorageConfig)this.familiesStorageConfigs.get(familyOid);
    return null;
  }
}
