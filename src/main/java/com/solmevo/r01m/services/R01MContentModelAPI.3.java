package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistoryFilter;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;

/**
 * 
 * API dedicada al modelo de contenido (datos de catalogación, ...)
 */
public class R01MContentModelAPI 
	 extends R01MBaseAPI {

	/////////////////////////////////////////////////////////////
	//	CAMPOS
	/////////////////////////////////////////////////////////////	
	private static Map _contentLocationCache = Collections.synchronizedMap(new WeakHashMap(100));		

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	Contexto de seguridad del usuario
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private R01MUserContext _userCtx = null;	

	// Indica si el log de la API está activo
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();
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
		// file oid goes to doCheckContentExistence as is, so the answer is given for any oid the
		// delegate accepts.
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
			existsDatafile = ((R01MContentModelManagerBzd)getBzd()).doCheckContentExistence(datafileOid);
			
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
	
}
