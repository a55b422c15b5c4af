/*
 * Resolves a content location into its storage configuration, level by level, through a shared
 * storage config API obtained when the class loads. getStorageConfigObjects fills server, data
 * repository, area and work area in that order, stopping at the first missing oid or config.
 * checkLocation accepts a location only when all four levels are found.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01m.config.objects.storage.R01MBaseStorageObject;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MStorageConfigAPI;

public class R01MStorageUtils {
	
	// Storage config API
	private static R01MStorageConfigAPI storageAPI = R01MClientFactory.getStorageConfigAPI();

/**
 * Comprueba que existe configuración para servidor, repositorio, área y área de trabajo de la localización.
 * 
 * @param loc
 * @return boolean
 */
	public static boolean checkLocation(final R01MContentLocation loc) {
		if (loc == null) return false;
		
		final R01MBaseStorageObject[] storageObjs = R01MStorageUtils.getStorageConfigObjects(loc);
		// A null slot means that level or an earlier one was not found, e.g. an unknown area
		// leaves slots 2 and 3 null.
		if (storageObjs[0] == null || 
			storageObjs[1] == null || 
			storageObjs[2] == null || 
			storageObjs[3] == null) return false;
		return true;
	}
	
	// Posiciones: 0 servidor, 1 repositorio de datos, 2 área, 3 área de trabajo
	public static R01MBaseStorageObject[] getStorageConfigObjects(final R01MContentLocation loc) {
		final R01MBaseStorageObject[] outStorageObjs = new R01MBaseStorageObject[4];
		try {
			if (loc != null) {
				// Each lookup needs the previous level's config, so later slots stay null once one
				// level is missing.
				if (loc.getServerOid() == null) return outStorageObjs;
				outStorageObjs[0] = storageAPI.getServerConfig(loc.getServerOid());
				
				if (loc.getDataRepositoryOid() == null || outStorageObjs[0] == null) return outStorageObjs;
				outStorageObjs[1] = storageAPI.getDataRepositoryConfig(loc.getServerOid(),loc.getDataRepositoryOid());
				
				if (loc.getAreaOid() == null || outStorageObjs[1] == null) return outStorageObjs;
				outStorageObjs[2] = storageAPI.getAreaConfig(loc.getServerOid(),loc.getDataRepositoryOid(),
																									  loc.getAreaOid());
	
				if (loc.getWorkAreaOid() == null || outStorageObjs[2] == null) return outStorageObjs;
				outStorageObjs[3] = storageAPI.getWorkAreaConfig(loc.getServerOid(),loc.getDataRepositoryOid(),
																											  loc.getAreaOid(),loc.getWorkAreaOid());
			}
		} catch (R01MConfigLoadException cfgLoadEx) {
			// A config load failure is printed to standard output and the slots filled so far are
			// returned, so checkLocation then reports false.
			cfgLoadEx.printStackTrace(System.out);
		}
		return outStorageObjs;
	}

}
