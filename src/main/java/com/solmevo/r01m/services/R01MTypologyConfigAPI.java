/*
 * Serves the content typology to client code: clusters that hold families, families that hold
 * types, and metadata maps on these objects. Data comes through the typology loader fetched with
 * getBzd and is cached at two levels. Cluster objects sit in the base class per-object cache,
 * first as a "NOT LOADED" marker per oid and later as the loaded cluster. Flat maps of all
 * families and all types, keyed by oid, are built from the clusters on first use and kept in
 * static fields. The flat lookups and the builders of the flat maps first run _reloadClientCache,
 * which clears every cache when the server load timestamp has grown; cluster lookups do not run
 * it.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.CollectionUtils;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.typology.R01MBaseTypologyObject;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MTypologyConfigLoaderBzd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class R01MTypologyConfigAPI 
  extends R01MBaseConfigAPI {


	/**
	 * True unless the "r01m.configAPI" logger level is OFF. It is read once when the class loads,
	 * so later level changes do not switch the debug messages on or off.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue(); 

/////////////////////////////////////////////////////////////////////////////////////////
//   MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////
	private static long   _lastCheckTS = 0L;
	/**
	 * All families of all clusters keyed by oid, built lazily by
	 * getAllFamiliesConfigIgnoringCluster. Null means not built yet, or cleared by resetClient or
	 * _reloadClientCache. It is static, so every instance shares it.
	 */
	private static Map<String,R01MContentFamily> _allFamiliesConfigsCache = null;
	/**
	 * The same for types, built from the flat family map by
	 * getAllTypesConfigIgnoringFamilyAndCluster.
	 */
	private static Map<String,R01MContentType> _allTypesConfigsCache = null;

	/**
	 * Last server load timestamp acted on. _reloadClientCache clears the caches only for a reading
	 * larger than this, then stores that reading.
	 */
	private static long _loadTS = DateUtils.getDateFromMillis(0).getTime();

