/*
 * Base for searched typology objects identified by a single oid. The oid is also the object's key,
 * so getKey and fromKey round-trip any non-null oid unchanged. A null key is logged as severe and
 * leaves the current oid in place. R01MSearchedMetaData builds a longer key and a stricter
 * equality on top of this.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un objeto de tipología buscado
 */
public abstract class R01MBaseSearchedTypoObj 
     extends R01MBaseSearchedObj
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 8348058622267566172L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String oid;	
	/**
	 * Starts at -1 until setNumericId is called; nothing in this class reads it.
	 */
	private int numericId = -1;		
	
/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String composeDebugInfo() {	// for debug purposes
		// The name comes from the superclass.
		return "oid=" + this.getOid() + " name=" + this.getName();
	}
	@Override
	public String getKey() {
		// A null oid yields a null key.
		return this.getOid();
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del objeto de tipolog\u00eda NO es valida: ha de tener el formato serverOid.dataRepositoryOid.areaOid");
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
	 * @param newOid the oid to set
	 */
	public void setOid(final String newOid) {
		this.oid = newOid;
	}
	/**
	 * @return the numericId
	 */
	public int getNumericId() {		
		return numericId;
	}
	/**
	 * @param theNumericId the numericId to set
	 */
	public void setNumericId(final int theNumericId) {
		this.numericId = theNumericId;
	}

}
