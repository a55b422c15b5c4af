package com.solmevo.r01m.objects;

import java.io.Serializable;

/**
 * Objeto base para todos los objetos del RM dominio contentmodel
 */
public abstract class R01MBaseObject
                            implements Serializable, R01MValidateInterface {

	private static final long serialVersionUID = -5224438426614642512L; 
	
	/**
	 * CRLF separator, the same "\r\n" written literally in the debug methods.
	 */
	public static final String SALTO_LINEA = "\r\n";
	public static final String NULL_VALUE = "null";
}
