package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

import java.io.Serializable;

/**
 * Catalogación por estructura usada como criterio de búsqueda
 */
public class R01MSearchedStructureCatalog 
  	 extends R01MBaseSearchedObj
  implements Serializable {
	private static final long serialVersionUID = 3028783293382955750L;
/////////////////////////////////////////////////////////////////////////////////////////
///  Datos que se pueden rellenar
/////////////////////////////////////////////////////////////////////////////////////////
	/** El oid de la etiqueta de catalogación */
	public String labelOid;
	/** El id de la labelOid */
	private int labelNumericId = -1;
	/** El oid del elemento de la estructura de la Web en la que se ha colocado el elemento */
	public String structureOid;
	/** El rol con el que ha sido situado */
	public String role;
	/** Indica si se ha de usar el structureOid para buscar la catalogación */
	public boolean useStructureAndRole = false;
/////////////////////////////////////////////////////////////////////////////////////////
///  Constructores
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor vacio
	 */
	public R01MSearchedStructureCatalog() {
		// Starts the three strings empty rather than null, so a default instance gives a non-null
		// getKey and a debug line without "null".
		this.labelOid = "";
		this.structureOid = "";
		this.role = "";
	}
	/**
	 * Constructor básico
	 * @param newLabelOid
	 */
	public R01MSearchedStructureCatalog(final String newLabelOid) {
		// Unlike the empty constructor, this leaves structureOid and role null.
		this.labelOid = newLabelOid;
	}
	/**
	 * Constructor con etiqueta, estructura y rol
	 * @param newLabelOid
	 * @param newStructureOid
	 * @param newRole
	 */
	public R01MSearchedStructureCatalog(final String newLabelOid,final String newStructureOid,final String newRole) {
		this.labelOid = newLabelOid;
		this.structureOid = newStructureOid;
		this.role = newRole;
	}
	/**
	 * @return true si ambos tienen la misma etiqueta de catalogación
	 */
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		// Only labelOid is compared; structureOid, role, labelNumericId and useStructureAndRole
		// are ignored. A null labelOid on either side gives false, so an instance with a null
		// label is not equal even to itself.
		if (other instanceof R01MSearchedStructureCatalog) {
			R01MSearchedStructureCatalog otherCat = (R01MSearchedStructureCatalog)other;
			boolean eq = true;
			eq = eq && ( (this.labelOid != null && otherCat.labelOid != null) && this.labelOid.equals(otherCat.labelOid) );

			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {
		return "labelId=" + this.labelOid
			 + " structureId= " + this.structureOid
			 + " role=" + this.role;
	}
	@Override
	public String getKey() {
		return this.labelOid;
	}
	@Override
	public void fromKey(final String key)
	{
		// A null key is only logged and leaves the object unchanged. Any other string, empty
		// included, becomes labelOid as a whole, because the key is just the label oid.
		if (key == null) {
			R01FLog.to("r01m.searchEngine").severe("La key de la catalogacion NO es valida: ha de tener el formato labelOid");
			return;
		}
		this.labelOid = key;
	}
/////////////////////////////////////////////////////////////////////////////////////////
///  data binding
/////////////////////////////////////////////////////////////////////////////////////////
	public String getStructureOid() {
		return this.structureOid;
	}
	public void setStructureOid(final String theStructureOid) {
		this.structureOid = theStructureOid;
	}
	public String getLabelOid() {
		return this.labelOid;
	}
	public void setLabelOid(final String theLabelOid) {
		this.labelOid = theLabelOid;
	}
	public String getRole() {
		return this.role;
	}
	public void setRole(final String theRole) {
		this.role = theRole;
	}
	public int getLabelNumericId() {
		return this.labelNumericId;
	}
	public void setLabelNumericId(final int theLabelNumericId) {
		this.labelNumericId = theLabelNumericId;
	}
	public boolean isUseStructureAndRole() {
		return this.useStructureAndRole;
	}
	public void setUseStructureAndRole(final boolean theUseStructureAndRole) {
		this.useStructureAndRole = theUseStructureAndRole;
	}
}
