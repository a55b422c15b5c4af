/*
 * A typology family as shown on a form: the inherited oid and name, plus a raw map of types. It
 * sits between clusters, which carry families, and types, which add nothing.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;
import java.util.Map;

public class R01MFormFamilies
	extends R01MBaseTypologyForm
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = -3206249053714321193L;

	
	/**
	 * Null until setTypes runs; the map is stored as given.
	 */
	@SuppressWarnings("rawtypes")
	public Map types;

	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	@SuppressWarnings("rawtypes")
	public Map getTypes() {
		return this.types;
	}
	@SuppressWarnings("rawtypes")
	public void setTypes(Map theTypes) {
		this.types = theTypes;
	}

}
