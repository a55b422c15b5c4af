package com.solmevo.r01m.searchengine.formatters;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.ArrayUtils;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.formatters.R01MCataloguingFilters;
import com.solmevo.r01m.config.objects.formatters.R01MFormatterClassConfig;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemTypologyInfo;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemTypoDependantFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchResultsFormatterPreferences;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.catalog.R01MCatalogUtils;
import com.solmevo.r01m.utils.link.R01MLinkUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;
import com.solmevo.r01m.utils.urlreferencer.R01MUrlReferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Funcionalidades comunes para los formateadores de los items de resultados de busqueda
 */
public class R01MSearchResultItemFormatterUtils {


	// **************************************************************************************************
	// CONTENEDOR
	// **************************************************************************************************
	/**
	 * Descripcion de todo el documento
	 * @param typoDependantFormatterClassNames Propiedades con las clases Typo que se encargan del formateo
	 * @param lang el idioma
	 * @param item el item
	 * @param numItems numero de items de la noticia resumen
	 * @param allItemsAreAttachmentFiles para saber si sacamos un icono o otro
	 * @param docTitle el titulo del documento o del link
	 * @param docDescription la descripcion del documento. Por lo general se usara para recuperar el texto referenciado por un el typo enlace/url_referencer
	 * @param typoInfo la info especifica del tipo 
	 * @param typoDetails detalles
	 * @param catalogDetails detalles de catalogacion
	 * @param metaDataDetails meta-datos
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return un StringBuffer con el texto del link
	 */
	public static StringBuffer composeDocument(Properties typoDependantFormatterClassNames,
											   String lang,
											   R01MSearchResultItem item,
											   int numItems,
											   boolean allItemsAreAttachmentFiles,
											   StringBuffer docTitle,
											   StringBuffer docDescription,
											   StringBuffer typoInfo,
											   StringBuffer typoDetails,
											   StringBuffer catalogDetails,
											   StringBuffer metaDataDetails,
											   R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener componer el documento
		StringBuffer docComposed = typoFormatter.composeDocument(lang,
																 item,
																 numItems,allItemsAreAttachmentFiles,
																 docTitle,
																 docDescription,
																 typoInfo,
																 typoDetails,
																 catalogDetails,
																 metaDataDetails); 
		// A formatter may return null; callers always get EMPTY_TEXT instead.
		return docComposed != null ? docComposed : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	public static String obtainTypoId(Properties typoDependantFormatterClassNames,
									  String lang,
									  R01MSearchResultItem item,
									  R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return "";
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el id del tipo
		String cssClass = typoFormatter.obtainTypoId(lang,
													 item); 
		// The id is used as a CSS class, so a null from the formatter becomes "", meaning no
		// class.
		return cssClass != null ? cssClass : "";
	}
	
	
	
	
	// **************************************************************************************************
	// TITLE
	// **************************************************************************************************
	/**
	 * Crea el link al contenido
	 * @param typoDependantFormatterClassNames Propiedades con las clases Typo que se encargan del formateo
	 * @param lang el idioma
	 * @param item el item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return un StringBuffer con el texto del link
	 */
	public static StringBuffer composeDocumentTitle(Properties typoDependantFormatterClassNames,
										 			String lang,
										 			R01MSearchResultItem item,
										 			R01MSearchResultsFormatterPreferences formatterPrefs) {
		return composeDocumentTitle(typoDependantFormatterClassNames,
									lang,
									item,
									formatterPrefs,
									null);
	}
	/**
	 * Crea el link al contenido con una CSS class
	 * @param typoDependantFormatterClassNames Propiedades con las clases Typo que se encargan del formateo
	 * @param lang el idioma
	 * @param item el item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @param linkStyleClass CSS class del link
	 * @return un StringBuffer con el HTML del link
	 */
	public static StringBuffer composeDocumentTitle(Properties typoDependantFormatterClassNames,
										 			String lang,
										 			R01MSearchResultItem item,
										 			R01MSearchResultsFormatterPreferences formatterPrefs,
										 			String linkStyleClass) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el texto del title
		StringBuffer text = typoFormatter.composeDocumentTitleText(lang,item);
		// Starts empty, so the friendly URL below is used unless a direct link URL has been set.
		StringBuffer url = new StringBuffer(50);
		
		// puede que el la url apunte a cualquier cosa excepto a la nodo donde esta y queremos hacer siempre un href
		if (item.getContentTypology().getFamilyOid().equals("enlaces")
			   && item.getDocumentMetaData("enlaceDirectRedirection") != null
			   && item.getDocumentMetaData("enlaceDirectRedirection").equals("s") ) { 		
				   // Items of the "enlaces" family with enlaceDirectRedirection "s" link straight
				   // to their enlaceUrl instead of the document page.
				   url = _getLinkUrl(item);
				   if (item.getDocumentMetaData("enlaceTarget") != null
						   && item.getDocumentMetaData("enlaceTarget").equals("new_window")) {
					   // A new-window link is composed with its own preferences object that asks
					   // for a new window. Without "new_window" the direct URL is linked with the
					   // caller's preferences further down.
					   R01MSearchResultsFormatterPreferences newFormatterPrefs = null;
					   if (formatterPrefs!=null && formatterPrefs.formatterAtributtes!= null && !formatterPrefs.formatterAtributtes.isEmpty()
							   && formatterPrefs.formatterAtributtes.containsKey("urlReferenceWindowAppearance")) {
						   newFormatterPrefs = (R01MSearchResultsFormatterPreferences) CloneUtils.cloneByReflection(formatterPrefs);
						   newFormatterPrefs.openInNewWindow = true;
						   ((R01MWindowAppearance)newFormatterPrefs.formatterAtributtes.get("urlReferenceWindowAppearance")).setNewWindow(true);
					   } else {
						   // With no preferences, or preferences holding no window appearance, a
						   // fresh appearance set to open a new window is added.
						   if(formatterPrefs==null)
							   newFormatterPrefs = new R01MSearchResultsFormatterPreferences();
						   else
							   newFormatterPrefs = (R01MSearchResultsFormatterPreferences) CloneUtils.cloneByReflection(formatterPrefs);
						   if (newFormatterPrefs.formatterAtributtes==null)	newFormatterPrefs.formatterAtributtes= new HashMap();
						   R01MWindowAppearance windowAppearance = new R01MWindowAppearance(); 
						   windowAppearance.setNewWindow(true);
						   newFormatterPrefs.formatterAtributtes.put("urlReferenceWindowAppearance", windowAppearance);
					   }
					   // Falls back to the friendly URL when no link URL was obtained; the link
					   // still opens in a new window.
					   if (StringUtils.isEmptyStringBuffer(url))
						   url = R01MUrlReferenceUtils.encodeUrlSpaces(composeItemFriendlyURL(item, newFormatterPrefs));			
					   return new StringBuffer(composeItemLink(url,
										   					   text,
										   					   linkStyleClass,
										   					   newFormatterPrefs));
				   }
				  
			   } 			  
		if (StringUtils.isEmptyStringBuffer(url)) {
			url = R01MUrlReferenceUtils.encodeUrlSpaces(composeItemFriendlyURL(item, formatterPrefs));
		}
		
		// ... componer el link
		return new StringBuffer(composeItemLink(url,
								   				text,
								   				linkStyleClass,
								   				formatterPrefs));
	} 
	
	
	
	
	// **************************************************************************************************
	// URL's
	// **************************************************************************************************
	public static StringBuffer composeItemURL(R01MSearchResultItem item, R01MSearchResultsFormatterPreferences formatterPrefs){
		// Same steps and same results as composeItemFriendlyURL, so the alias rules described
		// there apply here too.
		StringBuffer urlBase = composeItemBaseURL(formatterPrefs);

		boolean activeAliases = R01MSearchEngineWebConstants.ACTIVE_URL_ALIASES.equals("1");

		// Si la url se trata de una url a una pagina del portal
		boolean isPage   = true;
		//Si pagina es un alias o un numero
		boolean pageIsAlias = false;
		StringUtils.replaceAll(urlBase,"//","/");	
		//Hay que quitar esta marrania cuando sean aliases reales con nombres reales
		if (!StringUtils.isEmptyStringBuffer(urlBase) && !urlBase.toString().equals("/")){			
			if (activeAliases){
				Pattern pattern = Pattern.compile("/([^-]+)-([^/-]+)/[^/]{2}/?");
				Matcher match = pattern.matcher(urlBase);
				// Si no hace match con esta expresion quiere decir que es caso de alias
				if (!match.matches()){
					pageIsAlias = true;
				}
			} else {
				isPage = false;
			}
		} else {
			isPage = false;
		}

		boolean documentIsAlias = false;
		if (!StringUtils.isEmptyString(item.getMainFriendlyURL()) 
				&& activeAliases){
			documentIsAlias = true;
		}
		
		String  documentWorkAreaRelativePath 			 = item.getDocumentWorkAreaRelativePath() != null ? item.getDocumentWorkAreaRelativePath() : "";
		String  docMainDataFileDefGenFileDocRelPath= null;
		if (item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() != null)
			docMainDataFileDefGenFileDocRelPath = (String)item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths().get("main");
		if (StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){			
			docMainDataFileDefGenFileDocRelPath = item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() != null ? item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() : "";
		}
		if (urlBase == null) urlBase = new StringBuffer();
		
		if (item.getContentTypology().getFamilyOid().equalsIgnoreCase(R01MConstants.PORTAL_FAMILY_ID)){
			urlBase = new StringBuffer();
			// Expreg Regular -> ([^_]+)_(.*)
			Pattern p = Pattern.compile("([^_]+)_(.*)");
			Matcher m = p.matcher( item.getDocumentInternalName());
			if (m.find()){
				urlBase.append("/");
				urlBase.append(m.group(2));
				urlBase.append("/");
				urlBase.append(m.group(1));
				urlBase.append("/");
			}
			return urlBase;
		}
			
		String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
		if (documentWorkAreaRelativePath != null && !StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){				
			if (isPage){
				if (pageIsAlias){
					if (documentIsAlias){									
						//Url Alias
						urlBase.append("/-/");
						urlBase.append(item.getMainFriendlyURL());
					} else{
						// /-/alias/abc <=> http://localhost:8080/portal/es/-/fs-festividades/AB/noticia1.r012Doc1
						urlBase.append("/-/");
						urlBase.append(contentAlias);
						urlBase.append('/');
						urlBase.append(documentWorkAreaRelativePath);
						urlBase.append('/');
						urlBase.append(docMainDataFileDefGenFileDocRelPath);
					}
				} else{
					if (documentIsAlias){									
						//Url Alias
						// http://localhost:8888/opencms/opencms/es/-/alias-docu
						urlBase.insert(0,item.getMainFriendlyURL());
						urlBase.insert(0,'/');
					} else{
						// /-/alias/abc <=> http://localhost:8080/portal/es/-/fs-festividades/AB/noticia1.r012Doc1
						urlBase.append(contentAlias);
						urlBase.append('/');
						urlBase.append(documentWorkAreaRelativePath);
						urlBase.append('/');
						urlBase.append(docMainDataFileDefGenFileDocRelPath);
					}
				}
			} else{
				urlBase.append(contentAlias);
				urlBase.append('/');
				urlBase.append(documentWorkAreaRelativePath);
				urlBase.append('/');
				urlBase.append(docMainDataFileDefGenFileDocRelPath);
			}
			StringUtils.replaceAll(urlBase,"//","/");	
			return urlBase;
		} 
		return new StringBuffer(35);

	}
	/**
	 * Compone la URL normal (no amigable) del item
	 * @param item el item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la URL del item
	 */
	public static StringBuffer composeItemNormalURL(R01MSearchResultItem item, R01MSearchResultsFormatterPreferences formatterPrefs){	
		// Builds the same path as composeItemFriendlyURL does with aliases off: prefix +
		// contentAlias/workArea/mainFile. Doubled slashes are not collapsed here.
		StringBuffer urlBase = composeItemBaseURL(formatterPrefs);
		
		String  documentWorkAreaRelativePath 			 = item.getDocumentWorkAreaRelativePath() != null ? item.getDocumentWorkAreaRelativePath() : "";
		String  docMainDataFileDefGenFileDocRelPath= null;
		if (item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() != null)
			docMainDataFileDefGenFileDocRelPath = (String)item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths().get("main");
		if (StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){			
			docMainDataFileDefGenFileDocRelPath = item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() != null ? item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() : "";
		}
		if (urlBase == null) urlBase = new StringBuffer();
		
		if (item.getContentTypology().getFamilyOid().equalsIgnoreCase(R01MConstants.PORTAL_FAMILY_ID)){
			urlBase = new StringBuffer();
			// Expreg Regular -> ([^_]+)_(.*)
			Pattern p = Pattern.compile("([^_]+)_(.*)");
			Matcher m = p.matcher( item.getDocumentInternalName());
			if (m.find()){
				urlBase.append("/");
				urlBase.append(m.group(2));
				urlBase.append("/");
				urlBase.append(m.group(1));
				urlBase.append("/");
			}
			return urlBase;
		}
			
		String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
		if (documentWorkAreaRelativePath != null && !StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){				
			urlBase.append(contentAlias);
			urlBase.append('/');
			urlBase.append(documentWorkAreaRelativePath);
			urlBase.append('/');
			urlBase.append(docMainDataFileDefGenFileDocRelPath);
			return urlBase;
		} 
		return new StringBuffer(35);

	}
	/**
	 * Compone la URL amigable del item
	 * @param item el item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la URL del item
	 */
	public static StringBuffer composeItemFriendlyURL(R01MSearchResultItem item, R01MSearchResultsFormatterPreferences formatterPrefs){	
		StringBuffer urlBase = composeItemBaseURL(formatterPrefs);

		// Aliases are on only when the constant is exactly "1". With any other value the URL is
		// always prefix + contentAlias/workArea/mainFile.
		boolean activeAliases = R01MSearchEngineWebConstants.ACTIVE_URL_ALIASES.equals("1");

		// Si la url se trata de una url a una pagina del portal
		boolean isPage   = true;
		//Si pagina es un alias o un numero
		boolean pageIsAlias = false;
		// Collapses doubled slashes in the prefix. The return value is ignored, so only changes
		// made to urlBase itself take effect.
		StringUtils.replaceAll(urlBase,"//","/");	
		//Hay que quitar esta marrania cuando sean aliases reales con nombres reales
		if (!StringUtils.isEmptyStringBuffer(urlBase) && !urlBase.toString().equals("/")){			
			if (activeAliases){
				// A prefix that matches, such as "/r01-home/es/" (name-name, then a two-letter
				// segment), is taken as a plain page path. Any other prefix, such as
				// "/contenidos/", is a page alias.
				Pattern pattern = Pattern.compile("/([^-]+)-([^/-]+)/[^/]{2}/?");
				Matcher match = pattern.matcher(urlBase);
				// Si no hace match con esta expresion quiere decir que es caso de alias
				if (!match.matches()){
					pageIsAlias = true;
				}
			} else {
				isPage = false;
			}
		} else {
			isPage = false;
		}

		boolean documentIsAlias = false;
		// The document alias is used only when aliases are on and the item has a friendly URL.
		if (!StringUtils.isEmptyString(item.getMainFriendlyURL()) 
				&& activeAliases){
			documentIsAlias = true;
		}
		
		String  documentWorkAreaRelativePath 			 = item.getDocumentWorkAreaRelativePath() != null ? item.getDocumentWorkAreaRelativePath() : "";
		String  docMainDataFileDefGenFileDocRelPath= null;
		if (item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() != null)
			docMainDataFileDefGenFileDocRelPath = (String)item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths().get("main");
		// The "main" generated file wins and the default generated file is the fallback. When both
		// are empty the method returns an empty buffer, which composeItemLink turns into plain
		// text with no link.
		if (StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){			
			docMainDataFileDefGenFileDocRelPath = item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() != null ? item.getDocumentMainDataFileDefaultGeneratedFileDocumentRelativePath() : "";
		}
		if (urlBase == null) urlBase = new StringBuffer();
		
		// Portal pages ignore the prefix. The internal name is split at its first underscore and
		// the halves are swapped, so "abc_def_ghi" gives "/def_ghi/abc/". With no underscore the
		// result is empty.
		if (item.getContentTypology().getFamilyOid().equalsIgnoreCase(R01MConstants.PORTAL_FAMILY_ID)){
			urlBase = new StringBuffer();
			// Expreg Regular -> ([^_]+)_(.*)
			Pattern p = Pattern.compile("([^_]+)_(.*)");
			Matcher m = p.matcher( item.getDocumentInternalName());
			if (m.find()){
				urlBase.append("/");
				urlBase.append(m.group(2));
				urlBase.append("/");
				urlBase.append(m.group(1));
				urlBase.append("/");
			}
			return urlBase;
		}
			
		String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
		if (documentWorkAreaRelativePath != null && !StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){				
			if (isPage){
				if (pageIsAlias){
					if (documentIsAlias){									
						//Url Alias
						urlBase.append("/-/");
						urlBase.append(item.getMainFriendlyURL());
					} else{
						// /-/alias/abc <=> http://localhost:8080/portal/es/-/fs-festividades/AB/noticia1.r012Doc1
						urlBase.append("/-/");
						urlBase.append(contentAlias);
						urlBase.append('/');
						urlBase.append(documentWorkAreaRelativePath);
						urlBase.append('/');
						urlBase.append(docMainDataFileDefGenFileDocRelPath);
					}
				} else{
					if (documentIsAlias){									
						//Url Alias
						// http://localhost:8888/opencms/opencms/es/-/alias-docu
						urlBase.insert(0,item.getMainFriendlyURL());
						// The slash is inserted after the name so that it ends up first.
						urlBase.insert(0,'/');
					} else{
						// /-/alias/abc <=> http://localhost:8080/portal/es/-/fs-festividades/AB/noticia1.r012Doc1
						urlBase.append(contentAlias);
						urlBase.append('/');
						urlBase.append(documentWorkAreaRelativePath);
						urlBase.append('/');
						urlBase.append(docMainDataFileDefGenFileDocRelPath);
					}
				}
			} else{
				urlBase.append(contentAlias);
				urlBase.append('/');
				urlBase.append(documentWorkAreaRelativePath);
				urlBase.append('/');
				urlBase.append(docMainDataFileDefGenFileDocRelPath);
			}
			// Removes the doubled slashes left by joining a prefix that ends in "/" with the parts
			// appended above.
			StringUtils.replaceAll(urlBase,"//","/");	
			return urlBase;
		} 
		return new StringBuffer(35);

	}
	/**
	 * Compone la URL RDF del item
	 * @param item el item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la URL RDF del item
	 */
	public static StringBuffer composeItemRdfURL(R01MSearchResultItem item, R01MSearchResultsFormatterPreferences formatterPrefs){	
		// Builds prefix + contentAlias/typeOid/contentName/internalName/mainFile, with the
		// extension dropped from the main file, so "noticia1.xml" gives "noticia1". Only the
		// "main" entry is used, with no fallback to the default generated file; without it, or
		// without a type oid, the result is empty.
		StringBuffer urlBase = composeItemBaseURL(formatterPrefs);

		String  docMainDataFileDefGenFileDocRelPath= null;
		if (item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths() != null){
			docMainDataFileDefGenFileDocRelPath = (String)item.getDocumentMainDataFileGeneratedFilesDocumentRelativePaths().get("main");
			// Cuts at the last dot only, so "a.b.xml" keeps "a.b".
			if (docMainDataFileDefGenFileDocRelPath != null && docMainDataFileDefGenFileDocRelPath.lastIndexOf(".")!=-1)
				docMainDataFileDefGenFileDocRelPath = docMainDataFileDefGenFileDocRelPath.substring(0,docMainDataFileDefGenFileDocRelPath.lastIndexOf(".")); //no debe tener extension.xml
		}
		String type = null;
		if (item.getContentTypology()!=null && item.getContentTypology().getTypeOid()!=null)
			type = item.getContentTypology().getTypeOid();
		if (urlBase == null) urlBase = new StringBuffer();
		
		if (!StringUtils.isEmptyString(type) && !StringUtils.isEmptyString(docMainDataFileDefGenFileDocRelPath)){				
			String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
			urlBase.append(contentAlias);
			urlBase.append("/");
			urlBase.append(type);
			urlBase.append("/");
			urlBase.append(item.getContentName());
			urlBase.append("/");
			urlBase.append(item.getDocumentInternalName());
			urlBase.append("/");
			urlBase.append(docMainDataFileDefGenFileDocRelPath);
			return urlBase;
		} 
		return new StringBuffer(35);
	}
	/**
	 * Compone la URL base a partir del prefijo de las preferencias
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la URL base, empezando y terminando por "/"
	 */
	public static StringBuffer composeItemBaseURL(R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- definir la URL
		String urlPrefix = formatterPrefs.itemUrlPrefix != null ? new String(formatterPrefs.itemUrlPrefix) : "";
		
		// ... si el prefijo no existe o no empieza y termina por "/"
		if (urlPrefix.length() > 0) {
			// Makes the prefix always start and end with "/": "portal/es" becomes "/portal/es/",
			// and null or "" becomes "/". formatterPrefs itself must not be null.
			if (!urlPrefix.startsWith("/")) urlPrefix = "/" + urlPrefix;
			if (!urlPrefix.endsWith("/")) urlPrefix = urlPrefix + "/";
		} else {
			urlPrefix = "/";
		}

		return new StringBuffer(urlPrefix);		
	}
	
	
	
	
	// **************************************************************************************************
	// LINKS
	// **************************************************************************************************
	/**
	 * Compone el link a un documento del resumen
	 * @param targetURL URL destino
	 * @param linkText Texto del link
	 * @param linkStyleClass CSS class del link
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return el HTML del link
	 */
	public static StringBuffer composeItemLink(StringBuffer targetURL,
											   StringBuffer linkText,
											   String linkStyleClass,
											   R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si no se ha establecido la url, no hay link sino únicamente el texto
		if (StringUtils.isEmptyStringBuffer(targetURL)) return linkText;
		
		// --- componer la parte <link ...>
		StringBuffer link = new StringBuffer(30);
		// Produces <a class="css" ...>text</a>. The href part comes from
		// composeHrefWindowAppearance, using the window appearance stored under
		// "urlReferenceWindowAppearance", or null when the preferences hold none. For an empty URL
		// the caller's linkText buffer itself is returned above, not a new one.
		link.append("<a");
			 if (!StringUtils.isEmptyString(linkStyleClass)) {
				 link.append(" class=\"")
					 .append(linkStyleClass)
					 .append("\" ");
			 }	
		R01MWindowAppearance refWindowAppearance = null;
		if (formatterPrefs != null && formatterPrefs.formatterAtributtes != null
			 && formatterPrefs.formatterAtributtes.containsKey("urlReferenceWindowAppearance"))
			refWindowAppearance = (R01MWindowAppearance)formatterPrefs.formatterAtributtes.get("urlReferenceWindowAppearance");
		link.append(R01MLinkUtils.composeHrefWindowAppearance(targetURL.toString(),refWindowAppearance));
		link.append('>');
		
		// --- componer el texto y la parte </link>
		link.append(linkText);
		link.append("</a>");
		return link;		
	}
	/**
	 * @param typoDependantFormatterClassNames
	 * @param lang
	 * @param item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la descripcion del documento
	 */
	public static StringBuffer composeDocumentDescription(Properties typoDependantFormatterClassNames,
											 			  String lang,
										 				  R01MSearchResultItem item,
										 				  R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el texto de la descripcion
		StringBuffer description = typoFormatter.composeDocumentDescription(lang,item);
		return description != null ? description : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	/**
	 * @param typoDependantFormatterClassNames
	 * @param lang
	 * @param item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return la info especifica del tipo
	 */
	public static StringBuffer composeTypoInfo(Properties typoDependantFormatterClassNames,
											   String lang,
											   R01MSearchResultItem item,
											   R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener la info del tipo
		StringBuffer typoInfo = typoFormatter.composeTypoInfo(lang,item);
		return typoInfo != null ? typoInfo : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	/**
	 * @param typoDependantFormatterClassNames
	 * @param lang
	 * @param item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return los detalles del tipo
	 */
	public static StringBuffer composeTypoDetails(Properties typoDependantFormatterClassNames,
										 		  String lang,
										 		  R01MSearchResultItem item,
										 		  R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el typo detail
		StringBuffer typoDetails = typoFormatter.composeTypoDetails(lang,item);
		return typoDetails != null ? typoDetails : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	public static StringBuffer composeCatalogDetails(Properties typoDependantFormatterClassNames,
										 		     String lang,
										 		     R01MSearchResultItem item,
										 		     R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el catalog detail
		StringBuffer catDetails = typoFormatter.composeCatalogDetails(lang,item);
		return catDetails != null ? catDetails : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	public static R01MSearchResultItemStructureCatalog[] obtainStructureCatalogs(R01MSearchResultItem item,
														 					    String structureOid,
														 						String labelRole,
														 						int numOfCats) {
		// Zero or a negative count means no limit.
		int theNumOfCats = numOfCats <= 0 ? Integer.MAX_VALUE
									      : numOfCats;
		int currNumOfCats = 0;
		List outCats = new ArrayList();
		// Catalogs keep the item's order, and those without a structure oid are skipped.
		if (item.getStructureCatalogs() != null) {
			R01MSearchResultItemStructureCatalog currCat = null;
			for (Iterator it = item.getStructureCatalogs().iterator(); it.hasNext();) {
				currCat = (R01MSearchResultItemStructureCatalog)it.next();
				
				// si no tiene numero de organigrama o es diferente al que buscamos... continuar
				if (currCat.getStructureOid() == null || !currCat.getStructureOid().equals(structureOid)) continue;
				
				// ... si el labelRole es el buscado...
				if (currCat.getRole().equals(labelRole)) {
					outCats.add(currCat);
					currNumOfCats++;			
				}
				// ... si ya se tienen los items pedidos, salir del bucle
				if (currNumOfCats == theNumOfCats) break;
			}
		}
		// Returns null, not an empty array, when nothing matches, so callers check for null.
		return (R01MSearchResultItemStructureCatalog[])(outCats.size() > 0 ? outCats.toArray(new R01MSearchResultItemStructureCatalog[outCats.size()])
																		   : null);		
	}
	public static R01MSearchResultItemStructureCatalog[] obtainStructureCatalogs(R01MSearchResultItem item,
					String structureOid,
					String labelRole) {
		return R01MSearchResultItemFormatterUtils.obtainStructureCatalogs(item, 
				structureOid, 
				labelRole, 
				-1);
	}
	public static R01MSearchResultItemStructureCatalog obtainStructureCatalog(R01MSearchResultItem item,
					String structureOid,
					String labelRole) {
		// Asks for at most one catalog, so this is the first match in the item's order, or null.
		R01MSearchResultItemStructureCatalog[] cats = R01MSearchResultItemFormatterUtils.obtainStructureCatalogs(item, 
														structureOid, 
														labelRole, 
														1);
		if (cats != null) {
			if (cats.length == 0) return null;						
		}
		return cats != null ? cats[0] : null;
	}
	public static R01MSearchResultItemStructureCatalog[] obtainOrgStructureCatalogs(final R01MSearchResultItem item) {
		R01MSearchResultItemStructureCatalog[] orgStructureCatalogs = null;
		// Collects the matches of every structure configured under "structures/departamento", in
		// configuration order. The result is null when none matches.
		List departamentos = (List<R01MStructureCatalog>)R01MCatalogUtils.getStructuresConfig("structures/departamento");
		R01MStructureCatalog structureConfig = null;
		for (Iterator it = departamentos.iterator(); it.hasNext();) {
			structureConfig = (R01MStructureCatalog)it.next();
			orgStructureCatalogs = (R01MSearchResultItemStructureCatalog[])ArrayUtils.addAll(orgStructureCatalogs,
																							 obtainStructureCatalogs(item,
																													 structureConfig.getStructureOid(),structureConfig.getRole(),
																													 -1));
			if (!it.hasNext()) break;
		}
		return orgStructureCatalogs;
	}
	public static R01MSearchResultItemStructureCatalog obtainOrgStructureCatalog(final R01MSearchResultItem item){
		return obtainOrgStructureCatalog(item, "structures/departamento");
	}
	public static R01MSearchResultItemStructureCatalog obtainOrgStructureCatalog(final R01MSearchResultItem item, final String structure) {
		// Stops at the first configured structure with any match and returns its first catalog.
		R01MSearchResultItemStructureCatalog[] catalogs = obtainOrgStructuresCatalog(item, structure, true);
		return catalogs!=null && catalogs.length > 0 ? catalogs[0] : null;
	}
	
	public static R01MSearchResultItemStructureCatalog[] obtainOrgStructuresCatalog(final R01MSearchResultItem item, final String structure, final boolean onlyFirst) {
		R01MSearchResultItemStructureCatalog[] cats = null;
		List structuresCfg = (List<R01MStructureCatalog>)R01MCatalogUtils.getStructuresConfig(structure);
		R01MStructureCatalog structureConfig = null;
		for (Iterator it = structuresCfg.iterator(); it.hasNext();) {
			structureConfig = (R01MStructureCatalog)it.next();
			cats = (R01MSearchResultItemStructureCatalog[])ArrayUtils.addAll(cats,
										   obtainStructureCatalogs(item,
										   structureConfig.getStructureOid(),structureConfig.getRole(),
										   -1));
			// With onlyFirst, the first structure that has matches ends the search.
			if(onlyFirst && (cats!=null && cats.length!=0))	break;					
			if (!it.hasNext()) break;
		}
		if (cats != null) if (cats.length == 0) return null;
		return cats;		
	}



	/**
	 * @param typoDependantFormatterClassNames
	 * @param lang
	 * @param item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return los detalles de los meta-datos
	 */
	public static StringBuffer composeMetaDataDetail(Properties typoDependantFormatterClassNames,
	                                                 String lang,
	                                                 R01MSearchResultItem item,
	                                                 R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el metaData Detail
		StringBuffer md = typoFormatter.composeMetaDataDetails(lang,item);
		return md != null ? md : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	
	public static StringBuffer composeLastUpdateDetail(String lang,
                R01MSearchResultItem item,
                R01MSearchResultsFormatterPreferences formatterPrefs) {
		String date = _obtainLastUpdateDate(lang, item);
		if (!StringUtils.isEmptyString(date)){
			String title =  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.lastUpdateDate");
			return new StringBuffer(title + date);
		}else
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
	}
	/**
	 * Uses the document creation date, formatted for lang. It gives "" rather than null when the
	 * item has no creation date.
	 */
	private static String _obtainLastUpdateDate(String lang, R01MSearchResultItem item) {
		Date date = null;
		date = item.getDocumentCreateDate();
		if (date != null)
			return DateUtils.getDateLanguageFormated(date,lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		else 
			return "";
	}
	
	
	
	
	// **************************************************************************************************
	// ATTACHMENT
	// **************************************************************************************************
	/**
	 * @param typoDependantFormatterClassNames
	 * @param lang
	 * @param item
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @return el adjunto
	 */
	public static StringBuffer composeAttachment(Properties typoDependantFormatterClassNames,
										 		 String lang,
										 		 R01MSearchResultItem item,
										 		 R01MSearchResultsFormatterPreferences formatterPrefs) {
		// --- si el item es NULO no hay nada que hacer
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// Obtener el formateador para el item actual		
		R01MSearchResultItemTypoDependantFormatter typoFormatter = _obtainTypoFormatter(item,formatterPrefs);
		
		// Obtener el attachment
		StringBuffer attach = typoFormatter.composeAttachment(lang,item);
		return attach != null ? attach : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}




	
	// **************************************************************************************************
	// UTIL
	// **************************************************************************************************
	public static String fixTextToBeWrapped(final String theText) {
		// Retornar null si el texto que se pasa es null
		if (theText == null) return null;
		
		// Añadir un espacio tras las "," para que el texto se pueda quebrar
		StringBuffer outText = new StringBuffer("");
		// A comma between two characters that are neither a comma nor a space gets a space after
		// it, so the line can break there: "1,2 y 3,4" becomes "1, 2 y 3, 4". Commas already
		// followed by a space are left alone.
		Pattern p = Pattern.compile("([^, ]),(?=[^, ])",Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(theText);
		for (boolean directiveValid = m.find(); directiveValid; directiveValid = m.find()) {
			m.appendReplacement(outText,m.group(1) + ", ");
		}
		m.appendTail(outText);
		return outText.toString();
	}
	
	
	// **************************************************************************************************
	// GET IMPLEMENTATION
	// **************************************************************************************************
	// se pide una sola vez 
	private static Map _typoFormattersImpls = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Picks the formatter class for the item and keeps one instance per class name in
	 * _typoFormattersImpls. Each lookup returns its own new instance of the cached class, holding
	 * the preferences of that call.
	 */
	private static R01MSearchResultItemTypoDependantFormatter _obtainTypoFormatter(R01MSearchResultItem item,
																				   R01MSearchResultsFormatterPreferences formatterPrefs) {
		// la clase formateador tipo-dependiente por DEFECTO!!
		String typoFormatterClassName = R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/defaultHTMLFormatters/searchResultDefault",
																							   "com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter");
		// el item es nulo
		if (item == null) {
			R01FLog.to("r01m.search").severe("El item a formatear es NULO !!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			return new R01MDefSearchResultItemTypoDefaultFormatter();
		}
		
		// buscar el tipo del item para ver si tiene un formateador específico asociado		
		R01MSearchResultItemTypologyInfo typo = item.getContentTypology();
		if (typo == null) {
			R01FLog.to("r01m.search").severe("El tipo del item del documento " + item.getDocumentInternalName() + " del contenido " + item.contentName + " a formatear es NULO !!!!!!!!!!!!!!!!!!!!!!!!!!!!!");			
			return new R01MDefSearchResultItemTypoDefaultFormatter();
		}
		
		R01MContentType typeConfig = null;
		// A failed type configuration load is logged and not rethrown. typeConfig stays null and
		// the configured default formatter is used.
		try {
			typeConfig = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(typo.getFamilyOid(),
																			    						  typo.getTypeOid());	
		} catch (R01MConfigLoadException ex) {
			R01FLog.to("r01m.search").severe("Error al decorar el resultado de la busqueda. No se ha podido cargar la configuracion del tipo = " + typo.getTypeOid() + "_" + item.contentOid +  " > " + ex.getMessage());
			ex.printStackTrace(System.out);
		}
		if (typeConfig  != null) {
			
			// 2.- Ver si tiene un formatter específico para dicho tipo
			String className = _obtainTypoFormatterClassName(typeConfig,item,formatterPrefs,typo.getTypeOid()+".type");
			
			// 3.- Ver si tiene un formatter específico para dicha familia			
			if (StringUtils.isEmptyString(className)) {
				className = _obtainTypoFormatterClassName(typeConfig,item,formatterPrefs,typo.getFamilyOid()+".family");
				
				// 4.- Ver si tiene un formatter específico default
				if (StringUtils.isEmptyString(className)) {
					className = _obtainTypoFormatterClassName(typeConfig,item,formatterPrefs,"default");
				}
			}
			if (!StringUtils.isEmptyString(className)) {
				typoFormatterClassName = className;
			}
		}
		
		// cargar un objeto formateador del tipo
		R01MSearchResultItemTypoDependantFormatter outFormatter = (R01MSearchResultItemTypoDependantFormatter)_typoFormattersImpls.get(typoFormatterClassName);
		if (outFormatter != null) {
			try {
				outFormatter = (R01MSearchResultItemTypoDependantFormatter)ReflectionUtils.getObjectInstance(outFormatter.getClass().getName());
			} catch (ReflectionException ex) { ex.printStackTrace(System.out);
				outFormatter = new R01MDefSearchResultItemTypoDefaultFormatter();
			}
		}
		if (outFormatter == null) { 
			try {
				outFormatter = (R01MSearchResultItemTypoDependantFormatter)ReflectionUtils.getObjectInstance(typoFormatterClassName); 
			} catch (ReflectionException ex) { ex.printStackTrace(System.out); 
				// si falla, sacar el formateador por defecto
				R01MSearchResultItemTypoDependantFormatter defFormatter = new R01MDefSearchResultItemTypoDefaultFormatter();
				// When the class cannot be instantiated, a default formatter is cached under the
				// failing class name, so the reflective load is not retried on later calls.
				defFormatter.setFormatterPreferences(formatterPrefs);
				_typoFormattersImpls.put(typoFormatterClassName,
										 defFormatter);
				return defFormatter;
			}
		}
		if (outFormatter != null) {	// si el formateador es diferente a null, guardar el valor en el map
			// This also runs for an instance made from a cached class, so each lookup applies its
			// own preferences.
			outFormatter.setFormatterPreferences(formatterPrefs);
			_typoFormattersImpls.put(typoFormatterClassName,
									 outFormatter);
		} 
		return outFormatter != null ? outFormatter
									: new R01MDefSearchResultItemTypoDefaultFormatter();	
	}
	
	/**
	 * Obtiene el className del Formater que visualizara los hijos de la noticia resumen
	 * @param typeConfig tipo de contenido
	 * @param item R01MSearchResultItem item a pintar
	 * @param formatterPrefs Preferencias con las que se va a realizar el formateo
	 * @param key clave para buscar el Map donde estan los fromatter de searchResults
	 * @return El className del formatter
	 */
	private static String _obtainTypoFormatterClassName(final R01MContentType typeConfig, 
			final R01MSearchResultItem item, 
			final R01MSearchResultsFormatterPreferences formatterPrefs, 
			final String key	) {
		// 1.- obtener la configuracion del formateador para la clave
		String typoFormatterClassName = "";
		R01MFormatterClassConfig formatterClassConfig = null;
		if(typeConfig.getSearchEngineFormattersConfig() != null 
				&& typeConfig.getSearchEngineFormattersConfig().containsKey(key))
			formatterClassConfig = (R01MFormatterClassConfig)typeConfig.getSearchEngineFormattersConfig().get(key);
		if (formatterClassConfig != null) {
			// 1.1 - identificar el tipo de formateador	(SearchResult o ContentList)
			if(formatterPrefs != null && formatterPrefs.sourceFormatter.equals("CONTENT_LIST")){
				typoFormatterClassName = formatterClassConfig.getContentListClass();
			}else{
				typoFormatterClassName = formatterClassConfig.getSearchResultClass();
			}
			
			// 1.2 Identificar el formateador por catalogacion si contiene alguno
			if(formatterClassConfig.getSearchEngineFormattersByLabelConfig() != null){
				typoFormatterClassName = _obtainTypoCataloguingFormatter(item.getStructureCatalogs(),
						formatterClassConfig.getSearchEngineFormattersByLabelConfig(),
						formatterPrefs != null ? formatterPrefs.sourceFormatter : "");
			}
		}
		return typoFormatterClassName;
	}
	

	/**
	 * Busca si existe algún formateador específico que cumpla el requisito de catalogación y retorna su className: En caso negativo retornará cadena vacia;
	 * @param structureCatalogs catalogaciones del item a pintar
	 * @param cataloguingFilters lista de R01MCataloguingFilters
	 * @param source origen de la funcion (SearchResults o ContentList)
	 * @return String className del formatter correcto
	 */
	private static String _obtainTypoCataloguingFormatter(List structureCatalogs, List cataloguingFilters, String source){
		String typoFormatterClassName= "";
		if (cataloguingFilters!=null){
			boolean containCataloguingFilter = false;
			R01MCataloguingFilters filter = null;
			Iterator it = cataloguingFilters.iterator();
			// Filters are tried in list order and the first match wins, so a broad filter placed
			// early hides narrower ones after it.
			while (it.hasNext()){
				filter = (R01MCataloguingFilters)it.next(); 
				containCataloguingFilter = _containCataloguingFilter(structureCatalogs, filter.getFilter());
				if (containCataloguingFilter)
					break;
			}
			// When no filter matches, "" is returned, and the caller then moves on to the next
			// key.
			if (containCataloguingFilter){
				if (source.equals("CONTENT_LIST")){
					typoFormatterClassName = filter.getContentListClass();
				} else {
					typoFormatterClassName = filter.getSearchResultClass();
				}
				
			}
		}
		return typoFormatterClassName;
	}
	
	/**
	 * Busca en una lista de etiquetas de catalogacion si filter esta contenido en una busqueda posiblemente compuesta
	 * @param structureCatalogs lista de R01MSearchResultItemStructureCatalog del item
	 * @param filter String con el filtro; terminos separados por "_" con operadores AND / OR
	 * @return true si las catalogaciones cumplen el filtro
	 */
	private static boolean _containCataloguingFilter(List structureCatalogs, String filter){
		boolean containCataloguingFilter = false;
		String [] filtered = filter.split("_");
		int positionFilter = 0;
		// With no catalogs the result stays false for any filter.
		if (structureCatalogs!=null){
			// Terms sit at even positions and AND/OR at odd ones, so "S1_AND_S2.L3" gives the
			// terms "S1" and "S2.L3". Evaluation runs strictly left to right with no precedence.
			// The loop stops after an AND once the result is false and after an OR once it is
			// true, so "A_OR_B_AND_C" ends as true as soon as A matches, without looking at C.
			// Because the split is on "_", a term can never contain an underscore itself.
			while (positionFilter < filtered.length && (positionFilter ==0 || ((!filtered[positionFilter - 1].toUpperCase().equals("AND") || containCataloguingFilter)
					&& (!filtered[positionFilter - 1].toUpperCase().equals("OR") || !containCataloguingFilter)))){
				Iterator it = structureCatalogs.iterator();
				while (it.hasNext()){
					R01MSearchResultItemStructureCatalog structureCatalog = ( R01MSearchResultItemStructureCatalog) it.next();
					// A term with a dot must equal the "structureOid.labelOid" of one catalog. A
					// term without a dot matches any label of that structure.
					if (filtered[positionFilter].indexOf(".")!=-1){
						if (filtered[positionFilter].equals(structureCatalog.getStructureOid() + "." + structureCatalog.getLabelOid())){
							containCataloguingFilter = true;
							break;
						}
					} else{
						if (filtered[positionFilter].equals(structureCatalog.getStructureOid())){
							containCataloguingFilter = true;
							break;
						}
					}
					// This resets after every catalog that does not match. When the inner loop
					// ends, the flag tells only whether the current term matched; earlier terms
					// count only through the stop condition of the outer loop.
					containCataloguingFilter = false;
				}
				positionFilter= positionFilter + 2;
			}

		}
		return containCataloguingFilter;
	}

	private static StringBuffer _getLinkUrl(R01MSearchResultItem item) {
		StringBuffer url = new StringBuffer();
		url.append(item.getDocumentMetaData("enlaceUrl"));
		if (!url.toString().startsWith("/") 
				&& !url.toString().startsWith("#")
				&& !"#".equals(url.toString())
				&& StringUtils.isEmptyString(getUrlProtocol(url.toString())) ) 
			url.insert(0,"http://");
		return url;
	}
	private static String getUrlProtocol(String url){
		String protocol = null;
		//protocol://protocol://host:port/pathURL?parameters#anchor-in-the-document
		String external_url_regexp = "(([A-Za-z]+:[\\/]+)|(mailto:|javascript:))*(.*)";
		Pattern p =null;
		Matcher m =null;
		p =  Pattern.compile(external_url_regexp);
		m = p.matcher(url);
		if (m.matches() && m.groupCount()==4)
			protocol=m.group(1);
		return protocol;
	}
}
