package com.solmevo.r01m.objects.formComposer;

import com.solmevo.r01f.util.StateMap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Gathers every filter section of a content search form, plus how the form is shown. Only the
 * metadata filters and the presentation start with values; the other sections stay null until
 * their setters run. All collections are raw, so whoever fills them decides what the elements are.
 */
public class R01MContentSearchFormDef
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = -6114576408860505595L;
	

	/**
	 * The metadata list 
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public Map metaDataFormFilters = new  StateMap();	
	/**
	 * The presentaion parameters
	 * 
	 */
	public R01MFormPresentation presentation = new R01MFormPresentation();

	/**
	 * The typologie list
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public Map typoFormFilters;
	/**
	 * The catalog and label array list
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public List catalogLabelFormFilters;
	/**
	 * The list of the publish repositories
	 * 
	 */
	@SuppressWarnings("rawtypes")	
	public List publishRespositoryFormFilters;
	/**
	 * The list of the structure catalog array list
	 * 
	 */
	@SuppressWarnings("rawtypes")	
	public List structureFormFilters;


	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	@SuppressWarnings("rawtypes")
	public Map getMetaDataFormFilters() {
		// Returns the map held by the form, so entries a caller adds land in the form. Before any
		// set, this is the StateMap created with the field.
		return this.metaDataFormFilters;
	}
	@SuppressWarnings("rawtypes")
	public void setMetaDataFormFilters(Map theMetaDataFormFilters) {
		// Replaces the StateMap created with the field; passing null leaves the form with no
		// metadata section.
		this.metaDataFormFilters = theMetaDataFormFilters;
	}

	public R01MFormPresentation getPresentation() {
		// Never null unless set to null, because the field starts with a default presentation.
		return this.presentation;
	}
	public void setPresentation(final R01MFormPresentation thePresentation) {
		this.presentation = thePresentation;
	}	
	

	@SuppressWarnings("rawtypes")
	public Map getTypoFormFilters() {
		// Null until set; nothing here creates an empty map.
		return this.typoFormFilters;
	}
	@SuppressWarnings("rawtypes")
	public void setTypoFormFilters(final Map theTypoFormFilters) {
		this.typoFormFilters = theTypoFormFilters;
	}		
	
	@SuppressWarnings("rawtypes")
	public List getCatalogLabelFormFilters() {
		// Null until set, like the other list sections.
		return this.catalogLabelFormFilters;
	}
	@SuppressWarnings("rawtypes")
	public void setCatalogLabelFormFilters(final List theCatalogLabelFormFilters) {
		this.catalogLabelFormFilters = theCatalogLabelFormFilters;
	}		

	@SuppressWarnings("rawtypes")
	public List getPublishRespositoryFormFilters() {
		return this.publishRespositoryFormFilters;
	}
	@SuppressWarnings("rawtypes")
	public void setPublishRespositoryFormFilters(final List thePublishRespositoryFormFilters) {
		// Stores the caller's list as given; later changes to that list show up in the form.
		this.publishRespositoryFormFilters = thePublishRespositoryFormFilters;
	}	
	
	@SuppressWarnings("rawtypes")
	public List getStructureFormFilters() {
		return this.structureFormFilters;
	}
	@SuppressWarnings("rawtypes")
	public void setStructureFormFilters(final List theStructureFormFilters) {
		// Null is accepted and kept as is.
		this.structureFormFilters = theStructureFormFilters;
	}		

}
