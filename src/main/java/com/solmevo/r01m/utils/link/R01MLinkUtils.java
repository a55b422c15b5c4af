package com.solmevo.r01m.utils.link;

import com.solmevo.r01f.file.FileUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.servlet.URLDecoder;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MPresentationPage;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.urlreference.R01MHtmlLink;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Utilidades para tratar con objetos de las clases R01MLink y R01MLinkItem
 */
public abstract class R01MLinkUtils {
	// Disposición del BOPV de julio de 2011 a partir de la cual cambia la letra del fichero en euskera
	private static final int N_DISPOSICION = 3444;
	private static final String NEWSLETTER_PATH = "/bopv2/datos/";
	// Marca SSI del portal cuando el enlace apunta a la misma página
	private static final String SSI_PORTAL_BODY = "echo var='PORTAL'";

/*
///////////////////////////////////////////////////////////////////////
//
//									Métodos getValue
// 
///////////////////////////////////////////////////////////////////////
*/	
	/**
	 * Devuelve un elemento de la colección de enlaces
	 * @param linkComposer
	 * @param index indice del elemento que se quiere recoger
	 * @return
	 */
	public static R01MLinkItem getLink(final R01MLink linkComposer,final int index) {
		if(linkComposer==null) return null;
		
		return linkComposer.getLink(index);
	}
	
	/**
	 * Devuelve un elemento de la colección de enlaces referenciado a un documento con el @param documentOid 
	 * @param linkComposer
	 * @param documentOid oid de documento referenciado
	 * @return
	 */
	public static R01MLinkItem getLink(final R01MLink linkComposer,final String documentOid) {
		R01MLinkItem link = null;
		if(linkComposer==null || linkComposer.getLinkItems()==null || linkComposer.getLinkItems().isEmpty()) return link;
		for(int i = 0;i < linkComposer.getLinkItems().size();i++) {
			link = (R01MLinkItem)linkComposer.getLinkItems().get(i);
			if(link.getData()!=null) {
				if((link.getData().containsKey("documentOid") && link.getData().get("documentOid").equals(documentOid)) || 
					link.getData().containsKey("pageOid") && link.getData().get("pageOid").equals(documentOid)) {
					break;
				}
			}
			link=null;
		}
		return link;
	}

	/**
	 * Devuelve el html pintado del primer enlace de la colección
	 */
	public static StringBuffer getHtml(final R01MLink linkComposer ) {
		return getHtml(linkComposer,null,0);
	}
	/**
	 * Devuelve el html pintado del primer enlace de la colección
	 * @param htmlToApply html que se pinta como contenido del enlace
	 */
	public static StringBuffer getHtml(final R01MLink linkComposer,final String htmlToApply) {
		return getHtml(linkComposer,htmlToApply,0);
	}
	/**
	 * Devuelve el html pintado de un enlace especificado por el indice
	 * @param htmlToApply html que se pinta como contenido del enlace
	 * @param elementResult indica que elemento de la colección de enlaces se quiere recoger
	 */
	public static StringBuffer getHtml(final R01MLink linkComposer,final String htmlToApply,final int elementResult) {
		return getHtml(linkComposer,null,htmlToApply,null,elementResult);
	}
	
	public static StringBuffer getHtml(final R01MLink linkComposer,final Properties properties,final String htmlToApply,final String className,final int elementResult) {
		StringBuffer html = new StringBuffer(21);
		R01MLinkItem link = getLink(linkComposer,elementResult);
		if (link == null) {
			return new StringBuffer("<a href=\"JavaScript:alert('URL NOT Configured');\" />");
		}

		R01MQueryObject queryObject = getQueryObject(linkComposer);

		// GETS URL
		String url = link.getUrl();

		//SOMETIMES LINKS DOESN'T HAVE URL. THEY ARE ANCHOR LINKS
		if (!StringUtils.isEmptyString(link.getText()) && StringUtils.isEmptyString(link.getUrl())) {
			html.append(link.getText());
			return html;
		}

		if (linkComposer.getType() == 3 && queryObject != null) {

			String queryString = "r01kQry=" + R01MSearchEngineUtils.encodeQueryObjectInURL(queryObject, false);

			if (link != null 
			&& link.getUrl() != null
			&& link.getUrl().indexOf("?") != -1) {
				url = link.getUrl().substring(0, link.getUrl().indexOf("?")) + "?" + queryString;
			}
		}
		
// Pintamos un http:// a las urls no internas que no tienen protocolo
		if (linkComposer.getType() == 8
		&& url.startsWith("/")==false  // son enlaces internos
		&& url.startsWith("#")==false
		&& "#".equals(url)==false
		&& StringUtils.isEmptyString(getUrlProtocol( url))) {
			url = "http://" + url;
		}
		html.append("<a");
		html.append(composeHrefWindowAppearance(url, linkComposer.getWindowAppareance(), linkComposer.getJs()));

		if (!StringUtils.isEmptyString(linkComposer.getFirstLinkItem().getTitle())) {
			html.append(" title=\"");
			html.append(linkComposer.getFirstLinkItem().getTitle());
			html.append("\"");
		}
		if (className != null
		&& className.length() > 0) {
			html.append(" class=\"");
			html.append(className);
			html.append("\"");
		}
		// OTROS ATRIBUTOS
		if (properties != null
		&& !properties.isEmpty()) {
			for(Iterator itAttributes = properties.entrySet().iterator();itAttributes.hasNext();) {
				Map.Entry meAttribute = (Map.Entry) itAttributes.next();
				html.append(" ");
				html.append(meAttribute.getKey());
				html.append("=\"");
				html.append(meAttribute.getValue());
				html.append("\"");
			}
		}
		if (!StringUtils.isEmptyString(linkComposer.getFirstLinkItem().getAccesskey())) {
			html.append(" accesskey=\"" + linkComposer.getFirstLinkItem().getAccesskey() + "\"");
		}

		html.append(">");

		//TEXT TO DISPLAY: HTML TO APPLY, LINK TEXT, TITLE, FILE NAME OR URL
		if (htmlToApply != null
		&& htmlToApply.length() > 0) {
			html.append(htmlToApply);
		}else if (link.getText() != null
			   && link.getText().length() > 0) {
			html.append(link.getText());
		}else if (linkComposer.getFirstLinkItem().getTitle() != null
			   && linkComposer.getFirstLinkItem().getTitle().length() > 0){
			html.append(filtrarHTML(linkComposer.getFirstLinkItem().getTitle()));
		}else if (linkComposer.getType() == 6) {
			String urlSplit[] = link.getUrl().split("/");
			String fileName = urlSplit[urlSplit.length-1];
			html.append(fileName);
		}else {
			html.append(url);
		}
		html.append("</a>");
		return html;
	}

	public static StringBuffer composeHrefWindowAppearance(final String url, final R01MWindowAppearance windowAppearance) {
		return composeHrefWindowAppearance( url,  windowAppearance, null);
	}

