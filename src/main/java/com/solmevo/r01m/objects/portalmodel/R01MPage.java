/*
 * Holds a page's data for a portal model (portal oid, template, category, visual area includes,
 * cataloguing labels, publication records, URL aliases and tags) behind plain accessors, plus a
 * few derived views. validateObject checks required fields and length limits, validates nested
 * labels, geo picks and aliases, and can change the object by demoting extra base aliases.
 * Publication status is derived from the publication records: isPublishedInRepository decides per
 * repository, and getPublishedRepository, isPublishedInAnyRepository and getPublishedBaseAlias all
 * build on it. getVisualAreasGroupedByLanguage loads each visual area instance through the portal
 * API, and the URL getters pass the portal oid, internal name or oid to the path helper.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalManagerAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.portal.R01MPortalPathHelpper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class R01MPage
             extends R01MBasePortalModelObject {
	private static final long serialVersionUID = 1496064525546708724L;
	
	private String _oid;
	private String _portalOid;
	/**
	 * Visual area includes of the page; getVisualAreasSortById and getVisualAreasGroupedByLanguage
	 * build new maps from its values and leave it unchanged.
	 */
	private Map<String, R01MPageVAInclude> _visualAreas;
	private String _name;
	private String _description;
	private String _internalName;
	private String _author;
	/**
	 * Defaults to the moment the object is built, so a page counts as having a create date unless
	 * a caller sets it to null.
	 */
	private Date _createDate = Calendar.getInstance().getTime();
	private String _templateOid;
	private String _categoryOid;
	private List<R01MStructureCatalog> _labels;
	private R01MGeoPicks _geoLabels;
	private List<R01MPortalPublicationTarget> _publicationInfo;
	private Map<String,R01MPortalPublicationRequested> _requestedPublications;
	private List<R01MURLAlias> _urlAliases;
	private List<R01MMetaTag> _metaTags;
	private List<R01MPageTag> _pageTags;
	/**
	 * Only read by isValid and debugInfo; validateObject throws instead of filling it.
	 */
	private List<String> _errors;
	/**
	 * Only the value 1 makes isIndexPage return true; 0, 2 or any other value means not an index
	 * page.
	 */
	private int _indexPage;
	private String _redirectUrl = null;
	
	private String _rssTitle;
	
	private String _rssLink = null;
	private boolean _analyticsActive = true;
	private boolean _indexActive = false;
	/**
	 * Set by setIndexActive when indexing is switched off, so the index files already out can be
	 * withdrawn.
	 */
	private boolean _unpublishIndexFiles = false;
	
	private boolean _subpage = false;

	/**
	 * Each new page asks for a fresh oid under the portal manager app code, so two new pages never
	 * share one unless setOid is called.
	 */
	public R01MPage() {
		try {
			_oid = R01MUtils.generateNewOid(R01MConstants.PORTALMANAGER_APPCODE);
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			// A failed oid generation leaves no oid, so validateObject rejects the page until
			// an oid is set.
			_oid = null;
		}
	}
	public String getAuthor() {
		return _author;
	}

	public void setAuthor(String newAuthor) {
		this._author = newAuthor;
	}

	public Date getCreateDate() {
		return _createDate;
	}

	public void setCreateDate(Date newCreateDate) {
		this._createDate = newCreateDate;
	}

	public R01MGeoPicks getGeoLabels() {
		return _geoLabels;
	}

	public void setGeoLabels(R01MGeoPicks newGeoLabels) {
		this._geoLabels = newGeoLabels;
	}

	public String getInternalName() {
		return _internalName;
	}

	public void setInternalName(String newInternalName) {
		this._internalName = newInternalName;
	}

	public List<R01MStructureCatalog> getLabels() {
		return _labels;
	}

	public void setLabels(List<R01MStructureCatalog> newLabels) {
		this._labels = newLabels;
	}

	public String getName() {
		return _name;
	}

	public void setName(String newName) {
		this._name = newName;
	}
	
	public String getDescription()
	{
		return _description;
	}
	
	public void setDescription(String newDescription)
	{
		this._description = newDescription;
	}

	public String getOid() {
		return _oid;
	}

	public String getPortalOid() {
		return _portalOid;
	}

	public void setPortalOid(String newPortalOid) {
		this._portalOid = newPortalOid;
	}

	public String getTemplateOid() {
		return _templateOid;
	}

	public void setTemplateOid(String newTemplateOid) {
		this._templateOid = newTemplateOid;
	}

	public Map<String, R01MPageVAInclude> getVisualAreas() {
		return _visualAreas;
	}

	/**
	 * Returns null, not an empty map, when there are no visual areas. The TreeSet orders the
	 * includes by R01MPageVAInclude's own ordering and drops any two that compare as equal. The
	 * result is keyed by each include's getId(), not by the keys of the source map, and
	 * LinkedHashMap keeps the sorted order when iterating.
	 */
	public Map<String, R01MPageVAInclude> getVisualAreasSortById() {
		Map<String, R01MPageVAInclude> orderedMap = null;
		
		if ((_visualAreas != null) && (!_visualAreas.isEmpty())) {
			List<R01MPageVAInclude> mapValues = new ArrayList<R01MPageVAInclude>(_visualAreas.values());
			Set<R01MPageVAInclude> sortedSet = new TreeSet<R01MPageVAInclude>(mapValues);
			
			orderedMap = new LinkedHashMap<String, R01MPageVAInclude>();
			Iterator<R01MPageVAInclude> valueIt = sortedSet.iterator();
			
			while (valueIt.hasNext()) {
				R01MPageVAInclude vaInclude = valueIt.next();
				orderedMap.put(vaInclude.getId(), vaInclude);
			}
		}
		return orderedMap;	
	}
	
	/**
	 * Groups the includes by the languages of the instance each one points to. For example, an
	 * include whose instance has languages es and eu shows up in both the es and eu maps, keyed by
	 * its instance oid. Includes whose instance can't be loaded or has no languages are left out.
	 * An empty map is returned when there are no visual areas.
	 */
	public Map<String, Map<String,R01MPageVAInclude>> getVisualAreasGroupedByLanguage()
	 throws R01MPortalModelObjectsValidatorException {
		Map<String, Map<String,R01MPageVAInclude>> outVAs = new HashMap<String, Map<String,R01MPageVAInclude>>();
		if ((_visualAreas != null) && (!_visualAreas.isEmpty())) {
			String currVAOid = null;
			Map<String,R01MPageVAInclude> currLangVAs = null;
			try {
				// Uses a master system user context for this page's portal, so _portalOid must be
				// set before calling.
				R01MPortalManagerAPI	portalModelAPI = R01MClientFactory.getPortalModelAPI (
																			R01MAuthManager.createMasterSystemUserContext(),
																			_portalOid);
				R01MVisualAreaInstance vaInstance = null;
				for (R01MPageVAInclude currVA : _visualAreas.values()) {
					  currVAOid = currVA.getInstanceOid();
					  try {
					  	// One remote load per include; a failure on any include stops the whole
					  	// grouping and is rethrown as a validator exception.
					  	vaInstance = portalModelAPI.loadVAInstance(currVAOid);
					  	if ((vaInstance != null) && (vaInstance.getLanguages() != null)
					  		&& (vaInstance.getLanguages().size() > 0)) {
					  		for (String currVALang : vaInstance.getLanguages()) {
					  			if (outVAs.get(currVALang) == null) {
					  				currLangVAs = new HashMap<String,R01MPageVAInclude>();
					  				// Two includes that point at the same instance oid share one
					  				// key, so the later one replaces the earlier in each language
					  				// map.
					  				currLangVAs.put(currVAOid,currVA);
					  				outVAs.put(currVALang,currLangVAs);
					  			} else {
					  				outVAs.get(currVALang).put(currVAOid,currVA);
					  			}
					  		}
					  	}
					  } catch (R01MPortalModelException pmEx) {
					  	pmEx.printStackTrace(System.out);
					  	throw new R01MPortalModelObjectsValidatorException(
					  							"Error al recoger las \u00e1reas visuales agrupadas por idioma: " + pmEx);
					  }
				}
			} catch (R01MSecurityException secEx) {
				secEx.printStackTrace(System.out);
				throw new R01MPortalModelObjectsValidatorException(
										"Error al recoger las \u00e1reas visuales agrupadas por idioma: " + secEx);
			}
			
		} 
		return outVAs;
	}

	public void setVisualAreas(Map<String, R01MPageVAInclude> newVisualAreas) {
		this._visualAreas = newVisualAreas;
	}

	public String getCategoryOid() {
		return _categoryOid;
	}

	public void setCategoryOid(String newCategoryOid) {
		this._categoryOid = newCategoryOid;
	}

	public void setOid(String newOid) {
		this._oid = newOid;
	}

	public List<R01MPortalPublicationTarget> getPublicationInfo() {
		return _publicationInfo;
	}

	public void setPublicationInfo(List<R01MPortalPublicationTarget> newPublicationInfo) {
		this._publicationInfo = newPublicationInfo;
	}
	
	public Map<String, R01MPortalPublicationRequested> getRequestedPublications() {
		return _requestedPublications;
	}
	
	public void setRequestedPublications(Map<String, R01MPortalPublicationRequested> newRequestedPublications) {
		this._requestedPublications = newRequestedPublications;
	}

	public List<R01MURLAlias> getUrlAliases() {
		return _urlAliases;
	}

	public void setUrlAliases(List<R01MURLAlias> newUrlAliases) {
		this._urlAliases = newUrlAliases;
	}

	public List<R01MMetaTag> getMetaTags() {
		return _metaTags;
	}

	/**
	 * Returns null rather than an empty list when no tag matches, so callers must check for null.
	 * The language is matched with equals on each tag's language.
	 */
	public List<R01MMetaTag> getMetaTags(final String languageOid) {
		List<R01MMetaTag> metaTagsLang = new ArrayList<R01MMetaTag>();
		if ((_metaTags != null) && (_metaTags.size() > 0)) {
			for (R01MMetaTag meta : _metaTags) {
				if (meta.getLanguage().equals(languageOid)) {
					metaTagsLang.add(meta);
				}
			}
		}
		return (!metaTagsLang.isEmpty()) ? metaTagsLang : null;
	}
	
	/**
	 * Collects the distinct languages across all meta tags; as with the filtered getter, null
	 * stands for no tags.
	 */
	public Set<String> getMetaTagsLanguages() {
		Set<String> langMetas = new HashSet<String>();
		if ((_metaTags != null) && (_metaTags.size() > 0)) {
			for (R01MMetaTag meta : _metaTags) {
				langMetas.add(meta.getLanguage());
			}
		}
		return (!langMetas.isEmpty()) ? langMetas : null;		
	}

	public void setMetaTags(List<R01MMetaTag> newMetaTags) {
		this._metaTags = newMetaTags;
	}

	public List<R01MPageTag> getPageTags() {
		return _pageTags;
	}

	public void setPageTags(List<R01MPageTag> newPageTags) {
		this._pageTags = newPageTags;
	}

	public List<String> getErrors() {
		return _errors;
	}

	public void setErrors(List<String> newErrors) {
		this._errors = newErrors;
	}

	public int getIndexPage() {
		return _indexPage;
	}

	public void setIndexPage(int newIndexPage) {
		this._indexPage = newIndexPage;
	}
	
	public boolean isIndexPage() {
		if (_indexPage == 1) return true;
		return false;
	}

	public String getRedirectUrl() {
		return _redirectUrl;
	}

	public void setRedirectUrl(String newRedirectUrl) {
		this._redirectUrl = newRedirectUrl;
	}
	
	
	public String getRssTitle() {
		return this._rssTitle;
	}
	
	public void setRssTitle(String newRssTitle) {
		this._rssTitle = newRssTitle;
	}
	
	
	public String getRssLink() {
		return this._rssLink;
	}
	
	public void setRssLink(String newRssLink) {
		this._rssLink = newRssLink;
	}
	
	public boolean isAnalyticsActive() {
		return this._analyticsActive;
	}
	
	public void setAnalyticsActive(boolean theAnalyticsActive) {
		this._analyticsActive = theAnalyticsActive;
	}
	
	public boolean isIndexActive() {
		return this._indexActive;
	}
	
	/**
	 * Switching from active to inactive raises the unpublish flag. Switching back to active
	 * doesn't clear it; only setUnpublishIndexFiles does.
	 */
	public void setIndexActive(boolean theIndexActive) {
		if (_indexActive && !theIndexActive) {
			_unpublishIndexFiles = true;
		}
		this._indexActive = theIndexActive;
	}
	
	public boolean isUnpublishIndexFiles() {
		return this._unpublishIndexFiles;
	}
	
	public void setUnpublishIndexFiles(boolean theUnpublishIndexFiles) {
		this._unpublishIndexFiles = theUnpublishIndexFiles;
	}
	
	public boolean isSubpage() {
		return _subpage;
	}

	public void setSubpage(boolean subpage) {
		this._subpage = subpage;
	}

	
	/**
	 * Marshals with the portal model mapping file. Only this exact declaration text counts as
	 * already present; any other start gets the declaration added in front.
	 */
	public String getXML()
	throws XOMarshallerException {
		String xml = XOManager.getXML(R01MConstants.PORTALMODEL_MAPFILE, this);
		if (xml.startsWith("<?xml version='1.0' encoding='ISO-8859-1'?>")) {
			return xml;
		}
		return "<?xml version='1.0' encoding='ISO-8859-1'?>" + xml;
	}
		

	@Override
    public void validateObject()
	throws R01MPortalModelObjectsValidatorException {
		// These null checks come first, so the length checks below can call length() on the
		// template, category and portal fields without further guards.
		if (_createDate == null || _portalOid == null ||  _categoryOid == null || _templateOid == null) { 
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPage] Los atributos (oid,internalName,name,author,createDate,portalOid,categoryOid,templateOid) son obligatorios.");
		}
		// Length bounds are inclusive. A 50-character oid passes and a 51-character one fails.
		if (StringUtils.isEmptyString(_oid) || _oid.length() > 50) { 
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute oid] 0 < tama\u00f1o <= 50.");
		}
		// The internal name may hold 1 to 8 characters: "home1234" passes and "home12345" fails.
		if (StringUtils.isEmptyString(_internalName) || _internalName.length() > 8) { 
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute internalName] 0 < tama\u00f1o <= 8.");
		}
		if (StringUtils.isEmptyString(_name) || _name.length() > 50) { 
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute name] 0 < tama\u00f1o <= 50.");
		}
		// The description is optional; only its length is bounded.
		if ((_description != null) && (_description.length() > 500)) 
													throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid +")][Attribute description] 0 < tama\u00f1o <= 500.");
		if ((StringUtils.isEmptyString(_author)) || (_author.length() > 50)) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute author] 0 < tama\u00f1o <= 50.");
		}
			

		// A null entry in the list fails validation, but a label that fails its own validation
		// only logs a warning and the check goes on.
		if ((_labels != null) && (!_labels.isEmpty())) {
			for (int i = 0; i < _labels.size(); i++) {
				R01MStructureCatalog label = _labels.get(i);
				if (label != null) {
					try {
						label.validateObject();
					} catch (R01MContentModelObjectsValidatorException e) {
						R01FLog.to ("r01m.portalAPI").warning("[Object R01MPage(" + _oid + ")][Attribute label] La etiqueta de catalogaci\u00f3n en ejes " + label.getOid() + "es incorrecta.");
					}
				} else {
					throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute labels] Contiene valores NULL.");
				}
			}
		}
		// Extracts the two-letter language code from an alias URL
		final String geoPickPatternStr = "/?[a-z][^-/]+-[a-zA-Z0-9_]+/([a-z]{2}).*";
		// Unlike labels, a geo pick whose geocode fails validation fails the whole page, with the
		// cause attached.
		if ((_geoLabels != null) && (!_geoLabels.getGeopicks().isEmpty())) {
			for (R01MGeoPick geoCatalog : _geoLabels.getGeopicks()) {
				if (geoCatalog != null) {
					try {
						geoCatalog.getGeocode().validateObject();	
					} catch (R01MContentModelObjectsValidatorException e) {
						throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute label] La etiqueta de catalogaci\u00f3n geogr\u00e1fica " + geoCatalog.getOid() + "es incorrecta.", e);
					}
				} else {
					throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute geoLabels] Contiene valores NULL.");
				}
			}
		}
		
		// Both maps are keyed by the language taken from each alias URL. One records that a
		// language has an alias, the other that it already has a base alias.
		Map<String,Boolean> hasAliasBaseByLang = new HashMap<String,Boolean>();
		Map<String,Boolean> hasAliasByLang = new HashMap<String,Boolean>();
		String currentLanguage;		
		if ((_urlAliases != null) && (!_urlAliases.isEmpty())) {
			for (R01MURLAlias alias : _urlAliases) {
				if (alias != null) {
					// Example: "/ab-cd/es/x" matches with group 1 "es". A URL that doesn't match
					// gets the empty language.
					Pattern p = Pattern.compile(geoPickPatternStr);
					Matcher m = p.matcher(alias.getUrl());
					currentLanguage = (m.matches()) ? m.group(1) : "";
					// The empty language is recorded too but never gets a base alias, since the
					// base alias check below skips it. So any alias whose URL doesn't match makes
					// the final check throw.
					hasAliasByLang.put(currentLanguage, Boolean.TRUE);
					// The first base alias seen for a language stays base. Each later one for that
					// language is switched to non-base and logged, so validation changes the
					// aliases in place and list order decides which one is kept.
					if (! StringUtils.isEmptyString (currentLanguage) && alias.isBaseAlias()) {
						if ((hasAliasBaseByLang.get(currentLanguage) != null) && (hasAliasBaseByLang.get(currentLanguage).booleanValue())) {
							alias.setBaseAlias(false);
							R01FLog.to ("r01m.portalAPI").info("[Object R01MPage(" + _oid + ")][Attribute urlalias] El alias base para la p\u00e1gina debe ser \u00fanico: " + alias.getAlias() + " se establece como no base.");
						}
						hasAliasBaseByLang.put(currentLanguage, Boolean.TRUE);
					}
					try {
						alias.validateObject();
					} catch (R01MModelObjectsValidatorException e) {
						throw new R01MPortalModelObjectsValidatorException(e);
					}
				} else {
					throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute urlalias] Contiene valores NULL.");
				}
			}
			// Runs after all aliases are seen, so a language passes as long as any of its aliases,
			// in any position, was base.
			for (String langWithAliasentry : hasAliasByLang.keySet()) {
				if (hasAliasBaseByLang.get(langWithAliasentry) == null) {
					throw new R01MPortalModelObjectsValidatorException("[Object R01MPage(" + _oid + ")][Attribute urlalias] No existe un alias base para la p\u00e1gina.");
				}
			}
		}
	}
	
    /**
     * Looks only at the error list, not at validateObject, so a page can be valid here and still
     * fail validation.
     */
    public boolean isValid() {
		return _errors == null || _errors.size() == 0;
	}	
	
	/**
	 * Each section header is written even when its list is empty, except visual areas, whose
	 * header only appears when there are some. Nested objects get the prefix plus one tab, and
	 * lines end in CRLF.
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {	
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("======== Page  ========\r\n");
		sb.append(prefix);
		sb.append("\tOid:");
		sb.append(getOid()==null?"null":getOid());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tPortalOid:");
		sb.append(getPortalOid()==null?"null":getPortalOid());
		sb.append("\r\n");

		sb.append(prefix);
		sb.append("\tIndexPage:");
		sb.append(isIndexPage()?"true":"false");
		sb.append("\r\n");
		
		if(getVisualAreas()!=null && getVisualAreas().size()>0) {
			sb.append(prefix);
			sb.append("\tVisual Areas Include:\r\n");
			for(Map.Entry<String,R01MPageVAInclude>me:getVisualAreas().entrySet()) {
				R01MPageVAInclude va = me.getValue();
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(va.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tName:");
		sb.append(getName()==null?"null":getName());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tDescription:");
		sb.append(getDescription()==null?"null":getDescription());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tInternalName:");
		sb.append(getInternalName()==null?"null":getInternalName());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tAuthor:");
		sb.append(getAuthor()==null?"null":getAuthor());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCreatedate:");
		sb.append(getCreateDate()==null?"null":getCreateDate().toString());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tTemplateOid:");
		sb.append(getTemplateOid()==null?"null":getTemplateOid().toString());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tCategoryOid:");
		sb.append(getCategoryOid()==null?"null":getCategoryOid().toString());
		sb.append("\r\n");
		sb.append(prefix);
		sb.append("\tLabels:");
		sb.append("\r\n");
		if(getLabels()!=null && !getLabels().isEmpty()) {
			for(R01MStructureCatalog label:getLabels()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(label.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tGeolabels:");
		sb.append("\r\n");
		if(getGeoLabels()!=null && !getGeoLabels().getGeopicks().isEmpty()) {
			for(R01MGeoPick geopick:getGeoLabels().getGeopicks()) {
				sb.append(prefix);
				sb.append("\t\t");
				// Prints the geocode of each pick rather than the pick itself.
				sb.append(geopick.getGeocode().debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		
		sb.append(prefix);
		sb.append("\tPublicationInfo:");
		sb.append("\r\n");
		if(getPublicationInfo()!=null && !getPublicationInfo().isEmpty()) {
			for(R01MPortalPublicationTarget publi:getPublicationInfo()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(publi.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tPublicationsRequested:");
		sb.append("\r\n");
		if(getRequestedPublications()!=null && !getRequestedPublications().isEmpty()) {
			for(Map.Entry<String,R01MPortalPublicationRequested>me:getRequestedPublications().entrySet()) {
				R01MPortalPublicationRequested publi = me.getValue();		
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(publi.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}		
		sb.append(prefix);
		sb.append("\tTags:");
		sb.append("\r\n");
		if(getMetaTags()!=null && !getMetaTags().isEmpty()) {
			for(R01MMetaTag metaTag:getMetaTags()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(metaTag.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tProperties:");
		sb.append("\r\n");
		if(getPageTags()!=null && !getPageTags().isEmpty()) {
			for(R01MPageTag pageTag:getPageTags()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(pageTag.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tURLAliases:");
		sb.append("\r\n");
		if(getUrlAliases()!=null && !getUrlAliases().isEmpty()) {
			for(R01MURLAlias alias:getUrlAliases()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(alias.debugInfo(tabPrefix));
				sb.append("\r\n");
			}
		}
		sb.append(prefix);
		sb.append("\tErrors:");
		sb.append("\r\n");
		if(getErrors()!=null && !getErrors().isEmpty()) {
			for(String error:getErrors()) {
				sb.append(prefix);
				sb.append("\t\t");
				sb.append(error);
				sb.append("\r\n");
			}
		}
		
		sb.append(prefix);
		sb.append("%%%%%%%%%%%%%%%%% FIN PAGE Oid: ");
		sb.append(getOid()==null?"null":getOid());
		sb.append(" %%%%%%%%%%%%%%%%%%%%%\r\n");	
		return sb;
	}	
	

	/**
	 * Returns null unless both the portal oid and the internal name are set.
	 */
	public String getAdminUrl(final String uiLang, final String lang) {
		if (getPortalOid() != null && _internalName != null) {
			return R01MPortalPathHelpper.obtainAdminPageURL(uiLang, getPortalOid(), getInternalName(), lang);
		}
		return null;		
	}
	
	/**
	 * Needs only the oid, unlike the admin and view URLs.
	 */
	public String getEditUrl(final String uiLang) {
		if (getOid() != null) {
			return R01MPortalPathHelpper.obtainEditPageURL(uiLang, getOid());
		}
		return null;		
	}
	
	/**
	 * Preview and view share one URL for a given language.
	 */
	public String getPreviewUrl(final String lang) {
		return getViewUrl(lang);	
	}
	
	public String getViewUrl(final String lang) {
		if (getPortalOid() != null && _internalName != null) {
			return R01MPortalPathHelpper.obtainPortalPageURL(getPortalOid(), getInternalName(), lang);
		}
		return null;
	}
	

    /**
     * A repository counts as published when some state-1 entry for it is dated after every
     * state-0 entry for it. For example, published
     * at 10:00 and unpublished at 09:00 gives true, while unpublished at 11:00 gives false. A null
     * repository oid always gives false.
     */
    public boolean isPublishedInRepository(final String repOid) {
        // Entries are filtered down to this repository first, so the nested loops below only
        // compare entries for that one repository.
        if (repOid == null) return false;

        boolean isPublished = false;

        List<R01MPortalPublicationTarget> publications = getPublicationInfo();

        if(publications != null && !publications.isEmpty()) {
            List<R01MPortalPublicationTarget> targetPublications = new ArrayList<R01MPortalPublicationTarget>();
            for (R01MPortalPublicationTarget publicacion : publications) {
                    if(publicacion.getOid().equals(repOid)) {
                            targetPublications.add(publicacion);
                    }
            }

            if(!targetPublications.isEmpty()) {

                    // state 1 = published, state 0 = unpublished
                    for (R01MPortalPublicationTarget pub1 : targetPublications) {
                            if (pub1.getState() == 1) {
                                    boolean isUnpublished = false;
                                    for (R01MPortalPublicationTarget pub2 : targetPublications) {
                                            if (pub1.getOid().equals(pub2.getOid())) {
                                                    if (pub2.getState() == 0) {
                                                            // Equal dates count as not after, so a publish and
                                                            // an unpublish at the same instant leave the
                                                            // repository unpublished.
                                                            if (!pub1.getPublishDate().after(
                                                                            pub2.getPublishDate())) {
                                                                    isUnpublished = true;
                                                                    // pub1 is not later than this state-0
                                                                    // entry, so the outer loop moves on to
                                                                    // the next state-1 entry.
                                                                    break;
                                                            }
                                                    }
                                            }
                                    }
                                    // No unpublish entry for this repository is dated at or
                                    // after this state-1 entry, so it is enough.
                                    if (!isUnpublished) {
                                            isPublished = true;
                                            break;
                                    }

                            }
                    }

            }

    }
    return isPublished;
}	
	
    public boolean isPublishedInAnyRepository() {
        String publishedRespository = getPublishedRepository();
        return (!StringUtils.isEmptyString(publishedRespository)); 
    }

	
	/**
	 * Scans the records in list order and returns the oid of the first repository that
	 * isPublishedInRepository accepts, or null if none is. Each check rescans all records, so cost
	 * grows with the square of the record count.
	 */
	public String getPublishedRepository() {
		List<R01MPortalPublicationTarget> publications = getPublicationInfo();
		if(publications != null && !publications.isEmpty()) {
			for (R01MPortalPublicationTarget publicacion : publications) {
					if (isPublishedInRepository(publicacion.getOid())) {
						return publicacion.getOid();
					}
			}
		}
		return null;
	}

	
    /**
     * Keyed by each alias's getLang(). If two base aliases share a language, the later one in the
     * list wins. Empty map when there are no aliases.
     */
    public Map<String,R01MURLAlias> getMainAliasByLang() {
        Map<String,R01MURLAlias> mainAlias = new HashMap<String,R01MURLAlias>();
        if((_urlAliases != null) && (!_urlAliases.isEmpty())) {            
			for (int i = 0; i < _urlAliases.size(); i++) {
				R01MURLAlias currAlias = _urlAliases.get(i);
				if (currAlias.isBaseAlias()) mainAlias.put(currAlias.getLang(),currAlias);				
			}
        }
        return mainAlias;        
    }
    
    
    
    /**
     * Same selection as getMainAliasByLang, but keeps only each base alias's alias string.
     */
    public Map<String,String> getMainAliasURLByLang() {
        Map<String,String> mainAlias = new HashMap<String,String>();
        if((_urlAliases != null) && (!_urlAliases.isEmpty())) {            
			for (int i = 0; i < _urlAliases.size(); i++) {
				R01MURLAlias currAlias = _urlAliases.get(i);
				if (currAlias.isBaseAlias()) mainAlias.put(currAlias.getLang(),currAlias.getAlias());				
			}
        }
        return mainAlias;        
    }    
    
    /**
     * Groups every alias, base or not, by getLang() and keeps list order within each group.
     */
    public Map<String,List<R01MURLAlias>> getAliasByLang() {
        Map<String,List<R01MURLAlias>> alias = new HashMap<String,List<R01MURLAlias>>();
        if((_urlAliases != null) && (!_urlAliases.isEmpty())) {            
			for (int i = 0; i < _urlAliases.size(); i++) {
				R01MURLAlias currAlias = _urlAliases.get(i);
				if (alias.containsKey(currAlias.getLang())) {
				    List<R01MURLAlias> aliasList = alias.get(currAlias.getLang());
				    aliasList.add(currAlias);
				} else {
		            List<R01MURLAlias> aliasList = new ArrayList<R01MURLAlias>();
		            aliasList.add(currAlias);
                    alias.put(currAlias.getLang(), aliasList);
				}
			}		
        }
        return alias;        
    }

    /**
     * Returns an empty string, not null, when nothing is published. Otherwise it takes the main
     * alias for the language from the first state-1 record of the published repository, in list
     * order, which need not be the latest one.
     */
    public String getPublishedBaseAlias(final String lang) {
        String baseAlias = "";
        String publishedRespository = getPublishedRepository();
        List<R01MPortalPublicationTarget> publications = getPublicationInfo();
        if(!StringUtils.isEmptyString(publishedRespository) && publications != null && !publications.isEmpty()) {
            for(R01MPortalPublicationTarget publicacion : publications) {
                if(publicacion.getOid().equals(publishedRespository)) {
                    if(publicacion.getState() == 1) {	
                    	baseAlias = publicacion.getMainAlias(lang);
                    	break;
                    }
                }
            }
        }
        return baseAlias;
    }    


}
