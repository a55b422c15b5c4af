package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;

import java.util.Map;

/**
 * Interface to load miscellaneous data from the db
 * 
 */
public interface R01MMiscellaneousPortalDataLoaderBzd{
	
	/**
	 * Loads languages
	 * @param language Language to load the descriptions
	 * @return Map
	 * @throws R01MMiscDataLoadException If something goes wrong
	 */
	public Map loadLanguages(final String language)
			throws R01MMiscDataLoadException;
	
	/**
	 * Loads the events
	 * @param language Language to load the descriptions
	 * @return Map
	 * @throws R01MMiscDataLoadException If something goes wrong
	 */
	public Map loadEvents(final String language)
			throws R01MMiscDataLoadException;
	
	/**
	 * Loads the provinces
	 * @param language Language to load the descriptions
	 * @return Map
	 * @throws R01MMiscDataLoadException If something goes wrong
	 */
	public Map loadProvinces(final String language)
			throws R01MMiscDataLoadException;
	
	/**
	 * Loads the municipalities of a province
	 * @param language Language to load the descriptions
	 * @param provinceOid Province id
	 * @return Map
	 * @throws R01MMiscDataLoadException If something goes wrong
	 */
	public Map loadMunicipalities(final String language, final String provinceOid)
			throws R01MMiscDataLoadException;
	
	/**
	 * Internal method to reset the configuration items to force data reloads
	 */
	public void reset();
}
