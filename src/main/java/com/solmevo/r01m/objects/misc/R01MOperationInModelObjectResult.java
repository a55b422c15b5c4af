/*
 * Carries the outcome of an operation on one model object: its oid, an object type index, a
 * success flag and a message. composeDebugInfo joins them with " > ", printing "oid null" for a
 * null oid, "unknown" for a negative type and nothing for a null message; a non-negative type is
 * used as an index into R01MConstants.OBJECT_DESCS, so it must fall inside that array.
 */
package com.solmevo.r01m.objects.misc;

import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

public class R01MOperationInModelObjectResult 
    implements Serializable {

    private static final long serialVersionUID = 200840716849501335L;
    private String oid;
    /**
     * Starting at -1 makes a record built with the no-argument constructor print "unknown" as its
     * type.
     */
    private int objType = -1;
    private boolean operationOK;
    private String msg;
    
    public R01MOperationInModelObjectResult() {}
    public R01MOperationInModelObjectResult(String theOid,int theObjType,boolean theOpOK,String theMsg) {
        this.oid = theOid;
        this.objType = theObjType;
        this.operationOK = theOpOK;
        this.msg = theMsg;
    }
    
    public String composeDebugInfo() {
        
        // Example: oid "x1", type -1, success true and a null message give "x1 > unknown > true >
        // ".
        return ((this.oid==null)?"oid null":this.oid) + " > " + 
        ((this.objType < 0)?"unknown":R01MConstants.OBJECT_DESCS[this.objType]) + " > " + 
        this.operationOK + " > " +
        ((this.msg==null)?"":this.msg) ;
        
    }
    
    /**
     * @return Returns the objType.
     */
    public int getObjType() {
        return objType;
    }
    /**
     * @param theObjType The objType to set.
     */
    public void setObjType(int theObjType) {
        this.objType = theObjType;
    }
    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return oid;
    }
    /**
     * @param theOid The oid to set.
     */
    public void setOid(String theOid) {
        this.oid = theOid;
    }

    public String getMsg() {
        return msg;
    }
    
    public void setMsg(String theMsg) {
        this.msg = theMsg;
    }
    
    public boolean isOperationOK() {
        return operationOK;
    }
    
    public void setOperationOK(boolean theOperationOK) {
        this.operationOK = theOperationOK;
    }
    
    
    
}
