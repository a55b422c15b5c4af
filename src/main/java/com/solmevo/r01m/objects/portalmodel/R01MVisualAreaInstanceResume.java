/*
 * Keeps a light summary of a visual area instance, with name and description as plain fields
 * rather than parameter entries, plus a referenced flag and the last regeneration time. Summaries
 * sort by name through compareTo, and isMigrated tells migrated ones apart by oid prefix.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Date;

public class R01MVisualAreaInstanceResume 
     extends R01MBasePortalModelObject
  implements Comparable
{
	private static final long serialVersionUID = 4815551605795425075L;
	
	private String        oid;
	private String        visualAreaOid;
	private String        name;
	private String        description;
	private boolean       referenced = false;
	
	private Date          lastDateRegeneration = null;
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOid() {
		return this.oid;
	}
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	public String getVisualAreaOid() {
		return this.visualAreaOid;
	}
	public void setVisualAreaOid(String newVisualAreaOid) {
		this.visualAreaOid = newVisualAreaOid;
	}
	
	public boolean isReferenced() {
		return this.referenced;
	}
	public void setReferenced(boolean newIsReferenced) {
		this.referenced = newIsReferenced;
	}
	
	/**
	 * True only when the oid starts with the migration prefix constant; a null oid gives false.
	 */
	public boolean isMigrated() {
		String oid = this.getOid();
		if (oid != null && oid.startsWith(R01MConstants.PORTALMIGRATE_OID_PREFIX))
			return true;
		else
			return false;
	}
	
	public Date getLastDateRegeneration() {
		return lastDateRegeneration;
	}
	
	public void setLastDateRegeneration(Date newLastDateRegeneration) {
		this.lastDateRegeneration = newLastDateRegeneration;
	}	
	
	
	/**
	 * Performs no checks, so every summary passes.
	 */
	public void validateObject() 
	throws R01MPortalModelObjectsValidatorException {

	}
	
	/**
	 * Compared with the full instance's dump, this adds the regeneration date and leaves out
	 * languages, resources and parameters.
	 */
	public StringBuffer debugInfo(String prefix) {
		StringBuffer sb = new StringBuffer(123);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== Visual Area ========\r\n");
		sb.append(prefix);
		sb.append("\tOid:");
		sb.append((this.getOid()==null?"null":this.getOid()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tVisualAreaOid:");
		sb.append((this.getVisualAreaOid()==null?"null":this.getVisualAreaOid()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tName:");
		sb.append((this.getName()==null?"null":this.getName()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tDescription:");
		sb.append((this.getDescription()==null?"null":this.getDescription()));
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLastDateRegeneration:");
		sb.append((this.getLastDateRegeneration()==null?"null":this.getLastDateRegeneration().toString()));
		sb.append("\r\n");
		return sb;
		
	}
	
	/**
	 * The argument is cast, so another type throws ClassCastException, and a null name on either
	 * side throws NullPointerException. Ordering is case-sensitive String order: "Zeta" sorts
	 * before "alpha" because uppercase letters have lower codes.
	 */
	public int compareTo(Object obj) {
		R01MVisualAreaInstanceResume vaInstance = (R01MVisualAreaInstanceResume) obj;
	   
		return this.getName().compareTo(vaInstance.getName());
	   }

}
