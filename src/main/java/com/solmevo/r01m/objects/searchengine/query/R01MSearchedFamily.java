/*
 * A content family used as a search criterion, identified by the inherited oid and carrying a
 * display name. equalsTo compares only the oid, so name and guide condition never affect a match.
 */
package com.solmevo.r01m.objects.searchengine.query;

/**
 * Clase que representa una familia de contenidos para el criterio de búsqueda
 */
public class R01MSearchedFamily 
	 extends R01MBaseSearchedTypoObj {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 4470281930574419867L;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedFamily() {}
	/**
	 * Sets only the oid and the name, so guideCondition stays null until it is set.
	 */
	public R01MSearchedFamily(final String newOid,final String newName) {
		this();
		this.oid = newOid;
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		// instanceof rejects null and every other criterion type, so a cluster with the same oid
		// never equals a family.
		if (other instanceof R01MSearchedFamily) {
			R01MSearchedFamily otherFamily = (R01MSearchedFamily)other;
			// A null oid on either side gives false, so two families without an oid never match.
			return this.oid != null && otherFamily.oid != null && this.oid.equals(otherFamily.oid);
		}
		return false;
	}

}
