/*
 * Declares one operation that builds an R01MUserContext from an application id and fails with
 * R01MSecurityException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;

public interface R01MSecurityManagerBzd {

    public R01MUserContext doCreateAppUserContext(String applicationId) throws R01MSecurityException;
}
