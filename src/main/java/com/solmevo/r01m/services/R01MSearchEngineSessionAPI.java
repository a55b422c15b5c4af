package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.bzd.R01MSearchOrchestatorBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client API for building search sessions, converting queries and results to and from XML and
 * URLs, and running full-text searches through the orchestrator delegate. It holds no state of its
 * own.
 */
public class R01MSearchEngineSessionAPI
          extends R01MBaseAPI
       implements Serializable {

///////////////////////////////////////////////////////////////////////////////////////////
//  FIELDS
///////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -4243903837553284884L;

///////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
///////////////////////////////////////////////////////////////////////////////////////////
     /**
      * Constructor de la API
      */
     public R01MSearchEngineSessionAPI() {
          // execSearchFullText casts getBzd() to R01MSearchOrchestatorBzd, so the base API built
          // with this name must hand back a delegate of that type.
          super("searchEngine");
     }

     /**
      * Convierte el XML de una query a objetos
      * @param queryXML xml de la query
      * @return la query (null si el xml es nulo)
      */
     public R01MQueryObject getQueryObjectFromXML(final String queryXML) throws XOMarshallerException {
          // Null in gives null out, and marshalling errors reach the caller unwrapped.
          // obtainQueryObjectFromXML is the variant that wraps them in
          // R01MSearchInitializeException.
          if (queryXML == null) return null;
          return (R01MQueryObject) XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,
                                                       queryXML);
     }

     /**
      * Serializa una query a XML
      * @param qry objeto con la informacion de la query
      * @return xml de la query (null si la query es nula)
      */
     public String getXMLFromQueryObject(final R01MQueryObject qry) throws XOMarshallerException {
          // A null query gives null XML rather than an exception. It uses the same mapping file
          // that getQueryObjectFromXML reads with.
          if (qry == null) return null;
          return XOManager.getXML(R01MConstants.QUERY_RESULTS_MAPFILE,
                                  qry);
     }

     /**
      * Codifica una query en URL
      * @param qry objeto con la informacion de la query
      * @return query codificada
      */
     public String getQueryURLEncoded(final R01MQueryObject qry) {
          return R01MSearchEngineUtils.encodeQueryObjectInURL(qry);
     }

     /**
      * Obtiene una query a partir de su codificacion en URL
      * @param url query codificada
      * @return query
      */
     public R01MQueryObject getQueryFromURL(final String url) {
          return R01MSearchEngineUtils.decodeURLInQueryObject(url);
     }

     /**
      * Serializa los resultados de una sesion de busqueda a XML (null si son nulos)
      */
     public String getXMLFromSearchSessionResults(final R01MSearchSessionResults results) throws XOMarshallerException {
          if (results == null) return null;
          return XOManager.getXML(R01MConstants.QUERY_RESULTS_MAPFILE,
                                  results);
     }

     /**
      * Serializa los resultados de una fuente a XML (null si son nulos)
      */
     public String getXMLFromSearchSourceResults(final R01MSearchSourceResults srcResults) throws XOMarshallerException {
          if (srcResults == null) return null;
          return XOManager.getXML(R01MConstants.QUERY_RESULTS_MAPFILE,
                                  srcResults);
     }

     /**
      * Inicializa una consulta a partir del xml con los parametros de inicializacion
      * @param qryXML definicion de la consulta
      */
     public R01MQueryObject obtainQueryObjectFromXML(final String qryXML) throws R01MSearchInitializeException {
          // There is no null check here, unlike getQueryObjectFromXML. Marshalling errors are
          // rethrown with their detailed message as an initialization error, so session creation
          // reports a single exception type.
          R01MQueryObject newQry = null;
          try {
               newQry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,
                                                             qryXML);
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchInitializeException("Error al convertir el XML de búsqueda a objetos: " +
                                                       xoEx.getDetailedMessage(),
                                                       xoEx);
          }
          return newQry;
     }

     /**
      * Crear una sesion de consulta no lazy y con cache de resultados
      * @param sessionLang idioma de la sesion
      * @param qry objeto con la informacion de la query
      * @return sesion de busqueda dentro de la cual se inicializaran las consultas
      */
     public R01MSearchSession createSession(final String sessionLang,
                                            final R01MQueryObject qry) throws R01MSearchInitializeException {
          // Shorthand for a session that runs its query up front (lazyInit false) and caches its
          // results (cacheResults true).
          return this.createSession(sessionLang,
                                    qry,
                                    false,
                                    true);
     }

     /**
      * Crear una sesion de consulta
      * @param sessionLang idioma de la sesion
      * @param qry objeto con la informacion de la query
      * @param lazyInit si la consulta no se ejecutara hasta el primer acceso a los resultados
      * @param cacheResults determina si la consulta se ejecutara de nuevo o se utilizaran los resultados cacheados
      * @return sesion de busqueda dentro de la cual se inicializaran las consultas
      */
     public R01MSearchSession createSession(final String sessionLang,
                                            final R01MQueryObject qry,
                                            final boolean lazyInit,
                                            final boolean cacheResults) throws R01MSearchInitializeException {
          return new R01MSearchSession(sessionLang,
                                       qry,
                                       lazyInit,
                                       cacheResults) ;
     }

     /**
      * @param sessionLang idioma de la sesion
      * @param qryXML xml con la informacion de la query
      * @param lazyInit si la consulta no se ejecutara hasta el primer acceso a los resultados
      * @param cacheResults determina si la consulta se ejecutara de nuevo o se utilizaran los resultados cacheados
      * @return sesion de busqueda dentro de la cual se inicializaran las consultas
      */
     public R01MSearchSession createSession(final String sessionLang,
                                            final String qryXML,
                                            final boolean lazyInit,
                                            final boolean cacheResults) throws R01MSearchInitializeException {
          // The XML is parsed before any session exists, so a bad document fails with
          // R01MSearchInitializeException and no session is built.
          R01MQueryObject newQry = this.obtainQueryObjectFromXML(qryXML);
          return this.createSession(sessionLang,
                                    newQry,
                                    lazyInit,
                                    cacheResults);
     }

     /**
      * Crear una sesion de consulta con guia de navegacion
      * @param sessionLang idioma de la sesion
      * @param qry objeto con la informacion de la query
      * @return sesion de busqueda dentro de la cual se inicializaran las consultas
      */
     public R01MSearchSession createSession(final String sessionLang,
                                            final R01MQueryObject qry,
                                            final R01MSearchGuide guide,
                                            final boolean lazyInit,
                                            final boolean lazyGuide,
                                            final boolean cacheResults) throws R01MSearchInitializeException {
          return new R01MSearchSession(sessionLang,
                                       qry,
                                       guide,
                                       lazyInit,
                                       lazyGuide,
                                       cacheResults) ;
     }

     /**
      * Crear una sesion de consulta con guia de navegacion
      * @param sessionLang idioma de la sesion
      * @param qry objeto con la informacion de la query
      * @return sesion de busqueda dentro de la cual se inicializaran las consultas
      */
     public R01MSearchSession createSession(final String context,
                                            final String searchEngineId,
                                            final String sessionOid,
                                            final String sessionLang,
                                            final R01MQueryObject qry,
                                            final R01MSearchGuide guide,
                                            final boolean lazyInit,
                                            final boolean lazyGuide,
                                            final boolean cacheResults) throws R01MSearchInitializeException {
          return new R01MSearchSession(context,
                                       searchEngineId,
                                       sessionOid,
                                       sessionLang,
                                       qry,
                                       guide,
                                       lazyInit,
                                       lazyGuide,
                                       cacheResults) ;
     }

     /**
      * Ejecuta una búsqueda a partir de la localización de documentos, formateo y composición de los resultados
      * y formateados según las preferencias por defecto
      * @param documentOids an String[] of content indexes.
      * @param lang idioma
      * @return a Map containing the search results object for each source searched en each document Oid.
      * @throws R01MSearchInitializeException
      */
     public Map searchComposedContentsHTML(final String[] documentOids,
     									   final String lang) throws R01MSearchInitializeException {
          // The data grid formatter preferences are the default when none are given.
          final R01MSearchSessionFormatterPreferences prefs = R01MSearchEngineUtils.composeDataGridFormatterPreferences();
          return this.searchComposedContentsHTML(documentOids,
        		                                 prefs,
        		                                 lang);
     }

     /**
      * Ejecuta una búsqueda a partir de la localización de documentos, formateo y composición de los resultados
      * y formateados según las preferencias indicadas
      * @param documentOids an String[] of content indexes.
      * @param prefs preferencias de formateo de los resultados
      * @param lang idioma
      * @return a Map containing the search results object for each source searched en each document Oid.
      * @throws R01MSearchInitializeException
      */
     public Map searchComposedContentsHTML(final String[] documentOids,
                                           final R01MSearchSessionFormatterPreferences prefs,
                                           final String lang) throws R01MSearchInitializeException {
          // An empty map, never null, is returned when no oids are given or the search returns no
          // items.
          Map contentsFormatted = new HashMap();
          if ((documentOids != null) &&
              (documentOids.length > 0)) {
               //1.- Crear la query
               final R01MQueryObject qry = new R01MQueryObject();
               //2.- El campo modified DEBE tener el valor true, ya que al meter una "IN query" directamente sobre Lucene
               //    (por no tener el multimaps ninguna dependencia absoluta para los documentOid) no podemos meter
               //    parametros sobre los documentOid de los multimaps.
               qry.setModified(true);
               //3.- Mostrar contenidos tanto publicados como ACL
               qry.setPublishedItemsOnly(false);
               //4.- Componer los documentOids en un String
               StringBuffer composeINValue = new StringBuffer();
               // Oids are joined verbatim, so {"a1","b2","c3"} becomes "(a1,b2,c3)". An oid
               // containing a comma or parenthesis would change the list, so oids are expected to
               // hold neither.
               composeINValue.append('(');
               for (int i = 0;i < documentOids.length;i++) {
                    composeINValue.append(documentOids[i]);
                    composeINValue.append(',');
               }
               // Drops the trailing comma. At least one oid is present here, so the character
               // removed is always a comma.
               composeINValue.deleteCharAt(composeINValue.length() - 1);
               composeINValue.append(')');
               // All matches are requested in a single page, so no document in the list is lost to
               // paging.
               qry.setAllResultsInAPage(true);
               qry.addMetaData("documentOid",
                               "IN",
                               composeINValue.toString());

               // The two-argument createSession builds a non-lazy session with cached results.
               final R01MSearchSession session = this.createSession(lang,
            		   												 qry);
               //Obtener los resultados de cada una de las fuentes
               R01MSearchResultItem[] result;
               // Both a session in an invalid state and a search failure surface as
               // R01MSearchInitializeException, keeping the method's declared exception single.
               try {
                    result = session.getAllSourcesSearchResultItems();
               } catch (IllegalStateException illegalExc) {
                    throw new R01MSearchInitializeException("Error en la inicialización de la búsqueda de los documentos especificados.",
                                                            illegalExc);
               } catch (R01MSearchPerformerException srchExc) {
                    throw new R01MSearchInitializeException("Error en la búsqueda de los documentos especificados.",
                                                            srchExc);
               }

               // Formatting runs only when there are items; otherwise the empty map from above is
               // returned.
               if (result.length > 0) {
                    //Reecorrer la lista de todos los resultados aplicando las preferencias especificadas.
                    contentsFormatted = R01MSearchEngineUtils.formatAndDecorateSearchResult(lang,
                  		  																  prefs,
                  		  																  result);
                    
               }
          }
          return contentsFormatted;
     }
     /**
      * Realiza una búsqueda fulltext con los parámetros provistos
      * 
      * @param searchCriteria: Criterios de búsqueda (genéricos)
      * @return List: Lista de items resultado
      */
     public List execSearchFullText(final String searchCriteria) throws R01MSearchPerformerException {
         
    	 try {
    		 // The delegate's list is returned unchanged; only delegate configuration errors are
    		 // rewrapped here.
    		 List result =  ((R01MSearchOrchestatorBzd)super.getBzd()).execSearchFullText(searchCriteria);
    		 return result;
         } catch (final BzdConfigException bzdCfgEx) {
         	throw new R01MSearchPerformerException("Error en la configuracion del businessDelegate del modelo de búsquedas. Revisa la configuracion",
                                                 bzdCfgEx);
         }
     }
}
