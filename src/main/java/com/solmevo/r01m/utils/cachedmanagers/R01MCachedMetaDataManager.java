/*
 * Resolves metadata values and their descriptions for a content type. It reads the metadata
 * configuration from the typology config API and, when that configuration has a values manager,
 * asks the metadata manager API for the data. Results are memoized in two static weak-keyed
 * caches, one for full value/description tables and one for single descriptions, keyed by language
 * plus the dotted cluster/family/type/metadata key. Config and manager exceptions are logged and
 * leave a null result, which is not cached, so a later call retries.
 */
package com.solmevo.r01m.utils.cachedmanagers;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MMetaDataManagerException;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MMetaDataManagerAPI;
import com.solmevo.r01m.services.R01MTypologyConfigAPI;

import java.io.Serializable;
import java.util.WeakHashMap;

public class R01MCachedMetaDataManager 
     implements Serializable {
	
	private static final long serialVersionUID = -7581142992638751868L;

    /**
     * Weak keys let the garbage collector drop an entry once nothing else references its key
     * string, so a hit is never guaranteed and both methods must still load on a miss.
     */
    private static WeakHashMap _metaDataValuesCache = new WeakHashMap();
    private static WeakHashMap _metaDataValuesListCache = new WeakHashMap();

    public static String[][] getMetaDataValuesAndDescriptions(String lang,String clusterOid,String familyOid,String typeOid,String metaDataOid ){
		// The key is the language, an underscore and the composed key, e.g. "es_c.t.m".
		String mdKey = lang + "_" + _composeCacheKey(clusterOid,familyOid,typeOid,metaDataOid);
		String [][] mdValuesAndDescriptions = (String[][])_metaDataValuesListCache.get(mdKey);
		
		if (mdValuesAndDescriptions == null) {
	    	try {
	    		R01MTypologyConfigAPI typoAPI = R01MClientFactory.getTypologyConfigAPI();
	    		R01MContentTypeMetaData mdCfg = typoAPI.getContentTypeMetaData(clusterOid,familyOid,typeOid,metaDataOid);
	    		if (mdCfg != null && mdCfg.getValuesManager() != null){
		    		R01MMetaDataManagerAPI mdAPI = R01MClientFactory.getMetaDataManagerAPI();
					mdValuesAndDescriptions = mdAPI.loadMetaDataValuesAndDescriptions(lang,mdCfg);
					// A loaded table is cached without checking the cacheability flag; only the
					// single-description lookup consults it.
					if (mdValuesAndDescriptions != null) {
					    _metaDataValuesListCache.put(mdKey,mdValuesAndDescriptions);
					}
	    		}
	    		else {
	    			// Without a values manager the result is an empty table, returned but not
	    			// cached, so the config is read again on the next call.
	    			mdValuesAndDescriptions = new String[][]{};
	    		}
			} catch(R01MConfigLoadException cfgLoadEx) {
				cfgLoadEx.printStackTrace(System.out);
				R01FLog.to("r01m.util").warning("Error al obtener la descripcion de del valor del metaDato " + mdKey +": " + cfgLoadEx.getMessage());
			} catch(R01MMetaDataManagerException mdEx) {
				R01FLog.to("r01m.util").warning("Error al obtener las descripciones de los valores del metaDato " + mdKey +": " + mdEx.getMessage());
			}
		}
		
    	return mdValuesAndDescriptions;
    }
    

    public static String getMetaDataValueDescription(String lang,String clusterOid,String familyOid,String typeOid,String metaDataOid,String metaDataValue) {
		// Appends the raw value to the key, e.g. "es_c.t.m_01", so each value gets its own entry.
		String mdKey = lang + "_" +_composeCacheKey(clusterOid,familyOid,typeOid,metaDataOid) + "_" + metaDataValue;
		String mdValuesDescription;		
		mdValuesDescription = (String)_metaDataValuesCache.get(mdKey);
		if (mdValuesDescription == null) {
	    	try {
	    		R01MTypologyConfigAPI typoAPI = R01MClientFactory.getTypologyConfigAPI();
	    		R01MContentTypeMetaData mdCfg = typoAPI.getContentTypeMetaData(clusterOid,familyOid,typeOid,metaDataOid); 
	    		if (mdCfg != null && mdCfg.getValuesManager() != null){
		    		R01MMetaDataManagerAPI mdAPI = R01MClientFactory.getMetaDataManagerAPI();
					mdValuesDescription = mdAPI.loadMetaDataValueDescription(lang,mdCfg,metaDataValue);
					// Caches a description only when the values manager marks its values as
					// cacheable; otherwise every call reloads it.
					if (mdValuesDescription != null && mdCfg != null &&
						mdCfg.getValuesManager() != null &&
						mdCfg.getValuesManager().isMetaDataValuesCacheables()){
					    _metaDataValuesCache.put(mdKey,mdValuesDescription);
					}
	    		}
	    		else {
	    			// With no values manager the raw value serves as its own description and is
	    			// not cached.
	    			mdValuesDescription = metaDataValue;
	    		}
			} catch(R01MConfigLoadException cfgLoadEx) {
				cfgLoadEx.printStackTrace(System.out);
				R01FLog.to("r01m.util").warning("Error al obtener la descripcion de del valor del metaDato " + mdKey +": " + cfgLoadEx.getMessage());
			} catch(R01MMetaDataManagerException mdEx) {
				mdEx.printStackTrace(System.out);
				R01FLog.to("r01m.util").warning("Error al obtener la descripcion de del valor del metaDato " + mdKey +": " + mdEx.getMessage());
			}
		}
		
    	return mdValuesDescription;
    }

	/**
	 * Compone la clave de cache:
	 * 			"clusterOid.familyOid.typeOid.metaDataOid"
	 */
	private static String _composeCacheKey(String clusterOid,String familyOid,String typeOid,String metaDataOid) {		
		// Treats both null and the literal string "null" as an absent part so neither appears in
		// the key.
		String clusterKey = (clusterOid != null && ! clusterOid.equals("null")) ? clusterOid : "";
		String familyKey = (familyOid != null && ! familyOid.equals("null")) ? familyOid : "";
		String typeKey = (typeOid != null && ! typeOid.equals("null")) ? typeOid : "";
		String metaDataKey = (metaDataOid != null && ! metaDataOid.equals("null")) ? metaDataOid : "";		
		String key = "";
		// Dots go only between non-empty parts: cluster "c", family absent, type "t", metadata "m"
		// gives "c", then "c.t", then "c.t.m"; with only metadata "m" the key is just "m".
		if (clusterKey.length() > 0)
			key += clusterKey;
		if (key.length() > 0 && familyKey.length() > 0)
			key += "." + familyKey;
		else if (familyKey.length() > 0) key +=  familyKey;
		
		if (key.length() > 0 && typeKey.length() > 0)
			key += "." + typeKey;
		else key += typeKey;
		
		if (key.length() > 0 && metaDataKey.length() > 0)
			key += "." + metaDataKey;
		else key += metaDataKey;
		
		return key;
	}
    

}
