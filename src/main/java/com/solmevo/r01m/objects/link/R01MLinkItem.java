package com.solmevo.r01m.objects.link;

import com.solmevo.r01f.file.FileUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentResume;
import com.solmevo.r01m.objects.contentmodel.R01MSearchedDocuments;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentAdminAPI;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.R01MPathHelpper;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objeto que encapsula la informaci&oacute;n para la composici&oacute;n del Objeto que encapsula la 
 * informaci&oacute;n para la composici&oacute;n de una l&iacute;nea en el portal web, sea esta interna, 
 * correspondiente a un documento del Gestor de Contenidos sea externa
 * 
 */
@SuppressWarnings("rawtypes")
public class R01MLinkItem 
	 implements Serializable{

	// Generated
	private static final long serialVersionUID = -8372750939666367175L;

	/**
	 * Texto del enlace del que se mostrar&aacute; en la p&aacute;gina del portal
	 */
	private String text = "";
	
	/**
	 * URL de la composici&oacute;n del enlace
	 */
	private String url = "";
	
	/**
	 * T&iacute;tulo del enlace que se mostrar&aacute; en la p&aacute;gina del portal
	 */
	private String title = "";
	
	/**
	 * Clases CSS para la composici&oacute;n del enlace
	 */
	private String classes = "";

	/**
	 * Clave de acceso por teclado  para la composici&oacute;n del enlace
	 */
	private String accesskey = "";

	/**
	 * Mapeado de informaci&oacute;n adicional
	 */
	private Map data = new HashMap();
	
	/**
	 * Constructor por defecto de la clase R01MLinkItem, objeto que encapsula la 
	 * informaci&oacute;n para la composici&oacute;n de una l&iacute;nea en el portal web, sea esta 
	 * interna, correspondiente a un documento del Gestor de Contenidos sea externa
	 */
	public R01MLinkItem() {
        super();
    }

	/**
	 * Constructor de la clase
	 * @param theText texto
	 * @param theUrl URL
	 * @param theTitle t&iacute;tulo
	 */
	public R01MLinkItem(final String theText,
						final String theUrl,
						final String theTitle,
						final String theClasses,
						final Map theData) {
		// Delegates with an empty access key.
		this(theText,
			 theUrl,
			 theTitle,
			 theClasses,
			 theData,
			 "");
	}

	/**
	 * Constructor de la clase
	 * @param theText
	 * @param theUrl
	 * @param theTitle
	 * @param theClasses
	 * @param theData
	 * @param theAccessKey
	 */
	public R01MLinkItem(final String theText,
						final String theUrl,
						final String theTitle,
						final String theClasses,
						final Map theData,
						final String theAccessKey) {
		// Values are stored as given, including null; there are no defaults here. The map is kept
		// by reference.
		this.text = theText;
		this.url = theUrl;
		this.title = theTitle;
		this.classes = theClasses;
		this.data = theData;
		this.accesskey = theAccessKey;
	}
	
	/**
	 * <pre>
	 * M&eacute;todo que obtiene un enlace a partir de un documento
	 * </pre>
	 * <pre> Funcionamiento</pre> 
	 * <blockquote>
	 * 	Crea un enlace R01MLinkItem con la URL, t&iacute;tulo y texto deseado
	 * </blockquote>
	 * 
	 * @param contentOid Oid del contenido
	 * @param documentOid Oid del documento
	 * @return Enlace construido
	 */
	public static R01MLinkItem buildFromDocument(final String contentOid,
											  final String documentOid) {
								
		// Every failure path below returns this link unchanged, with blank text and url and an
		// empty data map. Callers get a link object instead of an exception when the system
		// context, the document or the content cannot be obtained.
		R01MLinkItem lnk = new R01MLinkItem();

		
		R01MDocument dstDocument;
		R01MContent dstContent;
		try {
			// The loads run under the master system user context, not the caller's.
			R01MContentModelAPI conf = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
			
			
			try {
				// The document is loaded before the content. If either load fails, the link comes
				// back with no data at all.
				dstDocument = conf.loadDocument(documentOid);
			} catch (R01MContentModelException cmex) {
				return lnk;
			}
			try {
				dstContent = conf.loadContent(contentOid);
			} catch (R01MContentModelException cmex) {
				return lnk;
			}

			
		} catch (R01MSecurityException mSex) {
			return lnk;
		}

		Map linkData = new HashMap();
		linkData.put("contentOid",dstContent.getOid());
		linkData.put("documentOid",dstDocument.getOid());

		linkData.put("contentName",dstContent.getName());
		linkData.put("documentName",dstDocument.getName());
		linkData.put("documentInternalName",dstDocument.getInternalName());
		// Typology is stored as "cluster:family:type". For example, oids "c1", "f2" and "t3" give
		// "c1:f2:t3".
		linkData.put("contentTypology",dstContent.getTypo().getClusterOid() + ":" + dstContent.getTypo().getFamilyOid() + ":" + dstContent.getTypo().getTypeOid());
		
		String publicationTargetUrl="";
		String publishRepositoryOid="";
		String friendlyUrl="";
		// Only the first publication target is consulted, and only when its state is 1. Any other
		// state, or no targets, falls through to the generated path under the default logical
		// publication.
		if (dstDocument.getPublicationInfo() != null && !dstDocument.getPublicationInfo().isEmpty() && ((R01MDocumentPublicationTarget) dstDocument.getPublicationInfo().get(0)).getState() == 1) {
			R01MDocumentPublicationTarget currInfo = (R01MDocumentPublicationTarget) dstDocument.getPublicationInfo().get(0);
			publicationTargetUrl = currInfo.getUrl();
			publishRepositoryOid = currInfo.getPublicationOid();
			friendlyUrl = currInfo.getMainAlias();
		} else {
			StringBuffer url = new StringBuffer();
			publishRepositoryOid = R01MPublish.DEFAULT_LOGICAL_PUBLICATION;
			// Without a template on the initial data file there is no generated path to build, so
			// the url becomes "#".
			if (dstDocument.getDocumentInitialDataFile() != null && !StringUtils.isEmptyString(dstDocument.getDocumentInitialDataFile().getTemplateOid())) {
				// The path has the shape CONTENT_ALIAS/typeOid/contentName/lang_internalName/
				// followed by the generated data file relative path. For example, type "t3",
				// content "c", lang "es" and internal name "d" give CONTENT_ALIAS/t3/c/es_d/...
				url.append( R01MConstants.CONTENT_ALIAS );
				url.append('/');
				url.append( dstContent.getTypo().getTypeOid());
				url.append('/');
				url.append( dstContent.getName());
				url.append('/');
				url.append( dstDocument.getLanguage());
				url.append('_');
				url.append( dstDocument.getInternalName());
				url.append('/');
				url.append( R01MPathHelpper.getDefaultGeneratedDataFileDocumentRelativePath(dstContent.getTypo(),
																						   dstContent.getStoreLocation(),
																						   dstContent.getOid(),
																						   dstContent.getInternalName(),
																						   dstContent.getName(),
																						   dstDocument.getOid(),
																						   dstDocument.getLanguage(),
																						   dstDocument.getInternalName(),
																						   dstDocument.getDocumentInitialDataFile().getOid(),
																						   dstDocument.getDocumentInitialDataFile().getName(),
																						   dstDocument.getDocumentInitialDataFile().getName(),
																						   dstDocument.getDocumentInitialDataFile().getTemplateOid()));
			} else {
				url.append('#');
			}
			publicationTargetUrl =  url.toString();
		}
		
		if (!StringUtils.isEmptyString(friendlyUrl)) {
			// The alias always ends up starting with "/", so "x/y" becomes "/x/y".
			if (!friendlyUrl.startsWith("/")) friendlyUrl = "/" +  friendlyUrl; // Anyado el slash al principio si viene sin
			linkData.put("urlFriendly", friendlyUrl);
		}
		
		// The "url" entry in data keeps the physical url even when the visible url is the friendly
		// alias. getNotFriendlyUrl reads it back from here.
		linkData.put("url",publicationTargetUrl);
		linkData.put("documentPublishRepository",publishRepositoryOid);
		lnk.setText(dstDocument.getName());
		// A friendly alias, when present, takes precedence over the physical url as the link url.
		if (!StringUtils.isEmptyString(friendlyUrl)) {
			lnk.setUrl(friendlyUrl);
		} else {
			lnk.setUrl(linkData.get("url").toString());
		}
		
		lnk.setData(linkData);
						
		return lnk;
		
	}
	/**
	 * <pre>
	 * M&eacute;todo que obtiene un enlace a partir de una URL
	 * </pre>
	 * <pre> Funcionamiento</pre> 
	 * <blockquote>
	 * 	Crea un enlace R01MLinkItem con la URL, t&iacute;tulo y texto deseado.
	 *  A&ntilde;ade informaci&oacute;n sobre el tipo de contenido, contenido, documento, etc.
	 * </blockquote>
	 * 
	 * @param url
	 * @return lnk
	 */
	public static R01MLinkItem buildFromURL(final String url) {
		R01MLinkItem lnk = new R01MLinkItem();

		Map linkData = new HashMap();

		// A null or empty url returns a link with blank fields and an empty data map.
		if(!StringUtils.isEmptyString(url)){
			R01MPortalURL portalUrl = new R01MPortalURL(url);

			// These two lines only matter for a url type not listed below, where the returned link
			// keeps this url. Every listed case replaces lnk with a freshly built link.
			lnk.setUrl(url);
			linkData.put("url",url);
					
			// Attachments (21) reuse the content builder and then add file data. Internal content
			// (2) and electronic office content (10) share the same builder.
			switch(portalUrl.getURLType()){
				case 21:	// adjunto interno
						lnk = _buildFromAttachmentURL(url,portalUrl);
						break;
				case 2:		// contenido interno
						lnk = _buildFromContentURL(url,portalUrl);
						break;
				case 14:	// busqueda
						lnk = _buildFromSearchURL(url);
						break;
				case 1:		// pagina interna
						lnk = _buildFromPageURL(url,portalUrl);
						break;
				case 0:		// externa
						lnk = _buildFromExternalURL(url);
						break;
				case 13:	// boletin
						lnk = _buildFromNewsLetterURL(url,portalUrl);
						break;
				case 10:	// contenido de sede electronica
						lnk = _buildFromContentURL(url,portalUrl);
						break;
				default:
						break;
			}
						
		}
		
		return lnk;
		
	}

	/**
	 * Parsea un JSONObject y genera un objeto R01MLinkItem
	 * @param jLink Objeto JSONObject con los datos del enlace
	 * @throws JSONException
	 */
	public void loadFromJson(final JSONObject jLink) throws JSONException {
		// A key absent from the JSON leaves the current field value as it is, and a null object
		// changes nothing. "data" replaces the whole map rather than merging into it.
		if (jLink != null) {
			if (jLink.has("text")) 
				this.text = jLink.getString("text");

			if (jLink.has("url"))
				this.url = jLink.getString("url");

			if (jLink.has("title"))
				this.title = jLink.getString("title");

			if (jLink.has("classes"))
				this.classes = jLink.getString("classes");

			if (jLink.has("data"))
				this.data = _loadData(jLink.getJSONArray("data"));

			if (jLink.has("accesskey"))
				this.accesskey = jLink.getString("accesskey");
		}
	}
	
	/**
	 * Genera un objeto JSONObject con la informaci&oacute;n del enlace
	 * @return JSON del objeto
	 * @throws JSONException
	 */
	public JSONObject loadToJson() throws JSONException {
		// Data is written as an array of key/value objects, the shape _loadData reads back. For
		// example, {"url":"/a"} becomes [{"key":"url","value":"/a"}].
		JSONObject jObject = new JSONObject();
		jObject.put("text", this.text);
		jObject.put("url", this.url);
		jObject.put("title", this.title);
		jObject.put("classes", this.classes);
		jObject.put("accesskey", this.accesskey);
		jObject.put("data", this._loadDataToJson());
		return jObject;
	}
	
	/**
	 * @return R01MLinkItem.text
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * @param theText R01MLinkItem.text
	 */
	public void setText(final String theText) {
		this.text = theText;
	}
	
	/**
	 * @return R01MLinkItem.url
	 */
	public String getUrl() {
		return url;
	}
	
	/**
	 * @param theUrl R01MLinkItem.url
	 */
	public void setUrl(final String theUrl) {
		this.url = theUrl;
	}
	
	/**
	 * @return R01MLinkItem.title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * @param theTitle R01MLinkItem.title
	 */
	public void setTitle(final String theTitle) {
		this.title = theTitle;
	}
	
	/**
	 * @return R01MLinkItem.classes
	 */
	public String getClasses() {
		return classes;
	}
	
	/**
	 * @param theClasses R01MLinkItem.classes
	 */
	public void setClasses(final String theClasses) {
		this.classes = theClasses;
	}
	
	/**
	 * @return R01MLinkItem.data
	 */
	public Map getData() {
		return data;
	}
	
	/**
	 * @param theData R01MLinkItem.data
	 */
	public void setData(final Map theData) {
		this.data = theData;
	}

	
	/**
	 * @return R01MLinkItem.accesskey
	 */
	public String getAccesskey() {
		return accesskey;
	}

	
	/**
	 * @param theAccesskey R01MLinkItem.accesskey
	 */
	public void setAccesskey(final String theAccesskey) {
		this.accesskey = theAccesskey;
	}

	/**
	 * Obtener el oid del contenido para una url interna
	 * @return String Oid del contenido
	 */
	public String getContentOid() {
		// This and the similar getters return "" and never null when data is null or lacks the
		// key.
		if ((this.getData() != null) && (this.getData().containsKey("contentOid"))) {
			return this.getData().get("contentOid").toString();
		}
		return "";
	}
	
	/**
	 * Obtener el oid del documento para una url interna
	 * @return String Oid del documento
	 */
	public String getDocumentOid() {
		if ((this.getData() != null) && (this.getData().containsKey("documentOid"))) {
			return this.getData().get("documentOid").toString();
		}
		return "";
	}
	
	/**
	 * Obtiene del OID del repositorio de publicaci&oacute;n
	 * @return
	 */
	public String getDocumentRepositoryOid() {
		if ((this.getData() != null) && (this.getData().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY))) {
			return this.getData().get(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY).toString();
		}
		return "";
	}

	/**
	 * Obtiene el html de un recurso.
	 * @return
	 */
	public String getHtml() {
		if ((this.getData() != null) && (this.getData().containsKey("resourceHTML"))) {
			// an attachment's HTML is stored escaped (R01MLink.loadAttachment); the HTML of a content
			// list (R01MLinkUtils.composeHtmlLinks) is stored as it is
			String resourceHTML = (String)this.getData().get("resourceHTML");
			return resourceHTML != null && resourceHTML.indexOf('<') < 0 ? StringEscapeUtils.unescapeHtml(resourceHTML) : resourceHTML;
		}
		return "";
	}

	/**
	 * Obtiene el tama&ntilde;o de un attachment formateado.
	 * @return 500 KB | 1,5 MB | 1 GB
	 */
	public String getAttachmentSize() {
		String formattedSize;
		String size;
		if ((this.getData() != null) && (this.getData().containsKey("attachmentSize"))) {
			// The stored size must be a String holding a whole number of bytes. The cast or
			// Long.parseLong throws otherwise.
			size = (String)this.getData().get("attachmentSize");
			formattedSize = FileUtils.formatedFileLength(Long.parseLong(size));
			return formattedSize;
		} else {
			return "";
		}
	}

	/**
	 * Obtiene la url no "friendly".
	 * @return
	 */
	public String getNotFriendlyUrl() {
		String notFriendlyUrl = "";
		
		// This falls back to the link url when data has no "url" entry or that entry is empty. For
		// links built from a document it returns the physical url rather than the friendly alias.
		if ((this.getData() != null) && (this.getData().containsKey("url"))) {
			if(!StringUtils.isEmptyString(this.getData().get("url").toString())){
				notFriendlyUrl = this.getData().get("url").toString();
			}else{
				notFriendlyUrl = this.getUrl();
			}
			
		}else{
			notFriendlyUrl = this.getUrl();
		}
		return notFriendlyUrl;
	}
	/**
	 * Obtiene la url f&iacute;sica, que es la misma que la url no "friendly".
	 * @return
	 */
	public String getUrlPhysical() {
		
		String urlPhysical = this.getNotFriendlyUrl();
		
		return urlPhysical; 
	}
	
	/**
	 * Obtiene un parte o datos de la boletin
	 * @param partKey
	 * @return
	 */
	public String getNewsLetterPart(int partKey){
		String newsLetterPart=null;
		String[] newsLetterUrl;
		
		if(!StringUtils.isEmptyString(this.getUrl()) && this.getUrl().indexOf("/") != -1){
			newsLetterUrl = this.getUrl().split("/");
			if(newsLetterUrl.length>partKey){
				// The number code is the segment text from position 2 up to the first "a", or up
				// to the first "e" when there is no "a". The language part is "a" or "e" by the
				// same test.
				if(partKey == R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY){
				    if(newsLetterUrl[R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY].indexOf("a") != -1){
				    	newsLetterPart = newsLetterUrl[5].substring(2,
										    			newsLetterUrl[R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY].indexOf("a"));
				    }else{
				    	newsLetterPart = newsLetterUrl[5].substring(2,
										    			newsLetterUrl[R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY].indexOf("e"));
				    }
				}else if(partKey == R01MConstantsUrlReferenceConfig.NEWSLETTER_LANG_KEY){
				    if(newsLetterUrl[R01MConstantsUrlReferenceConfig.NEWSLETTER_NUMBERCODE_KEY].indexOf("a") != -1){
						newsLetterPart = "a";
					}else{
						newsLetterPart = "e";
					}
				}else{
					// Any other key returns the raw segment at that index.
					newsLetterPart = newsLetterUrl[partKey];
				}
			}
		}
		
		return newsLetterPart;
	}
	
	/**
	 * Construye un resumen R01MLinkResume
	 * @return R01MLinkResume
	 */
	public R01MLinkResume toR01MLinkResume() {
		R01MLinkResume linkComposerResume = new R01MLinkResume();
		
		linkComposerResume.setText(this.getText());
		linkComposerResume.setUrl(this.getUrl());
		linkComposerResume.setTitle(this.getTitle());
		
		if ((this.getData() != null) && (!this.getData().isEmpty())){
			if (this.getData().containsKey("resourceHTML")) {
				linkComposerResume.setHtml(this.getData().get("resourceHTML").toString());	
			}
			if (this.getData().containsKey("attachmentSize")) {
				linkComposerResume.getData().put("attachmentSize", this.getData().get("attachmentSize").toString());	
			}	
		}
		// The resume holds this same map instance, not a copy, so later changes to its entries
		// show through both objects.
		linkComposerResume.setData(this.getData());
		return linkComposerResume;

	}

	/**
	 * Exporta el mapeado en un objeto JSArray
	 * @return Objeto JSArray con la informaci&oacute;n de mapeado
	 * @throws JSONException
	 */
	private JSONArray _loadDataToJson() throws JSONException {
		JSONArray jArray = new JSONArray();
		
		// A null or empty map gives an empty array. Entry order follows HashMap iteration, not
		// insertion order.
		if (this.data != null && !this.data.isEmpty()) {
			Map.Entry ent;
			Iterator it = data.entrySet().iterator();
			while (it.hasNext()) {
				ent = (Map.Entry) it.next();
				JSONObject jObject = new JSONObject();
				jObject.put("key", ent.getKey());
				jObject.put("value", ent.getValue());
				jArray.put(jObject);
			}
		}
		
		return jArray;
	}
	
	/**
	 * Importa el mapeado en un objeto JSArray
	 * @param jArray JSArray con los datos a importar
	 * @return Mapa con los datos del JSArray
	 * @throws JSONException
	 */
	@SuppressWarnings("unchecked")
	private Map _loadData(JSONArray jArray) throws JSONException {
		Map m = new HashMap();
		
		if (jArray != null && jArray.length() > 0) {
			for (int i=0; i<jArray.length(); i++) {
				// Each element must be a JSONObject with a "key". When reading "value" throws
				// JSONException, the key is stored with "" instead.
				JSONObject jObject = (JSONObject) jArray.get(i);
				try {
					m.put(jObject.getString("key"), jObject.getString("value"));
				} catch (JSONException jsonEx) {
					m.put(jObject.getString("key"), "");
				}
			}
		}
		
		return m;
	}

	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromNewsLetterURL(final String url,
			   final R01MPortalURL portalUrl) {

		R01MLinkItem lnk = new R01MLinkItem();

		lnk.setUrl(url);
		
		Map linkData = new HashMap();
		// Language defaults to "e". For v1 urls it becomes "a" only when the letter right after
		// the '?' is "c" or "C". The pattern comes from configuration, with this literal as the
		// fallback.
		String lang="e";

		Pattern p = Pattern.compile(XMLProperties.getProperty(R01MConstants.API_APPCODE,
	        											  "urlPatterns/bopv1Url",
	        											  "^(?:(http)://)?(?:([^/]+))?/cgi-bin_k54/bopv_20\\?([a-zA-Z])&[a-zA-Z]=([0-9]{4})([0-9]{2})([0-9]{2})&[a-zA-Z]=([0-9]+)$"));
		
		Matcher m = p.matcher(url);
		if (m.matches()) {
			
			if (m.group(3).equalsIgnoreCase("c"))
				lang = "a";
		}else{
			//Si no es una URL de la BOPV v1, se toma el idioma con el patron de la BOPV v2.
			lang = getBopvLang(url);
		}
		
		linkData.put("newsLetterLang",lang);
		linkData.put("url",url);

		lnk.setText(url);
		lnk.setUrl(url);

		lnk.setData(linkData);
				
		return lnk;
	}


	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromContentURL(final String url,
													 final R01MPortalURL portalUrl) {

		R01MLinkItem lnk = new R01MLinkItem();
		Map linkData = new HashMap();
		R01MContent dstContent;
		R01MSearchedDocuments srchDocsCriteria;
		R01MDocument dstDocument;

		lnk.setUrl(url);

		try {
			R01MContentModelAPI conf = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
			R01MContentAdminAPI admin = R01MClientFactory.getContentAdminAPI(R01MAuthManager.createMasterSystemUserContext());
			String contentOid;
			try {
				contentOid = conf.getContentOidFromContentTypeAndName(portalUrl.getURLPart("contentType"),portalUrl.getURLPart("contentName"));
				// The content oid is resolved from the url's contentType and contentName parts.
				// Missing content, or any model or security failure, returns a link that has only
				// the url set and an empty data map.
				if (!conf.checkContentExistence(contentOid)) return lnk;

				try {
					dstContent = conf.loadContent(contentOid);
				} catch (R01MContentModelException cmex) {
					return lnk;
				}

				srchDocsCriteria = new R01MSearchedDocuments();
				srchDocsCriteria.setContentOid(contentOid);
				srchDocsCriteria.setInternalName(portalUrl.getURLPart("documentInternalName"));
				srchDocsCriteria.setLanguage(portalUrl.getURLPart("documentLang"));
				
				linkData.put("contentOid",contentOid);
				linkData.put("url",url);

				linkData.put("contentName",dstContent.getName());
				linkData.put("contentTypology",dstContent.getTypo().getClusterOid() + ":" + dstContent.getTypo().getFamilyOid() + ":" + dstContent.getTypo().getTypeOid());
				// When no document matches the internal name and language, the link still carries
				// content data. It has no document keys, and its text stays blank.
				List searchedDocuments = admin.searchDocuments(srchDocsCriteria);
				if (searchedDocuments != null && !searchedDocuments.isEmpty())
				{
					// Search results may be resumes, which are loaded fully by oid, or full
					// documents.
					if (searchedDocuments.get(0) instanceof R01MDocumentResume) 
						dstDocument = conf.loadDocument(((R01MDocumentResume) admin.searchDocuments(srchDocsCriteria).get(0)).getOid());
					else
						dstDocument = (R01MDocument) admin.searchDocuments(srchDocsCriteria).get(0);

					linkData.put("documentOid",dstDocument.getOid());
					linkData.put("documentName",dstDocument.getName());
					linkData.put("documentInternalName",dstDocument.getInternalName());
					
					// Unlike buildFromDocument, this takes the first target's publication oid
					// whatever its state is.
					String publishRepositoryOid = R01MPublish.DEFAULT_LOGICAL_PUBLICATION;
					if (dstDocument.getPublicationInfo() != null && !dstDocument.getPublicationInfo().isEmpty())
						publishRepositoryOid = ((R01MDocumentPublicationTarget) dstDocument.getPublicationInfo().get(0)).getPublicationOid();
					linkData.put("documentPublishRepository",publishRepositoryOid);
					lnk.setText(dstDocument.getName());

				}

				lnk.setData(linkData);
				
				return lnk;
				
			} catch (R01MContentModelException R01Mcmex) {
				return lnk;
			}
			
		} catch (R01MSecurityException mSex) {
			return lnk;
		}
	}
	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromAttachmentURL(final String url,
														final R01MPortalURL portalUrl) {

		// Even when the content lookup fails, data is the empty map from the no-argument
		// constructor, so the put below has a map to write into. The text becomes the file name
		// instead of the document name.
		R01MLinkItem lnk = _buildFromContentURL(url,portalUrl);

		lnk.getData().put("attachmentName",portalUrl.getURLPart("documentFile"));
		lnk.setText(portalUrl.getURLPart("documentFile"));

		return lnk;
	}	

	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromSearchURL(final String url) {

		R01MLinkItem lnk = new R01MLinkItem();

		Map linkData = new HashMap();

		lnk.setUrl(url);

		lnk.setText(url);


		linkData.put("url",url);

		lnk.setData(linkData);
				
		return lnk;
		
	}	

	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromExternalURL(final String url) {

		R01MLinkItem lnk = new R01MLinkItem();

		Map linkData = new HashMap();

		linkData.put("url",url);

		lnk.setUrl(url);
		lnk.setText(url);	
		lnk.setData(linkData);
		
		return lnk;
		
	}
	
	/**
	 * @param url
	 * @return lnk
	 * 
	 */
	@SuppressWarnings("unchecked")
	private static R01MLinkItem _buildFromPageURL(final String url,
		   final R01MPortalURL portalUrl) {

		R01MLinkItem lnk = new R01MLinkItem();

		Map linkData = new HashMap();

		linkData.put("url",url);
		// pageName holds the page code taken from the portal url.
		linkData.put("pageName",portalUrl.getPageCode());
		
		lnk.setUrl(url);
		lnk.setText(url);
		
		lnk.setData(linkData);
		return lnk;

	}
	
	/**
	 * 
	 * @param url
	 * @return
	 */
	private static String getBopvLang(String url){
		
		R01MPortalURL bopvUrl;
		// Defaults to "a" when the url is empty or the pattern does not match. With the default
		// pattern, the greedy leading ".*" picks the last letter that sits right before a '.', so
		// ".../doc12a.shtml" gives "a".
		String newsLetterPart="a";
		
		
		if(!StringUtils.isEmptyString(url)){
			bopvUrl = new R01MPortalURL(url);
			bopvUrl.getURLPart("bopvDisp");
			Pattern p = Pattern.compile(XMLProperties.getProperty(R01MConstants.API_APPCODE,
					  "urlPatterns/bopv2UrlDisp",
					  "^.*([a|e]{1})[.].*$"));
			
			Matcher m = p.matcher(url);
			if (m.matches()) {
				newsLetterPart=m.group(1);
			}
		}
		
		return newsLetterPart;
	}
}
