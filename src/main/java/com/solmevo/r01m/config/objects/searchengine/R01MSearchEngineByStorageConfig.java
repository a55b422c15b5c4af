package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable portal and page pair. The no-argument constructor leaves both null, and the
 * two-argument constructor sets portal and then page.
 */
public class R01MSearchEngineByStorageConfig implements Serializable{

    private static final long serialVersionUID = 2959836700638102434L;
    
    private String portal = null;
    private String page = null;

    public R01MSearchEngineByStorageConfig(){
        
    }
    
    public R01MSearchEngineByStorageConfig(String newPortal, String newPage){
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
    
    
}
