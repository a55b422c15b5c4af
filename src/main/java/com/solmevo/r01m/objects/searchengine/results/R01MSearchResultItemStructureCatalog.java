/*
 * Records the structure an item belongs to, its label within that structure and a role, as three
 * plain strings. Two accessor pairs reach the same label oid.
 */
package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;

public class R01MSearchResultItemStructureCatalog
  implements Serializable {
	
	private static final long serialVersionUID = -2328615711258952555L;
	// Estructura y etiqueta en la estructura a que pertenece el objeto
	public String structureOid;
	public String labelOid;
	public String role;
		
	public R01MSearchResultItemStructureCatalog() {
		super();
	}
	
	/**
	 * Stores the three values unchecked, so nulls stay null.
	 */
	public R01MSearchResultItemStructureCatalog(String newStructureOid, String newLabelOid, String newRole) {
		super();
		structureOid = newStructureOid;
		labelOid = newLabelOid;
		role = newRole;
	}
	
	// ////////////////////////////////////////////////////////////
	// GETTERS Y SETTERS
	// ////////////////////////////////////////////////////////////
	public String getStructureOid() {
		return structureOid;
	}
	public void setStructureOid(final String theStructureOid) {
		this.structureOid = theStructureOid;
	}
	/**
	 * Alias of getLabelOid: both read labelOid, so setOid and setLabelOid overwrite the same
	 * value.
	 */
	public String getOid() {
		return labelOid;
	}
	public void setOid(final String theOid) {
		this.labelOid = theOid;
	}
	public String getRole() {
		return role;
	}
	public void setRole(final String theRole) {
		this.role = theRole;
	}	
	public String getLabelOid() {
		return labelOid;
	}
	public void setLabelOid(final String theLabelOid) {
		this.labelOid = theLabelOid;
	}
}
