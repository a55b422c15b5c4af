/*
 * Serves an R01MWorkAreaExtendedInfo object from the per-object config cache inherited from
 * R01MBaseConfigAPI. When the cache has nothing, it loads the object through the
 * R01MWorkAreaExtendedInfoLoaderBzd registered under the same key. getWorkAreaExtendedInfo stores
 * any non-null result, so later calls skip the loader until a reset. The reload and reset methods
 * drive the loader and clear the client cache, so the next get call loads again.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.storage.R01MWorkAreaExtendedInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MWorkAreaExtendedInfoLoaderBzd;

import java.util.Map;
import java.util.logging.Level;

public class R01MWorkAreaExtendedInfoAPI
	 extends R01MBaseConfigAPI {
    /**
     * One string serves as three keys: the cache key passed to the superclass, the key for finding
     * the loader with getBzd, and the key the loaded object is stored under.
     */
    private static final String WA_EXTENDED_INFO_CONFIG_CACHE_KEY = "waExtendedInfo";


    /**
     * Evaluated once at class load: the tracing logs are written unless the level configured for
     * the "r01m.configAPI" logger is OFF. The info logs in the reload and reset methods are
     * written regardless of this flag.
     */
    private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI")
                                                .intValue() != Level.OFF.intValue();

    /**
     * Package-private, so only classes in this package can create the API.
     */
    R01MWorkAreaExtendedInfoAPI() {
        super(WA_EXTENDED_INFO_CONFIG_CACHE_KEY);
    }

    public R01MWorkAreaExtendedInfo getWorkAreaExtendedInfo()
            throws R01MConfigLoadException {
        // The cache entry under the key is cast to a Map, and the object is then read from that
        // map under the same key. A null whole-config map counts as an empty cache.
        Map _waExtendedInfoCache = getAllObjectConfig() != null ? (Map)getAllObjectConfig().get(WA_EXTENDED_INFO_CONFIG_CACHE_KEY)
                                                                : null;
         if (_waExtendedInfoCache != null) {
             if (DEBUG) {
                 R01FLog.to("r01m.configAPI")
                        .info("CONFIG CLIENT API: La información extendida para las WAs está en la cache... NO SE CARGA");
             }

             R01MWorkAreaExtendedInfo _waExtendedInfo = (R01MWorkAreaExtendedInfo)_waExtendedInfoCache.get(WA_EXTENDED_INFO_CONFIG_CACHE_KEY);
             // A cached map that lacks the object falls through to a fresh load instead of
             // returning null.
             if (_waExtendedInfo != null)
                 return _waExtendedInfo;
         }
         else {
             if (DEBUG) {
                 R01FLog.to("r01m.configAPI")
                        .info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la información extendida para las WAs... RECARGA");
             }
         }

         if (DEBUG) {
             R01FLog.to("r01m.configAPI")
                    .info("CONFIG CLIENT API: No se había cargado la información extendida para las WAs, se cargan ahora");
         }

         // The loader is whatever the superclass returns for this key; any other type there fails
         // here with a ClassCastException.
         R01MWorkAreaExtendedInfo _waExtendedInfo = ((R01MWorkAreaExtendedInfoLoaderBzd)getBzd(WA_EXTENDED_INFO_CONFIG_CACHE_KEY)).loadWorkAreaExtendedInfo();

         // A null load is returned but not cached, so each following call tries the loader again.
         if (_waExtendedInfo != null)
             this.cacheObjectConfig(WA_EXTENDED_INFO_CONFIG_CACHE_KEY,
                                    _waExtendedInfo);

         return _waExtendedInfo;
    }

    public void reloadWorkAreaExtendedInfo()
            throws R01MConfigLoadException {
        R01FLog.to("r01m.configAPI")
        		.info("CONFIG CLIENT API: Recarga de la configuración de la información extendida para las WAs.");

        ((R01MWorkAreaExtendedInfoLoaderBzd)getBzd(WA_EXTENDED_INFO_CONFIG_CACHE_KEY)).reloadWorkAreaExtendedInfo();

        // Clearing the client cache after the loader reload makes the next get call fetch the
        // reloaded object.
        this.resetCacheObjectConfig();

        this.resetClient();
    }

    @Override
	public final void reset()
    		throws R01MConfigLoadException {
        R01FLog.to("r01m.configAPI")
        		.info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de la información extendida para las WAs.");

        // Client first, then server; if the server reset throws, the client cache has already been
        // cleared.
        this.resetClient();

        this.resetServer();
    }
    @Override
    public void resetClient() {
        R01FLog.to("r01m.configAPI")
        		.info("CONFIG CLIENT API: Reset (solo cliente) de configuración de la información extendida para las WAs.");

        // The first call runs the superclass implementation directly; the second dispatches to any
        // override in a subclass.
        super.resetCacheObjectConfig();
        this.resetCacheObjectConfig();
    }
    @Override
    public final void resetServer()
    		throws R01MConfigLoadException {
        R01FLog.to("r01m.configAPI")
        		.info("CONFIG CLIENT API: Reset (servidor) de configuración de la información extendida para las WAs.");

        ((R01MWorkAreaExtendedInfoLoaderBzd)getBzd(WA_EXTENDED_INFO_CONFIG_CACHE_KEY)).reset();

        // Cleared after the loader reset, so no object cached before that reset is served
        // afterwards.
        this.resetCacheObjectConfig();
    }
}
