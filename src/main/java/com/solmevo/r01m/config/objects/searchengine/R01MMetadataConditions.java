/*
 * Serializable wrapper around one list of R01MMetadataGroupCondition entries, exposed unchanged
 * through its getter and setter.
 */
package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.List;

public class R01MMetadataConditions implements Serializable {
    private static final long serialVersionUID = -5515442849001724270L;

    /**
     * Null until set; the setter keeps the given list reference.
     */
    private List<R01MMetadataGroupCondition> metadataAND;

    public List<R01MMetadataGroupCondition> getMetadataAND() {
        return metadataAND;
    }

    public void setMetadataAND(List<R01MMetadataGroupCondition> theMetadataAND) {
        this.metadataAND = theMetadataAND;
    }

    

}
