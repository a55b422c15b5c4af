/*
 * Serializable bean with a flag for generating Risp files, false unless set, and a list of exclude
 * filters that stays null until setExcludeFilters is called.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.List;

public class R01MOpenDataFilters implements Serializable{

	private static final long serialVersionUID = -3663705092900828939L;
	private boolean generateRispFiles = false;
	private List excludeFilters;
	
	
	
	public R01MOpenDataFilters() {
		
	}
	public List getExcludeFilters() {
		return this.excludeFilters;
	}
	public void setExcludeFilters(List theExcludeFilters) {
		this.excludeFilters = theExcludeFilters;
	}
	
	public boolean isGenerateRispFiles() {
		return this.generateRispFiles;
	}
	public void setGenerateRispFiles(boolean generateRispFiles) {
		this.generateRispFiles = generateRispFiles;
	}
	
	
}
