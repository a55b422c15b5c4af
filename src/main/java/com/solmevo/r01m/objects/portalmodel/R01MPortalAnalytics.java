/*
 * Holds a portal's web analytics settings (an on/off flag, a tracking code and a domain name) and
 * prints them as indented lines for R01MPortal.debugInfo.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

/**
 * Portal Analytics
 * 
 */
public class R01MPortalAnalytics extends R01MBasePortalModelObject {

    private static final long serialVersionUID = 8636035625102945070L;

    private boolean activate; // Indica si se usa analytics o no	
	
    private String trackingCode;  
	
    /**
     * Starts as an empty string rather than null, so debugInfo prints an empty value unless a
     * caller sets null explicitly.
     */
    private String gaDomainName = "";
    
	public boolean isActivate() {
		return activate;
	}

	public void setActivate(boolean theActivate) {
		activate = theActivate;
	}
	
	public String getTrackingCode() {
		return trackingCode;
	}

	public void setTrackingCode(String theTrackingCode) {
	    trackingCode = theTrackingCode;
	}
	
	public String getGaDomainName() {
		return gaDomainName;
	}

	public void setGaDomainName(String theGaDomainName) {
		gaDomainName = theGaDomainName;
	}

    @Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
	}
	// *****************************************************************************************************************

	@Override
	public StringBuffer debugInfo(final String prefix) {
		// R01MPortal.debugInfo passes a prefix one tab deeper than its own, so these lines nest
		// under the portal's analytics label.
		StringBuffer sb = new StringBuffer(300);

		// -- info
		sb.append("\r\n").append(prefix).append("======== Portal ========\r\n");
		sb.append(prefix).append("\t").append("isActivate:").append(isActivate()).append("\r\n");
		sb.append(prefix).append("\t").append("TrackingCode:").append(getTrackingCode() == null ? "null" : getTrackingCode()).append("\r\n");
		sb.append(prefix).append("\t").append("gaDomainName:").append(getGaDomainName() != null ? getGaDomainName() : "null").append("\r\n");
		
		return sb;
	}
}
