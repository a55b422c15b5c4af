package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Date;

import weblogic.utils.StringUtils;

/**
 * Visual area instance reference (reference in a page to a VA Instance)
 * <xmp>
   <!--:::
         <xml id="92"  targetStyleSheet="targetStyleSheet" type="content" />
       :::-->
   <!--#include virtual="[[#region.r01m/ct/..]]" -->
 * </xmp>
 * <hr/>
 * Note that the objectType is a transiend attribute & it's externally set   
 */
public class R01MPageVAInclude extends R01MBaseVAInclude implements Comparable {	
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -6075096999075794L;

	// --------------- Model object attributes
	/** Oject type (transiend attribute) ======================== TRANSIEND ATTRIBUTE =================================*/
	private String type;
	
	/** Instance oid */
	private String instanceOid;
	
	/** Instance name - transient */
	private String instanceName;
	
	/** Instance URI {SERVER_RELATIVE_URI}+<internalURI> 
	 *  <pre>
	 *  . offline  [exported offline - val] --> the usual read-only value set @load time	[acts as DEFAULT value]
	 *  . preview  [preview & pro mode]     --> the value is NEVER used
	 *  . edit     [dyn]                    --> the value is read-only and can't be modified by the user [CONSIDERED as READ ONLY] 
	 *  </pre> 
	 * NOTE: In preview, edit or dynamic modes, the instance is always RE-created from the instance data, den, the instanceURI is not used (IT'S SET only in offline mode)
	 */
	private String instanceURI;

	/** Instance URI lang */
	private String lang = R01MConstants.DEFAULT_LANG;
	
	/** Whether the instance is referenced */
	private boolean instanceReferenced = false;

	/** Markers to know what's de last date regeneration*/
	private Date lastDateRegeneration = null;
	
	// --------------- Object lifecycle
	public R01MPageVAInclude() {
		// do nothing
	}

	/**
	 * targetStyleSheet stays null and lang keeps the default language. Type, instance name and
	 * regeneration date remain unset.
	 */
	public R01MPageVAInclude(final String newId, final String newVisualAreaOid, final boolean newIsVirtual, final String newVAInstanceOid, final String newVAInstanceURI) {
		this.id = newId;
		this.visualAreaOid = newVisualAreaOid;
		this.virtual = newIsVirtual;
		this.instanceOid = newVAInstanceOid;
		this.instanceURI = newVAInstanceURI;
	}
	
	/**
	 * This is the same as the five-argument constructor plus the target stylesheet. The parameter
	 * shadows the field, hence the explicit this.
	 */
	public R01MPageVAInclude(final String newId, final String newVisualAreaOid, final boolean newIsVirtual, final String newVAInstanceOid, final String newVAInstanceURI,final String targetStyleSheet) {
		this.id = newId;
		this.visualAreaOid = newVisualAreaOid;
		this.virtual = newIsVirtual;
		this.instanceOid = newVAInstanceOid;
		this.instanceURI = newVAInstanceURI;
		this.targetStyleSheet = targetStyleSheet;
	}	

	// --------------- Model object attributes getters / setters
	public String getInstanceOid() {
		return instanceOid;
	}

	public void setInstanceOid (final String newInstanceOid) {
		this.instanceOid = newInstanceOid;
	}
	
	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI (final String newInstanceURI) {
		this.instanceURI = newInstanceURI;
	}

	public String getType() {
		return type;
	}

	public void setType (final String newType) {
		this.type = newType;
	}
	
	public String getLang() {
		return lang;
	}

	public void setLang (final String newLang) {
		this.lang = newLang;
	}

	public boolean isInstanceReferenced() {
		return instanceReferenced;
	}
	public void setInstanceReferenced (final boolean newInstanceReferenced) {
		this.instanceReferenced = newInstanceReferenced;
	}	
	
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName (final String newInstanceName) {
		this.instanceName = newInstanceName;
	}

