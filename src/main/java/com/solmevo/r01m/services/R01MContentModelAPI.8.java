package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import com.solmevo.r01m.utils.contentmanager.R01MContentManagerStorageIterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client facade over R01MContentModelManagerBzd. Most operations keep the same order: validate the
 * user context, check rights where a content is touched, trace the start, delegate through
 * getBzd(), then trace the end. Business-delegate configuration errors always surface as
 * R01MContentModelException.
 */
public class R01MContentModelAPI 
  extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS, FIELDS AND CONSTRUCTORS
/////////////////////////////////////////////////////////////////////////////////////////

	private R01MUserContext _userCtx = null;
	/**
	 * Evaluated once when the class loads, so changing the "r01m.contentAPI" log level later does
	 * not switch these traces on or off. It is true for every level except OFF.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() == Level.OFF.intValue()
																							? false
																							: true;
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
}
