package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * POJO que engloba todos los datos de la configuración de cataloguing de una estructura
 */
public class R01MStructureCataloguingConfig
  implements Serializable {

	private static final long serialVersionUID = -1937356427078429688L;
	
	/**
	 * Only structureOid and description start null. A config built without setters reads role "1",
	 * unique and selectParentLabels true, and ignorable false.
	 */
	private String structureOid = null;
	private String role = "1";
	private String description = null;
	private boolean unique	= true;
	private boolean ignorable = false;
	private boolean selectParentLabels = true;
	
	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @param theRole the role to set
	 */
	public void setRole(final String theRole) {
		this.role = theRole;
	}

	/**
	 * @return the structureOid
	 */
	public String getStructureOid() {
		return structureOid;
	}

	/**
	 * @param theStructureOid the structureOid to set
	 */
	public void setStructureOid(final String theStructureOid) {
		this.structureOid = theStructureOid;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param theDescription the description to set
	 */
	public void setDescription(final String theDescription) {
		this.description = theDescription;
	}

	/**
	 * @return the unique
	 */
	public boolean isUnique() {
		return unique;
	}

	/**
	 * @param isUnique the unique to set
	 */
	public void setUnique(final boolean isUnique) {
		this.unique = isUnique;
	}

	/**
	 * @return the ignorable
	 */
	public boolean isIgnorable() {
		return ignorable;
	}

	/**
	 * @param ignorable the ignorable to set
	 */
	public void setIgnorable(boolean ignorable) {
		// Unlike the other setters, this parameter shadows the field, so the this. prefix is
		// required.
		this.ignorable = ignorable;
	}

	/**
	 * @return the selectParentLabels
	 */
	public boolean isSelectParentLabels() {
		return selectParentLabels;
	}

	/**
	 * @param isSelectParentLabels the selectParentLabels to set
	 */
	public void setSelectParentLabels(final boolean isSelectParentLabels) {
		this.selectParentLabels = isSelectParentLabels;
	}
}
