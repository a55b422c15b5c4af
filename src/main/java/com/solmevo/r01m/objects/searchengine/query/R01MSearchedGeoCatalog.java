/*
 * Holds a geographic search criterion as a province id and a municipality id, with a two-part
 * dot-separated key "province.municipality". It extends R01MBaseSearchedObj directly rather than
 * the storage-object base used by areas and servers. Equality and the key use both ids and ignore
 * the name.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Clase que representa un objeto geográfico buscado 
 */
public class R01MSearchedGeoCatalog 
	 extends R01MBaseSearchedObj
  implements Serializable {
	
	////////////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS
	/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -5948116112295414471L;
	/////////////////////////////////////////////////////////////////////////////////////////
	// INSTANCE VARIABLES
	/////////////////////////////////////////////////////////////////////////////////////////	
	public String provinceId;	
	public String municipalId;

	/////////////////////////////////////////////////////////////////////////////////////////
	// BEAN METHODS
	/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedGeoCatalog() {}
	public R01MSearchedGeoCatalog(final String newProvinceId,final String newMunicipalityId) {
		this();
		this.provinceId = newProvinceId;
		this.municipalId = newMunicipalityId;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedGeoCatalog) {
			R01MSearchedGeoCatalog otherCat = (R01MSearchedGeoCatalog)other;
			
			boolean eq = true;
			// Both ids must be non-null and equal. A criterion with only a province never equals
			// anything, itself included.
			eq &= this.provinceId != null && otherCat.provinceId != null && this.provinceId.equals(otherCat.provinceId);
			eq &= this.municipalId != null && otherCat.municipalId != null && this.municipalId.equals(otherCat.municipalId);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		return "provinceOid=" + this.getProvinceId() + " municipalityOid=" + this.getMunicipalId();
	}
	@Override
	public String getKey() {
		// Province "p1" and municipality "m1" give "p1.m1"; a null id appears as "null".
		return this.getProvinceId() + "." + this.getMunicipalId();
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key de la catalogación geográfica NO es valida: ha de tener el formato provinceOid.municipalityOid");
			return;
		}
		// Exactly two parts are required. "p1.m1.x" and "p1" are only logged and leave both ids
		// unchanged. "p1." also fails, since split drops the trailing empty part and leaves one.
		String[] keySplitted = key.split("\\.");
		if (keySplitted.length != 2 ) {
			R01FLog.to("r01m.searchEngine")
			   .severe("La key de la catalogación geográfica " + key + " NO es valida: ha de tener el formato provinceOid.municipalityOid");
		} else {
			this.provinceId = keySplitted[0];
			this.municipalId = keySplitted[1];
		}
	}
	/**
	 * @return the municipalId
	 */
	public String getMunicipalId() {
		return this.municipalId;
	}
	/**
	 * @param theMunicipalId the municipalId to set
	 */
	public void setMunicipalId(final String theMunicipalId) {
		this.municipalId = theMunicipalId;
	}
	/**
	 * @return the provinceId
	 */
	public String getProvinceId() {
		return this.provinceId;
	}
	/**
	 * @param theProvinceId the provinceId to set
	 */
	public void setProvinceId(final String theProvinceId) {
		this.provinceId = theProvinceId;
	}
	
}
