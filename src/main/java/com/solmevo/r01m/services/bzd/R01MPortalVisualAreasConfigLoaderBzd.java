/*
 * Loads an R01MVisualAreasConfig, failing with R01MConfigLoadException, and also exposes reset().
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.portalmodel.R01MVisualAreasConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MPortalVisualAreasConfigLoaderBzd {

    R01MVisualAreasConfig loadVisualAreasConfig() throws R01MConfigLoadException;
    
    void reset();
   
}
