/*
 * Holds the servlet's search settings and the names it uses for request parameters, parameter
 * values and the HttpSession attribute. The numeric and path settings are read once, while the
 * class initialises, from the XML properties of the application code in R01MConstants.API_APPCODE;
 * everything else is a string literal. Several GROUP_ strings join a family of related names with
 * "|" into one string. SEARCHPARAMS_USAGEMSG is a help text that a private helper builds during
 * that same initialisation.
 */
package com.solmevo.r01m.searchengine.servlet;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

/**
 * Clase que contiene las constantes utilizadas en el servlet
 */
public class R01MSearchEngineWebConstants implements Serializable {

	private static final long serialVersionUID = -2301622578813431196L;

	/**
	 * Page size read from searchEngine/numberOfResultItemsPerPage, with 10 passed as the default
	 * argument. Because the field is static final, a change to the properties takes effect only
	 * when the class is loaded again.
	 */
	public static final transient int DEFAULT_RESULTITEMS_PER_PAGE = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/numberOfResultItemsPerPage",10);
	
	/**
	 * Read from searchEngine/maxNumberOfResultItemsPerPage in the same way, with 1000 passed as
	 * the default argument.
	 */
	public static final transient int MAX_RESULTITEMS_PER_PAGE = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/maxNumberOfResultItemsPerPage",1000);
	
	/**
	 * Read from searchEngine/minTextSearchSize, with 3 passed as the default argument.
	 */
	public static final transient int MIN_TEXT_SEARCH_SIZE = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/minTextSearchSize",3);
	
	/**
	 * This read and the next one pass no default value, unlike the three above. What they yield
	 * when searchEngine/rss/activate or searchEngine/risp/activate is absent is therefore left to
	 * XMLProperties.getInt.
	 */
	public static final transient int ACTIVE_RSSFEED = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/rss/activate");
	
	public static final transient int ACTIVE_RISP = XMLProperties.getInt(R01MConstants.API_APPCODE,"searchEngine/risp/activate");
	
	/**
	 * Indica un path relativo utilizable en una llamada HTTP desde el navegador del usuario a los ficheros de metadatos e información estructurada.
	 */
	public static final transient String RDF_CONTENT_RELATIVE_PATH = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/risp/rdfContentRelativePath");
	
	/**
	 * Como la anterior, pero para los ficheros DCAT.
	 */
	public static final transient String DCAT_CONTENT_RELATIVE_PATH = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/risp/dcatContentRelativePath");
	
	/**
	 * The literal after the key is passed as the default. The XML and RDF info settings below
	 * follow the same pattern with their own keys.
	 */
	public static final transient String RSS_PAGE_INFO = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/rss/rssinfo","http://es.wikipedia.org/wiki/RSS");
	
	public static final transient String XML_PAGE_INFO = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/risp/xmlinfo","http://es.wikipedia.org/wiki/XML");
	
	public static final transient String RDF_PAGE_INFO = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/risp/rdfinfo","http://es.wikipedia.org/wiki/RDF");
	
	/**
	 * Read as a String with "1" passed as the default. It is therefore text, not an int like
	 * ACTIVE_RSSFEED and ACTIVE_RISP.
	 */
	public static final transient String ACTIVE_URL_ALIASES = XMLProperties.getString(R01MConstants.API_APPCODE,"searchEngine/urlAliases/activate","1");
	
