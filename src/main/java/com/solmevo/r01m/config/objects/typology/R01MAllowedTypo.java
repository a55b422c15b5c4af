package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;

public class R01MAllowedTypo
implements Serializable  {
	
	private static final long serialVersionUID = -3004545561900758388L;

	private String clusterOid;
	
	private String familyOid;
	
	private String typeOid;
	
	private int numberOfApprovalsNeeded;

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

	/**
	 * @return the numberOfApprovalsNeeded
	 */
	public int getNumberOfApprovalsNeeded() {
		return numberOfApprovalsNeeded;
	}

	/**
	 * @param theNumberOfApprovalsNeeded the numberOfApprovalsNeeded to set
	 */
	public void setNumberOfApprovalsNeeded(final int theNumberOfApprovalsNeeded) {
		this.numberOfApprovalsNeeded = theNumberOfApprovalsNeeded;
	}

	

}
