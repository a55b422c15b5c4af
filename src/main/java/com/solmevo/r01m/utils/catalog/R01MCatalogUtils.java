/*
 * Static helpers over catalogue structures. They match and remove catalogue entries by structure
 * oid, oid and role, and read the structures set in configuration. They also build an HTML
 * fragment that shows a label with its path in a structure, by walking up the item parents.
 * Finally, they collect the labels a content is catalogued with in the configured structures and
 * can map those labels to names. No state is kept between calls. Each method that reaches the
 * catalogue or content model gets its API client from the client factory, mostly under a master
 * system user context.
 */
package com.solmevo.r01m.utils.catalog;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.services.R01MCatalogManagerAPI;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class R01MCatalogUtils {
	
	 /**
	  * Returns true when any entry in the list has the same structure oid, oid and role as the
	  * given catalog. An entry or catalog with any of these three null never matches, and a null
	  * catalog or a null or empty list gives false.
	  */
	 public static boolean existCatalogInList(R01MStructureCatalog catalog, List<R01MStructureCatalog> catalogList) {
	        boolean existsLabel = false;
	        if (catalogList != null && !catalogList.isEmpty() && catalog != null) {
	            for (R01MStructureCatalog currLabel : catalogList) {
	                if (currLabel.getStructureOid() != null && catalog.getStructureOid() != null && currLabel.getStructureOid().equals(catalog.getStructureOid())
	                    && currLabel.getOid() != null && catalog.getOid() != null && currLabel.getOid().equals(catalog.getOid())
	                    && currLabel.getRole() != null && catalog.getRole() != null && currLabel.getRole().equals(catalog.getRole())) {
	                    existsLabel = true;
	                }
	            }
	        }
	        return existsLabel;
	    }

    /**
     * Builds a new list holding every entry that does not match the catalog on structure oid, oid
     * and role. When the catalog is null or the list is null or empty, the list passed in is
     * returned as it is, so the result may be null.
     */
    public static List<R01MStructureCatalog> removeCatalogFromList(R01MStructureCatalog catalog, List<R01MStructureCatalog> catalogList) {
        List<R01MStructureCatalog> returnList = new ArrayList<R01MStructureCatalog>();
        if (catalogList != null && !catalogList.isEmpty() && catalog != null) {
            for (R01MStructureCatalog currLabel : catalogList) {
                // An entry with a null field is kept. A null field on the catalog matches nothing,
                // because equals(null) is false.
                if (currLabel.getStructureOid() != null && currLabel.getStructureOid().equals(catalog.getStructureOid())
                    && currLabel.getOid() != null && currLabel.getOid().equals(catalog.getOid())
                    && currLabel.getRole() != null && currLabel.getRole().equals(catalog.getRole())) {
                } else {
                    // Only non-matching entries are copied, so every duplicate of the catalog is
                    // dropped, not just the first one.
                    returnList.add(currLabel);
                }
            }
            return returnList;
        }
        return catalogList;
    }
    
	/**
	 * Método que obtiene el items del catálogo que están asociados a los ejes
	 * en XML de configuración generales (r01m.properties.xml u otros).
	 * 
	 * @param propXPath propiedad que localiza la entrada en el Xml de configuración que indica la estructura a consultar 
	 * @return lista con los items del catálogo que están asociados a los ejes
	 */
	public static List<R01MStructureCatalog> getStructuresConfig(String propXPath) {		
		try {
			// The catalog client is asked for with a null user context, unlike the other lookups
			// here that use the master system user.
			return R01MClientFactory.getCatalogAPI(null).getStructuresConfig(propXPath);
		} catch (R01MCatalogException ex) {
			R01FLog.to("r01m.catalogAPI").warning("Error al obtener la configuración de las estructuras en el path: " + propXPath);
			// A catalogue failure is logged and turned into null, so callers must check for null
			// as well as for an empty list.
			return null;
		}
	}
    
    /**
     * Método que formatea la ruta de una etiqueta en un buffer
     * 
     * @param structureOid oid de la estructura de la etiqueta 
     * @param labelOid oid de la etiqueta 
     * @param lang idioma de la etiqueta
     * @return etiqueta formateada
     */
    public static StringBuffer getLabelFormatted(final String structureOid, final String labelOid, final String lang){
    	StringBuffer labelFmt = new StringBuffer();
    	
    	R01MCatalogManagerAPI catalogApi = null; 
    	R01MLabel label = null;
    	R01MStructureDefinition structureDefinition = null;
    	R01MStructure structure = null;
    	
		StringBuffer structurePath = new StringBuffer(500);
		
		try {
			catalogApi = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext());
						
			structure = catalogApi.loadStructure(structureOid);
			
			// Gets the items where the label appears in the structure; each one is the root of a
			// branch searched next.
			Collection<R01MStructureItem> branch = structure.findLabel(labelOid);

			label = catalogApi.loadLabel(labelOid);
			structureDefinition = catalogApi.loadStructureDefinition(structureOid);
			
			if(branch != null) {
				R01MStructureItem currItem = null;
	    		// The label is looked up in each branch. The loop stops at the first hit that has
	    		// no children; otherwise the hit from the last branch is used.
	    		for(R01MStructureItem currBranchRootItem : branch) {
					 currItem = structure.findLabelInSubBranch(currBranchRootItem, labelOid);
					if(currItem.getChildren() == null || currItem.getChildren().size() == 0)
						//el item encontrado no tiene hijos: solo se busca una ruta, la primera encontrada
						break;
				}
				// A hit with no parent sits at the top of the structure, so no path is shown. The
				// path starts at the parent because the label itself is appended later, after the
				// " > ".
				if(currItem != null && currItem.getParent() != null) {
					structurePath = _composeStructurePath(null, currItem.getParent(), lang, catalogApi);
				}
				
			}
		} catch(R01MCatalogElementNotFoundException ex) {
			R01FLog.to("r01m.catalogAPI").warning("Error al obtener el objeto Label " + labelOid + " en la estructura " + structureOid + ". No se encuentra");
		} catch(R01MCatalogException ex) {
			R01FLog.to("r01m.catalogAPI").warning("Error al obtener el objeto Label " + labelOid + " en la estructura " + structureOid + ".");
		} catch(R01MSecurityException ex) {
			R01FLog.to("r01m.catalogAPI").warning("Error al obtener el objeto Label " + labelOid + " en la estructura " + structureOid + ".");
		}
		
		if(label != null && structureDefinition != null){
			labelFmt.append("<span class=\"r01lCCTextoPlano\">");
			labelFmt.append("<strong class=\"r01oStructureTitle\">");
			// Produces markup such as <span><strong>[Definition]:</strong>&nbsp;A / B >
			// Term</span>, with the path part left out when it is empty.
			labelFmt.append("[").append(structureDefinition.getName(lang)).append("]");
			labelFmt.append(":");
			labelFmt.append("</strong>&nbsp;");
			// With the chain A, B, X and X being the label, the path is "A / B" and the text reads
			// "[Def]:&nbsp;A / B > X". A root-level label gives "[Def]:&nbsp;X".
			if(!StringUtils.isEmptyStringBuffer(structurePath)){		
				labelFmt.append(structurePath);
				labelFmt.append(" > ");
			}
			labelFmt.append(label.getStandarizedTermValue(lang));
			labelFmt.append("</span>");
		}
    	
    	return labelFmt;
    } 
    
	public static Map<String, R01MLabel> getContentCatalogLabelsFromStructure(final String structureXpath,final String contentOid) {
    	// ConcurrentHashMap rejects null keys and values, so each loaded label and its oid must be
    	// non-null. Labels repeated across structures overwrite each other by oid.
    	final Map<String, R01MLabel> labelsMap = new ConcurrentHashMap<String, R01MLabel>();
    	
    	if(!StringUtils.isEmptyString(structureXpath) && !StringUtils.isEmptyString(contentOid)) {
    		// Each configured entry gives a structure oid and the role of the label to read. No
    		// configuration, or a failed lookup, leaves the map empty.
    		List<R01MStructureCatalog> structures = getStructuresConfig("structures/" + structureXpath);
    		if(structures != null && !structures.isEmpty()) {
	    		for(int i = 0;i < structures.size();i++) {
	    			R01MStructureCatalog structureConfig = structures.get(i);
	    			String structureOid = structureConfig.getStructureOid();
	    			String labelRoleInStructure = structureConfig.getRole();
					if(structureOid == null || labelRoleInStructure == null) {
						R01FLog.to("r01m.catalogAPI").severe("NO se puede obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath + ":\r\n" + 
								 "NO se han definido las propiedades structures/" + structureXpath + "/structure " + 
								"y structures/" + structureXpath + "/level en el fichero r01m.properties.xml " + 
								"que mapean el oid del eje y el rol de la etiqueta a obtener!!!");
						// A misconfigured entry ends the whole call with null, and labels already
						// gathered from earlier entries are discarded.
						return null;
					} else {
						R01FLog.to("r01m.catalogAPI").info("Obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath);
						R01MContentModelAPI cmAPI = null;
						try {
							cmAPI = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
						} catch (R01MSecurityException secEx) {
							secEx.printStackTrace(System.out);
							R01FLog.to("r01m.catalogAPI").info("NO se puede obtener la catalogación del contenido  " + contentOid + " en la estructura " + structureXpath + ". Error de seguridad: " + secEx.getMessage());
							// A security failure here skips only this structure entry; the loop
							// goes on to the next one.
							continue;
						}
			    		
						List<R01MStructureCatalog> labels;
						try {
							labels = cmAPI.loadContentStructureLabels(contentOid,structureOid,labelRoleInStructure,false);
						} catch (R01MSecurityException secEx) {
							secEx.printStackTrace(System.out);
							R01FLog.to("r01d.templating").info("NO se puede obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath + ". Error de seguridad: " + secEx.getMessage());
							continue;
						} catch (R01MContentModelException cmEx) {
							cmEx.printStackTrace(System.out);
							R01FLog.to("r01d.templating").info("NO se puede obtener la catalogación del contenido  " + contentOid + " en la estructura " + structureXpath + ". Error del modelo,no se puede obtener las estructuras de catalogación: " + cmEx.getMessage());
							continue;
						}
						
						if(labels == null || labels.isEmpty()) {
							R01FLog.to("r01m.servlet").info("NO se ha podido obtener la catalogación del contenido " + contentOid + "  en la estructura " + structureOid + " con el rol " + labelRoleInStructure + ". REVISAR LA CATALOGACION DEL CONTENIDO\r\n" +
										 										"Como medida paliativa se va a intentar obtener catalogaciones en el mismo eje pero con un rol menor!!!");									
							// Fallback to lower roles. For role "3" it tries 2, then 1, and stops
							// at the first non-empty result; role "1" tries nothing. A non-numeric
							// role makes Integer.parseInt throw NumberFormatException, which is
							// not caught here.
							int currLabelRoleInStructure = Integer.parseInt(labelRoleInStructure) - 1;
							while(currLabelRoleInStructure > 0) {
								try {
									labels = cmAPI.loadContentStructureLabels(contentOid,structureOid,Integer.toString(currLabelRoleInStructure),false);
								} catch (R01MSecurityException secEx) {
									secEx.printStackTrace(System.out);
									R01FLog.to("r01d.templating").info("NO se puede obtener la catalogación del contenido  " + contentOid + " en la estructura " + structureXpath + ". Error de seguridad: " + secEx.getMessage());
									// The counter must go down before continue, or the same role
									// would be retried forever.
									currLabelRoleInStructure--;
									continue;
								} catch (R01MContentModelException cmEx) {
									cmEx.printStackTrace(System.out);
									R01FLog.to("r01d.templating").info("NO se puede obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath + ". Error del modelo,no se puede obtener las etiquetas de catalogación: " + cmEx.getMessage());
									currLabelRoleInStructure--;
									continue;
								}
								
								if(labels != null && !labels.isEmpty()) {
									break;
								} else
									currLabelRoleInStructure--;
							}
						}
						if(labels != null && labels.size() > 0) {
			    			R01MCatalogManagerAPI catAPI;
							try {
								// If the catalog client cannot be had, no label of this entry is
								// added, but later entries are still read.
								catAPI = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext());
				    			for(R01MStructureCatalog currCat : labels) {
				    				R01MLabel label;
				    				try {
				    					label = catAPI.loadLabel(currCat.getOid());
				    				} catch(R01MCatalogException catEx) {
				    					catEx.printStackTrace(System.out);
				    					R01FLog.to("r01d.templating").info("NO se puede obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath + ". Error de catalogación: " + catEx.getMessage());
				    					// A label that fails to load is skipped; the rest of the
				    					// list is still added.
				    					continue;
				    				}
				    				String labelOid = label.getOid();
				    				labelsMap.put(labelOid, label);
				    			}	
							}catch (R01MSecurityException e) {
								e.printStackTrace();
								R01FLog.to("r01m.catalogAPI").warning("NO se puede obtener la catalogación del contenido " + contentOid + " en la estructura " + structureXpath + ". Error de seguridad: " + e.getMessage());
							}

			    		}
					}
				}
    		}
    	}
    	return labelsMap;
    }
    
    /**
     * Converts the label map into label oid to the standardized term in the given language. A null
     * result from the lookup, caused by missing configuration, gives an empty map here.
     */
    public static Map<String, String> getContentCatalogLabelsNameFromStructure(final String structureXpath,final String contentOid, final String lang) {
    	Map<String,String> labelsNameMap = new HashMap<String, String>();
    	Map<String, R01MLabel> labelsMap = getContentCatalogLabelsFromStructure(structureXpath, contentOid);
    	if(labelsMap != null && !labelsMap.isEmpty()) {
	       	Collection<R01MLabel> labels = labelsMap.values();
    		for(R01MLabel label : labels) {
    			String labelName = label.getStandarizedTermValue(lang);
    			String labelOid = label.getOid();
    			labelsNameMap.put(labelOid, labelName);
    		}
    	}
    	return labelsNameMap;
    }

    /**
     * Builds the path by recursion from the given item up to the top of the structure, putting
     * each ancestor's name at the front. Called with B, whose parent is A, it gives "B", then " /
     * B", then "A / B". The depth of recursion equals the item's depth.
     */
    private static StringBuffer _composeStructurePath(StringBuffer path, R01MStructureItem item, String lang, R01MCatalogManagerAPI catalogApi){
		R01MLabel label = null;
		// Only the first call passes null; later calls reuse and grow the same buffer.
		if(path == null)
			path =  new StringBuffer(500);
		
		try {
			label = catalogApi.loadLabel(item.getRootLabelOid());
		} catch (R01MCatalogException ex) {
			// If a label fails to load, its name is left out but the " / " separator is still
			// added, so the path can read " / B".
			R01FLog.to("r01m.catalogAPI").warning("Error al obtener la etiqueta del elemento de la estructura.");
		}
		
		if(label != null)
			path = path.insert(0, label.getStandarizedTermValue(lang));
		
		if(item.getParent() != null){
			path = path.insert(0, " / ");
			return _composeStructurePath(path, item.getParent(), lang, catalogApi);
		}
		else
			return path;
    }
}
