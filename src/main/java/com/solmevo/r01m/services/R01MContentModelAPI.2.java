package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import com.solmevo.r01m.utils.contentmanager.R01MContentModelObjectsValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * API para el modelo de contenido
 */
public class R01MContentModelAPI
  extends R01MBaseAPI {
	/**
	 * Every public method checks this context with _validateContext before doing anything else,
	 * and it is the context handed to the business delegate. Nothing in this class assigns it, so
	 * its value comes only from whatever sets it outside these methods.
	 */
	private R01MUserContext _userCtx = null;
	/**
	 * This is evaluated once, when the class loads, so changing the log level of "r01m.contentAPI"
	 * later does not switch the init/end traces on or off. The two deleteDocuments overloads log
	 * their traces without checking this flag.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();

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
}
