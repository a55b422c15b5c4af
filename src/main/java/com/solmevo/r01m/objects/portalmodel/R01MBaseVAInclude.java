package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

/**
 * Base class for visual area includes used in page structure
 */
public class R01MBaseVAInclude extends R01MBasePortalModelObject {	
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -8274397313154082384L;
	
	/** Map keys for new, modified, deleted and unchanged VAs */
	public static final String NEWVAS_MAP = "newVAs";
	/**
	 * These three keys share the javadoc on NEWVAS_MAP. Together with it they name the groups of
	 * new, modified, deleted and unchanged VA includes.
	 */
	public static final String MODIFIEDVAS_MAP = "modifiedVAs";
	public static final String DELETEDVAS_MAP = "deletedVAs";
	public static final String SAMEVAS_MAP = "sameVAs";
	
	// --------------- Model object attributes
	/** Identifier */
	protected String id;
	
	/** Visual area oid */
	protected String visualAreaOid;
	
	/** Whether the include is virtual (defaults to true) */
	protected boolean virtual = true;
	
	/** The target StyleSheet applied to this include */
	protected String targetStyleSheet = null;
	
	// --------------- Object lifecycle
	public R01MBaseVAInclude() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters

	public String getId() {
		return id;
	}
	public void setId (final String newId) {
		this.id = newId;
	}

	public boolean isVirtual() {
		return virtual;
	}
	public void setVirtual (final boolean newIsVirtual) {
		this.virtual = newIsVirtual;
	}

	public String getVisualAreaOid() {
		return visualAreaOid;
	}
	public void setVisualAreaOid (final String newVisualAreaOid) {
		this.visualAreaOid = newVisualAreaOid;
	}
	// (see javadoc above where this field is declared) 
	public String getTargetStyleSheet() {
		return targetStyleSheet;
	}
	public void setTargetStyleSheet(final String targetStyleSheet) {
		this.targetStyleSheet = targetStyleSheet;
	}
	
	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// No checks are made, so validation always passes. Subclasses that need rules must
		// override this method.
		return;
	}
	
	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// The capacity of 86 is only a sizing hint. The buffer grows as the prefix and values are
		// appended.
		StringBuffer sb = new StringBuffer(86);
		// The leading CRLF makes each include block start on its own line when it is nested inside
		// a parent's dump.
		sb.append("\r\n");
		sb.append(prefix).append("======== Page VA Include ========").append("\r\n");
		sb.append(prefix).append("\tId:").append( (this.getId() == null ? "null" : this.getId()) ).append("\r\n");
		sb.append(prefix).append("\tVisualAreaOid:").append( (this.getVisualAreaOid() == null ? "null" : this.getVisualAreaOid()) ).append("\r\n");
		sb.append(prefix).append("\tIsVirtual:").append( this.isVirtual() ).append("\r\n");
		// A null stylesheet prints the text "null" instead of calling toString on it.
		sb.append(prefix).append("\tTargetStyleSheet:").append( (this.getTargetStyleSheet() == null ? "null" : this.getTargetStyleSheet().toString()) ).append("\r\n");
		return sb;
	}
	
}
