package com.solmevo.r01m.config.objects.typologymanagement;

import java.io.Serializable;
import java.util.Map;

/**
 * Objetos de negocio relacionados con el sistema de plantillas de montaje de documentos
 */
public class R01MTypologyManagementConfig
	 implements Serializable {

	private static final long serialVersionUID = -6987236066729897255L;
	
    /**
     * Raw map. The setter keeps the caller's reference, so later changes to it show through
     * getTypes.
     */
    private Map types ;
    
    /**
     * Coleccion de tipologias con su configracion
     * @return
     */
	public Map getTypes() {
		return types;
	}
	public void setTypes (final Map theTypes) {
		this.types = theTypes;
	}
	
}
