package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.portalmodel.R01MVisualAreasConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MPortalVisualAreasConfigLoaderBzd;

/**
 * Client API for visual areas configuration, through the "portalVisualAreasConfig" delegate.
 */
public class R01MPortalVisualAreasConfigAPI 
     extends R01MBaseConfigAPI {
		
	/**
	 * Static, so all instances share one loaded configuration. resetClient on any instance clears
	 * it for all of them.
	 */
	private static volatile R01MVisualAreasConfig _visualAreasConfig = null;
	
	
	public R01MPortalVisualAreasConfigAPI() {
    	super("portalVisualAreasConfig");
    }
		
    ////////////////////////////////////////////////////////////////////////////////////////////////////
	//	OBTENCION DE LA CONFIGURACION DE LAS AREAS VISUALES
	////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return	The visual areas configuration object containing all the PORTAL_AREAVISUAL configs
	 * @throws	R01MConfigLoadException 	If some error when loading the visual areas config
	 */
	public R01MVisualAreasConfig getVisualAreasConfig() 
    	throws R01MConfigLoadException {	
    	
		// Lazy load synchronized on the class, so concurrent first calls load only once.
		R01MVisualAreasConfig config = _visualAreasConfig;
		if ( config == null ) {
			synchronized (R01MPortalVisualAreasConfigAPI.class) {
				config = _visualAreasConfig;
				if ( config == null ) {
					try {
						config = ((R01MPortalVisualAreasConfigLoaderBzd)getBzd("portalVisualAreasConfig"))
												.loadVisualAreasConfig();
						_visualAreasConfig = config;
					} catch (R01MConfigLoadException ex) {
						// Only the message is kept. The original exception is not attached as the cause.
						throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion de Áreas Visuales");
					}
				}
			}
		} 
		return config;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	// 	RESETEO DE DATOS DE CONFIGURACION
	/////////////////////////////////////////////////////////////////////////////////////////
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#reset()
	 */
	/**
	 * Esto es meramente un método genérico .Llama a resetClient y a resetServer()
	 */
	public void reset() 
        throws R01MConfigLoadException {

		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de Áreas Visuales.");
		// The local copy is cleared before the server reset, so the next getVisualAreasConfig
		// reloads.
		resetClient();
		resetServer();
		
    }
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetClient()
	 */
	/**
	 * Método para gestionar el reset local del cliente
	 */
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de Áreas Visuales.");
		_visualAreasConfig = null;
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetServer()
	 */
	/**
	 * Método que realiza la invocación remota sobre el servidor.
	 */
	public void resetServer() 
        throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración completa de Áreas Visuales.");
		((R01MPortalVisualAreasConfigLoaderBzd)getBzd("portalVisualAreasConfig"))
							.reset();
	}
	


}
