package com.solmevo.r01m.vaadin;

import java.io.Serializable;
import java.util.Map;

/**
 * 
 * <b>Descripcion : </b>Clase que contiene la informacion
 * de las diferentes vistas existentes en la aplicacion
 */
public class R01MApplicationConf implements Serializable {

	/** Generated Serial Version UID */	
	private static final long serialVersionUID = -5031363282120238258L;

	/**
	 * Keyed by view oid, holding R01MViewConf values. Stays null after the default constructor, so
	 * getView and setView throw NullPointerException until a map is set. Serializing this object
	 * needs the map and its contents to be serializable.
	 */
	private Map window;
	private String basename;
	private String menu;

	/**
	 * Constructor de la clase R01MApplicationConf
	 */
	public R01MApplicationConf(Map theWindow, String theBasename, String theMenu) {
		window = theWindow;
		basename = theBasename;
		menu = theMenu;
	}
	
	/**
	 * Constructor por defecto de la clase R01MApplicationConf
	 */
	public R01MApplicationConf() {
	}

	/**
	 * Retorna el valor del atributo window
	 * 
	 * @return el valor del atributo window
	 */
	public Map getWindow() {
		return window;
	}

	/**
	 * Asigna el valor al atributo window
	 * 
	 * @param theViews
	 *            nuevo valor del atributo
	 */
	public void setWindow(Map theViews) {
		window = theViews;
	}

	/**
	 * Returns null for an unknown oid. An entry that is not an R01MViewConf fails the cast with
	 * ClassCastException.
	 */
	public R01MViewConf getView(String oid) {
		if (window.containsKey(oid)) {
			return (R01MViewConf) window.get(oid);
		}
		return null;
	}

	public void setView(String oid, R01MViewConf viewConf) {
		window.put(oid, viewConf);
	}

	/**
	 * Retorna el valor del atributo basename
	 * 
	 * @return el valor del atributo basename
	 */
	public String getBasename() {
		return basename;
	}

	/**
	 * Asigna el valor al atributo basename
	 * 
	 * @param theBasename
	 *            nuevo valor del atributo
	 */
	public void setBasename(String theBasename) {
		basename = theBasename;
	}

	/**
	 * Retorna el valor del atributo menu
	 * 
	 * @return el valor del atributo menu
	 */
	public String getMenu() {
		return menu;
	}

	/**
	 * Asigna el valor al atributo menu
	 * 
	 * @param theMenu
	 *            nuevo valor del atributo
	 */
	public void setMenu(String theMenu) {
		menu = theMenu;
	}
}
