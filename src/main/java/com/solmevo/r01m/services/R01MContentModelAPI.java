package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainer;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDeleteDataFileException;
import com.solmevo.r01m.exceptions.R01MDeleteDocumentException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDataFileException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MBaseResumeModelObject;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistoryFilter;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.objects.resources.R01MGallery;
import com.solmevo.r01m.objects.resources.R01MGalleryResourcesGroup;
import com.solmevo.r01m.objects.resources.R01MLinkedDocumentToDocumentResume;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableDocument;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.contentmanager.R01MContentManagerStorageIterator;
import com.solmevo.r01m.utils.contentmanager.R01MContentModelObjectsValidator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase API del modelo de contenidos
 */
public class R01MContentModelAPI 
	 extends R01MBaseAPI {
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//							CACHE de localizaciones de contenidos
	
	private static Map _contentLocationCache = Collections.synchronizedMap(new WeakHashMap(100)); 
		
	
	// Datos de usuario
	private R01MUserContext _userCtx = null;

	// LOG
    private static final String LOG_TYPE_ID = "r01m.contentAPI";
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";
  /**
   * Evaluated once when the class loads. Later changes to the log level do not turn the init and
   * end traces on or off.
   */
  private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue() != Level.OFF.intValue();
	
	
	/**
	 * Constructor por defecto
	 */
	R01MContentModelAPI() {
        super("contentModel");
    }	
	/**
	 * Constructor 
	 * @param userCtx
	 */
	R01MContentModelAPI(final R01MUserContext userCtx) {
        // The API name "contentModel" is set through the default constructor before the user
        // context is stored.
        this();
        
        _userCtx = userCtx;       
    }
	/////////////////////////////////////////////////////////////////////////////////////////////
	//	Propias del contexto de seguridad
	//
	
	/**
	 * Obtiene los derechos de acceso del usuario en el contenido 
	 * @param contentOid
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */	
	public R01MRoleRights getRoleRightsInContent(final String contentOid)
	  throws R01MSecurityException,
		     R01MContentModelException {
		
    	// This method does not validate the user context itself. The public operations that call
    	// it validate it first.
    	try {
    		// Obtener los derechos de acceso del usuario en el contenido
    		R01MRoleRights roleRights = ((R01MContentModelManagerBzd)this.getBzd()).doGetRoleRightsInContent(_userCtx,contentOid);
			
    		return roleRights;
    	} catch(BzdConfigException bzdCfgEx) {
    		// A business-delegate configuration problem reaches callers as a content-model
    		// exception. Every method here maps it the same way.
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	}
	}
    
	/////////////////////////////////////////////////////////////////////////////////////////////
	//	Acceso a contenidos
	//
	/**
	 * Obtiene la representación XML de un objeto R01MContent
	 * @param content
	 * @return
	 * @throws XOMarshallerException
	 */
	public String getContentXML(R01MContent content) 
	  throws XOMarshallerException {
	    // The declaration states ISO-8859-1, so the string must be written out in that encoding
	    // for the declaration to stay true.
	    return "<?xml version='1.0' encoding='ISO-8859-1'?>" + 
	    	   XOManager.getXML(R01MConstants.CONTENTMODEL_MAPFILE,
	    			   			content);
	}

	/**
	 * Obtiene un objeto R01MContent a partir de su representación XML
	 * @param xml
	 * @return
	 * @throws XOMarshallerException
	 */
	public R01MContent getContentFromXML(String xml)
	  throws XOMarshallerException {
	    // The same mapping file is used for reading and writing, so XML from getContentXML can be
	    // read back here.
	    return (R01MContent)XOManager.getObject(R01MConstants.CONTENTMODEL_MAPFILE,
	    		   							    xml);
	}
	/**
	 * Obtiene la versión indexable de un contenido
	 * @param contentOid
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MIndexableContent getIndexableContent(final String contentOid)
	  throws R01MSecurityException,
		     R01MContentModelException {
		
		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Cargando la versión indexable del contenido " + contentOid;
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
		    	
    	R01MIndexableContent idxCont = null; 			
		try {
			////[1] Comprobar que el usuario puede leer  el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// A null rights object means the content does not exist. Rights that exist but lack
			// read access raise a security error instead.
			if (roleRights == null || !roleRights.canSee())
				if (roleRights != null)
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede ver el contenido " + contentOid);
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			
			//// [1] Obtener la version indexable del contenido 
		    idxCont = ((R01MContentModelManagerBzd)this.getBzd()).doGetIndexableContent(_userCtx,contentOid);
		    
		    // transformar los valores String de las urls en maps
		    if (idxCont!=null && idxCont.getDocuments()!=null && !idxCont.getDocuments().isEmpty()) {
		    	Iterator itDocuments = idxCont.getDocuments().entrySet().iterator(); 
		    	Map.Entry entry = null;
				// Each document is changed in place, so the returned content carries the converted
				// maps.
				while (itDocuments.hasNext()) {
					entry = (Map.Entry)itDocuments.next();
					R01MIndexableDocument idxDoc = (R01MIndexableDocument)entry.getValue();
					Map docFriendlyUrlByLanguage = idxDoc.getFriendlyUrlsByLanguage();
					Map newDocFriendlyUrlByLanguage = new HashMap();
					String key = null;
					// Converts each language entry written as "key=value" pairs into a map. For
					// example "{es=/a/b, eu=/c/d}" becomes {es=/a/b, eu=/c/d}. Keys cannot hold
					// spaces, and neither part can hold braces, '=' or ','. The pattern is
					// compiled once per document, not once per URL.
					Pattern elementPattern = Pattern.compile("([^\\ \\{\\}=,]+)=([^\\{\\}=,]+)");
					if (docFriendlyUrlByLanguage!=null) {
						Iterator itFriendlyUrls = docFriendlyUrlByLanguage.entrySet().iterator(); 
						Map.Entry entry2 = null;
						while (itFriendlyUrls.hasNext()) {
							entry2 = (Map.Entry)itFriendlyUrls.next();
							key = (String)entry2.getKey();
				    		// A String value is parsed into a map. A Map value is copied as it is.
				    		// Values of any other type, and null values, are left out of the new
				    		// map.
				    		if (entry2.getValue() instanceof String) {
				    			Matcher m = elementPattern.matcher((String)entry2.getValue());
				    			Map element = new HashMap();
								while (m.find()){
					    			element.put(m.group(1), m.group(2));
					    		}
					    		newDocFriendlyUrlByLanguage.put(key, element);
				    		}
				    		else if (entry2.getValue() instanceof Map) {
								newDocFriendlyUrlByLanguage.put(key, entry2.getValue());
				    		}
						}
					}
					// The map is always replaced, even when the source was null. In that case the
					// document ends up with an empty map, not null.
					idxDoc.setFriendlyUrlsByLanguage(newDocFriendlyUrlByLanguage);
					
					Map docUrlByLanguage = idxDoc.getUrlsByLanguage();
					Map newDocUrlByLanguage = new HashMap();
					if (docUrlByLanguage!=null) {
						Iterator itUrls = docUrlByLanguage.entrySet().iterator(); 
						Map.Entry entry2 = null;
						while (itUrls.hasNext()) {
							entry2 = (Map.Entry)itUrls.next();
							key = (String)entry2.getKey();
				    		if (entry2.getValue() instanceof String) {
				    			Matcher m = elementPattern.matcher((String)entry2.getValue());
				    			Map element = new HashMap();
								while (m.find()){
					    			element.put(m.group(1), m.group(2));
					    		}
					    		newDocUrlByLanguage.put(key, element);
				    		}
				    		else if (entry2.getValue() instanceof Map) {
				    			newDocUrlByLanguage.put(key, entry2.getValue());
				    		}
						}
					}
					idxDoc.setUrlsByLanguage(newDocUrlByLanguage);
				}
		    }
		    
		    // [0] Traza: fin del método remoto
		    if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc 
		    										+ LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	}
		// Returns null when the delegate finds no indexable version.
		return idxCont;
	}
	/**
	 * Guarda un contenido en el modelo
	 * @param content
	 * @throws R01MContentModelException
	 * @throws R01MSecurityException
	 */	
	public void saveContent(final R01MContent content) 
	  throws R01MSecurityException,
	         R01MDuplicateContentException,
	         R01MDuplicateDocumentException,
	         R01MDuplicateDataFileException,
	         R01MDeleteContentException,
	         R01MDeleteDocumentException,
	         R01MDeleteDataFileException,
	         R01MContentModelObjectsValidatorException,
	         R01MContentModelException {

		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Salvando el contenido " + content.getOid();
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
    	
		try {
			////[1] Comprobar que el usuario puede modificar el contenido
			R01MRoleRights roleRights = R01MAuthManager.getRoleRights(content.getStoreLocation(),_userCtx);
			if (!roleRights.canModify()) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede guardar el contenido " + content.getOid());
			//// [1] Validar los objetos
			R01MContentModelObjectsValidator.validateContent(_userCtx,
															 content);
			
			//// [1] Guardar el contenido y obtener el dato para actualizar los TS de los objetos en BD
			try {
			
				// The result maps each saved object oid (content and documents) to its new update
				// timestamp. Objects whose oid is missing keep their current timestamp.
				Map lastUpdateTS = ((R01MContentModelManagerBzd)this.getBzd()).doSaveContent(_userCtx,content);
				// A null map is the only result treated as a failed save.
				if (lastUpdateTS == null) throw new R01MContentModelException("No se ha podido guardar el contenido la fecha de actualización es NULL.");
				//// [1] Actualizar los objectos con la fecha de actualizaci&oacute;n
				if (lastUpdateTS.containsKey(content.getOid())) {
					content.setLastUpdateTS((Long)lastUpdateTS.get(content.getOid()));
				}
				if (content.getDocuments() != null && !content.getDocuments().isEmpty()) {
					Iterator itDocuments = content.getDocuments().keySet().iterator(); 
					String documentOid = null;
					while (itDocuments.hasNext()) {
						documentOid = (String)itDocuments.next();
						if (lastUpdateTS.containsKey(documentOid)) {
							((R01MDocument)content.getDocuments().get(documentOid)).setLastUpdateTS((Long)lastUpdateTS.get(documentOid));
						}
					}
				}
			} catch(R01MDirtyContentModelException cmExc) {
				// descargarse el modelo en BBDD 
				R01MContent contentInModel = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContent(_userCtx,content.getOid());
				content.setLastUpdateTS(contentInModel.getLastUpdateTS());
				if (content.getDocuments() != null && !content.getDocuments().isEmpty()) {
					Iterator itDocuments = content.getDocuments().keySet().iterator(); 
					String documentOid = null;
					while (itDocuments.hasNext()) {
						documentOid = (String)itDocuments.next();
						if (contentInModel.getDocument(documentOid) == null) continue;
						((R01MDocument)content.getDocuments().get(documentOid)).setLastUpdateTS(contentInModel.getDocument(documentOid).getLastUpdateTS());
						((R01MDocument)content.getDocuments().get(documentOid)).setPublicationInfo(contentInModel.getDocument(documentOid).getPublicationInfo());
					}
				}
				throw new R01MContentModelException("No se ha podido guardar el contenido " + content.getOid() + ": ha sido modificado por otro usuario.",cmExc);
			}
			// [0] Traza: fin del método remoto
		    if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc 
		    										+ LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	}
	}    
	/**
	 * Añade un documento a un contenido
	 * @param content
	 * @param document
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 * @throws R01MDeleteDocumentException
	 */
	public void createDocument(final R01MContent content,
					  		   final R01MDocument document) 
	  throws R01MSecurityException,
	  		 R01MContentModelException,
	  		 R01MDeleteDocumentException {
		
		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Creando el documento " + document.getOid() + " en el contenido " + content.getInternalName() + "(" + content.getOid() + ").";
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
		
		// [1] Anadir el documento al contenido 
		content.getDocuments().put(document.getOid(), document);
		try {
			// [2] Salvar el contenido con el documento
			this.saveContent(content);
		} catch(Exception delExc) {
			throw new R01MDeleteDocumentException("Error al crear el documento de identificador '" + document.getOid() + "'.",
											      delExc);	
		}
	}    
	/**
	 * Elimina un documento de un contenido
	 * @param content
	 * @param documentOid
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 * @throws R01MDeleteDocumentException
	 */
	public void deleteDocument(final R01MContent content,
					  		   final String documentOid) 
	  throws R01MSecurityException,
	  		 R01MContentModelException,
	  		 R01MDeleteDocumentException {
		
		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Borrando el documento " + documentOid;
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
		
		// [1] Quitar el documento del contenido
		content.getDocuments().remove(documentOid);
		
		try {
			// [2] Salvar el contenido con los documentos sin el documento eliminado
			this.saveContent(content);
		} catch(Exception delExc) {
			throw new R01MDeleteDocumentException("Error al borrar el documento de identificador '" + documentOid + "'.",
											      delExc);	
		}
	}    	
	
	/**
	 * Guarda un documento en el modelo de ContentManager
	 * @param content
	 * @param document
	 * @throws R01MSecurityException
	 * @throws R01MDuplicateContentException
	 * @throws R01MDuplicateDocumentException
	 * @throws R01MDuplicateDataFileException
	 * @throws R01MDeleteContentException
	 * @throws R01MDeleteDocumentException
	 * @throws R01MDeleteDataFileException
	 * @throws R01MContentModelObjectsValidatorException
	 * @throws R01MContentModelException
	 */	
	public void saveDocument(final R01MContent content,
	                          final R01MDocument document) 
	  throws R01MSecurityException,
	         R01MDuplicateContentException,
	         R01MDuplicateDocumentException,
	         R01MDuplicateDataFileException,
	         R01MDeleteContentException,
	         R01MDeleteDocumentException,
	         R01MDeleteDataFileException,
	         R01MContentModelObjectsValidatorException,
	         R01MContentModelException {

		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Salvando el documento " + document.getOid();
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
    	
		try {

			// Reflejar el documento en el contenido padre en memoria
			content.getDocuments().put(document.getOid(), document);
			
			////[1] Comprobar que el usuario puede modificar el contenido
			R01MRoleRights roleRights = R01MAuthManager.getRoleRights(content.getStoreLocation(),_userCtx);
			if (!roleRights.canModify()) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede guardar el documento " + document.getOid());
			//// [1] Validar los objetos
			R01MContentModelObjectsValidator.validateDocument(_userCtx,
															  content,
															  document.getOid());
			
			//// [1] Guardar el documento y obtener el dato para actualizar los TS de los objetos en BD
			try {
				boolean existsDocument = ((R01MContentModelManagerBzd)this.getBzd()).doCheckDocumentExistence(document.getOid());
				Long lastUpdateTS;
				// A document that is not yet stored is saved through the whole content, and its
				// timestamp is taken from the returned oid-to-timestamp map. An existing document
				// is saved on its own. Only the first path also refreshes the content timestamp.
				if (!existsDocument) {
					Map allUpdateTS = ((R01MContentModelManagerBzd)this.getBzd()).doSaveContent(_userCtx,content);
					if (allUpdateTS == null) throw new R01MContentModelException("No se ha podido guardar el documento la fecha de actualización es NULL.");
					lastUpdateTS = (Long)allUpdateTS.get(document.getOid());
					content.setLastUpdateTS((Long)allUpdateTS.get(content.getOid()));
				} else {
					// content.getDocument returns the instance put into the map above, so the
					// passed document is the one saved.
					lastUpdateTS = ((R01MContentModelManagerBzd)this.getBzd()).doSaveDocument(_userCtx,
																							  content.getOid(),
																							  content.getDocument(document.getOid()));
				}
				
				if (lastUpdateTS == null) throw new R01MContentModelException("No se ha podido guardar el documento la fecha de actualización es NULL.");
				
				//// [1] Actualizar el objecto documento con la fecha de actualización
				document.setLastUpdateTS(lastUpdateTS);
			} catch(R01MDirtyContentModelException cmExc) {
				// descargarse el documento en BBDD 
				R01MDocument documentInModel = ((R01MContentModelManagerBzd)this.getBzd()).doLoadDocument(_userCtx,document.getOid());
				document.setLastUpdateTS(documentInModel.getLastUpdateTS());
				document.setPublicationInfo(documentInModel.getPublicationInfo());
				throw new R01MContentModelException("No se ha podido guardar el documento " + document.getOid() + ": ha sido modificado por otro usuario.",cmExc);
			}
			// [0] Traza: fin del método remoto
		    if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc 
		    										+ LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	}
	} 
	
	/**
	 * Genera los renders del documento
	 * @param content
	 * @param document
	 * @param renderGroup
	 * @param renderId
	 * @throws R01MContentModelException
	 */
	public void generateRenders(final R01MContent content,
			   				    final R01MDocument document,    			   				   				   
			   				    final String renderGroup,
			   				    final String renderId) 
	  throws R01MContentModelException {
		
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Ejecutando los renderizadores ";
    	// Unlike the other operations, this one does not validate the user context, and it logs
    	// whether or not DEBUG is set.
    	R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
				  + "CLIENT API (init): " + opDesc);
		    	
		try {
			((R01MContentModelManagerBzd)this.getBzd()).doGenerateRenders(_userCtx,
																		  content,
																		  document,
																		  renderGroup,
																		  renderId);
	    	// [0] Traza: fin del método remoto
			R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc 
										 + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	} 
	}
	
	/**
	 * Cambia la tipología (cluster) de un contenido, si el validador permite el cambio
	 * @param contentOid
	 * @param clusterOid
	 * @throws R01MSecurityException
	 * @throws R01MContentModelObjectsValidatorException
	 * @throws R01MContentModelException
	 */
	public void changeContentCluster(final String contentOid,
									 final String clusterOid)
	  throws R01MSecurityException,
		     R01MContentModelObjectsValidatorException,
		     R01MContentModelException {
		
		// [0] Validar el contexto de seguridad del usuario que ha invocado el servicio
    	boolean valid = _validateContext(_userCtx);
    	if (!valid) throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	
    	// [0] Traza: inicio del método remoto
    	String opDesc = "Cambiando la tipología (Cluster) del contenido de oid " + contentOid + " al cluster de oid " + clusterOid;
    	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI 
    										  + "CLIENT API (init): " + opDesc);
    	
		try {
			////[1] Comprobar que el usuario puede modificar el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Same rule as in getIndexableContent: null rights mean the content is missing, and
			// rights without modify access raise a security error.
			if (roleRights == null || !roleRights.canModify())
				if (roleRights != null)
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede cambiar el cluster del contenido " + contentOid);
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			
			//// [1] Obtener la tipología del contenido
			R01MContentTypologyInfo typology = this.loadContentTypology(contentOid);
			
			/////// [2] Obtener la localización del contenido
			R01MContentLocation location = this.loadContentLocation(contentOid);
			
			//// [1] Validar los objetos
			boolean valid2 = R01MContentModelObjectsValidator.validateChangeCluster(location,typology,clusterOid);
			// The message reports the current cluster taken from the loaded typology.
			if (!valid2) throw new R01MContentModelObjectsValidatorException("El cluster del contenido de oid " + contentOid + 
																			 " no pude ser cambiado de " + typology.getClusterOid() + " a " + clusterOid + ".");
			//// [1] Cambiar el cluster del contenido
			((R01MContentModelManagerBzd)this.getBzd()).doChangeContentCluster(_userCtx,contentOid,clusterOid);
			
			// [0] Traza: fin del método remoto
		    if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc 
		    										+ LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
    	}
	}


	/**
	 * Cambia la localizacion de un contenido
	 * @param contentOid, OID del contenido a mover
	 * @param locTarget, localización destino del contenido
	 * @throws R01MSecurityException
	 * @throws R01MContentModelObjectsValidatorException
	 * @throws R01MContentModelException
	 */
	public void changeContentLocation(final String contentOid,
		    						 final R01MContentLocation locTarget) throws R01MSecurityException,R01MContentModelObjectsValidatorException,
		    																   R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Moviendo el contenido de oid " + contentOid + " a la localización " + locTarget.getServerOid() + "/" + locTarget.getDataRepositoryOid() + "/" + locTarget.getAreaOid() + "/" + locTarget.getWorkAreaOid();
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a mover
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// The order of the checks matters. A null rights object is treated as "content does
			// not exist" and raises R01MContentModelException. A non-null object without the move
			// right raises R01MSecurityException. Both happen before the validator and the
			// delegate are reached.
			if (roleRights == null || !roleRights.canMove()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede cambiar el mover el contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}
			
			// [3] - Validar que la operación que se quiere realizar sea válida
			if (!R01MContentModelObjectsValidator.validateChangeLocation(_userCtx, 
																	    contentOid,
																	    locTarget)) {
				// Lanzar excepción
				String msg = "No se puede mover el contenido a la localización " + locTarget.getServerOid() + "/" + locTarget.getDataRepositoryOid() + "/" + locTarget.getAreaOid() + "/" + locTarget.getWorkAreaOid() + ".\r\n" + 
							 "Causas:\r\n" +
							 "   - No se puede mover un contenido de un server a otro.\r\n" +
							 "   - No se puede mover un contenido de un repositorio a otro.\r\n" + 
							 "   - No se puede mover un contenido dentro de la misma workarea.";
				// The validator only returns a boolean, so the message lists every possible cause
				// rather than the one that actually failed.
				throw new R01MContentModelObjectsValidatorException(msg);				
			}
			
			// [4] - Cambiar la localización del contenido
			((R01MContentModelManagerBzd)this.getBzd()).doChangeContentLocation(_userCtx,
																				contentOid,
																				locTarget);
			_contentLocationCache.remove(contentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			// Only BzdConfigException is translated here. Security, validator and model exceptions
			// thrown inside the try propagate unchanged to the caller.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Copia un contenido a una localizacion especificada con un nuevo nombre
	 * @param contentOid, OID del contenido a copiar
	 * @param locTarget, localización destino de la copia del contenido
	 * @param newContentName, nuevo nombre del contenido
	 * @return OID del contenido copiado
	 * @throws R01MSecurityException
	 * @throws R01MContentModelObjectsValidatorException
	 * @throws R01MDuplicateContentException
	 * @throws R01MContentModelException
	 */
	public String copyContent(final String contentOid,
		    				  final R01MContentLocation locTarget,
		    				  final String newContentName) throws R01MSecurityException,R01MContentModelObjectsValidatorException, 
		    													  R01MDuplicateContentException, R01MContentModelException {
		// This empty value never reaches the caller. Every path either assigns it from
		// doCopyContent or ends in an exception.
		String newContentOid = "";
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Copiando el contenido de oid " + contentOid + " a la localización " + locTarget.getServerOid() + "/" + locTarget.getDataRepositoryOid() + "/" + locTarget.getAreaOid() + "/" + locTarget.getWorkAreaOid() + " con el nuevo nombre " + newContentName;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a copiar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Copying is gated on canMove, the same right as changeContentLocation, not on a
			// separate copy right.
			if (roleRights == null || !roleRights.canMove()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede copiar el contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}
			
			// [3] - Validar que la operación que se quiere realizar sea válida
			if (!R01MContentModelObjectsValidator.validateCopyToLocation(contentOid,
																	     locTarget,
																		 newContentName, 
															     		 _userCtx)) {
				// Lanzar excepción
				String msg = "No se puede copiar el contenido a la localización " + locTarget.getServerOid() + "/" + locTarget.getDataRepositoryOid() + "/" + locTarget.getAreaOid() + "/" + locTarget.getWorkAreaOid() + " con el nuevo nombre " +newContentName + ".\r\n" + 
							 "Causas:\r\n" +
							 "   - No se puede copiar un contenido de un server a otro.\r\n" +
							 "   - No se puede copiar un contenido de un repositorio a otro.";
				// This message lists fewer causes than the move message. The same-workarea case is
				// not listed as a reason for a rejected copy.
				throw new R01MContentModelObjectsValidatorException(msg);				
			}
			
			// [4] - Copiar el contenido
			newContentOid = ((R01MContentModelManagerBzd)this.getBzd()).doCopyContent(_userCtx,
																				  contentOid,
																				  locTarget,
																				  newContentName);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
		return newContentOid;
	}
	
	/**
	 * Mover un contenido a otro área de trabajo
	 * @param contentOid, oid del contenido a mover 
	 * @param newWorkAreaOid, oid del área de destino
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 * @throws R01MContentModelObjectsValidatorException
	 */
	public void moveContentToAnotherArea(final String contentOid,
										 final String newAreaOid,
										 final String newWorkAreaOid,
										 final boolean publishDocuments,
										 int actionType,
										 String contentNameTarget,
										 String newDataRepositoryOid,
										 String newServerOid) throws R01MSecurityException,R01MContentModelException,
										   R01MContentModelObjectsValidatorException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Moviendo el contenido de oid " + contentOid + " al area " + newAreaOid + " y workarea " + newWorkAreaOid;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a mover
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canMove()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede mover el contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}
			
			// The target is assembled in server, repository, area, workarea order so the same
			// validateChangeLocation rule as changeContentLocation applies. The delegate still
			// receives the separate arguments, not this object.
			R01MContentLocation locTarget = new R01MContentLocation(newServerOid,newDataRepositoryOid,newAreaOid,newWorkAreaOid);
			// [3] - Validar que la operación que se quiere realizar sea válida
			if (!R01MContentModelObjectsValidator.validateChangeLocation(_userCtx, 
																	    contentOid,
																	    locTarget)) {
				// Lanzar excepción
				String msg = "No se puede mover el contenido a la localización " + locTarget.getServerOid() + "/" + locTarget.getDataRepositoryOid() + "/" + locTarget.getAreaOid() + "/" + locTarget.getWorkAreaOid() + ".\r\n" + 
							 "Causas:\r\n" +
							 "   - No se puede mover un contenido de un server a otro.\r\n" +
							 "   - No se puede mover un contenido de un repositorio a otro.\r\n" + 
							 "   - No se puede mover un contenido dentro de la misma workarea.";
				throw new R01MContentModelObjectsValidatorException(msg);				
			}
			
			// [4] - Moverlo al area
			((R01MContentModelManagerBzd)this.getBzd()).doMoveContentToAnotherArea(_userCtx,
																				   contentOid,
																				   newAreaOid,
																				   newWorkAreaOid,
																				   publishDocuments,
																				   actionType,
																				   contentNameTarget,
																				   newDataRepositoryOid,
																				   newServerOid);
			_contentLocationCache.remove(contentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Borrar un contenido por el usuario del contexto
	 * @param contentOid
	 * @throws R01MSecurityException
	 * @throws R01MDeleteContentException
	 * @throws R01MContentModelException
	 */
	public void deleteContent(final String contentOid) throws R01MSecurityException,R01MDeleteContentException,
															  R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Borrar el contenido " + contentOid;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a borrar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Deletion is gated on canDelete, not canMove. A null rights object still means the
			// content does not exist.
			if (roleRights == null || !roleRights.canDelete()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar el contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}			
			
			// [3] - Borrar el contenido
			((R01MContentModelManagerBzd)this.getBzd()).doDeleteContent(_userCtx,
																		contentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Forzar el borrado de un contenido
	 * @param contentOid
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void forceDeleteContent(final String contentOid) throws R01MSecurityException,R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Forzar el borrado del contenido " + contentOid;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a borrar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Forced deletion needs only the same canDelete right as a normal delete. No stronger
			// right is checked here.
			if (roleRights == null || !roleRights.canDelete()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar el contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}	
			
			// [3] - Borrar el contenido
			((R01MContentModelManagerBzd)this.getBzd()).doForceDeleteContent(_userCtx,
																			 contentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Forzar el borrado de documentos de un contenido por el usuario del contexto
	 * @param contentOid
	 * @param documentOids
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void forceDeleteDocuments(final String contentOid,
							 		 final List documentOids) throws R01MSecurityException,R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Forzar el borrado de documentos del contenido " + contentOid;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Validar el usuario tiene derechos sobre el contenido a borrar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// The right is checked once, on the parent content. The individual document OIDs in
			// the list are not checked against the content or against the user here.
			if (roleRights == null || !roleRights.canDelete()) {
				if (roleRights != null) {			
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar los documentos del contenido " + contentOid);
				} else {
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");					
				}
			}
			
			// [3] - Borrar los documentos
			((R01MContentModelManagerBzd)this.getBzd()).doForceDeleteDocuments(_userCtx,
																			 contentOid,
																			 documentOids,
																			 false,false,false);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Borrar documentos
	 * @param documentOids
	 * @param deleteLinked, true si se quieren borrar los documentos de enlaces
	 * @param forceUnpublish, true si se quieren borrar documentos aunque estén publicados
	 * @param deleteEmptyContents, true si se quieren borrar los contenidos vacíos
	 * @throws R01MSecurityException, validación del contexto de usuario
	 * @throws R01MContentModelException, cuando se produce algún error en el modelo de contenido
	 */
	public void deleteDocuments(final List documentOids,
								final boolean deleteLinked,
								final boolean forceUnpublish,
								final boolean deleteEmptyContents) throws R01MSecurityException,
											   		 					   R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Borrado de documentos";
		try {
			// This overload logs its init and end traces unconditionally, regardless of DEBUG.
			R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + 
										"\r\n" +   
									    "CLIENT API (init): " + opDesc);
			
			// [2] - Agrupar los documentos por contenidos
			HashMap documentsContentOids = new HashMap();
			// A null or empty list skips both the grouping and the delete call entirely, so only
			// the trace lines are written. The grouped map is passed on with forceUnpublish in
			// both the forceUnpublish and forceLinkedUnpublish positions, so this overload cannot
			// set the two independently.
			if (documentOids != null && !documentOids.isEmpty()) {
				Iterator iter = documentOids.iterator();
				while(iter.hasNext()) {
					// Elements must be Strings. The cast sits outside the inner try, so a
					// non-String element aborts the whole call with a ClassCastException instead
					// of being skipped.
					String documentOid = (String)iter.next();
					// A failure resolving one document's parent is logged and that document is
					// skipped. The remaining documents are still grouped and deleted.
					try{
						String contentOid = getDocumentParentContent(documentOid);
						// A document whose parent resolves to null is dropped silently, with no
						// log line.
						if (contentOid != null) {
							// Documents are grouped by parent content. For example, d1 and d2 in
							// c1 and d3 in c2 give {c1=[d1, d2], c2=[d3]}. A duplicate OID in the
							// input list appears twice in its content's list.
							if (!documentsContentOids.containsKey(contentOid)) documentsContentOids.put(contentOid,new ArrayList());
							((List)documentsContentOids.get(contentOid)).add(documentOid);
						}
					} catch (Exception ex) {
						R01FLog.to("r01m.contentAPI").info("Error al obtener el contenido del documneto" + ex.getMessage());
					}
				}
				
				// [3] - Borrar los documentos
				deleteDocuments(documentsContentOids,
								deleteLinked,
								forceUnpublish,
								forceUnpublish,
								deleteEmptyContents);												
			}
			R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (R01MContentModelException cmEx) {
			// A model exception from the map overload, including its wrapped BzdConfigException,
			// is wrapped once more here. R01MSecurityException from the nested context check
			// passes through untouched.
			throw new R01MContentModelException("Error en el borrado de documentos",cmEx);
		}
	}
	/**
	 * Borrar documentos
	 * @param documentsContentsOids, Map<KEY=OID CONTENIDO;VALUE=LISTA DOCUMENTOS OIDs>
	 * @param deleteLinked, true si se quieren borrar los enlaces de los documentos que se quieren borrar
	 * @param forceUnpublish, true si se quieren borrar documentos aunque estén publicados
	 * @param forceLinkedUnpublish, true si se quiere forzar el desenlace de documentos de enlaces
	 * @param deleteEmptyContents, true si se quieren borrar los contenidos vacíos
	 * @throws R01MSecurityException, validación del contexto de usuario
	 * @throws R01MContentModelException, cuando se produce algún error en el modelo de contenido
	 */
	public void deleteDocuments(final Map documentsContentsOids,
								final boolean deleteLinked,
								final boolean forceUnpublish,
								final boolean forceLinkedUnpublish,
								final boolean deleteEmptyContents) throws R01MSecurityException,
											   		 					  R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Forzar el borrado de documentos del contenido ";
		try {
			R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + 
										"\r\n" +   
									    "CLIENT API (init): " + opDesc);
			
			// [2] - Obtener SOLO aquellos documentos de los que el usuario del contexto tenga permisos para borrar
			Map documentsContentsOidsToDelete = new HashMap();
			// A null or empty map leaves the filtered map empty, but the delegate is still called
			// with it.
			if (documentsContentsOids != null && !documentsContentsOids.isEmpty()) {
				Iterator iter = documentsContentsOids.keySet().iterator();
				while(iter.hasNext()) {
					// a) Obtener el contenido
					String contentOid = (String)iter.next();
					// b) Obtener los rolesRights del usuario en ese contenido y preguntar si puede borrar sus documentos
					R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
					// Contents the user may not delete are logged and left out, and contents with
					// no rights object are dropped silently. Neither case raises an exception, so
					// the call succeeds even if nothing is deleted.
					if (roleRights == null || !roleRights.canDelete()) {
						if (roleRights != null) {			
							R01FLog.to("r01m.contentAPI").info("El usuario " + _userCtx.getUserName() + " NO puede borrar los documentos del contenido " + contentOid);
						} 
					} else {
						// c) Ese usuario si puede borrar los documentos => incluir el contenido/documentos en la lista de "a borrar"
						documentsContentsOidsToDelete.put(contentOid,
														  documentsContentsOids.get(contentOid));
					}
				}
			}
			
			// [3] - Borrar documentos
			((R01MContentModelManagerBzd)this.getBzd()).doDeleteDocuments(_userCtx,
																		  documentsContentsOidsToDelete,
																		  deleteLinked,
										 								  forceUnpublish,
										 								  forceLinkedUnpublish,
										 								  deleteEmptyContents);												
			// Only contents that passed the canDelete filter reach the delegate. Their document
			// lists are the same list objects the caller put in the input map.
			R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  			   ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + 
											   "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Comprueba que existe el contenido
	 * @param contentOid
	 * @return true si el contenido existe
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public boolean checkContentExistence(final String contentOid) throws R01MSecurityException,R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Comprobar existencia del contenido " + contentOid;
		// No role rights are checked here, only the user context. The delegate receives only the
		// OID, not _userCtx.
		boolean existsContent = false;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Comprobar si el contenido existe
			existsContent = ((R01MContentModelManagerBzd)this.getBzd()).doCheckContentExistence(contentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
		return existsContent;
	}
	/**
	 * Comprueba que existe el documento
	 * @param documentOid
	 * @return true si el documento existe
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public boolean checkDocumentExistence(final String documentOid) throws R01MSecurityException,R01MContentModelException {
		// Validar el contexto
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// [1] - log
		String opDesc = "Comprobar existencia del documento " + documentOid;
		// As with content existence, only the context is validated. The result depends on the
		// document OID alone.
		boolean existsDocument = false;
		try {
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" + ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n" +   
									"CLIENT API (init): " + opDesc);
			
			// [2] - Comprobar si el documento existe
			existsDocument = ((R01MContentModelManagerBzd)this.getBzd()).doCheckDocumentExistence(documentOid);
			if (R01MContentModelAPI.DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" +
								  					 ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
		return existsDocument;
	}

	/////////////////////////////////////////////////////////////////////
	//	Métodos relacionados con la carga de contenidos
	/////////////////////////////////////////////////////////////////////
	/**
	 * Determinar si un archivo existe o no
	 * @param datafileOid Identificador del archivo
	 * @return true si el archivo existe o false en caso contrario
	 * @throws R01MSecurityException 
	 */	
	public boolean checkDataFileExistence(final String datafileOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Only the user context is validated here; no per-content rights are checked. The data
		// file exists when the delegate finds the document it belongs to.
		String opDesc = "Comprobar existencia del archivo de identificador '" + datafileOid + "'.";
		
		boolean existsDatafile = false;		
		try {
			// [1] - Ejecutar la operación
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);

			// The end log line is only written when the delegate returns normally, so an "init"
			// line with no matching "end" marks a call that failed.
			existsDatafile = ((R01MContentModelManagerBzd)getBzd()).doGetDataFileParentDocument(datafileOid) != null;
			
			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return existsDatafile;	// [X]
		} catch (BzdConfigException bzdCfgEx) {
			// Only BzdConfigException is translated here; any other exception the delegate throws
			// reaches the caller unchanged.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											    bzdCfgEx);
		} 
	}	
	
	/** 
	 * Obtener un content del contentModel
	 * @param contentOid El OID del content
	 * @return los datos del content
	 *         <ul>
	 *		   <li>{@link R01MContent}.</li>
	 *         </ul>
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	@SuppressWarnings("unchecked")
	public R01MContent loadContent(final String contentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga del contenido " + contentOid;
		
		try {			
			// [1] - Ejecutar la operación
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			R01MContent content = null;
			
			// Obtener la visibilidad del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// A null rights object is taken to mean the content does not exist and yields
			// R01MContentModelException. A non-null object without canSee yields
			// R01MSecurityException. The check runs before the load, so an unreadable content is
			// never fetched.
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null ) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
				throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			}				
			
			// Ejecutar la operación
			content = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContent(_userCtx,
																				contentOid);			

			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return content;	// [X]
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											    bzdCfgEx);
		} 
	}
	
	/**
	 * Obtener un document.
	 * @param documentOid Oid del documento.
	 * @return documento obtenido.
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	@SuppressWarnings("unchecked")
	public R01MDocument loadDocument(final String documentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga del documento " + documentOid;
		
		try {			
			// [1] - Ejecutar la operación
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			R01MDocument document = null;
			
			// Obtener la visibilidad del usuario sobre el contenido de este documento
			String parentContentOid = ((R01MContentModelManagerBzd)this.getBzd()).doGetDocumentParentContent(documentOid);
			R01MRoleRights roleRights = this.getRoleRightsInContent(parentContentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null ) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido del documento " + documentOid);
				// The message names the document even though the rights were looked up on its
				// parent content.
				throw new R01MContentModelException("El documento de identificador '" + documentOid + "' no existe."); 
			}							
			// Ejecutar la operación
			document = ((R01MContentModelManagerBzd)this.getBzd()).doLoadDocument(_userCtx,
																				  documentOid);			

			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return document;	// [X]
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}
	
	/** 
	 * Obtener un content del contentModel en modo 'lazy' (actualmente equivale a {@link #loadContent(String)})
	 * @param contentOid El OID del content
	 * @return los datos del content
	 *         <ul>
	 *		   <li>{@link R01MContent}.</li>
	 *         </ul>
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MContent loadContentLazy(final String contentOid) 
		throws R01MSecurityException, R01MContentModelException {
		
		// This makes the same rights check and delegate call as loadContent; nothing is deferred.
		return this.loadContent(contentOid);
	}
	
	/**
	 * Obtener las etiquetas por defecto de catalogación para un determinado almacenamiento y tipología.
	 * @param loc Información del almcacenamiento.
	 * @param typo Información de la tipología.
	 * @return Lista de etiquetas.
	 * @throws R01MContentModelException
	 */
	public List<R01MStructureCatalog> getDefaultLabels(final R01MContentLocation loc, 
													   final R01MContentTypologyInfo typo) 
	  throws R01MContentModelException {
		// [0] - Sin almacenamiento ni tipología no hay etiquetas
		if (loc == null && typo == null) return null;	// [X]
		
		// Both-null input has already returned null, not an empty list. So here at most one of loc
		// and typo is null, and composeMemoCode is only called on a non-null one. Unlike the other
		// operations, this one validates no user context and checks no rights.
		String opDesc = "Obtener las etiquetas por defecto para el almacenamiento: " + (loc != null ? loc.composeMemoCode() : "[null]")
					   + " y la tipología " + (typo != null ? typo.composeMemoCode() : "[null]");
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			// Obtener las etiquetas por defecto			
			List<R01MStructureCatalog> defaultLabels = ((R01MContentModelManagerBzd)this.getBzd()).doGetDefaultLabels(loc,
																													 typo);

			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return defaultLabels;	// [X]
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 		
	}
		
	/**
	 * Obtener la localización de un contenido, usando una cache (si no está en la cache se carga y se guarda en ella).
	 * @param contentOid
	 * @return localización de contenido.
	 * @throws R01MContentModelException
	 */
	public R01MContentLocation loadContentLocation(final String contentOid) 
	  throws R01MContentModelException {
		// DEBUG is evaluated once, when the class loads. Changing the level of r01m.contentAPI
		// afterwards does not turn these messages on or off.
		if (DEBUG) R01FLog.to("r01m.contentAPI")
							.info("...obtener la localizacion del contenido: " + contentOid);
		
		R01MContentLocation outLocation = null;		
		try {
			// Comprobar los permisos para ese usuario
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			
			// Si no tiene permisos NO puede leer el contenido
			if (roleRights == null || !roleRights.canSee()) {
				// The rights check runs on every call, before the cache is read. The cache is
				// static and shared by all instances and users, so this check is what limits a
				// cached location to users who can see that content.
				if (roleRights != null )
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
				else
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			}				
				
			// ...obtener de la cache
			outLocation = (R01MContentLocation)_contentLocationCache.get(contentOid);
			// get and put are each synchronized, but not the pair. Two threads that miss at once
			// both load, and the last put wins. Keys are weak: an entry can disappear once nothing
			// else holds the oid String, so a miss does not mean the location was never loaded.
			if (outLocation == null) {			
				// no está en la cache ...obtener del metadatador
				try {
					// An R01MSecurityException here leaves outLocation null, and that includes an
					// invalid user context inside _loadContentLocation. The null is cached, but a
					// null value reads back the same as a missing entry, so the next call loads
					// again.
					outLocation = _loadContentLocation(contentOid);
				} catch(R01MSecurityException secEx) {
					// si el usuario no puede leer la localización se deja a null
				}				
				
				// ...guardar en la cache
				_contentLocationCache.put(contentOid,
										  outLocation);
			}	
			
			return outLocation;		// [X]
		} catch (R01MSecurityException secExc) {
			// Security exceptions from the rights check are rethrown as R01MContentModelException,
			// since this method declares only that type.
			throw new R01MContentModelException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid,
												secExc);
		}
	}
	/**
	 * Cargar la información de la localización (ruta) del almacenamiento en el que se guarda un contenido.
	 * @param contentOid Oid del contenido para el que se obtiene la localización.
	 * @return Información de la localización.
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	private R01MContentLocation _loadContentLocation(final String contentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de la información de localización en el almacenamiento del contenido " + contentOid;
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			R01MContentLocation loc = null;
			// Carga del la información
			loc = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentLocation(_userCtx,
																					contentOid);	
			
			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return loc;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}
	
	/**
	 * Cargar la información de la tipología del contenido.
	 * @param contentOid Oid del contenido para el que se obtiene la tipología.
	 * @return Información de la tipología.
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContentTypologyInfo loadContentTypology(final String contentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// Type 0 means the oid is a content oid, so the object is its own owning content.
		return loadContentTypology(contentOid,
								   0);
	}
	/**
	 * Cargar la información de la tipología del contenido.
	 * @param objectOid Identificador del objeto (contenido, documento o archivo)
	 * @param objectType Tipo del objeto (0: contenido, 1: documento, 2: archivo).
	 * @return Información de la tipología.
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public R01MContentTypologyInfo loadContentTypology(final String objectOid,
													   final int objectType) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de la información de tipología del objeto " + objectOid + " de tipo " + objectType;
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			// [1] - Comprobar los permisos del usuario
			// Obtener el contenido al que pertenecen los datos			
			String contentOid;
			// Rights are kept per content, so the oid is first walked up to its owning content. A
			// document needs one delegate call; a data file needs two (data file to document, then
			// document to content).
			switch(objectType) {
				case 0:		// contenido
					contentOid = objectOid;
					break;
				case 1:		// documento
					contentOid = ((R01MContentModelManagerBzd)this.getBzd()).doGetDocumentParentContent(objectOid);
					break;
				case 2:		// archivo
					contentOid = ((R01MContentModelManagerBzd)this.getBzd()).doGetDocumentParentContent(((R01MContentModelManagerBzd)this.getBzd()).doGetDataFileParentDocument(objectOid));
					break;					
				default:
					// Any objectType other than 0, 1 or 2 fails here, before any rights check or
					// load.
					throw new R01MContentModelException("No se ha podido obtener el identificador del contenido al que pertenece el objeto de identificador '"
														+ objectOid + "'");
			}
			// Rights are checked on the owning content, but the typology is still loaded for the
			// original objectOid and objectType.
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null ) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
				throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			}				
		

			// [2] - Cargar la tipología 
			R01MContentTypologyInfo typo = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentTypology(_userCtx,
																											 objectOid,
																											 objectType);
			
			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return typo;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}
	
	/**
	 * Cargar las etiquetas de catalogación para el contenido.
	 * @param contentOid Oid del contenido.
	 * @return listado de etiquetas de catalogación.
	 */
	public List loadContentStructureLabels(final String contentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// The overloads fill in defaults in a chain: no structure, then no role, then strict role
		// true.
		return loadContentStructureLabels(contentOid,
								   	      (String)null);
	}
	/**
	 * Cargar las etiquetas de catalogación para el contenido desde un eje concreto.
	 * @param contentOid Oid del contenido.
	 * @param structureOid Tipo de eje de donde cargar las etiquetas.
	 * @return listado de etiquetas de catalogación.
	 */
	public List loadContentStructureLabels(final String contentOid,
										   final String structureOid) 
	  throws R01MSecurityException, R01MContentModelException {
		return loadContentStructureLabels(contentOid,
										  structureOid,
										  (String)null);
	}
	/**
	 * Cargar las etiquetas de catalogación para el contenido desde un eje concreto para un perfil concreto.
	 * @param contentOid Oid del contenido.
	 * @param structureOid Tipo de eje de donde cargar las etiquetas.
	 * @param roleOid Perfil para el cual se quieren obtener las etiquetas de catalogación.
	 * @return listado de etiquetas de catalogación.
	 */
	public List loadContentStructureLabels(final String contentOid,
										   final String structureOid,
										   final String roleOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// strictRole defaults to true when no flag is given.
		return loadContentStructureLabels(contentOid,
										  structureOid,
										  roleOid,	
										  true);   /* <-- strict role: estricto */												 
	}
	/**
	 * Cargar las etiquetas de catalogación para el contenido desde un eje concreto para un perfil concreto.
	 * @param contentOid Oid del contenido.
	 * @param structureOid Tipo de eje de donde cargar las etiquetas.
	 * @param roleOid Perfil para el cual se quieren obtener las etiquetas de catalogación.
	 * @param strictRole flag que indica si el perfil se aplica de forma estricta
	 * 
	 * @return listado de etiquetas de catalogación
	 * @throws R01MContentModelException : si el contenido no existe
	 */
	public List<R01MStructureCatalog> loadContentStructureLabels(final String contentOid,
												 				 final String structureOid,
												 				 final String roleOid,
												 				 final boolean strictRole) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de las etiquetas de catalogacion en el eje " + structureOid + " del contenido " + contentOid;
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
						
			List<R01MStructureCatalog> outStructureLabels = null;
			
			// Obtener la visibilidad del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null ) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
				throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			}				

			// Obtener las etiquetas del contenido
			outStructureLabels = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentStructureLabels(_userCtx,
																								    	 contentOid,
																								    	 structureOid,
																								    	 roleOid,
																								    	 strictRole);			

			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return outStructureLabels;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}
	

	/**
	 * Obtener las etiquetas de catalogación geográficas del contenido
	 */
	public R01MGeoPicks loadContentGeoLabels(final String contentOid) 
	  throws R01MSecurityException, R01MContentModelException { 
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de las etiquetas de catalogacion geográfica del contenido " + contentOid;
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
						
			R01MGeoPicks outGeoLabels = null;
			
			// Obtener la visibilidad del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null ) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
				throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			}				

			// Obtener las etiquetas geográficas del contenido
			outGeoLabels = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentGeoLabels(_userCtx,
																							  contentOid);

			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return outGeoLabels;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 		
	}
	

	/**
	 * Comprueba la catalogación del contenido
	 */
	public boolean checkContentCatalogs(final R01MContent content) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// There is no rights check and no debug output here; the content object is handed to the
		// delegate as given.
		try {			
			// Ejecutar la operación
			return ((R01MContentModelManagerBzd)this.getBzd()).doCheckContentCatalogs(_userCtx,
																					  content);			 			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}	

	/**
	 * Cargar el historial de un contenido.
	 * @param contentOid El OID del content
	 * @param filter filtro a aplicar sobre el historial (puede ser null)
	 * @return listado con los cambios realizados sobre el contenido
	 * 
	 * @throws R01MSecurityException si el usuario no puede ver el contenido
	 * @throws R01MContentModelException 
	 */
	public List loadContentHistory(final String contentOid,
								   final R01MContentHistoryFilter filter) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// 61 is only an initial capacity. The fixed text "Obtener el historico del contenido " (35
		// chars) plus " utilizando el filtro:\r\n" (24 chars) already takes 59, so the buffer
		// grows for nearly any oid or filter text.
		StringBuffer opDesc = new StringBuffer(61);
		opDesc.append("Obtener el historico del contenido ")
			  .append(contentOid)
			  .append(" utilizando el filtro:\r\n");
		// A null filter is allowed and is passed to the delegate unchanged; only the debug text
		// differs.
		if (filter == null) opDesc.append("(sin filtro)");
		else 			    opDesc.append(filter.composeDebugInfo());
		
		try {
			// ** debug:  inicio de la operación
			List recordHistory = null;
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);
			
			// [1] - Comprobar los permisos del usuario
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null )
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede ver el historial del contenido " + contentOid);
				else
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe."); 
			} 
			
			// [2] - Cargar el histórico
			recordHistory = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentHistory(_userCtx,
																			  			 	 contentOid,
																			  			 	 filter);
			
			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end): " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return recordHistory;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} 
	}
	
	/**
	 * Indica si un documento está o no publicado.
	 * @param target destino de publicación.
	 * @param documentOid Identificador del documento.
	 * @return true o false indicando si el documento pedido está o no publicado.
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public boolean isDocumentPublished(final String target,
									   final String documentOid) 
	  throws R01MSecurityException, R01MContentModelException {
		// [0] - Comprobar el contexto
		if (!_validateContext(_userCtx) ) 
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Validación de la publicación del documento " + documentOid;
		
		try {
			// ** debug:  inicio de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									+ "\r\nCLIENT API (init): "  
									+ opDesc);

			// No rights check is made here; the target and documentOid go straight to the delegate
			// along with the user context.
			boolean isPublished = ((R01MContentModelManagerBzd)this.getBzd()).isDocumentPublished(_userCtx,
																								   target,
																								   documentOid);
			
			// ** debug:  fin de la operación
			if (DEBUG) R01FLog.to("r01m.contentAPI")
								.info("CLIENT API (end) : " + opDesc 
									 + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::"
									 + "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return isPublished;
		} catch (BzdConfigException bzdCfgEx) {
			// This catch must come before the generic Exception catch; in the other order Java
			// rejects it as unreachable, and config errors would lose their own message.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		} catch (Exception ex) {
			// Every other exception from the try block, runtime ones included, is wrapped as
			// "Error de aplicación". The context check sits outside the try, so its
			// R01MSecurityException still reaches the caller unwrapped.
			throw new R01MContentModelException("Error de aplicación",
												ex);
		}
	}
	

    /**
     * Returns the repositories in which the document is published. The repository oids are the
     * keys of the logical publication config map, and each one costs its own isDocumentPublished
     * call. The result is never null: an empty list means no repository has the document, or there
     * is no config at all.
     */
    @SuppressWarnings("unchecked")
    /**
     * Obtiene los repositorios en los que está publicado un documento
     * @param documentOid
     * @return
     * @throws R01MSecurityException
     * @throws R01MConfigLoadException
     * @throws R01MContentModelException
     */
    public List<String> getDocumentRepositoriesPublished(final String documentOid)
    		throws R01MSecurityException, R01MConfigLoadException, R01MContentModelException{
    	List<String> publishedRepositories = new ArrayList<String>();
    	Map<String,?> logicalPublicationConfigs = R01MClientFactory.getPublisherConfigAPI().getLogicalPublicationsConfigs();
    	List<String> allRepositories = new ArrayList<String>();
    	// A null or empty config map gives an empty result, not an exception.
    	if(logicalPublicationConfigs != null && !logicalPublicationConfigs.isEmpty()){
    		Iterator<String> logicalPublicationMapIt = logicalPublicationConfigs.keySet().iterator();
    		while(logicalPublicationMapIt.hasNext()){
    			String repositoryOid = logicalPublicationMapIt.next();
    			allRepositories.add(repositoryOid);
    		}
    	}
    	if(!allRepositories.isEmpty()){
    		// Overwritten on every pass, so each repository is judged on its own result and not on
    		// an earlier one.
    		boolean bPublished = false;
    		Iterator<String> itPubAll = allRepositories.iterator();
    		while(itPubAll.hasNext()) {
    			String repositorioTratado = (String) itPubAll.next();
    			// The check goes through a content API that the factory builds for _userCtx, so it
    			// runs under the same user as this instance.
    			bPublished = R01MClientFactory.getContentModelAPI(_userCtx).isDocumentPublished(repositorioTratado, documentOid);
    			if(bPublished){
    				publishedRepositories.add(repositorioTratado);
    			}
    		} // WHILE
    	}
    	return publishedRepositories;
    }

    /**
     * Retorna el contenido con un documento cargado en modo ligero.
     * El contenido ya debe estar cargado<br>
     * @param inContent contenido previamente cargado
     * @param documentOid documento que se quiere cargar
     * @return
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public R01MContent loadContentDocumentLazy(final R01MContent inContent,
    										   final String documentOid)
    		throws R01MSecurityException,R01MContentModelException {
		// The context check comes before opDesc is built. An invalid context therefore fails
		// before inContent is touched.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Built outside the try. A null inContent fails here with a NullPointerException, before
		// the rights and document checks below.
		String opDesc = "Carga ligera el documento " + documentOid + " en el contenido " + inContent.getOid();
		
		try {
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																	   "\r\nCLIENT API (init): " + opDesc);
			
			R01MContent content = null;
			
			// [1] - Verficar que el usuario tenga permiso para leer el contenido
			R01MRoleRights roleRights = R01MAuthManager.getRoleRights(inContent.getStoreLocation(),_userCtx);
			// Rights are taken from the store location held by the passed-in content, which is not
			// reloaded. A stale inContent is checked against its old location.
			if (!roleRights.canSee()) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + "NO puede leer el documento " + documentOid + " del contenido " + inContent.getOid());
			
			// [2] - Verificar la existencia del documento
			if (inContent.getDocuments() == null || inContent.getDocuments().get(documentOid) == null) throw new R01MContentModelException("No se puede cargar el documento " + documentOid + " en el contenido " + inContent.getOid() + " ya que el contenido NO tiene este documento");
			
			// [3] - Llamar al BusinessDelegate
			content = ((R01MContentModelManagerBzd)getBzd()).doLoadContentDocumentLazy(_userCtx,
																					   inContent,documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return content;
		} catch (BzdConfigException bzdCfgEx) {
			// Only configuration errors of the delegate are wrapped. Security and model errors
			// raised above leave the method as they are.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}
    
    /**
     * Obtiene el oid del contenido a partir de su tipo y nombre
     * @param contentType
     * @param contentName
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public String getContentOidFromContentTypeAndName(final String contentType,final String contentName) 
    		throws R01MSecurityException, R01MContentModelException {
		// Neither the user context nor any rights are checked here, and the delegate gets only the
		// type and name.
		String opDesc = "Obtener el oid del contenido de tipo " + contentType + " y nombre " + contentName;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			String contOid = ((R01MContentModelManagerBzd)getBzd()).doGetContentOidFromContentTypeAndName(contentType,contentName);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			return contOid;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }
    
    
    /**
     * Obtiene el contenido en el que esta el documento
     * @param documentOid
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public String getDocumentParentContent(final String documentOid) 
    		throws R01MSecurityException, R01MContentModelException {
		// No context or rights check is made here. The publication methods below call this to find
		// the content whose rights they check.
		String opDesc = "Obtener el contenido padre del documento " + documentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			String contOid = ((R01MContentModelManagerBzd)getBzd()).doGetDocumentParentContent(documentOid);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			return contOid;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }
    
    /**
     * Obtiene los identificadores de los idiomas a los que es posible traducir el documento
     * @param documentOid
     * @return
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public Map getAvailableLanguagesToTranslateDocument(final String documentOid) 
    		throws R01MSecurityException, R01MContentModelException {
		// Only the context is checked, with no role rights. The delegate receives the user context
		// and may apply its own rules.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de identificadores de idiomas disponibles para el documento " + documentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			// Llamar al businessDelegate
			Map languages = ((R01MContentModelManagerBzd)getBzd()).doGetAvailableLanguagesToTranslateDocument(_userCtx,documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			return languages;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }
    

    /**
     * Pide una revision de un documento
     * @param contentOid
     * @param documentOid
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public R01MDocumentRevisionState requestDocumentRevision(final String contentOid,final String documentOid) 
    		throws R01MSecurityException, R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Solicitud de revision del documento " + documentOid + " del contenido " + contentOid;
		
		try {	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			
			// [a] - Verificar que el user tiene rights para solicitar la revision
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// A null roleRights is taken to mean the content does not exist, so it gives a model
			// exception and not a security one. A missing content and a denied request therefore
			// reach the caller as different exception types.
			if (roleRights == null || !roleRights.canRequestRevision()) {
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la revision del documento " + documentOid + " en el contenido " + contentOid);
				else
					// El roleRights es null debido a que el contentOid no existe.
					throw new R01MContentModelException("El contenido de identificador '" + contentOid +"' no existe.");
			}
			
			// [b] - Solicitar la revision
			R01MDocumentRevisionState newState = ((R01MContentModelManagerBzd)getBzd()).doRequestDocumentRevision(_userCtx,
																												  contentOid,documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return newState;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }
    
    
    /**
     * Publica todos los documentos de un determinado contenido
     * @param contentOid
     * @param publicationType
     * @param publicationDate  	fecha de publicacion
     * @param onlyPublished		actualizar solamente los documentos que esten publicados
     * @return
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public R01MContent publishAllDocuments(final String contentOid,
    									   final int publicationType,final Date publicationDate,
    									   final boolean onlyPublished) 
    		throws R01MSecurityException, R01MContentModelException {
		// Publishing and unpublishing all documents needs the canAprove right on the content, not
		// canRequestRevision.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Solicitud de publicacion/despublicación de TODOS los documentos del contenido " + contentOid;
		
		try {	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			
			// [a] - Verificar que el user tiene rights para publicar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Same null rule as in requestDocumentRevision. No documents are sent to the delegate
			// until the content exists and the user may approve.
			if (roleRights == null || !roleRights.canAprove()) {
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la publicación de los documentos del contenido " + contentOid);
				else
					// El roleRights es null debido a que el contentOid no existe.
					throw new R01MContentModelException("El contenido de identificador '" + contentOid +"' no existe.");
			}
			
			// [b] - Mandar la publicicación/despublicación
			R01MContent modifiedContent = ((R01MContentModelManagerBzd)getBzd()).doPublishAllDocuments(_userCtx,
																									   contentOid,
																									   publicationType,publicationDate,
																									   onlyPublished);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return modifiedContent;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }

    /**
     * Publica un conjunto de documentos en un contenido
     * @param contentOid
     * @param documentOids
     * @param publicationType
     * @param publicationDate
     * @param onlyPublished
     * @return
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public R01MContent publishDocuments(final String contentOid,
    									final List documentOids,
    									final int publicationType,final Date publicationDate,
    									final boolean onlyPublished) 
    		throws R01MSecurityException, R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Solicitud de publicacion/despublicación de los documentos " + documentOids + " del contenido " + contentOid;
		
		try {	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			
			// [a] - Verificar que el user tiene rights para publicar
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// The whole list is allowed or refused on the rights of the single content given. The
			// documents themselves are not checked against that content here.
			if (roleRights == null || !roleRights.canAprove()) {
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la publicación de los documentos " + documentOids + " del contenido " + contentOid);
				else
					// El roleRights es null debido a que el contentOid no existe.
					throw new R01MContentModelException("El contenido de identificador '" + contentOid +"' no existe.");
			}
			
			// [b] - Mandar la publicicación/despublicación
			R01MContent modifiedContent = ((R01MContentModelManagerBzd)getBzd()).doPublishDocuments(_userCtx,
																									contentOid,documentOids,
																									publicationType,publicationDate,
																									onlyPublished,
																									null);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return modifiedContent;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }

    /**
     * Solicita la actualizacion del estado de publicacion de un documento
     * @param documentOid identificador del documento
     * @param publicationType tipo de publicacion
     * @param publicationDate fecha de publicacion
     * @param repositoryOid repositorio en el que hay que cambiar el estado
     * @return
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     * @throws R01MDuplicateContentException
     * @throws R01MDuplicateDocumentException
     * @throws R01MDuplicateDataFileException
     * @throws R01MDeleteContentException
     * @throws R01MDeleteDocumentException
     * @throws R01MDeleteDataFileException
     * @throws R01MDirtyContentModelException
     */
    public R01MDocumentPublicationTarget updatePublicationState(final String documentOid,
    															final int publicationType,final Date publicationDate,
    															final String repositoryOid) 
    		throws R01MSecurityException,R01MContentModelException,
    			   R01MDuplicateContentException,R01MDuplicateDocumentException,R01MDuplicateDataFileException,
    			   R01MDeleteContentException,R01MDeleteDocumentException,R01MDeleteDataFileException,
    			   R01MDirtyContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Solicitud de actualización del estado de publicacion/despublicación del documento " + documentOid;
		
		try {	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			
			// [a] - Verificar que el user tiene rights para publicar
			R01MRoleRights roleRights = this.getRoleRightsInContent(this.getDocumentParentContent(documentOid));
			// Rights are checked on the document's parent content. A document with no resolvable
			// parent ends here as a model exception.
			if (roleRights == null || !roleRights.canAprove()) {
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la actualización de información de publicación sobre el documento " + documentOid);
				else
					// El roleRights es null debido a que el contenido no existe.
					throw new R01MContentModelException("El contenido del documento '" + documentOid +"' no existe.");
			}
			 
			// [b] - Cargar el contenido padre
			R01MContentModelManagerBzd bzd = ((R01MContentModelManagerBzd)getBzd()); 
			// The parent is looked up again straight from the delegate, not taken from the lookup
			// used for the rights check. Both use doGetDocumentParentContent.
			String contentOid = bzd.doGetDocumentParentContent(documentOid); 
			  
			// [c] - Mandar la publicicación/despublicación	
			R01MContent content = bzd.doLoadContent(_userCtx,
											   		contentOid);
			// The update works on the content loaded just above, so it reflects the stored state
			// and not any copy held by the caller.
			R01MDocumentPublicationTarget pubTarget = bzd.doUpdatePublicationState(content,
																				   documentOid,
																			   	   publicationType,publicationDate,
																			   	   repositoryOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
																  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																  "\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return pubTarget;	
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }

    /**
     * Publica una lista de documentos
     * @param documentOids
     * @param publicationType
     * @param publicationDate
     * @param pubRepositoryOid
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public void publishDocuments(final List<String> documentOids,
    							 final int publicationType,final Date publicationDate,final String pubRepositoryOid) 
    		throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Solicitud de publicacion/despublicación de los documentos " + documentOids;
		
		try {	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
																"\r\nCLIENT API (init): " + opDesc);
			
			// Documents that pass the rights check. Only these are sent to publication, in input
			// order; a repeated oid is added each time it appears.
			List<String> documentOidsToPublish = new ArrayList<String>();
			// Caches only contents on which canAprove was granted. A denied or missing content is
			// not cached, so its rights are fetched again for each of its documents.
			List<String> allowedContentOids = new ArrayList<String>();
			// A null documentOids fails here with a NullPointerException. An empty list publishes
			// nothing.
			Iterator<String> itdocumentOids = documentOids.iterator();
			
			while (itdocumentOids.hasNext()) {
				String currentDocumentOid = itdocumentOids.next();
				
				// [a] - Verificar que tiene rights
				String currentContentOid = this.getDocumentParentContent(currentDocumentOid);
				// Saves a rights lookup for later documents of a content already approved.
				// List.contains is a linear scan, which costs little for a few contents.
				if (allowedContentOids.contains(currentContentOid)) {
					// El usuario tiene rights sobre el contenido
					documentOidsToPublish.add(currentDocumentOid);
				} else {
					R01MRoleRights roleRights = this.getRoleRightsInContent(currentContentOid);
					if (roleRights != null && roleRights.canAprove()) {
						documentOidsToPublish.add(currentDocumentOid);
						allowedContentOids.add(currentContentOid);
					} else if (roleRights != null) {
						// These refusals are logged only when DEBUG is on. With the logger off, a
						// skipped document leaves no trace.
						if (DEBUG) R01FLog.to("r01m.contentAPI").severe("El usuario " + _userCtx.getUserName() + " NO puede solicitar la publicación del documento " + currentDocumentOid + " del contenido " + currentContentOid);
					} else {
						if (DEBUG) R01FLog.to("r01m.contentAPI").severe("El contenido de identificador '" + currentContentOid +"' no existe.");
					}
				}
			}
			// The delegate is called only if at least one document passed. The method returns
			// normally even when every document was refused.
			if (!documentOidsToPublish.isEmpty())
				// [b] - Enviar la petición de publicación
				((R01MContentModelManagerBzd)getBzd()).doPublishDocuments(_userCtx,
						  											  	  documentOidsToPublish,
						  											  	  publicationType,publicationDate,
						  											  	  new ArrayList(), // scopes
						  											  	  pubRepositoryOid);		// repositorio logico
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
														  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
														  "\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
    }

/////////////////////////////////////////////////////////////////////////////////////////
//  R01MContent API methods
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 *  Requests the publication/unpublication of several documents.
	 *  Documents whose content the user can not approve are skipped.
	 *  
	 * @param documentOids the oids of the documents
	 * @param publicationType the publication type
	 * @param publicationDate the date of publication
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */
	public void publishDocuments(final List documentOids,
			                     final int publicationType,final Date publicationDate) 
	throws R01MSecurityException,R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Operation name 
		String opDesc = "Solicitud de publicacion/despublicación de los documentos " + documentOids;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			
			// Los documentOids deben pertenecer a contenidos sobre los que el usuario 
			// tiene un rol con privilegio de aprovar
			List documentOidsToPublish = new ArrayList();
			// This list caches the contents already found approvable, so getRoleRightsInContent
			// runs once per approvable content. Denied or missing contents are not cached, so each
			// of their documents is checked again and logged again.
			List allowedContentOids = new ArrayList();
			
			// documentOids must be non-null, and every element must be a String, or the cast below
			// throws ClassCastException.
			Iterator itdocumentOids = documentOids.iterator();
			while(itdocumentOids.hasNext()) {		
				String currentDocumentOid = (String)itdocumentOids.next();
				// The parent content is resolved separately for each document. Any exception from
				// this lookup stops the whole batch before anything is sent to the delegate.
				String currentContentOid = this.getDocumentParentContent(currentDocumentOid);
				
				// ver si en lo que de momento se ha validado esta
				if (allowedContentOids.contains(currentContentOid)) {
					documentOidsToPublish.add(currentDocumentOid);
				} 
				// ver si tiene permiso
				else {
					R01MRoleRights roleRights = this.getRoleRightsInContent(currentContentOid);
					if (roleRights != null && roleRights.canAprove()) {
						documentOidsToPublish.add(currentDocumentOid);
						allowedContentOids.add(currentContentOid);
					} else {
						// A refused or missing content does not throw here. Its documents are
						// dropped from the request, and the only trace is a log entry, which is
						// written only when DEBUG is on.
						if (roleRights != null && DEBUG) R01FLog.to("r01m.contentAPI").severe("El usuario " + _userCtx.getUserName() + " NO puede solicitar la publicación del documento "
								   + currentDocumentOid + " del contenido "  + currentContentOid);
						else if (DEBUG) R01FLog.to("r01m.contentAPI").severe("El contenido de identificador '" + currentContentOid + "' no existe.");
					}
					
				}
			}

			// If no document passes the check, or documentOids is empty, the delegate is never
			// called and the method returns normally. The caller cannot tell this apart from a
			// successful request.
			if (!documentOidsToPublish.isEmpty())
				((R01MContentModelManagerBzd)this.getBzd()).doPublishDocuments(_userCtx,
									   							    		   documentOidsToPublish,publicationType,publicationDate,
									   							    		   new ArrayList());
			
			// The end marker is logged only when the delegate call returns. When an exception is
			// thrown, only the init marker appears in the log.
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (final BzdConfigException bzdCfgEx) {
			// The configuration failure is kept as the cause, so the delegate's setup error stays
			// visible in the stack trace.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}
	}
	/**
	 *  Requests the publication/unpublication of a document.
	 *  
	 * @param documentOid the document oid
	 * @param publicationType the publication type
	 * @param publicationDate the date of publication
	 * @return The modified document instance
	 * @throws R01MSecurityException
	 * @throws R01MPublisherException
	 * @throws R01MContentModelException
	 */
	public R01MDocument publishDocument(final String documentOid,
										final int publicationType,final Date publicationDate) 
	throws R01MSecurityException,R01MPublisherException,
		   R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Solicitud de publicacion/despublicación del documento " + documentOid;
		
		// Unlike publishDocuments, a single document without permission fails with an exception
		// instead of being skipped.
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido 
			// 		 al que pertenece el documento
			String _contentOid = "";
			try {
				_contentOid = this.getDocumentParentContent(documentOid);
			} catch (R01MSecurityException ex) {
				// A security failure while looking up the parent content is rethrown with an empty
				// message and without the original exception as its cause.
				throw new R01MSecurityException("");					
			}
			R01MRoleRights roleRights = this.getRoleRightsInContent(_contentOid);
			// The nested if has no braces, so the else belongs to the inner if. A null roleRights
			// means the content does not exist and raises R01MContentModelException. Non-null
			// rights without approval raise R01MSecurityException. Adding a statement between the
			// two ifs would change which branch the else binds to.
			if (roleRights == null || !roleRights.canAprove()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la publicación de los documentos del contenido "
							   + _contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + _contentOid + "' no existe.");

			// [2] - Bzd operation
			R01MDocument modifiedDocument = ((R01MContentModelManagerBzd)this.getBzd()).doPublishDocument(_userCtx,
									   							    							  documentOid,
									   							    							  publicationType,publicationDate);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return modifiedDocument;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}
	}

	/**
	 * Approving requires the approve right on contentOid. The document is not checked to belong to
	 * that content here; contentOid and documentOid are passed to the delegate as given.
	 */
	public R01MDocumentRevisionState aproveDocument(final String contentOid, final String documentOid) 
	throws R01MSecurityException,R01MPublisherException,
		   R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Aprobación del documento " + documentOid + " del contenido " + contentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canAprove()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede aprobar del documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");

			// [2] - Bzd
			R01MDocumentRevisionState newState = ((R01MContentModelManagerBzd)this.getBzd()).doAproveDocument(_userCtx, contentOid, documentOid);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return newState;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}
	}
	/**
	 * Rejecting requires the same approve right as approving. notes is passed to the delegate
	 * unchanged.
	 */
	public R01MDocumentRevisionState rejectDocument(final String contentOid,
											  final String documentOid,final String notes) 
	throws R01MSecurityException,
		   R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Rechazo del documento " + documentOid + " del contenido " + contentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canAprove()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede rechazar del documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");

			// [2] - Bzd		
			R01MDocumentRevisionState newState = ((R01MContentModelManagerBzd)this.getBzd()).doRejectDocument(_userCtx, contentOid, documentOid, notes);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return newState;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}
	}
	/**
	 * Returning a document to editing requires the modify right rather than the approve right.
	 */
	public R01MDocumentRevisionState editDocument(final String contentOid,
											final String documentOid,final String notes) 
	throws R01MSecurityException,
		   R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Redactar de nuevo el documento " + documentOid + " del contenido " + contentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canModify()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede redactar de nuevo el documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
						
			// [2] - Bzd
			R01MDocumentRevisionState newState = ((R01MContentModelManagerBzd)this.getBzd()).doEditDocument(_userCtx, contentOid, documentOid, notes);												
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return newState;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}										   
	}
	/**
	 * Requires the translate right on contentOid. R01MDuplicateDocumentException is declared, but
	 * this method never raises it itself.
	 */
	public R01MDocument translateDocument(String contentOid,
												 final String documentOid,final String languageOid,
												 final boolean copyAttachment) 
	throws R01MSecurityException,R01MDuplicateDocumentException,
		   R01MContentModelException {
		
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Solicitud de traducción del documento " + documentOid + "del contenido " + contentOid + " al lenguage de oid " + languageOid + ".Copiar adjuntos: " + copyAttachment;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
				
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canTranslate()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la traducción del documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
							
			// [2] - Bzd
			R01MDocument newDocumentTranslated = ((R01MContentModelManagerBzd)this.getBzd()).doTranslateDocument(_userCtx, contentOid, documentOid, languageOid, copyAttachment);												
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return newDocumentTranslated;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}										   
	}
	public R01MDocument copyDocument(final String contentOid,final String documentOid,
										   final String newInternalName,
										   final boolean copyAttachment) 
	throws R01MSecurityException,R01MDuplicateDocumentException,
		   R01MContentModelException {
		
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Solicitud de copia del documento " + documentOid + "del contenido " + contentOid + " al nombre interno " + " " + newInternalName + ".Copiar adjuntos: " + copyAttachment;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
				
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Copying requires the translate right, the same right that translateDocument checks,
			// not the modify right.
			if (roleRights == null || !roleRights.canTranslate()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la copia del documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
							
			// [2] - Bzd
			R01MDocument newDocumentCopied = ((R01MContentModelManagerBzd)this.getBzd()).doCopyDocument(_userCtx, contentOid, documentOid, newInternalName, copyAttachment);												
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return newDocumentCopied;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}										   
	}
	/**
	 * content must be non-null, because its oid is read to build opDesc before the try block is
	 * entered. The method returns nothing; its result is written into content itself.
	 */
	public void copyDocumentInto(R01MContent content, 
										final String sourceDocumentOid, final String targetDocumentOid,
										final boolean copyAttachment) 
	throws R01MSecurityException,R01MDuplicateDocumentException,
		   R01MContentModelException {
		
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Solicitud de copia del documento " + sourceDocumentOid + "del contenido " + content.getOid() + " al nombre documento " + " " + targetDocumentOid + ".Copiar adjuntos: " + copyAttachment;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
				
			R01MRoleRights roleRights = this.getRoleRightsInContent(content.getOid());
			// Same rule as copyDocument: the translate right on the content is required.
			if (roleRights == null || !roleRights.canTranslate()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede solicitar la copia del documento origen " + sourceDocumentOid + " al documento destino " + targetDocumentOid + " en el contenido " + content.getOid());
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + content.getOid() + "' no existe.");
							
			// [2] - Bzd: el resultado trae el timestamp de actualizacion (0) y el documento destino (1)
			List<R01MDocument> result = ((R01MContentModelManagerBzd)this.getBzd()).doCopyDocumentInto(_userCtx, content.getOid(), sourceDocumentOid, targetDocumentOid, copyAttachment);												
			// The target document is put into the caller's content map under targetDocumentOid,
			// replacing any entry already there, and the content's update timestamp is set. Both
			// happen only after the delegate call returns, so on any exception the content object
			// is left unchanged.
			content.getDocuments().put(targetDocumentOid,result.get(1));
			// Element 0 holds the update timestamp. It is read through its string form and parsed
			// as a long, so a value that is not numeric throws NumberFormatException after the
			// document map has already been changed.
			content.setLastUpdateTS(Long.parseLong("" + result.get(0)));
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}										   
	}
	/**
	 * Sets the document initial page
	 * @param contentOid the content internal name
	 * @param documentOid the document blueprint internal name
	 * @param dataFileOid the data file oid
	 * @return the document
	 * @throws R01MSecurityException
	 * @throws R01MContentModelException
	 */	
	public R01MDocument setDocumentInitialPage(String contentOid,
											   	final String documentOid,final String dataFileOid) 
	throws R01MSecurityException,
		   R01MContentModelException {
		// [0] - Validar el contexto de usuario
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
			
		// Operation name 
		String opDesc = "Establecer la pagina de inicio para el dataFile " + dataFileOid + " del documento " + documentOid;
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n" +
						 		       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" + 
					 			       "CLIENT API (init): " + opDesc);
			// [1] - El usuario debe tener el permiso sobre el contenido
				
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Setting the initial page requires the modify right on the content.
			if (roleRights == null || !roleRights.canModify()) 
				if (roleRights != null) 
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede establecer la pagina de inicio del documento " + documentOid + " en el contenido " + contentOid);
				
				else 
					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
							
			// [2] - Bzd
			R01MDocument document =((R01MContentModelManagerBzd)this.getBzd()).doSetDocumentInitialPage(_userCtx, contentOid, documentOid,dataFileOid);												
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" + 
						       ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return document;
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
											bzdCfgEx);
		}										   
  }
	/**
	 * Sets a resources group for a document 
	 * @param contentOid the content name
	 * @param documentOid the document internal name
	 * @param docPublishRepoOid the document repository
	 * @param resourcesGroup the linked resources group
	 * @param generateHTMLAsync generate the HTML versions of the resources asynchronously?
	 * @return a R01MLinkedResourcesGroup object
	 * @throws R01MSecurityException
	 * @throws R01MContentModelObjectsValidatorException
	 * @throws R01MContentModelException
	 */
	public R01MLinkedResourcesGroup setDocumentLinkedResources(final String contentOid,
			   												   final String documentOid,final String docPublishRepoOid,
			   												   final R01MLinkedResourcesGroup resourcesGroup,
			   												   final boolean generateHTMLAsync) 
	throws R01MSecurityException,
		   R01MContentModelObjectsValidatorException,
		   R01MContentModelException {
		// This delegates to the six-argument overload, passing null in the position before
		// generateHTMLAsync. Context and permission checks are not done in this method.
		return this.setDocumentLinkedResources(contentOid,documentOid,docPublishRepoOid,
												resourcesGroup,
											 	null,
												generateHTMLAsync);
	}


