/*
 * Minimal contract for a resource: its oid, a numeric resource type and general validation.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;

public interface R01MResourceInterface {


    	// ids
	  public String getOid();

    public int getDocumentResourceType();

    public void validateObject() throws R01MContentModelObjectsValidatorException;		// Validacion de forma general
}
