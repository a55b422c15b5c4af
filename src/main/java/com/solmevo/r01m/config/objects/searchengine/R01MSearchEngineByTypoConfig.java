/*
 * Serializable holder for a portal and page pair, an integer boosting factor and optional metadata
 * conditions; values come from the two-argument constructor or the setters and are read back
 * unchanged.
 */
package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

public class R01MSearchEngineByTypoConfig implements Serializable{

    private static final long serialVersionUID = 2959836700638102434L;
    
    private String portal = null;
    private String page = null;
    /**
     * Defaults to 1 when neither constructor nor setter changes it; no range check is applied, so
     * zero or negative values are stored as given.
     */
    private int boostingFactor = 1;

    /**
     * Null unless setMetadataConditions is called, because neither constructor sets it.
     */
    private R01MMetadataConditions metadataConditions; 
    
    /**
     * Leaves portal and page null.
     */
    public R01MSearchEngineByTypoConfig(){
        
    }
    
    /**
     * Sets only portal and page, so boostingFactor keeps 1 and metadataConditions stays null.
     */
    public R01MSearchEngineByTypoConfig(String newPortal, String newPage){
        portal = newPortal;
        page = newPage;
    }

    
    
    /**
     * @return the portal
     */
    public String getPortal() {
        return portal;
    }
    /**
     * @param thePortal the portal to set
     */
    public void setPortal(String thePortal) {
        portal = thePortal;
    }
    /**
     * @return the page
     */
    public String getPage() {
        return page;
    }
    /**
     * @param thePage the page to set
     */
    public void setPage(String thePage) {
        page = thePage;
    }
    /**
     * @return the boostingFactor
     */
    public int getBoostingFactor() {
        return this.boostingFactor;
    }
    /**
     * @param theBoostingFactor the boostingFactor to set
     */
    public void setBoostingFactor(int theBoostingFactor) {
        this.boostingFactor = theBoostingFactor;
    }
    

    public R01MMetadataConditions getMetadataConditions() {
        return this.metadataConditions;
    }

    public void setMetadataConditions(
            R01MMetadataConditions theMetadataConditions) {
        this.metadataConditions = theMetadataConditions;
    }
    
    
}
