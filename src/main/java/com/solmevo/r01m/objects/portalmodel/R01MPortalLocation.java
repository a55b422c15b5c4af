/*
 * Holds four identifiers that locate a work area (server, data repository, area and work area) and
 * checks them in validateObject. The checks run in a fixed order. First, all four values must be
 * non-null. Next, each value must be non-blank and at most 50 characters long. Last, the storage
 * configuration API is asked to load the matching work area config, and a load failure is turned
 * into a validator exception.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.services.R01MClientFactory;

//------------------------------------------------------------------------------
public class R01MPortalLocation
     extends R01MBaseLocationObject {
	
	/** */
	private static final long serialVersionUID = -835815107735461267L;
	/**
	 * Constructor
	 */
	public R01MPortalLocation() {
		super();
	}
	/**
	 * Constructor
	 */
	public R01MPortalLocation(final String newServerOid, 
							  final String newDataRepositoryOid, 
							  final String newAreaOid, 
							  final String newWorkAreaOid) {
		// The constructor stores the values as given, including nulls. Nothing is checked until
		// validateObject is called.
		this.serverOid = newServerOid;
		this.dataRepositoryOid = newDataRepositoryOid;
		this.areaOid = newAreaOid;
		this.workAreaOid = newWorkAreaOid;
	}
	
	/* Validations */
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		//	Verificacion de campos null.
		if (this.serverOid == null 
		|| this.dataRepositoryOid == null 
		|| this.areaOid == null 
		|| this.workAreaOid == null) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation] Los atributos (serverOid,dataRepositoryOid,areaOid,workAreaOid) son obligatorios.");
		//	Verificacion de la longitud de los campos.
		if (this.serverOid.trim().equals("") || this.serverOid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation][Attribute serverOid] 0 < tamaño <= 50.");
		// The blank test trims the value, but the length limit counts the untrimmed value. So " a"
		// passes, a value of 50 spaces fails, and any 51-character value fails.
		if (this.dataRepositoryOid.trim().equals("") || this.dataRepositoryOid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation][Attribute dataRepositoryOid] 0 < tamaño <= 50.");
		if (this.areaOid.trim().equals("") || this.areaOid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation][Attribute areaOid] 0 < tamaño <= 50.");
		if (this.workAreaOid.trim().equals("") || this.workAreaOid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation][Attribute workAreaOid] 0 < tamaño <= 50.");
		
		//Comprobamos la existencia en el propio gestor
		try{
			// The returned config is discarded; only whether the call throws matters. The call
			// comes after the format checks, so the lookup never receives a null or blank
			// identifier.
			R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(this.serverOid, this.dataRepositoryOid, this.areaOid, this.workAreaOid);
		}catch(R01MConfigLoadException e){
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalLocation] El storage especificado no existe, revisar los xml de configuración del Storage.");
		}
	}
}
