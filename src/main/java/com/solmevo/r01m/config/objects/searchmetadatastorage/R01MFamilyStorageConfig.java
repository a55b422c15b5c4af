/*
 * Family-level storage settings that add, on top of the base metadata settings, a map of type
 * storage configs keyed by type oid.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import java.io.Serializable;
import java.util.Map;

public class R01MFamilyStorageConfig extends R01MBaseTypoStorageObject
  implements Serializable
{
  private static final long serialVersionUID = -4415927274861306864L;
  private Map<String, R01MTypeStorageConfig> typesStorageConfigs;

  public Map<String, R01MTypeStorageConfig> getTypesStorageConfigs()
  {
    return this.typesStorageConfigs; } 
  public void setTypesStorageConfigs(Map<String, R01MTypeStorageConfig> theTypes) { this.typesStorageConfigs = theTypes; }

  /**
   * Returns null both when no type map is set and when the oid is absent.
   */
  public R01MTypeStorageConfig getTypeStorageConfig(String typeOid)
  {
    if (this.typesStorageConfigs != null)
      return (R01MTypeStorageConfig)this.typesStorageConfigs.get(typeOid);
    return null;
  }
}
