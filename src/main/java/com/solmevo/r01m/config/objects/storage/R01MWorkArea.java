/*
 * A storage workarea whose use (content, portal or both) is decided by two settings: a free-text
 * usage string and an older boolean flag. isPortalWorkArea and isContentWorkArea read the string
 * first and fall back to the flag only when the string is empty.
 */
package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;

import weblogic.utils.StringUtils;

/**
 * Workarea de un Storage R01M; su uso puede ser de contenidos, de portal o ambos.
 *
 */
public class R01MWorkArea
	extends R01MBaseStorageObject 
 implements Serializable {
	
	private static final long serialVersionUID = 3256436993503082802L;
	private static final String CONTENT_WORKAREA   = "content";
	private static final String PORTAL_WORKAREA    = "portal";
	private static final String CONTENT_AND_PORTAL_WORKAREA   = "both";
	
	/**
	 * Only read as a fallback when workAreaUsage is empty; once usage is set, this flag is
	 * ignored.
	 */
	private boolean isPortalWorkArea = false;
	/**
	 * Matched case-insensitively against "content", "portal" or "both". Any other text counts as
	 * neither.
	 */
	private String workAreaUsage;

	
	/**
	 * @return the isPortalWorkArea
	 */
	public boolean getIsPortalWorkArea() {
		return isPortalWorkArea;
	}

	/**
	 * @param theIsPortalWorkArea the isPortalWorkArea to set
	 */
	public void setIsPortalWorkArea(final boolean theIsPortalWorkArea) {
		this.isPortalWorkArea = theIsPortalWorkArea;
	}
	
	/**
	 * @return the workAreaUsage
	 */
	public String getWorkAreaUsage() {
		return workAreaUsage;
	}

	/**
	 * @param theWorkAreaUsage the workAreaUsage to set
	 */
	public void setWorkAreaUsage(final String theWorkAreaUsage) {
		this.workAreaUsage = theWorkAreaUsage;
	}
	
	/**
	 * With usage "BOTH", this returns true and so does isContentWorkArea. With usage "other", both
	 * return false.
	 */
	public boolean isPortalWorkArea() {
		boolean portalWorkArea = false;
		if( StringUtils.isEmptyString(this.getWorkAreaUsage()) ) {
			portalWorkArea = this.getIsPortalWorkArea();
		}else {			
			portalWorkArea = (CONTENT_AND_PORTAL_WORKAREA.equalsIgnoreCase(this.getWorkAreaUsage()) ||
							  PORTAL_WORKAREA.equalsIgnoreCase(this.getWorkAreaUsage()) );
		}
		return portalWorkArea;
	}
	
	/**
	 * With an empty usage, exactly one of the two methods is true, because this one is the
	 * negation of the same flag isPortalWorkArea returns.
	 */
	public boolean isContentWorkArea() {
		boolean contentWorkArea = false;
		if( StringUtils.isEmptyString(this.getWorkAreaUsage()) ) {
			contentWorkArea = !this.getIsPortalWorkArea();
		}else {
			contentWorkArea = (CONTENT_AND_PORTAL_WORKAREA.equalsIgnoreCase(this.getWorkAreaUsage()) ||
					  CONTENT_WORKAREA.equalsIgnoreCase(this.getWorkAreaUsage()) );
		}
		return contentWorkArea;
	}

}
