/*
 * Serializable wrapper holding one list of R01MMetadataParticularCondition entries, reached
 * through R01MMetadataGroupCondition.getConditions().
 */
package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.List;

public class R01MScoreIndexConditions implements Serializable {
    private static final long serialVersionUID = -7900600813669503344L;

    /**
     * Null until setMetadataRule is called; the given list is stored as is.
     */
    private List<R01MMetadataParticularCondition> metadataRule;

    public List<R01MMetadataParticularCondition> getMetadataRule() {
        return metadataRule;
    }

    public void setMetadataRule(List<R01MMetadataParticularCondition> theMetadataRule) {
        metadataRule = theMetadataRule;
    }

    

}
