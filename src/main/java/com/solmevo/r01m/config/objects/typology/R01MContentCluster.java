package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.Map;

/**
 *	Definicion del nodo cluster de la tipologia 
 */
public class R01MContentCluster 
extends R01MBaseTypologyObject
implements Serializable {

	private static final long serialVersionUID = 3256719572219605049L;

	private Map<String, R01MContentFamily> families;
	
	/**
	 * @return the families
	 */
	public Map<String, R01MContentFamily> getFamilies() {
		return families;
	}

	/**
	 * @param theFamilies the families to set
	 */
	public void setFamilies(final Map<String, R01MContentFamily> theFamilies) {
		this.families = theFamilies;
	}
	
	public R01MContentFamily getFamily(final String familyOid) {
		return (families == null? null : (R01MContentFamily) families.get(familyOid));		
	}

}
