/*
 * Forwards content-search calls to the delegate returned by getBzd(), cast to
 * R01MContentSearchPerformerBzd. Each call is first logged to the r01m.contentsearcherAPI channel.
 * init prepares a search source inside a search session, and the log text presents this as the
 * step before a search. search then returns one page of result items. Only BzdConfigException is
 * wrapped into R01MSearchPerformerException, with the delegate's message appended; anything else
 * the delegate throws propagates unchanged.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;
import com.solmevo.r01m.services.bzd.R01MContentSearchPerformerBzd;

public class R01MContentSearchPerformerAPI
	 extends R01MBaseAPI {
	
	public R01MContentSearchPerformerAPI() {
		super("contentsearcher");
	}
	
	public R01MSearchSourceInitResult init(String searchSessionOid,String searchSessionLang,
						                   String searchSourceOid,R01MQueryObject query,
						                   R01MSearchGuideElement[] guideFutureElements)
	    throws R01MSearchPerformerException {

		R01MSearchSourceInitResult r01MSearchInitResult = null;
		
		try {
			R01FLog.to("r01m.contentsearcherAPI").info("CONTENT SEARCHER API: " +
					                   "Nueva tarea de inicialización previa a la realización de una búsqueda: ");
			
			r01MSearchInitResult = ((R01MContentSearchPerformerBzd)super.getBzd())
						               .init(searchSessionOid,searchSessionLang,
						                     searchSourceOid,query,
						                     guideFutureElements);
			
			return r01MSearchInitResult;
		} catch (BzdConfigException bzdConfigEx) {
			throw new R01MSearchPerformerException("Error en la configuracion del BZD del buscasdor de contenidos!!!:" + bzdConfigEx.getMessage(),
												   bzdConfigEx);
		}
	}
	
	/**
	 * pageNum, pageFirstCod and pageLastCod are handed to the delegate untouched to choose the
	 * page. The array the delegate returns is given back as is, including null.
	 */
	public R01MSearchResultItem[] search(String searchSessionOid,String searchSessionLang,
							             String searchSourceOid,R01MQueryObject query,							                  
							             int pageNum,Object pageFirstCod,Object pageLastCod)
		throws R01MSearchPerformerException {
	
		R01MSearchResultItem[] list = null;
	
		try {
			R01FLog.to("r01m.contentsearcherAPI").info("CONTENT SEARCHER API: " +
					                   "Nueva tarea de búsqueda: ");
			
			list = ((R01MContentSearchPerformerBzd)super.getBzd())
						               .search(searchSessionOid,searchSessionLang,
						                     searchSourceOid,query,							                  
							                 pageNum,pageFirstCod,pageLastCod);
			
			return list;
		} catch (BzdConfigException bzdConfigEx) {
			throw new R01MSearchPerformerException("Error en la configuracion del BZD del buscasdor de contenidos!!!:" + bzdConfigEx.getMessage(),
												   bzdConfigEx);
		}
	}
}
