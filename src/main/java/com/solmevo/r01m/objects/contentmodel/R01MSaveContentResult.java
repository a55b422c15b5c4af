/*
 * Pairs an iterator with a map from string keys to Long timestamps; the map is read and written
 * through getContentTS and setContentTS.
 */
package com.solmevo.r01m.objects.contentmodel;

import java.util.Iterator;
import java.util.Map;

public class R01MSaveContentResult {
    /**
     * The iterator is stored as given, so one full traversal exhausts it for every later reader.
     */
    private Iterator planTableIterator;
    private Map<String,Long> objLastUpdateTS;
    
    public R01MSaveContentResult() {
    }
    /**
     * The raw Map is stored unchecked into a Map<String,Long>, so it must hold String keys and
     * Long values, or later reads fail with ClassCastException.
     */
    public R01MSaveContentResult(Iterator thePlanTableIterator,Map theObjLastUpdateTS) {
    	this();
    	this.planTableIterator = thePlanTableIterator;
    	this.objLastUpdateTS = theObjLastUpdateTS;
    }
    public Iterator getPlanTableIterator() {
        return this.planTableIterator;
    }    
    public void setPlanTableIterator(Iterator thePlanTableIterator) {
        this.planTableIterator=thePlanTableIterator;
    }
    public Map<String,Long> getContentTS() {
        return this.objLastUpdateTS;
    }    
    public void setContentTS(Map<String,Long> theObjLastUpdateTS) {
        this.objLastUpdateTS = theObjLastUpdateTS;
    }    
}