	public Date getLastDateRegeneration() {
		return lastDateRegeneration;
	}
	public void setLastDateRegeneration(final Date newLastDateRegeneration) {
		this.lastDateRegeneration = newLastDateRegeneration;
	}
	
	// --------------- To SSI Conversion
	/**
	 * Gets the SSI include command to insert the va instance
	 * @return the SSI page include code for this VA
	 */
	public String toString() {
		// First the hidden metadata comment is written, then the SSI include directive. The
		// directive uses virtual or file depending on isVirtual.
		StringBuffer str = new StringBuffer(75);
		str.append("<!--:::");
		str.append("<xml id='").append(this.id).append("'");
		// The targetStyleSheet attribute is omitted when the value is empty, so it appears only
		// when a stylesheet is set.
		if (!StringUtils.isEmptyString(this.targetStyleSheet)) str.append(" targetStyleSheet='").append(this.targetStyleSheet).append("'");
		str.append(">");
		// A null instance oid is written as the text null. visualAreaOid is appended as is and
		// goes into the type attribute, so a null one also prints null.
		str.append("<avInst oid='").append((this.instanceOid == null ? "null" : this.instanceOid)).append("' type='").append(this.visualAreaOid).append("' />");
		str.append("</xml>");
		str.append(":::-->");
			
		// The instance URI is only meaningful in offline mode, as described at its field. A null
		// URI is written as the text null.
		str.append("<!--#include ").append( (this.isVirtual() ? "virtual" : "file") ).append("='")
			.append( (this.instanceURI == null ? "null" : this.instanceURI ) ).append( "' -->" );
		return str.toString();
	}
	
	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// The regeneration date is printed with Date.toString, so its format follows the JVM
		// default time zone.
		StringBuffer sb = new StringBuffer(300);
		sb.append("\r\n");
		sb.append(prefix).append("======== Page VA Include ========").append("\r\n");
		sb.append(prefix).append("\tId:").append( (this.getId() == null ? "null" : this.getId()) ).append("\r\n");
		sb.append(prefix).append("\tVisualAreaOid:").append( (this.getVisualAreaOid() == null ? "null" : this.getVisualAreaOid()) ).append("\r\n");
		sb.append(prefix).append("\tType:").append( (this.getType() == null ? "null" : this.getType()) ).append("\r\n");
		sb.append(prefix).append("\tIsVirtual:").append( this.isVirtual() ).append("\r\n");
		sb.append(prefix).append("\tInstanceOid:").append( (this.getInstanceOid() == null ? "null" : this.getInstanceOid()) ).append("\r\n");
		sb.append(prefix).append("\tInstanceName:").append( (this.getInstanceName() == null ? "null" : this.getInstanceName()) ).append("\r\n");
		sb.append(prefix).append("\tInstanceURI:").append( (this.getInstanceURI() == null ? "null" : this.getInstanceURI()) ).append("\r\n");
		sb.append(prefix).append("\tInstanceReferenced:").append( this.isInstanceReferenced() ).append("\r\n");
		// Conseguir la fecha de la última regeneración
		sb.append(prefix).append("\tLastDateRegeneration:").append( (this.getLastDateRegeneration() == null ? "null" : this.getLastDateRegeneration().toString()) ).append("\r\n");
		sb.append(prefix).append("\tTargetStyleSheet:").append( (this.getTargetStyleSheet() == null ? "null" : this.getTargetStyleSheet().toString()) ).append("\r\n");
		
		return sb;
	}

	/**
	 * Includes are ordered by numeric id. Both ids must parse as int, otherwise
	 * NumberFormatException is thrown, and a null id also throws. obj must be an R01MPageVAInclude
	 * or a ClassCastException is thrown. Example: "3" against "10" gives -7, so 3 sorts first,
	 * unlike string order where "10" precedes "3".
	 */
	public int compareTo(final Object obj) {
		R01MPageVAInclude vaInclude = (R01MPageVAInclude) obj;
        return Integer.parseInt(this.getId()) - Integer.parseInt(vaInclude.getId());
    }
	
}
