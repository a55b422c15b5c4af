package com.solmevo.r01m.objects.cataloguing.structures;

import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;

/**
 * Implementations throw on the first broken rule instead of collecting all errors.
 */
public interface R01MValidateCataloguingInterface {
	/**
	 * Método de validación de objetos de entrada.
	 * @throws R01MCatalogModelObjectsValidatorException Excepción que recoge mensaje de error de objetos de entrada.
	 */
	public void validateObject() throws R01MCatalogModelObjectsValidatorException;
}
