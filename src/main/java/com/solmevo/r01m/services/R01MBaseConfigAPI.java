package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BaseAPI;
import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Hashtable;
import java.util.Map;

/**
 * <code>BaseApi</code> contains only some basic functions to serve BusinessDelegates to all the application
 * Applications must extend this class and implement their own functionalities
 * a R01M base API
 */
abstract class R01MBaseConfigAPI
  extends BaseAPI
  implements R01MConfigAPIInterface {

  /** periodo (en milisegundos) entre comprobaciones del timestamp de carga en servidor */
	protected static final long TIMESTAMP_CHECKED_PERIOD = Long.parseLong(XMLProperties.getProperty(R01MConstants.API_APPCODE,"checkTSperiod",
                                                                                                  "600000"));
  /** fecha de la última comprobación del timestamp de carga en servidor */
  private static long _lastCheckTS = 0;
  /** fecha de última recuperación de caches en servidor */
  private static long _loadTS = DateUtils.getDateFromMillis(0).getTime();
  /** caches de objetos cargados en el cliente */
  private static Map<String,Map<Object,Object>> _configs;
  /** el OID con el que se identifica al objeto en el businessDelegate */
  private String _oid;
  /**
   * Constructor de clase
   */
  R01MBaseConfigAPI() {
  	// All instances share the static _configs, which holds one inner map per _oid. With this
  	// constructor _oid stays null, and Hashtable lookups by a null key throw NullPointerException.
  	super();
  }
  /**
   * Constructor de clase
   * @param newOid el OID con el que se identifica al objeto en el businessDelegate
   */
  R01MBaseConfigAPI(final String newOid) {
    this();
    this._oid = newOid;
  }
  /**
   * Devuelve el bzd existente en r01m
   * @param bzdOid el OID con el que se identifica al objeto en el businessDelegate
   * @return el bzd con el OID pasado
   * @throws R01MConfigLoadException si el businessDelegateObjectsProvider no se ha configurado
   */
  @SuppressWarnings("unchecked")
  <T> T getBzd(final String bzdOid) throws R01MConfigLoadException {
    try {
      return (T) super.getBzd(R01MConstants.API_APPCODE,bzdOid);
    } catch (BzdConfigException bzdCfgEx) {
      throw new R01MConfigLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de configuracion."
                                        ,bzdCfgEx);
    }
  }
  /**
    * Devuelve el bzd existente en r01m
    * @param bzdOid el OID con el que se identifica al objeto en el businessDelegate
    * @return el bzd con el OID pasado
    * @throws R01MConfigLoadException si el businessDelegateObjectsProvider no se ha configurado
    */
   Object getNewBzd(final String bzdOid) throws R01MConfigLoadException {
     try {
       // Same lookup as getBzd(String).
       return super.getBzd(R01MConstants.API_APPCODE,bzdOid);
     } catch (BzdConfigException bzdCfgEx) {
       throw new R01MConfigLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de configuracion."
                                         ,bzdCfgEx);
     }
   }
  /**
   * @return el objeto de que coincide con el OID que se le pasa
   *         que ha sido cargado desde el servidor
   */
  @SuppressWarnings("unchecked")
  <T> T getObjectConfig(final Object objectOid) {
    // Comprueba si ha cambiado la configuración en servidor
    this._checkCache();

    // Null means not cached. _checkCache may have just dropped the whole cache.
    Map<String,Map<Object,Object>> allConfigs = R01MBaseConfigAPI._configs;
    if (allConfigs == null) {
      return null;
    }
    Map<Object,Object> configs = allConfigs.get(this._oid);
    if (configs == null) {
      return null;
    }
    return (T) configs.get(objectOid);
  }
  /**
   * @return un mapa que tiene como clave el nombre de la configuración
   *		     y como valor el mapa de las configuraciones
   */
  Map<String,? extends Map<?,?>> getAllObjectConfig() {
  	// Comprueba si ha cambiado la configuración en servidor
    this._checkCache();

    // Returns the live shared map, or null, not a copy.
    return R01MBaseConfigAPI._configs;
  }
  /**
   * @return los objetos de configuración cargados desde el servidor
   *         Devuelve la instancia de la cache !!!
   */
  Map<Object,Object> getConfigs() {
  	// Comprueba si ha cambiado la configuración en servidor
    this._checkCache();

    Map<String,Map<Object,Object>> allConfigs = R01MBaseConfigAPI._configs;
    if (allConfigs == null) {
      return null;
    }
    // The returned inner map is the cache itself. Changes to it affect every instance with the
    // same _oid.
    return allConfigs.get(this._oid);
  }
  /**
   * Guarda el objeto de configuración en la cache
   * @param objId el oid del objeto de configuración
   * @param objCfg el objeto de configuración
   */
  synchronized void cacheObjectConfig(final Object objId,final Object objCfg) {
    // Hashtable synchronizes each single get and put. The shared map is created and filled under
    // the class lock.
    synchronized (R01MBaseConfigAPI.class) {
      Map<String,Map<Object,Object>> allConfigs = R01MBaseConfigAPI._configs;
      if (allConfigs == null) {
        allConfigs = new Hashtable<String,Map<Object,Object>>();
        R01MBaseConfigAPI._configs = allConfigs;
      }
      Map<Object,Object> configs = allConfigs.get(this._oid);
      if (configs == null) {
        configs = new Hashtable<Object,Object>();
        allConfigs.put(this._oid,configs);
      }
      configs.put(objId,objCfg);
    }
  }
  /**
   * Borra las entradas en cache para el API
   */
  void resetCacheObjectConfig() {
    Map<String,Map<Object,Object>> allConfigs = R01MBaseConfigAPI._configs;
    if (allConfigs != null) {
      // Drops only this API's entries; other oids keep theirs.
      allConfigs.remove(this._oid);
    }
  }
  /**
   * Chequea la cache de configuración
   */
  private void _checkCache() {
    // (la comprobación se realiza cada TIMESTAMP_CHECKED_PERIOD milisegundos para evitar llamadas continuas al servidor)
    if (((R01MBaseConfigAPI._lastCheckTS == 0)
    	    || (R01MBaseConfigAPI._lastCheckTS + R01MBaseConfigAPI.TIMESTAMP_CHECKED_PERIOD < System.currentTimeMillis()))) {
      // Runs on the first call, while _lastCheckTS is 0, and then at most once per
      // TIMESTAMP_CHECKED_PERIOD. With the default 600000 ms, a check at time t means the next
      // remote call happens only after t + 600000.
      long loadTS = R01MClientFactory.getConfigLoadersTimingAPI()
                                     .getLoadTimeStamp();

      // Stamped after the remote call, so if getLoadTimeStamp throws, the next call tries again.
      R01MBaseConfigAPI._lastCheckTS = System.currentTimeMillis();

      // Only a positive timestamp newer than the last one seen clears the cache. It clears every
      // oid's entries, not just this one's.
      if ((loadTS > 0) && (loadTS > R01MBaseConfigAPI._loadTS)) {
        R01FLog.to("r01m.loadConfigOnStartup")
               .info("\r\n\r\n");
        R01FLog.to("r01m.loadConfigOnStartup")
               .info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
        R01FLog.to("r01m.loadConfigOnStartup")
               .info("Se han actualizado los objetos de configuración en el servidor y la cache del cliente ya NO es valida\r\n");
        R01FLog.to("r01m.loadConfigOnStartup")
               .info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");

        R01MBaseConfigAPI._configs = null;
        R01MBaseConfigAPI._loadTS = loadTS;
      }
    }
  }
}
