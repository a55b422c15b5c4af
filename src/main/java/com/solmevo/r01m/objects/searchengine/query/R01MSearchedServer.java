/*
 * Names a server by its oid, which serves as key, debug text and storage object oid alike. fromKey
 * takes any non-null string as the oid and only logs a null one. equalsTo needs both oids non-null
 * and equal, so the name plays no part in identity.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un servidor para el criterio de búsqueda
 */
public class R01MSearchedServer 
	 extends R01MBaseSearchedStorageObj
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 8420230425464340622L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////
	public String serverOid;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedServer() {}
	public R01MSearchedServer(final String newServerOid) {
		this();
		this.serverOid = newServerOid;
	}
	/**
	 * The name is stored in the inherited name field.
	 */
	public R01MSearchedServer(final String newServerOid,final String newName) {
		this(newServerOid);
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedServer) {
			R01MSearchedServer otherSrvr = (R01MSearchedServer)other;
			
			boolean eq = true;
			// A null server oid on either side makes the result false.
			eq &= this.serverOid != null && otherSrvr.serverOid != null && this.serverOid.equals(otherSrvr.serverOid);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		return "serverOid=" + this.getServerOid();
	}
	@Override
	public String getKey() {
		return this.getServerOid();
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del objeto de almacenamiento server NO es valida: ha de tener el formato serverOid");
			return;
		}
		this.serverOid = key;	
	}
	@Override
	public String getStorageObjOid() {
		// For a server the storage object oid is the server oid itself, whereas an area returns
		// only its area oid.
		return this.getServerOid();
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

}
