package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;

/**
 * Service to load and manage the linked relations config data
 */
public interface R01MLinkedRelationsConfigLoaderBzd {
	/**
	 * Loads all the linked relations configuration data
	 * @return R01MLinkedRelationsGroup data
	 * @throws R01MConfigLoadException
	 */
	public R01MLinkedRelationsGroup loadLinkedRelationsConfig()
		throws R01MConfigLoadException;
	/**
	 * Reloads all the linked relations configuration data
	 * @throws R01MConfigLoadException
	 */
	public void reloadLinkedRelationsConfig()
		throws R01MConfigLoadException;
	
	/**
	 * Internal method to reset the configuration items to force data reloads
	 */
	public void reset();
}
