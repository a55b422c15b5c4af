/*
 * Extends the content summary R01MContentResume with cluster, family and typology oids and a raw
 * list of document summaries. getDocument searches that list by oid.
 */
package com.solmevo.r01m.objects.contentmodel;

import java.util.List;

public class R01MContentPublishResume extends R01MContentResume {

//--------------------------------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = -5665802247108406892L;

//--------------------------------------------------------------------------------------------------
//Atributos
//--------------------------------------------------------------------------------------------------
	private String clusterOid;
	private String familyOid;
	private String tipologyOid;
	/**
	 * Raw List: getDocument casts every element it visits to R01MDocumentPublishResume, so an
	 * element of any other type throws ClassCastException during a search.
	 */
	private List documents;

//--------------------------------------------------------------------------------------------------
//Constructors
//--------------------------------------------------------------------------------------------------
	public R01MContentPublishResume() {
		super();
	}
	public R01MContentPublishResume(final List theDocuments) {
		super();
		// Keeps the caller's list itself, not a copy, so later changes the caller makes to that
		// list show up here too.
		this.documents = theDocuments;
	}

//--------------------------------------------------------------------------------------------------
//Getters/Setters
//--------------------------------------------------------------------------------------------------
	public List getDocuments() {
		return this.documents;
	}
	public void setDocuments(final List theDocuments) {
		// Same reference semantics as the constructor: the given list is stored as is, null
		// included.
		this.documents = theDocuments;
	}
	/**
	 * Busca un documento por su oid
	 * @param oid
	 * @return el documento, o null si no existe
	 */
	public R01MDocumentPublishResume getDocument(final String oid) {
		// Scans the list in order and returns the first element whose oid equals the argument, so
		// with duplicate oids the earliest wins. A null or empty list yields null without reading
		// oid; otherwise oid must be non-null, since it is the receiver of equals.
		R01MDocumentPublishResume returnResource = null;

		if (this.documents != null && !this.documents.isEmpty())
			for (int i = 0 ; i < this.documents.size() ; i++)
				if (oid.equals((((R01MDocumentPublishResume) this.documents.get(i)).getOid()))) {
					returnResource = (R01MDocumentPublishResume) this.documents.get(i);
					break;
				}
		return returnResource;
	}

	public String getClusterOid() {
		return clusterOid;
	}
	public void setClusterOid(final String theClusterOid) {
		this.clusterOid = theClusterOid;
	}

	public String getFamilyOid() {
		return familyOid;
	}
	public void setFamilyOid(final String theFamilyOid) {
		this.familyOid = theFamilyOid;
	}

	public String getTipologyOid() {
		return tipologyOid;
	}
	public void setTipologyOid(final String theTipologyOid) {
		this.tipologyOid = theTipologyOid;
	}


}
