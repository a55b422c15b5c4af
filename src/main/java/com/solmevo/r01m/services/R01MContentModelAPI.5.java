package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Client-side facade for content-model operations. Every operation follows the same order:
 * validate the user context, check the role rights the user holds on the owning content, then call
 * the content-model business delegate. A BzdConfigException from the delegate is wrapped in
 * R01MContentModelException.
 */
public class R01MContentModelAPI extends R01MBaseAPI {

/////////////////////////////////////////////////////////////////////////////////////////
//  INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////
	private R01MUserContext _userCtx = null;

	// r01m.contentAPI Configured for managing log of the system
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();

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

}
