/*
 * Holds the definition of one portal parameter: its identifiers, flags, display texts, widget
 * settings and child nodes. The class has no logic of its own, so each getter returns exactly what
 * the matching setter last stored. Lists and maps are kept by reference, not copied.
 */
package com.solmevo.r01m.config.objects.portalmodel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Modelo de la aplicación, tiene los datos definitorios é identificativos del 
 * parametro, así como un conjunto de datos a tener en cuenta para su render.
 */
public class R01MParam implements Serializable {

	private static final long serialVersionUID = 7634998081270824684L;
	private String oid;
	private boolean isLanguageDependant;
	/**
	 * Starts as "all" on every new instance, while the other reference fields start null and the
	 * booleans start false until their setters run.
	 */
	private String useInRenderer = "all";
	private String paramName;
	private boolean inherits;
	/**
	 * Kept as a plain string; this class does no lookup or check against any group object.
	 */
	private String groupOid;
	private String internalName;	
		
	private String styleProperty;
	/**
	 * Raw map with unconstrained keys and values; changes made through the returned reference also
	 * change this parameter.
	 */
	private Map name;
	private Map description;
	/**
	 * Read through getIsBranch, so boolean accessors here use a "get" prefix rather than "is".
	 */
	private boolean isBranch;
	private String paramType;
	private String widgetType;
	/**
	 * Stored and returned by reference, like name and description, so callers share one map with
	 * this object.
	 */
	private Map widgetProperties;	
		
	/**
	 * Raw list with no element type enforced here; getNodes hands back this same list, not a copy.
	 */
	private List nodes;
	
	public Map getDescription() {
		return description;
	}
	
	public void setDescription(Map newDescription) {
		description = newDescription;
	}
	
	public boolean getIsBranch() {
		return isBranch;
	}
	
	public void setIsBranch(boolean newIsBranch) {
		isBranch = newIsBranch;
	}
	
	public String getGroupOid() {
		return groupOid;
	}
	
	public void setGroupOid(String newGroupOid) {
		groupOid = newGroupOid;
	}
	
	public boolean getInherits() {
		return inherits;
	}
	
	public void setInherits(boolean newInherits) {
		inherits = newInherits;
	}
	
	public String getInternalName() {
		return internalName;
	}
	
	public String getStyleProperty() {
		return styleProperty;
	}
	
	public void setStyleProperty(String newStyleProperty) {
		styleProperty = newStyleProperty;
	}
	
	public void setInternalName(String newInternalName) {
		internalName = newInternalName;
	}
	
	public boolean getIsLanguageDependant() {
		return isLanguageDependant;
	}
	
	public void setIsLanguageDependant(boolean newIsLanguageDependant) {
		isLanguageDependant = newIsLanguageDependant;
	}
	
	public Map getName() {
		return name;
	}
	
	public void setName(Map newName) {
		name = newName;
	}
	
	public List getNodes() {
		return nodes;
	}
	
	public void setNodes(List newNodes) {
		nodes = newNodes;
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String newOid) {
		oid = newOid;
	}
	
	public String getParamName() {
		return paramName;
	}
	
	public void setParamName(String newParamName) {
		paramName = newParamName;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String newParamType) {
		paramType = newParamType;
	}
	
	public Map getWidgetProperties() {
		return widgetProperties;
	}

	public void setWidgetProperties(Map newWidgetProperties) {
		widgetProperties = newWidgetProperties;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(String newWidgetType) {
		widgetType = newWidgetType;
	}

	public String getUseInRenderer() {
		return useInRenderer;
	}

	public void setUseInRenderer(String newUseInRenderer) {
		useInRenderer = newUseInRenderer;
	}
	
}
