/*
 * Runs one user's search over several result sources and keeps the state needed to page through
 * them. initSession clones the user's query into an effective query and fills in default page
 * size, language filter, order-by and the conditions of the current guide node. It then asks the
 * orchestrator to initialise every source, adds each source's guide counts into the guide, and
 * fetches the current page of each source. Each source's Pager lives in the init result. The
 * paging methods move that pager and then call _performSearch, which reuses cachedSearchResults or
 * the first page returned at init when it can, and otherwise queries the orchestrator. Most result
 * and paging methods throw IllegalStateException until initSession has run.
 */
package com.solmevo.r01m.objects.searchengine.session;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.guids.GUIDDispenserManager;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.CollectionUtils;
import com.solmevo.r01f.util.Pager;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineConfig;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDefBranch;
import com.solmevo.r01m.config.objects.typology.R01MBaseTypologyObject;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MOrderByMetaData;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSearchIllegalPaginationException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedTypoObj;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedGuideConditionDetails;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedOrderByMetaData;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResume;
import com.solmevo.r01m.objects.searchengine.results.R01MSessionSearchInitResult;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MTypologyConfigAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.commons.lang.ArrayUtils;

/**
 * The session is Serializable, but the orchestrator client is a static field and so is not written
 * with it. The query, guide, init result with its pagers, and cached results are ordinary fields
 * and travel with a serialized session.
 */
@SuppressWarnings({"deprecation","rawtypes","serial"})
public class R01MSearchSession implements Serializable {

	private static final long serialVersionUID = -3559593268518671473L;
	
	// Both presentation properties are read once, when the class loads. Either may be null;
	// _composeEffectiveQuery then falls back to the literals "10" and "9". Those defaults apply
	// only when the query does not already carry its own value.
	private static final String PAGE_SIZE = XMLProperties.get(R01MConstants.SEARCHENGINE_APPCODE,"presentationProperties/pageSize");
	private static final String NAVBAR_BLOCK_SIZE = XMLProperties.get(R01MConstants.SEARCHENGINE_APPCODE,"presentationProperties/navBarBlockSize");
	private static final String LOG_TYPE_ID = "r01m.searchEngine";
	// DEBUG is computed once, at class load. It is true for any log level other than OFF, so the
	// info traces below are built even at levels that may not print them. Changing the log level
	// later does not change this flag.
	private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue()!=Level.OFF.intValue();
	private String context = null;		
	private String searchEngineId = null;
	private String sessionOid = null;
	private String sessionLang = R01MConstants.DEFAULT_LANG;
	// The query as the caller gave it. initSession narrows its typology lists in place through
	// _reduceQuerySearchedTypo, and setContext writes into it. It is never sent to the
	// orchestrator directly; only the clone in effectiveQuery is.
	private R01MQueryObject query = null;
	
	// Null until initSession builds it. Every orchestrator call made while paging uses this
	// object, so it must be rebuilt whenever the query or the guide position changes.
	private R01MQueryObject effectiveQuery = null;
	private R01MSearchGuide searchGuide = null;
											
	// When lazyGuide is true, initSession sends no future guide elements to the orchestrator.
	// Counts that sources return for the guide are still added into it. lazyInit is passed to the
	// orchestrator unchanged.
	private boolean lazyGuide = false;
	private boolean lazyInit = false;

	// Holds one init result per source oid. Each carries the Pager that every paging method moves,
	// and may carry that source's first page of items. It is replaced on each initSession, which
	// throws away all paging positions.
	private R01MSessionSearchInitResult searchSessionInitResult = null;

	private boolean initialized = false;

	private boolean cacheResults = true;
	// Set to null at the start of each result fetch in initSession and then filled by
	// _getSearchResults. _performSearch and the autonomy methods store per-source results into it.
	// It is filled even when cacheResults is false, but getSearchResults only returns it when
	// caching is on.
	private R01MSearchSessionResults cachedSearchResults;
									

	public static final String GENERATED_SEARCHBOX_ID = "searchBox";
	public static final String GENERATED_QUERY_ID = "query";
	public static final String GENERATED_HEADER_ID = "header";
	public static final String GENERATED_RSSLINK_ID = "rssLink";
	public static final String GENERATED_GUIDE_ID = "guide";
	public static final String GENERATED_RESULTS_ID = "results";
	
	private static final int GENERATED_CODE_CACHE_SIZE = 6;
	// Maps a code id to a StringBuffer. Its initial capacity of six matches the number of
	// GENERATED_*_ID constants. It is only read and written through the accessors at the end of
	// the class.
	private  Map cachedFormatedCode = new HashMap(GENERATED_CODE_CACHE_SIZE);
	
	// One orchestrator client is shared by every session in the JVM. All source initialisation,
	// searching and query-sentence calls go through it.
	private static transient R01MSearchOrchestatorAPI ORCHESTATOR_API = new R01MSearchOrchestatorAPI();
				
