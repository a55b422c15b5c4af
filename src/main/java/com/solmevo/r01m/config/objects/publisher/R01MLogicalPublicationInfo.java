package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;

/**
 * Serializable description of a logical publication: an OID and a numeric id, names in two
 * languages, a source system OID and the OIDs of its destination systems.
 */
public class R01MLogicalPublicationInfo implements Serializable{

    private static final long serialVersionUID = -7238041131439760186L;

    private String oid;
    /**
     * This is a primitive int, so it reads 0 until setNumericId is called. A stored 0 cannot be
     * told apart from an id that was never set.
     */
    private int numericId;
    private String nameES;
    private String nameEU;
    private String sourceSystemOid;
    private String contentAlias = null;
    private String contentBasePath = null;
    private String portalBasePath = null;
    /**
     * The array is stored and returned by reference, so a caller that changes it through either
     * the setter or the getter changes this object too.
     */
    private String[] destinationSystemsOids;
    
    
    /**
     * @return the numericId
     */
    public int getNumericId() {
        return numericId;
    }
    /**
     * @param theId the numericId to set
     */
    public void setNumericId(int theId) {
        numericId = theId;
    }
    /**
     * @return the oid
     */
    public String getOid() {
        return oid;
    }
    /**
     * @param theOid the oid to set
     */
    public void setOid(String theOid) {
        oid = theOid;
    }
    /**
     * @return the destinationSystemsOids
     */
    public String[] getDestinationSystemsOids() {
        return destinationSystemsOids;
    }
    /**
     * @param theDestinationSystemsOids the destinationSystemsOids to set
     */
    public void setDestinationSystemsOids(String[] theDestinationSystemsOids) {
        destinationSystemsOids = theDestinationSystemsOids;
    }
    /**
     * @return the sourceSystemOid
     */
    public String getSourceSystemOid() {
        return sourceSystemOid;
    }
    /**
     * @param theSourceSystemOid the sourceSystemOid to set
     */
    public void setSourceSystemOid(String theSourceSystemOid) {
        sourceSystemOid = theSourceSystemOid;
    }
    /**
     * @return the nameES
     */
    public String getNameES() {
        return nameES;
    }
    /**
     * @param theNameES the nameES to set
     */
    public void setNameES(String theNameES) {
        nameES = theNameES;
    }
    /**
     * @return the nameEU
     */
    public String getNameEU() {
        return nameEU;
    }
    /**
     * @param theNameEU the nameEU to set
     */
    public void setNameEU(String theNameEU) {
        nameEU = theNameEU;
    }
	/**
	 * @return the contentAlias
	 */
	public String getContentAlias() {
		return this.contentAlias;
	}
	/**
	 * @param theContentAlias the contentAlias to set
	 */
	public void setContentAlias(String theContentAlias) {
		this.contentAlias = theContentAlias;
	}
	/**
	 * @return the contentBasePath
	 */
	public String getContentBasePath() {
		return this.contentBasePath;
	}
	/**
	 * @param theContentBasePath the contentBasePath to set
	 */
	public void setContentBasePath(String theContentBasePath) {
		this.contentBasePath = theContentBasePath;
	}
	/**
	 * @return the portalBasePath
	 */
	public String getPortalBasePath() {
		return this.portalBasePath;
	}
	/**
	 * @param thePortalBasePath the portalBasePath to set
	 */
	public void setPortalBasePath(String thePortalBasePath) {
		this.portalBasePath = thePortalBasePath;
	}
    
	/**
	 * Same as {@link #setContentAlias(String)}.
	 */
	public void setAlias(String theAlias){
		// setAlias and setContentAlias write the same field, so the last call of either one wins.
		setContentAlias(theAlias);
	}
	/**
	 * Same as {@link #getContentAlias()}.
	 */
	public String getAlias(){
		return getContentAlias();
	}
	/**
	 * Same as {@link #setContentBasePath(String)}.
	 */
	public void setAliasPath(String theAliasPath){
		// The alias path is stored in contentBasePath, not in a separate field.
		setContentBasePath(theAliasPath);
	}
	/**
	 * Same as {@link #getContentBasePath()}.
	 */
	public String getAliasPath(){
		return getContentBasePath();
	}
    
}
