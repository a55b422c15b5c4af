package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDeleteDataFileException;
import com.solmevo.r01m.exceptions.R01MDeleteDocumentException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDataFileException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableDocument;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.contentmanager.R01MContentModelObjectsValidator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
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
						((R01MDocument)content.getDocuments().get(documentOid)).setLastUpdateTS(contentInModel.getDocument(documentOid).getLastUpdateTS());
						((R01MDocument)content.getDocuments().get(documentOid)).setPublicationInfo(contentInModel.getDocument(documentOid).getPublicationInfo());
					}
				}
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
}
