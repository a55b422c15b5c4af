package com.solmevo.r01m.objects.contentmodel;

import java.util.List;

/**
 * Clase que contiene datos de publicacion. Hereda de R01MDocumentResume que hereda de su padre todos los atributos
 */
public class R01MDocumentPublishResume
     extends R01MDocumentResume {

	private static final long serialVersionUID = -5173116635623633513L;
	private String author;
	private int publishState;
	private String lastActionDate;
	private String urlPreview;	
	
	/**
	 * Raw list. getLinkedDocument casts every element to R01MDocumentPublishResume.
	 */
	private List linkedDocuments;

	/**
	 * @return author
	 */
	public String getAuthor() {
		return this.author;
	}

	/**
	 * @param theAuthor Nuevo author
	 */
	public void setAuthor(String theAuthor) {
		this.author = theAuthor;
	}

	/**
	 * @return publishState
	 */
	public int getPublishState() {
		return this.publishState;
	}

	/**
	 * @param thePublishState Nuevo publishState
	 */
	public void setPublishState(int thePublishState) {
		this.publishState = thePublishState;
	}
	
	/**
	 * @return lastActionDate
	 */
	public String getLastActionDate() {
		return this.lastActionDate;
	}

	/**
	 * @param theLastActionDate Nuevo lastActionDate
	 */
	public void setLastActionDate(String theLastActionDate) {
		this.lastActionDate = theLastActionDate;
	}
	
	/**
	 * @return linkedDocuments
	 */
	public List getLinkedDocuments() {
		return this.linkedDocuments;
	}

	/**
	 * @param theLinkedDocuments Nuevo linkedDocuments
	 */
	public void setLinkedDocuments(List theLinkedDocuments) {
		this.linkedDocuments = theLinkedDocuments;
	}
	
	/**
	 * Linear scan that returns the first linked document whose oid equals the argument. It returns
	 * null when the list is null, empty or has no match. A null argument throws only if the list
	 * has elements, because oid.equals is called on it.
	 */
	public R01MDocumentPublishResume getLinkedDocument(String oid) {
		if (this.linkedDocuments != null && !this.linkedDocuments.isEmpty()) {
			for (int i=0;i<this.linkedDocuments.size();i++) {
				// A list element of another type fails here with ClassCastException.
				if (oid.equals(((R01MDocumentPublishResume) this.linkedDocuments.get(i)).getOid()))
					return (R01MDocumentPublishResume) this.linkedDocuments.get(i);
			}
		}
		return null;
	}
	
	/**
	 * @return urlPreview
	 */
	public String getUrlPreview() {
		return this.urlPreview;
	}

	/**
	 * @param theUrlPreview Nuevo urlPreview
	 */
	public void setUrlPreview(String theUrlPreview) {
		this.urlPreview = theUrlPreview;
	}

}
