package com.solmevo.r01m.objects.publisher;

import java.io.Serializable;

/**
 * Objeto de datos que recoge la información relativa a un destino de publicación.
 */
public class R01MPublicationDestination implements Serializable{
										 						 
	private static final long serialVersionUID = -7979156175780908125L;

	/**
	 * Constructor por defecto.
	 */
	public R01MPublicationDestination() {
	}

	/**
	 * Constructor de la clase en el que se carga el OID.
	 * @param newOid OID del destino de publicación.
	 */
	public R01MPublicationDestination(final String newOid){
		this.oid = newOid;
	}

	
	/**
	 * The field is public, so callers can set it without going through setOid. It stays null until
	 * a constructor or the setter assigns it.
	 */
	public String oid = null;

	/**
	 * Obtiene el oid de destino de publicación de un elemento <destination>.
	 * @return
	 */
	public String getOid() {
		return this.oid;
	}

	/**
	 * Establece el oid de destino de publicación de un elemento <destination>.
	 * @param theOid
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}

}
