package com.solmevo.r01m.services;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.objects.contentmodel.R01MContent;

/**
 * Fabrica de APIs para acceder a la capa de datos
 */
public class R01MClientFactory {
	/**
	 * Package-private so instances can only be made inside this package; every member is static,
	 * so callers never need an instance.
	 */
	R01MClientFactory() {}
///--------------------------------------------------------------------------------------------------
/// singleton
///--------------------------------------------------------------------------------------------------
	/**
	 * Singleton holder
	 */
	private static final class SingletonHolder {
		/**
		 * Holder idiom: the JVM initialises this class on the first read of any of its fields, so
		 * every instance here is built together, once and thread-safely, on the first call to any
		 * singleton getter. If one constructor throws, that call fails with
		 * ExceptionInInitializerError and every later getter with NoClassDefFoundError.
		 */
		public static final R01MSecurityManagerAPI securityManagerAPIInstance = new R01MSecurityManagerAPI();
		public static final R01MSearchEngineSessionAPI searchEngineSessionAPIInstance = new R01MSearchEngineSessionAPI();
		public static final R01MSearchEnginePersistenceAPI searchEnginePersistenceAPIInstance = new R01MSearchEnginePersistenceAPI();
		public static final R01MCatalogManagerAPI catalogManagerAPIInstance = new R01MCatalogManagerAPI();
		
		public static final R01MConfigLoadersTimingAPI configLoadersTimingAPIInstance = new R01MConfigLoadersTimingAPI();

		public static final R01MStorageConfigAPI storageConfigAPIInstance = new R01MStorageConfigAPI();
		public static final R01MWorkAreaExtendedInfoAPI waExtendedInfoAPIInstance = new R01MWorkAreaExtendedInfoAPI();
		public static final R01MTypologyConfigAPI typologyConfigAPIInstance = new R01MTypologyConfigAPI();
		public static final R01MPropertiesConfigAPI propertiesConfigAPIInstance = new R01MPropertiesConfigAPI();
		public static final R01MTypologyManagementConfigAPI typologyManagementConfigAPIInstance = new R01MTypologyManagementConfigAPI();
		public static final R01MSearchMetaDataStorageConfigAPI searchMetaDataStorageConfigAPIInstance = new R01MSearchMetaDataStorageConfigAPI();
		public static final R01MPublisherConfigAPI publisherConfigAPIInstance = new R01MPublisherConfigAPI();
		public static final R01MPublisherAPI publisherAPIInstance = new R01MPublisherAPI();
		public static final R01MSearchEngineConfigAPI searchEngineConfigAPIInstance = new R01MSearchEngineConfigAPI();
		public static final R01MEntitiesConfigAPI entitiesConfigAPIInstance = new R01MEntitiesConfigAPI();
		public static final R01MLinkedRelationsConfigAPI linkedRelationsConfigAPIInstance = new R01MLinkedRelationsConfigAPI();
		public static final R01MResourcesContainerConfigAPI resourcesContainerConfigAPIInstance = new R01MResourcesContainerConfigAPI();
		public static final R01MMetaDataManagerAPI metaDataManagerAPIInstance = new R01MMetaDataManagerAPI();
		public static final R01MMiscellaneousDataAPI miscellaneousContentDataAPIInstance = new R01MMiscellaneousDataAPI();
		
		public static final R01MMiscellaneousPortalDataAPI miscellaneousPortalDataAPIInstance = new R01MMiscellaneousPortalDataAPI();
		public static final R01MPortalViewerAPI portalViewerAPIInstance = new R01MPortalViewerAPI();
		public static final R01MPortalConfigAPI portalConfigAPIInstance = new R01MPortalConfigAPI();
		public static final R01MPortalVisualAreasConfigAPI portalVisualAreasConfigAPIInstance = new R01MPortalVisualAreasConfigAPI();
		public static final R01MLinkedTagsConfigAPI linkedTagsConfigAPIInstance = new R01MLinkedTagsConfigAPI();
		
