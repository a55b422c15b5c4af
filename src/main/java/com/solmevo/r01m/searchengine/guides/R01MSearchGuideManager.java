package com.solmevo.r01m.searchengine.guides;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDef;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDefBranch;
import com.solmevo.r01m.config.objects.typology.R01MBaseTypologyObject;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSearchGuideManagerException;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedTypoObj;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedStructureCatalog;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Clase manager que cachea las guias de busqueda de metadatos cargadas en memoria y proporciona metodos para obtener estas guias al usuario.
 */
public class R01MSearchGuideManager {
	/**
	 * This is read once when the class loads, so later changes to the log level do not switch
	 * debug output on or off.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.searchEngine").intValue() != Level.OFF.intValue();
	
	private static Map _guidesCache = null;
	
	/**
	 * Obtiene una guia
	 * @param guideOid
	 * @param qry
	 * @return
	 * @throws R01MSearchGuideManagerException
	 */
	public static R01MSearchGuide getGuide(final String guideOid,
										   final R01MQueryObject qry) throws R01MSearchGuideManagerException {
		R01MSearchGuide guide = null;
		// Only storage errors are wrapped here; manager exceptions from the overload propagate
		// unchanged. A null definition from the store makes this return null.
		try {
			// [0] - Obtener el objeto con la definición de la guia
			R01MSearchGuideDef guideDef = R01MClientFactory.getSearchEnginePersistenceAPI()
															.loadGuideDef(guideOid);

			// [1] - Cargar la definición de la guia
			guide = R01MSearchGuideManager.getGuide(guideDef,
												    qry);
		} catch (R01MSearchStorageException ssEx) {
			throw new R01MSearchGuideManagerException("Error al componer la guia a partir de su definici\u00f3n: " + ssEx.getMessage(),ssEx);
		}
		return guide;
	}
	/**
	 * Obtiene una guia
	 * @param guideDef
	 * @param qry
	 * @return
	 * @throws R01MSearchGuideManagerException
	 */
	public static R01MSearchGuide getGuide(final R01MSearchGuideDef guideDef,
										   final R01MQueryObject qry) throws R01MSearchGuideManagerException {
		if (guideDef == null) return null;		
		R01MSearchGuide masterGuide;
		// The cache is shared by every request, and resetGuide may drop it meanwhile.
		synchronized (R01MSearchGuideManager.class) {
		if (_guidesCache == null) _guidesCache = new HashMap();
		
		// Master guides are composed once per guide oid and kept until reloadGuide or resetGuide.
		// A definition whose oid is already cached is not composed again, even if its contents
		// differ.
		masterGuide = (R01MSearchGuide)_guidesCache.get(guideDef.getOid());
		if (masterGuide == null) {
			masterGuide = R01MSearchGuideManager._composeGuide(guideDef);			
			_guidesCache.put(guideDef.getOid(),
							 masterGuide);
		}
		}
		
		// With debug on, the master guide's debug info is built and logged on every call, whether
		// it was cached or not.
		if (DEBUG) R01FLog.to("r01m.searchEngine").info("Guia de navegaci\u00f3n\r\n" +
														masterGuide.composeDebugInfo());
		
		// Devolver un clon de la guía!!!
		R01MSearchGuide clonedGuide = masterGuide.cloneGuide();
		// The caller gets a clone because the filtering below removes nodes; the cached master
		// must stay whole for later calls. The current node is cleared on the copy only.
		clonedGuide.setCurrentGuideNode(null);	// resetea el nodo actual

		// Se ha pedido la guia con una query? [remover del árbol los branches y nodos que NO afecten a la query]
		if (qry != null) {
			Set nodesToRetainPaths = new HashSet();
			
			// [0] - Ver qué nodos tipo "typo" hay que retener
			Set clustersToRetain = R01MSearchGuideManager._findTypoNodesToRetain(guideDef,
																		         clonedGuide.getGuideNodesIndex(),
																			     qry.getContentClusters());
			Set familiesToRetain = R01MSearchGuideManager._findTypoNodesToRetain(guideDef,
																				 clonedGuide.getGuideNodesIndex(),
																				 qry.getContentFamilies());
			Set typosToRetain = R01MSearchGuideManager._findTypoNodesToRetain(guideDef,
																			  clonedGuide.getGuideNodesIndex(),
																			  qry.getContentTypes());
			if (clustersToRetain != null) nodesToRetainPaths.addAll(clustersToRetain);
			if (familiesToRetain != null) nodesToRetainPaths.addAll(familiesToRetain);
			if (typosToRetain != null) nodesToRetainPaths.addAll(typosToRetain);


			// nodesToRetainPaths is never null here. When it is empty, because no typology objects
			// were searched or none matched a typo node, no typo node is removed at all.
			if (nodesToRetainPaths != null && nodesToRetainPaths.size() > 0) {// alguno de los nodos de tipologia debe ser retenido

				// Paths are collected first and removed in a second pass, so the index is not
				// changed while its entry set is being iterated.
				List nodesToRemove = new ArrayList();			// Lista de nodos a remover
				
				// Remover nodos del árbol		Solo los nodos de tipo "typo" que NO estén en "nodesToRetainPaths" serán borrados !!!!
				R01MSearchGuideNode currNode = null;
				String currNodePathInGuide = null;
				Map.Entry me = null;
				for (Iterator it = clonedGuide.getGuideNodesIndex().entrySet().iterator(); it.hasNext(); ) {
					me = (Map.Entry)it.next();
					
					// Retention is decided by path in branch, but removal uses the index key,
					// which is the path in the guide. A typo node survives if its path in branch
					// is that of a retained node or lies above or below one, whatever its branch.
					currNode = (R01MSearchGuideNode)me.getValue();
					currNodePathInGuide = (String)me.getKey();
					
					// [0] - Nodos tipologicos no retenidos
					if (currNode.getNodeType().equals("typo") &&
						!R01MSearchGuideManager._isRetained(nodesToRetainPaths,currNode.getPathInBranch()))
						nodesToRemove.add(currNodePathInGuide);
				}			
				// [1] - Remove nodos de la guia
				for (Iterator it = nodesToRemove.iterator(); it.hasNext(); ) {
					clonedGuide.removeNode((String)it.next());
				}
			}
			
			// Ver si hay que remover los branches de catalogación
			List structsToRemove = R01MSearchGuideManager._findStructureNodesToRemove(clonedGuide.getGuideNodesIndex(),
																					  qry.getCatalogLabelsAnd());
			// Structure pruning runs after typo pruning, on the index as it now stands. Each label
			// in the AND list prunes on its own and the removals add up, so a path may appear more
			// than once.
			if (structsToRemove != null) {
				String structToRemove = null;
				for (Iterator it = structsToRemove.iterator(); it.hasNext(); ) {
					structToRemove = (String)it.next();
					
					// [1] - Remove nodos de la guia
					if (DEBUG) R01FLog.to("r01m.searchEngine").info(structToRemove);
					clonedGuide.removeNode(structToRemove);
				}
			}			
		}
		return clonedGuide;
	}
	/**
	 * Recarga una guia
	 * @param guideDef
	 * @throws R01MSearchGuideManagerException
	 */
	public static synchronized void reloadGuide(final R01MSearchGuideDef guideDef) throws R01MSearchGuideManagerException {
		// The guide is composed before the cache is touched, so a failed composition leaves any
		// guide already cached for this oid in place.
		R01MSearchGuide masterGuide = R01MSearchGuideManager._composeGuide(guideDef);
		if (_guidesCache == null) _guidesCache = new HashMap();
		_guidesCache.put(guideDef.getOid(),
					 	 masterGuide);
	}
	/**
	 * Resetea las guias cacheadas
	 */
	public static synchronized void resetGuide() {
		// This drops all cached guides. The next getGuide creates a new map and composes each
		// guide again.
		_guidesCache = null;
	}
	//------------------ métodos de ayuda
	/**
	 * Devuelve los nodos a retener en base a una lista de objetos tipologicos buscados
	 * @param guideDef
	 * @param nodeIndex
	 * @param typoSearchedObjs
	 * @return
	 */
	private static Set _findTypoNodesToRetain(final R01MSearchGuideDef guideDef,
											  final Map nodeIndex,
											  final List typoSearchedObjs) {
		// Null means no objects of this kind were searched, and the caller skips it. An empty list
		// yields an empty set.
		if (typoSearchedObjs == null) return null;
		
		Set nodesToRetainPaths = new HashSet();
		
		// Buscar cada uno de los objetos tipologicos buscados en la guia y recuperar los nodos que hay que retener
		R01MBaseSearchedTypoObj currSearchedTypoObj = null;
		for (Iterator cIt = typoSearchedObjs.iterator(); cIt.hasNext(); ) {
			currSearchedTypoObj = (R01MBaseSearchedTypoObj)cIt.next();
			
			R01MSearchGuideNode currNode = null;
			String[] currNodePathSplitted = null;
			for (Iterator gIt = nodeIndex.values().iterator(); gIt.hasNext(); ) {
				currNode = (R01MSearchGuideNode)gIt.next();
				
				if (!currNode.getNodeType().equals("typo")) continue;
				
				R01MSearchGuideDefBranch branchDef = guideDef.getBranchDef(currNode.getBranchDefPath());				
				// The depth comes from the full path. With startingPath "c1" and path in branch
				// "f2", the path is "c1/f2", giving two segments: a family, compared on "f2". One
				// segment means a cluster and three mean a content type. Only the last segment is
				// compared with the searched oid.
				String branchStartingPath = branchDef.getStartingPath();
				String currNodeFullPath = (branchStartingPath == null || branchStartingPath.length() == 0)
												? currNode.getPathInBranch()
												: (branchStartingPath.split("/").length == 3 ? branchStartingPath
																							 : branchStartingPath + "/" + currNode.getPathInBranch());
				currNodePathSplitted = currNodeFullPath.split("/");
								
				// Es un nodo que hay que retener?
				if (currSearchedTypoObj instanceof R01MSearchedCluster &&
					currNodePathSplitted.length == 1 &&
					currNodePathSplitted[0].equals(currSearchedTypoObj.getOid()))
					nodesToRetainPaths.add(currNode.getPathInBranch());
				else if (currSearchedTypoObj instanceof R01MSearchedFamily &&
						 currNodePathSplitted.length == 2 &&
						 currNodePathSplitted[1].equals(currSearchedTypoObj.getOid()))
					nodesToRetainPaths.add(currNode.getPathInBranch());
				else if (currSearchedTypoObj instanceof R01MSearchedContentType &&
						 currNodePathSplitted.length == 3 &&
						 currNodePathSplitted[2].equals(currSearchedTypoObj.getOid()))
					nodesToRetainPaths.add(currNode.getPathInBranch());
			}			
		}
		return nodesToRetainPaths;
	}
	/**
	 * Indica si un nodo tipologico se retiene: es uno de los nodos a retener, esta en el camino hasta uno de ellos o cuelga de uno de ellos
	 * @param nodesToRetainPaths
	 * @param pathInBranch
	 * @return
	 */
	private static boolean _isRetained(final Set nodesToRetainPaths,
									   final String pathInBranch) {
		for (Iterator it = nodesToRetainPaths.iterator(); it.hasNext(); ) {
			String retainedPath = (String)it.next();
			if (retainedPath.equals(pathInBranch) || retainedPath.startsWith(pathInBranch + "/") || pathInBranch.startsWith(retainedPath + "/")) return true;
		}
		return false;
	}
	/**
	 * Obtiene los nodos de los branches de estructura de catálogo que hay que borrar
	 * @param guideNodeIndex
	 * @param structureCats
	 * @return
	 */
	private static List _findStructureNodesToRemove(final Map guideNodeIndex,
													final List structureCats) {
		// Null means no catalog labels were searched, so no structure nodes are pruned.
		if (structureCats == null) return null;
		
		List nodesToRemovePaths = new ArrayList();
		
		// Buscar en el índice de nodos la categoria buscada
		R01MSearchedStructureCatalog currCat = null;
		for (Iterator sIt = structureCats.iterator(); sIt.hasNext(); ) {
			currCat = (R01MSearchedStructureCatalog)sIt.next();
			
			R01MSearchGuideNode currNode = null;
			for (Iterator gIt = guideNodeIndex.values().iterator(); gIt.hasNext(); ) {
				currNode = (R01MSearchGuideNode)gIt.next();
				
				// Matching is by substring: a node matches when its path in branch contains the
				// label oid anywhere, not only as a whole segment.
				if (!currNode.getNodeType().equals("structure") ||
					currNode.getPathInBranch().indexOf(currCat.getLabelOid()) < 0) continue;
				
				// Si tiene ruta de padre, entonces buscar hermanos porque hay que borrarlos porque no pertenecen a las etiquetas elegidas
				R01MSearchGuideNode parentNode = currNode.getParentNode();
				// Siblings under the same parent that lack the label oid are removed. The matching
				// node itself contains the oid, so it stays.
				if (parentNode != null) {
					// Buscar a todos los hermanos (los hijos del padre) y que no coincidan con la etiqueta
					R01MSearchGuideNode currChildNode = null;
					for (Iterator pIt = parentNode.getFutureNodes()
												  .iterator(); pIt.hasNext(); ) {
						currChildNode = (R01MSearchGuideNode)pIt.next();
						if (currChildNode.getPathInBranch().indexOf(currCat.getLabelOid()) < 0) 
							nodesToRemovePaths.add(currChildNode.getPathInGuide());
					}
				} else {
					// Buscar hermanos (otros nodos de estructura de la guia) que hay que borrarlos porque no pertenecen a las etiquetas elegidas
					R01MSearchGuideNode currFirstLevelNode = null;
					// A match with no parent removes every structure node in the guide, at any
					// level and in any branch, whose path in guide lacks the label oid.
					for (Iterator gIt2 = guideNodeIndex.values().iterator(); gIt2.hasNext(); ) {
						currFirstLevelNode = (R01MSearchGuideNode)gIt2.next();
						if (!currFirstLevelNode.getNodeType().equals("structure") ||
							currFirstLevelNode.getPathInGuide().indexOf(currCat.getLabelOid()) >= 0) continue;
						nodesToRemovePaths.add(currFirstLevelNode.getPathInGuide());
					}
				}
			}
		}		
		return nodesToRemovePaths;
	}
	/**
	 * Compone una guia, creando todas las ramas y nodos
	 * @param guideDef
	 * @throws R01MSearchGuideManagerException 
	 */
	private static R01MSearchGuide _composeGuide(final R01MSearchGuideDef guideDef) throws R01MSearchGuideManagerException {
		R01MSearchGuide outGuide = new R01MSearchGuide(guideDef.getOid(),guideDef.getName(),
												 	   guideDef.getDescription());
		// [0] - Obtener la rama de inicio y componerla recursivamente
		R01MSearchGuideDefBranch startingBranch = guideDef.getStartingBranch();
		// This single index receives the nodes of every branch, keyed by path in the guide.
		R01MSearchGuideNode[] firstLevelNodes = R01MSearchGuideManager._composeBranch(outGuide.getGuideNodesIndex(),	// dentro del Map están todos los nodos de todas las ramas
																					  startingBranch);

		// [1] - Primer nivel de nodos guia
		outGuide.setFirstLevelNodes(firstLevelNodes);
		return outGuide;
	}
	/**
	 * Compone recursivamente una rama dentro de una guia, creando todos los nodos de todos los niveles
	 * @param guideIndex
	 * @param branchDef
	 * @return
	 * @throws R01MSearchGuideManagerException 
	 */
	private static R01MSearchGuideNode[] _composeBranch(final Map guideIndex,
														final R01MSearchGuideDefBranch branchDef) throws R01MSearchGuideManagerException {
		// A null definition returns null. A branch type other than typo, structure or geoStructure
		// leaves branchNodes null, so the branch adds nothing and the branches chained after it
		// are not composed.
		if (branchDef == null) return null;
		
		// [0] - Primer nivel de nodos de la rama
		R01MSearchGuideNode[] branchNodes = null;
		// [0.1] - Sacar los primeros nodos del branch dependiendo del tipo de branch
		String branchType = branchDef.getBranchType();
		if (branchType.equals("typo")) {			// Tipología
			branchNodes = R01MSearchGuideManager._composeTypoBranch(branchDef);
		} else if (branchType.equals("structure")) {	// Eje de estructura de catálogo
			branchNodes = R01MSearchGuideManager._composeStructureBranch(branchDef);
		} else if (branchType.equals("geoStructure")) {	// geo
			throw new R01MSearchGuideManagerException("NO implementado de momento!");
		}
		// [0.2] - Cargar el map del índice con los nodos de esta rama
		Map branchNodesIndex = new HashMap();
		// A separate index is built for this branch alone so that the leaf search below scans only
		// these nodes. The next branch's nodes reach guideIndex through the recursive call and
		// must never be taken as leaves of this branch.
		R01MSearchGuideManager._composeBranchNodesIndex(branchNodesIndex,
													    branchNodes);
		// [0.3] - Cargar los nodos de esta rama en el índice de nodos
		guideIndex.putAll(branchNodesIndex);
		
		// [1] - Niveles siguientes: se compone recursivamente el siguiente branch, que devuelve su primer nivel de nodos
		if (branchNodes != null && branchDef.getNextLevelBranch() != null) {
			// The next branch is composed and indexed before any leaf is chosen. Leaves come from
			// branchNodesIndex, which holds this branch's nodes only, so next-level nodes attached
			// below are never counted as leaves here.
			R01MSearchGuideNode[] nextLevelBranchNodes = R01MSearchGuideManager._composeBranch(guideIndex,	// recursivamente
																				   			   branchDef.getNextLevelBranch());
			// Los nodos del primer nivel del siguiente branch se cuelgan de las hojas de este branch
			if (nextLevelBranchNodes != null) {
				// Ver cuáles son las hojas: aquellas que no tienen nodos futuros
				R01MSearchGuideNode currNode = null;
				// Buscar las hojas
				for (Iterator it =  branchNodesIndex.values().iterator(); it.hasNext(); ) {
					currNode = (R01MSearchGuideNode)it.next();

					// Las hojas (nodo que no tenga futuros)
					if (currNode.getFutureNodes() == null || currNode.getFutureNodes().size() == 0) {
						// Al siguiente nivel del branch (a todas las hojas se les cuelgan los mismos nodos del siguiente nivel)
						for (int i=0; i < nextLevelBranchNodes.length; i++) {
							// Every leaf receives the elements of the same next-level array, so
							// the next branch is composed once however many leaves there are. Each
							// of those nodes is indexed once, under its own path in the guide.
							currNode.addFutureGuideNode(nextLevelBranchNodes[i]);
						}
					}
				}
			}
		}
	
		return branchNodes;
	}
	/**
	 * Compone la Map que tiene como clave el path en la guia y como valor el objeto nodo
	 * @param index
	 * @param nodes
	 */
	private static void _composeBranchNodesIndex(final Map index,
												 final R01MSearchGuideNode[] nodes) {
		// Keys are paths in the guide; a node whose path is already present replaces the earlier
		// entry. Recursion follows future nodes to any depth.
		if (nodes == null) return;
		for (int i=0; i < nodes.length; i++) {
			index.put(nodes[i].getPathInGuide(),
					  nodes[i]);
			// Si tiene futuros entonces recursivamente cargarlos
			if (nodes[i].getFutureNodes() != null)
				R01MSearchGuideManager._composeBranchNodesIndex(index,
																nodes[i].getFutureNodesArray());				
		}
	}
	/**
	 * Compone un branch (y recursivamente todos los niveles) que sale de los ejes del catálogo
	 * @param branchDef
	 * @return
	 * @throws R01MSearchGuideManagerException 
	 */
	private static R01MSearchGuideNode[] _composeStructureBranch(final R01MSearchGuideDefBranch branchDef) throws R01MSearchGuideManagerException {		
		String startingPath = branchDef.getStartingPath();
		if (startingPath == null || startingPath.length() == 0)
			throw new R01MSearchGuideManagerException("NO se puede crear el branch tipo estructura de catalogaci\u00f3n ya que al menos se debe indicar el EJE en la propiedad startingPath de la definici\u00f3n del branch!");
			
		// For a startingPath such as "S/L1/L2", S is the structure oid. L1 is looked up among the
		// structure's first-level items and L2 among L1's children.
		String[] startingPathEls = startingPath.split("/");
		String structureOid = startingPathEls[0];
		
		// [0] - Cargar el eje
		R01MStructure structure = null;
		try {
			// Structures and labels are loaded with the master system user context, not the
			// caller's.
			structure = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
										 .loadStructure(structureOid,
												 		false);
		} catch(R01MCatalogElementNotFoundException catNFEx) {
			throw new R01MSearchGuideManagerException("La estructura " + structureOid + " no existe: " + catNFEx.getMessage(),catNFEx); 
		} catch(R01MCatalogException catEx) {
			throw new R01MSearchGuideManagerException("Error al cargar la estructura " + structureOid + ": " + catEx.getMessage(),catEx); 
		} catch (R01MSecurityException secEx) {
			throw new R01MSearchGuideManagerException("Error al cargar la estructura " + structureOid + ". Error al crear el contexto del usuario administrador: " + secEx.getMessage(),secEx);
		}
		if (structure == null)
			throw  new R01MSearchGuideManagerException("NO se ha cargado la estructura " + structureOid);
		
		// Buscar la etiqueta base especificada en la definición del branch si la ruta en el eje especifica una etiqueta concreta
		String currLabelOid = null;			
		Map children = structure.getStructureItems();	// hijos del eje (las primeras etiquetas)
		R01MStructureItem currItem = null;
		// The walk stops early when a label has no children, and the remaining segments of
		// startingPath are then not checked.
		for (int i=1; children != null && i < startingPathEls.length; i++) {
			currLabelOid = startingPathEls[i];
			
			currItem = (R01MStructureItem)children.get(currLabelOid);
			if (currItem == null)
				throw new R01MSearchGuideManagerException("La etiqueta " + currLabelOid + " NO existe en el eje " + structureOid + ": Revisa la ruta especificada en la propiedad startingPath de la definici\u00f3n del branch!!!");
			
			children = currItem.getChildren();
		}
		// When the walk ends on a label with no children, that label becomes the only first-level
		// node of the branch. If the structure itself has no items, children stays null and the
		// branch has no nodes.
		if (children == null && currItem != null) {
			children = new HashMap(1);
			children.put(currItem.getRootLabelOid(),
						 currItem);
		}
				
		// Componer los primeros nodos (children)
		try {
			R01MSearchGuideNode[] outNodes = R01MSearchGuideManager._composeStructureBranchNodes(branchDef.getMaxLevels(),
																								 1,
																								 branchDef.getPathInGuide(),
																								 null,
																								 children);
			return outNodes;
		} catch(R01MCatalogElementNotFoundException catNFEx) {
			throw new R01MSearchGuideManagerException("Alguna etiqueta no existe: " + catNFEx.getMessage(),catNFEx); 
		} catch(R01MCatalogException catEx) {
			throw new R01MSearchGuideManagerException("Error al cargar las etiquetas : " + catEx.getMessage(),catEx); 
		}
	}
	/**
	 * Crea recursivamente los nodos de cada branch dentro de un nodo (nodo de una guia navegable de ejes del catálogo)
	 * @param maxLevels
	 * @param currLevel
	 * @param branchDefPath
	 * @param parentNodePath
	 * @param children
	 * @throws R01MCatalogException 
	 * @throws R01MCatalogElementNotFoundException 
	 */
	private static R01MSearchGuideNode[] _composeStructureBranchNodes(final int maxLevels,
																	  final int currLevel,
															  		  final String branchDefPath,
															  		  final String parentNodePath,
															  		  final Map children) throws R01MCatalogException,R01MCatalogElementNotFoundException {
		
		if (children == null) return null;
		
		R01MSearchGuideNode[] outNodes = new R01MSearchGuideNode[children.size()];
		int i = 0;
		for (Iterator cIt = children.values().iterator(); cIt.hasNext(); ) {
			R01MStructureItem currItem = (R01MStructureItem)cIt.next();
			
			Map itemDescriptions = null;	// idioma/valor
			R01MLabel label;
			try {
				label = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
										 .loadLabel(currItem.getRootLabelOid(),
												    false);	// noStructure 
			} catch (R01MSecurityException secEx) {
				// A context failure is rethrown as a catalog exception, so the caller's catch
				// turns it into a manager exception like the other catalog errors.
				throw new R01MCatalogException("Error al cargar la etiqueta " + currItem.getRootLabelOid() + ". Error al crear el contexto del usuario administrador: " + secEx.getMessage(),secEx);
			}
			// Descriptions map language to term value; a later term in the same language replaces
			// an earlier one. A label without standardized terms gives a node with null
			// descriptions.
			if (label.getStandardizedTerms() != null) {
				itemDescriptions = new HashMap(label.getStandardizedTerms().size());
				for (Iterator lIt = label.getStandardizedTerms().values().iterator(); lIt.hasNext(); ) {
					R01MTerm term = (R01MTerm)lIt.next();
					itemDescriptions.put(term.getLanguage(),term.getValue());	
				}
			}
			
			// Crear el nodo para la etiqueta del ítem
			String currNodePathInBranch = (parentNodePath == null ? "" : parentNodePath + "/") + currItem.getRootLabelOid();
			// Paths in branch are label oids joined by "/" and start below the branch's starting
			// point. A grandchild gets "L3/L4", for example, and the structure oid is never part
			// of it.
			R01MSearchGuideNode itemNode = new R01MSearchGuideNode("structure",
																   branchDefPath,
																   currNodePathInBranch,
																   itemDescriptions);
			// Hijos
			R01MSearchGuideNode[] childNodes = null;
			// Levels count from 1. With maxLevels 2, the first level and its children are built;
			// with maxLevels 1 or less, only the first level is built.
			if (currLevel < maxLevels)
				childNodes = R01MSearchGuideManager._composeStructureBranchNodes(maxLevels,
							 													 currLevel + 1,
									  									   		 branchDefPath,
									  									   		 currNodePathInBranch,
									  									   		 currItem.getChildren());
			if (childNodes != null)
				itemNode.setFutureNodesFromArray(childNodes);
			
			// Añadir al array de res
			outNodes[i] = itemNode;
			i++;
		}
		return outNodes;
	}
	/**
	 * Compone una rama que cuelga desde un cluster/familia/content type (hasta un máximo de 3 niveles)
	 * @param branchDef
	 * @return
	 * @throws R01MSearchGuideManagerException  
	 */
	private static R01MSearchGuideNode[] _composeTypoBranch(final R01MSearchGuideDefBranch branchDef) throws R01MSearchGuideManagerException {
		String startingPath = branchDef.getStartingPath();
		R01MSearchGuideNode[] outNodes = null;
		
		// [1] - Cargar el cluster/family/content type base si se especificó
		if (startingPath != null && startingPath.length() > 0) {			
			String[] startingPathEls = startingPath.split("/");	
			// This is the same three-level limit as in _obtainFirstBranchTypologyObjectConfig,
			// checked here so that an over-deep path fails before the cluster configuration is
			// loaded.
			if (startingPathEls.length > 3)
				throw new R01MSearchGuideManagerException("Error en la definici\u00f3n del branch de la guia: en una guia tipol\u00f3gica solo hay tres niveles: cluster/familia/tipo.\r\n" +
								   "Revisa la propiedad startingPath de la definici\u00f3n del branch");
			
			// [0] - Obtener el objeto tipologico base a partir de su path
			R01MBaseTypologyObject typoObj = R01MSearchGuideManager._obtainFirstBranchTypologyObjectConfig(branchDef.getStartingPath());
			Map children = typoObj.getChildren();
			// A content type has no further level, so the type itself becomes the branch's only
			// node.
			if (typoObj instanceof R01MContentType) {
				children = new HashMap();
				children.put(typoObj.getOid(),typoObj);
			}
			// [1] - componer los nodos hijo de cualquier nivel a partir del tipologico base
			outNodes = R01MSearchGuideManager._composeTypoBranchNodes(branchDef.getMaxLevels(),1,	// current level = 1
	  						  							   branchDef.getPathInGuide(),
					  									   null,	// parent path = null
					  									   children);			
		}
		// [2] - componer los clusters (todos) y componer los nodos hijo de cualquier nivel a partir de estos clusters
		else {
			// [0] - Todos los clusters
			Map clusters = R01MSearchGuideManager._obtainClustersConfig();
			
			// With no startingPath, every configured cluster becomes a first-level node.
			outNodes = R01MSearchGuideManager._composeTypoBranchNodes(branchDef.getMaxLevels(),1,	// current level = 1
					  							   branchDef.getPathInGuide(),
							  					   null,	// parent path = null
							  					   clusters);
		}		
		return outNodes;
	}
	/**
	 * Crea recursivamente los nodos de cada branch dentro de un nodo (nodo de una guia navegable tipológica)
	 * @param maxLevels
	 * @param currLevel
	 * @param branchDefPath
	 * @param parentNodePath
	 * @param children
	 */
	private static R01MSearchGuideNode[] _composeTypoBranchNodes(final int maxLevels,
																 final int currLevel,
															  	 final String branchDefPath,
															  	 final String parentNodePath,
															  	 final Map children) {
		if (children == null) return null;
		
		R01MSearchGuideNode[] outNodes = new R01MSearchGuideNode[children.size()];
		int i = 0;
		for (Iterator cIt = children.values().iterator(); cIt.hasNext(); ) {
			R01MBaseTypologyObject currTypoObj = (R01MBaseTypologyObject)cIt.next();
			
			// Node descriptions are the object's public names, keyed by language.
			Map itemDescriptions = currTypoObj.getPublicName();	// idioma/valor
			
			// Crear el nodo para el objeto tipologico
			String currNodePathInBranch = (parentNodePath == null ? "" : parentNodePath + "/") + currTypoObj.getOid();
			R01MSearchGuideNode itemNode = new R01MSearchGuideNode("typo",
												 				   branchDefPath,
																   currNodePathInBranch,
																   itemDescriptions);
			// Hijos
			R01MSearchGuideNode[] childNodes = null;
			// Depth follows the same rule as for structure branches: children are built only while
			// currLevel is below maxLevels.
			if (currLevel < maxLevels)
				childNodes = R01MSearchGuideManager._composeTypoBranchNodes(maxLevels,
							 												currLevel + 1,
									  									   		branchDefPath,
									  									   		currNodePathInBranch,
									  									   		currTypoObj.getChildren());
			if (childNodes != null)
				itemNode.setFutureNodesFromArray(childNodes);
			
			// Añadir al array de res
			outNodes[i] = itemNode;
			i++;
		}
		return outNodes;
	}
	/**
	 * Obtiene el objeto de configuración tipológico inicial para componer el branch de una guia
	 * @param typoPath
	 * @return
	 * @throws R01MSearchGuideManagerException 
	 */
	private static R01MBaseTypologyObject _obtainFirstBranchTypologyObjectConfig(final String typoPath) throws R01MSearchGuideManagerException {
		
		// [0] - Todos los clusters
		Map clusters = R01MSearchGuideManager._obtainClustersConfig();
		
		// "c1/f2" resolves to family f2 of cluster c1. A missing element at any level leaves the
		// result null and raises the exception below.
		String[] typoPathEls = typoPath.split("/");	
		if (typoPathEls.length > 3)
			throw new R01MSearchGuideManagerException("Error en la definici\u00f3n del branch de la guia: en una guia tipol\u00f3gica solo hay tres niveles: cluster/familia/tipo.\r\n" +
								   "Revisa la propiedad startingPath de la definici\u00f3n del branch");
		
		// [1] - obtener el objeto de configuración de cada uno de los elementos del path
		R01MContentCluster cluster = null;
		R01MContentFamily family = null;
		R01MContentType type = null;
		if (typoPathEls.length >= 1) {
			cluster = (R01MContentCluster)clusters.get(typoPathEls[0]);
		}
		if (typoPathEls.length >= 2 && cluster != null) {
			family = cluster.getFamily(typoPathEls[1]);
		}
		if (typoPathEls.length == 3 && family != null) {
			type = family.getType(typoPathEls[2]);
		}
		
		R01MBaseTypologyObject outTypoObj = null;
		if (typoPathEls.length == 1) outTypoObj = cluster;
		else if (typoPathEls.length == 2) outTypoObj = family;
		else if (typoPathEls.length == 3) outTypoObj = type;
		
		if (outTypoObj == null)
			throw new R01MSearchGuideManagerException("NO se ha podido cargar la configuraci\u00f3n de alguno de los objetos de tipolog\u00eda de la ruta " + typoPath);
		
		return outTypoObj;
	}
	/**
	 * Obtiene todos los objetos de configuración de cluster
	 * @return
	 * @throws R01MSearchGuideManagerException 
	 */
	private static Map _obtainClustersConfig() throws R01MSearchGuideManagerException {
		Map clusters = null;
		try {
			clusters = R01MClientFactory.getTypologyConfigAPI()
										.getAllClusterConfig();
		} catch(R01MConfigLoadException cfgLoadEx) {
			throw new R01MSearchGuideManagerException("Error al obtener la configuraci\u00f3n de los clusters: " + cfgLoadEx.getMessage(),cfgLoadEx); 
		}
		// A null configuration is turned into an exception, so callers never receive null.
		if (clusters == null)
			throw new R01MSearchGuideManagerException("NO se ha podido obtener la configuraci\u00f3n de los clusters!!"); 
		return clusters;
	}
}
