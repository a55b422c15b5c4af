package com.solmevo.r01m.searchengine.servlet;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.exceptions.R01MSearchGuideManagerException;
import com.solmevo.r01m.exceptions.R01MSearchIllegalPaginationException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MSearchEngineSessionAPI;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * Clase que contiene los parametros comunes de configuracion para ejecutar busqueda
 * directamente en el buscador en una pagina web
 */
public abstract class R01MBaseSearchEngineWebSessionManager {
/////////////////////////////////////////////////////////////////////////////////////////
//  
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Por defecto el objeto R01MSearchSession se almacena en sesion (getSession().setAttribute(...))
	 * Poniendo este indicador a false, el objeto R01MSearchSession NO se almacena en sesion
	 * y debera incluirse como parte del estado de la pagina
	 */
	protected boolean _cacheSearchSession = true;
	
	/**
	 * true si la inicializacion del buscador se hace de una forma lazy
	 * (cuando el buscador necesita resultados el buscador realiza la query)
	 */
	protected boolean _lazyInit = false;

	/**
	 * true si la inicializacion de las guias es lazy
	 */
	protected boolean _lazyGuide = false;	
	
/////////////////////////////////////////////////////////////////////////////////////////
//	
/////////////////////////////////////////////////////////////////////////////////////////
	public boolean isCacheSearchSession() {
		return _cacheSearchSession;
	}
	/**
	 * When this is false, _initSearchSession skips setSearchSessionInWebSession. The new session
	 * then lives only in _searchSession, and the caller must carry it as page state.
	 */
	public void setCacheSearchSession(final boolean theCacheSearchSession) {
		_cacheSearchSession = theCacheSearchSession;
	}
	public boolean isLazyInit() {
		return _lazyInit;
	}
	/**
	 * This value is read only when createSession runs, so it must be set before executeQuery or
	 * executeStoredQuery. Changing it later leaves an existing session as it was.
	 */
	public void setLazyInit(final boolean theLazyInit) {
		_lazyInit = theLazyInit;
	}
	public boolean isLazyGuide() {
		return _lazyGuide;
	}
	/**
	 * Like the lazy init flag, this reaches createSession only at creation time.
	 */
	public void setLazyGuide(final boolean theLazyGuide) {
		_lazyGuide = theLazyGuide;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Borra los objetos de sesion web asociados a la búsqueda.
	 */
	public abstract void resetWebSearchSession();
		
/////////////////////////////////////////////////////////////////////////////////////////
//	HTTP SESSION/COOKIES LOGIC
/////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Mande en el objeto R01MSearchSession
	 * Si el parametro cacheSearchSession = true la instancia del objeto es la que se mantiene
	 * por referencia en el objeto HttpSession.
	 * Si el parametro cacheSearchSession = false la instancia se guardara en el bean sessionBean
	 * y se debera incluir ese objeto en el estado (variable de estado)
	 * @param isFullTextSearch indica si se trata de una busqueda de texto completo (puede ser null)
	 * @return el objeto R01MSearchSession
	 * @throws R01MSearchWebException
	 * @throws R01MSearchInitializeException
	 */
	protected abstract R01MSearchSession getSearchSessionFromWebSession(final Boolean isFullTextSearch) throws R01MSearchWebException,
																				 R01MSearchInitializeException;
	/**
	 * This is called only from _initSearchSession, and only while caching is on. The navigation
	 * methods read the session back through getSearchSessionFromWebSession.
	 */
	protected abstract void setSearchSessionInWebSession(final R01MSearchSession searchSession) throws R01MSearchWebException;	
		
/////////////////////////////////////////////////////////////////////////////////////////
//	
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Guarda en la sesion (http) o en el sessionBean el objeto R01MSearchSession 
	 */
	protected R01MSearchSession _searchSession;
	/**
	 * Holds the session from the last executeQuery or navigation call. It is null until one of
	 * them runs, and each navigation method overwrites it with the session read from the web
	 * session.
	 */
	public R01MSearchSession getSearchSession() {
		return _searchSession;
	}
	
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//	QUERY SERVICES
/////////////////////////////////////////////////////////////////////////////////////////
	//-----------------------------------------------------------------------------------	
	// Ejecucion de una query guardada
	//-----------------------------------------------------------------------------------
	/**
	 * Realiza una búsqueda a partir de un idioma y el oid de la consulta almacenada en persistencia grabada desde una
	 * aplicación de usuario final.
	 * @param lang idioma
	 * @param queryOid oid de la consulta 
	 * @return SearchSession con los resultados de la búsqueda 
	 * @throws R01MSearchWebException
	 * @throws R01MSearchStorageException
	 * @throws R01MSearchInitializeException
	 */
	public R01MSearchSession executeStoredQuery(final String lang,
			                                          final String queryOid) throws R01MSearchWebException,
			                                                                        R01MSearchStorageException,
			                                                                        R01MSearchInitializeException {
		// Recoge la queryXML desde persistencia
		R01MQueryObject qry = R01MClientFactory.getSearchEnginePersistenceAPI()
													 .loadQuery(queryOid);
		
		// Ejecuta la query
		return executeQuery(lang,
						    qry);
	}
	/**
	 * @param lang Lenguaje requerido
	 * @param queryOid oid de la query almacenada
	 * @param guideOid oid de la guia almacenada con la que se accedió a la query
	 * @return 
     * @throws R01MSearchWebException 
     * @throws R01MSearchInitializeException 
     * @throws R01MSearchStorageException 
	 */
	public R01MSearchSession executeStoredQuery(final String lang,
												final String queryOid,
												final String guideOid) throws R01MSearchWebException,
												                              R01MSearchStorageException,
												                              R01MSearchInitializeException {
		
		// Recoge la queryXML desde persistencia
		R01MQueryObject qry = R01MClientFactory.getSearchEnginePersistenceAPI().loadQuery(queryOid);
		
		// Ejecuta la query
		return executeQuery(lang,qry,guideOid);
	}
	
	//-----------------------------------------------------------------------------------
	// Ejecucion de una query sin guardar
	//-----------------------------------------------------------------------------------
	/**
	 * Realiza una búsqueda a partir de un idioma y un objeto xml de búsqueda 
	 * @param lang idioma
	 * @param queryXML query en xml
	 * @return SearchSession con los resultados de la búsqueda 
	 * @throws R01MSearchWebException
	 * @throws R01MSearchInitializeException
	 */
	public R01MSearchSession executeQuery(final String lang,
								  		  final String queryXML) throws R01MSearchWebException,
								  									    R01MSearchInitializeException {
		// Crea el objeto de búsqueda
		R01MQueryObject qry = null;
		// Malformed query XML surfaces as R01MSearchInitializeException, carrying the marshaller
		// message and cause. Callers therefore handle a single exception type for a bad query
		// string.
		try {
			qry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,queryXML);
		} catch (XOMarshallerException xoEx) {
			throw new R01MSearchInitializeException("Error en el XML de la query: " + xoEx.getMessage(),
												xoEx);
		}
		
		// Ejecuta la query
		return executeQuery(lang,
						    qry);
	}
	/**
	 * @param lang Lenguaje requerido
	 * @param queryXML query en xml
	 * @param guideOid oid de la guia almacenada con la que se accedió a la query
	 * @return 
     * @throws R01MSearchWebException 
     * @throws R01MSearchInitializeException 
	 */
	public R01MSearchSession executeQuery(final String lang,
								  		  final String queryXML,
								  		  final String guideOid) throws R01MSearchWebException,
										 		                         R01MSearchInitializeException {
		// Crea el objeto de búsqueda
		R01MQueryObject qry = null;
		// This parses the same way as the two-argument overload. The only difference is the guide
		// oid passed on to executeQuery.
		try {
			qry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,queryXML);
		} catch (XOMarshallerException xoEx) {
			throw new R01MSearchInitializeException("Error en el XML de la query: " + xoEx.getMessage(),
												xoEx);
		}
		
