package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serializable configuration of one search source. R01MSearchEngineConfig identifies it by OID
 * together with context, so both must be set before it is looked up there.
 */
public class R01MSearchSource implements Serializable {

    private static final long serialVersionUID = 6170476010056400590L;
    private String oid;
    private String context;
    private String internalName;
    /**
     * name, description and images are raw maps, so their key and value types are not fixed by
     * this class.
     */
    private Map name;
    private Map description;
    private Map images;
    private R01MSearchMetaDataStorageConfigLocation searchMetaDataStorageConfigLocation;
    private Map availableClusters;
    private List availablePublicationTargets;
    /**
     * Raw map whose values are cast to R01MSearchSourcePerformer when read. A value of any other
     * type fails with ClassCastException on lookup.
     */
    private Map searchPerformers; // Map<id, R01MSearchSourcePerformer>
    /**
     * Typed list of indexers. Null until set.
     */
    private List<R01MSearchSourceIndexer> indexers;

    /**
     * @return the oid
     */
    public String getOid() {
        return oid;
    }

    /**
     * @param theOid
     *            the oid to set
     */
    public void setOid(String theOid) {
        oid = theOid;
    }

    /**
     * @return the context
     */
    public String getContext() {
        return context;
    }

    /**
     * @param theContext
     *            the context to set
     */
    public void setContext(String theContext) {
        context = theContext;
    }

    /**
     * @return the internalName
     */
    public String getInternalName() {
        return internalName;
    }

    /**
     * @param theInternalName
     *            the internalName to set
     */
    public void setInternalName(String theInternalName) {
        internalName = theInternalName;
    }

    /**
     * @return the name
     */
    public Map getName() {
        return name;
    }

    /**
     * @param theName
     *            the name to set
     */
    public void setName(Map theName) {
        name = theName;
    }

    /**
     * @return the description
     */
    public Map getDescription() {
        return description;
    }

    /**
     * @param theDescription
     *            the description to set
     */
    public void setDescription(Map theDescription) {
        description = theDescription;
    }

    /**
     * @return the images
     */
    public Map getImages() {
        return images;
    }

    /**
     * @param theImages
     *            the images to set
     */
    public void setImages(Map theImages) {
        images = theImages;
    }

    /**
     * @return the availableClusters
     */
    public Map getAvailableClusters() {
        return availableClusters;
    }

    /**
     * @param theAvailableClusters
     *            the availableClusters to set
     */
    public void setAvailableClusters(Map theAvailableClusters) {
        availableClusters = theAvailableClusters;
    }

    /**
     * @return the availablePublicationTargets
     */
    public List getAvailablePublicationTargets() {
        return availablePublicationTargets;
    }

    /**
     * @param theAvailablePublicationTargets
     *            the availablePublicationTargets to set
     */
    public void setAvailablePublicationTargets(List theAvailablePublicationTargets) {
        availablePublicationTargets = theAvailablePublicationTargets;
    }

    /**
     * @return the searchPerformers
     */
    public Map getSearchPerformers() {
        return searchPerformers;
    }

    /**
     * @param theSearchPerformers
     *            the searchPerformers to set
     */
    public void setSearchPerformers(Map theSearchPerformers) {
        searchPerformers = theSearchPerformers;
    }

    public R01MSearchSourcePerformer getSearchPerformer(String spId) {
        // Gives null when no performer map is set or when the id is absent.
        return this.searchPerformers == null ? null : (R01MSearchSourcePerformer) this.searchPerformers.get(spId);
    }

    /**
     * Returns the first active performer, or the first one if none is active.
     */
    public R01MSearchSourcePerformer getActiveSearchPerformer() {
        // Returns null only when the map is null or empty. Which performer counts as "first"
        // depends on the iteration order of the Map given to setSearchPerformers: a LinkedHashMap
        // keeps insertion order, and a HashMap does not.
        R01MSearchSourcePerformer outPerformer = null;
        if (this.searchPerformers != null && this.searchPerformers.size() > 0) {
            R01MSearchSourcePerformer currSP = null;
            Iterator it = this.searchPerformers.values().iterator();
            while (it.hasNext()) {
                currSP = (R01MSearchSourcePerformer) it.next();
                if (currSP.isActive()) {
                    outPerformer = currSP;
                    break;
                }
            }
            // No performer is active, so this falls back to element 0 of the values. The map is
            // non-empty at this point, so index 0 exists.
            if (outPerformer == null) {
                outPerformer = ((R01MSearchSourcePerformer[]) this.searchPerformers.values().toArray(
                        new R01MSearchSourcePerformer[this.searchPerformers.values().size()]))[0];
            }
            return outPerformer;
        }
        else {
            return outPerformer;
        }
    }

    /**
     * @return the indexers
     */
    public List<R01MSearchSourceIndexer> getIndexers() {
        return indexers;
    }

    /**
     * @param theIndexers
     *            the indexers to set
     */
    public void setIndexers(List<R01MSearchSourceIndexer> theIndexers) {
        indexers = theIndexers;
    }

    /**
     * @return the searchMetaDataStorageConfigLocation
     */
    public R01MSearchMetaDataStorageConfigLocation getSearchMetaDataStorageConfigLocation() {
        return searchMetaDataStorageConfigLocation;
    }

    /**
     * @param theSearchMetaDataStorageConfigLocation
     *            the searchMetaDataStorageConfigLocation to set
     */
    public void setSearchMetaDataStorageConfigLocation(
            R01MSearchMetaDataStorageConfigLocation theSearchMetaDataStorageConfigLocation) {
        searchMetaDataStorageConfigLocation = theSearchMetaDataStorageConfigLocation;
    }
}
