/*
 * Pairs a section id with a raw map of helps, with plain accessors and a debugInfo that prints
 * both under a header line.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.Map;

/**
 * Vo que almacena la información de la ayuda de cada sección de la jsp
 */

public class R01MSectionHelps
	   implements Serializable,R01MPrintableInterface {
/////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////		
	private static final long serialVersionUID = -1157274380104579947L;
	private String id;
	/**
	 * A raw Map: nothing checks the key or value types passed to setHelps, and getHelps hands back
	 * the same map that was set, so changes made through it are seen here.
	 */
	private Map helps;
/////////////////////////////////////////////////////////////////////////////////////////
//	GETTERS && SETTERS
/////////////////////////////////////////////////////////////////////////////////////////		
	public String getId() {
		return id;
	}
	public void setId(final String theId) {
		this.id = theId;
	}
	public Map getHelps() {
		return this.helps;
	}
	public void setHelps(final Map helps) {
		this.helps = helps;
	} 
	
	
/////////////////////////////////////////////////////////////////////////////////////////
//	DEBUG
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Render debug info
	 * @return
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);  
		sb.append(prefix).append("======== R01MSectionHelper  ========").append("\r\n");
		sb.append(prefix).append("\t").append("Id:").append(this.getId()).append("\r\n");
		// The whole map is printed through its toString on one line; a null map prints as null.
		sb.append(prefix).append("\t").append("Helps:").append(this.getHelps()).append("\r\n");
		return sb;
	}
}
