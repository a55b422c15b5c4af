/*
 * Holds a list of errors under an id and maps a category-type string to a display label in one of
 * two label arrays.
 */
package com.solmevo.r01m.objects.businesserrors;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;

import java.io.Serializable;
import java.util.List;

public class R01MErrors extends R01MBaseContentModelObject implements Serializable {
    
	private static final long serialVersionUID = -6531996729194845646L;

	/**
	 * These two values parse to the indices 0 and 1 of the label arrays.
	 */
	public static final String TEMPLATE = "0";
	public static final String TAW_CMS = "1";

	public static final String[] CATEGORY_TYPE_LABELS_ES = {"Datos","Accesibilidad"};
	public static final String[] CATEGORY_TYPE_LABELS_EU = {"Datuak","Erabilerraztasuna"};

	private String id = null;
	private List errors;

	public R01MErrors() {}

	public R01MErrors(final String theId, final List theErrors) {
		id = theId;
		errors = theErrors;
	}

	public String getId() {
		return id;
	}

	public void setId(final String theId) {
		id = theId;
	}

	public List getErrors() {
		return errors;
	}

	public void setErrors(final List theErrors) {
		errors = theErrors;
	}
	
	/**
	 * Parses categoryType as an array index. For example, ("1", "eu") returns element 1 of the EU
	 * array, and ("1", null) returns element 1 of the ES array, because any lang other than "eu"
	 * picks ES. A null categoryType returns "Categoria 1". A number outside 0 to 1 throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric string throws NumberFormatException.
	 */
	public final static String getCategoryTypeLabel(final String categoryType, final String lang) {
		if(categoryType != null) {
			int indice = Integer.parseInt(categoryType);
			if("eu".equals(lang)){
				return CATEGORY_TYPE_LABELS_EU[indice];
			} else {
				return CATEGORY_TYPE_LABELS_ES[indice];
			}
		} else {
			return "Categoria 1";
		}
	}
	
	public void validateObject()throws R01MModelObjectsValidatorException {}

}
