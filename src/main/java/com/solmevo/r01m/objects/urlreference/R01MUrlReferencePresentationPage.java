package com.solmevo.r01m.objects.urlreference;

import java.io.Serializable;

/**
 * Clase que representa la pagina de presentacion de una referencia de urls
 */
public class R01MUrlReferencePresentationPage implements Serializable {

	private static final long serialVersionUID = 147934543096928030L;

	/**
	 * Oid de la pagina
	 */
	public String pageId = null;

	/**
	 * Nombre interno de la pagina
	 */
	public String pageOid = null;

	public String pageName = null;

	public String languagePage = null;

	/**
	 * Codigo del portal
	 */
	public String portalGUID = null;

	/**
	 * La pagina tiene url amigable ("on"/"off"). Never null by default, as callers call equals on it.
	 */
	public String isAliasUrlPage = "off";

	/**
	 * Url amigable de la pagina
	 */
	public String aliasUrlPage = null;

	public String getPageId() {
		return pageId;
	}
	public void setPageId(final String thePageId) {
		this.pageId = thePageId;
	}
	public String getPageOid() {
		return pageOid;
	}
	public void setPageOid(final String thePageOid) {
		this.pageOid = thePageOid;
	}
	public void setPageName(final String thePageName) {
		this.pageName = thePageName;
	}
	public String getLanguagePage() {
		return languagePage;
	}
	public void setLanguagePage(final String theLanguagePage) {
		this.languagePage = theLanguagePage;
	}
	public String getPortalGUID() {
		return portalGUID;
	}
	public void setPortalGUID(final String thePortalGUID) {
		this.portalGUID = thePortalGUID;
	}
	public String getIsAliasUrlPage() {
		return isAliasUrlPage;
	}
	public void setIsAliasUrlPage(final String theIsAliasUrlPage) {
		this.isAliasUrlPage = theIsAliasUrlPage;
	}
	public String getAliasUrlPage() {
		return aliasUrlPage;
	}
}
