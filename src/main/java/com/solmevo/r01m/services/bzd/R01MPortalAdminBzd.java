/*
 * Declares portal administration operations: saving a portal from an XML string, loading a portal
 * back as XML, regenerating a portal's dynamic VAs directly or through the JMS-named variant,
 * regenerating one VA of a page, and migrating an R01MVisualAreaInstance. Every method takes an
 * R01MUserContext and declares R01MSecurityException next to R01MPortalModelException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;

import java.util.List;

public interface R01MPortalAdminBzd {

	void doSavePortal(R01MUserContext userContext, String simpleXML) throws R01MPortalModelObjectsValidatorException, R01MSecurityException,
			R01MPortalModelException;

	String doLoadXMLPortal(R01MUserContext userContext, String portalOid) throws R01MPortalModelException, R01MSecurityException;

	/**
	 * Returns a raw array of raw Lists, and neither the array length nor the element types are
	 * fixed here, so callers depend on the implementation for what each slot holds.
	 */
	List[] doRegeneratePortalDynamicVAs(R01MUserContext userContext, String portalOid) throws R01MSecurityException, R01MPortalModelException;

	List[] doRegeneratePortalDynamicVAsJMS(R01MUserContext userContext, String portalOid) throws R01MSecurityException, R01MPortalModelException;

	R01MOperationInModelObjectResult doRegenerateVA(R01MUserContext userContext, String portalOid, String pageOid, boolean outOfPublication, boolean simulation,
			String vaName) throws R01MSecurityException, R01MPortalModelException;

	void doMigrateVisualArea(R01MUserContext userContext, String portalOid, R01MVisualAreaInstance va) throws R01MSecurityException, R01MPortalModelException;

}
