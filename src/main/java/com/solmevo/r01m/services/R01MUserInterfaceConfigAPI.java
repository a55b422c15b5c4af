package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.userinterface.R01MAppHelps;
import com.solmevo.r01m.config.objects.userinterface.R01MAppParameters;
import com.solmevo.r01m.config.objects.userinterface.R01MAppTips;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MUserInterfaceConfigLoaderBzd;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Clase utilizada para obtener la configuración que utilizarán las interfaces de usuario.
 */
public class R01MUserInterfaceConfigAPI
	     extends R01MBaseConfigAPI { 
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor base
	 */
	R01MUserInterfaceConfigAPI() {
		super("userInterfaceConfig");
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  CONFIG CONSUMER
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la información incluida en el fichero helps-contenidos.xml de la aplicación.
	 * @param appCode el código de la aplicación
	 * @return la información relativa a las ayudas del contenido referidas a un formulario.
	 * @throws R01MConfigLoadException en caso de error.
	 */
	@SuppressWarnings("unchecked")
	public R01MAppHelps getUserInterfaceHelps(final String appCode) throws R01MConfigLoadException {
		// Lectura de la cache de objetos (si procede)
		Map<String,R01MAppHelps> uiConfigCache = (this.getConfigs() != null) ? (Map<String,R01MAppHelps>)this.getConfigs()
																								.get("userInterfaceHelpsCache") 
																					 : null;
		// Helps, tips and parameters each have their own cache map, registered under
		// "userInterfaceHelpsCache", "userInterfaceTipsCache" and "userInterfaceParametersCache".
		// Inside each map, entries are keyed by a prefix plus appCode, for example "helps.APP1".
		R01MAppHelps appHelpsConfig = null;

		// A null cache map is treated as a cache reset. The loader is called and a new map is
		// registered afterwards.
		if (uiConfigCache != null) {
			// This message is logged whenever the map exists, even if this appCode turns out not
			// to be in it.
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuración de ayudas para la aplicación " + appCode + " está en la cache... NO SE CARGA");

			// Lee la configuración de la aplicación de la cache
			appHelpsConfig = uiConfigCache.get("helps." + appCode);

			// A missing entry, or one stored as null, falls through to a fresh load.
			if (appHelpsConfig != null) {
				return appHelpsConfig;
			}
		} else if (DEBUG) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de ayudas para la aplicación " + appCode + "... RECARGA");
		}

		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de ayudas para la aplicación " + appCode + ", se cargan ahora");

		// Only R01MConfigLoadException is caught here. Any other exception from the loader
		// propagates, as in getUserInterfaceTips and getUserInterfaceLoadParameter.
		try {
			// Lectura de configuraciones de ayudas.
			appHelpsConfig = ((R01MUserInterfaceConfigLoaderBzd)this.getBzd("userInterfaceConfig")).loadUIHelpsAppConfig(appCode);
		} catch (R01MConfigLoadException cfgExc) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de ayudas para la aplicación " + appCode);
			// On a load failure nothing is cached, so the next call tries the loader again.
			return null;
		}

		// Insertar en la cache
		if (uiConfigCache == null) uiConfigCache = new HashMap<>(); 

		// If the loader returns null, that null is stored. It is then treated as a miss and
		// reloaded on the next call.
		uiConfigCache.put("helps." + appCode, appHelpsConfig);
		// The map is registered again after every put. This also covers the case where the map was
		// just created.
		this.cacheObjectConfig("userInterfaceHelpsCache",uiConfigCache);

		return appHelpsConfig;
	}
	/**
	 * Obtiene la información incluida en el fichero tipsField-contenidos.xml de la aplicación.
	 * @param appCode el código de la aplicación.
	 * @return la información relativa a las ayudas del contenido referidas a un campo.
	 * @throws R01MConfigLoadException en caso de error.
	 */
	@SuppressWarnings("unchecked")
	public R01MAppTips getUserInterfaceTips(final String appCode) throws R01MConfigLoadException {
		// Lectura de la cache de objetos (si procede)
		Map<String,R01MAppTips> uiConfigCache = this.getConfigs() != null ? (Map<String,R01MAppTips>)this.getConfigs()
																								  .get("userInterfaceTipsCache") 
																				  : null;
		// Same scheme as for helps, with a separate map and the "tips." key prefix.
		if (uiConfigCache != null) {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuración de tips para la aplicación " + appCode + " está en la cache... NO SE CARGA");

			// Lee la configuración de la aplicación de la cache
			R01MAppTips appTipsConfig = uiConfigCache.get("tips." + appCode);

			// A null entry counts as a miss and triggers a reload.
			if (appTipsConfig != null) return appTipsConfig;
		
		} else if (DEBUG) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de tips para la aplicación " + appCode + "... RECARGA");
		}
		
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de tips para la aplicación " + appCode + ", se cargan ahora");

		R01MAppTips appTipsConfig=null;
		// A R01MConfigLoadException from the loader results in null with nothing cached; any
		// other failure is logged and rethrown.
		try {
			// Lectura de configuraciones de tips.
			appTipsConfig = ((R01MUserInterfaceConfigLoaderBzd)this.getBzd("userInterfaceConfig")).loadUITipsAppConfig(appCode);
		} catch (R01MConfigLoadException cfgExc) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de tips para la aplicación " + appCode);
			return null;
		} catch (Throwable th) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de tips por  " + th.getMessage());
			throw th;
		}

		// Insertar en la cache
		if (uiConfigCache == null) uiConfigCache = new HashMap<>(); 
		
		// The map may be newly created or the cached one. Either way it is stored again under
		// "userInterfaceTipsCache".
		uiConfigCache.put("tips." + appCode, appTipsConfig);
		this.cacheObjectConfig("userInterfaceTipsCache",uiConfigCache);

		return appTipsConfig;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  BASIC OPERATIONS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Borra toda la información de configuración de las interfaces de usuario en el servidor (xml) y en el cliente (caché)
	 * @throws R01MConfigLoadException
	 */
	@Override
	public void reset() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de intefaces de usuario.");
		this.resetClient();
		this.resetServer();
	}
	/**
	 * Borra toda la información sobre la configuración de las interfaces de usuario en el cliente (caché)
	 */
	@Override
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de intefaces de usuario.");
		// After this, the UI cache maps are looked up afresh on the next call, which takes the
		// reload branch.
		super.resetCacheObjectConfig();
	}
	/**
	 * Borra toda la información sobre la configuración de las interfaces de usuario en el servidor
	 * @throws R01MConfigLoadException
	 */
	@Override
	public void resetServer() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración completa de intefaces de usuario.");
		((R01MUserInterfaceConfigLoaderBzd)this.getBzd("userInterfaceConfig")).reset();
	}
	/**
	 * Obtiene la información relativa a la configuración de parametrización
	 * @param appCode el código de la aplicación
	 * @return los datos de parametrización de la aplicación
	 * @throws R01MConfigLoadException 
	 */
	@SuppressWarnings("unchecked")
	public R01MAppParameters getUserInterfaceLoadParameter(final String appCode) throws R01MConfigLoadException {
		// Lectura de la cache de objetos (si procede)
		Map<String,R01MAppParameters> uiConfigCache = (this.getConfigs() != null) ? (Map<String,R01MAppParameters>)this.getConfigs()
																								.get("userInterfaceParametersCache") 
																						   : null;
		// Same scheme as for helps, with the "parameters." key prefix and the
		// "userInterfaceParametersCache" map.
		if (uiConfigCache != null) {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuración de parametrización para la aplicación " + appCode + " está en la cache... NO SE CARGA");

			// Lee la configuración de la aplicación de la cache
			R01MAppParameters appParameterConfig = uiConfigCache.get("parameters." + appCode);

			if (appParameterConfig != null) return appParameterConfig;

		} else if (DEBUG) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de parametrización para la aplicación " + appCode + "... RECARGA");
		}

		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de parametrización para la aplicación " + appCode + ", se cargan ahora");

		R01MAppParameters appParameterConfig=null;
		// A R01MConfigLoadException from the loader results in null without caching, so a later
		// call retries; any other failure is logged and rethrown.
		try {
			// Lectura de configuraciones de parametrización.
			appParameterConfig = ((R01MUserInterfaceConfigLoaderBzd)this.getBzd("userInterfaceConfig")).loadUIParametersAppConfig(appCode);
		} catch (R01MConfigLoadException cfgExc) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de parametrización para la aplicación " + appCode);
			return null;
		} catch (Throwable th) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la configuración de parametrización por  " + th.getMessage());
			throw th;
		}

		// Insertar en la cache
		if (uiConfigCache == null) uiConfigCache = new HashMap<>(); 
		
		// A null result from the loader is stored here and is reloaded on the next call.
		uiConfigCache.put("parameters." + appCode, appParameterConfig);
		this.cacheObjectConfig("userInterfaceParametersCache",uiConfigCache);

		return appParameterConfig;

	}
}
