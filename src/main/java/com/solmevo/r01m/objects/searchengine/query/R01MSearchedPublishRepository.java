/*
 * Names a publication repository by a single oid, which serves as its key unchanged in both
 * directions. fromKey accepts any non-null string and, for null, only logs and keeps the old oid.
 * equalsTo compares the oid alone, so two repositories with different names but the same oid are
 * equal, and one with a null oid equals nothing.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un repositorio de publicación para el criterio de búsqueda
 */
public class R01MSearchedPublishRepository 
	 extends R01MBaseSearchedObj
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -890824765475844486L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String oid;	

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedPublishRepository() {}
	public R01MSearchedPublishRepository(final String newOid) {
		this();
		this.oid = newOid;
	}
	/**
	 * The name goes into the inherited name field and affects only the debug text.
	 */
	public R01MSearchedPublishRepository(final String newOid,final String newName) {
		this(newOid);
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedPublishRepository) {
			R01MSearchedPublishRepository otherPR = (R01MSearchedPublishRepository)other;
			
			boolean eq = true;
			// A null oid on either side makes the result false, even when both are null.
			eq &= this.oid != null && otherPR.oid != null && this.oid.equals(otherPR.oid);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		// The name comes from the superclass.
		return "oid=" + this.getOid() + " name=" + this.getName();
	}
	@Override
	public String getKey() {
		return this.getOid();
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del repositorio de publicacion NO es valida: ha de tener el formato publishRepositoryOid");
			return;
		}
		this.oid = key;	
	}
	/**
	 * @return the oid
	 */
	public String getOid() {
		return this.oid;
	}
	/**
	 * @param theOid the oid to set
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}

}
