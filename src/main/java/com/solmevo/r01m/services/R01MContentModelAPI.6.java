package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.objects.resources.R01MGallery;
import com.solmevo.r01m.objects.resources.R01MGalleryResourcesGroup;
import com.solmevo.r01m.objects.resources.R01MLinkedDocumentToDocumentResume;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client entry point for content-model operations on linked and gallery resources. Every method
 * except getContainersConfig follows the same order: validate the user context, check the user's
 * rights on the owning content, and only then call the content model manager business delegate.
 */
public class R01MContentModelAPI 
     extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONTEXT
/////////////////////////////////////////////////////////////////////////////////////////		
	private R01MUserContext _userCtx = null;
	
		
/////////////////////////////////////////////////////////////////////////////////////////
//  GENERIC
/////////////////////////////////////////////////////////////////////////////////////////	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  LOGGING
	/////////////////////////////////////////////////////////////////////////////////////////
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();
	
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
}
