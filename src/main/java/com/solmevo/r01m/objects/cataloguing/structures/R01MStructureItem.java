/*
 * Models one node of a label tree whose children sit in a map keyed by each child's rootLabelOid.
 * It also keeps a back-link to its parent and a separate hasChildren flag. Two recursive walks
 * read the tree: getChildrenGUIDs collects the oids of a subtree, and getChildrenRelations builds
 * parent-child relations for it. Both descend only through nodes whose hasChildren flag is true,
 * so whoever fills the map must also set that flag. validateObject and debugInfo also walk the
 * tree, one down through the children and the other up through the parents.
 */
package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.util.StateMap;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Clase que representa un item de una estructura, incluyendo sus hijos.
 */
public class R01MStructureItem
	implements Serializable, R01MValidateCataloguingInterface, R01MPrintableInterface {
	
	// ------------------------------------------------------------------------------------------------------------------------------
	// 
	// ------------------------------------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = -8805143727227093981L;
    
/**
Salto de línea
*/
public static final String SALTO_LINEA = "\r\n";
/**
String de valor de nulo
*/
public static final String NULL_VALUE = "null";
	
	// ------------------------------------------------------------------------------------------------------------------------------
	// variables para el estado
	// ------------------------------------------------------------------------------------------------------------------------------
    private int relationId;

    private int relationParentId;
    
    private int rootLabelId;
    private String rootLabelOid;
    private int childLabelId;
	private String structureGuid;
	private int structureId;

	/**
	 * Back-link to the containing node, or null at the top of the tree. getChildrenRelations uses
	 * it to pick the parent id of the relation, and debugInfo uses it to print the chain of
	 * ancestors.
	 */
	private R01MStructureItem parent = null;
	/**
	 * Adding a second child with the same rootLabelOid replaces the first. A child with a null oid
	 * goes under a single null key, if the map accepts null keys.
	 */
	private Map children = new StateMap(); /* Key: rootLabelOId, values: R01MStructureItem*/
	/**
	 * Stays -1 until setRole is called.
	 */
	private int role = -1;
	/**
	 * Starts null and is only filled by setSimilarLabels, so that call must come before
	 * addSimilarLabel or hasSimilarLabels can return true.
	 */
	private List similarLabels;
	private String childLabelPath;
	private String standarizedTermInLanguage;
	private String labelDescription;
	
	/**
	 * Indica si el item tiene hijos.
	 */
	private boolean hasChildren = false;

	// ------------------------------------------------------------------------------------------------------------------------------
	// 	
	// ------------------------------------------------------------------------------------------------------------------------------
	/**
	 * @return el parent
	 */
	public R01MStructureItem getParent() {
		return parent;
	}

	/**
	 * @param theParent el parent a establecer
	 */
	public void setParent(R01MStructureItem theParent) {
		parent = theParent;
	}

	/**
	 * @return el children
	 */
	public Map getChildren() {
		return children;
	}

	/**
	 * @param theChildren el children a establecer
	 */
	public void setChildren(final Map theChildren) {
		// Swaps the whole map, so children added earlier are dropped, and null is accepted here.
		children = theChildren;
	}

	/**
	 * @return {@link #structureGuid}
	 */
	public String getStructureGuid() {
		return structureGuid;
	}

	/**
	 * @param theStructureGuid {@link #structureGuid}
	 */
	public void setStructureGuid(final String theStructureGuid) {
		structureGuid = theStructureGuid;
	}


	/**
	 * @return {@link #structureId}
	 */
	public int getStructureId() {
		return structureId;
	}

	/**
	 * @param theStructureId {@link #structureId}
	 */
	public void setStructureId(final int theStructureId) {
		structureId = theStructureId;
	}

	/**
	 * @return {@link #role}
	 */
	public int getRole() {
		return role;
	}

	/**
	 * @param theRole {@link #role}
	 */
	public void setRole(final int theRole) {
		role = theRole;
	}


	/**
	 * @return {@link #similarLabels}
	 */
	public List getSimilarLabels() {
		return similarLabels;
	}

	/**
	 * @param theSimilarLabels {@link #similarLabels}
	 */
	public void setSimilarLabels(final List theSimilarLabels) {
		similarLabels = theSimilarLabels;
	}
	/**
	 * @return the childLabelPath
	 */
	public String getChildLabelPath() {
		return childLabelPath;
	}

	/**
	 * @param theChildLabelPath the childLabelPath to set
	 */
	public void setChildLabelPath(final String theChildLabelPath) {
		childLabelPath = theChildLabelPath;
	}

	// ------------------------------------------------------------------------------------------------------------------------------
	// 
	// ------------------------------------------------------------------------------------------------------------------------------
	public boolean hasSimilarLabels() {
		// Returns false for both a null list and an empty list, so callers need no separate null
		// check.
		if (similarLabels == null || similarLabels.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Only files the child under its oid: it neither sets the child's parent nor this node's
	 * hasChildren flag, and both walks and getChildrenRelations rely on those.
	 */
	public void addChild(R01MStructureItem child) {
		children.put(child.getRootLabelOid(), child);
	}
	
	/**
	 * Stores the other node's numeric rootLabelId as a decimal string rather than the node itself,
	 * e.g. id 42 becomes "42".
	 */
	public void addSimilarLabel(R01MStructureItem similar) {
		similarLabels.add(similar.getRootLabelId() + "");
	}

	/**
	 * 
	 * @return Devuelve una lista con todos los GUIDs de los hijos
	 */
	public List getChildrenGUIDs() {
		List childrenGUIDs = new ArrayList();
		Iterator childrenIterator = getChildren().keySet().iterator();
		
		// Se carga la información del nodo actual
		childrenGUIDs.add(this.getRootLabelOid());
		// Pre-order walk: this node's oid comes first, then each child's whole subtree in the
		// map's key order. For example, root A with child B, which has child C, gives [A, B, C].
		// If the flag is false the map is not read, even when it is filled.
		if (this.hasChildren()) {
			while (childrenIterator.hasNext()) {
				// Looks each child up again by its key rather than iterating over the values, so a
				// null value stored in the map would fail here on the recursive call.
				R01MStructureItem st = (R01MStructureItem) getChildren().get(childrenIterator.next());
				childrenGUIDs.addAll(st.getChildrenGUIDs());
			}
		}
		return childrenGUIDs;
	}

	/**
	 * Devuelve todas las relaciones entre los nodos hijos y nodo padre.
	 * @return Devuelve todas las relaciones entre los nodos hijos y nodo padre.
	 */
	public List getChildrenRelations() {
		// Post-order walk: each child's subtree relations come first and this node's own relation
		// is appended last. For example, root 5 with one leaf child 7 gives [(5, 7, 'H'), (0, 5,
		// 'H')].
		List childrenRelations = new ArrayList();
		// Both branches add the same own relation. The flag only decides whether the children are
		// visited first.
		if (this.hasChildren()) { // Si existen hijos
			Iterator childrenIterator = getChildren().keySet().iterator();
			
			while (childrenIterator.hasNext()) {
				R01MStructureItem st = (R01MStructureItem) getChildren().get(childrenIterator.next());
				
				childrenRelations.addAll(st.getChildrenRelations());
			}
			// Si el padre es nulo
			if (this.getParent() == null) {
				// A node without a parent is recorded with 0 in place of a parent rootLabelId.
				childrenRelations.add(new R01MRelation(0, this.getRootLabelId(),
					'H'));
			} else {
				// The parent's rootLabelId is read through the back-link, so a child whose parent
				// was never set is recorded as a top-level node with parent 0.
				childrenRelations.add(new R01MRelation(this.getParent().
					getRootLabelId(), this.getRootLabelId(),
					'H'));
			}
		} else {
			// Si el padre es nulo
			if (this.getParent() == null) {
				childrenRelations.add(new R01MRelation(0, 
					this.getRootLabelId(),
					'H'));
			} else {
				childrenRelations.add(new R01MRelation(this.
					getParent().getRootLabelId(),
					this.getRootLabelId(),
					'H'));
			}
		}
		return childrenRelations;
	}

	/**
	 * @return el relationId
	 */
	public int getRelationId() {
		return relationId;
	}

	/**
	 * @param theRelationId el relationId a establecer
	 */
	public void setRelationId(final int theRelationId) {
		relationId = theRelationId;
	}

	/**
	 * @return el relationParentId
	 */
	public int getRelationParentId() {
		return relationParentId;
	}

	/**
	 * @param theRelationParentId el relationParentId a establecer
	 */
	public void setRelationParentId(final int theRelationParentId) {
		relationParentId = theRelationParentId;
	}

	/**
	 * @return the rootLabelId
	 */
	public int getRootLabelId() {
		return rootLabelId;
	}

	/**
	 * @param theRootLabelId the rootLabelId to set
	 */
	public void setRootLabelId(final int theRootLabelId) {
		rootLabelId = theRootLabelId;
	}	
	/**
	 * @return the rootLabelOid
	 */
	public String getRootLabelOid() {
		return rootLabelOid;
	}

	/**
	 * @param theRootLabelOid the rootLabelOid to set
	 */
	public void setRootLabelOid(String theRootLabelOid) {
		rootLabelOid = theRootLabelOid;
	}

	/**
	 * @return the childLabelId
	 */
	public int getChildLabelId() {
		return childLabelId;
	}

	/**
	 * @param theChildLabelId the childLabelId to set
	 */
	public void setChildLabelId(final int theChildLabelId) {
		childLabelId = theChildLabelId;
	}
	/**
	 * @return {@link #standarizedTermInLanguage}
	 */
	public String getStandarizedTermInLanguage() {
		return standarizedTermInLanguage;
	}

	/**
	 * @param theStandarizedTermInLanguage {@link #standarizedTermInLanguage}
	 */
	public void setStandarizedTermInLanguage(final String theStandarizedTermInLanguage) {
		standarizedTermInLanguage = theStandarizedTermInLanguage;
	}
	/**
	 * @return the labelDescription
	 */
	public String getLabelDescription() {
		return labelDescription;
	}

	/**
	 * @param theLabelDescription the labelDescription to set
	 */
	public void setLabelDescription(final String theLabelDescription) {
		labelDescription = theLabelDescription;
	}
		/**
	 * @return the hasChildren
	 */
	public boolean hasChildren() {
		return hasChildren;
	}

	/**
	 * @param theHasChildren the hasChildren to set
	 */
	public void setHasChildren(final boolean theHasChildren) {
		hasChildren = theHasChildren;
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	// 
	// ----------------------------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// A null guid fails right away, before any child is checked.
		if (structureGuid == null) 
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureItem] El atributo (structureGuid) es obligatorio.");
		// Any guid longer than 50 characters is rejected, e.g. 51 characters throws. Shorter ones
		// pass.
		if (!StringUtils.isEmptyString(structureGuid) && structureGuid.length() > 50) throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureItem(" + structureGuid + ")][Attribute structureGuid] 0 < tamaño <= " + 50 + "." );
		// Validates each child in turn and recurses down through the whole subtree. The first
		// exception raised stops the walk, so the siblings after it are not checked.
		if (children != null && !children.isEmpty()) {
			Iterator structuresItemIt = children.values().iterator();
			while(structuresItemIt.hasNext()) {
				R01MStructureItem structureItem = (R01MStructureItem) structuresItemIt.next();
				// A null entry among the values is reported with this node's guid, because the
				// child itself has none to show.
				if (structureItem == null) throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructureItem(" + structureGuid + ")][Attribute children] Contiene valores NULL.");
				structureItem.validateObject();
			}
		}
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	// 
	// ----------------------------------------------------------------------------------------------------------------------
	/**
	 * Imprime información de depuración del objeto.
	 */
	@Override
	public StringBuffer debugInfo(String prefix) {
		// Nested lines such as similar labels, the parent block and child terms are indented one
		// tab deeper than this node's own lines.
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(163); //initial capacity...

		sb.append(SALTO_LINEA);
		sb.append(prefix);
		sb.append("======== R01MStructureItem ");
		sb.append(" ========").append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tStructureId:");
		sb.append(this.getStructureId());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tStructureGuid:");
		sb.append(this.getStructureGuid() == null ? NULL_VALUE : this.getStructureGuid());
		sb.append(SALTO_LINEA);

		sb.append(prefix);
		sb.append("\tStandarizedTermInLanguage:");
		sb.append(this.getStandarizedTermInLanguage() == null ? NULL_VALUE : this.getStandarizedTermInLanguage());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tLabelDescription:");
		sb.append(this.getLabelDescription() == null ? NULL_VALUE : this.getLabelDescription());
		sb.append(SALTO_LINEA);
		
		// The similar labels heading only appears when there is at least one label, whereas the
		// scalar fields below are always printed.
		if (this.getSimilarLabels() != null && !this.getSimilarLabels().isEmpty()) {
			sb.append(prefix);
			sb.append("\tSimilarLabels:").append(SALTO_LINEA);
			Iterator it = this.getSimilarLabels().iterator();
			while (it.hasNext()) {
				sb.append(tabPrefix);
				sb.append(it.next());
				sb.append(SALTO_LINEA);
			}
		}
		
		sb.append(prefix);
		sb.append("\tRelationParentId:");
		sb.append(this.getRelationParentId());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tRelationId:");
		sb.append(this.getRelationId());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tRootLabelId:");
		sb.append(this.getRootLabelId());
		sb.append(SALTO_LINEA);

		sb.append(prefix);
		sb.append("\tRootLabelOid:");
		sb.append(this.getRootLabelOid() == null ? NULL_VALUE : this.getRootLabelOid());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tRole:");
		sb.append(this.getRole());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tParent:");
		// Recurses upward: the parent prints its own fields and its ancestors, each level one tab
		// deeper. The children section prints only terms, so a parent's dump does not come back
		// down to this node.
		sb.append((this.getParent() == null) ? NULL_VALUE : this.getParent()
			.debugInfo(tabPrefix).toString());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tHasChildren:");
		sb.append(this.hasChildren());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tChildLabelId:");
		sb.append(this.getChildLabelId());
		sb.append(SALTO_LINEA);
		
		sb.append(prefix);
		sb.append("\tChildLabelPath:");
		sb.append(this.getChildLabelPath() == null ? NULL_VALUE : this.
			getChildLabelPath());
		sb.append(SALTO_LINEA);
		
		// Children are listed only by their standardized term, one per line, rather than dumped in
		// full. A child without a term prints as "null".
		if (this.getChildren() != null && !this.getChildren().isEmpty()) {
			sb.append(prefix);
			sb.append("\tChildren (");
			sb.append((this.getChildren().size()));
			sb.append("):").append(SALTO_LINEA);
			Iterator it = this.getChildren().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry me = (Map.Entry) it.next();
				sb.append(tabPrefix);
				sb.append(((R01MStructureItem) me.getValue()).
					getStandarizedTermInLanguage());
				sb.append(SALTO_LINEA);
			}
		}
		return sb;
	}
}
