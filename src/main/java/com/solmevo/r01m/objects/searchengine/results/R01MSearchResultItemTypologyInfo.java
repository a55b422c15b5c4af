package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;

public class R01MSearchResultItemTypologyInfo
  implements Serializable {
	
	private static final long serialVersionUID = 6963192648613960753L;
		
	/**
	 * Oid del cluster
	 */
	public String clusterOid;
	/**
	 * Oid de la familia
	 */
	public String familyOid;
	/**
	 * Oid del tipo
	 */
	public String typeOid;
	/**
	 * Identificativo numérico de este elemento
	 */
	public long numericId;
	/**
	 * Identificador numérico del cluster
	 */
	public int clusterNumericId;
	/**
	 * Identificador numérico de la familia
	 */
	public int familyNumericId;
	/**
	 * Identificador numérico del tipo
	 */
	public int typeNumericId;
	/**
	 * Términos de búsqueda del cluster
	 */
	public String clusterSearchTerms;
	/**
	 * Términos de búsqueda de la familia
	 */
	public String familySearchTerms;	
	/**
	 * Términos de búsqueda del tipo
	 */
	public String typeSearchTerms;
	
	/**
	 * All three oids start null, so isValid returns false until each one is set to a non-empty
	 * value.
	 */
	public R01MSearchResultItemTypologyInfo() {
		super();
	}
	
	/**
	 * Sets only the three oids and their three int ids. numericId stays 0 and the three
	 * search-term fields stay null until their setters are called.
	 */
	public R01MSearchResultItemTypologyInfo(String newClusterOid, String newFamilyOid,
											String newTypeOid, 
											int newClusterNumericId, int newFamilyNumericId, int newTypeNumericId) {
		this();
		this.clusterOid = newClusterOid;
		this.familyOid = newFamilyOid;
		this.typeOid = newTypeOid;
		this.clusterNumericId = newClusterNumericId;
		this.familyNumericId = newFamilyNumericId;
		this.typeNumericId = newTypeNumericId;
	}
	/**
	 * Indica si el conjunto de datos informados es válido
	 * @return true si los oids de cluster, familia y tipo están informados
	 */
	public boolean isValid() {
		// An empty string counts as missing, the same as null. For example, clusterOid "" with the
		// family and type oids set gives false. The numeric ids and search terms are not checked,
		// so an object whose int ids are all 0 can still be valid.
		return this.clusterOid != null && this.clusterOid.length() > 0 &&
			   this.familyOid != null && this.familyOid.length() > 0 &&
			   this.typeOid != null && this.typeOid.length() > 0; 
	}
	
	// ////////////////////////////////////////////////////////////
	// GETTERS/SETTERS
	// ////////////////////////////////////////////////////////////
	public String getClusterOid() {
		return clusterOid;
	}
	public void setClusterOid(final String newClusterOid) {
		this.clusterOid = newClusterOid;
	}
	public String getFamilyOid() {
		return familyOid;
	}
	public void setFamilyOid(final String newFamilyOid) {
		this.familyOid = newFamilyOid;
	}
	public String getTypeOid() {
		return typeOid;
	}
	public void setTypeOid(final String newTypeOid) {
		this.typeOid = newTypeOid;
	}
	public long getNumericId() {
		return numericId;
	}
	public void setNumericId(final long theNumericId) {
		this.numericId = theNumericId;
	}
	public int getClusterNumericId() {
		return clusterNumericId;
	}
	public void setClusterNumericId(final int theClusterNumericId) {
		this.clusterNumericId = theClusterNumericId;
	}
	public int getFamilyNumericId() {
		return familyNumericId;
	}
	public void setFamilyNumericId(final int theFamilyNumericId) {
		this.familyNumericId = theFamilyNumericId;
	}
	public int getTypeNumericId() {
		return typeNumericId;
	}
	public void setTypeNumericId(final int theTypeNumericId) {
		this.typeNumericId = theTypeNumericId;
	}
	public String getClusterSearchTerms() {
		return clusterSearchTerms;
	}
	public void setClusterSearchTerms(final String theClusterSearchTerms) {
		this.clusterSearchTerms = theClusterSearchTerms;
	}
	public String getFamilySearchTerms() {
		return familySearchTerms;
	}
	public void setFamilySearchTerms(final String theFamilySearchTerms) {
		this.familySearchTerms = theFamilySearchTerms;
	}
	public String getTypeSearchTerms() {
		return typeSearchTerms;
	}
	public void setTypeSearchTerms(final String theTypeSearchTerms) {
		this.typeSearchTerms = theTypeSearchTerms;
	}
}