	/**
	 * Builds the help text that initialises SEARCHPARAMS_USAGEMSG; it runs once, during class
	 * initialisation. Every line is a hand-written literal ending in CRLF and is not built from
	 * the PARAM_ constants below. Renaming a parameter therefore means editing this text as well.
	 */
	private static final String _composeSearchEngineParamsInfo() {
		// usage info
		StringBuffer sb = new StringBuffer("\r\n\r\n"
												 + "Utilización de los parámetros del buscador:\r\n");
		sb.append("\t-Lenguaje                            : r01kLang=es|eu|en|fr|de|it|...\r\n");																								// -Idioma
		sb.append("\t-Número de resultados por página     : r01kNumResultsPerPage=(entero mayor que 1)\r\n");																					// -Número de resultados por página
		sb.append("\t-Formateador de la búsqueda          : r01kSessionFormatter=nombre completo de la clase formateadora\r\n");																// -Formateador de la búsqueda
		sb.append("\t-Ejecución de una búsqueda almacenada: r01kStoredQry=oid de la búsqueda\r\n");																												// -Ejecución de una búsqueda almacenada
		sb.append("\t-Ejecución de una búsqueda en XML    : r01kQryXML=xml de la query\r\n ");																													// -Ejecución de una búsqueda en XML
		sb.append("\t-Ejecución de una búsqueda codificada: r01kQry=query codificada en la URL\r\n ");																										// -Ejecución de una búsqueda codificada
		sb.append("\t-Origen de Resultados                : r01kSrchSrcId=oid del origen de resultados\r\n");																									// -Origen de resultados
		// (resetea la query anterior)
		sb.append("\t-Hacer que query NO reutilice la sesion anterior: r01kResetSrch=true\r\n");
		// Sub-entries under a heading are indented with three tabs. The control values further
		// down use five tabs so they line up under the r01kCtrl entry.
		sb.append("\t-Paginación:\r\n");
		sb.append("\t\t\t-Incluir siempre el numero de página al que ir : r01kTgtPg=numero de pagina destino\r\n ");																		// - Parametros de paginacion
		sb.append("\t\t\t-(opcional) r01kPgCmd=first(prim pg)|prev (pg ant)|numPg|next (pg sig)|last (ult pg)\r\n");																							// (first(first page),prev(previous page),numPg(number of the selected page),next(next page),last(last page))
		sb.append("\t-Recorrido de guias de navegacion:\r\n");
		sb.append("\t\t\t-Incluir siempre el path del elemento al que ir: r01kTgtGuideEl=key del elemento futuro\r\n");																		// - Parametros del recorrido de guias de navegación 
		sb.append("\t\t\t(opcional) r01kGuideCmd=follow|rewind|reset\r\n");
		sb.append("\t-Control:\tr01kCtrl=Valor del parametro de control\r\n");																	// - Comandos de control
		sb.append("\t\t\t\t\tusageInfo - Muestra información sobre los parámetros\r\n");
		sb.append("\t\t\t\t\tresetSession - Resetea la sesión\r\n");
		// cierre del usage info
		sb.append("\r\n\r\n");
		// Two extra CRLF pairs at the start and end set the block apart from surrounding output.
		return sb.toString();
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//	HTTP REQUEST PARAMETER NAMES
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String PARAM_HEADER 			= "r01kSearchResultsHeader";
	public static final transient String PARAM_VA_NAME 			= "r01kVAName";
	public static final transient String PARAM_RSS 				= "r01kRss";
	public static final transient String PARAM_RSS_TITLE 		= "r01kRssTitle";
	public static final transient String PARAM_SEARCH_BOX 		= "r01kSearchBox";
	public static final transient String PARAM_INCLUDE_RISP		= "r01kIncludeRisp";
	public static final transient String PARAM_SUGGESTED_SEARCH_BOX = "r01kSuggestedSearchBox";
	public static final transient String PARAM_BANNER 			= "r01kBanner";
	public static final transient String PARAM_SEMANTIC_SEARCH 	= "r01kSemanticSearch";
	public static final transient String PARAM_MAX_NUM_HIGH_LIGHTS 			= "r01kMaxNumHighLights";
	public static final transient String PARAM_HIGH_LIGHTS_NOSCRIPT_TEXT 	= "r01kHighLightsNoScriptText";
	public static final transient String PARAM_HIGH_LIGHTS_NOSCRIPT_TITLE	= "r01kHighLightsNoScriptTitle";
	public static final transient String PARAM_PRESENTATION_XSL 	= "r01kPresentationXSL";
	public static final transient String PARAM_PRESENTATION_THUMBNAIL 	= "r01kPresentationThumbnail";
	public static final transient String PARAM_PAGE_CONTENTS 		= "r01kPageContents";
	
	/**
	 * Two names for the page size, the r01k form and a V1 form. Both are included in
	 * GROUP_GENERAL_PARAMS.
	 */
	public static final transient String PARAM_NUM_RESULTITEMS_PER_PAGE = "r01kNumResultsPerPage";
	public static final transient String PARAM_NUM_RESULTITEMS_PER_PAGE_V1 = "numberOfElements";
	
	public static final transient String PARAM_SEARCHLANG 		= "r01kLang";
	public static final transient String PARAM_SEARCHSRCID 		= "r01kSrchSrcId";
	
	/**
	 * Joins the names above with "|", giving for example
	 * "r01kSearchResultsHeader|r01kVAName|r01kRss|r01kRssTitle|r01kSearchBox|..." through to
	 * "...|r01kLang|r01kSrchSrcId". The order here differs from the declarations: the suggested
	 * search box comes before include-RISP. A new general parameter joins the family only if it is
	 * appended here.
	 */
	public static final transient String GROUP_GENERAL_PARAMS = PARAM_HEADER + "|" + PARAM_VA_NAME + "|" + PARAM_RSS + "|" + PARAM_RSS_TITLE + "|"
															  + PARAM_SEARCH_BOX + "|" + PARAM_SUGGESTED_SEARCH_BOX + "|" + PARAM_INCLUDE_RISP +"|" + PARAM_BANNER + "|"
															  + PARAM_SEMANTIC_SEARCH + "|"
															  + PARAM_MAX_NUM_HIGH_LIGHTS + "|" + PARAM_HIGH_LIGHTS_NOSCRIPT_TEXT + "|" + PARAM_HIGH_LIGHTS_NOSCRIPT_TITLE + "|"
															  + PARAM_PRESENTATION_XSL+ "|" + PARAM_PRESENTATION_THUMBNAIL + "|"  + PARAM_PAGE_CONTENTS + "|" + PARAM_NUM_RESULTITEMS_PER_PAGE + "|"   + PARAM_NUM_RESULTITEMS_PER_PAGE_V1 + "|" 
															  + PARAM_SEARCHLANG + "|"
															  + PARAM_SEARCHSRCID; 
															  
															  
														
	
	/////////////////////////////////////////////////////////////////////////////////////////
	// Parametros utilizados por paginas jsp propias de las aplicaciones
	// para pasar la página, el lenguaje, el entorno, el portal...
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String GROUP_HIDDEN_PARAMS = "R01HPage|R01HLang|r01EJIEEnv|R01HPortal";
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//	Instrucciones de utilización de los parametros del buscador
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String SEARCHPARAMS_USAGEMSG = R01MSearchEngineWebConstants._composeSearchEngineParamsInfo();
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//	HttpSession attribute names
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Nombre del atributo de la HttpSession asociado a la sesion de busqueda
	 */
	public static final transient String SESSIONVAR_SRCHSESSION = "r01kSrchSession";
	
	/**
	 * parametro indicador de "modo debug"
	 */
	public static final transient String PARAM_DEBUG = "r01kDebug";
	
	/**
	 * This name, PARAM_DEBUG and PARAM_RESETSESSION do not appear in any of this class's group
	 * strings.
	 */
	public static final transient String PARAM_INCLUDE_ATTACHMENTS = "r01kShowAttachments";
	
	/**
	 * The usage text documents this name with the value true, meaning the new query does not reuse
	 * the previous session.
	 */
	public static final transient String PARAM_RESETSESSION = "r01kResetSrch";
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//	QUERY RELATED PARAMS: estos parametros especifican una nueva busqueda
	//						  que reemplaza a la anterior (si existiera)
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String GROUP_SEARCH_QUERY_PARAMS = "r01kQry|r01kQryXML|r01kStoredQry|searchGUID|r01kCommonSearchQry|fullText|languageAplication";
	
	/**
	 * The query group above repeats these values as literals instead of referring to the
	 * constants. A renamed query parameter must therefore be changed in both places; the group's
	 * entries map to the constants in this block in declaration order.
	 */
	public static final transient String PARAM_SEARCH_QUERY = "r01kQry";
	
	public static final transient String PARAM_SEARCH_QUERY_XML = "r01kQryXML";
	
	public static final transient String PARAM_SEARCH_STOREDQUERY = "r01kStoredQry";
	
	/**
	 * A second name for a stored-query oid, listed next to r01kStoredQry in the query group.
	 */
	public static final transient String PARAM_SEARCH_STOREDQUERY2 = "searchGUID";
	
	public static final transient String PARAM_COMMONSEARCH_QUERY = "r01kCommonSearchQry";
	
	public static final transient String PARAM_SEARCH_QUERY_TEXT = "fullText";
	
	/**
	 * A complete name=value pair: the name in PARAM_SEARCH_ENGINE followed by "=full". This pair,
	 * the "=meta" variant and the bare name are all absent from the query group.
	 */
	public static final transient String PARAM_SEARCH_FULL_ENGINE = "r01SearchEngine=full";
	
	public static final transient String PARAM_SEARCH_META_ENGINE = "r01SearchEngine=meta";
	
	public static final transient String PARAM_SEARCH_ENGINE = "r01SearchEngine";
	
	public static final transient String PARAM_SEARCH_QUERY_V1 = "languageAplication";

	/////////////////////////////////////////////////////////////////////////////////////////
	//	PAGINATION PARAMS: estos parametros especifican una navegacion dentro de los
	//					   resultados de la busqueda (first, prev, next, last...)
	//					   y dentro de la guia de navegacion
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String GROUP_PAGINATION_PARAMS = "r01kTgtPg|r01kPgCmd|first|prevBlock|prev|next|nextBlock|last|r01kGuide|r01kCurrGuideEl|r01kTgtGuideEl|r01kGuideCmd|follow|rewind|reset";
		  // paginación
	public static final transient String PARAM_PAGING_TARGETPAGENUM =  "r01kTgtPg";
	/**
	 * The pagination group mixes parameter names (r01kTgtPg, r01kPgCmd, r01kGuide,
	 * r01kCurrGuideEl, r01kTgtGuideEl, r01kGuideCmd) with the command values declared in this
	 * block, all as literals. It has to be edited together with these constants.
	 */
	public static final transient String PARAM_PAGING_CMD =  "r01kPgCmd";
	/**
	 * Values for r01kPgCmd. The usage text also lists numPg, which has no constant here, and says
	 * r01kTgtPg should always be sent alongside the command.
	 */
	public static final transient String PARAMVAL_PAGING_FIRST =  "first";
	public static final transient String PARAMVAL_PAGING_PREVBLOCK =  "prevBlock";
	public static final transient String PARAMVAL_PAGING_PREV =  "prev";
	public static final transient String PARAMVAL_PAGING_NEXT =  "next";
	public static final transient String PARAMVAL_PAGING_NEXTBLOCK =  "nextBlock";
	public static final transient String PARAMVAL_PAGING_LAST =  "last";
		  // guide controller
	public static final transient String PARAM_GUIDE =  "r01kGuide";
	/**
	 * According to the usage text, r01kTgtGuideEl always carries the key of the future element,
	 * while r01kGuideCmd is optional.
	 */
	public static final transient String PARAM_GUIDE_CURRELEMENT =  "r01kCurrGuideEl";
	public static final transient String PARAM_GUIDE_TARGETELEMENT =  "r01kTgtGuideEl";
	public static final transient String PARAM_GUIDE_CMD =  "r01kGuideCmd";
	/**
	 * Values for r01kGuideCmd. Their names match the followGuide, rewindGuide and resetGuide
	 * operations.
	 */
	public static final transient String PARAMVAL_GUIDE_FOLLOW =  "follow";
	public static final transient String PARAMVAL_GUIDE_REWIND =  "rewind";
	public static final transient String PARAMVAL_GUIDE_RESET =  "reset";
	
	/////////////////////////////////////////////////////////////////////////////////////////
	// CONTROL PARAMS: estos parametros especifican una acción de control sobre la 
	//				   busqueda.
	/////////////////////////////////////////////////////////////////////////////////////////
	public static final transient String GROUP_CONTROL_PARAMS = "r01kCtrl|usageInfo|resetSession|showSession";
	/**
	 * The control group holds r01kCtrl and its three values as literals, like the other groups.
	 */
	public static final transient String PARAM_CTRL =  "r01kCtrl";
	/**
	 * The usage text documents usageInfo and resetSession but not showSession.
	 */
	public static final transient String PARAMVAL_CTRL_USAGEINFO =  "usageInfo";
	public static final transient String PARAMVAL_CTRL_RESETSESSION =   "resetSession";
	public static final transient String PARAMVAL_CTRL_SHOWSESSION =  "showSession";

	
	/**
	 * Nombre del parametro encargado de la clase que da formato a la salida HTML
	 */
	public static final transient String PARAM_SESSIONFORMATTER = "r01kSessionFormatter";
}
