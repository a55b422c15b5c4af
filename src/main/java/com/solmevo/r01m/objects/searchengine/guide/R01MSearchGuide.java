package com.solmevo.r01m.objects.searchengine.guide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Guía de navegación: árbol de nodos compuesto por R01MSearchGuideManager a partir de la definición de la guía
 * y el nodo en el que está el usuario
 */
public class R01MSearchGuide 
  implements Serializable {
	private static final long serialVersionUID = 3380731152664920715L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	private String oid;
	private Map name;
	private Map description;
	private R01MSearchGuideNode[] firstLevelNodes;
	/** índice de todos los nodos por su path en la guía */
	private Map guideNodesIndex = new HashMap();
	/** nodo actual (null = primer nivel) */
	private R01MSearchGuideNode currentGuideNode;
/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchGuide(final String newOid,final Map newName,final Map newDescription) {
		this.oid = newOid;
		this.name = newName;
		this.description = newDescription;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	NAVEGACION
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Avanza a uno de los hijos del nodo actual (del primer nivel si no hay nodo actual)
	 * @return false si el elemento no es uno de esos hijos
	 */
	public boolean followGuide(final String pathInGuide) {
		R01MSearchGuideNode node = this.getNextLevelNode(pathInGuide);
		if (node == null) return false;
		node.parentNode = this.currentGuideNode;		// el camino que ha seguido el usuario
		this.currentGuideNode = node;
		return true;
	}
	/**
	 * Vuelve a uno de los nodos del camino recorrido hasta el nodo actual
	 * @return false si el elemento no está en ese camino
	 */
	public boolean rewindGuide(final String pathInGuide) {
		for (R01MSearchGuideNode node = this.currentGuideNode; node != null; node = node.getParentNode()) {
			if (node.getPathInGuide().equals(pathInGuide)) {
				this.currentGuideNode = node;
				return true;
			}
		}
		return false;
	}
	/**
	 * Va a cualquier nodo de la guía
	 * @return false si el elemento no existe
	 */
	public boolean gotoNode(final String pathInGuide) {
		if (this.followGuide(pathInGuide) || this.rewindGuide(pathInGuide)) return true;
		R01MSearchGuideNode node = (R01MSearchGuideNode)this.guideNodesIndex.get(pathInGuide);
		if (node == null) return false;
		this.currentGuideNode = node;
		return true;
	}
	/**
	 * @return el hijo del nodo actual (o del primer nivel) con el path indicado; null si no lo es
	 */
	public R01MSearchGuideNode getNextLevelNode(final String pathInGuide) {
		R01MSearchGuideNode[] nextNodes = this._currentNodeFutureNodes();
		if (nextNodes != null) {
			for (int i=0; i < nextNodes.length; i++) {
				if (nextNodes[i].getPathInGuide().equals(pathInGuide)) return nextNodes[i];
			}
		}
		return null;
	}
	/**
	 * @return los elementos de los hijos del nodo actual (los del primer nivel si no hay nodo actual); null si no hay
	 */
	public R01MSearchGuideElement[] getCurrentNodeFutureElementsArray() {
		R01MSearchGuideNode[] nextNodes = this._currentNodeFutureNodes();
		if (nextNodes == null || nextNodes.length == 0) return null;
		R01MSearchGuideElement[] outEls = new R01MSearchGuideElement[nextNodes.length];
		for (int i=0; i < nextNodes.length; i++) outEls[i] = nextNodes[i].getNodeElement();
		return outEls;
	}
	/**
	 * @return los elementos del camino recorrido desde el primer nivel hasta el nodo actual (incluido); null en el primer nivel
	 */
	public R01MSearchGuideElement[] getCurrentNodePastElementsArray() {
		if (this.currentGuideNode == null) return null;
		List outEls = new ArrayList();
		for (R01MSearchGuideNode node = this.currentGuideNode; node != null; node = node.getParentNode()) {
			outEls.add(0,node.getNodeElement());
		}
		return (R01MSearchGuideElement[])outEls.toArray(new R01MSearchGuideElement[outEls.size()]);
	}
	/**
	 * Pone a cero los resultados de los hijos del nodo actual antes de sumar los de cada origen
	 */
	public void resetFutureNodesState() {
		R01MSearchGuideNode[] nextNodes = this._currentNodeFutureNodes();
		if (nextNodes == null) return;
		for (int i=0; i < nextNodes.length; i++) {
			nextNodes[i].getNodeElement().numberOfResults = 0;
			nextNodes[i].getNodeElement().highLight = false;
		}
	}
	private R01MSearchGuideNode[] _currentNodeFutureNodes() {
		return this.currentGuideNode != null ? this.currentGuideNode.getFutureNodesArray()
											 : this.firstLevelNodes;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	COMPOSICION
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Borra un nodo del índice, del primer nivel y de los hijos de cualquier nodo
	 */
	public void removeNode(final String pathInGuide) {
		R01MSearchGuideNode node = (R01MSearchGuideNode)this.guideNodesIndex.remove(pathInGuide);
		if (node == null) return;
		if (this.firstLevelNodes != null) {
			List firstLevel = new ArrayList();
			for (int i=0; i < this.firstLevelNodes.length; i++) {
				if (this.firstLevelNodes[i] != node) firstLevel.add(this.firstLevelNodes[i]);
			}
			this.firstLevelNodes = (R01MSearchGuideNode[])firstLevel.toArray(new R01MSearchGuideNode[firstLevel.size()]);
		}
		for (Iterator it = this.guideNodesIndex.values().iterator(); it.hasNext(); ) {
			R01MSearchGuideNode currNode = (R01MSearchGuideNode)it.next();
			if (currNode.getFutureNodes() != null) currNode.getFutureNodes().remove(node);
		}
	}
	/**
	 * @return una copia profunda de la guía (nodos, índice y nodo actual)
	 */
	public R01MSearchGuide cloneGuide() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			oos.close();
			return (R01MSearchGuide)new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
		} catch(Exception ex) {
			throw new IllegalStateException("No se ha podido clonar la guia " + this.oid + ": " + ex.getMessage(),ex);
		}
	}
	public String composeDebugInfo() {
		StringBuffer sb = new StringBuffer(500);
		sb.append("Guia ").append(this.oid).append(" ").append(this.name)
		  .append(" (nodo actual: ").append(this.currentGuideNode != null ? this.currentGuideNode.getPathInGuide() : null).append(")\r\n");
		if (this.firstLevelNodes != null) {
			for (int i=0; i < this.firstLevelNodes.length; i++) _composeNodeDebugInfo(sb,"\t",this.firstLevelNodes[i]);
		}
		return sb.toString();
	}
	private static void _composeNodeDebugInfo(final StringBuffer sb,final String indent,final R01MSearchGuideNode node) {
		sb.append(indent).append(node.getNodeType()).append(": ").append(node.getPathInGuide()).append("\r\n");
		R01MSearchGuideNode[] futureNodes = node.getFutureNodesArray();
		if (futureNodes != null) {
			for (int i=0; i < futureNodes.length; i++) _composeNodeDebugInfo(sb,indent + "\t",futureNodes[i]);
		}
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	GET & SET
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchGuideNode getCurrentGuideNode() {
		return this.currentGuideNode;
	}
	public void setCurrentGuideNode(final R01MSearchGuideNode theCurrentGuideNode) {
		this.currentGuideNode = theCurrentGuideNode;
	}
	public Map getGuideNodesIndex() {
		return this.guideNodesIndex;
	}
	public R01MSearchGuideNode[] getFirstLevelNodes() {
		return this.firstLevelNodes;
	}
	public void setFirstLevelNodes(final R01MSearchGuideNode[] theFirstLevelNodes) {
		this.firstLevelNodes = theFirstLevelNodes;
	}
}
