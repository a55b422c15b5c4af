package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.query.R01MQueryObjectJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *     <code>R01MQueryObject</code> contiene todos los datos 
 *     de una consulta al motor de búsqueda
 */
public class R01MQueryObject 
	     implements Serializable {
	
	// Serial
	private static final long serialVersionUID = -4850345987691922295L;

	// Propiedades de presentaci&oacute;n
	public static final String PRESENTATION_PAGE_SIZE = "r01PageSize";
	/**
	 * A key in presentationProperties. validate checks only PRESENTATION_PAGE_SIZE, so this value
	 * is kept as given.
	 */
	public static final String PRESENTATION_NAVBAR_BLOCK_SIZE = "r01NavBarBlockSize";
	
	/**
	 * A key in presentationProperties; stored and read as given, with no check in validate.
	 */
	public static final String PRESENTATION_SHOW_ATTACHMENTS = "r01ShowAttachments";

	// Propiedades para metadatos especiales
	public static final String METADATA_LANGUAGE = "documentLanguage";
	/**
	 * setFullText and getFullText both use this oid, so the full text lives in searchedMetaData
	 * like any other AND metadata and is serialized with it.
	 */
	public static final String METADATA_FULLTEXT = "fullText";
	
	// Query id
	public String queryOid;
	
	// Query de tipo modificado respecto a la base de datos
	public boolean modified;
	
	// Motor de busqueda
	public String searchEngineId;
	
	// Contexto 
	public String context;
	
	// Nombre de la query
	public String queryName;
	
	// Descripcion de la query
	public String queryDescription;
	
	// Propiedades de presentaci&oacute;n especificas del uso de la consulta (p.e: pageSize)
	public Map presentationProperties = null;
	
	// Indica si la query debe guardarse como una consulta de usuario independientemente
	// de cualquier aplicacion o contexto concreto. (almacenadas a nivel sistema)
	public boolean saveQuery = false;
	
	// Informa si es una busqueda a texto completo	
	public boolean isFullTextSearch = false;
	
	// Indica si se debe devolver todos los resultados de la consulta en una sola página
	public boolean allResultsInAPage = false;
	
	// Indica si se deben devolver los documentos en el resultado de la consulta
	public boolean returnDocuments = true;	
	
	// Indica si se deben devolver los fichero de datos en el resultado de la consulta
	public boolean returnDataFiles = true;	
	
	// Indica si se deben devolver los documentos adjuntos
	public boolean returnAttachments = true;	
	
	// Indica si se deben devolver los documentos vinculados
	public boolean returnLinkedDocuments = true;	
	
	// status del documento a de recuperar en caso de las solicitudes
	public String status;
	
	// Repositorio donde esta publicado el elemento siendo buscado
	public List/*<R01MSearchedPublishRepository>*/ publishRepositories; 
	
	// Flag que indica si se debe buscar solo éntre objetos publicados 
	// Cuando se le informa un array de prepositories la flag indica 
	//	si los objetos deben estar además de publicados en cualquiera de 
	//  los repositorios de publicación a buscar
	public boolean publishedItemsOnly = true;
	
	// Si es true recupera los elementos internos NO publicados
	public boolean onlyNotPublished = false;
	
	// Estado en el que se encontraba la pantalla de búsqueda
	public int documentUIState;
	
	// Servidores donde buscar
	public List/*<R01MSearchedServer>*/ servers;	
	
	// Data repositories donde buscar
	public List/*<R01MSearchedDataRepository>*/ dataRepositories;

	// Areas donde buscar
	public List/*<R01MSearchedArea>*/ areas;	
	
	// Work areas donde buscar
	public List/*<R01MSearchedWorkArea>*/ workAreas;	
	
	// Clusters a los que deben pertenecer la familias buscadas
	public List/*<R01MSearchedCluster>*/ contentClusters;
	
	// Familias a las que deben pertenecer los documentos buscados
	public List/*<R01MSearchedFamily>*/ contentFamilies;
	
	// Tipos de documento a buscar
	public List/*<R01MSearchedContentType>*/ contentTypes;
	
	// Tipos de documento a excluir
	public List/*<R01MSearchedContentType>*/ contentExcludedTypes;
	
	// Metadatos buscados
	// Operation: '=' para igualdad o '!=' para diferencia o 'like' para campos parciales de texto
	// Completa la condición AND de la búsqueda
	public List/*<R01MSearchedMetaData>*/ searchedMetaData;
	
	// Metadatos incluidos en la condición OR de la búsqueda
	public List/*<R01MSearchedMetaData>*/ orSearchedMetaData;
	
	// Número de palabras requeridas en el texto de la búsqueda (para la fullText):
	// -1 si no es una query de búsqueda texto completo
	//  0 es búsqueda: todas las palabras
	//  x búsqueda: al menos x palabras (x > 0)
	public int fullTextWordCount = -1;
	
	// Labels (códigos de catálogo) que deben ser filtrados como condiciones AND
	// Los campos de la query guardan una lista de R01MSearchedStructureCatalog (labelOid + labelName + guideCondition)
	// Guía: sa code + [ranges]
	public List/*<R01MSearchedStructureCatalog>*/ catalogLabelsAnd;
	
	// Labels (códigos de catálogo) que deben ser filtrados como condiciones OR
	// Los campos de la query guardan una lista (R01MSearchedStructureCatalog) de labels (codigos de catalogo)
	// Guía: sa code + [ranges]
	public List/*<R01MSearchedStructureCatalog>*/ catalogLabelsOr;
	
	// Labels (códigos geo-catálogo) que deben ser filtrados como condiciones AND
	// La query guarda una lista de R01MSearchedGeoCatalog (codGeo + nomGeo + guideCondition)
	// Guía: sa code + [ranges]
	public List/*<R01MSearchedGeoCatalog>*/ geoCatalogsAnd;
	
	// Labels (códigos geo-catálogo) que deben ser filtrados como condiciones OR
	// La query guarda una lista de R01MSearchedGeoCatalog (codGeo + nomGeo + guideCondition)
	// Guía: sa code + [ranges]
	public List/*<R01MSearchedGeoCatalog>*/ geoCatalogsOr;
	
	// Metadatos por los que ordenar los resultados de la búsqueda
	// Operation: 'asc' ascendente o 'desc' descendente
	public List/*<R01MSearchedOrderByMetaData>*/ orderBy;
	
	// Indica si la búsqueda se debe realizar por el idioma por defecto o no
	public boolean searchByDefaultLang = true;

	public R01MQueryObject() {
		// Generar el guid unico de la consulta
		try {
			// If the generator fails, "error-" followed by a random UUID becomes the oid, distinct
			// for each failure. Construction never fails.
			this.queryOid = R01MUtils.generateNewOid(R01MConstants.API_APPCODE);
		} catch(GUIDDispenserException guidEx) {
			guidEx.printStackTrace(System.out);
			this.queryOid = "error-" + UUID.randomUUID().toString();
		}
		
		// Inicializar la query
		this.queryName = null;
		this.queryDescription = null;
		this.saveQuery = false;
		// Unlike the other lists, this one starts null. addPublishRepository creates it on first
		// use, and loadToJson skips it while it is null or empty.
		this.publishRepositories = null;
		this.searchByDefaultLang = true;
		
		// Inicializar las listas de objetos buscados
		this.contentClusters = new ArrayList<R01MSearchedCluster>();
		this.contentFamilies = new ArrayList<R01MSearchedFamily>();
		this.contentTypes = new ArrayList<R01MSearchedContentType>();
		this.contentExcludedTypes = new ArrayList<R01MSearchedContentType>();
		
		this.searchedMetaData = new ArrayList<R01MSearchedMetaData>();
		this.orSearchedMetaData = new ArrayList<R01MSearchedMetaData>();
		
		this.catalogLabelsAnd = new ArrayList<R01MSearchedStructureCatalog>(); 
		this.catalogLabelsOr = new ArrayList<R01MSearchedStructureCatalog>(); 
		
		this.geoCatalogsAnd = new ArrayList<R01MSearchedGeoCatalog>(); 
		this.geoCatalogsOr = new ArrayList<R01MSearchedGeoCatalog>(); 
		
		this.orderBy = new ArrayList<R01MSearchedOrderByMetaData>();
		
		this.servers = new ArrayList<R01MSearchedServer>();
		this.dataRepositories = new ArrayList<R01MSearchedDataRepository>();
		this.areas = new ArrayList<R01MSearchedArea>();
		this.workAreas = new ArrayList<R01MSearchedWorkArea>();
	}
	
	/**
	 * Genera un nuevo guid para la query
	 */
	public void generateNewQueryOid() {
		// Generar el guid unico de la consulta
		try {
			// Same fallback as the constructor. Calling this again once the generator works
			// replaces an "error-" oid.
			queryOid = R01MUtils.generateNewOid(R01MConstants.API_APPCODE);
		} catch(GUIDDispenserException guidEx) {
			guidEx.printStackTrace(System.out);
			queryOid = "error-" + UUID.randomUUID().toString();
		}
	}
	
	//--------------------------------------------- SERVERS
	/**
	 * Añade un servidor para incluirlo en el campo de restricción de la búsqueda 
	 * @param searchedServer servidor a buscar
	 */
	public void addServer(final R01MSearchedServer searchedServer)
	  throws IllegalArgumentException {
		// A null argument is ignored silently. An empty oid throws before the list is touched, so
		// a failed add leaves the list unchanged. An entry that equalsTo reports as already
		// present is skipped without error.
		if (searchedServer != null) {
			// Validar el server
			if (StringUtils.isEmptyString(searchedServer.serverOid)) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del servidor a buscar NO es valido!");
			
			if (this.servers == null) this.servers = new ArrayList<R01MSearchedServer>();
			if (!_listContains(this.servers,searchedServer)) {
				this.servers.add(searchedServer);
			}
		}
	}
	
	public void addServer(final String serverOid,final String serverName) throws IllegalArgumentException {
		this.addServer(new R01MSearchedServer(serverOid,serverName));
	}

	public void addServer(final String serverOid) throws IllegalArgumentException {
		this.addServer(serverOid,null);
	}
	
	/**
	 * fromKey only fills the object; validation and the duplicate check happen afterwards in
	 * addServer. A key that yields no oid therefore ends in IllegalArgumentException.
	 */
	public void addServerFromKey(String serverKey) 
	  throws IllegalArgumentException {
		R01MSearchedServer serverToAdd = new R01MSearchedServer();
		serverToAdd.fromKey(serverKey);
		this.addServer(serverToAdd);
	}
	
	
	public R01MSearchedServer getServer(final String serverOid) {
		// Matches on getKey(), not only on the oid, through _findSearchedStorageObj.
		return (R01MSearchedServer)_findSearchedStorageObj(this.servers,serverOid);
	}
	
	public void removeServer(final String searchedServerOid) {
		_removeSearchedStorageObj(this.servers,searchedServerOid);
	}

	//--------------------------------------------- DATA REPOSITORIES
	/**
	 * Añade un repositorio de datos para incluirlo en el campo de restricción de la búsqueda 
	 * @param searchedDataRepository repositorio de datos donde buscar
	 */
	public void addDataRepository(final R01MSearchedDataRepository searchedDataRepository)
	  throws IllegalArgumentException {
		// Same rules as addServer: null is ignored, a missing oid throws, and a repeat is skipped.
		if (searchedDataRepository != null) {
			// Validar el data repository
			if (searchedDataRepository.dataRepositoryOid == null || searchedDataRepository.dataRepositoryOid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del repositorio de datos a buscar NO es valido!");
			
			if (this.dataRepositories == null) this.dataRepositories = new ArrayList<R01MSearchedDataRepository>();
			if (!_listContains(this.dataRepositories,searchedDataRepository)) {
				this.dataRepositories.add(searchedDataRepository);
			}
		}
	}
	
	public void addDataRepository(final String serverOid,final String dataRepositoryOid,final String dataRepositoryName)
			 throws IllegalArgumentException {
		this.addDataRepository(new R01MSearchedDataRepository(serverOid,dataRepositoryOid,dataRepositoryName));
	}
	
	public void addDataRepository(final String serverOid,final String dataRepositoryOid)
			 throws IllegalArgumentException {
		this.addDataRepository(serverOid,dataRepositoryOid,null);
	}
	
	/**
	 * Validation of the decoded key happens only in addDataRepository.
	 */
	public void addDataRepositoryFromKey(String drKey) 
	  throws IllegalArgumentException {
		R01MSearchedDataRepository drToAdd = new R01MSearchedDataRepository();
		drToAdd.fromKey(drKey);
		this.addDataRepository(drToAdd);
	}

	public R01MSearchedDataRepository getDataRepository(final String dataRepositoryOid) {
		return (R01MSearchedDataRepository)_findSearchedStorageObj(this.dataRepositories,dataRepositoryOid);
	}
	
	public void removeDataRepository(final String searchedDataRepOid) {
		_removeSearchedStorageObj(this.dataRepositories,searchedDataRepOid);
	}
	
	//--------------------------------------------- AREAS
	/**
	 * Añade un area para incluirla en el campo de restricción de la búsqueda 
	 * @param searchedArea area donde buscar
	 */
	public void addArea(final R01MSearchedArea searchedArea)
	  throws IllegalArgumentException {
		// Same rules as addServer: null is ignored, a missing oid throws, and a repeat is skipped.
		if (searchedArea != null) {
			// Validar el area
			if (searchedArea.areaOid == null || searchedArea.areaOid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del area a buscar NO es valido!");
			
			if (this.areas == null) this.areas = new ArrayList<R01MSearchedArea>();
			if (!_listContains(this.areas,searchedArea)) {
				this.areas.add(searchedArea);
			}
		}
	}
	
	public void addArea(final String serverOid,final String dataRepositoryOid,
						final String areaOid,final String areaName)
			 throws IllegalArgumentException {
		this.addArea(new R01MSearchedArea(serverOid,dataRepositoryOid,areaOid,areaName));
	}
	
	public void addArea(final String serverOid,final String dataRepositoryOid,
						final String areaOid)
			 throws IllegalArgumentException {
		this.addArea(serverOid,dataRepositoryOid,areaOid,null);
	}
	
	public void addAreaFromKey(String areaKey) 
	  throws IllegalArgumentException {
		R01MSearchedArea areaToAdd = new R01MSearchedArea();
		areaToAdd.fromKey(areaKey);
		this.addArea(areaToAdd);
	}

	public R01MSearchedArea getArea(final String areaOid) {
		return (R01MSearchedArea)_findSearchedStorageObj(this.areas,areaOid);
	}
	
	public void removeArea(final String searchedAreaOid) {
		_removeSearchedStorageObj(this.areas,searchedAreaOid);
	}
	
	//--------------------------------------------- WORK AREAS
	/**
	 * Añade un work area para incluirlo en el campo de restricción de la búsqueda 
	 * @param searchedWorkArea work area donde buscar
	 */
	public void addWorkArea(final R01MSearchedWorkArea searchedWorkArea)
	  throws IllegalArgumentException {
		// Same rules as addServer: null is ignored, a missing oid throws, and a repeat is skipped.
		if (searchedWorkArea != null) {
			// Validar el workArea
			if (searchedWorkArea.workAreaOid == null || searchedWorkArea.workAreaOid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del WorkArea a buscar NO es valido!");
			
			if (this.workAreas == null) this.workAreas = new ArrayList<R01MSearchedWorkArea>();
			if (!_listContains(this.workAreas,searchedWorkArea)) {
				this.workAreas.add(searchedWorkArea);
			}
		}
	}
	
	public void addWorkArea(final String serverOid,final String dataRepositoryOid,
							final String areaOid,final String workAreaOid,final String workAreaName)
			 throws IllegalArgumentException {
		this.addWorkArea(new R01MSearchedWorkArea(serverOid,dataRepositoryOid,areaOid,workAreaOid,workAreaName));
	}
	
	public void addWorkArea(final String serverOid,final String dataRepositoryOid,
							final String areaOid,final String workAreaOid)
			 throws IllegalArgumentException {
		this.addWorkArea(serverOid,dataRepositoryOid,areaOid,workAreaOid,null);
	}

	public void addWorkAreaFromKey(String waKey) 
	  throws IllegalArgumentException {
		R01MSearchedWorkArea waToAdd = new R01MSearchedWorkArea();
		waToAdd.fromKey(waKey);
		this.addWorkArea(waToAdd);
	}

	
	public R01MSearchedWorkArea getWorkArea(final String workAreaOid) {
		return (R01MSearchedWorkArea)_findSearchedStorageObj(this.workAreas,workAreaOid);
	}
	
	public void removeWorkdArea(final String searchedWorkAreaOid) {
		_removeSearchedStorageObj(this.workAreas,searchedWorkAreaOid);
	}
	
	/**
	 * Busca en una de las colecciones el objeto que tenga el oid indicado 
	 * @param stgObjsList lista de objetos de almacenamiento donde buscar
	 * @param searchedStgObjKey clave del objeto de almacenamiento a buscar (su oid)
	 * @return
	 */
	private R01MBaseSearchedStorageObj _findSearchedStorageObj(final List/*<R01MBaseSearchedStorageObj>*/ stgObjsList,final String searchedStgObjKey) {
		// Elements are compared by getKey(), not by their oid field, so the argument must have the
		// form getKey() returns. The first match wins. Every element must be non-null, since
		// getKey() is called on each one. A null key or a null list yields null.
		R01MBaseSearchedStorageObj outStgObj = null;
		if (searchedStgObjKey != null 
		 && stgObjsList != null) {
			R01MBaseSearchedStorageObj currStgObj = null;
			int i = 0;
			int index = -1;
			for(Iterator it = stgObjsList.iterator(); it.hasNext();) {
				// This variable keeps the last element visited even when nothing matched; index >=
				// 0 is what tells a hit from a miss.
				currStgObj = (R01MBaseSearchedStorageObj)it.next();
				if (currStgObj.getKey().equals(searchedStgObjKey)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) outStgObj =  currStgObj; 
		}
		return outStgObj;
	}
	
	/**
	 * Busca un objeto en una de las colecciones y si lo encuentra lo borra de la colección 
	 * @param storageObjsList lista de objetos de almacenamiento donde buscar
	 * @param searchedStorageObjKey clave del objeto de almacenamiento a buscar (su oid)
	 * @return el objeto si fue encontrado
	 */
	private R01MBaseSearchedStorageObj _removeSearchedStorageObj(final List/*<R01MBaseSearchedStorageObj>*/ storageObjsList,final String searchedStorageObjKey) {
		// The index is removed only after the loop has stopped, so the list is never changed while
		// it is being iterated. Only the first element with this key is removed.
		R01MBaseSearchedStorageObj currStorageObj = null;
		if (searchedStorageObjKey != null 
		 && storageObjsList != null) {
			int i = 0;
			int index = -1;
			for(Iterator it = storageObjsList.iterator(); it.hasNext();) {
				currStorageObj = (R01MBaseSearchedStorageObj)it.next();
				if (currStorageObj.getKey().equals(searchedStorageObjKey)) {
					index = i;
					break;
				}
				i++;
			}
			// Without the reset in the else branch, a miss would return the last element examined
			// instead of null.
			if (index >= 0) {
				storageObjsList.remove(index);
			} else {
				currStorageObj = null;   // el objeto no fue encontrado entre los añadidos
			}
		}
		return currStorageObj;
	}

	//--------------------------------------------- CONTENT CLUSTERS
	/**
	 * Añade el cluster por el que debe filtrar la búsqueda 
	 * @param searchedCluster cluster a buscar
	 */
	public void addContentCluster(final R01MSearchedCluster searchedCluster) 
	  throws IllegalArgumentException {
		// A null cluster is ignored, an empty oid throws, and an entry equalsTo already reports
		// present is not added again.
		if (searchedCluster != null) {
			// Validar el item
			if (searchedCluster.oid == null || searchedCluster.oid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del Cluster a buscar NO es valido!");

			// Crear el array si no existiera
			if (this.contentClusters == null) this.contentClusters = new ArrayList<R01MSearchedCluster>();
			
			if (!_listContains(this.contentClusters,searchedCluster)) {
				this.contentClusters.add(searchedCluster);
			} 
		}
	}

	public void addContentCluster(final String clusterOid)
	  throws IllegalArgumentException {
		this.addContentCluster(clusterOid,null);
	}

	public void addContentCluster(final String clusterOid,final String clusterName)
	  throws IllegalArgumentException {
		this.addContentCluster(new R01MSearchedCluster(clusterOid,clusterName));
	}
	
	public void addContentClusterFromKey(String clusterKey) 
	  throws IllegalArgumentException {
		R01MSearchedCluster clusterToAdd = new R01MSearchedCluster();
		clusterToAdd.fromKey(clusterKey);
		this.addContentCluster(clusterToAdd);
	}
	
	public void removeContentCluster(final String searchedClusterOid) {
		_removeSearchedTypoObj(this.contentClusters,searchedClusterOid);
	}
	
	public R01MSearchedCluster getContentCluster(final String searchedClusterOid) {
		return (R01MSearchedCluster)_findSearchedTypoObj(this.contentClusters,searchedClusterOid);
	}
	
	//--------------------------------------------- CONTENT FAMILIES
	/**
	 * Añade la familia por la que debe filtrar la búsqueda 
	 * @param searchedFamily familia a buscar
	 */
	public void addContentFamily(final R01MSearchedFamily searchedFamily)
	  throws IllegalArgumentException {
		if (searchedFamily != null) {
			// Validar el item
			if (searchedFamily.oid == null || searchedFamily.oid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid de la familia a buscar NO es valido!");

			// Crear el array si no existiera
			if (this.contentFamilies == null) this.contentFamilies = new ArrayList<R01MSearchedFamily>();
			if (!_listContains(this.contentFamilies,searchedFamily)) {
				this.contentFamilies.add(searchedFamily);
			} 
		}
	}
		
	public void addContentFamily(final String familyOid)
	  throws IllegalArgumentException {
		this.addContentFamily(familyOid,null);
	}
	
	public void addContentFamily(final String familyOid,final String familyName)
	  throws IllegalArgumentException {
		this.addContentFamily(new R01MSearchedFamily(familyOid,familyName));
	}
	
	public void addContentFamilyFromKey(String familyKey) 
	  throws IllegalArgumentException {
		R01MSearchedFamily famToAdd = new R01MSearchedFamily();
		famToAdd.fromKey(familyKey);
		this.addContentFamily(famToAdd);
	}
	
	public void removeContentFamily(final String searchedFamilyOid) {
		_removeSearchedTypoObj(this.contentFamilies,searchedFamilyOid);
	}
	
	public R01MSearchedFamily getContentFamily(final String searchedFamilyOid) {
		return (R01MSearchedFamily)_findSearchedTypoObj(this.contentFamilies,searchedFamilyOid);
	}
	
	//--------------------------------------------- CONTENT TYPES
	/**
	 * Añade el tipo de documento por el que debe filtrar la búsqueda 
	 * @param searchedType tipo de documento a buscar
	 */
	public void addContentType(final R01MSearchedContentType searchedType)
	  throws IllegalArgumentException {
		if (searchedType != null) {
			// Validar el item
			if (searchedType.oid == null || searchedType.oid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del tipo a buscar NO es valido!");

			// Crear el array si no existiera
			if (this.contentTypes == null) this.contentTypes = new ArrayList<R01MSearchedContentType>();
			if (!_listContains(this.contentTypes,searchedType)) {
				this.contentTypes.add(searchedType);
			} 
		}
	}
		
	public void addContentType(final String typeOid)
	  throws IllegalArgumentException {
		this.addContentType(typeOid,null);
	}
	
	public void addContentType(final String typeOid,final String typeName)
	  throws IllegalArgumentException {
		this.addContentType(new R01MSearchedContentType(typeOid,typeName));
	}
	
	public void addContentTypeFromKey(String typeKey) 
	  throws IllegalArgumentException {
		R01MSearchedContentType typeToAdd = new R01MSearchedContentType();
		typeToAdd.fromKey(typeKey);
		this.addContentType(typeToAdd);
	}

	
	public void removeContentType(final String searchedTypeOid) {
		_removeSearchedTypoObj(this.contentTypes,searchedTypeOid);
	}
	
	public R01MSearchedContentType getContentType(final String searchedTypeOid) {
		return (R01MSearchedContentType)_findSearchedTypoObj(this.contentTypes,searchedTypeOid);
	}
	
	//--------------------------------------------- SEARCHED METADATA

	/**
	 * Añade el metaDato por el que debe filtrar la búsqueda (va en la condición AND) 
	 * La condición AND es: <metadato> AND <metadato> AND ...
	 * @param theSearchedMetaData metaDato a filtrar
	 */
	public void addMetaData(final R01MSearchedMetaData theSearchedMetaData)
	  throws IllegalArgumentException {
		// Upsert keyed by oid. An entry whose oid is already in the AND list is updated in place
		// instead of being added again. The value must be non-empty, so setLanguage("") and
		// setFullText("") throw IllegalArgumentException.
		if (theSearchedMetaData != null) {
			// Validar el item
			if (theSearchedMetaData.oid == null ||  theSearchedMetaData.oid.length() == 0
					|| theSearchedMetaData.value == null || theSearchedMetaData.value.length() == 0)	
				throw new IllegalArgumentException("Error al establecer la query de búsqueda: el metaDato " + theSearchedMetaData.getOid() + 
												   " a buscar tiene un oid o un valor NO son valido (null)!");
			
			// Crear el array si no existiera
			if (this.searchedMetaData == null) this.searchedMetaData = new ArrayList<R01MSearchedMetaData>();

			// Comprueba si ya existe el metaDato
			boolean metaDataExists = false;
			// After the break this holds the matching entry. On a miss it holds the last entry
			// visited, which is why metaDataExists, not this variable, decides between update and
			// add.
			R01MSearchedMetaData currSearchedMetaData = null;
			for(Iterator mdIt = this.searchedMetaData.iterator(); mdIt.hasNext();) {
				currSearchedMetaData = (R01MSearchedMetaData)mdIt.next(); 
				if (currSearchedMetaData.getOid().equals(theSearchedMetaData.getOid())) {
					metaDataExists = true;
					break;
				}
			}
			// Si ya exisitía el metaDato, modifica el operador y el valor
			if (metaDataExists) {
				// Only operation and value are replaced. The existing entry keeps its name and its
				// position in the list.
				currSearchedMetaData.setOperationSelected(theSearchedMetaData.getOperationSelected());
				currSearchedMetaData.setValue(theSearchedMetaData.getValue());
			} else { // añade el nuevo metaDato
				this.searchedMetaData.add(theSearchedMetaData);
			}			
		}
	}

	public void addMetaData(final String metaDataOid,
							final String operationSelected,final String metaDataValue)
			 throws IllegalArgumentException {
		this.addMetaData(metaDataOid,null,
					     operationSelected,metaDataValue);
	}

	public void addMetaData(final String metaDataOid,final String metaDataName,
						    final String operationSelected,final String value)
	 throws IllegalArgumentException {
		this.addMetaData(new R01MSearchedMetaData(metaDataOid,metaDataName,
												  operationSelected,value));
	}
	
	public void addMetaDataFromKey(String mdKey) 
	  throws IllegalArgumentException {
		R01MSearchedMetaData mdToAdd = new R01MSearchedMetaData();
		mdToAdd.fromKey(mdKey);
		this.addMetaData(mdToAdd);
	}

	
	public void removeMetaData(final String searchedMetaDataOid) {
		_removeSearchedTypoObj(this.searchedMetaData,searchedMetaDataOid);
	}
	
	public R01MSearchedMetaData getMetaData(final String searchedMetaDataOid) {
		return (R01MSearchedMetaData)_findSearchedTypoObj(this.searchedMetaData,searchedMetaDataOid);
	}
	
	//--------------------------------------------- SEARCHED OR METADATA

	/**
	 * Añade el metaDato por el que debe filtrar la búsqueda (que va en la condición OR) 
	 * La condición OR es: <metaDato-AND> OR ( <conjunto de metaDatos-OR> )
	 * @param theSearchedMetaData metaDato para filtrar
	 */
	public void addORMetaData(final R01MSearchedMetaData theSearchedMetaData)
	  throws IllegalArgumentException {
		// Unlike the AND list, there is no duplicate check: the same oid may appear several times,
		// and getORMetaData and removeORMetaData act on the first match only.
		if (theSearchedMetaData != null) {
			// Validar el item
			if (theSearchedMetaData.oid == null ||  theSearchedMetaData.oid.length() == 0
					|| theSearchedMetaData.value == null || theSearchedMetaData.value.length() == 0)	
				throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del metaDato a buscar o su valor NO son validos!");
			
			// Crear el array si no existiera
			if (this.orSearchedMetaData == null) this.orSearchedMetaData = new ArrayList<R01MSearchedMetaData>();
			
			// Añade el nuevo metaDato
			this.orSearchedMetaData.add(theSearchedMetaData);			
		}
	}

	public void addORMetaData(final String metaDataOid,
							final String operationSelected,final String metaDataValue)
			 throws IllegalArgumentException {
		this.addORMetaData(metaDataOid,null,
					     operationSelected,metaDataValue);
	}

	public void addORMetaData(final String metaDataOid,final String metaDataName,
						    final String operationSelected,final String value)
	 throws IllegalArgumentException {
		this.addORMetaData(new R01MSearchedMetaData(metaDataOid,metaDataName,
												    operationSelected,value));
	}
	
	public void addORMetaDataFromKey(String mdKey) 
	  throws IllegalArgumentException {
		R01MSearchedMetaData mdToAdd = new R01MSearchedMetaData();
		mdToAdd.fromKey(mdKey);
		this.addORMetaData(mdToAdd);
	}

	
	public void removeORMetaData(final String searchedMetaDataOid) {
		_removeSearchedTypoObj(this.orSearchedMetaData,searchedMetaDataOid);
	}
	
	public R01MSearchedMetaData getORMetaData(final String searchedMetaDataOid) {
		return (R01MSearchedMetaData)_findSearchedTypoObj(this.orSearchedMetaData,searchedMetaDataOid);
	}
	
	//--------------------------------------------- EXCLUSIÓN DE RESULTADOS Y DATOS BÁSICOS

	/**
	 * Añade el idioma en el que deben estar los documentos buscados
	 * @param lang idioma a buscar
	 */   
	public void setLanguage(final String lang) {
		// null is ignored. Because addMetaData updates an entry with the same oid, a later call
		// replaces the earlier language instead of adding a second one.
		if (lang != null) {
			this.addMetaData(METADATA_LANGUAGE,"EQ",lang);
		}
	}	
	
	/**
	 * Se usa uno si queremos hacer una un query por "Todos los palabras" o 
	 * "Al menos una palabra"
	 *
	 * @param fullText el texto que queremos buscar con un query obtenido.
	 */
	public void setFullText(String fullText) {
		// The flag is set after addMetaData, so when the add throws on an empty string the flag
		// keeps its previous value. null removes the full text entry and clears the flag.
		if (fullText != null) {
			this.addMetaData(METADATA_FULLTEXT,"LIKE",fullText);
			this.isFullTextSearch = true;
		} else {
			this.removeMetaData(METADATA_FULLTEXT);
			this.isFullTextSearch = false;
		}
	}
	
	/**
	 * Obtiene el texto full text que se esta buscando actualmente
	 *
	 * @return
	 */
	public String getFullText() {
		// Reads the AND entry with oid METADATA_FULLTEXT regardless of isFullTextSearch.
		// setFullTextSearch and loadFromJson can change that flag independently of this entry.
		R01MSearchedMetaData fullTextMD = this.getMetaData(METADATA_FULLTEXT);
		return (fullTextMD != null ? fullTextMD.getValue() : null);
	}
	
	/**
	 * Obtener el numero de palabras minimas que deben aparecer en el full text buscado
	 * @return
	 */
	public int getFullTextWordCount() {
		return this.fullTextWordCount;
	}
	
	/**
	 * Pre: thefullTextWordCount > 0
	 * Establece el numero de palabras minimas que deben aparecer en el full text buscado
	 * @param thefullTextWordCount
	 */
	public void setFullTextWordCount(final int thefullTextWordCount) {
		// The precondition is not checked; any int is stored, including -1 and 0, which the field
		// comment gives their own meanings.
		this.fullTextWordCount = thefullTextWordCount;
	}
	
	/**
	 * Valida si al query es de full Text
	 * @return
	 */
	public boolean isFullTextSearch() {
		return this.isFullTextSearch;
	}
	
	/**
	 * Obliga a la consulta a que sea de fullText o no.
	 *
	 * @param newIsFullTextSearch  true si es de tipo fulltext, false si no 
	 */
	public void setFullTextSearch(final boolean newIsFullTextSearch) {
		// Changes only the flag; the METADATA_FULLTEXT metadata entry stays as it is.
		this.isFullTextSearch = newIsFullTextSearch;
	}
	
	//--------------------------------------------- UTILS

	/**
	 * Busca un objeto en una de las colecciones 
	 * @param typoObjsList lista de objetos de almacenamiento donde buscar
	 * @param searchedTypoObjOid clave del objeto de almacenamiento a buscar (su oid)
	 * @return
	 */
	private R01MBaseSearchedTypoObj _findSearchedTypoObj(final List/*<R01MBaseSearchedTypoObj>*/ typoObjsList,final String searchedTypoObjOid) {
		// Compared by getOid(). As in the storage lookup, currTypoObj holds the last element
		// visited on a miss, so index decides. A null oid or list yields null.
		R01MBaseSearchedTypoObj outTypoObj = null;
		if (searchedTypoObjOid != null 
		 && typoObjsList != null) {
			R01MBaseSearchedTypoObj currTypoObj = null;
			int i = 0;
			int index = -1;
			for(Iterator it = typoObjsList.iterator(); it.hasNext();) {
				currTypoObj = (R01MBaseSearchedTypoObj)it.next();
				if (currTypoObj.getOid().equals(searchedTypoObjOid)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) outTypoObj =  currTypoObj; 
		}
		return outTypoObj;
	}
	
	/**
	 * Busca un objeto en una de las colecciones y si lo encuentra lo borra de la colección 
	 * @param typoObjsList lista de objetos de almacenamiento donde buscar
	 * @param searchedTypoObjOid clave del objeto de almacenamiento a buscar (su oid)
	 * @return
	 */
	private R01MBaseSearchedTypoObj _removeSearchedTypoObj(final List/*<R01MBaseSearchedTypoObj>*/ typoObjsList,final String searchedTypoObjOid) {
		// Removes only the first element with this oid. In orSearchedMetaData, which allows
		// repeats, later entries with the same oid stay.
		R01MBaseSearchedTypoObj outTypoObj = null;
		if (searchedTypoObjOid != null 
		 && typoObjsList != null) {
			R01MBaseSearchedTypoObj currTypoObj = null;
			int i = 0;
			int index = -1;
			for(Iterator it = typoObjsList.iterator(); it.hasNext();) {
				currTypoObj = (R01MBaseSearchedTypoObj)it.next();
				if (currTypoObj.getOid().equals(searchedTypoObjOid)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) {
				typoObjsList.remove(index);
				outTypoObj =  currTypoObj;
			}
		}
		return outTypoObj;
	}

	//--------------------------------------------- AND STRUCTURE CATALOG LABELS
	/**
	 * Añade una etiqueta de catálogo a la condición AND de la búsqueda
	 * @param searchedCatalog etiqueta de catálogo a buscar
	 */
	public void addANDStructureCatalog(final R01MSearchedStructureCatalog searchedCatalog)
	  throws IllegalArgumentException {
		// Only labelOid is required. Whether two labels count as equal is left to equalsTo.
		if (searchedCatalog != null) {
			// Validar el item
			if (searchedCatalog.labelOid == null || searchedCatalog.labelOid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid de la etiqueta and NO es válida");
		
			// Crear el array si no existiera
			if (this.catalogLabelsAnd == null) this.catalogLabelsAnd = new ArrayList<R01MSearchedStructureCatalog>();
			if (!_listContains(this.catalogLabelsAnd,searchedCatalog)) {
				this.catalogLabelsAnd.add(searchedCatalog);
			}
		}
	}

	public void addANDStructureCatalog(final String labelOid)
	  throws IllegalArgumentException {
		this.addANDStructureCatalog(new R01MSearchedStructureCatalog(labelOid));
	}
	
	public void addANDStructureCatalogFromKey(String catKey) 
	  throws IllegalArgumentException {
		R01MSearchedStructureCatalog catToAdd = new R01MSearchedStructureCatalog();
		catToAdd.fromKey(catKey);
		this.addANDStructureCatalog(catToAdd);
	}
	
	public R01MSearchedStructureCatalog getANDStructureCatalog(final String labelOid) {
		return _findSearchedStructureObj(this.catalogLabelsAnd,labelOid);
	}
	
	public void removeANDStructrueCatalog(final String structureOid) {
		_removeSearchedStructureLabel(this.catalogLabelsAnd,structureOid);
	}
	
	
	//--------------------------------------------- OR STRUCTURE CATALOG LABELS
	/**
	 * Añade una etiqueta de catálogo a la condición OR de la búsqueda
	 * @param searchedCatalog etiqueta de catálogo a buscar
	 */
	public void addORStructureCatalog(final R01MSearchedStructureCatalog searchedCatalog)
	  throws IllegalArgumentException {
		// Validated like the AND list; the same label may sit in both lists, since each list is
		// checked separately.
		if (searchedCatalog != null) {
			// Validar el item
			if (searchedCatalog.labelOid == null || searchedCatalog.labelOid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid de la etiqueta and NO es válida");
		
			// Crear el array si no existiera
			if (this.catalogLabelsOr == null) this.catalogLabelsOr = new ArrayList<R01MSearchedStructureCatalog>();
			if (!_listContains(this.catalogLabelsOr,searchedCatalog)) {
				this.catalogLabelsOr.add(searchedCatalog);
			}
		}
	}

	public void addORStructureCatalog(final String labelOid)
	  throws IllegalArgumentException {
		this.addORStructureCatalog(new R01MSearchedStructureCatalog(labelOid));
	}
	
	public void addORStructureCatalogFromKey(String catKey) 
	  throws IllegalArgumentException {
		R01MSearchedStructureCatalog catToAdd = new R01MSearchedStructureCatalog();
		catToAdd.fromKey(catKey);
		this.addORStructureCatalog(catToAdd);
	}
	
	public R01MSearchedStructureCatalog getORStructureCatalog(final String labelOid) {
		return _findSearchedStructureObj(this.catalogLabelsOr,labelOid);
	}
	
	public void removeORStructrueCatalog(final String structureOid) {
		_removeSearchedStructureLabel(this.catalogLabelsOr,structureOid);
	}
	
	//--------------------------------------------- UTILS

	/**
	 * Busca un objeto en una de las colecciones 
	 * @param structureObjsList lista de objetos de almacenamiento donde buscar
	 * @param searchedStructureObjOid clave del objeto de almacenamiento a buscar (su oid)
	 * @return
	 */
	private R01MSearchedStructureCatalog _findSearchedStructureObj(final List/*<R01MSearchedStructureCatalog>*/ structureObjsList,final String searchedStructureObjOid) {
		// Compared by getLabelOid(), so the first label with this oid is returned whatever its
		// guide condition.
		R01MSearchedStructureCatalog outStructureObj = null;
		if (searchedStructureObjOid != null 
		 && structureObjsList != null) {
			R01MSearchedStructureCatalog currStructureObj = null;
			int i = 0;
			int index = -1;
			for(Iterator it = structureObjsList.iterator(); it.hasNext();) {
				currStructureObj = (R01MSearchedStructureCatalog)it.next();
				if (currStructureObj.getLabelOid().equals(searchedStructureObjOid)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) outStructureObj =  currStructureObj; 
		}
		return outStructureObj;
	}
	
	/**
	 * Busca una etiqueta de catálogo en la lista y si la encuentra la borra de la lista
	 * @param labelList lista de etiquetas donde buscar
	 * @param searchedLabelOid oid de la etiqueta a borrar
	 * @return la etiqueta borrada o null si no fue encontrada
	 */
	private R01MSearchedStructureCatalog _removeSearchedStructureLabel(final List/*<R01MSearchedStructureCatalog>*/ labelList,final String searchedLabelOid) {
		// Removal happens after the loop ends, for the same reason as in the other remove helpers.
		// Only the first matching label goes.
		R01MSearchedStructureCatalog outLabelObj = null;
		if (searchedLabelOid != null 
		 && labelList != null) {
			R01MSearchedStructureCatalog currLabelObj = null;
			int i = 0;
			int index = -1;
			for(Iterator it = labelList.iterator(); it.hasNext();) {
				currLabelObj = (R01MSearchedStructureCatalog)it.next();
				if (currLabelObj.getLabelOid().equals(searchedLabelOid)) {
					index = i;
					break;
				}
				i++;
			}
			if (index >= 0) {
				labelList.remove(index);
				outLabelObj =  currLabelObj;
			}
		}
		return outLabelObj;
	}
	
	//--------------------------------------------- ORDER BY
	/**
	 * Añade el metaDato por el que ordenar los resultados de la búsqueda 
	 * El orden puede ser ascendente asc (por defecto) o descendente desc 
	 * @param orderByMetaData Metadato de ordenacion
	 */
	public void addOrderByMetaData(final R01MSearchedOrderByMetaData orderByMetaData) 
	  throws IllegalArgumentException {
		// Both the oid and the order must be non-empty, otherwise this throws. A repeat, by
		// equalsTo, is not added again.
		if (orderByMetaData != null) {
			// Validar el item
			if (orderByMetaData.oid == null || orderByMetaData.oid.length() == 0
					|| orderByMetaData.order == null || orderByMetaData.order.length() == 0)			
				throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del metaDato por el que ordenar NO es valido!");
			
			// Crear el array si no existiera
			if (this.orderBy == null) this.orderBy = new ArrayList<R01MSearchedOrderByMetaData>();
			if (!_listContains(this.orderBy,orderByMetaData)) {
				this.orderBy.add(orderByMetaData);			
			}
		}
	}

	public void addOrderByMetaData(final String metaDataOid,final String metaDataName, 
							 	   final String order) 
     throws IllegalArgumentException {
		this.addOrderByMetaData(new R01MSearchedOrderByMetaData(metaDataOid,
																 metaDataName,
																 order));
	}

	public void addOrderByMetaDataFromKey(String orderKey) 
	  throws IllegalArgumentException {
		R01MSearchedOrderByMetaData orderToAdd = new R01MSearchedOrderByMetaData();
		orderToAdd.fromKey(orderKey);
		this.addOrderByMetaData(orderToAdd);
	}


	//--------------------------------------------- PUBLISHED REPOSITORIES
	/**  
	 * Añade un repositorio de publicación a la búsqueda
	 * @param publishRepository repositorio de publicación donde están indizados los objetos buscados
	 */   
	public void addPublishRepository(final R01MSearchedPublishRepository publishRepository) 
	  throws IllegalArgumentException {
		// The publishedItemsOnly recomputation below runs even when the argument is null. It can
		// only turn the flag from false to true. Once true, add, remove and setPublishRepositories
		// never clear it; only setPublishedItemsOnly or loadFromJson can. Example: flag false, add
		// one repository gives true, and removing that repository leaves it true.
		if (publishRepository != null) {
			if (publishRepository.oid == null || publishRepository.oid.length() == 0) throw new IllegalArgumentException("Error al establecer la query de búsqueda: el oid del repositorio de búsqueda '" + publishRepository.oid + "' NO es válido!!!");
			if (this.publishRepositories == null) this.publishRepositories = new ArrayList<R01MSearchedPublishRepository>();
			// The duplicate check compares against this list only.
			if (!_listContains(this.publishRepositories,publishRepository)) {
				this.publishRepositories.add(publishRepository);
			}
		} 
		// force set publishedItemsOnly
		this.publishedItemsOnly = this.publishedItemsOnly			// the flag was already set
								  || 							// or there are publish repositories
								  (this.publishRepositories != null && !this.publishRepositories.isEmpty());
	}
	
	public void addPublishRepository(final String repositoryOid) 
	  throws IllegalArgumentException {
		this.addPublishRepository(new R01MSearchedPublishRepository(repositoryOid));
	}
	
	public void addPublishRepository(final String repositoryOid,final String repositoryName) 
	  throws IllegalArgumentException {
		this.addPublishRepository(new R01MSearchedPublishRepository(repositoryOid,
																    repositoryName));
	}
	
	public void addPublishRepositoryFromKey(String pubKey) 
	  throws IllegalArgumentException {
		R01MSearchedPublishRepository pubToAdd = new R01MSearchedPublishRepository();
		pubToAdd.fromKey(pubKey);
		this.addPublishRepository(pubToAdd);
	}

	
	/**
	 * Elimina el repositorio de publicación "repOid" eliminándolo de la lista de repositorios de publicación
	 * @param repOid 
	 */
	public void removePublishRepository(final String repOid)
	  throws IllegalArgumentException {
		if (repOid != null 
		 && this.publishRepositories != null) {
			R01MSearchedPublishRepository currRep = null;
			int i = 0;
			// i is incremented in the loop header only when the loop continues. remove(i) is
			// followed at once by break, so the iterator is never used after the list changes.
			// Only the first repository with a matching getOid() is removed.
			for(Iterator pIt = this.publishRepositories.iterator(); pIt.hasNext(); i++) {
				currRep =  (R01MSearchedPublishRepository)pIt.next();
				if (currRep.getOid().equals(repOid)) {
					this.publishRepositories.remove(i);
					break;
				}
			}
		}
		// force set publishedItemsOnly
		this.publishedItemsOnly = this.publishedItemsOnly			// the flag was already set
								  || 							// or there are publish repositories
								  (this.publishRepositories != null && !this.publishRepositories.isEmpty());
	}
	
	//--------------------------------------------- DEBUG INFO
	
	/******************************************************************************
     * Get debug information about the object
     * @return a StringBuffer with the debug info
     ******************************************************************************/
	public StringBuffer composeDebugInfo() {
		// 601 is only the starting capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(601);
		
		sb.append("\r\n[Query] guid:").append(this.queryOid)
		     	 	 .append(" context: ").append(this.context)
		     	 	 .append(" searchEngineId: ").append(this.searchEngineId)
		     	 	 .append(" modified: ").append(this.modified);	
		sb.append("\r\n\t").append(">> SISTEMA: \r\n\t\tName: ").append(this.queryName)
						   .append("\r\n\t\tDescription: ").append(this.queryDescription)
				     	   .append("\r\n\t\tSaveQuery: ").append(this.saveQuery);
		// Clusters		     	   
		sb.append("\r\n\t").append(">> TIPOLOGIA:\r\n\t\tClusters\r\n");
		sb.append(_composeQueryElementDebugInfo(this.contentClusters));
		// Familias			     	   
		sb.append("\t\tFamilies\r\n");
		sb.append(_composeQueryElementDebugInfo(this.contentFamilies));
		// Tipos
		sb.append("\t\tTypes\r\n");
		sb.append(_composeQueryElementDebugInfo(this.contentTypes));
		// Excluded types
		sb.append("\t\tExcludedTypes\r\n");
		sb.append(_composeQueryElementDebugInfo(this.contentExcludedTypes));
		// Almacenamiento
		sb.append("\t").append(">> ALMACENAMIENTO:\r\n\t\tServers\r\n");
		sb.append(_composeQueryElementDebugInfo(this.servers));
		sb.append("\t\tDataStores\r\n");
		sb.append(_composeQueryElementDebugInfo(this.dataRepositories));
		sb.append("\t\tAreas\r\n");
		sb.append(_composeQueryElementDebugInfo(this.areas));
		sb.append("\t\tWorkAreas\r\n");
		sb.append(_composeQueryElementDebugInfo(this.workAreas));
		// Catalogacion
		sb.append("\t>> CATALOGACION:\r\n\t\tAND\r\n");
		sb.append(_composeCatalogDebugInfo(this.catalogLabelsAnd));
		sb.append("\t\tOR\r\n");
		sb.append(_composeCatalogDebugInfo(this.catalogLabelsOr));
		// Metadatos
		sb.append("\t>> METADATOS:\r\n");
		// AND and OR metadata are printed one after the other with no label between them.
		sb.append(_composeQueryElementDebugInfo(this.searchedMetaData));
		sb.append(_composeQueryElementDebugInfo(this.orSearchedMetaData));
		// Ordenacion
		sb.append("\t>> ORDENACION: \r\n");
		sb.append(_composeQueryElementDebugInfo(this.orderBy));
		
		// Repositorios publicacion
		sb.append("\t>> REPOSITORIOS DE PUBLICACION: \r\n");
		sb.append(_composeQueryElementDebugInfo(this.publishRepositories));
		sb.append("\t\tBuscar SOLO publicados: ").append((this.publishedItemsOnly)?"true":"false").append("\r\n");
		// Modelo devuelto
		sb.append("\t>> MODELO: \r\n");
		sb.append("\t\tDevolver ficheros de datos: ").append(this.returnDataFiles)
				.append("\r\n");
		sb.append("\t\tDevolver documentos: ").append(this.returnDocuments)
								.append("\r\n");
		sb.append("\t\tDevolver adjuntos: ").append(this.returnAttachments)
				.append("\r\n");
		sb.append("\t\tstatus: ").append(this.status)
				.append("\r\n");
		// Propiedades de presentacion
		sb.append("\t>> PROPIEDADES DE PRESENTACION:\r\n");
		// The helper writes no newline after the last property; the append below closes the text.
		sb.append(_composePresentationPropertiesDebugInfo(this.presentationProperties));
			
		sb.append("\r\n");
		return sb;
	}
	
	/**
	 * Compone el mensaje de debug para cada tipo de objeto (cluster, familias, tipos, ...)
	 * @param searchedObjList lista de objetos a analizar 
	 * @return un StringBuffer
	 */
	private StringBuffer _composeQueryElementDebugInfo(List/*<R01MBaseSearchedObj>*/ searchedObjList) {
		StringBuffer sb = new StringBuffer("");
		if (searchedObjList != null) {
			R01MBaseSearchedObj so = null;
			for(Iterator it = searchedObjList.iterator(); it.hasNext();) {
				so = (R01MBaseSearchedObj)it.next();
				// Each element must be an R01MBaseSearchedObj; its own composeDebugInfo supplies
				// the text.
				sb.append("\t\t\t").append(so.composeDebugInfo()).append("\r\n");
			}
		} 
		return sb;
	}
	
	/**
	 * Compone el mensaje de debug para los labels del catalogo estructural
	 * @param catalogList lista de objetos a analizar 
	 * @return un StringBuffer formateado
	 */
	private StringBuffer _composeCatalogDebugInfo(List/*<R01MSearchedStructureCatalog>*/ catalogList) {
		StringBuffer sb = new StringBuffer("");
		if (catalogList != null) {
			R01MSearchedStructureCatalog cat = null;
			for(Iterator it = catalogList.iterator(); it.hasNext();) {
				cat = (R01MSearchedStructureCatalog)it.next();
				sb.append("\t\t\t").append(cat.composeDebugInfo()).append("\r\n");
			}
		} 
		return sb;		
	}
	
	/**
	 * Compone el mensaje con las propiedades de presentación especificas de la consulta
	 * @param props mapa de propiedades de configuración 
	 * @return un StringBuffer
	 */
	private StringBuffer _composePresentationPropertiesDebugInfo(final Map/*<String,String>*/ props) {
		StringBuffer sb = new StringBuffer("");
		if (props != null && !props.isEmpty()) {
			Map.Entry me = null;
			for(Iterator it = props.entrySet().iterator(); it.hasNext();) {
				me = (Map.Entry)it.next();
				// Keys must be Strings here. Values of any type are printed with String.valueOf.
				sb.append("\t\t").append((String)me.getKey())
								 .append('=')
								 .append(String.valueOf(me.getValue()));
				if (it.hasNext()) sb.append("\r\n");	// don't write new line on last line
			}
		} 
		return sb;
	}

	//--------------------------------------------- GETTER / SETTER
	
	public String getQueryOid() {
		return this.queryOid;
	}
	
	public boolean isModified() {
		return this.modified;
	}

	public void setModified(final boolean theModified) {
		this.modified = theModified;
	}
	
	public String getSearchEngineId() {
		return this.searchEngineId;
	}
	
	public String getContext() {
		return this.context;
	}
	
	public void setContext(final String theContext) {
		this.context = theContext;
	}
	
	public void setSearchEngineId(final String theSearchEngineId) {
		this.searchEngineId = theSearchEngineId;
	}

	public void setQueryOid(final String theQueryGuid) {
		this.queryOid = theQueryGuid;
	}

	public String getQueryName() {
		return this.queryName;
	}
	
	public void setQueryName(final String theQueryName) {
		this.queryName = theQueryName;
	}

	public String getQueryDescription() {
		return this.queryDescription;
	}
	
	public void setQueryDescription(final String theQueryDescription) {
		String queryDescriptionTemp = "";
		
		// Keeps the first 255 characters: a 300-character text stores characters 0 to 254. null
		// and shorter texts are stored unchanged.
		if(theQueryDescription != null && theQueryDescription.length() > 255)
			queryDescriptionTemp = theQueryDescription.substring(0,255);
		else
			queryDescriptionTemp = theQueryDescription;
		
		this.queryDescription = queryDescriptionTemp;
	}
	
	public boolean isSaveQuery() {
		return this.saveQuery;
	}
	
	public void setSaveQuery(final boolean theSaveQuery) {
		this.saveQuery = theSaveQuery;
	}
	
	public boolean isOnlyNotPublished() {
		return this.onlyNotPublished;
	}

	public void setOnlyNotPublished(final boolean theOnlyNotPublished) {
		this.onlyNotPublished = theOnlyNotPublished;
	}
	
	public int getDocumentUIState() {
		return this.documentUIState;
	}

	public void setDocumentUIState(final int theDocumentUIState) {
		// The field is set first. 0 makes onlyNotPublished true, 1 and 2 make it false, and any
		// other value leaves it as it was.
		this.documentUIState = theDocumentUIState;
		
		// Adaptar el comportamiento según el control seleccionado para que no se haya que tocar las caracteristicas de búsqueda
		if (theDocumentUIState == 0) { 			
			this.setOnlyNotPublished(true);
		} else if (theDocumentUIState == 1) {
			this.setOnlyNotPublished(false);
		} else if (theDocumentUIState == 2) {
			this.setOnlyNotPublished(false);
		}
	}
	
	/**
	 * The caller's map becomes the query's map without a copy. Later puts and removes from
	 * validate or setPresentationProperty change that same instance.
	 */
	public void setPresentationProperties(final Map thePresentationProperties) {
		this.presentationProperties = thePresentationProperties;
	}
	
	public Map/*<String,String>*/ getPresentationProperties() {
		return this.presentationProperties;
	}
	
	public void setPresentationProperty(final String thePropertyName,final String thePropertyValue) {
		// The map is created even when both arguments are null. A null name or value is ignored:
		// it neither stores nor removes an entry.
		if (this.presentationProperties == null) this.presentationProperties = new HashMap/*<String,String>*/();
		if (thePropertyName != null && thePropertyValue != null) {
			this.presentationProperties.put(thePropertyName,
											thePropertyValue);
		}
	}
	
	public String getPresentationProperty(final String thePropertyName) {
		if (this.presentationProperties != null 
		 && thePropertyName != null && this.presentationProperties.get(thePropertyName) != null) {
			// String.valueOf turns any non-String value put in the map back into text. null is
			// returned only when the key is absent or its value is null.
			return String.valueOf(this.presentationProperties.get(thePropertyName));
		}
		return null;
	}
	
	public void setAllResultsInAPage(final boolean theAllResultsInAPage) {
		this.allResultsInAPage = theAllResultsInAPage;
	}
	
	public boolean getAllResultsInAPage() {
		return this.allResultsInAPage;
	}
	
	public boolean isReturnDocuments() {
		return this.returnDocuments;
	}
	
	public void setReturnDocuments(final boolean theReturnDocuments) {
		this.returnDocuments = theReturnDocuments;
	}
	
	public boolean isReturnDataFiles() {
		return this.returnDataFiles;
	}
	
	public void setReturnAttachments(final boolean theReturnAttachments) {
		this.returnAttachments = theReturnAttachments;
	}
	
	public void setReturnLinkedDocuments(final boolean theReturnLinkedDocuments) {
		this.returnLinkedDocuments = theReturnLinkedDocuments;
	}
	
	public boolean isReturnAttachments() {
		return this.returnAttachments;
	}
	
	public boolean isReturnLinkedDocuments() {
		return this.returnLinkedDocuments;
	}
	
	public void setReturnDataFiles(final boolean theReturnDataFiles) {
		this.returnDataFiles = theReturnDataFiles;
	}
	
	public String getStatus() {
		return this.status;
	}

	public void setStatus(final String theStatus) {
		this.status = theStatus;
	}
	
	public List/*<R01MSearchedOrderByMetaData>*/ getOrderBy() {
		// Returns the internal list itself. Items the caller adds to it skip the validation and
		// duplicate checks of the add methods.
		return this.orderBy;
	}

	public void setOrderBy(final List/*<R01MSearchedOrderByMetaData>*/ theOrderByMetaData) {
		this.orderBy = theOrderByMetaData;
	}
	
	public List/*<R01MSearchedStructureCatalog>*/ getCatalogLabelsAnd() {
		return this.catalogLabelsAnd;
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedStructureCatalog>*/ getGuideCatalogLabelsAnd() {
		// null when no AND label carries a guide condition.
		return _extractGuideConditions(this.catalogLabelsAnd);
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n NO es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedStructureCatalog>*/ getNotGuideCatalogLabelsAnd() {
		return _extractNotGuideConditions(this.catalogLabelsAnd);
	}

	public void setCatalogLabelsAnd(final List/*<R01MSearchedStructureCatalog>*/ theCatalogLabelsAnd) {
		this.catalogLabelsAnd = theCatalogLabelsAnd;
	}
	
	public List/*<R01MSearchedStructureCatalog>*/ getCatalogLabelsOr() {
		return this.catalogLabelsOr;
	}
	
	public void setCatalogLabelsOr(final List/*<R01MSearchedStructureCatalog>*/ theCatalogLabelsOr) {
		this.catalogLabelsOr = theCatalogLabelsOr;
	}

	public List/*<R01MSearchedGeoCatalog>*/ getGeoCatalogsAnd() {
		return this.geoCatalogsAnd;
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedGeoCatalog>*/ getGuideGeoCatalogsAnd() {
		// null when no AND geo catalog carries a guide condition.
		return _extractGuideConditions(this.geoCatalogsAnd);
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n NO es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedGeoCatalog>*/ getNotGuideGeoCatalogsAnd() {
		return _extractNotGuideConditions(this.geoCatalogsAnd);
	}
	
	public void setGeoCatalogsAnd(final List/*<R01MSearchedGeoCatalog>*/ theGeoCatalogsAnd) {
		this.geoCatalogsAnd = theGeoCatalogsAnd;
	}

	public List/*<R01MSearchedGeoCatalog>*/ getGeoCatalogsOr() {
		return this.geoCatalogsOr;
	}
	
	public void setGeoCatalogsOr(final List/*<R01MSearchedGeoCatalog>*/ theGeoCatalogsOr) {
		this.geoCatalogsOr = theGeoCatalogsOr;
	}

	public List/*<R01MSearchedMetaData>*/ getMetaData() {
		return this.searchedMetaData;
	}
	
	public void setMetaData(final List/*<R01MSearchedMetaData>*/ theSearchedMetaData) {
		this.searchedMetaData = theSearchedMetaData;
	}
	
	public List/*<R01MSearchedMetaData>*/ getSearchedMetaData() {
		// Alias of getMetaData; both names reach the same list.
		return this.getMetaData();
	}
	
	public void setSearchedMetaData(final List/*<R01MSearchedMetaData>*/ theSearchedMetaData) {
		this.setMetaData(theSearchedMetaData);
	}
	
	public List/*<R01MSearchedMetaData>*/ getORMetaData() {
		return this.orSearchedMetaData;
	}
	
	public void setORMetaData(final List/*<R01MSearchedMetaData>*/ theORSearchedMetaData) {
		this.orSearchedMetaData = theORSearchedMetaData;
	}
	
	// alias
	public List/*<R01MSearchedMetaData>*/ getOrSearchedMetaData() {
		return this.getORMetaData();
	}
	
	// alias
	public void setOrSearchedMetaData(final List/*<R01MSearchedMetaData>*/ theORSearchedMetaData) {
		this.setORMetaData(theORSearchedMetaData);
	}
	
	public List/*<R01MSearchedCluster>*/ getContentClusters() {
		return this.contentClusters;
	}

	/**
	 * Extrae los objetos cuya condici&oacute;n es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedCluster>*/ getGuideContentClusters() {
		return _extractGuideConditions(this.contentClusters);
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n NO es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedCluster>*/ getNotGuideContentClusters() {
		return _extractNotGuideConditions(this.contentClusters);
	}
	
	public void setContentClusters(final List/*<R01MSearchedCluster>*/ theContentClusters) {
		this.contentClusters = theContentClusters;
	}

	public List/*<R01MSearchedFamily>*/ getContentFamilies() {
		return this.contentFamilies;
	}

	/**
	 * Extrae los objetos cuya condici&oacute;n es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedFamily>*/ getGuideContentFamilies() {
		return _extractGuideConditions(this.contentFamilies);
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n NO es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedFamily>*/ getNotGuideContentFamilies() {
		return _extractNotGuideConditions(this.contentFamilies);
	}
	
	public void setContentFamilies(final List/*<R01MSearchedFamily>*/ theContentFamilies) {
		this.contentFamilies = theContentFamilies;
	}

	public List/*<R01MSearchedContentType>*/ getContentTypes() {
		return this.contentTypes;
	}
	
	public List/*<R01MSearchedContentType>*/ getContentExcludedTypes() {
		return this.contentExcludedTypes;
	}

	/**
	 * Extrae los objetos cuya condici&oacute;n es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedContentType>*/ getGuideContentTypes() {
		return _extractGuideConditions(this.contentTypes);
	}
	
	/**
	 * Extrae los objetos cuya condici&oacute;n NO es de tipo gu&iacute;a
	 * @return
	 */
	public List/*<R01MSearchedContentType>*/ getNotGuideContentTypes() {
		return _extractNotGuideConditions(this.contentTypes);
	}
	
	public void setContentTypes(final List/*<R01MSearchedContentType>*/ theContentTypes) {
		this.contentTypes = theContentTypes;
	}
	
	public void setContentExcludedTypes(final List/*<R01MSearchedContentType>*/ theContentExcludedTypes) {
		this.contentExcludedTypes = theContentExcludedTypes;
	}
	
	public List/*<R01MSearchedServer>*/ getServers() {
		return this.servers;
	}
	
	public void setServers(List/*<R01MSearchedServer>*/ theServers) {
		this.servers = theServers;
	}

	public List/*<R01MSearchedDataRepository>*/ getDataRepositories() {
		return this.dataRepositories;
	}
		
	public void setDataRepositories(final List/*<R01MSearchedDataRepository>*/ theDataRepository) {
		this.dataRepositories = theDataRepository;
	}
	
	public List/*<R01MSearchedArea>*/ getAreas() {
		return this.areas;
	}
		
	public void setAreas(final List/*<R01MSearchedArea>*/ theAreas) {
		this.areas = theAreas;
	}

	public List/*<R01MSearchedWorkArea>*/ getWorkAreas() {
		return this.workAreas;
	}
		
	public void setWorkAreas(final List/*<R01MSearchedWorkArea>*/ theWorkAreas) {
		this.workAreas = theWorkAreas;
	}
	
	public boolean isSearchByDefaultLang() {
		return this.searchByDefaultLang;
	}
	
	public void setSearchByDefaultLang(final boolean theSearchByDefaultLang) {
		this.searchByDefaultLang = theSearchByDefaultLang;
	}
	
	
	public List/*<R01MSearchedPublishRepository>*/ getPublishRepositories() {
		return this.publishRepositories;
	}
	
	public void setPublishRepositories(final List/*<R01MSearchedPublishRepository>*/ thePublishRepositories) {
		// The caller's list becomes the query's list without a copy, and null is accepted. The
		// flag rule is the same as in addPublishRepository: it can be raised here but never
		// lowered.
		this.publishRepositories = thePublishRepositories;
		// force set publishedItemsOnly
		this.publishedItemsOnly = this.publishedItemsOnly			// the flag was already set
								  || 							// or there are publish repositories
								  (this.publishRepositories != null && !this.publishRepositories.isEmpty());
	}
	
	public boolean isPublishedItemsOnly() {
		return this.publishedItemsOnly;
	}
	
	public void setPublishedItemsOnly(final boolean thePublishedItemsOnly) {
		this.publishedItemsOnly = thePublishedItemsOnly; 
	}

	/**
	 * Se realizan ciertas validaciones en el Query que no se deberían saltar.
	 *
	 */
	public boolean validate() {
		// Only the page size entry is checked, and the method always returns true. The value is
		// cast to String before parsing, so the entry must hold a String when this runs. Examples:
		// "abc" and "-3" remove the key, "0" is kept, and any value at or above
		// MAX_RESULTITEMS_PER_PAGE becomes MAX_RESULTITEMS_PER_PAGE.
		if (this.presentationProperties != null 
				&& this.presentationProperties.get(PRESENTATION_PAGE_SIZE) != null) {
			try {
				int pageSize = Integer.parseInt((String)this.presentationProperties.get(PRESENTATION_PAGE_SIZE));
				// The test is >=, so a value equal to the limit is also rewritten, as a String
				// again, so that the next validation reads it the same way.
				if (pageSize >= R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE) {
					this.presentationProperties.put(PRESENTATION_PAGE_SIZE,
							String.valueOf(R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE));
				} else if (pageSize < 0) {
					this.presentationProperties.remove(PRESENTATION_PAGE_SIZE);
				}
			} catch(NumberFormatException nfEx) {
				this.presentationProperties.remove(PRESENTATION_PAGE_SIZE);
			}
		}
		return true;
	}

	//--------------------------------------------- UTIL

	
	/****************************************************************************
	 * Those 'guide conditions' are crafted as:
	 * <pre>
	 * 
	 * 	&#47;&#47;codes
	 * 	sa123 [[02,20],[02,23]] 	
	 * 
	 * 	&#47;&#47;OR condition between ranges
	 * 	sa123 02,20
	 * 	   OR
	 *	sa123 02,23
	 *
	 * </pre>
	 * this method extracts those conditions which are marked with guide-conditions
	 * @param conds 
	 * @return
	 *****************************************************************************/
	private List/*<R01MBaseSearchedObj>*/ _extractGuideConditions(final List/*<R01MBaseSearchedObj>*/ conds) {
		// Returns null, not an empty list, when no element carries a guide condition or when the
		// input is null, so callers must check for null. The returned list is new, but its
		// elements are the same objects as in the query.
		List/*<R01MBaseSearchedObj>*/ outConds = new ArrayList/*<R01MBaseSearchedObj>*/();
		if (conds != null) {
			R01MBaseSearchedObj searchedObj = null;
			for(Iterator it = conds.iterator(); it.hasNext();) {
				searchedObj = (R01MBaseSearchedObj)it.next();
				if (searchedObj.guideCondition != null) {
					outConds.add(searchedObj);
				}
			}
		}
		return outConds.isEmpty() ? null	// not having objects, return null
								  : outConds;
	}
	/****************************************************************************
	 * Those 'guide conditions' are crafted as:
	 * <pre>
	 * 
	 * 	&#47;&#47;codes
	 * 	sa123 [[02,20],[02,23]] 	
	 * 
	 * 	&#47;&#47;OR condition between ranges
	 * 	sa123 02,20
	 * 	   OR
	 *	sa123 02,23
	 *
	 * </pre>
	 * this method extracts those conditions which are NOT marked with guide-conditions
	 * @param conds 
	 * @return
	 *****************************************************************************/
	private List/*<R01MBaseSearchedObj>*/ _extractNotGuideConditions(final List/*<R01MBaseSearchedObj>*/ conds) {
		// Same null-instead-of-empty rule as _extractGuideConditions, selecting elements whose
		// guideCondition is null.
		List/*<R01MBaseSearchedObj>*/ outConds = new ArrayList/*<R01MBaseSearchedObj>*/();
		if (conds != null) {
			R01MBaseSearchedObj searchedObj = null;
			for(Iterator it = conds.iterator(); it.hasNext();) {
				searchedObj = (R01MBaseSearchedObj)it.next();
				if (searchedObj.guideCondition == null) {
					outConds.add(searchedObj);
				}
			}
		}
		return outConds.isEmpty() ? null	// not having objects, return null
								  : outConds;
	}
	
	private boolean _listContains(final List/*<R01MBaseSearchedObj>*/ theList,final R01MBaseSearchedObj theObj) {
		// A null or empty list never contains anything. Otherwise each stored element's equalsTo
		// is asked about the new one, and the first true stops the search.
		if (theList != null && !theList.isEmpty()) {
			R01MBaseSearchedObj currSearchedObj = null;
			for(Iterator it = theList.iterator(); it.hasNext();) {
				currSearchedObj = (R01MBaseSearchedObj)it.next();
				if (currSearchedObj.equalsTo(theObj)) return true; 
			}
		}
		return false;
	}

	//--> Métodos para la carga a/de JSON Object
	public void loadFromJson(final JSONObject jObject) 
	  throws JSONException {
		// Only keys present in the object overwrite fields; an absent key keeps the current value,
		// including the queryOid generated by the constructor. A null object changes nothing.
		// Fields are assigned directly, so setter rules do not apply: queryDescription is not cut
		// to 255 characters, documentUIState does not adjust onlyNotPublished, and
		// publishedItemsOnly is not recomputed from the publish repositories.
		if (jObject != null) {
			if (jObject.has("queryOid")) this.queryOid = jObject.getString("queryOid");
			if (jObject.has("modified")) this.modified = jObject.getBoolean("modified");
			if (jObject.has("searchEngineId")) this.searchEngineId = jObject.getString("searchEngineId");
			if (jObject.has("context")) this.context = jObject.getString("context");
			if (jObject.has("queryName")) this.queryName = jObject.getString("queryName");
			// Loaded as is; the 255-character cut in setQueryDescription does not apply on this
			// path.
			if (jObject.has("queryDescription")) this.queryDescription = jObject.getString("queryDescription");
			if (jObject.has("saveQuery")) this.saveQuery = jObject.getBoolean("saveQuery");
			if (jObject.has("isFullTextSearch")) this.isFullTextSearch = jObject.getBoolean("isFullTextSearch");
			if (jObject.has("allResultsInAPage")) this.allResultsInAPage = jObject.getBoolean("allResultsInAPage");
			if (jObject.has("returnDocuments")) this.returnDocuments = jObject.getBoolean("returnDocuments");
			if (jObject.has("returnDataFiles")) this.returnDataFiles = jObject.getBoolean("returnDataFiles");
			if (jObject.has("returnAttachments")) this.returnAttachments = jObject.getBoolean("returnAttachments");
			if (jObject.has("returnLinkedDocuments")) this.returnLinkedDocuments = jObject.getBoolean("returnLinkedDocuments");
			if (jObject.has("status")) this.status = jObject.getString("status");
			if (jObject.has("publishedItemsOnly")) this.publishedItemsOnly = jObject.getBoolean("publishedItemsOnly");
			if (jObject.has("onlyNotPublished")) this.onlyNotPublished = jObject.getBoolean("onlyNotPublished");
			// Assigned straight to the field, bypassing setDocumentUIState, so onlyNotPublished
			// comes only from its own key on the line above.
			if (jObject.has("documentUIState")) this.documentUIState = jObject.getInt("documentUIState");
			if (jObject.has("searchByDefaultLang")) this.searchByDefaultLang = jObject.getBoolean("searchByDefaultLang");
			
			// Replaces the map wholesale, even with an empty array.
			if (jObject.has("presentationProperties")) this._loadPresentationProperties(jObject.getJSONArray("presentationProperties"));
			if (jObject.has("publishRepositories")) {
				JSONArray jArray = (JSONArray)jObject.get("publishRepositories");
				// An empty array counts as a missing key: the current list, such as the empty one
				// from the constructor, stays in place. A non-empty array replaces the whole list.
				// Its elements do not pass through the add methods, so no oid validation and no
				// duplicate check are applied to them.
				if (jArray != null && jArray.length() > 0) {
					this.publishRepositories = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.publishRepositories.add(R01MQueryObjectJsonUtils.loadSearchedPublishRepositoryFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("servers")) {
				JSONArray jArray = (JSONArray)jObject.get("servers");
				if (jArray != null && jArray.length() > 0) {
					this.servers = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.servers.add(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("dataRepositories")) {
				JSONArray jArray = (JSONArray)jObject.get("dataRepositories");
				if (jArray != null && jArray.length() > 0) {
					this.dataRepositories = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.dataRepositories.add(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("areas")) {
				JSONArray jArray = (JSONArray)jObject.get("areas");
				if (jArray != null && jArray.length() > 0) {
					this.areas = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.areas.add(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("areas")) {
				JSONArray jArray = (JSONArray)jObject.get("areas");
				if (jArray != null && jArray.length() > 0) {
					this.areas = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.areas.add(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("workAreas")) {
				JSONArray jArray = (JSONArray)jObject.get("workAreas");
				if (jArray != null && jArray.length() > 0) {
					this.workAreas = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.workAreas.add(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("contentClusters")) {
				JSONArray jArray = (JSONArray)jObject.get("contentClusters");
				if (jArray != null && jArray.length() > 0) {
					this.contentClusters = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.contentClusters.add(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("contentFamilies")) {
				JSONArray jArray = (JSONArray)jObject.get("contentFamilies");
				if (jArray != null && jArray.length() > 0) {
					this.contentFamilies = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.contentFamilies.add(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("contentTypes")) {
				JSONArray jArray = (JSONArray)jObject.get("contentTypes");
				if (jArray != null && jArray.length() > 0) {
					this.contentTypes = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.contentTypes.add(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("contentExcludedTypes")) {
				JSONArray jArray = (JSONArray)jObject.get("contentExcludedTypes");
				if (jArray != null && jArray.length() > 0) {
					this.contentExcludedTypes = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.contentExcludedTypes.add(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("searchedMetaData")) {
				JSONArray jArray = (JSONArray)jObject.get("searchedMetaData");
				if (jArray != null && jArray.length() > 0) {
					this.searchedMetaData = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.searchedMetaData.add(R01MQueryObjectJsonUtils.loadSearchedMetaDataFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("orSearchedMetaData")) {
				JSONArray jArray = (JSONArray)jObject.get("orSearchedMetaData");
				if (jArray != null && jArray.length() > 0) {
					this.orSearchedMetaData = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.orSearchedMetaData.add(R01MQueryObjectJsonUtils.loadSearchedMetaDataFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("catalogLabelsAnd")) {
				JSONArray jArray = (JSONArray)jObject.get("catalogLabelsAnd");
				if (jArray != null && jArray.length() > 0) {
					this.catalogLabelsAnd = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.catalogLabelsAnd.add(R01MQueryObjectJsonUtils.loadSearchedStructureCatalogFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("catalogLabelsOr")) {
				JSONArray jArray = (JSONArray)jObject.get("catalogLabelsOr");
				if (jArray != null && jArray.length() > 0) {
					this.catalogLabelsOr = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.catalogLabelsOr.add(R01MQueryObjectJsonUtils.loadSearchedStructureCatalogFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("geoCatalogsAnd")) {
				JSONArray jArray = (JSONArray)jObject.get("geoCatalogsAnd");
				if (jArray != null && jArray.length() > 0) {
					this.geoCatalogsAnd = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.geoCatalogsAnd.add(R01MQueryObjectJsonUtils.loadSearchedGeoCatalogFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("geoCatalogsOr")) {
				JSONArray jArray = (JSONArray)jObject.get("geoCatalogsOr");
				if (jArray != null && jArray.length() > 0) {
					this.geoCatalogsOr = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.geoCatalogsOr.add(R01MQueryObjectJsonUtils.loadSearchedGeoCatalogFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
			
			if (jObject.has("orderBy")) {
				JSONArray jArray = (JSONArray)jObject.get("orderBy");
				if (jArray != null && jArray.length() > 0) {
					this.orderBy = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						this.orderBy.add(R01MQueryObjectJsonUtils.loadSearchedOrderByMetaDataFromJson((JSONObject)jArray.get(i)));
					}
				}
			}
		}
	}
	public void loadFromJson(final String jObject) 
	  throws JSONException {
		// The try wraps loading as well as parsing, so a JSONException from either is printed and
		// rethrown here. Fields assigned before the failing key keep their new values and the
		// rest keep their old ones. The retry with an empty object matches no key, so it cannot
		// throw and leaves every field as it is.
		try {
			this.loadFromJson(new JSONObject(jObject));
		} catch(JSONException ex) {
			ex.printStackTrace();
			this.loadFromJson(new JSONObject());
			throw ex;
		}
	}
	
	public JSONObject loadToJson()
	  throws JSONException {
		// org.json drops a key whose value is null on put, so null strings such as status or
		// context are left out. When read back, the receiving object keeps its own value for them.
		// fullTextWordCount is not among the written keys, so a JSON round trip leaves it at the
		// receiver's value.
		JSONObject jObject = new JSONObject();
		jObject.put("queryOid",this.queryOid);
		jObject.put("modified",this.modified);
		jObject.put("searchEngineId",this.searchEngineId);
		jObject.put("context",this.context);
		jObject.put("queryName",this.queryName);
		jObject.put("queryDescription",this.queryDescription);
		jObject.put("saveQuery",this.saveQuery);
		jObject.put("isFullTextSearch",this.isFullTextSearch);
		jObject.put("allResultsInAPage",this.allResultsInAPage);
		jObject.put("returnDocuments",this.returnDocuments);
		jObject.put("returnDataFiles",this.returnDataFiles);
		jObject.put("returnAttachments",this.returnAttachments);
		jObject.put("returnLinkedDocuments",this.returnLinkedDocuments);
		jObject.put("status",this.status);
		jObject.put("publishedItemsOnly",this.publishedItemsOnly);
		jObject.put("onlyNotPublished",this.onlyNotPublished);
		jObject.put("documentUIState",this.documentUIState);
		jObject.put("searchByDefaultLang",this.searchByDefaultLang);
		// Always written, even when empty. On load, an empty array still replaces the map with an
		// empty HashMap rather than null.
		jObject.put("presentationProperties",this._loadPresentationPropertiesToJson());
		// Lists are written only when non-empty. loadFromJson also ignores empty arrays, so an
		// empty list here means the receiving object keeps whatever list it already has.
		if (this.publishRepositories != null && !this.publishRepositories.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.publishRepositories.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedPublishRepositoryToJson((R01MSearchedPublishRepository)this.publishRepositories.get(i)));
			}
			jObject.put("publishRepositories",jArray);
		}
		
		if (this.servers != null && !this.servers.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.servers.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjToJson((R01MSearchedServer)this.servers.get(i)));
			}
			jObject.put("servers",jArray);
		}
		
		if (this.dataRepositories != null && !this.dataRepositories.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.dataRepositories.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjToJson((R01MSearchedDataRepository)this.dataRepositories.get(i)));
			}
			jObject.put("dataRepositories",jArray);
		}
		
		if (this.areas != null && !this.areas.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.areas.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjToJson((R01MSearchedArea)this.areas.get(i)));
			}
			jObject.put("areas",jArray);
		}
		
		if (this.workAreas != null && !this.workAreas.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.workAreas.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedStorageObjToJson((R01MSearchedWorkArea)this.workAreas.get(i)));
			}
			jObject.put("workAreas",jArray);
		}
		
		if (this.contentClusters != null && !this.contentClusters.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.contentClusters.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjToJson((R01MSearchedCluster)this.contentClusters.get(i)));
			}
			jObject.put("contentClusters",jArray);
		}
		
		if (this.contentFamilies != null && !this.contentFamilies.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.contentFamilies.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjToJson((R01MSearchedFamily)this.contentFamilies.get(i)));
			}
			jObject.put("contentFamilies",jArray);
		}
		
		if (this.contentTypes != null && !this.contentTypes.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.contentTypes.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjToJson((R01MSearchedContentType)this.contentTypes.get(i)));
			}
			jObject.put("contentTypes",jArray);
		}
		
		if (this.contentExcludedTypes != null && !this.contentExcludedTypes.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.contentExcludedTypes.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadBaseSearchedTypoObjToJson((R01MSearchedContentType)this.contentExcludedTypes.get(i)));
			}
			jObject.put("contentExcludedTypes",jArray);
		}
		
		if (this.searchedMetaData != null && !this.searchedMetaData.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.searchedMetaData.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedMetaDataToJson((R01MSearchedMetaData)this.searchedMetaData.get(i)));
			}
			jObject.put("searchedMetaData",jArray);
		}
		
		if (this.orSearchedMetaData != null && !this.orSearchedMetaData.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.orSearchedMetaData.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedMetaDataToJson((R01MSearchedMetaData)this.orSearchedMetaData.get(i)));
			}
			jObject.put("orSearchedMetaData",jArray);
		}
		
		if (this.catalogLabelsAnd != null && !this.catalogLabelsAnd.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.catalogLabelsAnd.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedStructureCatalogToJson((R01MSearchedStructureCatalog)this.catalogLabelsAnd.get(i)));
			}
			jObject.put("catalogLabelsAnd",jArray);
		}
		
		if (this.catalogLabelsOr != null && !this.catalogLabelsOr.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.catalogLabelsOr.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedStructureCatalogToJson((R01MSearchedStructureCatalog)this.catalogLabelsOr.get(i)));
			}
			jObject.put("catalogLabelsOr",jArray);
		}
		
		if (this.geoCatalogsAnd != null && !this.geoCatalogsAnd.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.geoCatalogsAnd.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedGeoCatalogToJson((R01MSearchedGeoCatalog)this.geoCatalogsAnd.get(i)));
			}
			jObject.put("geoCatalogsAnd",jArray);
		}
		
		if (this.geoCatalogsOr != null && !this.geoCatalogsOr.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.geoCatalogsOr.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedGeoCatalogToJson((R01MSearchedGeoCatalog)this.geoCatalogsOr.get(i)));
			}
			jObject.put("geoCatalogsOr",jArray);
		}
		
		if (this.orderBy != null && !this.orderBy.isEmpty()) {
			JSONArray jArray = new JSONArray();
			for (int i = 0; i < this.orderBy.size(); i++) {
				jArray.put(R01MQueryObjectJsonUtils.loadSearchedOrderByMetaDataToJson((R01MSearchedOrderByMetaData)this.orderBy.get(i)));
			}
			jObject.put("orderBy",jArray);
		}
		
		return jObject;
	}
	
	private JSONArray _loadPresentationPropertiesToJson() 
	  throws JSONException {
		JSONArray jArray = new JSONArray();
		// Values are put as stored (validate keeps the page size a String, so it is written as a string).
		if (this.presentationProperties != null && !this.presentationProperties.isEmpty()) {
			Map.Entry ent = null;
			for (Iterator it = this.presentationProperties.entrySet().iterator(); it.hasNext();) {
				ent = (Map.Entry)it.next();
				
				JSONObject jObject = new JSONObject();
				jObject.put("key", ent.getKey());
				jObject.put("value", ent.getValue());
				jArray.put(jObject);
			}
		}
		return jArray;
	}
	
	private void _loadPresentationProperties(JSONArray jArray) 
	  throws JSONException {
		// A new map is built on every call, so no key from the previous map survives.
		Map m = new HashMap();
		if (jArray != null && jArray.length() > 0) {
			for (int i = 0; i < jArray.length(); i++) {
				// Each array element must be a JSONObject; anything else fails the cast.
				JSONObject jObject = (JSONObject)jArray.get(i);
				try {
					// An entry without "value" is stored with "". An entry without "key" makes the
					// getString in the catch throw again, and that JSONException leaves the
					// method.
					m.put(jObject.getString("key"),jObject.getString("value"));
				} catch(JSONException ex) {
					m.put(jObject.getString("key"),"");
				}
			}
		}
		this.presentationProperties = m;
	}
}
