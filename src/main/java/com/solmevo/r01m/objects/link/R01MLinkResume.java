package com.solmevo.r01m.objects.link;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Objeto que encapsula la información para la composición simplificada de una línea en el
 * portal web. Se utiliza para aquellas funciones que no requieran la utilización de toda la 
 * información presente en R01MLinkItem
 * 
 */
public class R01MLinkResume 
	 implements Serializable{

	// Generated
	private static final long serialVersionUID = 3208651082914459709L;

	/**
	 * Texto del enlace del que se mostrará en la página del portal
	 */
	private String text = "";
	
	/**
	 * URL de la composición del enlace
	 */
	private String url = "";
	
	/**
	 * Título del enlace que se mostrará en la página del portal
	 */
	private String title = "";
	
	/**
	 * Recurso HTML asociado al enlace
	 */
	private String html = "";
	

	/**
	 * Datos del enlace
	 */
	private Map data = new HashMap();
	
	/**
	 * Constructor por defecto de la clase R01MLinkResume, objeto que encapsula la 
	 * información para la composción de una línea en el portal web, sea esta 
	 * interna, correspondiente a un documento del Gestor de Contenidos sea externa
	 */
	public R01MLinkResume() {
        // Fields start as empty strings and an empty map.
        super();
    }

	/**
	 * Constructor de la clase
	 * @param theText texto
	 * @param theUrl URL
	 * @param theTitle título
	 * @param theHtml HTML
	 * @param theData Datos del enlace
	 */
	public R01MLinkResume(final String theText,
						final String theUrl,
						final String theTitle,
						final String theHtml,
						final Map theData) {
		// Values are stored as given. theData must not be null if getHtmlResource will be called,
		// because that method reads the map without checking it.
		this.text = theText;
		this.url = theUrl;
		this.title = theTitle;
		this.html = theHtml;
		this.data = theData;
	}
	
	
	/**
	 * @return R01MLinkResume.text
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * @param theText R01MLinkResume.text
	 */
	public void setText(final String theText) {
		this.text = theText;
	}
	
	/**
	 * @return R01MLinkResume.url
	 */
	public String getUrl() {
		return url;
	}
	
	/**
	 * @param theUrl R01MLinkResume.url
	 */
	public void setUrl(final String theUrl) {
		this.url = theUrl;
	}
	
	/**
	 * @return R01MLinkResume.title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * @param theTitle R01MLinkResume.title
	 */
	public void setTitle(final String theTitle) {
		this.title = theTitle;
	}
	
	/**
	 * @return R01MLinkResume.data
	 */
	public Map getData() {
		return data;
	}
	
	/**
	 * @param theData R01MLinkResume.data
	 */
	public void setData(final Map theData) {
		this.data = theData;
	}

	/**
	 * @return R01MLinkResume.html
	 */
	public String getHtml() {
		return html;
	}
	
	/**
	 * @param theHtml R01MLinkResume.html
	 */
	public void setHtml(final String theHtml) {
		this.html = theHtml;
	}

	/**
	 * <pre>
	 * Método que devuelve el código HTML del recurso
	 * </pre>
	 * <pre> Funcionamiento</pre> 
	 * <blockquote>
	 * 	Devuelve el código HTML, si lo tiene, del recurso asociado al enlace
	 * </blockquote>
	 * 
	 * @return Código HTML del recurso
	 */
	public String getHtmlResource() {
		// A "resourceHTML" entry in data takes precedence over the html field, which is returned
		// only when that key is absent. The entry must hold a String, or the cast throws.
		if (this.getData().containsKey("resourceHTML"))
			return (String) this.getData().get("resourceHTML");
		else
			return this.getHtml();
	}
	
}
