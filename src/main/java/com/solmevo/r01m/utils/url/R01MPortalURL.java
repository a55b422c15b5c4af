package com.solmevo.r01m.utils.url;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encapsula el parseo y los distintos tipos de URLs de un portal
 * <ul>
 * <li>Una URL de contenido: /contenidos/informacion/t54-0024/es_3050/3050_web_c.html</li>
 * <li>Una redirección de contenido: /gobMobile/es_tramites/contenidos/informacion/t54-0019/fdseg/es_3013/3013_web_c.html</li>
 * <li>Una URL de menu: /t11-0007/es</li>
 * <li>Una URL de portal dentro de portales: /resultados-busqueda/t54-mossos/es/?languageAplication=t54y18&searchType=UGALW&luceneQry=_prefix_signature_string_mossos_</li>
 * </ul>
 */

public class R01MPortalURL {

	/* ************************************************************************************** */
	/* ********* REGEXP patterns														 	 	  * */
	/* ************************************************************************************** */
	private static final String EXTERNAL_URL_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/externalUrl","([A-Za-z]+:[\\/]+)*(.*)");
	/**
	 * Every pattern can be overridden through XMLProperties. The _parse* methods read fixed group
	 * numbers from the defaults, so a replacement must keep the same groups in the same order.
	 */
	private static final String ALIAS_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/aliasUrl","^(?:(https?)://)?([^/]+)?/([^/]+)/?$");
	private static final String PORTAL_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/portalUrl", "^(?:(https?)://)?(?:([^/]+))?/([^-/]+)-([^/]+)/([^/]+)/?$");
	private static final String CONTENT_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/contentUrl","^(?:(https?)://)?(?:([^/]+))?/(contenidos)/([^/]+)/([^/]+)/([^_/]+)_([^/]+)(/.*)?$");
	private static final String CONTENT_REDIR_IN_PORTAL_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/contentRedirPortalUrl","^(?:(https?)://)?(?:([^/]+))?/([^-/]+)-([^/]+)/([^/]+)/(.*(?!r01hRedirectCont))/r01hRedirectCont/([^/]+)/([^/]+)/([^/]+)/([^_/]+)_([^/]+)(/.*)$");
	private static final String CONTENT_REDIR_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/contentRedirUrl","^(?:(https?)://)?(?:([^/]+))?/(.*(?!r01hRedirectCont))/r01hRedirectCont/([^/]+)/([^/]+)/([^/]+)/([^_/]+)_([^/]+)(/.*)$");
	
	private static final String CONTENT_IN_PORTAL_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/contentInPortalUrl","^(?:(https?)://)?(?:([^/]+))?/([^-/]+)-([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^_/]+)_([^/]+)(/.*)?$");
	/**
	 * The eight digits of the second parameter are split 4/2/2 into groups 3, 4 and 5 (year,
	 * month, day). The digits of the third parameter become group 6.
	 */
	private static final String BOPV1_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/bopv1Url","^(?:(http)://)?(?:([^/]+))?/cgi-bin_k54/bopv_20\\?[a-zA-Z]&[a-zA-Z]=([0-9]{4})([0-9]{2})([0-9]{2})&[a-zA-Z]=([0-9]+)$");
	/**
	 * Group 5 is the whole file name, and group 6 is the digits after its first two. For
	 * "12345abc.pdf", group 5 is "12345abc.pdf" and group 6 is "345".
	 */
	private static final String BOPV2_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/bopv2Url", "^(?:(http)://)?(?:([^/]+))?/bopv2/datos/([0-9]{4})/([0-9]{2})/([0-9]{2}([0-9]+)[a-zA-Z]+.pdf)");
	private static final String SEARCH_REGEXP = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/searchUrl","^(?:(https?)://)?(?:([^/]+))?(/([^-/]+)-([^/]+)?/([^/?]+))?\\\\?.*(searchGUID|r01kCommonSearchQry|r01kStoredQry|fullText|r01kQry|languageAplication)=([^&]+).*");

	private static final String DATAFILE_REGEX = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/dataFileUrl","^/?[^/]+\\.(?:html|shtml)$");
	private static final String ATTACHMENT_REGEX = XMLProperties.getProperty(R01MConstants.API_APPCODE, "urlPatterns/attachmentUrl","^/?([^:\\.]+/)?[^/]+\\.(?!(?:html|shtml|HTML|SHTML)$)[^/.]+$");

	/* ************************************************************************************** */
	/* ********* URL de redireccion al interceptor de información: debe maracarse para el portal	 * */
	/* ************************************************************************************** */
	public static String DEFAULT_USER_INFO_COLLECTER = "false";
	public static String USER_INFO_COLLECTER_PATH = "/r01ltUserInfoCollecterWAR/r01lUserInfoCollecter.jsp?";

	/* ************************************************************************************** */
	/* ********* Tipos de URLs soportadas															  * */
	/* ************************************************************************************** */
	public static final int URL_TYPE_UNKNOWN = -1;
	public static final int URL_TYPE_EXTERNAL = 0;
	public static final int URL_TYPE_PORTALPAGE = 1;
	public static final int URL_TYPE_CONTENT_REDIRECTED = 10;
	public static final int URL_TYPE_ALIAS = 11;
	public static final int URL_TYPE_APP = 12;
	public static final int URL_TYPE_BOPV = 13;
	public static final int URL_TYPE_SEARCH = 14;
	
	public static final int URL_TYPE_CONTENT = 2;
		public static final int URL_TYPE_ATTACHMENT = 21;
	
	/* ************************************************************************************** */
	/* ********* Nombres de partes de la URL: deben marcarse para poder acceder a ellas			  * */
	/* ************************************************************************************** */
	public static final String ALIAS_NAME = "alias";
	
	public static final String CONTENT_REPOSITORY = "contentRepository";
	public static final String CONTENT_TYPE = "contentType";
	public static final String CONTENT_NAME = "contentName";
	public static final String DOCUMENT_INTERNAL_NAME = "documentInternalName";
	public static final String DOCUMENT_LANG = "documentLang";
	public static final String DOCUMENT_FILE = "documentFile";
	
	public static final String CONTENTREDIR_SRC_CONTENT = "contentRedirSrc";
	
	public static final String QUERY_TYPE = "queryType";
	public static final String QUERY_VALUE = "queryValue";

	public static final String BOPV_YEAR = "bopvYear";
	public static final String BOPV_MONTH = "bopvMonth";
	public static final String BOPV_DAY = "bopvDay";
	public static final String BOPV_DISP = "bopvDisp";
	
	
	/* ************************************************************************************** */
	/* ********* URLs que encapsula destino																  * */
	/* ************************************************************************************** */
	private String _url;				// URL
	
	/**
	 * Stays URL_TYPE_UNKNOWN only when no URL was parsed. With the default patterns, every
	 * non-null URL gets another type.
	 */
	private int _urlType = URL_TYPE_UNKNOWN;	// Tipo
	
	/** Protocolo http/https */
	private String _protocol;
	
	/** nombre de dominio completado por el protocolo, incluye el portal electronico */ 
	private String _webSite;	
	
	/** código del portal (eap-0019, ejgv, iban, etc.) */ 
	private String _portalCode;
	
	/** código de pagina  (gobmobile, superior-mundoperro, tramites, etc.) */ 
	private String _pageCode;
	
	/** códigos de lenguaje "es" "es_3050" */  
	private String _portalLang;	

	/* ************************************************************************************** */
	/* ********* Flag que indica si es adjunto 														  * */
	/* ************************************************************************************** */
	private boolean _isAttachment = false;

	/**
	 * Partes de la URL, en función del tipo de URL
	 */ 
	private Properties _urlParts;
	
	/* ************************************************************************************** */
	/* ********* CONSTRUCTOR 															  * */
	/* ************************************************************************************** */
	public R01MPortalURL() {
		_urlType = URL_TYPE_UNKNOWN;
	}
	public R01MPortalURL(final String newUrl) {
		this();
		_url = newUrl;
		
		// Parsing happens once, here. A null URL leaves every field unset.
		_parseURL(_url);
	}
	/* ************************************************************************************** */
	/* ********* METODOS DE ACCESO A LAS PROPIEDADES DE LA URL 						  * */
	/* ************************************************************************************** */
	/**
	 * Devuelve el tipo de URL
	 * @return
	 */
	public int getURLType() { return _urlType; }
	
	/**
	 * Devuelve el protocolo
	 * @return
	 */
	public String getProtocol() { return _protocol; }
	
	/**
	 * Devuelve el web site
	 * @return
	 */
	public String getWebSite() { return _webSite; }
	
	/**
	 * Devuelve el portal code
	 * @return
	 */
	public String getPortalCode() { return _portalCode; }

	/**
	 * Devuelve el page code
	 * @return
	 */
	public String getPageCode() { return _pageCode; }
	
	/**
	 * Devuelve el portal lang
	 * @return
	 */
	public String getPortalLang() { return _portalLang; }
	
	/**
	 * Devuelve si es un adjunto
	 * @return
	 */
	public boolean isAttachment() { return _isAttachment; }
	
	/**
	 * Devuelve el valor de la parte solicitada
	 * @param urlPartId
	 * @return
	 */
	public String getURLPart(final String urlPartId) {
		// Null before parsing, for a null URL, and for URLs that matched only ATTACHMENT_REGEX,
		// because those never create the parts.
		return _urlParts != null ? _urlParts.getProperty(urlPartId) :
								   null;
	}
	/* ************************************************************************************** */
	/* ********* MÉTODOS INTERNOS QUE REALIZAN EL PARSEO DE LA URL 						  * */
	/* ************************************************************************************** */
	 /**
	  * Devuelve informacion de debug
	  * @return
	  */
	public String composeDebugInfo() {
		 StringBuffer sb = new StringBuffer(400);

		// A URL-less instance yields an empty string. The parts are listed in Properties iteration
		// order, which is not their insertion order.
		if (_url == null) return "";

		sb.append("URL: ")
		  .append(_url).append("\r\n")
		  .append("\t-type: ").append(_getURLTypeDesc(_urlType)).append("\r\n")
		  .append("\t-protocol: ").append(_protocol).append("\r\n")
		  .append("\t-site: ").append(_webSite).append("\r\n")
		  .append("\t-portal: ").append(_portalCode).append("\r\n")
		  .append("\t-page: ").append(_pageCode).append("\r\n")
		  .append("\t-portalLang: ").append(_portalLang);

		if (_urlParts != null) {
			sb.append("\r\n\t-urlParts: ");
			
			Map.Entry me = null;
			for (Iterator it=_urlParts.entrySet().iterator();it.hasNext();) {
				me = (Map.Entry)it.next();
				sb.append("\r\n\t\t-").append(me.getKey()).append(": ").append(me.getValue());
			} // for (Iterator it=_urlParts.entrySet().iterator())
		}
		return sb.toString();
	 }
	 /**
	  * Devuelve el texto descriptivo del tipo de URL
	  * @param urlType
	  * @return
	  */
	private String _getURLTypeDesc(final int urlType) {
		String result;
		
		switch(urlType) {
			case URL_TYPE_EXTERNAL: 			result = "external"; break;
			case URL_TYPE_PORTALPAGE: 			result = "portalPage"; break;
			case URL_TYPE_CONTENT: 				result = "content"; break;
			case URL_TYPE_CONTENT_REDIRECTED:	result = "contentRedirected"; break;
			case URL_TYPE_UNKNOWN: 				result = "unknown"; break;
			case URL_TYPE_ALIAS: 				result = "alias"; break;
			case URL_TYPE_APP: 					result = "application"; break;
			case URL_TYPE_BOPV: 				result = "bopv"; break;
			case URL_TYPE_ATTACHMENT:			result = "adjunto"; break;
			case URL_TYPE_SEARCH:				result = "search"; break;
			// Codes not listed above, such as future additions, are described as "unknown".
			default: 							result = "unknown"; break;
		}		
		return result;
	}
	/**
	 * Parsea la URL que encapsula este objeto
	 */
	private void _parseURL(final String url) {
		if (url == null) return;
		
		Pattern p = null;
		Matcher m = null;
		
		// Se comprueban primero las URLs tipo BOPV1
		p = Pattern.compile(BOPV1_REGEXP);
		// Order matters: each pattern is tried in turn and the first match sets the type and
		// returns. The narrower shapes therefore have to come before the looser ones that would
		// also accept them.
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_BOPV;
			_parseBOPV1Url(m);
			return;
		} 

		// Se comprueban las URLs tipo BOPV2
		p = Pattern.compile(BOPV2_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_BOPV;
			_parseBOPV2Url(m);
			return;
		} 
		
		// ¿Contenido redirigido dentro de portal?
		p = Pattern.compile(CONTENT_REDIR_IN_PORTAL_REGEXP);
		// The redirect-in-portal form must be tried before the plain redirect. The plain
		// redirect's leading (.*) would also swallow the portal, page and language segments, and
		// those three values would then never be filled in.
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_CONTENT_REDIRECTED;
			_parseRedirInPortalUrl(m);			
			return;
		} 

		// ¿Contenido redirigido?
		p = Pattern.compile(CONTENT_REDIR_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_CONTENT_REDIRECTED;
			_parseRedirInContent(m);			
			return;
		} 
		
		// ¿Contenido dentro de portal?
		p = Pattern.compile(CONTENT_IN_PORTAL_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			// The type is set before parsing because _parseContentInPortalUrl may replace it with
			// URL_TYPE_ATTACHMENT. Swapping these two lines would undo that.
			_urlType = URL_TYPE_CONTENT;
			_parseContentInPortalUrl(m);		
			return;
		} 
		
		// ¿Contenido directo?
		p = Pattern.compile(CONTENT_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_CONTENT;
			_parseContent(m);			
			return;
		} 
		
		// ¿Búsqueda?
		p = Pattern.compile(SEARCH_REGEXP);
		// Search is tried before portal because PORTAL_REGEXP's last segment accepts "?", so
		// "/a-b/es?x=1" would otherwise become a portal page with language "es?x=1".
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_SEARCH;
			_parseSearchUrl(m);			
			return;
		} 

		// ¿Portal?
		p = Pattern.compile(PORTAL_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_PORTALPAGE;
			_parsePortalUrl(m);			
			return;
		}

		// Se comprueban las URLs correspondientes a adjuntos
		p = Pattern.compile(ATTACHMENT_REGEX);
		// Attachments are tested before aliases because a single segment such as "/doc.pdf" also
		// fits ALIAS_REGEXP.
		m = p.matcher(url);
		 if (m.matches()) {
			_urlType = URL_TYPE_ATTACHMENT;
			_isAttachment = true;
			return;
		}
		
		// ¿Alias?
		p = Pattern.compile(ALIAS_REGEXP);
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_ALIAS;
			_parseAliasUrl(m);			
			return;
		} 

		// ¿URL externa?
		p = Pattern.compile(EXTERNAL_URL_REGEXP);
		// The default EXTERNAL_URL_REGEXP accepts any string, since both of its groups may be
		// empty. The assignment after this block is therefore reached only when that pattern is
		// overridden.
		m = p.matcher(url);
		if (m.matches()) {
			_urlType = URL_TYPE_EXTERNAL;
			_parseExternalUrl(m);			
			return;
		} 
		
		_urlType = URL_TYPE_EXTERNAL;
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de alias
	 * @param m
	 */
	private void _parseAliasUrl(final Matcher m) {
		_urlParts = new Properties();
		
		if (m.groupCount() == 3) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 2) {
			_webSite = m.group(2);
		}
		_urlParts.put(ALIAS_NAME, m.group(3));
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de portal
	 * @param m
	 */
	private void _parsePortalUrl(final Matcher m) {
		_urlParts = new Properties();
		
 		// Example: "/t11-0007/es" gives portal "t11", page "0007" and language "es". The text is
 		// split at the first hyphen of the first segment.
 		if (m.groupCount() == 5) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 4) {
			_webSite = m.group(2);
		}
		_portalCode = m.group(3);
		_pageCode = m.group(4);
		_portalLang = m.group(5);
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL externa
	 * @param m
	 */
	private void _parseExternalUrl(final Matcher m) {
		_urlParts = new Properties();
		
 		if (m.groupCount() == 2) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 1) {
			// group(0) is the whole matched text, so the site would include the path.
			_webSite = m.group(0);
		}
	}

	/**
	 * Parsea un objeto de tipo matcher para una URL de búsqueda
	 * @param m
	 */
	private void _parseSearchUrl(final Matcher m) {
		_urlParts = new Properties();
		
		if (m.groupCount() == 8) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 7) {
			_webSite = m.group(2);
		}
		_portalCode = m.group(4);
		_pageCode = m.group(5);
		_portalLang = m.group(6);
		// Group 7 holds the parameter name and group 8 its value. The leading ".*" is greedy, so
		// the last listed parameter in the query wins. For
		// "...?languageAplication=t54y18&searchType=UGALW&luceneQry=..." this gives queryType
		// "languageAplication" and queryValue "t54y18".
		_urlParts.put(QUERY_TYPE,m.group(7));
		_urlParts.put(QUERY_VALUE,m.group(8));
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de contenido dentro de un portal
	 * @param m
	 */
	private void _parseContentInPortalUrl(final Matcher m) {		
		_urlParts = new Properties();
		
 		// Group layout: 1 protocol, 2 host, 3-5 portal/page/language, 6-8 repository/type/name,
 		// 9-10 language and internal name, 11 the rest of the path, which may be null.
 		if (m.groupCount() == 11) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 10) {
			_webSite = m.group(2);
		}
		_portalCode = m.group(3);
		_pageCode = m.group(4);
		_portalLang = m.group(5);
		
		_urlParts.put(CONTENT_REPOSITORY, m.group(6));
		_urlParts.put(CONTENT_TYPE, m.group(7));
		_urlParts.put(CONTENT_NAME, m.group(8));
		_urlParts.put(DOCUMENT_LANG, m.group(9)); 
		_urlParts.put(DOCUMENT_INTERNAL_NAME, m.group(10)); 
		if (m.group(11) != null) _urlParts.put(DOCUMENT_FILE, m.group(11)); 
		
		// A null file part (no trailing path) leaves the attachment flag and the type as they are.
		_parseAttachment(_urlParts.getProperty(DOCUMENT_FILE));
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de contenido redirigido dentro de un portal
	 * @param m
	 */
	private void _parseRedirInPortalUrl(final Matcher m) {
		_urlParts = new Properties();

		if (m.groupCount() == 12) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 10) {
			_webSite = m.group(2);
		}
		_portalCode = m.group(3);
		_pageCode = m.group(4);
		_portalLang = m.group(5);
		// Group 6 is everything between the portal language segment and "/r01hRedirectCont", and
		// it may contain slashes.
		_urlParts.put(CONTENTREDIR_SRC_CONTENT, m.group(6));
		_urlParts.put(CONTENT_REPOSITORY, m.group(7));
		_urlParts.put(CONTENT_TYPE, m.group(8));

		_urlParts.put(CONTENT_NAME, m.group(9));
		_urlParts.put(DOCUMENT_LANG, m.group(10)); 
		_urlParts.put(DOCUMENT_INTERNAL_NAME, m.group(11)); 
		_urlParts.put(DOCUMENT_FILE, m.group(12)); 

		_parseAttachment(_urlParts.getProperty(DOCUMENT_FILE));
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de contenido redirigido
	 * @param m
	 */
	private void _parseRedirInContent(final Matcher m) {
		_urlParts = new Properties();

		if (m.groupCount() == 9) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 8) {
			_webSite = m.group(2);
		}

		_urlParts.put(CONTENTREDIR_SRC_CONTENT, m.group(3));
		_urlParts.put(CONTENT_REPOSITORY, m.group(4));
		_urlParts.put(CONTENT_TYPE, m.group(5));
		_urlParts.put(CONTENT_NAME, m.group(6));
		_urlParts.put(DOCUMENT_LANG, m.group(7));
		_urlParts.put(DOCUMENT_INTERNAL_NAME, m.group(8)); 
		_urlParts.put(DOCUMENT_FILE, m.group(9)); 

		_parseAttachment(_urlParts.getProperty(DOCUMENT_FILE));
	}
	/**
	 * Parsea un objeto de tipo matcher para una URL de contenido directo
	 * @param m
	 */
	private void _parseContent(final Matcher m) {
		_urlParts = new Properties();

		// Example: "/contenidos/informacion/t54-0024/es_3050/3050_web_c.html" gives repository
		// "contenidos", type "informacion", name "t54-0024", language "es", internal name "3050"
		// and file "/3050_web_c.html".
		if (m.groupCount() == 8) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else {
			_webSite = m.group(2);
		}

		_urlParts.put(CONTENT_REPOSITORY, m.group(3));
		_urlParts.put(CONTENT_TYPE, m.group(4));
		_urlParts.put(CONTENT_NAME, m.group(5));
		_urlParts.put(DOCUMENT_LANG, m.group(6)); 
		_urlParts.put(DOCUMENT_INTERNAL_NAME, m.group(7)); 
		if (m.group(8) != null) _urlParts.put(DOCUMENT_FILE, m.group(8)); 

		_parseAttachment(_urlParts.getProperty(DOCUMENT_FILE));
	}
	/**
	 * Marca la URL como adjunto si el fichero no es una página html/shtml
	 * @param filePart
	 */
	private void _parseAttachment(final String filePart) {
		if (filePart == null) return;
				
		// Example: "/3050_web_c.html" matches DATAFILE_REGEX, so it is a page. "/doc.pdf" does not
		// match, so it is marked as an attachment.
		Pattern p = Pattern.compile(DATAFILE_REGEX);
		Matcher m = p.matcher(filePart);
		if (m.matches()) {
			_isAttachment = false;
		} else {
			_isAttachment = true;
			// This overrides the content or redirected type already set by the caller. A content
			// URL whose file is not html/shtml reports URL_TYPE_ATTACHMENT.
			_urlType = URL_TYPE_ATTACHMENT;
		}
	}
	
	/**
	 * Parsea un objeto de tipo matcher para una URL de tipo BOPV1
	 * @param m
	 */
	private void _parseBOPV1Url(final Matcher m) {
		_urlParts = new Properties();

		if (m.groupCount() == 6) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 5) {
			_webSite = m.group(2);
		}

		_urlParts.put(BOPV_YEAR, m.group(3));
		_urlParts.put(BOPV_MONTH, m.group(4));
		_urlParts.put(BOPV_DAY, m.group(5));
		_urlParts.put(BOPV_DISP, m.group(6)); 
	}
	
	/**
	 * Parsea un objeto de tipo matcher para una URL de tipo BOPV2
	 * @param m
	 */
	private void _parseBOPV2Url(final Matcher m) {
		_urlParts = new Properties();

		if (m.groupCount() == 6) {
			_protocol = m.group(1);
			_webSite = m.group(2);			
		} else if (m.groupCount() == 5) {
			// With the default pattern this branch is not taken.
			_webSite = m.group(1);
		}

		_urlParts.put(BOPV_YEAR, m.group(3));
		_urlParts.put(BOPV_MONTH, m.group(4));
		// BOPV_DISP comes from group 6, the digits inside the file name, not from the whole file
		// name.
		_urlParts.put(BOPV_DISP, m.group(6)); 
	}	
}
