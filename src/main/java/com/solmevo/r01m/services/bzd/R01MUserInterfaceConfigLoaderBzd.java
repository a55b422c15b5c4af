/*
 * Declares three per-application loaders that return tips, helps and parameters objects, each
 * throwing R01MConfigLoadException, plus a reset that throws nothing.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.userinterface.R01MAppHelps;
import com.solmevo.r01m.config.objects.userinterface.R01MAppParameters;
import com.solmevo.r01m.config.objects.userinterface.R01MAppTips;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MUserInterfaceConfigLoaderBzd {

    public R01MAppTips loadUITipsAppConfig(String applicationId) throws R01MConfigLoadException;

    public R01MAppHelps loadUIHelpsAppConfig(String applicationId) throws R01MConfigLoadException;

    public R01MAppParameters loadUIParametersAppConfig(String applicationId) throws R01MConfigLoadException;

    public void reset();
}
