/*
 * Declares a no-argument load of R01MSearchEngineConfig that may throw R01MConfigLoadException,
 * plus a reset that declares no exception.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MSearchEngineConfigLoaderBzd {

    public R01MSearchEngineConfig loadSearchEngineConfig() throws R01MConfigLoadException;

    public void reset();
}
