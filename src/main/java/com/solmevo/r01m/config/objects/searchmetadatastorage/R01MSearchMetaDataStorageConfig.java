package com.solmevo.r01m.config.objects.searchmetadatastorage;

import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Esta clase relaciona las clases de configuraci&oacute;n del metadatos de indexaci&oacute;n con el n&uacute;cleo
 * del buscador
 */
public class R01MSearchMetaDataStorageConfig
     implements Serializable {

  private static final long serialVersionUID = -7633939428500930179L;
  
  /**
   * Used when the configuration never sets an id.
   */
  private String id = "default";
  /** Propiedades adicionales del servidor indexador */
  private Map<String,String> properties = null;

  /**
   * Name of the index field that holds the full text when no other value is configured.
   */
  private String fullTextSearchMetaData = "fullText";
  private R01MClusterStorageIndependentConfig clusterStorageIndependentConfig;
  private Map<String,R01MClusterStorageConfig> clustersStorageConfig;
  
  /**
   * Per-instance cache built from this instance's clusters and cleared when the clusters are
   * replaced. It is transient, so it is left out of serialization and a deserialized copy
   * rebuilds the cache on first use.
   */
  private transient Map<String,R01MFamilyStorageConfig> _allFamiliesStorageConfigsCache = null;
  /**
   * Per-instance like the family cache. It is built from the family cache, so it
   * inherits whichever family won each duplicate oid.
   */
  private transient Map<String,R01MTypeStorageConfig> _allTypesStorageConfigsCache = null;
  
  
  
  
  /** 
   * Devuelve la configuraci&oacute;n del cluster a partir de su oid
   * @param clusterOid el OID del cluster
   * @return la configuraci&oacute;n del cluster como un objeto {@link R01MClusterStorageConfig}
   */ 
  public R01MClusterStorageConfig getClusterStorageCfg(final String clusterOid) {
	  if (this.clustersStorageConfig == null) return null;
	  return this.clustersStorageConfig.get(clusterOid);
  }
  /** 
   * Devuelve la configuraci&oacute;n de todos los clusters
   * @return Devuelve la Map con todos los objetos de configuraci&oacute;n
   */
  public Map<String,R01MClusterStorageConfig> getAllClusterStorageConfig() {
	  // Returns the live map rather than a copy, so changes made through it affect later lookups.
	  return this.clustersStorageConfig;
  }

  
  /** 
   * Devuelve la configuraci&oacute;n para la familia como un objeto {@link R01MFamilyStorageConfig}
   * 
   * @param clusterOid el OID del cluster al que pertenece la familia
   * @param familyOid el OID de la familia cuya configuraci&oacute;n se quiere localizar
   * @return la configuraci&oacute;n de la familia como un objeto {@link R01MFamilyStorageConfig}
   */
  public R01MFamilyStorageConfig getFamilyStorageConfig(final String clusterOid,
		  												final String familyOid) {
	// Looks first in the given cluster and then falls back to every family in any cluster. A
	// family with the same oid in another cluster can therefore be returned when the given cluster
	// lacks it.
	R01MFamilyStorageConfig outFamilyStorageCfg = null;
	  
	// Antes hay que buscar en la configuraci&oacute;n asociada al cluster al que pertenece la familia
	// si no existiera configuraci&oacute;n sobre el cluster iniciar la b&uacute;squeda en todas las familias
	if (clusterOid != null) {
		R01MClusterStorageConfig cltrStgCfg = this.getClusterStorageCfg(clusterOid);
		if (cltrStgCfg != null) {
			outFamilyStorageCfg = cltrStgCfg.getFamilyStorageConfig(familyOid);
			if (outFamilyStorageCfg != null) return outFamilyStorageCfg;
		}
	}
	// No se ha encontrado la familia entre las familias asociadas al cluster
	// devolver la primera ocurrencia en todo lo configurado
	return this.getFamilyStorageConfig(familyOid);
  }
  /**
   * Ignores clusters. When an oid appears in several clusters, the entry kept by
   * getAllFamiliesStorageConfigIgnoringCluster is returned.
   */
  public R01MFamilyStorageConfig getFamilyStorageConfig(final String familyOid) {
	Map<String,R01MFamilyStorageConfig> families = _allFamiliesStorageConfigsCache != null ? _allFamiliesStorageConfigsCache
			 																		         : this.getAllFamiliesStorageConfigIgnoringCluster();
	return families != null ? families.get(familyOid) : null;
  }
  /** 
   * Devuelve la configuraci&oacute;n para la familia como un objeto {@link R01MFamilyStorageConfig}
   * 
   * @param familyNumericId el OID numerico de la familia cuya configuraci&oacute;n se quiere localizar
   * @return la configuraci&oacute;n de la familia como un objeto {@link R01MFamilyStorageConfig}
   */
  public R01MFamilyStorageConfig getFamilyStorageConfigFromNumericId(final int familyNumericId) {
	// The numeric id is first resolved to an oid through the typology configuration. Families are
	// then matched by oid, not by position.
	Map<String,R01MFamilyStorageConfig> families = _allFamiliesStorageConfigsCache != null ? _allFamiliesStorageConfigsCache
			 																		         : this.getAllFamiliesStorageConfigIgnoringCluster();
	if (families == null) return null;
	try { 
		R01MContentFamily familyCfg = R01MClientFactory.getTypologyConfigAPI().getFamilyConfigFromNumericId(familyNumericId);
		if (familyCfg == null) return null;
		
		for (R01MFamilyStorageConfig currFamily : families.values()) {
			if (currFamily.getOid().equals(familyCfg.getOid())) {
				return currFamily;
            }
        }
		return null;
	} catch(R01MConfigLoadException cfgLoadEx) {
		// A load failure is printed to standard output and reported as "not found" (null). It is
		// not thrown to the caller.
		cfgLoadEx.printStackTrace(System.out);
		return null;
	}
  }
  /** 
   * Devuelve la configuraci&oacute;n de todas las familias definidas en todos los clusters
   * 
   * @return un Map con la configuraci&oacute;n de las familias como objetos {@link R01MFamilyStorageConfig}
   */
  public Map<String,R01MFamilyStorageConfig> getAllFamiliesStorageConfigIgnoringCluster() {
	// Builds the merged oid-to-family map once and caches it. For example, if clusters A and B
	// both define family "f1", only the first one met while iterating the clusters map is kept.
	// Which one that is depends on the map's iteration order.
	if (_allFamiliesStorageConfigsCache != null) return _allFamiliesStorageConfigsCache;
	  
	Map<String,R01MFamilyStorageConfig> outFamilies = new HashMap<String,R01MFamilyStorageConfig>();
	Map<String,R01MClusterStorageConfig> clusterCfgs = this.getAllClusterStorageConfig();
	
	if (clusterCfgs != null) {
		for (R01MClusterStorageConfig currCluster : clusterCfgs.values()) {
			if (currCluster.getFamiliesStorageConfigs() == null) continue;
			for (R01MFamilyStorageConfig currFamily : currCluster.getFamiliesStorageConfigs().values()) {
				// The first occurrence wins, so later clusters never overwrite an oid already
				// collected.
				if (outFamilies.containsKey(currFamily.getOid())) continue;
				outFamilies.put(currFamily.getOid(), currFamily);
			}
		}
	}
	// An empty result is not cached and null is returned instead. Every call then rebuilds the map
	// until some family exists.
	if (outFamilies.size() > 0) {
		_allFamiliesStorageConfigsCache = outFamilies;
		return outFamilies;
	}
	return null;
  }
  
  /** 
   * Devuelve la configuraci&oacute;n para el tipo en una familia como un objeto {@link R01MTypeStorageConfig}
   * 
   * @param clusterOid el OID del cluster
   * @param familyOid el OID de la familia
   * @param typeOid el OID del tipo cuya configuraci&oacute;n se quiere localizar
   * @return la configuraci&oacute;n del tipo como un objeto {@link R01MTypeStorageConfig}
   */
  public R01MTypeStorageConfig getTypeStorageConfig(final String clusterOid,
		  											final String familyOid,
		  											final String typeOid) {
    // A clusterOid given without a familyOid is ignored. With both null, the search goes straight
    // to the merged type map.
    R01MTypeStorageConfig outTypeStorageConfig = null;
    R01MFamilyStorageConfig familyStorageCfg = null;
    
    // Antes hay que buscar en la configuraci&oacute;n asociada al cluster al que pertenece la familia
    // si no existiera configuraci&oacute;n sobre el cluster iniciar la b&uacute;squeda en todas las familias
    if (clusterOid != null && familyOid != null) {
    	familyStorageCfg = this.getFamilyStorageConfig(clusterOid,familyOid);
    } else {
    	if (familyOid != null) familyStorageCfg = this.getFamilyStorageConfig(familyOid);
    }
    if (familyStorageCfg != null) {
    	outTypeStorageConfig = familyStorageCfg.getTypeStorageConfig(typeOid);
    	if (outTypeStorageConfig != null) return outTypeStorageConfig;
    }
    
	// No se ha encontrado el tipo entre los tipos dentro de la familia
	// o no se ha indicado la familia--> buscar en todos los tipos
	outTypeStorageConfig = this.getTypeStorageConfig(typeOid);
    return outTypeStorageConfig;
  }
  /** 
   * Devuelve la configuraci&oacute;n para el tipo en una familia como un objeto {@link R01MTypeStorageConfig}
   * 
   * @param familyOid el OID de la familia
   * @param typeOid el OID del tipo cuya configuraci&oacute;n se quiere localizar
   * @return la configuraci&oacute;n del tipo como un objeto {@link R01MTypeStorageConfig}
   */
  public R01MTypeStorageConfig getTypeStorageConfig(final String familyOid, 
		  											final String typeOid) {
	return this.getTypeStorageConfig(null,familyOid, typeOid);
  }
  public R01MTypeStorageConfig getTypeStorageConfig(final String typeOid) {
	Map<String,R01MTypeStorageConfig> types = _allTypesStorageConfigsCache != null ? _allTypesStorageConfigsCache 
																			       : this.getAllTypesStorageConfigIgnoringFamilyAndCluster();
	return types != null ? types.get(typeOid) : null;
  }
  /** 
   * Devuelve la configuraci&oacute;n para el tipo como un objeto {@link R01MTypeStorageConfig}
   * 
   * @param typeNumericId el n&uacute;mero de identificaci&oacute;n del tipo cuya configuraci&oacute;n se quiere localizar
   * @return la configuraci&oacute;n del tipo como un objeto {@link R01MTypeStorageConfig}
   */
  public R01MTypeStorageConfig getTypeStorageConfigFromNumericId(final int typeNumericId) {
	Map<String,R01MTypeStorageConfig> types = _allTypesStorageConfigsCache != null ? _allTypesStorageConfigsCache 
			 																		   : this.getAllTypesStorageConfigIgnoringFamilyAndCluster();
	if (types == null) return null;
	try { 
		// Same resolution as for families: numeric id, then typology oid, then match against
		// stored type oids. Load errors are printed and give null.
		R01MContentType typeCfg = R01MClientFactory.getTypologyConfigAPI().getTypeConfigFromNumericId(typeNumericId);
		if (typeCfg == null) return null;
		
		for (R01MTypeStorageConfig currType : types.values()) {
			if (currType.getOid().equals(typeCfg.getOid())) {
				return currType;
            }
        }
		return null;
	} catch(R01MConfigLoadException cfgLoadEx) {
		cfgLoadEx.printStackTrace(System.out);
		return null;
	}
  }
  /** 
   * Devuelve la configuraci&oacute;n de todos los tipos definidos en todas las familias
   * 
   * @return un Map con la configuraci&oacute;n de los tipos como objetos {@link R01MTypeStorageConfig}
   */
  public Map<String,R01MTypeStorageConfig> getAllTypesStorageConfigIgnoringFamilyAndCluster() {
	// Same first-wins and cache-only-when-non-empty rules as the family map. It is built from the
	// merged family map, so types of a family that lost a duplicate oid are never seen.
	if (_allTypesStorageConfigsCache != null) return _allTypesStorageConfigsCache; 
		
	Map<String,R01MTypeStorageConfig> outTypes = new HashMap<String,R01MTypeStorageConfig>();
	Map<String,R01MFamilyStorageConfig> families = this.getAllFamiliesStorageConfigIgnoringCluster();
	
	if (families != null) {
		for (R01MFamilyStorageConfig currFamily : families.values()) {
			if (currFamily.getTypesStorageConfigs() == null) continue;
			for (R01MTypeStorageConfig currType : currFamily.getTypesStorageConfigs().values()) {
				if (outTypes.containsKey(currType.getOid())) continue;
				outTypes.put(currType.getOid(), currType);
			}
		}
	}
	if (outTypes.size() > 0) {
		_allTypesStorageConfigsCache = outTypes;
		return outTypes;
	}
	return null;
  }
  /**
   * Devuelve la configuraci&oacute;n de los metadatos de indexaci&oacute;n de un tipo
   * @param clusterOid oid del cluster 
   * @param familyOid oid de la familia
   * @param typeOid opcionalmente el c&oacute;digo del type
   * @return un Map donde el indice es el nombre l&oacute;gico del metadato de indexaci&oacute;n y el valor un objeto 
   * 		   {@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadato
   */	  
  public Map<String,R01MMetaDataStorageConfig> getTypeSearchMetaDataStorageCfgs(final String clusterOid,
		  											    									final String familyOid,
		  											    									final String typeOid) {
	// The most specific lookup is picked from whichever oids are non-null. A typeOid is always
	// needed to reach type-level metadata.
	R01MTypeStorageConfig typeStorageConfig = null;
	if (clusterOid != null && familyOid != null && typeOid != null) {
		typeStorageConfig = this.getTypeStorageConfig(clusterOid,familyOid,typeOid);
	} else if (familyOid != null && typeOid != null) {
		typeStorageConfig = this.getTypeStorageConfig(familyOid, typeOid);
	} else if (typeOid != null) {
		typeStorageConfig = this.getTypeStorageConfig(typeOid);
	} else {
		// With no typeOid, the cluster- and family-independent metadata is returned whatever
		// clusterOid or familyOid hold. This requires clusterStorageIndependentConfig to be set.
		return this.getClusterStorageIndependentConfig().getMetaDataStorageConfigs();
	}
	
	// Null means the type was not found anywhere. It does not mean the type has no metadata.
	if (typeStorageConfig == null) return null;	 
	return typeStorageConfig.getMetaDataStorageConfigs();
  }
  /**
   * Devuelve la configuraci&oacute;n de un metadato concreto de un tipo de contenido 
   * @param clusterOid oid del cluster
   * @param familyOid oid de la familia 
   * @param typeOid oid del type
   * @param metaDataOid oid del metadato
   * @return un objeto{@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadato
   */	  
  public R01MMetaDataStorageConfig getTypeSearchMetaDataStorageCfg(final String clusterOid,
		  											    			   final String familyOid,
		  											    			   final String typeOid,
		  											    			   final String metaDataOid) {
    Map<String,R01MMetaDataStorageConfig> md = this.getTypeSearchMetaDataStorageCfgs(clusterOid,familyOid,typeOid);
    // Null when the type is unknown; otherwise null when the metadata oid is absent from that
    // type.
    if (md == null) return null;
    return md.get(metaDataOid);
  } 
  /**
   * Devuelve la configuraci&oacute;n de los metadatos de un tipo de contenido 
   * @param familyOid oid de la familia 
   * @param typeOid oid del type
   * @return un Map con objetos {@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadatos
   */	
  public Map<String,R01MMetaDataStorageConfig> getTypeSearchMetaDataStorageCfgs(final String familyOid,
		  											    									final String typeOid) {
	  return this.getTypeSearchMetaDataStorageCfgs(null,familyOid,typeOid);
  }
  /**
   * Devuelve la configuraci&oacute;n de un metadato concreto de un tipo de contenido 
   * @param familyOid oid de la familia 
   * @param typeOid oid del type
   * @param metaDataOid oid del metadato
   * @return un objeto{@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadato
   */	  
  public R01MMetaDataStorageConfig getTypeSearchMetaDataStorageCfg(final String familyOid,
		  											    			   final String typeOid,
		  											    			   final String metaDataOid) {
	return this.getTypeSearchMetaDataStorageCfg(null,familyOid,typeOid,metaDataOid);
  }
  /**
   * Devuelve la configuraci&oacute;n de los metadatos de un tipo de contenido 
   * @param typeOid oid del type
   * @return un Map con objetos {@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadatos
   */	
  public Map<String,R01MMetaDataStorageConfig> getTypeSearchMetaDataStorageCfgs(final String typeOid) {
	  return this.getTypeSearchMetaDataStorageCfgs(null,null,typeOid);
  }
  /**
   * Devuelve la configuraci&oacute;n de un metadato concreto de un tipo de contenido 
   * @param typeOid oid del type
   * @param metaDataOid oid del metadato
   * @return un objeto{@link R01MMetaDataStorageConfig} con la configurac&iacute;n de metadato
   */	
  public R01MMetaDataStorageConfig getTypeSearchMetaDataStorageCfg(final String typeOid,
												    			   final String metaDataOid) {
	return this.getTypeSearchMetaDataStorageCfg(null,null,typeOid,metaDataOid);
  }
  
  
  
  
   // Other getters/setters =================================================================================
  /**
   * @return El oid del extractor
   */
  public String getId() {
    return this.id;
  }
  /**
   * @param theId Asigna el nombre del extractor
   */
  public void setId(final String theId) {
    this.id = theId;
  }
  /**
   * @return the properties
   */
  public Map<String,String> getProperties() {
    return this.properties;
  }
  /**
   * @param theProperties the properties to set
   */
  public void setProperties(final Map<String,String> theProperties) {
    this.properties = theProperties;
  }
  /**
   * @return el indice del campo donde se almacena todo el texto
   */
  public String getFullTextSearchMetaData() {
    return this.fullTextSearchMetaData;
  }
  /**
   * @param theFullTextSearchMetaData Asigna el indice del campo donde se almacena todo el texto
   */
  public void setFullTextSearchMetaData(final String theFullTextSearchMetaData) {
    this.fullTextSearchMetaData = theFullTextSearchMetaData;
  }
  /**
   * @return La map de configuraci&oacute;n de indexaci&oacute;n para los clusters
   */
  public Map<String,R01MClusterStorageConfig> getClustersStorageConfig() {
    return this.clustersStorageConfig;
  }
  /**
   * @param theClusters Asigna la map de configuraci&oacute;n para los clusters
   */
  public void setClustersStorageConfig(final Map<String,R01MClusterStorageConfig> theClusters) {
    this.clustersStorageConfig = theClusters;
    _allFamiliesStorageConfigsCache = null;
    _allTypesStorageConfigsCache = null;
  }
  /**
   * @return La configuracion de los metadatos basic y system cluster/familia independiente
   */
  public R01MClusterStorageIndependentConfig getClusterStorageIndependentConfig() {
    return this.clusterStorageIndependentConfig;
  }
  /**
   * @param theClusterStorageIndependentConfig Define la configuracion de los metadatos basic y system cluster/familia independiente
   */
  public void setClusterStorageIndependentConfig(final R01MClusterStorageIndependentConfig theClusterStorageIndependentConfig) {
    this.clusterStorageIndependentConfig = theClusterStorageIndependentConfig;
  }
  /**
   * @param theClusterOid oid del cluster cuya configuraci&oacute;n se quiere recuperar
   * @return la configuraci&oacute;n para un cluster como objeto {@link R01MClusterStorageConfig}
   */
  public R01MClusterStorageConfig getClusterStorageConfigs(final String theClusterOid) {
    // Same lookup as getClusterStorageCfg.
    if (this.clustersStorageConfig == null) return null;
    return this.clustersStorageConfig.get(theClusterOid);
  } 
  // End Other getters/setters ============================================================================= 
}
