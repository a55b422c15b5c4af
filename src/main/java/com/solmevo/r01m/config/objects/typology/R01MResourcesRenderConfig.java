/*
 * Serializable description of one renderer: an id, an implementation class name and a properties
 * map, plus string constants for render ids. debugInfo writes a header, the id and class name,
 * then one line per property, and every line starts with the caller's prefix.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class R01MResourcesRenderConfig implements R01MPrintableInterface, Serializable {
	private static final long serialVersionUID = 3140884811474771842L;
	
	public static final String HTML_RENDER_DEFAULT = "default";
	public static final String HTML_RENDER_APP = "app";
	public static final String CSS_RENDER = "css";
	public static final String JS_RENDER = "js";
	public static final String SAVE_DOCUMENT_DCAT_RENDER = "dcat";
	public static final String SAVE_DOCUMENT_TAG_RENDER = "tag";
	/**
	 * Has the same value, "default", as HTML_RENDER_DEFAULT, so comparing ids cannot tell these
	 * two apart.
	 */
	public static final String GEOCATALOG_DEFAULT_RENDER = "default";
	
	public static final String GALLERY_CAROUSEL_RENDER = "jcarousel";
	public static final String GALLERY_SLIDER_RENDER = "jslider";
	public static final String GALLERY_SLIDER_CAROUSEL_RENDER = "jslidercarousel";
	
	private String id;
	private String implClass;
	private Map properties;
	
	public R01MResourcesRenderConfig() {

	}
	
	public String getId() {
		return this.id;
	}
	public void setId( String theId ) {
		this.id = theId;
	}
	
	public String getImplClass() {
		return this.implClass;
	}
	public void setImplClass( String theImplClass ) {
		this.implClass = theImplClass;
	}
	
	public Map getProperties() {
		return this.properties;
	}
	public void setProperties( Map theProperties ) {
		this.properties = theProperties;
	}
	
	@Override
	public StringBuffer debugInfo(String prefix) {
		StringBuffer sb = new StringBuffer(500);

		sb.append(prefix).append("######### R01MResourcesRenderConfig #########\r\n");
		
		// A null id or class name is written as the literal text null rather than skipped.
		sb.append(prefix).append("\tId: ").append((id==null)?"null":id).append("\r\n");
		sb.append(prefix).append("\tImplClass: ").append((implClass==null)?"null":implClass).append("\r\n");
		sb.append(prefix).append("\tProperties: ").append("\r\n");
		if (getProperties() != null && !getProperties().isEmpty()){
			Iterator itProperties = getProperties().entrySet().iterator();
			
			while ( itProperties.hasNext()) {
				Map.Entry me = (Map.Entry) itProperties.next();
				// Each property line gets the prefix plus two tabs, and
				// StringBuffer.append(Object) prints null keys or values as null. With prefix "\t"
				// and an entry width mapped to 100, the line is three tabs followed by "Clave:
				// width ,Valor: 100".
				sb.append(prefix).append("\t\tClave: ").append(me.getKey() ).append(" ,Valor: ").append(me.getValue()).append("\r\n");
				
			}
		}
			// The blank closing line is added even when there are no properties.
			sb.append("\r\n");

		
		

		return sb;
	}
}
