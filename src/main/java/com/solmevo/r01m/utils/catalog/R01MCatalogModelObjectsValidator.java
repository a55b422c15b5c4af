package com.solmevo.r01m.utils.catalog;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MCatalogModelObjectsValidatorException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBagGroup;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MRelation;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;

/**
 * Static entry points that reject a null object with R01MCatalogModelObjectsValidatorException.
 * Any other object is passed to its own validateObject.
 */
public class R01MCatalogModelObjectsValidator {
	
	/**
	 * Valida una bolsa.
	 * @param bag, la bolsa a validar.
	 */
	public static void validateBag(R01MBag bag) 
	throws R01MCatalogModelObjectsValidatorException {	
		// The info line is logged before the null check, so a null argument is still logged.
		R01FLog.to("r01m.util").info("Validando la bolsa");
		
		if (bag == null){ 
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MBag] El objeto bolsa es null.");			
		}
		// Every rule beyond the null check lives in the object's validateObject. This method adds
		// no further checks.
		bag.validateObject();
	}
	/**
	 * Valida una etiqueta.
	 * @param label, la etiqueta a validar.
	 */
	public static void validateLabel(R01MLabel label) 
	throws R01MCatalogModelObjectsValidatorException {		
		R01FLog.to("r01m.util").info("Validando etiqueta");
		if (label == null) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MLabel] El objeto label es null.");
		}
		label.validateObject();		
	}
	/**
	 * Valida una estructura.
	 * @param structure, la estructura a validar.
	 */
	public static void validateStructure(R01MStructure structure) 
	throws R01MCatalogModelObjectsValidatorException {
		R01FLog.to("r01m.util").info("Validando estructura");
		if (structure == null) {
			throw new R01MCatalogModelObjectsValidatorException("[Object R01MStructure] El objeto estructura es null.");
		}
		structure.validateObject();
	}
	
	/**
	 * Valida un grupo de bolsas.
	 * @param bagGroup, el grupo de bolsa a validar.
	 */
	public static void validateBagGroup(R01MBagGroup bagGroup) 
	throws R01MCatalogModelObjectsValidatorException {
		R01FLog.to("r01m.util").info("Validando el grupo de bolsas");
		if (bagGroup == null) throw new R01MCatalogModelObjectsValidatorException("[Object R01MBagGroup] El objeto grupo de bolsas es null.");
		bagGroup.validateObject();
	}

	/**
	 * Valida una relación
	 * @param relation, la relación a validar.
	 */
	public static void validateRelation(R01MRelation relation) 
	throws R01MCatalogModelObjectsValidatorException {
		R01FLog.to("r01m.util").info("Validando la relación");
		if (relation == null) throw new R01MCatalogModelObjectsValidatorException("[Object R01MRelation] El objeto relación es null.");
		relation.validateObject();
	}
}
