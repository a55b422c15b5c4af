package com.solmevo.r01m.objects.contentmodel;

import java.io.Serializable;

/**
 * Objeto destino en el que se van a depositar los recursos.
 *
 */
public class R01MDestination implements Serializable {

	private static final long serialVersionUID = 7073715499822852726L;

	/** Identificador contenedor destino. */
	private String oid = null;

	/**
	 * Null until setOid is called; the value is not checked here.
	 */
	public String getOid() {
		return oid;
	}

	public void setOid(String theOid) {
		this.oid = theOid;
	}

}
