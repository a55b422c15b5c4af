/*
 * Identifies where content is stored, as a server, data repository, area and work-area oid, and
 * validates that address. validateObject first requires each oid to be present and at most 50
 * characters. It then asks the storage configuration for the matching work area. A configuration
 * load failure from that lookup is turned into a validation failure saying the storage does not
 * exist.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.services.R01MClientFactory;

public class R01MContentLocation extends R01MBaseLocationObject {


	private static final long serialVersionUID = 8909195521914015996L;

//--------------------------------------------------------------------------------------------------
//Constructors
//--------------------------------------------------------------------------------------------------
	public R01MContentLocation() {
		super();
	}
	public R01MContentLocation(final String newServerOid,final String newDataRepositoryOid,
							   final String newAreaOid,final String newWorkAreaOid) {
		// The four oids go to the base class in server, repository, area, work-area order, the
		// same order validateObject uses for the configuration lookup.
		super(newServerOid,newDataRepositoryOid,newAreaOid,newWorkAreaOid);
	}

//--------------------------------------------------------------------------------------------------
//Overriden methods
//--------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// Presence is checked before length, so the length checks below can call length() without
		// a null check.
		if (StringUtils.isEmptyString(serverOid) || StringUtils.isEmptyString(dataRepositoryOid) || StringUtils.isEmptyString(areaOid) || StringUtils.isEmptyString(workAreaOid))
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation] Los atributos (serverOid,dataRepositoryOid,areaOid,workAreaOid) son obligatorios.");

		if (serverOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation][Attribute serverOid] 0 < tamaño <= 50.");

		if (dataRepositoryOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation][Attribute dataRepositoryOid] 0 < tamaño <= 50.");

		if (areaOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation][Attribute areaOid] 0 < tamaño <= 50.");

		if (workAreaOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation][Attribute workAreaOid] 0 < tamaño <= 50.");

		// Comprueba que el storage existe en la configuracion
		try{
			// The returned work-area config is discarded and only the exception matters, so this
			// line acts as an existence test that runs after the cheaper local checks have passed.
			R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(serverOid,dataRepositoryOid,areaOid,workAreaOid);
		}
		catch (R01MConfigLoadException e) {
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentLocation] El storage especificado no existe, revisar los xml de configuración del Storage.");
		}
	}
}
