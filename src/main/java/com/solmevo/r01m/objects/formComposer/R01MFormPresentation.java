/*
 * Holds how a search form is displayed: a visibility flag for the typology combo, stored as text,
 * and the language the form uses.
 */
package com.solmevo.r01m.objects.formComposer;

import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;

public class R01MFormPresentation
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 2226004093031350696L;
	
	
	/**
	 * Defaults to "0", and the language to DEFAULT_LANG, so a default presentation is complete
	 * without any setter.
	 */
	public String typoComboVisibility = "0";
	public String formLanguage = R01MConstants.DEFAULT_LANG;
	
	
	public R01MFormPresentation() {

	}
	
	/**
	 * Sets both values as given, with no check, so null can replace either default.
	 */
	public R01MFormPresentation(String newTypoComboVisibility, String theFormLanguage) {
		this();
		this.typoComboVisibility = newTypoComboVisibility;
		this.formLanguage = theFormLanguage;
	}

	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	public String getTypoComboVisibility() {
		return this.typoComboVisibility;
	}
	public void setTypoComboVisibility(String theTypoComboVisibility) {
		this.typoComboVisibility = theTypoComboVisibility;
	}	
	
	public String getFormLanguage() {
		return this.formLanguage;
	}
	public void setFormLanguage(final String theFormLanguage) {
		this.formLanguage = theFormLanguage;
	}	
	
}
