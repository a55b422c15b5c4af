/*
 * Renders a template visual area include as a text fragment and dumps its fields for debugging.
 * toString reads the template URI from the portal manager's properties, then writes an avDef
 * marker comment, which carries targetStyleSheet only when isEmptyString reports it as non-empty,
 * followed by an include directive.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;

import weblogic.utils.StringUtils;

public class R01MTemplateVAInclude extends R01MBaseVAInclude {
	private static final long serialVersionUID = 3618289703997553260L;
	
	// ------------------------------------------------------------------
	//  COMPOSITION EXPORTER
	// ------------------------------------------------------------------
	@Override
	public String toString() {
		// The URI is the property at "visualAreas/uriLocations/templates", customized with the
		// visual area oid in the first two slots and "es" in the third.
		String vaTemplateURI = XMLProperties.getCustomized(R01MConstants.PORTALMANAGER_APPCODE,"visualAreas/uriLocations/templates",
	                new String[] { this.visualAreaOid, this.visualAreaOid, "es" });
		StringBuffer result = new StringBuffer(39);
		result.append("<!--@avDef id='").append(this.id).append("'");
		if (!StringUtils.isEmptyString(getTargetStyleSheet())){
			result.append(" targetStyleSheet='").append(getTargetStyleSheet()).append("'");
		}
		// For id "3", no stylesheet and a virtual include, the output is <!--@avDef
		// id='3'--><!--#include virtual='URI'-->, and a non-virtual include writes file= instead.
		result.append("--><!--#include ").append((this.isVirtual()? "virtual":"file")).append("='").append(vaTemplateURI).append("'-->");	
		return result.toString();
	}	

	// ------------------------------------------------------------------
	//  OBJECT VALIDATOR CLASS: validateObject()  -  debugInfo()
	// ------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
	}	
	@Override
	public StringBuffer debugInfo(final String shift) {
		StringBuffer sb = new StringBuffer(90);
		sb.append("\r\n");
		sb.append(shift); sb.append("======== Template VA Include ========\r\n");
		sb.append(shift); sb.append("\tId:"); sb.append((getId() == null ? "null" : getId())); sb.append("\r\n");
		sb.append(shift); sb.append("\tVisualAreaOid:"); sb.append((getVisualAreaOid() == null ? "null" : getVisualAreaOid())); sb.append("\r\n");
		sb.append(shift); sb.append("\tIsVirtual:"); sb.append(isVirtual()); sb.append("\r\n");
		return sb;
	}

}
