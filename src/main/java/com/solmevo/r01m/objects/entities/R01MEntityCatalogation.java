package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Informaci&oacute;n de las etiquetas asociadas a la catalogaci&oacute;n.
 */
public class R01MEntityCatalogation implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -2894944825445657386L;
	
	/**
	 * Atributo que indica si se hereda o no la configuraci&oacute;n del padre (el sistema)
	 */
	private boolean inheritsConfig = true;
	
	/**
	 * Etiquetas asociadas a la catalogación
	 */
	private List<R01MEntityLabel> entityLabels = null;

	/**
	 * @return the inheritsConfig
	 */
	public boolean isInheritsConfig() {
		// Defaults to true, meaning the parent's catalogation applies.
		return inheritsConfig;
	}

	/**
	 * @param theInheritsConfig 
	 */
	public void setInheritsConfig(boolean theInheritsConfig) {
		inheritsConfig = theInheritsConfig;
	}

	/**
	 * @return the entityLabels
	 */
	public List<R01MEntityLabel> getEntityLabels() {
		// Null until set. No empty list is substituted.
		return entityLabels;
	}

	/**
	 * @param theEntityLabels 
	 */
	public void setEntityLabels(final List<R01MEntityLabel> theEntityLabels) {
		entityLabels = theEntityLabels;
	}


}
