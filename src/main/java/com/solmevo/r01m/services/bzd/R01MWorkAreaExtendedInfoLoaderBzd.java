/*
 * Declares the same three signatures as R01MWorkAreaExtendedInfoConfigLoaderBzd under a distinct
 * type, so an implementation of one is not assignable to the other unless it implements both.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.config.objects.storage.R01MWorkAreaExtendedInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public interface R01MWorkAreaExtendedInfoLoaderBzd {

    public R01MWorkAreaExtendedInfo loadWorkAreaExtendedInfo() throws R01MConfigLoadException;

    public void reloadWorkAreaExtendedInfo() throws R01MConfigLoadException;

    public void reset();
}
