/*
 * Holds the settings shared by the typology nodes that extend it, such as cluster, family and
 * content type. Names, public names, search terms and descriptions are maps keyed by language,
 * read either whole or per language, with null when the map or key is absent; public names fall
 * back to names. Several inherits flags default to true beside the values they pair with, and
 * metadata definitions sit in a map keyed by oid that can be read or pruned. getChildren steps one
 * level down, from cluster to families and from family to types. Setters keep the given references
 * without copying.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.config.objects.cataloguing.R01MCataloguingConfig;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchSourceIndexer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Objeto que almacena cualquier entidad comun por los 3 niveles de la tipologia 
 */
public abstract class R01MBaseTypologyObject implements Serializable  {
	
	private static final long serialVersionUID = -5828158466741692582L;

	private String oid;
		
	/**
	 * -1 marks a node whose numeric id was never set.
	 */
	private int numericId = -1;
	
	private String internalName;
	
	/**
	 * Maps language to name text; getName(lang) expects String values here.
	 */
	private Map name;
	
	private Map publicName;
	
	/**
	 * Language to search terms, read per language the same way as names.
	 */
	private Map searchTerms;
	
	private Map description;

	/**
	 * The open data filters and publisher config start null until set.
	 */
	private R01MOpenDataFilters opendata = null;
	
	private R01MTypologyPubConfig publisherConfig = null;
	
	private R01MCataloguingConfig cataloguingConfig;
		
	private boolean inheritsMetaDataConfig = true;
	
	/**
	 * Defaults to "all" until setUsage replaces it.
	 */
	private String usage = "all";
	
	private boolean inheritsClusterIndependentMetaDataConfig = true;
	
	/**
	 * Keyed by metadata oid; getMetaData and removeMetaDataConfig work on this map directly.
	 */
	private Map<String, R01MContentTypeMetaData> metaDataList;
	
	private List removeMetaDataList;
	
	private boolean inheritsDefaultOrderByMetaData = true;
	
	/**
	 * Paired with inheritsDefaultOrderByMetaData, which starts true.
	 */
	private List defaultOrderByMetaData;
	
	private boolean inheritsTypoIndexer = true; 
	
	/**
	 * Paired with inheritsTypoIndexer, which starts true.
	 */
	private List<R01MSearchSourceIndexer> typoIndexer;
	
	private R01MResourcesContainerConfig allowedResourcesContainers;
	
	private Map searchEngineFormattersConfig;
	
	private Map searchResultIndexerConfig;
	
	private R01MResourcesPresentationRenderConfig presentationRenderConfig;
	
	private Map metadataGeneratorClass;
	

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param theOid the oid to set
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	
	public int getNumericId() {
		return numericId;
	}

