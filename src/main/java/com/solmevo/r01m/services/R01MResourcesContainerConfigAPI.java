/*
 * Keeps the resources-container configuration in the base class's cache and loads it through the
 * "resourcesContainerConfig" loader when no entry is found. getResourcesContainerConfig reads a
 * nested map under that key, loads and caches on a miss, and returns whatever the loader gave,
 * null included. Reload and reset first act on the loader side and then empty the local cache, so
 * the next get goes back to the loader.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MResourcesContainerConfigLoaderBzd;

import java.util.Map;
import java.util.logging.Level;

/**
 * API Cliente para acceder a la configuración de los contenedores de recursos
 */
public class R01MResourcesContainerConfigAPI
	 extends R01MBaseConfigAPI {

	// [DEBUG]
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
	R01MResourcesContainerConfigAPI() {
		// The name given to the base class is the same string used below as the loader name and as
		// the cache key.
		super("resourcesContainerConfig");
	}

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @esto devuelve la configuración de los contenedores de recursos
	 * @return la configuración de los contenedores de recursos
	 * @throws R01MConfigLoadException
	 */
	public R01MResourcesContainerManagementConfig getResourcesContainerConfig() throws R01MConfigLoadException{
		// The cache is read as a map of maps: the outer "resourcesContainerConfig" entry is itself
		// a map whose "resourcesContainerConfig" entry holds the config; a missing outer map is
		// treated as a reset cache.
		Map resourcesContainerCache = (this.getAllObjectConfig() != null)? (Map) this.getAllObjectConfig().get("resourcesContainerConfig")
																		 : null;		
		
		if(resourcesContainerCache != null) {
            if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuración de contenedores de recursos está en la cache... NO SE CARGA");
			R01MResourcesContainerManagementConfig resourcesContainerConfig = (R01MResourcesContainerManagementConfig)resourcesContainerCache.get("resourcesContainerConfig");
			// A present map with no config entry falls through to a fresh load, the same as a
			// reset cache.
			if(resourcesContainerConfig != null) {
				
		        // The cached instance itself is returned, not a copy, so a caller's changes are
		        // seen by later callers.
		        return resourcesContainerConfig;
		        
			}
		} else {
			
            if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de contenedores de recursos... RECARGA");
		}
		
       
        if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de contenedores de recursos, se cargan ahora");

		
        R01MResourcesContainerManagementConfig resourcesContainerConfig = ((R01MResourcesContainerConfigLoaderBzd)this.getBzd("resourcesContainerConfig"))
           		     														.loadResourcesContainerConfig();
		
        // A null load is neither cached nor raised as an error: null goes back to the caller and
        // the next call asks the loader again.
        if(resourcesContainerConfig != null) {

            this.cacheObjectConfig("resourcesContainerConfig",resourcesContainerConfig);
            
        }
        
        return resourcesContainerConfig;
	}
	

	
	/**
	 * @esto recarga la configuración de los contenedores de recursos en servidor
	 * @throws R01MConfigLoadException
	 */
	public void reloadResourcesContainerConfig() throws R01MConfigLoadException{
		
		if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Recarga de la configuración de contenedores de recursos.");
		
		((R01MResourcesContainerConfigLoaderBzd)this.getBzd("resourcesContainerConfig"))
			.reloadResourcesContainerConfig();
        // The local cache is emptied only after the loader reload returns; if that reload throws,
        // the cached config stays in place.
        this.resetCacheObjectConfig();

        this.resetClient();		
	}
/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * @esto realiza un reset (cliente + servidor)
     */
    @Override
    public final void reset() throws R01MConfigLoadException {
    	if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de contenedores de recursos.");
        // The client is cleared first and resetServer clears the local cache again afterwards;
        // both methods are final, so subclasses cannot change this sequence.
        this.resetClient();
        this.resetServer();
    }

    /**
     * Realiza un reset del API cliente
     */
	@Override
	public void resetClient() {
		if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (solo cliente) de configuración de contenedores de recursos.");
        super.resetCacheObjectConfig();
        this.resetCacheObjectConfig();
	}
	
    /**
     * Realiza un reset del API servidor
     */
	@Override
	public final void resetServer() throws R01MConfigLoadException {
		if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración de contenedores de recursos.");
		((R01MResourcesContainerConfigLoaderBzd)this.getBzd("resourcesContainerConfig"))
			.reset();
		this.resetCacheObjectConfig();
	}

}
