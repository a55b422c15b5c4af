package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Datos del paso
 */
public class R01MStep implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 6536164143655788915L;

	/**
	 * Oid del paso
	 */
	private String oid = null;
	
	/**
	 * Orden del paso
	 */
	private String order = null;
	
	/**
	 * Nombre del paso
	 */
	private Map<String, String> name = null;
	
	/**
	 * Descripción del paso
	 */
	private Map<String, String> description = null;
	
	/**
	 * Valor del combo recursos para la opción elegida en el paso
	 */
	private String comboRecursosOption = null;
	
	/**
	 * Formularios que contiene el paso
	 */
	private List<R01MForm> forms = null;

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param theOid the oid to set
	 */
	public void setOid(String theOid) {
		oid = theOid;
	}

	/**
	 * @return the order
	 */
	public String getOrder() {
		// The order is a String, so sorting by it is lexical: "10" sorts before "2".
		return order;
	}

	/**
	 * @param theOrder the order to set
	 */
	public void setOrder(String theOrder) {
		order = theOrder;
	}

	/**
	 * @return the comboRecursosOption
	 */
	public String getComboRecursosOption() {
		return comboRecursosOption;
	}

	/**
	 * @param theComboRecursosOption the comboRecursosOption to set
	 */
	public void setComboRecursosOption(String theComboRecursosOption) {
		comboRecursosOption = theComboRecursosOption;
	}

	/**
	 * @return the name (para todos los idiomas)
	 */
	public Map<String, String> getName() {
		return name;
	}
	
	/** 
	 * @param lang Idioma
	 * @return name (para un idioma en concreto)
	 */
	public String getName(final String lang) {
		// The typed map needs no cast. Null when the map is unset or lang is missing.
		return this.name == null ? null : this.name.get(lang);
	}

	/**
	 * @param theName el nombre del paso
	 */
	public void setName(Map<String, String> theName) {
		name = theName;
	}

	/**
	 * @return the description (de todos los idiomas)
	 */
	public Map<String, String> getDescription() {
		return description;
	}
	
	/** 
	 * @param lang Idioma
	 * @return descripción de un idioma en concreto
	 */
	public String getDescription(final String lang) {
		return this.description == null ? null : this.description.get(lang);
	}

	/**
	 * @param theDescription la descripción del paso
	 */
	public void setDescription(Map<String, String> theDescription) {
		description = theDescription;
	}

	/**
	 * @return the forms
	 */
	public List<R01MForm> getForms() {
		// Returns the stored list itself, or null until set.
		return forms;
	}

	/**
	 * @param theForms the forms to set
	 */
	public void setForms(List<R01MForm> theForms) {
		forms = theForms;
	}

	/**
	 * @param form the form to add
	 */
	public void addForm(R01MForm form) {
		// If no list has been set yet, a new modifiable list is created.
		// The form is added to that same list object.
		if (this.forms == null) {
			this.forms = new ArrayList<R01MForm>();
		}
		this.forms.add(form);
	}
	
}
