/*
 * Plain holder for a link to a visual area: the area's oid and name, the link path, its creation
 * date and two int codes for broken state and link type. It does not extend the portal model base
 * class, its validateObject performs no checks, and its debugInfo returns a String instead of a
 * StringBuffer.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Date;

public class R01MVisualAreaLink {
	
	private String oid;
	private String visualAreaOid;
	private String visualAreaName;
	private String pathEnlace;
	private Date fechaCreacion;
	/**
	 * Kept as a raw int code, like tipoEnlace; no range is checked anywhere here.
	 */
	private int    enlaceRoto;
	private int    tipoEnlace;
	
	public int getEnlaceRoto() {
		return this.enlaceRoto;
	}
	
	public void setEnlaceRoto(int newEnlaceRoto) {
		this.enlaceRoto = newEnlaceRoto;
	}
	
	public String getOid() {
		return this.oid;
	}
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	
	public String getPathEnlace() {
		return this.pathEnlace;
	}
	public void setPathEnlace(String newPathEnlace) {
		this.pathEnlace = newPathEnlace;
	}
        	
	public int getTipoEnlace() {
		return this.tipoEnlace;
	}
	
	public void setTipoEnlace(int newTipoEnlace) {
		this.tipoEnlace = newTipoEnlace;
	}
	
	
	public String getVisualAreaOid() {
		return this.visualAreaOid;
	}
	public void setVisualAreaOid(String newVisualAreaOid) {
		this.visualAreaOid = newVisualAreaOid;
	}	
	
	public void validateObject() throws R01MPortalModelObjectsValidatorException {

	}

	/**
	 * Prints area oid, path, creation date, broken code and type, leaving out the link's own oid
	 * and the area name. The date goes through string concatenation, so an unset one prints "null"
	 * and a set one uses Date.toString.
	 */
	public String debugInfo(String prefix) {
		StringBuffer sb = new StringBuffer(117);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== Metatag ========\r\n");
		sb.append(prefix);
		sb.append("\tOid_areaVisual:"+ ((this.getVisualAreaOid()==null?"null":this.getVisualAreaOid())) +"\r\n");
		sb.append(prefix);
		sb.append("\tPath Enlace:"+ ((this.getPathEnlace()==null?"null":this.getPathEnlace())) +"\r\n");
		sb.append(prefix);
		sb.append("\tFecha creacion:" + getFechaCreacion() + "\r\n" );
		sb.append(prefix);
		sb.append("\tEnlace roto:"+ this.getEnlaceRoto() +"\r\n");
		sb.append(prefix);
		sb.append("\ttipo enlace:"+ this.getTipoEnlace() +"\r\n");
		return sb.toString();
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getVisualAreaName() {
		return visualAreaName;
	}
	public void setVisualAreaName(String newName) {
		this.visualAreaName = newName;
	}

}