	/**
	 * @param url
	 * @param windowAppearance
	 * @param jsEvents
	 * @return
	 */
	public static StringBuffer composeHrefWindowAppearance(final String url, final R01MWindowAppearance windowAppearance, final Map jsEvents) {
		StringBuffer link = new StringBuffer(20);

		link.append(" href=\"");
		boolean windowOpen = false;
		StringBuffer htmlEvent = new StringBuffer(122);
		if (windowAppearance != null) {
			if (windowAppearance.isNewWindow()) {
				link.append(url);
				link.append("\" target=\"");
// si no tiene un nombre se le pone _blank
				String windowName = windowAppearance.getWindowName();
				if ((windowName == null)
				|| StringUtils.isEmptyString(windowName)) {
					windowName = "_blank";
				}
				link.append(windowName);
				link.append("\"");
				// COMPROBAMOS SI HA DE INCLUIR JAVASCRIPT POR PROPIEDADES
				if (windowAppearance.getPredefType() != 4) { // LAS VENTANAS MODALES NO SE ABREN CON WINDOW.OPEN
					windowOpen = true;
					htmlEvent.append("window.open('");
					htmlEvent.append(url);
					htmlEvent.append("','");
					htmlEvent.append(windowName);

					if (windowAppearance.getPredefType() == 1) {
						htmlEvent.append("', 'height=");
						htmlEvent.append(600);
						htmlEvent.append(", width=");
						htmlEvent.append(800);
						htmlEvent.append(", left=");
						htmlEvent.append(250);
						htmlEvent.append(", top=");
						htmlEvent.append(250);
						htmlEvent.append(", menubar=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isMenuBar()));
						htmlEvent.append(", resizable=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isResizable()));
						htmlEvent.append(", status=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isStateBar()));
						htmlEvent.append(", toolbar=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isToolBar()));
						htmlEvent.append(", location=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isLocationBar()));
						htmlEvent.append(", scrollbars=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isScrollBar()));
						htmlEvent.append(" , titlebar=yes, directories=yes');return false;");
					} else if (windowAppearance.getPredefType() == 2) {
						htmlEvent.append("', 'fullscreen=yes, scrollbars=yes');return false;");
					} else if (windowAppearance.getPredefType() == 3) {
						htmlEvent.append("', 'height=");
						htmlEvent.append(windowAppearance.getHeight());
						htmlEvent.append(", width=");
						htmlEvent.append(windowAppearance.getWidth());
						htmlEvent.append(", left=");
						htmlEvent.append(windowAppearance.getX());
						htmlEvent.append(", top=");
						htmlEvent.append(windowAppearance.getY());
						htmlEvent.append(", menubar=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isMenuBar()));
						htmlEvent.append(", resizable=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isResizable()));
						htmlEvent.append(", status=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isStateBar()));
						htmlEvent.append(", toolbar=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isToolBar()));
						htmlEvent.append(", location=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isLocationBar()));
						htmlEvent.append(", scrollbars=");
						htmlEvent.append(getOpenWindowValues(windowAppearance.isScrollBar()));
						htmlEvent.append(" , titlebar=yes, directories=yes');return false;");
					} else {
						htmlEvent.append("');return false;");
					}
				}
			} else {
				link.append(url);
				link.append("\"");
			}
		} else {
			link.append(url);
			link.append("\"");
		}
		///////////////////////////////////////////////////////////////////////
		//
		//									JAVASCRIPT EVENTS
		// 
		///////////////////////////////////////////////////////////////////////
		if (jsEvents != null 
		&& !jsEvents.isEmpty()) {
			for (Iterator it = jsEvents.entrySet().iterator();it.hasNext();) {
				Map.Entry ent = (Map.Entry) it.next();
				if (!StringUtils.isEmptyString(ent.getValue().toString())) {
					link.append(" ");
					link.append(ent.getKey());
					link.append("=\"");
					link.append(StringEscapeUtils.unescapeJavaScript(StringEscapeUtils.unescapeJavaScript(ent.getValue().toString())));
					if (ent.getValue().toString().endsWith(";") == false) {
						link.append(";");
					}
					// WINDOW OPEN INHERIT FORM ONCLICK EVENT
					if (ent.getKey().toString().equalsIgnoreCase("ONCLICK")
					&& windowOpen) {
						link.append(htmlEvent);
						windowOpen = false;
					}
					link.append("\"");
				}
			}
		}
		if (windowOpen) {
			link.append(" onclick=\"");
			link.append(htmlEvent);
			link.append("\"");
		}
		return link;
	}

	/**
	 * Devuelve el texto de un enlace especifdado por el indice
	 * @param elementResult indica que elemento de la colección de enlaces se quiere recoger
	 */
	public static String getRefText(final R01MLink linkComposer, final int elementResult ) {
		String text = "";
		R01MLinkItem link = getLink(linkComposer,elementResult);
		if(link != null) {
			text = link.getText();
		}
		return filtrarHTML(text);
	}
	
/*
///////////////////////////////////////////////////////////////////////
//
//									Métodos isValue
// 
///////////////////////////////////////////////////////////////////////
*/	
	/**
	 * True si el texto del primer enlace es una cadena vacía
	 * @return
	 */
	public static boolean isEmptyRefText(final R01MLink linkComposer) {
		if(linkComposer!=null) {
			if(!StringUtils.isEmptyString(linkComposer.getFirstLinkItem().getText())) return false;
		}
		return true;		
	}
	
/*
///////////////////////////////////////////////////////////////////////
//
//									Métodos setUrl<Something>
// 
///////////////////////////////////////////////////////////////////////
*/	
	/*
	 * Pasa al metodo de parseo con etiqueta <a></a>
	 */
	public static R01MLink getUrlReference(final String refHTML) {
		return parseURLToURLReference(refHTML);
	}

	/**
	 * A partir de una cadena html (normalmente generada por el editor de contentEditorHTML) crea la estructura que describe un enlace para almacenarlo
	 * en un objeto de la clase R01MLink.
	 * @param refHTML String normalmente generado por el editor de contentEditorHTML
	 * @return
	 */
	public static R01MLink parseURLToURLReference(final String refHTML) {
		String htmlRef = refHTML;
		
		R01MLink linkComposer = new R01MLink();
		R01MLinkItem link = new R01MLinkItem();
		R01MWindowAppearance windowAppeareance = new R01MWindowAppearance();

		String url = "";
		int type = -1;
		boolean isNewWindow = false;
		String text = "";
		String textAlt = "";
		int windowHeight = 0;
		int windowWidth = 0;
		int posX = 0;
		int posY = 0;
		String windowName = "";
		List resultsList = new ArrayList();
		R01MHtmlLink htmlLink = new R01MHtmlLink();
		R01MPortalURL portalURL = null;
		try {
// Comprobamos si tiene etiquetas en su interior
			String img = null;
			if(htmlRef.indexOf("><") > 0) {
				img = htmlRef.substring(htmlRef.indexOf("><") +1,htmlRef.lastIndexOf("><")+1);
				htmlRef = htmlRef.replace(img,"");
			}			

			String pathMap = R01MConstants.HTMLTOURLREFERENCER_MAPFILE;

			htmlRef = encodeXMLEntities( htmlRef);
			htmlRef = R01MHtmlLink.validateHtmlTagAttributes( htmlRef);
			
			if (!StringUtils.isEmptyString(htmlRef)) {
				htmlLink = (R01MHtmlLink)XOManager.getObject(pathMap, htmlRef);
			}
			text = (img == null) ? htmlLink.getA() : img;

			textAlt = htmlLink.getAlt();
			if(textAlt == null || textAlt.equals("")) {
				textAlt = htmlLink.getTitle();
			}

			// TEXTO QUE SE DESEA VISUALIZAR
			if(text == null)	text = "";
			if(textAlt == null)	textAlt = "";
			url = htmlLink.getHref();
			portalURL = new R01MPortalURL(url);

// Dependiendo de la url devuelta se obtiene el tipo de enlace
			type = getUrlType(portalURL.getURLType());
			linkComposer.setType(portalURL.getURLType());
			
// 	Si la etiqueta target contiene algun valor es que la ventana se va a abrir en
// una nueva pestaña o ventana
			windowName = htmlLink.getTarget();

			String onmousedown = htmlLink.getOnmousedown();
			if(onmousedown != null
			&& onmousedown.length() > 0) {
				StringTokenizer tokenStr = new StringTokenizer(onmousedown,",");
				while(tokenStr.hasMoreTokens()) {

					String token = tokenStr.nextToken().replaceAll(" ","").replaceFirst("['\"]\\).*","");
					if(token.indexOf("window.open") != -1) {
						String aux[] = null;
						if(token.indexOf("'") != -1) {
							aux = token.split("'");
						} else {
							aux = token.split("\"");
						}
						url = aux[1];
					} else if(token.indexOf("height") != -1) {
						if(NumberUtils.isNumber(token.substring(token.indexOf("height")+"height".length()+1,token.length())) ) {
							windowHeight = Integer.parseInt(token.substring(token.indexOf("height")+"height".length()+1,token.length()));
						}
					} else if(token.indexOf("width") != -1) {
						if(NumberUtils.isNumber(token.substring(token.indexOf("width")+"width".length()+1, token.length())) ) {
							windowWidth = Integer.parseInt(token.substring(token.indexOf("width")+"width".length()+1, token.length()));
						}
					} else if(token.indexOf("left") != -1) {
						if(NumberUtils.isNumber(token.substring(token.indexOf("left")+"left".length()+1, token.length())) ) {
							posX = Integer.parseInt(token.substring(token.indexOf("left")+"left".length()+1, token.length()));
						}
					} else if(token.indexOf("top") != -1) {
						if(NumberUtils.isNumber(token.substring(token.indexOf("top")+"top".length()+1,token.length())) ) {
							posY = Integer.parseInt(token.substring(token.indexOf("top")+"top".length()+1,token.length()));
						}
					}
				}
				isNewWindow = true;
			}

			if(windowName != null
			&& !StringUtils.isEmptyString(windowName)) {
				isNewWindow = true;
			}
		} catch (XOMarshallerException xoEx) {
			R01FLog.to("r01m.urlComposer").severe("Error en la transformacion del link a objeto: " + xoEx.getMessage());
			xoEx.printStackTrace();
			return null;
		}
		link.setUrl(url);
		link.setText(StringUtils.encodeXMLEntities(text));
		link.setTitle(textAlt);

// SEGÚN EL TIPO DE ENLACE SE RECOGE INFORMACIÓN ADICIONAL
		if( type == 1 || type == 3) {
        	R01MPresentationPage presentationPage = new R01MPresentationPage();
       		presentationPage.setPortal(portalURL.getPortalCode());
       		presentationPage.setPageInternalName(portalURL.getPageCode());
			presentationPage .setLang( portalURL.getPortalLang());
        	linkComposer.setPresentationPage( presentationPage);
			
			// 	FOR SEARCHES ENCODE THE QUERY OBJECT
			if (type == 3) {
				portalURL.getURLPart("queryValue");
				String queryUrl = "?" + portalURL.getURLPart("queryType") + "=" + portalURL.getURLPart("queryValue");
				R01MQueryObject queryObject = R01MSearchEngineUtils.obtainQueryObjectFromUrl(queryUrl);

				String xmlMapping = R01MConstants.QUERY_RESULTS_MAPFILE;
				String queryXML = "";
				if (queryObject != null) {
					try {
						queryXML = XOManager.getXML (xmlMapping, queryObject);
					} catch (XOMarshallerException ex) {
						R01FLog.to("r01m.urlComposer").severe("Error mappeando el objeto de la query: " + ex.getMessage());
					}
				}

				linkComposer.getData().put("queryXml", queryXML);
			}
			
   		} else if( type == 5) {
        	Map newsLetterResult = new HashMap();
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHYEAR, portalURL.getURLPart("bopvYear"));
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHMONTH, portalURL.getURLPart("bopvMonth"));
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, portalURL.getURLPart("bopvDisp"));
	           
        	link.setData(newsLetterResult);
		}

        resultsList.add(link);
		linkComposer.setLinks(resultsList);
		linkComposer.setType(type);


		windowAppeareance.setNewWindow(isNewWindow);
		windowAppeareance.setWindowName(windowName);
		windowAppeareance.setHeight(windowHeight);
		windowAppeareance.setWidth(windowWidth);
		windowAppeareance.setX(posX);
		windowAppeareance.setY(posY);
		windowAppeareance.setWindowName(windowName);
		
		linkComposer.setWindowAppareance(windowAppeareance);
		
		return linkComposer;
	}			
	
	/**
	 * Convierte una dirección url de texto a través del referenciador de urls y devuelve su correspondiente enlace
	 * @param url Cadena que contiene un enlace
	 * @return
	 */
	public static R01MLink convertURLToURLReference(final String url) {
		R01MLink	linkComposer = new R01MLink();
		R01MLinkItem	link = new R01MLinkItem();

		R01MWindowAppearance	windowAppeareance = new R01MWindowAppearance();

		int type = -1;
		String text = "";
		String textAlt = "";
		int windowHeight = 0;
		int windowWidth = 0;
		int posX = 0;
		int posY = 0;
		String windowName = "";
		List resultsList = new ArrayList();
		R01MPortalURL portalURL = null;
		
		portalURL = new R01MPortalURL(url);

// Dependiendo de la url devuelta se obtiene el tipo de enlace
		type = getUrlType(portalURL.getURLType());
		linkComposer.setType(type);
		link.setUrl(url);
		link.setText(StringUtils.encodeXMLEntities(text));
		link.setTitle(textAlt);
// SEGÚN EL TIPO DE ENLACE HAY INFORMACIÓN ASOCIADA
		if( type == 1 || type == 3) {
			if (!StringUtils.isEmptyString(portalURL.getPortalCode())
			&& !StringUtils.isEmptyString(portalURL.getPageCode())) {
	        	R01MPresentationPage presentationPage = new R01MPresentationPage();
	       		presentationPage.setPortal(portalURL.getPortalCode());
	       		presentationPage.setPageInternalName(portalURL.getPageCode());
				presentationPage .setLang( portalURL.getPortalLang());
	        	linkComposer.setPresentationPage( presentationPage);
				if (portalURL.getPortalCode().indexOf(SSI_PORTAL_BODY) != -1) {
					linkComposer.setSamePage(true);
				} else {
					linkComposer.setSamePage(false);
				}
			}
			// 	FOR SEARCHES ENCODE THE QUERY OBJECT
			if (type == 3) {
				portalURL.getURLPart("queryValue");
				HashMap queryResult = new HashMap();
				R01MQueryObject queryObject = R01MSearchEngineUtils.obtainQueryObjectFromUrl("?" + portalURL.getURLPart("queryType") + "=" + portalURL.getURLPart("queryValue"));

				String xmlMapping = R01MConstants.QUERY_RESULTS_MAPFILE;
				String queryXML = "";
				if (queryObject != null) {
					try {
						queryXML = XOManager.getXML (xmlMapping, queryObject);
					} catch (XOMarshallerException ex) {
						R01FLog.to("r01m.urlComposer").severe("Error mappeando el objeto de la query: " + ex.getMessage());
					}
				}
				queryResult.put(R01MConstantsUrlReferenceConfig.QUERY_XML, queryXML);
				queryResult.put("query", R01MSearchEngineUtils.encodeQueryObjectInURL(queryObject));
				queryResult.put("url", "?" + portalURL.getURLPart("queryType") + "=" + portalURL.getURLPart("queryValue"));
				link.setData(queryResult);
				linkComposer.setData(queryResult);
			}
   		} else if( type == 5) {
        	Map newsLetterResult = new HashMap();
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHYEAR, portalURL.getURLPart("bopvYear"));
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_PUBLISHMONTH, portalURL.getURLPart("bopvMonth"));
        	newsLetterResult.put(R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE, portalURL.getURLPart("bopvDisp"));
	           
        	link.setData(newsLetterResult);
		} else if( type == 2) {
			if (!StringUtils.isEmptyString(portalURL.getPortalCode())
			&& !StringUtils.isEmptyString(portalURL.getPageCode())) {
	        	R01MPresentationPage presentationPage = new R01MPresentationPage();
	       		presentationPage.setPortal(portalURL.getPortalCode());
	       		presentationPage.setPageInternalName(portalURL.getPageCode());
				presentationPage .setLang( portalURL.getPortalLang());
	        	linkComposer.setPresentationPage( presentationPage);
				if (portalURL.getPortalCode().indexOf(SSI_PORTAL_BODY) != -1) {
					linkComposer.setSamePage(true);
				} else {
					linkComposer.setSamePage(false);
				}
			}
			try {
				String contentName = portalURL.getURLPart("contentName");
				String contentType = portalURL.getURLPart("contentType");
				String documentName = portalURL.getURLPart("documentInternalName");
				String lang = portalURL.getURLPart("documentLang");

				R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
				
				String contentOid = api.getContentOidFromContentTypeAndName(contentType, contentName);

				R01MContent content = api.loadContent(contentOid);
				R01MDocument doc = content != null ? content.getDocumentsByLanguageAndInternalName(lang, documentName) : null;
			
				if (doc != null) {
					R01MLink linkTmp = new R01MLink();
					linkTmp.addLinkItemDocument(contentOid, doc.getOid());
					link = linkTmp.getFirstLinkItem();
				}
			} catch (R01MSecurityException e) {
				e.printStackTrace();
			} catch (R01MContentModelException e) {
				e.printStackTrace();
			}
		// ATTACHMENT EN CONTENIDOS
		} else if( type == 6) {
			Map newData = new HashMap();
			try {
				String contentName = portalURL.getURLPart("contentName");
				String contentType = portalURL.getURLPart("contentType");
				String documentName = portalURL.getURLPart("documentInternalName");
				String lang = portalURL.getURLPart("documentLang");
				String fileParam = portalURL.getURLPart("documentFile");

				R01MContentModelAPI api = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
				
				String contentOid = api.getContentOidFromContentTypeAndName(contentType, contentName);
				R01MContent content = api.loadContent(contentOid);
				
				R01MDocument doc = content != null ? content.getDocumentsByLanguageAndInternalName(lang, documentName) : null;
				if (content !=null) {
					//ALMACENA EL CONTENT OID
					newData.put("contentOid", content.getOid());
					newData.put("contentName", content.getName());
				}
				if (doc != null) {
					//ALMACENA EL DOCUMENT OID
					newData.put("documentOid", doc.getOid());
					newData.put("documentName", doc.getName());
				}else {				
					//POR SI ACASO LO INICIALIZA A BLANCO
					newData.put("documentOid", "");
					newData.put("documentName", "");
				}
				//GUARDAR EL NOMBRE DEL FICHERO
				newData.put("attachmentName", fileParam);
				link.setData(newData);
			
			} catch (R01MSecurityException e) {
				e.printStackTrace();
			} catch (R01MContentModelException e) {
				e.printStackTrace();
			}
		}
		resultsList.add(link);
		linkComposer.setLinks(resultsList);
		linkComposer.setType(type);


		windowAppeareance.setHeight(windowHeight);
		windowAppeareance.setWidth(windowWidth);
		windowAppeareance.setX(posX);
		windowAppeareance.setY(posY);
		windowAppeareance.setWindowName(windowName);

		linkComposer.setWindowAppareance(windowAppeareance);

		
		
		return linkComposer;
	}			

	/**
	 * Dependiendo del tipo de url que devuelva la clase que la parsea se averigua el tipo de enlace global que engloba al enlace en concreto 
	 * @param urlType es el tipo de enlace devuelto al parsear la url
	 * @return
	 */
	public static int getUrlType(final int urlType) {
		int returnType = 0;

		switch (urlType) {
			case -1:
				returnType = -1;
				break;
			case 0:
				returnType = 8;
				break;
			case 1:
				returnType = 1;
				break;
			case 2:
				returnType = 2;
				break;
			case 10:
				returnType = 2;
				break;
			case 11:
				returnType = 8;
				break;
			case 12:
				returnType = 8;
				break;
			case 13:
				returnType = 5;
				break;
			case 14:
				returnType = 3;
				break;
			case 21:
				returnType = 6;
				break;
			default:
				returnType = 8;
				break;
		}
		return returnType;
	}
	
	public static String encodeUrlSpaces(final String cadena) {
		if (cadena == null
		|| cadena.length() == 0) return cadena;
		
		StringBuffer cadenaAux = new StringBuffer(cadena.length());
		
		for (int i = 0;i < cadena.length();i++) {
			if (cadena.charAt(i) == ' ') {
				cadenaAux.append("%20");
			} else {
				cadenaAux.append(cadena.charAt(i));
			}
		}
		
		return cadenaAux.toString();
	}

	public static StringBuffer encodeUrlSpaces(final StringBuffer cadena) {
		if (cadena == null
		|| StringUtils.isEmptyStringBuffer(cadena)) return cadena;
		
		StringBuffer cadenaAux = new StringBuffer(cadena.length());
		
		for (int i = 0;i < cadena.length();i++) {
			if (cadena.charAt(i) == ' ') {
				cadenaAux.append("%20");
			} else {
				cadenaAux.append(cadena.charAt(i));
			}
		}
		
		return cadenaAux;
	}

/*
///////////////////////////////////////////////////////////////////////
//
//									Métodos relacionados con contenidos
// 
///////////////////////////////////////////////////////////////////////
*/

	
	/**
	 * Obtiene un objeto de la clase R01MLink a partir de una cadena XML que lo describe
	 * @param xml
	 * @return
	 */
	public static R01MLink getLinkComposerObject(final String xml) {
		R01MLink	linkComposer = null;
		
	 	if (!StringUtils.isEmptyString(xml)) {
			try {
				linkComposer = (R01MLink)XOManager.getObject(R01MConstants.LINK_MAPFILE,xml);
			} catch (XOMarshallerException xoEx) { 
				R01FLog.to("r01m.urlComposer").severe("Error en la obtención del objeto que encapsula el xml resultado de realizar una invocación al referenciador." + xoEx.getMessage());
				return null;
		 	}
		}

	 	if (linkComposer != null) {
	 		List results = linkComposer.getLinkItems();
	 		if (results != null
			&& !results.isEmpty()) {
			 	for (Iterator itResults = results.iterator();itResults.hasNext();) {
			 		R01MLinkItem result = (R01MLinkItem) itResults.next();
			 		result.setUrl(filterAmpCharacter(result.getUrl()));
			 	}
			}
	 	}
		return linkComposer;
	}
	
	public static R01MLinkedResource getLinkedResourceObject(final String xml) {
		R01MLinkedResource lnkRes = null;
		
	 	if (xml != null && !StringUtils.isEmptyString(xml)) {
			try {
				lnkRes = (R01MLinkedResource)XOManager.getObject(R01MConstants.LINK_MAPFILE,xml);
			} catch (XOMarshallerException xoEx) { 
				R01FLog.to("r01m.urlComposer").severe("Error en la obtención del objeto que encapsula el xml resultado de realizar una invocación al referenciador." + xoEx.getMessage());
				return null;
		 	}
		}
		return lnkRes;
	}

	
	/**
	 * Obtiene el XML que describe un objeto de la clase R01MLink
	 * @param linkComposer
	 * @return
	 * @throws R01MPortalModelException
	 */
	public static String getLinkComposerXML(final R01MLink linkComposer) throws R01MPortalModelException {
	 	String	xml = "";
	 	
	 	if (linkComposer != null) {
			try {
				
				xml = XOManager.getXML(R01MConstants.LINK_MAPFILE, linkComposer);				
			} catch (XOMarshallerException xoEx) { 
			    xoEx.printStackTrace(System.out);
				throw new R01MPortalModelException("Error en la obtención del xml que encapsula la información resultado de realizar una invocación al referenciador." + xoEx.getMessage());
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}		
		return xml;
	}
	
	public static String getLinkedResourceXML(final R01MLinkedResource lnkResource) throws R01MPortalModelException {
		String xml = "";
		if (lnkResource != null) {
			try {
				xml = XOManager.getXML(R01MConstants.LINK_MAPFILE, lnkResource);				
			} catch (XOMarshallerException xoEx) {
				xoEx.printStackTrace(System.out);
				throw new R01MPortalModelException("Error en la obtención del xml que encapsula la información de un recurso vinculado." + xoEx.getMessage());
			}
		}
		return xml;
	}

	/**
	 * Escapa como &amp;amp; los '&' que no forman parte de una entidad
	 * @param value
	 * @return
	 */
	private static String filterAmpCharacter(final String value) {
		String targetValue = "";

		try {			
		
			String patternStr = "&(?![#a-zA-Z0-9]+;)";
		
			if((value != null) && (!value.trim().equals(""))) {
				// Compile regular expression
				Pattern pattern = Pattern.compile(patternStr);
				// Replace all occurrences of pattern in input
				Matcher matcher = pattern.matcher(value);
		
				StringBuffer buf = new StringBuffer();
		
				while (matcher.find()) {
		
					String strReplacement = "&amp;";
		
					// Insert replacement
					matcher.appendReplacement(buf, "");
					buf.append(strReplacement);
				}
		
				matcher.appendTail(buf);
		
				targetValue = buf.toString();
			}
		
			return targetValue;
		
		}catch (Exception e) {
			return value;
		}
		

	}

	public static String getNormalUrl(final R01MLinkItem link) {
		String url = null;
		if(link != null) {
			if(link.getData()!=null && link.getData().containsKey("url")) {
				url = (String)link.getData().get("url");
			} else {
				url = link.getUrl();
			}
		}
		return url;
	}

	/**
	 * Compone una url a partir de una determinada estructura de directorios y el mes y año de publicación. 
	 * El path resultante es /bopv2/datos/año/mes/ + año disposición + letra; por ejemplo, /bopv2/datos/2005/07/0500037a.pdf
	 * La letra solo cambia para el BOPV eu
	 * @param year
	 * @param month
	 * @param number
	 * @param lang
	 * @return
	 */
	public static String composeNewsPaperUrl(String year, String month, String number, final String lang){
		boolean isNumeric = NumberUtils.isNumber(number);
		
		if( (month!=null) && (year!=null) && (lang!=null) && (!StringUtils.isEmptyString(number)) && isNumeric){
		    month = StringUtils.lPadWithChar( month, '0', 2);
		    String letter = "a";
			
		    //en el caso del bopv eu hay que cambiar la letra segun la disposicion
		    //y el mes de la disposicion
		    number = StringUtils.lPadWithChar( number, '0', 5);
			if("eu".equals(lang)){
				int yearI = Integer.parseInt( year);
				int disp = Integer.parseInt( number);
				if(yearI > 2011){
					letter = "e";
				}else if(yearI == 2011) {
					if(  ( ("07".equals(month)) && (N_DISPOSICION <= disp) ) || 
						 ( Integer.parseInt( month) > 7) ){
						letter = "e";
					}
				}
			}
			return NEWSLETTER_PATH+year+"/"+month+"/"+ year.substring(2, year.length())+""+number+letter+".pdf";
		}
		return "#";
	}
	
	public static String  composeHTML(final R01MLink linkComposer) {
		return composeHTML( linkComposer, 0);
	}
	
// Genera el tag html que muestra en el interfaz un enlace a través de la información objeto de la clase R01MLink que recibe como parámetro
	public static String  composeHTML(final R01MLink linkComposer, int pos) {
		if(linkComposer == null){
			return "";
		}
		R01MLinkItem link;
		R01MWindowAppearance windowAppearance;
		if (linkComposer.getLinkItems().isEmpty() || linkComposer.getLinkItems().size() <= pos) {
			link = linkComposer.getFirstLinkItem();
			windowAppearance = linkComposer.getWindowAppareance();
		} else {
			link = linkComposer.getLink(pos);
			windowAppearance = linkComposer.getWindowAppareance();
		}
		StringBuffer html = new StringBuffer();
		html.append("<a href=\"");
		String url = link.getUrl();
		if (linkComposer.getType() == 8
		&& !StringUtils.isEmptyString(url)
		&& url.startsWith("/")==false  // son enlaces internos
		&& url.startsWith("#")==false 
		&& "#".equals(url)==false
		&& StringUtils.isEmptyString(getUrlProtocol( url))) {
			url = "http://" + url;
		}
		
		if(StringUtils.isEmptyString(url))
			url = "#";
		
		html.append(url);
		html.append("\"");

		if ((linkComposer.getType() == 6) || (linkComposer.getType() == 5)) {
			String extension = "pdf";
			if (linkComposer.getType() == 6 && link != null && link.getData() != null && link.getData().containsKey("attachmentName")) {
				String[] splitFileNameAndExtension = FileUtils.splitFileNameAndExtension((String) link.getData().get("attachmentName"));
				
				if (splitFileNameAndExtension.length == 2) {
					extension = splitFileNameAndExtension[1];
				}
			}
			if (!StringUtils.isEmptyString(extension)) {
				html.append(" class=\"r01LinkAttach r01LinkAttach_");
				html.append(extension);
				html.append("\"");
			}
		}
		if (link.getTitle() != null
		&& !"".equals(link.getTitle())) {
			html.append(" title=\"");
			html.append(link.getTitle());
			html.append("\"");
		}

		StringBuffer target = new StringBuffer();
		StringBuffer windowOpen = new StringBuffer();

		// GENERA UNA NUEVA VENTANA. SI EXISTE UN NOMBRE LE PONGO ESTE. SI NO, POR DEFECTO, LO HACE BLANK 
		if(windowAppearance.isNewWindow() && !StringUtils.isEmptyString(link.getUrl())) {
			if(windowAppearance.getWindowName() != null
			&& ! "".equals( windowAppearance.getWindowName())) {
				target.append("target=\"");
				target.append(windowAppearance.getWindowName());
				target.append("\"");
			} else {
				target.append("target=\"");
				target.append("_blank");
				target.append("\"");
			}
			// Comprobar la generación de javascript para la ventana
			if( (windowAppearance.getPredefType() > -1) && (windowAppearance.getPredefType() < 4) && 
					(link.getUrl() != null) && (!"".equals( link.getUrl()))){
				windowOpen.append("window.open('");
				windowOpen.append(url);
				windowOpen.append("'");
				if(! StringUtils.isEmptyString(windowAppearance.getWindowName())) {
					windowOpen.append(",'");
					windowOpen.append(windowAppearance.getWindowName());
					windowOpen.append("'");
				}else {
					windowOpen.append(",'_blank'");
				}
				if(windowAppearance.getPredefType() == 1) {
					windowOpen.append(", 'height=");
					windowOpen.append(600);
					windowOpen.append(", width=");
					windowOpen.append(800);
					windowOpen.append(", left=");
					windowOpen.append(250);
					windowOpen.append(", top=");
					windowOpen.append(250);
					windowOpen.append(", menubar=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isMenuBar()));
					windowOpen.append(", resizable=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isResizable()));
					windowOpen.append(", status=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isStateBar()));
					windowOpen.append(", toolbar=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isToolBar()));
					windowOpen.append(", location=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isLocationBar()));
					windowOpen.append(", scrollbars=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isScrollBar()));
					windowOpen.append(" , titlebar=yes, directories=yes');return false;\"");
				}else if(windowAppearance.getPredefType() == 2) {
					windowOpen.append(", 'fullscreen=yes, scrollbars=yes');return false;\"");
				}else if(windowAppearance.getPredefType() == 3) {				
					windowOpen.append(", 'height=");
					windowOpen.append(windowAppearance.getHeight());
					windowOpen.append(", width=");
					windowOpen.append(windowAppearance.getWidth());
					windowOpen.append(", left=");
					windowOpen.append(windowAppearance.getX());
					windowOpen.append(", top=");
					windowOpen.append(windowAppearance.getY());
					windowOpen.append(", menubar=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isMenuBar()));
					windowOpen.append(", resizable=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isResizable()));
					windowOpen.append(", status=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isStateBar()));
					windowOpen.append(", toolbar=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isToolBar()));
					windowOpen.append(", location=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isLocationBar()));
					windowOpen.append(", scrollbars=");
					windowOpen.append(getOpenWindowValues(windowAppearance.isScrollBar()));
					windowOpen.append(" , titlebar=yes, directories=yes');return false;\"");
				} else {
					windowOpen.append(");return false;\"");
				}
			}
		}
		StringBuffer jsEvents = new StringBuffer();
		jsEvents.append(" ");
		// HAY JAVASCRIPT
		if (linkComposer != null 
		&& linkComposer.getJs() != null 
		&& !linkComposer.getJs().isEmpty()) {
			for (Iterator it = linkComposer.getJs().entrySet().iterator();it.hasNext();) {
				Map.Entry ent = (Map.Entry) it.next();
				jsEvents.append(ent.getKey());
				jsEvents.append("=\"");
				jsEvents.append(StringEscapeUtils.unescapeJavaScript(ent.getValue().toString()));
				if ("ONCLICK".equals(ent.getKey().toString().toUpperCase())) {
					jsEvents.append(" ");
					if (windowOpen.length() > 0) {
						jsEvents.append(windowOpen.substring(0,windowOpen.length()-1));
						windowOpen.setLength(0);
					}
				}
				jsEvents.append("\" ");
			}
		}
		if(!StringUtils.isEmptyString( windowOpen.toString())) {
			jsEvents.append("onclick=\"");
			jsEvents.append(windowOpen);
		}

		html.append(StringEscapeUtils.unescapeJavaScript(jsEvents.toString()));
		html.append(" ");
		html.append(target);
		if (!StringUtils.isEmptyString(linkComposer.getFirstLinkItem().getAccesskey())) {
			html.append(" accesskey=\"" + linkComposer.getFirstLinkItem().getAccesskey() + "\"");
		}
		html.append(">");

		if (link.getText() != null
		&& !"".equals(link.getText())) {
			html.append(link.getText());
		}
		// si el enlace es del tipo adjunto(atachment), y existe el tag attachmentSizeAndExtension y useAttachmentSizeAndExtension
		// añadir a la capa el texto de AttachmentSizeAndExtension
		if ((linkComposer.getType() == 6)  
			&& (link != null)
		&& link.getData() != null 
		&& link.getData().containsKey("attachmentSizeAndExtension") 
		&& link.getData().containsKey("useAttachmentSizeAndExtension")){
			if(link.getData().get("useAttachmentSizeAndExtension").toString().equals("1")){
				html.append(" ");
				html.append( link.getData().get("attachmentSizeAndExtension"));
			}
		}
		
		//PINTAMOS UN ICONO AL ABRIR UNA VENTANA NUEVA
		if(linkComposer.getWindowAppareance().isOpenWindowIcon()) {
			html.append("<span class=\"new-window-icon\"><img src=\"/AVComun/images/r01new-window.png\" /></span>");
		}
		
		html.append("</a>");
		return html.toString();
	}

// genera la url del enlace a partir del objeto de la clase R01MLink que recibe. 
	public static String composeURL(final R01MLink linkComposer) {
		return composeURL( linkComposer, 0);
	}
	
	public static String composeURL(final R01MLink linkComposer, int pos) {
		String url="";
		String pageUrl="";
		boolean pageUrlFriendly = false;
		R01MLinkItem link=new R01MLinkItem();
		
		if(linkComposer != null){
			if( linkComposer.getLink( pos) != null){
				if( linkComposer.getFirstLinkItem() != null){
					link = linkComposer.getLink( pos);
				}else{
					link = new R01MLinkItem();
				}
			}
		}else{
			link = new R01MLinkItem();
		}
		
		// si se puede regenerar la url hacia las amigables y se la tiene
		if( (linkComposer!=null) && (linkComposer.isUrlFriendly()) ){
			// primero concatenamos el portal y la pagina a la que apunta y el idioma, para luego en caso de que se posea una url amigable de página
			// poder diferenciar entre concatenarla sola (http://www.portal.example/es/miPaginaCreada) o con lo recuperado en la url genérica
			// (http://www.portal.example/es/miPaginaCreada/r01oBlaBlaContentDocument/titulo_del_documento)
			if( (linkComposer.getPresentationPage() != null) && 
					(!StringUtils.isEmptyString( linkComposer.getPresentationPage().getPortal()))){
				//si tiene creado un url para la página se le añade, si no se monta a partir del portal y la página
				if( linkComposer.getData().containsKey( "pageUrlFriendly") && 
								(!StringUtils.isEmptyString( (String) linkComposer.getData().get( "pageUrlFriendly")))){
					pageUrl += linkComposer.getData().get( "pageUrlFriendly");
					pageUrlFriendly = true;
				}else{
					pageUrl += "/"+ linkComposer.getPresentationPage().getPortal() + "-" + linkComposer.getPresentationPage().getPageInternalName();
					pageUrl += "/"+ linkComposer.getPresentationPage().getLang();
				}
			}
		
			// si el enlace es de tipo búsqueda, se comprueba si tiene la url
			if( 3 == linkComposer.getType()){
	// COMPROBAMOS SI LA URL ADMITE QUERYOBJECTS, ES DECIR, NO ES LLAMADA A UNA PAGINA
				if( link.getUrl().indexOf("?") == -1){
					pageUrl +="?";
				}
				if( link.getUrl().indexOf( "r01kQry=") == -1){
					pageUrl += "r01kQry=";
				}
			}
			if( 1 == linkComposer.getType() && !StringUtils.isEmptyString( pageUrl)){
				url = pageUrl;		// el enlace a página es la propia página (como en setLinksURL)
			}else if( (link.getUrl() != null) && (!"".equals( link.getUrl()))){
				if( pageUrlFriendly){
					if( 3 == linkComposer.getType()){
						url += pageUrl + link.getUrl();
					}else{
						url += pageUrl + "/-/" + link.getUrl();
					}
					
				}else if( link.getData().containsKey( "urlFriendly") && 
						(!StringUtils.isEmptyString( (String) link.getData().get( "urlFriendly")))){

					url += "/" + link.getUrl() +"/"+ pageUrl;
				}else{
					if(!StringUtils.isEmptyString( pageUrl)){
						url += pageUrl;
					}
					url += link.getUrl();
				}
			}else{
				url = "#";
			}
		}else{
			if( (linkComposer != null) && (linkComposer.getPresentationPage() != null) && (!StringUtils.isEmptyString( linkComposer.getPresentationPage().getPortal())) ){
				url += "/" + linkComposer.getPresentationPage().getPortal() + "-" + linkComposer.getPresentationPage().getPageInternalName();
				url += "/" + linkComposer.getPresentationPage().getLang();
			}
						
			
			if( (linkComposer != null) && (3 == linkComposer.getType())){
				if( link.getUrl().indexOf("?") == -1){
					url +="?";
				}
				if( link.getUrl().indexOf( "r01kQry=") == -1){
					url += "r01kQry=";
				}
			}
			
			if( (link.getUrl() != null) && (!"".equals( link.getUrl()))){
				url += link.getUrl();
			}else{
				url = "#";
			}
		}
		// por si ha quedado algún // duplicado (salvo el del protocolo)
		return(url.replaceAll("(?<!:)//", "/"));
		
	}
	   
	/**
	 * Recalcula la url de cada enlace de la colección a partir de la página de presentación
	 * y de las urls amigables del enlace y de la página.
	 * @param linkComposer
	 */
	public static void setLinksURL(final R01MLink linkComposer) {
		String url = "";
		String pageUrl = "";
		boolean pageUrlFriendly = false;
		
		if (linkComposer==null || linkComposer.getLinkItems()==null || linkComposer.getLinkItems().isEmpty()) return;
		for (int i = 0;i < linkComposer.getLinkItems().size(); i++) {
			// cada enlace parte de una url vacía
			url = "";
			pageUrl = "";
			pageUrlFriendly = false;
			R01MLinkItem link = linkComposer.getLink(i);
			// si se puede regenerar la url hacia las amigables y se la tiene
			if (linkComposer.isUrlFriendly()){
				// primero concatenamos el portal y la pagina a la que apunta y el idioma, para luego en caso de que se posea una url amigable de página
				// poder diferenciar entre concatenarla sola (http://www.portal.example/es/miPaginaCreada) o con lo recuperado en la url genérica
				// (http://www.portal.example/es/miPaginaCreada/r01oBlaBlaContentDocument/titulo_del_documento)
				if ((linkComposer.getPresentationPage() != null) && (!StringUtils.isEmptyString(linkComposer.getPresentationPage().getPortal()))) {
					//si tiene creado un url para la página se le añade, si no se monta a partir del portal y la página
					if( linkComposer.getData().containsKey( "pageUrlFriendly") && 
									(!StringUtils.isEmptyString( (String) linkComposer.getData().get( "pageUrlFriendly")))){
						pageUrl += linkComposer.getData().get( "pageUrlFriendly");
						pageUrlFriendly = true;
					} else {
						pageUrl += "/"+ linkComposer.getPresentationPage().getPortal() + "-" + linkComposer.getPresentationPage().getPageInternalName();
						pageUrl += "/"+ linkComposer.getPresentationPage().getLang();
					}
				}
			
				// si el enlace es de tipo búsqueda, se comprueba si tiene la url
				if (3 == linkComposer.getType()) {
		// COMPROBAMOS SI LA URL ADMITE QUERYOBJECTS, ES DECIR, NO ES LLAMADA A UNA PAGINA
					if (link.getUrl().indexOf("?") == -1){
						pageUrl +="?";
					}
					if (link.getUrl().indexOf("r01kQry=") == -1) {
						pageUrl += "r01kQry=";
					}
				}
				
				if (linkComposer.getType() == 1 && !StringUtils.isEmptyString(pageUrl)) {
					url = pageUrl;
				} else if ((link.getUrl() != null) && (!"".equals( link.getUrl()))) {
					if (pageUrlFriendly) {
						if (3 == linkComposer.getType()){
							url += pageUrl + linkComposer.getData().get("query");
						}else if(link.getData().containsKey( "urlFriendly") &&
								link.getData().get( "urlFriendly")!=null &&
								(!StringUtils.isEmptyString( link.getData().get( "urlFriendly").toString()))){
							url += pageUrl + "/-" + link.getData().get( "urlFriendly");
						}else{
							url += pageUrl + "/-" + getNormalUrl(link);
						}						
					// si la url friendly existe se deja funcionar según está lo de debajo
					} else if( link.getData().containsKey( "urlFriendly") && 
							(!StringUtils.isEmptyString( (String) link.getData().get( "urlFriendly")))){
						url = link.getData().get( "urlFriendly").toString();
						if( link.getData().get( "urlFriendly").toString().endsWith("/")){
							 url = url.substring( 0,url.length()-1);
						}
						if(!pageUrl.startsWith("/")){
							url += "/";
						}
						url +=pageUrl;
					}else{
						if(!StringUtils.isEmptyString( pageUrl)){
							url += pageUrl;
						}
						if (3 == linkComposer.getType()){
							url += linkComposer.getData().get("query");
						}else{
							url += getNormalUrl(link);
						}
					}
				}else{
					url = "#";
				}
			} else {
				if( (linkComposer != null) && (linkComposer.getPresentationPage() != null) && (!StringUtils.isEmptyString( linkComposer.getPresentationPage().getPortal())) ){
					url += "/" + linkComposer.getPresentationPage().getPortal() + "-" + linkComposer.getPresentationPage().getPageInternalName();
					url += "/" + linkComposer.getPresentationPage().getLang();
				}
				
				if ((linkComposer != null) && (3 == linkComposer.getType())) {
					if ( link.getUrl().indexOf("?") == -1) {
						url +="?";
					}
					if ( link.getUrl().indexOf("r01kQry=") == -1) {
						url += "r01kQry=";
					}
				}
				
				if ((link.getUrl() != null) && (!"".equals( link.getUrl()))) {
					url += link.getUrl();
				} else {
					url = "#";
				}
			}
			// se pone en la lista de enlaces
			linkComposer.getLink(i).setUrl(url);
		}
	}
	
/*
//////////////////////////////////////////////////////////////////////
//
//									Métodos auxiliares
// 
///////////////////////////////////////////////////////////////////////
*/
	public static String[] getLinksDocumentOid(final R01MLink linkComposer) {
		String documentOids[] = null;
		if(linkComposer.getLinkItems() != null && !linkComposer.getLinkItems().isEmpty()) {
			documentOids = new String[linkComposer.getLinkItems().size()];
			for(int i = 0;i < linkComposer.getLinkItems().size();i++) {
				if(((R01MLinkItem)linkComposer.getLinkItems().get(i)).getData().containsKey("documentOid")) {
					documentOids[i] = (String)((R01MLinkItem)linkComposer.getLinkItems().get(i)).getData().get("documentOid");
				}
				if(((R01MLinkItem)linkComposer.getLinkItems().get(i)).getData().containsKey("pageOid")) {
					documentOids[i] = (String)((R01MLinkItem)linkComposer.getLinkItems().get(i)).getData().get("pageOid");
				}
			}
		}
		return documentOids;
	}

	public static void deleteLinksInArray(final String[] documentOids, final R01MLink linkComposer) {
		if(documentOids != null && documentOids.length > 0) {
			for(int i = 0; i < documentOids.length; i++) {
				String documentOid = "";
				if(linkComposer.getLinkItems() != null && !linkComposer.getLinkItems().isEmpty()) {
					for(int j = 0;j < linkComposer.getLinkItems().size(); j++) {
						R01MLinkItem link = linkComposer.getLink(j);
						if(link.getData().containsKey("documentOid")) {
							documentOid = (String)link.getData().get("documentOid");
						}
						if(link.getData().containsKey("pageOid")) {
							documentOid = (String)link.getData().get("pageOid");
						}
						if(documentOid.equals(documentOids[i])) {
							linkComposer.getLinkItems().remove(link);
							break;
						}
					}
				}
			}
		}
		if(linkComposer.getLinkItems() == null || linkComposer.getLinkItems().isEmpty()) {
			if(linkComposer.getLinkItems() == null) {
				linkComposer.setLinks(new ArrayList());
			}
			linkComposer.getLinkItems().add(new R01MLinkItem());
		}
	}


	public static void deleteLinks(final String[] documentOids, final R01MLink linkComposer) {
		if(documentOids != null && documentOids.length > 0) {
			List links = new ArrayList();
			for(int i = 0; i < documentOids.length; i++) {
				String documentOid = "";
				if(linkComposer.getLinkItems() != null && !linkComposer.getLinkItems().isEmpty()) {
					for(int j=0;j<linkComposer.getLinkItems().size();j++) {
						R01MLinkItem link = linkComposer.getLink(j);
						if(link.getData().containsKey("documentOid")) {
							documentOid = (String)link.getData().get("documentOid");
						}
						if(link.getData().containsKey("pageOid")) {
							documentOid = (String)link.getData().get("pageOid");
						}
						if(documentOid.equals(documentOids[i])) {
							links.add(link);
							break;
						}
					}
				}
			}
			linkComposer.setLinks(links);
		}
		if(linkComposer.getLinkItems() == null || linkComposer.getLinkItems().isEmpty()) {
			if(linkComposer.getLinkItems() == null) {
				linkComposer.setLinks(new ArrayList());
			}
			linkComposer.getLinkItems().add(new R01MLinkItem());
		}
	}


	public static String getFileExtension(final String url) {
		String extension = "";
		extension = url.substring(url.lastIndexOf(".")+1,url.length());
		extension = extension.toLowerCase();
		if ("pdf".equals(extension) || 
			"html".equals(extension) || 
			"doc".equals(extension) || 
			"xls".equals(extension) || 
			"zip".equals(extension)) {
			return extension;
		}else if("rar".equals(extension)) {
			return "zip";
		}else {
			return "html";
		}
	}
	
	/**
	 * Devuelve la cadena sin modificar
	 * @param cadena Cadena a filtrar
	 * @return Cadena resultante
	 */
	public static String filtrarHTML(final String cadena) {
		return cadena;
	}

	/**
	 * Reemplaza un espacio en blanco por &nbsp; por motivos de visualización
	 * @param cadena Cadena que se va a tratar
	 * @return Cadena resultante
	 */
	public static String filtrarEspaciosHTML(final String cadena){
		String resp = "";
		if(cadena!=null && cadena.length()>0) {
			resp = cadena;
			resp = StringUtils.replaceString(resp," ","&nbsp;");
		}
		return resp;
	}

// Recupera el objeto de tipo query asociado al enlace si lo tiene
	private static R01MQueryObject getQueryObject(final R01MLink linkComposer){
		R01MQueryObject queryObject=null;
		if( (linkComposer.getData() != null) && (!linkComposer.getData().isEmpty()) &&
				linkComposer.getData().containsKey("query")){
			String queryUrl = (String)linkComposer.getData().get( "query");
			queryUrl = URLDecoder.decode( queryUrl,"UTF-8");
		    queryObject=R01MSearchEngineUtils.decodeURLInQueryObject( queryUrl);
		}
		return queryObject;
	}
	
	/**
	 * Escapa los caracteres '&' de la cadena para poder tratarla como xml
	 * @param xml
	 * @return
	 */
	private static String encodeXMLEntities(final String xml) {
		StringBuffer xmlResp = new StringBuffer();
		for(int i = 0; i < xml.length(); i++) {
			if( xml.charAt(i) == '&') {
				xmlResp.append("&amp;");
			} else {
				xmlResp.append(xml.charAt(i));
			}
		}
		return xmlResp.toString();
	}
	

	private static String getUrlProtocol(final String url) {
		String protocol = null;
		String external_url_regexp = "(([A-Za-z]+:[\\/]+)|(mailto:|javascript:))*(.*)";
		
		Pattern p = null;
		Matcher m = null;
		
		p = Pattern.compile(external_url_regexp);
		m = p.matcher(url);
		if(m.matches() && m.groupCount() == 4) {
			protocol = m.group(1);
		}
		return protocol;
	}
	
	// Compone el html del enlace para la extranet; la url original del primer enlace se restaura al terminar
	public static String composeExtranetHtml(final R01MLink link){
		StringBuffer linkHtml = new StringBuffer();
		String url = "";
		// si está en la misma página, se modifica la url temporalmente
		if( link.isSamePage()){
			url = link.getFirstLinkItem().getUrl();
			String urlTemp = url.replaceFirst( "/"+ R01MConstants.SSI_PORTAL +"-"+ R01MConstants.SSI_PAGE+"/"+
					link.getPresentationPage().getLang(), "/" + R01MConstants.PREV_PAGE);
			link.getFirstLinkItem().setUrl( urlTemp);
		}
		
		if((link.getType() == 6) || 
			(link.getType() == 5)){
			boolean newWindow = link.getWindowAppareance().isNewWindow();
			// Sacamos el HTML forzando que se abra en una ventana nueva
			link.getWindowAppareance().setNewWindow(true);
			linkHtml.append("<div>");
			linkHtml.append(composeHTML(link));
			linkHtml.append("</div>");
			link.getWindowAppareance().setNewWindow(newWindow);
			
		}else{
			String extension = getFileExtension( link.getLink(0).getUrl());
			if(StringUtils.isEmptyString(extension)){
				extension = "html";
			}

			if(link.getType() == 2) {
				extension = "content";
			}else if(link.getType() == 3) {
				extension = "search";
			}	
			
			linkHtml = composeExtranetHtmlUsingUrlExtension(link, extension);
		}
		if(!StringUtils.isEmptyString( url))
			link.getFirstLinkItem().setUrl( url);
		return (linkHtml.toString());
	}
	
	/**
	 * Compone Html para Extranet utilizando parámetro extensión para definir css.
	 * Saca el HTML forzando que se abra en una ventana nueva

	* @param link
	* @param extension
	* @return
	*/
	public static StringBuffer composeExtranetHtmlUsingUrlExtension(final R01MLink link, final String extension) {
	
		StringBuffer linkHtml = new StringBuffer();
		linkHtml.append("<div class=\"r01LinkAttach r01LinkAttach_" + extension + "\">");
		if(link.getType() == 8 && link.getLink(0).getUrl().startsWith("#")) {
			linkHtml.append(composeHTML(link));
		}else{
			boolean newWindow = link.getWindowAppareance().isNewWindow();
			// Sacamos el HTML forzando que se abra en una ventana nueva
			link.getWindowAppareance().setNewWindow(true);
			boolean needPage=false;
			String url = link.getFirstLinkItem().getUrl();
			String tmpUrl="";

			//CUANDO ES CONTENIDO O BUSQUEDA SIN PORTAL SE NECESITA INFORMACION RELATIVA A UNA PAGINA
			if(((link.getType() == 2) || (link.getType() == 3)) && 
					 (link.getPresentationPage() != null) && (StringUtils.isEmptyString( link.getPresentationPage().getPortal()))){
				needPage =true;
			}

			if(needPage && ( 2 == link.getType())) {
				
				tmpUrl = url;
				
				if( (link.getFirstLinkItem().getData() != null) && (!link.getFirstLinkItem().getData().isEmpty()) &&
						link.getFirstLinkItem().getData().containsKey("urlFriendly")){
					if( tmpUrl.endsWith("/")){
						tmpUrl +=R01MConstants.PREV_PAGE ;
					}else{
						tmpUrl +="/"+  R01MConstants.PREV_PAGE ;
					}
				}else{
					tmpUrl ="/" + R01MConstants.PREV_PAGE +tmpUrl;
				}
			}
			if(needPage &&  3 == link.getType()) {
				tmpUrl ="/" + R01MConstants.PREV_PAGE + url;
			}
			
			if(needPage) {
				link.getFirstLinkItem().setUrl(tmpUrl);
			}
			linkHtml.append(composeHTML(link));
			
			if(needPage) {
				link.getFirstLinkItem().setUrl(url);
			}
			link.getWindowAppareance().setNewWindow(newWindow);
		}
	
		linkHtml.append("</div>");
		return linkHtml;
	}

	/**
	 * Compone Html para Extranet del enlace indicado por la posición, con la clase css de contenido.
	 * Saca el HTML forzando que se abra en una ventana nueva

	* @param link
	* @param pos
	* @return
	*/
	public static StringBuffer composeExtranetHtmlUsingUrlExtension(final R01MLink link, final int pos) {
		StringBuffer linkHtml = new StringBuffer();
		linkHtml.append("<div class=\"r01LinkAttach r01LinkAttach_content\">");
		boolean newWindow = link.getWindowAppareance().isNewWindow();
		// Sacamos el HTML forzando que se abra en una ventana nueva
		link.getWindowAppareance().setNewWindow(true);
		linkHtml.append(composeHTML(link, pos));
		link.getWindowAppareance().setNewWindow(newWindow);
		linkHtml.append("</div>");
		return linkHtml;
	}

	public static String composeNewsPaperHtml(final R01MLink linkComposer){
		return composeExtranetHtml(linkComposer);
	}

	public static String composeAttachmentHTML(final R01MLink linkComposer) {
		return composeAttachmentHTML(linkComposer,0);
	}
	
	public static String composeAttachmentHTML(final R01MLink linkComposer, int pos) {
		StringBuffer capa = new StringBuffer();			
		boolean newWindow = linkComposer.getWindowAppareance().isNewWindow();
		linkComposer.getWindowAppareance().setNewWindow(true);
		capa.append(composeHTML(linkComposer, pos));
		linkComposer.getWindowAppareance().setNewWindow(newWindow);
		return capa.toString();
	}

	
	public static String formatLinkHTML(final String html,final String extension) {
		StringBuffer capa = new StringBuffer();					
		capa.append("<div class=\"r01gClsDataGridItem\"><div class=\"r01gCLItemDocLink r01gCLItemTypo_" + extension + "\">");
		capa.append(html);
		capa.append("</div></div>");
		return capa.toString();
	}
	
	public static void composeHtmlLinks(final R01MLink linkComposer) {
		if(linkComposer != null 
		&& !linkComposer.getLinkItems().isEmpty() 
		&& linkComposer.getFirstLinkItem() != null) {
			if(linkComposer.getType() == 4) {
				for (int i = 0;i < linkComposer.getLinkItems().size(); i++) {
					linkComposer.getLink(i).getData().put("resourceHTML",composeExtranetHtmlUsingUrlExtension(linkComposer, i).toString());
				}
			}else if( !linkComposer.getFirstLinkItem().getData().containsKey("resourceHTML") ||
					StringUtils.isEmptyString( (String)  linkComposer.getFirstLinkItem().getData().get( "resourceHTML"))) {
				linkComposer.getFirstLinkItem().getData().put("resourceHTML", composeExtranetHtml(linkComposer));
			}
		}
	}

	public static String composePageHTML(final R01MLink linkComposer) {
		StringBuffer capa = new StringBuffer();			
		capa.append("<div class=\"r01gClsDataGridItem\">" +
				"<div class=\"r01gCLItemDocLink r01gCLItemTypo_" + getFileExtension(linkComposer.getFirstLinkItem().getUrl()) + "\">");
		boolean newWindow = linkComposer.getWindowAppareance().isNewWindow();
		linkComposer.getWindowAppareance().setNewWindow(true);
		capa.append(composeHTML(linkComposer));
		linkComposer.getWindowAppareance().setNewWindow(newWindow);
		capa.append("</div></div>");
		return capa.toString();
	}

	private static String getOpenWindowValues(final boolean value) {
		if (value) {
			return "yes";
		}
		return "no";
	}

// A partir de un enlace a lista de contenidos genera una lista con un enlace a documento por cada elemento
// Cada enlace mantiene los datos, la página, la ventana y el javascript del enlace original
	public static List contentListLinkToContentLinksList( R01MLink link){
		List links = new ArrayList();
		if( link.getType() == 4){
// si tiene un elemento, lo añade directamente transformándolo en enlace a documento
			if( link.getLinkItems() != null && !link.getLinkItems().isEmpty()){
				if(link.getLinkItems().size() == 1){
					link.setType(2);
					links.add(link);
				} else {
// Se crea un enlace por cada elemento con contenido y documento manteniendo los atributos del enlace original
					for(int i = 0;i < link.getLinkItems().size();i++){
						R01MLink newLink = new R01MLink();
						if(link.getLink(i).getData().containsKey("contentOid") && link.getLink(i).getData().containsKey("documentOid")){
							newLink.setData(link.getData());
							newLink.setPresentationPage(link.getPresentationPage());
							newLink.setWindowAppareance(link.getWindowAppareance());
							newLink.setJs(link.getJs());
							newLink.setType(2);
							newLink.getLinkItems().add(link.getLink(i));
							links.add(newLink);
						}
					}
				}
			}
		}else{
			// si no es un link a contenido, devuelve lo recibido
			links.add(link);
		}
		return	links;
	}

	/**
	 * Devuelve la url del enlace con la pagina de destino indicada.
	 * Si el enlace no tiene url se devuelve una cadena vacía.
	 * 
	 * @param portal nombre del portal al cual se quiere dirigir el enlace
	 * @param page nombre de pagina al cual se quiere dirigir el enlace
	 * @param lang idioma de la pagina al cual se quiere dirigir el enlace
	 * @param link enlace del cual se quiere obtener su url
	 * @return cadena con la url del enlace usando la pagina de destino
	 */
	public static String getLinkUrlWithPage(final String portal, final String page,
			final String lang, R01MLink link) {
		String url = "";
		if ((link.getFirstLinkItem() != null)
				&& (!StringUtils.isEmptyString(link.getFirstLinkItem()
						.getUrl()))) {
			url = link.getFirstLinkItem().getUrl();
			String slash = "";
			if (!url.startsWith("/")) {
				slash = "/";
			}
			if (link.getFirstLinkItem().getData() != null
					&& !link.getFirstLinkItem().getData().isEmpty()
					&& link.getFirstLinkItem().getData().containsKey(
							"urlFriendly")
					&& link.getFirstLinkItem().getData().get("urlFriendly")
							.equals(link.getFirstLinkItem().getUrl())) {
				// La url es la amigable: se le añade detrás el portal-página y el idioma
				url = slash + url;
				if (!url.endsWith("/")) {
					url += "/";
				}
				url = url + portal + "-" + page + "/" + lang + "/";
			} else {
				// En otro caso se construye la url con la forma de url generica
				// para que enlace con su nueva página de destino.
				url = "/" + portal + "-" + page + "/" + lang + slash + url;
			}
		}
		return url;
	}

}
