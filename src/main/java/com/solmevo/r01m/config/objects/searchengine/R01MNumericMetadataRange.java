package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable int range tied to a string value. Nothing checks that init is at most end, and this
 * class does not define whether either bound is inclusive.
 */
public class R01MNumericMetadataRange implements Serializable{
    private static final long serialVersionUID = -95807546221185324L;

    private int init;
    private int end;
    private String value;
    /**
     * @return the init
     */
    public int getInit() {
        return init;
    }
    /**
     * @param theInit the init to set
     */
    public void setInit(int theInit) {
        init = theInit;
    }
    /**
     * @return the end
     */
    public int getEnd() {
        return end;
    }
    /**
     * @param theEnd the end to set
     */
    public void setEnd(int theEnd) {
        end = theEnd;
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
