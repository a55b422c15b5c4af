package com.solmevo.r01m.searchengine.formatters;

/**
 * Clase auxiliar para composición de URLs con enlaces para el 
 * {@link CServiceR01MSearchEngine Search Service}.
 */
public abstract class R01MSearchFormatterURLHelpper {

	/** Directiva de la URL del {@link CServiceR01MSearchEngine 		search engine}.*/
	public static  String BASE_URL = R01MSearchFormatterDirectiveUtils.composeSearchEngineServiceDirective();
	/** Directiva del parámetro adicional de debug. */
	public static  String DEBUG_PARAM = R01MSearchFormatterDirectiveUtils.composeDebugDirective();
	
	/** Directiva de los parámetros comunes de las peticiones al Search Engine	Service. */
	public static String COMMONS_PARAMS = R01MSearchFormatterDirectiveUtils.composeCommonParamsDirective();
	
	/** Contexto de sesión del Search Engine. */
	public static String SESSION_CONTEXT_URLPARAM_DIRECTIVE = R01MSearchFormatterDirectiveUtils.composeSearchSessionContextDirective();

	/**
	 * Compone un fragmento básico de la URL para ir a una página de resultados.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param targetPageNum página de resultados objetivo.
	 * @return fragmento básico de la URL para ir a una página de la
	 * búsqueda seleccionada.
	 */
	public final static String composeNavBarItemBaseURL(final String sourceOid, final int targetPageNum) {
		// No '&' follows COMMONS_PARAMS, so "r01kSrchSrcId" sits directly after whatever replaces
		// that directive. The trailing '&' lets callers append "r01kPgCmd=..." with no separator.
		// sourceOid goes in without URL encoding. BASE_URL and the other static fields are not
		// final, so reassigning one changes every URL composed afterwards. Example: ("s1", 3)
		// gives
		// "$[r01SearchServiceURL]$?$[r01CommonParams]$r01kSrchSrcId=s1&r01kTgtPg=3&$[r01SearchSessionContext]$&".
		String outURL = BASE_URL + "?" + COMMONS_PARAMS 
			+ "r01kSrchSrcId" + '=' + sourceOid + '&' 
			+ "r01kTgtPg" + '=' + targetPageNum + '&'
			+ SESSION_CONTEXT_URLPARAM_DIRECTIVE + '&'; 
		
		return outURL;
	}
	
	/**
	 * Compone la URL completa para ir a la primera página de resultados de la fuente especificada.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir a la primera página de resultados de la fuente especificada.
	 */
	public final static String composeFirstPageURL(final String sourceOid, final int currPageNum) {
		// The current page travels as r01kTgtPg and the command value "first" says where to go, so
		// one base serves every navigation link below.
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "first";
	}
	
	/**
	 * Compone la URL completa para ir a la página del bloque anterior de resultados.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir a la página del bloque anterior de resultados.
	 */
	public final static String composePrevBlockURL(final String sourceOid, final int currPageNum) {
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "prevBlock";
	}
	
	/**
	 * Compone la URL completa para ir a la página anterior de resultados.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir a la página anterior de resultados.
	 */
	public final static String composePrevPageURL(final String sourceOid, final int currPageNum) {
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "prev";
	}
	
	/**
	 * Compone la URL completa para ir a la página seleccionada de resultados de la fuente especificada.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir ir a la página seleccionada de resultados de la fuente especificada.
	 */
	public final static String composePageURL(final String sourceOid, final int currPageNum) {
		// The page number appears twice here, as r01kTgtPg and as the r01kPgCmd value, e.g. ("s1",
		// 4) ends "r01kTgtPg=4&...&r01kPgCmd=4".
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + currPageNum;
	}
	
	/**
	 * Compone la URL completa para ir a la página siguiente de resultados.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir a la página siguiente de resultados.
	 */
	public final static String composeNextPageURL(final String sourceOid, final int currPageNum) {
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "next";
	}
	
	/**
	 * Compone la URL completa para ir al siguiente bloque de resultados.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir al siguiente bloque de resultados.
	 */
	public final static String composeNextBlockURL(final String sourceOid, final int currPageNum) {
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "nextBlock";
	}
	
	/**
	 * Compone la URL completa para ir a la última página de resultados de la fuente especificada.
	 * @param sourceOid oid de la fuente de búsqueda.
	 * @param currPageNum página de resultados actual.
	 * @return URL completa para ir a la última página de resultados de la fuente especificada.
	 */
	public final static String composeLastPageURL(final String sourceOid, final int currPageNum) {
		return composeNavBarItemBaseURL(sourceOid, currPageNum) 
			+ "r01kPgCmd" + '=' + "last";
	}
	
	/* Guide related URLs */
	
	/**
	 * Compone un fragmento básico de la URL para navegar en la guía de la búsqueda actual.
	 * @param guideElementPath elemento de guía afectado.
	 * @return fragmento básico de la URL para navegar en la guía de la búsqueda actual.
	 */
	public final static String composeGuideItemBaseURL(final String guideElementPath) {
		// Same layout as composeNavBarItemBaseURL, with r01kTgtGuideEl in place of the source and
		// page keys. guideElementPath is not URL-encoded. r01kGuideCmd is appended after the
		// trailing '&'.
		String outURL = BASE_URL + "?" + COMMONS_PARAMS 
			+ "r01kTgtGuideEl" + '=' + guideElementPath + '&'
			+ SESSION_CONTEXT_URLPARAM_DIRECTIVE + '&'; 
		
		return outURL;
	}
	
	/**
	 * Compone la URL completa para avanzar en la búsqueda actual siguiendo el elemento de guía especificado.
	 * @param guideElementPath elemento de guía por el que avanzar la guía.
	 * @return URL completa para avanzar en la búsqueda actual siguiendo el elemento de guía especificado.
	 */
	public final static String composeFutureGuideElementURL(final String guideElementPath) {
		return composeGuideItemBaseURL(guideElementPath) 
			+ "r01kGuideCmd" + '=' + "follow";
	}
	
	/**
	 * Compone la URL completa para retroceder en la búsqueda actual a través del elemento de guía especificado.
	 * @param guideElementPath elemento de guía a través del que retroceder la guía.
	 * @return URL completa para retroceder en la búsqueda actual a través del elemento de guía especificado.
	 */
	public final static String composePastGuideElementURL(final String guideElementPath) {
		return composeGuideItemBaseURL(guideElementPath) 
			+ "r01kGuideCmd" + '=' + "rewind";
	}
	
	/**
	 * Compone la URL completa para resetear la guía en la búsqueda actual.
	 * @return URL completa para resetear la guía en la búsqueda actual.
	 */
	public final static String composeResetGuideElementURL() {
		// Does not use composeGuideItemBaseURL, so no r01kTgtGuideEl is sent. Unlike the other
		// complete URLs, this one ends with '&' after the session directive.
		String outURL = BASE_URL + "?" + COMMONS_PARAMS 
		+ "r01kGuideCmd" + '=' + "reset" + '&'
		+ SESSION_CONTEXT_URLPARAM_DIRECTIVE + '&'; 
	
		return outURL;
	}	
}
