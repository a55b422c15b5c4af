package com.solmevo.r01m.utils.portal;

/**
 * Portal constants
 */

public class R01MPortalConstants {
	/**
	 * Request parameter with the name of the portal
	 */
	public static final String REQ_PARAM_PORTAL_CODE = "R01HPortal";
	/**
	 * Request parameter with the page name of a portal page
	 */	
	public static final String REQ_PARAM_PORTAL_PAGECODE = "R01HPage";
	/**
	 * Request parameter with the language of a portal page
	 */
	public static final String REQ_PARAM_PORTAL_PAGE_LANG = "R01HLang";
}
