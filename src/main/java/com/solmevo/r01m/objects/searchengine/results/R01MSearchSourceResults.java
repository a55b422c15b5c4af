package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;

/**
 * Esta clase contiene los datos de resultados de una fuente de búsqueda, que están formados por
 * los objetos devueltos por las fuentes de búsqueda. 
 */
public class R01MSearchSourceResults
			  implements Serializable { 

	private static final long serialVersionUID = 4799008746406810070L;
	/**
	 * Clave de la fuente de búsqueda 
	 */
	public String sourceOid = null;
	/**
	 * Información maestra del origen 
	 */
	public R01MSearchSourceResume sourceDetails = null;
	/**
	 * Total de resultados
	 */
	public int numberOfResults = -1;
	/**
	 * Páginas de resultados (totales)
	 */
	public int numberOfPages = -1;
	/**
	 * Resultados por página
	 */
	public int numberOfResultsPerPage;
	/**
	 * Navegación entre los resultados de la fuente de búsqueda
	 */
	public R01MSearchNavBar navBar = null;
	/**
	 * Array con los resultados de la fuente de búsqueda
	 */
	public R01MSearchResultItem[] results = null;
	
	/**
	 * numberOfResults and numberOfPages start at -1, meaning not set. numberOfResultsPerPage
	 * starts at 0 and sourceDetails at null.
	 */
	public R01MSearchSourceResults() {
		super();
	}
	/**
	 * Creates a resume holding only the source oid; its name and targets stay null. A later
	 * setSourceOid does not update sourceDetails.sourceOid.
	 */
	public R01MSearchSourceResults(final String newSourceOid) { 
		super();
		this.sourceOid = newSourceOid;
		this.sourceDetails = new R01MSearchSourceResume();
		this.sourceDetails.sourceOid = newSourceOid;
	}
	
	// //////////////////////////////////////////////////
	//  getters & setters
	// //////////////////////////////////////////////////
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
	public int getNumberOfPages() {
		return numberOfPages;
	}
	public void setNumberOfPages(final int theNumberOfPages) {
		this.numberOfPages = theNumberOfPages;
	}
	public int getNumberOfResults() {
		return numberOfResults;
	}
	public void setNumberOfResults(final int theNumberOfResults) {
		this.numberOfResults = theNumberOfResults;
	}
	public int getNumberOfResultsPerPage() {
		return numberOfResultsPerPage;
	}
	public void setNumberOfResultsPerPage(final int theNumberOfResultsPerPage) {
		this.numberOfResultsPerPage = theNumberOfResultsPerPage;
	}
	/**
	 * Returns the stored array itself. Nothing keeps its length in step with numberOfResults or
	 * numberOfResultsPerPage.
	 */
	public R01MSearchResultItem[] getResults() {
		return results;
	}
	public void setResults(final R01MSearchResultItem[] theResults) {
		this.results = theResults;
	}
	public R01MSearchNavBar getNavBar() {
		return navBar;
	}
	public void setNavBar(final R01MSearchNavBar theNavBar) {
		this.navBar = theNavBar;
	}
}
