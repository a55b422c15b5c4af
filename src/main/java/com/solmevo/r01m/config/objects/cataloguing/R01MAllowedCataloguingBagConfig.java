package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * Tipos de objetos (bolsas) admitidos asociados a una estructura
 */
@SuppressWarnings({"serial"})
public class R01MAllowedCataloguingBagConfig
	  implements Serializable {
	// Fixed serialVersionUID. Changing it makes instances serialized earlier fail to deserialize.
	private static final long serialVersionUID = -5396657049944694245L;
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////

	// Código bolsa
	private String bagOid = null;
	// Descripción asociada al tipo de bolsa
	private String description = null;

/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////   
	/**
	 * @return the bagOid
	 */
	public String getBagOid() {
		return bagOid;
	}
	/**
	 * @param theBagOid the bagOid to set
	 */
	public void setBagOid(String theBagOid) {
		// bagOid is also the key this bean is stored under in R01MCataloguingConfig.allowedBags.
		// Changing it here does not re-key that map.
		this.bagOid = theBagOid;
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
	public void setDescription(String theDescription) {
		this.description = theDescription;
	}
}
