package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable condition on one named metadata field. It holds a plain type string and an
 * R01MConditionType object. These are stored separately, and nothing here keeps them consistent.
 */
public class R01MMetadataParticularCondition implements Serializable{
    private static final long serialVersionUID = -2477291221804930678L;

    private String metadataName;
    private String type;
    private R01MConditionType conditionType;
    /**
     * @return the metadataName
     */
    public String getMetadataName() {
        return metadataName;
    }
    /**
     * @param theMetadataName the metadataName to set
     */
    public void setMetadataName(String theMetadataName) {
        metadataName = theMetadataName;
    }
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    /**
     * @param theType the type to set
     */
    public void setType(String theType) {
        type = theType;
    }
    /**
     * @return the conditionType
     */
    public R01MConditionType getConditionType() {
        return conditionType;
    }
    /**
     * @param theConditionType the conditionType to set
     */
    public void setConditionType(R01MConditionType theConditionType) {
        conditionType = theConditionType;
    }
    

}
