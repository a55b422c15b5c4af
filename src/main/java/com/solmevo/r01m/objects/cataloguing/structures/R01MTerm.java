/*
 * Holds one term, a text value in a language attached to a label by labelId. Its type is either
 * standardized 'S', the default, or synonymous 'N'. validateObject checks that the fields are
 * filled and within size limits before the term is used.
 */
package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;

import java.io.Serializable;

/**
 * Clase que representa un término.
 *
 */
public class R01MTerm implements Serializable,R01MValidateCataloguingInterface {

	// -------------------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------------------
    private static final long serialVersionUID = 383698137797385525L;
	
	public static final char TERM_TYPE_SYNONYMOUS = 'N';
	public static final char TERM_TYPE_STANDARIZED = 'S';

	private int labelId;
	private String language = "";
	private String value = "";
	/**
	 * Defaults to TERM_TYPE_STANDARIZED, so a term is treated as standardized unless setType says
	 * otherwise.
	 */
	private char type = 'S';
	private int termId = 0;
	
	// -------------------------------------------------------------------------------------
	// Constructoras
	// -------------------------------------------------------------------------------------
	public R01MTerm() {		
	}
	/**
	 * Takes the value first and the language second. labelId and termId stay 0 and the type stays
	 * 'S'.
	 */
	public R01MTerm(String newValue, String newLanguage) {
		language = newLanguage;
		value = newValue;
	}
	// -------------------------------------------------------------------------------------
	// Consultoras / Modificadoras
	// -------------------------------------------------------------------------------------
	/**
	 * @return Language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param theLanguage Language to set
	 */
	public void setLanguage(String theLanguage) {
		language = theLanguage;
	}
	/**
	 * @return value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param theValue value to set
	 */
	public void setValue(String theValue) {
		value = theValue;
	}
	
	
	/**
	 * @return Labelid
	 */
	public int getLabelId() {
		return labelId;
	}
	
	/**
	 * @param theLabelId Labelid to set
	 */
	public void setLabelId(int theLabelId) {
		labelId = theLabelId;
	}
	/**
	 * @return {@link #termId}
	 */
	public int getTermId() {
		return termId;
	}
	/**
	 * @param theTermId {@link #termId}
	 */
	public void setTermId(int theTermId) {
		termId = theTermId;
	}

	/**
	 * @return {@link #type}
	 */
	public char getType() {
		return type;
	}

	/**
	 * @param theType {@link #type}
	 */
	public void setType(char theType) {
		type = theType;
	}
	
	@Override
	public void validateObject() throws R01MCatalogModelObjectsValidatorException {
		// The four presence checks run first, so the length checks below only run once value and
		// language have passed them. labelId and type go through the same string check after being
		// converted with Integer.toString and String.valueOf.
		if (StringUtils.isEmptyString(value) || StringUtils.isEmptyString(language) || StringUtils.isEmptyString(Integer.toString(labelId)) || StringUtils.isEmptyString(String.valueOf(type))) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MTerm] Los atributos (value, language, labelId, type)son obligatorios.");
		}
		// value may have at most 250 characters, so 251 throws. The message starts with the value
		// itself, which makes the offending term easy to spot.
		if (value.length() > 250) throw new R01MCatalogModelObjectsValidatorException("[Object R01MTerm(" + value + ")][Attribute value] 0 < tamaño <= " + 250 + "." );
		// language may have at most 3 characters, so a 4-character code throws, while a 2- or
		// 3-letter code passes.
		if (language.length() > 3) throw new R01MCatalogModelObjectsValidatorException("[Object R01MTerm(" + value + ")][Attribute language] 0 < tamaño <= " + 3 + "." );
	}

}
