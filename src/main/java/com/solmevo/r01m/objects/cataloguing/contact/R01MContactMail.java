/*
 * Groups an e-mail value with a usage code and a privacy flag in a serializable bean whose
 * accessors only store and return what they receive.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store mail info
 */
public class R01MContactMail implements Serializable {

	private static final long serialVersionUID = -7493902290421126475L;
	
	/**
	 * Usage starts as code 0, WORK, and privacy as false; the mail stays null until set.
	 */
	private R01MContactInfoUsage usage = new R01MContactInfoUsage (0);
	private R01MEMail mail;
	private boolean dataIsPrivate = false;

	
	
	public R01MContactInfoUsage getUsage() {
		return usage;
	}
	public void setUsage(R01MContactInfoUsage usage) {
		this.usage = usage;
	}
	public R01MEMail getMail() {
		return mail;
	}
	public void setMail(R01MEMail mail) {
		this.mail = mail;
	}
	public boolean isDataIsPrivate() {
		return dataIsPrivate;
	}
	public void setDataIsPrivate(boolean dataIsPrivate) {
		this.dataIsPrivate = dataIsPrivate;
	}

	
	
}
