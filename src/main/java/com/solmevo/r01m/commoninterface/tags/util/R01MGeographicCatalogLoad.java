/*
 * Turns province and municipality oids into R01MGeocode objects by looking up their names in
 * oid-keyed maps from the miscellaneous API. The methods share no state and may be called in any
 * order. An R01MMiscDataLoadException is logged rather than thrown, so callers see a null map or a
 * shorter, possibly empty, list.
 */
package com.solmevo.r01m.commoninterface.tags.util;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoMunicipality;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoTerritory;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeocode;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utils to load geographical catalog
 */
public class R01MGeographicCatalogLoad {

	
	/**
	 * The declared Exception covers only other failures; a load failure of
	 * R01MMiscDataLoadException is logged and gives null.
	 */
	public Map getProvinces(String lang)throws Exception {

		Map provincesMap = null;

		try {

			provincesMap = R01MClientFactory.getMiscellaneousAPI().loadProvinces(lang);

		} catch (R01MMiscDataLoadException misc) {
			R01FLog.to("r01m.selectiontool").severe("R01LGeographicCatalogLoad_getProvinces(): " +misc.getMessage());
		}
		return provincesMap;
	}
	
	
	/**
	 * Returns null when the load fails.
	 */
	public Map getMunicipalities(String lang, String provinceOid) {

		Map municipalitiesMap = null;
		// Load municipalities
		try {
			municipalitiesMap = R01MClientFactory.getMiscellaneousAPI().loadMunicipalities(lang, provinceOid);
		} catch (R01MMiscDataLoadException miscExc) {

			R01FLog.to("r01m.selectiontool").severe("R01LGeographicCatalogLoad_getMunicipalities: "+ miscExc.getMessage());

		}

		return municipalitiesMap;
	}
	
	/**
	 * Load geographical catalog
	 * @param provinceOidList LIST provinces id
	 */
	public List getGeograohicCatalogProvince(List provinceOidList,String lang) {

		List outGeoLabels = new ArrayList();

		// An empty list returns an empty result without calling the API.
		if (provinceOidList.size() > 0) {
			Map provincesMap = null;
			// Load provinces
			try {

				provincesMap = R01MClientFactory.getMiscellaneousAPI().loadProvinces(lang);

			} catch (R01MMiscDataLoadException misc) {
				R01FLog.to("r01m.selectiontool").severe("R01LGeographicCatalogLoad_getProvinces(): " +misc.getMessage());
			}

			for (int i = 0; i < provinceOidList.size(); i++) {

				String provinceOid =  (String) provinceOidList.get(i);

				// Oids missing from the map are dropped and input order is kept; if loading failed
				// every oid is dropped.
				if (provincesMap != null && provincesMap.containsKey(provinceOid)) {
				
					R01MGeocode geoCatalog = new R01MGeocode();

					geoCatalog.setTerritory(new R01MGeoTerritory(provinceOid, (String)provincesMap.get(provinceOid)));
			
					outGeoLabels.add(geoCatalog);
				}
				
			}
		}
		
		return outGeoLabels;
	}


	/**
	 * @param provinceMunicipalitiesOidList LIST all provinces and municipalities ids
	 */
	public List getGeograohicCatalogProvinceMunicipal(List provinceMunicipalitiesOidList,String lang) {

		
		List geoCatalogList = new ArrayList();

		try {
			// Each element must be an ArrayList holding the province oid at index 0 and the
			// municipality oid at index 1.
			for (int i = 0; i < provinceMunicipalitiesOidList.size(); i++) {

				String provinceOid = (String)((ArrayList)provinceMunicipalitiesOidList.get(i)).get(0);
				// Both maps are reloaded for every element, so n pairs cost 2n API calls.
				Map provincesMap = R01MClientFactory.getMiscellaneousAPI().loadProvinces(lang);
				String municipalitiOid = (String)((ArrayList)provinceMunicipalitiesOidList.get(i)).get(1);
				Map municipalitiesMap = R01MClientFactory.getMiscellaneousAPI().loadMunicipalities(lang,provinceOid);
	
				// Pairs whose municipality is not in that province's map are dropped.
				if (municipalitiesMap.containsKey(municipalitiOid)) {

					R01MGeocode geoCatalog = new R01MGeocode();

					geoCatalog.setTerritory(new R01MGeoTerritory(provinceOid,	(String) provincesMap.get(provinceOid)));
					geoCatalog.setMunicipality(new R01MGeoMunicipality(municipalitiOid, (String) municipalitiesMap.get(municipalitiOid)));

					geoCatalogList.add(geoCatalog);
		
				}	

			}
		} catch (R01MMiscDataLoadException miscExc) {

			R01FLog.to("r01m.selectiontool").severe(	"R01LGeographicCatalogLoad_getMunicipalities: "	+ miscExc.getMessage());

		}

		return geoCatalogList;
	}
	
}
