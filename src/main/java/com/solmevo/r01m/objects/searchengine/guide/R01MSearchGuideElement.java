package com.solmevo.r01m.objects.searchengine.guide;

import java.io.Serializable;
import java.util.Map;

/**
 * Elemento de una guía de navegación: identifica un nodo de la guía y lleva su estado
 * (número de resultados y si está destacado). Es lo que se envía a los orígenes de búsqueda
 * y lo que estos devuelven con los resultados de cada elemento.
 */
public class R01MSearchGuideElement 
  implements Serializable {
	private static final long serialVersionUID = 1847363206419530317L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String guideOid;
	/** path de la definición del branch: guideOid/branch1/branch2... */
	public String branchDefPath;
	/** path del elemento dentro del branch (oids separados por /) */
	public String elementPathInBranch;
	/** path del elemento en la guía: branchDefPath/elementPathInBranch */
	public String pathInGuide;
	/** descripciones por idioma */
	public Map description;
	/** número de resultados del elemento; -1 mientras no se conozca */
	public int numberOfResults = -1;
	public boolean highLight = false;
/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchGuideElement() {}
	public String getDescription(final String lang) {
		return this.description != null ? (String)this.description.get(lang) : null;
	}
	public Map getDescription() {
		return this.description;
	}
	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}
	public String getGuideOid() {
		return this.guideOid;
	}
	public void setGuideOid(final String theGuideOid) {
		this.guideOid = theGuideOid;
	}
	public String getBranchDefPath() {
		return this.branchDefPath;
	}
	public void setBranchDefPath(final String theBranchDefPath) {
		this.branchDefPath = theBranchDefPath;
	}
	public String getElementPathInBranch() {
		return this.elementPathInBranch;
	}
	public void setElementPathInBranch(final String theElementPathInBranch) {
		this.elementPathInBranch = theElementPathInBranch;
	}
	public String getPathInGuide() {
		return this.pathInGuide;
	}
	public void setPathInGuide(final String thePathInGuide) {
		this.pathInGuide = thePathInGuide;
	}
	public int getNumberOfResults() {
		return this.numberOfResults;
	}
	public void setNumberOfResults(final int theNumberOfResults) {
		this.numberOfResults = theNumberOfResults;
	}
	public boolean isHighLight() {
		return this.highLight;
	}
	public void setHighLight(final boolean theHighLight) {
		this.highLight = theHighLight;
	}
}
