/*
 * Carries a single message: its source, a numeric code, a level, two description strings and a map
 * of attributes. Both constructors and all setters store values as given, with no checks.
 */
package com.solmevo.r01m.objects.businesserrors;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;

import java.io.Serializable;
import java.util.Map;

public class R01MError extends R01MBaseContentModelObject implements Serializable {

	private static final long serialVersionUID = -3370699594979809601L;

	/**
	 * The levels rise from 1 to 3. The level field is a plain int and is never checked against
	 * these values.
	 */
	public static final int ERRORES = 3;
	public static final int ADVERTENCIAS = 2;
	public static final int INFORMACION = 1;

	private String src;
	private int code;
	private int level;
	private String descriptionEs;
	private String descriptionEu;

	private Map attributes;

	public R01MError() {}
	
	
	public R01MError(final String theSrc, final int theCode, final int theLevel, final String theDescriptionEs,
					 final String theDescriptionEu, Map theAttributes) {

		src = theSrc;
		code = theCode;
		level = theLevel;
		descriptionEs = theDescriptionEs;
		descriptionEu = theDescriptionEu;
		// Stores the map reference passed in, so later changes to that map show through
		// getAttributes.
		attributes = theAttributes;


	}

	public String getSrc() {
		return src;
	}

	public void setSrc(final String theSrc) {
		src = theSrc;
	}

	public int getCode() {
		return code;
	}

	public void setCode(final int theCode) {
		code = theCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(final int theLevel) {
		level = theLevel;
	}

	public String getDescriptionEs() {
		return descriptionEs;
	}

	public void setDescriptionEs(final String theDescriptionEs) {
		descriptionEs = theDescriptionEs;
	}

	public String getDescriptionEu() {
		return descriptionEu;
	}

	public void setDescriptionEu(final String theDescriptionEu) {
		descriptionEu = theDescriptionEu;
	}

	public Map getAttributes() {
		return attributes;
	}

	public void setAttributes(final Map theAttributes) {
		attributes = theAttributes;
	}

	/**
	 * Accepts any state.
	 */
	public void validateObject() throws R01MModelObjectsValidatorException {}
	
}
