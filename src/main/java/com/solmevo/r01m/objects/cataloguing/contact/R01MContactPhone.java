/*
 * Groups a phone number string with a usage code, a phone type, a default-number flag and a
 * privacy flag in a serializable bean whose accessors only store and return values.
 */
package com.solmevo.r01m.objects.cataloguing.contact;

import java.io.Serializable;

/**
 * Composite type to store phone info
 */
public class R01MContactPhone implements Serializable {

	private static final long serialVersionUID = 6954546359445197354L;
	
	/**
	 * A new instance starts with usage code 0 (WORK), type code 2 (NORMAL), both flags false and a
	 * null number.
	 */
	private R01MContactInfoUsage usage = new R01MContactInfoUsage (0);
	private boolean defaultTelephone = false;
	private R01MContactPhoneType type = new R01MContactPhoneType(2);
	private String number;
	private boolean dataIsPrivate = false;
	
	
	public boolean isDefaultTelephone() {
		return defaultTelephone;
	}
	public void setDefaultTelephone(boolean defaultTelephone) {
		this.defaultTelephone = defaultTelephone;
	}
	public R01MContactPhoneType getType() {
		return type;
	}
	public void setType(R01MContactPhoneType type) {
		this.type = type;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setUsage(R01MContactInfoUsage usage) {
		this.usage = usage;
	}
	public R01MContactInfoUsage getUsage() {
		return usage;
	}
	public boolean isDataIsPrivate() {
		return dataIsPrivate;
	}
	public void setDataIsPrivate(boolean dataIsPrivate) {
		this.dataIsPrivate = dataIsPrivate;
	}

	
}
