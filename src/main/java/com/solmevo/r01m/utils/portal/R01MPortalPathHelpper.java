package com.solmevo.r01m.utils.portal;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilidades
 */
public abstract class R01MPortalPathHelpper {

    ////////////////////////////////////////////////////////
    //
    //  Constantes
    //
    ////////////////////////////////////////////////////////

	// Nombres de los directorios base de cada tipo de recurso
	public static final String TEMPLATES_DIRNAME = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/templates");
	/**
	 * These values are read from the portal configuration once, when the class is initialised.
	 * Later changes to the configuration are not seen by these constants.
	 */
	public static final String IMAGES_DIRNAME = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/images");
	public static final String STYLES_DIRNAME = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/styles");
	public static final String STYLETEMPLATES_DIRNAME =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/styletemplates");
	public static final String SCRIPTS_DIRNAME = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/scripts");
	public static final String XMLDEF_DIRNAME = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/filePathNames/data");


	/**
	 * Falls back to "gif,jpg,bmp,png" when the property is absent. Entries are split on commas
	 * only and are not trimmed, so "gif, jpg" yields " jpg". obtainResourceTypeFromFile compares
	 * them ignoring case, so ".JPG" counts as an image.
	 */
	public static final String[] EXT_RESOURCE_IMAGES = XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE,"allowedImageExtFiles","gif,jpg,bmp,png").split(",");

    // Extensiones necesarias para incluir los estilos y los scripts en las paginas
    public static final String IMPORTSTYLES_SUFFIX = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/importResources/suffixStyles");
    /**
     * Used only when getPageStylesFilename is called with styleSASS true.
     */
    public static final String IMPORTSTYLES_SASS__SUFFIX = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/importResources/suffixSASSStyles");
    public static final String IMPORTSCRIPTS_SUFFIX = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/importResources/suffixScripts");

    // Directorio (fisico) temporal para las plantillas (en definición)
    public static final String TEMPLATES_TEMP_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/templatesTemp");

    // Directorio (fisico) de las plantillas
    public static final String TEMPLATES_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/templates");
    // Directorio (fisico) de images			/[?0]/html/images/
    public static final String IMAGES_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/images","/[?0]/html/images/");
    // Directorio (fisico) para styles			/[?0]/html/styles/
    public static final String STYLES_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/styles","/[?0]/html/styles/");
    // Directorio (fisico) de las style templates /[?0]/html/csst/
    public static final String STYLETEMPLATES_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/styletemplates","/[?0]/html/csst/");
    // Directorio (fisico) para scripts			/[?0]/html/scripts/
    public static final String SCRIPTS_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/scripts","/[?0]/html/scripts/");
    // Directorio de publicacion				[?0]/html/publish/
    public static final String PUBLISH_DIR =  XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/publish","[?0]/html/publish/");
    // Directorio de datos de editor.			/[?0]/html/data/
    public static final String DATA_DIR =  XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/data","/[?0]/html/data/");
    // Directorio de instancia de areas visuales	/[?0]/html/AV
    public static final String VISUALAREA_DIR =  XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/visualArea","/[?0]/html/AV");
    // [?0] = CodigoPortal
    public static final String ADMINPAGES_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/adminPages","/[?0]/html/pages/admin/");
    // [?0] = CodigoPortal
    public static final String STAGEPAGES_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/stagePages","/[?0]/html/pages/stage/");
    // Directorio para fuentes de jsps			/[?0]/html/pages/portal/
    public static final String PORTALPAGES_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/portalPages","/[?0]/html/pages/portal/");
    // Directorio			/[?0]/html/pages/data/[?1]/
    public static final String INDEXES_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/indexes","/[?0]/html/pages/data/[?1]/");
    // Directorio 		/[?0]/html/pages/data/[?1]/[?2]_[?1]/r01Index/
    public static final String PARTIAL_INDEXES_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/partialIndexes","/[?0]/html/pages/data/[?1]/[?2]_[?1]/r01Index/");

    // [?0] Codigo Portal
    public static final String ALIAS_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/alias","/[?0]/html/r01FriendlyUrl/");

    // Directorio de los datos generados  - [?0] Codigo Portal, [?1] Id Pagina, [?2] Lang.
    public static final String HTML_DATA_DIR = XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/htmlData","/[?0]/html/pages/data/[?1]/[?2]_[?1]/");

    // [?0] = CodigoPortal
    public static final String RESOURCE_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/resources" ,"/[?0]/html/pages/data/");

    // Paths fisico para el acceso a resources JS-CSS-IMG de R01Portal    //**> [?0] = PATH
    public static final String PORTALBASEPATH_DIR =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/fileLocations/portalBasePath" ,"/[?0]/html");

    // URI para el acceso a resources JS-CSS-IMG de R01Portal
    public static final String PORTALRESOURCES_URI =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/portalResources");
    // URL de las paginas de administracion
    public static final String ADMINPAGES_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/pageAdmin");
    // URL de las paginas del portal
    public static final String PORTALPAGES_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/pagePortal");

    // URL de la def.página Wiki (Editor)
    public static final String EDITPAGES_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/pageEdit");

    // URL pagina publicada
    public static final String PUBLISHPAGES_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/pagePublish");

    // URI de las Areas Visuales
    public static final String VISUALAREA_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/visualArea");
    // URI de los Recursos de las Areas Visuales
    public static final String VISUALAREARESOURCE_URL =  XMLProperties.get(R01MConstants.PORTALMANAGER_APPCODE, "portal/uriLocations/visualAreaResource");

    // Nombre del fichero de definición de AV
    public static final String VA_INSTANCE_FILENAME =  XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE, "visualAreas/fileNames/visualAreaInstanceFileName");
    // Nombre del fichero de los recursos de las instancias de AV
    public static final String VA_RESOURCE_FILENAME =  XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE, "visualAreas/fileNames/visualAreaResourcesFileName");


	////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////
    //
    // Funciones definidas
    //
    ////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////

    /**
     *
     * @param portalElementFileName
     * @return El identificador del elemento
     */
    public static String extractPortalElementId(String portalElementFileName) {
		// Matches names with exactly one hyphen and an optional extension from this list. Group 1
		// is the text between the hyphen and the first dot. "home-abc.shtml" gives "abc";
		// "home-abc.png" and "a-b-c.js" give null.
		String patternStr = "^[^-]*-([^-.]*)\\.?(?:shtml|html|gif|jpg|css|js)?$$"; // home-mdtgp3d5kh830oa2ha44ic8ph.shtml
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(portalElementFileName);
		// Callers get null for any name that does not fit the pattern.
		if (m.matches()) return m.group(1);
		return null;
    }
    /**
     *
     * @param portalElementFileName
     * @return El identificador del portal
     */
    public static String extractPortalCode(final String portalElementFileName) {
		// Exactly one hyphen is required, and group 1 is everything before it. "4bbb-home.shtml"
		// gives "4bbb"; "home.shtml" and "a-b-c" give null.
		String patternStr = "^([^-]*)-[^-]*$"; // 4bbb-home.shtml
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(portalElementFileName);
		if (m.matches()) return m.group(1);
		return null;
    }
    /**
     *
     * @param portalCode
     * @param portalElementFileName
     * @return return the renamed portal element file name
     */
    public static String renamePortalElement(final String portalCode, final String portalElementFileName) {
		String newName = null;
		String portalPrefix = portalCode.toLowerCase();
		String currName = portalElementFileName;
		int sepPos = -1;
		// Only a hyphen after the first character counts as a separator, and only the first one is
		// replaced. With code "ABC": "4bbb-home.shtml" and "home.shtml" both become
		// "abc-home.shtml", "a-b-c" becomes "abc-b-c", and "-x" becomes "abc--x".
		if ((sepPos=currName.indexOf('-')) > 0) {
		    newName = portalPrefix + "-" + currName.substring(sepPos+1);
		} else {
		    newName = portalPrefix + "-" + currName;
		}
		return newName;
    }

    ////////////////////////////////////////////////////////////////////////

    public static String replacePortalCodeInPath(String path,String portalCode) {
		// A null path throws NullPointerException here.
		String outPath = new String(path);
		// [^$] excludes '$', so a path containing '$' never matches and comes back unchanged.
		// Group 1 is greedy, so the last "[?0]" is the one matched.
		String patternStr = "^([^$]*)(\\[\\?0\\])([^$]*)$";
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(path);
		// Replaces a single occurrence only, so a path with two "[?0]" keeps the first one. The
		// other replace methods loop to replace every occurrence.
		if (m.matches()) outPath = m.replaceAll("$1" + portalCode + "$3");
		return outPath;
    }
    public static String replacePortalPageCodeInPath(String path,String portalCode,String pageCode) {
		String outPath = new String(path);
		String patternStr = "^([^$]*)(\\[\\?0\\])([^$]*)$";
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(path);
		// Each pass replaces only the last remaining placeholder, so the pattern is run again on
		// the result until none is left.
		while (m.matches()) {
		    outPath = m.replaceAll("$1" + portalCode + "$3");
		    m = p.matcher(outPath);
		}
		// [?1] is replaced after [?0]. For INDEXES_DIR with "r01" and "p1":
		// "/[?0]/html/pages/data/[?1]/" becomes "/r01/html/pages/data/p1/".
		patternStr = "^([^$]*)(\\[\\?1\\])([^$]*)$";
		p = Pattern.compile(patternStr);
		m = p.matcher(outPath);
		while (m.matches()) {
		    outPath = m.replaceAll("$1" + pageCode + "$3");
		    m = p.matcher(outPath);
		}
		return outPath;
    }
    public static String replacePortalPageLanguageCodeInPath(String path,String portalCode,String pageCode,String language) {
		String outPath = new String(path);
		String patternStr = "^([^$]*)(\\[\\?0\\])([^$]*)$";
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(path);
		while (m.matches()) {
		    outPath = m.replaceAll("$1" + portalCode + "$3");
		    m = p.matcher(outPath);
		}
		patternStr = "^([^$]*)(\\[\\?1\\])([^$]*)$";
		p = Pattern.compile(patternStr);
		m = p.matcher(outPath);
		while (m.matches()) {
		    outPath = m.replaceAll("$1" + pageCode + "$3");
		    m = p.matcher(outPath);
		}
		// For HTML_DATA_DIR with "r01", "p1" and "es": "/[?0]/html/pages/data/[?1]/[?2]_[?1]/"
		// becomes "/r01/html/pages/data/p1/es_p1/". Both [?1] are replaced by the loop above.
		patternStr = "^([^$]*)(\\[\\?2\\])([^$]*)$";
		p = Pattern.compile(patternStr);
		m = p.matcher(outPath);
		while (m.matches()) {
		    outPath = m.replaceAll("$1" + language + "$3");
		    m = p.matcher(outPath);
		}
		return outPath;
    }

    public static String obtainAdminPageURL(final String uiLang,
    								  final String portalCode,final String pageInternalName,final String pageLang) {
		// Properties is a Hashtable and rejects null keys and values, so every argument must be
		// non-null or put throws NullPointerException. The keys must match the variable names in
		// the configured URL template. The same holds for the methods below.
		Properties vars = new Properties();
		vars.put("uiLang",uiLang);
		vars.put("portalCode",portalCode);
		vars.put("pageInternalName",pageInternalName);
		vars.put("lang",pageLang);
		return StringUtils.replaceVariableValues(ADMINPAGES_URL,'$',vars);
    }

    public static String obtainEditPageURL(final String uiLang,
    							  	 final String pageOid) {
		Properties vars = new Properties();
		vars.put("uiLang",uiLang);
		vars.put("pageOid",pageOid);
		return StringUtils.replaceVariableValues(EDITPAGES_URL,'$',vars);
    }

    public static String obtainPortalPageURL(final String portalCode,final String pageInternalName,final String pageLang) {
		Properties vars = new Properties();
		vars.put("portalCode",portalCode);
		vars.put("pageInternalName",pageInternalName);
		vars.put("lang",pageLang);
		return StringUtils.replaceVariableValues(PORTALPAGES_URL,'$',vars);
    }

    public static String obtainPublishedPageURL(final String portalDomain, final String portalCode,final String pageInternalName) {
		Properties vars = new Properties();
		vars.put("portalDomain",portalDomain);
		vars.put("portalCode",portalCode);
		vars.put("pageInternalName",pageInternalName);
		return StringUtils.replaceVariableValues(PUBLISHPAGES_URL,'$',vars);
    }
    ////////////////////////////////////////////////////////////////////////

    /**
     * Obtiene la url de un área visual dado el portal, el tipo, la lengua, el nombre interno y la extension del fichero generado
     */
    public static String obtainVisualAreaURL(final String portalCode,final String avType,final String avLang,
    								  	  final String avInternalName,final String generatedFileExt) {
		Properties vars = new Properties();
		vars.put("portalCode",portalCode);
		vars.put("avType",avType);
		vars.put("avLang",avLang);
		vars.put("avInternalName",avInternalName);
		vars.put("avExtension",generatedFileExt);
		return StringUtils.replaceVariableValues(VISUALAREA_URL,'$',vars);
    }
    public static String obtainVisualAreaResourceURL(final String portalCode,final String avType,final String resourceType,final String resourceName) {
		Properties vars = new Properties();
		vars.put("portalCode",portalCode);
		vars.put("avType",avType);
		vars.put("resourceType",resourceType);
		vars.put("resourceName",resourceName);
		return StringUtils.replaceVariableValues(VISUALAREARESOURCE_URL,'$',vars);
    }

    ////////////////////////////////////////////////////////////////////////


    /**
     * Obtiene la uri del fichero de definicion html asociada a un contenido concreto o generico de Areas Visuales.
     * @param portalCode : Oid portal.
     * @param avType :	Oid Area visual (home)
     * @param avInternalName : nombre interno del área visual
     * @param extension : extension del fichero
     * @return : uri del recurso, o null si no esta configurada.
     */
    public static String obtainVisualAreaUri(final String portalCode,final String avType,
    								  		 final String avInternalName,final String extension) {
    	String instanceUri = XMLProperties.getCustomized(R01MConstants.PORTALMANAGER_APPCODE,"visualAreas/uriLocations/vaInstance",new String[]{avType}) ;
		Properties vars = new Properties();
		// The keys here are portalOid and visualAreaOid, not portalCode and avType as in the URL
		// methods. The vaInstance URI and VA_INSTANCE_FILENAME must use these names.
		vars.put("portalOid",portalCode);
		vars.put("visualAreaOid",avType);
		vars.put("avInternalName",avInternalName);
		vars.put("ext", extension);
		// With no vaInstance URI configured the method returns null, not the file name on its own.
		if (instanceUri != null ) {
			// The file name is appended before substitution, so variables in both parts are filled
			// in.
			instanceUri = StringUtils.replaceVariableValues(instanceUri + VA_INSTANCE_FILENAME,'$',vars);
		}
	    return instanceUri;
    }


    /**
     * Devuelve la uri de una plantilla
     * @param portalCode
     * @param templateId
     * @param templateLang
     * @return uri de la plantilla
     */
    public static String obtainTemplateUri(final String portalCode, final String templateId, final String templateLang) {
		Properties vars = new Properties();
		vars.put("portalCode",portalCode);
		vars.put("templateId",templateId);
		vars.put("lang",templateLang);
		// Read from configuration on every call rather than held in a constant.
		String templateUri = StringUtils.replaceVariableValues(XMLProperties.getProperty(R01MConstants.PORTALMANAGER_APPCODE,"portal/uriLocations/template"),'$',vars);
		return templateUri;
    }

    public static String obtainPortalResourceUri(final String resourceType, final String resourceName) {
		Properties vars = new Properties();
		vars.put("resourceType",resourceType);
		vars.put("resourceName",resourceName);
		String portalResourceUri = StringUtils.replaceVariableValues(PORTALRESOURCES_URI,'$',vars);
		return portalResourceUri;
    }


    /**
     * Obtiene el nombre del fichero de recursos asociado a un contenido concreto o genérico de Areas Visuales

     * @param portalCode : Oid portal.
     * @param resourceName :	nombre del recurso
     * @param extension : extension del fichero
     * @return : nombre del fichero.
     */
    public static String obtainVisualAreaResourceName(final String portalCode,final String resourceName,final String extension) {
   		Properties vars = new Properties();
		// Uses the same key names as obtainVisualAreaUri (portalOid, ext), plus avResourceName.
		vars.put("portalOid",portalCode);
		vars.put("avResourceName",resourceName);
		vars.put("ext", extension);
	    return StringUtils.replaceVariableValues(VA_RESOURCE_FILENAME,'$',vars);
    }


    ////////////////////////////////////////////////////////////////////////
    //  Nombres para ficheros relacionadas con la gestión de las páginas
    ////////////////////////////////////////////////////////////////////////

    public static String getPageStylesFilename(final String portalOid,final String pageInternalName, boolean includeSSI, boolean styleSASS) {
		// The capacity of 50 only sizes the buffer initially; longer names make it grow.
		StringBuffer fileName = new StringBuffer(50);
		fileName.append(portalOid);
		fileName.append('-');
		fileName.append(pageInternalName);
		// Sufijo de SASS si se usan estilos SASS
		if (styleSASS){
			// SASS takes precedence: includeSSI is ignored and the name always ends in ".css". For
			// "r01" and "home" the result is "r01-home", then the SASS suffix, then ".css".
			fileName.append(IMPORTSTYLES_SASS__SUFFIX).append(".css");
		} else {
			fileName.append(IMPORTSTYLES_SUFFIX);
			// ".scss" marks the SSI variant; obtainResourceTypeFromFile still maps it to style
			// type 4.
			if (includeSSI) fileName.append(".scss");
			else fileName.append(".css");
		}
		return fileName.toString();
    }
    public static String getPageMetasFilename(final String pageInternalName) {
		StringBuffer fileName = new StringBuffer(50);
		// "home" gives "r01homePageMetas.inc", with no portal code and no separator.
		fileName.append("r01");
		fileName.append(pageInternalName);
		fileName.append("PageMetas.inc");
		return fileName.toString();
    }
    public static String getPageVarsFilename(final String pageInternalName) {
		StringBuffer fileName = new StringBuffer(50);
		fileName.append("r01");
		fileName.append(pageInternalName);
		fileName.append("PageVars.shtml");
		return fileName.toString();
    }
    public static String getPageHeadFilename(final String pageInternalName) {
		StringBuffer fileName = new StringBuffer(50);
		fileName.append("r01");
		fileName.append(pageInternalName);
		fileName.append("PortalHead.shtml");
		return fileName.toString();
    }
    public static String getPageScriptsFilename(final String portalOid,final String pageInternalName,final boolean includeSSI) {
		StringBuffer fileName = new StringBuffer(50);
		fileName.append(portalOid);
		fileName.append('-');
		fileName.append(pageInternalName);
		fileName.append(IMPORTSCRIPTS_SUFFIX);
		// ".sjs" marks the SSI variant; obtainResourceTypeFromFile maps it to script type 3, like
		// ".js".
		if (includeSSI) fileName.append(".sjs");
		else fileName.append(".js");
		return fileName.toString();
    }
    /**
     * Obtiene el tipo de recurso (similar al fichero de definición de recursos portal) a partir del nombre del fichero
     * @param resourceFileName
     * @return 4 estilo, 3 script, 2 imagen, 1 shtml, 0 desconocido
     */
    public static int obtainResourceTypeFromFile(final String resourceFileName) {
		// Returns 0 for null or empty names, names without a dot, and unrecognised extensions.
		int resourceType = 0;
		if (!StringUtils.isEmptyString(resourceFileName)) {
		    int lastDotIndex = resourceFileName.lastIndexOf(".");
		    if (lastDotIndex != -1) {
				// Only the text after the last dot counts, so "a.min.css" gives "css". A trailing
				// dot gives an empty extension.
				String extension = resourceFileName.substring(lastDotIndex + 1);
				// The style, script, image and shtml checks all ignore case. Images
				// are checked before shtml, so listing "shtml" as an image extension makes such
				// files type 2.
				if (extension.equalsIgnoreCase("css")) resourceType = 4;
				else if (extension.equalsIgnoreCase("scss")) resourceType = 4;
				else if (extension.equalsIgnoreCase("sjs")) resourceType = 3;
				else if (extension.equalsIgnoreCase("js")) resourceType = 3;
				else if (isImageExtension(extension)) resourceType = 2;
				else if (extension.equalsIgnoreCase("shtml")) resourceType = 1;
		    }
		}
		return resourceType;
    }
    // Tipos: 4 estilo, 3 script, 2 imagen, 5 style template, 1 plantilla, 6 definicion xml
    public static String obtainResourceDir(final int resourceType) {
		// obtainResourceTypeFromFile never yields 5 or 6, so the style template and XML definition
		// directories are reached only by passing the type directly. Type 1 maps to the templates
		// directory. Any other value, including 0, gives the literal "unknow".
		String resourceDirName = "";
		if (resourceType == 4) resourceDirName = STYLES_DIRNAME;
		else if (resourceType == 3) resourceDirName = SCRIPTS_DIRNAME;
		else if (resourceType == 2) resourceDirName = IMAGES_DIRNAME;
		else if (resourceType == 5) resourceDirName = STYLETEMPLATES_DIRNAME;
		else if (resourceType == 1) resourceDirName = TEMPLATES_DIRNAME;
		else if (resourceType == 6) resourceDirName = XMLDEF_DIRNAME;
		else resourceDirName="unknow";
		return resourceDirName;
    }
    public static String obtainResourceDirFromFile(final String resourceFileName) {
		// Unrecognised files therefore resolve to "unknow", not null.
		return obtainResourceDir(obtainResourceTypeFromFile(resourceFileName));
    }
    private static boolean isImageExtension(final String extension) {
		for (String ext : EXT_RESOURCE_IMAGES) {
		    if (ext.equalsIgnoreCase(extension)) return true;
		}
		return false;
    }

}
