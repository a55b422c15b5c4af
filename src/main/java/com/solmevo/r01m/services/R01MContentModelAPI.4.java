package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDeleteDataFileException;
import com.solmevo.r01m.exceptions.R01MDeleteDocumentException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDataFileException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client-side API for the content model. Each operation logs its start and end when DEBUG is on,
 * and most check the user context and the role rights before calling the
 * R01MContentModelManagerBzd delegate. A BzdConfigException from getBzd() is rethrown as
 * R01MContentModelException, and any other exception from the delegate passes through unchanged.
 */
public class R01MContentModelAPI
	 extends R01MBaseAPI {
	/////////////////////////////////////////////////////////////////////////////////////////
    //  FIELDS
    /////////////////////////////////////////////////////////////////////////////////////////
    private R01MUserContext _userCtx = null;

    /////////////////////////////////////////////////////////////////////////////////////////
    //  DEBUG
    /////////////////////////////////////////////////////////////////////////////////////////
    private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();
    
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
    	Map<String,List> logicalPublicationConfigs = R01MClientFactory.getPublisherConfigAPI().getLogicalPublicationsConfigs();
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
}
