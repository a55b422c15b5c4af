package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable OID and name pair for a cluster. Both fields start null, and the setters accept any
 * value, including null.
 */
public class R01MSearchAvailableCluster implements Serializable{

    private static final long serialVersionUID = -5503520331463323196L;
    
    private String oid; 
    private String name;
    
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param theName the name to set
     */
    public void setName(String theName) {
        name = theName;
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
    
    

}
