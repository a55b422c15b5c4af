package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeManagementConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MTypologyManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.services.bzd.R01MTypologyManagementConfigLoaderBzd;

import java.util.Map;
import java.util.Properties;

/**
 * Clase que accede a la configuración de la gestión de los tipos de contenido en una selfLocation-aplicación.
 * <pre>
 * 		<typologyManagementConfig>
 * 			<server oid="s01ca">
 *				<repository oid="xxx">
 *					<type oid="xxx">
 *						<templates>
 *							<template oid="xxx" [encoding=""]>
 *								<properties>
 *									<property name="" value="" />
 *									...
 *								</properties>
 *							</template>
 *							...
 *						</templates>
 *						<policies>
 *							<operation name="open">
 *								<validators>
 *									<validator [handler="" [executionOrder=""]]>
 *								</validators>
 *								<handlers>
 *									<handler [executionOrder=""]>
 *								</handlers>
 *							</operation>
 *							<operation name="create">
 *								<validators>
 *									<validator [handler="" [executionOrder=""]]>
 *								</validators>
 *								<handlers>
 *									<!-- here goes the preprocessors and postprocessors for the operation -->
 *									<handler [executionOrder=""]>
 *								</handlers>
 *							</operation>
 *							<operation name="delete">
 *								<validators>
 *									<validator [handler="" [executionOrder=""]]>
 *								</validators>
 *								<handlers>
 *									<!-- here goes the preprocessors and postprocessors for the operation -->
 *									<handler [executionOrder=""]>
 *								</handlers>
 *							</operation>
 *							<operation name="update">
 *								<validators>
 *									<validator [handler="" [executionOrder=""]]>
 *								</validators>
 *								<handlers>
 *									<!-- here goes the preprocessors and postprocessors for the operation -->
 *									<handler [executionOrder=""]>
 *								</handlers>
 *							</operation>
 *							<operation name="ingest">
 *								<validators>
 *									<validator [handler="" [executionOrder=""]]>
 *								</validators>
 *								<handlers>
 *									<!-- here goes the preprocessors and postprocessors for the operation -->
 *									<handler [executionOrder=""]>
 *								</handlers>
 *							</operation>
 *							... etc for all content operations (read, ingest, view, etc)
 *						</policies>
 *					</type>
 *				</repository>
 *				...
 *			</server>
 *			...
 *		</typologyManagementConfig>
 * </pre>
 * <p>
 * This class holds the information for a config of a typology therfore:<ul>
 * <li>Holds the toplogy config like properties and default policies too</li>
 * <li>Holds the templates for a typology, each template has it's own properties and policies too (a template also can override the default policies)</li>
 * </ul>
 */