	public void setNumericId(final int theNumericId) {
		this.numericId = theNumericId;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(final String theInternalName) {
		this.internalName = theInternalName;
	}

	public Map getName() {
		return name;
	}
	public String getName(final String lang) {
		// A missing language gives null, and a value that is not a String fails the cast with
		// ClassCastException.
		return (name == null? null : (String) name.get(lang));
	}

	public void setName(final Map theName) {
		this.name = theName;
	}

	public Map getPublicName() {
		// Falls back only when the public name map is null; an empty map is returned as it is.
		return publicName == null? this.getName() : publicName;
	}
	
	public String getPublicName(final String lang) {
		// The fallback to getName(lang) applies only when the whole public name map is null; if
		// the map exists but lacks lang, the result is null rather than the plain name.
		return (publicName == null? this.getName(lang) : (String) publicName.get(lang));
	}

	public void setPublicName(final Map thePublicName) {
		this.publicName = thePublicName;
	}
	
	public Map getSearchTerms() {
		return searchTerms;
	}
	
	public String getSearchTerms(final String lang) {
		return (searchTerms == null? null : (String) searchTerms.get(lang));
	}

	public void setSearchTerms(Map theSearchTerm) {
		this.searchTerms = theSearchTerm;
	}

	public Map getDescription() {
		return description;
	}
	
	public String getDescription(final String lang) {
		return (description == null? null : (String) description.get(lang));
	}

	public void setDescription(final Map theDescription) {
		this.description = theDescription;
	}

	/**
	 * @return the opendata
	 */
	public R01MOpenDataFilters getOpendata() {
		return opendata;
	}

	/**
	 * @param theOpendata the opendata to set
	 */
	public void setOpendata(final R01MOpenDataFilters theOpendata) {
		this.opendata = theOpendata;
	}

	/**
	 * @return the publisher
	 */
	public R01MTypologyPubConfig getPublisherConfig() {
		return publisherConfig;
	}

	/**
	 * @param thePublisherConfig the publisher to set
	 */
	public void setPublisherConfig(final R01MTypologyPubConfig thePublisherConfig) {
		this.publisherConfig = thePublisherConfig;
	}

	public R01MCataloguingConfig getCataloguingConfig() {
		return cataloguingConfig;
	}

	public void setCataloguingConfig(
			R01MCataloguingConfig theCataloguingConfig) {
		this.cataloguingConfig = theCataloguingConfig;
	}



	public boolean isInheritsMetaDataConfig() {
		return inheritsMetaDataConfig;
	}

	public String getUsage() {
		return usage;
	}

	public void setInheritsMetaDataConfig(boolean theInheritsMetaDataConfig) {
		this.inheritsMetaDataConfig = theInheritsMetaDataConfig;
	}

	public void setUsage(String theUsage) {
		this.usage = theUsage;
	}

	public boolean isInheritsClusterIndependentMetaDataConfig() {
		return inheritsClusterIndependentMetaDataConfig;
	}

	public void setInheritsClusterIndependentMetaDataConfig(
			boolean theInheritsClusterIndependentMetaDataConfig) {
		this.inheritsClusterIndependentMetaDataConfig = theInheritsClusterIndependentMetaDataConfig;
	}

	public Map<String, R01MContentTypeMetaData> getMetaDataList() {
		return metaDataList;
	}

	public void setMetaDataList(final Map<String, R01MContentTypeMetaData> theMetadataList) {
		this.metaDataList = theMetadataList;
	}

	public List getRemoveMetaDataList() {
		return removeMetaDataList;
	}

	public void setRemoveMetaDataList(List theRemoveMetaDataList) {
		this.removeMetaDataList = theRemoveMetaDataList;
	}

	/**
	 * Remove one metadata the metadata list
	 * 
	 * @param metaDataOid
	 * @return the removed metadata, null if no metadata with the given oid 
	 */
	public R01MContentTypeMetaData removeMetaDataConfig(final String metaDataOid) {
		// A node with no metadata map answers null instead of throwing NullPointerException.
		if(metaDataList!=null){
			// Removes the entry from the same map passed to setMetaDataList, so any other holder
			// of that map sees it disappear; returns the removed value, or null for an unknown
			// oid.
			return metaDataList.remove(metaDataOid);
		}else{
			return null;
		}		
	}
	
	/**
	 * Get one metadata
	 * 
	 * @param metaDataOid
	 * @return the metadata, null if no metadata with the given oid 
	 */
	public R01MContentTypeMetaData getMetaData(final String metaDataOid) {
		// Null covers both a missing map and an unknown oid, so callers cannot tell the two apart.
		return (metaDataList!=null? metaDataList.get(metaDataOid) : null);		
	}

	public Map getChildren() {
		// Only clusters and families have a lower level: a cluster returns its family map and a
		// family its type map, both keyed by oid. Content types, independent clusters and any
		// other subclass fall through to null.
		if (this instanceof R01MContentCluster) {
			return ((R01MContentCluster)this).getFamilies();
		}else if (this instanceof R01MContentFamily) {
			return ((R01MContentFamily)this).getTypes();
		} 
		
		return null;
	}

	public boolean isInheritsDefaultOrderByMetaData() {
		return inheritsDefaultOrderByMetaData;
	}

	public void setInheritsDefaultOrderByMetaData(
			boolean theInheritsDefaultOrderByMetaData) {
		this.inheritsDefaultOrderByMetaData = theInheritsDefaultOrderByMetaData;
	}

	public List getDefaultOrderByMetaData() {
		return defaultOrderByMetaData;
	}

	public void setDefaultOrderByMetaData(List theDefaultOrderByMetaData) {
		this.defaultOrderByMetaData = theDefaultOrderByMetaData;
	}

	public boolean isInheritsTypoIndexer() {
		return inheritsTypoIndexer;
	}

	public void setInheritsTypoIndexer(boolean theInheritsTypoIndexer) {
		this.inheritsTypoIndexer = theInheritsTypoIndexer;
	}

	public List<R01MSearchSourceIndexer> getTypoIndexer() {
		return typoIndexer;
	}

	public void setTypoIndexer(final List<R01MSearchSourceIndexer> theTypoIndexer) {
		this.typoIndexer = theTypoIndexer;
	}

	public R01MResourcesContainerConfig getAllowedResourcesContainers() {
		return allowedResourcesContainers;
	}

	public void setAllowedResourcesContainers(
			R01MResourcesContainerConfig theAllowedResourcesContainers) {
		this.allowedResourcesContainers = theAllowedResourcesContainers;
	}
	
	public Map getSearchEngineFormattersConfig() {
		return searchEngineFormattersConfig;
	}

	public void setSearchEngineFormattersConfig(Map theSearchEngineFormattersConfig) {
		this.searchEngineFormattersConfig = theSearchEngineFormattersConfig;
	}
	
	

	public Map getSearchResultIndexerConfig() {
		return searchResultIndexerConfig;
	}

	public void setSearchResultIndexerConfig(Map theSearchResultIndexerConfig) {
		this.searchResultIndexerConfig = theSearchResultIndexerConfig;
	}

	/**
	 * Get presentationRenderConfig from one specific typology
	 * 	
	 */	
	public R01MResourcesPresentationRenderConfig getPresentationRenderConfig() {
		return presentationRenderConfig;
	}
	
	/**
	 * Set presentationRenderConfig for one specific typology
	 * 	
	 */	
	public void setPresentationRenderConfig(
			R01MResourcesPresentationRenderConfig thePresentationRenderConfig) {
		this.presentationRenderConfig = thePresentationRenderConfig;
	}

	public Map getMetadataGeneratorClass() {
		return metadataGeneratorClass;
	}

	public void setMetadataGeneratorClass(Map theMetadataGeneratorClass) {
		this.metadataGeneratorClass = theMetadataGeneratorClass;
	}

}
