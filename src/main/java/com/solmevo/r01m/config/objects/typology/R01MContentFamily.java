/*
 * Family level of the typology: adds a map of content types keyed by type oid, which getType reads
 * and the base getChildren returns. It also holds a flag for showing bidirectional relations, off
 * by default, and a list of allowed relation strings.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Definicion del nodo familia de la tipologia 
 */
public class R01MContentFamily 
extends R01MBaseTypologyObject
implements Serializable {
	
	private static final long serialVersionUID = 3258135747574838580L;
	
	private boolean showBidirectionalRelations = false;

	private Map<String, R01MContentType> types;
	
	private List<String> allowedRelations;
	
	/**
	 * @return the types
	 */
	public Map<String, R01MContentType> getTypes() {
		return types;
	}

	/**
	 * @param theTypes the types to set
	 */
	public void setTypes(final Map<String, R01MContentType> theTypes) {
		this.types = theTypes;
	}
	
	public R01MContentType getType(final String typeOid) {
		// Null when no type map is set or the oid is absent.
		return (types == null? null : (R01MContentType) types.get(typeOid));
	}
	
	public boolean isShowBidirectionalRelations() {
		return showBidirectionalRelations;
	}

	public void setShowBidirectionalRelations(final boolean isShowBidirectionalRelations) {
		this.showBidirectionalRelations = isShowBidirectionalRelations;
	}

	public List<String> getAllowedRelations() {
		return allowedRelations;
	}

	public void setAllowedRelations(final List<String> theAllowedRelations) {
		this.allowedRelations = theAllowedRelations;
	}

}
