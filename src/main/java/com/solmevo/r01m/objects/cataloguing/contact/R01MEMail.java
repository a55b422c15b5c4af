/*
 * Serializable wrapper for one e-mail address string, stored as given with no format check; it is
 * null until setMail runs.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store an e-mail address
 */
public class R01MEMail implements Serializable {

	private static final long serialVersionUID = -6054915802376249931L;
	
	private String mail;

	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	
}
