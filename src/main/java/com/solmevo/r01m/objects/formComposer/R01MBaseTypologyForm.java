/*
 * Holds the shared identity of a typology element: an oid and a raw map of names keyed by
 * language. Three subclasses extend it with a cluster's families or a family's types. The
 * two-argument setName cuts the name map down to the one language a form is shown in.
 */
package com.solmevo.r01m.objects.formComposer;

import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class R01MBaseTypologyForm
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 6545035510240090908L;
	
	
	
	/**
	 * The element name in the current language
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public Map name;
	/**
	 * The element oid
	 * 
	 */
	public String oid;	
	

	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	@SuppressWarnings("rawtypes")
	public Map getName() {
		return this.name;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setName(Map theName) {
		this.name = theName;
	}
	
	/**
	 * Set the element name only in one language
	 * 
	 * @param theName
	 * @param formLanguage
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setName(Map theName, String formLanguage) {

		// Builds a new one-entry map, so every other language is dropped and the caller's map is
		// left as it was. For example, {es:"A", eu:"B"} with "eu" gives {eu:"B"}. If the form
		// language is missing, the entry under DEFAULT_LANG is stored under the form language
		// instead, and that value is null when the default is missing too. A null map throws
		// NullPointerException.
		Map newName = new HashMap();
		if (theName.containsKey(formLanguage)) {
			newName.put(formLanguage, theName.get(formLanguage));
		}
		else {
			newName.put(formLanguage, theName.get(R01MConstants.DEFAULT_LANG));
		}
		
		this.name = newName;
	}
	
	public String getOid() {
		return this.oid;
	}
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	
}
