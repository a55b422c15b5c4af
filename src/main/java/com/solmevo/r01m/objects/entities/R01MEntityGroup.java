package com.solmevo.r01m.objects.entities;

import java.util.Map;

/**
 * Modela un grupo de entidades
 */
public class R01MEntityGroup extends R01MBaseEntitiesObject {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 8065910463349574970L;
	
	/**
	 * Entidades que contiene el grupo
	 */
	private Map<String, R01MEntity> entities;

	/**
	 * @return the entities
	 */
	public Map<String, R01MEntity> getEntities() {
		// Returns the stored map itself, not a copy.
		return entities;
	}

	/**
	 * @param theEntities
	 */
	public void setEntities(final Map<String, R01MEntity> theEntities) {
		this.entities = theEntities;
	}
	
	
	/**
	 * @param entityOid Oid de la entidad a obtener
	 * @return Clase R01MEntity con los datos de la entidad
	 */
	public R01MEntity getEntity(final String entityOid) {
		// Null when no map is set or the oid is absent. A key mapped to null also yields null.
		return (this.entities != null && this.entities.containsKey(entityOid)) ? this.entities.get(entityOid) : null;
	}

}
