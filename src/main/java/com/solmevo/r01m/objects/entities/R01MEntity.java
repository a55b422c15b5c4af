package com.solmevo.r01m.objects.entities;

/**
 * Modela una entidad
 */
public class R01MEntity extends R01MBaseEntitiesObject {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -3633586458464037372L;
	
	
}
