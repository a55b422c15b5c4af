package com.solmevo.r01m.objects.gip;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Nos permite almacenar los detalles de cada una de las denominaciones.
 * 
 *
 */
public class R01MGipOrgDetails implements Serializable {
	
	private static final long serialVersionUID = -4041202498472075664L;

	/**
	 * Language-to-name map, only created on the first valid setNombreEntidad call, so it stays
	 * null until then. Only String values are ever put in it.
	 */
	private Map			nombreEntidad	= null;
	/**
	 * These fields start as "", so their getters return "" rather than null unless a setter is
	 * passed null.
	 */
	private String		responsable		= "";
	private String		telefono		= "";
	private String		fax				= "";
	private String		nombreCentro	= "";
	private String		direccionCentro	= "";
	private String		cPCentro		= "";
	private String		municipioCentro	= "";
	private String		provinciaCentro	= "";
	
	//Cada uno de los detalles tienen asociado un codigo organigrama.
	private String		codOrganigrama	= null;
	
	/**
	 * Leaves codOrganigrama null until setCodOrganigrama is called.
	 */
	public R01MGipOrgDetails() {
	}
	
	/**
	 * Creación de un objeto <code>R01MGipOrgDetails</code>
	 * @param theCodOrganigrama
	 */
	public R01MGipOrgDetails(final String theCodOrganigrama) {
		this.codOrganigrama = theCodOrganigrama;
	}

	/**
	 * Devuelve el identificador asociado a la denominación
	 * @return
	 */
	public String getCodOrganigrama() {
		return this.codOrganigrama;
	}
	
	/**
	 * Establecemos el identificador asociado a la denominación.
	 * @param theCodOrganigrama
	 */
	public void setCodOrganigrama(final String theCodOrganigrama) {
		this.codOrganigrama = theCodOrganigrama;
	}

	/**
	 * Devuelve el nombre asociado al idioma correspondiente.
	 * @param lang
	 * @return
	 */
	public String getNombreEntidad(final String lang) {
		// Returns null when lang is null, when no name was ever set, or when there is no name for
		// that language.
		return (lang == null || this.nombreEntidad == null) ? null : (String) this.nombreEntidad.get(lang);
	}
	
	/**
	 * Se incluye un nuevo nombre en el idioma indicado.
	 * @param lang
	 * @param nombre
	 */
	public void setNombreEntidad(final String lang, final String nombre) {
		// A null language or name is ignored without error, so an existing name cannot be cleared
		// by passing null.
		if (lang == null || nombre == null) {
			return;
		}
		
		if (this.nombreEntidad == null) {
			this.nombreEntidad = new HashMap();
		}
		
		// A second name for the same language replaces the first.
		this.nombreEntidad.put(lang, nombre);
	}

	/**
	 * Obtenemos el responsable
	 * @return
	 */
	public String getResponsable() {
		return this.responsable;
	}

	/**
	 * Asignamos el responsable
	 * @param theResponsable
	 */
	public void setResponsable(final String theResponsable) {
		this.responsable = theResponsable;
	}

	/**
	 * Obtenemos el teléfono
	 * @return
	 */
	public String getTelefono() {
		return this.telefono;
	}

	/**
	 * Asignamos el teléfono asociado a la denominación.
	 * @param theTelefono
	 */
	public void setTelefono(final String theTelefono) {
		this.telefono = theTelefono;
	}

	/**
	 * Devolvemos el número de fax
	 * @return
	 */
	public String getFax() {
		return this.fax;
	}

	/**
	 * Asignamos el número de fax
	 * @param theFax
	 */
	public void setFax(final String theFax) {
		this.fax = theFax;
	}

	/**
	 * Obtenemos el nombre del centro
	 * @return
	 */
	public String getNombreCentro() {
		return this.nombreCentro;
	}

	/**
	 * Asignamos el nombre del centro
	 * @param theNombreCentro
	 */
	public void setNombreCentro(final String theNombreCentro) {
		this.nombreCentro = theNombreCentro;
	}

	/**
	 * Devolvemos la dirección del centro.
	 * @return
	 */
	public String getDireccionCentro() {
		return this.direccionCentro;
	}

	/**
	 * Asignamos la dirección del centro
	 * @param theDireccionCentro
	 */
	public void setDireccionCentro(final String theDireccionCentro) {
		this.direccionCentro = theDireccionCentro;
	}

	/**
	 * Obtenemos el código postal del centro
	 * @return
	 */
	public String getCPCentro() {
		return this.cPCentro;
	}

	/**
	 * Asignamos el código postal del centro
	 * @param theCpCentro
	 */
	public void setCPCentro(final String theCpCentro) {
		this.cPCentro = theCpCentro;
	}

	/**
	 * Obtenemos el municipio al que pertenece
	 * @return
	 */
	public String getMunicipioCentro() {
		return this.municipioCentro;
	}

	/**
	 * Se define el municipio al que pertenece.
	 * @param theMunicipioCentro
	 */
	public void setMunicipioCentro(final String theMunicipioCentro) {
		this.municipioCentro = theMunicipioCentro;
	}

	/**
	 * Obtenemos la provincia del centro
	 * @return
	 */
	public String getProvinciaCentro() {
		return this.provinciaCentro;
	}

	/**
	 * Establecemos la provincia del centro
	 * @param theProvinciaCentro
	 */
	public void setProvinciaCentro(final String theProvinciaCentro) {
		this.provinciaCentro = theProvinciaCentro;
	}
}
