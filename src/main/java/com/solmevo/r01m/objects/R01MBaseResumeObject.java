package com.solmevo.r01m.objects;

import java.io.Serializable;

/**
 * Objeto base para los resumen de informacion de objetos de Contenido R01Mod
 * 
 *
 */
public abstract class R01MBaseResumeObject implements Serializable {
	/**
	 * Summary objects are serializable but do not extend R01MBaseObject, so they carry no
	 * validateObject.
	 */
	private static final long serialVersionUID = -5494408406615642500L;
	
}
