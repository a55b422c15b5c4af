package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.util.StateMap;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Estructura de términos, componentes y relaciones de un catálogo  
 */
public class R01MStructure 
    implements Serializable,
               R01MValidateCataloguingInterface,
               R01MPrintableInterface {

    private static final long serialVersionUID = -658010022470457242L;
	
    //Para debug
	public static final String SALTO_LINEA 	= "\r\n";
	public static final String NULL_VALUE 	= "null";
			
	    
	private 	R01MStructureDefinition		sDefinition = null; 
	/**
	 * Items are keyed by their root label oid, as addStructureItem shows.
	 */
	private		Map							structureItems = new StateMap();
	
	
	/**
	 * Constructor por defecto
	 */
	public R01MStructure() {
	}

	/**
	 * Constructor
	 * @param sDef definición de la estructura
	 */
	public R01MStructure(R01MStructureDefinition sDef) {
		this.sDefinition = sDef; 
	}
	
	/**
	 * Adiciona una etiqueta con sus relaciones a la estructura
	 * @param newStructureItem componentes con sus relaciones a incluir en la estructura .
	 */
	public void addStructureItem(final R01MStructureItem newStructureItem) {
	   // The key is the item's root label oid. Under the Map contract, adding a second item with
	   // the same root oid replaces the first.
	   structureItems.put(newStructureItem.getRootLabelOid(),newStructureItem);
	}

	public R01MStructureDefinition getSDefinition() {
		return sDefinition;
	}

	public void setSDefinition(R01MStructureDefinition sDef) {
		this.sDefinition = sDef;
	}


	/**
	 * @return the Map<String,R01MStructureItem> structuresItem
	 */
	public Map getStructuresItem() {
		// This returns the live map, not a copy, so changes made by callers change this structure.
		// getStructureItems returns the same map.
		return structureItems;
	}

	/**
	 * @param newStructuresItem Map<String,R01MStructureItem>
	 */
	public void setStructuresItem(final Map newStructuresItem) {
		// A null map is accepted here. findLabel and validateObject both handle a null map.
		this.structureItems = newStructuresItem;
	}

	/**
	 * @return Map
	 */
	public Map getStructureItems() {
		return structureItems;
	}

	/**
	 * @param theStructureItems Map
	 */
	public void setStructureItems(final Map theStructureItems) {
		this.structureItems = theStructureItems;
	}


	/**
	 * Busca una componente en la estructura
	 * @param labelOid String
	 * @return los items raíz cuya rama contiene la componente; null si no hay items
	 */
	public Collection findLabel(final String labelOid) {
		// A null map yields null, while a map with no matching item yields an empty list. Callers
		// need to tell the two apart.
		if (this.structureItems == null) {
			return (null);
		}
		//Debe devolver un array de estructuras
		List outStructureItems = new ArrayList();
		R01MStructureItem currItem = null;
		R01MStructureItem foundItem = null;
		Iterator it = this.structureItems.values().iterator();
		while (it.hasNext()) {
			currItem = (R01MStructureItem) it.next();
			// When a match is found, the top-level item is collected rather than the matching
			// node. The result holds at most one entry per root item.
			foundItem = findLableInSubBranch(currItem,labelOid);
			if (foundItem != null) {
				outStructureItems.add(currItem);
			}
		}
		return (outStructureItems);		
	}
	
	/**
	 * Busca una componente dentro de una rama desde un punto de partida
	 * @param parentItem punto de partida
	 * @param labelOid String
	 * @return Si existe, la componente te devuelve sino, null
	 */
	public R01MStructureItem findLableInSubBranch(final R01MStructureItem parentItem,final String labelOid) {
		// Identical to findLabelInSubBranch; both spellings are public.
		return findLabelInSubBranch(parentItem, labelOid);
	}
	
	/**
	 * Busca una componente dentro de una rama desde un punto de partida
	 * @param parentItem punto de partida
	 * @param labelOid String
	 * @return Si existe, la componente te devuelve sino, null
	 */
	public R01MStructureItem findLabelInSubBranch(final R01MStructureItem parentItem,final String labelOid) {
		// The search is depth-first: the node itself is checked before its children, and the first
		// match in the children's iteration order wins. parentItem and its root oid must not be
		// null.
		if (  parentItem.getRootLabelOid().equals(labelOid) ) {
			return parentItem;
		}
		R01MStructureItem outItem = null;
		Iterator it = parentItem.getChildren().values().iterator();
		while (it.hasNext()) {
			// Recursion goes through the alias method, and its depth equals the depth of the
			// branch.
			outItem = findLableInSubBranch((R01MStructureItem) it.next(),labelOid);
			if (outItem != null) {
				return outItem;
			}
		}
		return null;
	}
	

	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// The definition is mandatory and is validated before any item. The first item that fails
		// stops validation.
		if ( this.sDefinition == null) {
			throw new  R01MCatalogModelObjectsValidatorException("[Object R01MStructure] El atributo sDefinition es obligatorio.");
		}
		//-------- Validar la definición
		this.sDefinition.validateObject();
		
		//---------- Validar los items
		if ((this.structureItems != null) && (!this.structureItems.isEmpty())) {
			Iterator structuresItemIt = this.structureItems.values().iterator();
			while (structuresItemIt.hasNext()) {
				
				R01MStructureItem sItem = (R01MStructureItem) structuresItemIt.next();
			
				//------ Comprobar el item
				sItem.validateObject();
				
			}
		}
	}
	

	@Override
	public StringBuffer debugInfo(final String prefix) {
		String tabPrefix = prefix + "\t";
		
		// 163 is only the initial capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(163);
		sb.append(R01MStructure.SALTO_LINEA);
		sb.append(prefix);sb.append("======== R01MStructure  ========");sb.append(R01MStructure.SALTO_LINEA);
		
		//---------- Definicion
		sb.append(prefix);sb.append("\tStructure definition:");
		// This assumes sDefinition is set; with a null definition this line throws
		// NullPointerException.
		sb.append(this.getSDefinition().debugInfo(tabPrefix));
		sb.append(R01MStructure.SALTO_LINEA);

		//---------- StructuresItem
		if ((this.getStructureItems() != null) && (!this.getStructureItems().isEmpty())){
			sb.append(prefix);sb.append("\tStructureItems (");sb.append(this.getStructureItems().size());sb.append("):");sb.append(R01MStructure.SALTO_LINEA);  
			Map.Entry me = null;
			Iterator it = this.getStructureItems().entrySet().iterator();
			while (it.hasNext()) {
				me = (Map.Entry) it.next();
				sb.append(tabPrefix);sb.append(((R01MStructureItem) me.getValue()).debugInfo(tabPrefix));sb.append(R01MStructure.SALTO_LINEA);
			}
		}
		
		return sb;
	}
}
