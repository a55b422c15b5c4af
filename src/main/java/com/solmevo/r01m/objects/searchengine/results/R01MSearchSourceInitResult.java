package com.solmevo.r01m.objects.searchengine.results;

import com.solmevo.r01f.util.Pager;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;

import java.io.Serializable;

/**
 * Esta clase encapsula la información que una fuente de búsqueda debe devolver tras el init
 */
public class R01MSearchSourceInitResult
		  implements Serializable { 
	
	private static final long serialVersionUID = -5023356748318845436L;
	/**
	 * Clave de la fuente de búsqueda 
	 */
	public String sourceOid = null;
	/**
	 * Información maestra del origen 
	 */
	public R01MSearchSourceResume sourceDetails = null;
	/**
	 * Navegación entre los resultados de la fuente de búsqueda
	 */
	public Pager pager;
	/**
	 * Elementos de guía a los que se puede seguir avanzando
	 */
	public R01MSearchGuideElement[] guideFutureElements;	
	/**
	 * Resultados de la primera página de la fuente de búsqueda
	 */
	public R01MSearchResultItem[] firstPageSearchResults;
	/**
	 * Tiempo en milisegundos que la fuente de búsqueda ha tardado en el init;
	 * vale Long.MIN_VALUE mientras no se haya computado
	 */
	public long initPerformMillis = Long.MIN_VALUE;
	
	/**
	 * Leaves sourceDetails null and initPerformMillis at Long.MIN_VALUE, the not-computed marker.
	 */
	public R01MSearchSourceInitResult() {
		super();
	}
	/**
	 * initPerformMillis stays at Long.MIN_VALUE until setInitPerformMillis is called.
	 */
	public R01MSearchSourceInitResult(final String newSearchSrcOid,
							   		  final Pager newPager,
							      	  final R01MSearchGuideElement[] newGuideFutureElements,
								  	  final R01MSearchResultItem[] newFirstPageSearchResults) {
		this();
		this.sourceOid = newSearchSrcOid;
		// The new resume carries only the source oid; its name and publication targets stay null.
		// The oid is now held twice, and setSourceOid later does not update
		// sourceDetails.sourceOid.
		this.sourceDetails = new R01MSearchSourceResume();
		this.sourceDetails.sourceOid = newSearchSrcOid;
		this.pager = newPager;
		this.guideFutureElements = newGuideFutureElements;
		this.firstPageSearchResults = newFirstPageSearchResults;
	}
	
	// ////////////////////////////////////////////////////////////////////////////////
	//  GETTERS Y SETTERS
	// ////////////////////////////////////////////////////////////////////////////////
	public R01MSearchGuideElement[] getGuideFutureElements() {
		return guideFutureElements;
	}
	public void setGuideFutureElements(final R01MSearchGuideElement[] theGuideFutureElements) {
		this.guideFutureElements = theGuideFutureElements;
	}
	public Pager getPager() {
		return pager;
	}
	public void setPager(final Pager thePager) {
		this.pager = thePager;
	}
	public String getSourceOid() {
		return sourceOid;
	}
	public void setSourceOid(final String theSourceOid) {
		this.sourceOid = theSourceOid;
	}
	public R01MSearchSourceResume getSourceDetails() {
		return sourceDetails;
	}
	public void setSourceDetails(final R01MSearchSourceResume theSourceDetails) {
		this.sourceDetails = theSourceDetails;
	}
	public R01MSearchResultItem[] getFirstPageSearchResults() {
		return firstPageSearchResults;
	}
	public void setFirstPageSearchResults(final R01MSearchResultItem[] theFirstPageSearchResults) {
		this.firstPageSearchResults = theFirstPageSearchResults;
	}
	public long getInitPerformMillis() {
		return this.initPerformMillis;
	}
	/**
	 * Long.MIN_VALUE means not yet computed. A measured 0 ms is a real value and must not be read
	 * as the marker.
	 */
	public void setInitPerformMillis(long theInitPerformMillis) {
		this.initPerformMillis = theInitPerformMillis;
	}
}
