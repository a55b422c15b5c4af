/*
 * Serializable bean holding a list of content include patterns as strings; the list is null until
 * setIncludeContentPatterns is called, and the class does no matching itself.
 */
package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.List;

public class R01MTypologyPubConfig implements Serializable {
	private static final long serialVersionUID = -1142705437581382567L;

	
	private List<String> includeContentPatterns;
	
	
	@SuppressWarnings("javadoc")
	public List<String> getIncludeContentPatterns() {
		return this.includeContentPatterns;
	}

	/**
	 * @param theIncludeContentPatterns the includeContentPatterns to set
	 */
	public void setIncludeContentPatterns(List<String> theIncludeContentPatterns) {
		this.includeContentPatterns = theIncludeContentPatterns;
	}


	
}
