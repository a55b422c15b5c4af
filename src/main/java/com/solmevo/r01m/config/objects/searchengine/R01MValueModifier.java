package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a range flag, a metadata range name, a single value and a list of numeric ranges. Nothing
 * here checks which of these are filled for a given flag.
 */
public class R01MValueModifier implements Serializable {
    private static final long serialVersionUID = -5903552931700761993L;

    private boolean range;
    private String metadataRange;
    private String value;
    /**
     * Null until set, and stored by reference. Each entry pairs an int span with a string value.
     */
    private List<R01MNumericMetadataRange> rangeDefined;

    /**
     * @return the range
     */
    public boolean isRange() {
        return range;
    }

    /**
     * @param theRange
     *            the range to set
     */
    public void setRange(boolean theRange) {
        range = theRange;
    }

    /**
     * @return the metadataRange
     */
    public String getMetadataRange() {
        return metadataRange;
    }

    /**
     * @param theMetadataRange
     *            the metadataRange to set
     */
    public void setMetadataRange(String theMetadataRange) {
        metadataRange = theMetadataRange;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param theValue
     *            the value to set
     */
    public void setValue(String theValue) {
        value = theValue;
    }

    /**
     * @return the rangeDefined
     */
    public List<R01MNumericMetadataRange> getRangeDefined() {
        return rangeDefined;
    }

    /**
     * @param theRangeDefined
     *            the rangeDefined to set
     */
    public void setRangeDefined(List<R01MNumericMetadataRange> theRangeDefined) {
        rangeDefined = theRangeDefined;
    }

}
