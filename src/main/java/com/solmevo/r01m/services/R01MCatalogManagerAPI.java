package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MPacketInfo;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotRemovableException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDuplicateCatalogElementException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabelSearchFilter;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.services.bzd.R01MCatalogManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.catalog.R01MCatalogModelObjectsValidator;
import com.solmevo.r01m.utils.catalog.R01MCatalogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class R01MCatalogManagerAPI extends R01MBaseAPI {
	
	// [00] Variables de instancia
	// ---------------------------
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.catalogAPI").intValue()!=Level.OFF.intValue();
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";
	
	public static final String WITHOUT_TERM = "**Sin t&eacute;rmino**";
	public static final String WITHOUT_BAGGROUP = "**Sin Agrupaci&oacute;n**";
	public static final String WITHOUT_DESCRIPTION = "** Sin descripci&oacute;n **";
	
	public static final String CTE_LABEL_GUID = "root";
	public static final String CTE_STRUCTURE_GUID = "0";
	public static final String CTE_BAG_GUID = "-1";
	
	transient private R01MUserContext _userCtx = null;

	private static R01MCatalogCachesAPI _cachesAPI = new R01MCatalogCachesAPI();
	private static Map<String,Integer> labelsBlacklist = Collections.synchronizedMap(new HashMap<String,Integer>());
	private static Map<String,Integer> structuresBlacklist = Collections.synchronizedMap(new HashMap<String,Integer>());
	private static final int MAX_FAULT_REQUESTS_TO_LOCK = 3;
	
	private static final String ENV_ZONE = XMLProperties.getProperty(R01MConstants.API_APPCODE,"environment/zone","extranet");
	private static boolean isInternetZone = false;
		
	// [01] Constructores
	// ------------------
	public R01MCatalogManagerAPI() {
		super("catalogManager");
		
		if (ENV_ZONE.equalsIgnoreCase("internet")) isInternetZone = true;
	}

	public R01MCatalogManagerAPI(final R01MUserContext theUserCtx) {
		super("catalogManager");
		_userCtx = theUserCtx;
		
		if (ENV_ZONE.equalsIgnoreCase("internet")) isInternetZone = true;
	}
	
	
	// [02] Métodos negocio
	/**
	 * Comprobar existencia de una bolsa
	 * @param bagOid
	 * @param useGuid
	 * @return
	 * @throws R01MCatalogException
	 */
	public boolean checkBagExistence(final String bagOid, final boolean useGuid)
	throws R01MCatalogException {
		boolean exists;
		try {
			exists = ((R01MCatalogManagerBzd)this.getBzd()).doCheckBagExistence(bagOid, useGuid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return exists;
	}
	/**
	 * Carga una bolsa por su OID, por defecto, obtiene las últimas versiones del servidor
	 * @param bagOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MBag loadBag(final String bagOid)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadBag(bagOid,true);
	}
	/**
	 * Carga una bolsa por su OID, controlando desde donde quiere obtener los datos
	 * @param bagOid
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MBag loadBag(final String bagOid, final boolean forceServer)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {		
		R01MBag bag = null;
		if (!StringUtils.isEmptyString(bagOid)) {
			try {
				if (!forceServer) bag = _cachesAPI.getBagFromCache(bagOid);
				if (bag == null) {
					bag = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBag(bagOid);					
				}
			} catch (final BzdConfigException bzdConfigEx) {
				throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
											   bzdConfigEx);
			}
		}
		return bag;
	}
	/**
	 * Carga una bolsa por su identificador
	 * @param bagId
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MBag loadBag(final int bagId) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MBag bag;
		try {
			bag = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBag(bagId);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return bag;
	}
	/**
	 * Carga una bolsa por su XLNETS UID
	 * @param xlnetsBagUid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MBag loadBagByXlnetsUid(final String xlnetsBagUid)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MBag bag = null;
		if (!StringUtils.isEmptyString(xlnetsBagUid)) {
			try {
				bag = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagByXlnetsUid(xlnetsBagUid);				
			} catch (final BzdConfigException bzdConfigEx) {
				throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
											   bzdConfigEx);
			}
		}
		
		return bag;
	}
	/**
	 * Carga el OID de una bolsa a partir de su identificador de XLNETS
	 * @param xlnetsBagUid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public String getBagOidFromXlNetsUid(final String xlnetsBagUid)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		String bagOid = null;
		try {
			bagOid = ((R01MCatalogManagerBzd)this.getBzd()).doGetBagOidFromXlNetsUid(xlnetsBagUid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return bagOid;
	}
	/**
	 * Cargar las bolsas existentes en el sistema, obteniendo la última versión de los datos
	 * disponibles en el servidor.
	 * @return
	 * @throws R01MCatalogException
	 */
	public List<R01MBag> loadBags()
	throws R01MCatalogException {
		return loadBags(null,true);		
	}
	/**
	 * Cargar las bolsas existentes en el sistema en el idioma indicado, por defecto obtiene la última 
	 * versión de los datos disponibles en el servidor 
	 * @param languageCode
	 * @return
	 * @throws R01MCatalogException
	 */
	public List<R01MBag> loadBags(final String languageCode)
	throws R01MCatalogException {
		return loadBags(languageCode,true);		
	}
	/**
	 * Cargar las bolsas existentes en el sistema en el idioma indicado, obteniendo los datos 
	 * desde donde indica el parametro "forceServer"
	 * @param languageCode
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogException
	 */
	public List<R01MBag> loadBags(final String languageCode, final boolean forceServer) 
	throws R01MCatalogException {
		String opDesc = "Cargando todas las bolsas de catalogación. forceServer = " + forceServer;
		if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI 
											  + "CLIENT API (init): " + opDesc);
		
		List<R01MBag> bagsList = null;
		try {
			if (!forceServer) bagsList = _cachesAPI.getAllBags(languageCode);			
			if (bagsList == null) bagsList = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBags(languageCode);
			R01FLog.to("r01m.portalAPI").info(LOG_SEP_END 
										  + "CLIENT API (end): " + opDesc);
			
			return bagsList;
			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}	
	}
	/**
	 * Obtiene los UIDs de XLNets de todas las bolsas existentes en el sistema.
	 * @return
	 * @throws R01MCatalogException
	 */
	public List<String> getAllBagXLNetsUids() 
	throws R01MCatalogException {
		List<String> bagXLNetsUids = null;
		try {
			bagXLNetsUids = ((R01MCatalogManagerBzd)this.getBzd()).doGetAllBagXLNetsUids();			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}	
		return bagXLNetsUids;
	}
	/**
	 * Guardar una bolsa en el sistema, validando previamente los datos de la bolsa.
	 * @param theBag
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MDuplicateCatalogElementException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int saveBag(final R01MBag theBag)
	throws R01MSecurityException, R01MDuplicateCatalogElementException,
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Validar parámetros
		R01MCatalogModelObjectsValidator.validateBag(theBag);
		
		// Guardar los datos en el repositorio de datos
		int rowsAltered;
		try {
			rowsAltered = ((R01MCatalogManagerBzd)this.getBzd()).doSaveBag(_userCtx,theBag);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		
		return rowsAltered;
	}
	/**
	 * Carga la bolsa de una etiqueta usando el OID de la etiqueta.
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MBag loadBagWithLabel(final String labelOid)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MBag bag;
		try {
			bag = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagWithLabel(labelOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return bag;
	}
	/**
	 * Carga una bolsa de un determinada estructura usando su OID
	 * @param structureOid
	 * @return
	 * @throws R01MCatalogException
	 * @throws R01MCatalogElementNotFoundException
	 */
	public R01MBag loadBagWithStructure(final String structureOid)
	throws R01MCatalogException, R01MCatalogElementNotFoundException {
		R01MBag bag;
		try {
			bag = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagWithStructure(structureOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return bag;
	}
	/**
	 * Carga una etiqueta por su OID, obteniendo las últimas versiones de los datos disponibles
	 * en el servidor 
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogException
	 */
	public R01MLabel loadLabel(final String labelOid) 
	throws R01MCatalogException {
		return loadLabel(labelOid,true);
	}
	/**
	 * Cargar una etiqueta mediante su OID indicando desde donde quiere obtener los datos
	 * @param labelOid
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogException
	 */
	public R01MLabel loadLabel(final String labelOid, final boolean forceServer) 
	throws R01MCatalogException  {
		R01MLabel label;
		try {
			// Buscar en caché si el parámetro forceServer es falso
			if (!forceServer) label = _cachesAPI.getLabelFromCache(labelOid);
			else label = null;
			
			if (label != null) return label;
			
			// Si estamos en zona internet y la etiqueta de oid "labelOid" ha fallado MAX_FAULT_REQUESTS_TO_LOCK veces no se solicita
			if (isInternetZone && labelsBlacklist.containsKey(labelOid) && labelsBlacklist.get(labelOid) == MAX_FAULT_REQUESTS_TO_LOCK) {
				return null;
			}
			
			// Consultar etiqueta en servidor
			label = ((R01MCatalogManagerBzd)this.getBzd()).doLoadLabel(labelOid);
			
			// Si estamos en zona internet y la etiqueta de oid "labelOid" aún no tiene MAX_FAULT_REQUESTS_TO_LOCK veces fallidas debe contabilizarse
			if (label == null && isInternetZone) {
				String error = "[ERROR] >>>>>>>>>>>>>> La etiqueta de oid " + labelOid + " no existe!!!!!!!!!";
				System.out.println(error);
				
				synchronized (labelsBlacklist) {
					if (!labelsBlacklist.containsKey(labelOid)) {
						labelsBlacklist.put(labelOid, 1);
					} else if (labelsBlacklist.get(labelOid) < MAX_FAULT_REQUESTS_TO_LOCK) {
						int val = labelsBlacklist.get(labelOid) + 1;
						labelsBlacklist.put(labelOid, val);
					}
				}
			}
		} catch (BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return label;
	}
	/**
	 * Carga una etiqueta mediante su identificador externo del sistema origen
	 * @param extOid
	 * @return
	 * @throws R01MCatalogException
	 * @throws R01MCatalogElementNotFoundException
	 */
	public R01MLabel loadLabelByExtOID(final String extOid)
	throws R01MCatalogException, R01MCatalogElementNotFoundException {
		R01MLabel label;
		try {
			label = ((R01MCatalogManagerBzd)this.getBzd()).doLoadLabelByExtOID(extOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return label;
	}
	/**
	 * Permite obtener las etiquetas ordenadas, indicando el idioma.
	 * @param languageCode
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadOrderedLabels(final String languageCode) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadOrderedLabels(null,languageCode);
	}
	/**
	 * Permite obtener las etiquetas ordenadas de una bolsa, indicando el idioma.
	 * @param bagOid
	 * @param languageCode
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadOrderedLabels(final String bagOid, final String languageCode) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List labels;
		try {
			labels = ((R01MCatalogManagerBzd)this.getBzd()).doLoadOrderedLabels(bagOid,languageCode);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return labels;
	}
	/**
	 * Permite cargar etiquetas de una bolsa indicando su OID, obteniendo la última versión por defecto 
	 * de los datos disponibles en el servidor
	 * @param bagOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadLabels(final String bagOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadLabels(bagOid,true);
	}
	/**
	 * Permite cargar las etiquetas de una bolsa indicando su OID, indicando desde donde quiere obtener los
	 * datos de las etiquetas
	 * @param bagOid
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadLabels(final String bagOid, final boolean forceServer) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List labels;
		try {
			// Si no se fuerza el servidor se devuelven todas las etiquetas de la caché
			if (!forceServer) labels = _cachesAPI.getAllLabels(); 
			else labels = null;
			
			if (labels != null) return labels;
			
			// Consultar servidor
			labels = ((R01MCatalogManagerBzd)this.getBzd()).doLoadLabels(bagOid);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return labels;
	}
	/**
	 * Permite cargar una etiqueta por su identificador del servidor de datos
	 * @param labelId
	 * @return
	 * @throws R01MCatalogException
	 */
	public R01MLabel loadLabel(final int labelId) 
	throws R01MCatalogException {
		R01MLabel label;
		try {
			label = ((R01MCatalogManagerBzd)this.getBzd()).doLoadLabel(labelId);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return label;
	}
	/**
	 * Permite guardar las modificaciones realizadas para una etiqueta indicando el OID de su bolsa.
	 * @param bagOid
	 * @param label
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int saveLabel(final String bagOid,
						 final R01MLabel label) 
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

		// Validar parámetros
		R01MCatalogModelObjectsValidator.validateLabel(label);
		
		// Guardar los datos en el repositorio de datos
		int rowsAltered;
		try {
			rowsAltered = ((R01MCatalogManagerBzd)this.getBzd()).doSaveLabel(_userCtx,bagOid,label);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		
		return rowsAltered;
	}
	/**
	 * Permite borrar una etiqueta indicando el oid de su bolsa y el oid de la etiqueta a borrar.
	 * @param bagOid
	 * @param labelOid
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogElementNotRemovableException
	 * @throws R01MCatalogException
	 */
	public void removeLabel(final String bagOid, final String labelOid) 
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogElementNotRemovableException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Borrar la etiqueta en el repositorio de datos
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doRemoveLabel(_userCtx,bagOid,labelOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Mover una etiqueta existente de una bolsa a otra bolsa del sistema de catalogación, indicando
	 * el Oid de la etiqueta, el oid de la bolsa origen y el oid de la bolsa destino. 
	 * @param labelGuid
	 * @param bagGuid
	 * @param newBagGuid
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void moveLabelToBag(final String labelGuid,
							   final String bagGuid,
							   final String newBagGuid) 
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Mover la etiqueta en el repositorio de datos
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doMoveLabelToBag(_userCtx,labelGuid,bagGuid,newBagGuid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Mover una etiqueta existente en el mismo o a otro nivel del arbol de una estructura 
	 * de catalogación o a otra estructura.
	 * @param bagOid
	 * @param structureGuid
	 * @param labelGuid
	 * @param relationId
	 * @param role
	 * @param structureGuidTarget
	 * @param targetStructureId
	 * @param targetLabelId
	 * @param targetRelationId
	 * @param targetRole
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void moveLabel(final String bagOid,
						  final String structureGuid, final String labelGuid, final int relationId, final int role, 
						  final String structureGuidTarget, final int targetStructureId, final int targetLabelId, final int targetRelationId, final int targetRole)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Mover la etiqueta en el repositorio de datos
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doMoveLabel(_userCtx,
															   bagOid,
															   structureGuid,labelGuid,relationId,role,  
															   structureGuidTarget,targetStructureId,targetLabelId, targetRelationId,targetRole);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}			
	/**
	 * Realiza una búsqueda de etiquetas según el filtro indicado.
	 * @param searchCriteriaObj
	 * @throws R01MCatalogException
	 * @throws R01MSecurityException
	 */
	public List loadSearchLabel(final R01MLabelSearchFilter searchCriteriaObj) 
	throws R01MCatalogException, R01MSecurityException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		List labels;
		try {
			labels = ((R01MCatalogManagerBzd)this.getBzd()).doLoadSearchLabel(searchCriteriaObj);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return labels;
	}
	/**
	 * Obtener las etiquetas de una estructura concreta para el role solicitado y la etiqueta indicada.
	 * @param structureOid
	 * @param labelOid
	 * @param role
	 * @throws R01MCatalogException
	 * @throws R01MSecurityException
	 */
	public List loadLabelInStructureWithRole(final String structureOid, final String labelOid, final int role) 
	throws R01MCatalogException, R01MSecurityException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		List labels;
		try {
			labels = ((R01MCatalogManagerBzd)this.getBzd()).doLoadLabelInStructureWithRole(structureOid,labelOid,role);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return labels;
	}
	/**
	 * Cargar el objeto de una estructura de catalogación mediante su OID, por defecto obtiene las 
	 * últimas versiones de los datos disponibles del servidor. 
	 * @param structureOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructure loadStructure(final String structureOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructure(structureOid,true);		
	}
	/**
	 * Cargar el objeto de una estructura de catalogación mediante su OID,
	 * indicando desde donde obtener los datos
	 * @param structureOid
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructure loadStructure(final String structureOid, final boolean forceServer) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MStructure structure;
		try {
			// Buscar en caché si el parámetro forceServer es falso
			if (!forceServer) structure = _cachesAPI.getStructureFromCache(structureOid);			
			else structure = null;
			
			if (structure != null) return structure;
			
			// Consultar estructura en servidor
			structure = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructure(structureOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structure;
	}
	/**
	 * Obtiene una estructura de catalogación del servidor indicando el idioma y el número de 
	 * niveles (roles) a devolver.
	 * @param structureOid
	 * @param languageTerm
	 * @param numRolesToReturn
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructure loadStructure(final String structureOid,
									   final String languageTerm, 
									   final int numRolesToReturn) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructure(structureOid,languageTerm, 0, numRolesToReturn, true);
	}
	/**
	 * Obtiene una estructura de catalogación indicando el idioma, el relationId del nodo padre 
	 * para obtener los hijos de ese padre, el número de niveles (roles) a devolver y desde donde
	 * obtener los datos.
	 * @param structureOid
	 * @param languageTerm
	 * @param relationParentId
	 * @param numRolesToReturn
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructure loadStructure(final String structureOid,
									   final String languageTerm, 
									   final int relationParentId,
									   final int numRolesToReturn,
									   final boolean forceServer) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MStructure structure;
		try {
			// Buscar en caché si el parámetro forceServer es falso
			if (!forceServer) structure = _cachesAPI.getStructureFromCache(structureOid);			
			else structure = null;
			
			if (structure != null) return structure;
			
			// Cargar estructura 
			structure = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructure(structureOid,languageTerm,relationParentId,numRolesToReturn);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structure;
	}
	/**
	 * Obtener las estructuras de catalogación en las que aparece una determinada etiqueta.
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogException
	 */
	public List loadStructuresWithLabel(final String labelOid) 
		throws R01MCatalogException {
			List structures;
			try {
				structures = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructuresWithLabel(labelOid);			
			} catch (final BzdConfigException bzdConfigEx) {
				throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
											   bzdConfigEx);
			}
			return structures;
		}
	/**
	 * Obtiene el objeto de definición de una estructura de catalogación mediante su OID obteniendo la última versión
	 * de los datos disponible del servidor de datos.
	 * @param structureOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructureDefinition loadStructureDefinition(final String structureOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructureDefinition(structureOid,true);
	}
	/**
	 * Obtiene el objeto de definición de una estructura de catalogación mediante su OID indicando desde donde
	 * quiere obtenerlo.
	 * @param structureOid
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructureDefinition loadStructureDefinition(final String structureOid,
												 		   final boolean forceServer)  
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MStructureDefinition structureDef;
		R01MStructure structure;
		try {
			// Buscar en caché si el parámetro forceServer es falso
			if (!forceServer) structure = _cachesAPI.getStructureFromCache(structureOid);			
			else structure = null;
			
			if (structure != null) {
				return structure.getSDefinition();
			}
			
			// Si estamos en zona internet y la estructura de oid "structureOid" ha fallado MAX_FAULT_REQUESTS_TO_LOCK veces no se solicita
			if (isInternetZone && structuresBlacklist.containsKey(structureOid) && structuresBlacklist.get(structureOid) == MAX_FAULT_REQUESTS_TO_LOCK) {
				return null;
			}
						
			// Consultar estructura en servidor
			structureDef = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructureDefinition(structureOid);

			// Si estamos en zona internet y la estructura de oid "structureOid" aún no tiene MAX_FAULT_REQUESTS_TO_LOCK veces fallidas debe contabilizarse
			if (structureDef == null && isInternetZone) {
				synchronized (structuresBlacklist) {
					if (!structuresBlacklist.containsKey(structureOid)) {
						structuresBlacklist.put(structureOid, 1);
					} else if (structuresBlacklist.get(structureOid) < MAX_FAULT_REQUESTS_TO_LOCK) {
						int val = structuresBlacklist.get(structureOid) + 1;
						structuresBlacklist.put(structureOid, val);
					}
				}
			}
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structureDef;
	}	
	/**
	 * Cargar las definiciones de estructura de las bolsas indicadas, según el tipo y el estado 
	 * de la estructura. 
	 * @param bagsOids
	 * @param structureType
	 * @param structureStatus
	 * @return
	 * @throws R01MCatalogException
	 */ 	
	public List loadStructureDefinitions(final List bagsOids,
									     final char structureType,
									     final char structureStatus) 
	throws R01MCatalogException {
		List structureDefs;
		try {
			structureDefs = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructureDefinitions(bagsOids,structureType,structureStatus);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structureDefs;
	}
	/**
	 * Cargar las estructuras existentes en el servidor de datos por defecto obteniendo la última versión de
	 * los datos de las estructuras, mediante el oid de la bolsa de catalogación, indicando el tipo de estructura
	 * y su estado a cargar.
	 * @param bagOid
	 * @param structureType
	 * @param structureStatus
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInBag(final String bagOid,
									final char structureType,
									final char structureStatus) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructuresInBag(bagOid,structureType,structureStatus,R01MConstants.DEFAULT_LANG,true);		
	}
	/**
	 * Cargar las estructuras existentes en el servidor de datos por defecto obteniendo la última versión de
	 * los datos de las estructuras, mediante el oid de la bolsa de catalogación, indicando el tipo de estructura
	 * su estado y el idioma de las etiquetas a cargar.
	 * @param bagOid
	 * @param structureType
	 * @param structureStatus
	 * @param languageCode
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInBag(final String bagOid,
									final char structureType,
									final char structureStatus,
									final String languageCode)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructuresInBag(bagOid,structureType,structureStatus,languageCode,true,-1);		
	}
	/**
	 * Cargar las estructuras existentes en el servidor de datos mediante el oid de la bolsa de catalogación, 
	 * indicando el tipo de estructura, su estado y el idioma de las etiquetas a cargar. El parámetro
	 * forceServer no se tiene en cuenta: los datos se obtienen siempre del servidor.
	 * @param bagOid
	 * @param structureType
	 * @param structureStatus
	 * @param languageCode
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInBag(final String bagOid,
									final char structureType,
									final char structureStatus,
									final String languageCode,
									final boolean forceServer) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructuresInBag(bagOid,structureType,structureStatus,languageCode,-1);
	}
	/**
	 * Cargar las estructuras existentes en el servidor de datos por defecto obteniendo la última versión de
	 * los datos de las estructuras, mediante el oid de la bolsa de catalogación, indicando el tipo de estructura
	 * su estado, el idioma de las etiquetas a cargar y el nivel jerarquico máximo de las etiquetas dentro de su arbol.
	 * @param bagOid
	 * @param structureType
	 * @param structureStatus
	 * @param languageCode
	 * @param maxRole
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInBag(final String bagOid,
									final char structureType,
									final char structureStatus,
									final String languageCode,
									final int maxRole) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		return loadStructuresInBag(bagOid,structureType,structureStatus,languageCode,true,maxRole);
	}
	/**
	 * Cargar las estructuras existentes mediante el oid de la bolsa de catalogación, indicando el tipo de estructura
	 * su estado, el idioma de las etiquetas a cargar, el nivel jerarquico máximo de las etiquetas dentro de su arbol
	 * y desde donde obtener los datos de las estructuras.
	 * @param bagOid
	 * @param structureType
	 * @param structureStatus
	 * @param languageCode
	 * @param forceServer
	 * @param maxRole
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInBag(final String bagOid,
									final char structureType,
									final char structureStatus,
									final String languageCode,
									final boolean forceServer,
									final int maxRole)
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List structures;
		try {
			// Buscar en caché si el parámetro forceServer es falso
			if (!forceServer) structures = _cachesAPI.getStructuresInBagFromCache(bagOid,structureType);			
			else structures = null;
			
			if (structures != null) return structures;
			
			// Consultar estructuras en servidor
			structures = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructuresInBag(bagOid,structureType,structureStatus,languageCode,maxRole);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structures;
	}
	/**
	 * Para cada etiqueta indicando su oid, es posible obtener la etiqueta en todas las estructuras en las que se 
	 * encuentra.	
	 * @param labelOids
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List getLabelsInItsStructures(final String[] labelOids) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List branch;
		try {
			branch = ((R01MCatalogManagerBzd)this.getBzd()).doGetLabelsInItsStructures(labelOids);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return branch;
	}
	/**
	 * Cargar las ramas de estructura que cumplen los criterios indicados.
	 * @param branchCriteria
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */	
	public List loadBranches(final List branchCriteria) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List branches;
		try {
			branches = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBranches(branchCriteria);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return branches;
	}
	/**
	 * Obtiene la configuración de estructuras indicada por el XPath de la propiedad.
	 * @param propXPath
	 * @return
	 * @throws R01MCatalogException
	 */
	public List getStructuresConfig(final String propXPath) throws R01MCatalogException {
		List structuresConfig;
		try {
			structuresConfig = ((R01MCatalogManagerBzd)this.getBzd()).doGetStructuresConfig(propXPath);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structuresConfig;
	}
	/**
	 * Obtiene los hijos de los nodos indicados, sin ordenar.	
	 * @param nodes
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadChildren(final List nodes) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List children;
		try {
			children = ((R01MCatalogManagerBzd)this.getBzd()).doLoadChildren(nodes,false);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return children;
	}
	/**
	 * Retorna las relaciones hijas indicando el oid de una estructura de catalogación, el relationId 
	 * del padre y el idioma de las etiquetas hijas
	 * @param structureOid
	 * @param relationId
	 * @param languageTerm
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadChildRelations(final String structureOid, final int relationId, final String languageTerm)  
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List children = null;
		try {
			children = ((R01MCatalogManagerBzd)this.getBzd()).doLoadChildRelations(structureOid,relationId,languageTerm);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return children;
	}
	/**
	 * Obtiene los hijos de los nodos indicados, ordenados.
	 * @param nodes
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadChildrenOrdered(final List nodes) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List children;
		try {
			children = ((R01MCatalogManagerBzd)this.getBzd()).doLoadChildren(nodes,true);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return children;
	}
	/**
	 * Permite cargar las etiquetas similares a la etiqueta indicada.
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadSimilarLabels(final String labelOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List similares;
		try {
			similares = ((R01MCatalogManagerBzd)this.getBzd()).doLoadSimilarLabels(labelOid);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return similares;
	}
	/**
	 * Obtiene un listado de las relaciones similares para la etiqueta indicada.
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadSimilarRelations(final String labelOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List similarRelations;
		try {
			similarRelations = ((R01MCatalogManagerBzd)this.getBzd()).doLoadSimilarRelations(labelOid);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return similarRelations;
	}
	/**
	 * Obtiene las relaciones bidireccionales similares para la etiqueta indicada.
	 * @param labelOid
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public List loadSimilarBidirectionalRelations(final String labelOid) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		List similarRelations;
		try {
			similarRelations = ((R01MCatalogManagerBzd)this.getBzd()).doLoadSimilarBidirectionalRelations(labelOid);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return similarRelations;
	}
	/**
	 * Permite añadir una relación en una estructura de catalogación, indicando el Oid de la bolsa de 
	 * catalogación, la relación y su nivel (rol) dentro del arbol de la estructura.
	 * @param bagOid
	 * @param relation
	 * @param role
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int addRelation(final String bagOid, final R01MRelation relation, final int role)
	throws R01MSecurityException, R01MCatalogElementNotFoundException, 
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Validar parámetros
		R01MCatalogModelObjectsValidator.validateRelation(relation);
		
		// Guardar relación en la etiqueta indicando el rol
		int rowsAltered;
		try {
			rowsAltered = ((R01MCatalogManagerBzd)this.getBzd()).doAddRelation(_userCtx,bagOid,relation,role);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		
		return rowsAltered;
	}
	/**
	 * Permite añadir una relación bidireccional en una estructura de catalogación, indicando el Oid 
	 * de la bolsa de catalogación, la relación y su nivel (rol) dentro del arbol de la estructura.
	 * @param bagOid
	 * @param relation
	 * @param role
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int addBidirectionalRelation(final String bagOid, final R01MRelation relation, final int role)
	throws R01MSecurityException, R01MCatalogElementNotFoundException, 
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Validar parámetros
		R01MCatalogModelObjectsValidator.validateRelation(relation);

		// Guardar relación bidireccional en la etiqueta
		int rowsAltered;
		try {
			rowsAltered = ((R01MCatalogManagerBzd)this.getBzd()).doAddBidirectionalRelation(_userCtx,bagOid,relation,role);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		
		return rowsAltered;
	}
	/**
	 * Permite borrar una relación de una estructura de catalogación, indicando el Oid de la bolsa de 
	 * catalogación, el nivel (rol) y el identificador de la relación.
	 * @param bagOid
	 * @param role
	 * @param relationId
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void removeRelation(final String bagOid, final int role, final int relationId)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Remover relación en la etiqueta indicando el rol
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doRemoveRelation(_userCtx,bagOid,role,relationId);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Guarda la ordenación de una lista de relaciones para una bolsa de catalogación.
	 * @param bagOid
	 * @param relations
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void updateOrderRelations(final String bagOid, final List relations)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Guardar la ordenación de las relaciones
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doUpdateOrderRelations(_userCtx,bagOid,relations);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}		
	/**
	 * Valida las etiquetas de una estructura frente al resto de estructuras existentes.
	 * @param structureGuid
	 * @return
	 * @throws R01MCatalogException
	 */
	public List validateLabelsInOtherStructure(final String structureGuid) 
	throws R01MCatalogException {
		List labelStructures;
		try {
			labelStructures = ((R01MCatalogManagerBzd)this.getBzd()).doValidateLabelsInOtherStructure(structureGuid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return labelStructures;
	}
	/**
	 * Permite guardar una estructura en el repositorio indicando el oid de su bolsa, validando 
	 * previamente los datos de la estructura.
	 * @param bagOid
	 * @param structure
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int saveStructure(final String bagOid,
							 final R01MStructure structure)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Validar parámetros
		R01MCatalogModelObjectsValidator.validateStructure(structure);
		
		// Guardar los datos en el repositorio de datos
		int rowsAltered;
		try {
			rowsAltered = ((R01MCatalogManagerBzd)this.getBzd()).doSaveStructure(_userCtx,structure,bagOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		
		return rowsAltered;
	}	
	/**
	 * Permite borrar una estructura de una bolsa de catalogación.
	 * @param bagOid
	 * @param structureOid
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void removeStructure(final String bagOid,
								final String structureOid)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Borrar estructura en el repositorio de datos
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doRemoveStructure(_userCtx,bagOid,structureOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Mover una estructura existente de una bolsa a otra bolsa del sistema de catalogación, indicando
	 * el guid de la estructura, el guid de la bolsa origen y el guid de la bolsa destino. 
	 * @param structureGuid
	 * @param bagGuid
	 * @param newBagGuid
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public void moveStructure(final String structureGuid,
							  final String bagGuid,
							  final String newBagGuid)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Moviendo la estructura de la bolsa origen a la bolsa destino
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doMoveStructure(_userCtx,structureGuid,bagGuid,newBagGuid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Obtener la información de los paquetes de cambios existentes.
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public List loadPackets() 
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

		// Cargar información sobre los paquetes de cambios 
		List packets;
		try {
			packets = ((R01MCatalogManagerBzd)this.getBzd()).doLoadPacketsInfo(_userCtx);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return packets;
	}
	/**
	 * Obtener la información de administración de los paquetes de cambios.
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public Map loadPacketAdminInfo() 
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

		// Cargar información de administración sobre los paquetes de cambios 
		Map adminInfo;
		try {
			adminInfo = ((R01MCatalogManagerBzd)this.getBzd()).doLoadPacketAdminInfo(_userCtx);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return adminInfo;
	}
	/**
	 * Obtener información de un paquete de cambios concreto.
	 * @param packetOid
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 * @throws R01MCatalogElementNotFoundException
	 */
	public R01MPacketInfo loadPacket(final String packetOid)
	throws R01MSecurityException, R01MCatalogException, R01MCatalogElementNotFoundException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Cargar información de paquete de cambios
		R01MPacketInfo packet;
		try {
			packet = ((R01MCatalogManagerBzd)this.getBzd()).doLoadPacketInfo(_userCtx,packetOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return packet;
	}
	/**
	 * Lanza la ejecución de un paquete de cambios.
	 * @param packetOid
	 * @param numOperations
	 * @param listeners
	 * @param typeProccessor
	 * @param forceProcessor
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public void launchPacket(final String packetOid,
							 final int numOperations, final List listeners, final int typeProccessor, final boolean forceProcessor)
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Lanzando paquete
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doLaunchPacket(_userCtx,packetOid,numOperations,listeners,typeProccessor,forceProcessor);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Permite previsualizar el informe de un paquete de cambios.   
	 * @param packetOid
	 * @param numOperations
	 * @param system
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public List previewReport(final String packetOid,
							  final int numOperations, final String system)
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Previsualizar informe
		List lines;
		try {
			lines = ((R01MCatalogManagerBzd)this.getBzd()).doPreviewReport(_userCtx,packetOid,numOperations,system);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return lines;
	}
	/**
	 * Archivar un paquete de cambios en el histórico del repositorio de datos.
	 * @param packetOid
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public void archivePacket(final String packetOid)
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Archivar paquete
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doMovePacketToHistory(_userCtx,packetOid);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * Permite ejecutar el proceso de recatalogación a partir del paquete de cambios de recatalogación.
	 * @param packet
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public void executeRecatalogationProcess(final R01MChangesLabelsPacket packet)
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Ejecutar proceso de recatalogación
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doExecuteRecatalogationProcess(_userCtx,packet);			
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
	}
	/**
	 * @param structureOid
	 * @param labelChildGuid
	 * @param role
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructureItem getStructureItem(final String structureOid, final String labelChildGuid, final int role) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MStructureItem structureItem = getStructureItem(structureOid,labelChildGuid,role,true);		
		
		return structureItem;
	}
	/**
	 * @param structureOid
	 * @param labelChildGuid
	 * @param role
	 * @param forceServer
	 * @return
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogException
	 */
	public R01MStructureItem getStructureItem(final String structureOid, 
											  final String labelChildGuid,
											  final int role,
											  final boolean forceServer) 
	throws R01MCatalogElementNotFoundException, R01MCatalogException {
		R01MStructureItem structureItem = null;
		if (!forceServer) structureItem = _cachesAPI.getStructureItemFromCache(structureOid,labelChildGuid,role);			
		if (structureItem != null) return structureItem;
			
		// Cargar estructura del servidor
		R01MStructure structure = this.loadStructure(structureOid,"es", role);
		// Buscar el item 
		structureItem = findStructureItem(structure.getStructureItems(),labelChildGuid,role);
		if (structureItem == null) throw new R01MCatalogElementNotFoundException("La etiqueta " + labelChildGuid + " no existe en la estructura " + structureOid + " al nivel " + role);
		
		return structureItem;	
	}	
	/**
	 * @param structureItems
	 * @param labelOidToFind
	 * @param role
	 * @return
	 */
	private R01MStructureItem findStructureItem(Map structureItems, String labelOidToFind, int role) {
		R01MStructureItem structureItem = null;
		for (Iterator iter = structureItems.entrySet().iterator(); iter.hasNext();) {
			Map.Entry me = (Map.Entry)iter.next();
			
			R01MStructureItem structureItemTemp = (R01MStructureItem)me.getValue();
			if (structureItemTemp.getRootLabelOid().equals(labelOidToFind) && ((structureItemTemp.getRole() == role) || role == -1)) {				
				return structureItemTemp; // Salir del método
			} else if (structureItemTemp.getChildren() != null && structureItemTemp.getChildren().size() > 0 
					  && ((structureItemTemp.getRole() < role) || role == -1)) {
				structureItem = findStructureItem(structureItemTemp.getChildren(),labelOidToFind,role);
				if (structureItem != null) return structureItem;
			}
		}
		return null;// Item no encontrado
	}
	
	// [03] Métodos CRUD
	/**
	 * Método que carga un grupo de bolsas
	 * @param bagGroupId El identificador del grupo de bolsas a cargar
	 * @param userLang El lenguaje utilizado para cargar el grupo 
	 * @return El objeto de grupo de Bolsas cargado
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 * @throws R01MCatalogElementNotFoundException
	 */
	public R01MBagGroup loadBagGroup(final int bagGroupId,
			 						 final String userLang) 
	throws R01MSecurityException, R01MCatalogException,
		   R01MCatalogElementNotFoundException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		R01MBagGroup structuredBagGroup;
		try {
			structuredBagGroup = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagGroup(bagGroupId,userLang);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structuredBagGroup;
	}
	/**
	 * Método que carga todos los grupos de bolsas existentes
	 * @param userLang El lenguaje de los grupos
	 * @return La lista de grupos de bolsas cargados
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public List<R01MBagGroup> loadBagGroups(final String userLang) 
	throws R01MSecurityException, R01MCatalogException {
		// Validar el contexto de usuario
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		List<R01MBagGroup> bagGroups;
		try {
			bagGroups = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagGroups(userLang);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}		

		return bagGroups;
	}
	/**
	 * Método que guarda un grupo de bolsas
	 * @param theBagGroup El objeto a guardar
	 * @return El resultado del guardado
	 * @throws R01MSecurityException
	 * @throws R01MDuplicateCatalogElementException
	 * @throws R01MCatalogModelObjectsValidatorException
	 * @throws R01MCatalogException
	 */
	public int saveBagGroup(final R01MBagGroup theBagGroup) 
	throws R01MSecurityException, R01MDuplicateCatalogElementException,
		   R01MCatalogModelObjectsValidatorException,
		   R01MCatalogException {
		if (theBagGroup == null || !_validateContext(_userCtx)) throw new R01MSecurityException("El objeto de grupo de bolsas es NULO o el contexto de usuario NO es valido!");
		
		// Validar objetos
		R01MCatalogModelObjectsValidator.validateBagGroup(theBagGroup);
		
		// Guardar el grupo de bolsas
		int insertedCols;
		try {
			insertedCols = ((R01MCatalogManagerBzd)this.getBzd()).doSaveBagGroup(theBagGroup); 
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}	
		return insertedCols;
	}
	/**
	 * Método que elimina un grupo de bolsas con su identificador
	 * @param bagGroupId El identificador del grupo de bolsas a eliminar
	 * @throws R01MSecurityException
	 * @throws R01MCatalogException
	 */
	public void removeBagGroup(final int bagGroupId) 
	throws R01MSecurityException, R01MCatalogException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El identificador de grupo de bolsas es NULO o el contexto de usuario NO es valido!");
		
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doRemoveBagGroup(bagGroupId);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}	
	}
	/**
	 * Grupos de bolsas asociados a una bolsa
	 * @param bagId El identificador de la bolsa 
	 * @throws R01MCatalogException
	 */
	public List loadBagGroupsByBag(final int bagId) 
	throws R01MCatalogException {
		List bagGroups;
		try {
			bagGroups = ((R01MCatalogManagerBzd)this.getBzd()).doLoadBagGroupsByBag(bagId);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}	
		return bagGroups;
	}
	/**
	 * Elimina un determinado registro de bolsa.
	 * @param bagGuid
	 * @param bagId
	 * @throws R01MSecurityException
	 * @throws R01MCatalogElementNotFoundException
	 * @throws R01MCatalogElementNotRemovableException
	 * @throws R01MCatalogException
	 */
	public void removeBag(final String bagGuid, final int bagId)
	throws R01MSecurityException, R01MCatalogElementNotFoundException,
		   R01MCatalogElementNotRemovableException,
		   R01MCatalogException {
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			((R01MCatalogManagerBzd)this.getBzd()).doRemoveBag(_userCtx, bagGuid, bagId);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
					   bzdConfigEx);
		}
	}
	/**
	 * Permite obtener todas las estructuras pertenecientes a un mismo grupo
	 * @param tagGroup
	 * @return
	 * @throws R01MCatalogException
	 */
	public List loadStructuresInGroup(final String tagGroup) throws R01MCatalogException {
		List structures;
		try {
			structures = ((R01MCatalogManagerBzd)this.getBzd()).doLoadStructuresInGroup(tagGroup);
		} catch (final BzdConfigException bzdConfigEx) {
			throw new R01MCatalogException("Error en la configuracion del BZD de la catalogación!!!:" + bzdConfigEx.getMessage(),
										   bzdConfigEx);
		}
		return structures;
	}
	/**
	 * Devuelve una etiqueta formateada de una estructura en el idioma indicado
	 * @param structureOid
	 * @param labelOid
	 * @param lang
	 * @return
	 */
	public StringBuffer getLabelFormatted(final String structureOid, final String labelOid, final String lang) {
		return R01MCatalogUtils.getLabelFormatted(structureOid,labelOid,lang);
	}
	// [05] Métodos auxiliares
	/**
	 * Valida el contexto de usuario: no puede ser nulo. 
	 * @param userCtx
	 * @return
	 */
	private boolean _validateContext(final R01MUserContext userCtx) {
		if (userCtx == null) return false;
		return true;
	}
	
}
