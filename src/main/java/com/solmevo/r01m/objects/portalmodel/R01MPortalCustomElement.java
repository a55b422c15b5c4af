/*
 * Wraps a map of URL aliases for portal custom elements. validateObject requires the map to be
 * present, and debugInfo prints each alias through its own debugInfo.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MURLAlias;

import java.util.Iterator;
import java.util.Map;

public class R01MPortalCustomElement extends R01MBasePortalModelObject {

	private static final long serialVersionUID = 8747216621971784340L;

	private Map urlAliases;
	
	public Map getUrlAliases() {
		return urlAliases;
	}
	
	public void setUrlAliases(Map newURLPortalAliases) {
		this.urlAliases = newURLPortalAliases;
	}

	@Override
	public void validateObject() throws R01MModelObjectsValidatorException {
		// Only a null map is rejected, so an empty map passes validation.
		if(this.urlAliases == null) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalCustomElement] El atributo URLPortalAliases es obligatorios.");			
		}		
	}

	@Override
	public StringBuffer debugInfo(String prefix) {
		StringBuffer sb = new StringBuffer(118);
		sb.append("\r\n").append(prefix).append("======== Portal customs elements ========\r\n");
	    
		// Only the values are read, and each is cast to R01MURLAlias; keys are never printed. With
		// a null map this loop throws NullPointerException, so set the map before calling
		// debugInfo.
		for(Iterator itAlias = this.urlAliases.values().iterator(); itAlias.hasNext(); ) {		    	    
			sb.append(prefix).append("\n\tElemento:\n").append(((R01MURLAlias) itAlias.next()).debugInfo(prefix));
		}
		
		return sb;
	}
}
