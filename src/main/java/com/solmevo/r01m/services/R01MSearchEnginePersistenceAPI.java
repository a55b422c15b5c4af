package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDef;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDefBranch;
import com.solmevo.r01m.exceptions.R01MSearchGuideManagerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.guides.R01MSearchGuideManager;
import com.solmevo.r01m.services.bzd.R01MSearchOrchestatorPersistenceManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Client API over the search persistence delegate. Query objects and guide definitions are kept in
 * two static HashMaps created on first store, so every instance shares them. Entries live until
 * reset(), a save of the same query, or reloadGuidesInCache() for guides.
 */
public class R01MSearchEnginePersistenceAPI
          extends R01MBaseAPI
       implements Serializable {

///////////////////////////////////////////////////////////////////////////////////////////
//  FIELDS
///////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -4243903837553284884L;
    /**
     * Cache de las definiciones de guia 
     */
    private static Map _guideDefsCache;
    /**
     * Cache de las querys 
     */
    private static Map _storedQueryCache;

    /**
     * Definicion xml por defecto de guia de prueba
     */
    private static String DEFAULT_GUIDEDEF =
            "<searchGuideDef oid='r01TestGuide'>" +
                    "<name><es>Test Guide</es><eu>eu_Test Guide</eu></name>" +
                    "<description><es>Test Guide</es><eu>eu_Test Guide</eu></description>" +
                    "<searchGuideDefBranch name='branchTypos' branchType='typo' startingPath='euskadi' maxLevels='3'/>" +
                    "</searchGuideDef>";

///////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
///////////////////////////////////////////////////////////////////////////////////////////
     /**
      * Constructor de la API
      */
     public R01MSearchEnginePersistenceAPI() {
          // Every method casts getBzd() to R01MSearchOrchestatorPersistenceManagerBzd. The base
          // API built with this name must therefore hand back a delegate of that type, or each
          // call fails with a ClassCastException.
          super("searchEnginePersistence");
     }
     /**
      * Comprobar si se puede ejecutar una query
      * @param queryOid oid de la query
      * @return true si se puede ejecutar la query con el oid pasado,false si no
      * @throws R01MSearchStorageException
      */
     public boolean existsQuery(final String queryOid) throws R01MSearchStorageException {
          // Asks the delegate directly; the local query cache is not consulted here.
          boolean existQuery;
          try {
               existQuery = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).existsQuery(queryOid);
               return existQuery;
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                                                                bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Carga una query a partir de su oid
      * @param queryOid identificador de la query
      * @return R01MQueryObject con la informacion
      * @throws R01MSearchStorageException
      */
     public R01MQueryObject loadQuery(final String queryOid) throws R01MSearchStorageException {
          if (queryOid == null) throw new R01MSearchStorageException("No se puede cargar la query ya que el oid es nulo");

          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Cargar una query: " + queryOid);
          R01MQueryObject outQry = null;
          try {
               // The cached instance itself is returned, so changes a caller makes to it are seen
               // by every later loadQuery for the same oid until the entry is dropped.
               synchronized (R01MSearchEnginePersistenceAPI.class) {
                    outQry = (_storedQueryCache == null) ? null
                                                         : (R01MQueryObject)_storedQueryCache.get(queryOid);
               }

               if (outQry == null) {
                    String queryXML = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadQuery(queryOid);
                    // An empty string from the delegate is treated like null. Nothing is cached on
                    // any failure, so the next call tries the store again.
                    if ((queryXML == null) || (queryXML.length() == 0))
                         throw new R01MSearchStorageException("Error al cargar la query " + queryOid +
                                                               " el xml devuelto es null");

                    //Convertir el resultado a la estructura del QueryObject
                    outQry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,
                                                                  queryXML);

                    // The map is created lazily here. reset() sets it back to null, which is why
                    // every read above checks for null first.
                    synchronized (R01MSearchEnginePersistenceAPI.class) {
                         if (_storedQueryCache == null) {
                              _storedQueryCache = new HashMap();
                         }
                         _storedQueryCache.put(queryOid,
                                               outQry);
                    }
               }
               return outQry;
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchStorageException("Error al pasar la query almacenada con oid=" + queryOid +
                                                    " de XML a objetos: " + xoEx.getMessage(),
                                                    xoEx);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Guarda una query
      * @param qry R01MQueryObject con informacion de la query
      * @throws R01MSearchStorageException
      */
     public void saveQuery(final R01MQueryObject qry) throws R01MSearchStorageException {
          if ((qry == null) || (qry.getQueryOid() == null)) throw new R01MSearchStorageException("No se puede guardar la query ya que esta o su oid son nulos");

          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Guardar una query: " + qry.getQueryOid());
          try {
               String queryXML = null;
               
               //Quitar la query de la cache
               synchronized (R01MSearchEnginePersistenceAPI.class) {
               if (_storedQueryCache != null) {
            	   // The entry is evicted before writing and the saved object is not put back. The
            	   // next loadQuery therefore re-reads and re-parses what the store holds. If the
            	   // save fails, the entry stays evicted.
            	   _storedQueryCache.remove(qry.getQueryOid());            	   
               }

               }
               //Serializar query a XML
               queryXML = XOManager.getXML(R01MConstants.QUERY_RESULTS_MAPFILE,
	                                       qry);               
               ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execSaveQuery(qry.getQueryOid(),
                                                                                	      queryXML);
               
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchStorageException("Error al pasar la guia almacenada con oid=" +
                                                    qry.getQueryOid() + " de XML a objetos: " +
                                                    xoEx.getMessage(),
                                                    xoEx);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Devuelve la guia de navegacion y resultados asociados a la misma a partir del oid de la guia y del
      * objeto query , que contiene los filtros a aplicar
      * @param guideOid identifificador de la guia
      * @param qry R01MQueryObject con los filtros a aplicar a la guia
      * @return R01MSearchGuide con los resultados de cada rama
      */
     public R01MSearchGuide getGuide(final String guideOid,
                                     final R01MQueryObject qry) throws R01MSearchGuideManagerException {
          return R01MSearchGuideManager.getGuide(guideOid,
                                                 qry);
     }

     /**
      * Devuelve la guia de navegacion y resultados asociados a la misma a partir de la definicion de
      * la guia en XML y el objeto query con los filtros a aplicar
      * @param guideXML String con la definicion de la guia en XML
      * @param qry R01MQueryObject con los filtros a aplicar a la guia
      * @return R01MSearchGuide con los resultados de cada rama
      */
     public R01MSearchGuide getGuideFromXMLDefinition(final String guideXML,
                                                      final R01MQueryObject qry) throws R01MSearchGuideManagerException {
          if (guideXML == null) throw new R01MSearchGuideManagerException("No se puede crear la guia de navegacion ya que el xml es " +
                                                                          "nulo");

          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Crear una guia de navegacion a partir de su definicion " +
                                            "en xml: " + guideXML);
          try {
               // Null was already rejected above, so only an empty string reaches this check.
               if ((guideXML == null) || (guideXML.length() == 0))
                    throw new R01MSearchGuideManagerException("Error al cargar la query a partir del XML");

               //Convertir el XML a la definicion de la guia
               R01MSearchGuideDef guideDef = (R01MSearchGuideDef)XOManager.getObject(R01MConstants.CONFIGCONTENTMODEL_MAPFILE,
                                                                                     guideXML);
               //Computar los paths de cada una de las ramas de la guia
               guideDef.computeBranchPaths();
               // Branch paths were computed just above, as loadGuideDef does, before the
               // definition is handed to the manager. This definition is built per call and never
               // enters the guide cache.
               return R01MSearchGuideManager.getGuide(guideDef,
                                                      qry);
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchGuideManagerException("Error al pasar la guia de XML a objetos: " +
                                                         xoEx.getMessage(),
                                                         xoEx);
          }
     }

     /**
      * Carga la definicion de la guia
      * @param guideOid identificador de la guia de navegacion
      * @return objeto con la informacion de la definicion de la guia
      */
     public R01MSearchGuideDef loadGuideDef(final String guideOid) throws R01MSearchStorageException {
          if (guideOid == null) throw new R01MSearchStorageException("No se puede cargar la guia de navegacion ya que el oid es nulo");
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Cargar una guia de navegacion: " + guideOid);
          try {
               //Buscar la guia en cache
               R01MSearchGuideDef outGuide;
               synchronized (R01MSearchEnginePersistenceAPI.class) {
                    outGuide = (_guideDefsCache == null) ? null
                                                         : (R01MSearchGuideDef)_guideDefsCache.get(guideOid);
               }

               if (outGuide == null) {
                    String guideXML = null;
                    // The test guide oid is served from the embedded DEFAULT_GUIDEDEF with an
                    // ISO-8859-1 XML declaration prepended, and never reaches the delegate. It is
                    // then parsed and cached like any stored guide.
                    if (guideOid.equals("r01TestGuide") && (DEFAULT_GUIDEDEF != null))
                         guideXML = "<?xml version='1.0' encoding='ISO-8859-1'?>" + DEFAULT_GUIDEDEF;
                    else
                      guideXML = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadGuide(guideOid);

                    // Empty XML is rejected like null, and no cache entry is made on failure.
                    if ((guideXML == null) || (guideXML.length() == 0))
                         throw new R01MSearchStorageException("Error al cargar la query " + guideOid +
                                                               " el xml devuelto es null");

                    //Convertir el XML a la definicion de la guia
                    outGuide = (R01MSearchGuideDef)XOManager.getObject(R01MConstants.CONFIGCONTENTMODEL_MAPFILE,
                                                                       guideXML);
                    //Computar los paths de todas las ramas de la guia
                    outGuide.computeBranchPaths();
                    // Paths are computed before the definition is cached, so every cached
                    // definition is stored with its branch paths already in place.
                    synchronized (R01MSearchEnginePersistenceAPI.class) {
                         if (_guideDefsCache == null) {
                              _guideDefsCache = new HashMap();
                         }
                         _guideDefsCache.put(guideOid,
                                             outGuide);
                    }
               }

               return outGuide;
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchStorageException("Error al pasar la query almacenada con oid=" + guideOid +
                                                    " de XML a objetos: " + xoEx.getMessage(),
                                                    xoEx);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Recarga las guias de navegacion en cache (utilizando para ello la cache de BD donde se
      * encuentran alojadas
      * @throws R01MSearchStorageException
      */
     public void reloadGuidesInCache() throws R01MSearchStorageException {
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Recargar las guias de navegacion en cache");
          // Order matters here. The local cache is dropped and the guide manager reset before the
          // delegate reloads its own cache, so the list and XML read below come from the refreshed
          // store and no old definition survives in either place.
          try {
               //Suprimir la cache (ya se lo rellenara desde la BD)
               synchronized (R01MSearchEnginePersistenceAPI.class) {
                    _guideDefsCache = null;
               }
               //Resetear el manager
               R01MSearchGuideManager.resetGuide();
               //Recargar la cache de guias de la BD
               ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execReloadGuidesInCache();
               //Obtener el listado de guias
               List guides = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadGuideList();

               String guideXML = null;
               R01MSearchGuideDef outGuide = null;
               //Recorrer el array de guías validando la existencia de las mismas
               if (guides != null && !guides.isEmpty()) {
	               Iterator iter = guides.iterator();
	               while (iter.hasNext()) {
	                    // Each list element is a String[] whose first entry is the guide oid. That
	                    // oid is used both to fetch the XML and as the cache key.
	                    String[] guide = (String[]) iter.next();
		               guideXML = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadGuide(guide[0]);
		               // Any failure stops the loop with an exception. Guides handled before it
		               // stay cached; the rest are loaded on demand by loadGuideDef.
		               if (StringUtils.isEmptyString(guideXML))
		                    throw new R01MSearchStorageException("Error al cargar el xml devuelto es null: "+guide[0]);
		               //Convertir el XML a la definicion de la guia
		               outGuide = (R01MSearchGuideDef) XOManager.getObject(R01MConstants.CONFIGCONTENTMODEL_MAPFILE, guideXML);
	                    //Computar los paths de todas las ramas de la guia
	                    outGuide.computeBranchPaths();
	                    try {
	                         // A manager failure is rewrapped as R01MSearchStorageException, so
	                         // this method throws a single checked type.
	                         R01MSearchGuideManager.reloadGuide(outGuide);
	                    } catch (R01MSearchGuideManagerException ex) {
	                         throw new R01MSearchStorageException("Error al recargar la guias en R01MSearhGuideManager: " + ex.getMessage(), ex);
	                    }
	                    synchronized (R01MSearchEnginePersistenceAPI.class) {
	                         if (_guideDefsCache == null) {
	                              _guideDefsCache = new HashMap();
	                         }
	                         // An oid repeated in the list is reloaded again and overwrites the earlier
	                         // cache entry, so the last one wins.
	                         _guideDefsCache.put(guide[0], outGuide);
	                    }
	               }
               }
          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchStorageException("Error al pasar de XML a objetos: " + xoEx.getMessage(), xoEx);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(), bzdConfigEx);
          }
     }


     /**
      * Carga la lista de guias disponibles
      * @return Lista de guias
      * @throws R01MSearchStorageException
      */
     public List loadGuideList() throws R01MSearchStorageException {
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Cargar la lista de guias de navegacion");
          List outGuideList = null;
          try {
               // The delegate's list is returned as is, possibly null, and nothing is cached. Its
               // entries are String[] with the oid first, as reloadGuidesInCache reads them.
               outGuideList = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadGuideList();
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
          return outGuideList;
     }

     /**
      * Carga el xml de la guia de navegacion
      * @param guideOid oid de la estructura
      * @return definicion del xml de la guia
      */
     public String loadXMLGuide(final String guideOid) throws R01MSearchStorageException {
          // Unlike loadGuideDef, an empty oid is also rejected here. The raw XML is fetched from
          // the delegate every time and never cached.
          if ((guideOid == null) ||
              (guideOid.equals(""))) throw new R01MSearchStorageException("No se puede cargar la guia de navegacion ya que el oid es " +
                                                                          "nulo");
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Cargar el XML de la guia de navegacion " + guideOid);
          String xmlGuide = "";
          try {
               xmlGuide = ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execLoadXMLGuide(guideOid);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
          return xmlGuide;
     }

     /**
      * Borra la definicion de la guia almacenada previamente en la base de datos
      * @param guideOid identificador de la guia de navegacion
      * @throws R01MSearchStorageException
      */
     public void deleteGuideDef(final String guideOid) throws R01MSearchStorageException {
          // The guide is not evicted from the local cache, so loadGuideDef may keep returning it
          // until reset() or reloadGuidesInCache().
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Borrar la guia de navegacion " + guideOid);
          try {
               ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execDeleteGuide(guideOid);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" +
                                                    bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Guarda la definicion de una guia de navegacion a partir del objeto R01MSearchGuideDef
      * @param guideOid oid de la guia de navegacion
      * @param guideDesc descripcion de la guia
      * @param guideDef estructura R01MSearchGuideDef con la definicion de la guia
      */
     public void saveGuideDef(final String guideOid,
                              final String guideDesc,
                              final R01MSearchGuideDef guideDef) throws R01MSearchStorageException {
          // Numeric codes distinguish failures: 1 for a missing oid, 2 for a missing definition or
          // definition oid, 3 for an oid mismatch and 4 for a serialization error. Configuration
          // errors carry no code.
          if ((guideOid == null) ||
              (guideOid.length() == 0)) throw new R01MSearchStorageException(1L,
                                                                             "NO se puede guardar la guia ya que el oid es nulo!!");
          if ((guideDef == null) ||
              (guideDef.getOid() == null)) throw new R01MSearchStorageException(2L,
                                                                                "No se puede guardar la guia ya que esta o su oid son nulos");
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Guardar una guia de navegación: " + guideDef.getOid());

          // Saving does not refresh the guide cache. A definition already cached for this oid is
          // still served by loadGuideDef until reset() or reloadGuidesInCache().
          try {

               // The oid argument must equal the definition's own oid. The definition's oid is the
               // one sent to the delegate.
               if (!guideOid.equals(guideDef.getOid())) throw new R01MSearchStorageException(3L,
                                                                                             "NO se puede guardar la guia ya que el " +
                                                                                                                     "identificador " +
                                                                                                                     "suministrado NO " +
                                                                                                                     "coincide con el " +
                                                                                                                     "especificado en " +
                                                                                                                     "el XML");
               //Serializar a XML
               String queryXML = XOManager.getXML(R01MConstants.CONFIGCONTENTMODEL_MAPFILE,
                                                  guideDef);

               //Guardar la guia
               ((R01MSearchOrchestatorPersistenceManagerBzd)super.getBzd()).execSaveGuide(guideDef.getOid(),
                                                                                	      guideDesc,
                                                                                     	  queryXML);

          } catch (XOMarshallerException xoEx) {
               throw new R01MSearchStorageException(4L,
                                                    "Error al pasar la guia de navegacion con oid=" + guideDef.getOid() +
                                                                                                         " de XML a objetos: " +
                                                                                                         xoEx.getMessage(),
                                                    xoEx);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Guarda la definicion de una guia de navegacion a partir de su definicion en XML
      * @param guideOid oid de la guia de navegacion
      * @param guideDesc descripcion de la guia
      * @param guideDefXML estructura xml con la definicion de la guia
      */
     public void saveGuideDef(final String guideOid,
                              final String guideDesc,
                              final String guideDefXML) throws R01MSearchStorageException {
          // Same error codes as the other saveGuideDef: 1 for a missing oid, 2 for missing XML and
          // 3 for an oid mismatch.
          if ((guideOid == null) ||
              (guideOid.length() == 0)) throw new R01MSearchStorageException(1L,
                                                                             "NO se puede guardar la guia ya que el oid de la misma es nulo");

          if ((guideDefXML == null) ||
              (guideDefXML.length() == 0)) throw new R01MSearchStorageException(2L,
                                                                                "No se puede guardar la guia ya que el XML es nulo");

          // getGuideDefOid never returns null, so this check always compares. XML whose oid the
          // pattern cannot find yields "unknown" and is rejected with code 3, unless guideOid is
          // itself "unknown".
          String theGuideOid = getGuideDefOid(guideDefXML);
          if ((theGuideOid != null) &&
              !theGuideOid.equals(guideOid)) throw new R01MSearchStorageException(3L,
                                                                                  "NO se puede guardar la guia ya que el " +
                                                                                                          "identificador " +
                                                                                                          "suministrado NO coincide " +
                                                                                                          "con el especificado en el " +
                                                                                                          "XML");
          R01FLog.to("r01m.searchAPI").info("SEARCHENGINE CLIENT API: Guardar una guia de navegación desde su definicion en " +
                                            "XML: " + guideDefXML);

          // The XML is stored as given, without parsing or computing branch paths, and the guide
          // cache is left as it was.
          try {
               //Guardar la guia
               ((R01MSearchOrchestatorPersistenceManagerBzd) super.getBzd()).execSaveGuide(guideOid,
                                                                                          guideDesc,
                                                                                           guideDefXML);
          } catch (BzdConfigException bzdConfigEx) {
               throw new R01MSearchStorageException("Error en la configuracion del BZD del buscador!!!:" + bzdConfigEx.getMessage(),
                                                    bzdConfigEx);
          }
     }

     /**
      * Devuelve el oid de la guia a partir del xml de la definicion
      * @param guideDefXML String con la definicion de la guia en xml
      * @return String con el OID de la guia ("unknown" si no se encuentra el atributo)
      */
     public String getGuideDefOid(final String guideDefXML) {
          // Matches when the root tag carries an oid attribute, among any others. For example,
          // "<searchGuideDef oid='r01TestGuide'>...</searchGuideDef>" gives "r01TestGuide".
          // With DOTALL, "." crosses line breaks, so multi-line XML is matched too.
          String patternStr = "^.*<searchGuideDef\\s+(?:[^>]*\\s)?oid=['\"]([^'\" ]+)['\"][^>]*>.*</searchGuideDef>\\s*$";
          Pattern p = Pattern.compile(patternStr, Pattern.DOTALL);
          Matcher m = p.matcher(guideDefXML);
          // "unknown" is the fallback for any non-match, so callers cannot tell a missing oid from
          // a guide literally named "unknown".
          String guideDefOid = "unknown";
          if (m.find()) {
               try {
                    //Primer grupo de la expresion regular
                    guideDefOid = m.group(1);
               } catch (Exception ex) {
                    guideDefOid = "unknown";
               }
          }
          return guideDefOid;
     }

     public R01MSearchGuideDefBranch getGuideBranchDef(final String branchDefPath) throws R01MSearchStorageException {
          R01MSearchGuideDefBranch outBranch = null;

          //El path de la rama tiene el siguiente formato:
          /*   guideOid/branch_name1/branch_name2/.../branch_nameN            */
          String[] branchSplited = branchDefPath.split("/");
          // The path must hold the guide oid plus at least one branch name. For example,
          // "r01TestGuide/branchTypos" loads guide "r01TestGuide". split drops trailing empty
          // strings, so "r01TestGuide/" gives one element and is rejected here.
          if (branchSplited.length >= 2) {
               final R01MSearchGuideDef guideDef = loadGuideDef(branchSplited[0]);
               // getBranchDef receives the whole path, guide oid included. The definition comes
               // through loadGuideDef, so it is cached and its branch paths are already computed.
               outBranch = guideDef.getBranchDef(branchDefPath);
          } else throw new R01MSearchStorageException("NO se ha encontrado el identificador de la guia en el path del branch " +
                                                      "(formato guideOid/branch_name1/branch_name2...");

          return outBranch;
     }
     /** 
      * Resetea las caches estaticas de guias y querys
      */
     public void reset() {
         // Only the two local caches are dropped. Unlike reloadGuidesInCache, the guide manager
         // and the delegate's store are left untouched; the next loads re-read and re-parse from
         // the delegate.
         synchronized (R01MSearchEnginePersistenceAPI.class) {
              _guideDefsCache = null;
              _storedQueryCache = null;
         }
     }
}
