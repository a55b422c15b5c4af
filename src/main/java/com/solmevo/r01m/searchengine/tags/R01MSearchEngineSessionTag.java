/*
 * Renders a search session inside a JSP page as a custom tag. doStartTag builds a base URL, merges
 * request parameters into the query object and the formatter preferences, then writes either a
 * short-query notice or the markup returned by R01MSearchEngineWebRequestProcessor, setting cache
 * and content-type headers first. The query comes from one of three attribute setters (object,
 * URL-encoded string or XML), each of which keeps a clone in _attrQry. When neither an attribute
 * nor the queryText or catalogLabel parameters supply a query, the one stored in the HTTP session
 * under r01kSrchSession is used. doEndTag restores _qry and the page size from the attribute
 * copies, and a search web exception redirects to a configurable error page.
 */
package com.solmevo.r01m.searchengine.tags;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.servlet.RequestUtils;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedMetaData;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebRequestProcessor;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom Tag para abrir una sesi&oacute;n de b&uacute;squeda en aplicaciones web
 */
public class R01MSearchEngineSessionTag
     extends TagSupport {
    private static final long serialVersionUID = 3L;
/////////////////////////////////////////////////////////////////////////////////////////
//  TAGLIB ATTRIBUTES
/////////////////////////////////////////////////////////////////////////////////////////
	private static boolean DEBUG = (R01FLog.getLogLevel("r01m.searchEngineWeb").intValue() != Level.OFF.intValue());
    /**
     * Read once when the class loads; it is the starting value of _webSessionErrorRedirectPage and
     * the fallback whenever a null page is set.
     */
    private static final transient String DEFAULT_ERROR_REDIRPAGE = XMLProperties.get(R01MConstants.API_APPCODE,
                                                                                      "searchEngine/webSessionErrorRedirPage");
    /**
     * Lifetime in seconds for the Expires and Cache-control headers written in doStartTag; 300
     * when unconfigured, and zero or less turns both headers off.
     */
    private static final         int HEADER_EXPIRES = XMLProperties.getInt(R01MConstants.API_APPCODE,
                                                                           "searchEngine/headers/expires",
                                                                           300);

    /**
     * Null means text/html; the charset suffix is always appended in doStartTag, so this should
     * hold only the media type.
     */
    private String                                   _contentType;
	/**
	 * Appended to the base URL only when the R01HPortal, R01HPage and R01HLang parameters built
	 * it; with a request-URI base it is ignored.
	 */
	private String                                   _serviceBaseURL;
	/**
	 * Working query for the current tag use; doStartTag mutates it with request parameters, so it
	 * is reset from _attrQry in doEndTag.
	 */
	private R01MQueryObject                          _qry;
	private R01MQueryObject                          _attrQry;			// copia de la query que da la página
    private boolean                                  _returnAttachments = true;
	private String                                   _guideOid;
    private boolean                                  _cacheSearchSession = true;	// la sesi&oacute;n se cachea
	private boolean                                  _isFullTextSearch = false;
	private R01MSearchSessionFormatterPreferences	_sessionFormatterPrefs;
	/**
	 * Values of zero or less mean "not set by the page", which makes
	 * _computeNumberOfResultsPerPage read the page size from the request.
	 */
	private int                                      _resultItemsPerPage = -1;
	/**
	 * Page-size value given by the attribute setter, kept apart from _resultItemsPerPage because
	 * doStartTag overwrites that field.
	 */
	private int                                      _attrResultItemsPerPage = -1;
	private String                                   _webSessionErrorRedirectPage = R01MSearchEngineSessionTag.DEFAULT_ERROR_REDIRPAGE;

    /**
     * One processor per tag instance, so a pooled handler reuses it across requests.
     */
    private R01MSearchEngineWebRequestProcessor _webProcessor = new R01MSearchEngineWebRequestProcessor();
/////////////////////////////////////////////////////////////////////////////////////////
//  GESTI&Oacute;N DE RECURSOS
/////////////////////////////////////////////////////////////////////////////////////////
    @Override
	public void release() {
		// Only the query copies and formatter preferences are dropped here; the other attribute
		// fields keep their values until set again.
		super.release();
		_qry = null;
		_attrQry = null;
		_sessionFormatterPrefs = null;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  TAG PROCESSING
/////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int doStartTag()
    		throws JspException {

        //1.- Calcula la base de la url completa
        String baseURL = "";

        // Si viene los par&aacute;metros de portal, les se formatea igual que los &aacute;ticos
        String searchResultsPortal = pageContext.getRequest().getParameter("R01HPortal");
        // Together with R01HPortal and R01HLang these are read again in
        // _computeQueryStringReceivedPresentationParams and passed on as formatter properties.
        String searchResultsPage = pageContext.getRequest().getParameter("R01HPage");
        String searchResultsLang = pageContext.getRequest().getParameter("R01HLang");
        // Picks full-text or metadata search in step 3, overriding the flag set while computing
        // the query.
        String r01SearchEngine  = pageContext.getRequest().getParameter("r01SearchEngine");

        // Si se usa el tag en R3 se necesita el path
        if ((!StringUtils.isEmptyString(searchResultsPortal)) && (!StringUtils.isEmptyString(searchResultsPage))
                && (!StringUtils.isEmptyString(searchResultsLang))) {

            // With R01HPortal=p1, R01HPage=home and R01HLang=es the base becomes "/p1-home/es/";
            // all three must be non-empty or the request URI is used.
            baseURL = "/" + searchResultsPortal + "-" + searchResultsPage + "/" + searchResultsLang + "/";
        }

        if (StringUtils.isEmptyString(baseURL)) {        // No se ha establecido la base de la url
            // Without portal parameters the tag links back to the URI that rendered the page, and
            // _serviceBaseURL is not added.
            baseURL = ((HttpServletRequest)pageContext.getRequest()).getRequestURI();


        } else if (!StringUtils.isEmptyString(_serviceBaseURL)) {        // S&iacute; se ha establecido la base de la url

            // concatena la url del servicio a la base calculada
            baseURL += _serviceBaseURL;
        }

        //2.- Calcula los par&aacute;metros de la query que vienen por queryString
        _computeQueryStringReceivedPresentationParams();        //2.1- configuraci&oacute;n de los par&aacute;metros de la queryString recibida
        _computeFullTextQuery();                                //2.2- calcula el par&aacute;metro de b&uacute;squeda de texto completo
        // Writes the final page size into the query as the r01PageSize presentation property.
        _computeNumberOfResultsPerPage();                       //2.3- calcula el n&uacute;mero de resultados por p&aacute;gina
        _qry.setReturnAttachments(_returnAttachments);          //2.4- indica si se deben recuperar objetos WebPlazaObjectAttachedToDocument

        //3.- Procesa la petici&oacute;n de b&uacute;squeda
        if(StringUtils.isEmptyString(r01SearchEngine)){
        	// No explicit engine choice: the search is full-text exactly when the query carries
        	// non-empty full text.
        	if (!StringUtils.isEmptyString(_qry.getFullText())){
        		_qry.setFullTextSearch(true);
        	} else {
        		_qry.setFullTextSearch(false);
        	}
        } else {
	        // "full" is checked before "meta", so a value containing both selects full-text; a
	        // value with neither leaves the flag as _computeFullTextQuery set it.
	        if(r01SearchEngine.indexOf("full")>=0){
	        	_qry.setFullTextSearch(true);
	        }else{
	        	if(r01SearchEngine.indexOf("meta")>=0){
	        		_qry.setFullTextSearch(false);
	        	}
	        }
        }

        // Holds whatever step 4 writes: either the short-query notice or the processor output.
        StringBuffer outText = new StringBuffer("");
        int minTextSize = R01MSearchEngineWebConstants.MIN_TEXT_SEARCH_SIZE;
        try {
        	// Taken only when the query has full text shorter than MIN_TEXT_SEARCH_SIZE; a null
        	// full text goes straight to the search processor.
        	if(_qry.getFullText()!=null && (_qry.getFullText()==null || _qry.getFullText().length()<minTextSize)){
        		// Language for the error literals: r01kLang wins, then R01HLang, then the default
        		// language.
        		String lang = R01MConstants.DEFAULT_LANG;
        		HttpServletRequest req = ((HttpServletRequest)pageContext.getRequest());
        		if(req.getParameter("r01kLang")!=null && req.getParameter("r01kLang").length()>0){
        			lang= req.getParameter("r01kLang");
        		}else{
        			if(req.getParameter("R01HLang")!=null && req.getParameter("R01HLang").length()>0){
        				lang= req.getParameter("R01HLang");
        			}
        		}
        		//General Properties
        		StringBuffer msg = new StringBuffer(500);
        		String header = R01MUtils.getLiteral( R01MConstants.API_APPCODE, "searchEngineResources", lang, "errorQuery.header" );
        		String message = R01MUtils.getLiteral( R01MConstants.API_APPCODE, "searchEngineResources", lang, "errorQuery.type1" );
	        	Properties props = new Properties();
	        	try {
		        	// Formats the minimum size with the default locale's number format, which
		        	// becomes the value of the minTextSize placeholder.
		        	NumberFormat nf = NumberFormat.getInstance();
		            props.setProperty("minTextSize", nf.format(minTextSize));
				} catch(NumberFormatException nfEx) {
	    			nfEx.printStackTrace(System.out);
	    			props.setProperty("numResultados", Integer.toString(minTextSize));
				}
			   	try {
					// Matches placeholders written as $[name]$ with no ] or $ inside the name,
					// e.g. "$[minTextSize]$".
					Pattern p = Pattern.compile("(\\$\\[[^]$]+\\]\\$)");
					Matcher m = p.matcher(message);
					boolean directiveValid = m.find();
					String foundDirective = null;
					String propValue = null;
					while(directiveValid) {
						foundDirective = message.substring(m.start(),m.end());
						// For "$[minTextSize]$" the substring from 2 to length-2 is "minTextSize";
						// if MIN_TEXT_SEARCH_SIZE were 3, that placeholder would be replaced by
						// "3", and unknown names are replaced by an empty string.
						propValue = props.getProperty(foundDirective.substring(2,foundDirective.length()-2)); // deletes $[ and ]$
                    	m.appendReplacement(msg, propValue!=null ? propValue : "");
             	   		directiveValid = m.find();
					}
		            // Copies the text after the last placeholder, so a message without
		            // placeholders ends up in msg unchanged.
		            m.appendTail(msg);
				} catch(Exception ex) {
	    			ex.printStackTrace(System.out);
				}
            		// The notice is written in place of search results; the processor is not
            		// called for a too-short query.
            		outText.append("<div class=\"r01noResults\"><p class=\"r01noResultsLine1\">").append((header!=null ? header : "[NO Results]")).append("</p><p class=\"r01noResultsLine2\">").append((msg!=null ? msg.toString() : "[NO Results: query is too short]")).append("</p></div>");
        	}else{
        		// Builds the full search session markup from the base URL, the request, the
        		// prepared query, guide oid, page size, caching flag and formatter preferences.
        		outText.append(_webProcessor.processSearchRequest(baseURL,
        														  (HttpServletRequest)pageContext.getRequest(),
        														  _qry, _guideOid,
        														  _resultItemsPerPage,
        														  _cacheSearchSession,
        														  _sessionFormatterPrefs));
        	}
        } catch (R01MSearchWebException srchWebEx) {
            // Only R01MSearchWebException leads here; the page is redirected to the error page and
            // SKIP_PAGE stops the rest of the JSP from running.
            try {
                RequestUtils.redirect(pageContext.getServletConfig(),
                                      (HttpServletRequest)pageContext.getRequest(),
                                      (HttpServletResponse)pageContext.getResponse(),
                                      _webSessionErrorRedirectPage);
                return SKIP_PAGE;
            } catch (ServletException srvltEx) {
                // A failed redirect is turned into a JspException so the container reports it.
                throw new JspException(srvltEx);
            }

        }

        //4.- Escribe el resultado en la salida
        JspWriter writer = null;
            try {
                if (HEADER_EXPIRES > 0) {
	                
                    // With the default 300 seconds, Expires is set to now plus 300000 ms and
                    // Cache-control to "max-age=300".
                    long now = System.currentTimeMillis();
                    ((HttpServletResponse)super.pageContext.getResponse()).setDateHeader("Expires",
                                                                                         now + HEADER_EXPIRES * 1000);
                    ((HttpServletResponse)super.pageContext.getResponse()).setHeader("Cache-control",
                                                                                     "max-age=" + HEADER_EXPIRES);
                }
		        // The charset is appended after the default is applied, e.g. a null _contentType
		        // with encodingType 1 gives "text/html;charset=utf-8".
		        String contentType = (_contentType == null ? "text/html" : _contentType);
                // Ensures encodingType can be read when neither an attribute nor a request
                // parameter created the preferences.
                if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();	// por defecto, como en el processor

                if (_sessionFormatterPrefs.encodingType==1) {	// UTF-8
                    contentType += ";charset=utf-8"; 
                } else { 
                    // ISO8859_ENCODING:
                    contentType += ";charset=iso-8859-1";
                }
                
                // Set before getOut is used, so the charset applies to what the writer emits.
                pageContext.getResponse().setContentType(contentType);

	            writer = pageContext.getOut();
                // For XML output, template text buffered before the tag is discarded so the
                // document begins with the tag output; JspWriter.clear throws IOException if the
                // buffer was already flushed, which is reported as a JspException below.
                if (contentType.toLowerCase().startsWith("text/xml")) {
                    writer.clear();
                }

                if (_sessionFormatterPrefs.encodingType==1) {	// UTF-8

                    writer.write(outText.toString());

                } else { 
                    // ISO8859_ENCODING:
                    writer.write(outText.toString());
                }
                
            } catch (IOException ioEx) {
                	ioEx.printStackTrace(System.out);
                // IOExceptions from clear, write or the header calls end tag processing with a
                // JspException carrying the original message.
                throw new JspException("Error al escribir en la salida del custom tag: " + ioEx.toString());
            } finally {
                try {
                	// Flushed in finally so output written before a failure still reaches the
                	// client; flush errors are only printed.
                	if (writer != null) writer.flush();
                } catch (Exception ex) {
                	ex.printStackTrace(System.out);
                }
            }

        //5.- finish
        return SKIP_BODY;	// no se evalua el cuerpo del tag

    }

    /**
     * Cloning again, rather than assigning _attrQry, keeps the attribute copy untouched so every
     * later use starts from the same values; EVAL_PAGE lets the rest of the page render, unlike
     * the SKIP_PAGE path after a redirect.
     */
    @Override
	public int doEndTag()
    		throws JspException {
        // a pooled handler may be reused without its setters: it starts again from the page's values
        _qry = (R01MQueryObject)CloneUtils.cloneByReflection(_attrQry);
        _resultItemsPerPage = _attrResultItemsPerPage;
        return EVAL_PAGE;
    }
/////////////////////////////////////////////////////////////////////////////////////////
//  ATTRIBUTES SETTER
/////////////////////////////////////////////////////////////////////////////////////////
    public String getContentType() {
        return this._contentType;
    }
    public void setContentType(final String theContentType) {
        // Expected to be a bare media type such as "text/xml"; doStartTag appends the charset
        // itself.
        this._contentType = theContentType;
    }

    public String getServiceBaseURL() {
        return this._serviceBaseURL;
    }
    public void setServiceBaseURL(final String baseURL) {
        // Used only when the portal parameters form the base URL.
        this._serviceBaseURL = baseURL;
    }

	public R01MQueryObject getQuery() {
		// Returns the live working query, including changes made by doStartTag during the current
		// use.
		return this._qry;
	}
	public void setQuery(final R01MQueryObject theQry) {
		// A null query is ignored and leaves any previous query in place.
		if (theQry != null) {
			// Sanitized before storing, and the same object becomes the working query, so the
			// caller's object is changed too.
			R01MSearchEngineUtils.sanitizeQuery(theQry);
			_qry = theQry;
			_qry.setModified(true);
            // A query without an oid gets a newly generated one and a warning is logged; if
            // generation fails the error is printed and the query stays without an oid.
            if (_qry != null && StringUtils.isEmptyString(_qry.getQueryOid())) {
                try {
                    R01FLog.to("r01m.searchEngine")
                          .warning("La query NO tiene GUID. Se genera UNO!!!!\r\n"+
                                   "Es recomendable que la query tenga ya uno. Para generarlo: R01MUtils.generateNewGUID(R01MConstants.SEARCHENGINE_APPCODE)");
                    _qry.setQueryOid(R01MUtils.generateNewOid(R01MConstants.API_APPCODE));
                    
                } catch (GUIDDispenserException guidEx) {
                    guidEx.printStackTrace(System.out);
                }
			}
			// Keeps a query already stored in the HTTP session in step with this one.
			_modifySessionQuery(_qry);
			// Cloned last, so the restore copy already holds the sanitized state, modified flag
			// and any generated oid.
			_attrQry = (R01MQueryObject)CloneUtils.cloneByReflection(_qry);
		}
	}
	public String getQueryEncoded() {
		// Inverse of setQueryEncoded: turns the working query into the string form used in URLs.
		return R01MSearchEngineUtils.encodeQueryObjectInURL(_qry);
	}
	public void setQueryEncoded(String qryEncoded) {
    	// The raw string is sanitized before decoding; unlike the other two query setters, this
    	// one neither sets the modified flag nor updates the session query.
    	_qry = R01MSearchEngineUtils.decodeURLInQueryObject(R01MSearchEngineUtils.sanitizeParam(qryEncoded));
    	_attrQry = (R01MQueryObject)CloneUtils.cloneByReflection(_qry);
	}
	public String getQueryXML() {
		// Returned when there is no query or when marshalling fails.
		String outXML = "<query/>";
		if (_qry != null) {
			try {
				outXML = XOManager.getXML(R01MConstants.QUERY_RESULTS_MAPFILE,_qry);
			} catch (XOMarshallerException xoEx) {
				xoEx.printStackTrace(System.out);
			}
		}
		return outXML;
	}
	public void setQueryXML(String theQueryXML) {
		// Null or empty XML leaves the current query untouched.
		if (theQueryXML != null && theQueryXML.length() > 0) {
			try {
				// Uses the same mapping file as getQueryXML, so the two round-trip through one XML
				// format.
				_qry = (R01MQueryObject)XOManager.getObject(R01MConstants.QUERY_RESULTS_MAPFILE,theQueryXML);
				_qry.setModified(true);
				_modifySessionQuery(_qry);
				_attrQry = (R01MQueryObject)CloneUtils.cloneByReflection(_qry);
			} catch (XOMarshallerException xoEx) {
				// On a mapping failure _qry and _attrQry keep their previous values, because the
				// assignment to _qry is the call that fails.
				xoEx.printStackTrace(System.out);
			}
		}
	}

	public boolean isFullTextSearch() {
		// Default for the full-text flag in _computeFullTextQuery; step 3 of doStartTag may
		// override it per request.
		return _isFullTextSearch;
	}
	public void setFullTextSearch(final boolean isFullTextSearch) {
		_isFullTextSearch = isFullTextSearch;
	}

    public boolean isReturnAttachments() {
        // Copied into the query at step 2.4 of each doStartTag.
        return _returnAttachments;
    }
    public void setReturnAttachments(final boolean theReturnAttachments) {
        _returnAttachments = theReturnAttachments;
    }

    public String getGuideOid() {
		// A non-configured r01kGuide request parameter replaces this value during doStartTag.
		return _guideOid;
	}
	public void setGuideOid(final String guideOid) {
		_guideOid = guideOid;
	}

	public boolean isCacheSearchSession() {
		// Passed to the processor unchanged.
		return _cacheSearchSession;
	}
	public void setCacheSearchSession(final boolean theCacheSearchSession) {
		_cacheSearchSession = theCacheSearchSession;
	}

	public String getWebSessionErrorRedirectPage() {
	    // Never null in practice, because the setter maps null to the default; the check still
	    // returns the default if it were.
	    if (_webSessionErrorRedirectPage != null) return _webSessionErrorRedirectPage;
	    return R01MSearchEngineSessionTag.DEFAULT_ERROR_REDIRPAGE;
	}
	public void setWebSessionErrorRedirectPage(final String theErrorPage) {
	    if (theErrorPage != null) {
	        _webSessionErrorRedirectPage = theErrorPage;
	    } else {
	        _webSessionErrorRedirectPage = R01MSearchEngineSessionTag.DEFAULT_ERROR_REDIRPAGE;
	    }
	}

	/**
	 * May be null until an attribute or a request parameter creates the preferences.
	 */
	public R01MSearchSessionFormatterPreferences getSessionFormatterPrefs() {
        return _sessionFormatterPrefs;
    }
    public void setSessionFormatterPrefs(final R01MSearchSessionFormatterPreferences theSessionFormatterPrefs) {
        _sessionFormatterPrefs = theSessionFormatterPrefs;
    }
	public String getSessionFormatterClassName() {
        // Null when no preferences exist, rather than creating them as the setter does.
        if (_sessionFormatterPrefs == null) return null;

        return _sessionFormatterPrefs.formatterImpls.sessionFormatterClassName;
    }
    public void setSessionFormatterClassName(final String theSessionFormatterClassName) {
        // Creates default preferences on demand so the class name can be stored without setting
        // sessionFormatterPrefs first.
        if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
        _sessionFormatterPrefs.formatterImpls.sessionFormatterClassName = theSessionFormatterClassName;
    }

    public int getNumberOfResultItemsPerPage() {
        return _resultItemsPerPage;
    }
    public void setNumberOfResultItemsPerPage(final int theNumber) {
        // Values from 1 to MAX_RESULTITEMS_PER_PAGE are kept, larger values are capped at MAX, and
        // zero or negative values fall back to DEFAULT with a warning.
        if (theNumber > 0 && theNumber <= R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE) {
            _resultItemsPerPage = theNumber;
        } else if (theNumber > R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE) {
            _resultItemsPerPage = R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE;
        } else {
            R01FLog.to("r01m.searchEngine")
                  .warning(theNumber + " NO es un numero de resultados de b\u00fasqueda por pagina v\u00e1lido. El valor ha de estar entre 1 y " + R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE + ".\r\n"+
                           "Se establece el valor por defecto: " + R01MSearchEngineWebConstants.DEFAULT_RESULTITEMS_PER_PAGE);
            _resultItemsPerPage = R01MSearchEngineWebConstants.DEFAULT_RESULTITEMS_PER_PAGE;
        }
        // Remembered so doEndTag can restore the page's value after doStartTag has changed
        // _resultItemsPerPage.
        _attrResultItemsPerPage = _resultItemsPerPage;
    }
/////////////////////////////////////////////////////////////////////////////////////////
//  PRIVATE METHODS
/////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Si la aplicaci&oacute;n guarda la query en la sesi&oacute;n
     * es necesario actualizarla con la query tal y como est&aacute;
     * despu&eacute;s de aplicar los cambios hechos por este tag
     * @param qry la query
     */
    private void _modifySessionQuery(final R01MQueryObject qry) {
    	// getSession(false) never creates a session; without one there is nothing to update. The
    	// call needs pageContext, which the JSP container sets before attribute setters run.
    	HttpSession httpSession = ((HttpServletRequest)pageContext.getRequest()).getSession(false);
    	if (httpSession != null) {
            // Only an existing r01kSrchSession attribute is updated; none is created here.
            R01MSearchSession srchSession = (R01MSearchSession)httpSession.getAttribute("r01kSrchSession");
            if (srchSession != null) srchSession.setQuery(qry);
    	}
    }

    /**
	 * calcula los par&aacute;metros de la query que vienen por queryString
	 */
	private void _computeFullTextQuery() {
		// queryText feeds the query's full text directly and is separate from the fullText
		// parameter handled further down.
		String fullText = pageContext.getRequest().getParameter("queryText");

		// A non-empty queryText creates the query if needed, which also stops the session query
		// from being used below.
		if (fullText != null && !StringUtils.isEmptyString(fullText)) {
			if (_qry == null) _qry = new R01MQueryObject();
			_qry.setFullText(fullText);
		}

        // Every catalogLabel value is added as an AND catalog condition, so repeated parameters
        // narrow the search.
        String[] labelIds = pageContext.getRequest().getParameterValues("catalogLabel");

        if (labelIds != null) {
            if (_qry == null) _qry = new R01MQueryObject();
            for (int i = 0; i < labelIds.length; i++) _qry.addANDStructureCatalog(labelIds[i]);
        }

		HttpSession httpSession = ((HttpServletRequest)pageContext.getRequest()).getSession(false);
		R01MSearchSession srchSession = null;
		// The session is consulted only when no attribute and neither queryText nor catalogLabel
		// produced a query.
		if (_qry == null && httpSession != null) {

			srchSession = (R01MSearchSession)httpSession.getAttribute("r01kSrchSession");
			if (srchSession != null) _qry = srchSession.getQuery();

			// Si la query recuperada de sesi&oacute;n es de meta-data, pero la queryString pide texto completo, se resetea la query previa
			if (_qry != null && !_qry.isFullTextSearch()
				&& (_isFullTextSearch && (_qry.getFullText() == null || StringUtils.isEmptyString(_qry.getFullText())))) {

				// A metadata query from the session is replaced by an empty one when full-text
				// search is wanted and the stored query has no full text.
				_qry = new R01MQueryObject();
			}

			// si el fullText recibido es distinto del previo se actualiza el metadato fullText
			fullText = pageContext.getRequest().getParameter("fullText");
			// Compared with the fullText parameter: the metadata is rewritten when the values
			// differ or the query had no full text, e.g. previous "tax" and fullText=tax leaves
			// the query unchanged.
			String prevFullText = (_qry != null && _qry.getFullText() != null ? _qry.getFullText() : null);
			if ((fullText != null && prevFullText != null && !prevFullText.equals(fullText))
				|| (fullText != null && prevFullText == null)) {
				if (_qry == null) _qry = new R01MQueryObject();
				// The old fullText metadata is removed first, so an empty fullText parameter
				// clears it and adds nothing.
				_qry.removeMetaData("fullText");
				if (fullText.length() > 0) _qry.addMetaData(new R01MSearchedMetaData("fullText",
                                                                                     "LIKE",
                                                                                     fullText));
				_qry.setModified(true);
			}
		}
		// From here _qry is never null, which the rest of doStartTag relies on.
		if (_qry == null) _qry = new R01MQueryObject();
		// Sets the attribute's full-text flag; step 3 of doStartTag may then change it from the
		// request.
		_qry.setFullTextSearch(_isFullTextSearch);
		if (_qry.getFullText() != null) {
			R01FLog.to("r01m.searchEngine")
                  .info("\r\n\r\n" +
                        ">>>[FullTextSearch]:" + _qry.getFullText() +
                        "\r\n\r\n");
		}
	}
	/**
	 * calcula el n&uacute;mero de resultados por p&aacute;gina
	 */
	private void _computeNumberOfResultsPerPage() {
	    // The request is read only when no positive page size was set as an attribute.
	    if (_resultItemsPerPage <= 0) {
	        String numResultsPerPageValue = pageContext.getRequest().getParameter("r01kNumResultsPerPage");
	        
	        //Obtiene el posible valor de la nueva funcionalidad de numero de resultados configurable (si viene...)
	        String numResultsPerPageV1Value = pageContext.getRequest().getParameter("numberOfElements");
	        
			//Si el posible valor contiene algo se sobreescribe el valor del otro posible parametro
			//para despu&eacute;s compararlo ...
			if(!StringUtils.isEmptyString(numResultsPerPageV1Value)){
				
				// numberOfElements wins over r01kNumResultsPerPage whenever it is non-empty.
				numResultsPerPageValue = numResultsPerPageV1Value;
				
			}                
	        
	        if (!StringUtils.isEmptyString(numResultsPerPageValue)) {
                try {
                    // A value that is not a number, e.g. "abc", gives
                    // DEFAULT_RESULTITEMS_PER_PAGE.
                    _resultItemsPerPage = Integer.parseInt(numResultsPerPageValue);
                } catch (Exception ex) {
                    _resultItemsPerPage = R01MSearchEngineWebConstants.DEFAULT_RESULTITEMS_PER_PAGE;
                }
	        }
	    }
	    // Covers a missing parameter and parsed values of zero or less, e.g. "-5" becomes
	    // DEFAULT_RESULTITEMS_PER_PAGE.
	    if (_resultItemsPerPage <= 0) _resultItemsPerPage = R01MSearchEngineWebConstants.DEFAULT_RESULTITEMS_PER_PAGE;

        // Request values above MAX are capped the same way the attribute setter caps them.
        if (_resultItemsPerPage > R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE) {
            _resultItemsPerPage = R01MSearchEngineWebConstants.MAX_RESULTITEMS_PER_PAGE;
        }
        // Called after _computeFullTextQuery in doStartTag, which is what makes _qry non-null
        // here.
        _qry.setPresentationProperty("r01PageSize",
					                             Integer.toString(_resultItemsPerPage));
	}
	/**
	 * configuraci&oacute;n de los par&aacute;metros de la queryString recibida
	 */
	private void _computeQueryStringReceivedPresentationParams() {
		//1.- Datos de formateo de los &iacute;tems
		// Tipo de miniatura
		String thumbNailFormating = pageContext.getRequest().getParameter("r01kPresentationThumbnail");
		// A thumbnail type switches the item formatter to the thumbnail formatter and records the
		// type both as a formatter property and in the results formatter attributes.
		if (!StringUtils.isEmptyString(thumbNailFormating)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.formatterImpls.searchResultItemFormatterClassName = _sessionFormatterPrefs.formatterImpls.searchResultItemThumbnailFormatterClassName;
            _sessionFormatterPrefs.addFormatterProperty("thumbNailType",
                                                        thumbNailFormating);

            // The results preferences and their attribute map are created on demand before the
            // thumbnail type is put into the map.
            if (_sessionFormatterPrefs.resultsFormatterPreferences == null)
            	_sessionFormatterPrefs.resultsFormatterPreferences = new R01MSearchResultsFormatterPreferences();
            if (_sessionFormatterPrefs.resultsFormatterPreferences.formatterAtributtes == null)
            	_sessionFormatterPrefs.resultsFormatterPreferences.formatterAtributtes = new HashMap<String,String>();
            _sessionFormatterPrefs.resultsFormatterPreferences.formatterAtributtes.put("thumbNailType",thumbNailFormating);
		}

        //2.- Datos generales de formateo
        // Cabecera con n&uacute;mero de resultados...
        String showresultsHeaderValue = pageContext.getRequest().getParameter("r01kSearchResultsHeader");
        // "1" shows the results header; any other non-empty value hides it, and an absent
        // parameter leaves the current setting.
        if (!StringUtils.isEmptyString(showresultsHeaderValue)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            if ("1".equals(showresultsHeaderValue)) _sessionFormatterPrefs.showResultsHeader = true;
            else _sessionFormatterPrefs.showResultsHeader = false;

        }
        // Caja de b&uacute;squeda...
        String showSearchBoxValue = pageContext.getRequest().getParameter("r01kSearchBox");
        // Only turns the search box on; a value other than "1" leaves the current setting.
        if (!StringUtils.isEmptyString(showSearchBoxValue) && "1".equals(showSearchBoxValue)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.showSearchBox = true;
        }
        // Pie de resultados (RISP)...
        String showRisp = pageContext.getRequest().getParameter("r01kIncludeRisp");
        // Only turns the RISP footer on, the same way as the search box.
        if (!StringUtils.isEmptyString(showRisp) && "1".equals(showRisp)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.showRisp = true;
        }
        // R01HPortal...
        String portalCode = pageContext.getRequest().getParameter("R01HPortal");
        // The portal, page and language codes are passed to the formatters as properties,
        // alongside their use in the base URL.
        if (!StringUtils.isEmptyString(portalCode)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.addFormatterProperty("R01HPortal",
            		                                    portalCode);
        }
        // R01HPage...
        String portalPageCode = pageContext.getRequest().getParameter("R01HPage");
        if (!StringUtils.isEmptyString(portalPageCode)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.addFormatterProperty("R01HPage",
            		                                    portalPageCode);
        }
        // R01HLang...
        String portalPageLang = pageContext.getRequest().getParameter("R01HLang");
        if (!StringUtils.isEmptyString(portalPageLang)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.addFormatterProperty("R01HLang",
            		                                     portalPageLang);
        }

        //2.- Datos de formateo de las gu&iacute;as
        // oid de la gu&iacute;a...
        String guideOidValue = pageContext.getRequest().getParameter("r01kGuide");
        // The literal "notConfigured" is treated as no guide.
        if (!StringUtils.isEmptyString(guideOidValue) && !"notConfigured".equals(guideOidValue)) {
        	if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            _sessionFormatterPrefs.showGuide = true;
            // Replaces the guideOid attribute, and this is the value passed to the processor.
            _guideOid = guideOidValue;
            _sessionFormatterPrefs.guideFormatterPreferences.showGuideElementsSubTotals = true;	// muestra el total de &iacute;tems...
            _sessionFormatterPrefs.guideFormatterPreferences.showGuidesTabs = false;		// no muestra las guide tabs, es un combo desplegable...
            // The request-driven guide always uses this fixed layout: subtotals shown, tabs
            // hidden, type 2 and three columns.
            _sessionFormatterPrefs.guideFormatterPreferences.guideType = 2;
            _sessionFormatterPrefs.guideFormatterPreferences.guideColumnsNum = 3;
        }

        //2.- Datos de formateo de otros par&aacute;metros
        // URL navegaci&oacute;n ficha de contenidos...
        String contentsPageValue = pageContext.getRequest().getParameter("r01kPageContents");
        if (contentsPageValue != null && !StringUtils.isEmptyString(contentsPageValue)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            // Becomes the URL prefix used for result item links.
            _sessionFormatterPrefs.resultsFormatterPreferences.itemUrlPrefix = contentsPageValue;
        }
        // Alta RSS de la b&uacute;squeda...
        String rssFeedValue = pageContext.getRequest().getParameter("r01kRss");
        if (!StringUtils.isEmptyString(rssFeedValue) && "1".equals(rssFeedValue)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            
            // Turns on the RSS link; rssTitle is always set, from the URL-decoded r01kRssTitle or
            // as an empty string.
            _sessionFormatterPrefs.showRSSFeedLink = true;
            // t&iacute;tulo
            String rssFeedTitle = pageContext.getRequest().getParameter("r01kRssTitle");
            if (!StringUtils.isEmptyString(rssFeedTitle)) {
                _sessionFormatterPrefs.addFormatterProperty("rssTitle",
                		                                    URLDecoder.decode(rssFeedTitle,"UTF-8"));
            } else {
                _sessionFormatterPrefs.addFormatterProperty("rssTitle",
                		                                    "");
            }
        }
        // Nombre de variable (vaName) que se pasa al formateador
        String vaName = pageContext.getRequest().getParameter("r01kVAName");
        if (!StringUtils.isEmptyString(vaName)) {
            if (_sessionFormatterPrefs == null) _sessionFormatterPrefs = new R01MSearchSessionFormatterPreferences();
            
            // Passed unchanged to the formatters as the vaName property.
            _sessionFormatterPrefs.addFormatterProperty("vaName",
        		                                    vaName);
        }

        // DEBUG is fixed when the class loads, from whether the r01m.searchEngineWeb log level is
        // OFF.
        if (DEBUG) {
    		R01FLog.to("r01m.searchEngineWeb")
                  .info("Par\u00e1metros de formateo: \r\n"+
                        "\" + " + (!StringUtils.isEmptyString(thumbNailFormating)
                                        ? "\t-ThumbNailFormatting: " + thumbNailFormating
                                        : "") + "\r\n" +
                        (!StringUtils.isEmptyString(showSearchBoxValue)
                            ? "\t-showSearchBox: " + showSearchBoxValue : "") + "\r\n" +
                        (!StringUtils.isEmptyString(showRisp) ? "\t-showRisp: " + showRisp
                                                                : "") + "\r\n" +
                        (!StringUtils.isEmptyString(guideOidValue) ? "\t-guideOid: " + guideOidValue
                                                                    : "") + "\r\n" +
                        (!StringUtils.isEmptyString(contentsPageValue) ? "\t-contentsPage: " + contentsPageValue
                                                                        : "") + "\r\n" +
                        (!StringUtils.isEmptyString(rssFeedValue) ? "\t-rssFeed: " + rssFeedValue
                                                                    : ""));

    	}
	}

}
