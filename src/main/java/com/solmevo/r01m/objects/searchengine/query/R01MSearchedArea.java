/*
 * Identifies an area by the triple of server oid, data repository oid and area oid, and converts
 * it to and from a dot-separated key "server.repository.area". equalsTo, fromKey and getKey work
 * on these three fields only; the name set by the four-argument constructor plays no part in them.
 * getStorageObjOid exposes just the area oid.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un area para el criterio de búsqueda
 */
public class R01MSearchedArea
	 extends R01MBaseSearchedStorageObj
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -7274728889394973359L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String serverOid;
	public String dataRepositoryOid;	
	public String areaOid;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedArea() {}
	/**
	 * The parameter named as a data store oid fills dataRepositoryOid.
	 */
	public R01MSearchedArea(final String newServerOid,final String newDataStoreOid,final String newAreaOid) {
		this();
		this.serverOid = newServerOid;
		this.dataRepositoryOid = newDataStoreOid;
		this.areaOid = newAreaOid;
	}
	public R01MSearchedArea(final String newServerOid,final String newDataRepositoryOid,final String newAreaOid,final String newName) {
		this(newServerOid,newDataRepositoryOid,newAreaOid);
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedArea) {
			R01MSearchedArea otherArea = (R01MSearchedArea)other;
			
			boolean eq = true;
			// All three oids must be non-null and equal. Two areas that both lack a server oid are
			// not equal, and an area with any null oid does not even equal itself.
			eq &= this.serverOid != null && otherArea.serverOid != null && this.serverOid.equals(otherArea.serverOid);
			eq &= this.dataRepositoryOid != null && otherArea.dataRepositoryOid != null && this.dataRepositoryOid.equals(otherArea.dataRepositoryOid);
			eq &= this.areaOid != null && otherArea.areaOid != null && this.areaOid.equals(otherArea.areaOid);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		return "serverOid=" + this.serverOid + " dataStoreOid=" + this.dataRepositoryOid + " areaOid=" + this.areaOid;
	}
	@Override
	public String getKey() {
		// Null fields print as "null": the area ("s1", null, "a1") gives "s1.null.a1", and feeding
		// that back to fromKey stores the string "null" as the repository oid.
		return this.serverOid + "." + this.dataRepositoryOid + "." + this.areaOid;
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del objeto de almacenamiento area NO es valida: ha de tener el formato serverOid.dataRepositoryOid.areaOid");
			return;
		}
		// String.split drops trailing empty parts. So "s1.r1." yields two parts and is rejected,
		// while "s1..a1" yields three and sets an empty repository oid. An oid containing a dot
		// also breaks the three-part count.
		String[] keySplitted = key.split("\\.");
		// On a bad key only a log entry is written, and the fields keep their previous values.
		if (keySplitted.length != 3 ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del area " + key + " NO es valida: ha de tener el formato serverOid.dataRepositoryOid.areaOid");
		} else {
			this.serverOid = keySplitted[0];
			this.dataRepositoryOid = keySplitted[1];
			this.areaOid = keySplitted[2];
		}
	}
	@Override
	public String getStorageObjOid() {
		return this.getAreaOid();
	}
	/**
	 * @return the serverOid
	 */
	public String getServerOid() {
		return this.serverOid;
	}
	/**
	 * @param theServerOid the serverOid to set
	 */
	public void setServerOid(final String theServerOid) {
		this.serverOid = theServerOid;
	}
	/**
	 * @return the dataRepositoryOid
	 */
	public String getDataRepositoryOid() {
		return this.dataRepositoryOid;
	}
	/**
	 * @param theDataRepositoryOid the dataRepositoryOid to set
	 */
	public void setDataRepositoryOid(final String theDataRepositoryOid) {
		this.dataRepositoryOid = theDataRepositoryOid;
	}
	/**
	 * @return the areaOid
	 */
	public String getAreaOid() {
		return this.areaOid;
	}
	/**
	 * @param theAreaOid the areaOid to set
	 */
	public void setAreaOid(final String theAreaOid) {
		this.areaOid = theAreaOid;
	}

}
