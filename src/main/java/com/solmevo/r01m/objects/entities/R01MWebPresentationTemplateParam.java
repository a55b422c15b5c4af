package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Parametros de la plantilla de presentación
 */
public class R01MWebPresentationTemplateParam implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -5495073153404975997L;

	/**
	 * Identificador oid del parámetro de la plantilla de presentación
	 */
	private String oid = "";
	
	/**
	 * Valores del parámetro de la plantilla de presentación
	 */
	private Map values = null;

	/**
	 * @return the oid
	 */
	public String getOid() {
		// Starts as an empty string rather than null.
		return oid;
	}

	/**
	 * @param theOid 
	 */
	public void setOid(final String theOid) {
		oid = theOid;
	}

	/**
	 * @return the values
	 */
	public Map getValues() {
		// Raw map. Null until set.
		return values;
	}

	/**
	 * @param theValues
	 */
	public void setValues(final Map theValues) {
		values = theValues;
	}
	
	
}
