package com.solmevo.r01m.objects.entities;

import java.io.Serializable;

/**
 * Etiquetas asociadas a la catalogación.
 */
public class R01MEntityLabel implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -5669630452192244322L;

	/**
	 * Identificador oid de la etiqueta
	 */
	private String labelOid = "";
	
	/**
	 * Identificador oid de la estructura asociada a la etiqueta
	 */
	private String structureOid = "";
	
	/**
	 * Role de la etiqueta, con información adicional referente a la etiqueta
	 */
	private String role = "";

	/**
	 * @return the labelOid
	 */
	public String getLabelOid() {
		// Label fields start as empty strings rather than null, but the setters accept null.
		return labelOid;
	}

	/**
	 * @param theLabelOid 
	 */
	public void setLabelOid(final String theLabelOid) {
		// Stored unchecked. Null or empty both pass.
		labelOid = theLabelOid;
	}

	/**
	 * @return the structureOid
	 */
	public String getStructureOid() {
		return structureOid;
	}

	/**
	 * @param theStructureOid 
	 */
	public void setStructureOid(final String theStructureOid) {
		structureOid = theStructureOid;
	}

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @param theRole 
	 */
	public void setRole(final String theRole) {
		role = theRole;
	}

	
}
