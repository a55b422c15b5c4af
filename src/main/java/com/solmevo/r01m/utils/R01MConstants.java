/*
 * Loads the portal platform's shared settings once per class loader and publishes them as static
 * fields: application codes, URLs, paths, mapping-file locations, language lists, buffer sizes and
 * cluster node lists, each read through XMLProperties. Static initialisation runs in textual
 * order, so each field is set before the later fields and the static blocks that read it. The
 * second static block logs missing mapping files and cluster nodes and then sets
 * VALIDATE_CONTENT_MODEL_TS. The nested FIXED_STRUCTURES class reads structure OIDs and levels
 * through R01MClientFactory, and getObjectDesc turns an OBJECT_* code into the matching
 * OBJECT_DESCS text.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class R01MConstants {

	/**
	 * Property set name used for most lookups below; it holds the same text as the API_APPCODE
	 * default, but API_APPCODE can be configured to another value, and the lookups keyed by
	 * API_APPCODE would then read a different set.
	 */
	private static final String BASE_LOAD_APP_CODES = "r01mt";
	
	/**
	 * ASCII control characters 31, 30, 29 and 28 (unit, record, group and file separator), for
	 * delimiting nested fields in text without clashing with printable characters.
	 */
	public static final char UNIT_SEPARATOR   = (char) 31;
	public static final char RECORD_SEPARATOR = (char) 30;
	public static final char GROUP_SEPARATOR  = (char) 29;
	public static final char FILE_SEPARATOR   = (char) 28;

	/**
	 * Every three-argument lookup here passes its last argument as the fallback for that key.
	 */
	public static final String ENVIRONMENT = XMLProperties.get(BASE_LOAD_APP_CODES,"environment/code","p");

	/**
	 * Application codes for each module of the platform; the literal is the value used when the
	 * key is not configured.
	 */
	public static final String CONTENTMANAGER_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/contentManager","r01dt"); 
	public static final String STRUCTURES_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/structures","r01et");
	public static final String FRAMEWORK_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/framework","r01ft");
	public static final String PORTALMANAGER_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/portalAdmin","r01gt");
	public static final String PORTALRENDER_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/portalRender","r01ht");
	public static final String INTEGRATION_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/integration","r01i");
	public static final String PUBLISHER_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/publisher","r01jt");
	public static final String SEARCHENGINE_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/searchEngine","r01kt");
	public static final String USERINTERFACE_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/userInterface","r01lt");
	/**
	 * Declared before every field that reads API_APPCODE, so it is already set when those
	 * initialisers run.
	 */
	public static final String API_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/api","r01mt");
	public static final String INTERNALAPI_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/internalapi","r01pt");
	public static final String SYSTEMADMINISTRATION_APPCODE = XMLProperties.get(BASE_LOAD_APP_CODES,"applicationCodes/systemAdministration","r01nt");

	/**
	 * Both customer fields fall back to the same placeholder domain text.
	 */
	public static final String CUSTOMER_DOMAIN = XMLProperties.get(BASE_LOAD_APP_CODES,"customerInfo/domain","portal.example");
	public static final String CUSTOMER_NAME = XMLProperties.get(BASE_LOAD_APP_CODES,"customerInfo/name","portal.example");

	/**
	 * Unlike the fields above, this one is read from the API_APPCODE property set through
	 * getProperty.
	 */
	public static final String CLUSTER = XMLProperties.getProperty(R01MConstants.API_APPCODE, "weblogicCluster/name","apps");

	/**
	 * Only the admin fallback carries a scheme and port; the extranet and internet fallbacks are
	 * bare host names.
	 */
	public static final String URL_APACHEADMIN = XMLProperties.get(BASE_LOAD_APP_CODES,"uri/apacheAdmin","http://apacheadmin.example:8082");
	public static final String URL_EXTRANET = XMLProperties.get(BASE_LOAD_APP_CODES,"uri/extranet","extranet.example");
	public static final String URL_INTERNET = XMLProperties.get(BASE_LOAD_APP_CODES,"uri/internet","www.portal.example");

	/**
	 * The configured alias falls back to "/contenidos" with a leading slash, while
	 * DEFAULT_CONTENT_ALIAS below holds the same word without it, so callers must pick the form
	 * they need.
	 */
	public static final String CONTENT_ALIAS = XMLProperties.get(BASE_LOAD_APP_CODES,"uri/contentAlias","/contenidos");
	/**
	 * A compile-time constant: reading it from another class does not trigger this class's static
	 * initialisation or any of the property lookups.
	 */
	public static final String DEFAULT_CONTENT_ALIAS = "contenidos";

	/**
	 * Every module's start page falls back to the same menu JSP, which ends in "lang=" so that a
	 * language code can be appended.
	 */
	public static final String CONTENTMANAGER_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/contentManager","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String STRUCTURES_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/structures","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String FRAMEWORK_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/framework","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String PORTALADMIN_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/portalAdmin","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String PORTALRENDER_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/portalRender","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String INTEGRATION_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/integration","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String PUBLISHER_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/publisher","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String SEARCHENGINE_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/searchEngine","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String USERINTERFACE_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/userInterface","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");
	public static final String API_INIT_PAGE_APP = XMLProperties.get(BASE_LOAD_APP_CODES,"initPageApplicationUrls/api","/r01ltMainWAR/r01lMenuPrincipal.jsp?lang=");

	/**
	 * Typology identifiers for the portal cluster, family and type, used as configured or with
	 * these fallbacks.
	 */
	public static final String PORTAL_CLUSTER_ID = XMLProperties.get(BASE_LOAD_APP_CODES,"typologyOids/portalCluster","euskadi");
	public static final String PORTAL_FAMILY_ID = XMLProperties.get(BASE_LOAD_APP_CODES,"typologyOids/portalFamily","portal");
	public static final String PORTAL_TYPE_ID = XMLProperties.get(BASE_LOAD_APP_CODES,"typologyOids/portalType","portal_page");

	/**
	 * Local base directories for portal and content work areas; the fallbacks are absolute paths
	 * ending in a slash, so relative paths can be appended directly.
	 */
	public static final String PORTAL_DATA_BASE_PATH = XMLProperties.get(BASE_LOAD_APP_CODES,"localPaths/basePaths/portalBasePath","D:/tools_workspaces/eclipse/comun/r01mTestData/iwmnt/euskadiplus/main/r01_euskadi_portal_loc/WORKAREA/");
	public static final String CONTENT_DATA_BASE_PATH = XMLProperties.get(BASE_LOAD_APP_CODES,"localPaths/basePaths/contentBasePath","D:/tools_workspaces/eclipse/comun/r01mTestData/iwmnt/euskadiplus/main/r01_euskadi_cont_loc/WORKAREA/");

	/**
	 * The mail settings have no fallback and the static block does not check them, so they stay
	 * null when their keys are missing.
	 */
	public static final String URL_DNS_SMTP = XMLProperties.get(BASE_LOAD_APP_CODES,"mailsupport/hostsmtp");
	public static final String MAIL_ADDRESS_SGW = XMLProperties.get(BASE_LOAD_APP_CODES,"mailsupport/gestwebaddress");
	public static final String MAIL_ADDRESS_CAU = XMLProperties.get(BASE_LOAD_APP_CODES,"mailsupport/cauaddress");
	public static final String MAIL_ADDRESS_ASSIS = XMLProperties.get(BASE_LOAD_APP_CODES,"mailsupport/assistaddress");
	public static final String MAIL_ADDRESS_FROM = XMLProperties.get(BASE_LOAD_APP_CODES,"mailsupport/fromaddress");
	
	/**
	 * The mapping-file locations have no fallback; the second static block logs a severe message
	 * for nine of the checked ones when they are null, but the class still loads and the field
	 * stays null.
	 */
	public static final String QUERY_RESULTS_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/queryAndResults");
	
	public static final String CONTENTMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/contentModel");
	
	public static final String STRUCTURESMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/catalogModel");

	public static final String CONFIGCONTENTMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/configContentModel");
	public static final String INDEXABLEOBJECTS_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/indexableObjects");
	public static final String PUBLISHEROBJECTS_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/publisherObjects");
	public static final String URLREFERENCER_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/xmlUrlReferencerMapping");

	public static final String LINK_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/linkMapping");

	public static final String PUBLISHERMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/publisherModel");

	public static final String PORTALMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/portalModel");
	public static final String PORTALALIAS_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/portalAlias");
	public static final String INDEXMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/indexableModel");
	public static final String CONFIGPORTALMODEL_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/configPortalModel");
	public static final String CONTENTSEARCHFORMDEF_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/contentSearchFormDef");
	public static final String HTMLTOURLREFERENCER_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/htmlToUrlReferencer");

	public static final String SSIPROXYCONFIG_MAPFILE = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/ssiProxyConfig");

	public static final String CONFIG_UI_MAPFILE  = XMLProperties.get(R01MConstants.API_APPCODE, "xoMappingFiles/configUI");

	/**
	 * The fallback lists 18 language codes; the configured list replaces it whole rather than
	 * adding to it.
	 */
	public static final List<String> DOCUMENT_ALLOWED_LANGS = XMLProperties.getPropertyList(R01MConstants.API_APPCODE,"defaultLanguages/lang",Arrays.asList(new String[] {"eu","es","en","fr","de","cz","cn","da","fi","el","hu","it","jp","nl","no","pl","pt","sv"}));
	/**
	 * Falls back to "es", the same code as LANG_CASTELLANO.
	 */
	public static final String DEFAULT_LANG = XMLProperties.get(R01MConstants.API_APPCODE,"defaultLang","es");
	/**
	 * Literal language codes that are compile-time constants, unlike the configured DEFAULT_LANG
	 * and DOCUMENT_ALLOWED_LANGS.
	 */
	public static final String LANG_CASTELLANO = "es";
	public static final String LANG_EUSKERA = "eu";
	public static final String LANG_ENGLISH = "en";
	public static final String LANG_FRENCH = "fr";
	public static final String LANG_DEUTCH = "de";

	/**
	 * A null result from the plain lookup means the key is absent, so the fallback applies; for
	 * example, with no maxBlockSize key the value is 1024000, and with one it is parsed by getInt.
	 */
	public static final int BUFFER_SIZE_CHUNK_MAX = XMLProperties.get(R01MConstants.API_APPCODE,"dataStoreManager/maxBlockSize")!= null?XMLProperties.getInt(R01MConstants.API_APPCODE,"dataStoreManager/maxBlockSize"):1024000;
	public static final int BUFFER_UPDOWN_SIZE_CHUNK_MAX = XMLProperties.get(R01MConstants.API_APPCODE,"dataStoreManager/maxUpDownBlockSize")!= null?XMLProperties.getInt(R01MConstants.API_APPCODE,"dataStoreManager/maxUpDownBlockSize"):1024000;
	/**
	 * The minimum falls back to 10240, one hundredth of the two maximum fallbacks.
	 */
	public static final int BUFFER_SIZE_CHUNK_MIN = XMLProperties.get(R01MConstants.API_APPCODE,"dataStoreManager/minBlockSize")!= null?XMLProperties.getInt(R01MConstants.API_APPCODE,"dataStoreManager/minBlockSize"):10240;

	/**
	 * Usage labels as plain text constants.
	 */
	public static final String NONE_USAGE = "none";
	public static final String ALL_USAGE = "all";
	public static final String CREATE_USAGE = "create";
	public static final String SEARCH_USAGE = "search";
	
	/**
	 * Object type codes, which also serve as indexes into OBJECT_DESCS; OBJECT_UNKNOWN is -1 and
	 * so never indexes the array.
	 */
	public static final int OBJECT_UNKNOWN 				= -1;
	public static final int OBJECT_CONTENT				= 0;
	public static final int OBJECT_DOCUMENT				= 1;
	public static final int OBJECT_DATAFILE				= 2;
	public static final int OBJECT_PORTAL				= 3;
	public static final int OBJECT_PORTALPAGE			= 4;
	public static final int OBJECT_PORTALLANGPAGE		= 5;
	public static final int OBJECT_TEMPLATE				= 6;
	public static final int OBJECT_VA					= 7;
	public static final int OBJECT_CONTENT_INDEX_FILES	= 8;
	public static final int OBJECT_DOCUMENT_INDEX_FILES	= 9;
	public static final int OBJECT_PAGE_INDEX_FILES		= 10;
	public static final int OBJECT_CONTENT_RESOURCE_FILES	= 11;
	public static final int OBJECT_PORTAL_RESOURCE_FILES	= 12;
	public static final int OBJECT_SYSTEM_RESOURCE_FILES	= 13;
	public static final int OBJECT_PORTAL_DYNAMIC_VAS		= 14;
	/**
	 * No OBJECT_* constant holds 15, yet OBJECT_DESCS has "contentAlias" at index 15, so
	 * getObjectDesc(15) returns that text.
	 */
	public static final int OBJECT_DOCUMENT_ALIAS = 16;
	public static final int OBJECT_PAGE_ALIAS = 17;
	public static final int OBJECT_PORTAL_ALIAS = 18;
	public static final int OBJECT_PACKAGE_CONF_FILES = 19;
	public static final int OBJECT_DOCUMENT_RELATIVE_RESOURCES = 20;
	public static final int OBJECT_CONTENT_OPENDATA_FILES = 21;

	/**
	 * Must equal the last valid index of OBJECT_DESCS (22 entries, index 0 to 21), because
	 * getObjectDesc uses it as the inclusive upper bound; adding a code means raising this and
	 * adding a description at the same index.
	 */
	public static final int MAX_CODE_OF_OBJECT = 21;
	
	/**
	 * Position i holds the description of code i; for example, OBJECT_PORTALPAGE is 4, and index 4
	 * is "page".
	 */
	public static final String OBJECT_DESCS[] = {"content","document","dataFile","portal","page","langPage","template","av","contentIndexFiles","documentIndexFiles","pageIndexFiles","contentResourceFiles","portalResourceFiles","systemResourceFiles","portalDynamicVAs","contentAlias","documentAlias","pageAlias","portalAlias","packageConfFiles","documentRelativeResourcesInContentPath","contentOpendataFiles"};
	
	/**
	 * A fixed-size list from Arrays.asList: set works, add and remove throw
	 * UnsupportedOperationException. It holds Integer values plus one null at position 3, so
	 * contains(null) is true and an autoboxed int code matches through Integer.equals.
	 */
	public static final List<Object> CONTENT_MODEL_OBJECT= Arrays.asList(new Object[] 
	  			{ new Integer(OBJECT_CONTENT),new Integer(OBJECT_CONTENT_INDEX_FILES), new Integer(OBJECT_CONTENT_RESOURCE_FILES),null,
	  			  new Integer(OBJECT_DOCUMENT),new Integer(OBJECT_DOCUMENT_INDEX_FILES),new Integer(OBJECT_DOCUMENT_ALIAS),new Integer(OBJECT_DATAFILE),
				  new Integer(OBJECT_DOCUMENT_RELATIVE_RESOURCES),new Integer(OBJECT_PACKAGE_CONF_FILES),new Integer(OBJECT_CONTENT_OPENDATA_FILES)});

	/**
	 * Groups the page, alias, visual-area and resource codes of the portal side; it is fixed-size
	 * and has no null entries.
	 */
	public static final List<Object> PORTAL_MODEL_OBJECT= Arrays.asList(new Object[] 
	  			{ new Integer(OBJECT_PORTALPAGE),new Integer(OBJECT_PAGE_INDEX_FILES),new Integer(OBJECT_PAGE_ALIAS),new Integer(OBJECT_VA),
	  			  new Integer(OBJECT_PORTAL_DYNAMIC_VAS),new Integer(OBJECT_PORTAL_ALIAS),new Integer(OBJECT_PORTAL_RESOURCE_FILES),new Integer(OBJECT_SYSTEM_RESOURCE_FILES)});

	/**
	 * These hold property paths, not the values themselves; whoever uses them must look each path
	 * up to get the user, password, role, factory, host, port or protocol.
	 */
	public static final String IW_USER_ID = "contentServices/clientAuthentication/userName";
	public static final String IW_USER_PASSWORD = "contentServices/clientAuthentication/userPassword";
	public static final String IW_USER_ROLE = "contentServices/clientAuthentication/userRole";
	public static final String IW_SERVICE_FACTORY = "contentServices/serviceFactory";
	public static final String IW_HOST_NAME = "contentServices/serviceBaseURL/hostName";
	public static final String IW_PORT = "contentServices/serviceBaseURL/port";
	public static final String IW_PROTOCOL = "contentServices/serviceBaseURL/protocol";
	
	/**
	 * Character sets have no fallback and may be null; CHARSET_SAME is a fixed true and is not
	 * derived from comparing the two.
	 */
	public static final String CHARSET_IW       = XMLProperties.get(R01MConstants.API_APPCODE, "contentServices/encoding/iw");
	public static final String CHARSET_WEBLOGIC = XMLProperties.get(R01MConstants.API_APPCODE, "contentServices/encoding/weblogic");
	public static final boolean CHARSET_SAME    = true;
	
	/**
	 * Falls back to ISO-8859-1 when searchEngine/encoding/web is not configured.
	 */
	public static final String DEFAULT_WEB_ENCODING = XMLProperties.get(R01MConstants.API_APPCODE, "searchEngine/encoding/web", "ISO-8859-1");
	public static final boolean DEBUG_HTML = XMLProperties.getBoolean(R01MConstants.API_APPCODE, "debug/html", false);
	public static final boolean NEW_REFERENCER = XMLProperties.getBoolean(R01MConstants.API_APPCODE, "newReferencer", false);
	public static final String PREV_PAGE = XMLProperties.get(R01MConstants.API_APPCODE, "previewPage", "r01-iwprev/es");

	/**
	 * The fallbacks are server-side include echo directives for the PORTAL and PAGE variables,
	 * kept as text to embed in generated markup.
	 */
	public static final String SSI_PORTAL = XMLProperties.get(R01MConstants.API_APPCODE, "ssi_portal", "<!--#echo var='PORTAL' -->");
	public static final String SSI_PAGE = XMLProperties.get(R01MConstants.API_APPCODE, "ssi_page", "<!--#echo var='PAGE' -->");

	/**
	 * Fully qualified class names held as text; nothing in this class loads or checks them.
	 */
	public static final String CONTENT_PUBLISHER_MANAGER = XMLProperties.get(R01MConstants.API_APPCODE, "publisherManager/contentPublishConfiguration", "com.solmevo.r01p.publisher.R01PContentPublisherManager");
	public static final String PORTAL_PUBLISHER_MANAGER = XMLProperties.get(R01MConstants.API_APPCODE, "publisherManager/portalPublishConfiguration", "com.solmevo.r01p.publisher.R01PPortalPublisherManager");

	/**
	 * Publication phases numbered in the order they are named, from 0 to 3.
	 */
	public static final int PREPARE_TO_PUBLISH = 0;
	public static final int PRE_PUBLISH = 1;
	public static final int PUBLISH = 2;
	public static final int POST_PUBLISH = 3;

	/**
	 * The indexer manager class names are text like the publisher ones; both index folders fall
	 * back to the same "r01Index" name.
	 */
	public static final String CONTENT_INDEXER_MANAGER = XMLProperties.get(R01MConstants.API_APPCODE, "indexerManager/contentIndexConfiguration", "com.solmevo.r01m.objects.searchengine.indexer.R01MContentIndexerManager");
	public static final String PORTAL_INDEXER_MANAGER = XMLProperties.get(R01MConstants.API_APPCODE, "indexerManager/portalIndexConfiguration", "com.solmevo.r01m.objects.searchengine.indexer.R01MPortalIndexerManager");
	public static final String DOCUMENT_INDEX_FOLDER = XMLProperties.get(R01MConstants.API_APPCODE, "indexerManager/documentIndexFolder", "r01Index");
	public static final String CONTENT_INDEX_FOLDER = XMLProperties.get(R01MConstants.API_APPCODE, "indexerManager/contentIndexFolder", "r01Index");
	/**
	 * Content types left out of indexing; the configured list replaces the four-entry fallback.
	 */
	@SuppressWarnings("unchecked")
	public static final List<String> TYPES_EXCLUDED_TO_INDEX = XMLProperties.getPropertyList(R01MConstants.API_APPCODE, "indexerManager/excludeFromIndex/excludeType",Arrays.asList(new String[] {"recurso_tecnico","catalogo_acreditacion","catalogo_beneficiario","catalogo_tramite"}));
	
	/**
	 * Read with the literal "r01mt" rather than BASE_LOAD_APP_CODES, which holds the same text;
	 * there is no fallback, so either list can be null.
	 */
	@SuppressWarnings("unchecked")
	public static final List<String> WL_NODES_CLUSTER_HTTP =  XMLProperties.getPropertyList("r01mt","weblogicCluster/http/weblogicNode");
	@SuppressWarnings("unchecked")
	public static final List<String> WL_NODES_CLUSTER_T3 =  XMLProperties.getPropertyList("r01mt","weblogicCluster/t3/weblogicNode");
	/**
	 * A mutable HashMap that the static block right below fills with the keys "http" and "t3"; it
	 * runs after both node lists are set, so it stores their loaded values, null included.
	 */
	public static final Map<String,List<String>> WL_NODES_CLUSTER = new HashMap<String,List<String>>();
	static {
		// A null list is stored as it is, so a caller doing get("http") can receive null even
		// though the key is present.
		R01MConstants.WL_NODES_CLUSTER.put("http",R01MConstants.WL_NODES_CLUSTER_HTTP);
		R01MConstants.WL_NODES_CLUSTER.put("t3",R01MConstants.WL_NODES_CLUSTER_T3);
	}

	/**
	 * Cache action codes: 1 for update and 2 for delete.
	 */
	public static final int CACHE_UPDATE = 1;
	public static final int CACHE_DELETE = 2;
	/**
	 * Read with getProperty and no fallback, so it can be null.
	 */
	public static final String	PORTALMIGRATE_OID_PREFIX = XMLProperties.getProperty(API_APPCODE,"migratePortalOidPrefix");
	/**
	 * Index file names come in pairs, one ".idx" and one ".shtml", for each of catalog, typology,
	 * storage and content.
	 */
	public static final String INDEX_CATALOG_CODE="catalog.idx";
	public static final String INDEX_TYPOLOGY_CODE="typology.idx";
	public static final String INDEX_STORAGE_CODE="storage.idx";
	public static final String INDEX_CONTENT_CODE="content.idx";
	public static final String INDEX_APACHE_CATALOG_CODE="r01ContVars.catalog.shtml";
	public static final String INDEX_APACHE_TYPOLOGY_CODE="r01ContVars.typology.shtml";
	public static final String INDEX_APACHE_STORAGE_CODE="r01ContVars.storage.shtml";
	public static final String INDEX_APACHE_CONTENT_CODE="r01ContVars.content.shtml";
	/**
	 * Indexing direction: 0 adds to the index, 1 removes from it.
	 */
	public static final int INDEX_TYPE_INDEX=0;
	public static final int INDEX_TYPE_UNINDEX=1;
	
	
	/**
	 * Visual-area type identifiers, each with a fallback name.
	 */
	public static final String VA_CONTAINER_TYPE = XMLProperties.getProperty(API_APPCODE,"portalManager/visualAreas/visualAreasIdentifiers/containerVA","r01gContainerVA"); 
	public static final String VA_RESULTS_TYPE = XMLProperties.getProperty(API_APPCODE,"portalManager/visualAreas/visualAreasIdentifiers/searchResultVA","r01gSearchResultVA"); 
	

	/**
	 * A blank final: the second static block must assign it exactly once, and the compiler rejects
	 * any path that leaves it unset.
	 */
	public static final int VALIDATE_CONTENT_MODEL_TS; 

	/**
	 * Transfer mode labels as plain text constants.
	 */
	public static final String AT_ONCE = "atOnce";
	public static final String CHUNKED = "chunked";

	/**
	 * A file-name suffix whose fallback starts with a hyphen so it can follow a base name.
	 */
	public static final String SUFIX_RSS_FILE_NAME = XMLProperties.get(BASE_LOAD_APP_CODES,"rssFormatter/fileName","-contentRSS.html");

	/**
	 * All proxy settings are kept as text; callers must parse the port themselves.
	 */
	public static final String PROXY_HOST = XMLProperties.get(API_APPCODE,"proxy/host","proxy.example");
	public static final String PROXY_PORT = XMLProperties.get(API_APPCODE,"proxy/port","8080");
	public static final String PROXY_AUTH_USR = XMLProperties.get(API_APPCODE,"proxy/authorization/usr","proxyuser");
	public static final String PROXY_AUTH_PWD = XMLProperties.get(API_APPCODE,"proxy/authorization/pwd","<proxy-password>");
	
	/**
	 * The timeout is text as well, falling back to "30000".
	 */
	public static final String PROXY_CONNECTION_TIMEOUT = XMLProperties.get(API_APPCODE,"proxy/connectionTimeout","30000");
	


	static {


		
		// This block runs after every field initialiser above it, so each check sees the loaded
		// value; a missing key only logs a severe message, and no exception is thrown.
		if (null == QUERY_RESULTS_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/queryAndResults en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL BUSCADOR!!!!");	
		}
		if (null == CONTENTMODEL_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/contentModel en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL GESTOR DE CONTENIDOS!!!!");	
		}
		if (null == PORTALMODEL_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/portalModel en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL GESTOR DE PORTALES!!!!");	
		}
		if (null == CONFIGCONTENTMODEL_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/configContentModel en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR LOS CARGADORES DEL GESTOR DE CONTENIDOS!!!!");	
		}
		if (null == CONFIGPORTALMODEL_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/configPortalModel en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR LOS CARGADORES DEL GESTOR DE PORTALES!!!!");	
		}
		if (null == PUBLISHEROBJECTS_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/publisherObjects en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL PUBLICADOR!!!!");	
		}
		if (null == URLREFERENCER_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/xmlUrlReferencerMapping en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL REFERENCIADOR!!!!");	
		}
		if (null == PUBLISHERMODEL_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/publisherModel en el fichero r01m.properties.xml: NO SE PUEDE UTILIZAR EL PUBLICADOR!!!!");	
		}
		if (null == INDEXABLEOBJECTS_MAPFILE) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad xoMappingFiles/indexableObjects en el fichero r01m.properties.xml: NO SE PUEDE INDEXAR!!!!");	
		}
		// A single message covers either node list being null, because the cache reload needs both
		// the http and the t3 entries.
		if (null == R01MConstants.WL_NODES_CLUSTER_HTTP || null == R01MConstants.WL_NODES_CLUSTER_T3) {
			R01FLog.to("r01m.util").severe("No está definida la propiedad weblogicCluster/weblogicNode en el fichero r01m.properties.xml: NO SE PUEDE RECARGAR CACHES!!!!");	
		}
		
		// The lookup runs up to three times with the fallback "0"; the text is parsed only when it
		// is non-null and NumberUtils.isInteger accepts it. For example, "5" gives 5, while "abc"
		// or a missing key gives 0.
		VALIDATE_CONTENT_MODEL_TS = (XMLProperties.get(API_APPCODE,"flags/validateTS","0") != null && NumberUtils.isInteger(XMLProperties.get(API_APPCODE,"flags/validateTS","0")))  ? Integer.parseInt(XMLProperties.get(API_APPCODE,"flags/validateTS","0")) : 0;
	}

	/**
	 * Holds its own static state, set up on first use of one of its non-constant fields rather
	 * than together with the outer class; those fields call
	 * R01MClientFactory.getPropertiesConfigAPI() at that moment.
	 */
	public static class FIXED_STRUCTURES {
		/**
		 * The plain path fields are compile-time constants, so reading them does not run this
		 * class's initialiser; the lookups below extend these paths, for example
		 * "structures/organismo" plus "/organismo/structureOid".
		 */
		public static final String organismosStruct = "structures/organismo";
		/**
		 * Each structure has an OID field and a level field read as text; the levels fall back to
		 * values between "1" and "4".
		 */
		public static final String organismosStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organismo/organismo/structureOid","r01e00000fe4e6676dda470b8deed65c9bfe02f4c");
		public static final String organismosStructRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organismo/organismo/level","1");
		public static final String departamentosStruct = "structures/departamento";
		public static final String departamentosStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/departamento/departamento/structureOid","r01e00000fe4e6676dda470b8deed65c9bfe02f4c");
		public static final String departamentosStructRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/departamento/departamento/level","1");
		public static final String mesasContratacionStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/dependenciaTramite/dependenciaTramite/structureOid","r01e00000fe4e667835a470b84e727ec657599413");
		public static final String mesasContratacionRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/dependenciaTramite/dependenciaTramite/level","2");
		public static final String adjudicadorStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/poderAdjudicador/poderAdjudicador/structureOid","r01epd01197b29fdf84a50ddff1c0947eb523ed9d");
		public static final String adjudicadorRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/poderAdjudicador/poderAdjudicador/level","2");
		public static final String impulsorStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/entidadImpulsora/entidadImpulsora/structureOid","r01epd01197b29fdf84a50ddff1c0947eb523ed9d");
		public static final String impulsorRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/entidadImpulsora/entidadImpulsora/level","3");
		public static final String organoContratacionStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organoContratacion/organoContratacion/structureOid","r01epd01197b29fdf84a50ddff1c0947eb523ed9d");
		public static final String organoContratacionRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organoContratacion/organoContratacion/level","4");
		public static final String organizacionAreaActuacionStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organizacionAreaActuacion/organizacionAreaActuacion/structureOid","r01e00000fe4e6676dda470b8f65b2dd3e9d05e53");
		public static final String organizacionAreaActuacionRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/organizacionAreaActuacion/organizacionAreaActuacion/level","2");
		public static final String ambitoGeograficoStructOid = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/ambitoGeografico/ambitoGeografico/structureOid","r01eBE650C4AC780EC08CFAA2D310A6BE7C724828892");
		public static final String ambitoGeograficoRole = R01MClientFactory.getPropertiesConfigAPI().getProperty("structures/ambitoGeografico/ambitoGeografico/level","1");
		/**
		 * Path-only structure entries with no OID or level read here.
		 */
		public static final String entidadAyudasStruct = "structures/entidadConvocanteAyuda";
		public static final String organoAyudasStruct = "structures/organoConvocanteAyuda";
		public static final String viceconsejeriaStruct = "structures/viceconsejeria";
		public static final String organoOpendataStruct = "structures/organismosOpendata";
	}

	// Returns the description of an OBJECT_* code, or an "unknown type" text when out of range
	public static String getObjectDesc(int objectType) {
		// The range check covers OBJECT_UNKNOWN (-1) and any code above 21. For example, 4 returns
		// "page", and both -1 and 22 go to the fallback text.
		if (objectType >= 0 && objectType <= MAX_CODE_OF_OBJECT) {
			return OBJECT_DESCS[objectType];
		}
		// The fallback text is Spanish, matching the log messages of the static block.
		return "Tipo de objeto desconocido";
	}
}
