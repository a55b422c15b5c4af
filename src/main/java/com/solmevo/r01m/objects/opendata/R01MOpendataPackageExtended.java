/*
 * An Opendata package that also carries a content name and an edit URL for display. extended
 * copies package data from another package into this one through the setters, while this object
 * keeps the oid it was given at construction.
 */
package com.solmevo.r01m.objects.opendata;

public class R01MOpendataPackageExtended
		extends R01MOpendataPackage{

	private static final long serialVersionUID = 9012489399585685040L;
	private String contentName;
	private String editUrl;
	
	/**
	 * Not copied: the source's oid and exportAttachments, so this object keeps its own values for
	 * both. storeData is assigned by reference, so both packages share the same location object.
	 * contentOidPackage is set twice with the same value.
	 */
	public void extended(R01MOpendataPackage opendataPackage) {
		this.setContentOidPackage(opendataPackage.getContentOidPackage());
		this.setNamePackage(opendataPackage.getNamePackage());
		this.setStoreData(opendataPackage.getStoreData());
		this.setWorkareaRelativePath(opendataPackage.getWorkareaRelativePath());
		this.setPeriodicityPackage(opendataPackage.getPeriodicityPackage());
		this.setDatePackage(opendataPackage.getDatePackage());
		this.setStatePackage(opendataPackage.getStatePackage());
		this.setSearchPackage(opendataPackage.getSearchPackage());
		this.setLangVersions(opendataPackage.getLangVersions());
		this.setContentOidPackage(opendataPackage.getContentOidPackage());
		this.setSizePackage(opendataPackage.getSizePackage());
		this.setErrMessagePackage(opendataPackage.getErrMessagePackage());
		this.setUpdateDatePackage(opendataPackage.getUpdateDatePackage());
		this.setOnProcessPackage(opendataPackage.getOnProcessPackage());
		this.setLang(opendataPackage.getLang());
	}
	
	public String getContentName() {
		return this.contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public String getEditUrl() {
		return this.editUrl;
	}
	public void setEditUrl(String editUrl) {
		this.editUrl = editUrl;
	}
	
	
	
}
