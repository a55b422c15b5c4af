/*
 * A serializable holder for a preview target, given as site, portal and page codes, with a flag
 * saying whether the configuration is inherited.
 */
package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;

public class R01MStoragePreviewConfig
 implements Serializable {

	private static final long serialVersionUID = 7667475002374740572L;
		
	
	private String site;
	private String portal;
	private String page;
	/**
	 * The initializer runs for both constructors, so the flag is false only after
	 * setInheritsConfig(false).
	 */
	private boolean inheritsConfig = true;
	public R01MStoragePreviewConfig (){};
	
	public R01MStoragePreviewConfig(final String theSite, final String thePortalCode, final String thePageCode){
		site = theSite;
		portal = thePortalCode;
		page = thePageCode;
	};
	
	
	public String getSite(){
		return site;
	} 
	public void setSite(final String theSite){
		site  = theSite;
	}
	public String getPortal(){
		return portal;
	}
	public void setPortal(final String thePortalCode){
		portal = thePortalCode;
	}
	public String getPage(){
		return page;
	}
	public void setPage(final String thePageCode){
		page = thePageCode;
	}

	
	public boolean isInheritsConfig(){
		return inheritsConfig;
	} 
	
	public void setInheritsConfig(final boolean theInheritsConfig){
		inheritsConfig = theInheritsConfig;
	}

	
	
}
