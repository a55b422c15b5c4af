/*
 * Describes a notice that links a content oid and a document oid to an activation date, a title, a
 * description, preview and miniature URLs and a read flag. validateObject is empty, so it never
 * throws and any mix of fields, even all null, passes. title, description, miniatureUrl and
 * readByUser are public fields as well as having accessors, so code can change them directly; the
 * oids, the date and previewUrl change only through setters.
 */
package com.solmevo.r01m.objects.notice;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseObject;

import java.util.Date;

public class R01MNotice 
		extends R01MBaseObject {
	
    private static final long serialVersionUID = -7171497573109863214L;
	
	/**
	 * Only the base-class constructor runs; every member keeps its default, so readByUser is false
	 * and the rest are null.
	 */
	public R01MNotice () {
		super();
	}

	// ===================================================================================
	//		MEMBERS
	// ===================================================================================
	private String contentOid; 
	private String documentOid;
	private Date activationDate;
	
	public String title;
	public String description;
	private String previewUrl;

	public String miniatureUrl;
	
	/**
	 * A new notice counts as unread until setReadByUser(true) is called.
	 */
	public boolean readByUser = false;
	
	
	// ===================================================================================
	//		METHODS
	// ===================================================================================
	
	/**
	 * Notices need no validation
	 * @throws R01MModelObjectsValidatorException
	 */
	@Override
	public void validateObject() throws R01MModelObjectsValidatorException {
		
	}
	
	// ===================================================================================
	//		GETTERS & SETTERS
	// ===================================================================================

	public Date getActivationDate() {
		return activationDate;
	}



	/**
	 * Stores the given Date reference itself, so later changes to that Date object show through
	 * getActivationDate.
	 */
	public void setActivationDate(Date date) {
		activationDate = date;
	}

	public String getContentOid() {
		return contentOid;
	}

	public void setContentOid(String theContentOid) {
		contentOid = theContentOid;
	}


	public String getDocumentOid() {
		return documentOid;
	}

	public void setDocumentOid(String theDocumentOid) {
		documentOid = theDocumentOid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String theTitle) {
		title = theTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String theDescription) {
		description = theDescription;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String thePreviewUrl) {
		previewUrl = thePreviewUrl;
	}

	public String getMiniatureUrl() {
		return miniatureUrl;
	}

	public void setMiniatureUrl(String theMiniatureUrl) {
		miniatureUrl = theMiniatureUrl;
	}

	public boolean isReadByUser() {
		return readByUser;
	}

	public void setReadByUser(boolean theReadByUser) {
		readByUser = theReadByUser;
	}

}
