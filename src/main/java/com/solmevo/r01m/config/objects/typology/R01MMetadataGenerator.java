/*
 * Serializable bean naming a metadata generator by oid together with a class name and a method
 * name, all kept as strings; nothing here loads the class or invokes the method.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;

public class R01MMetadataGenerator implements Serializable{
    
    private static final long serialVersionUID = -6939365242390360313L;
    
    
    
    private String oid;
    private String generatorClass;
    private String method;
    public String getOid() {
        return this.oid;
    }
    public void setOid( String theOid ) {
        this.oid = theOid;
    }
    public String getGeneratorClass() {
        return this.generatorClass;
    }
    public void setGeneratorClass( String theGeneratorClass ) {
        this.generatorClass = theGeneratorClass;
    }
    public String getMethod() {
        return this.method;
    }
    public void setMethod( String theMethod ) {
        this.method = theMethod;
    }

    
    
}
