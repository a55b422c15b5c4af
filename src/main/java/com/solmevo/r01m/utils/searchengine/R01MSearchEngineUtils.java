package com.solmevo.r01m.utils.searchengine;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.util.URLEncoder;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.formComposer.R01MFormComposerQueryParser;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedObj;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedArea;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedDataRepository;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedOrderByMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedServer;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedStructureCatalog;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultDecoratorDirectiveListener;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.searchengine.servlet.R01MSearchEngineWebConstants;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.link.R01MLinkUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Search Engine utils class
 */
public abstract class R01MSearchEngineUtils {
	// Nodo para controlar los mensajes Debugging
	private static String LOG_TYPE_ID = "r01k.session";	
	private static boolean DEBUG = R01FLog.getLogLevel(R01MSearchEngineUtils.LOG_TYPE_ID).intValue() != Level.OFF.intValue();

	private static final String QUERYV1PARAMFILTER = "languageAplication";
	public static final String URL_ENCODING_UTF = "UTF-8";
	public static final String URL_ENCODING_ISO_8859 = "ISO-8859-1";
	private static final String OPERATOR_PREFIX = "operator.";
	public static final int GERERAL_LABELS = 0;
	public static final int ORGANISMO_LABELS = 1;

/**
 * Devuelve una descripción del contexto de búsqueda basada en los parámetros suministrados:
 * - context: si está suministrado se devuelve el contexto suministrado (NO SE COMPRUEBA SI ES VÁLIDO)
 * - qry: QueryObject con información de búsqueda (p.e. recogida como parámetros GET)
 * Si no se ha expresado nada, se usa el contexto por defecto descrito en la configuración
 * @param context contexto de búsqueda pedido desde el JSP
 * @param qry query object con info de búsqueda (típicamente generada desde los parámetros GET)
 * @return el contexto de búsqueda
 */
	public static String obtainContext (final String context,
										 final R01MQueryObject qry) {
		
		// [Obtener el contexto de la url]
		String outContext = null;
		try {
			if (context == null) {
				// Contexto no especificado en el tag o no existe el parámetro get --> se especifica de otro origen
				if (qry != null && qry.getContext() != null) {
					// --> especificado contexto por la QueryString
					outContext = qry.getContext();
				} else if (R01MClientFactory.getSearchEngineConfigAPI()
												.getSearchEngineConfig().getDefaultContext() != null) {
					// --> No se ha especificado en la llamada del Jsp el parámetro r01kContext,
					//     tomar el definido en el XML
					outContext = R01MClientFactory.getSearchEngineConfigAPI()
												.getSearchEngineConfig().getDefaultContext();
				} else {
				// CASO ESPECIAL No parámetros GET: obtener el contexto por defecto desde la configuración
					// Obtener la propiedad de configuración en la general de portal
					outContext = XMLProperties.get(R01MConstants.API_APPCODE,"searchEngine/defaultSearchEngineContext");

					if (outContext == null)
						// Obtener la variable general en el XML de solo búsqueda
						outContext = XMLProperties.get(R01MConstants.SEARCHENGINE_APPCODE, "defaultSearchEngineContext");

					if (outContext == null) outContext = "intranet";
				}
			} else {
				outContext = context;
			}
		} catch (R01MConfigLoadException cfgLoadEx) {
			// empty
		}
		if (outContext == null) {
            R01FLog.to("r01m.session")
                   .severe ("NO se ha pasado un contexto de búsqueda y NO está definida la propiedad defaultContext en el fichero de configuracion del motor de búsqueda: NO SE PUEDE AVERIGUAR EL CONTEXTO, ASI QUE NO SE PUEDE EJECUTAR LA BÚSQUEDA!!!!");
            outContext = "intranet";
		}
		return outContext;
	}
	/**
	 * Obtiene el nombre de un repositorio (de publicación o data) publicado
	 * @param documentPublicationInfo Información de publicación
	 * @return el nombre del repositorio de publicación
	 */
	public static String obtainContentRepositoryAlias(final List /*R01MSearchResultItemPublicationInfo*/ documentPublicationInfo) {
		String contentAlias = "contenidos";	// nombre del repositorio por defecto
		if (documentPublicationInfo != null && !documentPublicationInfo.isEmpty()) {
			R01MSearchResultItemPublicationInfo currPublication = null;
			Iterator itPub = documentPublicationInfo.iterator();
			while (itPub.hasNext()) {
				currPublication = (R01MSearchResultItemPublicationInfo)itPub.next();
				if (currPublication.getState() == 1) {	// estado publicado
					contentAlias = currPublication.getRepositoryAlias();
					if (StringUtils.isEmptyString(contentAlias))
						contentAlias = "contenidos";
					break;
				}
			}
		}
		return contentAlias;
	}
/**
 * Decora el HTML de un contenido aplicando directivas personalizadas
 * @param lang idioma
 * @param searchServiceURL url servicio
 * @param debug true para depurar true/false
 * @param qryURLEncoded query con info de búsqueda esta en la url
 * @param guideDefOid OID de la definición de la guía
 * @param currGuideNodePath ruta del nodo actual de la guía
 * @param textToDecorateReader Contenido HTML a decorar
 * @return el HTML decorado
 * @throws R01MSearchWebException si se produce algún error al procesar el contenido
 */
	public static StringBuffer decorateSearchResult (final String lang,
									     			 final String searchServiceURL,
									     			 final boolean debug,
									     			 final String qryURLEncoded,
									     			 final String guideDefOid,
									     			 final String currGuideNodePath,
													 final Reader textToDecorateReader) throws R01MSearchWebException {
		StringBuffer decoratedText = null;
		String textToDecorate = null; 
		try {
            decoratedText = new StringBuffer(5000);
			textToDecorate = StringUtils.loadFromReader(textToDecorateReader);
		} catch (IOException ioEx) {
			ioEx.printStackTrace(System.out);
			throw new R01MSearchWebException("Error al escribir en la salida del custom tag: "+ioEx.toString());
		} 
		try {

			R01MSearchResultDecoratorDirectiveListener dirListener = new R01MSearchResultDecoratorDirectiveListener(lang,
							  								   	  													searchServiceURL,
							  								   	  													debug,
							  								   	  													qryURLEncoded,
							  								   	  													guideDefOid,
							  								   	  													currGuideNodePath);
			// patrón de las directivas $[r01...]$
			Pattern p = Pattern.compile ("(\\$\\[r01[^]$]+\\]\\$)");
	        Matcher m = p.matcher (textToDecorate);
	
	        boolean directiveValid = m.find();
	        String foundDirective = null;
	        int dirPos = -1;
	        String replaceString = null;
	        while (directiveValid) {
	        	foundDirective = textToDecorate.substring(m.start(),m.end());
	        	dirPos=m.start();
	        	replaceString = new String(dirListener.processDirective(foundDirective,dirPos));
	        	if (replaceString != null && replaceString.indexOf("[ERROR]") > 0)
            		R01FLog.to("r01m.session")
                           .warning("ERROR al decorar el resultado de busqueda...\r\n" + replaceString);
	            if (replaceString != null) {
	            	// se sustituye la directiva por su valor
	            	m.appendReplacement(decoratedText,Matcher.quoteReplacement(replaceString));
	            }
	        	// Busca la próxima directiva
	        	directiveValid = m.find();
	        }
	        // Y añade el resto del texto al final.
	        m.appendTail(decoratedText);

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw new R01MSearchWebException("Error al decorar el resultado de busqueda: "+ex.toString());
		} 
		return decoratedText;

	}
	
/**
 * Decora el HTML de un contenido aplicando directivas personalizadas
 * @param lang idioma
 * @param searchServiceURL url servicio
 * @param moreParameters información adicional
 * @param qryURLEncoded query con info de búsqueda esta en la url
 * @param guideDefOid OID de la definición de la guía
 * @param currGuideNodePath ruta del nodo actual de la guía
 * @param textToDecorateReader Contenido HTML a decorar
 * @return el HTML decorado
 * @throws R01MSearchWebException si se produce algún error al procesar el contenido
 */
	public static StringBuffer decorateSearchResult (final String lang,
									     			 final String searchServiceURL,
									     			 final String moreParameters,
									     			 final String qryURLEncoded,
									     			 final String guideDefOid,
									     			 final String currGuideNodePath,
													 final Reader textToDecorateReader) throws R01MSearchWebException {
		StringBuffer decoratedText = null;
		String textToDecorate = null; 
		try {
            decoratedText = new StringBuffer(5000);
			textToDecorate = StringUtils.loadFromReader(textToDecorateReader);
		} catch (IOException ioEx) {
			ioEx.printStackTrace(System.out);
			throw new R01MSearchWebException("Error al escribir en la salida del custom tag: "+ioEx.toString());
		} 
		try {

			R01MSearchResultDecoratorDirectiveListener dirListener = new R01MSearchResultDecoratorDirectiveListener(lang,
							  								   	  													searchServiceURL,
							  								   	  													moreParameters,
							  								   	  													qryURLEncoded,
							  								   	  													guideDefOid,
							  								   	  													currGuideNodePath);
			// patrón de las directivas $[r01...]$
			Pattern p = Pattern.compile ("(\\$\\[r01[^]$]+\\]\\$)");
	        Matcher m = p.matcher (textToDecorate);
	
	        boolean directiveValid = m.find();
	        String foundDirective = null;
	        int dirPos = -1;
	        String replaceString = null;
	        while (directiveValid) {
	        	foundDirective = textToDecorate.substring(m.start(),m.end());
	        	dirPos=m.start();
	        	replaceString = new String(dirListener.processDirective(foundDirective,dirPos));
	        	if (replaceString != null && replaceString.indexOf("[ERROR]") > 0)
            		R01FLog.to("r01m.session")
                           .warning("ERROR al decorar el resultado de busqueda...\r\n" + replaceString);
	            if (replaceString != null) {
	            	// se sustituye la directiva por su valor
	            	m.appendReplacement(decoratedText,Matcher.quoteReplacement(replaceString));
	            }
	        	// Busca la próxima directiva
	        	directiveValid = m.find();
	        }
	        // Y añade el resto del texto al final.
	        m.appendTail(decoratedText);

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw new R01MSearchWebException("Error al decorar el resultado de busqueda: "+ex.toString());
		} 
		return decoratedText;

	}
	public static StringBuffer decorateSearchResult (final String lang,
									     			 final String searchServiceURL,
									     			 final String moreParameters,
									     			 final String qryURLEncoded,
									     			 final String guideDefOid,
									     			 final String currGuideNodePath,
													 final StringBuffer textToDecorate) throws R01MSearchWebException {
		Reader r = new StringReader(textToDecorate.toString());
		return decorateSearchResult (lang,
									 searchServiceURL,
									 moreParameters,
									 qryURLEncoded,
									 guideDefOid,
									 currGuideNodePath,
									 r);
	}
	/**
	 * Decora un link a un feed RSS
	 * @param rssId Id del RSS
	 * @param queryString Query String RSS
	 * @param showText True/false para ver el texto
	 * @param propRSS propiedades del RSS (título, textos, idioma, página de presentación, tipo de visual area)
	 * @return el HTML decorado
	 */
	public static String decorateRSSFeedLink(final String rssId, 
											 final String queryString, 
											 final boolean showText, 
											 final Properties propRSS) {
		StringBuffer outHtml = new StringBuffer("");

		String rssTitle = (String) propRSS.get("rssTitle");
		String subscripcionRSS = (String) propRSS.get("subscripcionRSS");
		String whatIsRSS = (String) propRSS.get("whatIsRSS");
		String lang = (String) propRSS.get("lang");
		String presentationPage = (String) propRSS.get("presentationPage");
		
		// [1] Si no está activo el RSS, no genera código HTML
		if (R01MSearchEngineWebConstants.ACTIVE_RSSFEED == 1) {

			R01MLink rssUrlReference = new R01MLink();
			rssUrlReference.setType(8);
			rssUrlReference.setWindowAppareance(new R01MWindowAppearance());			

			R01MLinkItem urlResult = new R01MLinkItem();
			StringBuffer urlToEncode = new StringBuffer(50);
			
			String ampersand="&amp;";	// & para generar XML
			urlToEncode.append("r01kLang");
			urlToEncode.append('=');
			urlToEncode.append(lang);
			urlToEncode.append(ampersand);
			urlToEncode.append(queryString);
			urlToEncode.append(ampersand);
			urlToEncode.append("r01kPageContents");
			urlToEncode.append('=');
			urlToEncode.append(presentationPage);
			urlToEncode.append(ampersand);
			urlToEncode.append("r01kRssTitle");
			urlToEncode.append('=');
			urlToEncode.append(rssTitle);
			urlToEncode.append(ampersand);
			urlToEncode.append("r01kRss");
			urlToEncode.append("=1");
			urlResult.setUrl("/r01htSearchResultWAR/r01hPresentationRSS.jsp" + "?" + urlToEncode.toString());

			List refResults = new ArrayList();
			refResults.add(urlResult);
			rssUrlReference.setLinks(refResults);
			rssUrlReference.getFirstLinkItem()
                           .setTitle(R01MUtils.getLiteral (R01MConstants.API_APPCODE,
        		   									   "visualAreasResources",
        		   									   lang,
                                                           "portal.rss.linkTitle"));
                    	
			StringBuffer rssHTML = new StringBuffer();
			
			String typeVA = (String) propRSS.get("typeVA");
			if (!StringUtils.isEmptyString(typeVA) && 
					"SearchResult".equals(typeVA)) {
				// Pinta el texto
				if (showText) 
					rssHTML.append(subscripcionRSS);
				String linkClass = "r01RssSearchLink";
				// alt es el atributo de accesibilidad para imágenes, no vale para un link con texto 
				outHtml.append(R01MLinkUtils.getHtml(rssUrlReference, null, rssHTML.toString(), linkClass, 0));
			} else {
				// [1.1] Imagen del RSS con su texto alternativo
                rssHTML.append("<img id=\"rssImg_");
                rssHTML.append(rssId);
                rssHTML.append("\" class=\"rssDecorateImage\" src=\"/AVComun/images/r01feedrss.gif\" alt=\"");
                if (StringUtils.isEmptyString(rssTitle)) {
                	rssHTML.append(R01MUtils.getLiteral (R01MConstants.API_APPCODE, "visualAreasResources",
                										 		lang,
                										 		"portal.rss.linkTitle"));
                } else {
                	rssHTML.append(StringEscapeUtils.escapeHtml(URLDecoder.decode (rssTitle, null)));
                }
                rssHTML.append("\"/>");
				// Pinta el texto
				if (showText) 
					rssHTML.append(subscripcionRSS);

				outHtml.append(R01MLinkUtils.getHtml(rssUrlReference, rssHTML.toString()));
			}
            if (showText) {
            	// [1.2] Añadir a la página principal el código html para 'qué es RSS'
				Properties vars = new Properties();
				vars.put("LANG",(lang != null ? lang : R01MConstants.DEFAULT_LANG));
				
				// a veces viene con '/' al final
				String thePresentationPage = (presentationPage!=null ? (presentationPage.endsWith("/") ? presentationPage.substring(0,presentationPage.length()-1) : presentationPage) : "");
                String rssHelpPortalPage = thePresentationPage + R01MSearchEngineWebConstants.RSS_PAGE_INFO;
                
                // obtener la página de ayuda con el idioma de la sesión
				rssHelpPortalPage = StringUtils.replaceVariableValues (rssHelpPortalPage, '$', vars);
            	
            	outHtml.append(" - ");
            	outHtml.append("<a href=\"");
            	outHtml.append(rssHelpPortalPage);
            	outHtml.append("\" title=\"feeds RSS\" target=\"_blank\">");
            	outHtml.append(whatIsRSS);
            	outHtml.append("</a>");
            	
            }
		}		
		return outHtml.toString();
	}
	
