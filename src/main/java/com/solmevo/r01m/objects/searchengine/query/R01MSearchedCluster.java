/*
 * A cluster used as a search criterion, identified by the inherited oid and carrying a display
 * name. equalsTo compares only the oid, so name and guide condition never affect a match.
 */
package com.solmevo.r01m.objects.searchengine.query;

/**
 * Clase que representa un cluster de contenidos para el criterio de búsqueda
 */
public class R01MSearchedCluster 
	 extends R01MBaseSearchedTypoObj {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -2611370465032215401L;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedCluster() {}
	/**
	 * Sets only the oid and the name, so guideCondition stays null until it is set.
	 */
	public R01MSearchedCluster(final String newOid,final String newName) {
		this();
		this.oid = newOid;
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		// instanceof rejects null and every other criterion type, so a family with the same oid
		// never equals a cluster.
		if (other instanceof R01MSearchedCluster) {
			R01MSearchedCluster otherCluster = (R01MSearchedCluster)other;
			// A null oid on either side gives false, so two clusters without an oid never match.
			return this.oid != null && otherCluster.oid != null && this.oid.equals(otherCluster.oid);
		}
		return false;
	}

}
