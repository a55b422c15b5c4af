package com.solmevo.r01m.objects.publisher;

import java.io.Serializable;

/**
 * Objeto de datos que recoge la información relativa a un ítem asociado a un recurso en el modelo de datos de la aplicación de publicación.
 */
public class R01MPublicationResourceItem implements Serializable {

	private static final long serialVersionUID = -7051654557961740416L;

	/** 
	 * Constructor por defecto.
	 */
	public R01MPublicationResourceItem() {
	}

	/**
	 * Leaves description null. Nothing here checks type for null or empty.
	 */
	public R01MPublicationResourceItem(final String theType) {
		this.type = theType;
	}
	
	public R01MPublicationResourceItem(final String theType, final String theDescription) {
		this.type = theType;
		this.description = theDescription;
	}

	/**
	 * Both fields are public and start as null. Only the two-argument constructor or the setters
	 * fill both.
	 */
	public String type = null;
	public String description = null;
	

	/*ELEMENTO item.*/
	
	/** 
	 * Obtiene la descripción del ítem.
	 * @return
	 */
	public String getDescription() {
		return description;
	}

    /** 
    * Establece la descripción del ítem.
    * @param theDescription
    */
	public void setDescription(final String theDescription) {
		this.description = theDescription;
	}

	public String getType() {
		return type;
	}

	public void setType(final String theType) {
		this.type = theType;
	}

}
