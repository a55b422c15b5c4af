/*
 * A content type used as a search criterion, identified by the inherited oid and carrying a
 * display name. equalsTo compares only the oid, so name and guide condition never affect a match.
 */
package com.solmevo.r01m.objects.searchengine.query;

/**
 * Clase que representa un tipo de contenido para el criterio de búsqueda
 */
public class R01MSearchedContentType 
	 extends R01MBaseSearchedTypoObj {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -8124473402556389153L;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedContentType() {}
	/**
	 * Sets only the oid and the name, so guideCondition stays null until it is set.
	 */
	public R01MSearchedContentType(final String newOid,final String newName) {
		this();
		this.oid = newOid;
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		// instanceof rejects null and every other criterion type, so a cluster or family with the
		// same oid never equals a content type.
		if (other instanceof R01MSearchedContentType) {
			R01MSearchedContentType otherContentType = (R01MSearchedContentType)other;
			// A null oid on either side gives false, so two content types without an oid never
			// match.
			return this.oid != null && otherContentType.oid != null && this.oid.equals(otherContentType.oid);
		}
		return false;
	}

}
