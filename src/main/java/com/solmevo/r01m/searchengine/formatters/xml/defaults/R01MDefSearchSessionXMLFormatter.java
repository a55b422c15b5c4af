package com.solmevo.r01m.searchengine.formatters.xml.defaults;

import com.solmevo.r01f.exceptions.ExceptionUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.Map;

/**
 * Produces the whole search session as one XML document through formatSearchSession. The lang and
 * prefs arguments are not read on that path.
 */
public class R01MDefSearchSessionXMLFormatter 
  implements R01MSearchSessionFormatter,
  		     Serializable {

	/**
	 * Kept fixed so serialized instances stay compatible across recompiles. The class has no
	 * instance fields.
	 */
	private static final long serialVersionUID = 6002734463451966779L;
/**
 * Formatea la sesion de búsqueda como XML 
 * @param lang el lenguaje
 * @param prefs las preferencias de formateo
 * @param session la sesión de búsqueda
 * @return un StringBuffer con el código generado
 */
	public StringBuffer formatSearchSession(String lang, R01MSearchSessionFormatterPreferences prefs, R01MSearchSession session) {
		// 1000 is only the starting capacity; the buffer grows as results are appended.
		StringBuffer outStr = new StringBuffer(1000);
		// The declaration is appended before the results so it always comes first. The encoding
		// named here is the one the windows1252ToIso8859 conversion below targets.
		outStr.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		
		try {
			// session.getSearchResults() is called inside the try, so a null session or a failure
			// in the session API is caught below and rethrown with its cause.
			outStr.append(R01MClientFactory.getSearchEngineSessionAPI().getXMLFromSearchSessionResults(session.getSearchResults()));
		} catch (Exception ex) {
			// On any failure, including a null session, no partial document is returned; the
			// caller gets an unchecked exception that keeps the original cause.
			throw new IllegalStateException("Could not build the search session results XML", ex);
		} // try/catch
		// Runs after both appends, so the declaration and the results XML both pass through it.
		// The text must end up in the ISO-8859-1 encoding that the declaration above names.
		StringUtils.windows1252ToIso8859(outStr);
		
		return outStr;
	} // formatSearchSession
/**
 * Formatea sección a sección 
 * @param lang lenguaje
 * @param prefs Preferencias
 * @param searchResultsFormatted resultados de la búsqueda
 * @param preGeneratedCode código pregenerado
 * @return null
 */
	public StringBuffer formatSectionBySection(String lang, R01MSearchSessionFormatterPreferences prefs, StringBuffer searchResultsFormatted, Map preGeneratedCode) {
		return null;
	} // formatSectionBySection
/**
 * Formatea 
 * @param lang idioma
 * @param prefs Preferencias
 * @param searchResultsFormatted resultados de la búsqueda
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer format(String lang, R01MSearchSessionFormatterPreferences prefs, StringBuffer searchResultsFormatted, Map preGeneratedCode) {
		return null;
	} // format
/**
 * Formatea la caja de búsqueda
 * @param lang idioma
 * @param prefs Preferencias
 * @param qry query object
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer formatSearchBox(String lang, R01MSearchSessionFormatterPreferences prefs,R01MQueryObject qry,Map preGeneratedCode) {
		return null;
	} // formatSearchBox 
/**
 * Formatea la cabecera 
 * @param lang idioma
 * @param prefs Preferencias
 * @param query query object
 * @param sessionResults resultados de la búsqueda
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer formatHeader(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject query,R01MSearchSessionResults sessionResults,Map preGeneratedCode) {
		return null;
	} // formatHeader
/**
 * Formatea la query 
 * @param lang idioma
 * @param prefs Preferencias
 * @param qry query object
 * @param preGeneratedCode preGeneratedCode
 * @return el resultado de formatQuery sin mostrar todos los metadatos
 */
	public StringBuffer formatQuery(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
			// Same as the five-argument overload with showAllMetadataDescription set to false.
			return formatQuery (lang,prefs,qry,preGeneratedCode,false);
	} // formatQuery
/**
 * Formatea la query 
 * @param lang idioma
 * @param prefs Preferencias
 * @param qry query object
 * @param preGeneratedCode preGeneratedCode
 * @param showAllMetadataDescription true si queremos ver todos los metadatos
 * @return null
 */
	public StringBuffer formatQuery(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode,
									boolean showAllMetadataDescription) {
		return null;
	} // formatQuery
/**
 * Formatea, RssFeedLink
 * @param lang idioma
 * @param prefs Preferencias
 * @param qry query object
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer formatRssFeedLink(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
		return null;
	} // formatRssFeedLink
/**
 * Formatea el link rispLink
 * @param lang idioma
 * @param prefs Preferencias
 * @param qry query object
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer formatRispLink(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
		return null;
	} // formatRispLink
/**
 * Formatea los resultados de la búsqueda
 * @param lang idioma
 * @param prefs Preferencias
 * @param sessionResults sessionResults 
 * @param preGeneratedCode preGeneratedCode
 * @param qry query object
 * @return null
 */
	public StringBuffer formatSearchResults(String lang, R01MSearchSessionFormatterPreferences prefs, R01MSearchSessionResults sessionResults, Map preGeneratedCode, R01MQueryObject qry) {
		return null;
	} // formatSearchResults
/**
 * Formatea los items de los resultados de la búsqueda
 * @param lang idioma
 * @param prefs Preferencias
 * @param items items de los resultados de la búsqueda
 * @param preGeneratedCode preGeneratedCode
 * @return null
 */
	public StringBuffer formatSearchResultsItems(String lang, R01MSearchSessionFormatterPreferences prefs, R01MSearchResultItem[] items, Map preGeneratedCode) {
		return null;
	} // formatSearchResultsItems
/**
 * Formatea la guia de búsqueda
 * @param lang idioma
 * @param prefs preferencias
 * @param guide objeto R01MSearchGuide
 * @param preGeneratedCode  preGeneratedCode
 * @return null
 */
	public StringBuffer formatSearchGuide(String lang, R01MSearchSessionFormatterPreferences prefs, R01MSearchGuide guide, Map preGeneratedCode) {
		return null;
	} // formatSearchGuide
} // R01MDefSearchSessionXMLFormatter
