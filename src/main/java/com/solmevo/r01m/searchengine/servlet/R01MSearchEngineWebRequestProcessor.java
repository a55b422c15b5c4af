package com.solmevo.r01m.searchengine.servlet;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.Pager;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineConfig;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchSource;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSearchIllegalPaginationException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.R01MSearchSessionFormatterInstanceManager;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.searchengine.formatters.xml.defaults.R01MDefSearchSessionXMLFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

/**
 *  Esta clase es la que se encarga de procesar las peticiones realizadas desde las 
 * distintas aplicaciones web.
 * Utiliza el R01MBaseSearchEngineWebSessionManager para manejar la sesión de búsqueda
 * y un R01MSearchSessionFormatter para formatear los resultados.
 */
public class R01MSearchEngineWebRequestProcessor
	  implements Serializable {
	
	private static final long serialVersionUID = 8565914376203038212L;	

/////////////////////////////////////////////////////////////////////////////////////////
//////// DEBUGGING
/////////////////////////////////////////////////////////////////////////////////////////
	private static final boolean DEBUG_FINEST = (R01FLog.getLogLevel("r01m.searchEngineWeb").intValue() <= Level.FINEST.intValue());
	/** el modo debug (r01kDebug=true) sólo se atiende si lo habilita la propiedad searchEngine/debug/enable */
	private static final boolean DEBUG_ENABLED = XMLProperties.getBoolean(R01MConstants.API_APPCODE,"searchEngine/debug/enable",false);
	
/////////////////////////////////////////////////////////////////////////////////////////
//////// Actions
/////////////////////////////////////////////////////////////////////////////////////////
	private static final int ACTION_UNKNOWN    	  = -1;
	private static final int ACTION_CONTROL    	  = 1;
	private static final int ACTION_PAGING     	  = 2;
	private static final int ACTION_GUIDE_NAV  	  = 3;
	private static final int ACTION_SEARCH     	  = 4;
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//////// MÉTODO PRINCIPAL.
/////////////////////////////////////////////////////////////////////////////////////////
	public StringBuffer processSearchRequest(final String serviceBaseURL,
											 		  final HttpServletRequest req,
											 		  final R01MQueryObject query,
											 		  final String guideOid,
											 		  final int numResultsPerPage,
											 		  final boolean cacheSearchSession,
											 		  R01MSearchSessionFormatterPreferences formatPrefs) throws R01MSearchWebException {
		// 0.- Ver si se han pasado como parámetro la configuración de los
		//     parámetros de la sesión del formatter de resultados de búsqueda
		R01MSearchSessionFormatterPreferences prefs = formatPrefs;
		if (prefs == null) 
			prefs = new R01MSearchSessionFormatterPreferences();
		
		// [ACTUALIZAR LAS PREFERENCIAS]
		
		// Saber si se debe cachear la sesión
		boolean isCacheSearchSession = (!cacheSearchSession) ? false	// DESHABILITADO
													  		 : prefs.useSession;
		if (cacheSearchSession != prefs.useSession) 
			R01FLog.to("r01m.searchEngineWeb")
						 .warning("OJO!!! El valor indicado en el tag de búsqueda sobre el cacheo de la sesión DIFIERE de el valor indicado en las preferencias (prefs.useSession), el valor que se va a utilizar es: " + isCacheSearchSession);
		
		
		
		// 1.- Obtener:
		//		* El ManagerSession 	 ------> Maneja el searchSession.
		// 		* El lenguaje
		// 		* Si se ha solicitado un modo "DEBUG"
		R01MBaseSearchEngineWebSessionManager webSessionManager = new R01MSearchEngineWebSessionManager(req);
		webSessionManager.setCacheSearchSession(isCacheSearchSession);
		webSessionManager.setLazyInit(false);
		webSessionManager.setLazyGuide(!prefs.guideFormatterPreferences.showGuideElementsSubTotals);
		
		String lang = _obtainLang(req);
		boolean debug = _isInDebugMode(req);
		
		// DEBUG
		if (debug) {
			R01FLog.to("r01m.searchEngineWeb")
						 .warning("MODO DEBUG: Se buscan tanto elementos publicados como no publicados!");
			query.setPublishedItemsOnly(false);
		}
		
		// [INCLUIR O NO EL CONTENIDO BINARIO DE LOS ANEXOS EN EL RESULTADO]
		query.setReturnAttachments(_showAttachments(req));
		
		// 2.- Parsearlos y actualizar las propiedades de presentación de la sesión
		int action = ACTION_UNKNOWN;

		// IP del usuario (la cabecera del proxy o bien la dirección remota)
		String ip = req.getHeader("WL-Proxy-Client-IP");
		if (ip == null) ip = req.getRemoteAddr();
		
		
		// Debug string
		StringBuffer debugStr = new StringBuffer(575);
					 debugStr.append("\r\n\r\n\r\n\r\n")
					 		 .append(ip).append("............[INIT] REQUEST DE BÚSQUEDA................\r\n")
					 		 .append(ip).append(" >>Parsear los parámetros de la request: ");

		if (req != null && req.getParameterMap() != null) {
			debugStr.append("\r\n").append(ip).append(" >>Comando a ejecutar (").append(lang).append("): ");
			try {
				// [CONTROL] --> De control
				if (req.getParameter("r01kCtrl") != null 
				 && req.getParameter("r01kCtrl").length() > 0) {
					// Comando de control a ejecutar
					action = ACTION_CONTROL;
					debugStr.append("Control de la sesión: ");
					String ctrlParamVal = req.getParameter("r01kCtrl");
					if ( ctrlParamVal.equals("resetSession")) {
						debugStr.append("resetear la sesión de usuario");
						webSessionManager.resetWebSearchSession();
						
						return new StringBuffer("<r01searchCtrl>Session Reseted</r01searchCtrl>");
					} else if ( ctrlParamVal.equals("usageInfo")) {
						debugStr.append("mostrar información de utilización de parámetros");
						
						StringBuffer outInfo = new StringBuffer(39);
									 outInfo.append("<pre>\r\n<r01searchCtrl>\r\n")
									 		.append(R01MSearchEngineWebConstants.SEARCHPARAMS_USAGEMSG)
									 		.append("</r01searchCtrl>\r\n</pre>\r\n");
						return outInfo;
					} else {
						debugStr.append("[Comando de control no reconocido]");
					}
				}
				
				// [PAGING]
				else if (req.getParameter("r01kPgCmd") != null 
					  && req.getParameter("r01kPgCmd").length() > 0) {	// Comando de paginación a ejecutar
					action = ACTION_PAGING;
					debugStr.append("Paginación: ");
										
					String srchSrcOid = req.getParameter("r01kSrchSrcId");
					
					// Obtener el nº de página a ir: 
					// 		el nº de página al que se ha saltado o el tipo de paginación: 
					// 			* primera, anterior, siguiente, última
					if (srchSrcOid != null) {
						debugStr.append("source=").append(srchSrcOid).append("-> ");
						
						String pagingParamVal = req.getParameter("r01kPgCmd");
						String targetPageNum = req.getParameter("r01kTgtPg");
						
						if (NumberUtils.isInteger(targetPageNum)) {	// Se ha solicitado ir a una página determinada (r01kTgtPg != null r01kTgtPg = <nº página>)
							// Información de paginación: nº página a la que ir
							debugStr.append("goto page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoPage(srchSrcOid,Integer.parseInt(targetPageNum),
											   		   new Boolean(query.isFullTextSearch));
						} else if (pagingParamVal.equals("first")) {
							// Información de paginación: ir a la primera página
							debugStr.append("first page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoFirstPage(srchSrcOid);
						} else if (pagingParamVal.equals("prev")) {
							// Información de paginación: ir a la página anterior
							debugStr.append("prev page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoPrevPage(srchSrcOid);
						} else if (pagingParamVal.equals("next")) {
							// Información de paginación: ir a la página siguiente
							debugStr.append("next page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoNextPage(srchSrcOid);
						} else if (pagingParamVal.equals("last")) {
							// Información de paginación: ir a la última página (o a la última de la query)
							debugStr.append("last page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoLastPage(srchSrcOid);
							
						} else if (pagingParamVal.equals("nextBlock")) {
							// Información de paginación: ir al siguiente bloque: primera página del bloque
							debugStr.append("last page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoNextBlockFirstPage(srchSrcOid);
						} else if (pagingParamVal.equals("prevBlock")) {
							// Información de paginación: ir al bloque anterior: última página
							debugStr.append("last page (").append(targetPageNum).append(')');
							
							webSessionManager.gotoPrevBlockLastPage(srchSrcOid);
						} else {
							debugStr.append("[COMANDO DE PAGINACION NO RECONOCIDO]");
						}
					} else {
						debugStr.append("Error al paginar. No ha llegado el parametro ").append("r01kSrchSrcId");
					}
				}
				
				// [GUIDE] --> De navegación por la guía
				else if (req.getParameter("r01kGuideCmd") != null 
					  && (req.getParameter("r01kGuideCmd").length() > 0)  ) {
					// Navegación por la guía
					action = ACTION_GUIDE_NAV;
					
					// Url destino
					String guideElementPath = req.getParameter("r01kTgtGuideEl");
					// Camando de la guía
					String guideCmd = req.getParameter("r01kGuideCmd");
					
					// Resetear la guía
					if (guideCmd != null && guideCmd.equals("reset")) {
						debugStr.append("Reseteo de la guia");
						
						webSessionManager.resetGuide();
																							
					} // Ir a un nodo
					else if (guideElementPath != null && !StringUtils.isEmptyString(guideElementPath)) {
						debugStr.append("Navegación (").append(guideCmd).append(") por la guia hasta el elemento: ").append(guideElementPath);
						
						webSessionManager.gotoGuideNode(guideElementPath);
					} // Navegar con un rewind
					else if (guideCmd.equals("rewind")) {
						debugStr.append("Navegación (rewind) por la guia hasta el elemento: ").append(guideElementPath);
												
						webSessionManager.rewindGuide(guideElementPath);
					} // Navegar con un follow
					else if (guideCmd.equals("follow")) {
						debugStr.append("Navegación (follow) por la guia hasta el elemento: ").append(guideElementPath);
						
						webSessionManager.followGuide(guideElementPath);
					}
				} // [SEARCH EXECUTION] --> Query de una Query Almacenada en base de datos
				else if ((req.getParameter("r01kStoredQry") != null 
					   && req.getParameter("r01kStoredQry").length() > 0)
					   ||
					   (req.getParameter("searchGUID") != null 
					   && req.getParameter("searchGUID").length() > 0)) {
					// Ejecución de una Query Almacenada en la BD
					action = ACTION_SEARCH;
										
					// OID de la query a ejecutar
					String storedQryOid = R01MSearchEngineUtils.sanitizeParam(req.getParameter("r01kStoredQry"));
					if (storedQryOid == null) storedQryOid = R01MSearchEngineUtils.sanitizeParam(req.getParameter("searchGUID"));
					
					// Resetear la session
					debugStr.append("Acceso a una query almacenada: queryOid=").append(storedQryOid);					
					R01MSearchSession srchSession = webSessionManager.getSearchSessionFromWebSession(null);
					if (srchSession != null && srchSession.getQuery() != null) 			// Resetear la sesión
						webSessionManager.resetWebSearchSession();
										
					// Ejecutar la query almacenada en base de datos
					webSessionManager.executeStoredQuery(lang,
											 			 storedQryOid,guideOid);
					
				} // [SEARCH EXECUTION] --> Query que viene en la url
				else if (req.getParameter("r01kQry") != null 
					  && req.getParameter("r01kQry").length() > 0) {
					// Ejecución de una Query que está en la URL: r01kQry=<qry>
					action = ACTION_SEARCH;
					
					// Decodificar el objeto query
					String qryInURL = URLDecoder.decode(req.getParameter("r01kQry"),req.getCharacterEncoding());
										
					debugStr.append("Ejecución de una Query recibida en la url: ").append(qryInURL);
					
					// Crear el objeto Query
					R01MQueryObject qry = R01MSearchEngineUtils.decodeURLInQueryObject(qryInURL);
					if (qry == null) throw new R01MSearchInitializeException("La query de la url no es valida: " + qryInURL);
					
					// Sobreescribir la propiedad de tamaño de página si no viene o no es válida
					if (qry.getPresentationProperty("r01PageSize") == null
					 || (NumberUtils.isInteger(qry.getPresentationProperty("r01PageSize")) 
						 && NumberUtils.toInt(qry.getPresentationProperty("r01PageSize")) <= 0 
						 && numResultsPerPage > 0)) 	// Si se ha indicado desde un tag
						qry.setPresentationProperty("r01PageSize",Integer.toString(numResultsPerPage));			
					qry.setFullTextSearch(query.isFullTextSearch());
					
					// Ejecutar la query
					webSessionManager.executeQuery(lang,
												   qry,guideOid);
					
				} // [SEARCH EXECUTION] --> Query en formato XML que viene en la request
				else if (req.getParameter("r01kQryXML") != null 
					  && req.getParameter("r01kQryXML").length() > 0) {
					// Ejecución de una Query en formato XML que viene en la request: r01kQryXML=<qryXML>
					action = ACTION_SEARCH;
					
					// Decodificar el objeto query
					String qryXML = URLDecoder.decode(req.getParameter("r01kQryXML"),req.getCharacterEncoding());
					
					debugStr.append("Ejecución de una Query recibida en XML: ").append(qryXML);
					
					// Ejecutar la query
					webSessionManager.executeQuery(lang,
												   qryXML,guideOid);
				}	// [SEARCH EXECUTION] --> Query que se pasa como un objeto completo
				else if (query != null) {
					// La query viene en un objeto
					action = ACTION_SEARCH;
					
					debugStr.append("Ejecución de una query que llega como objeto completo");
								
					// Si ya había una query en la sesión o la query se ha modificado
					// es necesario eliminar la información sobre la sesión de búsqueda
					// y enviar la nueva query
					R01MSearchSession srchSession = webSessionManager.getSearchSessionFromWebSession(null);
					if ((srchSession != null && srchSession.getQuery() != null) || query.isModified()) 			// Resetear la sesión
						webSessionManager.resetWebSearchSession();
									
					// Ejecutar la query
					webSessionManager.executeQuery(lang,
												   query,guideOid);
				}
			}				
			
			// [CONTROL DE EXCEPCIONES]
			catch (R01MSearchStorageException srchQryStoEx) {	// Se produjo un error al cargar la query
				srchQryStoEx.printStackTrace(System.out);
				debugStr.append("Error al cargar la query almacenada desde base de datos: ")
												 .append(srchQryStoEx.getDetailedMessage());
				throw new R01MSearchWebException(srchQryStoEx);
			} catch (R01MSearchInitializeException srchInitEx) {
				srchInitEx.printStackTrace(System.out);
				debugStr.append("Error al inicializar la búsqueda: ")
												 .append(srchInitEx.getDetailedMessage());
				throw new R01MSearchWebException(srchInitEx);
			} catch (R01MSearchPerformerException srchPrfmrEx) {
				srchPrfmrEx.printStackTrace(System.out);
				debugStr.append("Error al ejecutar la búsqueda: ")
												 .append(srchPrfmrEx.getDetailedMessage());
				throw new R01MSearchWebException(srchPrfmrEx);
			} catch (R01MSearchIllegalPaginationException srchIllPgEx) {
				srchIllPgEx.printStackTrace(System.out);
				debugStr.append("Error al paginar los resultados: ")
												 .append(srchIllPgEx.getDetailedMessage());
				throw new R01MSearchWebException(srchIllPgEx);
			}
		} else {	// Request nula 
			debugStr.append("NO se pueden obtener los parámetros de búsqueda: la request es nula o bien no tiene parametros!\r\n");
		}

		// Si llega hasta aqui la sesión ya está inicializada
		R01MSearchSession srchSession = webSessionManager.getSearchSession();
		if (srchSession == null)
			throw new R01MSearchWebException("[SEARCHENGINEWEBREQUESTPROCESSOR_ERROR]: Ha sido imposible obtener una sesión de búsqueda.... ¿ ha caducado la sesion web ?");
		
		
		// 3.- Si se han pasado preferencias de presentación establecerlas
		StringBuffer outStr = null;
		
		debugStr.append("\r\nse utilizan preferencias de presentación personalizadas...");
		
		if (formatPrefs != null)
			prefs.resultsFormatterPreferences.showAttachments = formatPrefs.resultsFormatterPreferences.showAttachments;
				
		// Mostrar risp (si se pide expresamente en la request)
		if (req.getParameter("r01kIncludeRisp") != null && req.getParameter("r01kIncludeRisp").equals("1")) 
			prefs.resultsFormatterPreferences.showRisp = true;
		
		// 4.- Crear el creador de formatters
		R01MSearchSessionFormatterInstanceManager fmtInstanceMgr = new R01MSearchSessionFormatterInstanceManager();
		
		// 5.- Preparar el formatter
		R01MSearchSessionFormatter formatter = fmtInstanceMgr.getSessionFormatter(prefs);
		
		// 6.- [FORMATEO COMPLETO DE LA SESIÓN]
		//     Consiste en llamar a: formatter.formatSearchSession
		//     Si devuelve una salida vacía se hace el formateo.... 
		//     de trozo en trozo
		try {
			outStr = formatter.formatSearchSession(lang,
												   prefs,
												   srchSession);
			if (StringUtils.isEmptyStringBuffer(outStr)) {
				// [FORMATEO DETALLADO DE LA SESION]
				StringBuffer[] formatterOutput = _formatSectionBySection(action,
																		 lang,srchSession,formatter,prefs);
				debugStr.append(formatterOutput[1]);
				outStr = formatterOutput[0];
				
				// Debug: Mostrar la serialización XML del session web
				if (debug) {
					// Información del API de serialización de sessiones en XML
					R01MSearchSessionFormatter xmlFormatter = new R01MDefSearchSessionXMLFormatter();
					outStr.append(xmlFormatter.formatSearchSession(lang,prefs,
																  srchSession));
					
					// Sentencia del motor de búsqueda generada
					String[] sourcesOids = srchSession.getSearchSourcesOids();
					if (sourcesOids != null && sourcesOids.length > 0) {
						Pager pager = null;
						for (int s=0; s < sourcesOids.length; s++) {
							pager = srchSession.getPager(sourcesOids[s]);
							
							outStr.append("\r\n<pre>\r\n")
								  .append("Origen: ").append(sourcesOids[s])
								  .append(" --->>> ");
							if (pager != null) {
									outStr.append(srchSession.getSearchEngineQuerySentence(sourcesOids[s],
																						   pager.getCurrentPageElementNumber(),
																						   pager.getCurrentPageFirstElement(),
																						   pager.getCurrentPageLastElement()));
							} else {
									outStr.append(srchSession.getSearchEngineQuerySentence(sourcesOids[s],
																						   -1,
																						   null,null));
							}
							outStr.append("\r\n</pre>\r\n");
							}
					} else {
						// Obtener el origen de datos donde se han buscado los resultados
						R01MSearchEngineConfig searchEngineConfig = null;
						
						try {
							searchEngineConfig = R01MClientFactory.getSearchEngineConfigAPI().getSearchEngineConfig();
						} catch (R01MConfigLoadException cfgLoadEx) {
							cfgLoadEx.printStackTrace(System.out);
						}
						if (searchEngineConfig != null 
						 && searchEngineConfig.getSearchSources() != null && !searchEngineConfig.getSearchSources().isEmpty()) {
						
							String searchEngCtx = XMLProperties.getProperty(R01MConstants.API_APPCODE,
																			"searchEngine/defaultSearchEngineContext",
																			"intranet");
						
							R01MSearchSource currSearchSrc = null;
							for (Iterator it = searchEngineConfig.getSearchSources().values().iterator(); it.hasNext(); ) {
								currSearchSrc = (R01MSearchSource)it.next();
								if (!StringUtils.isEmptyString(searchEngCtx)
								 && searchEngCtx.equals(currSearchSrc.getContext())) {
									outStr.append("\r\n<pre>\r\n")
									  	  .append("Origen: ").append(currSearchSrc.getOid())
									  	  .append(" --->>> ");
									outStr.append(srchSession.getSearchEngineQuerySentence(currSearchSrc.getOid(),
																						   -1,
																						   null,null));
									outStr.append("\r\n</pre>\r\n");
								}
							}
						}
					}
				}					
			}
		} catch (R01MSearchPerformerException spEx) {
			throw new R01MSearchWebException(spEx);	
		} catch (IllegalStateException illStateEx) {
			throw new R01MSearchWebException(illStateEx);
		}	
		
		// 7.- Decorar los resultados
		String serviceURL = serviceBaseURL;
		if (DEBUG_FINEST) R01FLog.to("r01m.searchEngineWeb")
									   .info("" + ip +"----> Base URL para los resultados de busqueda: " + serviceURL + "");
		
		debugStr.append("\r\ndecorar los resultados de búsqueda...");
		
		outStr = R01MSearchEngineUtils.decorateSearchResult(lang,
																	serviceURL,
																	_moreParameters(req),
																	R01MSearchEngineUtils.encodeQueryObjectInURL(srchSession.getQuery()),
																	guideOid,
																	srchSession.getSearchGuide() != null && srchSession.getSearchGuide().getCurrentGuideNode() != null 
																										 ? srchSession.getSearchGuide().getCurrentGuideNode().getPathInGuide()
																										 : null,
																	outStr);
					
		debugStr.append("\r\n............[END] REQUEST DE BÚSQUEDA................\r\n\r\n\r\n\r\n");	
		
			
		// 8.- Devolver los resultados
		if (DEBUG_FINEST)	{
			R01FLog.to("r01m.searchEngineWeb")
						 .info(debugStr.toString());
		}
				
		return outStr;
	}
	
	/**
	 * Obtener el lenguaje de cualquiera de los parámetros de lenguaje
	 * se utiliza: r01kLang y R01HLang
	 * Si el lenguaje no está permitido se utiliza el lenguaje por defecto
	 * @param req
	 * @return
	 */
	private String _obtainLang(final HttpServletRequest req) {
		String outLang = R01MConstants.DEFAULT_LANG;
		if (!StringUtils.isEmptyString(req.getParameter("r01kLang") ) )
			outLang = req.getParameter("r01kLang");
		else if (!StringUtils.isEmptyString(req.getParameter("R01HLang") ) )
			outLang = req.getParameter("R01HLang");
		
		// [SANITIZAR PARA QUE NO SE REACOJAN POSIBLES SCRIPTS]
		outLang = R01MSearchEngineUtils.sanitizeParam(outLang);
		
		// Ver si está permitido
 		if (!R01MConstants.DOCUMENT_ALLOWED_LANGS.contains(outLang)) outLang = R01MConstants.DEFAULT_LANG;

		return (StringUtils.isEmptyString(outLang)) ? R01MConstants.DEFAULT_LANG
								  					: outLang;
	}
	
	/**
	 * Obtener si se ha solicitado que la salida incluye información DEBUG 
	 * @param req
	 * @return
	 */
	private boolean _isInDebugMode(final HttpServletRequest req) {
		String debug = req.getParameter("r01kDebug");
		
		if (DEBUG_ENABLED && !StringUtils.isEmptyString(debug) && debug.equalsIgnoreCase("true")) return true;
								
		return false;
	}

	/**
	 * Obtener si se solicita incluir el contenido binario de los anexos los resultados
	 * @param req
	 * @return
	 */
	private boolean _showAttachments(final HttpServletRequest req) {
		String showAttachments = req.getParameter("r01kShowAttachments");
		
		if (!StringUtils.isEmptyString(showAttachments) && showAttachments.equalsIgnoreCase("false")) return false;
								
		return true;
	}
	
	
	/**
	 * Construye la cadena con los parámetros de la request que no son propios del buscador
	 * @param req
	 * @return
	 */
	private String _moreParameters(final HttpServletRequest req){
		
		String moreParameters="";
		
		if(req.getParameterMap() != null){
			Map paramMap=req.getParameterMap();
			Iterator iteratorMap=paramMap.entrySet().iterator();
			while(iteratorMap.hasNext()){
				Map.Entry param=(Map.Entry)iteratorMap.next();
				String paramName = param.getKey().toString();
				if (!("|r01kSearchResultsHeader|r01kVAName|r01kRss|r01kRssTitle|r01kSearchBox|r01kSuggestedSearchBox|r01kIncludeRisp|r01kBanner|r01kSemanticSearch|r01kMaxNumHighLights|r01kHighLightsNoScriptText|r01kHighLightsNoScriptTitle|r01kPresentationXSL|r01kPresentationThumbnail|r01kPageContents|r01kNumResultsPerPage|numberOfElements|r01kLang|r01kSrchSrcId|".indexOf("|"+paramName+"|")>=0 
						 || "|r01kQry|r01kQryXML|r01kStoredQry|searchGUID|r01kCommonSearchQry|fullText|languageAplication|".indexOf("|"+paramName+"|")>=0
			 			 || "|r01kTgtPg|r01kPgCmd|first|prevBlock|prev|next|nextBlock|last|r01kGuide|r01kCurrGuideEl|r01kTgtGuideEl|r01kGuideCmd|follow|rewind|reset|".indexOf("|"+paramName+"|")>=0
				         || "|r01kCtrl|usageInfo|resetSession|showSession|".indexOf("|"+paramName+"|")>=0
				         || "|R01HPage|R01HLang|r01EJIEEnv|R01HPortal|".indexOf("|"+paramName+"|")>=0)) {
					moreParameters+=paramName+"="+req.getParameter(paramName)+"&";
				}
				
			}
		}
		
		return moreParameters;
	}
	
	/**
	 * Indica si la acción modifica la query
	 * [action == ACTION_GUIDE_NAV || action == ACTION_SEARCH]
	 * @param action
	 * @return
	 */
	private boolean _isQueryModified(final int action) {
		return (action == ACTION_GUIDE_NAV || action == ACTION_SEARCH);		
	}
	
	
	/**
	 * Formatea la sesión sección a sección (query, caja de búsqueda, cabecera, guía y resultados)
	 * 
	 * SI SE LLAMA A ESTE MÉTODO YA HAY UN FORMATEADOR QUE, SEGÚN LAS PREFERENCIAS 
	 * INDICADAS, SIRVE PARA RENDERIZAR LOS RESULTADOS DE LA FORMA SOLICITADA
	 * 
	 * IMPORTANTE: FORMATEA LA SESIÓN SOLAMENTE -- NO TIENE NADA QUE HACER CON LA PAGINACIÓN
	 * @param action
	 * @param lang
	 * @param srchSession
	 * @param formatter
	 * @param prefs
	 * @return [0] la salida formateada, [1] la información de debug
	 */
	private StringBuffer[] _formatSectionBySection(final int action,
													 			final String lang,final R01MSearchSession srchSession,
													 			final R01MSearchSessionFormatter formatter,final R01MSearchSessionFormatterPreferences prefs) throws R01MSearchPerformerException {
		StringBuffer[] outStrs = new StringBuffer[]{null,	
												     new StringBuffer(575)};
						
		// Recuperar el código HTML formateado de la query, La caja de búsqueda, la cabecera y la guía
		StringBuffer qryFormatted = srchSession.getCachedFormattedCode("query");
		StringBuffer searchBoxFormatted = srchSession.getCachedFormattedCode("searchBox");
		StringBuffer headerFormatted = srchSession.getCachedFormattedCode("header");
		StringBuffer guideFormatted = srchSession.getCachedFormattedCode("guide");
		
		
		// [01 - Query] 			
		// Si la búsqueda NO se ha modificado y ya se había generado la query formateada... no volver a generarla
		if (!_isQueryModified(action) && qryFormatted != null) {
			outStrs[1].append("\r\nYa se había formateado la query... NO generarla");
		} else {
			outStrs[1].append("\r\nNo se había formateado la query... generarla");
			
			qryFormatted = formatter.formatQuery(lang,prefs,
											 	 srchSession.getEffectiveQuery(),
											 	 srchSession.getCachedFormatedCodeMap());
			srchSession.addCachedFormattedCode("query",qryFormatted);	// La guardo en el cache
			
		} 
		
		// [02 - SearchBox]				
		// Si la opción de la caja de búsqueda está habilitada y la búsqueda se ha modificado o no estaba formateada ... formatearla
		if (prefs.showSearchBox && (_isQueryModified(action) || searchBoxFormatted == null)) {
			outStrs[1].append("\r\nNo se había formateado la caja de búsqueda... generarla");
			
			searchBoxFormatted = formatter.formatSearchBox(lang,prefs,
															 		srchSession.getEffectiveQuery(),
															 		srchSession.getCachedFormatedCodeMap());
			srchSession.addCachedFormattedCode("searchBox",searchBoxFormatted);	// La guardo en el cache
		} else {
			outStrs[1].append("\r\nYa se había formateado la caja de búsqueda... NO generarla");
		}
		
		// [03 - Header]
		if (!_isQueryModified(action) && headerFormatted != null) {
			outStrs[1].append("\r\nYa se había formateado la cabecera... NO generarla");
		} else {
			outStrs[1].append("\r\nNo se había formateado la cabecera... generarla");
		
			headerFormatted = formatter.formatHeader(lang,prefs,
													 srchSession.getEffectiveQuery(),srchSession.getSearchResults(),
													 srchSession.getCachedFormatedCodeMap());
			srchSession.addCachedFormattedCode("header",headerFormatted);		// La guardo en el cache
		}
		
		// [04 - Guide]		
		// Si se utiliza guía y la acción es de navegación por la guía ó la guía aún no ha sido formateada formatearla
		if (srchSession.getSearchGuide() != null) {
			if (action == ACTION_GUIDE_NAV || guideFormatted == null) {
				outStrs[1].append("\r\nSe está navegando por la guia o bien NO se había formateado la guia de navegación... generarla");
			
				guideFormatted = formatter.formatSearchGuide(lang,prefs,
															 srchSession.getSearchGuide(),
															 srchSession.getCachedFormatedCodeMap());
				srchSession.addCachedFormattedCode("guide",guideFormatted);	// La guardo en el cache
			}
		} else {
			outStrs[1].append("\r\nBien NO se utiliza guia de navegación, bien esta está ya generada y pre-cacheada");
		}
		
		// [05 - Resultados]
		// Formatear los resultados ( SIEMPRE )
		StringBuffer srchResultHtml = formatter.formatSearchResults(lang,prefs,
																	srchSession.getSearchResults(),
														   		    srchSession.getCachedFormatedCodeMap(),
														   		    srchSession.getEffectiveQuery());
		
		// [06 - Todo]
		if (DEBUG_FINEST) R01FLog.to("r01m.searchEngineWeb")
									   .info("Formatear los resultados de búsqueda...");
		
		outStrs[0] = formatter.format(lang,prefs,
						  		     srchResultHtml,
						  		     srchSession.getCachedFormatedCodeMap());
		
		return outStrs;
	}
}
