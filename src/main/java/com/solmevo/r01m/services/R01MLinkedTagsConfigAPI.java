package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.tags.links.R01MAppTagLinks;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MLinkedTagsConfigLoaderBzd;

import java.util.logging.Level;

/**
 * Client API to get the Tags' config
 */
public class R01MLinkedTagsConfigAPI 
  	 extends R01MBaseConfigAPI {
	
	private final static boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();
	
	/**
	 * Constructor
	 */
	R01MLinkedTagsConfigAPI() {
		super("linkedTags");
	}
	/**
	 * Gets the configuration of the vinculation web tags for the specified app
	 * @param codApp
	 * @return the {@link R01MAppTagLinks} for the app, or null if it couldn't be loaded
	 * @throws R01MConfigLoadException
	 */
	public R01MAppTagLinks getTagLinks(final String codApp) throws R01MConfigLoadException {
		// Each app has its own cache key, for example codApp "abc" is stored under
		// "appTagLinks.abc".
		R01MAppTagLinks config = null;
		
		// Load failures are caught here, logged and turned into a null return. Callers must handle
		// null even though the method declares the exception.
		try {
			// Si existe el tag de config para la app en el "cache" pillarlo de alli.En otro caso cargarlo.
			if ( this.getConfigs() != null && this.getConfigs().get("appTagLinks." + codApp) != null ) {
				// ***** logging
				if ( DEBUG ) {
					R01FLog.to("r01m.configAPI")
						   .info("CONFIG CLIENT API: La configuración de tag de vinculaciones para la aplicación " + codApp + " está en la cache... NO SE CARGA");
				}
				config = (R01MAppTagLinks) this.getConfigs().get("appTagLinks." + codApp);
				if ( config != null ) return config;
			} else {
				// ***** logging
				if ( DEBUG ) {
					R01FLog.to("r01m.configAPI")
						   .info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de tags de vinculaciones para la aplicación " + codApp + "... RECARGA");
				}
			}
			// ***** logging
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: No se había cargado la configuración de tags de vinculaciones para la aplicación " + codApp + ", se cargan ahora");
			}			
			
			config = this.<R01MLinkedTagsConfigLoaderBzd>getBzd("linkedTags")
						  .loadConfigTagLinks(codApp);
			
			// A null result is not cached, so the next call for the same app tries the loader
			// again.
			if ( config != null ) {
				cacheObjectConfig("appTagLinks." + codApp,config);
			}
		} catch (R01MConfigLoadException cfgLoadEx) {
			// ***** logging
			R01FLog.to("r01m.configAPI")
				   .severe("CONFIG CLIENT API: NO se ha podido cargar el tag de la vinculación "  + codApp);
			cfgLoadEx.printStackTrace(System.out);
		}
		return config;
	}
	@Override
	public void reset() throws R01MConfigLoadException { 
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa ");
		
		// The client is reset before the server, so a failing server reset leaves the client part
		// already done.
		this.resetClient();
		this.resetServer();
	}
	@Override
	public void resetClient() { 
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa.");
		super.resetCacheObjectConfig();
	}
	@Override
	public void resetServer() throws R01MConfigLoadException {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (servidor) de configuración completa.");
		this.<R01MLinkedTagsConfigLoaderBzd>getBzd("linkedTags")
			.reset();
	}
}
