/*
 * Serializable record of a found document: its language, name, internal name, tag, and the oids of
 * the document and of its content. debugInfo renders part of it as text.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;

public class R01MSearchedDocuments implements Serializable,R01MPrintableInterface {

	private static final long serialVersionUID = -3016051343078554732L;

	private String language;	
	private String name;	
	private String internalName;
    private String tag;		
	/**
	 * contentOid and documentOid are only carried; debugInfo leaves both out.
	 */
	private String contentOid;	
	private String documentOid;	

	
	public String getLanguage() {
		return this.language;
	}


	public void setLanguage(String theLanguage) {
		this.language = theLanguage;
	}


	public String getName() {
		return this.name;
	}


	public void setName(String theName) {
		this.name = theName;
	}


	public String getInternalName() {
		return this.internalName;
	}


	public void setInternalName(String theInternalName) {
		this.internalName = theInternalName;
	}


	public String getTag() {
		return this.tag;
	}


	public void setTag(String theTag) {
		this.tag = theTag;
	}


	public String getContentOid() {
		return this.contentOid;
	}


	public void setContentOid(String theContentOid) {
		this.contentOid = theContentOid;
	}
	public String getDocumentOid() {
		return this.documentOid;
	}


	public void setDocumentOid(String theDocumentOid) {
		this.documentOid = theDocumentOid;
	}


	/**
	 * Builds four lines, each starting with prefix and a tab, and prints "null" for unset fields;
	 * the lines are joined by CRLF with no trailing break. With prefix ">" and only the name "A"
	 * set, the second line reads ">\tName:A".
	 */
	public StringBuffer debugInfo(String prefix) {
	    // 500 is only an initial capacity; the buffer grows if the fields are longer.
	    StringBuffer sb = new StringBuffer(500);
        sb.append(prefix).append("\tLanguage:")
 	 	  .append((this.language != null) ? this.language : "null").append("\r\n")
          .append(prefix).append("\tName:")
 	 	  .append((this.name != null) ? this.name : "null").append("\r\n")
          .append(prefix).append("\tInternalName:")
 	 	  .append((this.internalName != null) ? this.internalName : "null").append("\r\n")
          .append(prefix).append("\tTag:")
 	 	  .append((this.tag != null) ? this.tag : "null");
        return sb;
	}

}