	// Does nothing, so the session has no oid, query or results, and initialized stays false.
	// Callers using it must set a query and call initSession before any result or paging method.
	public R01MSearchSession() throws R01MSearchInitializeException {
	}
	public R01MSearchSession(final String newSessionLang,final String newQryXML,boolean newLazyInit,
			       			boolean newCacheResults)
			throws R01MSearchInitializeException {
		this();
		// The XML is unmarshalled with the QUERY_RESULTS_MAPFILE mapping. The session then starts
		// with no context, engine id, oid or guide, and lazyGuide false. Only marshalling errors
		// are wrapped here; failures from _initInstance or initSession propagate as thrown.
		try {
			R01MQueryObject newQry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,newQryXML);
			_initInstance(null,null,null,newSessionLang,newQry,null,newLazyInit,false,newCacheResults);
			this.initSession();
		} catch(XOMarshallerException xoEx) {
			throw new R01MSearchInitializeException("Error al convertir el XML de búsqueda a objetos: " + xoEx.getMessage(),xoEx);
		}
	}
	public R01MSearchSession(final String newSessionLang,final R01MQueryObject newQry,boolean newLazyInit,
					   boolean newCacheResults)
				throws R01MSearchInitializeException {
		// Same as the full constructor with no context, engine id, session oid or guide, and
		// lazyGuide false. A fresh GUID is therefore generated as the session oid.
		this(null,null,null,
			 newSessionLang,newQry,null,
			 newLazyInit,
			 false,
			 newCacheResults);
	}
	public R01MSearchSession(final String newSessionLang,final R01MQueryObject newQry,final R01MSearchGuide newGuide,
							 boolean newLazyInit,
							 boolean newLazyGuide,
							 boolean newCacheResults)
				throws R01MSearchInitializeException {
		this(null,null,null,
			 newSessionLang,newQry,newGuide,
			 newLazyInit,newLazyGuide,
			 newCacheResults);
	}
	public R01MSearchSession(final String newContext,final String newSearchEngineId,final String newSessionOid,
					   final String newSessionLang,final R01MQueryObject newQry,final R01MSearchGuide newGuide,
					   boolean newLazyInit,
					   boolean newLazyGuide,
					   boolean newCacheResults)
			throws R01MSearchInitializeException {
		// The constructor runs initSession itself. A constructed session has therefore already
		// initialised every source and fetched its current page. Any orchestrator failure aborts
		// construction with R01MSearchInitializeException.
		this();
		this._initInstance(newContext,newSearchEngineId,newSessionOid,
						   newSessionLang,newQry,newGuide,
						   newLazyInit,newLazyGuide,
						   newCacheResults);
		this.initSession();	
	}
	
	private void _initInstance(final String newContext,final String newSearchEngineId,final String newSessionOid,
							   final String newSessionLang,final R01MQueryObject newQry,final R01MSearchGuide newGuide,
							   boolean newLazyInit,
							   boolean newLazyGuide,
							   boolean newCacheResults)
			throws R01MSearchInitializeException {
		try {
			// An oid is generated only when none is given. A caller that keeps the same oid across
			// sessions passes it here. A dispenser failure becomes an initialisation error.
			this.sessionOid = newSessionOid == null ? GUIDDispenserManager.createDispenser().getGUID() : newSessionOid;
		} catch(GUIDDispenserException guidDispEx) {
			throw new R01MSearchInitializeException("No se ha podido obtener un guid para la sessión de búsqueda: " + guidDispEx.getMessage(),guidDispEx);
		}
		if (newSessionLang != null) this.sessionLang = newSessionLang;
		else this.sessionLang = R01MConstants.DEFAULT_LANG;
		this.searchEngineId = newSearchEngineId;
		this.searchGuide = newGuide;
		this.lazyInit = newLazyInit;
		this.lazyGuide = newLazyGuide;
		this.cacheResults = newCacheResults;
		// setContext runs before setQuery. On a new session this.query is still null at that
		// point, so only the context is stored. setQuery then copies a derived context into the
		// query if the query has none. A null query fails inside setQuery before validate is
		// reached.
		this.setContext(newContext);
		this.setQuery(newQry);
		// Clears any effective query left from earlier use, so nothing reads a stale one before
		// initSession builds a new one.
		this.effectiveQuery = null;
		newQry.validate();
	}
	
	// Rebuilds the whole session and is re-entered by every guide navigation method. Each call
	// recomputes the effective query and takes fresh pagers from the orchestrator, so all sources
	// return to whatever page the orchestrator sets. It also discards cached results and fetches
	// the current page of every source again. A null query is rejected before anything is touched.
	public void initSession() throws R01MSearchInitializeException {
		if (this.query == null) throw new R01MSearchInitializeException("La query de búsqueda es nula!!!");
		
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n\r\n\r\n\r\n"
				 + "oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
				 + "\r\n"
				 + "oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
				 + "\r\n"
				 + ":::::Nueva sesión de búsqueda... Inicializando!!!");
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Inicialización lazy? : " + this.lazyInit + "\r\n"
									  + "Cache Results?       : " + this.cacheResults);
		
		// The reduction changes this.query itself, not a copy. Its removals therefore persist and
		// are already in place on any later initSession.
		_reduceQuerySearchedTypo(query);	
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}-PASO 1: Componer la query efectiva -------------------------------------------------------------------------");
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("...query de búsqueda ANTES de añadir las condiciones procedentes de las guías de navegación:\r\n" + this.query.composeDebugInfo());
		this.effectiveQuery = _composeEffectiveQuery(this.searchEngineId,this.sessionLang,
											         this.query,this.searchGuide);
		
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}-PASO 2: Llamar al coordinador para inicializar -------------------------------------------------------------------------");
		R01MSearchGuideElement[] futureGuideElements = null;
		// Future elements are sent only for an eager guide. With lazyGuide or no guide the
		// orchestrator receives null for them.
		if (!this.lazyGuide && this.searchGuide != null)
			futureGuideElements = this.searchGuide.getCurrentNodeFutureElementsArray();
		
		this.searchSessionInitResult = ORCHESTATOR_API.initSession(this.searchEngineId,this.context,
															  this.sessionOid,this.sessionLang,
															  this.effectiveQuery,
															  futureGuideElements,
															  this.lazyInit);
		
		
		// An empty or missing init result is only logged. initialized still becomes true, and the
		// result methods then return a session result with no sources.
		if (this.searchSessionInitResult == null || this.searchSessionInitResult.getSourcesInitResults().isEmpty()) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Ningún origen de resultados ha respondido a la fase de inicialización. O no se han devuelto resultados!");
		}
		
		// Aggregate the guide element results returned by every source into the global guide
		if (this.searchGuide != null && this.searchGuide.getCurrentNodeFutureElementsArray() != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}-PASO 3: Todos los orígenes de resultados están inicializados!!!! -------------------------------------------"
												  + "\r\n"
												  + "Obtener resultados agregados para la guía de navegación (sumar resultados de cada origen) ----------");
			this.searchGuide.resetFutureNodesState();
			R01MSearchSourceInitResult currSrcInitResult = null;
			if (this.searchSessionInitResult != null) {
				Iterator it = this.searchSessionInitResult.getSourcesInitResults().values().iterator();
				while (it.hasNext()) {
					currSrcInitResult = (R01MSearchSourceInitResult)it.next();
					R01MSearchGuideElement[] currSrcGuideFutureEls = currSrcInitResult.getGuideFutureElements();
					if (currSrcGuideFutureEls != null) {
						for (int i=0; i < currSrcGuideFutureEls.length; i++) {
							// Null elements and elements with zero results are skipped. For the
							// others each call adds to the matching node, so two sources reporting
							// 5 and 3 for the same path both reach that node. Paths not in the
							// global guide are logged and dropped.
							if (currSrcGuideFutureEls[i] != null && currSrcGuideFutureEls[i].getNumberOfResults() > 0) {
								R01MSearchGuideNode theNod = this.searchGuide.getNextLevelNode(currSrcGuideFutureEls[i].getPathInGuide());
								if (theNod != null) {
									theNod.addNodeElementState(currSrcGuideFutureEls[i].getNumberOfResults(),
															   currSrcGuideFutureEls[i].isHighLight());
								} else {
									R01FLog.to(LOG_TYPE_ID).warning("Hay un origen que ha devuelto un elemento de guia ("
																	+ currSrcGuideFutureEls[i].getPathInGuide()
																	+ ") que no está en la guía global... se ignora!");
								}
							}
						}
					}
				}
			}
		} else {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}-PASO 3: NO SE UTILIZA GUIA DE NAVEGACIÓN (no se aplica) ----------------------------------------------------");
		}
		
		// initialized must be true before _getSearchResults, which otherwise throws
		// IllegalStateException. Clearing the cache first makes it build a new results object
		// carrying the new effective query and guide elements.
		this.initialized = true;
		this.cachedSearchResults = null;
		try {
			// The returned value is not used here. _getSearchResults stores it in
			// cachedSearchResults, which is what later calls read. Search failures are rethrown as
			// initialisation errors.
			this._getSearchResults();
		} catch(R01MSearchPerformerException spEx) {
			throw new R01MSearchInitializeException(spEx);
		}
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(":::::Sesion de búsqueda INICIALIZADA!!!!!"
				 + "\r\n"
				 + "oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
				 + "\r\n"
				 + "oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
				 + "\r\n\r\n\r\n");
	}
	// With caching on, this returns the object built during initSession and updated by paging.
	// With caching off, every call goes back to each source for the page its pager currently
	// points to.
	public R01MSearchSessionResults getSearchResults()
		throws IllegalStateException,R01MSearchPerformerException {
		if (this.cacheResults && this.cachedSearchResults != null)
			return this.cachedSearchResults;
		return this._getSearchResults();
	}
	// The results object starts with a total of -1. When at least one source initialised, the
	// total is reset to 0 and becomes the sum of the sources' totals. When none did, the early
	// return leaves it at -1 with no per-source map filled in.
	private R01MSearchSessionResults _getSearchResults() 
	throws IllegalStateException,R01MSearchPerformerException {
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Obtener los resultados de todos los orígenes ["														 
												  				+ (this.cacheResults ? "cacheando" : "sin cachear") + " resultados]");
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a getSearchResults() SIN haber llamado a initSession() previamente!");
		
		R01MSearchSessionResults outSearchResults = (this.cacheResults && this.cachedSearchResults != null)
													 ? this.cachedSearchResults
													 : new R01MSearchSessionResults(this.sessionOid,
																					this.sessionLang,
																					-1,
																					this.effectiveQuery,
												   			  						this.searchGuide != null ? this.searchGuide.getCurrentNodePastElementsArray() : null,
												   			  						this.searchGuide != null ? this.searchGuide.getCurrentNodeFutureElementsArray() : null);
		// The cache is set whenever it is empty, even with cacheResults false. This lets the
		// autonomy methods and getCachedSearchResults see the latest results.
		if (this.cachedSearchResults == null)
				this.cachedSearchResults = outSearchResults;
							
		if (this.searchSessionInitResult == null
		 || this.searchSessionInitResult.getSourcesInitResults().isEmpty())
			return outSearchResults;
		
		outSearchResults.totalNumberOfResults = 0;
		// The per-source map is rebuilt on each call. A source whose search returns null is left
		// out and adds nothing to the total. For example, sources reporting 120 and 30 total
		// results give totalNumberOfResults 150.
		outSearchResults.searchResultsBySource = new HashMap(this.searchSessionInitResult.getSourcesInitResults().size());
		R01MSearchSourceInitResult currSrcInitResult = null;
		R01MSearchSourceResults currSrcSearchResults = null;
		Iterator it = this.searchSessionInitResult.getSourcesInitResults().values().iterator();
		while (it.hasNext()) {
			currSrcInitResult = (R01MSearchSourceInitResult)it.next();
			// Page number and first and last element codes come from the source's pager. This
			// refetches the page the pager already points to rather than moving it.
			currSrcSearchResults = this._performSearch(currSrcInitResult.getSourceOid(),
											 currSrcInitResult.getPager().getCurrentPageElementNumber(),
											 currSrcInitResult.getPager().getCurrentPageFirstElement(),
											 currSrcInitResult.getPager().getCurrentPageLastElement());
			if (currSrcSearchResults != null) {
				outSearchResults.searchResultsBySource.put(currSrcInitResult.getSourceOid(),currSrcSearchResults);
				outSearchResults.totalNumberOfResults += currSrcSearchResults.numberOfResults;
			}
		}
		return outSearchResults;
	}
	// Unlike the paging methods, an unknown source or null oid throws R01MSearchPerformerException
	// here instead of returning null. The result may still be null when the source returns no
	// items.
	public R01MSearchSourceResults getSourceSearchResults(final String sourceOid)
		throws IllegalStateException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a getSourceSearchResults() SIN haber llamado a initSession() previamente!");
		if (sourceOid == null)
				throw new R01MSearchPerformerException("No se pueden obtener los resultados de un origen con oid null");
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Obtener los resultados del origen " + sourceOid);
		
		if (this.searchSessionInitResult == null
		|| this.searchSessionInitResult.getSourcesInitResults().size() == 0
		|| this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) == null)
			throw new R01MSearchPerformerException("El origen " + sourceOid + " NO se ha inicializado correctamente. No se pueden obtener los resultados de búsqueda!");
		
		R01MSearchSourceInitResult srcSrchInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
		R01MSearchSourceResults outSrcSearchResults = this._performSearch(sourceOid, 
									srcSrchInitResult.getPager().getCurrentPageElementNumber(),
									srcSrchInitResult.getPager().getCurrentPageFirstElement(),
									srcSrchInitResult.getPager().getCurrentPageLastElement());			
		return outSrcSearchResults;
	}
	// Copies the array into a new ArrayList and does not touch the session. A null array gives
	// null, and an empty one gives an empty list.
	public Collection getSearchResultItemsAsCollection(R01MSearchResultItem[] items) {
		if (items == null) return null;
		Collection outCol = new ArrayList(items.length);
		for (int i=0; i < items.length; i++)
			outCol.add(items[i]);
		return outCol;
	}
	public R01MSearchResultItem[] getSourceSearchResultItem(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		R01MSearchSourceResults srcResults = this.getSourceSearchResults(sourceOid);
		R01MSearchResultItem[] outItems = null;
		if (srcResults != null)
			outItems = srcResults.getResults();
		return outItems;
	}
	// The count is taken from the source results' number of results. _composeSourceSearchResults
	// sets this from the pager's element count, so it is the source's total, not the size of one
	// page.
	public int getSourceSearchResultItemsCount(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		R01MSearchSourceResults srcResults = this.getSourceSearchResults(sourceOid);
		return srcResults != null ? srcResults.getNumberOfResults()
								  : 0;
	}
	// Collects the current page of every source and then walks each source forward to its last
	// page through goToNextPage. This moves every pager and changes the cache as a side effect.
	// With a pager on page 1 of 3, p takes the values 1 and 2, so two calls append pages 2 and 3,
	// and the pager is left on page 3. It returns null when the first pass finds no items or there
	// are no source oids.
	public List<R01MSearchResultItem> getTotalPagesAndSourcesSearchResultItems() 
		throws IllegalStateException, R01MSearchPerformerException, R01MSearchIllegalPaginationException{
	
		List<R01MSearchResultItem> totalResults = null;
		R01MSearchResultItem[] initialResults = getAllSourcesSearchResultItems();
		if (initialResults == null || initialResults.length <= 0) {
			return null;
		} else {
			totalResults = new ArrayList<R01MSearchResultItem>();
			totalResults.addAll(Arrays.asList(initialResults));
			String[] sourcesOids = getSearchSourcesOids();
			if (sourcesOids == null || sourcesOids.length <= 0)
				return null;
			for (int s = 0; s < sourcesOids.length; s++) {
				Pager pager = getPager(sourcesOids[s]);
				if (pager != null) {
					for (int p=pager.getCurrentPageElementNumber(); p<pager.getLastPageElementNumber(); p++) {
						R01MSearchResultItem[] tmpResults = goToNextPage(sourcesOids[s]).getResults();
						if (tmpResults != null && tmpResults.length > 0) {
							totalResults.addAll(Arrays.asList(tmpResults));
						}
					}
				}
			}
		}
		return totalResults;
	}

	// Flattens the current page items of every source in the iteration order of the per-source
	// map. _getSearchResults creates that map as a HashMap, so the order of sources is not fixed.
	// The result is an empty array when there are no sources, and null only if getSearchResults
	// returns null.
	public R01MSearchResultItem[] getAllSourcesSearchResultItems()
		throws IllegalStateException,R01MSearchPerformerException {
		List outSrchItemsList = null;
		
		R01MSearchSessionResults sessionResults = this.getSearchResults();
		if (sessionResults != null) {
			outSrchItemsList = new ArrayList();
			Map resultsBySource = sessionResults.getSearchResultsBySource();
			if (resultsBySource != null) {
				R01MSearchSourceResults currSrcResults = null;
				R01MSearchResultItem[] currSrcItems = null;
				Iterator it = resultsBySource.values().iterator();
				while (it.hasNext()) {
					currSrcResults = (R01MSearchSourceResults)it.next();
					currSrcItems = currSrcResults.getResults();
					if (currSrcItems != null) {
						for (int i=0; i < currSrcItems.length; i++) outSrchItemsList.add(currSrcItems[i]);
					}
				}
			}
		}
		return outSrchItemsList != null ? (R01MSearchResultItem[])outSrchItemsList.toArray(new R01MSearchResultItem[outSrchItemsList.size()])
										: null;
	}
	public long getAllSourcesSearchResultItemsCount()
			throws IllegalStateException,R01MSearchPerformerException {
		// Each source's own total is added into an int that is widened on return. For example,
		// sources with 40 and 7 results give 47. Sources left out of the map add nothing.
		int totalNumberOfResults = 0;
	
		R01MSearchSessionResults sessionResults = this.getSearchResults();
		if (sessionResults != null) {
			Map resultsBySource = sessionResults.getSearchResultsBySource();
			if (resultsBySource != null) {
				R01MSearchSourceResults currSrcResults = null;
				Iterator it = resultsBySource.values().iterator();
				while (it.hasNext()) {
					currSrcResults = (R01MSearchSourceResults)it.next();
					totalNumberOfResults+= currSrcResults.getNumberOfResults();
				}
			}
		}
		return totalNumberOfResults;
	}
	public String[] getSearchSourcesOids()
		throws IllegalStateException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a getSearchSourcesOids() SIN haber llamado a getSearchResults() / initSession() previamente!");
		String[] outSrcsOids = null;
		if (this.searchSessionInitResult != null) {
			// The oids are the keys of the init result map, so their order is not fixed. Null is
			// returned when initSession produced no init result.
			outSrcsOids = (String[])this.searchSessionInitResult.sourcesInitResults.keySet().toArray(new String[this.searchSessionInitResult.sourcesInitResults.size()]);
		}
		return outSrcsOids;
	}
	public R01MSearchSourceResults goToFirstPage(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToFirstPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Primera página de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// The pager is moved before the search runs. If _performSearch throws, the pager stays
			// on the new page while the cache still holds the old one. An unknown source is only
			// logged, and null is returned without an exception.
			srcInitResult.getPager().goToFirstPage();
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());			
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	public R01MSearchSourceResults goToPrevBlockLastPage(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToPrevBlockLastPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Ultima página del bloque anterior de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// There is no page check here, unlike goToPrevPage. What happens on the first block is
			// left to Pager.
			srcInitResult.getPager().gotoPrevBlockLastPage();
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());			
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	public R01MSearchSourceResults goToPrevPage(final String sourceOid)
			throws IllegalStateException,R01MSearchIllegalPaginationException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToPrevPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Anterior página de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// The check runs before the pager moves. A request on page 1 throws and leaves the
			// pager where it was.
			if (srcInitResult.getPager().getCurrentPageElementNumber() == 1)
				throw new R01MSearchIllegalPaginationException("No hay menos páginas: No se puede ir a la página anterior de resultados.");
			srcInitResult.getPager().goToPrevPage();
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());			
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	// initialized is not checked. The results are also kept in the cached results, from which
	// goToNextPageFromAutonomyQuery slices its pages. A negative page or
	// block size keeps the pager's default. Each item is registered in the pager under its index,
	// "0", "1", and so on. The source name is always taken in the default language, not the
	// session language.
	public R01MSearchSourceResults getSearchResultsFromAutonomyQuery(final String sourceOid, 
																	  final String autonomyContext,
																	  final String autonomyQuery,
																	  final R01MSearchGuide guide,
																	  final int pageSize,
																	  final int blockSize) 
				throws IllegalStateException,R01MSearchPerformerException { 
		R01MSearchSourceResults outSrcResults = null;
		
		// The orchestrator returns the whole result set for this query at once. The Pager is built
		// here and is not stored in searchSessionInitResult, so the ordinary paging methods for
		// this source keep using the init pager. With 25 items the pager holds 25 elements, and
		// all 25 go into the results, renumbered from the first element number of the pager's
		// current page.
		R01MSearchResultItem[] resultItems = ORCHESTATOR_API.getResultsFromAutonomyQuery(sourceOid,
																						  autonomyContext,
																						  autonomyQuery);
		
		
		if (resultItems != null) {
			R01MSearchEngineConfig searchEngineConfig = null;
			try {
				searchEngineConfig = R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig();
			} catch(R01MConfigLoadException clEx) {
				throw new R01MSearchPerformerException("Error al cargar la configuración de los orígenes de búsqueda: " + clEx.getMessage());
			}
			Pager pager = new Pager();
			if (blockSize >= 0) pager.setBlockSize(blockSize);
			if (pageSize >= 0) pager.setPageSize(pageSize);
			for (int i=0; i < resultItems.length; i++) pager.addPageElement(Integer.toString(i));
			outSrcResults = this._composeSourceSearchResults(sourceOid,
														     (String)(searchEngineConfig.getSearchSourceCfg(autonomyContext, sourceOid)).getName().get(R01MConstants.DEFAULT_LANG),
															 pager,resultItems);
			// The results are stored only when a session results object already exists, whatever
			// cacheResults says. goToNextPageFromAutonomyQuery reads the items and nav bar from
			// here.
			if (this.cachedSearchResults != null) this.cachedSearchResults.setSearchSourceResults(sourceOid,outSrcResults);
		} else {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("NO se han devuelto resultados de búsqueda para el origen " + sourceOid);
		}
		
		return outSrcResults;
	}
	
	// This pages over the cached results and never calls the engine. It needs cachedSearchResults
	// to hold this source, as getSearchResultsFromAutonomyQuery leaves them.
	public R01MSearchSourceResults goToNextPageFromAutonomyQuery(final String sourceOid) 
		throws IllegalStateException, R01MSearchIllegalPaginationException {
		
		
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToNextPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		// The source must also be present in the init result, although its pager is not used.
		// Without that the call is logged and returns null.
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Siguiente página de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// The whole result set is cached: the next page is sliced out of it
			R01MSearchSourceResults outSrcResults = (R01MSearchSourceResults)this.cachedSearchResults.getSearchSourceResults(sourceOid);
			// A fresh pager is rebuilt from the cached block size, page size and item count, then
			// set to the nav bar's current page. This reproduces the position reached by the
			// previous call.
			Pager pager = new Pager();
			pager.setBlockSize(outSrcResults.getNavBar().getNavBarBlockSize());
			pager.setPageSize(outSrcResults.getNumberOfResultsPerPage());
			for (int i=0; i < outSrcResults.getResults().length; i++) pager.addPageElement(Integer.toString(i));
			pager.goToPage(outSrcResults.getNavBar().getCurrentPage());
			// Throws on the last page before anything changes. The cached nav bar therefore keeps
			// its current page.
			if (pager.getCurrentPageElementNumber() == pager.getPageCount())
				throw new R01MSearchIllegalPaginationException("No hay mas páginas: No se puede ir a la siguiente página de resultados.");
			pager.goToNextPage();
			R01MSearchSourceResults newOutSrcResults = new R01MSearchSourceResults(sourceOid);
			newOutSrcResults.setNavBar(this._composeSourceSearchResults(sourceOid,null,pager,null).getNavBar());
			// The cached entry gets the new nav bar, so the next call continues one page further.
			// Its item array stays the full set that is sliced from.
			outSrcResults.setNavBar(newOutSrcResults.getNavBar());
			newOutSrcResults.setNumberOfPages(outSrcResults.getNumberOfPages());
			newOutSrcResults.setNumberOfResultsPerPage(outSrcResults.getNumberOfResultsPerPage());
			newOutSrcResults.setSourceDetails(outSrcResults.getSourceDetails());
			// For 23 cached items with page size 10, moving from page 2 to page 3 gives
			// firstElement 20. 23 is not greater than 30, so 3 items (20 to 22) are copied. Moving
			// from page 1 to page 2 gives firstElement 10 and a full page of 10. numberOfResults
			// here is the slice length, not the total.
			int firstElement = (pager.getCurrentPageElementNumber() - 1) * pager.getPageSize();
			int numberOfElements = outSrcResults.getNumberOfResults() > firstElement + pager.getPageSize()?pager.getPageSize():outSrcResults.getNumberOfResults() - firstElement; 
			R01MSearchResultItem[] newResult = new R01MSearchResultItem[numberOfElements];
			System.arraycopy(outSrcResults.getResults(),firstElement,newResult,0,numberOfElements);
			newOutSrcResults.setResults(newResult);
			newOutSrcResults.setNumberOfResults(newResult.length);
			
			
			return newOutSrcResults;
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
		
	}
	
	public R01MSearchSourceResults goToPage(final String sourceOid, final int pageNum) 
		throws IllegalStateException, R01MSearchIllegalPaginationException, R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Ir a página " + pageNum + " de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// The page is validated against the pager's page count before the pager moves. With 4
			// pages, pageNum 0 or 5 throws and leaves the position unchanged.
			if (pageNum < 1 || pageNum > srcInitResult.getPager().getPageCount())	
				throw new R01MSearchIllegalPaginationException("La página " + pageNum + " NO existe entre los resultados de búsqueda. Solo hay " + srcInitResult.getPager().getPageCount() + " paginas.");
			srcInitResult.getPager().goToPage(pageNum);
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	public R01MSearchSourceResults goToNextPage(final String sourceOid) 
		throws IllegalStateException, R01MSearchIllegalPaginationException, R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToNextPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Siguiente página de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// Throws when the pager is already on its last page, leaving it there. Otherwise the
			// pager moves one page forward and that page is fetched.
			if (srcInitResult.getPager().getCurrentPageElementNumber() == srcInitResult.getPager().getPageCount())
				throw new R01MSearchIllegalPaginationException("No hay mas páginas: No se puede ir a la siguiente página de resultados.");
			srcInitResult.getPager().goToNextPage();
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	public R01MSearchSourceResults goToNextBlockFirstPage(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToNextBlockFirstPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Primera página del bloque siguiente de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// As with the previous-block move, what happens on the last block is left to Pager.
			srcInitResult.getPager().gotoNextBlockFirstPage();
			return this._performSearch(sourceOid, 
									    srcInitResult.getPager().getCurrentPageElementNumber(),
									    srcInitResult.getPager().getCurrentPageFirstElement(),
									    srcInitResult.getPager().getCurrentPageLastElement());			
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	public R01MSearchSourceResults goToLastPage(final String sourceOid)
			throws IllegalStateException,R01MSearchPerformerException {
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a goToLastPage(" + sourceOid + ") SIN haber llamado a getSearchResults(" + sourceOid + ") previamente!");
		if (this.searchSessionInitResult != null && this.searchSessionInitResult.getSourcesInitResults().get(sourceOid) != null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Última página de resultados para el origen " + sourceOid);
			R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
			// The last page is fetched from the engine unless the cached source results already
			// show that page as current.
			srcInitResult.getPager().goToLastPage();
			return this._performSearch(sourceOid, 
									   srcInitResult.getPager().getCurrentPageElementNumber(),
									   srcInitResult.getPager().getCurrentPageFirstElement(),
									   srcInitResult.getPager().getCurrentPageLastElement());			
		}
		R01FLog.to(LOG_TYPE_ID).severe("No se ha creado e inicializado la session para el origen de resultados " + sourceOid);
		return null;
	}
	
	public void gotoGuideNode(final String elementKey)
	throws R01MSearchInitializeException {
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Ir a elemento " + elementKey + " de la guia de navegacion (provoca inicializacion de origenes)");		
		if (this.searchGuide == null) {
			R01FLog.to(LOG_TYPE_ID).severe("No se puede ir al elemento " + elementKey + " de la guia ya que esta es NULA o no hay elementos posibles!!!");
		} else {
			// A successful move re-runs initSession, which rebuilds the effective query with the
			// new node's conditions and resets all pagers and caches. An unknown key or a null
			// guide is only logged, and the session stays as it was with no exception.
			boolean success = this.searchGuide.gotoNode(elementKey);			
			if (success) this.initSession();
			else R01FLog.to(LOG_TYPE_ID).severe("No se puede ir al elemento " + elementKey + " de la guia ya que el elemento NO existe!!!");
		}
	}
	public void followGuide(final String futureElementKey)
	throws R01MSearchInitializeException {
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Avanzar a elemento " + futureElementKey + " de la guia de navegacion (provoca inicializacion de origenes)");		
		if (this.searchGuide == null) {
			R01FLog.to(LOG_TYPE_ID).severe("No se puede avanzar al elemento " + futureElementKey + " de la guia ya que esta es NULA o no hay elementos futuros posibles!!!");
		} else {
			// Same pattern as gotoGuideNode: the guide decides whether the future key exists, and
			// only success triggers a full re-initialisation.
			boolean success = this.searchGuide.followGuide(futureElementKey);
			if (success) this.initSession();
			else R01FLog.to(LOG_TYPE_ID).severe("No se puede avanzar al elemento " + futureElementKey + " de la guia ya que el elemento NO existe!!!");
		}
	}
	public void rewindGuide(final String elementToRewindKey)
	throws R01MSearchInitializeException {
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Rebobinar a elemento " + elementToRewindKey + " de la guia de navegacion (provoca inicializacion de origenes)");		
		if (this.searchGuide == null) {
			R01FLog.to(LOG_TYPE_ID).severe("No se puede rebobinar al elemento " + elementToRewindKey + " de la guia de navegación ya que esta es NULA o no hay elementos pasados posibles!!!");
		} else {
			// On success the guide's current node moves back to the given element and initSession
			// rebuilds everything. A failed rewind only logs.
			boolean success = this.searchGuide.rewindGuide(elementToRewindKey);
			if (success) this.initSession();
			else R01FLog.to(LOG_TYPE_ID).severe("No se puede rebobinar al elemento " + elementToRewindKey + " de la guia ya que el elemento NO existe!!!");
		}
	}
	public void resetGuide()
	throws R01MSearchInitializeException {
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("\r\n\r\n{SEARCH_SESSION}>> Resetear la guia de navegación (provoca inicialización de orígenes)");		
		if (this.searchGuide == null) {
			R01FLog.to(LOG_TYPE_ID).severe("No se puede resetear la guia de navegación ya que esta es NULA");
		} else {
			// With no current node, _composeEffectiveQuery adds no guide conditions and leaves the
			// query oid unchanged. The re-initialised session searches with the plain query again.
			this.searchGuide.setCurrentGuideNode(null);
			this.initSession();
		}
	}
	public String getSearchEngineQuerySentence(final String sourceOid,
									   final int pageNum, 
									   final Object pageFirstCod, final Object pageLastCod) 
	throws R01MSearchPerformerException {
		// Delegates with the session's effective query and does not touch pagers or cache. Before
		// initSession the effective query is still null.
		return ORCHESTATOR_API.getSearchEngineQuerySentence(this.searchEngineId,this.context,
											  this.sessionOid,this.sessionLang,
											  sourceOid,this.effectiveQuery,
											  pageNum,
											  pageFirstCod,pageLastCod);										  
	}
	
	// Returns the cached results of the source when possible; otherwise calls the search engine
	private R01MSearchSourceResults _performSearch(final String sourceOid,
												final int pageNum,
												final Object pageFirstElementCod,final Object pageLastElementCod) 
	throws R01MSearchPerformerException {
		R01MSearchSourceResults outSrcResults = null;
		
		// Callers check that the source exists in the init result before calling here. The
		// decision order is: cache entry for the source, then first page kept at init, then the
		// orchestrator. Right after initSession the cache is empty and the pager is on page 1, so
		// the init first page is used without a search. After goToNextPage the cache holds page 2,
		// so goToFirstPage queries the engine instead of reusing the init first page.
		R01MSearchSourceInitResult srcInitResult = (R01MSearchSourceInitResult)this.searchSessionInitResult.getSourcesInitResults().get(sourceOid);
		
		if (this.cacheResults && this.cachedSearchResults != null && this.cachedSearchResults.getSearchSourceResults(sourceOid) != null) {			
			R01MSearchSourceResults srcResults = this.cachedSearchResults.getSearchSourceResults(sourceOid);
			if(srcResults.getNavBar() != null){
				if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Origen " +
										sourceOid +
										": " +
										"Pagina actual: " +
										srcResults.getNavBar().getCurrentPage()+
										" - " +
										"Pagina destino: " +
										pageNum);									
				// The cache holds only one page per source. A hit requires the requested page to
				// equal the cached nav bar's current page; any other page falls through to the
				// engine call below.
				if(srcResults.getNavBar().getCurrentPage() == pageNum) {
					if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Se están solicitando los resultados de la misma página que la actual en el origen " + sourceOid + " pero YA estaban cacheados así que NO se invoca al buscador");
					outSrcResults = this.cachedSearchResults.getSearchSourceResults(sourceOid);
						
					return outSrcResults;
				}									
				else {
					if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Se están solicitando los resultados de una página DISTINTA de la actual en el origen " + sourceOid + " así que NO estaban cacheados: se invoca al buscador");									
					}
			} else
				R01FLog.to(LOG_TYPE_ID).warning("El origen " +
												sourceOid +
												" NO tiene información de " + 
												"paginación (navBar). Error en la cache de resultados en el objeto R01MSearchSession!!!");
			
		} else if (pageNum == 1) {
			// This branch runs only when the cache has no entry for the source. The nav bar is
			// built from the init pager, which has to be on page 1 for the numbers to match the
			// items.
			if (srcInitResult.getFirstPageSearchResults() != null) {
				if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Se están solicitando los resultados de la primera página en el origen " + sourceOid + " pero YA estaban cacheados durante la fase de inicialización así que NO se invoca al buscador");
				R01MSearchResultItem[] resultItems = srcInitResult.getFirstPageSearchResults();
				outSrcResults = this._composeSourceSearchResults(srcInitResult.getSourceOid(),
															    srcInitResult.getSourceDetails().getSourceName(),
																srcInitResult.getPager(),resultItems);
				if (this.cacheResults && this.cachedSearchResults != null) this.cachedSearchResults.searchResultsBySource.put(sourceOid,outSrcResults);
				return outSrcResults;
			} else if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Se están solicitando los resultados de la primera página en el origen " + sourceOid + " pero NO estaban cacheados durante la fase de inicialización así que SI se invoca al buscador");
		}
		
		R01MSearchResultItem[] resultItems = ORCHESTATOR_API.getResults(this.searchEngineId,this.context,
									  							  this.sessionOid,this.sessionLang,
									  							  this.effectiveQuery,
									  							  sourceOid,
									  							  pageNum,
									  							  pageFirstElementCod,pageLastElementCod);
		// A null answer leaves the previous cache entry, with its old nav bar, in place and
		// returns null to the caller.
		if (resultItems != null) {
			outSrcResults = this._composeSourceSearchResults(srcInitResult.getSourceOid(),
													   		 srcInitResult.getSourceDetails().getSourceName(),
													   		 srcInitResult.getPager(),
													   		 resultItems);
			if (this.cacheResults && this.cachedSearchResults != null)
				this.cachedSearchResults.setSearchSourceResults(sourceOid,outSrcResults);
		} else {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("NO se han devuelto resultados de búsqueda para el origen " + sourceOid);
		}
		return outSrcResults;
	}
	
	// Builds one source's results and nav bar from the pager's current position. firstPage and
	// prevPage appear only past page 1, previousBlock only past block 1. nextPage and lastPage
	// appear only before the last page, and nextBlock only before the last block. One pageX entry
	// is added for each page of the current block. A single-page result therefore has only pageX
	// entries.
	private R01MSearchSourceResults _composeSourceSearchResults(final String sourceOid, final String sourceName,final Pager pager,R01MSearchResultItem[] results) {
		R01MSearchSourceResults outSrcSearchResults = new R01MSearchSourceResults();
		outSrcSearchResults.sourceOid = sourceOid;
		outSrcSearchResults.sourceDetails = new R01MSearchSourceResume();
		outSrcSearchResults.sourceDetails.sourceOid = sourceOid;
		outSrcSearchResults.sourceDetails.sourceName = sourceName;
		outSrcSearchResults.numberOfResults = pager.getElementCount();
		outSrcSearchResults.numberOfResultsPerPage = pager.getPageSize();
		outSrcSearchResults.numberOfPages = pager.getPageCount();
		int[] pages = pager.getCurrentBlockPageNumbers();
		outSrcSearchResults.setNavBar(new R01MSearchNavBar());
		outSrcSearchResults.getNavBar().setNavBarBlockSize(pager.getBlockSize());
		outSrcSearchResults.getNavBar().setTotalNumberOfResults(pager.getElementCount());
		outSrcSearchResults.getNavBar().setTotalNumberOfPages(pager.getPageCount());			
		outSrcSearchResults.getNavBar().setCurrentPage(pager.getCurrentPageElementNumber());
		outSrcSearchResults.getNavBar().setCurrentPageFirstElementNumber(pager.getCurrentPageFirstElementNumber()); 
		outSrcSearchResults.getNavBar().setCurrentPageLastElementNumber(pager.getCurrentPageLastElementNumber()); 
		if (pager.getCurrentPageElementNumber() > 1) {
			outSrcSearchResults.getNavBar().addItem("firstPage",pager.getFirstPageElementNumber());
			if (pager.getCurrentBlockNumber() > 1)
				outSrcSearchResults.getNavBar().addItem("previousBlock",pager.getPrevBlockLastElementNumber());
			outSrcSearchResults.getNavBar().addItem("prevPage",pager.getCurrentPagePrevElementNumber());
		}
		for (int i=0; i < pages.length; i++)
			outSrcSearchResults.getNavBar().addItem("pageX",pages[i]);					
		if (pager.getCurrentPageElementNumber() < pager.getPageCount()) {
			outSrcSearchResults.getNavBar().addItem("nextPage",pager.getCurrentPageNextElementNumber());
			if (pager.getCurrentBlockNumber() < pager.getBlockCount())
				outSrcSearchResults.getNavBar().addItem("nextBlock",pager.getNextBlockFirstElementNumber());
			outSrcSearchResults.getNavBar().addItem("lastPage",pager.getLastPageElementNumber());
		}
		if (results != null) {
			int i = pager.getCurrentPageFirstElementNumber();
			// The caller's items are renumbered in place before the copy, starting at the current
			// page's first element number, so 10 items with first element 21 become 21 to 30.
			// ArrayUtils.clone copies only the array, so both arrays share the renumbered items.
			for (int r=0; r < results.length; r++)
				results[r].setItemNumber(i++);
			outSrcSearchResults.results = (R01MSearchResultItem[])ArrayUtils.clone(results);
		}
		return outSrcSearchResults;
	}

	
	private R01MQueryObject _composeEffectiveQuery(final String theSearchEngineId,final String lang,final R01MQueryObject inQry,final R01MSearchGuide guide)
	throws R01MSearchInitializeException {
		// All additions below go to a reflection clone, so this.query keeps only what the caller
		// and _reduceQuerySearchedTypo put there. Page size and nav bar block size are filled in
		// only when missing. Queries with empty full text are set to return no attachments.
		R01MQueryObject outQry = (R01MQueryObject)CloneUtils.cloneByReflection(inQry);
						
		if( outQry.getPresentationProperties() == null || outQry.getPresentationProperty("r01PageSize") == null ){
			outQry.setPresentationProperty("r01PageSize", PAGE_SIZE == null ? "10" : PAGE_SIZE);
		}
		if( outQry.getPresentationProperties() == null || outQry.getPresentationProperty("r01NavBarBlockSize") == null ){
			outQry.setPresentationProperty("r01NavBarBlockSize", NAVBAR_BLOCK_SIZE == null ? "9" : NAVBAR_BLOCK_SIZE);
		}
		if(StringUtils.isEmptyString(outQry.getFullText())) {
			outQry.setReturnAttachments(false);
		}	
		if (theSearchEngineId != null) outQry.setSearchEngineId(theSearchEngineId);
		
		
		// The session language is added as a documentLanguage EQ condition only when the query has
		// no documentLanguage metadata and asks to search by default language. A query that
		// already filters by language keeps its own filter.
		if (outQry.getMetaData("documentLanguage") == null
		 && outQry.isSearchByDefaultLang()) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("La query no filtra por idioma... se añade el idioma de la sesión de usuario: " + lang);
			outQry.addMetaData("documentLanguage","EQ",lang);
		} else {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("La query no filtra por idioma ya que no hay metadato lenguaje y no se quiere filtrar por idioma de usuario(isSearchByDefaultLang = false)");
		}

		
		// Default ordering is added only to non-full-text queries that have no order-by of their
		// own. It comes from the typology configuration of the searched clusters, families or
		// types; when nothing is found, no order-by is set.
		if (!outQry.isFullTextSearch() && (outQry.getOrderBy() == null || outQry.getOrderBy().size() == 0 )) {
		Collection defOrderByMetaDataCol = _obtainOrderByMetaData(outQry);
			if (defOrderByMetaDataCol != null) {
				if (DEBUG) {
					R01FLog.to(LOG_TYPE_ID).info("La query NO incluye criterios de ordenacion y se trata de una query de metaDatos (no de texto libre), asi que se obtienen los metaDatos de ordenacion por defecto de la configuración de tipologia");
					R01MSearchedOrderByMetaData currODMD = null;
					for (Iterator it = defOrderByMetaDataCol.iterator(); it.hasNext(); ) {
						currODMD = (R01MSearchedOrderByMetaData)it.next();
						R01FLog.to(LOG_TYPE_ID).info("\t-" + currODMD.getOid() + " " + currODMD.getOrder());
					}
				}
				outQry.setOrderBy(new ArrayList(defOrderByMetaDataCol));
			}
		}
		
		
		if (guide == null) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("...NO se utilizan guias de navegación... la query no se modifica");
		} else if (guide.getCurrentGuideNode() == null) {	
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Primer nivel de la guia de navegación...NO hay condiciones pasadas que imponer!");
		} else {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("...componiendo la query a ejecutar, incorporando las condiciones de las guías...");
			
			
			// The guide path is appended to the query oid, so an oid Q under a node at path P
			// becomes Q.P.
			outQry.setQueryOid(outQry.getQueryOid() + "." + guide.getCurrentGuideNode().getPathInGuide());
			
			
			// Add the conditions of the current guide node and all of its ancestors
			R01MSearchGuideNode currGuideNode = guide.getCurrentGuideNode();
			// Conditions are applied from the current node outward to the root. For typology
			// branches each call replaces the whole list at its level. When two nodes in the chain
			// touch the same level, the ancestor's condition, applied last, is the one kept.
			while (currGuideNode != null) {
				_addGuideNodeConditionToQuery(outQry,currGuideNode.getNodeElement());
				currGuideNode = currGuideNode.getParentNode();
			}
			

			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("...query de búsqueda DESPUES de añadir las condiciones procedentes de las guías de navegación:\r\n" + outQry.composeDebugInfo());
									 
		}
		return outQry;
	}
	// Loads the branch definition for the node and joins its starting path with the element path.
	// The branch type decides the condition: typology nodes restrict cluster, family or type by
	// path depth, and structure nodes add an AND catalog tag. geoStructure throws, and any other
	// branch type adds nothing. A storage failure or a missing definition becomes an
	// initialisation error.
	private static void _addGuideNodeConditionToQuery( R01MQueryObject inOutQry,
											   R01MSearchGuideElement guideNodeElement)
	throws R01MSearchInitializeException {
		R01MSearchGuideDefBranch guideBranchDef = null;
		try {
			guideBranchDef = R01MClientFactory.getSearchEnginePersistenceAPI().getGuideBranchDef(guideNodeElement.getBranchDefPath());
			if (guideBranchDef == null) throw new R01MSearchInitializeException("_composeEffectiveQuery: La guia está mal formada ya que el elemento NO tiene la definición del branch al que pertenece. Se ignora el nodo!!");
		} catch(R01MSearchStorageException ssEx) {
			throw new R01MSearchInitializeException(ssEx);
		}
		
		String elementPath = guideBranchDef.getStartingPath()
							 + "/" + guideNodeElement.getElementPathInBranch();
		String[] elementPathSplitted = elementPath.split("/");
		if (DEBUG) R01FLog.to(LOG_TYPE_ID).info( "...condición de la guia en el branch "
							    + "tipo: " + guideBranchDef.getBranchType()
							    + " > path en el branch: " + elementPath
							);
		
		if (guideBranchDef.getBranchType().equals("typo")) {

			// Path depth: cluster/family/type
			switch (elementPathSplitted.length - 1) {
			case 0:
				inOutQry.setContentClusters(new ArrayList());
				inOutQry.addContentCluster(elementPathSplitted[0]);
				inOutQry.getContentCluster(elementPathSplitted[0])
						.setGuideCondition(new R01MSearchedGuideConditionDetails(guideNodeElement.getGuideOid(),
																					 guideNodeElement.getBranchDefPath(),
																					 guideNodeElement.getElementPathInBranch()));
				break;
			case 1:
				inOutQry.setContentFamilies(new ArrayList());
				inOutQry.addContentFamily(elementPathSplitted[1]);
				inOutQry.getContentFamily(elementPathSplitted[1])
						.setGuideCondition(new R01MSearchedGuideConditionDetails(guideNodeElement.getGuideOid(),
																					 guideNodeElement.getBranchDefPath(),
																					 guideNodeElement.getElementPathInBranch()));
				break;
			case 2:
				inOutQry.setContentTypes(new ArrayList());
				inOutQry.addContentType(elementPathSplitted[2]);
				inOutQry.getContentType(elementPathSplitted[2])
						.setGuideCondition(new R01MSearchedGuideConditionDetails(guideNodeElement.getGuideOid(),
																					 guideNodeElement.getBranchDefPath(),
																					 guideNodeElement.getElementPathInBranch()));
				break;
			default:
				throw new R01MSearchInitializeException("Error en el path de una guia tipológica: "
														+ elementPath + "> Tiene mas elementos que la profundidad de la guia cluster/familia/tipo");
			}
			if (DEBUG) { 
				// The index is at most 2 here because deeper paths have already thrown in the
				// default case.
				String[] descs = new String[] { "cluster","familia","tipo" };
				R01FLog.to(LOG_TYPE_ID).info("...condición de guia sobre " + descs[elementPathSplitted.length-1]
								  + ": " + elementPathSplitted[elementPathSplitted.length-1]);
			}
		} else if (guideBranchDef.getBranchType().equals("structure")) {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("...condición de guia sobre etiqueta de catalogación: "
											+ elementPathSplitted[elementPathSplitted.length - 1]
											+ " del eje "
											+ guideBranchDef.getStartingPath());
			// The last segment of the path is the catalog tag. It is added to the AND structure
			// catalog conditions and tagged with the guide condition details.
			inOutQry.addANDStructureCatalog(elementPathSplitted[elementPathSplitted.length - 1]);
			inOutQry.getANDStructureCatalog(elementPathSplitted[elementPathSplitted.length - 1])
					.setGuideCondition(new R01MSearchedGuideConditionDetails(guideNodeElement.getGuideOid(),
																				 guideNodeElement.getBranchDefPath(),
																				 guideNodeElement.getElementPathInBranch()));
		} else if (guideBranchDef.getBranchType().equals("geoStructure"))
			throw new R01MSearchInitializeException("El tipo de branch geoStructure NO está soportado de momento...");

	}
	
	// Only the most specific non-empty level is used: types, else families, else clusters. The
	// LinkedHashMap keyed by metadata oid keeps the first order seen and drops repeats. Null is
	// returned when nothing is found, so the caller leaves the query without an order-by.
	private static Collection _obtainOrderByMetaData(R01MQueryObject qry) {
		Map outOrderByMD = new LinkedHashMap();
		
		if (qry.getContentTypes() != null && !qry.getContentTypes().isEmpty())
			_putOrderByMetaDataInMap(outOrderByMD,_obtainCommonOrderByMetaData(qry.getContentTypes()));
		else if (qry.getContentFamilies() != null && !qry.getContentFamilies().isEmpty())
			_putOrderByMetaDataInMap(outOrderByMD,_obtainCommonOrderByMetaData(qry.getContentFamilies()));
		else if (qry.getContentClusters() != null && !qry.getContentClusters().isEmpty()) {
			_putOrderByMetaDataInMap(outOrderByMD,_obtainCommonOrderByMetaData(qry.getContentClusters()));
		}
		return !outOrderByMD.isEmpty() ? outOrderByMD.values() 
									   : null;
	}
	// A metadata oid that is already present keeps its first order direction; later duplicates are
	// ignored.
	private static void _putOrderByMetaDataInMap(final Map orderByMetaData,final List commonOrderByMetaData) {
		if (commonOrderByMetaData == null) return;
		
		R01MOrderByMetaData currOrderByMD = null;
		Iterator tit = commonOrderByMetaData.iterator();
		while (tit.hasNext()) {
			currOrderByMD = (R01MOrderByMetaData)tit.next();
			if (!orderByMetaData.containsKey(currOrderByMD.getMetaDataOid()))
				orderByMetaData.put(currOrderByMD.getMetaDataOid(),new R01MSearchedOrderByMetaData(currOrderByMD.getMetaDataOid(),currOrderByMD.getOrder()));
		}
	}
	// Returns the default order-by metadata shared by all the searched typology objects
	private static List _obtainCommonOrderByMetaData(List searchedTypoObjs) {
		// Each searched object adds one array to the list: its configured default order-by
		// metadata, or an empty array when it has none. A config load failure is printed and adds
		// no array for that object.
		R01MTypologyConfigAPI typoAPI = R01MClientFactory.getTypologyConfigAPI();

		List typoObjsDefaultOrderByMetaData = new ArrayList();
		R01MBaseSearchedTypoObj currSearchedTypoObj = null;
		R01MBaseTypologyObject currTypoObj = null;
		for (Iterator it = searchedTypoObjs.iterator(); it.hasNext(); ) {
			try {
				currSearchedTypoObj = (R01MBaseSearchedTypoObj)it.next();
				if (currSearchedTypoObj instanceof R01MSearchedCluster) {
					currTypoObj = typoAPI.getClusterConfig(currSearchedTypoObj.getOid());
				} else if (currSearchedTypoObj instanceof R01MSearchedFamily) {
					currTypoObj = typoAPI.getFamilyConfig(currSearchedTypoObj.getOid());
				} else if (currSearchedTypoObj instanceof R01MSearchedContentType) {
					currTypoObj = typoAPI.getTypeConfig(currSearchedTypoObj.getOid());
				}
				if (currTypoObj != null && currTypoObj.getDefaultOrderByMetaData() != null
								 && !currTypoObj.getDefaultOrderByMetaData().isEmpty())
					typoObjsDefaultOrderByMetaData.add(currTypoObj.getDefaultOrderByMetaData().toArray(new R01MOrderByMetaData[currTypoObj.getDefaultOrderByMetaData().size()]));
				else
					typoObjsDefaultOrderByMetaData.add(new R01MOrderByMetaData[]{});
			} catch(R01MConfigLoadException cfgLoadEx) {
				cfgLoadEx.printStackTrace(System.out);
			} 
		}

		if (!typoObjsDefaultOrderByMetaData.isEmpty()) {
			// The comparator treats two entries as equal when their metadata oids match and
			// returns -1 for any other pair, so it gives no ordering. Null is returned when the
			// shared set is empty or nothing was collected.
			Object[] commonOrderByMetaData = CollectionUtils.obtainArraysCommonElements(typoObjsDefaultOrderByMetaData.toArray(),
																				  new Comparator() {
																						@Override
																						public int compare(Object obj1,Object obj2) {
																							R01MOrderByMetaData odMD1 = (R01MOrderByMetaData)obj1;
																							R01MOrderByMetaData odMD2 = (R01MOrderByMetaData)obj2;
																							if (odMD1.getMetaDataOid().equals(odMD2.getMetaDataOid())) return 0;
																							return -1;
																						}
																				  });
			if (commonOrderByMetaData != null && commonOrderByMetaData.length > 0) return Arrays.asList(commonOrderByMetaData);
		}
		return null;
	}

	// Removes from the query the typology objects fully covered by a broader searched typology object
	private void _reduceQuerySearchedTypo(R01MQueryObject qry) {
		// Three passes run on the query itself. First, families are dropped when the query's
		// family list matches one cluster's families exactly. Then types are dropped when the type
		// list matches one family's types exactly. Last, a type-only query listing every
		// configured type loses its type filter, set to null. For example, a cluster configured
		// with F1 and F2 and a query listing exactly F1 and F2 keeps the cluster and drops both
		// families. A config load error is printed and skips the remaining passes.
		if (qry == null) return;
		
		try {
			if (qry.getContentClusters() != null 
			 && qry.getContentFamilies() != null) {
				R01MSearchedCluster currCluster = null;
				R01MContentCluster currClusterCfg = null;
				String currFamilyOid = null;
				for (Iterator it = qry.getContentClusters().iterator(); it.hasNext(); ) {
					currCluster = (R01MSearchedCluster)it.next();
					currClusterCfg = R01MClientFactory.getTypologyConfigAPI().getClusterConfig(currCluster.getOid());
					if (currClusterCfg != null && currClusterCfg.getFamilies() != null
					 && _areAllTypoObjsContained(currClusterCfg.getFamilies().values(),
											     qry.getContentFamilies())) {
						for (Iterator fit = currClusterCfg.getFamilies().keySet().iterator(); fit.hasNext(); ) {
							currFamilyOid = (String)fit.next();
							qry.removeContentFamily(currFamilyOid);
							if (qry.getContentTypes() != null && qry.getContentTypes().size() == 0) {
							}
						}
					}
				}
			}
			if (qry.getContentFamilies() != null
			 && qry.getContentTypes() != null) {
				R01MSearchedFamily currFamily = null;
				R01MContentFamily currFamilyCfg = null;
				for (Iterator fit = qry.getContentFamilies().iterator(); fit.hasNext(); ) {
					currFamily = (R01MSearchedFamily)fit.next();
					currFamilyCfg = R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(currFamily.getOid());
					if (currFamilyCfg != null && currFamilyCfg.getTypes() != null
					 && _areAllTypoObjsContained(currFamilyCfg.getTypes().values(),
											     qry.getContentTypes())) {
						for (Iterator tit = currFamilyCfg.getTypes().keySet().iterator(); tit.hasNext(); )
							qry.removeContentType((String)tit.next());
					}
				}
			}
			if (qry.getContentTypes() != null
			 && qry.getContentTypes().size() > 0
			 && (qry.getContentFamilies() == null
			  || qry.getContentFamilies().size() == 0)) {
				
				Map allContentTypes = R01MClientFactory.getTypologyConfigAPI().getAllTypesConfigIgnoringFamilyAndCluster();
				if (allContentTypes != null
				 && this._areAllTypoObjsContained(allContentTypes.values(),
										   qry.getContentTypes())) {
					qry.setContentTypes(null);
				}
			}
			
		} catch(R01MConfigLoadException cfgLoadEx) {
			cfgLoadEx.printStackTrace(System.out);
		}
	}
	// Here where holds configuration objects and what holds searched objects, matched by oid. The
	// sizes must be equal, so query families F1 and F2 against a cluster with F1, F2 and F3 give
	// false. Null inputs or an empty what also give false.
	private boolean _areAllTypoObjsContained(Collection where,
										     Collection what) {
		if (where == null || what == null) return false;
		if (what.isEmpty()) return false;
		if (where.size() != what.size()) return false;
		
		boolean allIncluded = true;
		R01MBaseSearchedTypoObj currSearchedTypoObj = null;
		R01MBaseTypologyObject currTypoObj = null;
		for (Iterator whatIt = what.iterator(); whatIt.hasNext(); ) {
			currSearchedTypoObj = (R01MBaseSearchedTypoObj)whatIt.next();
			boolean currObjIncluded = false;
			for (Iterator whereIt = where.iterator(); whereIt.hasNext(); ) {
				currTypoObj = (R01MBaseTypologyObject)whereIt.next();
				if (currTypoObj.getOid().equals(currSearchedTypoObj.getOid())) {
					currObjIncluded = true;
					break;
				}
			}
			if (!currObjIncluded) return allIncluded = false;
		}
		return allIncluded;
	}
	
	public String getContext() {
		return this.context;
	}
	// The context is pushed into the query only when both are non-null. A null context leaves the
	// query's own context as it was.
	public void setContext(final String theContext) {
		this.context = theContext;
		if (this.context != null && this.query != null)
			this.query.setContext(theContext);
	}
	public R01MQueryObject getQuery() {
		return this.query;
	}
	// A null query fails on the getContext call. An empty query context is filled from
	// obtainContext using the session context. initialized and effectiveQuery are not reset, so
	// the new query is searched only after the next initSession.
	public void setQuery(final R01MQueryObject theQuery) {
		this.query = theQuery;
		if (StringUtils.isEmptyString(this.query.getContext())) 
			this.query.setContext(R01MSearchEngineUtils.obtainContext(this.getContext(),
																	  this.query));
	}
	public R01MQueryObject getEffectiveQuery() {
		return this.effectiveQuery;
	}
	// Paging calls use this object directly. initSession overwrites it with a newly composed
	// query.
	public void setEffectiveQuery(final R01MQueryObject theEffectiveQuery) {
		this.effectiveQuery = theEffectiveQuery;
	}
	public R01MSearchGuide getSearchGuide() {
		return this.searchGuide;
	}
	// The new guide is used by the next initSession. Results already built keep the old guide's
	// past and future elements.
	public void setSearchGuide(final R01MSearchGuide theGuide) {
		this.searchGuide = theGuide;
	}
	public String getSearchEngineId() {
		return this.searchEngineId;
	}
	public void setSearchEngineId(final String theSearchEngineId) {
		this.searchEngineId = theSearchEngineId;
	}
	public String getSessionLang() {
		return this.sessionLang;
	}
	public void setSessionLang(final String theSessionLang) {
		this.sessionLang = theSessionLang;
	}
	public String getSessionOid() {
		return this.sessionOid;
	}
	public void setSessionOid(final String theSessionOid) {
		this.sessionOid = theSessionOid;
	}
	public boolean isInitialized() {
		return this.initialized;
	}
	// This only flips the guard and initialises nothing. With true and no init result, the result
	// methods return an empty session result instead of throwing.
	public void setInitialized(boolean isInitialized) {
		this.initialized = isInitialized;
	}
	public R01MSessionSearchInitResult getSessionSearchInitResult() {
		return this.searchSessionInitResult;
	}
	// Writes the same field as setSearchSessionInitResult. Replacing it swaps every source's pager
	// and init-time first page.
	public void setSessionSearchInitResult(R01MSessionSearchInitResult theSearchSessionInitResult) {
		this.searchSessionInitResult = theSearchSessionInitResult;
	}
	public R01MSearchSourceInitResult getSessionSearchInitResult(final String sourceOid) {
		// Returns the init result for one source oid, or null when initSession produced no init
		// result.
		return this.searchSessionInitResult == null ? null : this.searchSessionInitResult.getSourceInitResult(sourceOid);
	}
	// Returns the live pager from the init result. Moving it changes which page the next fetch for
	// that source retrieves. Null is returned for an unknown source.
	public Pager getPager(final String sourceOid) throws IllegalStateException{
		if (!this.initialized)
				throw new IllegalStateException("Se intenta llamar a getPager() SIN haber llamado a initSession() previamente!");
		
		Pager pager = null;
		R01MSearchSourceInitResult initResults = getSessionSearchInitResult(sourceOid);
		if (initResults != null) {
			pager = initResults.getPager();
		}
		return pager;
	
	}
	public R01MSearchSessionResults getCachedSearchResults() {
		return this.cachedSearchResults;
	}
	// Replacing or clearing this changes what getSearchResults returns when caching is on. It also
	// changes which pages _performSearch can answer without a search.
	public void setCachedSearchResults(R01MSearchSessionResults theCachedSearchResults) {
		this.cachedSearchResults = theCachedSearchResults;
	}
	public boolean isLazyInit() {
		return this.lazyInit;
	}
	public void setLazyInit(final boolean lazy) {
		this.lazyInit = lazy;
	}
	public boolean isLazyGuide() {
		return this.lazyGuide;
	}
	public void setLazyGuide(boolean theLazyGuide) {
		this.lazyGuide = theLazyGuide;
	}
	public boolean isCacheResults() {
		return this.cacheResults;
	}
	// Turning caching off mid-session makes getSearchResults query every source again.
	// _getSearchResults still fills the cache field when it is empty.
	public void setCacheResults(final boolean theCacheResults) {
		this.cacheResults = theCacheResults;
	}
	public R01MSessionSearchInitResult getSearchSessionInitResult() {
		return this.searchSessionInitResult;
	}
	public void setSearchSessionInitResult(R01MSessionSearchInitResult theSearchSessionInitResult) {
		this.searchSessionInitResult = theSearchSessionInitResult;
	}
	public Map getCachedFormatedCode() {
		return this.cachedFormatedCode;
	}
	public void setCachedFormatedCode(Map theCachedFormatedCode) {
		this.cachedFormatedCode = theCachedFormatedCode;
	}
	// Returns the stored buffer itself, not a copy. Null is returned when the id is absent or the
	// map has been set to null.
	public StringBuffer getCachedFormattedCode (final String codeId) {
		return this.cachedFormatedCode != null
				? (StringBuffer)this.cachedFormatedCode.get(codeId)
				: null;
	}
	// When the map is null, a new empty map is returned but not stored, so entries put into it are
	// lost.
	public Map getCachedFormatedCodeMap () {
		return this.cachedFormatedCode != null
				? this.cachedFormatedCode
				: new HashMap(GENERATED_CODE_CACHE_SIZE);
	}
	// Null buffers are ignored. The map is recreated if it was set to null, and an existing entry
	// with the same id is replaced.
	public void addCachedFormattedCode (final String codeId,final StringBuffer theCachedFormattedCode) {
		if (theCachedFormattedCode == null) return;
		if (this.cachedFormatedCode == null) this.cachedFormatedCode = new HashMap(GENERATED_CODE_CACHE_SIZE);
		this.cachedFormatedCode.put(codeId,theCachedFormattedCode);
	}	
}
