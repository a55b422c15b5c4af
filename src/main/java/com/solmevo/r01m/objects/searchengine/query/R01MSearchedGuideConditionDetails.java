/*
 * Records the navigation-guide element a search criterion came from: the guide oid, the branch
 * definition path and the element path inside the branch. It is a plain serializable bean with no
 * checks. The constructor stores the three values as given and does not derive guideOid from
 * branchDefPath, so nothing here keeps the two consistent.
 */
package com.solmevo.r01m.objects.searchengine.query;

import java.io.Serializable;

/**
 * Elemento de la guía de navegación del que procede un criterio de búsqueda
 */
public class R01MSearchedGuideConditionDetails 
  implements Serializable {
	/**
	 * The fixed serialVersionUID lets stored instances deserialize while the class stays
	 * compatible; changing it breaks reading them back.
	 */
	private static final long serialVersionUID = -6183725532907634511L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String guideOid;
	/** path de la definición del branch: guideOid/branch1/branch2... */
	public String branchDefPath;
	/**
	 * Path of the element within its branch. No format is checked here.
	 */
	public String elementPathInBranch;
/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedGuideConditionDetails() {}
	/**
	 * Null arguments stay null, because no value is defaulted or derived.
	 */
	public R01MSearchedGuideConditionDetails(final String newGuideOid,final String newBranchDefPath,final String newElementPathInBranch) {
		this();
		this.guideOid = newGuideOid;
		this.branchDefPath = newBranchDefPath;
		this.elementPathInBranch = newElementPathInBranch;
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
}
