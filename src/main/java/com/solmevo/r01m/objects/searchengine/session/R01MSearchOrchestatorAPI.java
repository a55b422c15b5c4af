package com.solmevo.r01m.objects.searchengine.session;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSessionSearchInitResult;
import com.solmevo.r01m.services.R01MBaseAPI;
import com.solmevo.r01m.services.bzd.R01MSearchOrchestatorBzd;

/**
 * Cliente ejecutor de LOS BUSCADORES
 */
class R01MSearchOrchestatorAPI 
	 extends R01MBaseAPI {
		
/////////////////////////////////////////////////////////////
// 	CONSTRUCTOR
/////////////////////////////////////////////////////////////
	
	/**
	 * constructor
	 */
	R01MSearchOrchestatorAPI() {
		// Every method below casts getBzd() to R01MSearchOrchestatorBzd. Whatever the base API
		// resolves from this key must be of that type, or each call fails with a
		// ClassCastException.
		super("searchEngine");
	}
	
///////////////////////////////////////////////////////////////////////////////
// METODOS DE EJECUCION
///////////////////////////////////////////////////////////////////////////////
	//--------------------------- INFORMACION DE LA OBTENCION DE LA SESION
	/**
	 * Abre una sesion de busqueda a traves del BZD del buscador
	 * @param searchEngineId id del buscador
	 * @param context contexto de busqueda
	 * @param searchSessionOid id de sesion
	 * @param searchSessionLang idioma
	 * @param qry sentencia de consulta
	 * @param guideFutureElements elementos guia (si hay)	 
	 * @param lazy indicador lazy que se pasa al BZD
	 * @return el resultado del inicio de la sesion de busqueda
	 * @throws R01MSearchInitializeException si se produce algun error en el inicio de la sesion
	 */
	R01MSessionSearchInitResult initSession(final String searchEngineId,
										    final String context,final String searchSessionOid,final String searchSessionLang,
									  	    final R01MQueryObject qry,final R01MSearchGuideElement[] guideFutureElements,
									  	    final boolean lazy) throws R01MSearchInitializeException {
		// [SEARCH LOG] Abrir una nueva sesion de busqueda
		R01FLog.to("r01m.searchAPI")
			   .info("\r\n\r\n\r\n\r\n\r\n\r\n[SEARCH CLIENT API]: Nueva sesion de búsqueda...");
		
		// BZD obtener el conector por defecto
		try {
			// A BZD configuration failure is rewrapped below, so callers of session opening only
			// have to handle R01MSearchInitializeException. Any other exception from the BZD call
			// passes through unchanged.
			return ((R01MSearchOrchestatorBzd)super.getBzd())
							.execInitSession(searchEngineId,
										     context,searchSessionOid,searchSessionLang,
										     qry,guideFutureElements,
										     lazy);
		} catch (BzdConfigException bzdConfigEx) {
			// The original message is appended to the prefix and the original exception is kept as
			// the cause, so the configuration problem stays visible in the stack trace.
			throw new R01MSearchInitializeException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(),
									  				bzdConfigEx);
		}
	}
	//--------------------------- RETRIEVE
	/**
	 * Obtiene el resultado de una fuente concreta a traves del BZD del buscador
	 * @param searchEngineId id del buscador dentro del contexto
	 * @param context contexto en el que se ejecuta
	 * @param searchSessionOid id de sesion
	 * @param searchSessionLang idioma
	 * @param qry sentencia de consulta
	 * @param sourceOid identificador de fuente sobre la que consultar
	 * @param pageNum numero de pagina sobre la que mostrar
	 * @param pageFirstElementOid valor cod primer elemento de la pagina
	 * @param pageLastElementOid valor cod ultimo elemento de la pagina
	 * @return el resultado de la ejecucion de la busqueda
	 * @throws R01MSearchPerformerException si se produce algun error en el proceso
	 */
	R01MSearchResultItem[] getResults(final String searchEngineId,
							  		  final String context,final String searchSessionOid,final String searchSessionLang,
							  	  	  final R01MQueryObject qry,String sourceOid,
							  	  	  int pageNum,
							  	  	  Object pageFirstElementOid,Object pageLastElementOid) throws R01MSearchPerformerException {		
		// [SEARCH LOG] Obtener los resultados del origen
		R01FLog.to("r01m.searchAPI")
			   .info("\r\n\r\n\r\n\r\n\r\n\r\n[SEARCH CLIENT API]: Obtener los resultados del origen " + sourceOid);
		// BZD obtener el conector por defecto
		try {
			// The BZD takes sourceOid before qry, which is the reverse of this method's own
			// parameter order. Keep that order if either signature changes.
			return ((R01MSearchOrchestatorBzd)super.getBzd())
						.execGetResults(searchEngineId,
										context,searchSessionOid,searchSessionLang,
										sourceOid,
										qry,pageNum,
										pageFirstElementOid,pageLastElementOid);
		} catch (BzdConfigException bzdConfigEx) {
			// The same configuration failure is reported here as R01MSearchPerformerException, the
			// only checked exception this method declares.
			throw new R01MSearchPerformerException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(),
										 		   bzdConfigEx);
		}
	}	
	//--------------------------- RETRIEVE
	/**
	 * Obtiene el resultado de una consulta de autonomy
	 * @param sourceOid identificador de fuente sobre la que consultar
	 * @param context contexto en el que se ejecuta
	 * @param autonomyQuery consulta de autonomy
	 * @return el resultado de la ejecucion de la busqueda
	 * @throws R01MSearchPerformerException si el origen o el contexto estan vacios o se produce algun error en el proceso
	 */
	R01MSearchResultItem[] getResultsFromAutonomyQuery(final String sourceOid,
								  					   final String context,
								  	  	  			   final String autonomyQuery) throws R01MSearchPerformerException {		
		// The source and the context are checked before any logging or BZD access, so an empty
		// value never reaches the BZD. autonomyQuery is passed on without any check.
		if (StringUtils.isEmptyString(sourceOid) || StringUtils.isEmptyString(context)) throw new R01MSearchPerformerException("el origen y el contexto definido para la búsqueda no pueden ser nulos");
		
		// [SEARCH LOG] Obtener los resultados del origen
		R01FLog.to("r01m.searchAPI")
			   .info("\r\n\r\n\r\n\r\n\r\n\r\n[SEARCH CLIENT API]: Obtener los resultados del origen " + (sourceOid == null ? " [NULL]" : sourceOid) + " para el contexto " + (context == null ? " [NULL] " : context));
		// BZD obtener el conector por defecto
		try {
			// This call carries no engine id, session or language. Only the source, the context
			// and the raw query reach the BZD.
			return ((R01MSearchOrchestatorBzd)super.getBzd())
						.execGetResultsFromAutonomyQuery(sourceOid,
														 context,
														 autonomyQuery);
		} catch (BzdConfigException bzdConfigEx) {
			throw new R01MSearchPerformerException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(),
										 		   bzdConfigEx);
		}
	}	
 	//---------------------------
    /**
     * Obtiene la frase con formato de query destinada al motor de busqueda
     * @param searchEngineId id del buscador
     * @param context contexto de busqueda
     * @param searchSessionOid id de sesion
     * @param searchSessionLang idioma
     * @param sourceOid identificador de fuente
     * @param qry sentencia de consulta
     * @param pageNum numero de pagina
     * @param pageFirstCod valor cod primer elemento de la pagina
     * @param pageLastCod valor cod ultimo elemento de la pagina
     * @return un String con la frase de consulta
     * @throws R01MSearchPerformerException en caso de error
     */
    public String getSearchEngineQuerySentence(final String searchEngineId,
    										   final String context,final String searchSessionOid,final String searchSessionLang,
    						   			       final String sourceOid,
							   			   	   final R01MQueryObject qry,
							   			   	   final int pageNum,
							   			   	   final Object pageFirstCod,final Object pageLastCod) throws R01MSearchPerformerException {
    	// This method logs nothing, unlike the other calls in this class. A BZD configuration
    	// error surfaces only through the exception.
    	try {
			// As in getResults, sourceOid goes to the BZD before qry.
			return ((R01MSearchOrchestatorBzd)super.getBzd())
							.execGetSearchEngineQuerySentence(searchEngineId,
															  context,searchSessionOid,searchSessionLang,
															  sourceOid, 
															  qry,pageNum,
															  pageFirstCod,pageLastCod);
    	} catch (BzdConfigException bzdEx) {
    		throw new R01MSearchPerformerException("Error en la configuracion del BZD del buscador!!!:" + bzdEx.getMessage(),
									 			   bzdEx);
    	}
    }
}
