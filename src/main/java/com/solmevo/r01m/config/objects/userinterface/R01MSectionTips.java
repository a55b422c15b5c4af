/*
 * Pairs a section id with a raw map of tips, with plain accessors and a debugInfo that prints both
 * under a header line.
 */
package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.Map;

/**
 * Value Object con la información de los tip de la sección
 */
public class R01MSectionTips
	   implements Serializable,R01MPrintableInterface {
////////////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
//////////////////////////////////////////////////////////////////////////////////////////////// 
	private static final long serialVersionUID = 3690637138552430661L;
	private String id;
	/**
	 * Untyped map: setTips stores the reference as given and getTips returns that same instance,
	 * so callers share it.
	 */
	private Map tips;
////////////////////////////////////////////////////////////////////////////////////////////////
//	GETTERS && SETTERS
//////////////////////////////////////////////////////////////////////////////////////////////// 	
	public String getId() {
		return id;
	}
	public void setId(final String theId) {
		this.id = theId;
	}
	public Map getTips() {
		return tips;
	}
	public void setTips(Map theTips) {
		this.tips = theTips;
	}
	
////////////////////////////////////////////////////////////////////////////////////////////////
//	DEBUG
////////////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Render debug info
	 * @return
	 */
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);  
		sb.append(prefix).append("======== R01MSectionTips  ========").append("\r\n");
		// The id is printed even when unset, as the text null.
		sb.append(prefix).append("\t").append("Id:").append(this.getId()).append("\r\n");
		// The map is appended through String.valueOf, giving its toString on one line, or null if
		// no map was set.
		sb.append(prefix).append("\t").append("Tips:").append(this.getTips()).append("\r\n");
		return sb;
	}
}
