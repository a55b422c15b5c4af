package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

/**
 * Pagetag model object 
 * <p>Fields:<p>
 * <ul>
 * <li>name:
 * <li>value:
 * </ul> 
 */
public class R01MPageTag extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = 1545618384899040087L;
	
	// --------------- Model object attributes
	/** Name */
	private String name;
	
	/** Value */
	private String value;
	
	// --------------- Object lifecycle
	public R01MPageTag() {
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
	
	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// No checks are made. Name and value may both be null.
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// Null name or value is printed as the text "null", so an unset tag can still be dumped.
		StringBuffer sb = new StringBuffer(56);
		sb.append("\r\n");
		sb.append(prefix).append("======== Pagetag ========").append("\r\n");
		sb.append(prefix).append("\tName:").append( (this.getName() == null ? "null" : this.getName()) ).append("\r\n");
		sb.append(prefix).append("\tValue:").append( (this.getValue() == null ? "null" : this.getValue()) ).append("\r\n");
		return sb;
	}
	
}
