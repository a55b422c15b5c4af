package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;

/**
 * Esta clase almacena la localización de los objetos devueltos por la búsqueda: los oids y las direcciones http
 * del servidor, del repositorio de contenidos (datastore), del área y del área de trabajo del objeto
 */
public class R01MSearchResultItemLocation
  implements Serializable {
	
	/**
	 * Changing this value makes instances serialized with the current one fail to deserialize,
	 * even if no field changes.
	 */
	private static final long serialVersionUID = 6924252257347143224L;
	/**
	 * Código OID del servidor donde se guardó el objeto datastore
	 */
	public String serverOid;
	/**
	 * Código OID del objeto datastore que guarda el objeto buscado
	 */
	public String dataStoreOid;
	/**
	 * Código OID del área donde se almacenó el objeto
	 */
	public String areaOid;
	/**
	 * Código OID del área de trabajo del objeto
	 */
	public String workAreaOid;
	/**
	 * Dirección http del servidor
	 */
	public String serverPath = null;
	/**
	 * Dirección http del repositorio de contenidos
	 */
	public String dataStorePath = null;
	/**
	 * Dirección http del área relacionada con este objeto 
	 */
	public String areaPath = null;
	/**
	 * Dirección http del área de trabajo que contiene el objeto 
	 */
	public String workAreaPath = null;
		
	/**
	 * Leaves the four oids and the four http paths null. The fields are public, so callers may
	 * fill them directly or through the setters.
	 */
	public R01MSearchResultItemLocation() {
		super();
	}

	/**
	 * Argument order is the four oids (server, datastore, area, work area), then the four http
	 * paths in the same order. All eight are Strings, so swapping two of them still compiles and
	 * goes unnoticed.
	 */
	public R01MSearchResultItemLocation(String newServerOid, 
										String newDataStoreOid, 
										String newAreaOid, 
										String newWorkAreaOid, 
										String newServerPath, 
										String newDataStorePath, 
										String newAreaPath, 
										String newWorkAreaPath) {
		super();
		serverOid = newServerOid;
		dataStoreOid = newDataStoreOid;
		areaOid = newAreaOid;
		workAreaOid = newWorkAreaOid;
		serverPath = newServerPath;
		dataStorePath = newDataStorePath;
		areaPath = newAreaPath;
		workAreaPath = newWorkAreaPath;
	}

	// ////////////////////////////////////////////////////////////
	// GETTERS Y SETTERS
	// ////////////////////////////////////////////////////////////
	public String getServerOid() {
		return serverOid;
	}

	public void setServerOid(final String theServerOid) {
		this.serverOid = theServerOid;
	}

	public String getDataStoreOid() {
		return dataStoreOid;
	}

	public void setDataStoreOid(final String theDataStoreOid) {
		this.dataStoreOid = theDataStoreOid;
	}

	public String getAreaOid() {
		return areaOid;
	}

	public void setAreaOid(final String theAreaOid) {
		this.areaOid = theAreaOid;
	}

	public String getWorkAreaOid() {
		return workAreaOid;
	}

	public void setWorkAreaOid(final String theWorkAreaOid) {
		this.workAreaOid = theWorkAreaOid;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(final String theServerPath) {
		this.serverPath = theServerPath;
	}

	public String getDataStorePath() {
		return dataStorePath;
	}

	public void setDataStorePath(final String theDataStorePath) {
		this.dataStorePath = theDataStorePath;
	}

	public String getAreaPath() {
		return areaPath;
	}

	public void setAreaPath(final String theAreaPath) {
		this.areaPath = theAreaPath;
	}

	public String getWorkAreaPath() {
		return workAreaPath;
	}

	public void setWorkAreaPath(final String theWorkAreaPath) {
		this.workAreaPath = theWorkAreaPath;
	}
}