/////////////////////////////////////////////////////////////////////////////////////////
//  LINKED RESOURCES
/////////////////////////////////////////////////////////////////////////////////////////	
/**
 * Asocia al documento un conjunto de vinculaciones a contenidos/documentos que está ofreciendo el container correspondiente
 * @param contentOid the content oid
 * @param documentOid the document oid
 * @param docPublishRepoOid the publish repo oid
 * @param resourcesGroup the resources 
 * @param inversePresentationTagIds  the presentation tag ids from inverse relation 
 * @param generateHTMLAsync boolean value indicating if web component rendering must be performed asynchronously
 * @return the resources group returned by the content model manager
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelObjectsValidatorException if any of the objects provided to the method didn't pass the validations
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public R01MLinkedResourcesGroup setDocumentLinkedResources(final String contentOid,
								 							    final String documentOid,
								 							    final String docPublishRepoOid,
								 							    final R01MLinkedResourcesGroup resourcesGroup,
								 							    final Map inversePresentationTagIds, 
								 							    final boolean generateHTMLAsync)
	         throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {
		
		R01MLinkedResourcesGroup newResourcesGroup = null;
		
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Asociando los recursos de vinculación al documento '" + documentOid + "' del contenido '" + contentOid + "'";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// A null rights object means the content was not found, so it is reported as a
			// content-model error rather than a security error. A non-null object without modify
			// rights is reported as a security error. Writing operations require canModify.
			if (roleRights == null || !roleRights.canModify()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!			
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Asociar al documento la lista de vinculaciones a contenidos/documentos
			newResourcesGroup = cmBzd.doSetDocumentLinkedResources(_userCtx,
																   contentOid,documentOid,
																   docPublishRepoOid,
																   resourcesGroup,
																   inversePresentationTagIds,
																   generateHTMLAsync);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return newResourcesGroup;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
  
/**
 * Asocia al documento un conjunto de vinculaciones a contenidos/documentos que está ofreciendo el container correspondiente
 * @param contentOid the content oid
 * @param documentOid the document oid
 * @param pubRepositoryOid the publish repo oid
 * @param linkedResourcesGroupTitleLabel contains the group label
 * @param relationsDef list containing the relations defined from a content to others
 * @param inversePresentationTagIds the presentation tags ids from the inversed relation
 * @param generateHTMLAsync  boolean value indicating if web component rendering must be performed asynchronously
 * @return the resources group returned by the content model manager, or null if there were no relations
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelObjectsValidatorException if any of the given objects fails the validation
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public R01MLinkedResourcesGroup linkDocumentToMultipleRelatedDocuments(final String contentOid,
	 														  			    final String documentOid,
	 														  			    final String pubRepositoryOid,
	 														  			    final String linkedResourcesGroupTitleLabel,
	 														  			    final List relationsDef,
	 														  			    final Map inversePresentationTagIds,
	 														  			    final boolean generateHTMLAsync)
	        throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {

		// Stays null when relationsDef is null or empty. In that case the manager is not called
		// and the caller gets null instead of an empty group.
		R01MLinkedResourcesGroup newResourcesGroup = null;
		
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Asociando los recursos de vinculación al documento '" + documentOid + "' del contenido '" + contentOid + "'";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canModify()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!
			
			// Crear el recurso con la vinculacion
			if (relationsDef != null && !relationsDef.isEmpty()) {
				// Resources are keyed by the oid of each newly built linked resource. If two
				// relation definitions yield the same oid, the later one replaces the earlier one,
				// so the group can hold fewer entries than relationsDef. For example, 3
				// definitions with 2 distinct oids give a group of 2.
				Map linkedResources = new HashMap(relationsDef.size());
				
				Iterator itRelationDefinition = relationsDef.iterator();
				while (itRelationDefinition.hasNext()) {
					// Every element of relationsDef must be an R01MLinkedDocumentToDocumentResume.
					// Any other element type raises ClassCastException partway through, and the
					// manager is never called.
					R01MLinkedDocumentToDocumentResume currRelationDef = (R01MLinkedDocumentToDocumentResume)itRelationDefinition.next();
											
					R01MLinkedResource currLinkedResource = new R01MLinkedResource();
					currLinkedResource.linkToContent(currRelationDef.getDocumentRelatedContentOid(),currRelationDef.getDocumentRelatedDocumentOid());
					currLinkedResource.setRelationId(currRelationDef.getRelationId());
					currLinkedResource.setPresentationTags(currRelationDef.getRelationTags());
					
					linkedResources.put(currLinkedResource.getOid(),currLinkedResource);
				}
				if (!linkedResources.isEmpty()) {
					// Only the title label and the resources are set on the group. No other group
					// property is carried over from the definitions.
					R01MLinkedResourcesGroup linkGroup = new R01MLinkedResourcesGroup();
					linkGroup.setTitleGroupLabel(linkedResourcesGroupTitleLabel);
					linkGroup.setResources(linkedResources);
					
					// Obtener el gestor de contenido
					R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  

					// Asociar al documento la lista de vinculaciones a contenidos/documentos
					newResourcesGroup = cmBzd.doSetDocumentLinkedResources(_userCtx,
																		   contentOid,documentOid,
																		   pubRepositoryOid,																		   
																		   linkGroup,
																		   inversePresentationTagIds,
																		   generateHTMLAsync);					
				}
			}
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return newResourcesGroup;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
/**
 * Regenera y republica el html de los recursos de vinculación de un contenido 
 * @param contentOid the content oid
 * @param documentOid the document oid
 * @param repositories a list containing the repositories identifiers to be used to publish autogenerated resources
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public void renderAndPublishDocumentLinkedResources(final String contentOid,
											 		     final String documentOid,
											 		     final List repositories)
	         throws R01MSecurityException,R01MContentModelException {
		
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Regenerando y republicando los recursos de vinculación al documento '" + documentOid + "' del contenido '" + contentOid + "'";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canModify()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!			
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Regenerar y republicar los recursos de vinculacion del documento
			cmBzd.doRenderAndPublishDocumentLinkedResources(_userCtx,
															contentOid,documentOid,
															repositories);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
/**
 * Obtiene las relaciones de vinculación de ámbito documento posibles desde el origen al destino 
 * @param contentSrcOid the content oid of source resource
 * @param documentSrcOid the document oid of source resource
 * @param documentDstOid the document oid of target resource
 * @param containerId the code of the resouce container in target
 * @return the available relations
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public R01MLinkedRelationsGroup getDocumentAvailableLinkedRelations(final String contentSrcOid,
	 														  			 final String documentSrcOid,
	 														  			 final String documentDstOid,
	 														  			 final String containerId)
	        throws R01MSecurityException, R01MContentModelException {

		R01MLinkedRelationsGroup availableRelations = null;

		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Obtener las relaciones posibles para la vinculación entre los documentos '" + documentSrcOid + "'y '" + documentDstOid + "'"; 
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentSrcOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentSrcOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentSrcOid + "' no existe.");
			} // else ok!
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Obtener las relaciones de vinculación de ámbito documento
			availableRelations = cmBzd.doGetDocumentAvailableLinkedRelations(_userCtx,
																			  documentSrcOid,
																			  documentDstOid,
																			  containerId);		
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return availableRelations;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
/**
 * Obtiene los recursos de vinculación de un documento de un contenido
 * @param documentOid the document oid
 * @return the linked resources of the document
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public R01MLinkedResourcesGroup getDocumentLinkedResources(final String documentOid)
	          throws R01MSecurityException,R01MContentModelException {
		
		R01MLinkedResourcesGroup resources = null;
		
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Obtener los recursos de vinculación asociados al documento '" + documentOid + "'."; 
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Obtener el OID del contenido padre
			String contentOid = this.getDocumentParentContent(documentOid);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			// Reading needs only canSee. A null rights object for the resolved parent is reported
			// as a missing content.
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Obtener los recursos de vinculación del documento del contenido.
			resources = cmBzd.doGetDocumentLinkedResources(_userCtx,documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return resources;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//  GALLERY RESOURCES
/////////////////////////////////////////////////////////////////////////////////////////
/**
 * Asocia al documento los recursos galeria de información de un documento del contenido
 * @param contentOid the content oid
 * @param documentOid the document oid
 * @param docPublishRepoOid the publish repo oid
 * @param galleryResourcesGroup the galleries for the given document 
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelObjectsValidatorException if any of the given objects fails the validation
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public void setDocumentGalleryResources(final String contentOid,
								 		     final String documentOid,
								 		     final String docPublishRepoOid,
								 		     final R01MGalleryResourcesGroup galleryResourcesGroup)
	                        throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {
			    // This overload does not validate the user context or check rights itself. Each
			    // gallery goes through the single-gallery overload, which does both checks and
			    // delegates once per gallery.
			    R01MGallery gallery = null;
				// A null group, or one with no galleries, returns without any call or check.
				if (galleryResourcesGroup != null && !galleryResourcesGroup.getGalleries().isEmpty()) {
					Iterator itGalleriesGroup = galleryResourcesGroup.getGalleries().values().iterator();
					while (itGalleriesGroup.hasNext()) {
						gallery = (R01MGallery)itGalleriesGroup.next();
						// Galleries are sent one at a time, with no shared transaction at this
						// level. If gallery N fails, galleries already sent remain associated and
						// the rest are not sent.
						this.setDocumentGalleryResources(contentOid, documentOid, docPublishRepoOid, gallery); 			
					}	
				}				
	}
/**
 * Asocia al documento los recursos galeria de información de un contenido
 * @param contentOid the content oid
 * @param documentOid the document oid
 * @param docPublishRepoOid the publish repo oid
 * @param galleryResources the gallery resources to asociate to the document
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelObjectsValidatorException if any of the given objects fails the validation
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public void setDocumentGalleryResources(final String contentOid,
								 		     final String documentOid,
								 		     final String docPublishRepoOid,
								 		     final R01MGallery galleryResources)
	                        throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// The gallery id is read before the try block. A null gallery therefore raises
		// NullPointerException after the context check but before the rights check.
		String opDesc = "Asociando los recursos de la galería '" + galleryResources.getId() + "' al documento '" + documentOid + "' del contenido '" + contentOid + "'";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canModify()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!			
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Asociar al documento los recursos galeria de informacion del contenido
			cmBzd.doSetDocumentGalleryResources(_userCtx,
												 contentOid,documentOid,
												 docPublishRepoOid,
												 galleryResources);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
/**	
 * Obtiene los recursos galeria información asociados al documento de un contenido
 * @param documentOid the document oid
 * @return the gallery resources of the document
 * @throws R01MSecurityException if the user context is not valid
 * @throws R01MContentModelException if there's been any exception not explicitly defined above
 */
	public R01MGalleryResourcesGroup getDocumentGalleryResources(final String documentOid)
					throws R01MSecurityException,R01MContentModelException {
		
		R01MGalleryResourcesGroup resources = null;
		
		// Verificar que el contexto de usuario es valido
		if (!this._validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Obtener los recursos galería asociados al documento '" + documentOid + "'."; 
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
			
			// Obtener el OID del contenido padre
			String contentOid = this.getDocumentParentContent(documentOid);
			
			// Verificar el permiso del usuario sobre el contenido
			R01MRoleRights roleRights = this.getRoleRightsInContent(contentOid);
			if (roleRights == null || !roleRights.canSee()) {
				if (roleRights != null) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO tiene acceso al contenido " + contentOid);
				else 					throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
			} // else ok!
			
			// Obtener el gestor de contenido
			R01MContentModelManagerBzd cmBzd = (R01MContentModelManagerBzd)this.getBzd();							  
			
			// Obtener los recursos galeria de información del documento del contenido
			resources = cmBzd.doGetDocumentGalleryResources(_userCtx,documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").
							   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return resources;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. " + 
											    "Revisa la configuracion",bzdCfgEx);
		}
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  CONFIG
/////////////////////////////////////////////////////////////////////////////////////////
/**
 * Obtiene la configuración de los contenedores disponibles para el almacenamiento y tipologia dados
 * @param loc the storage location
 * @param typo the typology
 * @return a {@link Map} containing as keys the containerIds and as values their container configuration
 * @throws R01MContentModelException if the container configuration could not be loaded
 * @throws R01MContentModelObjectsValidatorException if both objects are null or any of them fails the validation
 */
	public Map getContainersConfig(final R01MContentLocation loc,
								   final R01MContentTypologyInfo typo)
	        throws R01MContentModelException, R01MContentModelObjectsValidatorException {
		
		// At least one of location or typology is required. Either one alone is enough, which is
		// why every later use of them is guarded against null.
		if (loc == null && typo == null) throw new R01MContentModelObjectsValidatorException("El objeto de almacenamiento y de tipologia son NULOS!!!");
		
		// Built from composeMemoCode of whichever arguments are present, with "[null]" standing in
		// for an absent one.
		String opDesc = "Obtener los contenedores para el almacenamiento: " + ((loc != null) ? loc.composeMemoCode() : "[null]") + " y la tipología " 
					  + ((typo != null) ? typo.composeMemoCode() : "[null]");
		// This method does not validate any user context. It only reads configuration.
		if (DEBUG) R01FLog.to("r01m.contentAPI").
						   info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\nCLIENT API (init): " + opDesc);
					
		// Ordered list of candidate container ids. Storage containers come first and typology
		// containers follow, and ids repeated by the typology are skipped.
		List storageAndTypoContainers = new ArrayList(); 
		
		// Obtener la lista de contenedores asociados al almacenamiento.
		if (loc != null) {
			// The location is validated before its work area oid is used for the configuration
			// lookup.
			loc.validateObject();
			
			R01MResourcesContainerConfig containerStorageCfg = null;
			
			try {
				// Obtener la configuracion del almacenamiento
				containerStorageCfg = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(loc.getWorkAreaOid()).getAllowedResourcesContainers();
			} catch (R01MConfigLoadException cfgExc) {
				// The failure is logged as severe and then rethrown wrapped, so callers see an
				// R01MContentModelException that names the storage.
				R01FLog.to("r01m.contentAPI").severe("Error en la carga de los contenedores por almacenamiento: " + loc.composeMemoCode() + ".Error:" + cfgExc.getMessage());
				throw new R01MContentModelException("Error en la carga de los contenedores para el almacenamiento: " + loc.composeMemoCode() + ".",cfgExc);
			}
			
			// Obtener los ids de contenedores asociados al almacenamiento
			if (containerStorageCfg != null && 
				containerStorageCfg.getAllowedContainers() != null && !containerStorageCfg.getAllowedContainers().isEmpty()) {
				// Storage ids are copied as they are, without a duplicate check. A duplicate
				// within the storage list stays in the list but collapses later in the result map.
				Iterator itContainers = containerStorageCfg.getAllowedContainers().iterator();
				while (itContainers.hasNext()) storageAndTypoContainers.add(itContainers.next());
			}
		}
		
		// Obtener la lista de contenedores asociados a la tipologia, que no esten ya incluidos desde el almacenamiento
		if (typo != null) {
			
			typo.validateObject();
			R01MResourcesContainerConfig containerTypoCfg = null;
						
			try {
				// Obtener la configuracion de la tipologia
				containerTypoCfg = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(typo.getTypeOid()).getAllowedResourcesContainers();
			} catch (R01MConfigLoadException cfgExc) {
				R01FLog.to("r01m.contentAPI").severe("Error en la carga de los contenedores por tipologia: " + typo.composeMemoCode() + ".Error:" + cfgExc.getMessage());
				throw new R01MContentModelException("Error en la carga de los contenedores para la tipologia: " + typo.composeMemoCode() + ".",cfgExc);
			}
			
			// Obtener los ids de contenedores asociados a la tipologia
			if (containerTypoCfg != null && 
				containerTypoCfg.getAllowedContainers() != null && !containerTypoCfg.getAllowedContainers().isEmpty()) {
				Iterator itContainers = containerTypoCfg.getAllowedContainers().iterator();
				while (itContainers.hasNext()) {
					String containerId = (String)itContainers.next();
					// Keeps the union free of ids already contributed by storage. For example,
					// storage [A,B] plus typology [B,C] gives [A,B,C].
					if (!storageAndTypoContainers.contains(containerId)) storageAndTypoContainers.add(containerId);
				} 
			} 
		}
		
		// Obtener la configuracion de contenedores de recursos de vinculacion
		R01MResourcesContainerManagementConfig containersCfg = null;
		try {
			containersCfg = R01MClientFactory.getResourcesContainerConfigAPI().getResourcesContainerConfig();
		} catch (Exception cfgExc) {
			R01FLog.to("r01m.contentAPI").severe("Error en la carga de la configuración de contenedores.Error:" + cfgExc.getMessage());
			throw new R01MContentModelException("Error en la carga de la configuración de contenedores.",cfgExc);
		}
		
		// A HashMap, so the storage-then-typology order of the candidate list is not kept in the
		// returned map.
		Map storageAndTypoContainersDef = new HashMap();
		// When there are no candidate ids, or the global configuration defines no containers, the
		// method returns an empty map rather than null.
		if (!storageAndTypoContainers.isEmpty() && containersCfg != null && containersCfg.getContainers() != null && !containersCfg.getContainers().isEmpty()) {
			Iterator itContainers = storageAndTypoContainers.iterator();
			while (itContainers.hasNext()) {
				String containerId = (String)itContainers.next();
				
				// Candidate ids that the global configuration does not define are silently
				// dropped. The result holds only containers that are both allowed and defined. For
				// example, candidates [A,B,C] with definitions for A and C give {A,C}.
				if (containersCfg.getContainers().containsKey(containerId)) storageAndTypoContainersDef.put(containerId,containersCfg.getContainers().get(containerId));
			}
		}
		
		if (DEBUG) R01FLog.to("r01m.contentAPI").
						   info("CLIENT API (end): " + opDesc + "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		
		return storageAndTypoContainersDef;
	}

/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Devuelve la lista de containers, ordenados por nombre, vigentes para el tipo de 
	 * contenido indicado, en la location indicada.
	 * @param loc location
	 * @param typo tipo de contenido
	 * @param lang lang
	 * @return List
	 * @throws R01MContentModelException if any error occurs
	 * @throws R01MContentModelObjectsValidatorException if the object location is non valid
	 */
	@SuppressWarnings("unchecked")
	public List getContainersConfigSortedByName(final R01MContentLocation loc,final R01MContentTypologyInfo typo,final String lang) throws R01MContentModelException,R01MContentModelObjectsValidatorException {
		// The map values are copied into a new list, so sorting never reorders the map returned by
		// getContainersConfig. A location or typology it rejects surfaces as
		// R01MContentModelObjectsValidatorException before any sorting.
		List containers = new ArrayList(this.getContainersConfig(loc,typo).values());
		// An empty result is returned as an empty list, not null.
		if (!containers.isEmpty()) {
			Collections.sort(containers,
								new Comparator() {
										@Override
										public int compare(final Object container1,final Object container2) {
											// Both present: the order is the natural order of
											// getName(lang), so the same containers can sort
											// differently in another language.
											if (container1 != null && container2 != null) {
												return ((R01MResourcesContainer)container1).getName(lang).compareTo(((R01MResourcesContainer)container2).getName(lang));
											} else if (container1 != null) {
												return 1;
											} else if (container2 != null) {
												return -1;
											}
											// Two nulls compare equal, which keeps the comparator
											// consistent for a stable sort.
											return 0;
										}
								});
		}
		return containers;
	}

	/**
	 * Carga paulatinamente un archivo de datos de un documento del contenido.
	 * Si el documento aun no esta cargado completamente, se carga antes.
	 *
	 * @param inContent contenido
	 * @param documentOid oid del documento
	 * @param dataFileOid oid del archivo de datos
	 * @return el contenido con el archivo de datos cargado
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public R01MContent loadContentDataFileLazy(final R01MContent inContent,
											   final String documentOid, final String dataFileOid)
	 throws R01MSecurityException,R01MContentModelException {
		// The context is checked before anything else, so an invalid context fails with
		// R01MSecurityException without reaching the delegate or logging.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// inContent must not be null: its oid is read here, outside the try, before any other
		// validation.
		String opDesc = "Carga ligera el fichero de datos " + dataFileOid + " del documento " + documentOid + " en el contenido " + inContent.getOid();
		// Only BzdConfigException is caught below; the security and content model exceptions
		// thrown inside propagate to the caller unchanged.
		try {
			// The DEBUG guard also skips building the banner string when tracing is off.
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Var
            R01MContent content = null;

            // [1] - Check security
			//     No puede cargar el archivo de datos si no puede ver el contenido
			if (!R01MAuthManager.getRoleRights(inContent.getStoreLocation(),
											   _userCtx).canSee()) throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el fichero de datos " + dataFileOid + " del documento " + documentOid + " en el contenido " + inContent.getOid());

			// [2] - Comprobar que el documento está cargado
			if (inContent.getDocuments() == null
			 || inContent.getDocuments().get(documentOid) == null) {
				// A data file can only be loaded for a document already present in the content's
				// document map. A missing map and a missing key both end here, and no lazy load of
				// the document is attempted.
				throw new R01MContentModelException("El contenido " + inContent.getOid() + " NO tiene un documento con oid " + documentOid + ". NO se puede cargar el archivo de datos " + dataFileOid);
			} else {
				// Only a summary (R01MBaseResumeModelObject) triggers a full document load. Any
				// other stored object is taken as already fully loaded.
				Object storedDoc = inContent.getDocuments().get(documentOid);
				if (storedDoc instanceof R01MBaseResumeModelObject) {
					// El documento solo está cargado como resumen
					// Cargar el documento paulatinamente 
					if (DEBUG) R01FLog.to("r01m.contentAPI").info("... el documento " + documentOid + " AUN NO ESTABA CARGADO COMPLETAMENTE... cargarlo antes de cargar el documento!");					   			  
					// The document has to be loaded before its data file, so this call must stay
					// ahead of the delegate call below. Its return value is not used; the delegate
					// still receives inContent.
					this.loadContentDocumentLazy(inContent,
												 documentOid);
				}
			}

            // getBzd() must return an R01MContentModelManagerBzd, otherwise the cast throws
            // ClassCastException, which the catch below does not handle. The user context goes
            // along so the delegate works on behalf of the same user that was checked above.
            content = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentDataFileLazy(
																							_userCtx,
																							inContent,
																							documentOid,
																							dataFileOid);
			// The closing trace is written only on success; when an exception is thrown, the
			// opening banner has no matching end line.
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			// The result comes from the delegate, not from inContent.
			return content;	
		} catch(BzdConfigException bzdCfgEx) {
			// Configuration failures of the business delegate are rethrown as
			// R01MContentModelException with the original as cause, so callers handle one
			// exception type for model errors.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}

	/**
	 * Carga las publicaciones y despublicaciones en estado RUNNING
	 * @return el mapa de publicaciones de contenido en curso
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	@SuppressWarnings("unchecked")
	public Map<String,R01MBasePublicationTarget> loadRunningPublications()
	 throws R01MSecurityException,R01MContentModelException {
		// Same context rule as in the other operations: without a valid context, the delegate is
		// never called.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga de las publicaciones y despublicaciones en estado RUNNING";
		Map<String,R01MBasePublicationTarget> runningPublications = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			runningPublications = ((R01MContentModelManagerBzd)this.getBzd()).doLoadRunningPublications(_userCtx);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return runningPublications;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Carga la fecha de inicio de indexación del contenido pasado 
	 * @param contentOid oid del contenido
	 * @return Date con la fecha de inicio
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public Date loadContentIndexStartDate(String contentOid)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga la fecha de inicio de indexacion del contenido pasado";
		Date indexStartDate		 = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			indexStartDate = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentIndexStartDate(_userCtx,contentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return indexStartDate;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Carga el XML con el estado actual de los indexadores para el contenido pasado 
	 * @param contentOid oid del contenido
	 * @return String con el XML
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public String loadContentIndexersState(String contentOid)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga el XML con el estado actual de los indexadores para el contenido pasado";
		String contentIndexersState = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			contentIndexersState = ((R01MContentModelManagerBzd)this.getBzd()).doLoadContentIndexersState(_userCtx,contentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return contentIndexersState;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Establece la fecha de inicio de indexación del contenido pasado 
	 * @param contentOid oid del contenido
	 * @param indexStartDate fecha de inicio de indexación
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setContentIndexStartDate(String contentOid,Date indexStartDate)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece la fecha de inicio de indexacion del contenido pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetContentIndexStartDate(_userCtx,contentOid,indexStartDate);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Establece el XML con el estado actual de las indexaciones para los indexadores para el contenido pasado 
	 * @param contentOid oid del contenido
	 * @param indexerState Estado XML
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setContentIndexersState(String contentOid,String indexerState)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece el XML con el estado actual de las indexaciones para los indexadores para el contenido pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetContentIndexersState(_userCtx,contentOid,indexerState);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Carga la fecha de inicio de indexación del documento pasado 
	 * @param documentOid oid del documento
	 * @return Date con la fecha de inicio
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public Date loadDocumentIndexStartDate(final String documentOid)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga la fecha de inicio de indexacion del documento pasado";
		Date indexStartDate		 = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			indexStartDate = ((R01MContentModelManagerBzd)this.getBzd()).doLoadDocumentIndexStartDate(_userCtx,
																									  documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return indexStartDate;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Carga el XML con el estado actual de los indexadores para el documento pasado 
	 * @param documentOid oid del documento
	 * @return String con el XML
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public String loadDocumentIndexersState(final String documentOid)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga el XML con el estado actual de los indexadores para el documento pasado";
		String documentIndexersState = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			documentIndexersState = ((R01MContentModelManagerBzd)this.getBzd()).doLoadDocumentIndexersState(_userCtx,
																											documentOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return documentIndexersState;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Establece la fecha de inicio de indexación del documento pasado
	 * @param documentOid oid del documento
	 * @param indexStartDate fecha de inicio de indexación
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setDocumentIndexStartDate(final String documentOid,
							   			  final Date indexStartDate)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece la fecha de inicio de indexacion del documento pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetDocumentIndexStartDate(_userCtx,
																					documentOid,indexStartDate);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Establece el XML de estado de las indexaciones para los indexadores del documento pasado 
	 * @param documentOid oid del documento
	 * @param indexerState Estado XML
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setDocumentIndexersState(final String documentOid,
									     final String indexerState)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece el XML de estado de las indexaciones para los indexadores del documento pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetDocumentIndexersState(_userCtx,
																				   documentOid,indexerState);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Verifica la existencia de un alias dado
	 * @param alias Alias
	 * @return true si el alias existe
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */	
	public boolean checkAliasExistence(final String alias)
	 throws R01MSecurityException,R01MContentModelException {
		// The context is validated here but is not passed on. The delegate receives only the
		// alias.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Comprobar existencia del alias " + alias;
		boolean existsAlias		 = false;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);
	
			// [0] - Delegate to the bzd
			existsAlias = ((R01MContentModelManagerBzd)this.getBzd()).doCheckAliasExistence(alias);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return existsAlias;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}

	/**
	 * Establece el flag de publicación de indexación para el contenido pasado 
	 * @param contentOid oid del contenido
	 * @param hasToPublishIndexFiles boolean
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setContentPublishIndexFiles(final String contentOid,
									     	final boolean hasToPublishIndexFiles)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece el flag de publicación de ficheros de indexación del contenido pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetContentPublishIndexFiles(_userCtx,
																					  contentOid,hasToPublishIndexFiles);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Establece el flag de publicación de indexación del documento pasado 
	 * @param documentOid oid del documento
	 * @param hasToPublishIndexFiles boolean
	 * @throws R01MSecurityException si el usuario no dispone de permisos suficientes
	 * @throws R01MContentModelException
	 */
	public void setDocumentPublishIndexFiles(final String documentOid,
									     	 final boolean hasToPublishIndexFiles)
	 throws R01MSecurityException,R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Establece el flag de publicación de ficheros de indexación del documento pasado";
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			((R01MContentModelManagerBzd)this.getBzd()).doSetDocumentPublishIndexFiles(_userCtx,
																					   documentOid,hasToPublishIndexFiles);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Obtiene oid del documento al que pertenece el dataFile pasado como parámetro 
	 * @param dataFileOid String oid del dataFile
	 * @return oid del documento padre
	 * @throws R01MContentModelException
	 */
	public String getDataFileParentDocument(final String dataFileOid)
	 throws R01MContentModelException {
		// This operation does no user context check and passes no context to the delegate; only
		// the data file oid is sent.
		String opDesc = "Obtener el documento padre del dataFile " + dataFileOid;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
					     					   			  "CLIENT API (init): " + opDesc);

			// [0] - Delegate to the bzd
			String docOid = ((R01MContentModelManagerBzd)this.getBzd()).doGetDataFileParentDocument(dataFileOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc +
												    	  "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return docOid;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}

/////////////////////////////////////////////////////////////////////////////////////////
//  FUNCTIONALITY
/////////////////////////////////////////////////////////////////////////////////////////
	//													*************************
	//***********************************************	R01MContentModelManager	   *****************************************************************
	//													*************************
	/**
	 * Obtiene el identificador del documento y contenido de un dataFile proporcionado
	 * @param dataFileOid El identificador del dataFile
	 * @return un array con tres posiciones: 1º contentOid, 2º documentOid, 3º dataFile.
	 * 		   El contentOid estara a null cuando no se encuentra el documento padre
	 * @throws R01MSecurityException 
	 */
	public String[] getDataFileParentDocumentAndContentOids(final String dataFileOid)
	 throws R01MSecurityException, R01MContentModelException {
		// This method validates no user context itself and catches no BzdConfigException. Whatever
		// the two lookups throw reaches the caller unchanged.
		String opDesc = "Obtener el documento y contenido padres del dataFile "+dataFileOid;
		if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
				+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
				+ "CLIENT API (init): "+opDesc);
		
		String contOid = null;
		String docOid = getDataFileParentDocument(dataFileOid);
		// The content lookup runs only when the parent document is found. Otherwise the result is
		// {null, null, dataFileOid}, so only the dataFile slot is always filled.
		if (docOid != null) {
			contOid = getDocumentParentContent(docOid);
		}
		
		// The end trace is written only when both lookups return. An init trace with no matching
		// end trace marks a call that threw.
		if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
				+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");

		// The slot order is fixed: index 0 holds the content, 1 the document and 2 the dataFile.
		// Callers read the array by position.
		return new String[] {contOid, docOid, dataFileOid};
	}
	/**
	 * Obtiene el estado del dataFile autogenerado.
	 * @param dataFileOid
	 * @return	el estado del dataFile
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public int getStateOfGeneratedDatafile(final String dataFileOid)
	 throws R01MSecurityException, R01MContentModelException {
		String opDesc = "Obtener el estado del dataFile "+dataFileOid;

		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
			
			// No context validation or rights check comes before this delegate call, and _userCtx
			// is passed as it stands.
			int state = ((R01MContentModelManagerBzd)getBzd()).doGetStateOfGeneratedDatafile(_userCtx,
																							dataFileOid);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return state;
		} catch (BzdConfigException bzdCfgEx) {
			// Configuration failures of the business delegate are rewrapped with the original
			// cause. Security exceptions are not caught, so they pass through untouched.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Genera el contenido de un datafile utilizando todas las plantillas de presentación definidas para el tipo de 
	 * documento del dataFile
	 * @param contentOid El oid del contenido padre
	 * @param documentOid el oid del documento padre
	 * @param dataFileOid El oid del datafile a generar
	 * @throws R01MSecurityException 
	 */
	public void generateDataFileUsingAllPresentationTemplates(final String contentOid,final String documentOid,
													  final String dataFileOid)
	 throws R01MSecurityException, R01MContentModelException {
		// la generacion es por defecto sincrona
		generateDataFileContent(contentOid,documentOid,dataFileOid,
								false,			// synchronous generation
								true,			// use all presentation templates
								"",
								false,      // syncWorkflow
								true);      // upload to document folder
	}
	/**
	 * Same as the three-argument overload, except that the caller chooses syncWorkflow. Generation
	 * stays synchronous, uses all templates with an empty template oid, and uploads to the
	 * document folder.
	 */
	public void generateDataFileUsingAllPresentationTemplates(final String contentOid,final String documentOid,
													  final String dataFileOid,final boolean syncWorkflow)
	 throws R01MSecurityException, R01MContentModelException {
		// la generacion es por defecto sincrona
		generateDataFileContent(contentOid,documentOid,dataFileOid,
								false,			// synchronous generation
								true,			// use all presentation templates
								"",
								syncWorkflow,
								true);      // upload to document folder
	}
	/**
	 * Genera el contenido de un datafile
	 * @param contentOid El oid del contenido padre
	 * @param documentOid el oid del documento padre
	 * @param dataFileOid El oid del datafile a generar
	 * @param presentationTemplateOid El oid de la plantilla de presentacion a usar
	 * @throws R01MSecurityException 
	 */
	public void generateDataFileUsingPresentationTemplate(final String contentOid,final String documentOid,
														  final String dataFileOid,final String presentationTemplateOid)
	 throws R01MSecurityException, R01MContentModelException {
		// la generacion es por defecto sincrona
		generateDataFileContent(contentOid,documentOid,dataFileOid,
								false,			// synchronous generation
								false,			// use all presentation templates
								presentationTemplateOid,
								false,      // syncWorkflow
								true);      // upload to document folder
	}
	/**
	 * Genera el contenido de un datafile
	 * @param contentOid El oid del contenido padre
	 * @param documentOid el oid del documento padre
	 * @param dataFileOid El oid del datafile a generar
	 * @param presentationTemplateOid El oid de la plantilla de presentacion a usar
	 * @param syncWorkflow 
	 * @throws R01MSecurityException 
	 */
	public void generateDataFileUsingPresentationTemplate(final String contentOid,final String documentOid,
														  final String dataFileOid,final String presentationTemplateOid,
														  final boolean syncWorkflow)
	 throws R01MSecurityException, R01MContentModelException {
		// la generacion es por defecto sincrona
		generateDataFileContent(contentOid,documentOid,dataFileOid,
								false,			// synchronous generation
								false,			// use all presentation templates
								presentationTemplateOid,
								syncWorkflow,
								true);      // upload to document folder
	}
	/**
	 * Genera el contenido de un datafile
	 * @param contentOid El oid del contenido padre
	 * @param documentOid el oid del documento padre
	 * @param dataFileOid El oid del datafile a generar
	 * @param generateAsync true si la generación es asíncrona; false en caso contrario
	 * @param useAllPresentationTemplates whether to use all presentation templates
	 * @param presentationTemplateOid the presentation template to be used if needed
	 * @param syncWorkflow 
	 * @param uploadToDocumentFolder
	 * @throws R01MSecurityException 
	 */
	public void generateDataFileContent(final String contentOid,final String documentOid,final String dataFileOid,
									    final boolean generateAsync,
									    final boolean useAllPresentationTemplates,final String presentationTemplateOid,
									    final boolean syncWorkflow,
									    final boolean uploadToDocumentFolder)
	 throws R01MSecurityException, R01MContentModelException {
		// Validated before anything else, including the rights lookup and building opDesc, so an
		// invalid context always fails with R01MSecurityException.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Only the debug traces read opDesc, but it is built on every call.
		String opDesc = "Generar el dataFile "+contentOid+":"+documentOid+":"+dataFileOid+
						" de forma " + (generateAsync ? "as\u00edncrona " : "sincrona ") + 
						"utilizando " + (useAllPresentationTemplates ? " todas las plantillas de presentacion " 
																	 : "la plantilla de presentacion "+presentationTemplateOid) +
						", syncWorkflow es " + syncWorkflow;

		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);

			// Comprueba si el usuario tiene acceso al contenido
			R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
			// A null rights object is read as "the content does not exist" and raises
			// R01MContentModelException. Rights that exist but lack canModify raise
			// R01MSecurityException. Generation needs modify rights; being able to see the content
			// is not enough.
			if (roleRights == null
			 || !roleRights.canModify()) {
				if (roleRights != null)
					throw new R01MSecurityException("El usuario "+_userCtx.getUserName()+" NO tiene acceso al contenido "+contentOid);
				else 
					throw new R01MContentModelException("El contenido de identificador '"+contentOid+"' no existe.");
			}
			
			((R01MContentModelManagerBzd)getBzd()).doGenerateDataFileContent(_userCtx,
					 														 contentOid,
					 														 documentOid,dataFileOid,
						  													 generateAsync,
						  													 useAllPresentationTemplates,presentationTemplateOid,
						  													 syncWorkflow,
						  													 uploadToDocumentFolder);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}	
	/**
	 * Carga los contenidos de la workArea de un locator
	 * @param loc El locator de contexto
	 * @return un mapa con los contenidos de la workArea
	 * @throws R01MSecurityException 
	 */
	public Map loadWorkAreaContents(final R01MContentLocation loc)
	 throws R01MSecurityException, R01MContentModelException {	
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// loc must not be null, because getWorkAreaOid is called before the try block.
		String opDesc = "Cargando los contenidos de la workArea "+loc.getWorkAreaOid();

		// Loading a work area requires only canSee, not the canModify that content operations
		// demand.
		try {
			// This empty map is overwritten by the delegate's result, which is returned as is.
			Map outMap = new HashMap();
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
						
			// Comprueba si el usuario tiene acceso 
			if (!R01MAuthManager.getRoleRights(loc,_userCtx).canSee()) throw new R01MSecurityException("El usuario "+_userCtx.getUserName()+" NO puede acceder a la workarea "+loc.getWorkAreaOid());
			// Obtener los contenidos de la workArea
			outMap = ((R01MContentModelManagerBzd)getBzd()).doLoadWorkAreaContents(_userCtx,
																				   loc);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return outMap;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}	
	/**
	 * Carga los identificadores de los contenidos de la workArea de un locator
	 * @param loc El locator de contexto
	 * @return un array de String con con los identificadores de los contenidos
	 * @throws R01MSecurityException 
	 */
	public String[] loadWorkAreaContentsOids(final R01MContentLocation loc)
	 throws R01MSecurityException, R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// loc must not be null here either; its work-area oid is read before the try block.
		String opDesc = "Cargando los contenidos de la workArea "+loc.getWorkAreaOid();

		try {
			String[] outArray = null;
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
						
			// Comprueba si el usuario tiene acceso 
			if (!R01MAuthManager.getRoleRights(loc,_userCtx).canSee()) throw new R01MSecurityException("El usuario "+_userCtx.getUserName()+" NO puede acceder a la workarea "+loc.getWorkAreaOid());
			// Obtener los oids de los contenidos de la workArea
			outArray = ((R01MContentModelManagerBzd)getBzd()).doLoadWorkAreaContentsOids(_userCtx,
																						 loc);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return outArray;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}	
	/**
	 * Obtiene un iterator de oid's de objetos almacenados en un storage específico
	 * @param serverOid El servidor
	 * @param dataStoreOid El datastore
	 * @param areaOid El area
	 * @param workAreaOid El workarea
	 * @return El objeto iterator con los oids de objetos almacenados
	 * @throws R01MConfigLoadException 
	 */
	public R01MContentManagerStorageIterator getStorageIterator(final String serverOid,final String dataStoreOid,
																							final String areaOid,
																							final String workAreaOid)
	 throws R01MConfigLoadException {
		// Built directly from the four oids, with no user context, rights check or business
		// delegate involved. Configuration problems come from the iterator constructor as
		// R01MConfigLoadException.
		R01MContentManagerStorageIterator outIterator = new R01MContentManagerStorageIterator(serverOid,dataStoreOid,areaOid,workAreaOid);
		return outIterator;
	}
	/**
	 * Prepara un contenido para ser indexado
	 * @param contentOid El oid del contenido
	 * @return el contenido indexable, o null si el contenido no existe
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public R01MIndexableContent prepareContentToBeIndexed(final String contentOid)
	 throws R01MSecurityException, R01MContentModelException {
		// Context validation comes before the existence check, so an invalid context throws
		// R01MSecurityException even when the content does not exist.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// A missing content is not an error here. A warning is logged and null is returned before
		// any rights check, so callers must handle a null result.
		if (!checkContentExistence(contentOid)){
			R01FLog.to("r01m.contentAPI").warning("R01MContentModelAPI.prepareContentToBeIndexed: El contenido de identificador "+contentOid+" no existe.");
			return null;			
		}
		
		String opDesc = "Preparando el contenido "+contentOid+" para ser indexado";

		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
			
			// Comprueba si el usuario tiene acceso al contenido
			R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
			R01MIndexableContent outIdxCont = null;
			// Same rule as generation: preparing for indexing requires modify rights, and a null
			// rights object raises R01MContentModelException.
			if (roleRights == null
			 || !roleRights.canModify()) {
				if (roleRights != null)
					throw new R01MSecurityException("El usuario "+_userCtx.getUserName()+" NO tiene acceso al contenido "+contentOid);
				else 
					throw new R01MContentModelException("El contenido de identificador '"+contentOid+"' no existe.");
			}
			// Preparar el contenido para indexar
			outIdxCont = ((R01MContentModelManagerBzd)getBzd()).doPrepareContentToBeIndexed(_userCtx,
																							contentOid);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return outIdxCont;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Sube el objeto indexable de un contenido
	 * @param content El contenido
	 * @param idxCont El objeto con todos los datos de atributos y objetos binarios asociados al contenido
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	public void uploadIndexableObject(final R01MContent content,final R01MIndexableContent idxCont)
	 throws R01MSecurityException, R01MContentModelException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// content must not be null, since its oid feeds the trace, the rights check and both error
		// messages.
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): Subiendo el objeto indexable: "
															+ content.getOid());
			
			// Comprueba si el usuario tiene acceso al contenido
			R01MRoleRights roleRights = getRoleRightsInContent(content.getOid());
			// Uploading requires modify rights on the content. idxCont is handed to the delegate
			// without any check here.
			if (roleRights == null
			 || !roleRights.canModify()) {
				if (roleRights != null)
					throw new R01MSecurityException("El usuario "+_userCtx.getUserName()+" NO tiene acceso al contenido "+content.getOid());
				else 
					throw new R01MContentModelException("El contenido de identificador '"+content.getOid()+"' no existe.");
			}
			
			((R01MContentModelManagerBzd)getBzd()).doUploadIndexableObject(_userCtx,
																		   content,idxCont);
			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "
															+"Objeto indexable subido "+content.getOid()
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Carga todos los aliases de un documento en un estado determinado
	 * @param documentOid Document Oid that contains the URL aliases
	 * @param state the state of the returned alias
	 * @return All aliases that belongs to <code>documentOid</code>
	 * @throws R01MSecurityException 
	 */
	@SuppressWarnings("unchecked")
	public List<R01MURLAlias> loadDocumentAliasesInState(final String documentOid,final int state)
	 throws R01MSecurityException, R01MContentModelException {
		// Only the user context is validated, and no per-document rights check is made before the
		// aliases are loaded. state is passed through unchanged.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Carga el XML con el estado actual de los indexadores para el documento pasado";

		List<R01MURLAlias> aliases = null;
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
					+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
					+ "CLIENT API (init): "+opDesc);
				
			aliases = ((R01MContentModelManagerBzd)getBzd()).doLoadDocumentAliasesInState(_userCtx,
																						  documentOid,
																						  state);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
					+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");

			return aliases;
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Marca los aliases de un documento en un nuevo estado
	 * @param documentOid
	 * @param initialState
	 * @param finalState
	 * @throws R01MSecurityException 
	 */
	public void updateDocumentAliasesState(final String documentOid,final int initialState,final int finalState)
	 throws R01MSecurityException, R01MContentModelException {
		// As the trace text says, aliases in initialState are moved to finalState. No rights check
		// on the document precedes the update.
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): Actualizando el estado de los aliases del documento "+documentOid+". "
															+ "Los alias con estado "+initialState+" se quedar\u00e1n con "
															+ "estado "+finalState);
				
			((R01MContentModelManagerBzd)getBzd()).doUpdateDocumentAliasesState(_userCtx,
																 				documentOid,initialState,finalState);
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "
															+ "Aliases del documento "+documentOid+" actualizados.  "
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Obtiene los contenidos (y sus grupos asociados) afectados por un paquete de operaciones
	 * @param changesPacket el paquete de operaciones
	 * @return el mapa con los grupos asociados a los contenidos afectados
	 * @throws R01MSecurityException 
	 * @throws R01MContentModelException 
	 */
	@SuppressWarnings({ "unchecked" })
	public Map getOperationsGroupByContents(final R01MChangesLabelsPacket changesPacket)
	 throws R01MContentModelException, R01MSecurityException {		
		// Requires an administrative context, not just a valid one. changesPacket must not be
		// null, because its packet oid is read before the try block.
		if (!_validateAdminContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Obtener los contenidos para el paquete de operaciones "+changesPacket.getPacketOid();
		try {
			Map outGroups = null;
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
			
			outGroups = ((R01MContentModelManagerBzd)getBzd()).doGetOperationsGroupByContents(_userCtx,
					 																		  changesPacket);	
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");			
			return outGroups;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Obtiene los errores de negocio que puede tener las plantillas utilizadas por el documento. Se devuelve un objeto R01MBusinessErrors
	 * @param documentOid
	 * @throws R01MSecurityException 
	 */
	@SuppressWarnings("unchecked")
	public R01MBusinessErrors getBusinessErrors(final String documentOid)
	 throws R01MSecurityException, R01MContentModelException {		
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Cargando los errores de negocio ";

		try {			
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
			
			// Only the user context is checked; reading a document's business errors needs no
			// rights on that document.
			R01MBusinessErrors bussinesErrors = ((R01MContentModelManagerBzd)getBzd()).doLoadBusinessErrors(_userCtx,documentOid);		
            if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
	 														+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			return bussinesErrors;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}
	/**
	 * Obtiene los errores de negocio que puede tener las plantillas utilizadas por los documentos de la lista
	 * @param documentOids
	 * @return list of BusinessErrors
	 * @throws R01MSecurityException 
	 */
	@SuppressWarnings("unchecked")
	public List getBusinessErrors(final List documentOids)
	 throws R01MSecurityException, R01MContentModelException {		
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Cargando los errores de negocio de varios documentos";

		try {
			if (DEBUG) R01FLog.to("r01m.contentAPI").info("\r\n\r\n\r\n\r\n\r\n\r\n"
															+ ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n"
															+ "CLIENT API (init): "+opDesc);
			// The whole list goes to the delegate in a single call, not one call per document.
			List bussinesErrorsList = ((R01MContentModelManagerBzd)getBzd()).doLoadBusinessErrorsList(_userCtx,documentOids);		
            if (DEBUG) R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : "+opDesc
															+ "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
			
			return bussinesErrorsList;			
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
												bzdCfgEx);
		}
	}

    /**
     * set de documentErrors de un documento
     * @param documentOid el oid del documento
     * @param documentErrors el documentErrors
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public void setBusinessErrors(final String documentOid, final R01MBusinessErrors documentErrors)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Guardando los errores de negocio ";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar el guardado en el business delegate
            ////////////////////////////////////////////////////////////////
            ((R01MContentModelManagerBzd) this.getBzd()).doSetBusinessErrors(_userCtx,
                                                                             documentOid,
                                                                             documentErrors);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * @return el nombre de contenido generado
     * @param typologyOid oid de la tipología
     * @param metadataOid oid del metadato
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public String composeContentName(final String typologyOid,
                                     final String metadataOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Generando el nombre del contenido";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la generación del nombre en el business delegate
            ////////////////////////////////////////////////////////////////
            String contenName = ((R01MContentModelManagerBzd) this.getBzd()).doComposeContentName (_userCtx,
                                                                                                   typologyOid, metadataOid);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return contenName;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * @return devuelve el valor del uistate
     * @param target destino
     * @param oidDocument oid del documento
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public int getUiState(final String target,
                          final String oidDocument)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Obteniendo el nuevo estado uistate";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            int uiState = ((R01MContentModelManagerBzd) this.getBzd()).doGetUiState(_userCtx,
                                                                                    target,
                                                                                    oidDocument);
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return uiState;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Valida el contexto de usuario
     * @param userCtx
     * @return boolean indicando si el contexto de usuario es valido
     */
    private boolean _validateContext(final R01MUserContext userCtx) {
        if (userCtx == null) return false;
        return true;
    }

    /**
     * Valida el contexto de usuario de administrador
     * @param userCtx
     * @return boolean indicando si el contexto de usuario es de administrador
     */
    private boolean _validateAdminContext(final R01MUserContext userCtx) {
        if (userCtx == null) return false;
        if (userCtx.getUserProfile().equals("masterSystem")) {
            return true;
        }
        return false;
    }

    /**
     * @return Carga del content en un DTO dedicado para el publicador
     * @param contentOid oid del contenido
     * @throws R01MSecurityException si el usuario no tiene permisos para leer el Contenido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public R01MContentPublishResume loadContentPublishResume(final String contentOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Carga para le publicador  del contenido " + contentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MContentPublishResume content = null;
            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
                else
                    throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar la carga del contenido en el business delegate
                ////////////////////////////////////////////////////////////////
                content = ((R01MContentModelManagerBzd) this.getBzd()).doLoadContentPublishResume(_userCtx, contentOid);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return content;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return Carga del documento en un DTO dedicado para el publicador
     * @param documentOid oid del documento
     * @throws R01MSecurityException si el usuario no tiene permisos para leer el Contenido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public R01MDocumentPublishResume loadDocumentPublishResume(final String documentOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Carga del documento " + documentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MDocumentPublishResume document = null;
            String contentOid = ((R01MContentModelManagerBzd) this.getBzd()).doGetDocumentParentContent(documentOid);

            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido del documento " + documentOid);
                else
                    throw new R01MContentModelException("El documento de identificador '" + documentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar la carga del documento en el business delegate
                ////////////////////////////////////////////////////////////////
                document = ((R01MContentModelManagerBzd) this.getBzd()).doLoadDocumentPublishResume(_userCtx, documentOid);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return document;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Obtiene el linked traducido al idioma destino
     */
    public R01MLinkedResource getLinkedTranslated(final R01MLinkedResource srcLinked, final String dstLang, final String translateDocumentOid)
            throws R01MContentModelException {
        try {
            return ((R01MContentModelManagerBzd) this.getBzd()).doGetLinkedTranslated(srcLinked, dstLang, translateDocumentOid);
        } catch (Exception bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Actualización la catalogación del contenido
     * @param userCtx contexto del usuario
     * @param contentOid oid del contenido que queremos modificar
     * @param newLabels contiene los nietos de la tipoylogía
     * @return contenido con los cambios
     */
    public R01MContent changeContentCatalog(final R01MUserContext userCtx, final String contentOid,
                                            final List newLabels) throws R01MContentModelException, R01MSecurityException {

        R01MContent content = null;

        try {
            if (!StringUtils.isEmptyString(contentOid)) {
                content = ((R01MContentModelManagerBzd) this.getBzd("contentModel")).doChangeContentCatalog(userCtx, contentOid, newLabels);
            }
        } catch (R01MConfigLoadException cfgExc) {
            throw new R01MContentModelException("CONFIG CLIENT API: No se podido modificar la catalogación del contenido " +
                                                contentOid + " por el error" + cfgExc.getMessage());
        }
        return content;
    }

    /***** INFO DE CATALOGACIÓN **/

    /**
     * Guarda la catalogación geográfica del contenido
     */
    public void saveContentGeoLabels(final String contentOid, final R01MGeoPicks geoCatalog)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Guardar la catalogación geográfica del contenido " + contentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
                else
                    throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar el guardado de la catalogación en el business delegate
                ////////////////////////////////////////////////////////////////
                ((R01MContentModelManagerBzd) this.getBzd()).doSaveContentGeoLabels(_userCtx, contentOid, geoCatalog);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    //===============================================================================================
    //     Avisos
    //===============================================================================================

    /**
     * @return los avisos vigentes
     * @param lang idioma en el que se buscan
     */
    public List getActiveNotices(String lang) throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos vigentes ");

        try {
            List notices = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            notices = ((R01MContentModelManagerBzd) this.getBzd()).doGetActiveNotices(_userCtx, lang);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return notices;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return los avisos leidos por el usuario
     */
    public Map getNoticesReadByUserLazy()
            throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos leidos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            Map noticesReaded = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            noticesReaded = ((R01MContentModelManagerBzd) this.getBzd()).doGetNoticesReadByUserLazy(_userCtx);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return noticesReaded;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return los avisos no leidos por el usuario
     */
    public List getNoticesNotReadByUser(String lang)
            throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos NO leidos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            List noticesReaded = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            noticesReaded = ((R01MContentModelManagerBzd) this.getBzd()).doGetNoticesNotReadByUser(_userCtx, lang);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return noticesReaded;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Marca como leidos los avisos del usuario
     */
    public void setNoticesReadByUser(List readedList)
            throws R01MContentModelException, R01MSecurityException {

        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Marcar como leido los avisos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar el marcado en el business delegate
            ////////////////////////////////////////////////////////////////
            ((R01MContentModelManagerBzd) this.getBzd()).doSetNoticeReadByUser(_userCtx, readedList);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");

        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }


}
