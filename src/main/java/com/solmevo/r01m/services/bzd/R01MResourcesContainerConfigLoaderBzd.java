/*
 * Declares three methods, none taking arguments: load returns
 * R01MResourcesContainerManagementConfig, reload returns nothing, and reset declares no exception.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MResourcesContainerConfigLoaderBzd {

    public R01MResourcesContainerManagementConfig loadResourcesContainerConfig() throws R01MConfigLoadException;

    public void reloadResourcesContainerConfig() throws R01MConfigLoadException;

    public void reset();
}
