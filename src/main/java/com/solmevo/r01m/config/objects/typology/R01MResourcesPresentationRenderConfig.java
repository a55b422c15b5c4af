/*
 * Serializable holder of render groups in a map. Its debugInfo prints a header and then asks each
 * group to print itself one tab deeper, so the output nests groups inside the config.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class R01MResourcesPresentationRenderConfig implements R01MPrintableInterface,Serializable {
	
	private static final long serialVersionUID = 6659899622855973176L;

	/**
	 * Starts as an empty map, but setRenderGroups can replace it with null; debugInfo checks for
	 * both null and empty.
	 */
	private Map renderGroups = new HashMap();
	
	
	
public R01MResourcesPresentationRenderConfig() {

		}
	
	public Map getRenderGroups() {
		return this.renderGroups;
	}
	public void setRenderGroups( Map theRenderGroups ) {
		this.renderGroups = theRenderGroups;
	}
	
	@Override
	public StringBuffer debugInfo(String prefix) {
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(500);

		sb.append(prefix).append("######### R01MResourcesPresentationRenderConfig #########\r\n");
		
		sb.append(prefix).append("\tRenderGroups: ").append("\r\n");
		if (getRenderGroups() != null && !getRenderGroups().isEmpty()){
			// Each value is cast to R01MResourcesRenderGroup, so any other value type raises
			// ClassCastException; groups print in the map's iteration order.
			Iterator itRenderGroups = getRenderGroups().values().iterator();
			
			while ( itRenderGroups.hasNext()) {
				sb.append(((R01MResourcesRenderGroup)itRenderGroups.next()).debugInfo(tabPrefix));
			}
		}
			// The closing blank line is written even when there are no groups.
			sb.append("\r\n");

		
		

		return sb;
	}
	
}
