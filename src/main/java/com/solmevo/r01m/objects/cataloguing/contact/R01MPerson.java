/*
 * Serializable bean that holds a person's first name, last name, company and position as plain
 * strings.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store person info
 */
public class R01MPerson implements Serializable {

	private static final long serialVersionUID = -2915730356374650612L;
	
	/**
	 * All four fields start null, and the setters store whatever is passed, including null or
	 * empty text, without trimming or checks.
	 */
	private String firstName;
	private String lastName;
	private String company;
	private String position;

	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
}