		public static final R01MUserInterfaceConfigAPI userInterfaceConfigAPIInstance = new R01MUserInterfaceConfigAPI();
	}
	/**
	 * Devuelve el API de autorización o seguridad
	 * @return el API
	 */
	public static R01MSecurityManagerAPI getSecurityManagerAPI() {
		// Every call returns the same instance, shared by all threads and users.
		return SingletonHolder.securityManagerAPIInstance;
	}
	/**
	 * Devuelve el API de control de tiempos de carga de las configuraciones
	 * @return el API
	 */
	public static R01MConfigLoadersTimingAPI getConfigLoadersTimingAPI() {
		return SingletonHolder.configLoadersTimingAPIInstance;
	}
	/**
	 * @return el api de configuración de almacenamiento
	 */
	public static R01MStorageConfigAPI getStorageConfigAPI() {
		return SingletonHolder.storageConfigAPIInstance;
	}
	/**
	 * @return el api de información extendida de las workareas
	 */
	public static R01MWorkAreaExtendedInfoAPI getWorkAreaExtendedInfoAPI() {
		return SingletonHolder.waExtendedInfoAPIInstance;
	}
	/**
	 * @return el api de configuración de las tipologías
	 */
	public static R01MTypologyConfigAPI getTypologyConfigAPI() {
		return SingletonHolder.typologyConfigAPIInstance;
	}
	/**
	 * @return el API de configruación de propiedades
	 */
	public static R01MPropertiesConfigAPI getPropertiesConfigAPI() {
		return SingletonHolder.propertiesConfigAPIInstance;
	}
	/**
	 * @return el API de configuración de la gestión de tipologías
	 */
	public static R01MTypologyManagementConfigAPI getTypologyManagementConfigAPI() {
		return SingletonHolder.typologyManagementConfigAPIInstance;
	}
	/**
	 * @return el API de configuración del sistema de almacenamiento de los metadatos del buscador
	 */
	public static R01MSearchMetaDataStorageConfigAPI getSearchMetaDataStorageConfigAPI() {
		return SingletonHolder.searchMetaDataStorageConfigAPIInstance;
	}
	/**
	 * @return el api de configuración de publicación de contenidos
	 */
	public static R01MPublisherConfigAPI getPublisherConfigAPI() {
		return SingletonHolder.publisherConfigAPIInstance;
	}
	/**
	 * @return el api de publicación de contenidos
	 */
	public static R01MPublisherAPI getPublisherAPI() {
		return SingletonHolder.publisherAPIInstance;
	}
	/**
	 * @return el api de configuración del buscador
	 */
	public static R01MSearchEngineConfigAPI getSearchEngineConfigAPI() {
		return SingletonHolder.searchEngineConfigAPIInstance;
	}
	/**
	 * @return el api de configuración de entidades
	 */
	public static R01MEntitiesConfigAPI getEntitiesConfigAPI() {
		return SingletonHolder.entitiesConfigAPIInstance;
	}
	/**
	 * @return el api de configuración de relaciones
	 */
	public static R01MLinkedRelationsConfigAPI getLinkedRelationsConfigAPI() {
		return SingletonHolder.linkedRelationsConfigAPIInstance;
	}
	/**
	 * @return el API de configuración de etiquetas
	 */
	public static R01MLinkedTagsConfigAPI getLinkedTagsConfigAPI() {
		return SingletonHolder.linkedTagsConfigAPIInstance;
	}
	/**
	 * @return el API de configuración de los contendores de recursos
	 */
	public static R01MResourcesContainerConfigAPI getResourcesContainerConfigAPI() {
		return SingletonHolder.resourcesContainerConfigAPIInstance;
	}
	/**
	 * @return el API de acceso a metadatos. 
	 */
	public static R01MMetaDataManagerAPI getMetaDataManagerAPI() {
		return SingletonHolder.metaDataManagerAPIInstance;
	}
	/**
	 * @return el API misceláneo de almacenamiento. 
	 */
	public static R01MMiscellaneousDataAPI getMiscellaneousAPI() {
		return SingletonHolder.miscellaneousContentDataAPIInstance;
	}
///--------------------------------------------------------------------------------------------------
/// Content's API factory
///--------------------------------------------------------------------------------------------------
	public static R01MContentModelAPI getContentModelAPI(final R01MUserContext userCtx) {
		// A new instance is built on each call, bound to the given user context and never cached.
		return new R01MContentModelAPI(userCtx);
	}
	public static R01MContentDataAPI getContentDataAPI(final R01MUserContext userCtx,
													   final String contentOid) {
		// Overload taking the content oid; the one below takes the content object itself.
		return new R01MContentDataAPI(userCtx,contentOid);
	}
	public static R01MRawDataAPI getRawDataAPI(final R01MUserContext userCtx) {
		return new R01MRawDataAPI(userCtx);
	}
	/**
	 * Devuelve un API de contenido para el contenido indicado
	 * @param userCtx contexto de usuario
	 * @param cont contenido
	 * @return un API de contenido para el contenido indicado
	 */
	public static R01MContentDataAPI getContentDataAPI(final R01MUserContext userCtx,
													   final R01MContent cont) {
		return new R01MContentDataAPI(userCtx,cont);
	}
	public static R01MContentAdminAPI getContentAdminAPI(final R01MUserContext userCtx) {
		return new R01MContentAdminAPI(userCtx);
	}
///--------------------------------------------------------------------------------------------------
/// SEARCH ENGINE'S APIs factory
///--------------------------------------------------------------------------------------------------
	/**
	 * @return la instancia de R01MSearchEngineSessionAPI
	 */
	public static R01MSearchEngineSessionAPI getSearchEngineSessionAPI()  {
		// Reading this field triggers creation of every holder instance if none of them has been
		// built yet.
		return SingletonHolder.searchEngineSessionAPIInstance;
	}	
	public static R01MSearchEnginePersistenceAPI getSearchEnginePersistenceAPI() {
		return SingletonHolder.searchEnginePersistenceAPIInstance;
	}

///--------------------------------------------------------------------------------------------------
/// CATALOGATION'S APIs factory
///--------------------------------------------------------------------------------------------------
	public static R01MCatalogManagerAPI getCatalogAPI() {
		// Shared instance with no user context; the overload below builds a new one per call for a
		// specific user.
		return SingletonHolder.catalogManagerAPIInstance;
	}
	public static R01MCatalogManagerAPI getCatalogAPI(final R01MUserContext userCtx) {
		// Not cached: each call returns a distinct instance tied to userCtx.
		return new R01MCatalogManagerAPI(userCtx);
	}
	public static R01MCatalogManagerAPI getCatalogationAPI() {
		// Alias of getCatalogAPI(), so both names return the same shared instance.
		return getCatalogAPI();
	}
	public static R01MCatalogCachesAPI getCatalogCachesAPI() {
		// Unlike the other catalog getters, a new instance is built on every call.
		return new R01MCatalogCachesAPI();
	}
///--------------------------------------------------------------------------------------------------
/// PORTAL'S APIs factory
///--------------------------------------------------------------------------------------------------
	public static R01MPortalManagerAPI getPortalModelAPI(final R01MUserContext userCtx,
														 final String portalOid) {
		// The portal oid is fixed at construction, so one instance serves only one portal.
		return new R01MPortalManagerAPI(userCtx,portalOid);
	}
	public static R01MPortalDataAPI getPortalDataAPI(final R01MUserContext userCtx,
													 final String portalOid) {
		return new R01MPortalDataAPI(userCtx,portalOid);
	}
	public static R01MPortalConfigAPI getPortalConfigAPI() {
		return SingletonHolder.portalConfigAPIInstance;
	}
	public static R01MPortalViewerAPI getPortalViewerAPI() {
		return SingletonHolder.portalViewerAPIInstance;
	}
	public static R01MMiscellaneousPortalDataAPI getMiscellaneousPortalDataAPI() {
		return SingletonHolder.miscellaneousPortalDataAPIInstance;
	}
	public static R01MPortalVisualAreasConfigAPI getPortalVisualAreasConfigAPI() {
		return SingletonHolder.portalVisualAreasConfigAPIInstance;
	}
	public static R01MPortalAdminAPI getPortalAdminAPI(final R01MUserContext userCtx) {
		return new R01MPortalAdminAPI(userCtx);
	}
///--------------------------------------------------------------------------------------------------
/// CONFIGURACION DE LA INTERFAZ
///--------------------------------------------------------------------------------------------------
	public static R01MUserInterfaceConfigAPI getUserInterfaceConfigLoaderAPI() {
		// Returns the shared holder instance, despite "Loader" in the method name.
		return SingletonHolder.userInterfaceConfigAPIInstance;
	}
///--------------------------------------------------------------------------------------------------
/// Tasks APIS
///--------------------------------------------------------------------------------------------------
	public static R01MTaskManagerAPI getTaskManagerAPI(final R01MUserContext userCtx) {
		return new R01MTaskManagerAPI(userCtx);
	}
	public static R01MUserActivityAPI getUserActivityAPI(final R01MUserContext userCtx) {
		return new R01MUserActivityAPI(userCtx);
	}
///--------------------------------------------------------------------------------------------------
/// CONFIG CONTROLLER API
///--------------------------------------------------------------------------------------------------
	public static R01MConfigControllerAPI getConfigControllerAPI() {
		// Not held in SingletonHolder: a fresh controller is built on every call.
		return new R01MConfigControllerAPI();
	}
}
