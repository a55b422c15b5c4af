package com.solmevo.r01m.services;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.storage.R01MWorkAreaExtendedInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MStorageConfigLoaderBzd;
import com.solmevo.r01m.services.bzd.R01MWorkAreaExtendedInfoLoaderBzd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Servicio de cliente de Configuraci&oacute;n de R01M. Es el API de cliente que consumen las aplicaciones para obtener los datos 
 * de configuraci&oacute;n de todos los servidores
 * 
 */
public class R01MStorageConfigAPI
     extends R01MBaseConfigAPI{
/////////////////////////////////////////////////////////////////////////////////////////
//  run-time properties
/////////////////////////////////////////////////////////////////////////////////////////
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue() ? true : false;

/////////////////////////////////////////////////////////////////////////////////////////
//  Constructor
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor de acceso de paquete
	 */
	R01MStorageConfigAPI() {
		// The key "storageConfig" names both the cache entry read in getAllServerConfig and the
		// loader looked up through getBzd, so all three must stay equal.
		super("storageConfig");
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	Servicios 
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la configuraci&oacute;n de todos los servidores que se han definido, cargandolos si no est&aacute;n en la cach&eacute;
	 * @return mapa con todos los servidores configurados, indexados por identificador 
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	@SuppressWarnings("unchecked")
	public Map<String,R01MServer> getAllServerConfig() throws R01MConfigLoadException {
		// A null here means the cache has been reset or never filled, and it sends the method down
		// the reload branch. The map is read under the same "storageConfig" key that was passed to
		// the constructor.
		Map<String,R01MServer> allServerConfig = getAllObjectConfig() != null 
															? (Map<String,R01MServer>)getAllObjectConfig().get("storageConfig")
															: null;
		
		if( allServerConfig != null ) {
			// This is a cache hit, so nothing is loaded and the cached map is returned as it is.
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion de todos los servidores está en la cache... NO SE CARGA");
		} else {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado," +
													  	 "se vuelve a cargar la configuracion de todos los servidores... RECARGA");
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion de todos los servidores, se cargan ahora");
		
			// Each loaded server is cached under its own getOid(), not under its key in the
			// returned map. getServerConfig(oid) finds it only if those two agree.
			allServerConfig = ((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).loadAllServerConfig();
			
			if( allServerConfig != null ) {
				for( Map.Entry<String,R01MServer> me : allServerConfig.entrySet() ) {
					R01MServer server = me.getValue();
					cacheObjectConfig(server.getOid(),server);
				}
			}
		}
		return allServerConfig;
	}
	/**
	 * Obtiene la configuraci&oacute;n de lazy de un servidor, cargandolo si no est&aacute; en la cach&eacute;. 
	 * La configuraci&oacute;n lazy sustituye los repositorios del servidor por su nombre en el idioma indicado 
	 * (cadena vac&iacute;a si no lo tienen en ese idioma).
	 * 
	 * @param serverOid identificador del servidor
	 * @param lang idioma en el que se quiere obtener su nombre en el servidor  
	 * @return el objeto de configuraci&oacute;n
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MServer getServerConfigLazy(final String serverOid, final String lang) throws R01MConfigLoadException {
		// An empty oid returns null without touching the cache or the loader.
		if( StringUtils.isEmptyString(serverOid) ) return null;
		
		R01MServer currServer = null;
		try{
			currServer = getServerConfig(serverOid);
		}catch(R01MConfigLoadException cfgExc){
			throw new R01MConfigLoadException("El servidor de identificador " + serverOid + " no ha podido cargarse." +
											  "Error:" + cfgExc.getMessage(),
											  cfgExc);
		}
		
		R01MServer serverClone = null;
		if(currServer != null ){
			try{
				// The lazy view replaces the repository map with a map of names. That replacement
				// is done on a clone, so the server object held in the cache keeps its full
				// repository map. Setting the map on currServer directly would corrupt the cache
				// for every later caller.
				serverClone = (R01MServer)CloneUtils.cloneByReflection(currServer);
			}catch(Exception ex){
				throw new R01MConfigLoadException("Error al crear un clone del objeto servidor, de identificador " + serverOid + ".Error:" + ex.getMessage(),
											  ex);
			}
			// A server whose repository map is null or empty is returned as a plain clone, with
			// its original typed map left in place.
			if (serverClone != null && serverClone.getDataRepositories() != null && !serverClone.getDataRepositories().isEmpty()){
				Map dataRepositoriesLazy = new HashMap();
				for(Iterator<R01MDataRepository> dataRepositories = serverClone.getDataRepositories().values().iterator();dataRepositories.hasNext();){
					R01MDataRepository currDataRepository = dataRepositories.next();
					// An empty lang, or a repository with no name in that language, gives ""
					// rather than null. For example, with lang "es" and a repository named only in
					// "eu", the entry is oid -> "". The isEmptyString test comes first, so
					// getName() is never called when lang is empty.
					dataRepositoriesLazy.put(currDataRepository.getOid(),!StringUtils.isEmptyString(lang) && currDataRepository.getName().containsKey(lang)? currDataRepository.getName(lang) : "");
				}
				serverClone.setDataRepositories(dataRepositoriesLazy);
			}
		}
		
		return serverClone;
	}

	/**
	 * Obtiene la configuraci&oacute;n de un servidor, cargandolo si no est&aacute; en la cach&eacute;
	 * @param serverOid identificador del servidor
	 * @return el objeto de configuraci&oacute;n
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MServer getServerConfig(final String serverOid) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) ) return null;
		
		// If the whole cache is gone (getConfigs() is null), every server is loaded in one go and
		// the lookup is retried. Only a server still missing after that is loaded on its own.
		R01MServer serverConfig = (R01MServer)getObjectConfig(serverOid);
		if( getConfigs() == null ) { 
			getAllServerConfig();
			serverConfig = (R01MServer)getObjectConfig(serverOid);
		}
		if( serverConfig == null ) {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion del servidor " + serverOid + "... se carga ahora");
			
			serverConfig = ((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).loadServerConfig(serverOid);
			if( serverConfig != null ) {
				cacheObjectConfig(serverOid,serverConfig);
				return serverConfig;
			} 
			// A failed single load throws instead of returning null. So for a non-empty oid this
			// method either returns a server or throws, and the callers that dereference the
			// result right away depend on that.
			throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del servidor " + serverOid);
		} 
		
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion del server " + serverOid + " esta en la cache... NO SE CARGA");
		return serverConfig;
	}
	/**
	 * Obtiene la configuraci&oacute;n de un repositorio de un servidor, cargandolo si no est&aacute; en la cach&eacute;
	 * @param serverOid identificador del servidor
	 * @param dataRepositoryOid identificador del repositorio 
	 * @return el objeto de configuraci&oacute;n del repositorio
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MDataRepository getDataRepositoryConfig(final String serverOid,
												   			 final String dataRepositoryOid) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) ||  StringUtils.isEmptyString(dataRepositoryOid)) return null;
		
		R01MServer serverConfig = getServerConfig(serverOid);
		// A repository missing from the server throws rather than returning null.
		R01MDataRepository dataRepositoryConfig = (R01MDataRepository)serverConfig.getDataRepositories().get(dataRepositoryOid);
		if( dataRepositoryConfig != null ) 
			return dataRepositoryConfig; 
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del repositorio " + dataRepositoryOid + " en el servidor " + serverOid);
	}
	/**
	 * Obtiene la configuraci&oacute;n lazy de un repositorio de un servidor, cargandolo si no est&aacute; en la cach&eacute;. 
	 * La configuraci&oacute;n lazy sustituye las areas del repositorio por su nombre en el idioma indicado 
	 * (cadena vac&iacute;a si no lo tienen en ese idioma).
	 * 
	 * @param serverOid identificador del servidor
	 * @param dataRepositoryOid identificador del repositorio 
	 * @param lang idioma en el que se quiere obtener su nombre en el servidor  
	 * @return el objeto de configuraci&oacute;n lazy del repositorio
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MDataRepository getDataRepositoryConfigLazy(final String serverOid,final String dataRepositoryOid,final String lang) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) ||  StringUtils.isEmptyString(dataRepositoryOid)) return null;

		R01MDataRepository currDataRepository = null;
		try{
			currDataRepository = getDataRepositoryConfig(serverOid,dataRepositoryOid);
		}catch(R01MConfigLoadException cfgExc){
			throw new R01MConfigLoadException("El repositorio de identificador " + dataRepositoryOid + " no ha podido cargarse." +
											  						"Error:" + cfgExc.getMessage(),
											  						cfgExc);
		}

		R01MDataRepository dataRepositoryClone = null;
		if(currDataRepository != null ){
			try{
				dataRepositoryClone = (R01MDataRepository)CloneUtils.cloneByReflection(currDataRepository);
			}catch(Exception ex){
				throw new R01MConfigLoadException("Error al crear un clone del objeto repositorio, de identificador " + dataRepositoryOid + ".Error:" + ex.getMessage(),
											  ex);
			}
			// The same clone-then-replace pattern is used for areas, for the same reason: the
			// cached repository must keep its typed area map.
			if (dataRepositoryClone != null && dataRepositoryClone.getAreas() != null && !dataRepositoryClone.getAreas().isEmpty()){
				Map areasLazy = new HashMap();
				for(Iterator<R01MArea> areas = dataRepositoryClone.getAreas().values().iterator();areas.hasNext();){
					R01MArea currArea = areas.next();
					areasLazy.put(currArea.getOid(),!StringUtils.isEmptyString(lang) && currArea.getName().containsKey(lang)? currArea.getName(lang) : "");
				}
				dataRepositoryClone.setAreas(areasLazy);
			}
		}

		return dataRepositoryClone;
	}	
	/**
	 * Obtiene la configuraci&oacute;n de un &aacute;rea de un repositorio de un servidor, cargando cuando corresponda
	 * @param serverOid identificador del servidor
	 * @param dataRepositoryOid identificador del repositorio 
	 * @param areaOid identificador del &aacute;rea
	 * @return el objeto de configuraci&oacute;n del &aacute;rea
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MArea getAreaConfig(final String serverOid,
										 final String dataRepositoryOid,
										 final String areaOid) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) || 
			StringUtils.isEmptyString(dataRepositoryOid) || 
			StringUtils.isEmptyString(areaOid)) return null;
		
		getServerConfig(serverOid);
		R01MDataRepository dataRepositoryConfig = getDataRepositoryConfig(serverOid,dataRepositoryOid);
		
		// A null area map gets its own message, which separates it from an area oid that is simply
		// absent.
		if( dataRepositoryConfig.getAreas() == null ) 
			throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del area " + areaOid + " en el repositorio " + dataRepositoryOid + " en el servidor " + serverOid + " . El \"dataRepositoryConfig\" tiene el mapa de areas vacio ");
		R01MArea area = (R01MArea)dataRepositoryConfig.getAreas().get(areaOid);
		if( area != null ) 
			return area; 
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del area " + areaOid + " en el repositorio " + dataRepositoryOid + " en el servidor " + serverOid);
	}
	/**
	 * Obtiene la configuraci&oacute;n de un &aacute;rea buscandola en todos los repositorios de todos los servidores, cargando cuando corresponda
	 * @param areaOid identificador del &aacute;rea
	 * @return el objeto de configuraci&oacute;n del &aacute;rea
	 * @throws R01MConfigLoadException si hay m&aacute;s de un &aacute;rea con ese identificador o se produce cualquier error
	 */
	public R01MArea getAreaConfig(final String areaOid) throws R01MConfigLoadException {
		// All servers, repositories and areas are searched and every match is collected, so
		// duplicate oids can be detected. No match returns null, one match returns it, and more
		// than one throws. An empty or null areaOid is not rejected. It simply matches nothing and
		// gives null, unlike the three-argument overload, which throws when the area is missing.
		List<R01MArea> outAreas = new ArrayList<R01MArea>();
		
		Map<String,R01MServer> servers = getAllServerConfig();
		if( servers != null ) {
			for(Iterator<R01MServer> sIt = servers.values().iterator(); sIt.hasNext(); ) {
				R01MServer currServer = sIt.next();
				Map<String,R01MDataRepository> ds = currServer.getDataRepositories();
				if( ds == null ) continue;
				for (Iterator<R01MDataRepository> dIt = ds.values().iterator(); dIt.hasNext(); ) {
					R01MDataRepository currDs = dIt.next();
					Map<String,R01MArea> areas = currDs.getAreas();
					if( areas == null ) continue;
					for ( Iterator<R01MArea> aIt = areas.values().iterator(); aIt.hasNext(); ) {
						R01MArea currArea = aIt.next();
						if( currArea.getOid().equals(areaOid) )
							outAreas.add(currArea);
					}
				}
			}
		}
		// An oid that is repeated across servers or repositories cannot be resolved here. The
		// caller must use the fully qualified overload.
		if( outAreas.size() > 1 ) 
			throw new R01MConfigLoadException("Hay mas de una area con el oid " + areaOid + ". NO se puede obtener su configuracion utilizando el metodo getAreaConfig(areaOid), utiliza getAreaConfig(server,store,area)!");
		return outAreas.size() == 1 ? outAreas.get(0) : null;
	}
	/**
	 * Obtiene la configuraci&oacute;n lazy de un &aacute;rea de un repositorio de un servidor, cargandolo si no est&aacute; en la cach&eacute;. 
	 * La configuraci&oacute;n lazy sustituye las &aacute;reas de trabajo del &aacute;rea por su nombre en el idioma indicado 
	 * (cadena vac&iacute;a si no lo tienen en ese idioma).
	 * 
	 * @param serverOid identificador del servidor
	 * @param dataRepositoryOid identificador del repositorio 
	 * @param areaOid identificador del &aacute;rea
	 * @param lang idioma en el que se quiere obtener su nombre en el servidor  
	 * @return el objeto de configuraci&oacute;n lazy del area
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MArea getAreaConfigLazy(final String serverOid,final String dataRepositoryOid,final String areaOid,final String lang) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) || 
				StringUtils.isEmptyString(dataRepositoryOid) || 
				StringUtils.isEmptyString(areaOid)) return null;

		R01MArea currArea = null;
		try{
			currArea = getAreaConfig(serverOid,dataRepositoryOid,areaOid);
		}catch(R01MConfigLoadException cfgExc){
			throw new R01MConfigLoadException("El area de identificador " + areaOid + " no ha podido cargarse." +
											  				"Error:" + cfgExc.getMessage(),
											  				cfgExc);
		}

		R01MArea areaClone = null;
		if(currArea != null ){
			try{
				areaClone = (R01MArea)CloneUtils.cloneByReflection(currArea);
			}catch(Exception ex){
				throw new R01MConfigLoadException("Error al crear un clone del objeto area, de identificador " + areaOid + ".Error:" + ex.getMessage(),
											  ex);
			}

			// The work-area map is replaced only on the clone, so the cached area is left
			// unchanged.
			if (areaClone != null && areaClone.getWorkAreas() != null && !areaClone.getWorkAreas().isEmpty()){
				Map workAreasLazy = new HashMap();
				for(Iterator<R01MWorkArea> workAreas = areaClone.getWorkAreas().values().iterator();workAreas.hasNext();){
					R01MWorkArea currWorkArea = workAreas.next();
					workAreasLazy.put(currWorkArea.getOid(),!StringUtils.isEmptyString(lang) && currWorkArea.getName().containsKey(lang)? currWorkArea.getName(lang) : "");
				}
				areaClone.setWorkAreas(workAreasLazy);
			}
		}
		return areaClone;
	}

	/**
	 * Obtiene la configuraci&oacute;n de una &aacute;rea de trabajo de un &aacute;rea de un repositorio de un servidor, cargando cuando corresponda
	 * @param serverOid identificador del servidor
	 * @param dataRepositoryOid identificador del repositorio 
	 * @param areaOid identificador del &aacute;rea
	 * @param workAreaOid identificador de workArea
	 * @return el objeto de configuraci&oacute;n del &aacute;rea de trabajo
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public R01MWorkArea getWorkAreaConfig(final String serverOid,
										 final String dataRepositoryOid,
										 final String areaOid,
										 final String workAreaOid) throws R01MConfigLoadException {
		if( StringUtils.isEmptyString(serverOid) || 
			StringUtils.isEmptyString(dataRepositoryOid) || 
			StringUtils.isEmptyString(areaOid) ||
			StringUtils.isEmptyString(workAreaOid) ) return null;
		
		getServerConfig(serverOid);
		getDataRepositoryConfig(serverOid,dataRepositoryOid);
		R01MArea area = getAreaConfig(serverOid,dataRepositoryOid,areaOid);
		R01MWorkArea workArea = (R01MWorkArea)area.getWorkAreas().get(workAreaOid);
		if( workArea != null ) 
			return workArea; 
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del workArea " + workAreaOid + " en el area " + areaOid + " en el repositorio " + dataRepositoryOid + " en el servidor " + serverOid);
	}
	/**
	 * Obtiene la configuraci&oacute;n de una &aacute;rea de trabajo buscandola en todas las &aacute;reas de todos los servidores, cargando cuando corresponda
	 * @param workAreaOid identificador de workArea
	 * @return el objeto de configuraci&oacute;n del &aacute;rea de trabajo
	 * @throws R01MConfigLoadException si hay m&aacute;s de una &aacute;rea de trabajo con ese identificador o se produce cualquier error
	 */
	public R01MWorkArea getWorkAreaConfig(final String workAreaOid) throws R01MConfigLoadException {
		// This is the same search as getAreaConfig(areaOid), one level deeper. No match gives null
		// and duplicates throw.
		List<R01MWorkArea> workAreas = new ArrayList<R01MWorkArea>();
		
		Map<String,R01MServer> servers = getAllServerConfig();
		if( servers != null ) {
			for(Iterator<R01MServer> sIt = servers.values().iterator(); sIt.hasNext(); ) {
				R01MServer currServer = sIt.next();
				Map<String,R01MDataRepository> ds = currServer.getDataRepositories();
				if( ds == null ) continue;
				for (Iterator<R01MDataRepository> dIt = ds.values().iterator(); dIt.hasNext(); ) {
					R01MDataRepository currDs = dIt.next();
					Map<String,R01MArea> areas = currDs.getAreas();
					if( areas == null ) continue;
					for ( Iterator<R01MArea> aIt = areas.values().iterator(); aIt.hasNext(); ) {
						R01MArea currArea = aIt.next();
						Map<String,R01MWorkArea> was = currArea.getWorkAreas();
						if( was == null ) continue;
						for ( Iterator<R01MWorkArea> wIt = was.values().iterator(); wIt.hasNext(); ) {
							R01MWorkArea currWa = wIt.next();
							if( currWa.getOid().equals(workAreaOid) )
								workAreas.add(currWa);
						}
					}
				}
			}
		}
		if( workAreas.size() > 1 ) 
			throw new R01MConfigLoadException("Hay mas de una workArea con el oid " + workAreaOid + ". NO se puede obtener su configuracion utilizando el metodo getWorkAreaConfig(waOid), utiliza getWorkAreaConfig(server,store,area,workArea)!");
		return workAreas.size() == 1 ? workAreas.get(0) : null;
	}
	
	/**
	 * Obtiene la info extendida para las WAs, cargándola si no está en la caché
	 * @return el objeto con su info extendida
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	@SuppressWarnings("unchecked")
	public R01MWorkAreaExtendedInfo getWorkAreaExtendedInfo() throws R01MConfigLoadException {
		R01MWorkAreaExtendedInfo waExtendedInfo = null;
		// Extended info is looked up in two steps: first the "waExtendedInfo" entry of the whole
		// cache, then the "waExtendedInfo" key inside it. If the entry exists but holds no object,
		// the code falls through and loads it again.
		Map<String, Object> waExtendedInfoCache = getAllObjectConfig() != null ? (Map<String,Object>)getAllObjectConfig().get("waExtendedInfo") : null;
		
		if (waExtendedInfoCache != null) {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La información extendida para las WAs está en la cache... NO SE CARGA");
			waExtendedInfo = (R01MWorkAreaExtendedInfo) waExtendedInfoCache.get("waExtendedInfo");
			
			if (waExtendedInfo != null) {
				return waExtendedInfo;
			}
		} else {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la información extendida para las WAs... RECARGA");
		}
		// This runs both after a cache reset and when the entry was present but empty.
		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se había cargado la información extendida para las WAs, se cargan ahora");
	
		// The loader registered under "storageConfig" is cast to the extended-info loader type
		// here. That object must implement both loader types, or this line throws
		// ClassCastException.
		waExtendedInfo = ((R01MWorkAreaExtendedInfoLoaderBzd)getBzd("storageConfig")).loadWorkAreaExtendedInfo();
		if (waExtendedInfo != null) {
			// A null result is not cached, so the next call tries to load it again.
			R01MClientFactory.getWorkAreaExtendedInfoAPI().cacheObjectConfig("waExtendedInfo", waExtendedInfo);
		}
		
		return waExtendedInfo;
	}
	
	/**
	 * Recarga la configuracion de un data store
	 * @param serverOid identificador del servidor
	 * @param dataStoreOid identificador del data store
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public void reloadDataStoreConfig(final String serverOid,
										 final String dataStoreOid) throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Recarga de la configuracion de " + serverOid + ":" + dataStoreOid);
		
		((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).reloadDataStoreConfig(serverOid,dataStoreOid);
		// The server-side data is reloaded first, and then the whole client cache is dropped, not
		// just this entry. The next read rebuilds everything from the freshly reloaded data.
		resetClient();
	}
	/**
	 * Recarga la configuracion de un area de un data store
	 * @param serverOid identificador del servidor
	 * @param dataStoreOid identificador del data store
	 * @param areaOid identificador de area
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public void reloadAreaConfig(final String serverOid,
										 final String dataStoreOid,
										 final String areaOid) throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Recarga de la configuracion de " + serverOid + ":" + dataStoreOid + ":" + areaOid);
		
		((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).reloadAreaConfig(serverOid,dataStoreOid,areaOid);
		// The client cache is fully cleared after the area reload so that no stale server,
		// repository or area survives.
		resetClient();
	}

	/**
	 * Recarga la configuracion de una work area de un area de un data store
	 * @param serverOid identificador del servidor
	 * @param dataStoreOid identificador del data store
	 * @param areaOid identificador de area
	 * @param workAreaOid identificador de work area
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public void reloadWorkAreaConfig(final String serverOid,
								 final String dataStoreOid,
								 final String areaOid,
								 final String workAreaOid) throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Recarga de la configuracion de " + serverOid + ":" + dataStoreOid + ":" + areaOid + ":" + workAreaOid);
		
		((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).reloadWorkAreaConfig(serverOid,
																					dataStoreOid,
																					areaOid,
																					workAreaOid);
		// The whole client cache is dropped after reloading a single work area.
		resetClient();
	}
	
	/**
	 * Recarga la información extendida para las WAs
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	public void reloadWorkAreaExtendedInfo() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Recarga de la configuración de la información extendida para las WAs.");
		
		((R01MWorkAreaExtendedInfoLoaderBzd)getBzd("storageConfig")).reloadWorkAreaExtendedInfo();
		R01MClientFactory.getWorkAreaExtendedInfoAPI().resetCacheObjectConfig();
		resetClient();
	}
	
	/**
	 * Resetea toda la configuraci&oacute;n de R01M (cliente y servidor)
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	@Override
	public void reset() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de todos los servidores.");
		// The client cache is cleared before the server reset, so it is already empty even if
		// resetServer throws.
		resetClient();
		resetServer();
	}
	/**
	 * Resetea toda la configuraci&oacute;n de R01M (s&oacute;lo cliente)
	 */
	@Override
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de todos los servidores.");
		super.resetCacheObjectConfig();
	}
	/**
	 * Resetea toda la configuraci&oacute;n de R01M (s&oacute;lo servidor)
	 * @throws R01MConfigLoadException si se produce cualquier error
	 */
	@Override
	public void resetServer() throws R01MConfigLoadException{
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración completa de todos los servidores.");
		((R01MStorageConfigLoaderBzd)getBzd("storageConfig")).reset();
	}
}
