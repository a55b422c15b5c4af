/*
 * Pairs a parent oid with a parent type string. R01MFormMetaDataFilter keeps a list of these and
 * compares both fields with equals to refuse mixed types and repeated oids.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;

public class R01MFormMetaDataParentInfo
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 3709649625905599093L;


	/**
	 * The parentOid 
	 * 
	 */
	public String parentOid;
	/**
	 * The parentType
	 * 
	 */
	public String parentType;
	

	public R01MFormMetaDataParentInfo() {

	}
	/**
	 * Either value may be null; the no-argument constructor leaves both null.
	 */
	public R01MFormMetaDataParentInfo(String theParentOid, String theParentType) {
		this();
		this.parentOid = theParentOid;
		this.parentType = theParentType;
	}
	
	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	public String getParentOid() {
		return this.parentOid;
	}
	public void setParentOid(String theParentOid) {
		this.parentOid = theParentOid;
	}	
	
	public String getParentType() {
		return this.parentType;
	}
	public void setParentType(String theParentType) {
		this.parentType = theParentType;
	}		
	
}
