/*
 * Serializable holder for one social network entry of a contact: its usage, network type, user
 * name, profile URL and a privacy flag, all reached through plain getters and setters with no
 * validation.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store social network info
 */
public class R01MContactSocialNetwork implements Serializable {

	private static final long serialVersionUID = 4470382551730592286L;
	
	/**
	 * Each instance starts with its own R01MContactInfoUsage built with 0, so getUsage returns
	 * non-null until setUsage stores null.
	 */
	private R01MContactInfoUsage usage = new R01MContactInfoUsage (0);
	/**
	 * Null until setType is called, as are the user and profile URL.
	 */
	private R01MContactSocialNetworkType type;
	private String user;
	private String profileUrl;
	/**
	 * Defaults to false. The getter is named isDataIsPrivate, following the JavaBeans convention
	 * for booleans.
	 */
	private boolean dataIsPrivate = false;

	public R01MContactInfoUsage getUsage() {
		return usage;
	}
	public void setUsage(R01MContactInfoUsage usage) {
		this.usage = usage;
	}
	public R01MContactSocialNetworkType getType() {
		return type;
	}
	public void setType(R01MContactSocialNetworkType type) {
		this.type = type;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getProfileUrl() {
		return profileUrl;
	}
	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}
	public boolean isDataIsPrivate() {
		return dataIsPrivate;
	}
	public void setDataIsPrivate(boolean dataIsPrivate) {
		this.dataIsPrivate = dataIsPrivate;
	}
	
}
