package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;
import java.util.Map;

/** 
 * Define un DataStore en el que persisten los contenidos grabados en un cluster dado
 */
public class R01MDataRepository 
     extends R01MBaseStorageObject
     implements Serializable  {
  
  
  private static final long serialVersionUID = 3976740254965052211L;
  
  
  // Members ===============================================================================================
  /** areas fisicas */
  private Map<String,R01MArea> areas;
  
  
  
  // Getters / Setters =====================================================================================  
  /**
   * @param areaOid el oid del area
   * @return un objeto area
   */
  public R01MArea getArea(final String areaOid) {
    // Null both when no areas are set and when the oid is not among them.
    return this.areas != null ? this.areas.get(areaOid) : null;
  }
  /**
   * @return un objeto map de areas
   */
  public Map<String,R01MArea> getAreas() {
    return this.areas;
  }
  /**
   * @param theAreas Asigna el objeto map de areas
   */
  public void setAreas(final Map<String,R01MArea> theAreas) {
    this.areas = theAreas;
  }
  // End Getters / Setters =================================================================================
}
