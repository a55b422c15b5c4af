package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.tags.links.R01MAppTagLinks;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

/**
 * Interfaz of the manager of the static tags
 */
public interface R01MLinkedTagsConfigLoaderBzd {
	/**
	 * Loads the links from the configuration
	 * @param tagId Tag id
	 * @return R01MAppTagLinks with the loaded information
	 * @throws R01MConfigLoadException If any error happens while loading the information
	 */
	public R01MAppTagLinks loadConfigTagLinks(final String tagId)
		throws R01MConfigLoadException;
	
	/**
	 * Internal method to reset the configuration items to force data reloads
	 */
	public void reset();
}