		// Ejecuta la query
		return executeQuery(lang,qry,guideOid);
	}
	
	/**
	 * Realiza una búsqueda a partir de un idioma y un objeto xml de búsqueda 
	 * @param lang idioma
	 * @param query objeto xml con los parametros de la búsqueda
	 * @return SearchSession con los resultados de la búsqueda 
	 * @throws R01MSearchWebException
	 * @throws R01MSearchInitializeException
	 */
	public R01MSearchSession executeQuery(final String lang,
										  final R01MQueryObject query) throws R01MSearchWebException,
								  									          R01MSearchInitializeException {
		// Inicializa la búsqueda
		return _initSearchSession(lang,
								  query,
								  null);	// no se indica el oid de la guia de navegación
	}
	/**
	 * Realiza una búsqueda a partir de un idioma y un objeto xml de búsqueda 
	 * @param lang idioma
	 * @param query objeto xml con los parametros de la búsqueda
	 * @param guideOid oid de la guia almacenada con la que se accedió a la query
	 * @return SearchSession con los resultados de la búsqueda 
	 * @throws R01MSearchWebException
	 * @throws R01MSearchInitializeException
	 */
	public R01MSearchSession executeQuery(final String lang,
									      final R01MQueryObject query,
									      final String guideOid) throws R01MSearchWebException,
									                                    R01MSearchInitializeException {
		// Inicializa la busqueda
		return _initSearchSession(lang,
								  query,
								  guideOid);
	}

	//-----------------------------------------------------------------------------------
	// 	Navegacion entre resultados de búsqueda
	//-----------------------------------------------------------------------------------
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoFirstPage(final String sourceOid) throws R01MSearchWebException,
																				R01MSearchInitializeException,
																				R01MSearchPerformerException,
																				R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToFirstPage(sourceOid);
	}
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoPrevBlockLastPage(final String sourceOid) throws R01MSearchWebException,
																				        R01MSearchInitializeException,
																						R01MSearchPerformerException,
																						R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToPrevBlockLastPage(sourceOid);
	}	
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoPrevPage(final String sourceOid) throws R01MSearchWebException,
																				R01MSearchInitializeException,
																				R01MSearchPerformerException,
																				R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToPrevPage(sourceOid);
	}	
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoPage(final String sourceOid,
								            final int pageNum,
								            final Boolean isFullTextSearch) throws R01MSearchWebException,
										   				          				 	R01MSearchInitializeException,
										   				          				 	R01MSearchPerformerException,
										   				          				 	R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(isFullTextSearch);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToPage(sourceOid,
								       pageNum);
	}
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoNextPage(final String sourceOid) throws R01MSearchWebException,
																			   R01MSearchInitializeException,
																			   R01MSearchPerformerException,
																			   R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToNextPage(sourceOid);
	}	
	/**
	 * Moves to the first page of the next block for the given source. Like the other paging
	 * methods, it first re-reads the session from the web session with no full-text hint (null).
	 * Only gotoPage passes one.
	 */
	public R01MSearchSourceResults gotoNextBlockFirstPage(final String sourceOid) throws R01MSearchWebException,
																				         R01MSearchInitializeException,
																				         R01MSearchPerformerException,
																				         R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToNextBlockFirstPage(sourceOid);
	}	
	/**
	 * Realiza la navegacion a traves de una determinada paginacion 
	 * @return el objeto R01MSearchSourceResults con la página de la paginación resultante 
	 * @throws R01MSearchWebException
	 */
	public R01MSearchSourceResults gotoLastPage(final String sourceOid) throws R01MSearchWebException,
																			   R01MSearchInitializeException,
																			   R01MSearchPerformerException,
																			   R01MSearchIllegalPaginationException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Realiza la navegacion 
		return _searchSession.goToLastPage(sourceOid);
	}
		
	//-----------------------------------------------------------------------------------
	// 	Navegacion entre la guia de navegacion ligada a una búsqueda realizada a partir
	// 	de una query almacenada
	//-----------------------------------------------------------------------------------
	/**
	 * Realiza navegacion sobre la guia hasta un nodo con la clave indicada
	 * @param guideNodeKey La clave del nodo que se esta buscando
	 */
	public void gotoGuideNode(final String guideNodeKey) throws R01MSearchWebException,
			   				                                    R01MSearchInitializeException {
		
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Da el comando para ir hasta una determinada parte de la guia
		_searchSession.gotoGuideNode(guideNodeKey);
	}
	
	/**
	 * Da el comando para seguir la guia de navegación. En caso de que no haya problemas,
	 * se pondra como elemento actual el "futureElement" y el tramo que va hasta el actual
	 * y se establecerá el elemento futuro y el tramo hasta el mismo 
	 * @param futureElementKey
	 * @throws R01MSearchWebException
	 */
	public void followGuide(final String futureElementKey) throws R01MSearchWebException,
			                                                      R01MSearchInitializeException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Da el comando para seguir la guia
		_searchSession.followGuide(futureElementKey);
	}
	
	/**
	 * Da el comando para rebobinar la guia, esto es que el elemento actual "current"
	 * se pone como elemento futuro y en tramo se borra el ultimo elemento...
	 * 
	 * @param elementToRewindKey
	 * @throws R01MSearchWebException
	 */
	public void rewindGuide(final String elementToRewindKey) throws R01MSearchWebException,
			                                                        R01MSearchInitializeException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Da el comando para rebobinar la guia
		_searchSession.rewindGuide(elementToRewindKey);
	}
	
	/**
	 * Resetea la guia de navegacion, el camino desde el elemento actual, el elemento actual y 
	 * el elemento futuro
	 * @throws R01MSearchWebException
	 */
	public void resetGuide() throws R01MSearchWebException,
			                        R01MSearchInitializeException {
		// [1] - Get the search session
		_searchSession = getSearchSessionFromWebSession(null);
		
		// [2] - Da el comando para resetear la guia
		_searchSession.resetGuide();
	}		
		
	//-----------------------------------------------------------------------------------
	// 	Inicializacion HttpSession
	//-----------------------------------------------------------------------------------
	/**
	 * Inicializa el objeto de querys del HttpSession. En caso de que se indique el oid
	 * de una guia, se carga la guía (si no se puede cargar se ignora)
	 * @param lang idioma
	 * @param qry objeto xml con los parametros de la búsqueda
	 * @param guideOid oid de la guia almacenada con la que se accedió a la query
	 */
	private R01MSearchSession _initSearchSession(final String lang,
												 final R01MQueryObject qry,
												 final String guideOid) throws R01MSearchWebException,
								  											   R01MSearchInitializeException {
		
		// [1] - Carga la guia de navegacion (si se indica su oid)
		R01MSearchGuide guide = null;
		// A guide that cannot be loaded never aborts the search. The error is logged and the
		// session is built without a guide.
		try {
			// Only a non-empty guide oid triggers a load. Otherwise the persistence API is not
			// asked for a guide, and the query runs without one.
			if (!StringUtils.isEmptyString(guideOid)) {
				guide = R01MClientFactory.getSearchEnginePersistenceAPI()
										   					.getGuide(guideOid,
										   							  qry);
			}
		} catch (R01MSearchGuideManagerException gmEx) {
			// The stack trace goes to standard output as well as to the severe log entry below.
			gmEx.printStackTrace(System.out);
			R01FLog.to("r01m.searchEngineWeb")
				   .severe("Se ignora la guia de navegación " + guideOid + " ya que no se puede cargar la guia: " + gmEx.getMessage());
			// This makes createSession receive null whenever the guide load failed.
			guide = null;
		}
		
		// [2] - Crea el searchSession
		R01MSearchEngineSessionAPI srchAPI = R01MClientFactory.getSearchEngineSessionAPI();
		// The lazy flags are read here, at creation time. The query and the guide (possibly null)
		// are bound to the new session, which replaces any session held in _searchSession.
		_searchSession = srchAPI.createSession(null,null,null,
											   lang,
											   qry,guide,
											   _lazyInit,_lazyGuide,
											   true);
		// The field is assigned before this check. With caching off, getSearchSession still
		// returns the new session even though nothing was written to the web session.
		if (isCacheSearchSession()) setSearchSessionInWebSession(_searchSession);
		 
		// Returns the same instance kept in the field and, with caching on, in the web session.
		return _searchSession;
	}

}
