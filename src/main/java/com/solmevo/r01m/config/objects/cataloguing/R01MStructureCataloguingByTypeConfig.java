package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * POJO que engloba todos los datos de la configuracion de cataloguing de una estructura por Cluster Family y Type
 */
public class R01MStructureCataloguingByTypeConfig
	 extends R01MStructureCataloguingConfig
  implements Serializable {

	private static final long serialVersionUID = 4569661046931708581L;
	
	/**
	 * All three start null until set, and getKey still builds a key without them.
	 */
	private String clusterOid = null;
	private String familyOid  = null;
	private String typeOid    = null;
	
	/**
	 * Returns the key used to store into container the structure cataloguing config
	 * @return structureOid/clusterOid/familyOid/typeOid
	 */
	public String getKey() {
		// Null parts appear as the text null, so structure s1 with nothing else set gives
		// s1/null/null/null. Two keys differ whenever any one of the four oids differs.
		return getStructureOid()+"/"+getClusterOid()+"/"+getFamilyOid()+"/"+getTypeOid();
	}

	/**
	 * @return the clusterOid
	 */
	public String getClusterOid() {
		return clusterOid;
	}

	/**
	 * @param theClusterOid the clusterOid to set
	 */
	public void setClusterOid(final String theClusterOid) {
		this.clusterOid = theClusterOid; 
	}
	
	/**
	 * @return the familyOid
	 */
	public String getFamilyOid() {
		return familyOid;
	}
	/**
	 * @param theFamilyOid the familyOid to set
	 */
	public void setFamilyOid(final String theFamilyOid) {
		this.familyOid = theFamilyOid;
	}
	/**
	 * @return the typeOid
	 */
	public String getTypeOid() {
		return typeOid;
	}
	/**
	 * @param theTypeOid the typeOid to set
	 */
	public void setTypeOid(final String theTypeOid) {
		this.typeOid = theTypeOid;
	}
}
