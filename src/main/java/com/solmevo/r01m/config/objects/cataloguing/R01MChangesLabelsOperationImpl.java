package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MCatalogException;

import java.util.List;
import java.util.Map;

/*
 * Interface genérica a todos los objetos operations
 *     
 */
public interface R01MChangesLabelsOperationImpl {
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//  METODOS DE TRATAMIENTO LABELS OPERATIONS 
	/////////////////////////////////////////////////////////////////////////////////////////  
	/**
	 * Función para realizar las operaciones de un grupo.
	 */		
	
	public boolean doProcessOperationGroup(R01MUserContext userContext, String currentRepository, R01MChangesLabelsOperationsGroup operations);	
	
	/**
	 * Raw Map: the signature fixes neither key nor value types, so callers must cast the entries.
	 */
	public Map doCreateOperationsGroups(R01MChangesLabelsPacket packet) throws R01MCatalogException;
	
	/**
	 * Raw List in and out. The signature does not say whether the input list is changed or a new
	 * list is returned.
	 */
	public List doReorganizedAdmOperations(List operationsList) throws R01MCatalogException;
	
}
