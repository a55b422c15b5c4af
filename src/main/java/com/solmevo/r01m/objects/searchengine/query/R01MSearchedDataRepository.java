/*
 * A data repository used as a search criterion, named by the pair serverOid and dataRepositoryOid.
 * equalsTo needs both oids set and equal on both sides. getKey joins the pair with a dot, and
 * fromKey splits such a key back, so the key round-trips only while neither oid contains a dot.
 * getStorageObjOid exposes just the repository oid, not the composite key.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un repositorio de datos para el criterio de búsqueda
 */
public class R01MSearchedDataRepository
	 extends R01MBaseSearchedStorageObj
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 5306287317650719428L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String serverOid;
	public String dataRepositoryOid;	

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedDataRepository() {}
	/**
	 * Stores the values as given, with no defaulting, and leaves guideCondition null.
	 */
	public R01MSearchedDataRepository(final String newServerOid,final String newDataRepositoryOid,final String newName) {
		this();
		this.serverOid = newServerOid;
		this.dataRepositoryOid = newDataRepositoryOid;
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedDataRepository) {
			R01MSearchedDataRepository otherDR = (R01MSearchedDataRepository)other;
			
			// eq starts true and each &= requires one pair of oids to be non-null and equal, so
			// both pairs must match. For example, s1/dr2 and s1/dr3 are not equal.
			boolean eq = true;
			eq &= this.serverOid != null && otherDR.serverOid != null && this.serverOid.equals(otherDR.serverOid);
			eq &= this.dataRepositoryOid != null && otherDR.dataRepositoryOid != null && this.dataRepositoryOid.equals(otherDR.dataRepositoryOid);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		return "serverOid=" + this.serverOid + " dataRepositoryOid=" + this.dataRepositoryOid;
	}
	@Override
	public String getKey() {
		// For example, serverOid s1 and dataRepositoryOid dr2 give s1.dr2. A null oid is written
		// as the text null.
		return this.serverOid + "." + this.dataRepositoryOid;
	}
	@Override
	public void fromKey(final String key) {
		// A null key is logged and ignored, and the current oids stay unchanged.
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del objeto de almacenamiento dataRepository NO es valida: ha de tener el formato serverOid.dataRepositoryOid");
			return;
		}
		// split takes a regex, so the dot is escaped. s1.dr2 gives two parts, while a.b.c gives
		// three and is rejected. s1. gives one part, because trailing empty strings are dropped,
		// and is rejected too. Rejected keys are only logged and leave the fields untouched.
		String[] keySplitted = key.split("\\.");
		if (keySplitted.length != 2 ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del dataRepository " + key + " NO es valida: ha de tener el formato serverOid.dataRepositoryOid");
		} else {
			this.serverOid = keySplitted[0];
			this.dataRepositoryOid = keySplitted[1];
		}
	}
	@Override
	public String getStorageObjOid() {
		// Returns only the repository part of the pair, for example dr2 for the key s1.dr2.
		return this.getDataRepositoryOid();
	}
	public String getServerOid() {
		return this.serverOid;
	}
	public void setServerOid(final String theServerOid) {
		this.serverOid = theServerOid;
	}
	public String getDataRepositoryOid() {
		return this.dataRepositoryOid;
	}
	public void setDataRepositoryOid(final String theDataRepositoryOid) {
		this.dataRepositoryOid = theDataRepositoryOid;
	}

}
