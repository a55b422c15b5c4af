package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;

/**
 * Serializable holder pairing a target OID with its description. Both fields start null, and the
 * setters accept null.
 */
public class R01MAllowedPublicationTarget implements Serializable {

    private static final long serialVersionUID = -3715996823732349339L;

    private String targetOid;
    private String description;
    
    /**
     * @return the targetOid
     */
    public String getTargetOid() {
        return targetOid;
    }
    /**
     * @param theTargetOid the targetOid to set
     */
    public void setTargetOid(String theTargetOid) {
        targetOid = theTargetOid;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param theDescription the description to set
     */
    public void setDescription(String theDescription) {
        description = theDescription;
    }
    
    
}
