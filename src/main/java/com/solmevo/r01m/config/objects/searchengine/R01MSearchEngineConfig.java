package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class R01MSearchEngineConfig implements Serializable{

    private static final long serialVersionUID = 5414604144843362343L;
    
    private boolean debug = false;//default
    
    private String defaultContext;
    private Map<String, R01MSearchSource> searchSources;
    
    /**
     * Obtain a search source configuration.
     * 
     * @param context the context to which the search source belongs.
     * @param searchSourceOid the OID of the search source.
     * @return the R01MSearchSource object with the specified configuration, or <code>null</code>
     * if there's not any search source with the specified OID and context in the current search engine.
     */
    public R01MSearchSource getSearchSourceCfg(String context, String searchSourceOid){
        // A missing map gives null, the same result as no match, so callers cannot tell the two
        // cases apart.
        if (this.searchSources == null) {
            return null;
        } 
        // A null context or OID also gives null instead of an exception.
        if (context != null && searchSourceOid != null) {
            Iterator it = this.searchSources.entrySet().iterator();
            Map.Entry me;

            R01MSearchSource currSrchSrc = null;
            while (it.hasNext()) {
                me = (Map.Entry) it.next();
                currSrchSrc = (R01MSearchSource) me.getValue();
                // This is a linear scan over all entries. The map key is not used; only each
                // value's own context and OID are compared. Every stored source must have a
                // non-null context and OID, or equals throws here.
                if ( currSrchSrc.getContext().equals(context)
                        && currSrchSrc.getOid().equals(searchSourceOid)) {
                    return currSrchSrc;
                }
                
            }
            return null;
        }
        
        return null;
    }
    
    /**
     * @return the debug
     */
    public boolean isDebug() {
        return debug;
    }
    /**
     * @param theDebug the debug to set
     */
    public void setDebug(boolean theDebug) {
        debug = theDebug;
    }
    /**
     * @return the defaultContext
     */
    public String getDefaultContext() {
        return defaultContext;
    }
    /**
     * @param theDefaultContext the defaultContext to set
     */
    public void setDefaultContext(String theDefaultContext) {
        defaultContext = theDefaultContext;
    }
    /**
     * @return the searchSources
     */
    public Map<String, R01MSearchSource> getSearchSources() {
        return searchSources;
    }
    /**
     * @param theSearchSources the searchSources to set
     */
    public void setSearchSources(Map<String, R01MSearchSource> theSearchSources) {
        searchSources = theSearchSources;
    }
    
    /**
     * Return the sources for given context
     * 
     * @param context
     * @return a Map(sourceOID, R01MSearchSource) with sources.
     */
    public Map<String, R01MSearchSource> getSearchSources(String context){
        // Returns null, never an empty map, when the source map is missing, the context is null or
        // empty, or no source matches.
        Map<String, R01MSearchSource> srchSrcMap = new HashMap<String, R01MSearchSource>();
        if (this.searchSources == null) {
            return null;
        } 
        if (context != null && !context.equals("")) {
            Iterator it = this.searchSources.entrySet().iterator();
            Map.Entry me;

            R01MSearchSource currSrchSrc = null;
            while (it.hasNext()) {
                me = (Map.Entry) it.next();
                currSrchSrc = (R01MSearchSource) me.getValue();
                if ( currSrchSrc.getContext().equals(context)) {
                    // Results are keyed by each source's own OID. If two sources in one context
                    // share an OID, only the one iterated last is kept.
                    srchSrcMap.put(currSrchSrc.getOid(), currSrchSrc);
                }
                
            }
            return (srchSrcMap.size() > 0 ? srchSrcMap : null);
        }
        
        return null;
    }


    
}
