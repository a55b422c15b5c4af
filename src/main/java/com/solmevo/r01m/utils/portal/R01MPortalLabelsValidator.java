package com.solmevo.r01m.utils.portal;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.cataloguing.R01MStructureCataloguingConfig;
import com.solmevo.r01m.config.objects.cataloguing.R01MStructureGroupCataloguingConfig;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.context.users.R01MUserAppSession;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalManagerAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

/**
 * Portal DOCUSS&reg; API client tooling
 */
public class R01MPortalLabelsValidator {

	/////////////////////////////////////////////////////////////////////////////////////
	//	CONSTANTS
	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Turn on log
	 */
	private static final boolean DEBUG = (R01FLog.getLogLevel("r01m.portalAPI").intValue() == Level.OFF.intValue()) ? false : true;

	/**
	 * Información de las etiquetas obligatorias del portal que no están catalogadas.
	 * Comprueba si una página está catalogada con las etiquetas mandatorias
	 * definidas en la SDef del portal
	 * @param userCtx	Información del usuario
	 * @param request	HttpServletRequest
	 * @param pageOid	Oid de la pagina a comprobar 
	 * @return <i>true</i><b> --> </b> etiquetas obligatorias del portal catalogadas ok<br>
	 * <i>false</i><b> --> </b> faltan etiquetas obligatorias del portal
	 */
	@SuppressWarnings("unchecked")
	public static boolean checkPageCatalogation(final HttpServletRequest request, final R01MUserContext userCtx, 
			final String pageOid)
	    	throws R01MSecurityException, R01MPortalModelException {
		
		// Obtener información de la página
		R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(R01MUserAppSession.getUserContext(request), 
				R01MUserAppSession.getUserPortalOid(request));
	    R01MPage page = null;
	    // [DEBUG] --------------------------------------------------------------------------------------------------------
	    String opDesc = "";
	    try{
	    	page = portalAPI.loadPortalPage(pageOid);
	
	    	/////////////////////////////////////////////////////////////////////
		    // Se comprueban las catalogaciones contra las mandatory
		    /////////////////////////////////////////////////////////////////////
	    	if(page != null){
	    		// The page oid is logged at start and end only when the r01m.portalAPI log level
	    		// is not OFF.
	    		opDesc = "Comprobar las catalogaciones de la página del portal " + ((page!=null) ? (page.getOid()):"null");
			    if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (init): " 
		    	// ----------------------------------------------------------------------------------------------------
			    																+ opDesc);
			    
			/// TODO: hacer comprobaciones sobre la configuración de estructuras obligatarias:
			//	- Comprobar si la estructura está duplicada en la configuración
			//	- Leer que la estructura existe
			
			if (getMandatoryStructures(page.getPortalOid()).length() >0){
			
			    // Keyed like the configuration, so each unsatisfied structure appears once.
			    Map mandatoryStructuresNoCatalogued = new HashMap();
				R01MStructureCataloguingConfig mandatoryStructure = null;
				R01MWorkArea wa = _getWorkArea(page.getPortalOid());
				Map allowedBags = wa.getCataloguingConfig().getAllowedBags();
			
				Iterator iter = wa.getCataloguingConfig().getMandatoryStructures().entrySet().iterator(); 

	   			while( iter.hasNext() ){
	   				Map.Entry me = (Map.Entry) iter.next();
		        	mandatoryStructure = (R01MStructureCataloguingConfig)me.getValue();
		 
		        	R01MStructure structureToCheck = null;
		        	try{
		        		structureToCheck = R01MClientFactory.getCatalogAPI(userCtx).loadStructure(mandatoryStructure.getStructureOid(),false);
		        	}catch(R01MCatalogElementNotFoundException e){
		        		// no hace falta informar por el error por consola
		        		R01FLog.to("r01m.portalAPI").info("No existe la structura obligatoria : " + mandatoryStructure.getStructureOid());
		        		// A mandatory structure missing from the catalog is skipped, so it never
		        		// makes the page fail the check.
		        		continue;
		        	}
		        	
					R01MBag bagToCheck = R01MClientFactory.getCatalogAPI(userCtx).loadBag(structureToCheck.getSDefinition().getBagId());
		        	
		        	// Hay información de bags permitidos
					if (allowedBags != null){
						// El bag de la estructura no es un bag permitido
						if (!allowedBags.containsKey(bagToCheck.getBagGUID()))
							continue;
					}
			        
			        	boolean bIncluded = false;
					
			        	if (page.getLabels() != null && page.getLabels().size() > 0) {
						// comprobar que hay una ruta valida
						R01MStructureCatalog currCat = null;

			            for (int i = 0; i < page.getLabels().size();i++){
			            	currCat = (R01MStructureCatalog)page.getLabels().get(i);
				    			
				    		if (currCat.getStructureOid().equals(mandatoryStructure.getStructureOid())){
				    			// Si el role no está definido presuponemos que valen todos
			    				if (mandatoryStructure.getRole() == null || StringUtils.isEmptyString(mandatoryStructure.getRole())){
				    				// An empty or missing role in the configuration means any
				    				// label on this structure satisfies it.
				    				bIncluded = true;
				    				break;
				    			}
			    				else if (mandatoryStructure.getRole() != null && currCat.getRole() != null) {
					    			// Si tienen el mismo role
					    			if(_sameRole(mandatoryStructure.getRole(), currCat.role)){
			    						bIncluded = true;
				    					break;
				    				}
			    					else{
			    						// Comprobar si el nodo es padre de otro que se quiere obligar a catalogar
			    						
			    						R01MStructure struct = R01MClientFactory.getCatalogAPI(R01MUserAppSession.getUserContext(request)).loadStructure(mandatoryStructure.getStructureOid());
				    					
			    						// Obtener las ramas donde se encuentra la etiqueta
			    						Collection branches = struct.findLabel(currCat.getOid());
			    						if (branches != null){
			    							R01MStructureItem currBranchRootItem = null;
											R01MStructureItem currItem = null;
			    		 		    		// Recorrer cada rama para lograr el nodo cuando al final de ralla y obtener la ruta del nodo
											Iterator bIt = branches.iterator();
			    		 		    		while (bIt.hasNext()){
			    		 		    			currBranchRootItem = ((R01MStructureItem)bIt.next());
			    		 		    			// Si se quiere obtener la ruta del nodo no se puede utilizar el buscador de etiquetas, debido a que no devuelve el propio nodo en si y la clase
			    							    // R01MStructureItem no se puede instanciar, por lo que se hace de forma manual. 
			    		 		    			currItem = struct.findLabelInSubBranch(currBranchRootItem, currCat.getOid());
			    		 		    			// A label with a different role still counts when,
			    		 		    			// in some branch that holds it, it is a leaf node.
			    		 		    			if (currItem.getChildren() == null || currItem.getChildren().size() == 0){
			    		 		    				bIncluded = true;
			    		 		    				break;
			    		 		    			}
			    		 		    		}
			    						}
			    					}
			    				}else if (currCat.getRole() != null){ // se obliga al rol a null entonces los roles existentes son validos
		    						// Si el rol está definido en la etiqueta catalogada y no está definido en la configuración se habilita
			    					// SOLO SI SE DEFINE EXPREPAMENTE UN ROL
			    				}
			    			}
					}
				}
				// Every mandatory structure is checked before deciding; the map is only tested for
				// emptiness below.
				if (bIncluded == false)
					mandatoryStructuresNoCatalogued.put(me.getKey(), me.getValue());
			}   
		        
		        // One unsatisfied mandatory structure is enough to fail, and the group checks are
		        // then not run.
		        if (!mandatoryStructuresNoCatalogued.isEmpty())
			    		return false;
			}
		        
		        // As above, the string test guarantees a work area with mandatory groups before wa
		        // is used.
		        if (!StringUtils.isEmptyString(getMandatoryGroups(page.getPortalOid()))){
		        	
		    		R01MStructureGroupCataloguingConfig mandatoryGroup = null;
		    		R01MWorkArea wa = _getWorkArea(page.getPortalOid());
		    		Map allowedBags = wa.getCataloguingConfig().getAllowedBags();
		    		Iterator iterGroup = wa.getCataloguingConfig().getMandatoryStructureGroups().entrySet().iterator(); 
	   			
		    		while( iterGroup.hasNext() ){
		   				Map.Entry me = (Map.Entry) iterGroup.next();
		   				mandatoryGroup = (R01MStructureGroupCataloguingConfig)me.getValue();
		 
		   				Collection structuresOfGroup =  R01MClientFactory.getCatalogAPI(R01MUserAppSession.getUserContext(request)).loadStructuresInGroup(mandatoryGroup.getGroupOid());
		   				ArrayList structuresOfGroupValid = new ArrayList();
				        
		   				// comenzar a validar que las estructuras pertenecientes al grupo cumplen los criterios
		   				if (structuresOfGroup != null && !structuresOfGroup.isEmpty()){
			   				Iterator iter = structuresOfGroup.iterator();
			   				while (iter.hasNext()){
			   					String structureOidTocheck = (String)iter.next();
			   					R01MStructure structureToCheck = null;
					        	try{
					        		structureToCheck = R01MClientFactory.getCatalogAPI(userCtx).loadStructure(structureOidTocheck, false);
					        	}catch(R01MCatalogElementNotFoundException e){
					        		// no hace falta informar por el error por consola
					        		R01FLog.to("r01m.portalAPI").info("No existe la structura obligatoria : " + structureOidTocheck);
					        		// Group structures missing from the catalog are dropped from
					        		// the valid list rather than failing the check.
					        		continue;
					        	}
								R01MBag bagToCheck = R01MClientFactory.getCatalogAPI(userCtx).loadBag(structureToCheck.getSDefinition().getBagId());
					        	
								// A group structure is kept when its bag is allowed, or when no
								// allowed-bags map is configured.
								if (allowedBags != null){
									// Hay información de bags permitidos
									// ¿El bag de la estructura es un bag permitido?
									if (allowedBags.containsKey(bagToCheck.getBagGUID()))
										structuresOfGroupValid.add(structureOidTocheck);
								}else
									structuresOfGroupValid.add(structureOidTocheck);
			   				}
		   				}
		   				
		   				boolean bIncluded = false;
		   				// se control que haya alguna etiqueta catalogada en las estrucuras del grupo obligatadas.
		   				if (!structuresOfGroupValid.isEmpty()){
		   					if (page.getLabels() != null && !page.getLabels().isEmpty()){
								// comprobar que hay una ruta valida
								R01MStructureCatalog currCat = null;


					            for (int i = 0; i < page.getLabels().size();i++){
					            	currCat = (R01MStructureCatalog)page.getLabels().get(i);
					            	String structureOfLabel = currCat.getStructureOid();
				    				// Any label on any valid structure of the group satisfies it;
				    				// the scan has no break, so it always visits every label.
				    				if (structuresOfGroupValid.contains(structureOfLabel))
				    					bIncluded = true;
					            }

		    				}
		   					// The first unsatisfied group ends the check with false, skipping the
		   					// end log line.
		   					if (bIncluded == false)
		    		    		return false;
		   				}
		    		}
		        }
	    	}
	    } catch (R01MCatalogElementNotFoundException catNotFoundExc) {
		    // Catalog errors from any lookup not caught in the loops are rethrown as portal model
		    // exceptions, keeping the cause.
		    throw new R01MPortalModelException("No se ha catalogado la página en las estructuras obligatorias." + catNotFoundExc.getMessage(), catNotFoundExc);
		} catch (R01MCatalogException catEx) {
		    throw new R01MPortalModelException("No se ha catalogado la página en las estructuras obligatorias." + catEx.getMessage(), catEx);
		} catch (R01MSecurityException secExc) {
		    // Security errors pass through unchanged.
		    throw secExc;
		}
	    if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " +
	    											 // ----------------------------------------------------------------------------------------------------
	    											 opDesc);
	    
		// Also reached when the page could not be loaded (null) or the portal has no mandatory
		// configuration, so both count as correctly catalogued.
		return true;

	 }

	/**
	 * Obtiene los bag permitidos en la WorkArea asociada al portal.
	 * <p>
	 * 
	 * @param portalOid	Portal oid de la web
	 * @return String bag permitidos separados por $
	 * @throw R01MPortalModelException Datos incosistentes en la carga de la portal definition
	 */
	public static String getAllowedBags(String portalOid)
        	throws R01MPortalModelException {

		StringBuffer allowedBagsCollection = new StringBuffer("");
		
		R01MWorkArea workArea = _getWorkArea(portalOid);
		 
		if (workArea != null){
		
			Map allowedBagsMap = new HashMap();
			// Copying into a local map lets a null or empty configuration map yield an empty
			// string instead of failing.
			if (workArea.getCataloguingConfig().getAllowedBags() != null && 
					workArea.getCataloguingConfig().getAllowedBags().size() > 0)
			
				allowedBagsMap.putAll(workArea.getCataloguingConfig().getAllowedBags());

			Iterator allowedBagsMapIt = allowedBagsMap.keySet().iterator();
			while (allowedBagsMapIt.hasNext()){
				allowedBagsCollection.append(allowedBagsMapIt.next());
				allowedBagsCollection.append('$');
			}
		}
		// Each allowed bag key is followed by '$', e.g. keys A and B give "A$B$"; order follows
		// the HashMap and is not fixed. Empty when there is no work area or no allowed bags.
		return allowedBagsCollection.toString();
	}
	
	/**
	 * Obtiene los bag de nivel configurados en la WorkArea asociada al portal.
	 * <p>
	 * 
	 * @param portalOid	Portal oid de la web
	 * @return String bag de nivel separados por $
	 * @throw R01MPortalModelException Datos incosistentes en la carga de la portal definition
	 */
	public static String getWorkAreaBags(final String portalOid)
    throws R01MPortalModelException {

		StringBuffer levelBagsCollection = new StringBuffer();
		
		R01MWorkArea workArea = _getWorkArea(portalOid);
		if (workArea != null){
		
			Map levelBagsMap = new HashMap();
			if (workArea.getCataloguingConfig().getLevelBags() != null && 
					workArea.getCataloguingConfig().getLevelBags().size() > 0)
			
				levelBagsMap.putAll(workArea.getCataloguingConfig().getLevelBags());

			Iterator levelBagsMapIt = levelBagsMap.keySet().iterator();
			while (levelBagsMapIt.hasNext()){
				levelBagsCollection.append(levelBagsMapIt.next());
				levelBagsCollection.append('$');
			}
		}
		// Same format as getAllowedBags, built from the level bags: e.g. "L1$L2$", or empty.
		return levelBagsCollection.toString();
	}

	/**
	 * Obtiene las etiquetas mandatory de tipo estructura configuradas en la SDef del portal.
	 * <p>
	 * 
	 * @param portalOid	Portal oid de la web
	 * @return String etiquetas mandatory de las estructuras
	 * @throw R01MPortalModelException Datos incosistentes en la carga de la portal definition
	 */
	public static String getMandatoryStructures(String portalOid)
        	throws R01MPortalModelException {

		StringBuffer mandatoryStructuresCollection = new StringBuffer();
		
		R01MWorkArea workArea = _getWorkArea(portalOid);
		if (workArea != null){
		
			Map<String,R01MStructureCataloguingConfig> mandatoryStructuresMap = new HashMap();
			if (workArea.getCataloguingConfig().getMandatoryStructures() != null && 
					workArea.getCataloguingConfig().getMandatoryStructures().size() > 0)
				mandatoryStructuresMap.putAll(workArea.getCataloguingConfig().getMandatoryStructures());

			Iterator mandatoryStructuresMapIt = mandatoryStructuresMap.keySet().iterator();
			
			while (mandatoryStructuresMapIt.hasNext()){
				String key = (String)mandatoryStructuresMapIt.next();
				R01MStructureCataloguingConfig structureCatalogConfig = (R01MStructureCataloguingConfig)mandatoryStructuresMap.get(key); 
				mandatoryStructuresCollection.append(structureCatalogConfig.getStructureOid());
				mandatoryStructuresCollection.append(';');
				mandatoryStructuresCollection.append(structureCatalogConfig.getRole());
				mandatoryStructuresCollection.append(';');
				mandatoryStructuresCollection.append(
					structureCatalogConfig.isUnique());
				mandatoryStructuresCollection.append(';');
				//Select Parent Labels
				mandatoryStructuresCollection.append(
					structureCatalogConfig.isSelectParentLabels());
			
				mandatoryStructuresCollection.append('$');
			}
		}
		// One entry per mandatory structure as "structureOid;role;unique;selectParentLabels$",
		// e.g. "S1;2;true;false$"; a null role is written as the text "null". Empty when there is
		// no work area or nothing mandatory.
		return mandatoryStructuresCollection.toString();
	}
	
	/**
	 * Obtiene los grupos de etiquetas le tipo estructura configuradas en la SDef del portal.
	 * <p>
	 * 
	 * @param portalOid	Portal oid de la web
	 * @return String etiquetas mandatory de las estructuras
	 * @throw R01MPortalModelException Datos incosistentes en la carga de la portal definition
	 */
	public static String getMandatoryGroups(final String portalOid)
        	throws R01MPortalModelException {

		StringBuffer mandatoryGroupsCollection = new StringBuffer("");
		
		R01MWorkArea workArea = _getWorkArea(portalOid);
		if (workArea != null){
		
			Map mandatoryGroupsMap = new HashMap();
			if (workArea.getCataloguingConfig().getMandatoryStructureGroups() != null && 
					workArea.getCataloguingConfig().getMandatoryStructureGroups().size() > 0)
			
				mandatoryGroupsMap.putAll(workArea.getCataloguingConfig().getMandatoryStructureGroups());

			Iterator mandatoryGroupsMapIt = mandatoryGroupsMap.keySet().iterator();
			
			while (mandatoryGroupsMapIt.hasNext()){
				String key = (String)mandatoryGroupsMapIt.next();
				R01MStructureGroupCataloguingConfig structureGroupCatalogConfig = (R01MStructureGroupCataloguingConfig)mandatoryGroupsMap.get(key); 
				mandatoryGroupsCollection.append(structureGroupCatalogConfig.getGroupOid());
				mandatoryGroupsCollection.append(';');
				mandatoryGroupsCollection.append(structureGroupCatalogConfig.getDescription());
				
				mandatoryGroupsCollection.append('$');
			}
		}
		// One entry per mandatory group as "groupOid;description$", e.g. "G1;Topics$"; empty when
		// nothing is configured.
		return mandatoryGroupsCollection.toString();
	}
	
	/**
	 * Compara dos roles numéricos; un rol no numérico no coincide.
	 */
	private static boolean _sameRole(final String role1, final String role2) {
		try {
			return Integer.parseInt(role1) == Integer.parseInt(role2);
		} catch (NumberFormatException nfEx) {
			return false;
		}
	}
	
	/**
	 * Obtiene la configuración de la WorkArea asociada al portal.
	 * <p>
	 * 
	 * @param portalOid	Portal oid de la web
	 * @return R01MWorkArea configuración de la WorkArea
	 * @throw R01MPortalModelException Datos incosistentes en la carga de la portal definition
	 */
	private static R01MWorkArea _getWorkArea(String portalOid) 
			throws R01MPortalModelException {
		R01MPortal portal = null;
		R01MPortalLocation portalLocation = null;
		R01MWorkArea workArea = null;
		
        try{
        	portal = R01MClientFactory.getPortalConfigAPI().loadPortal(portalOid);
        }catch(R01MConfigLoadException clExc){
			throw new R01MPortalModelException("Error al obtener la configuración del portal: " +
					clExc.getMessage(), clExc);
        }
        
        // A portal not found gives null rather than an exception; callers must handle a null work
        // area.
        if (portal != null){
        	portalLocation = portal.getStoreLocation();
        }else
        	return null;
        
        // Without a store location no work area is looked up and null is returned.
        if (portalLocation != null)
			try{
				workArea = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(
						portalLocation.getServerOid(), 
						portalLocation.getDataRepositoryOid(), 
						portalLocation.getAreaOid(), 
						portalLocation.getWorkAreaOid());
			}catch(R01MConfigLoadException clExc){
				// Configuration load failures for portal and work area are both wrapped as portal
				// model exceptions with the cause kept.
				throw new R01MPortalModelException("Error al obtener la configuración de la workArea actual: " +
						clExc.getMessage(), clExc);
			}
        
		return (workArea);
		
	}

}
