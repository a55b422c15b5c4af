package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainer;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MBaseResumeModelObject;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Client API of the content model services
 */
public class R01MContentModelAPI 
	 extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//	FIELDS
/////////////////////////////////////////////////////////////////////////////////////////
	private R01MUserContext _userCtx = null;
	/**
	 * Evaluated once, when the class loads, so a later change to the "r01m.contentAPI" log level
	 * does not turn these traces on or off. Any level other than OFF enables them.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();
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
}
