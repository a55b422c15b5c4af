package com.solmevo.r01m.config.objects.cataloguing;

import java.util.List;

/**
 * Bean para cargar todos los tipos de operaciones
 */
public class R01MChangesLabelsOperationsList {

	// Operaciones básicas ejecutadas sobre administración para la sincronización de cada uno de los
	// tipos de operaciones
	private List operations;

/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the operations
	 */
	public List getOperations() {
		// Raw List, null until setOperations is called. The element type is not fixed, so callers
		// cast each element.
		return operations;
	}

	
	/**
	 * @param theOperations the operations to set
	 */
	public void setOperations(List theOperations) {
		// The list is stored by reference, so later changes made by the caller show through
		// getOperations().
		this.operations = theOperations;
	}
}
