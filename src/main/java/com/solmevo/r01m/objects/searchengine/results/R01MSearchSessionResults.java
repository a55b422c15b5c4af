package com.solmevo.r01m.objects.searchengine.results;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Esta clase contiene los datos de resultados de sesión de búsqueda, que están formados por
 * los objetos devueltos por las fuentes de búsqueda que hayan encontrado resultados.
 */
public class R01MSearchSessionResults
			  implements Serializable { 

	
	private static final long serialVersionUID = -2124784900869445124L;
	/**
	 * Oid asignado a la sesión de búsqueda 
	 */
	public String sessionOid;
	/**
	 * Idioma seleccionado para los resultados 
	 */
	public String lang = "es";
	/**
	 * Consulta usada para esta búsqueda
	 */
	public R01MQueryObject qry = null;
	/**
	 * Total de objetos encontrados
	 */
	public int totalNumberOfResults = -1;
	/**
	 * Resultados de cada fuente de búsqueda, por clave Oid de Origen ==>  R01MSearchSourceResults
	 */
	public Map searchResultsBySource = null;
	/**
	 * Elementos de guía ya recorridos
	 */
	public R01MSearchGuideElement[] guidePastElements = null;
	/**
	 * Elementos de guía a los que se puede seguir avanzando 
	 */
	public R01MSearchGuideElement[] guideFutureElements = null;
		
	/**
	 * Keeps the defaults: lang "es", totalNumberOfResults -1 (not yet a real count, unlike 0), and
	 * null for the query, the source map and both guide arrays.
	 */
	public R01MSearchSessionResults() {
		super();
	}
	/**
	 * Overwrites lang even when newLang is null. It does not create the source map, so
	 * searchResultsBySource stays null until setSearchSourceResults or setSearchResultsBySource is
	 * called.
	 */
	public R01MSearchSessionResults(final String newSessionOid, 
								 final String newLang, 
								 final int newTotalNumberOfResults,
								 final R01MQueryObject newQuery,
							 	 final R01MSearchGuideElement[] newGuidePastElements,
								 final R01MSearchGuideElement[] newGuideFutureElements) { 
		super();
		this.sessionOid = newSessionOid;
		this.lang = newLang;
		this.qry = newQuery;
		this.totalNumberOfResults = newTotalNumberOfResults;
		this.guidePastElements = newGuidePastElements;
		this.guideFutureElements = newGuideFutureElements;
	}
	
	// //////////////////////////////////////////////////
	//  Control de resultados por fuentes de búsqueda
	// //////////////////////////////////////////////////
	/**
	 * Devuelve los resultados de la fuente de búsqueda indicada 
	 * @param searchSourceOid clave de la fuente de búsqueda
	 * @return Resultados de la fuente de búsqueda (si la clave indicada existe), de otro modo, null 
	 */
	public R01MSearchResultItem[] getSearchSourceResultItems(final String searchSourceOid) {
		// Returns null both when the source is unknown and when it exists with a null results
		// array. Callers cannot tell the two cases apart.
		R01MSearchSourceResults srcResults = this.getSearchSourceResults(searchSourceOid);
		if (srcResults != null)
			return srcResults.getResults();
		return null;
	}
	public R01MSearchSourceResults getSearchSourceResults(final String searchSourceOid) {
		if (this.searchResultsBySource == null) 
			return null;
		// The map is raw. A value of another type, stored through setSearchResultsBySource, throws
		// ClassCastException at this cast.
		R01MSearchSourceResults srcSearchResults = (R01MSearchSourceResults)this.searchResultsBySource.get(searchSourceOid);
		if (srcSearchResults == null)
			return null;
		else
			return srcSearchResults;
	} 
	public void setSearchSourceResults(final String searchSourceOid,
									  final R01MSearchSourceResults srcResults) {
		// A null oid or null results is ignored without any log. A second call with the same oid
		// replaces the earlier entry.
		if (searchSourceOid != null && srcResults != null) {
			// The warning is only informative. The map is still created below, so the put
			// succeeds.
			if (this.searchResultsBySource == null)  {
				R01FLog.to("r01m.searchEngine").warning("No se pueden establecer los resultados del origen " + searchSourceOid + " ya que no se han inicializado los or\u00edgenes. \u00bfse ha pasado la fase init?");
			}
			// Inicializar el mapa de resultados por fuente de búsqueda
			if (this.searchResultsBySource == null)
				this.searchResultsBySource = new HashMap();
			// Establecer los resultados de la fuente de búsqueda
			this.searchResultsBySource.put(searchSourceOid,srcResults);
		}
	}
	// //////////////////////////////////////////////////
	//  Getters & Setters
	// //////////////////////////////////////////////////
	public String getSessionOid() {
		return sessionOid;
	}
	public void setSessionOid(final String theSessionOid) {
		this.sessionOid = theSessionOid;
	}
	public R01MQueryObject getQry() {
		return qry;
	}
	public void setQry(final R01MQueryObject theQry) {
		this.qry = theQry;
	}
	public R01MSearchGuideElement[] getGuideFutureElements() {
		return guideFutureElements;
	}
	public void setGuideFutureElements(final R01MSearchGuideElement[] theGuideFutureElements) {
		this.guideFutureElements = theGuideFutureElements;
	}
	public R01MSearchGuideElement[] getGuidePastElements() {
		return guidePastElements;
	}
	public void setGuidePastElements(final R01MSearchGuideElement[] theGuidePastElements) {
		this.guidePastElements = theGuidePastElements;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(final String theLang) {
		this.lang = theLang;
	}
	public Map getSearchResultsBySource() {
		return searchResultsBySource;
	}
	/**
	 * Stores the caller's map itself, so later calls to setSearchSourceResults also modify that
	 * map.
	 */
	public void setSearchResultsBySource(final Map theSearchResultsBySource) {
		this.searchResultsBySource = theSearchResultsBySource;
	}
	public int getTotalNumberOfResults() {
		return totalNumberOfResults;
	}
	public void setTotalNumberOfResults(final int theTotalNumberOfResults) {
		this.totalNumberOfResults = theTotalNumberOfResults;
	}
	
}