/////////////////////////////////////////////////////////////////////////////////////////
//  BASIC OPERATIONS
/////////////////////////////////////////////////////////////////////////////////////////
	R01MTypologyConfigAPI() {
		super("typologyConfig");		
	}

	/**
	 * Alias that delegates to loadClustersOids.
	 */
	public String[] loadClustersOid() throws R01MConfigLoadException {
		return loadClustersOids();
	}
	/**
	 * Returns the oids held in the per-object cache. When that cache is absent, it asks the loader
	 * for them and seeds the cache with a "NOT LOADED" marker per oid, so later lookups know the
	 * oid without holding its cluster. Returns null when the loader yields null.
	 */
	public String[] loadClustersOids() throws R01MConfigLoadException {

		if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Listando todas las configuraciones de clusters de tipos (solo devuelve oids... NO CACHEA!");

		// The cache keys include both loaded clusters and marker entries, so the result lists
		// every known oid whatever its load state.
		String[] clusterOids = getConfigs() != null ? getConfigs().keySet().toArray(new String[getConfigs().keySet().size()])
											   : null;
		if (clusterOids == null) {
			clusterOids = ((R01MTypologyConfigLoaderBzd)getBzd("typologyConfig")).loadClustersOids();
			
			if (clusterOids != null)
				for (int i=0; i<clusterOids.length; i++) {
					// getClusterConfig treats any String value as not loaded, so this marker makes
					// it fetch the real cluster on first request.
					cacheObjectConfig(clusterOids[i],"NOT LOADED");
				}
		}
		
		return clusterOids;
	}

	/**
	 * Returns null for an empty oid. Otherwise it returns the cached cluster, or loads and caches
	 * it and throws when the loader returns null, so a non-empty oid never yields null.
	 */
	public R01MContentCluster getClusterConfig(final String clusterOid)
	throws R01MConfigLoadException {

		if (StringUtils.isEmptyString(clusterOid))  return null;

		// la cache puede contener el marcador "NOT LOADED" en lugar del cluster
		Object outClusterCfg = getObjectConfig(clusterOid);

		// With no cache yet, getAllClusterConfig seeds it through loadClustersOids and loads each
		// listed cluster, so the re-read finds the cluster when its oid is among those listed.
		if (getConfigs() == null) {
			getAllClusterConfig();
			outClusterCfg = getObjectConfig(clusterOid);
		}

		if (outClusterCfg != null && !(outClusterCfg instanceof String)) {			
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: La configuracion del cluster " + clusterOid + " esta en la cache... NO SE CARGA");
			return (R01MContentCluster)outClusterCfg;			
		} else {
			if (DEBUG) R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: No se habia cargado la configuracion del cluster " + clusterOid + "... se carga ahora");

			// Reached for a missing entry or a marker; the loaded object replaces the marker in
			// the cache.
			outClusterCfg = ((R01MTypologyConfigLoaderBzd)getBzd("typologyConfig")).loadClusterConfig(clusterOid);

			if (outClusterCfg != null) {
				cacheObjectConfig(clusterOid,outClusterCfg);
				return (R01MContentCluster)outClusterCfg;
			} else
				throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del cluster " + clusterOid);
		}
		
	}
	/**
	 * Resolves every listed oid through getClusterConfig, which loads clusters still marked and
	 * throws if a load fails. The result is keyed by each cluster's own getOid value and is null
	 * when no oids are known.
	 */
	public Map<String,R01MContentCluster> getAllClusterConfig()
	throws R01MConfigLoadException {

		String[] clustersOids = loadClustersOids();
		Map<String,R01MContentCluster> outClustersCfgs = null;
		
		if (clustersOids != null) {
			outClustersCfgs = new HashMap<String,R01MContentCluster>(clustersOids.length);

			R01MContentCluster currClusterCfg = null;
			for (int i=0; i<clustersOids.length; i++) {
				currClusterCfg = getClusterConfig(clustersOids[i]);
				outClustersCfgs.put(currClusterCfg.getOid(),
									currClusterCfg);
			}
		}

		return outClustersCfgs;		
	}
	/**
	 * Linear scan over all clusters, which loads any not yet loaded. Returns the first match in
	 * the map's iteration order, or null.
	 */
	public R01MContentCluster getClusterConfigFromNumericId(final int clusterNumericId)
	throws R01MConfigLoadException {
		Map<String,R01MContentCluster> clusters = getAllClusterConfig();
		
		if (clusters != null) {
			for(R01MContentCluster currCluster : clusters.values()) {
				if (currCluster.getNumericId() == clusterNumericId) 
					return currCluster;
			}
		}
		
		return null;
	}

	/**
	 * With a cluster oid, looks only inside that cluster and throws if the family is absent there;
	 * a null familyOid returns null instead. Without a cluster oid, it falls back to the flat
	 * family lookup, which returns null on a miss. Both oids null throws.
	 */
	public R01MContentFamily getFamilyConfig(final String clusterOid,
								 	         final String familyOid)
	throws R01MConfigLoadException {
		if (clusterOid != null) {
			R01MContentCluster clusterConfig = getClusterConfig(clusterOid);
		    if (clusterConfig == null || familyOid == null) return null;
			
		    R01MContentFamily familyConfig = clusterConfig.getFamilies().get(familyOid); 
			if (familyConfig != null)
				return familyConfig;				
		}
		else if (familyOid != null) {
			return getFamilyConfig(familyOid);
		}
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion de la famila " + familyOid + " en el cluster " + clusterOid);
	}
	/**
	 * Flat lookup across all clusters; returns null when the family is not found or no families
	 * exist.
	 */
	public R01MContentFamily getFamilyConfig(final String familyOid)
	throws R01MConfigLoadException {

		_reloadClientCache();

		// The cache is read after _reloadClientCache, so a server reload detected there forces a
		// rebuild here.
		Map<String,R01MContentFamily> families = _allFamiliesConfigsCache != null ? _allFamiliesConfigsCache
																			  : getAllFamiliesConfigIgnoringCluster();
		if (families != null && families.containsKey(familyOid))
			return families.get(familyOid);
		
		return null; // no se ha encontrado la familia en la configuración
	}
	/**
	 * Linear scan of the flat family map; returns the first family with that id in iteration
	 * order, or null.
	 */
	public R01MContentFamily getFamilyConfigFromNumericId(final int familyNumericId)
	throws R01MConfigLoadException {
		
		_reloadClientCache();
		
		Map<String,R01MContentFamily> families = _allFamiliesConfigsCache != null ? _allFamiliesConfigsCache
																			  : getAllFamiliesConfigIgnoringCluster();
		if (families != null && !families.isEmpty()) {		
			for(R01MContentFamily currFamily : families.values()) {
				if (currFamily.getNumericId() == familyNumericId) 
					return currFamily;
			}
		}
		
		return null;
	}
	/**
	 * Merges the family maps of all clusters. When two clusters hold the same family oid,
	 * whichever cluster the HashMap iterates first supplies the object. An empty result returns
	 * null and is not cached, so each later call walks the clusters again.
	 */
	public Map<String,R01MContentFamily> getAllFamiliesConfigIgnoringCluster()
	throws R01MConfigLoadException {
		_reloadClientCache();

		if (_allFamiliesConfigsCache != null) return _allFamiliesConfigsCache;

		Map<String,R01MContentFamily> outFamilies = new HashMap<String,R01MContentFamily>();

		Map<String,R01MContentCluster> clusterCfgs = getAllClusterConfig();
		if (clusterCfgs != null) {
			for(R01MContentCluster currCluster : clusterCfgs.values()) {
				if (currCluster.getFamilies()==null) continue;

				for(R01MContentFamily currFamily : currCluster.getFamilies().values()) {
					if (!outFamilies.containsKey(currFamily.getOid()))
						outFamilies.put(currFamily.getOid(),currFamily);
				}
			}
		}

		if(!outFamilies.isEmpty()) {
			_allFamiliesConfigsCache = outFamilies;

			return outFamilies;
		}
		
		// familias no encontradas
		return null;
	}

	/**
	 * Tries the type inside the given family first, then the flat type map, and throws when
	 * neither finds it. Example: family F lacks type T but family G holds T, so
	 * getTypeConfig(null, "F", "T") returns G's T from the flat map. A family lookup given a
	 * cluster oid can itself throw before this fallback is tried.
	 */
	public R01MContentType getTypeConfig(final String clusterOid,
								 		 final String familyOid,
							 	  		 final String typeOid)
	throws R01MConfigLoadException {

		R01MContentFamily familyConfig = familyOid != null ? getFamilyConfig(clusterOid,
																	  		 familyOid)
														   : null;

		R01MContentType  type = null;
		if (familyConfig != null) {
			type = familyConfig.getTypes() != null ? familyConfig.getTypes().get(typeOid) : null;
			if (type != null) return type;
		}
		// An empty typeOid skips the flat lookup and goes straight to the exception.
		if (!StringUtils.isEmptyString(typeOid)) { 
			type = getTypeConfig(typeOid);
			if (type != null) return type;
		}

		// tipo no encontrado  
		throw new R01MConfigLoadException("No se han podido cargar los datos de configuracion del tipo " + typeOid + " en la familia " + familyOid + " en el cluster " + clusterOid);
	}
	/**
	 * Passes a null cluster, so the family is resolved through the flat family map and an unknown
	 * family alone does not throw; the type fallback still applies.
	 */
	public R01MContentType getTypeConfig(final String familyOid,
							 	  		 final String typeOid)
	throws R01MConfigLoadException {	
		return getTypeConfig(null,		// clusterOid
							 familyOid,
							 typeOid);
	}
	/**
	 * Flat lookup by oid; null when the type is absent or no types exist.
	 */
	public R01MContentType getTypeConfig(final String typeOid)
	throws R01MConfigLoadException {

		_reloadClientCache();
		
		Map<String,R01MContentType> types = _allTypesConfigsCache != null ? _allTypesConfigsCache
																		  : getAllTypesConfigIgnoringFamilyAndCluster();
		return types != null ? types.get(typeOid)
							 : null;
	}
	/**
	 * Linear scan of the flat type map; returns the first match in iteration order, or null.
	 */
	public R01MContentType getTypeConfigFromNumericId(final int typeNumericId)
	throws R01MConfigLoadException {
		
		_reloadClientCache();
		
		Map<String,R01MContentType> types = _allTypesConfigsCache != null ? _allTypesConfigsCache
																		  : getAllTypesConfigIgnoringFamilyAndCluster();
		
		if (types != null) {
			for(R01MContentType currType : types.values()) {
				if (currType.getNumericId() == typeNumericId)
					return currType;
			}
		}

		return null;
	}

	/**
	 * Built from the flat family map, so types come only from the families that won deduplication
	 * there. The first-iterated family wins on duplicate type oids, and an empty result returns
	 * null without being cached.
	 */
	public Map<String, R01MContentType> getAllTypesConfigIgnoringFamilyAndCluster()
	throws R01MConfigLoadException {
		_reloadClientCache();

		if (_allTypesConfigsCache != null)
			return _allTypesConfigsCache;

		Map<String,R01MContentType> outTypes = new HashMap<String,R01MContentType>();

		Map<String,R01MContentFamily> families = getAllFamiliesConfigIgnoringCluster();

		if (families != null) {
			for(R01MContentFamily currFamily : families.values()) {
				if (currFamily.getTypes()==null) continue;
							
				for(R01MContentType currType : currFamily.getTypes().values()) {
					if (!outTypes.containsKey(currType.getOid()))
						outTypes.put(currType.getOid(),
								     currType);
				}
			}
		}

		if(!outTypes.isEmpty()) {

			_allTypesConfigsCache = outTypes;

			return outTypes;
		}
		return null;
	}

/////////////////////////////////////////////////////////////////////////////////////////
//  GET METADATA 
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MContentTypeMetaData getContentTypeMetaData(final String clusterOid,
								 									  final String familyOid,
								 									  final String typeOid,
								 									  final String metaDataOid)
	throws R01MConfigLoadException {

		// Holds whichever object supplies the metadata map: a type, a family or a cluster.
		R01MBaseTypologyObject typoObj = null;

		// The branches pick the most specific object the given oids allow. A clusterOid is used
		// only when family and type are also given: cluster plus type alone goes to the flat type
		// map, and with neither family nor type the first cluster in iteration order is used.
		if (clusterOid != null && familyOid != null && typeOid != null) {
			typoObj = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(clusterOid,familyOid,typeOid);
		} else if (familyOid != null && typeOid != null) {
			typoObj = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(familyOid,typeOid);
		} else if (familyOid != null && typeOid == null) {
		    typoObj = R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(familyOid);
		} else if (typeOid != null) {
			typoObj = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(typeOid);
		} else {
			Map<String,R01MContentCluster> clusters = R01MClientFactory.getTypologyConfigAPI().getAllClusterConfig();
			if (clusters != null && !clusters.values().isEmpty()) {
				typoObj = (R01MBaseTypologyObject) clusters.values().toArray()[0];
			}				
		}
		
		// Trabajar con el contentType
		Map<String,R01MContentTypeMetaData> metaDataList = null;
		R01MContentTypeMetaData outMd = null;
		if (typoObj != null) 
			metaDataList = typoObj.getMetaDataList();
		
		if (metaDataList != null) 
			outMd = metaDataList.get(metaDataOid);
		
		// A miss is logged as severe on the search logger and returns null instead of throwing;
		// exceptions from the lookups above still propagate.
		if (outMd == null)
			R01FLog.to("r01m.search").severe("NO se ha encontrado la configuración del metaDato " + metaDataOid + " en el cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid);

		return outMd;

	}
/////////////////////////////////////////////////////////////////////////////////////////
//  BUSQUEDA DE CLUSTERS, FAMILIAS ... QUE CONTENGAN UNA FAMILIA, TIPO ...
/////////////////////////////////////////////////////////////////////////////////////////
	public String[] getClustersContainingFamily(final String familyOid)
	throws R01MConfigLoadException {

		// Loads every cluster; returns an empty array, never null, when no cluster contains the
		// family.
		Map<String,R01MContentCluster> clusters = R01MClientFactory.getTypologyConfigAPI().getAllClusterConfig();
		List<String> outClustersOids = new ArrayList<String>();

		if(clusters != null) {
			for(R01MContentCluster currCluster : clusters.values()) {
				if (currCluster.getFamily(familyOid)!=null)
					outClustersOids.add(currCluster.getOid());
			}
		}
		return outClustersOids.toArray(new String[outClustersOids.size()]);
	}
	public String[] getFamiliesContainingType(final String typeOid)
	throws R01MConfigLoadException {
		// Walks every family of every cluster. A family listed in several clusters appears once
		// because of the contains check, and the result is an empty array when nothing matches.
		Map<String,R01MContentCluster> clusters = R01MClientFactory.getTypologyConfigAPI().getAllClusterConfig();
		List<String> outFamiliesOids = new ArrayList<String>();

		if(clusters != null) {
			for(R01MContentCluster currCluster : clusters.values()) {
				
				if (currCluster.getFamilies() != null) {
					for(R01MContentFamily currFamily : currCluster.getFamilies().values()) {
						if (currFamily.getType(typeOid) != null) 
							if (!outFamiliesOids.contains(currFamily.getOid()))
								outFamiliesOids.add(currFamily.getOid());
					}
				} 
			}
		}

		return outFamiliesOids.toArray(new String[outFamiliesOids.size()]);
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  RESET
/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void reset() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de tipos de contenido."); 
				
		// Primero en el servidor -> se recargan la configuración de tipologias
		resetServer();

		// A continuación, en el cliente. 
		resetClient();
	}	
	/**
	 * Drops both flat maps and clears the base class cluster cache; _loadTS and _lastCheckTS keep
	 * their values.
	 */
	@Override
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente) de configuración de tipos de contenido.");
		
		_allFamiliesConfigsCache = null;
		_allTypesConfigsCache = null;

		super.resetCacheObjectConfig();
	}	
	/**
	 * Asks the typology loader to reset and leaves the client caches as they are.
	 */
	@Override
	public void resetServer() throws R01MConfigLoadException {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de tipos de contenido."); 
		((R01MTypologyConfigLoaderBzd)getBzd("typologyConfig")).reset();
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  ELEMENTOS EN COMUN . DISTINTOS DE ARRAYS DE OBJETOS
//  En ocasiones es necesario tener en cuenta todos los elementos de un listado de familias o propiedades
//  pero como puede haber elementos repetidos, quiza vendria bien un metodo que comprobara que dos elementos 
//  son iguales bien por su Oid, o por su nombre, o por el valor que sea...
/////////////////////////////////////////////////////////////////////////////////////////
	public Object[] getCommonElements(Object[] parentObjectsArray, final String childMemberName) {
		// Returns null for a null array. Each slot of childObjects holds the values of one
		// parent's map member, read by reflection under childMemberName. A null parent, a null map
		// or a failed read leaves the slot null, and the exception is printed to standard output.
		if (parentObjectsArray != null) {
			Object[] childObjects = new Object[parentObjectsArray.length];

			for (int i=0; i<parentObjectsArray.length; i++) {

				if (parentObjectsArray[i] != null) {
					try {
						Map childMap = (Map) ReflectionUtils.getMemberValue(parentObjectsArray[i], 
																		    childMemberName,
																		    true); 
						if (childMap != null) {
							childObjects[i] = childMap.values().toArray();
						}
					} catch (Exception ex) {
						ex.printStackTrace(System.out);
					}
				}
			}
			// Slots are matched by oid through the comparator built in _obtainCommonElements.
			return _obtainCommonElements(childObjects);
		} else { // parentObjectsArray es NULL
			return null;
		}
	}
	
	/**
	 * Collects the child map values of all parents as getCommonElements does, then flattens them
	 * into one array without repeats.
	 */
	@SuppressWarnings("unchecked")
	public Object[] getDistinctElements(Object[] parentObjectsArray, String childMemberName) {
		if (parentObjectsArray != null) {
			Object[] childObjects = new Object[parentObjectsArray.length];
			
			for (int i = 0;i<parentObjectsArray.length;i++) {
				if (parentObjectsArray[i] != null) {
					try {
						Map childMap = (Map) ReflectionUtils.getMemberValue(parentObjectsArray[i], childMemberName,true); 
						
						if (childMap != null) {
							childObjects[i] = childMap.values().toArray();
						}
					} catch (Exception ex) {
						ex.printStackTrace(System.out);
					}
				}
			}
			
			final List<Object> elements = Arrays.asList(childObjects);
			List<Object> nonRepeatedElements = new ArrayList<Object>();
			
			// Skips null slots. Repeats are judged by equals through List.contains, not by oid,
			// and the first occurrence keeps its place; children [A, B] and [B, C] give [A, B, C].
			for (int i=0;i<elements.size();i++) {
				Object[] element = (Object[]) elements.get(i);
				if (element == null) continue;
				
				for (int j=0;j<element.length;j++) {
					if (!nonRepeatedElements.contains(element[j])) {
						nonRepeatedElements.add(element[j]);
					}
				}
			}
			
			return nonRepeatedElements.toArray(new Object[nonRepeatedElements.size()]);
		}
		return null;
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//  CHECK CLIENT CACHE
/////////////////////////////////////////////////////////////////////////////////////////
	private synchronized void _reloadClientCache() {
		// si hace mucho que no se comprueba y se ha actualizado la configuración de tipologias -> borrar la cache
		if (_lastCheckTS == 0 || _lastCheckTS + TIMESTAMP_CHECKED_PERIOD < System.currentTimeMillis()) {
			// Checks the server at most once per TIMESTAMP_CHECKED_PERIOD. The first call, with
			// _lastCheckTS still zero, always checks, and so does any call made after the period
			// has run out since the last check.
			long loadTS = R01MClientFactory.getConfigLoadersTimingAPI()
										   .getLoadTimeStamp();
			// Stored whether or not the timestamp changed, so the next server check waits a full
			// period again.
			_lastCheckTS = System.currentTimeMillis();	
				
			// Only a positive timestamp newer than the last one seen clears the family and type
			// maps. The per-cluster cache in the base class is cleared too, so cluster objects
			// are loaded again after a server reload.
			if (loadTS > 0 && loadTS > _loadTS) {
				R01FLog.to("r01m.loadConfigOnStartup").info("\r\n\r\n");
				R01FLog.to("r01m.loadConfigOnStartup").info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
				R01FLog.to("r01m.loadConfigOnStartup").info("Se han actualizado los objetos de configuración en el servidor y la cache del cliente ya NO es valida\r\n");
				R01FLog.to("r01m.loadConfigOnStartup").info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
				
				_allFamiliesConfigsCache = null;
				_allTypesConfigsCache = null;
				super.resetCacheObjectConfig();
				_loadTS = loadTS;
			}
		}		
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIARES: obtain common elements
/////////////////////////////////////////////////////////////////////////////////////////
	private Object[] _obtainCommonElements(final Object[] arrays) {
		// The comparator reports equal (0) only when both objects carry the same non-null "oid"
		// member. Any other case, including a failed reflective read, gives 1, so it tests
		// equality by oid and defines no order.
		return CollectionUtils.obtainArraysCommonElements(arrays,
												  	      new Comparator() {
																@Override
																public int compare(final Object obj1,final Object obj2) {
																	try {
																		String oid1 = (String)ReflectionUtils.getMemberValue(obj1,"oid",true);
																		String oid2 = (String)ReflectionUtils.getMemberValue(obj2,"oid",true);
																		if (oid1 != null && oid2 != null && oid1.equals(oid2)){
																
																			return 0;
																		} 
																	} catch (Exception ex) {
																		ex.printStackTrace(System.out);
																	}
																	return 1;
																}
															});
	}
}
