/*
 * Serializable settings holder that pairs an inherit flag with a map of allowed publication
 * targets; both are plain fields read and written through getters and setters, with no validation
 * or derived state.
 */
package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;
import java.util.Map;

public class R01MPublicationConfig implements Serializable {
    
    private static final long serialVersionUID = 6548097930893424569L;

    /**
     * Starts true, so a new instance reports inheriting unless setInheritsConfig(false) is called.
     */
    private boolean inheritsConfig = true; 
    /**
     * Null until setAllowedTargets is called, so callers must handle null.
     */
    private Map<String, R01MAllowedPublicationTarget> allowedTargets = null;
    
    /**
     * @return the allowedTargets
     */
    public Map<String, R01MAllowedPublicationTarget> getAllowedTargets() {
        return allowedTargets;
    }
    /**
     * @param theAllowedTargets the allowedTargets to set
     */
    public void setAllowedTargets(Map<String, R01MAllowedPublicationTarget> theAllowedTargets) {
        allowedTargets = theAllowedTargets;
    }
    /**
     * @return the inheritsConfig
     */
    public boolean isInheritsConfig() {
        return inheritsConfig;
    }
    /**
     * @param theInheritsConfig the inheritsConfig to set
     */
    public void setInheritsConfig(boolean theInheritsConfig) {
        inheritsConfig = theInheritsConfig;
    }
    
    
    
}
