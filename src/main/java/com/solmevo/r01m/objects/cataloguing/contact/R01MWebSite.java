package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store a web site address
 */
public class R01MWebSite implements Serializable {

	private static final long serialVersionUID = 8861296316508239617L;
	
	private String url;

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
