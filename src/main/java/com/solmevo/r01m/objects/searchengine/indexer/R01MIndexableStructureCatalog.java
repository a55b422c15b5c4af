/*
 * Records a label's place within a structure: the label oid, the label numeric id, the structure
 * oid, the label's role in that structure and its list of terms. The four-argument constructor
 * fills every field except the numeric id, which stays null until setLabelNumericId is called. The
 * term list is kept as the same reference it was given, so the caller's later changes show through
 * getTerms.
 */
package com.solmevo.r01m.objects.searchengine.indexer;

import java.io.Serializable;
import java.util.List;

/**
 * Indexable structure catalog
 */
public class R01MIndexableStructureCatalog 
  implements Serializable {

	private static final long serialVersionUID = 1705566013296476268L;

	/** Label oid */
	private String labelOid;

	/** Label numeric id */
	private String labelNumericId;

	/** Structure oid */
	private String structureOid;

	private String labelRoleInStructure;

	/** Term list */
	private List<R01MIndexableLabelTerm> terms;

	/** Constructor */
	public R01MIndexableStructureCatalog() {
		super();
	}

	/**
	 * The arguments come in the order structure, label, role, terms, which is not the field order,
	 * so take care to pass them in the right positions.
	 */
	public R01MIndexableStructureCatalog(final String newStructureOid,
										 final String newLabelOid,
										 final String newLabelRoleInStructure,
										 final List<R01MIndexableLabelTerm> newTerms) {
		super();
		this.structureOid = newStructureOid;
		this.labelOid = newLabelOid;
		this.labelRoleInStructure = newLabelRoleInStructure;
		this.terms = newTerms;
	}

	public String getLabelOid() {
		return labelOid;
	}

	public void setLabelOid(final String theLabelOid) {
		this.labelOid = theLabelOid;
	}

	/**
	 * The numeric id is held as a String, not a number.
	 */
	public String getLabelNumericId() {
		return labelNumericId;
	}

	public void setLabelNumericId(final String theLabelNumericId) {
		this.labelNumericId = theLabelNumericId;
	}

	public String getLabelRoleInStructure() {
		return labelRoleInStructure;
	}

	public void setLabelRoleInStructure(final String theLabelRoleInStructure) {
		this.labelRoleInStructure = theLabelRoleInStructure;
	}
	public String getStructureOid() {
		return structureOid;
	}

	public void setStructureOid(final String theStructureOid) {
		this.structureOid = theStructureOid;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<R01MIndexableLabelTerm> getTerms() {
		return terms;
	}

	public void setTerms(final List<R01MIndexableLabelTerm> theTerms) {
		this.terms = theTerms;
	}

}
