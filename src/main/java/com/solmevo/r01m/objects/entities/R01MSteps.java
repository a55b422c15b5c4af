package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Pasos relacionados con la entidad
 */
public class R01MSteps implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -6601104696172902786L;

	/**
	 * Oid del paso
	 */
	private String oid = null;
	
	/**
	 * Datos del paso
	 */
	private Map<String, R01MStep> step = null;

	/**
	 * @return the oid
	 */
	public String getOid() {
		// Null until set.
		return oid;
	}

	/**
	 * @param theOid
	 */
	public void setOid(String theOid) {
		oid = theOid;
	}

	/**
	 * @return the step
	 */
	public Map<String, R01MStep> getStep() {
		// Null until setStep is called. The map is returned uncopied.
		return step;
	}

	/**
	 * @param theStep
	 */
	public void setStep(Map<String, R01MStep> theStep) {
		step = theStep;
	}
	

}
