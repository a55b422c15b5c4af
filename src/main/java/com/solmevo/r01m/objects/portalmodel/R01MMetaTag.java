package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

/**
 * HTML metatag model object
 * <p>Fields:<p>
 * <ul>
 * <li>name: 
 * <li>value: 
 * <li>type: defaulted to "name"
 * <li>language: Optional when the metatag is used for a multilingual page
 * </ul> 
 */
public class R01MMetaTag extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -8557699069413416515L;

	/** HTTP-EQUIV type for {@link R01MMetaTag}*/
	public static final String HTTP_EQUIV_META = "http-equiv";
	
	/** NAME type for {@link R01MMetaTag}*/
	public static final String NAME_META = "name";
	
	/** All languages for {@link R01MMetaTag}*/
	public static final String ALL_LANGUAGE = "all";
	
	// --------------- Model object attributes	
	
	/**Name*/
	private String name;
	
	/** VALUE */
	private String value;
	
	/** Default value*/
	private String defaultValue;
	
	/** Default to "name"*/
	private String type = NAME_META;
	
	/** Language */
	private String language;
	
	/** Language dependant?*/
	private boolean languageDependant;
	
	// --------------- Object lifecycle
	public R01MMetaTag() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters

	public String getName() {
		return name;
	}
	public void setName (final String newName) {
		this.name = newName;
	}
	
	public String getValue() {
		return value;
	}
	public void setValue (final String newValue) {
		this.value = newValue;
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue (final String theDefaultValue) {
		this.defaultValue = theDefaultValue;
	}
	
	public String getLanguage() {
		return this.language;
	}
	/**
	 * This returns the same flag as isLanguageDependant. It is the accessor that debugInfo reads.
	 */
	public boolean getLanguageDependant() {
		return this.languageDependant;
	}
	/**
	 * newLanguage must not be null, because equals is called on it. ALL_LANGUAGE marks the tag as
	 * not language dependant, and any other value marks it as dependant.
	 */
	public void setLanguage (final String newLanguage) {
		this.language = newLanguage;
		
		// According to language attr, knowing if the metatag is stored by language
		if (newLanguage.equals(ALL_LANGUAGE)) {
			setLanguageDependant(false);
		} else {
			setLanguageDependant(true);
		}
	}
		
	
	public String getType() {
		return this.type;
	}
	public void setType (final String newType) {
		// newType must not be null. The match is case-insensitive, and every value other than
		// http-equiv falls back to name, so type only ever holds one of those two constants.
		if (newType.equalsIgnoreCase(HTTP_EQUIV_META)) {
			setTypeHttpEquip();
		} else {
			setTypeName();	
		}
	}
	public void setTypeName () {
		this.type = NAME_META;
	}
	public void setTypeHttpEquip () {
		this.type = HTTP_EQUIV_META;
	}
	
	/** Language dependant?*/
	public boolean isLanguageDependant() {
		return this.languageDependant;
	}
	/** Sets de languageDependant attribute*/
	public void setLanguageDependant(final boolean isLanguageDependant) {
		// Turning dependance off forces language to ALL_LANGUAGE. Turning it on leaves the current
		// language untouched, so it can still be "all" until setLanguage is called.
		this.languageDependant = isLanguageDependant;
		if (!isLanguageDependant) {
			this.language = ALL_LANGUAGE;
		}
	}
	
	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// No checks are made. A tag with a null name or value passes validation.
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// The capacity is only a hint. Null fields are printed as the text "null", so the dump
		// never fails on an unset tag.
		StringBuffer sb = new StringBuffer(125);
		sb.append("\r\n");
		sb.append(prefix).append("======== Metatag ========").append("\r\n");
		sb.append(prefix).append("\tName:").append( (this.getName() == null ? "null" : this.getName()) ).append("\r\n");
		sb.append(prefix).append("\tValue:").append( (this.getValue() == null ? "null" : this.getValue()) ).append("\r\n");
		sb.append(prefix).append("\tType:").append( this.getType() ).append("\r\n");
		sb.append(prefix).append("\tLanguage:").append( (this.getLanguage() == null ? "null" : this.getLanguage()) ).append("\r\n");
		sb.append(prefix).append("\tLanguageDependant:").append( this.getLanguageDependant() ).append("\r\n");
		sb.append(prefix).append("\tDefaultValue:").append( (this.getDefaultValue() == null ? "null" : this.getDefaultValue()) ).append("\r\n");
		return sb;
	}
	
}
