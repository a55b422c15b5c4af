package com.solmevo.r01m.config.objects.cataloguing;

import java.io.Serializable;

/**
 * Labels por defecto de una estructura dependiendo del rol 
 * <pre>
 * 		Si el objeto (contenido/página) se va a mostrar dentro de una estructura, habrá que indicar
 *      como primer segmento el label:
 *      	- si está determinado por construccion (asset ) el systema de forma automatica realizara el label por bolsa
 *      	- si es un desplome se indicará por defecto el label desplome (por configuración del usuario)
 *      	- ...
 * 		dado que una estructura puede tener varios label/segmento habrá que informar el rol del label deseado   
 * TODO
 * 		- No me queda claro como se "indica cual es el label a utilizar"
 *      	... posiblemente de forma implicita por cuando el person lo sube o al cambiar de bolsa a asset
 *      	... no se deberian dar más opciones?
 *      	... si se pueden dar más opciones no quedaría un repartillo raro?
 * </pre> 
 */
@SuppressWarnings({"serial"})
public class R01MDefaultLabelConfig
  implements Serializable {
	// Fixed serialVersionUID. Changing it breaks deserialization of stored label configs.
	private static final long serialVersionUID = -5462489867989502320L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  DATA MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////

	// OID de la estructura sobre la que se va a aplicar el label
	private String structureOid = null;
	
	// Label a aplicar
	private String labelOid = null;
	
	// Rol del label que se utilizara
	private String role = null;
	
	// Descripcion del label
	private String description = null;
/////////////////////////////////////////////////////////////////////////////////////////
//  GETTERS / SETTERS
/////////////////////////////////////////////////////////////////////////////////////////    
	/**
	 * @return el oid de la estructura
	 */
	public String getStructureOid() {
		return this.structureOid;
	}

	/**
	 * @param theStructureOid el oid de la estructura 
	 */
	public void setStructureOid(String theStructureOid) {
		// All four fields start null and are stored as given, with no validation.
		this.structureOid = theStructureOid;
	}
	
	/**
	 * @return la descripción de label
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param theDescription la descripción del label 
	 */
	public void setDescription(String theDescription) {
		this.description = theDescription;
	}	
	
	/**
	 * @return el oid del label
	 */
	public String getLabelOid() {
		return this.labelOid;
	}

	/**
	 * @param theLabelOid el oid de la etiqueta 
	 */
	public void setLabelOid(String theLabelOid) {
		this.labelOid = theLabelOid;
	}

	/**
	 * @return el rol asociado al label
	 */
	public String getRole() {
		return this.role;
	}

	/**
	 * @param theRole el rol de la etiqueta 
	 */
	public void setRole(String theRole) {
		// The role is held as a String here, while R01MChangesLabelOperation keeps roles as int.
		// This setter does no parsing or integer check.
		this.role = theRole;
	}
	
}
