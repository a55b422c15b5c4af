/*
 * Holds one user interface tip: an id and two description strings, named ES and EU, with plain
 * accessors. getDescription picks one of the two descriptions from a language code, and debugInfo
 * prints the id and both descriptions under a header line.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;

/**
 * Tip de la interface de usuario de R01M
 */

public class R01MTip
	   implements Serializable,R01MPrintableInterface {
////////////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
//////////////////////////////////////////////////////////////////////////////////////////////// 
	private static final long serialVersionUID = 8438143420381254682L;
	private String id;
	private String descriptionES;
	private String descriptionEU; 
////////////////////////////////////////////////////////////////////////////////////////////////
//	GETTERS && SETTERS
//////////////////////////////////////////////////////////////////////////////////////////////// 	
	public String getId() {
		return this.id;
	}
	public void setId(final String theId) {
		this.id = theId;
	}
	
	
	
	
	public String getDescriptionES() {
		return this.descriptionES;
	}
	public void setDescriptionES(final String theDescriptionES) {
		this.descriptionES = theDescriptionES;
	}
	public String getDescriptionEU() {
		return this.descriptionEU;
	}
	public void setDescriptionEU(final String theDescriptionEU) {
		this.descriptionEU = theDescriptionEU;
	} 
/////////////////////////////////////////////////////////////////////////////////////////
//	UTILS
/////////////////////////////////////////////////////////////////////////////////////////
	public String getDescription(final String lang) {
		// descriptionES is the default, returned for every language code other than eu.
		String out = this.getDescriptionES();
		// Calling equals on the literal makes a null lang safe to pass; the match is exact and
		// case-sensitive, so getDescription("eu") returns descriptionEU while "EU", "es" or null
		// all return descriptionES.
		if ("eu".equals(lang)) {
			out = this.getDescriptionEU();
		}
		// The chosen description may itself be null if its setter was never called; there is no
		// fallback to the other description.
		return out;
	}
////////////////////////////////////////////////////////////////////////////////////////////////
//	DEBUG
////////////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Render debug info
	 * @return
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);  
		sb.append(prefix).append("======== R01MTip  ========").append("\r\n");
		sb.append(prefix).append("\t").append("Id:").append(this.getId()).append("\r\n");
		sb.append(prefix).append("\t").append("DescriptionES:").append(this.getDescriptionES()).append("\r\n");
		sb.append(prefix).append("\t").append("DescriptionEU:").append(this.getDescriptionEU()).append("\r\n");
		return sb;
	}

}
