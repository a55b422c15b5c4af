package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable pair of a type and a value. Both strings are kept as given, and nothing here checks
 * which types or values are allowed.
 */
public class R01MConditionType implements Serializable {

    private static final long serialVersionUID = -1264876438714650358L;
    
    private String type;
    private String value;
    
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
     * @return the value
     */
    public String getValue() {
        return value;
    }
    /**
     * @param theValue the value to set
     */
    public void setValue(String theValue) {
        value = theValue;
    }
    
    

}
