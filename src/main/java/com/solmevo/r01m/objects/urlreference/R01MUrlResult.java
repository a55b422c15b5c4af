package com.solmevo.r01m.objects.urlreference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Clase que representa un resultado de la referencia de urls
 */
public class R01MUrlResult implements Serializable {

	private static final long serialVersionUID = -4082249810333127896L;

	/**
	 * Texto del enlace
	 */
	public String refText = null;

	/**
	 * URL de destino
	 */
	public String refUrl = null;

	/**
	 * HTML compuesto del enlace
	 */
	public String refUrlHTML = null;

	/**
	 * Detalle del resultado (oids de contenido y documento, queryXml, datos de boletin...).
	 * Never null: callers test containsKey on results that were never given a detail.
	 */
	public Map<String,String> resultDetail = new HashMap<String,String>();

	public String getRefText() {
		return refText;
	}
	public void setRefText(final String theRefText) {
		this.refText = theRefText;
	}
	public String getRefUrl() {
		return refUrl;
	}
	public void setRefUrl(final String theRefUrl) {
		this.refUrl = theRefUrl;
	}
	public void setRefUrlHTML(final String theRefUrlHTML) {
		this.refUrlHTML = theRefUrlHTML;
	}
	public Map<String,String> getResultDetail() {
		return resultDetail;
	}
	/**
	 * A null map is stored as an empty one.
	 */
	@SuppressWarnings("unchecked")
	public void setResultDetail(final Map theResultDetail) {
		this.resultDetail = theResultDetail != null ? theResultDetail : new HashMap<String,String>();
	}
}
