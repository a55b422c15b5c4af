package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Datos Web
 * Informacion de presentacion que se propaga a todos los elementos de forma heredada pudiendo estos modificarlo a partir del nivel de configuracion que les sea aplicable.
 */
public class R01MWebData
		implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -3907878064142362192L;

	/**
	 * M&oacute;dulo del sistema en el que se usa esta url
	 */
	private String usage;
	/**
	 * URL del icono en cada uno de los idiomas
	 */
	private Map icon;
	/**
	 * Texto alternativo que se mostrar&aacute; al
	 * Usuario mientras se espera por el recurso que se lanza por hipervinculo
	 */
	private Map altIcon;
	/**
	 * URL del Hipervinculo en cada uno de los idiomas.
	 * Si no se indica no tendr&aacute; el recurso enlazado
	 */
	private Map urlIcon;
	/**
	 * Texto que aparecer&aacute; al mover el cursor sobre el hipervinculo.
	 * Si no se indica no mostrar&aacute; el texto
	 */
	private Map titleIcon;


	/* Constructor por defecto */
	public R01MWebData() {}

	/**
	 * Constructor
	 * @param theUsage
	 * @param theIcon
	 * @param theAltIcon
	 * @param theUrlIcon
	 * @param theTitleIcon
	 */
	public R01MWebData(final String theUsage, final Map theIcon, final Map theAltIcon, final Map theUrlIcon, final Map theTitleIcon) {
		// All maps are stored by reference, with no copy and no null check.
		this.usage	   = theUsage;
		this.icon	   = theIcon;
		this.altIcon   = theAltIcon;
		this.urlIcon   = theUrlIcon;
		this.titleIcon = theTitleIcon;
	}

	/**
	 * @return The usage (la key del grupo de datos web)
	 */
	public String getUsage() {
		return usage;
	}
	/**
	 * param theUsage el usage
	 */
	public void setUsage(final String theUsage) {
		this.usage = theUsage;
	}


	/**
	 * @return The icon files
	 */
	public Map getIcon() {
		// Raw map keyed by language. Null after the no-arg constructor until setIcon is called.
		return icon;
	}

	/**
	 * @param lang idioma
	 * @return The icon
	 */
	public String getIconByLang(final String lang) {
		// Requires the icon map to be set. Returns null only when lang is absent, and converts the
		// value with toString.
		return (this.getIcon().containsKey(lang)) ? this.getIcon().get(lang).toString() : null;
	}

	/**
	 * param icon the icon
	 */
	public void setIcon(final Map theIcon) {
		// Any map, including null, is accepted. The per-language getters then depend on it being
		// non-null.
		this.icon = theIcon;
	}


	/**
	 * @return The altIcon texts
	 */
	public Map getAltIcon() {
		return altIcon;
	}


	/**
	 * @param lang idioma
	 * @return The altIcon texts
	 */
	public String getAltIconByLang(final String lang) {
		// Same rules as getIconByLang, applied to the altIcon map.
		return (this.getAltIcon().containsKey(lang)) ? this.getAltIcon().get(lang).toString() : null;
	}

	/**
	 * param theAltIconMap el altIconMap
	 */
	public void setAltIcon(final Map theAltIconMap) {
		this.altIcon = theAltIconMap;
	}


	/**
	 * @return The urlIcon files
	 */
	public Map getUrlIcon() {
		return urlIcon;
	}


	/**
	 * @param lang idioma
	 * @return The urlIcon
	 */
	public String getUrlIconByLang(final String lang) {
		// Same rules as getIconByLang, applied to the urlIcon map.
		return (this.getUrlIcon().containsKey(lang)) ? this.getUrlIcon().get(lang).toString() : null;
	}

	/**
	 * @param theUrlIcon el urlIcon
	 */
	public void setUrlIcon(final Map theUrlIcon) {
		this.urlIcon = theUrlIcon;
	}


	/**
	 * @return the titleIcon texts
	 */
	public Map getTitleIcon() {
		return titleIcon;
	}

	/**
	 * @param lang idioma
	 * @return The title link texts
	 */
	public String getTitleIconByLang(final String lang) {
		// Same rules as getIconByLang, applied to the titleIcon map.
		return (this.getTitleIcon().containsKey(lang)) ? this.getTitleIcon().get(lang).toString() : null;
	}

	/**
	 * @param theTitleIcon el titleIcon
	 */
	public void setTitleIcon(final Map theTitleIcon) {
		this.titleIcon = theTitleIcon;
	}


}
