/*
 * Tree root identified by an oid that holds a raw list of child nodes; validateObject accepts any
 * state.
 */
package com.solmevo.r01m.objects.contentmodel;

import java.util.List;

public class R01MTemplateTree
  	 extends R01MBaseContentModelObject {
	private static final long serialVersionUID = 29010352933065205L;
	private String oid;
	/**
	 * Stored as given, with no element type enforced here.
	 */
	private List nodes;
	public R01MTemplateTree() {}
	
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
