package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Iterator;
import java.util.Map;

//------------------------------------------------------------------------------
public class R01MResource
     extends R01MBasePortalModelObject {
	/** */
	private static final long serialVersionUID = 4614578599823272018L;
	/**
	 * File extension codes for resources; they are separate from the numeric RESOURCE_TYPE codes
	 * below.
	 */
	public static final String RESOURCE_HTML = "html";
	public static final String RESOURCE_TEMPLATE = "shtml";
	public static final String RESOURCE_SCRIPT = "js";
	public static final String RESOURCE_SCRIPT_SSI = "sjs";
	public static final String RESOURCE_STYLESHEET = "css";
	public static final String RESOURCE_STYLESHEET_SSI = "scss";
	public static final String RESOURCE_STYLESHEETTEMPLATE = "csst";
	public static final String RESOURCE_INDEX = "idx";


	/**
	 * Type codes double as indexes into typeNames, so codes 0..12 must match its order, e.g. 4 is
	 * styleSheet and 12 is pageAlias.
	 */
	public static final int RESOURCE_TYPE_UNKNOWN = 0;
	public static final int RESOURCE_TYPE_TEMPLATE = 1;
	public static final int RESOURCE_TYPE_IMAGE = 2;
	public static final int RESOURCE_TYPE_SCRIPT = 3;
	public static final int RESOURCE_TYPE_STYLESHEET = 4;
	public static final int RESOURCE_TYPE_STYLESHEETTEMPLATE = 5;
	public static final int RESOURCE_TYPE_XMLDEFINITION = 6;
	public static final int RESOURCE_TYPE_HTML = 7;
	public static final int RESOURCE_TYPE_INDEX = 8;
	/** Recurso de Performance que se emplea para definir los js, css, img y els que se necesitan en cada pagina. */
	public static final int RESOURCE_TYPE_RESOURCE_PAGE = 9;
	/** Recurso de performance para definir los js, css, img y els que se necesitan en los htmls que van a ser incluidos en la pagina
	 * como templates o similares. */
	public static final int RESOURCE_TYPE_PARTIAL_INDEX = 10;
	/** Recurso que define los estilos de xsl que se utilizan para transforma el xml en html */
	public static final int RESOURCE_TYPE_XSL = 11;
	public static final int RESOURCE_TYPE_PORTAL_PAGE_ALIAS = 12;
	/**
	 * MAX_RESOURCE_TYPE matches the last typeNames index, 12; RESOURCE_TYPE_STYLESHEET_SSI below
	 * is 13 and has no name there.
	 */
	public static final int MAX_RESOURCE_TYPE = 12;
	//**SASS
	public static final int RESOURCE_TYPE_STYLESHEET_SSI = 13;
	
	public static final String RESOURCE_FOR_RENDER_ALL = "all";
	public static final String RESOURCE_FOR_RENDER_HTML4 = "html4";
	public static final String RESOURCE_FOR_RENDER_HTML5 = "html5";
	
	/**el array debe concordar en indices con los tipos de recurso, al estar almacenado de forma estatica
	 * podemos hacer uso del array para poder poner valores a los atributos type, como uno 'nuevo' */
	public static String[] typeNames = new String[] {
	   "unknown", "template", "image", "script", "styleSheet",
	   "styleSheetTemplate", "xmlDefinition", "html", "index", "pageIndex", "partialIndex", "xsl", "pageAlias"
   };

	/* Instance variables */
	private int type = RESOURCE_TYPE_UNKNOWN;
	/**
	 * Defaults are priority 9, an unknown type with its matching name, render "all", not sass and
	 * not IE-only.
	 */
	private int priorityLevel = 9;
	private String typeName = R01MResource.typeNames[RESOURCE_TYPE_UNKNOWN];
	private String fileName;
	private boolean ieOnly = false;
	private Map description;
	
    //Campo para definir si el recurso es de render 'all', 'html4' o 'html5'.
    private String forRender = RESOURCE_FOR_RENDER_ALL;
    
    //Indicador para saber si un css es sass o no.
    private boolean sass = false;

	/* Constructors */
	/**
	 * Crea un R01MResource
	 */
	public R01MResource() {
		super();
	}
	/**
	 * Crea un R01MResource a traves del tipo pasado
	 */
	public R01MResource(final int newType) {
		// The typed constructors assign type directly without setType's filter and leave typeName
		// as "unknown".
		this();
		this.type= newType;
	}
	/**
	 * Crea un R01MResource a traves del tipo y del nombre pasado como argumento
	 */
	public R01MResource(final int newType, final String newName) {
		this(newType);
		this.fileName= newName;
	}

	/* Getters */
	
	public Map getDescription() {
		return this.description;
	}
	public void setDescription(final java.util.Map newDescription) {
		this.description = newDescription;
	}
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(final java.lang.String newFileName) {
		this.fileName = newFileName;
	}

	public int getType() {
		return this.type;
	}
	/**
	 * Modifica el tipo de recurso; los tipos no admitidos quedan como RESOURCE_TYPE_UNKNOWN
	 */
	public void setType(final int newType) {
		// Only script, stylesheet, image, template, html, index and xsl are kept. typeName below
		// comes from newType's own index, so setType(5) leaves type 0 but typeName
		// styleSheetTemplate; values outside 0..12 are named unknown.
		if (newType==RESOURCE_TYPE_SCRIPT ||
			newType==RESOURCE_TYPE_STYLESHEET ||
			newType==RESOURCE_TYPE_IMAGE ||
			newType==RESOURCE_TYPE_TEMPLATE ||
			newType==RESOURCE_TYPE_HTML ||
			newType==RESOURCE_TYPE_INDEX ||
			newType==RESOURCE_TYPE_XSL
			) this.type = newType;
		else this.type = RESOURCE_TYPE_UNKNOWN;
		
		// Tipos sin nombre en typeNames (p.ej. RESOURCE_TYPE_STYLESHEET_SSI) se nombran como desconocidos
		if (newType >= 0 && newType < R01MResource.typeNames.length) this.typeName = R01MResource.typeNames[newType];
		else this.typeName = R01MResource.typeNames[RESOURCE_TYPE_UNKNOWN];
	}

	public java.lang.String getTypeName() {
		return this.typeName;
	}
	public void setTypeName(final java.lang.String newTypeName) {
		this.typeName = newTypeName;
		// There is no filter here: any name in typeNames sets its index, e.g. "pageAlias" gives
		// 12. Matching is case-sensitive, and an unmatched name is still stored as typeName while
		// type becomes unknown.
		boolean existsType = false;
		
		for (int i = 0; i < typeNames.length; i++) {
			if (typeNames[i].equals(newTypeName)) {
				this.type = i;
				existsType = true;
			}
		}
		
		if (!existsType) {
			this.type = RESOURCE_TYPE_UNKNOWN;
		}
	}
	
	/**
	 * to know if Resource included is only for IE. 
	 * @return true if resource is only for IE
	 */
	public boolean isIeOnly() {
		return this.ieOnly;
	}
	/**
	 * to know if Resource included is only for IE.
	 * @param isIeOnly
	 */
	public void setIeOnly(final boolean isIeOnly) {
		this.ieOnly = isIeOnly;
	}
	public int getPriorityLevel() {
		return this.priorityLevel;
	}

	public void setPriorityLevel(final int newPriorityLevel) {
		// Any int is stored; there is no range check.
		this.priorityLevel = newPriorityLevel;
	}
	

    public String getForRender() {
		return forRender;
	}
	public void setForRender(final String forRender) {
		this.forRender = forRender;
	}
	
	/**
	 * sass is kept separately from type; setType and setTypeName never change it.
	 */
	public boolean isSass() {
		return this.sass;
	}
	public void setSass(final boolean sass) {
		this.sass = sass;
	}
	
	/* Validations */
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException{
	}
	@Override
	public StringBuffer debugInfo(final String prefix) {
		final StringBuffer sb= new StringBuffer(100);
		sb.append("\r\n");
		sb.append(prefix); sb.append("======== Template ========\r\n");
		sb.append(prefix); sb.append("\tType:"); sb.append(this.getType()); sb.append(" - ");
		sb.append(this.getTypeName()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tFileName:"); sb.append((this.getFileName() == null)?"null":this.getFileName()); sb.append("\r\n");
		sb.append(prefix); sb.append("\tDescription:\r\n");
		// Description values must be non-null, since each one is printed through toString.
		if (this.getDescription()!=null) {
			Map.Entry me = null;
			final Iterator it = this.getDescription().entrySet().iterator();
			while(it.hasNext()) {
				me = (Map.Entry)it.next();
				sb.append(prefix); sb.append("\t\tIdioma:"); sb.append(me.getKey()); sb.append(".Descripción:");
				sb.append(me.getValue().toString()); sb.append("\r\n");
            }
		}
		return sb;
	}
	@Override
	public String toString() {
		// Format is fileName:type, plus :[es:eu] when descriptions exist, e.g. main.css:4:[a:b]; a
		// null fileName prints as empty, giving :4.
		final StringBuffer sb= new StringBuffer("");
		sb.append((this.fileName == null)?"":this.fileName);
		sb.append(':');
		sb.append(this.type);
		if (this.description!=null) {
			sb.append(":[");
			sb.append((this.description.get("es") == null)?"":this.description.get("es"));
			sb.append(':');
			sb.append((this.description.get("eu") == null)?"":this.description.get("eu"));
			sb.append(']');
		}
		return sb.toString();
	}
	
} // class
