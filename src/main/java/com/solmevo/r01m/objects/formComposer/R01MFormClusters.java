/*
 * A typology cluster as shown on a form: the inherited oid and name, plus a raw map of families.
 * It is one of three subclasses of the base typology form.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;
import java.util.Map;

public class R01MFormClusters
	extends R01MBaseTypologyForm
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 4547656330278549753L;
	
	
	/**
	 * Null until setFamilies runs; this class reads no keys or values from it.
	 */
	@SuppressWarnings("rawtypes")
	public Map families;
	

	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	@SuppressWarnings("rawtypes")
	public Map getFamilies() {
		return this.families;
	}
	@SuppressWarnings("rawtypes")
	public void setFamilies(Map theFamilies) {
		this.families = theFamilies;
	}

}
