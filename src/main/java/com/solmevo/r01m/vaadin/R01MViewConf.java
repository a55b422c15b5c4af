package com.solmevo.r01m.vaadin;

import java.io.Serializable;

/**
 * 
 * <b>Descripcion : </b> Clase que contiene la informacion de una
 * vista de la aplicacion
 */
public class R01MViewConf implements Serializable {

	/** Generated Serial Version UID */
	private static final long serialVersionUID = -8612774164680085969L;

	/**
	 * Changing oid does not re-key an R01MApplicationConf map that already holds this view.
	 * getView still finds it only under the old oid.
	 */
	private String oid;
	/**
	 * Stored as given, with no null or format check. The same holds for presenter and
	 * inputParamsClass.
	 */
	private String clazz;
	private String presenter;
	private String theme;
	private String title;
	/**
	 * Kept apart from the application basename in R01MApplicationConf. This class does not fall
	 * back to it when null.
	 */
	private String basename;
	private String inputParamsClass;
	/**
	 * Defaults to 1 only through the default constructor. The full constructor always overwrites
	 * header and footer with its arguments, so callers wanting the default must pass 1.
	 */
	private int header = 1;
	private int footer = 1;

	/**
	 * Constructor por defecto de la clase R01MViewConf
	 */
	public R01MViewConf() {

	}

	/**
	 * Constructor de la clase R01MViewConf
	 * 
	 * @param theOid
	 * @param theClazz
	 * @param thePresenter
	 * @param theTheme
	 * @param theTitle
	 * @param theBasename
	 * @param theInputParamsClass 
	 * @param theHeader
	 * @param theFooter
	 */
	public R01MViewConf(String theOid, String theClazz, String thePresenter,
			String theTheme, String theTitle, String theBasename, String theInputParamsClass, int theHeader, int theFooter) {
		// Seven String parameters run in a row, so swapping two of them, such as theme and title,
		// still compiles and only shows at run time.
		this.oid = theOid;
		clazz = theClazz;
		presenter = thePresenter;
		theme = theTheme;
		title = theTitle;
		basename = theBasename;
		inputParamsClass = theInputParamsClass;
		header = theHeader;
		footer = theFooter;
	}

	/**
	 * Retorna el valor del atributo oid
	 * 
	 * @return el valor del atributo oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * Asigna el valor al atributo oid
	 * 
	 * @param theOid
	 *            nuevo valor del atributo
	 */
	public void setOid(String theOid) {
		oid = theOid;
	}

	/**
	 * Retorna el valor del atributo clazz
	 * 
	 * @return el valor del atributo clazz
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * Asigna el valor al atributo clazz
	 * 
	 * @param theClazz
	 *            nuevo valor del atributo
	 */
	public void setClazz(String theClazz) {
		clazz = theClazz;
	}

	/**
	 * Retorna el valor del atributo presenter
	 * 
	 * @return el valor del atributo presenter
	 */
	public String getPresenter() {
		return presenter;
	}

	/**
	 * Asigna el valor al atributo presenter
	 * 
	 * @param thePresenter
	 *            nuevo valor del atributo
	 */
	public void setPresenter(String thePresenter) {
		presenter = thePresenter;
	}

	/**
	 * Retorna el valor del atributo theme
	 * 
	 * @return el valor del atributo theme
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * Asigna el valor al atributo theme
	 * 
	 * @param theTheme
	 *            nuevo valor del atributo
	 */
	public void setTheme(String theTheme) {
		theme = theTheme;
	}

	/**
	 * Retorna el valor del atributo title
	 * 
	 * @return el valor del atributo title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Asigna el valor al atributo title
	 * 
	 * @param theTitle
	 *            nuevo valor del atributo
	 */
	public void setTitle(String theTitle) {
		title = theTitle;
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
	 * Retorna el valor del atributo inputParamsClass
	 * 
	 * @return el valor del atributo inputParamsClass
	 */
	public String getInputParamsClass() {
		return inputParamsClass;
	}

	/**
	 * Asigna el valor al atributo inputParamsClass
	 * 
	 * @param theInputParamsClass
	 *            nuevo valor del atributo
	 */
	public void setInputParamsClass(String theInputParamsClass) {
		inputParamsClass = theInputParamsClass;
	}

	/**
	 * Retorna el valor del atributo header
	 * 
	 * @return el valor del atributo header
	 */
	public int getHeader() {
		return header;
	}

	/**
	 * Asigna el valor al atributo header
	 * 
	 * @param theHeader
	 *            nuevo valor del atributo
	 */
	public void setHeader(int theHeader) {
		header = theHeader;
	}

	/**
	 * Retorna el valor del atributo footer
	 * 
	 * @return el valor del atributo footer
	 */
	public int getFooter() {
		return footer;
	}

	/**
	 * Asigna el valor al atributo footer
	 * 
	 * @param theFooter
	 *            nuevo valor del atributo
	 */
	public void setFooter(int theFooter) {
		footer = theFooter;
	}

}
