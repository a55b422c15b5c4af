package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * POJO que engloba todos los datos de la configuracion de cataloguing de un grupo de estructuras
 */
public class R01MStructureGroupCataloguingConfig
  implements Serializable {

	private static final long serialVersionUID = 8239765791997040485L;
	
	/**
	 * Both fields start null and the setters accept null, so readers of this config must allow for
	 * either being unset.
	 */
	private String groupOid = null;
	private String description = null;

	/**
	 * @return the groupOid
	 */
	public String getGroupOid() {
		return groupOid;
	}

	/**
	 * @param theGroupOid the groupOid to set
	 */
	public void setGroupOid(final String theGroupOid) {
		this.groupOid = theGroupOid;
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

}
