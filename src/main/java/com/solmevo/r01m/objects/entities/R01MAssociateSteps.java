package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Indica los pasos asiociados a la entidad
 */
public class R01MAssociateSteps implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 4210945672147968361L;

	/**
	 * Atributo que indica si se hereda o no la configuración del padre (el sistema)
	 */
	private boolean inheritsConfig = true;
	
	/**
	 * Pasos relacionados con la entidad
	 */
	private Map<String, R01MSteps> steps = null;

	/**
	 * @return the inheritsConfig
	 */
	public boolean isInheritsConfig() {
		return inheritsConfig;
	}

	/**
	 * @param theInheritsConfig 
	 */
	public void setInheritsConfig(boolean theInheritsConfig) {
		// Defaults to true, so the parent's steps apply unless this is cleared.
		inheritsConfig = theInheritsConfig;
	}

	/**
	 * @return the steps
	 */
	public Map<String, R01MSteps> getSteps() {
		// Returns the stored map itself, or null until setSteps is called.
		return steps;
	}
	
	/**
	 * @param oidStep	Oid del tipo de paso a obtener
	 * @return the steps
	 */
	public R01MSteps getSteps(final String oidStep) {
		// Null when no map has been set or when oidStep has no entry.
		return steps == null ? null : steps.get(oidStep);
	}

	/**
	 * @param theSteps
	 */
	public void setSteps(Map<String, R01MSteps> theSteps) {
		steps = theSteps;
	}

	

}