public class R01MTypologyManagementConfigAPI
	     extends R01MBaseConfigAPI {
	
/////////////////////////////////////////////////////////////////////////////////////////
//  Constants
/////////////////////////////////////////////////////////////////////////////////////////
	public static final String TEMPLATE_EDITURL = "editUrl";
	/**
	 * These are property names looked up in a template's properties, for example through
	 * getTemplateProperty(storageInfo, typoInfo, templateOid, TEMPLATE_EDITURL).
	 */
	public static final String TEMPLATE_PREVIEWURL = "previewUrl";
	public static final String TEMPLATE_GENERATEURL = "generateUrl";
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Contructor base
	 */
	R01MTypologyManagementConfigAPI() {
		// The same name "typologyManagementConfig" is the key later passed to getBzd to reach the
		// loader.
		super("typologyManagementConfig");
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  CONFIG CONSUMER
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la configuración de gestión de un tipo de contenido
	 * @param serverOid oid del servidor
	 * @param dataStoreOid el oid del dataStore
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public R01MTypologyManagementConfig getTypologyManagementConfig(final String serverOid,
																			   final String dataStoreOid) throws R01MConfigLoadException {
		// The cache key joins server and data store with a dot. For example, server "s01ca" and
		// data store "r01" give "s01ca.r01".
		String indx = serverOid + "." + dataStoreOid;
		
		// A null here means this server and data store pair has not been cached yet, so the
		// configuration is loaded from the loader.
		R01MTypologyManagementConfig typologyManagementConfig = (R01MTypologyManagementConfig)this.getObjectConfig(indx);
		if (typologyManagementConfig == null) {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion de gestion de tipos de contenido para el dataStore " + dataStoreOid  + " en el servidor " + serverOid + "... se carga ahora");
			typologyManagementConfig = ((R01MTypologyManagementConfigLoaderBzd)this.getBzd("typologyManagementConfig"))
												.loadTypologyManagementConfig(serverOid,dataStoreOid);
			// Only a non-null result is cached. A null result becomes an exception and leaves
			// nothing in the cache, so the next call asks the loader again.
			if (typologyManagementConfig != null) {
				this.cacheObjectConfig(indx,typologyManagementConfig);
			} else {
				throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion de gestion de tipos de contenido para el dataStore " + dataStoreOid  + " en el servidor " + serverOid);	
			}
		} else {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion del server " + serverOid + " esta en la cache... NO SE CARGA");
		}
		return typologyManagementConfig;
	}
	/**
	 * Obtiene las plantillas disponibles para un tipo de contenido
	 * @param storageInfo
	 * @param contentTypeOid oid del tipo de contenido
	 * @return
	 * @throws R01MConfigLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getAvailableTemplates(final R01MContentLocation storageInfo,
																  final String contentTypeOid) throws R01MConfigLoadException {	
		// Only the type oid is checked here. storageInfo is dereferenced just below to build the
		// cache key.
		if (contentTypeOid == null) {
			throw new R01MConfigLoadException("No se pueden obtener las plantillas disponibles ya que el oid del tipo de contenido es nulo");
		}
		
		// This throws R01MConfigLoadException when the whole server and data store configuration
		// cannot be loaded, which is different from the type being absent.
		R01MTypologyManagementConfig typoMngmntCfg = this.getTypologyManagementConfig(storageInfo.getServerOid(),
																						   		  storageInfo.getDataRepositoryOid());	
		R01MContentTypeManagementConfig typo = (R01MContentTypeManagementConfig)typoMngmntCfg.getTypes().get(contentTypeOid);
		// An unknown type is logged and returns null rather than throwing. Callers treat null as
		// "type not configured".
		if (typo == null) {
	    	R01FLog.to("r01m.configAPI").warning("NO existe el tipo " + contentTypeOid + " en la configuracion de gestión de tipos de contenido. Revisa el fichero typologyManagementConfig.xml");
			return null;
		}
		// The map is used as keyed by template oid, which is how getTemplateConfig reads it.
		return typo.getTemplates();
	}
	/**
	 * Devuelve la información sobre una plantilla concreta de un tipo de contenido
	 * @param storageInfo
	 * @param typoInfo
	 * @param templateOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public R01MContentTypeTemplateConfig getTemplateConfig(final R01MContentLocation storageInfo,
											    		   final R01MContentTypologyInfo typoInfo,
											    		   final String templateOid) throws R01MConfigLoadException {
		
		// [0] - Validate  
		
		if (templateOid == null) {
			// A null template oid returns null instead of throwing. getTemplateProperties and
			// getTemplatePresentationTemplates then throw "No existe la plantilla null".
			R01FLog.to("r01m.configAPI").severe("CONFIG CLIENT API: No se pueden obtener las propiedades de la plantilla ya que no se ha pasado su oid");
			return null;
		}	
		// storageInfo and both of its oids must be present, because getAvailableTemplates builds
		// the cache key from them.
		if (storageInfo == null || 
										(storageInfo.getServerOid() == null || 
										 storageInfo.getDataRepositoryOid() == null)) {
			throw new R01MConfigLoadException("No se puede obtener la configuracion de gestión del tipo de contenido ya que no se ha pasado el servidor o el repositorio de datos");
		}
		// storageInfo is already known to be non-null at this point, so the message can read its
		// oids.
		if (typoInfo == null || typoInfo.getTypeOid() == null) {
			throw new R01MConfigLoadException("No se puede obtener la configuracion de la plantilla para del tipo de contenido " + ((typoInfo != null) ? typoInfo.getTypeOid() : "null") + " en el dataStore " + storageInfo.getServerOid() + ":" + storageInfo.getDataRepositoryOid() + " ya que no se ha pasado la plantilla!!!");
		}
		
		
		// [1] - Lee de la cache (si existe...)
		
		Map templates = this.getAvailableTemplates(storageInfo,typoInfo.getTypeOid());
		// El tipo puede no estar configurado
		return templates != null ? (R01MContentTypeTemplateConfig)templates.get(templateOid) : null;
	}
	/**
	 * Loads the resources file of a template in a language
	 * @param templateOid the template oid
	 * @param lang the language
	 * @return the template's resources
	 * @throws R01MConfigLoadException
	 */
	public Properties getTemplateResources(final String templateOid,
					      			     	final String lang) throws R01MConfigLoadException {
		// [0] - Validate
		if (templateOid == null) {
			// Only the template oid is checked. A null lang goes to the loader unchanged and gives
			// a cache key ending in ".null".
			R01FLog.to("r01m.configAPI").severe("CONFIG CLIENT API: No se pueden obtener los recursos de la plantilla ya que no se ha pasado su oid o el idioma.");
			return null;
		}
		
		
		// [1] - Lee de la cache (si existe...)
		
		String indx = templateOid + "." + lang;
		// Resources are cached per template and language. For example, template "tpl01" with lang
		// "es" is stored under "tpl01.es".
		Properties templateResources = (Properties)this.getObjectConfig(indx);
		if(templateResources == null) {
			// [2] - No está en la cache, lee del servidor y cachea
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado el fichero de recursos para la plantilla " + templateOid + " en el idioma " + lang + "... se carga ahora");
			templateResources = ((R01MTypologyManagementConfigLoaderBzd)this.getBzd("typologyManagementConfig"))
										.loadTemplateResources(templateOid,lang);
			// A null from the loader is turned into an exception and is not cached, so a later
			// call retries the load.
			if(templateResources != null) {
				this.cacheObjectConfig(indx,templateResources);
			} else {
				throw new R01MConfigLoadException("No se ha podido cargar el fichero de recursos para la plantilla " + templateOid + " en el idioma " + lang);
			}
		} else {
			R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: El fichero de recursos para la plantilla " + templateOid + " en el idioma " + lang + " esta en la cache... NO SE CARGA");
		}
		return templateResources;
	}	
	/**
	 * Devuelve las propiedades de una plantilla
	 * @param storageInfo
	 * @param typoInfo
	 * @param templateOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	@SuppressWarnings("unchecked")
	public Properties getTemplateProperties(final R01MContentLocation storageInfo,
					     					     final R01MContentTypologyInfo typoInfo,
					     					     final String templateOid) throws R01MConfigLoadException {
		R01MContentTypeTemplateConfig templateCfg = this.getTemplateConfig(storageInfo,typoInfo,templateOid);
		// A new Properties object is returned on every call. Adding or removing entries in it
		// leaves the map held by the template config unchanged.
		Properties p = new Properties();
		if (templateCfg != null) {
			// Obtiene las propiedades de tipo
			Map templateProperties = templateCfg.getProperties();
			if (templateProperties != null) {
				// A template without properties still returns an empty Properties object, not
				// null.
				p.putAll(templateProperties);
			} else {
				R01FLog.to("r01m.configAPI").warning("No se han encontrado propiedades en la plantilla " + templateOid);
			}
		} else {
			// A missing template, including one asked for with a null oid, always ends here as an
			// exception.
			throw new R01MConfigLoadException("No existe la plantilla " + templateOid + " en el tipo de contenido " + typoInfo.getTypeOid() + " del dataStore " + storageInfo.getServerOid() + ":" + storageInfo.getDataRepositoryOid()); 
		}
		return p;
	}
	/**
	 * Devuelve una propiedad de la plantilla
	 * @param storageInfo
	 * @param typoInfo
	 * @param templateOid
	 * @param propertyName el nombre de la propiedad
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public String getTemplateProperty(final R01MContentLocation storageInfo,
					    					final R01MContentTypologyInfo typoInfo,
					    					final String templateOid,
					    					final String propertyName) throws R01MConfigLoadException {
		Properties templateProperties = this.getTemplateProperties(storageInfo,typoInfo,templateOid);
		if(templateProperties == null) return null;		
		String propValue = templateProperties.getProperty(propertyName);
		// getProperty also returns null when the stored value is not a String. Both cases are
		// logged as unconfigured and return null.
		if (propValue == null) {
			R01FLog.to("r01m.configAPI").severe("CONFIG CLIENT API: En el tipo " + typoInfo.getTypeOid() + " NO se ha configurado la propiedad " + propertyName + "para la plantilla " + templateOid + " en el XML de configuracion para el servidor.repositorio=" + storageInfo.getServerOid() + "." + storageInfo.getDataRepositoryOid() + ">>> Revisa el XML de configuracion!");
			return null;
		}
		return propValue; 
	}
	/**
	 * Obtiene los templates de presentación asociados a una planilla
	 * @param storageInfo
	 * @param typoInfo
	 * @param templateOid
	 * @return
	 * @throws R01MConfigLoadException
	 */
	public Map getTemplatePresentationTemplates(final R01MContentLocation storageInfo,
							    									 final R01MContentTypologyInfo typoInfo,
							    									 final String templateOid) throws R01MConfigLoadException {
		// getTemplateConfig returns null when the template oid is null, when the type is not
		// configured, or when the template is not found. Every one of these ends in the exception
		// below.
		R01MContentTypeTemplateConfig templateCfg = this.getTemplateConfig(storageInfo,typoInfo,templateOid);
		if (templateCfg != null) {
			return templateCfg.getPresentationTemplates();
		} else {
			throw new R01MConfigLoadException("No existe la plantilla " + templateOid + " en el tipo de contenido " + typoInfo.getTypeOid() + " del dataStore " + storageInfo.getServerOid() + ":" + storageInfo.getDataRepositoryOid()); 
		}
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  BASIC OPERATIONS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Borra toda la información sobre la gestión de tipos de contenido del server (xml) y del cliente (caché)
	 * @throws R01MConfigLoadException
	 */
	@Override
	public void reset() throws R01MConfigLoadException {
		// The client cache is cleared first. If resetServer then throws, the next read still
		// reloads from the loader instead of using stale cached objects.
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración completa de la gestión de cada tipo de contenido.");
		this.resetClient();
		this.resetServer();
	}
	/**
	 * Borra toda la información sobre la gestión de tipos de contenido en el cliente (caché)
	 */
	@Override
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente) de configuración completa de la gestión de cada tipo de contenido.");
		super.resetCacheObjectConfig();
	}
	/**
	 * Borra toda la información sobre la gestión de tipos de contenido del servidor
	 * @throws R01MConfigLoadException
	 */
	@Override
	public void resetServer() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (servidor) de configuración completa de la gestión de cada tipo de contenido."); 
		((R01MTypologyManagementConfigLoaderBzd)this.getBzd("typologyManagementConfig")).reset();
	}
}
