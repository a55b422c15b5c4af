/*
 * Declares one operation that records a customer contact from name, surname, mail, phone and
 * message, failing with R01MPortalViewerException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalViewerException;

/**
 * Portal Viewer Manager Interface.
 * 
 */
public interface R01MPortalViewerManagerBzd {
   
    void doRegisterCustomerContact(R01MUserContext userContext, String name, String surname, String mail, String phone, String message) throws R01MPortalViewerException;

}
