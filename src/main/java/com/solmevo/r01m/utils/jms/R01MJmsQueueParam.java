/*
 * Holds one typed parameter: an int type code, a string key and an object value, all set by the
 * constructor and replaceable through setters. The type code is stored as given, so making the
 * value's class agree with it is left to callers.
 */
package com.solmevo.r01m.utils.jms;

public class R01MJmsQueueParam {


    public R01MJmsQueueParam(final int theParamType, final String theParamKey, final Object theParamValue) {
        paramType = theParamType;
        paramKey = theParamKey;
        paramValue = theParamValue;
    }


    /**
     * Type codes for paramType, numbered 0 to 3; the constructor and setParamType accept any int,
     * not only these.
     */
    public final static int PARAM_TYPE_OBJECT = 0;
    public final static int PARAM_TYPE_STRING = 1;
    public final static int PARAM_TYPE_BOOLEAN = 2;
    public final static int PARAM_TYPE_INT = 3;
    private Object paramValue;
    private int paramType;
    private String paramKey;

    public Object getParamValue() {
        return paramValue;
    };


    public void setParamValue(final Object theParamValue) {
        this.paramValue = theParamValue;
    }


    public int getParamType() {
        return paramType;
    }


    public void setParamType(final int theParamType) {
        this.paramType = theParamType;
    }


    public String getParamKey() {
        return paramKey;
    }


    public void setParamKey(final String theParamKey) {
        this.paramKey = theParamKey;
    }



}
