/*
 * Leaf level of the typology, for which the base getChildren returns null. It adds a category,
 * per-language aliases with a default-language fallback, content header parameter sets keyed by
 * string, and two flags for hiding the entity and the type in the content header.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.config.objects.R01MPropertiesSet;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.Map;

/**
 * Definicion del tipo de contenido
 */
public class R01MContentType 
extends R01MBaseTypologyObject
implements Serializable {

	private static final long serialVersionUID = 3906927863604394291L;

	private String category;
	
	private Map alias;
	
	private Map<String, R01MPropertiesSet> contentHeaderParams;
	
	private boolean hideEntityInContentHeader;

	private boolean hideTypeInContentHeader;
	
	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * @param theCategory the category to set
	 */
	public void setCategory(final String theCategory) {
		this.category = theCategory;
	}

	public Map getAlias() {
		return alias;
	}

	public void setAlias(Map alias) {
		this.alias = alias;
	}
	
	public Map<String, R01MPropertiesSet> getContentHeaderParams() {
		return contentHeaderParams;
	}

	public void setContentHeaderParams(Map<String, R01MPropertiesSet> contentHeaderParams) {
		this.contentHeaderParams = contentHeaderParams;
	}
		
	public boolean isHideEntityInContentHeader() {
		return hideEntityInContentHeader;
	}

	public void setHideEntityInContentHeader(final boolean theHideEntityInContentHeader) {
		this.hideEntityInContentHeader = theHideEntityInContentHeader;
	}

	public boolean isHideTypeInContentHeader() {
		return hideTypeInContentHeader;
	}

	public void setHideTypeInContentHeader(final boolean theHideEntityInContentHeader) {
		this.hideTypeInContentHeader = theHideEntityInContentHeader;
	}

	/**
	 * A null alias map gives null, while every other miss gives "". With aliases only for "es", a
	 * request for "eu" reads the R01MConstants.DEFAULT_LANG entry and returns "" if that is absent
	 * too. A key that is present but holds null also gives "" without trying the default language.
	 */
	public String getAlias(final String lang) {
		String aliasRes = "";
		if (this.alias == null) {
			return null;
		} else {
			if (alias.containsKey(lang)) {
				aliasRes = (alias.get(lang) != null)? alias.get(lang).toString():"";
			}else{
				aliasRes = (alias.get(R01MConstants.DEFAULT_LANG) != null)?alias.get(R01MConstants.DEFAULT_LANG).toString():"";
			}
			return aliasRes;
		}
	}

}