	public static String decorateRispLink(final String linkId, 
										  final String queryString, 
										  final boolean showText, 
										  final Properties propRisp) {
		StringBuffer outHtml = new StringBuffer("");

		
		String rispUrl = (String) propRisp.get("rispUrl");
		String rispImage = (String) propRisp.get("rispImage");
		String rispTitle = (String) propRisp.get("rispTitle");
		String labelRisp = (String) propRisp.get("labelRisp");
		String whatIsRisp = (String) propRisp.get("whatIsRisp");
		String whatIsRispTitle = (String) propRisp.get("whatIsRispTitle");
		String lang = (String) propRisp.get("lang");
		String presentationPage = (String) propRisp.get("presentationPage");
		
		// [1] Si no está activo el RISP, no genera código HTML
		if (R01MSearchEngineWebConstants.ACTIVE_RISP == 1) {

			R01MLink rispUrlReference = new R01MLink();
			rispUrlReference.setType(8);
			rispUrlReference.setWindowAppareance(new R01MWindowAppearance());			

			R01MLinkItem urlResult = new R01MLinkItem();
			StringBuffer urlToEncode = new StringBuffer(50);
			
			String ampersand="&amp;";	// & para generar XML
			urlToEncode.append("r01kLang");
			urlToEncode.append('=');
			urlToEncode.append(lang);
			urlToEncode.append(ampersand);
			urlToEncode.append(queryString);
			
			urlResult.setUrl(rispUrl + "?" + urlToEncode.toString());

			List refResults = new ArrayList();
			refResults.add(urlResult);
			rispUrlReference.setLinks(refResults);
			rispUrlReference.getFirstLinkItem()
                           .setTitle(R01MUtils.getLiteral (R01MConstants.API_APPCODE,
        		   									   "searchEngineResources",
        		   									   lang,
                                                           "risp.xml.linkTitle"));
                    	
			StringBuffer rispHTML = new StringBuffer();
			
			String typeVA = (String) propRisp.get("typeVA");
			if (!StringUtils.isEmptyString(typeVA) && 
					"SearchResult".equals(typeVA)) {
				// Pinta el texto
				if (showText) 
					rispHTML.append(labelRisp);
				String linkClass = linkId + "Link";		// ejemplo rspRisp -> rspRispLink
				// alt es el atributo de accesibilidad para imágenes, no vale para un link con texto 
				outHtml.append(R01MLinkUtils.getHtml(rispUrlReference, null, rispHTML.toString(), linkClass, 0));
			} else {
				// [1.1] Imagen del RISP con su texto alternativo
				rispHTML.append("<img id=\"rispImg_");
				rispHTML.append(linkId);
				rispHTML.append("\" class=\"rispDecorateImage\" src=\"");
				rispHTML.append(rispImage);
                rispHTML.append("\" alt=\"");
                if (StringUtils.isEmptyString(rispTitle)) {
                	rispHTML.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
                										 "searchEngineResources",
                										 lang,
                										 "risp.xml.linkTitle"));
                } else {
                	rispHTML.append(StringEscapeUtils.escapeHtml(URLDecoder.decode(rispTitle, null)));
                }
                rispHTML.append("\"/>");

				// Pinta el texto
				if (showText) 
					rispHTML.append(labelRisp);
				outHtml.append(R01MLinkUtils.getHtml(rispUrlReference, rispHTML.toString()));
			}

