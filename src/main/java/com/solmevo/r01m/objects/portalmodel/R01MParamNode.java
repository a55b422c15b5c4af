package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parameter aggregator (for use in repeating parameters) model object
 * <p>Fields:<p>
 * <ul>
 * <li>oid: the repeating param parent oid
 * <li>params: a Map with the node params ( the key is the param oid & the value is the {@link R01MParamInstance} instance)  
 * <li>nodes: a List with {@link R01MParamNode} instances in case of nested repeating params 
 * </ul> 
 */
public class R01MParamNode extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	/** The serialVersionUID */
	private static final long serialVersionUID = -6824746344744001342L;

	// --------------- Model object attributes
	/** Param oid */
	private String oid;
	
	/** Aggregated params: Map < oid (String) , R01MParamInstance (object) > */
	private Map params;

	/** Aggregated parame nodes List */
	private List nodes;
	
	// --------------- Object lifecycle
	public R01MParamNode() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters
	public List getNodes() {
		return this.nodes;
	}
	/**
	 * This returns null instead of throwing when nodes is unset or the index is past the end. With
	 * 3 nodes, index 2 returns the last one and index 3 returns null.
	 */
	public R01MParamNode getNode(final int index) {
		if ( (this.nodes != null ) && ( index <= this.nodes.size() - 1 ) )
			return (R01MParamNode)this.nodes.get(index);
		return null;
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

	public Map getParams() {
		return this.params;
	}
	
	public R01MParamInstance getParam(final String paramOid) {
		// This returns null when params is unset or has no entry for paramOid. A stored value that
		// is not an R01MParamInstance throws ClassCastException.
		return (this.getParams() != null ? (R01MParamInstance)this.getParams().get(paramOid) : null );
	}

	public void setParams(final Map newParams) {
		this.params = newParams;	
	}

	// --------------- Object validation
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// Nested params and nodes get one more tab of prefix, so each level of a repeating param
		// indents further. The recursion goes as deep as the node tree.
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(73);
		sb.append("\r\n");
		sb.append(prefix).append("======== Node ========").append("\r\n");
		sb.append(prefix).append("\tOid:").append( (this.getOid() == null ? "null" : this.getOid()) ).append("\r\n");
		sb.append(prefix).append("\tParams:").append("\r\n");
		if (this.getParams() != null && this.getParams().size() > 0) {
			Iterator it = this.getParams().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry me = (Map.Entry) it.next();
				// Map values must be non-null R01MParamInstance objects, because debugInfo is
				// called on each of them.
				R01MParamInstance param = (R01MParamInstance)me.getValue(); 
				sb.append(prefix).append("\t\t").append( param.debugInfo(tabPrefix) ).append("\r\n");
			}
		}
		sb.append(prefix).append("\tNodes:").append("\r\n"); 
		if (this.getNodes() != null && this.getNodes().size() > 0) { 
			Iterator it = this.getNodes().iterator();
			while (it.hasNext()) {
				// Child nodes print themselves recursively through the same method, using the
				// deeper prefix.
				R01MParamNode node = (R01MParamNode) it.next();
				sb.append(prefix).append("\t\t").append( node.debugInfo(tabPrefix) ).append("\r\n");
			}
		}
		return sb;
	}
	
}
