/*
 * Serializable relation holding per-language maps for a description, a forward name and an inverse
 * name, each looked up by the lang key the caller passes. getName picks the forward or the inverse
 * name from a type string. The lookup methods return an empty string only when the whole map is
 * null.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.util.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class R01MLinkedRelation
     implements Serializable {

	private static final long serialVersionUID = 6242482250301115377L;
	private String oid;
	/**
	 * The maps are raw; values are read through toString, so any value type prints.
	 */
	private Map description;
	private Map nameSourceToDestination;
	private Map nameDestinationToSource;
	/**
	 * Only stored and returned here; no method in this class reads it.
	 */
	private boolean bidirectionalRelation = false;
	
    public String getOid() {
        return this.oid;
    }
    public void setOid(String theOid) {
        this.oid = theOid;
    }

    public Map getDescription() {
        return this.description;
    }
    public void setDescription(Map theDescription) {
        this.description = theDescription;
    }

    public Map getNameSourceToDestination() {
        return this.nameSourceToDestination;
    }
    public void setNameSourceToDestination(Map theNameSourceToDestination) {
        this.nameSourceToDestination = theNameSourceToDestination;
    }

    public Map getNameDestinationToSource() {
        return this.nameDestinationToSource;
    }
    public void setNameDestinationToSource(Map theNameDestinationToSource) {
        this.nameDestinationToSource = theNameDestinationToSource;
    }
    public boolean isBidirectionalRelation() {
		return this.bidirectionalRelation;
	}
	public void setBidirectionalRelation(boolean isBidirectionalRelation) {
		this.bidirectionalRelation = isBidirectionalRelation;
	}

	/**
	 * A null map gives "", but an existing map must hold lang: get returns null for an absent key,
	 * and toString then throws NullPointerException.
	 */
	public String getRelationName(String lang) {
		return (this.nameSourceToDestination == null) ? "" : this.nameSourceToDestination.get(lang).toString();
    }
	public String getInverseRelationName(String lang) {
		return (this.nameDestinationToSource == null) ? "" : this.nameDestinationToSource.get(lang).toString();
    }
	/**
	 * Only the exact value "src" selects the forward name; any other non-empty type, such as
	 * "dst", gives the inverse name, and a null or empty type gives "".
	 */
	public String getName(String lang,String type) {
		if (!StringUtils.isEmptyString(type)) {
			if (type.equals("src")) return getRelationName(lang);
			else return getInverseRelationName(lang);
		} else return "";
    }
	public String getRelationDescription(String lang) {
		return (this.description == null) ? "" : this.description.get(lang).toString();
    }

}
