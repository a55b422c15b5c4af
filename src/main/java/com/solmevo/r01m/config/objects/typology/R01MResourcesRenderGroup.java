/*
 * Serializable group of renderers kept in a map, with a group id and an inheritance flag.
 * debugInfo prints the group's fields, then calls debugInfo on each R01MResourcesRenderConfig
 * value with one more tab. R01MResourcesPresentationRenderConfig calls this method the same way,
 * so with an empty starting prefix, groups print at one tab, renders at two and render properties
 * at four.
 */
package com.solmevo.r01m.config.objects.typology;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class R01MResourcesRenderGroup implements R01MPrintableInterface, Serializable {
	private static final long serialVersionUID = -8935391718098319888L;
	
	
	public static final String LINKED_GROUP = "linked";
	public static final String GALLERY_GROUP = "gallery";
	public static final String GEO_CATALOG = "geocatalog";
	public static final String SAVE_DOCUMENT = "saveDocument";
	
	private String groupId;
	/**
	 * Starts true with either constructor, unless setInheritsGroup changes it.
	 */
	private boolean inheritsGroup = true;
	/**
	 * Both constructors leave an empty map; setRenders can set null, and debugInfo allows for
	 * that.
	 */
	private	Map renders = new HashMap();

	public R01MResourcesRenderGroup() {

	}
	
	public R01MResourcesRenderGroup(String newGroupId) {
		this.groupId = newGroupId;
	}
	
	public String getGroupId() {
		return this.groupId;
	}
	public Map getRenders() {
		return this.renders;
	}
	
	public void setGroupId( String theGroupId ) {
		this.groupId = theGroupId;
	}
	public void setRenders(Map renders) {
		this.renders = renders;
	}
	
	public boolean isInheritsGroup() {
		return this.inheritsGroup;
	}
	public void setInheritsGroup( boolean theInheritsGroup ) {
		this.inheritsGroup = theInheritsGroup;
	}
	
	@Override
	public StringBuffer debugInfo(String prefix) {
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(500);

		sb.append(prefix).append("######### R01MResourcesRenderGroup #########\r\n");
		
		sb.append(prefix).append("\tGroupId: ").append((groupId==null)?"null":groupId).append("\r\n");
		sb.append(prefix).append("\tInheritsGroup: ").append(inheritsGroup).append("\r\n");
		sb.append(prefix).append("\tRenders: ").append("\r\n");
		if (getRenders() != null && !getRenders().isEmpty()){
			Iterator itRenders = getRenders().values().iterator();
			
			while ( itRenders.hasNext()) {
				// Each value must be an R01MResourcesRenderConfig, or the cast fails with
				// ClassCastException.
				sb.append(((R01MResourcesRenderConfig)itRenders.next()).debugInfo(tabPrefix));
			}
		}
			sb.append("\r\n");

		

		return sb;
	}
	
}
