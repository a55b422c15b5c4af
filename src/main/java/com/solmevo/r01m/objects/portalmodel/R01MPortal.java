/*
 * Holds one portal's configuration: language-keyed name and description maps, a store location,
 * one or more domains, prehome redirects, error URLs, analytics settings, meta tags and default
 * navigators. Most string setters trim their argument, so passing null to them throws
 * NullPointerException. The oid, canonical href, publication repository and render version setters
 * store the value as given. debugInfo renders the whole configuration as an indented text block
 * and hands nested sections to the analytics object and to each meta tag. Portals order by oid
 * through compareTo.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Portal Base
 * 
 */
public class R01MPortal extends R01MBasePortalModelObject
		implements
			Comparable {

    private static final long serialVersionUID = 8636035625102945070L;
	private String oid;
	private Map<String, String> name;
	private Map<String, String> description;
	private R01MPortalLocation storeLocation;
	/**
	 * getPortalDomain returns only the last segment of this string, and getAllPortalDomain returns
	 * the whole string unchanged.
	 */
	private String portalDomain; // Dominio Url (varios separados por ';')
	private String previewDomain; // Dominio Url para realizar la vista preliminar del portal

	private boolean mainDomain; // Indica si es un dominio principal o no

	private boolean reuseCookie; // Indica si se reutilizan las cookies del dominio principal

	private String redirectionType;
	private String portalPreHome;
	private Map<String, String> preHomeRedirect;

	private String pageContentPreview;

	private R01MPortalAnalytics analytics; // Portal Analytics

	private List metaTagsIndex; // Meta tags for portal index

	// Canonical Meta Tag
	private String indexCanonicalHref;

	private List<R01MMetaTag> metaTags;
	private Map defaultNavigators; // Navegadores por defecto que lleva el portal
	
	private String urlContentError;
	private String urlPageError;
	private String urlVAError;
	
	private String publicationRepository;
	
	private String htmlRenderVersion;

	// *****************************************************************************************************************

	// Idioma espaniol

	public String getNameES() {
		// Looks up the "es" entry and calls toString on it, so this throws NullPointerException
		// when the map is null or has no "es" entry, instead of returning null; the other three
		// language getters behave the same way.
		return getName().get("es").toString();
	}

	// Idioma vasco

	public String getNameEU() {
		return getName().get("eu").toString();
	}

	/**
	 * Reads the description map, which is separate from the name map, so both maps need "es" and
	 * "eu" entries for debugInfo to complete.
	 */
	public String getDescriptionES() {
		return getDescription().get("es").toString();
	}

	public String getDescriptionEU() {
		return getDescription().get("eu").toString();
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String newOid) {
		this.oid = newOid;
	}

	public R01MPortalLocation getStoreLocation() {
		return this.storeLocation;
	}

	public void setStoreLocation(R01MPortalLocation newStoreLocation) {
		this.storeLocation = newStoreLocation;
	}

	public Map getName() {
		return this.name;
	}

	/**
	 * Joins every map entry's toString, which is "key=value" for standard maps, with '-' in the
	 * map's iteration order; for example {es=Portal, eu=Ataria} gives "es=Portal-eu=Ataria". A
	 * null or empty map gives "".
	 */
	public String getAllNames() {
		StringBuffer allNames = new StringBuffer();
		if (getName() != null && !getName().isEmpty()) {
			int i=0;
			for (Iterator itNames = getName().entrySet().iterator(); itNames.hasNext();) {
				// The counter keeps the separator off the first entry, so there is no leading '-'.
				allNames.append((i != 0 ? "-" : "") + itNames.next().toString());
				i++;
			}
		}
		return allNames.toString();
	}

	public void setName(Map newName) {
		this.name = newName;
	}

	public Map getDescription() {
		return this.description;
	}

	public void setDescription(Map newDescription) {
		this.description = newDescription;
	}

	// Devuelve el ultimo dominio del portal
	public String getPortalDomain() {
		// The field must already be set, because indexOf on a null field throws
		// NullPointerException.
		String domain = null;
		// With several domains the last one wins: "a.eus;b.eus" returns "b.eus". String.split
		// drops trailing empty strings, so "a.eus;b.eus;" also returns "b.eus". A value without
		// ';' is returned whole.
		if (this.portalDomain.indexOf(";") != -1) {
			String[] portalDomains = this.portalDomain.split(";");
			domain = portalDomains[portalDomains.length - 1];
		} else {
			domain = this.portalDomain;
		}

		return domain;
	}

	public String getPreviewDomain() {
		return this.previewDomain;
	}

	// Devuelve todos los dominios del portal
	public String getAllPortalDomain() {
		return this.portalDomain;
	}

	public void setPortalDomain(String newPortalDomain) {
		// Trims before storing, so the ';' split in getPortalDomain never sees leading or trailing
		// spaces on the whole string. Spaces around inner separators are kept.
		this.portalDomain = newPortalDomain.trim();
	}

	public void setPreviewDomain(String newDomain) {
		this.previewDomain = newDomain.trim();
	}

	public String getRedirectionType() {
		return this.redirectionType;
	}

	public String getPortalPreHome() {
		return this.portalPreHome;
	}

	public List getMetaTags() {
		return this.metaTags;
	}

	public List getMetaTagsIndex() {
		return this.metaTagsIndex;
	}

	public void setMetaTags(List newMetaTags) {
		this.metaTags = newMetaTags;
	}

	public void setMetaTagsIndex(List newMetaTagsIndex) {
		this.metaTagsIndex = newMetaTagsIndex;
	}

	public void setRedirectionType(String newRedirectionType) {
		this.redirectionType = newRedirectionType.trim();
	}

	public void setPortalPreHome(String newPortalPreHome) {
		this.portalPreHome = newPortalPreHome.trim();
	}

	public String getPageContentPreview() {
		return this.pageContentPreview;
	}

	public void setPageContentPreview(String newPageContentPreview) {
		this.pageContentPreview = newPageContentPreview.trim();
	}

	public Map getDefaultNavigators() {
		return this.defaultNavigators;
	}

	public void setDefaultNavigators(Map newDefaultNavigators) {
		this.defaultNavigators = newDefaultNavigators;
	}
	
	public String getUrlContentError(){
		return this.urlContentError;
	}
	
	public void setUrlContentError(String newUrlContentError){
		this.urlContentError = newUrlContentError.trim();
	}
	
	public String getUrlPageError(){
		return this.urlPageError;
	}
	
	public void setUrlPageError(String newUrlPageError){
		this.urlPageError = newUrlPageError.trim();
	}

	public String getUrlVAError(){
		return this.urlVAError;
	}
	
	public void setUrlVAError(String newUrlVAError){
		this.urlVAError = newUrlVAError.trim();
	}
	public boolean isMainDomain() {
		return mainDomain;
	}

	public void setMainDomain(boolean newMainDomain) {
		this.mainDomain = newMainDomain;
	}
	
	public boolean isReuseCookie() {
		return reuseCookie;
	}

	public void setReuseCookie(boolean newReuseCookie) {
		this.reuseCookie = newReuseCookie;
	}

	public Map<String, String> getPreHomeRedirect() {
		return preHomeRedirect;
	}

	public void setPreHomeRedirect(Map<String, String> newPreHomeRedirect) {
		this.preHomeRedirect = newPreHomeRedirect;
	}

	public R01MPortalAnalytics getAnalytics() {
		return analytics;
	}

	public void setAnalytics(R01MPortalAnalytics newAnalytics) {
		this.analytics = newAnalytics;
	}

	public String getIndexCanonicalHref() {
		return indexCanonicalHref;
	}

	public void setIndexCanonicalHref(String theIndexCanonicalHref) {
		this.indexCanonicalHref = theIndexCanonicalHref;
	}

	public String getPublicationRepository() {
		return publicationRepository;
	}

	public void setPublicationRepository(String thePublicationRepository) {
		this.publicationRepository = thePublicationRepository;
	}

	public String getHtmlRenderVersion() {
		return htmlRenderVersion;
	}

	public void setHtmlRenderVersion(String htmlRenderVersion) {
		this.htmlRenderVersion = htmlRenderVersion;
	}

	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
	}
	// *****************************************************************************************************************

	@Override
	public StringBuffer debugInfo(final String prefix) {
		// 389 is only the initial capacity and the buffer grows as needed. tabPrefix is handed to
		// nested debugInfo calls so their lines are indented one level deeper than this block.
		StringBuffer sb = new StringBuffer(389);

		final String tabPrefix = prefix + "\t";
		sb.append("\r\n").append(prefix).append("======== Portal ========\r\n");
		// -- oid
		sb.append(prefix).append("\t").append("Oid:").append(getOid() == null ? "null" : getOid()).append("\r\n");
		// These name and description lines go through the ES/EU getters, so a missing map or
		// language key throws here before anything is returned.
		sb.append(prefix).append("\t").append("NameES:").append(getNameES() == null ? "null" : getNameES())
				.append("\r\n");
		sb.append(prefix).append("\t").append("NameEU:").append(getNameEU() == null ? "null" : getNameEU())
				.append("\r\n");
		sb.append(prefix).append("\t").append("DescriptionES:")
				.append(getDescriptionES() == null ? "null" : getDescriptionES()).append("\r\n");
		sb.append(prefix).append("\t").append("DescriptionEU:")
				.append(getDescriptionEU() == null ? "null" : getDescriptionEU()).append("\r\n");
		// -- store location
		sb.append(prefix).append("\t").append("Server:")
				.append(getStoreLocation().getServerOid() == null ? "null" : getStoreLocation().getServerOid())
				.append("\r\n");
		// The store-location lines call getStoreLocation() with no null check, so a store location
		// must be set before debugInfo runs.
		sb.append(prefix).append("\t").append("Repository:")
				.append(getStoreLocation().getDataRepositoryOid() == null ? "null"
						: getStoreLocation().getDataRepositoryOid())
				.append("\r\n");
		sb.append(prefix).append("\t").append("Area:")
				.append(getStoreLocation().getAreaOid() == null ? "null" : getStoreLocation().getAreaOid())
				.append("\r\n");
		sb.append(prefix).append("\t").append("Workarea:")
				.append(getStoreLocation().getWorkAreaOid() == null ? "null" : getStoreLocation().getWorkAreaOid())
				.append("\r\n");
		
		// -- portal domain
		sb.append(prefix).append("\t").append("PortalDomain:")
				.append(getPortalDomain() == null ? "null" : getPortalDomain()).append("\r\n");
		// The PortalDomain line above uses getPortalDomain, so only the last of several
		// ';'-separated domains is printed.
		sb.append(prefix).append("\t").append("MainDomain:").append(isMainDomain()).append("\r\n");
		sb.append(prefix).append("\t").append("ReuseCookie:").append(isReuseCookie()).append("\r\n");
		sb.append(prefix).append("\t").append("PortalPreHome:")
				.append(getPortalPreHome() == null ? "null" : getPortalPreHome()).append("\r\n");
		// Each redirect prints as "lang=url" with an extra tab. A null or empty map prints one
		// marker line instead of a section header.
		if (getPreHomeRedirect() != null && !getPreHomeRedirect().isEmpty()) {
			sb.append(prefix).append("\t")
					.append("======== Prehome redirections ========").append("\r\n");
			Iterator it = getPreHomeRedirect().keySet().iterator();
			while (it.hasNext()) {
				String lang = (String) it.next();
				sb.append(prefix).append("\t").append("\t").append(lang).append('=')
						.append((String) getPreHomeRedirect().get(lang)).append("\r\n");
			}
		}else{
			sb.append(prefix).append("\t").append("Prehome redirections a null.").append("\r\n");
		}
	
		// The analytics line that follows dereferences the analytics field directly, so an
		// analytics object must be set before debugInfo runs.
		sb.append(prefix).append("\t").append("PageContentPreview:")
				.append(getPageContentPreview() == null ? "null" : getPageContentPreview()).append("\r\n");

		// --analytics
		sb.append(prefix).append("\t").append("Analítica web:").append(analytics.debugInfo(tabPrefix)).append("\r\n");

		// -- metatags
		sb.append(prefix).append("\t").append("MetaTags:").append("\r\n");
		// Each element is cast to R01MMetaTag, so any other element type throws
		// ClassCastException; a null or empty list prints only the label.
		if (getMetaTags() != null && !getMetaTags().isEmpty()) {
			for (Iterator it = getMetaTags().iterator(); it.hasNext();) {
				R01MMetaTag metaTag = (R01MMetaTag) it.next();
				sb.append(prefix).append("\t").append("\t")
						.append(metaTag.debugInfo(tabPrefix)).append("\r\n");
			}
		}
		sb.append(prefix).append("\t").append("MetaTagsIndex:").append("\r\n");
		// metaTagsIndex is a raw List, yet its elements are cast to R01MMetaTag exactly as in the
		// loop above.
		if (getMetaTagsIndex() != null && !getMetaTagsIndex().isEmpty()) {
			for (Iterator it = getMetaTagsIndex().iterator(); it.hasNext();) {
				R01MMetaTag metaTag = (R01MMetaTag) it.next();
				sb.append(prefix).append("\t").append("\t")
						.append(metaTag.debugInfo(tabPrefix)).append("\r\n");
			}
		}
		// -- indexCanonicalHref
		sb.append(prefix).append("\t").append("IndexCanonicalHref:").append("\r\n");
		// This value goes on its own line with no prefix, so it starts at column zero; the
		// publication repository below is printed the same way.
		sb.append(getIndexCanonicalHref() == null ? "null" : getIndexCanonicalHref()).append("\r\n");
		// -- publicationRepository
		sb.append(prefix).append("\t").append("PublicationRepository:").append("\r\n");
		sb.append(getPublicationRepository() == null ? "null" : getPublicationRepository()).append("\r\n");
		return sb;
	}
	
	
	/**
	 * Casts the argument, so a non-portal throws ClassCastException, and a null oid on either side
	 * throws NullPointerException. Portals compare by String order of their oids, for example "A1"
	 * before "B0".
	 */
	@Override
	public int compareTo(Object obj) {
		R01MPortal portal = (R01MPortal) obj;
		return this.getOid().compareTo(portal.getOid());
	}

}
