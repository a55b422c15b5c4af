package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Iterator;
import java.util.List;

/**
 * Parameter instance model object
 * <p>Fields:<p>
 * <ul>
 * <li>oid: the param oid
 * <li>value: the param value (can be a path reference to an archive)
 * <li>nodes: the param nodes List  
 * </ul> 
 */
public class R01MParamInstance extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -8223803921754381126L;
	
	// --------------- Model object attributes
	/** Param oid */
	private String oid;

	/** Param value */
	private String value;
	
	/** Param sub nodes aggregated (optional but used in repeating params) */
	private List nodes;

	// --------------- Object lifecycle
	public R01MParamInstance() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters
	public List getNodes() {
		return this.nodes;
	}

	public void setNodes(final List newNodes) {
		this.nodes = newNodes;	
	}
	
	public String getOid() {
		return this.oid;
	}

	public void setOid(final String newOid) {
		this.oid = newOid;	
	}
	
	/**
	 * A value wrapped in CDATA markers comes back without them. 9 is the length of the opening
	 * marker and 3 the length of the closing one, so "<![CDATA[abc]]>" yields "abc". Any other
	 * value is returned as stored.
	 */
	public String getValue() {
		// If the value is a cdata section, return the content
		if (this.value != null && this.value.startsWith("<![CDATA[") && this.value.endsWith("]]>")) {
			return this.value.substring(9,this.value.length() - 3);
		} else {
			return this.value;
		}
	}
	
	/** Set the value as cdata */
	public void setCDATAValue(final String newValue) {
		// The wrapper is stripped again by getValue. A null newValue becomes the text null inside
		// the wrapper, so getValue then returns "null".
		this.value = "<![CDATA[" + newValue + "]]>";
	}
	
	/**
	 * The value is stored as given. A value that already carries both CDATA markers is still
	 * unwrapped by getValue.
	 */
	public void setValue(final String newValue) {
		this.value = newValue;	
	}
	
	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(100);
		sb.append("\r\n");
		sb.append(prefix).append("======== Param ========").append("\r\n");
		sb.append(prefix).append("\tOid:").append( (this.getOid() == null ? "null" : this.getOid()) ).append("\r\n");
		sb.append(prefix).append("\tValue:").append( (this.getValue() == null ? "null" : this.getValue()) ).append("\r\n");
		sb.append(prefix).append("\tNodes:").append("\r\n"); 
		// Every element in nodes must be an R01MParamNode, or the cast throws ClassCastException.
		if (this.getNodes() != null && this.getNodes().size() > 0) { 
			Iterator it = this.getNodes().iterator();
			while (it.hasNext()) {
				R01MParamNode node = (R01MParamNode) it.next();
				sb.append(prefix).append("\t\t").append( node.debugInfo(tabPrefix) ).append("\r\n");
			}
		}
		return sb;
	}
	
}
