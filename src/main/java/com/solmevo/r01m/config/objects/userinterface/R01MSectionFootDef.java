/*
 * Holds the footer settings of a section as plain strings: a logo name with its style name and
 * URL, plus help, handbook, cau, pci and sponsor values. Each field is set and read through its
 * own accessor with no checks, so any of them may be null. debugInfo reads every field back
 * through its getter and renders one labelled line per field under a header line, the text form
 * exposed through R01MPrintableInterface.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;

public class R01MSectionFootDef
	   implements R01MUserInterfaceObject,Serializable,R01MPrintableInterface {
/////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 201680316852134352L;
	private String logo;		// nombre del logo asociado a la sección
	private String logoStylename;
	private String logoURL;
	private String help;
	private String handbook;
	private String cau;
	private String pci;
	private String sponsor;		// patrocinio
/////////////////////////////////////////////////////////////////////////////////////////
//	GETTERS && SETTERS
/////////////////////////////////////////////////////////////////////////////////////////	
	public String getLogo() {
		return logo;
	}
	public void setLogo(final String theLogo) {
		this.logo = theLogo;
	}
	
	
	
	
	public String getLogoStylename() {
		return logoStylename;
	}
	public void setLogoStylename(String theLogoStylename) {
		this.logoStylename = theLogoStylename;
	}
 
	public String getLogoURL() {
		return logoURL;
	}
	public void setLogoURL(String theLogoURL) {
		this.logoURL = theLogoURL;
	}
	
	
	
	
	
	public String getHelp() {
		return help;
	}
	public void setHelp(final String theHelp) {
		this.help = theHelp;
	}
	public String getHandbook() {
		return handbook;
	}
	public void setHandbook(final String theHandbook) {
		this.handbook = theHandbook;
	}
	public String getCau() {
		return cau;
	}
	public void setCau(final String theCau) {
		this.cau = theCau;
	}
	
	
	public String getPci() {
		return pci;
	}
	public void setPci(String thePci) {
		this.pci = thePci;
	}
	
	
	
	
	public String getSponsor() {
		return sponsor;
	}
	public void setSponsor(final String theSponsor) {
		this.sponsor = theSponsor;
	}

	
/////////////////////////////////////////////////////////////////////////////////////////
//	DEBUG
/////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Render debug info
	 * @return
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {
		// 68 is only the starting capacity; the buffer grows as the lines below are appended.
		StringBuffer sb = new StringBuffer(68);  
		// Every line starts with the caller's prefix and ends with CRLF, whatever the platform
		// line separator is.
		sb.append(prefix).append("======== R01MSectionFoots  ========").append("\r\n");
		// A field that was never set is appended as the text null, so its label still appears,
		// e.g. Logo:null.
		sb.append(prefix).append("\t").append("Logo:").append(this.getLogo()).append("\r\n");
		
		
		sb.append(prefix).append("\t").append("LogoStylename:").append(this.getLogoStylename()).append("\r\n");
		sb.append(prefix).append("\t").append("LogoURL:").append(this.getLogoURL()).append("\r\n");
		
		
		
		sb.append(prefix).append("\t").append("Help:").append(this.getHelp()).append("\r\n");
		sb.append(prefix).append("\t").append("Handbook:").append(this.getHandbook()).append("\r\n");
		sb.append(prefix).append("\t").append("Cau:").append(this.getCau()).append("\r\n");
		
		
		
		sb.append(prefix).append("\t").append("Pci:").append(this.getPci()).append("\r\n");
		sb.append(prefix).append("\t").append("Sponsor:").append(this.getSponsor()).append("\r\n");
		// The buffer itself is returned, not a String, so callers can keep appending to it.
		return sb;
	}	
}
