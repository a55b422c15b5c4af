package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderGroup;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MVariables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Utilidades para la gestión de los resources de los documentos
 */
public class R01MDocumentResourcesUtils {
	
/////////////////////////////////////////////////////////////////////////////////////////////////
//  LOGGING
/////////////////////////////////////////////////////////////////////////////////////////////////
private static final String LOG_TYPE_ID = "r01m.util";
/**
 * Evaluated once at class load. Logging counts as enabled at any level other than OFF.
 */
private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue() != Level.OFF.intValue();
	
/**
 * Devuelve los grupos de renderizadores para una tipología de contenido
 * @param typoOid
 * @return
 * @throws R01MContentModelException
 */
@SuppressWarnings("unchecked")
public static Map<String,R01MResourcesRenderGroup> getTypologyRenders(final String typoOid) throws R01MContentModelException {
    try {
		// Returns the configured map itself. A configuration load failure is logged and rethrown
		// as R01MContentModelException.
		return R01MClientFactory.getTypologyConfigAPI()
								.getTypeConfig(typoOid)
								.getPresentationRenderConfig()
								.getRenderGroups();
	} catch(R01MConfigLoadException cfgExc) {
		R01FLog.to(LOG_TYPE_ID).severe("Error en la carga de los renderizadores para la tipologia '" + typoOid + "'. Error:" + cfgExc.getMessage());
		throw new R01MContentModelException("Error en la carga de los renderizadores para la tipologia '" + typoOid + "'.",cfgExc);
	}
}
/**
 * Devuelve un grupo de renderizadores para una tipología de contenido
 * @param typo
 * @param renderGroupType
 * @throws R01MContentModelException
 */
public static R01MResourcesRenderGroup getTypologyRenders (final R01MContentTypologyInfo typo,final String renderGroupType) 
throws R01MContentModelException {
	// Delegates with the typology's type oid.
	return getTypologyRenders (typo.getTypeOid(),renderGroupType);  		
}
/**
 * Devuelve un grupo de renderizadores para una tipología de contenido
 * @param typoOid
 * @param renderGroupType
 * @throws R01MContentModelException
 */
@SuppressWarnings("unchecked")
public static R01MResourcesRenderGroup getTypologyRenders (final String typoOid, final String renderGroupType) 
throws R01MContentModelException {
	
	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Obtener los renderizadores del tipo '" + renderGroupType + "' para la tipología '" + typoOid + "'.");
	
	Map<String,R01MResourcesRenderGroup> rendersGroup = R01MDocumentResourcesUtils.getTypologyRenders(typoOid);
	
	// Buscar el grupos en las devueltas.
	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Obtener los renderers y procesar ......");
	
	R01MResourcesRenderGroup renderGroup = null;
	// A missing map, an empty map or an unknown group type all lead to null.
	if (rendersGroup != null && !rendersGroup.isEmpty() && rendersGroup.containsKey(renderGroupType)) {
		renderGroup = (R01MResourcesRenderGroup)rendersGroup.get(renderGroupType);
	}
	
	// This message is logged even when DEBUG is false.
	if (renderGroup == null) R01FLog.to(LOG_TYPE_ID).info("No se han definido renderizadores del tipo '" + renderGroupType + "' para la tipología '" + typoOid + "'.");
	
	return renderGroup;
}
/**
 * Devuelve los contenedores permitidos para la workarea de la localización y para la tipología
 * @param loc
 * @param typo
 * @return
 * @throws R01MContentModelException
 */
@SuppressWarnings("unchecked")
public static List getAllowedContainersFromLocAndTypo(R01MContentLocation loc, R01MContentTypologyInfo typo) throws R01MContentModelException {
	
	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Obtener los contenedores permitidos para el storage '" + loc.getWorkAreaOid() + "' y la tipología '" + typo.getTypeOid() + "'.");
	
	R01MResourcesContainerConfig allowedLocCfg = null;
	R01MResourcesContainerConfig allowedTypoCfg = null;
	
	// Both configurations load before merging, and a failure in either aborts with
	// R01MContentModelException.
	try {
		allowedLocCfg = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(loc.getWorkAreaOid()).getAllowedResourcesContainers();
	}catch(R01MConfigLoadException cfgExc) {
		R01FLog.to(LOG_TYPE_ID).severe("Error en la carga de los contenedores para la workarea '" + loc.getWorkAreaOid() + "'. Error:" + cfgExc.getMessage());
		throw new R01MContentModelException("Error en la carga de los contenedores para la workarea '" + loc.getWorkAreaOid() + "'.",cfgExc);
	}	
	try {
		allowedTypoCfg = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(typo.getTypeOid()).getAllowedResourcesContainers();
	}catch(R01MConfigLoadException cfgExc) {
		R01FLog.to(LOG_TYPE_ID).severe("Error en la carga de los contenedores para la tipologia '" + typo.getTypeOid() + "'. Error:" + cfgExc.getMessage());
		throw new R01MContentModelException("Error en la carga de los contenedores para la tipologia '" + typo.getTypeOid() + "'.",cfgExc);
	}
	
	// Work area containers come first, in their order. Typology containers not already present
	// follow. Work area [A,B] with typology [B,C] gives [A,B,C]. The result is empty if neither
	// configures any.
	List containersListToProcess = new ArrayList();
	// 1) Contenedores permitidos en la workarea
	if (allowedLocCfg != null && allowedLocCfg.getAllowedContainers() != null && !allowedLocCfg.getAllowedContainers().isEmpty()) {
		for (Iterator itContainers = allowedLocCfg.getAllowedContainers().iterator(); itContainers.hasNext(); ) {
			containersListToProcess.add(itContainers.next());					
		}
	}
	
	String containerTypoId = null;
	// 2) Contenedores permitidos en la tipología que no estén ya incluidos
	if (allowedTypoCfg != null && allowedTypoCfg.getAllowedContainers() != null && !allowedTypoCfg.getAllowedContainers().isEmpty()) {
		for (Iterator itContainers = allowedTypoCfg.getAllowedContainers().iterator(); itContainers.hasNext(); ) {
			// Typology container entries must be Strings, or this cast fails.
			containerTypoId = (String)itContainers.next();
			// Duplicates inside the work area list are kept; only typology entries are checked
			// against what is already listed.
			if (!containersListToProcess.contains(containerTypoId)) {
				containersListToProcess.add(containerTypoId);					
			}
		}
	}
	
	if (DEBUG) R01FLog.to(LOG_TYPE_ID).info("Fin obtener los contenedores permitidos para el storage '" + loc.getWorkAreaOid() + "' y la tipología '" + typo.getTypeOid() + "'.");
	return containersListToProcess;
}
/**
 * Devuelve la ruta relativa (para una workarea) de un fichero generado y recogido como resources de los documentos.
 * @param typo
 * @param renderGroupType
 * @param renderId
 * @param documentLanguage
 * @param documentInternalName
 * @param containerId
 * @return
 * @throws R01MContentModelException
 */
public static String getDocumentResourceGeneratedFileDocumentRelativePath(final R01MContentTypologyInfo typo,
																		  final String renderGroupType, 
																		  final String renderId,
																		  final String documentLanguage, final String documentInternalName,
																		  final String containerId) throws R01MContentModelException {
	
	R01MResourcesRenderGroup renderGroup = R01MDocumentResourcesUtils.getTypologyRenders(typo,renderGroupType);
	if (renderGroup == null || renderGroup.getRenders() == null || renderGroup.getRenders().get(renderId) == null) {
		throw new R01MContentModelException("No se ha definido el renderizador '" + renderId + "' del tipo '" + renderGroupType + "' para la tipología '" + typo.getTypeOid() + "'.");
	}
	
	// Buscar en la colección de parametros los nombres de ciertos parametros susceptibles de ser usados
	Properties vars = new Properties();
	
	// Properties rejects null values, so every argument stored here must be non-null.
	vars.put("documentLanguage",documentLanguage);
	vars.put("documentInternalName",documentInternalName);
	vars.put("container",containerId);
	vars.put("renderId",renderId);
	
	// Path Relativo
	String effectiveGeneratedFileName = ((R01MResourcesRenderConfig)renderGroup.getRenders().get(renderId)).getProperties().get("fileName").toString();
	effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);// Ruta relativa con respecto a la workarea
	
