/*
 * Formats search results as an RDF dataset document built from a per-language template.
 * formatSearchResults passes the per-source results to _formatResults, which takes the template
 * from a static cache (loading and caching it on first use) and fills a copy of it. It fills in
 * the domain, a search URL built from the query, a result count, today's date and one ds:member
 * line per "opendata" result item, which _formatResultItems writes. formatSectionBySection and
 * format only return a copy of already-formatted text, and the search box and header go to private
 * helpers that return null.
 */
package com.solmevo.r01m.searchengine.formatters.rdf.defaults;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class R01MDefSearchSessionRDFFormatter
  implements R01MSearchSessionFormatter,
             Serializable {
	private static final long serialVersionUID = -5286844506799110678L;
/**
 * Cache para almacenamiento de varias plantillas RDF
 */
private static Map _rdfTemplatesCache = Collections.synchronizedMap(new HashMap());
public StringBuffer formatSearchSession(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MSearchSession session) {
		return null;
	}
	public StringBuffer formatSectionBySection(String lang, R01MSearchSessionFormatterPreferences prefs, StringBuffer searchResultsFormatted, Map preGeneratedCode) {
		// _format copies the caller's buffer, so later edits to the returned buffer do not reach
		// searchResultsFormatted.
		StringBuffer code = _format(searchResultsFormatted,preGeneratedCode);
		return code;
	}
	public StringBuffer format(final String lang, R01MSearchSessionFormatterPreferences prefs, StringBuffer searchResultsFormatted, Map preGeneratedCode) {
		// The same as formatSectionBySection, with the arguments passed through unchanged.
		return formatSectionBySection(lang,prefs,searchResultsFormatted,
			 	  preGeneratedCode);
	}
	public StringBuffer formatSearchBox(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
		StringBuffer searchBox = _formatSearchBox(lang, qry,preGeneratedCode,prefs);
		return searchBox;
	}
	public StringBuffer formatHeader(final String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject query, R01MSearchSessionResults sessionResults, Map preGeneratedCode) {
		StringBuffer header = _formatHeader(lang,prefs,query,sessionResults,preGeneratedCode);
		return header;
	}
	public StringBuffer formatQuery(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MQueryObject qry ,Map preGeneratedCode) {
		// The shorter overload passes false for showAllMetadataDescription.
		return formatQuery(lang, prefs, qry,preGeneratedCode, false);
	}
	@Override
	public StringBuffer formatQuery(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MQueryObject qry ,Map preGeneratedCode, boolean showAllMetadataDescription) {
		return null;
	}
	@Override
	public StringBuffer formatRssFeedLink(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
		return null;
	}
	@Override
	public StringBuffer formatRispLink(String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject qry, Map preGeneratedCode) {
		return null;
	}
	/** Formatea la lista de resultados
	 */
	public StringBuffer formatSearchResults(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MSearchSessionResults sessionResults, Map preGeneratedCode, R01MQueryObject qry) {
		// sessionResults and qry must not be null, because _formatResults writes presentation
		// properties into qry.
		StringBuffer results = _formatResults(lang,prefs,sessionResults.getSearchResultsBySource(),preGeneratedCode, qry);
		// The return value is ignored, so any conversion happens to the results buffer in place.
		StringUtils.windows1252ToIso8859(results);
		return results;
	}
	@Override
	public StringBuffer formatSearchResultsItems(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MSearchResultItem[] items, Map preGeneratedCode) {
		return null;
	}
	public StringBuffer formatSearchGuide(final String lang, R01MSearchSessionFormatterPreferences prefs, final R01MSearchGuide guide, Map preGeneratedCode) {
		return null;
	}
	// ==================================================================================================
	// Funciones formateadoras
	// ==================================================================================================
	/** Devuelve una copia de los resultados ya formateados
	 *	@param	searchResultsFormatted	Resultados ya formateados (puede ser null)
	 *  @param	preGeneratedCode		Código pre-generado por dependencias e/s
	 *	@return	Resultados formateados (vacío si no los hay)
	 */
	private static StringBuffer _format(final StringBuffer searchResultsFormatted,
								Map preGeneratedCode) {
		// A null input gives an empty buffer rather than null.
		StringBuffer sb = new StringBuffer(500);
		// [0] Agrega los resultados formateados
		if (searchResultsFormatted != null) {	// agrega los resultados si los hay
			sb.append(searchResultsFormatted);
		}
		return sb;
	}
	// ==================================================================================================
	// Funciones formateadoras de secciones
	//  1. Caja de búsqueda
	//  2. Cabecera
	//  3. Cuerpo
	// ==================================================================================================
	private static StringBuffer _formatSearchBox(final String lang, R01MQueryObject qry,
									   	  	 	 Map preGeneratedCode,R01MSearchSessionFormatterPreferences prefs) {
		return null;
	}
	private static StringBuffer _formatHeader(final String lang, R01MSearchSessionFormatterPreferences prefs, R01MQueryObject query,
	                                   			 R01MSearchSessionResults sessionResults,
									   			 Map preGeneratedCode) {
		return null;
	}
	/** Método para formatear el cuerpo del resultado.
	 */
	private static StringBuffer _formatResults(final String lang, R01MSearchSessionFormatterPreferences prefs,
								 		final Map searchResultsBySource,
								 		Map preGeneratedCode,R01MQueryObject qry) {
		// Default preferences replace null so that _formatResultItems can always read
		// resultsFormatterPreferences.
		R01MSearchSessionFormatterPreferences appliedPrefs = 
			 (prefs == null ? new R01MSearchSessionFormatterPreferences() : prefs);
		// Prefix written in front of every member URL and into the $[url_domain]$ placeholder.
		String domain = XMLProperties.get(R01MConstants.API_APPCODE,
										  "opendata/templates/url/domain");
		//CARGAR PLANTILLA
		StringBuffer rdfTemplate = null;
		// On a cache hit, a fresh copy is filled so the cached template keeps its placeholders for
		// later calls.
		if (_rdfTemplatesCache.containsKey(lang)){
			rdfTemplate = new StringBuffer(((StringBuffer)_rdfTemplatesCache.get(lang)).toString());
		}else{
			try{
				// The template path comes from a per-language property, paired with a built-in
				// path. For lang "es" that path is /html/datos/rdfTemplates/r01RdfTemplate_es.rdf.
				InputStream newTemplateIS = ResourcesLoader.getResourceFileAsStream(XMLProperties.get(R01MConstants.API_APPCODE,
														  "opendata/templates/rdf/"+lang,
														  "/html/datos/rdfTemplates/r01RdfTemplate_"+lang+".rdf"));
				StringBuffer newTemplate= StringUtils.loadBufferFromStream(newTemplateIS); 
				// The template is cached before the copy is taken, so the next call with this
				// language takes the cache-hit branch.
				_rdfTemplatesCache.put(lang,newTemplate);
				rdfTemplate = new StringBuffer(((StringBuffer)_rdfTemplatesCache.get(lang)).toString());
			}catch(Exception ex){
				// On any failure the error text is returned as the whole result and nothing is
				// cached, so the next call tries to load the template again.
				rdfTemplate = new StringBuffer();
				rdfTemplate.append("Error al cargar la plantilla del formato del resultados RDF: ");
				rdfTemplate.append(ex.getMessage());
				return rdfTemplate;
			}
		}
		//RELLENAR LA PLANTILLA CON LOS VALORES DE BÚSQUEDA
		if (rdfTemplate != null){
			StringBuffer results = null;
			int numResults = 0;
			// With a null map, results stays null and numResults stays 0, so $[member_items]$
			// becomes empty and $[num_results]$ becomes "0".
			if (searchResultsBySource != null) {
				R01MSearchSourceResults currSrcResults = null;
				results = new StringBuffer(5000);
				Iterator it = searchResultsBySource.values().iterator();
				while (it.hasNext()) {
					currSrcResults = (R01MSearchSourceResults)it.next();
					// Sources whose result array is null or empty are skipped.
					if ((currSrcResults.getResults() != null) && (currSrcResults.getResults().length != 0)) {
						// The count adds up across all sources but covers only the items actually
						// written. With sources of 3 and 2 items, of which 4 are opendata, the
						// count is 4.
						numResults += _formatResultItems(lang,appliedPrefs,
										   currSrcResults.getResults(),
										   preGeneratedCode,domain,results);

					}
				}
			}
			// These changes to the caller's query object stay after the call. They are made before
			// the query is encoded, so the search URL carries the fixed page size and no nav-bar
			// block size.
			qry.getPresentationProperties().put("r01PageSize", String.valueOf(R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE));
			qry.getPresentationProperties().remove("r01NavBarBlockSize");
			StringBuffer urlToEncode = new StringBuffer(50);
			// The ampersand is written escaped because the URL is put into XML. The result looks
			// like <search url>r01kLang=es&amp;<encoded query>.
			String ampersand = "&amp;";
			urlToEncode.append(XMLProperties.get(R01MConstants.API_APPCODE,"opendata/templates/url/search"));
			urlToEncode.append("r01kLang");
			urlToEncode.append('=').append(lang);
			urlToEncode.append(ampersand);
			urlToEncode.append(R01MSearchEngineUtils.encodeQueryObjectInURL(qry));
			// replaceAll fills every occurrence of each placeholder in the template copy.
			StringUtils.replaceAll(rdfTemplate, "$[url_domain]$", domain);
			StringUtils.replaceAll(rdfTemplate, "$[url_search]$", urlToEncode.toString());
			StringUtils.replaceAll(rdfTemplate, "$[num_results]$", String.valueOf(numResults));
			// The creation date is the moment of the call, formatted like 2-digit month and day
			// after the 4-digit year (yyyy-MM-dd).
			StringUtils.replaceAll(rdfTemplate, "$[create_date]$", DateUtils.getDateFormated(new Date(),"yyyy-MM-dd"));
			if (results != null){
				StringUtils.replaceAll(rdfTemplate, "$[member_items]$", results.toString());				
			}else{
				StringUtils.replaceAll(rdfTemplate, "$[member_items]$", "");
			}
			
		}
		return rdfTemplate;
	}
	private static int _formatResultItems( final String lang, final R01MSearchSessionFormatterPreferences prefs,
										R01MSearchResultItem[] items,
										Map preGeneratedCode, String domain,
										StringBuffer results) {
		// A null domain becomes empty, so each member URL is then just the item's RDF path.
		if (domain == null)
			domain = "";
		int numResults = 0;
		for (int i = 0; i < items.length; i++) {
			// Null entries and items whose typology family is not exactly "opendata" add nothing
			// and are not counted. For [opendata, null, other] one member is written and 1 is
			// returned.
			if(items[i] != null){
				if((items[i].getContentTypology() != null) &&
						(items[i].getContentTypology().getFamilyOid() != null) &&
						(items[i].getContentTypology().getFamilyOid().equals("opendata"))){
					// Each member line ends with a newline and two tabs, which indent the next
					// member inside the template.
					results.append("<ds:member rdf:resource=\"");
					results.append(domain);
					// prefs is never null here, because _formatResults passes the defaulted
					// preferences.
					results.append(R01MSearchResultItemFormatterUtils.composeItemRdfURL(items[i], prefs.resultsFormatterPreferences));
					results.append("\"/>\n\t\t");
					numResults ++;
				}
			}
		}
		return numResults;
	}
}
