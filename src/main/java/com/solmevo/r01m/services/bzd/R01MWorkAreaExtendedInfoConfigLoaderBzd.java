/*
 * Declares a no-argument load that returns R01MWorkAreaExtendedInfo, a reload, and a reset; load
 * and reload may throw R01MConfigLoadException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.storage.R01MWorkAreaExtendedInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MWorkAreaExtendedInfoConfigLoaderBzd {

    public R01MWorkAreaExtendedInfo loadWorkAreaExtendedInfo() throws R01MConfigLoadException;

    public void reloadWorkAreaExtendedInfo() throws R01MConfigLoadException;

    public void reset();
}
