/*
 * Extends a content type's metadata definition with state that only a search form needs: which
 * parents the metadata comes from, a default value, filter and visible flags, selectable values
 * and operation objects. The constructors chain from the copy constructor, which copies fields
 * from a content type metadata. Each longer constructor then adds the lists and, last, the flags.
 * addParentinfo grows the parent list under a same-type, no-duplicate rule.
 */
package com.solmevo.r01m.objects.formComposer;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class R01MFormMetaDataFilter
	extends R01MContentTypeMetaData {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = -8660389598362495413L;


	/**
	 * The parent info object
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public List parentInfo;
	/**
	 * The default value
	 * 
	 */
	public String defaultValue = "";
	/**
	 * If the metadata should be filtered or not
	 * 
	 */
	public boolean filter = false;
	/**
	 * If the metadata should be visible or not
	 * 
	 */
	public boolean visible = false;
	/**
	 * The list of selectable values
	 * 
	 */
	@SuppressWarnings("rawtypes")	
	public List listValues;
	/**
	 * The list of aviable operations
	 * 
	 */
	@SuppressWarnings("rawtypes")	
	public List aviableOperationsObj;
	
	
	public static String CONTENTCLUSTER_TYPE = "C";
	public static String CONTENTFAMILY_TYPE  = "F";
	public static String CONTENTTYPE_TYPE    = "T";
	public static String METADATA_COMMON     = "common";


	/**
	 * Leaves the defaults in place: an empty default value, both flags false, and every list null.
	 */
	public R01MFormMetaDataFilter() {

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public R01MFormMetaDataFilter(R01MContentTypeMetaData contentTypeMetaData) {
		// Only the name goes through CloneUtils.cloneByReflection; the other values are set
		// straight from the source's getters. A null source throws NullPointerException.
		this.setAviableOperations(contentTypeMetaData.getAviableOperations());
		this.setName((Map) CloneUtils.cloneByReflection(contentTypeMetaData.getName()));
		this.setOid(contentTypeMetaData.getOid());
		this.setOperationSelected(contentTypeMetaData.getOperationSelected());
		this.setPresentationGroup(contentTypeMetaData.getPresentationGroup());
		this.setWidget(contentTypeMetaData.getWidget());
	}
	
	@SuppressWarnings("rawtypes")	
	public R01MFormMetaDataFilter(R01MContentTypeMetaData contentTypeMetaData, List newListValues, List theParentInfo, List theAviableOperationsObj) {
		this(contentTypeMetaData);
		// The three lists are stored as passed, not copied.
		this.listValues = newListValues;
		this.parentInfo = theParentInfo;
		this.aviableOperationsObj = theAviableOperationsObj;
	}

	@SuppressWarnings("rawtypes")
	public R01MFormMetaDataFilter(R01MContentTypeMetaData contentTypeMetaData, List newListValues, List theParentInfo, List theParentTypeList, List theAviableOperationsObj, boolean theFilter, boolean theVisible, String theDefaultValue) {
		this(contentTypeMetaData,newListValues,theParentInfo, theAviableOperationsObj);
		// Runs after the chained constructors, so these values replace the field defaults of
		// false, false and "".
		this.filter = theFilter;
		this.visible = theVisible;
		this.defaultValue = theDefaultValue;
	}
	/**
	 * Add a new parent info
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void addParentinfo(R01MFormMetaDataParentInfo newParentInfo) {

		// Rejects newParentInfo as soon as it meets an entry of a different parent type, or one of
		// the same type with the same oid. The list therefore holds one parent type, fixed by its
		// first entry, and no repeated oid. For example, with [(o1,"F")], adding (o2,"F")
		// succeeds, while (o3,"T") and (o1,"F") are refused.
		boolean addParentInfo = true;

		// A null list skips the loop, so the first entry is always added.
		for (int i=0; (this.getParentInfo()!=null && i<this.getParentInfo().size()); i++) {
			R01MFormMetaDataParentInfo theParentInfo = (R01MFormMetaDataParentInfo)this.getParentInfo().get(i);
			// A newParentInfo with a null parent type throws NullPointerException here once the
			// list holds an entry. Entries that are not R01MFormMetaDataParentInfo fail at the
			// cast above.
			if (!newParentInfo.getParentType().equals(theParentInfo.getParentType())) {
				addParentInfo = false;
				break;
			}
			else if (newParentInfo.getParentOid().equals(theParentInfo.getParentOid())) {
				addParentInfo = false;
				break;
			}
			else {
				addParentInfo = true;				
			}
		}
		
		if (addParentInfo) {
			if (this.getParentInfo() == null) {
				// Created on demand, so the list stays null until the first parent is added.
				this.parentInfo = new ArrayList();
			}
			this.getParentInfo().add(newParentInfo);
		}
		
	}
	
	/**
	 * Set the element name only in one language
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setName(Map theName, String formLanguage) {

		// Same narrowing as the base typology form: keeps only the form language, falling back to
		// the DEFAULT_LANG value, which may be null.
		Map newName = new HashMap();
		if (theName.containsKey(formLanguage)) {
			newName.put(formLanguage, theName.get(formLanguage));
		}
		else {
			newName.put(formLanguage, theName.get(R01MConstants.DEFAULT_LANG));
		}
		
		this.name = newName;
	}
	
	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	@SuppressWarnings("rawtypes")
	public List getListValues() {
		// Returns the held list, so changes made through it affect this filter.
		return this.listValues;
	}
	@SuppressWarnings("rawtypes")
	public void setListValues(List theListValues) {
		this.listValues = theListValues;
	}
	

	public String getDefaultValue() {
		return this.defaultValue;
	}
	public void setDefaultValue(String theDefaultValue) {
		this.defaultValue = theDefaultValue;
	}	

	public boolean isFilter() {
		return this.filter;
	}
	public void setFilter(boolean theFilter) {
		this.filter = theFilter;
	}

	public boolean isVisible() {
		return this.visible;
	}
	public void setVisible(boolean theVisible) {
		this.visible = theVisible;
	}
	
	@SuppressWarnings("rawtypes")	
	public List getAviableOperationsObj() {
		return this.aviableOperationsObj;
	}
	@SuppressWarnings("rawtypes")
	public void setAviableOperationsObj(List theAviableOperationsObj) {
		this.aviableOperationsObj = theAviableOperationsObj;
	}	
	
	@SuppressWarnings("rawtypes")
	public List getParentInfo() {
		// Returns the list addParentinfo builds; filling it through this getter or setParentInfo
		// skips the type and duplicate checks.
		return this.parentInfo;
	}
	@SuppressWarnings("rawtypes")
	public void setParentInfo(List theParentInfo) {
		this.parentInfo = theParentInfo;
	}	
}
