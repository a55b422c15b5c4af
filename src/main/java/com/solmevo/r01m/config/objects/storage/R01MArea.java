package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;
import java.util.Map;

/** 
 * Define un AREA fisica (database) donde persisten los contenidos grabados en un cluster dado
 */
public class R01MArea 
     extends R01MBaseStorageObject
     implements Serializable  {
  
  
  private static final long serialVersionUID = 3257849900220954679L;
  
  /**
   * Keyed by work area oid. Null until setWorkAreas is called.
   */
  private Map<String,R01MWorkArea> workAreas;					// work areas
  private R01MStoragePreviewConfig storagePreviewConfig;
  
  
  // Getters / Setters =====================================================================================  
 
  public R01MStoragePreviewConfig getStoragePreviewConfig() {
    return this.storagePreviewConfig;
  }
  public void setStoragePreviewConfig(final R01MStoragePreviewConfig theStoragePreviewConfig) {
    this.storagePreviewConfig = theStoragePreviewConfig;
  }
  /**
   * @param workAreaOid el oid del workarea
   * @return un objeto work area
   */
  public R01MWorkArea getWorkArea(final String workAreaOid) {
    // Null both when no work areas are set and when the oid is not among them.
    return this.workAreas != null ? this.workAreas.get(workAreaOid) : null;
  }
  /**
   * @return un objeto map de work areas
   */
  public Map<String,R01MWorkArea> getWorkAreas() {
    return this.workAreas;
  }
  public void setWorkAreas(final Map<String,R01MWorkArea> theWorkAreas) {
    this.workAreas = theWorkAreas;
  }
  // End Getters / Setters =================================================================================  
}
