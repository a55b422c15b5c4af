package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.entities.R01MEntityGroup;

import java.util.Map;

/**
 * Service to load and manage the entities config data
 */
public interface R01MEntitiesConfigLoaderBzd {
	/**
	 * Loads all the groups data
	 * @return Map with the R01MEntityGroup data by group key
	 * @throws R01MConfigLoadException
	 */
	public Map<String,R01MEntityGroup> loadAllGroupConfig()
		throws R01MConfigLoadException;
	
	/**
	 * Loads the config for a group
	 * @param groupKey Group key identifier
	 * @return R01MEntityGroup data
	 * @throws R01MConfigLoadException
	 */
	public R01MEntityGroup loadGroupConfig(final String groupKey)
		throws R01MConfigLoadException;
	/**
	 * Reloads the config for a group
	 * @param groupKey Group key identifier
	 * @throws R01MConfigLoadException
	 */
	public void reloadGroupConfig(final String groupKey)
		throws R01MConfigLoadException;
	
	/**
	 * Reloads the config for an entity
	 * @param groupKey Group key identifier
	 * @param entityKey Entity key identifier
	 * @throws R01MConfigLoadException
	 */
	public void reloadEntityConfig(final String groupKey, final String entityKey)
		throws R01MConfigLoadException;
	
	/**
	 * Internal method to reset the configuration items to force data reloads
	 */
	public void reset();
}
