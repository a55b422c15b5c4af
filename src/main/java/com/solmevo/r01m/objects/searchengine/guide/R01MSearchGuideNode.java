package com.solmevo.r01m.objects.searchengine.guide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Nodo de una guía de navegación. 
 * Los nodos del primer nivel de un branch cuelgan de TODAS las hojas del branch anterior, así que
 * el padre de un nodo es el nodo desde el que el usuario ha llegado a él (ver R01MSearchGuide.followGuide)
 */
public class R01MSearchGuideNode 
  implements Serializable {
	private static final long serialVersionUID = -4726119361460927186L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	/** typo o structure */
	private String nodeType;
	private R01MSearchGuideElement nodeElement;
	/** el nodo desde el que se ha llegado (lo establece la guía al avanzar) */
	R01MSearchGuideNode parentNode;
	private List futureNodes;
/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchGuideNode(final String newNodeType,
							   final String newBranchDefPath,final String newPathInBranch,
							   final Map newDescriptions) {
		this.nodeType = newNodeType;
		this.nodeElement = new R01MSearchGuideElement();
		this.nodeElement.guideOid = newBranchDefPath != null ? newBranchDefPath.split("/")[0] : null;
		this.nodeElement.branchDefPath = newBranchDefPath;
		this.nodeElement.elementPathInBranch = newPathInBranch;
		this.nodeElement.pathInGuide = newBranchDefPath + "/" + newPathInBranch;
		this.nodeElement.description = newDescriptions;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Suma los resultados de un origen al estado del elemento del nodo
	 */
	public void addNodeElementState(final int numberOfResults,final boolean highLight) {
		if (this.nodeElement.numberOfResults < 0) this.nodeElement.numberOfResults = 0;
		this.nodeElement.numberOfResults += numberOfResults;
		this.nodeElement.highLight |= highLight;
	}
	/**
	 * Añade un nodo hijo compartido (primer nivel del siguiente branch): su padre no cambia
	 */
	public void addFutureGuideNode(final R01MSearchGuideNode node) {
		if (this.futureNodes == null) this.futureNodes = new ArrayList();
		this.futureNodes.add(node);
	}
	/**
	 * Establece los hijos del nodo dentro del mismo branch: este nodo pasa a ser su padre
	 */
	public void setFutureNodesFromArray(final R01MSearchGuideNode[] nodes) {
		this.futureNodes = new ArrayList(Arrays.asList(nodes));
		for (int i=0; i < nodes.length; i++) nodes[i].parentNode = this;
	}
	public R01MSearchGuideNode[] getFutureNodesArray() {
		return this.futureNodes != null ? (R01MSearchGuideNode[])this.futureNodes.toArray(new R01MSearchGuideNode[this.futureNodes.size()])
										: null;
	}
	public List getFutureNodes() {
		return this.futureNodes;
	}
	public R01MSearchGuideNode getParentNode() {
		return this.parentNode;
	}
	public R01MSearchGuideElement getNodeElement() {
		return this.nodeElement;
	}
	public String getNodeType() {
		return this.nodeType;
	}
	public String getBranchDefPath() {
		return this.nodeElement.branchDefPath;
	}
	public String getPathInBranch() {
		return this.nodeElement.elementPathInBranch;
	}
	public String getPathInGuide() {
		return this.nodeElement.pathInGuide;
	}
}
