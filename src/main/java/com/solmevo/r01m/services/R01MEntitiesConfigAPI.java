package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.entities.R01MEntity;
import com.solmevo.r01m.objects.entities.R01MEntityGroup;
import com.solmevo.r01m.objects.entities.R01MEntityLabel;
import com.solmevo.r01m.services.bzd.R01MEntitiesConfigLoaderBzd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client API for entity group configuration. Groups are cached one by one in the base class cache,
 * and a separate static index maps each catalog label oid to its entity. Because the index is
 * static, every instance of this class shares it.
 */
public class R01MEntitiesConfigAPI 
	 extends R01MBaseConfigAPI {
	
	/**
	 * Computed once when the class loads, so changing the log level to or from OFF later does not
	 * change it.
	 */
	private final static boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();	
	/*
	 * Caché de entidades indexadas por el oid de cada una de sus etiquetas de catalogación
	 */
	private static volatile Map<String,R01MEntity> _entitiesCache = null;
	
	/**
	 * Constructor por defecto
	 */
	R01MEntitiesConfigAPI() {
		super("entitiesConfig");
	}
	
	@SuppressWarnings("unchecked")
	public Map<String,R01MEntityGroup> getAllGroupConfig() throws R01MConfigLoadException { 
		
		// The cast is unchecked. If there is no object cache, or it has no entry under this key,
		// the result is null and the groups are loaded.
		Map<String,R01MEntityGroup> allConfig = ( getAllObjectConfig() != null ) ?
														  (Map<String,R01MEntityGroup>)getAllObjectConfig().get("entitiesConfig") :
														  null;
		/* 
		 * Si la configuración de todos los grupos está en la caché se devuelve
		 */
		if ( allConfig != null ) {
			// ***** logging
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: La configuración de todos los grupos está en la cache... NO SE CARGA");
			}
			return allConfig;
		} else {
			// ***** logging
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: La caché se ha reseteado,se vuelve a cargar la configuracion de todos los grupos... RECARGA");
			}
		}
		/*
		 * Si no se había cargado previamente la configuración de todos los grupos
		 * debe hacerse la petición al servidor
		 */
		// ***** logging
		if ( DEBUG ) {
			R01FLog.to("r01m.configAPI")
				   .info("CONFIG CLIENT API: No se había cargado la configuración de todos los grupos, se cargan ahora");
		}
		// Each loaded group is cached under its own oid so that getGroupConfig finds it without
		// another request. A null result from the loader is returned as it is.
		allConfig = this.<R01MEntitiesConfigLoaderBzd>getBzd("entitiesConfig")
						.loadAllGroupConfig();
		if ( allConfig != null ) { 
			for ( Map.Entry<String,R01MEntityGroup> me : allConfig.entrySet() ) {
				R01MEntityGroup group = me.getValue();
				// colocar la configuración en caché
				this.cacheObjectConfig(group.getOid(),group);
			}
		}  
		return allConfig; 
	}
	/**
	 * Loads the group configuration
	 * @param groupOid the group OID
	 * @return the {@link R01MEntityGroup} w/all the group configuration
	 * @throws R01MConfigLoadException 
	 */
	public R01MEntityGroup getGroupConfig(final String groupOid) throws R01MConfigLoadException {
		/* 
		 * Primero se mira si la configuración del grupo ya está en la caché
		 */
		R01MEntityGroup config = this.<R01MEntityGroup>getObjectConfig(groupOid);
		// Null configs is taken to mean the client cache was reset. Reloading every group refills
		// the per-group cache. The label index is dropped so that it is rebuilt from the fresh
		// groups, and then the lookup is repeated.
		if ( this.getConfigs() == null ) {
			/* - Si está todo el CONFIGS a null, significa que el "cache" ha estado reseteado
			 * 	 y por tanto hay que volver a cargar toda la configuración
			 */
			this.getAllGroupConfig();
			_entitiesCache = null;
			
			config = this.<R01MEntityGroup>getObjectConfig(groupOid);
		} 
		// A group still not cached is loaded on its own. If the loader returns null, this throws
		// instead of returning null.
		if ( config == null ) {
			// ***** logging
			if ( DEBUG ) {
				R01FLog.to("r01m.configAPI")
					   .info("CONFIG CLIENT API: No se había cargado la configuración del grupo " + groupOid + "... se carga ahora");
			}
			
			config = this.<R01MEntitiesConfigLoaderBzd>getBzd("entitiesConfig").loadGroupConfig(groupOid);
			if ( config != null ) {
				this.cacheObjectConfig(groupOid,config);
				
				return config;
			}
			throw new R01MConfigLoadException("No se han podido cargar los datos de configuración del grupo " + groupOid);
		}
		// ***** logging
		if ( DEBUG ) {
			R01FLog.to("r01m.configAPI")
				   .info("CONFIG CLIENT API: La configuración del grupo " + groupOid + " esta en la cache... NO SE CARGA");
		}
		return config;
	}
	/**
	 * Loads the entity configuration
	 * @param groupOid the group Oid
	 * @param entityOid the entity Oid
	 * @return the {@link R01MEntity}
	 * @throws R01MConfigLoadException 
	 */
	public R01MEntity getEntityConfig(final String groupOid,final String entityOid) throws R01MConfigLoadException {
		// (1) Cargar la configuración del grupo
		R01MEntityGroup group = this.getGroupConfig(groupOid);
		
		// (2) Localizar la entidad
		R01MEntity entity = group.getEntities().get(entityOid);
		// An entity missing from a group is an exception, not null. This differs from
		// getEntityConfigFromCatalogOid.
		if ( entity != null ) return entity;
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuración de la entidad " + entityOid + " del grupo " + groupOid);
	}
	/**
	 * Loads the entity configuration
	 * @param labelOid the catalogation label OID for the entity
	 * @return the {@link R01MEntity} if any
	 * @throws R01MConfigLoadException 
	 */
	public R01MEntity getEntityConfigFromCatalogOid(final String labelOid) throws R01MConfigLoadException {
		// ***** logging
		if ( DEBUG ) {
			R01FLog.to("r01m.configAPI")
				   .info("CONFIG CLIENT API: Cargando la ENTIDAD CON LA CATALOGACION " + labelOid);
		}
		/*
		 * - Si está todo el CONFIGS a null, significa que el "cache" ha estado reseteado
		 * 	 y por tanto hay que volver a cargar toda la configuración
		 */
		if ( this.getConfigs() == null ) {
			// Same reset signal as in getGroupConfig: the label index is rebuilt whenever the base
			// cache has been cleared.
			_entitiesCache = null;
		}
		
		/* 
		 * Si no está la configuración de TODOS los grupos en caché es necesario cargarlos todos ahora
		 */
		Map<String,R01MEntity> entitiesCache = _entitiesCache;
		if ( entitiesCache == null ) {
			// The map is filled locally and only published once complete. If getAllGroupConfig
			// throws, the index stays unset and the next lookup tries again.
			entitiesCache = new HashMap<String,R01MEntity>();
			
			// Se cargan todos los grupos
			Map<String,R01MEntityGroup> allGroups = getAllGroupConfig();
			if ( allGroups != null && !allGroups.isEmpty() ) {
				for ( Map.Entry<String,R01MEntityGroup> meGroup : allGroups.entrySet() ) {
					R01MEntityGroup group = meGroup.getValue();
					
					Map<String,R01MEntity> groupEntities = group.getEntities();
					if ( groupEntities != null && !groupEntities.isEmpty() ) {
						for ( Map.Entry<String,R01MEntity> meEntity : groupEntities.entrySet() ) {
							R01MEntity entity = meEntity.getValue();
							
							List<R01MEntityLabel> entityLabels = entity.getEntityCatalogation().getEntityLabels();
							if ( entityLabels != null && !entityLabels.isEmpty() ) {
								for ( R01MEntityLabel label : entityLabels ) {
									// A label oid shared by several entities keeps only the entity
									// put last, which depends on the iteration order of the maps.
									entitiesCache.put(label.getLabelOid(),entity);
								}
							}
						}
					}
				}
			}
			_entitiesCache = entitiesCache;
		} 
			
		// Si existe la entidad con la etiqueta de catalogación labelOid > se devuelve.En otro caso > null.
		if ( entitiesCache.containsKey(labelOid) ) return entitiesCache.get(labelOid);
		// ***** logging
		if ( DEBUG ) {
			R01FLog.to("r01m.configAPI")
				   .info("No se ha encontrado la entidad con catalogOid: " + labelOid);
		}
		// An unknown label gives null, not an exception.
		return null;
	}
	/**
	 * Reloads ONLY the group configuration AND resets all the group related caches
	 * @param groupOid the group Oid
	 * @throws R01MConfigLoadException 
	 */
	public void reloadGroupConfig(final String groupOid) throws R01MConfigLoadException {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Recarga de la configuración de " + groupOid);
		
		// Se recarga
		this.<R01MEntitiesConfigLoaderBzd>getBzd("entitiesConfig").reloadGroupConfig(groupOid);
		
		// Se resetean las cachés asociadas a la configuración del grupo
		_entitiesCache = null;							// Cache de ENTIDADES
		// Both the group cache and the label index are cleared, so the next read fetches the
		// reloaded data.
		this.resetClient();								// Cache de CONFIGURACION DE TODOS LOS GRUPOS
	}
	/**
	 * Reloads ONLY the entity configuration AND resets all the related caches
	 * @param groupOid the group Oid
	 * @param entityOid the entity Oid
	 * @throws R01MConfigLoadException 
	 */
	public void reloadEntityConfig(final String groupOid,final String entityOid) throws R01MConfigLoadException {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Recarga de la configuración de " + groupOid + ":" + entityOid);
		
		// Se recarga
		this.<R01MEntitiesConfigLoaderBzd>getBzd("entitiesConfig").reloadEntityConfig(groupOid, entityOid);
		
		// Se resetean las cachés asociadas a la configuración del grupo
		_entitiesCache = null;							// Cache de ENTIDADES
		this.resetClient();								// Cache de CONFIGURACION DE TODOS LOS GRUPOS
	}
	@Override
	public void reset() throws R01MConfigLoadException {
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de todos los grupos de entidades.");
		
		// The client side is cleared first, so it stays cleared even if the server reset throws.
		this.resetClient();
		this.resetServer();
	}
	@Override
	public void resetClient() { 
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (solo cliente) de configuración completa de todos los grupos de entidades.");
		// The label index is dropped together with the base cache so it cannot point at stale
		// entities.
		super.resetCacheObjectConfig();
		_entitiesCache = null;
	}
	@Override
	public void resetServer() throws R01MConfigLoadException { 
		// ***** logging
		R01FLog.to("r01m.configAPI")
			   .info("CONFIG CLIENT API: Reset (servidor) de configuración completa de todos los grupos de entidades.");
		this.<R01MEntitiesConfigLoaderBzd>getBzd("entitiesConfig").reset();
		_entitiesCache = null;
	}
}