	return effectiveGeneratedFileName;
	
}
/**
 * Devuelve la ruta relativa (para una workarea) de un fichero generado y recogido como resources de los documentos.
 * @param typo
 * @param renderGroupType
 * @param renderId
 * @param documentLanguage
 * @param documentInternalName
 * @param containerId
 * @param resourceInternalName
 * @return
 * @throws R01MContentModelException
 */
public static String getDocumentResourceGeneratedFileDocumentRelativePath(final R01MContentTypologyInfo typo,
																		  final String renderGroupType, 
																		  final String renderId,
																		  final String documentLanguage, final String documentInternalName,
																		  final String containerId,
																		  final String resourceInternalName) throws R01MContentModelException {
	
	R01MResourcesRenderGroup renderGroup = R01MDocumentResourcesUtils.getTypologyRenders(typo,renderGroupType);
	if (renderGroup == null || renderGroup.getRenders() == null || renderGroup.getRenders().get(renderId) == null) {
		throw new R01MContentModelException("No se ha definido el renderizador '" + renderId + "' del tipo '" + renderGroupType + "' para la tipología '" + typo.getTypeOid() + "'.");
	}
	
	// Buscar en la colección de parametros los nombres de ciertos parametros susceptibles de ser usados
	Properties vars = new Properties();
	
	vars.put("documentLanguage",documentLanguage);
	vars.put("documentInternalName",documentInternalName);
	vars.put("container",containerId);
	vars.put("renderId",renderId);
	// The only difference from the other overload is this extra resourceInternalName variable. The
	// same non-null rule applies.
	vars.put("resourceInternalName",resourceInternalName);
	
	// Path Relativo
	String effectiveGeneratedFileName = ((R01MResourcesRenderConfig)renderGroup.getRenders().get(renderId)).getProperties().get("fileName").toString();
	effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName,vars);// Ruta relativa con respecto a la workarea
	
	return effectiveGeneratedFileName;
	
}

}
