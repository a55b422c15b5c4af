package com.solmevo.r01m.objects.misc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Describes one operation on a model object. Object types are 0, 1, 2 and 4, and 3 is unused.
 * Operation codes are signed: creates are 1 to 3 (catalog 9), updates 4 to 6, deletes -1 to -3
 * (catalog -9). Page codes reuse 1 to 4, the same numbers as content codes, so operationType only
 * has a meaning together with the object kind.
 */
public class R01MOperationInModelObjectInfo
	implements Serializable {
	
    //Object type 
    /** Object is not set */
    public static final int OBJECTTYPE_UNKNOWN = -1;
    /** Object is a content*/
    public static final int OBJECTTYPE_CONTENT = 0;
    /** Object is a document*/
    public static final int OBJECTTYPE_DOCUMENT = 1;
    /** Object is a datafile*/
    public static final int OBJECTTYPE_DATAFILE = 2; 
    /** Object is a catalog*/
    public static final int OBJECTTYPE_CATALOG = 4; 

    //Operation type
    /** Operation is not set */
    public static final int OPERATION_UNKNOWN = 0;    
    /** Operation is a content update*/
    public static final int OPERATION_UPDATECONTENT = 4;
    /** Operation is a document update*/
    public static final int OPERATION_UPDATEDOCUMENT = 5;
    /** Operation is a datafile update*/
    public static final int OPERATION_UPDATEDATAFILE = 6;
    /** Operation is a content delete*/
    public static final int OPERATION_DELETECONTENT = -1;
    /** Operation is a document delete*/
    public static final int OPERATION_DELETEDOCUMENT = -2;
    /** Operation is a datafile delete*/
    public static final int OPERATION_DELETEDATAFILE = -3;
    /** Operation is a catalog delete*/
    public static final int OPERATION_DELETECATALOG = -9;
    /** Operation is a content create*/
    public static final int OPERATION_NEWCONTENT = 1;
    /** Operation is a document create*/
    public static final int OPERATION_NEWDOCUMENT = 2;
    /** Operation is a datafile create*/
    public static final int OPERATION_NEWDATAFILE = 3;
    /** Operation is a catalog create*/
    public static final int OPERATION_NEWCATALOG = 9;
    /** Operation is a page create*/
    public static final int OPERATION_NEWPAGE = 1;
    /** Operation is a page delete*/
    public static final int OPERATION_DELETEPAGE = 3;
    /** Operation is a page update*/
    public static final int OPERATION_UPDATEPAGE = 2;
    /** Operation is a page publication*/
    public static final int OPERATION_PUBLICATEPAGE = 4;

       
    private static final long serialVersionUID = 1969584044788813662L;

    private String objectOid;
    private String objectDescription;
    private String parentObjectOid;
    /**
     * Defaults to 0, which is OBJECTTYPE_CONTENT rather than OBJECTTYPE_UNKNOWN, until it is set.
     */
    private int objectType;
    /**
     * Defaults to 0, which is OPERATION_UNKNOWN.
     */
    private int operationType;
    /**
     * Raw map, null until setAttributes or addAttribute runs. getAttribute casts values to String,
     * so any other value type makes it throw ClassCastException.
     */
    private Map attributes;
    
     /**
      * Joins key=value pairs with CRLF and adds no trailing separator, e.g. {a=1, b=2} gives
      * "a=1\r\nb=2". Order follows the map's iteration. A null or empty map gives "".
      */
     public String composeAttributesTextInfo() {
        StringBuffer outSb = new StringBuffer(""); 
        if (attributes!=null && attributes.size()>0){
            Iterator it = attributes.entrySet().iterator();
            
            while (it.hasNext())
            {
                Map.Entry me = (Map.Entry)it.next();
                outSb.append(me.getKey());
                outSb.append('=');
                outSb.append(me.getValue());    
                if (it.hasNext()){
                    outSb.append("\r\n");
                }
            }
        }
        return outSb.toString();
    }
    
    /** 
     * @return Returns the objectOid.
     */
    public String getObjectOid() {
        return objectOid;
    }
    
    /** 
     * @param theObjectOid The objectOid to set.
     */
    public void setObjectOid(String theObjectOid) {
        this.objectOid = theObjectOid;
    }
    
    /** 
     * @return Returns the attributes.
     */
    public Map getAttributes() {
        // Returns the stored map itself, not a copy. It may be null.
        return attributes;
    }
    
    /** 
     * @param theAttributes The attributes to set.
     */
    public void setAttributes(Map theAttributes) {
        this.attributes = theAttributes;
    }
    
    /** 
     * @param attrName The name of the attribute to add.
     * @param attrValue The value of the attribute to add.
     */
    public void addAttribute(String attrName, String attrValue) {
    	// Created lazily, so objects without attributes keep a null map.
    	if (this.attributes==null) {
    		this.attributes = new HashMap();
    	}
    	this.attributes.put(attrName, attrValue);
    }
    
    /** 
     * @param attrName The name of the attribute.
     * @return Returns the attribute value, or null if there are no attributes.
     */
    public String getAttribute(String attrName) {
    	// Returns null both when there is no map and when the name is absent.
    	return (this.attributes==null) ? null : (String)this.attributes.get(attrName);
    }
    
    /** 
     * @return Returns the objectType.
     */
    public int getObjectType() {
        return objectType;
    }
    
    /** 
     * @param theObjectType The objectType to set.
     */
    public void setObjectType(int theObjectType) {
        this.objectType = theObjectType;
    }
    
    /** 
     * @return Returns the operationType.
     */
    public int getOperationType() {
        return operationType;
    }
    
    /** 
     * @param theOperationType The operationType to set.
     */
    public void setOperationType(int theOperationType) {
        this.operationType = theOperationType;
    }
    
    /** 
     * @return Returns the parentObjectOid.
     */
    public String getParentObjectOid() {
        return parentObjectOid;
    }
    
    /** 
     * @param theParentObjectOid The parentObjectOid to set.
     */
    public void setParentObjectOid(String theParentObjectOid) {
        this.parentObjectOid = theParentObjectOid;
    }


    /**
     * @return Returns the objectDescription.
     */
    public String getObjectDescription() {
        return objectDescription;
    }
    /**
     * @param theObjectDescription The objectDescription to set.
     */
    public void setObjectDescription(String theObjectDescription) {
        this.objectDescription = theObjectDescription;
    }
    

}
