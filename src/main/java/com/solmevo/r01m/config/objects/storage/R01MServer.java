/*
 * Describes one content server as a storage object: its data repositories, keyed by repository
 * oid, plus two default maps of URLs and paths that are read by string key. The public URL_ and
 * PATH_ constants are the keys callers pass to getUrl and getPath. Every getter returns null when
 * its map has not been set or the key is absent. Each setter stores the map it is given, so the
 * caller and this object share the same map afterwards.
 */
package com.solmevo.r01m.config.objects.storage;

import java.util.Map;

/**
 * Clase que representa un Storage R01M del servidor de contenidos.
 * Estará compuesto por sus data repositories y los paths de los mismos
 *
 */
public class R01MServer extends R01MBaseStorageObject {

	private static final long serialVersionUID = 3762534516366915123L;

	/**
	 * Keys for getUrl. Each constant is a map key, not a URL; the real value must have been stored
	 * under that key in the urls map.
	 */
	public static final String URL_SERVER_ADMIN = "serverAdmin";
	
	public static final String URL_CONTENT_EDIT = "contentEdit";
	public static final String URL_CONTENT_HELP = "contentHelp";
	public static final String URL_TEMPLATES_HELP = "templatesHelp";
	public static final String URL_DOCUMENT_EDIT = "documentEdit";
	public static final String URL_DATAFILE_EDIT = "dataFileEdit";
	public static final String URL_DATAFILE_VIEW = "dataFileView";
	public static final String URL_DATAFILE_PREVIEW = "dataFilePreview"; 
	public static final String URL_PORTALPAGE_EDIT = "portalPageEdit";
	public static final String URL_PORTALPAGE_ADMIN = "portalPageAdmin";
	public static final String URL_PORTALPAGE_PREVIEW = "portalPagePreView"; 
	public static final String URL_PORTALPAGE_VIEW = "portalPageView";
		
	/**
	 * Keys for getPath. The values end in "AbsolutePath" or "Relative", but this class never joins
	 * or resolves them. A key that the paths map lacks just yields null.
	 */
	public static final String PATH_SERVER_LOCATION = "locationServerAbsolutePath";
	public static final String PATH_DATASTORE_LOCATION = "locationDataStoreAbsolutePath";
	public static final String PATH_AREA_LOCATION = "locationAreaAbsolutePath";
	public static final String PATH_WORKAREA_LOCATION = "locationWorkAreaAbsolutePath";
	public static final String PATH_ABSOLUTE_STAGING_LOCATION = "locationStaggingAbsolutePath";
    public static final String PATH_CONTENT_DESCRIPTOR_IN_WORKAREA = "contentDescriptorRelative";   
	public static final String PATH_CONTENT_IN_WORKAREA = "contentWorkAreaRelative";  
	public static final String PATH_CONTENT_IN_STAGING = "contentStagingRelative";
	public static final String PATH_DOCUMENT_IN_WORKAREA = "documentWorkAreaRelative";
	public static final String PATH_DOCUMENT_IN_CONTENT = "documentContentRelative";
	public static final String PATH_DOCUMENT_DATAFOLDER_IN_WORKAREA = "documentDataFolderWorkAreaRelative";
	
	public static final String PATH_DOCUMENT_IN_STAGING = "documentStagingRelative";
	public static final String PATH_DATAFILE_IN_WORKAREA = "dataFileWorkAreaRelative";
	public static final String PATH_DATAFILE_IN_DOCUMENT = "dataFileInDocumentWorkAreaRelative";
	
	public static final String PATH_INDEXABLE_CONTENT_IN_WORKAREA = "indexableContentWorkAreaRelative";  
	public static final String PATH_INDEXABLE_DOCUMENT_IN_WORKAREA = "indexableDocumentWorkAreaRelative";
	public static final String PATH_INDEXABLE_DATAFILE_IN_WORKAREA = "indexableDataFileWorkAreaRelative";
	
	public static final String PATH_PORTALPAGE_IN_WORKAREA = "portalPageWorkAreaRelative";
	public static final String PATH_PORTALADMINPAGE_IN_WORKAREA = "portalAdminPageWorkAreaRelative";
	public static final String PATH_PORTALPAGE_IN_STAGING = "portalPageStagingRelative";
	public static final String PATH_PORTALPAGE_AV_IN_WORKAREA = "portalPageAVWorkAreaRelative";
	public static final String PATH_PORTALPAGE_AV_IN_STAGING = "portalPageAVStagingRelative";


	/**
	 * Raw maps whose values are read back by casting to String. A value of any other type makes
	 * getUrl or getPath throw ClassCastException.
	 */
	private Map urls;
	private Map paths;
	
	/**
	 * Key is the repository oid, which is the same string passed to getDataRepository.
	 */
	private Map<String,R01MDataRepository> dataRepositories;		// map con la información de los dataRepositories
										// key: oid del dataRepository
	

	///////////////////////////////////////////////////////////////////////////////////////////
	// Métodos para acceso a los data Repositories
	///////////////////////////////////////////////////////////////////////////////////////////
	public R01MDataRepository getDataRepository(String dataRepositoryOid) {
		// Stays null both when no map has been set and when the oid has no entry, so callers
		// cannot tell these two cases apart.
		R01MDataRepository outRepo = null;
		if( dataRepositories != null ) {
			// The oid goes straight to the map, so how a null oid is handled depends on the Map
			// implementation that was set.
			outRepo = (R01MDataRepository)dataRepositories.get(dataRepositoryOid);
		}
		return outRepo;
	}
	
	public Map<String,R01MDataRepository> getDataRepositories() {
		// Returns the live field, so changes made through the returned map change this server's
		// repositories.
		return dataRepositories;
	}
	
	public void setDataRepositories(Map<String,R01MDataRepository> theDataRepositories) {
		// Keeps the caller's reference without copying it. Passing null is allowed and makes every
		// getDataRepository call return null.
		dataRepositories = theDataRepositories;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// Métodos para acceso a las URLs (config por DEFECTO)
	///////////////////////////////////////////////////////////////////////////////////////////
	public Map getUrls() {
		return urls;
	}
	/**
	 * Same sharing rule as setDataRepositories: later changes to theURLS show up in getUrl.
	 */
	public void setUrls(Map theURLS) {
		urls = theURLS;
	}
	/**
	 * For example, getUrl(URL_CONTENT_EDIT) returns urls.get("contentEdit") cast to String, or
	 * null if urls is unset.
	 */
	public String getUrl(String urlIdx) {
		if( urls != null) {
			return (String)urls.get(urlIdx);
		}
		return null;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Métodos para acceso a los Paths (config por DEFECTO)
	//	(fuera de los Data Repositories)
	///////////////////////////////////////////////////////////////////////////////////////////
	public Map getPaths() {
		return paths;
	}
	public void setPaths(Map thePaths) {
		paths = thePaths;
	}
	/**
	 * Works like getUrl but against the paths map; for example, getPath(PATH_AREA_LOCATION) looks
	 * up "locationAreaAbsolutePath".
	 */
	public String getPath(String pathIdx) {
		if( paths != null) {
			return (String)paths.get(pathIdx);
		}
		return null;
	}

}
