package com.solmevo.r01m.objects.searchengine.query;

import java.io.Serializable;

/**
 * Clase base de los objetos de almacenamiento buscados: servidor, repositorio de datos, área y work area
 */
public abstract class R01MBaseSearchedStorageObj 
	 extends R01MBaseSearchedObj
  implements Serializable {
	private static final long serialVersionUID = 2309385764617384571L;
	
	/**
	 * @return el oid propio del nivel de almacenamiento (no la clave completa)
	 */
	public abstract String getStorageObjOid();
}
