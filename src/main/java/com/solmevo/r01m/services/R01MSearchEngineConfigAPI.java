/*
 * Returns the search-engine configuration from the base class's cache under "searchEngineConfig",
 * loading and caching it through the loader of the same name on a miss. Resets come in two
 * independent halves: resetClient empties the local cache and resetServer asks the loader to
 * reset, with reset doing both in that order.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MSearchEngineConfigLoaderBzd;

import java.util.logging.Level;

public class R01MSearchEngineConfigAPI
	 extends R01MBaseConfigAPI {

	// [DEBUG]
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
	R01MSearchEngineConfigAPI() {
		super("searchEngineConfig");
	}

/////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
    public R01MSearchEngineConfig getSearchEngineConfig() throws R01MConfigLoadException {
        // busca el objeto de configuración en cache
    	R01MSearchEngineConfig cfg = (R01MSearchEngineConfig)this.getObjectConfig("searchEngineConfig");
        // On a miss the loader is asked once; a null result raises R01MConfigLoadException, so
        // this method never returns null.
        if (cfg == null) {
            // se carga el objeto de configuración
            if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion del motor de búsqueda... se carga ahora");
            // Bzd de configuración del motor de búsqueda
            R01MSearchEngineConfigLoaderBzd bzd = (R01MSearchEngineConfigLoaderBzd)this.getBzd("searchEngineConfig");
            // se carga el objeto de configuración
            cfg = bzd.loadSearchEngineConfig();
            if(cfg != null) {
            	// Se cachea
            	this.cacheObjectConfig("searchEngineConfig",cfg);
            	// Se devuelve
            	return cfg;
            }
            else throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del motor de búsqueda");
        }
        if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion del motor de búsqueda esta en la cache... NO SE CARGA");
        // The cached instance is returned as is, not copied, so every caller shares the same
        // object.
        return cfg;
    }

    /**
     * @esto realiza un reset (cliente + servidor)
     */
    @Override
    public void reset() throws R01MConfigLoadException {
    	// Reset messages are logged whatever the DEBUG flag says, unlike the lookup messages
    	// above.
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de un motor de búsqueda.");
        this.resetClient();
        this.resetServer();
    }

    /**
     * Clears only the local cache; the next getSearchEngineConfig then asks the loader again.
     */
    @Override
    public void resetClient() {
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente) de configuración completa de un motor de búsqueda.");
        super.resetCacheObjectConfig();
    }

    /**
     * Only the loader side is reset; an object already in the local cache keeps being returned by
     * getSearchEngineConfig until resetClient runs.
     */
    @Override
    public void resetServer() throws R01MConfigLoadException {
    	R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de un motor de búsqueda.");
        // Bzd de configuración del motor de búsqueda
        R01MSearchEngineConfigLoaderBzd bzd = (R01MSearchEngineConfigLoaderBzd)this.getBzd("searchEngineConfig");
        // se resetea el objeto de configuración
        bzd.reset();
	}

	
}
