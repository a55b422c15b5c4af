package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Plantilla de presentaci&oacute;n
 */
public class R01MWebPresentationTemplate implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -404193122310613826L;

	/**
	 * Identificador oid de la plantilla de presentación
	 */
	private String oid = "";
	
	/**
	 * Parámetros de la plantilla de presentación
	 */
	private Map webPresentationTemplateParams = null;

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
	 * @return the webPresentationTemplateParams
	 */
	public Map getWebPresentationTemplateParams() {
		// Raw map. Null until set.
		return webPresentationTemplateParams;
	}

	/**
	 * @param theWebPresentationTemplateParams
	 */
	public void setWebPresentationTemplateParams(final Map theWebPresentationTemplateParams) {
		// Stored by reference, unchecked.
		webPresentationTemplateParams = theWebPresentationTemplateParams;
	}
	
}
