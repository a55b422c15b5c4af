/*
 * Groups a web site value with a usage code and a privacy flag in a serializable bean whose
 * accessors only store and return what they receive.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store web info
 */
public class R01MContactWeb implements Serializable {

	private static final long serialVersionUID = 2323016825592396208L;
	/**
	 * Usage starts as code 0, WORK, and privacy as false; the web site stays null until set.
	 */
	private R01MContactInfoUsage usage = new R01MContactInfoUsage (0);
	private R01MWebSite web;
	private boolean dataIsPrivate = false;

	public R01MContactInfoUsage getUsage() {
		return usage;
	}
	public void setUsage(R01MContactInfoUsage usage) {
		this.usage = usage;
	}
	public R01MWebSite getWeb() {
		return web;
	}
	public void setWeb(R01MWebSite web) {
		this.web = web;
	}
	public boolean isDataIsPrivate() {
		return dataIsPrivate;
	}
	public void setDataIsPrivate(boolean dataIsPrivate) {
		this.dataIsPrivate = dataIsPrivate;
	}

	
	
}