            if (showText) {
            	// [1.2] Añadir a la página principal el código html para 'qué es RISP'
				Properties vars = new Properties();
				vars.put("LANG",(lang != null ? lang : R01MConstants.DEFAULT_LANG));
				
				String thePresentationPage = (presentationPage!=null ? (presentationPage.endsWith("/") ? presentationPage.substring(0,presentationPage.length()-1) : presentationPage) : "");
                String rispHelpPortalPage = thePresentationPage + (String)propRisp.get("rispPageInfo");
                
                // obtener la página de ayuda con el idioma de la sesión
				rispHelpPortalPage = StringUtils.replaceVariableValues (rispHelpPortalPage, '$', vars);
            	
            	outHtml.append(" - ");
            	outHtml.append("<a href=\"");
            	outHtml.append(rispHelpPortalPage);
            	outHtml.append("\" title=\"");
            	outHtml.append(whatIsRispTitle);
            	outHtml.append("\" target=\"_blank\">");
            	outHtml.append(whatIsRisp);
            	outHtml.append("</a>");
            	
            }
		}		
		return outHtml.toString();
	}

	/// --------- UTILIDADES PRESENTACIÓN RESUMEN QUERY EN PÁGINA RESULTADOS -----------
	private static final List QRY_PRESENTATION_EXCLUDED_METADATA = XMLProperties.getPropertyList (R01MConstants.API_APPCODE,
	                                                                                               "searchEngine/queryPresentation/exclude/metaDataList/metaData");
	private static final List QRY_PRESENTATION_METADATA_ORDER = XMLProperties.getPropertyList (R01MConstants.API_APPCODE,
                                                                                               "searchEngine/queryPresentation/order/metaDataList/metaData");

	/**
	 * Calcula la lista efectiva de metadatos a mostrar en el resumen de la query <br/>
	 * Realiza estas acciones: <br/>
	 * 	+ Excluye aquellos metadatos especificados en el parámetro exclude de la configuración<br/>
	 * 	+ Ordena los metadatos según el orden especificado en el parámetro order de la configuración <br/>
	 * @param metaData lista de metadatos a presentar en el resumen de la query
	 * @param showAllMetadataDescription false para que se aplique la exclusión de metadatos en el parámetro de configuración, true para que NO se aplique 
	 * @return la lista efectiva de metadatos a mostrar en el resumen
	 */
	public static List /*R01MSearchedMetaData*/ composeQueryPresentationEffectiveMetaDataList(final List /*R01MSearchedMetaData*/ metaData,
														 									  final boolean showAllMetadataDescription) {
		if (metaData == null) return null;

		Map mdMap = new HashMap(metaData.size());
		R01MSearchedMetaData currMD = null;
		String currMDOid = null;
		Iterator mdIt = metaData.iterator();
		while (mdIt.hasNext()) {
			currMD = (R01MSearchedMetaData)mdIt.next();
			mdMap.put(currMD.getOid(),currMD);
		}

		List outMetaDataList = new ArrayList();
		// [1] Se coge la lista de metadatos ordenada según el parámetro order del XML de configuración
		if (QRY_PRESENTATION_METADATA_ORDER != null) {
			for (Iterator it = QRY_PRESENTATION_METADATA_ORDER.iterator(); it.hasNext(); ) {
				currMDOid = (String)it.next();
				currMD = (R01MSearchedMetaData)mdMap.get(currMDOid);
				if (currMD != null) {
					outMetaDataList.add(currMD);
					mdMap.remove(currMDOid);
				}
			}
		}
		// [2] Se excluyen aquellos metadatos que no deberían presentarse y son excluidos en el XML de configuración
		if (QRY_PRESENTATION_EXCLUDED_METADATA != null && !showAllMetadataDescription) {
			for (Iterator it = QRY_PRESENTATION_EXCLUDED_METADATA.iterator(); it.hasNext(); ) {
				currMDOid = (String)it.next();
				mdMap.remove(currMDOid);
			}
		}
		// [3] Se añaden todos los metadatos que han quedado de la consulta sin filtrar (pues son los que se deben presentar)
		outMetaDataList.addAll(mdMap.values());
		
		return outMetaDataList;
	}
	/**
	 * Formatea la lista de literales traducidos de una lista de R01MSearchedStructureCatalog
	 * @param lang idioma
	 * @param theList lista de literales traducidos a formatear
	 * @param and true para unir los literales con AND, false para unirlos con OR
	 * @return el texto con la lista formateada (literal1 AND/OR literal2 AND/OR ...)
	 */
	public static StringBuffer formatLabelsList(final String lang, final List theList, final boolean and) {

		StringBuffer sb = null;
		if (theList != null && !theList.isEmpty()) {
			sb = new StringBuffer(50);
			R01MSearchedStructureCatalog currCat = null;
			String currLabelStr = null;
			
			for (Iterator it = theList.iterator(); it.hasNext(); ) {
				currCat = (R01MSearchedStructureCatalog)it.next();
				// Carga el label en la estructura de departamentos
				try {
    	            R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
                                 	 .loadLabelInStructureWithRole(
                                 			 R01MConstants.FIXED_STRUCTURES.departamentosStructOid,
                                 			 currCat.getLabelOid(),
                                 			 Integer.parseInt(R01MConstants.FIXED_STRUCTURES.departamentosStructRole));
				} catch (R01MCatalogException e) {
					e.printStackTrace();
				} catch (R01MSecurityException e) {
					e.printStackTrace();
				}
				// Obtiene la directiva para escribir el literal
				currLabelStr = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(currCat.getStructureOid(),currCat.getLabelOid(),currCat.getRole());
				sb.append(currLabelStr);
					
				if (it.hasNext() && and) { 
					sb.append(' ');
					sb.append(R01MUtils.getLiteral (R01MConstants.API_APPCODE,
													"searchEngineResources",
													lang,
													"item.and"));
					sb.append(' ');
				} else if (it.hasNext() && !and) {
					sb.append(' ');
					sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
												   "searchEngineResources",
												   lang,
												   "item.or"));
					sb.append(' ');
				}
			}
		} else {
			sb = new StringBuffer("");
		}
		return sb;	
	}
	
	/**
	 * Formatea la lista de literales traducidos de una lista de R01MSearchedStructureCatalog separando
	 * los labels de la estructura de organismos del resto
	 * @param lang idioma
	 * @param theList lista de literales traducidos a formatear
	 * @param and true para búsqueda AND, false para búsqueda OR
	 * @return array con los labels generales en la posición 0 y los de organismos en la posición 1
	 */
	public static StringBuffer[] formatLabelsListByStructure(final String lang, final List theList, final boolean and) {

		StringBuffer sb = null;
		StringBuffer sbOrganismos = new StringBuffer();
		if (theList != null && !theList.isEmpty()) {
			R01MSearchedStructureCatalog currCat = null;
			String currLabelStr = null;
			
			for (Iterator it = theList.iterator(); it.hasNext(); ) {
				currCat = (R01MSearchedStructureCatalog)it.next();
				// Obtiene la directiva para escribir el literal
				currLabelStr = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(currCat.getStructureOid(),currCat.getLabelOid(),currCat.getRole());
				boolean isFixedStructure = false;
				// se busca el label en los niveles de la estructura de organismos
				for (int i=1; i<=4; i++) {
					isFixedStructure = searchLaLabelInOrganizationStructure(currCat.getLabelOid(), currLabelStr,sbOrganismos, i, lang, and);
					if (isFixedStructure) break;
				}
				if (!isFixedStructure) {
					if (sb == null) 
						sb = new StringBuffer(50);
					sb.append(currLabelStr);
					
					setDataSeparator(sb, and, lang);
				}
			}
		} 
		if (sb != null && sb.toString().endsWith(";&nbsp;")) 
			sb.delete(sb.toString().lastIndexOf(";&nbsp;"), sb.toString().lastIndexOf(";&nbsp;")+7);
		if (!StringUtils.isEmptyStringBuffer(sbOrganismos)) {
			if (sbOrganismos.toString().endsWith(";&nbsp;")) 
				sbOrganismos.delete(sbOrganismos.toString().lastIndexOf(";&nbsp;"), sbOrganismos.toString().lastIndexOf(";&nbsp;")+7);
		} else {
			sbOrganismos = null;
		}
		StringBuffer[] labelsList = new StringBuffer[3];
		labelsList[0] = sb;
		labelsList[1] = sbOrganismos;
		return labelsList;	
	}
	
	/**
	 * Formatea el bloque de estructura del resumen de la búsqueda
	 * @param structureLabels labels de la estructura ya formateados
	 * @param blockLiteral literal del título del bloque
	 * @param catalaogId id del catálogo
	 * @return el texto con la lista formateada
	 */
	public static StringBuffer formatLabelListBlock(final String structureLabels, final String blockLiteral, final String catalaogId) {
		
		StringBuffer sb = new StringBuffer(200);
		sb.append("<li><span id='catalog_")
		  .append(catalaogId)
		  .append("' class=\"r01QueryCatalog\"><span class='r01FullQueryTitle'>")
		  .append(blockLiteral)
		  .append("</span><span class='r01FullQueryText'>&nbsp;")
		  .append(structureLabels)
		  .append("</span></span></li>");
				
		return sb;
	}
	
	/**
	 * Formatea la lista de metadatos indexados traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param metaData lista de metadatos seleccionados
	 * @param orderByMetaData  lista de criterios de ordenación seleccionados
	 * @return la lista formateada
	 */
	public static StringBuffer formatMetaDataList(final String lang, final List clusters, final List families, final List typos, final List metaData, final List orderByMetaData) {
		return formatMetaDataList(lang, clusters, families, typos, metaData, orderByMetaData, false);
	}
	
	/**
	 * Formatea la lista de metadatos indexados traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param metaData lista de metadatos seleccionados
	 * @param orderByMetaData  lista de criterios de ordenación seleccionados
	 * @param showAllMetadataDescription false para que se aplique la exclusión de metadatos en el parámetro de configuración, true para que NO se aplique 
	 * @return la lista formateada
	 */
	public static StringBuffer formatMetaDataList(final String lang, final List clusters, final List families, final List typos, final List metaData, final List orderByMetaData, final boolean showAllMetadataDescription) {
		if (metaData == null || metaData.isEmpty()) return new StringBuffer("");
		
		R01MSearchedCluster cluster = (clusters == null || clusters.isEmpty() ? null : (R01MSearchedCluster)clusters.get(0));
		R01MSearchedFamily family = (families == null || families.isEmpty() ? null : (R01MSearchedFamily)families.get(0));
		R01MSearchedContentType type = (typos == null || typos.isEmpty() ? null : (R01MSearchedContentType)typos.get(0));
		
		StringBuffer sb = new StringBuffer(200);

		R01MSearchedMetaData currSearchedMetaData = null;
		List effectiveMetaDataList = composeQueryPresentationEffectiveMetaDataList(metaData, showAllMetadataDescription);
		if (effectiveMetaDataList != null && !effectiveMetaDataList.isEmpty()) {
			for (Iterator it = effectiveMetaDataList.iterator(); it.hasNext(); ) {
				currSearchedMetaData = (R01MSearchedMetaData)it.next();
				if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue())) {
					if (currSearchedMetaData.getOid().equals("fullText")) {
						if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue()))
							sb.append(R01MFullTextQueryUtils.filterWords(currSearchedMetaData.getValue(),"<(.|\\n)+?>"));
					} else {
						sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataNameDirective(cluster != null ? cluster.getOid() : "null",family != null ? family.getOid() : "null",type != null ? type.getOid() : "null",currSearchedMetaData.getOid(), currSearchedMetaData.getValue()));
						if (0 <= currSearchedMetaData.getValue().indexOf("(")) {
							sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(cluster != null ? cluster.getOid() : "null", family != null ? family.getOid() : "null", type != null ? type.getOid() : "null", currSearchedMetaData.getOid(), currSearchedMetaData.getValue())); 
						} else {
							sb.append(":&nbsp;(");
							sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(cluster != null ? cluster.getOid() : "null", family != null ? family.getOid() : "null", type != null ? type.getOid() : "null", currSearchedMetaData.getOid(), currSearchedMetaData.getValue()));
							sb.append(')');
						}
					}	
				}
				if (it.hasNext()) sb.append(", ");
			}
		}
		return sb;
	}
	/**
	 * Formatea la lista de metadatos indexados traducidos para la presentación de resultados
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param metaData lista de metadatos seleccionados
	 * @param orderByMetaData  lista de criterios de ordenación seleccionados
	 * @param showAllMetadataDescription false para que se aplique la exclusión de metadatos en el parámetro de configuración, true para que NO se aplique 
	 * @return la lista formateada
	 */
	public static StringBuffer formatSearchResultMetaDataList(final String lang, final List clusters, final List families, final List typos, final List metaData, final List orderByMetaData, final boolean showAllMetadataDescription) {
		if (metaData == null || metaData.isEmpty()) return new StringBuffer("");
		
		R01MSearchedCluster cluster = (clusters == null || clusters.isEmpty() ? null : (R01MSearchedCluster)clusters.get(0));
		R01MSearchedFamily family = (families == null || families.isEmpty() ? null : (R01MSearchedFamily)families.get(0));
		R01MSearchedContentType type = (typos == null || typos.isEmpty() ? null : (R01MSearchedContentType)typos.get(0));
		
		StringBuffer sb = new StringBuffer(200);
		
		R01MSearchedMetaData currSearchedMetaData = null;
		List effectiveMetaDataList = composeQueryPresentationEffectiveMetaDataList(metaData, showAllMetadataDescription);
		if (effectiveMetaDataList != null && !effectiveMetaDataList.isEmpty()) {
			for (Iterator it = effectiveMetaDataList.iterator(); it.hasNext(); ) {
				currSearchedMetaData = (R01MSearchedMetaData)CloneUtils.cloneByReflection(it.next());	// copia: el valor se formatea sin tocar la query
				if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue())) {
					if (currSearchedMetaData.getOid().equals("fullText")) {
						if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue())) {
							sb.append("<li>").append("<span id=\"metaId_")
								  			 .append(currSearchedMetaData.getOid())
							  				 .append("\" class='r01QueryTypoMetaData'>")
							  				 .append("<span class='r01FullQueryTitle'>")
							  				 .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
																	 	  "searchEngineResources",
																	 	  lang,
																	 	  "item.full.fullTerm"))
							  			     .append("</span>")			
							  		       	 .append("&nbsp;")
							  		       	 .append("<span class='r01FullQueryText'>")
							  		       	 .append(R01MFullTextQueryUtils.filterWords(currSearchedMetaData.getValue(),"<(.|\\n)+?>"))
							  		         .append("</span>")
									  		 .append("</span>")
							  		         .append("</li>");
						}
					} else {
						// nombre del metadato
						sb.append("<li>").append("<span id=\"metaId_")
							  			 .append(currSearchedMetaData.getOid())
						  				 .append("\" class='r01QueryTypoMetaData'>")
						  				 .append("<span class='r01FullQueryTitle'>")
						  				 .append(R01MSearchFormatterDirectiveUtils.composeMetaDataNameDirective(cluster != null ? cluster.getOid() : "null",
								  																		 family != null ? family.getOid() : "null",
								  																		 type != null ? type.getOid() : "null",
								  																		 currSearchedMetaData.getOid(),
								  																		 currSearchedMetaData.getValue()))
										 .append("</span>");
						// operador: primero el literal específico del metadato y si no existe el genérico
						String operator  		= currSearchedMetaData.getOid()+"."+"operator."+currSearchedMetaData.getOperationSelected();
						String operatorMessage = R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
																	  "searchEngineResources", 
																	  lang, 
																	  operator);
						if ((operatorMessage == null) || (operatorMessage.length()<=0)){
					       operator = "operator."+currSearchedMetaData.getOperationSelected();
					       operatorMessage = R01MUtils.getLiteral (R01MConstants.API_APPCODE,
					  				 							   "searchEngineResources",
					  				 							   lang,
					  				 							   operator);
						}
						// Formato del valor
						boolean isDate=false;
						if ("eu".equals(lang)) {
							String dateStr1 = null;
							String dateStr2 = null;
							// comprobamos si la entrada es una fecha o un intervalo de fechas	
							if (currSearchedMetaData.getValue().matches("\\d{2}/\\d{2}/\\d{4}")) {
								dateStr1 = currSearchedMetaData.getValue();
								isDate=true;
							} else if (currSearchedMetaData.getValue().matches("\\d{2}/\\d{2}/\\d{4},\\d{2}/\\d{2}/\\d{4}")) {
								dateStr1 = currSearchedMetaData.getValue().split(",")[0];
								dateStr2 = currSearchedMetaData.getValue().split(",")[1];
								isDate=true;
							}
							
							if (dateStr1!=null) {
								try {
									Date date1 = DateUtils.getDateFromFormatedString(dateStr1,"dd/MM/yyyy");;
									if (dateStr2==null) {
										currSearchedMetaData.setValue(DateUtils.getDateFormated(date1, "yyyy/MM/dd"));
									} else {
										Date date2 = DateUtils.getDateFromFormatedString(dateStr2,"dd/MM/yyyy");
										currSearchedMetaData.setValue(DateUtils.getDateFormated(date1, "yyyy/MM/dd") + 
										"&nbsp;-&nbsp;" + DateUtils.getDateFormated(date2, "yyyy/MM/dd") );
									}
								} catch (Exception e){
									// No hacemos nada. No es una fecha válida, presentamos el valor sin más
								}
							}
						} else {
							if (currSearchedMetaData.getValue().matches("\\d{2}/\\d{2}/\\d{4},\\d{2}/\\d{2}/\\d{4}")) {
								currSearchedMetaData.setValue(currSearchedMetaData.getValue().replace(",", "&nbsp;-&nbsp;"));		// cuando es un intervalo - quitar coma y añadir guion
								isDate=true;
							}
						}
						// Aplicar operador BETWEEN a otros tipos de búsqueda
						if (!isDate && "BETWEEN".equals(currSearchedMetaData.getOperationSelected().toUpperCase()) && currSearchedMetaData.getValue().indexOf(",")!=-1) {
							currSearchedMetaData.setValue(currSearchedMetaData.getValue().replace(",", "&nbsp;-&nbsp;"));
						}
						sb.append("<span class='r01FullQueryText'>:&nbsp;")
						  .append(composeOperatorLiteral(operatorMessage,
							  							 R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(cluster != null ? cluster.getOid() : "null", 
																   										  family != null ? family.getOid() : "null", 
																   										  type != null ? type.getOid() : "null", 
																   										  currSearchedMetaData.getOid(), 
																   										  currSearchedMetaData.getValue())))
						  .append("</span>")
						  .append("</span>")
						  .append("</li>");
						
					}	
				}
			}
		}
		return sb;
	}
	/**
	 * Formatea la parte correspondiente a la búsqueda por metadatos indexados traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param metaData lista de metadatos seleccionados
	 * @return la lista formateada
	 */
	public static StringBuffer formatFullTextMetadata(final String lang, final List clusters, final List families, final List typos, final List metaData) {
		return formatFullTextMetadata(lang,clusters,families,typos,metaData, false);
	}
	
	/**
	 * Formatea la parte correspondiente a la búsqueda por metadatos indexados traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param metaData lista de metadatos seleccionados
	 * @param showAllMetadataDescription false para que se aplique la exclusión de metadatos en el parámetro de configuración, true para que NO se aplique 
	 * @return la lista formateada
	 */
	public static StringBuffer formatFullTextMetadata(final String lang, final List clusters, final List families, final List typos, final List metaData, boolean showAllMetadataDescription) {
		if (metaData == null || metaData.isEmpty()) return new StringBuffer("");
		R01MSearchedCluster cluster = (clusters == null || clusters.isEmpty() ? null : (R01MSearchedCluster)clusters.get(0));
		R01MSearchedFamily family = (families == null || families.isEmpty() ? null : (R01MSearchedFamily)families.get(0));
		R01MSearchedContentType type = (typos == null || typos.isEmpty() ? null : (R01MSearchedContentType)typos.get(0));
		
		StringBuffer sb = new StringBuffer(200);
		boolean swOpenSpan= true;
		boolean swCloseSpan = false;
		R01MSearchedMetaData currSearchedMetaData = null;
		List effectiveMetaDataList = composeQueryPresentationEffectiveMetaDataList(metaData, showAllMetadataDescription);
		if (effectiveMetaDataList != null && !effectiveMetaDataList.isEmpty()) {
			for (Iterator it = effectiveMetaDataList.iterator(); it.hasNext(); ) {
				currSearchedMetaData = (R01MSearchedMetaData)it.next();
				if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue())) {
					if (currSearchedMetaData.getOid().equals("fullText")) {
						if (currSearchedMetaData.getValue() != null && !StringUtils.isEmptyString(currSearchedMetaData.getValue())) {
							sb.append("<span class='r01QueryTypoMetaData'>").
									   append("<div><span class='r01FullQueryTitle'>").
									   append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
																   "searchEngineResources",
																   lang,
																   "item.full.fullText")).
										append("</span>").
										append("&nbsp;").
										append("<span class='r01FullQueryText'>").
										append(R01MFullTextQueryUtils.filterWords(currSearchedMetaData.getValue(),"<(.|\\n)+?>")).
										append("</span>").append("</div>").
									    append("</span>#");
						}
					} else {
						if (swOpenSpan) {
							sb.append("<span class='r01QueryTypoMetaData'>").
							append("<div><span class='r01FullQueryTitle'>").
							append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
														"searchEngineResources",
														lang,
														"item.full.metadata")).
							append("</span></div>");
							swOpenSpan = false;
							swCloseSpan = true;
						}
						String operator;
						String operatorMessage;
						sb.append("<div><span class='r01FullQueryTitle'>&nbsp;-&nbsp;");
						sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataNameDirective(cluster != null ? cluster.getOid() : "null",family != null ? family.getOid() : "null",type != null ? type.getOid() : "null",currSearchedMetaData.getOid(), currSearchedMetaData.getValue())).append("</span>");
						operator = "operator."+currSearchedMetaData.getOperationSelected();
						operatorMessage = composeOperatorLiteral(R01MUtils.getLiteral(R01MConstants.API_APPCODE, 
																			  		  "searchEngineResources", 
																			  		  lang, 
																			  		  operator), "");
						sb.append("<span class='r01FullQueryText'>:&nbsp;");
						sb.append(operatorMessage);
						sb.append("&nbsp;");
						if (0 <= currSearchedMetaData.getValue().indexOf("(")) {
							sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(cluster != null ? cluster.getOid() : "null", family != null ? family.getOid() : "null", type != null ? type.getOid() : "null", currSearchedMetaData.getOid(), currSearchedMetaData.getValue())); 
						} else {
							sb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(cluster != null ? cluster.getOid() : "null", family != null ? family.getOid() : "null", type != null ? type.getOid() : "null", currSearchedMetaData.getOid(), currSearchedMetaData.getValue()));
						}
						sb.append("</span>");
						sb.append("</div>");
					}	
				}
			}
		}
		if (swCloseSpan) sb.append("</span>");
		return sb;
	}
	
	
	/**
	 * Formatea la parte de búsqueda a texto completo traducida
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param orderMetadata lista de ordenaciones de la búsqueda que se le han aplicado al tipo!
	 * @return la lista formateada
	 */
	public static StringBuffer formatFullTextOrderMetadata(final String lang, final List clusters, final List families, final List typos, final List orderMetadata) {
		String text = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
				   "searchEngineResources",
				   lang,
				   "item.full.result.orderby");

		StringBuffer sb = new StringBuffer(200);

		R01MSearchedCluster cluster = ((clusters != null) && !clusters.isEmpty() ? (R01MSearchedCluster)clusters.get(0): null);
		R01MSearchedFamily family = ((families != null) && !families.isEmpty() && (families.size() == 1) ? (R01MSearchedFamily)families.get(0):null);
		R01MSearchedContentType type = ((typos != null) && !typos.isEmpty() && (typos.size() == 1)? (R01MSearchedContentType)typos.get(0):null);
		
		String clusterOid = ((cluster != null)?cluster.getOid():null);
		String familyOid = ((family != null)?family.getOid():null);
		String typeOid = ((type != null)?type.getOid():null);
		
		
		if (!orderMetadata.isEmpty()) {
			sb.append("<span class='r01QueryTypoMetaData'>").
			append("<div><span class='r01FullQueryTitle'>").
			append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
										"searchEngineResources",
										lang,
										"item.full.orderby")).
			append("&nbsp</span>").		
			append("<span class='r01FullQueryText'>");
			
			Iterator mdIt = orderMetadata.iterator();
			while (mdIt.hasNext()) {
				
				R01MSearchedOrderByMetaData orderMD = (R01MSearchedOrderByMetaData)mdIt.next();
				try {
					R01MContentTypeMetaData ctm = R01MClientFactory.getTypologyConfigAPI().getContentTypeMetaData(clusterOid, familyOid, typeOid, orderMD.getOid());
					
					String name = (ctm != null  && ctm.getName(lang) != null) ? ctm.getName(lang): "";
					
					sb.append(composeOperatorLiteral(text, name.concat(",").concat(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							   "searchEngineResources",
							   lang,
							   "operator."+orderMD.getOrder()))));
				} catch (R01MConfigLoadException e) {
					e.printStackTrace(System.out);			
					return new StringBuffer();
				} 
										
				if (mdIt.hasNext()) {
					sb.append(",&nbsp");
				}
			}
			sb.append("</span>").
			   append("</div>").
			   append("</span>");
		}

		return sb;
	}
	
	/**
	 * Formatea la parte de búsqueda por metadatos traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param typos lista de tipos seleccionados
	 * @param orderMetadata lista de ordenaciones de la búsqueda que se le han aplicado al tipo!
	 * @return la lista formateada
	 */
	public static StringBuffer formatSearchResultOrderMetadata(final String lang, final List clusters, final List families, final List typos, final List orderMetadata) {
		String text = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
				   						   "searchEngineResources",
				   						   lang,
				   						   "item.full.result.orderby");

		StringBuffer sb = new StringBuffer(200);

		R01MSearchedCluster cluster = ((clusters != null) && !clusters.isEmpty() ? (R01MSearchedCluster)clusters.get(0): null);
		R01MSearchedFamily family = ((families != null) && !families.isEmpty() && (families.size() == 1) ? (R01MSearchedFamily)families.get(0):null);
		R01MSearchedContentType type = ((typos != null) && !typos.isEmpty() && (typos.size() == 1)? (R01MSearchedContentType)typos.get(0):null);
		
		String clusterOid = ((cluster != null)?cluster.getOid():null);
		String familyOid = ((family != null)?family.getOid():null);
		String typeOid = ((type != null)?type.getOid():null);
		
		
		if (!orderMetadata.isEmpty()) {
			sb.append("<span id='meta_Order' class='r01QueryTypoMetaData'>").
			append("<span class='r01FullQueryTitle'>").
			append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
										"searchEngineResources",
										lang,
										"item.full.orderby")).
			append("&nbsp</span>").		
			append("<span class='r01FullQueryText'>");
			
			Iterator mdIt = orderMetadata.iterator();
			while (mdIt.hasNext()) {
				
				R01MSearchedOrderByMetaData orderMD = (R01MSearchedOrderByMetaData)mdIt.next();
				try {
					R01MContentTypeMetaData ctm = R01MClientFactory.getTypologyConfigAPI().getContentTypeMetaData(clusterOid, familyOid, typeOid, orderMD.getOid());
					
					String name = (ctm != null  && ctm.getName(lang) != null) ? ctm.getName(lang): "";
					
					sb.append(composeOperatorLiteral(text, name.concat(",").concat(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							   "searchEngineResources",
							   lang,
							   "operator."+orderMD.getOrder()))));
				} catch (R01MConfigLoadException e) {
					e.printStackTrace(System.out);			
					return new StringBuffer();
				} 
										
				if (mdIt.hasNext()) {
					sb.append(",&nbsp");
				}
			}
			
			sb.append("</span>").
		   	   append("</span>");
		}

		return sb;
	}
	
	/**
	 * Formatea la lista de tipos traducidos
	 * @param lang idioma
	 * @param clusters lista de clusters seleccionados
	 * @param families lista de familias seleccionadas
	 * @param types lista de tipos seleccionados
	 * @return la lista formateada
	 */
	public static StringBuffer formatTypo(final String lang, final List clusters, final List families, final List types) {
		if ((clusters == null || clusters.isEmpty()) &&
			(families == null || families.isEmpty()) &&
			(types == null || types.isEmpty())) return new StringBuffer("");
		
		StringBuffer sb = new StringBuffer(300);

		String clusterOid = "euskadi";
		if (clusters != null && !clusters.isEmpty()) clusterOid = ((R01MSearchedCluster)clusters.get(0)).getOid();
		else {
			try {
				Map clusterCfgs = R01MClientFactory.getTypologyConfigAPI().getAllClusterConfig();
				if (clusterCfgs != null) {
					for (Iterator it = clusterCfgs.values().iterator(); it.hasNext(); ) {
						clusterOid = ((R01MContentCluster)it.next()).getOid();
						break;
					}
				}
			} catch (R01MConfigLoadException cfgLoadEx) {
				cfgLoadEx.printStackTrace(System.out);
			} 
		}

		R01MSearchedFamily currSearchedFamily = null;
		R01MSearchedContentType currSearchedType = null;
		if (families != null && !families.isEmpty()) {
			for (Iterator it = families.iterator(); it.hasNext(); ) {
				currSearchedFamily = (R01MSearchedFamily)it.next();
				if (types == null || types.isEmpty()) {
					sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(clusterOid,currSearchedFamily.getOid(),null));
					if (it.hasNext()) sb.append(", ");
				}
			}	
			if (types != null && !types.isEmpty()) {
				sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(clusterOid,currSearchedFamily.getOid(),null));
				sb.append(" (");
				for (Iterator it = types.iterator(); it.hasNext(); ) {
					currSearchedType = (R01MSearchedContentType)it.next();
					sb.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(clusterOid,currSearchedFamily.getOid(),currSearchedType.getOid()));
					if (it.hasNext()) sb.append(',');
				}
				sb.append(')');
			}
		}
		return sb;
	}
	/**
	 * Compone la fecha del dato R01MSearchedMetaData en formato presentación para mostrar en una lista de 
	 * resultados
	 * @param lang			Idioma
	 * @param dateStr		Fecha con formato
	 * @return			Fecha formateada para presentación
	 */
	public static String formatDateTypeSearchResultMetaData (final String lang,final String dateStr) {
		if (dateStr == null) return "";
		String searchResultsDateFormat = null;
		searchResultsDateFormat = DateUtils.getLanguageDateFormat(lang, R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		String presentationDateFormat = DateUtils.getLanguageDateFormat(lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		return DateUtils.reformatDateString (dateStr,
						   					 searchResultsDateFormat,
						   					 presentationDateFormat);
	}
	/**
     * Formatea la lista de resultados y los decora
	 * @param lang idioma
	 * @param prefs preferencias de formateo
	 * @param items items de resultados
     * @return Mapa cuya clave es el oid del documento y cuyo valor es el texto formateado y decorado del resultado
	 */
	public static Map formatAndDecorateSearchResult (final String lang,
													 final R01MSearchSessionFormatterPreferences prefs, 
													 final R01MSearchResultItem[] items) {
		
		Map formatedAndDecoratedResults = new LinkedHashMap();
		
		R01MSearchSessionFormatterPreferences appliedPrefs = (prefs == null ? new R01MSearchSessionFormatterPreferences() : prefs);
		// formateo de resultados con el formateador configurado
		if (appliedPrefs.formatterImpls.searchResultItemFormatterClassName != null) {
			try {
				R01MSearchResultItemsFormatter resultsFormatter = (R01MSearchResultItemsFormatter) ReflectionUtils.getObjectInstance(appliedPrefs.formatterImpls.searchResultItemFormatterClassName);
				formatedAndDecoratedResults = resultsFormatter.doFormatSimpleResultItems(lang,appliedPrefs.resultsFormatterPreferences,items);
				// se decora el html de cada item
				if (items != null && items.length > 0) {
					for (int i = 0; i < items.length; i++) {
				    	try {
							StringBuffer itemHtml = (StringBuffer)formatedAndDecoratedResults.get(items[i].getDocumentOid());
							
							formatedAndDecoratedResults.put(items[i].documentOid,
															decorateSearchResult(lang,
														     					 null,
														     					 null,
														     					 null,
														     					 null,
														     					 null,
														     					 itemHtml));
						} catch (R01MSearchWebException ex) {
							ex.printStackTrace(System.out);
						}
						
					}
				}
			} catch (ReflectionException refEx) {
				refEx.printStackTrace(System.out);
			}
		} else {
			formatedAndDecoratedResults = new HashMap();
		}
		return formatedAndDecoratedResults;
	}			
	
	/**
	 * Formatea una lista de resultados de la búsqueda como texto HTML para presentarlos en un DataGrid (un documento
	 * por fila)
	 * @param lang idioma
	 * @param items items de resultados
	 * @return un mapa cuya clave es el oid del documento y cuyo valor es el HTML del item de resultados
	 */
	public static Map formatAndDecorateSearchResult (final String lang,
													 final R01MSearchResultItem[] items) {
		return formatAndDecorateSearchResult(lang,composeDataGridFormatterPreferences(),items);
	}
	
	/**
  	 * Compone las preferencias de formateo para formatear como texto HTML
  	 * @return las preferencias de formateo
  	 */
	public static R01MSearchSessionFormatterPreferences composeDataGridFormatterPreferences() {
		R01MSearchSessionFormatterPreferences prefs = new R01MSearchSessionFormatterPreferences();

		// El formateador a HTML
		prefs.formatterImpls.sessionFormatterClassName = "com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchSessionHtmlFormatter";

		// El formateador concreto de los items (configurable en contentListHTMLFormatters)
		String itemFormatterClassName = XMLProperties.get(R01MConstants.API_APPCODE,
														  "searchEngine/contentListHTMLFormatters/searchResultItem",
														  "com.solmevo.r01m.searchengine.formatters.html.contentlist.R01MContentListSearchResultItemsHtmlFormatter");
		prefs.formatterImpls.searchResultItemFormatterClassName = itemFormatterClassName;

		R01MWindowAppearance contentPageWindowAppearance = new R01MWindowAppearance();
		contentPageWindowAppearance.setNewWindow(true);
		
		// prefijo para todas las url del item
		prefs.resultsFormatterPreferences.itemUrlPrefix = R01MConstants.PREV_PAGE; 
		// objeto WindowAppearance para cada url
		prefs.resultsFormatterPreferences.formatterAtributtes = new HashMap ();
		prefs.resultsFormatterPreferences.formatterAtributtes.put("urlReferenceWindowAppearance",contentPageWindowAppearance);
		
		prefs.showSearchBox = false;
		prefs.showGuide = false;
		prefs.showTagsCloud = false;
		prefs.queryFormatterPreferences.showRepositoriesResume = false;
		prefs.queryFormatterPreferences.showStorageConditionsResume = false;
		prefs.queryFormatterPreferences.showTypoConditionsResume = false;
		prefs.queryFormatterPreferences.showMetaDataConditionsResume = false;
		prefs.queryFormatterPreferences.showStructureLabelsConditionsResume = false;
		prefs.queryFormatterPreferences.showGeoLabelsConditionsResume = false;
		prefs.queryFormatterPreferences.showOrderByResume = false;
		prefs.guideFormatterPreferences.showGuideElementsSubTotals = false;
		prefs.guideFormatterPreferences.guideType = 2;
		prefs.guideFormatterPreferences.guideColumnsNum = 3;
		prefs.navBarFormatterPreferences.showSourceResultsNavBars = true;
		prefs.formatterImpls.searchResultsNavBarFormatterClassName = "";
		prefs.resultsFormatterPreferences.showContentInfoInResultItem = true;
		prefs.resultsFormatterPreferences.showDocumentInfoInResultItem = true;
		prefs.resultsFormatterPreferences.showDataFileInfoInResultItem = false;
		prefs.resultsFormatterPreferences.showCatalogInfoInResultItem = false;
		
		return prefs;
	}
/// --------- UTILIDADES FORMATEO Y EXTRACCION DE TEXTO PARA RSS -----------
	/**
	 * Normaliza el texto para su inclusión en un RSS<br/>
	 * 	+ Elimina los tags HTML<br/>
	 * 	+ Convierte las entidades HTML en caracteres<br/>
	 * 	+ Elimina los caracteres no válidos en XML<br/>
	 * @param text StringBuffer el texto a formatear
	 * @return el texto formateado
	 */
	public static String fixTextForRSS (final StringBuffer text) {
		return (text != null ? fixTextForRSS(text.toString()) : null);
	}
	/**
	 * Normaliza el texto para su inclusión en un RSS<br/>
	 * 	+ Elimina los tags HTML<br/>
	 * 	+ Convierte las entidades HTML en caracteres<br/>
	 * 	+ Elimina los caracteres no válidos en XML<br/>
	 * @param text String el texto a formatear
	 * @return el texto formateado
	 */
	public static String fixTextForRSS (final String text) {
		if (text == null) return null;
		
		String textReplaced = text.replaceAll("\\<.*?\\>","");
		textReplaced = StringEscapeUtils.unescapeHtml(textReplaced);
		textReplaced = StringUtils.filterInvalidXMLCharacters(textReplaced);
		
		return textReplaced;
	}
/// --------- UTILIDADES SERIALIZACION / DESERIALIZACION DE QUERYOBJECT EN FORMATO URL -----------
	/**
	 * Codifica las condiciones de una query en formato String para ser incluidas en una url
	 * Incluye las propiedades de la query
	 * @param qry qry object con las condiciones de búsqueda en formato R01M
	 * @return un objeto texto con la información de la query codificada en formato URL
	 */
	public static String encodeQueryObjectInURL (final R01MQueryObject qry) {
		return encodeQueryObjectInURL(qry,true);
	}
	/**
	 * Codifica las condiciones de una query en formato String para ser incluidas en una url
	 * Incluye como opción las propiedades de la query
	 * @param qry qry object con las condiciones de búsqueda en formato R01M
	 * @param includePresentationProps true para incluir el id y las propiedades de presentación de la query
	 * @return un objeto texto con la información de la query codificada en formato URL
	 */
	public static String encodeQueryObjectInURL (final R01MQueryObject qry,
										         final boolean includePresentationProps) {
		
		StringBuffer outQry = new StringBuffer("");

		if (qry == null) return outQry.toString();
		
		// [0] Id de la query
		if (includePresentationProps && qry.getQueryOid() != null) {
			outQry.append("i:" + qry.getQueryOid() + ";");
		}
		
		// [1] Servidores 
		outQry.append(_composeSearchedObjListQueryString("sS", qry.getServers()));
		
		// [2] Data repositories
		outQry.append(_composeSearchedObjListQueryString("sR",qry.getDataRepositories()));
		
		// [3] Areas
		outQry.append(_composeSearchedObjListQueryString("sA",qry.getAreas()));
		
		// [4] Work areas
		outQry.append(_composeSearchedObjListQueryString("sW",qry.getWorkAreas()));
		
		// [5] Content clusters
		outQry.append(_composeSearchedObjListQueryString("tC",qry.getContentClusters()));

		// [6] Content families
		outQry.append(_composeSearchedObjListQueryString("tF",qry.getContentFamilies()));
		
		// [7] Content types
		outQry.append(_composeSearchedObjListQueryString("tT",qry.getContentTypes()));
		
		// [8] Metadata
		outQry.append(_composeSearchedObjListQueryString("m",qry.getMetaData()));
		
		// [8] Metadata OR
		outQry.append(_composeSearchedObjListQueryString("mO",qry.getORMetaData()));
		
		// [9] Order by
		outQry.append(_composeSearchedObjListQueryString("o",qry.getOrderBy()));

		// [10] Metadatos para búsquedas por catálogo
		outQry.append(_composeSearchedObjListQueryString("cA",qry.getCatalogLabelsAnd()));
		outQry.append(_composeSearchedObjListQueryString("cO",qry.getCatalogLabelsOr()));
		
		// [11] Repositorios de publicación
		outQry.append(_composeSearchedObjListQueryString("p",qry.getPublishRepositories()));
		
		// [12] Propiedades de presentación
		if (includePresentationProps)
			outQry.append(_composeQueryPresentationPropertiesQueryString("pp",qry.getPresentationProperties()));

		// Codificar todo
		String qryEncoded = null;
		try {
			qryEncoded = URLEncoder.encode(outQry.toString(),"UTF-8");
		} catch (UnsupportedEncodingException ex) {
			// sale sin codificar
			qryEncoded = outQry.toString();
		}
		return qryEncoded; 
	}
	private static StringBuffer _composeSearchedObjListQueryString (final String mark,
																    final List objList) {
		
		if (objList == null) return new StringBuffer("");
		
		StringBuffer outQry = new StringBuffer();
		outQry.append(mark);
		outQry.append(':');
		
		R01MBaseSearchedObj obj = null;
		for (Iterator it = objList.iterator(); it.hasNext(); ) {
			obj = (R01MBaseSearchedObj)it.next();
			// en los dataRepositories, areas y work areas se serializa únicamente el oid propio
			// (la parte a la derecha del último punto) y al decodificar se reconstruye con las claves de los padres
			if ("sR".equals(mark) || "sA".equals(mark) || "sW".equals(mark)) {
				String key = obj.getKey();
				outQry.append(key.substring(key.lastIndexOf('.')+1));
			} else {
				outQry.append(obj.getKey());
			}
			if (it.hasNext()) outQry.append(',');
		}
		outQry.append(';');
		
		if (outQry.length() == mark.length() + 2) return new StringBuffer("");
		
		return outQry;
	}

	/**
	 * Codifica las condiciones de una query en formato String
	 * @param qry qry object con las condiciones de búsqueda en formato R01M
	 * @return un objeto texto con la información de la query
	 */
	public static String encodeQueryObjectInString (final R01MQueryObject qry) {
		
		StringBuffer outQry = new StringBuffer("");

		if (qry == null) return outQry.toString();
		
		// [0] Id de la query
		if (qry.getQueryOid() != null) outQry.append("i:" + qry.getQueryOid() + ";");
		
		// [1] Servidores 
		outQry.append(_composeSearchedObjListQueryString("sS",qry.getServers()));
		
		// [2] Data repositories
		outQry.append(_composeSearchedObjListQueryString("sR",qry.getDataRepositories()));
		
		// [3] Areas
		outQry.append(_composeSearchedObjListQueryString("sA",qry.getAreas()));
		
		// [4] Work areas
		outQry.append(_composeSearchedObjListQueryString("sW",qry.getWorkAreas()));
		
		// [5] Content clusters
		outQry.append(_composeSearchedObjListQueryString("tC",qry.getContentClusters()));

		// [6] Content families
		outQry.append(_composeSearchedObjListQueryString("tF",qry.getContentFamilies()));
		
		// [7] Content types
		outQry.append(_composeSearchedObjListQueryString("tT",qry.getContentTypes()));
		
		// [8] Metadata
		outQry.append(_composeSearchedObjListQueryString("m",qry.getMetaData()));
		
		// [8] Metadata OR
		outQry.append(_composeSearchedObjListQueryString("mO",qry.getORMetaData()));
		
		// [9] Order by
		outQry.append(_composeSearchedObjListQueryString("o",qry.getOrderBy()));

		// [10] Metadatos para búsquedas por catálogo
		outQry.append(_composeSearchedObjListQueryString("cA",qry.getCatalogLabelsAnd()));
		outQry.append(_composeSearchedObjListQueryString("cO",qry.getCatalogLabelsOr()));
		
		// [11] Repositorios de publicación
		outQry.append(_composeSearchedObjListQueryString("p",qry.getPublishRepositories()));
		
		// [12] Propiedades de presentación
		outQry.append(_composeQueryPresentationPropertiesQueryString("pp",qry.getPresentationProperties()));

		return outQry.toString(); 
	}
	private static StringBuffer _composeQueryPresentationPropertiesQueryString (final String mark,
																			    final Map props) {
		StringBuffer outQry = new StringBuffer("");
		if (props != null && !props.isEmpty()) {
			outQry.append(mark);
			outQry.append(':');
			
			Map.Entry me = null;
			for (Iterator it = props.entrySet().iterator(); it.hasNext(); ) {
				me = (Map.Entry)it.next();
				outQry.append((String)me.getKey());
				outQry.append('.');
				outQry.append(String.valueOf(me.getValue()));
				
				if (it.hasNext()) outQry.append(',');
			}
		}
		return outQry;
	}
	/**
	 * Decodifica el texto obtenido de la url en un QueryObject
	 * @param queryString	Query en formato string
	 * @return	QueryObject con la query deserializada o null si algún bloque no es válido
	 */
	public static R01MQueryObject decodeURLInQueryObject (final String queryString) {
		if (StringUtils.isEmptyString(queryString)) return null;
		
		R01MQueryObject outQry = new R01MQueryObject();

		String[] qryStrSplitted = queryString.split(";");
		if (qryStrSplitted != null && qryStrSplitted.length > 0) {
			for (int i = 0; i < qryStrSplitted.length; i++) {
				if (!_extractSearchedObjFromKey (qryStrSplitted[i],
												 outQry)) {
					outQry = null;
					return outQry;
				}
			}
		}
		return outQry;
	}
	/**
	 * Rellena el query Object desde un bloque de información de búsqueda
	 * @param key			Bloque informativo serializado
	 * @param ioQry			Objeto query object para recoger la información sacada del bloque informativo
	 * @return	true si el bloque tiene el formato tipo:valores, false en otro caso
	 */
	private static boolean _extractSearchedObjFromKey (final String key,
													   final R01MQueryObject ioQry) {
		String patternStr = "(i|sS|sR|sA|sW|tC|tF|tT|m|mA|mO|o|cA|cO|p|pp):([^;:]+)";
		
   		// pares tipo:valor, donde los valores pueden ser múltiples separados por ,
		Pattern p = Pattern.compile (patternStr);
		Matcher m = p.matcher (key);
		
		if (!m.find()) return false;
		
		String type = m.group(1);
		String values = m.group(2);
		if (StringUtils.isEmptyString(values)) return true;
		
		String[] valuesSplitted = values.split(",");
		// Id de la query
		if ("i".equals(type)) {
			ioQry.setQueryOid(m.group(2));
		}
		// key de los servidores
		else if ("sS".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addServerFromKey(valuesSplitted[i]);
			}
		}
		// key de los dataRepositories
		else if ("sR".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				// se combina con cada servidor seleccionado
				if (ioQry.getServers() != null && !ioQry.getServers().isEmpty()) {
					Iterator itKeys = ioQry.getServers().iterator();
					while (itKeys.hasNext()) {
						ioQry.addDataRepositoryFromKey(((R01MSearchedServer)itKeys.next()).getServerOid()+"."+
								     			 valuesSplitted[i]);
					}
				}
			}
		}
		// key de las áreas
		else if ("sA".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				// se combina con cada servidor y dataRepository seleccionados
				if (ioQry.getServers() != null && !ioQry.getServers().isEmpty()) {
					Iterator itServerKeys = ioQry.getServers().iterator();
					while (itServerKeys.hasNext()) {
							String serverKey = ((R01MSearchedServer)itServerKeys.next()).getServerOid();
					       	if (ioQry.getDataRepositories() != null && !ioQry.getDataRepositories().isEmpty()) {
							Iterator itKeys = ioQry.getDataRepositories().iterator();
							while (itKeys.hasNext()) {
								ioQry.addAreaFromKey (serverKey+"."+
										    		  ((R01MSearchedDataRepository)itKeys.next()).getDataRepositoryOid()+"."+
									     			  valuesSplitted[i]);
							}
						}
					}													 	
				}
			}
		}// key de las work areas
		else if ("sW".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				// se combina con cada servidor, dataRepository y área seleccionados
				if (ioQry.getServers() != null && !ioQry.getServers().isEmpty()) {
					Iterator itServerKeys = ioQry.getServers().iterator();
					while (itServerKeys.hasNext()) {
							String serverKey = ((R01MSearchedServer)itServerKeys.next()).getServerOid();
					       	if (ioQry.getDataRepositories() != null && !ioQry.getDataRepositories().isEmpty()) {
							Iterator itDataRepositoryKeys = ioQry.getDataRepositories().iterator();
							while (itDataRepositoryKeys.hasNext()) {
									String datarepositoryKey = ((R01MSearchedDataRepository)itDataRepositoryKeys.next()).getDataRepositoryOid();
							        if (ioQry.getAreas() != null && !ioQry.getAreas().isEmpty()) {
									Iterator itKeys = ioQry.getAreas().iterator();
									while (itKeys.hasNext()) {
										ioQry.addWorkAreaFromKey (serverKey+"."+
												    		  	  datarepositoryKey+"."+
												    		  	  ((R01MSearchedArea)itKeys.next()).getAreaOid()+"."+
										     					  valuesSplitted[i]);
									}
								}
							}
						}													 	
					}
				}
			}
		}// key de los content clusters
		else if ("tC".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addContentClusterFromKey (valuesSplitted[i]);
			}
		}// key de las families
		else if ("tF".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addContentFamilyFromKey (valuesSplitted[i]);
			}
		}// key de los content types
		else if ("tT".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addContentTypeFromKey (valuesSplitted[i]);
			}
		}// condiciones de metadatos (AND)
		else if ("m".equals(type) || "mA".equals(type)) {
			
			valuesSplitted = _splitMetaDataConditions(values);
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addMetaDataFromKey (valuesSplitted[i]);
			}
		}// condiciones de metadatos (OR)
		else if ("mO".equals(type)) {
			valuesSplitted = _splitMetaDataConditions(values);
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addORMetaDataFromKey (valuesSplitted[i]);
			}
		}// ordenación
		else if ("o".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addOrderByMetaDataFromKey (valuesSplitted[i]);
			}
		}
		// labels de catálogo (AND)
		else if ("cA".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addANDStructureCatalogFromKey (valuesSplitted[i]);
			}
		}
		// labels de catálogo (OR)
		else if ("cO".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addORStructureCatalogFromKey (valuesSplitted[i]);
			}
		}
		// key de los repos de publicación
		else if ("p".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				ioQry.addPublishRepositoryFromKey (valuesSplitted[i]);
				ioQry.setPublishedItemsOnly(true);
			}
		}
		// propiedades de presentación
		else if ("pp".equals(type)) {
			for (int i = 0; i < valuesSplitted.length; i++) {
				String[] propertySplitted = valuesSplitted[i].split("\\.");
				if (propertySplitted.length == 2)
					ioQry.setPresentationProperty(propertySplitted[0],propertySplitted[1]);
			}
		}
		return true;
	}
	/**
	 * Separa el string concatenado con las condiciones de metadatos
	 * usando las comas exteriores a los paréntesis (condiciones IN/ANY/ALL con lista) y a los intervalos BETWEEN
	 * @param metaDataConditions condiciones de metadatos concatenadas
	 * @return las condiciones separadas
	 */
	private static String[] _splitMetaDataConditions (String metaDataConditions) {
		List valuesList = new ArrayList();
		Pattern pattern = Pattern.compile("([^,\\.]+.(?:IN|ANY|ALL).\\([^\\)]+\\)|[^,\\.]+.BETWEEN.[^,]+,[^,]+|\".+\"|[^,]+)");
		Matcher match = pattern.matcher(metaDataConditions);
		while (match.find()) {
			String concurrence = match.group();
			valuesList.add (concurrence);
		}
		return (String[])(String[])valuesList.toArray(new String[]{});
	}
	/**
	 * Construye un query object a partir de una query html adaptándola al tipo de búsqueda
	 * @param queryString query de la url
	 * @return el query object
	 */
	public static R01MQueryObject obtainQueryObjectFromUrl(String queryString) {
		R01MQueryObject queryObject = new R01MQueryObject();
		Pattern p = Pattern.compile(QUERY_PATTERN);
        Matcher m = p.matcher(queryString);
        if (m.matches()) {
            String queryType=m.group(1);
			String queryValue=m.group(2);
			if (queryType.equals("r01kCommonSearchQry")) {					
				queryObject = R01MFormComposerQueryParser.parseQueryStringToQueryObject(queryValue);
			} 
			else if (queryType.equals("searchGUID") || queryType.equals("r01kStoredQry")) {
			
				if ((queryValue != null) && (!StringUtils.isEmptyString(queryValue))) {
				    try {
						queryObject = R01MClientFactory.getSearchEnginePersistenceAPI().loadQuery(queryValue);								
					} catch (R01MSearchStorageException ex) {
						ex.printStackTrace(System.out);
					}
				}
			} 
			else if (queryType.equals("r01kQry")) {
				queryObject = R01MSearchEngineUtils.decodeURLInQueryObject(queryValue);					
			}

			if (queryType.equals("fullText")) {
				queryObject = new R01MQueryObject();
				queryObject.setFullTextSearch(true);
				queryObject.setFullText(queryValue);
			}
			else if (queryType.equals("languageAplication")) {
				// se traduce la query de la versión 1 a una key
				StringBuffer newQuery = new StringBuffer(); 
				newQuery.append("&r01kQry=");
						      
				StringBuffer newURLEncoded = new StringBuffer();
			
				p = Pattern.compile("&(languageSearch|numberOfElements|typesId|nodeId)=([^&]+)");
		        m = p.matcher(queryString);
		        while (m.find()) {
		        	String valueType=m.group(1);
		        	String valueVal=m.group(2);
		        				        				        	
		        	if ("languageSearch".equals(valueType)) {
						newURLEncoded.append("m:" + R01MQueryObject.METADATA_LANGUAGE + ".EQ.");
						newURLEncoded.append(valueVal).append(';');
					}
				    else if ("numberOfElements".equals(valueType)) {
					newQuery.append("pp:r01NavBarBlockSize.10,r01PageSize.10;");
					
					}
					else if ("typesId".equals(valueType)) {
						String[] tipos = valueVal.split(";");
						if (tipos.length > 0) {
							newQuery.append("tT:");
							for (int i = 0; i < tipos.length; i++) {
					    		TypoConversion newTypeId;
					    		try {
					    			newTypeId = _convertTypeId(tipos[i]);
								} catch (R01MPortalModelException ex) {
									newTypeId = new TypoConversion("error","error","error");
								}
								if (newTypeId == null) newTypeId = new TypoConversion("error","error","error");
					    		
								newQuery.append(newTypeId.typoOid);
								newQuery.append(i < tipos.length - 1 ? ',' : ';');
							}
						}
					}
					else if ("nodeId".equals(valueType)) {
						newQuery.append("cA:");
						newQuery.append(valueVal);
						newQuery.append(';');
					}					        					        	
		        
		        }
		        // condiciones de metadatos de la versión 1
		        p = Pattern.compile("attributeId=([^&]+)&attributeName=[^&]+&\\1Operation=(EQ|LIKE|GT|LT|GTE|LTE)&\\1=([^&]+)");
		        m = p.matcher(queryString);
		        while (m.find()) {
		        	String metadataOid = m.group(1);
				    if (!"language".equals(metadataOid) && !"publish".equals(metadataOid)) {
				    	newQuery.append("m:");
				    	newQuery.append(metadataOid);
				    	newQuery.append('.');
				    	newQuery.append(m.group(2));
				    	newQuery.append('.');
				    	newQuery.append(m.group(3));
				    	newQuery.append(';');
					}
		        }
		        newQuery.append(newURLEncoded);
		        if (DEBUG) R01FLog.to("r01m.session").info("newQuery="+newQuery.toString());
		        queryObject = R01MSearchEngineUtils.decodeURLInQueryObject(newQuery.toString());
		        }
            			        		
			if (queryObject == null) queryObject = new R01MQueryObject();
			// tipo de búsqueda: por metadatos o a texto completo
			if (queryString.indexOf("r01SearchEngine=meta") >= 0) {
				queryObject.setFullTextSearch(false);
			} else if (queryString.indexOf("r01SearchEngine=full") >= 0){
				queryObject.setFullTextSearch(true);
			}else if (!StringUtils.isEmptyString(queryObject.getFullText())){
				queryObject.setFullTextSearch(true);
			}
		}
		return queryObject;
	}
	
	/**
	 * Elimina de los valores de búsqueda de metadatos de un query object posibles inyecciones html
	 * @param qry query object a sanear
	 */
	public static void sanitizeQuery (final R01MQueryObject qry){
		
		// valores de búsqueda de metadatos
		if (qry.getMetaData() != null && !qry.getMetaData().isEmpty()) {
			R01MSearchedMetaData srchMeta = null;
			for (Iterator itMetadata = qry.getMetaData().iterator(); itMetadata.hasNext(); ) {
				srchMeta = (R01MSearchedMetaData)itMetadata.next();
				srchMeta.setValue(sanitizeParam(srchMeta.getValue()));
			}
		}
	}
	/**
	 * Elimina de un texto posibles inyecciones html
	 * @param sourceText texto a sanear
	 * @return el texto saneado
	 */
	public static String sanitizeParam (String sourceText) {
		
		if (StringUtils.isEmptyString(sourceText)) return sourceText;
		
		String paramFormatted = sourceText;
		// Deletes possible html injections
		paramFormatted = sanitizeParam(paramFormatted,
										"(?i)<script.*?>.*?</script.*?>");
		paramFormatted = sanitizeParam(paramFormatted,
										"(?i).*javascript:.*");
		paramFormatted = sanitizeParam(paramFormatted,
										"<(.|\\n)+?>");
		return paramFormatted;
	}
	/**
	 * Elimina del texto las partes que coinciden con el patrón
	 * @param sourceText	Texto en formato String
	 * @param pattern		Patrón de las partes a eliminar
	 * @return				Texto sin las partes que coinciden con el patrón
	 */
	public static String sanitizeParam (String sourceText,
										String pattern) {
		StringBuffer finalText = new StringBuffer("");
		Pattern p1 = Pattern.compile (pattern);
		Matcher m1 = p1.matcher(sourceText);
		while (m1.find()) {
			// Se guarda el texto hasta la coincidencia, quitando ésta
			m1.appendReplacement(finalText,"");
		}
		m1.appendTail(finalText);
		return finalText.toString();
	}
	/**
	 * Convierte un tipo de formato V1 en un tipo en formato V2 consultando las tablas de migración
	 * @param v1Type Tipo en formato versión 1
	 * @return Tipo de contenido en formato V2, o null si no se puede convertir
	 * @throws R01MPortalModelException Si no se puede acceder a la configuración de la tabla de traducción de los tipos de información
	 */
	private static TypoConversion _convertTypeId (final String v1Type) throws R01MPortalModelException {
		Properties p = XMLProperties.getProperties(R01MConstants.SEARCHENGINE_APPCODE,
											       "contentsRepositoryConfig/migratedTypes");
		if (p == null) throw new R01MPortalModelException("Error!!! NO se ha definido en el fichero de properties la tabla de traducción de tipos para migración V1->V2!!!!!");
			
		String effectiveV1Type = p.getProperty("t"+v1Type);	// las claves llevan el prefijo t (p.e. t12345)
		if (effectiveV1Type == null) {								
			effectiveV1Type = v1Type;
			if (DEBUG) R01FLog.to("r01m.session").info("\t\t... NO se ha definido la traducción del tipo " + v1Type + " en la seccion migratedTypes del fichero properties de r01k!!!\r\nSe traduce por si mismo!!!!");
		}	
		if (DEBUG) R01FLog.to("r01m.session").info("\t\t...el tipo v1 "+v1Type+" se transforma en tipo "+effectiveV1Type);
		TypoConversion	typoConversion = new TypoConversion (effectiveV1Type);
		if (typoConversion.clusterOid != null && typoConversion.familyOid != null && typoConversion.typoOid != null) return typoConversion;
								
		// NO se puede convertir
		return null;

	}
	private static String composeOperatorLiteral(final String message, final String values) {
		String[] params = values.split(",");
		return MessageFormat.format(message, params);
	}
	private static boolean searchLaLabelInOrganizationStructure(final String labelOid, final String label,
																final StringBuffer sbOrganismos, final int level,
																final String lang, final boolean and) {
		boolean isFixedStructure = false;
		StringBuffer sbOut = sbOrganismos;
		try {
			List organismosLabels = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
													 .loadLabelInStructureWithRole(R01MConstants.FIXED_STRUCTURES.organismosStructOid, labelOid, level);
			if (organismosLabels != null && !organismosLabels.isEmpty()) {
				if (sbOut == null) 
					sbOut = new StringBuffer(50);
				sbOut.append(label);
				isFixedStructure = true;
				setDataSeparator(sbOut, and, lang);
			}
		} catch (Exception e) {
			// empty
		}
		return isFixedStructure;
	}
	private static void setDataSeparator(final StringBuffer sb, final boolean and, final String lang) {
		StringBuffer sbOut = sb;
		if (and) {
			if (sbOut == null) 
				sbOut = new StringBuffer(50);
			sbOut.append(";&nbsp;");
		} else {
			if (sbOut == null) 
				sbOut = new StringBuffer(50);
			sbOut.append(";&nbsp;");
		}
	}

	public static final String QUERY_PATTERN = XMLProperties.get(R01MConstants.API_APPCODE,
			 													  "searchEngine/queryUrlPattern",
			 													  ".*\\?.*(searchGUID|r01kCommonSearchQry|r01kStoredQry|fullText|r01kQry|languageAplication|r01SearchEngine)=([^&]+).*");

	static class TypoConversion {
		public String clusterOid;
		public String familyOid;
		public String typoOid;
	
		public TypoConversion() {
			_init();
		}
	
		public TypoConversion(final String newClusterOid,
				   			  final String newFamilyOid,
				   			  final String newTypoOid) {
			this();
			this.clusterOid = newClusterOid;
			this.familyOid = newFamilyOid;
			this.typoOid = newTypoOid;
		}
		
		public TypoConversion(final String v1TypeId) {
			this();
			String[] clusterFamilyType = (String[])typesConversion.get(v1TypeId);
			if (clusterFamilyType != null) {
				this.clusterOid = clusterFamilyType[0];
				this.familyOid = clusterFamilyType[1];
				this.typoOid = clusterFamilyType[2];
			}
		}
	
		// tabla de conversión tipo v1 -> {cluster, familia, tipo}
		private Map typesConversion = new HashMap();
		
		private void _init() {
			typesConversion.put("1",new String[]{"euskadi","enlaces","enlace"}); // enlace
			typesConversion.put("55",new String[]{"euskadi","enlaces","servicio_online"}); // enlace servicio online
			typesConversion.put("2",new String[]{"euskadi","eventos","evento"}); // eventos
			typesConversion.put("29",new String[]{"euskadi","eventos","evento"}); // eventos
			typesConversion.put("30",new String[]{"euskadi","eventos","evento"}); // eventos
			typesConversion.put("31",new String[]{"euskadi","eventos","evento"}); // eventos
			typesConversion.put("32",new String[]{"euskadi","eventos","evento"}); // eventos
			typesConversion.put("3",new String[]{"euskadi","informacion","informacion"}); // informacion
			typesConversion.put("36",new String[]{"euskadi","informacion","informacion"}); // informacion
			typesConversion.put("33",new String[]{"euskadi","informacion","informacion"}); // informacion
			typesConversion.put("53",new String[]{"euskadi","informacion","faq"}); // faq
			typesConversion.put("54",new String[]{"euskadi","informacion","recurso_tecnico"}); // recurso técnico
			typesConversion.put("4",new String[]{"euskadi","prensa_comunicacion","noticia"}); // prensa_comunicacion
			typesConversion.put("18",new String[]{"euskadi","prensa_comunicacion","nota_prensa"}); // prensa_comunicacion
			typesConversion.put("19",new String[]{"euskadi","prensa_comunicacion","noticia"}); // prensa_comunicacion
			typesConversion.put("50",new String[]{"euskadi","prensa_comunicacion","publicidad"}); // prensa_comunicacion
			
			typesConversion.put("5",new String[]{"euskadi","procedimientos_administrativos","ayuda_subvencion"}); // procedimientos
			typesConversion.put("6",new String[]{"euskadi","procedimientos_administrativos","autorizacion"}); // procedimientos
			typesConversion.put("7",new String[]{"euskadi","procedimientos_administrativos","carnet"}); // procedimientos
			typesConversion.put("8",new String[]{"euskadi","procedimientos_administrativos","registro"}); // procedimientos
			typesConversion.put("9",new String[]{"euskadi","procedimientos_administrativos","inspeccion"}); // procedimientos
			typesConversion.put("10",new String[]{"euskadi","procedimientos_administrativos","multa_sancion"}); // procedimientos
			typesConversion.put("12",new String[]{"euskadi","procedimientos_administrativos","procedimiento_otro"}); // procedimientos
			typesConversion.put("13",new String[]{"euskadi","procedimientos_administrativos","premio_concurso"}); // procedimientos
			typesConversion.put("14",new String[]{"euskadi","procedimientos_administrativos","procedimiento_otro"}); // procedimientos
			typesConversion.put("15",new String[]{"euskadi","procedimientos_administrativos","arbitraje_denuncia_reclamacion"}); // procedimientos
			typesConversion.put("17",new String[]{"euskadi","procedimientos_administrativos","contratacion"}); // procedimientos
			
			typesConversion.put("11",new String[]{"euskadi","rrhh","rrhh"}); // rrhh
			
			typesConversion.put("35",new String[]{"euskadi","organizacion","institucion"}); // organizacion
			typesConversion.put("16",new String[]{"euskadi","organizacion","organo"}); // organizacion
			
			typesConversion.put("21",new String[]{"euskadi","estadisticas","estadistica"}); // estadisticas
			
			typesConversion.put("22",new String[]{"euskadi","documentacion","informe_estudio"}); // documentacion
			typesConversion.put("28",new String[]{"euskadi","documentacion","libro"}); // documentacion
			typesConversion.put("23",new String[]{"euskadi","documentacion","memoria"}); // documentacion
			typesConversion.put("24",new String[]{"euskadi","documentacion","plan_programa_proyecto"}); // documentacion
			typesConversion.put("25",new String[]{"euskadi","documentacion","plan_programa_proyecto"}); // documentacion
			typesConversion.put("26",new String[]{"euskadi","documentacion","plan_programa_proyecto"}); // documentacion
			typesConversion.put("20",new String[]{"euskadi","documentacion","informe_estudio"}); // documentacion
			typesConversion.put("37",new String[]{"euskadi","documentacion","boletin_revista"}); // documentacion
			typesConversion.put("38",new String[]{"euskadi","documentacion","memoria"}); // documentacion
			typesConversion.put("51",new String[]{"euskadi","documentacion","inventario"}); // documentacion
			typesConversion.put("52",new String[]{"euskadi","documentacion","manual"}); // documentacion
			
			typesConversion.put("27",new String[]{"euskadi","directorios","centro"}); // directorios
			
			typesConversion.put("34",new String[]{"euskadi","legislacion","normativa"}); // legislacion
			
			typesConversion.put("60",new String[]{"euskadi","turismo","a_alojamiento"}); // turismo
			typesConversion.put("61",new String[]{"euskadi","turismo","b_restauracion"}); // turismo
			typesConversion.put("62",new String[]{"euskadi","turismo","d_destinos_turisticos"}); // turismo
			typesConversion.put("64",new String[]{"euskadi","turismo","c_transporte_y_movilidad"}); // turismo
			typesConversion.put("65",new String[]{"euskadi","turismo","e_oficinas_turisticas"}); // turismo
			typesConversion.put("66",new String[]{"euskadi","turismo","g_naturaleza"}); // turismo
			typesConversion.put("67",new String[]{"euskadi","turismo","h_cultura_y_patrimonio"}); // turismo
			typesConversion.put("68",new String[]{"euskadi","turismo","i_deportes"}); // turismo
			typesConversion.put("69",new String[]{"euskadi","turismo","j_gastronomia"}); // turismo
			typesConversion.put("70",new String[]{"euskadi","turismo","k_ocio"}); // turismo
			typesConversion.put("71",new String[]{"euskadi","turismo","l_compras"}); // turismo
			typesConversion.put("72",new String[]{"euskadi","turismo","n_negocios"}); // turismo
			
		}
	
		/**
		 * @return the clusterOid
		 */
		public String getClusterOid() {
			return clusterOid;
		}
	
		/**
		 * @param theClusterOid the clusterOid to set
		 */
		public void setClusterOid(String theClusterOid) {
			clusterOid = theClusterOid;
		}
	
		/**
		 * @return the familyOid
		 */
		public String getFamilyOid() {
			return familyOid;
		}
	
		/**
		 * @param theFamilyOid the familyOid to set
		 */
		public void setFamilyOid(String theFamilyOid) {
			familyOid = theFamilyOid;
		}
	
		/**
		 * @return the typoOid
		 */
		public String getTypoOid() {
			return typoOid;
		}
	
		/**
		 * @param theTypoOid the typoOid to set
		 */
		public void setTypoOid(String theTypoOid) {
			typoOid = theTypoOid;
		}
	
		/**
		 * @return the typesConversion
		 */
		public Map getTypesConversion() {
			return typesConversion;
		}
	
		/**
		 * @param theTypesConversion the typesConversion to set
		 */
		public void setTypesConversion(Map theTypesConversion) {
			typesConversion = theTypesConversion;
		}
	}
}
