package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;

/**
 * Identifica un tipo de contenido excluido mediante su cluster, familia y tipo
 */
public class R01MExcludedType implements Serializable {

	 private static final long serialVersionUID = -6162731212527630493L;
	 
	 /**
	  * Cluster, family and type oids together name one excluded type. Nothing here checks that any
	  * of the three is set.
	  */
	 private String clusterOid;
	 private String familyOid;
	 private String typeOid;
	 
	 
	 
	 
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
