package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MFamilyStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MTypeStorageConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MSearchMetaDataStorageConfigLoaderBzd;

/**
 * Client API for search metadata storage configuration. Whole configurations are cached per
 * server/dataStore key, while type and family lookups go straight to the loader on every call.
 */
public class R01MSearchMetaDataStorageConfigAPI 
     extends R01MBaseConfigAPI {

/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR	
/////////////////////////////////////////////////////////////////////////////////////////
	R01MSearchMetaDataStorageConfigAPI() {
		// This name must match the one passed to getBzd in every method below, since all loads go
		// through that delegate.
		super("searchMetaDataStorageConfig");
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS	
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Definición de los métodos de obtención del objeto de configuración 
	 */
	/** Obtiene la configuración completa de almacenamiento de metadatos (contenedor de todos los componentes de metadatos)
	 * @param serverOid
	 * @param dataStoreOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public R01MSearchMetaDataStorageConfig getSearchMetaDataStorageConfig(final String serverOid,final String dataStoreOid) 
						throws R01MConfigLoadException {
		return _obtainSearchMetaDataStorageConfig(serverOid,dataStoreOid);
	}
	/** Obtiene la configuración del tipo de objeto
	 * @param serverOid
	 * @param dataStoreOid
	 * @param typeOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public R01MTypeStorageConfig getTypeStorageConfig(final String serverOid,final String dataStoreOid, final String clusterOid, final String familyOid, final String typeOid) 
						throws R01MConfigLoadException {
		// Nothing is cached here, so each call reaches the loader.
		return ((R01MSearchMetaDataStorageConfigLoaderBzd)this.getBzd("searchMetaDataStorageConfig")).getTypeStorageConfig(serverOid,dataStoreOid,clusterOid,familyOid,typeOid);
	}
	/** Obtiene la configuración de la familia de almacenamiento
	 * @param serverOid
	 * @param dataStoreOid
	 * @param familyOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public R01MFamilyStorageConfig getFamilyStorageConfig(final String serverOid,final String dataStoreOid,  final String clusterOid, final String familyOid) 
						throws R01MConfigLoadException {
		return ((R01MSearchMetaDataStorageConfigLoaderBzd)this.getBzd("searchMetaDataStorageConfig")).getFamilyStorageConfig(serverOid,dataStoreOid,clusterOid,familyOid);
	}

	/** reset completo del objeto en cliente y en servidor
	 * @throws R01MConfigLoadException 
	 */
	@Override
	public void reset() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI")
			 	   .info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de almacenamiento de metadatos.");
		// The local cache is cleared first, then the loader is asked to reset its own state.
		this.resetClient();
		((R01MSearchMetaDataStorageConfigLoaderBzd)this.getBzd("searchMetaDataStorageConfig")).reset();
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseAPI#resetClient()
	 */
	@Override
	public void resetClient() {
		R01FLog.to("r01m.configAPI")
				 .info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de almacenamiento de metadatos.");
		super.resetCacheObjectConfig();
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseAPI#resetServer()
	 */
	@Override
	public void resetServer() throws R01MConfigLoadException {
	}
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	METHODS (privados)
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/** Obtener la configuración del storage de metadatos completo 
	 * @param serverOid
	 * @param dataStoreOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	private R01MSearchMetaDataStorageConfig _obtainSearchMetaDataStorageConfig(final String serverOid,final String dataStoreOid) 
			throws R01MConfigLoadException {
		// Cache key rules: ("S1","D1") gives "S1.D1", ("S1",null) gives "S1", (null,"D1") gives
		// "default.D1", and (null,null) gives "default".
		String indx = "default";
		if(serverOid != null &&  dataStoreOid != null){
			indx = serverOid + "." + dataStoreOid;
		}else if(serverOid != null && dataStoreOid == null){
			indx = serverOid;
		}else if(dataStoreOid != null){
			indx = "default." + dataStoreOid;
		}else{
			indx = "default";
		}
		// Buscar en la cache
		R01MSearchMetaDataStorageConfig metaDataStorageConfig = (R01MSearchMetaDataStorageConfig)this.getObjectConfig(indx);
		// A cache hit returns the stored object without consulting the loader.
		if (metaDataStorageConfig != null) {
			R01FLog.to("r01m.configAPI")
				 	   .info("CONFIG CLIENT API: La configuracion " + indx + " esta en la cache... NO SE CARGA");
			return metaDataStorageConfig;
		}
		R01FLog.to("r01m.configAPI")
			 	   .info("CONFIG CLIENT API: No se habia cargado la configuracion de almacenamiento de metadatos de busqueda para server.dataStore=" + indx + "... se carga ahora");
		// La configuración no se ha cargado antes... cargar
		metaDataStorageConfig = ((R01MSearchMetaDataStorageConfigLoaderBzd)this.getBzd("searchMetaDataStorageConfig")).loadSearchMetaDataStorageConfig(serverOid, dataStoreOid);
		// A null load result is never cached, so the next call tries to load again.
		if (metaDataStorageConfig == null) throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion de almacenamiento de metadatos de busqueda para server.dataStore=" + indx );
			
		// Guardar la información en la caché
		this.cacheObjectConfig(indx,metaDataStorageConfig);
		
		return metaDataStorageConfig;
	}

}
