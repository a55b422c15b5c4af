/*
 * Holds the four oids (server, data repository, area, work area) that locate a work area used as a
 * search criterion. getKey joins them with dots and fromKey splits such a key back into the same
 * four fields. Keys only round-trip when no oid contains a dot. equalsTo requires all four oids to
 * match. getStorageObjOid exposes just the work area oid.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

public class R01MSearchedWorkArea 
	 extends R01MBaseSearchedStorageObj
  implements Serializable {
	private static final long serialVersionUID = 1119770168557331887L;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos que se pueden rellenar
/////////////////////////////////////////////////////////////////////////////////////////
	/** El oid del server */
	public String serverOid;
	/** El oid del dataRepository */
	public String dataRepositoryOid;
	/** El oid del área */
	public String areaOid;
	/** El oid del workArea */
	public String workAreaOid;
/////////////////////////////////////////////////////////////////////////////////////////
///  Constructores
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor vacio
	 */
	public R01MSearchedWorkArea() {
		/* void */
	}
	/**
	 * Constructor 
	 * @param newServerOid , newDataStoreOid , newAreaOid , newWorkAreaOid 
	 */
	public R01MSearchedWorkArea(final String newServerOid,final String newDataStoreOid,final String newAreaOid,final String newWorkAreaOid) {
		// The no-argument constructor does nothing, so every field stays null until it is assigned
		// below.
		this();
		this.serverOid = newServerOid;
		this.dataRepositoryOid = newDataStoreOid;
		this.areaOid = newAreaOid;
		this.workAreaOid = newWorkAreaOid;
	}
	/**
	 * Constructor 
	 * @param newServerOid , newDataRepositoryOid , newAreaOid , newWorkAreaOid , newName 
	 */
	public R01MSearchedWorkArea(final String newServerOid,final String newDataRepositoryOid,final String newAreaOid,final String newWorkAreaOid, final String newName) {
		// Reuses the four-oid constructor and then sets name, which is inherited from the base
		// class because this class does not declare it.
		this(newServerOid,newDataRepositoryOid,newAreaOid,newWorkAreaOid);
		this.name = newName;
	}
	/**
	 * @return true si ambos tienen los mismos server, dataRepository, área y workArea
	 */
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		// Any argument that is not a R01MSearchedWorkArea gives false, and so does null, because
		// instanceof is false for null.
		if (other instanceof R01MSearchedWorkArea) {
			R01MSearchedWorkArea otherWA = (R01MSearchedWorkArea)other;
			boolean eq = true;
			// Each oid must be non-null on both sides before equals is called. A null on either
			// side makes the whole result false, so an instance whose serverOid is null is not
			// equal even to itself.
			eq = eq && ( (this.serverOid != null && otherWA.serverOid != null) && this.serverOid.equals(otherWA.serverOid) );
			eq = eq && ( (this.dataRepositoryOid != null && otherWA.dataRepositoryOid != null) && this.dataRepositoryOid.equals(otherWA.dataRepositoryOid) );
			eq = eq && ( (this.areaOid != null && otherWA.areaOid != null) && this.areaOid.equals(otherWA.areaOid) );
			eq = eq && ( (this.workAreaOid != null && otherWA.workAreaOid != null) && this.workAreaOid.equals(otherWA.workAreaOid) );
			return eq;
		}
		return false;
	} 
	@Override
	public String composeDebugInfo() {
		return "serverOid=" + this.serverOid
			 + " dataStoreOid=" + this.dataRepositoryOid
			 + " area=" + this.areaOid
			 + " workArea=" + this.workAreaOid;
	} 
	@Override
	public String getKey() {
		// The getters are concatenated in fixed order. For example, "s1", "r1", "a1" and "w1" give
		// "s1.r1.a1.w1". A null oid appears as the text "null".
		return this.getServerOid() + "." + this.getDataRepositoryOid() + "." + this.getAreaOid() + "." + this.getWorkAreaOid();
	}
	@Override
	public void fromKey(final String key)
	{
		// A null key is only logged, and the current fields are left untouched.
		if (key == null) {
			R01FLog.to("r01m.searchEngine").severe("La key del objeto de almacenamiento workArea NO es valida: ha de tener el formato serverOid.dataRepositoryOid.areaOid.workAreaOid");
			return;
		}
		// split takes a regular expression, so the dot must be escaped. String.split also drops
		// trailing empty strings, so "s1.r1.a1." yields three parts and is rejected.
		String[] keySplitted = key.split("\\.");
		// The key needs exactly four parts. Any other count, for example from an oid that itself
		// contains a dot, is logged, and all four fields keep their previous values.
		if (keySplitted.length != 4) {
			R01FLog.to("r01m.searchEngine").severe("La key del workArea " + key + " NO es valida: ha de tener el formato " + "serverOid.dataRepositoryOid.areaOid.workAreaOid");
		} else {
			this.serverOid = keySplitted[0];
			this.dataRepositoryOid = keySplitted[1];
			this.areaOid = keySplitted[2];
			this.workAreaOid = keySplitted[3];
		}
	}
/////////////////////////////////////////////////////////////////////////////////////////
///  data binding
/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String getStorageObjOid() {
		// Only the work area oid is returned, not the full dotted key.
		return this.getWorkAreaOid();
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
	public String getAreaOid() {
		return this.areaOid;
	}
	public void setAreaOid(final String theAreaOid) {
		this.areaOid = theAreaOid;
	}
	public String getWorkAreaOid() {
		return this.workAreaOid;
	}
	public void setWorkAreaOid(final String theWorkAreaOid) {
		this.workAreaOid = theWorkAreaOid;
	}
}
