package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable group of metadata conditions with two flags and an optional value modifier. Nothing
 * here reads the flags; they are only stored.
 */
public class R01MMetadataGroupCondition implements Serializable {
    private static final long serialVersionUID = 4815732541351474202L;

    /**
     * Both flags are primitives that default to false, so a group whose flags were never set has
     * denied and append both false.
     */
    private boolean denied;
    private boolean append;

    private R01MScoreIndexConditions conditions;
    private R01MValueModifier valueModifier;
    /**
     * @return the denied
     */
    public boolean isDenied() {
        return denied;
    }
    /**
     * @param theDenied the denied to set
     */
    public void setDenied(boolean theDenied) {
        denied = theDenied;
    }
    /**
     * @return the append
     */
    public boolean isAppend() {
        return append;
    }
    /**
     * @param theAppend the append to set
     */
    public void setAppend(boolean theAppend) {
        append = theAppend;
    }
    /**
     * @return the conditions
     */
    public R01MScoreIndexConditions getConditions() {
        return conditions;
    }
    /**
     * @param theConditions the conditions to set
     */
    public void setConditions(R01MScoreIndexConditions theConditions) {
        conditions = theConditions;
    }
    /**
     * @return the valueModifier
     */
    public R01MValueModifier getValueModifier() {
        return valueModifier;
    }
    /**
     * @param theValueModifier the valueModifier to set
     */
    public void setValueModifier(R01MValueModifier theValueModifier) {
        valueModifier = theValueModifier;
    }
    

}
