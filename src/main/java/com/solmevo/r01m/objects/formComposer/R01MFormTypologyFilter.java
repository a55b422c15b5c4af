/*
 * Records one typology selection at three levels, cluster, family and type, each with an oid, a
 * raw name map and a numeric id kept as text.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class R01MFormTypologyFilter
	implements Serializable {
	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 7954819970082818378L;
	
	
	public String clusterOid;
	/**
	 * The name maps start as empty HashMaps, while the oids and numeric ids start null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map clusterName = new HashMap();
	/**
	 * Kept as text, so nothing here checks that it is numeric.
	 */
	public String clusterNumericId;
	
	public String familyOid;
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map familyName = new HashMap();
	public String familyNumericId;
	
	public String typeOid;
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map typeName = new HashMap();
	public String typeNumericId;


	@SuppressWarnings("rawtypes")
	public Map getClusterName() {
		// Returns the held map itself, so callers can add names without the setter.
		return this.clusterName;
	}
	@SuppressWarnings("rawtypes")
	public void setClusterName(Map theClusterName) {
		// Replaces the initial empty map; passing null leaves no map at all.
		this.clusterName = theClusterName;
	}	
	
	public String getClusterOid() {
		return this.clusterOid;
	}
	public void setClusterOid(String theClusterOid) {
		this.clusterOid = theClusterOid;
	}	

	@SuppressWarnings("rawtypes")
	public Map getFamilyName() {
		return this.familyName;
	}
	@SuppressWarnings("rawtypes")
	public void setFamilyName(Map theFamilyName) {
		this.familyName = theFamilyName;
	}	
	
	public String getFamilyOid() {
		return this.familyOid;
	}
	public void setFamilyOid(String theFamilyOid) {
		this.familyOid = theFamilyOid;
	}		
	
	@SuppressWarnings("rawtypes")
	public Map getTypeName() {
		return this.typeName;
	}
	@SuppressWarnings("rawtypes")
	public void setTypeName(Map theTypeName) {
		this.typeName = theTypeName;
	}		
	
	public String getTypeOid() {
		return this.typeOid;
	}
	public void setTypeOid(String theTypeOid) {
		this.typeOid = theTypeOid;
	}		
	
	public String getClusterNumericId() {
		// Returned as stored; null until set.
		return this.clusterNumericId;
	}
	public void setClusterNumericId(String theClusterNumericId) {
		this.clusterNumericId = theClusterNumericId;
	}
	
	public String getFamilyNumericId() {
		return this.familyNumericId;
	}
	public void setFamilyNumericId(String theFamilyNumericId) {
		this.familyNumericId = theFamilyNumericId;
	}	
	
	public String getTypeNumericId() {
		return this.typeNumericId;
	}
	public void setTypeNumericId(String theTypeNumericId) {
		this.typeNumericId = theTypeNumericId;
	}	
	
	
}
