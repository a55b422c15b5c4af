package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;

/**
 * Interface for the performer of searches in the contents model
 */
public interface R01MContentSearchPerformerBzd {
	
	/**
	 * Inicializa el query
	 * @param indexatorId Indexator
	 * @param autotuneatoresId Autotuneators separados por ':'
	 * @param tipoContenido Tipo de la pagina
	 * @param query Query object
	 * @param data Data vector (not used)
	 * @return R01MSearchSourceInitResult object with the query close id and the maximum number of obtainable results
	 * @throws R01MSearchPerformerException
	 */
	public R01MSearchSourceInitResult init (final String indexatorId,
							  				 final String autotuneatoresId,
							  				 final String tipoContenido,
							  				 final R01MQueryObject query,
							  				 final R01MSearchGuideElement[] data)
		throws R01MSearchPerformerException;
	
	/**
	 * Performs the search
	 * @param queryCloseID Query close id
	 * @param firstResultToLoad First result to load
	 * @param numeroResultadosPorPagina Number of results per page
	 * @param query Query object
	 * @param scoreMinimo Minimum score
	 * @param resultadosBuscar Results to search
	 * @param resultadosEncontrados Found results
	 * @return R01MSearchResultItem[] with the loaded search results
	 * @throws R01MSearchPerformerException
	 */
	public R01MSearchResultItem[] search (final String queryCloseID,
							  			   final String firstResultToLoad,
							  			   final String numeroResultadosPorPagina,
							  			   final R01MQueryObject query,
							  			   final int scoreMinimo,
							  			   final Object resultadosBuscar,
							  			   final Object resultadosEncontrados)
		throws R01MSearchPerformerException;
}
