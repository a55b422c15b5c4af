/*
 * Describes one catalog or label node that a form can filter on: its id, how many elements it
 * holds and a raw list of titles. All three fields start null.
 */
package com.solmevo.r01m.objects.formComposer;

import java.io.Serializable;
import java.util.List;

public class R01MFormCatalogLabelFilter
	implements Serializable {

	/*------------------------------------------------------------------------------------*
	 * Constants
	 *------------------------------------------------------------------------------------*/
	private static final long serialVersionUID = 2966169678398887358L;


	/**
	 * The node id
	 * 
	 */
	public String nodeId;
	/**
	 * The number of elements
	 * 
	 */
	public String numberOfElements;
	/**
	 * The titles
	 * 
	 */
	@SuppressWarnings("rawtypes")	
	public List titles;
	
	
	/*------------------------------------------------------------------------------------*
	 * Getters and Setters
	 *------------------------------------------------------------------------------------*/
	public String getNodeId() {
		return this.nodeId;
	}
	public void setNodeId(String theNodeId) {
		this.nodeId = theNodeId;
	}	
	
	public String getNumberOfElements() {
		// Kept as text, so no check ensures it holds a number.
		return this.numberOfElements;
	}
	public void setNumberOfElements(String theNumberOfElements) {
		this.numberOfElements = theNumberOfElements;
	}		

	@SuppressWarnings("rawtypes")
	public List getTitles() {
		// Returns the held list itself, so edits through it change this filter.
		return this.titles;
	}
	@SuppressWarnings("rawtypes")	
	public void setTitles(final List theTitles) {
		this.titles = theTitles;
	}			
	
}
