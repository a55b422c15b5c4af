/*
 * Holds one link recorded for a visual area: its oid, the visual area's oid and name, the link
 * path, the creation date and two integer indicators, enlaceRoto and tipoEnlace. Besides getters
 * and setters it offers validateObject, which performs no checks, and debugInfo, which renders the
 * fields as indented text.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Date;

public class R01MVALink {

	private String oid;
	private String visualAreaOid;
	private String visualAreaName;
	private String pathEnlace;
	private Date fechaCreacion;
	/**
	 * enlaceRoto and tipoEnlace are plain ints, so a link on which they were never set reports 0
	 * for both.
	 */
	private int enlaceRoto;
	private int tipoEnlace;
	
	public int getEnlaceRoto() {
		return enlaceRoto;
	}
	
	public void setEnlaceRoto(int newEnlaceRoto) {
		this.enlaceRoto = newEnlaceRoto;
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	
	public String getPathEnlace() {
		return pathEnlace;
	}
	
	public void setPathEnlace(String newPathEnlace) {
		this.pathEnlace = newPathEnlace;
	}
	
	public int getTipoEnlace() {
		return tipoEnlace;
	}
	
	public void setTipoEnlace(int newTipoEnlace) {
		this.tipoEnlace = newTipoEnlace;
	}
	
	
	public String getVisualAreaOid() {
		return visualAreaOid;
	}
	
	public void setVisualAreaOid(String newVisualAreaOid) {
		this.visualAreaOid = newVisualAreaOid;
	}

	public void validateObject() throws R01MPortalModelObjectsValidatorException {}
	
	/**
	 * Unlike R01MTemplateVAInclude.debugInfo, which returns its StringBuffer, this returns a
	 * String; oid and visualAreaName are not written, and a null creation date prints as null
	 * through string concatenation.
	 */
	public String debugInfo(final String shift) {
		StringBuffer sb = new StringBuffer(117);
		sb.append("\r\n");
		sb.append(shift); sb.append("======== Metatag ========\r\n");
		sb.append(shift); sb.append("\tOid_areaVisual:" + (getVisualAreaOid() == null ? "null" : getVisualAreaOid()) + "\r\n");
		sb.append(shift); sb.append("\tPath Enlace:" + (getPathEnlace() == null ? "null" : getPathEnlace()) + "\r\n");
		sb.append(shift); sb.append("\tFecha creacion:" + (getFechaCreacion()) + "\r\n");
		sb.append(shift); sb.append("\tEnlace roto:" + getEnlaceRoto() + "\r\n");
		sb.append(shift); sb.append("\ttipo enlace:" + getTipoEnlace() + "\r\n");
		return sb.toString();
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}
	
	public void setFechaCreacion(Date newFechaCreacion) {
		this.fechaCreacion = newFechaCreacion;
	}
	
    /**
     * @return String
     */
    public String getVisualAreaName() {
        return visualAreaName;
    }
    
    /**
     * @param newVisualAreaName
     */
    public void setVisualAreaName(String newVisualAreaName) {
        visualAreaName = newVisualAreaName;
    }
}
