package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Resultado de la inicialización de una sesión de búsqueda: el resultado del init de cada fuente de búsqueda
 */
public class R01MSessionSearchInitResult
		  implements Serializable { 
	
	private static final long serialVersionUID = 2718834590617720347L;
	/**
	 * Resultado del init de cada fuente, por oid de la fuente ==> R01MSearchSourceInitResult
	 */
	public Map sourcesInitResults = new HashMap();
	
	public R01MSessionSearchInitResult() {
		super();
	}
	public R01MSearchSourceInitResult getSourceInitResult(final String sourceOid) {
		return (R01MSearchSourceInitResult)this.sourcesInitResults.get(sourceOid);
	}
	/**
	 * @return el resultado de cada fuente (nunca null)
	 */
	public Map getSourcesInitResults() {
		return this.sourcesInitResults;
	}
	public void setSourcesInitResults(final Map theSourcesInitResults) {
		this.sourcesInitResults = theSourcesInitResults != null ? theSourcesInitResults : new HashMap();
	}
}
