/*
 * Declares a validateObject hook that reports invalid state by throwing
 * R01MModelObjectsValidatorException.
 */
package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;

public interface R01MValidateInterface {
	public void validateObject() throws R01MModelObjectsValidatorException;
}
