package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalTemplate;
import com.solmevo.r01m.services.bzd.R01MPortalConfigLoaderBzd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client API for portal configuration, reached through the "portalConfig" business delegate.
 * Loaded portals are cached by oid through the base class.
 */
public class R01MPortalConfigAPI 
     extends R01MBaseConfigAPI {
	
	/**
	 * Read once when the class loads, so a later change to the log level does not switch the info
	 * traces on or off.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();

	/**
	 * Constructor para la clase
	 */
    R01MPortalConfigAPI() {
    	super("portalConfig");
    }		
	/////////////////////////////////////////////////////////////////////////////////////////
	//	OBTENCIÓN DE CONFIGURACIÓN DE TODOS LOS PORTALES
	/////////////////////////////////////////////////////////////////////////////////////////   
	/**
	 * Obtiene de la caché el mapa con las configuraciones de todos los portales,
	 * y si no existen se cargan los portales definidos en la configuración inicial.
	 * @return Map<String, R01MPortal>  Mapa con todas las configuraciones
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public synchronized Map<String,R01MPortal> getAllPortalConfig() 
            throws R01MConfigLoadException {
		// ¿La información de todos los portales está en la caché?
    	Map<String,R01MPortal> portalsConfig = (Map<String,R01MPortal>)(Map)getConfigs();
    	// A non-null map from the cache means the portals were already loaded. It is returned as
    	// is, without checking for new or removed portals.
    	if (portalsConfig != null) {
			if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuración de todos los portales está en la caché... NO SE CARGA");
			return portalsConfig;
		}
		
		if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuración de todos los portales... RECARGA");
		// Se carga la informacion de todos los portales y se cachean 

		List<String> allPortalOids = loadPortalOids();
		// With a null or empty oid list, the map stays null and null is returned. Nothing is
		// cached here, so the next call tries the load again.
		if (allPortalOids != null && !allPortalOids.isEmpty() )
		{
			if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Cargando la configuracion de TODOS los portales.");
			// Sized for the number of oids so the map does not grow while it is filled.
			portalsConfig = new HashMap<String,R01MPortal>(allPortalOids.size());
	    	for(String portalOid : allPortalOids) {
	    		// A portal that fails with R01MConfigLoadException is left out of the map and the
	    		// loop goes on. Any other exception stops the whole load.
	    		try {
					R01MPortal portal = ((R01MPortalConfigLoaderBzd)getBzd("portalConfig"))
									.loadPortal(portalOid);
					// The key is the oid from the list, not portal.getOid().
					portalsConfig.put(portalOid,portal);
					
			    	// Guardar en caché la carga del portal para evitar futuras recargas e 
			    	// indicar a la aplicación cliente que su almacén de datos está "caliente"
					cacheObjectConfig(portalOid,portal); 
					
				} catch (R01MConfigLoadException cfgExc) {
					// No se relanza la excepcion para continuar con la carga del resto de portales
					cfgExc.printStackTrace(System.out);
					R01FLog.to("r01m.configAPI").severe("CONFIG CLIENT API: Error en la carga del portal " + portalOid 
										  + ".Error:" +  cfgExc.getMessage());
					if(DEBUG) R01FLog.to("r01m.configAPI").info("Error en la carga del portal " + portalOid+ " se continua con el siguiente ....");
				}
	    	}
		} else {
			if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Cargando la configuracion de TODOS los portales.");
		}
    	// This is null when the delegate gave no oids. Otherwise it holds only the portals that
    	// loaded.
    	return portalsConfig;
	}	
	
	/**
	 * Obtiene de la caché o recarga los portales desde el repositorio.
	 * @param reload Recarga o no los datos.
	 * @return Map<String, R01MPortal>  Mapa con todas las configuraciones
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public Map<String,R01MPortal> getAllPortalConfig(final boolean reload) 
    	throws R01MConfigLoadException {
		// With reload, the delegate is called directly and its result is not cached. This path is
		// not synchronized either.
		if(reload)
			return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadAllPortalConfig();
		else
			return getAllPortalConfig();
	}
	/**
	 * Obtener los portales que  tiene acceso el usuario.
	 * @param xlnetWorkareasOids Lista de workAreas.
	 * @return Map  Mapa con todas las configuraciones
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public Map<String,R01MPortal> getAllPortalConfig(final List xlnetWorkareasOids) throws R01MConfigLoadException{
		
		// This may be null, not an empty map. See _filterUserAccess.
		return  _filterUserAccess(getAllPortalConfig(),xlnetWorkareasOids); 
	}
	/**
	 * Obtiene los alias del portal
	 * @param portalOid Oid del portal.
	 * @return List	Lista con los alias del portal.
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public List loadPortalAlias(String portalOid)
        throws R01MConfigLoadException {
		return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortalAlias(portalOid);
	}
	/**
	 * Obtenemos la categoria del portal
	 * @param portalOid Oid del portal.
	 * @param categoryOid Oid de la categoría.
	 * @return R01MPortalCategory	Objeto de la categoría.
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public R01MPortalCategory loadPortalCategory(String portalOid, String categoryOid) 
    	throws R01MConfigLoadException {
		return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortalCategory(portalOid,categoryOid);
	}
	/**
	 * Obtenemos la categoría como cliente.
	 * @param portalOid Oid del portal.
	 * @param ordered	boolean
	 * @param lang 	Lenguaje utilizado.
	 * @return List		Lista de categorías
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public List loadPortalCategories(String portalOid, boolean ordered, String lang) 
    	throws R01MConfigLoadException {
		return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortalCategories(portalOid,ordered, lang);
	}

	/**
	 * Goes straight to the delegate every call, with no client caching.
	 */
	public List loadPortalTemplates(String portalOid, boolean ordered, String lang) 
	    	throws R01MConfigLoadException {
			return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortalTemplates(portalOid, ordered, lang);
		}
	/**
	 * Obtiene el objeto plantilla del portal.
	 * @param portalOid  	Oid del portal.
	 * @param templateOid 	Oid del template.
	 * @return R01MPortalTemplate Plantilla del portal.
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public R01MPortalTemplate loadPortalTemplate(String portalOid, String templateOid) 
    	throws R01MConfigLoadException {
		return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortalTemplate(portalOid, templateOid);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	OBTENCIÓN DE CONFIGURACIÓN DE UN PORTAL CONCRETO
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Carga la informacion de un portal concreto y si ya estuviera la cache la devolveria directamente.
	 * @param portalOid Oid del portal.
	 * @return R01MPortal Objeto con la information del portal.
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public R01MPortal loadPortal(String portalOid) 
	    	throws R01MConfigLoadException {
		// ¿El portal está en la caché?
    	R01MPortal portalConfig = (R01MPortal)getObjectConfig(portalOid);	
    	// A cold cache triggers the bulk load first, so one lookup warms every portal. The cache
    	// is then read again.
    	if (getConfigs() == null) {
    		getAllPortalConfig();	// Forzar la carga de la info de todos los portales
    		portalConfig = (R01MPortal)getObjectConfig(portalOid);
    	} 
		// ¿El portal está en la caché?
    	if (portalConfig == null) {
			if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion del portal " + portalOid + "... se carga ahora");
			portalConfig = ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortal(portalOid);
			if(portalConfig != null)
				cacheObjectConfig(portalOid, portalConfig);
			else {
				throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del portal " +  portalOid);
			}
		} else {
			if(DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion del portal " + portalOid + " esta en la cache... NO SE CARGA");
		}	
		return portalConfig;
	}

	/**
	 * Carga la informacion de un portal concreto y si ya estuviera la cache la devolveria directamente.
	 * @param portalOid Oid del portal.
	 * @param reload	boolean
	 * @return R01MPortal Objeto con la information del portal.
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	public R01MPortal loadPortal(final String portalOid, final boolean reload) throws R01MConfigLoadException{
		// With reload, the cache is neither read nor updated. The delegate result is returned as
		// is, even if it is null.
		if(reload)
			return ((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortal(portalOid);
		else
			return loadPortal(portalOid);
	}
	/**
	 * Carga el oid del portal.
	 * @return List
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información
	 */
	@SuppressWarnings("unchecked")
	public List<String> loadPortalOids() 
    	throws R01MConfigLoadException {
		// The delegate gives the oid list. getAllPortalConfig treats null and empty the same.
		return	((R01MPortalConfigLoaderBzd)getBzd("portalConfig")).loadPortals();
	}
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	//	RESETEO DE DATOS DE CONFIGURACIÓN
	///////////////////////////////////////////////////////////////////////////////////////////////////	
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#reset()
	 */
	/**
	 * Método genérico para resetear toda la información relativa a todos los portales 
	 * tanto en el cliente como en el servidor
	 * @throws R01MConfigLoadException 	Si se produce algún erro en las cargas de la información al invocar a los métodos 
	 * reset remoto (reset del servidor) y reset local (reset del cliente)
	 */
	public void reset() 
        throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de todos los portales.");
		// Clears the client cache first. resetServer does nothing here, so only the local cache is
		// affected.
		resetClient();
		resetServer();
    }
	 
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetClient()
	 */
	/**
	 * Método para resetear TODOS los datos de configuración en memoria de los portales
	 */
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente) de configuración completa de todos los portales.");
		super.resetCacheObjectConfig();
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetServer()
	 */
	/**
	 * Método para resetear TODOS los datos de configuración de los portales en el servidor.
	 * En este caso no hay ningún acceso remoto al servidor y el método no hace nada.
	 */
	public void resetServer() 
        throws R01MConfigLoadException {
		// No tiene sentido ya que no se accede al servidor
	}
	
	/**
	 * Keeps the portals whose store location work area oid is in the given list, keyed by
	 * portal.getOid(). It returns null, never an empty map, when there are no portals, when the
	 * list is null or empty, or when nothing matches.
	 */
	private Map<String,R01MPortal> _filterUserAccess(final Map<String, R01MPortal> portals, final List<String> oidsWorkareasXlnets) {
		Map<String,R01MPortal> securityPortals = null;
		
		if(DEBUG) R01FLog.to("r01m.configAPI").info("Filtro de portales");
		
		if(portals != null && !portals.isEmpty() ) {
			// A null or empty work area list gives null with no warning logged.
			if (oidsWorkareasXlnets != null && !oidsWorkareasXlnets.isEmpty()) {
			StringBuffer sbErr = new StringBuffer(""); 
				for (Iterator i = portals.entrySet().iterator(); i.hasNext(); ) {
					Map.Entry<String, R01MPortal> me = (Map.Entry<String, R01MPortal>)i.next();
					R01MPortal portal = me.getValue();
					// Verificando si el usuario tiene acceso al contenido del portal
					if (oidsWorkareasXlnets.contains(portal.getStoreLocation().getWorkAreaOid()) ) {	
						if(DEBUG) R01FLog.to("r01m.configAPI").info("Agregando el portal " + portal.getOid());
						if (securityPortals == null)
							securityPortals = new HashMap<String,R01MPortal>();
						securityPortals.put(portal.getOid(), portal);
					} else {
						sbErr.append("\tEl portal con la WA ");
						sbErr.append(portal.getStoreLocation().getWorkAreaOid());
						sbErr.append(" no está entre los permitidos.\r\n");
					}
				}
	    		
	    		// Warns whenever at least one portal was filtered out. For example, with 3 portals
	    		// and 2 allowed, size 2 != 3, so the warning lists the one rejected work area.
	    		if ((securityPortals == null) || (securityPortals.size() != portals.size()) )
	    			R01FLog.to("r01m.configAPI").warning("El usuario tiene acceso a un portal pero no se ha encontrado su configuración:\r\n" + sbErr.toString());
	    		
	    	}
		} else {
			// Only reached when the cached or freshly loaded map is null or empty.
			R01FLog.to("r01m.configAPI").warning("CONFIG CLIENT API (filterUserAccess):" + " No existen portales configurados, revisar la configuración.....");
		
		}
		
		return securityPortals;
	}
}
