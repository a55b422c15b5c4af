package com.solmevo.r01m.objects.contentmodel;

import java.util.List;

public class R01MTemplateTreeElement
	 extends R01MBaseContentModelObject {

	private static final long serialVersionUID = 1142555956981405888L;
	private String oid;
	private String value;
	private List nodes;

	/**
	 * @return oid
	 */
	public String getOid() {
		return this.oid;
	}

	/**
	 * @param theOid Nuevo oid
	 */
	public void setOid(String theOid) {
		this.oid = theOid;
	}
	/**
	 * Devuelve el valor sin la envoltura CDATA, si la tiene
	 * @return String
	 */
	public String getValue() {
		// Strips the 9-char "<![CDATA[" prefix and the 3-char "]]>" suffix, so "<![CDATA[abc]]>"
		// returns "abc". Any other value is returned unchanged.
		if (this.value != null && this.value.startsWith("<![CDATA[") && this.value.endsWith("]]>"))
			return this.value.substring(9,this.value.length()-3);
		return this.value;
	}
	public void setCDATAValue(String newValue) {

		// String concatenation turns a null argument into "<![CDATA[null]]>", which getValue then
		// returns as "null".
		this.value = "<![CDATA[" + newValue + "]]>";
	}
	public void setValue(String newValue) {

		// Stored as given. A value that is already wrapped in CDATA will still be unwrapped by
		// getValue.
		this.value = newValue;
	}
	
	/**
	 * @return nodes
	 */
	public List getNodes() {
		return this.nodes;
	}

	/**
	 * @param newNodes Nuevo nodes
	 */
	public void setNodes(List newNodes) {
		this.nodes = newNodes;
	}
	
	public void validateObject() {
	}
}
