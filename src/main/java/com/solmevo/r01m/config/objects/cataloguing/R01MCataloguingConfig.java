package com.solmevo.r01m.config.objects.cataloguing;

import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Información específica  para poder catalogar un objeto
 * 
 * <pre>
 * 		- Identifies whether the catalogation config is DIRECTLY declared in this bean or if it inherits its behaviour from its parent
 * 		  @see [inheritsConfig] prop
 * 		- Labels declared in a structure by a role 
 * 		  @see [levelBags] prop
 * 		- Mandatory structures declared in a structure
 * 		  @see [mandatoryStructures] prop
 * 		- Structure Groups (= category of structures) declared in a structure
 * 		  @see [mandatoryStructureGroups] prop
 * 		- etc
 * </pre>
 * 
 * TODO --> Hay que quitar TODA la información innecesaria/condicional (eg: labels devaluados por negocio, no visibles, ...)
 */
@SuppressWarnings({"serial"})
public class R01MCataloguingConfig
  implements Serializable {
	// Fixed serialVersionUID. Changing it breaks deserialization of stored or transmitted configs.
	private static final long serialVersionUID = 8247772487241101194L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////

	// [true]: El objeto hereda la configuración de su objeto padre
	//  - EG->: si un contenido está asociado a un catálogo toda la configuración 
	//	        de la catalogación: label por defecto, tipo de bolsa admitidas, estructuras obligatorias, grupos de estructuras obligatorios, etc. 
	//	        se tomará del catálogo asociado
	private boolean inheritsConfig = true;	
	
	// El tipo de bolsas admitidas para la estructura
	// [key] = bagOid
	private Map<String,R01MAllowedCataloguingBagConfig> allowedBags = null;
	
	// Labels declared in a structure by the role
	private Map<String,R01MBag> levelBags = null;

	// Estructuras obligatorias de la estructura que se está catalogando
	//	-> [key]: structureOid
	private Map<String,R01MStructureCataloguingConfig> mandatoryStructures = null;
	// This map sits alongside mandatoryStructures. Either one may be null, and nothing in this
	// class keeps the two consistent.
	private Map<String,R01MStructureCataloguingByTypeConfig> mandatoryStructuresByType = null;
	
	// Grupos de estructuras obligatorios de la estructura que se está catalogando
	private Map<String,R01MStructureGroupCataloguingConfig> mandatoryStructureGroups = null;
	
	// Labels por defecto de la estructura que se está catalogando
	private List<R01MDefaultLabelConfig> defaultLabels = null;

/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the inheritsConfig
	 */
	public boolean isInheritsConfig() {
		// Defaults to true, so a new config defers to its parent until setInheritsConfig(false) is
		// called.
		return inheritsConfig;
	}

	/**
	 * @param theInheritsConfig the inheritsConfig to set
	 */
	public void setInheritsConfig(boolean theInheritsConfig) {
		this.inheritsConfig = theInheritsConfig;
	}
	
	
	/**
	 * @return the defaultLabels
	 */
	public List<R01MDefaultLabelConfig> getDefaultLabels() {
		// Starts null, not empty. Callers must tell null apart from an empty list themselves.
		return defaultLabels;
	}
	
	/**
	 * @param theDefaultLabels the defaultLabels to set
	 */
	public void setDefaultLabels(List<R01MDefaultLabelConfig> theDefaultLabels) {
		this.defaultLabels = theDefaultLabels;
	}
	
	/**
	 * @return the allowedBags
	 */
	public Map<String,R01MAllowedCataloguingBagConfig> getAllowedBags() {
		// Every map and the list start null, so callers must null-check. Getters return the stored
		// reference, so changes made through it alter this config directly.
		return allowedBags;
	}
	
	/**
	 * @param theAllowedBags the allowedBags to set
	 */
	public void setAllowedBags(Map<String,R01MAllowedCataloguingBagConfig> theAllowedBags) {
		// The map is stored as given. Its keys should be bagOid values, but nothing here checks a
		// key against the entry's getBagOid().
		this.allowedBags = theAllowedBags;
	}
	
	/**
	 * @return the mandatoryStructures
	 */
	public Map<String,R01MStructureCataloguingConfig> getMandatoryStructures() {
		return mandatoryStructures;
	}
	
	/**
	 * @param theMandatoryStructures the mandatoryStructures to set
	 */
	public void setMandatoryStructures(Map<String,R01MStructureCataloguingConfig> theMandatoryStructures) {
		this.mandatoryStructures = theMandatoryStructures;
	}	
	
	/**
	 * @return the mandatoryStructuresByType
	 */
	public Map<String,R01MStructureCataloguingByTypeConfig> getMandatoryStructuresByType() {
		return mandatoryStructuresByType;
	}
	
	/**
	 * @param theMandatoryStructuresByType the mandatoryStructuresByType to set
	 */
	public void setMandatoryStructuresByType(Map<String,R01MStructureCataloguingByTypeConfig> theMandatoryStructuresByType) {
		this.mandatoryStructuresByType = theMandatoryStructuresByType;
	}	
	
	/**
	 * @return the levelBags
	 */
	public Map<String,R01MBag> getLevelBags() {
		return levelBags;
	}
	
	/**
	 * @param theLevelBags the levelBags to set
	 */
	public void setLevelBags(Map<String,R01MBag> theLevelBags) {
		this.levelBags = theLevelBags;
	}

	/**
	 * @return the mandatoryStructureGroups
	 */
	public Map<String,R01MStructureGroupCataloguingConfig> getMandatoryStructureGroups() {
		return mandatoryStructureGroups;
	}

	/**
	 * @param themandatoryStructureGroups the mandatoryStructureGroups to set
	 */
	public void setMandatoryStructureGroups(Map<String,R01MStructureGroupCataloguingConfig> themandatoryStructureGroups) {
		mandatoryStructureGroups = themandatoryStructureGroups;
	}
}
