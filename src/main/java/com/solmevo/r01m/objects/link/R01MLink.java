package com.solmevo.r01m.objects.link;

import com.solmevo.r01f.file.FileUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.utils.link.R01MLinkUtils;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Link del composer.
 */
public class R01MLink 
implements Serializable {

	private static final long serialVersionUID = 8811427185477634939L;	
	
	/**
	 * -1 until loaded or set. loadFromJson uses 0 when the JSON has no type.
	 */
	private int type = -1;
	private List<R01MLinkItem> linkItems = new ArrayList<R01MLinkItem>();
	private R01MWindowAppearance windowAppearance = new R01MWindowAppearance();
	private R01MPresentationPage presentationPage = new R01MPresentationPage();
	private Map data = new HashMap();
	private Map js = new HashMap();
	private boolean urlFriendly = true;
	private boolean samePage = true;


	public R01MLink() {
		super();
	}

	/**
	 * Constructor
	 * @param theType The link type
	 * @param theLinkItems The link items
	 * @param theWindowAppareance link window appearance
	 * @param thePresentationPage link target presentation page
	 * @param theData link's data
	 * @param theJs link's js
	 * @param theUrlFriendly Friendly URL
	 */
	public R01MLink(final int theType,
			final List<R01MLinkItem> theLinkItems,
			final R01MWindowAppearance theWindowAppareance,
			final R01MPresentationPage thePresentationPage,
			final Map theData,
			final Map theJs,
			final boolean theUrlFriendly) {
		// Delegates with samePage true, the same as the field default.
		this(theType,theLinkItems,theWindowAppareance,thePresentationPage,theData,theJs,theUrlFriendly,true);
	}
	public R01MLink(final int theType,
			final List<R01MLinkItem> theLinkItems,
			final R01MWindowAppearance theWindowAppareance,
			final R01MPresentationPage thePresentationPage,
			final Map theData,
			final Map theJs,
			final boolean theUrlFriendly,
			final boolean theSamePage) {
		this.type = theType;
		// The given list and maps are stored as passed, without a copy, so later changes through
		// either reference are shared. A null list makes getFirstLinkItem fail.
		this.linkItems = theLinkItems;
		this.windowAppearance = theWindowAppareance;
		this.presentationPage = thePresentationPage;
		this.data = theData;
		this.js = theJs;
		this.urlFriendly = theUrlFriendly;
		this.samePage = theSamePage;
	}
	
	
	//=====================================================================================================
	// TRANSFORMATION
	//=====================================================================================================
	/**
	 * Cargar el link desde el JSon.
	 * @param jsonLinkComposer
	 * @throws JSONException 
	 */
	public void loadFromJson(JSONObject jsonLinkComposer) throws JSONException {
		if (jsonLinkComposer == null) return;
		
		/*
		 * Tipo.
		 */
		if (jsonLinkComposer.has("type")) {
			this.type = jsonLinkComposer.getInt("type");
		}else{
			// A missing type gives 0, not the field default of -1.
			this.type = 0; // Por defecto
		}
		
		/*
		 * Enlaces.
		 */
		if (jsonLinkComposer.has("links")) {
			// Parsed items are appended to the existing list, not replacing it, so loading twice
			// into the same instance duplicates the items.
			JSONArray jLinks = (JSONArray) jsonLinkComposer.get("links");
			if (jLinks != null && jLinks.length() > 0){
				for (int i=0; i < jLinks.length(); i++){
					R01MLinkItem link = new R01MLinkItem();
					link.loadFromJson((JSONObject) jLinks.get(i) );
					this.linkItems.add(link);
				}
			}
		}
		
		/*
		 * Window appearance.
		 */
		this.windowAppearance = new R01MWindowAppearance();
		if (jsonLinkComposer.has("windowAppearance")){
			this.windowAppearance.loadFromJson((JSONObject)jsonLinkComposer.get("windowAppearance"));
		}
		
		/*
		 * Page.
		 */
		this.presentationPage = new R01MPresentationPage();
		if (jsonLinkComposer.has("presentationPage")){
			this.presentationPage.loadFromJson((JSONObject)jsonLinkComposer.get("presentationPage"));
		}
		
		/*
		 * Data.
		 */
		if (jsonLinkComposer.has("data")){
			// Data is replaced only when the key is present; otherwise the previous map is kept.
			// JS, window appearance and presentation page, by contrast, are always rebuilt.
			this.data = _loadData(jsonLinkComposer.getJSONArray("data"));
		}
		
		/*
		 * JS.
		 */
		this.js = _loadJs(jsonLinkComposer);
		
		/*
		 * Friendly URL
		 */
		if (jsonLinkComposer.has("urlFriendly")) {
			this.urlFriendly = jsonLinkComposer.getBoolean("urlFriendly");
		}
		
		/*
		 * Same Page
		 */
		if (jsonLinkComposer.has("samePage")) {
			this.samePage = jsonLinkComposer.getBoolean("samePage");
		}

	}
	/**
	 * Invalid JSON is treated like an empty object. Type becomes 0, window appearance and
	 * presentation page are reset and js is cleared, while link items, data, urlFriendly and
	 * samePage keep their current values.
	 */
	public void loadFromJson(String jsonLinkComposer) throws JSONException 
	{
		try {
			loadFromJson(new JSONObject(jsonLinkComposer));
		} catch (JSONException ex) {
			// JSON no válido: se carga un link vacío
			loadFromJson(new JSONObject());
		}
	}
	
	/**
	 * Generar el link a un formato JSON.
	 * @return
	 * @throws JSONException 
	 */
	public JSONObject loadToJson() throws JSONException {
		JSONObject jObject = new JSONObject();

		jObject.put("type",this.type);
		
		JSONArray jLinks = new JSONArray();
		if (this.linkItems != null && !this.linkItems.isEmpty())
		{
			for (int i=0; i < this.linkItems.size(); i++){
				jLinks.put(this.linkItems.get(i).loadToJson());
			}
			// "links" is written only when there are items. The loader treats a missing key as no
			// items.
			jObject.put("links",jLinks);
		}
		// Window appearance and presentation page must be non-null here, as both are always
		// serialized.
		jObject.put("windowAppearance",this.windowAppearance.loadToJson());
		jObject.put("presentationPage",this.presentationPage.loadToJson());
		// js and data are always written, as empty arrays when there is nothing to store.
		jObject.put("js", _loadJsToJson());
		jObject.put("data", _loadDataToJson());
		jObject.put("urlFriendly", this.urlFriendly);
		jObject.put("samePage", this.samePage);

		return jObject;
	}

	//=====================================================================================================
	// LINK BUILDER
	//=====================================================================================================
	/**
	 * Adds a link to the link object from a document.
	 * The urlPhysical's selected document's repository group
	 * @param contentOid
	 * @param documentOid
	 */
	public void addLinkItemDocument(final String contentOid,
									final String documentOid) {
		_addLinkItem(R01MLinkItem.buildFromDocument(contentOid,documentOid));	// dejar todo preparado para el enlace al documento
	}
	/**
	 * Llena el link con una URL
	 * @param url
	 */
	public void addLinkItemFromURL(final String url) {
		//--- Set the link type from the portal URL type
		if (!StringUtils.isEmptyString(url)) {
			R01MPortalURL portalUrl = new R01MPortalURL(url);

			// Maps the portal URL type to the link type; unlisted URL types become 7, and types 2
			// and 10 both map to 2. With an empty URL the type is left as it was, but an item is
			// still added.
			switch(portalUrl.getURLType()) {
			case 0:
				this.setType(8);
				break;
			case 1:
				this.setType(1);
				break;
			case 2:
				this.setType(2);
				break;
			case 10:
				this.setType(2);
				break;
			case 13:
				this.setType(5);
				break;
			case 14:
				this.setType(3);
				break;
			case 21:
				this.setType(6);
				break;
			default:
				this.setType(7);
				break;
			}
		}

		_addLinkItem(R01MLinkItem.buildFromURL(url));
	}

	/**
	 * Adds a link to the link object from a document attachment.
	 * The urlPhysical's selected document's repository group
	 * @param attachment
	 * @param documentOid
	 */
	public void loadAttachment(final R01MDataStoreItem attachment,
							   final String documentOid) {
		// Type and presentation page are set only after the lookups succeed. If one of them throws,
		// the link is left as it was.
		try {
			// Documents and contents are loaded with the master system user context, not the
			// caller's.
			R01MContentModelAPI contentModelApi = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
			R01MDocument doc = contentModelApi.loadDocument(documentOid);
			String contentOid = contentModelApi.getDocumentParentContent(documentOid);
			R01MContent content = contentModelApi.loadContent(contentOid);
			this.type = 6;
			this.setPresentationPage(new R01MPresentationPage());
			
			String contentAlias = "contenidos";
			
			getFirstLinkItem().setUrl("/" + contentAlias + attachment.getWorkAreaRelativePath());
			
			// El textLink tiene preferencia sobre el attachmentName.
			if (StringUtils.isEmptyString(getFirstLinkItem().getText()) || (getFirstLinkItem().getText().equals(getFirstLinkItem().getData().get("attachmentName")))){
				// Si la anterior ventaja de preferencia no se cumple significa que el texto del link se introdujo manualmente,
				// es decir, no vino rellenado desde el archivo adjunto.
				getFirstLinkItem().setText(attachment.getItemName());
			}
			
			// Se va a rellenar el tamaño del archivo adjunto y su extensión.
			// 1º) Tanto el tamaño como la extensión van en el mismo texto.
			//     - si la extensión es html, shtml o xml se marca que no se usen.
			// 2º) En caso de haber extensión y/o tamaño se incluyen entre paréntesis.
			
			// Extensión.
			String[] splitFileNameAndExtension = FileUtils.splitFileNameAndExtension(attachment.getItemName());
			// The upper-cased extension starts the info string, e.g. "report.pdf" gives "PDF". A
			// name with no extension gives "".
			String sizeAndExtensionInfo = (splitFileNameAndExtension != null && splitFileNameAndExtension.length == 2 && !StringUtils.isEmptyString(splitFileNameAndExtension[1])) ? splitFileNameAndExtension[1].toUpperCase() : "";
			String extension = sizeAndExtensionInfo;
			boolean includeSizeAndExtensionInfo = true;
			if (!StringUtils.isEmptyString(extension)){
				// The extension is upper case here, so the comparison must ignore case. For these
				// types the info is still stored, but useAttachmentSizeAndExtension is set to "0".
				includeSizeAndExtensionInfo = !extension.equalsIgnoreCase("html") && !extension.equalsIgnoreCase("shtml") && !extension.equalsIgnoreCase("xml");
			}
			
			// Preparar todo para el tamaño.
			// Si existe extensión establecer la coma.
			String sizeTxt = "";
			// The comma is added only when there is both an extension and a non-zero size. With a
			// size and no extension the result is "(" + formatted size + ")".
			if (!StringUtils.isEmptyString(sizeAndExtensionInfo) && attachment.getItemSize() != 0){
				sizeTxt = ", ";
			}
			sizeTxt += FileUtils.formatedFileLength(attachment.getItemSize());
			
			// Unir tamaño y extensión.
			sizeAndExtensionInfo += sizeTxt;
			
			// Poner entre paréntesis si hubiere algo.
			if (!StringUtils.isEmptyString(sizeAndExtensionInfo)){
				sizeAndExtensionInfo = "(" + sizeAndExtensionInfo + ")";
			}
			
			// Mapa de datos.
			Map newData = new HashMap();
			newData.put("contentOid", content.getOid());
			newData.put("documentOid", doc.getOid());
			newData.put("documentName", doc.getName());
			newData.put("contentName",content.getName());
			newData.put("attachmentName",attachment.getItemName());
			// The HTML is built from the link as it stands here: the new URL and text are already
			// set, but the first item still holds its previous data map, because newData is only
			// attached at the end.
			newData.put("resourceHTML",StringEscapeUtils.escapeHtml(R01MLinkUtils.composeAttachmentHTML(this)));
			newData.put("attachmentSizeAndExtension",sizeAndExtensionInfo);
			String strIncludeSizeAndExtensionInfo = (includeSizeAndExtensionInfo)?"1":"0";
			newData.put("useAttachmentSizeAndExtension",strIncludeSizeAndExtensionInfo);
			
			getFirstLinkItem().setData(newData);

		} catch (R01MSecurityException e) {
			// Lookup failures are only printed; the method returns normally and the first item
			// keeps its old data map.
			System.out.println(e.getDetailedMessage());
		} catch (R01MContentModelException e) {
			System.out.println(e.getDetailedMessage());
		}
	}
	
	/**
	 * Adds a link to the link object from a document attachment by providing an
	 * optional content and document OID
	 * 
	 * @param attachment The attachment
	 * @param contentOid The attachment's content OID
	 * @param documentOid The attachment document's OID
	 */
	public void loadAttachment(final R01MDataStoreItem attachment,
							   final String contentOid,
							   final String documentOid) {
		
		try {
			R01MContentModelAPI contentModelApi = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
			R01MDocument doc = null;
			R01MContent content = null;
			
			// An empty OID skips its lookup. Content keys are then left out of the data map,
			// whereas document keys are stored as "".
			if (!StringUtils.isEmptyString(documentOid)) {
				doc = contentModelApi.loadDocument(documentOid);
			}
			if (!StringUtils.isEmptyString(contentOid)) {
				content = contentModelApi.loadContent(contentOid);
			}
			this.type = 6;
			this.setPresentationPage(new R01MPresentationPage());
			
			String contentAlias = "contenidos";
			
			getFirstLinkItem().setUrl("/" + contentAlias + attachment.getWorkAreaRelativePath());
			
			// The getFirstLinkItem().getText() comes from the attached file name
			if (StringUtils.isEmptyString(getFirstLinkItem().getText()) || (getFirstLinkItem().getText().equals(getFirstLinkItem().getData().get("attachmentName")))) {
				getFirstLinkItem().setText(attachment.getItemName());
			}
			
			// extension and size information
			// The extension & size are joined as "EXTENSION, SIZE" between parenthesis
			// For some extensions (html shtml & xml) the info is flagged as not to be used
			Map newData = new HashMap();
			if (content != null) {
				newData.put("contentOid", content.getOid());
				newData.put("contentName", content.getName());
			}
			if (doc != null) {
				newData.put("documentOid", doc.getOid());
				newData.put("documentName",doc.getName());
			} else {
				newData.put("documentOid","");
				newData.put("documentName","");				
			}
			newData.put("attachmentName",attachment.getItemName());
			// The HTML is built before setData, so it sees the new URL and text but the first
			// item's previous data map.
			newData.put("resourceHTML",StringEscapeUtils.escapeHtml(R01MLinkUtils.composeAttachmentHTML(this)));
			// The raw size is stored as a decimal string next to the formatted info, which only
			// this overload writes.
			newData.put("attachmentSize",attachment.getItemSize() + "");
			
			String[] splitFileNameAndExtension = FileUtils.splitFileNameAndExtension(attachment.getItemName());
			String sizeAndExtensionInfo = (splitFileNameAndExtension != null && splitFileNameAndExtension.length == 2 && !StringUtils.isEmptyString(splitFileNameAndExtension[1])) ? splitFileNameAndExtension[1].toUpperCase() : "";
			
			//--- extension
			String extension = sizeAndExtensionInfo;
			boolean includeSizeAndExtensionInfo = true;
			if (!StringUtils.isEmptyString(extension)){
				includeSizeAndExtensionInfo = !extension.equalsIgnoreCase("html") 
										   && !extension.equalsIgnoreCase("shtml") 
										   && !extension.equalsIgnoreCase("xml");
			}
			
			//--- size
			String sizeTxt = "";
			if (!StringUtils.isEmptyString(sizeAndExtensionInfo) && attachment.getItemSize() != 0){
				sizeTxt = ", ";
			}
			sizeTxt += FileUtils.formatedFileLength(attachment.getItemSize());
			sizeAndExtensionInfo += sizeTxt;
			
			if (!StringUtils.isEmptyString(sizeAndExtensionInfo)){
				sizeAndExtensionInfo = "(" + sizeAndExtensionInfo + ")";
			}
			
			newData.put("attachmentSizeAndExtension",sizeAndExtensionInfo);
			String strIncludeSizeAndExtensionInfo = (includeSizeAndExtensionInfo) ? "1" : "0";
			newData.put("useAttachmentSizeAndExtension",strIncludeSizeAndExtensionInfo);
			
			getFirstLinkItem().setData(newData);

		} catch (R01MSecurityException e) {
			System.out.println(e.getDetailedMessage());
		} catch (R01MContentModelException e) {
			System.out.println(e.getDetailedMessage());
		}
	}

	//=====================================================================================================
	// GETTERS & SETTERS
	//=====================================================================================================

	public int getType() {
		return this.type;
	}
	public void setType(final int theType) {
		this.type = theType;
	}
	public Map getData() {
		return this.data;
	}
	public void setData(final Map theData) {
		this.data = theData;
	}
	public boolean isNullOrEmptyData() {
		if ((data == null) || (data.isEmpty())) return true;
		return false;
	}
	public R01MWindowAppearance getWindowAppareance() {
		return this.windowAppearance;
	}
	public void setWindowAppareance(final R01MWindowAppearance theWindowAppearance) {
		this.windowAppearance = theWindowAppearance;
	}
	public R01MPresentationPage getPresentationPage() {
		return this.presentationPage;
	}
	public void setPresentationPage(final R01MPresentationPage thePresentationPage) {
		this.presentationPage = thePresentationPage;
	}
	public void setJs(final Map theJs) {
		this.js = theJs;
	}
	public Map getJs() {
		return this.js;
	}

	public boolean isUrlFriendly() {
		return urlFriendly;
	}
	public void setUrlFriendly(boolean theUrlFriendly) {
		this.urlFriendly = theUrlFriendly;
	}
	public void setSamePage(boolean samePage) {
		this.samePage = samePage;
	}
	public boolean isSamePage() {
		return this.samePage;
	}

	//=====================================================================================================
	// LINK items
	//=====================================================================================================
	public List<R01MLinkItem> getLinkItems() {
		return this.linkItems;
	}
	public void setLinks(final List<R01MLinkItem> theLinks) {
		this.linkItems = theLinks;
	}
	
	/**
	 * Retorna el primer enlace / el único enlace en los tipos de link con un solo sub-link 
	 * (evitar usar este método en lugar de getLink(int))
	 * @return Primer destino del link.
	 */
	public R01MLinkItem getFirstLinkItem() {
		// Any getter that goes through here adds an empty item to an empty list, so reading a link
		// can change its item count and its serialized form. The list itself must not be null.
		if (this.linkItems.isEmpty()) {
			// add an empty link item if the link is empty
			this.linkItems.add(new R01MLinkItem());
		}
		return this.linkItems.get(0);
	}
	
	//=====================================================================================================
	// URL getters
	//=====================================================================================================
	/**
	 * Retorna el PhysicalUrl de los tipos de link que tengan un solo sub-link. 
	 * @return PhysicalUrl del link.
	 */
	public String getUrlPhysical() {
		// Only types 2, 6 and 3 expose a physical URL; every other type gives "".
		if ((this.type != 2)
		 && (this.type != 6)
		 && (this.type != 3)) {
			return "";
		}

		return getFirstLinkItem().getUrlPhysical();
	}
	
	/**
	 *  Devuelve el url físico, anteponiéndole el nombre del portal y la página.
	 * @return
	 */
	public String getUrlPhysicalWithPage(){
		String url = getFirstLinkItem().getUrlPhysical();			
		// Preparar URL completa (/[portal]-[página]/[idioma]/[url_física]) salvo para los links de tipo 1.
		if (this.type != 1
				&& this.getPresentationPage() != null 
				&& !StringUtils.isEmptyString(this.getPresentationPage().getPortal()) 
				&& !StringUtils.isEmptyString(this.getPresentationPage().getPageInternalName())){
			// For example, portal "p", page "pg", lang "es" and physical URL "/x" give
			// "/p-pg/es/x". The physical URL is expected to start with a slash.
			url = "/" + this.getPresentationPage().getPortal() 
					+ "-" + this.getPresentationPage().getPageInternalName() 
					+ "/" + this.getPresentationPage().getLang()
					+ url;
		}

		return url;
	}
	/**
	 * Retorna la url del link.
	 * @return
	 */
	public String getUrl() {
		return getFirstLinkItem().getUrl();
	}
	/**
	 * Retorna el texto del link.
	 * @return
	 */
	public String getText() {
		return getFirstLinkItem().getText();
	}
	/**
	 * Retorna el título del link.
	 * @return
	 */
	public String getTitle() {
		return getFirstLinkItem().getTitle();
	}	
	/**
	 * Retorna el content oid del link. Solo para contenidos.
	 * @return
	 */
	public String getContentOid() {
		return getFirstLinkItem().getContentOid();
	}
	/**
	 * Retorna el document oid del link. Solo para ficheros.
	 * @return
	 */
	public String getDocumentOid() {
		return getFirstLinkItem().getDocumentOid();
	}
	/**
	 * Retorna el document repository oid del link.
	 * @return
	 */
	public String getDocumentRepositoryOid() {
		return getFirstLinkItem().getDocumentRepositoryOid();
	}
	/**
	 * Retorna el html del link. Sólo para archivos.
	 * @return Html del link.
	 */
	public String getHtml() {
		return getFirstLinkItem().getHtml();
	}
	/**
	 * Retorna el tamaño del archivo adjunto del link.
	 * @return Tamaño del archivo adjunto.
	 */
	public String getAttachmentSize() {
		return getFirstLinkItem().getAttachmentSize();
	}
	/**
	 * Retorna la URL no friendly del link.
	 * @return
	 */
	public String getNotFriendlyUrl() {
		return getFirstLinkNotFriendlyUrl();
	}
	/**
	 * Retorna URL no friendly con el contexto de página dependiendo del tipo de enlace.
	 * Para el primer enlace.
	 * @return La url.
	 */
	public String getFirstLinkNotFriendlyUrl() {
		// Only types 2 and 3 get a page prefix; all others return the first item's URL as is.
		if ((this.type != 2)
		 && (this.type != 3)) {
			return getFirstLinkItem().getUrl();
		}

		String page = "";

		if (this.getPresentationPage() != null) {
			// This prefix has no leading slash, e.g. "p-pg/es". Type 2 then appends "/" and type 3
			// appends "?" before the item's URL.
			page = this.getPresentationPage().getPortal() + "-" + this.getPresentationPage().getPageInternalName() + "/" + this.getPresentationPage().getLang();

			if (this.type == 2) {
				page = page + '/';
			} else {
				page = page + '?';
			}
		}

		return page + getFirstLinkItem().getNotFriendlyUrl();
	}
	/**
	 * Se obtienen los datos específicos del boletín.
	 * @param partKey La parte del boletín
	 * @return El dato
	 */
	public String getNewsLetterPart(final int partKey) {
		String newsLetterPart = null;
		
		// Null for any type other than 5.
		if (this.type == 5) {
			newsLetterPart = getFirstLinkItem().getNewsLetterPart(partKey);
		}

		return newsLetterPart;
	}
	/**
	 * Retorna el Map de datos del primer enlace.
	 * @return Map de datos.
	 */
	public Map getFirstLinkData() {
		return getFirstLinkItem().getData();
	}
	/**
	 * Retorna true si el Map de datos del enlace es nulo o está vacio.
	 * @return Verdadero o Falso.
	 */
	public boolean isNullOrEmptyFirstLinkData() {
		return isNullOrEmptyLinkData(0);
	}
	/** ***********************************************************
	 *   LINK GETTERS - Links a los que pasamos la ruta del vector.
	 *   Estos métodos son para todos los enlaces, independientemente del número de enlaces dentro de un vector.
	 ** *********************************************************** */
	/**
	 * Retorna el link a partir de la posición del vector.
	 * @param pos La posición del link dentro del vector.
	 * @return El link.
	 */
	public R01MLinkItem getLink(final int pos) {
		if (!this.linkItems.isEmpty()) {
			// Null is returned only for an empty list; an index out of range still throws.
			return this.linkItems.get(pos);
		}

		return null;
	}
	/**
	 * Retorna true si el Map de datos del enlace es nulo o está vacío.
	 * @param pos La posición del link dentro del vector.
	 * @return Verdadero o Falso.
	 */
	public boolean isNullOrEmptyLinkData(final int pos) {
		// An index past the end returns true.
		if (getLinkItems() != null && pos < getLinkItems().size() && getLinkItems().get(pos) != null && ((R01MLinkItem) getLinkItems().get(pos)).getData() != null && !((R01MLinkItem) getLinkItems().get(pos)).getData().isEmpty()) {
			return false;
		}
		return true;
	}
	/**
	 * Retorna el Map de datos del enlace.
	 * @param pos La posición del link dentro del vector.
	 * @return Map de datos.
	 */
	public Map getLinkData(final int pos) {
		if (!isNullOrEmptyLinkData(pos)) {
			return ((R01MLinkItem) getLinkItems().get(pos)).getData();
		}
		return null;
	}

	/**
	 * Retorna el html del recurso del link.
	 * @param pos La posición del link dentro del vector.
	 * @return El html del link.
	 */
	public String getHtml(final int pos) {
		// Solo para enlaces de tipo archivo (pero este tipo se puede asignar directamente desde la versión anterior del vector de datos)
		if (!isNullOrEmptyLinkData(pos) && ((R01MLinkItem) getLinkItems().get(pos)).getData().containsKey("resourceHTML"))
			return (String) ((R01MLinkItem) getLinkItems().get(pos)).getData().get("resourceHTML");
		return "";
	}
	/**
	 * Retorna la URL no friendly con el contexto de página dependiendo del tipo de enlace.
	 * Para los enlaces no friendly.
	 * @param pos La posición del link dentro del vector.
	 * @return La url.
	 */
	public String getNotFriendlyUrl(final int pos) {
		// Type 4 builds the URL from the "url" entry of the item at pos, e.g. "p-pg/es/" + url.
		// Without that entry it falls back to the first item's URL.
		if (type == 4) {
			String page = "";
			if (getPresentationPage() != null) {
				page = getPresentationPage().getPortal() + "-" + getPresentationPage().getPageInternalName() + "/" + getPresentationPage().getLang();
			}
			if (getLink(pos).getData().containsKey("url") && getLink(pos).getData().get("url") != null) {
				return page + "/" + getLink(pos).getData().get("url").toString();
			}
		}

		return getFirstLinkNotFriendlyUrl();
	}

	/**
	 * Retorna la query del link.
	 * @return La query.
	 */
	public String getQuery() {
		return getQueryUsedToBuildLinkUrl();
	}

	/**
	 * Retorna la query XML del link.
	 * @return La query.
	 */
	public String getQueryXml() {
		return getQueryUsedToBuildLinkXml();
	}	

	/**
	 * Retorna la descripción de la query del link.
	 * @return La descripción de la query.
	 */
	public String getQueryDescription() {
		return getQueryUsedToBuildLinkDescription();
	}

	/**
	 * Retorna la descripción del link descriptiva para el usuario.
	 * @return La descripción del link.
	 */
	public String getLinkDescription() {
		return getUserUnderstableDescription();
	}	
	
	/**
	 * Obtenemos la consulta que ha sido utilizada en la construcción de la url.
	 * @return
	 */
	public String getQueryUsedToBuildLinkUrl() {
		// The query getters read the link-level data map, not the data of any link item.
		if (!isNullOrEmptyData() && data.containsKey("query")) 
			return data.get("query").toString();
		return null;
	}

	/**
	 * Obtenemos la consulta XML que ha sido utilizada en la construcción de la url.
	 * @return
	 */
	public String getQueryUsedToBuildLinkXml() {
		if (!isNullOrEmptyData() && data.containsKey("queryXml"))
			return data.get("queryXml").toString();
		return null;
	}
	
	/**
	 * Obtenemos la descripción de la consulta que ha sido utilizada en la construcción de la url.
	 * @return
	 */
	public String getQueryUsedToBuildLinkDescription() {
		if (!isNullOrEmptyData() && data.containsKey("queryDescription")) 
			return data.get(StringEscapeUtils.escapeHtml("queryDescription").toString()).toString();
		return null;
	}

	/**
	 * Descripción del enlace descriptiva para el usuario.
	 * @return Descripción del enlace.
	 */
	public String getUserUnderstableDescription() {
		if (!isNullOrEmptyData() && data.containsKey("linkDescription")) 
			return data.get("linkDescription").toString();
		return null;
	}	
	
	//=====================================================================================================
	// HELPER JSON 
	//=====================================================================================================
	/**
	 * Rellena el Map de JS desde un JSON
	 * @param jsonLinkComposer
	 * @return
	 */
	private Map _loadJs(final JSONObject jsonLinkComposer) {
		Map m = new HashMap();

		if (jsonLinkComposer.has("js")){
			try {
				JSONArray jArray = jsonLinkComposer.getJSONArray("js");
				if (jArray != null && jArray.length() > 0){
					for(int i = 0; i < jArray.length(); i++){
						JSONObject jObject = (JSONObject) jArray.get(i);
						String[] names = JSONObject.getNames(jObject);
						if (names != null && names.length > 0){
							for (int n = 0; n < names.length; n++) {
								String key = names[n];
								// Keys repeated across array elements overwrite earlier ones, so
								// the last one wins.
								m.put(key, jObject.getString(key));
							}							
						}
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}

		return m;
	}	

	/**
	 * Rellena el Map de data desde un JSON
	 * @param jArray
	 */
	private Map _loadData(final JSONArray jArray) throws JSONException {
		Map m = new HashMap();

		if (jArray != null && jArray.length() > 0){
			for(int i = 0; i < jArray.length(); i++){
				JSONObject jObject = (JSONObject) jArray.get(i);
				// Only queryXml is XML-unescaped on load; all other values are stored as read. A
				// missing key or value throws JSONException out of loadFromJson.
				if (jObject.getString("key").equals("queryXml")){
					m.put(jObject.getString("key"), StringEscapeUtils.unescapeXml(jObject.getString("value")));
				}else{
					// When a key repeats, the later entry wins.
					m.put(jObject.getString("key"), jObject.getString("value"));	
				}
				
			}
		}

		return m;
	}
	/**
	 * Genera un JSONArray rellenado con los datos JS del link.
	 * @return El JSONArray.
	 */
	private JSONArray _loadJsToJson() {
		JSONArray jArray = new JSONArray();

		if (js != null && !js.isEmpty()) {
			// The whole map goes in as a single array element, e.g. {a=1,b=2} is written as
			// [{"a":"1","b":"2"}]. _loadJs merges every element back into one map.
			jArray.put(js);
		}

		return jArray;
	}	
	/**
	 * Genera un JSONArray rellenado con los datos (data) del link.
	 * @return El JSONArray.
	 */
	private JSONArray _loadDataToJson() throws JSONException {
		JSONArray jArray = new JSONArray();

		if (data != null && !data.isEmpty()){
			for (Iterator it = data.entrySet().iterator(); it.hasNext();){
				Map.Entry ent = (Map.Entry) it.next();
				JSONObject jObject = new JSONObject();
				jObject.put("key", ent.getKey());
				jObject.put("value", "queryXml".equals(ent.getKey()) && ent.getValue() != null ? StringEscapeUtils.escapeXml(ent.getValue().toString()) : ent.getValue());
				jArray.put(jObject);
			}
		}

		return jArray;
	}
	
	//=====================================================================================================
	// LINK ITEM BUILDER
	//=====================================================================================================
	private void _addLinkItem(final R01MLinkItem link) {
		// añadir el link item
		getLinkItems().add(link);
		
		// Generar los textos HTML para el link
		R01MLinkUtils.composeHtmlLinks(this);
		
		// Establecer la página de presentación a partir de la url
		if (!StringUtils.isEmptyString(link.getUrl())) {
			R01MPortalURL portalUrl = new R01MPortalURL(link.getUrl());
			// The presentation page is replaced only when portal, page and language can all be
			// read from the URL; otherwise the current one is kept.
			if (!StringUtils.isEmptyString(portalUrl.getPortalCode()) &&
				!StringUtils.isEmptyString(portalUrl.getPageCode()) &&
				!StringUtils.isEmptyString(portalUrl.getPortalLang())) {
				
				// The page code is passed for both page arguments.
				setPresentationPage(new R01MPresentationPage(portalUrl.getPortalCode(),portalUrl.getPageCode(),
															 portalUrl.getPageCode(),portalUrl.getPortalLang()));
			}	
		}
	}
}
