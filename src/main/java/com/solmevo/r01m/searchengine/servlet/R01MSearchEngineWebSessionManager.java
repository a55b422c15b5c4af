package com.solmevo.r01m.searchengine.servlet;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MSearchGuideManagerException;
import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Gestiona la sesión de búsqueda que se almacena en http session
 */
public class R01MSearchEngineWebSessionManager
  extends R01MBaseSearchEngineWebSessionManager
  implements Serializable {

  /**
   * The transient _request and _clientIP are not serialized, so a deserialized manager has both
   * null and needs a new request. USE_HTTPSESSION is read once, at class load. A missing property
   * enables caching; any value other than "true" (case ignored) disables it.
   */
  private static final long serialVersionUID = 2856792255194177846L;
  /** flag que indica si hay que cachear la sesión de búsqueda en la sesión http */
  private static boolean USE_HTTPSESSION = XMLProperties.get(R01MConstants.API_APPCODE,"searchEngine/session/enable") == null ? true
                                                              : XMLProperties.get(R01MConstants.API_APPCODE,"searchEngine/session/enable")
                                                                             .equalsIgnoreCase("true");
  /** se mantiene una referencia a la request para poder obtener la httpSession */
  private transient HttpServletRequest _request = null;

  /** la IP del cliente */
  private transient String _clientIP = "noIP";

  /**
   * Constructor de la clase
   */
  public R01MSearchEngineWebSessionManager() {
    // Leaves _request null, so the methods that read the request need the request constructor
    // instead.
    super();
  }
  /**
   * Constructor de la clase
   * @param req la http request
   */
  public R01MSearchEngineWebSessionManager(final HttpServletRequest req) {
    super();
    _request = req;

    // obtenemos la IP del cliente
    _clientIP = _obtainClientIP();
  }
  /**
   * La sesión de búsqueda sólo se cachea en la sesión web si además lo permite la propiedad
   * searchEngine/session/enable: si no, setSearchSessionInWebSession lanzaría una excepción
   */
  @Override
  public boolean isCacheSearchSession() {
    return USE_HTTPSESSION && super.isCacheSearchSession();
  }
  /**
   * Borra la sesión de búsqueda de la sesión web
   */
  @Override
  public void resetWebSearchSession() {
    // getSession(false) never creates a web session just to remove the attribute.
    HttpSession webSession = _request.getSession(false);
    if (webSession != null) {
      webSession.removeAttribute("r01kSrchSession");
    } else {
      R01FLog.to("r01m.searchEngineWeb")
             .warning("La sesión web de la búsqueda es nula!!!");
    }
  }
  /**
   * Obtiene una sesión de búsqueda desde la sesión web
   * @param isFullTextSearch true si la consulta es de texto libre o false si no lo es
   * @return la sesión de búsqueda
   * @throws R01MSearchWebException
   * @throws R01MSearchInitializeException 
   */
  @Override
  protected R01MSearchSession getSearchSessionFromWebSession(final Boolean isFullTextSearch) throws R01MSearchWebException,
                                                                                                    R01MSearchInitializeException {
    R01MSearchSession outSearchSession = null;

    // buscamos la sesión de búsqueda en la sesión web
    HttpSession webSession = _request.getSession(false);

    // The cached session is read only when the property flag and isCacheSearchSession() both allow
    // it and a web session already exists.
    if ((USE_HTTPSESSION && isCacheSearchSession()) && webSession != null) {
      // ... buscamos la query
      outSearchSession = (R01MSearchSession)webSession.getAttribute("r01kSrchSession");
      // si la sesión web no tiene la sesión de búsqueda...
      if (outSearchSession == null) {
        R01FLog.to("r01m.searchEngineWeb")
               .warning("La sesión web NO contiene la sesión de búsqueda... se inicializa una nueva");
      } else {
        R01FLog.to("r01m.searchEngineWeb")
               .info("Se está utilizando sesión web para mantener la sesión de búsqueda....");
      }
    }

    // si la sesión no se está manteniendo en sesión web o
    // la sesión web ha caducado (porque no encontramos la sesión en sesión web)...
    // tratamos de recomponer a partir de los parámetros pasados (query object encodeado,...)
    if (outSearchSession == null && _request.getParameter("r01kQry") != null) {
        // Reached only when nothing was cached and r01kQry is present. Without r01kQry no session
        // is rebuilt and null is returned.
        String lang = _request.getParameter("r01kLang");
        String qryURLEncoded = _request.getParameter("r01kQry");
        String guideOid = _request.getParameter("r01kGuide");
        String currGuideElement = _request.getParameter("r01kCurrGuideEl");

        R01FLog.to("r01m.searchEngineWeb")
               .info("--->webSessionManager (" + _clientIP + "): lang=" + lang + ", guideOid="
                     + guideOid + ", currGuideElement=" + currGuideElement + ", qryURLEncoded="
                     + qryURLEncoded);

        R01FLog.to("r01m.searchEngineWeb")
               .info("Bien la sesión web ha caducado o bien no se utiliza sesión web... recomponer la sesión de búsqueda a partir de la query encodeada en la url: "
                     + qryURLEncoded);

        // -- decodificar el query object
        R01MQueryObject qry = R01MSearchEngineUtils.decodeURLInQueryObject(qryURLEncoded);
        // A null flag keeps whatever the decoded query already carries.
        if (isFullTextSearch != null) {
          qry.setFullTextSearch(isFullTextSearch.booleanValue());
        }

        // ---se puede avanzar por una guía
        if (currGuideElement == null) {
          R01FLog.to("r01m.searchEngineWeb")
                 .info("NO hay guia de navegación....");
          R01FLog.to("r01m.searchEngineWeb")
                 .info("--->webSessionManager (" + _clientIP + "): NO hay guia de navegacion...");
          // A missing r01kLang falls back to DEFAULT_LANG on this path.
          outSearchSession = executeQuery(lang == null ? R01MConstants.DEFAULT_LANG : lang,
                                          qry, guideOid);
        }
        // se va a seguir por una guía
        else if (guideOid != null) {

          // - obtenemos la guía
          R01MSearchGuide guide = null;
          // This path runs when r01kCurrGuideEl was sent. If r01kGuide is also missing, no session
          // is built and null is returned.
          try {
            // obtenemos la guía que se está siguiendo
            R01FLog.to("r01m.searchEngineWeb")
                   .info("Ir por la guia de navegacion " + guideOid + " al elemento "
                         + currGuideElement + "....");

            R01FLog.to("r01m.searchEngineWeb")
                   .info("--->webSessionManager (" + _clientIP + "): Ir por la guia de navegacion "
                         + guideOid + " al elemento " + currGuideElement + "....");
            guide = R01MClientFactory.getSearchEnginePersistenceAPI()
                                     .getGuide(guideOid,qry);

            // A null guide leaves the result null; a load failure caught below runs the query without the guide.
            if (guide != null) {
              outSearchSession = new R01MSearchSession();
              outSearchSession.setSessionLang(lang == null ? R01MConstants.DEFAULT_LANG : lang);
              outSearchSession.setQuery(qry);
              outSearchSession.setLazyInit(false);
              outSearchSession.setSearchGuide(guide);
              outSearchSession.followGuide(currGuideElement);

              // cachear la búsqueda
              if (USE_HTTPSESSION && isCacheSearchSession()) {
                // setSearchSessionInWebSession throws R01MSearchWebException when USE_HTTPSESSION
                // is false, so both flags are checked here.
                setSearchSessionInWebSession(outSearchSession);
              }
            }
          }
          // la guía no se ha podido cargar
          catch (R01MSearchGuideManagerException gmEx) {
            gmEx.printStackTrace(System.out);
            // la guía se ignora
            R01FLog.to("r01m.searchEngineWeb")
                   .severe("Se ignora la guia de navegación " + guideOid
                           + " ya que no se puede cargar la guia: " + gmEx.getMessage());
            outSearchSession = executeQuery(lang == null ? R01MConstants.DEFAULT_LANG : lang,
                                            qry, null);
          }
        }
    } else if (outSearchSession != null) {
      // Only a session found in the web session reaches this branch.
      R01FLog.to("r01m.searchEngineWeb")
             .info("--->webSessionManager (" + _clientIP
                   + "): Ya existe una sesión de búsqueda para la query "
                   + (outSearchSession.getQuery() != null ? outSearchSession.getQuery()
                                                                            .getQueryOid()
                                                         : "no query!!!"));
    }

    // no se ha podido recomponer la sesión a partir de los parámetros
    else {
      // Reached when nothing was cached and no r01kQry was sent.
      R01FLog.to("r01m.searchEngineWeb")
             .info("--->webSessionManager (" + _clientIP + "): NO existe sesión de búsqueda");
    }
    return outSearchSession;
  }
  /**
   * Setea la sesión de búsqueda en la sesión web
   * @param srchSession la sesión de búsqueda a cachear
   * @throws R01MSearchWebException
   */
  @Override
  protected void setSearchSessionInWebSession(final R01MSearchSession srchSession) throws R01MSearchWebException {
    // getSession(true) creates the web session if needed, but only when caching is enabled.
    HttpSession webSession = USE_HTTPSESSION && isCacheSearchSession() ? _request.getSession(true)
                                                     : null;

    // Throws when either flag disables caching or when srchSession is null, so callers must check
    // both before calling.
    if (webSession != null) {
      // localizar el resultado
      if (srchSession != null) {
        webSession.setAttribute("r01kSrchSession",srchSession);
      } else {
        throw new R01MSearchWebException("La sesión de búsqueda que se intenta almacenar en la sessión web es NULA!!!");
      }
    } else {
      throw new R01MSearchWebException("[SEARCHENGINEWEBSESSIONMANAGER_ERROR]: NO se puede crera la sesión web");
    }
  }
  /**
   * @return la IP remota de la petición (si no puede obtenerse del proxy se usa la IP 'normal')
   */
  private String _obtainClientIP() {
    String ip = "noIP";
    if (_request != null) {
      // The proxy header, when present, takes precedence over getRemoteAddr(). Without a request
      // the value stays "noIP". The result only feeds log lines.
      ip = _request.getHeader("WL-Proxy-Client-IP");
      if (ip == null) {
        ip = _request.getRemoteAddr();
      }
    }
    return ip;
  }
}
