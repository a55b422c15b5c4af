package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.utils.portal.R01MPortalPathHelpper;

import java.util.Map;

/**
 * Resume information of a page
 */
public class R01MPageResume extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -7895958248128893773L;
	
	// --------------- Model object attributes
	/** Page Oid */
	private String oid;
	
	/** Page portal oid */
	private String portalOid;

	/** Page name */
	private String name;

	/** Page description */
	private String description;

	/** Page internal name */
	private String internalName;
	
	/** Whether it is a subpage */
	private boolean subpage = false;

	/** Base alias for this page (by lang) */
	private Map baseAlias;

	// --------------- Object lifecycle
	public R01MPageResume() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters
	
	public String getInternalName() {
		return this.internalName;
	}
	public void setInternalName(String newInternalName) {
		this.internalName = newInternalName;	
	}
	
	public String getName() {
		return this.name;
	}
	public void setName(String newName) {
		this.name = newName;	
	}
	
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String newDescription) {
		this.description = newDescription;	
	}
	
	public String getOid() {
		return this.oid;
	}
	public void setOid(String newOid) {
		this.oid = newOid;	
	}
	public String getPortalOid() {
		return this.portalOid;
	}

	public void setPortalOid(String newPortalOid) {
		this.portalOid = newPortalOid;	
	}

	public boolean isSubpage() {
		return subpage;
	}
	public void setSubpage(boolean subpage) {
		this.subpage = subpage;
	}

	/**
	 * The map is keyed by language. getBaseAlias(lang) reads each value through toString, so
	 * non-String values are accepted.
	 */
	public void setBaseAlias(Map baseAlias) {
		this.baseAlias = baseAlias;
	}
	public Map getBaseAlias() {
		return this.baseAlias;
	}	
	/**
	 * This returns an empty string, never null, when the map is null or empty, lang is empty, or
	 * lang has no entry or a null entry. Otherwise it returns the entry's toString.
	 */
	public String getBaseAlias(final String lang) {
		if (this.baseAlias != null && !baseAlias.isEmpty() 
				&& !StringUtils.isEmptyString(lang) && this.baseAlias.containsKey(lang) 
				&& this.baseAlias.get(lang) != null) {
			return this.baseAlias.get(lang).toString();
		}
		return "";
	}
	
	// --------------- Object validation
	public void validateObject() {}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// Only the identity and naming fields are printed. The subpage flag and base aliases do
		// not appear in the dump.
		StringBuffer sb = new StringBuffer(200);
		sb.append("\r\n");
		sb.append(prefix).append("======== PageResume  ========").append("\r\n");
		sb.append(prefix).append("\tOid:").append( (this.getOid() == null ? "null" : this.getOid()) ).append("\r\n");
		sb.append(prefix).append("\tPortalOid:").append( (this.getPortalOid() == null ? "null" : this.getPortalOid()) ).append("\r\n");
		sb.append(prefix).append("\tName:").append( (this.getName() == null ? "null" : this.getName()) ).append("\r\n");
		sb.append(prefix).append("\tDescription:").append( (this.getDescription() == null ? "null" : this.getDescription()) ).append("\r\n");
		sb.append(prefix).append("\tInternalName:").append( (this.getInternalName() == null ? "null" : this.getInternalName()) ).append("\r\n");
		
		return sb;
	}

	/**
	 * Gets the admin URL of the object
	 * @param uiLang
	 * @param lang
	 * @return the admin URL
	 */
	public String getAdminUrl(final String uiLang, final String lang) {
		// The admin URL needs both the portal oid and the internal name. If either is unset, the
		// method returns null rather than a partial URL.
		if (this.getPortalOid() != null && this.internalName != null) {
			return R01MPortalPathHelpper.obtainAdminPageURL(uiLang, this.getPortalOid(),this.getInternalName(),lang);
		}
		return null;
	}
	
	/**
	 * Gets the edit URL of the object
	 * @param uiLang
	 * @return the edit URL
	 */	
	public String getEditUrl(final String uiLang) {
		// Only the page oid is needed for the edit URL. The method returns null while the oid is
		// unset.
		if (this.getOid() != null) {
			return R01MPortalPathHelpper.obtainEditPageURL(uiLang,this.getOid());
		}
		return null;
	}
	
	/**
	 * Gets the preview URL of the object
	 * @return the preview URL
	 */	
	public String getPreviewUrl(final String lang) {
		// Preview uses the same URL as the public view, so it gets the same null rule.
		return getViewUrl(lang);
	}
	
	/**
	 * Gets the view URL of the object
	 * @return the view URL
	 */	
	public String getViewUrl(final String lang) {
		// The view URL needs both the portal oid and the internal name. If either is null, the
		// method returns null.
		if (this.getPortalOid() != null && this.internalName != null) {
			return R01MPortalPathHelpper.obtainPortalPageURL(this.getPortalOid(), this.getInternalName(), lang);
		}
		return null;
	}
	
}
