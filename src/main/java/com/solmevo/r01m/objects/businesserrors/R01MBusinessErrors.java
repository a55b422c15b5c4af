/*
 * Keeps, for one document oid, a map from category key to an R01MErrors wrapper that holds that
 * category's list of errors. setCategoryErrors creates the map on first use and wraps each list
 * under its key, and loadCategoryErrors unwraps it.
 */
package com.solmevo.r01m.objects.businesserrors;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "unchecked", "all" })
public class R01MBusinessErrors extends R01MBaseContentModelObject implements Serializable {

	private static final long serialVersionUID = -8932596871882224259L;

    private String documentOid = null;
    private Map categories;

    public R01MBusinessErrors(final String theDocumentoOid, final Map theCategories) {
    	documentOid = theDocumentoOid;
    	categories = theCategories;
    }

    public R01MBusinessErrors() {}

   	public String getDocumentOid() {
		return documentOid;
	}

	public void setDocumentOid(final String theDocumentoOid) {
		documentOid = theDocumentoOid;
	}

	public Map getCategories() {
		return categories;
	}

	public void setCategories(final Map theCategories) {
		categories = theCategories;
	}

    public List loadCategoryErrors(final String theCategory) {
		// Assumes every map value is an R01MErrors; a map supplied through the constructor or
		// setCategories holding other values throws ClassCastException here. It returns null when
		// there is no map or no entry for the key.
		R01MErrors errores = categories != null ? (R01MErrors)categories.get(theCategory) : null;

		return errores != null ? errores.getErrors() : null;
	}

	public void setCategoryErrors(final String theCategory, final List theErrors) {
		if (categories == null) {
			categories = new HashMap();
		}

		// The wrapper's id is set to the category key, so the entry and its key always match.
		R01MErrors errores = new R01MErrors();
		errores.setId(theCategory);
		errores.setErrors(theErrors);

		// A second call with the same key replaces the earlier list.
		categories.put(theCategory, errores);
	}

	// Accepts any state.
	public void validateObject() throws R01MModelObjectsValidatorException {}
}
