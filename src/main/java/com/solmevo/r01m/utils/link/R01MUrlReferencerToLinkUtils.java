package com.solmevo.r01m.utils.link;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MPresentationPage;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferencePresentationPage;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferenceWindowAppearance;
import com.solmevo.r01m.objects.urlreference.R01MUrlResult;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public abstract class R01MUrlReferencerToLinkUtils {

	/**
	 * Crea un objeto R01MLink a partir de la información de un objeto de tipo R01MUrlReference
	 * o null en caso de que el parametro sea nulo
	 * @param urlRef objeto R01MUrlReference a partir del cual se va a crear el objeto R01MLink
	 * @return R01MLink con los datos del objeto R01MUrlReference
	 */
	public static R01MLink create (final R01MUrlReference urlRef) {		
		// Stays null when urlRef is null, so callers get null back.
		R01MLink lnkCom = null; 
		if (urlRef != null) {
			R01FLog.to("r01m.urlComposer").info("Tranformando objeto urlReference de tipo " + R01MConstantsUrlReferenceConfig.getTypeDescription(urlRef.getRefUrlType()));			
			// -- Cabecera del LnkCom que contiene la información sobre el tipo
			lnkCom = new R01MLink();
			lnkCom.setType(getType(urlRef.getRefUrlType()));			
			// -- Links 
			createLinks(lnkCom,urlRef);			
			// -- WindowAppareance
			lnkCom.setWindowAppareance(createWindowAppearance(urlRef.getRefWindowAppearance()));			
			// -- PresentationPage
			lnkCom.setPresentationPage(createPresentationPage(urlRef.getPageObject()));			
			// -- JS attributes
			lnkCom.setJs( createJs(urlRef.getJsEvents()) );			
			// -- Datos del link
			lnkCom.setData( createLinkData(urlRef) );
			// This runs after setData so the key lands in the map built by createLinkData. Only
			// the exact value "on" adds it; "ON" or "1" take the removal branch.
			if (urlRef.getPageObject() != null && "on".equals(urlRef.getPageObject().getIsAliasUrlPage())) {
				lnkCom.getData().put("pageUrlFriendly",urlRef.getPageObject().getAliasUrlPage());
			}
			else {
				lnkCom.getData().remove("pageUrlFriendly");
			}
		}		
		return lnkCom;
	}
	/**
	  * Crea los objeto de tipo R01MLinkItem que crean componentes hijos de un link a partir de la información de un objeto UrlReference y los guarda 
	  * en el objeto LinkComposer
	  * @param linkComposer objeto en el que se almacena el resultado de la creación de los objetos Link
	  * @param urlRef objeto a partir del cual se crean los objetos de tipo R01MLinkItem
	  */
	public static void createLinks(R01MLink linkComposer,final R01MUrlReference urlRef){		
		// Links are always set, as an empty list when there are no results.
		List links = new ArrayList();
		List urlResults = urlRef.getRefResults();		
		if (urlResults != null && !urlResults.isEmpty()){
			boolean doIt=true;
			for (int i=0;i<urlResults.size();i++){
				if (!doIt)
					R01FLog.to("r01m.urlComposer").info("ERROR al establer LINK ");
				
				R01FLog.to("r01m.urlComposer").info("Estableciendo LINK ................................");				
				R01MLinkItem link = new R01MLinkItem();
				
				// -- Resultados -- resultados de la búsqueda almacenados en el objeto urlReference
				R01MUrlResult urlResult = (R01MUrlResult) urlResults.get(i);	
				
				// -- Texto del link
				if (!StringUtils.isEmptyString(urlResult.getRefText()))
					link.setText(urlResult.getRefText());				
				
				// -- Url de destino 
				if (!StringUtils.isEmptyString(urlResult.getRefUrl()))
					link.setUrl(urlResult.getRefUrl());		
				
				// -- Texto alternativo
				if (!StringUtils.isEmptyString(urlRef.getRefTextAlt()))
					link.setTitle(urlRef.getRefTextAlt());
				
				// -- Datos asociados a cada link dentro de cada link
				Map data = new HashMap();
				
				// Content Oid
				String contentOid = "";
				// contentOid stays "" unless the key is present with a non-empty value. That empty
				// value skips the content load below.
				if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.CONTENT_OID) && !StringUtils.isEmptyString(urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.CONTENT_OID).toString())){
					contentOid = urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.CONTENT_OID).toString();
					if (!StringUtils.isEmptyString(contentOid))
						data.put("contentOid", contentOid);					
				}				
				
				// Document Oid
				String documentOid = "";
				if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_OID) && !StringUtils.isEmptyString(urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_OID).toString())){
					documentOid = urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_OID).toString();
					if (!StringUtils.isEmptyString(documentOid))
						data.put("documentOid", documentOid);				
				}	
				
				// Content Name
				if (!StringUtils.isEmptyString(contentOid)){
					// This loads with the master system user context. Any failure, runtime ones
					// included, is only logged, so a bad oid drops contentName for this item
					// without stopping the rest of the list.
					try{
						R01MContent content = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext()).loadContent(contentOid);						
						// Everything goes fine
						if (!StringUtils.isEmptyString(content.getName()))
							data.put("contentName",content.getName());
					}catch(R01MSecurityException ex){
						R01FLog.to("r01m.urlComposer").info("No se ha cargado el contenido de oid " +  contentOid);
					}catch(R01MContentModelException ex){
						R01FLog.to("r01m.urlComposer").info("No se ha cargado el contenido de oid " +  contentOid);
					}catch(Exception ex){
						R01FLog.to("r01m.urlComposer").info("No se ha cargado el contenido de oid " +  contentOid);
					}
				}

				// DocumentName (nombre del Documento que contiene el Content en el Lexicon)
				String documentName = "";
					if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_NAME)){
					documentName = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_NAME);
					if (!StringUtils.isEmptyString(documentName))
						data.put("documentName", documentName);					
				}
				// Presentation page url
				String url = "";
					if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.NORMAL_URL)){
					url = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.NORMAL_URL);
					if (!StringUtils.isEmptyString(url))
						data.put("url", url);					
				}				
				// Presentation page url friendly
				String urlFriendly = "";
					if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_ALIAS_VIEW_URL)){
					urlFriendly = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_ALIAS_VIEW_URL);
					if (!StringUtils.isEmptyString(urlFriendly))
						data.put("urlFriendly", urlFriendly);					
				}		
				// Does presentation page have url friendly?
				String isUrlFriendly = "off";
					// The url-friendly flag lives on the composer, not on each item. With several
					// results, the last one carrying this key decides. "on" or "1" give true, any
					// other non-empty value gives false, and an absent or empty value leaves the
					// flag as it was.
					if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_VIEW_URL_INFO)){
					isUrlFriendly = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_VIEW_URL_INFO);
					if (!StringUtils.isEmptyString(isUrlFriendly)){
						if (isUrlFriendly.equals("on") || isUrlFriendly.equals("1")){
							linkComposer.setUrlFriendly(true);
						}else{
							linkComposer.setUrlFriendly(false);
						}
					}				
				}		
				// Name of attachment to be downloaded (the name that appears in 'Save as' windows)
				if (urlRef.getRefUrlType() == 7){
					String fileName =  (String) urlResult.getRefUrl().substring(urlResult.getRefUrl().lastIndexOf("/")+1,urlResult.getRefUrl().length());
					data.put("attachmentName", fileName);		
				}
				// Publish Repository URL
				String documentPublishRepository = "";
					if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY)){
						documentPublishRepository = (String) urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY);
					if (!StringUtils.isEmptyString(documentPublishRepository))
						data.put("documentPublishRepository", documentPublishRepository);					
				}			
				// Content typology
				if (urlResult.getResultDetail().containsKey(R01MSearchResultsFormatterConstants.CONTENT_TYPOLOGY)){
					// The typology is stored as it comes, with no cast or emptiness check, so the
					// value may be of any type.
					data.put("contentTypology", urlResult.getResultDetail().get(R01MSearchResultsFormatterConstants.CONTENT_TYPOLOGY));
				}		
				
				
				link.setData(data);				
				links.add(link);				
				R01FLog.to("r01m.urlComposer").info("LINK Establecido");
				doIt=true;
			}
		}
		linkComposer.setLinks(links);		
	}
	/**
	 * Crea el objeto de tipo R01MWindowAppearance a partir de la información del objeto de tipo R01MUrlReferenceWindowAppearance
	 * @param winAppOld objeto a partir del cual se crea el objeto R01MWindowAppearance
	 * @return R01MWindowAppearance
	 */
	public static R01MWindowAppearance createWindowAppearance(R01MUrlReferenceWindowAppearance winAppOld){				
		// A window appearance is always returned, left with defaults when the source is null.
		R01MWindowAppearance winApp = new R01MWindowAppearance();
		if (winAppOld != null){
			// Values that are not integers are skipped and the field keeps its default.
			if (NumberUtils.isInteger(winAppOld.getRefWindowHeight()))
				winApp.setHeight(Integer.parseInt(winAppOld.getRefWindowHeight()));
			if (NumberUtils.isInteger(winAppOld.getRefWindowWidth()))
				winApp.setWidth(Integer.parseInt(winAppOld.getRefWindowWidth()));
			if (NumberUtils.isInteger(winAppOld.getRefWindowY()))
				winApp.setY(Integer.parseInt(winAppOld.getRefWindowY()));
			if (NumberUtils.isInteger(winAppOld.getRefWindowX()))
				winApp.setX(Integer.parseInt(winAppOld.getRefWindowX()));
			// Only the exact strings "1" or "true" open a new window; anything else gives false.
			if (winAppOld.getRefNewWindow().equals("1") || winAppOld.getRefNewWindow().equals("true"))
				winApp.setNewWindow(true);
			else
				winApp.setNewWindow(false);
			winApp.setWindowName(winAppOld.getRefWindowTarget());
		}
		return winApp;
	}
	/**
	 * Crea el objeto de tipo R01MPresentationPage a partir de la información del objeto de tipo UrlReferencePresentationPage
	 * @param pageOld objeto a partir del cual se crea el objeto PresentationPage
	 * @return R01MPresentationPage
	 */
	public static R01MPresentationPage createPresentationPage(R01MUrlReferencePresentationPage pageOld){
		// A page is always returned, with fields left unset where the source is null or its values
		// are empty.
		R01MPresentationPage page = new R01MPresentationPage();
		if (pageOld != null) {
			// The source id goes to pageOid and the source oid to the internal name. Keep this
			// pairing when changing either class.
			if (!StringUtils.isEmptyString(pageOld.getPageId()))
				page.setPageOid(pageOld.getPageId());
			if (!StringUtils.isEmptyString(pageOld.getPageOid()))
				page.setPageInternalName(pageOld.getPageOid());
			if (!StringUtils.isEmptyString(pageOld.getLanguagePage()))
				page.setLang(pageOld.getLanguagePage());
			if (!StringUtils.isEmptyString(pageOld.getPortalGUID()))
				page.setPortal(pageOld.getPortalGUID());
		}		
		return page;
	}
	
	/**
	 * Prepara la información asociada a cada link para cada portal
	 * @param urlRef objeto urlreference con la información de cada link
	 * @return informnción de los links
	 */
	public static Map createLinkData(final R01MUrlReference urlRef){
		Map data = new HashMap();	
		
		if (urlRef != null  && urlRef.getRefResults() != null && !urlRef.getRefResults().isEmpty()){
			// Only the first result's detail feeds the query data; the other results are ignored
			// here.
			R01MUrlResult urlResult = (R01MUrlResult) urlRef.getRefResult(0);
			
			// QueryXml y Query-->
			String queryXml = "";
			if (urlResult.getResultDetail().containsKey(R01MConstantsUrlReferenceConfig.QUERY_XML)){			
				queryXml = (String) urlResult.getResultDetail().get(R01MConstantsUrlReferenceConfig.QUERY_XML);
				R01FLog.to("r01m.urlComposer").info("Estableciendo QUERY_XML");
				// queryXml is stored even when empty. "query" is added only when the XML parses
				// into a query object.
				data.put("queryXml", queryXml);
				// Lo más fácil es crear el objeto R01MQueryObject si es que hay
				if (!StringUtils.isEmptyString(queryXml)){
					try {
						R01MQueryObject queryObject;
						queryObject = (R01MQueryObject)  R01MClientFactory.getSearchEngineSessionAPI().getQueryObjectFromXML(queryXml);
						String queryUrl = R01MSearchEngineUtils.encodeQueryObjectInURL(queryObject);	
						R01FLog.to("r01m.urlComposer").info("Estableciendo QUERY");
						data.put("query",queryUrl);
						
					} catch (XOMarshallerException ex) {
						ex.printStackTrace();
					}
				}
				else{
					R01FLog.to("r01m.urlComposer").warning("Error al obtener el objeto R01MQueryObject del xml: null" + "\r\n" +
							"Se lanza la query general (sin parametros)");
				}
				
			}			
			
			
			
		}
		return data;
	}	
	
	/**
	 * Prepara la información js de cada link
	 */
	public static Map createJs (final Map jsOld) {
		Map js = new HashMap();		
		if (jsOld != null && !jsOld.isEmpty()) {
			Iterator it = jsOld.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry me = (Map.Entry) it.next();
				// Entries whose value prints as an empty string are dropped. Kept keys and values
				// are copied unchanged.
				if (!StringUtils.isEmptyString(me.getValue().toString()))
					js.put(me.getKey(), me.getValue());
			}
		}		
		return js;
	}	
	
	/**
	 * Asocia el valor del tipo al valor del tipo de lnkCom
	 * @param type tipo de la url reference
	 * @return tipo del link, o -1 si el tipo no se reconoce
	 */
	public static int getType(int type) {
		// Reference types 1 to 5 keep their value. Type 0 becomes 8, 7 becomes 6 and 8 becomes 7.
		// Type 6 and anything else give -1.
		switch(type) {
			case 0: return 8;
			case 1: return 1;			
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			case 7: return 6;
			case 8: return 7;
			default: return -1;
		} 		
	}
	
}
