/*
 * Describes a visual area: multilingual name and description maps, renderers, languages,
 * properties, parameters and three resource maps (common, instance and independent). Most members
 * are getters and setters; params are read and replaced by index through getParam and setParam,
 * and the three overloads taking a render type delegate to getResources, which filters one
 * resource map down to the entries that apply to that render type.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.config.objects.portalmodel.R01MParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MVisualArea implements Serializable 
{
	private static final long serialVersionUID = 6330477529445496540L;
			
	private String oid;
	private String internalName;
	private Map name;
	private Map description;

	// (una entrada por cada tipo de renderer de vista)
	private Map renderers;
	
	// Indica si la AV contiene título o no
	private boolean 		containsTitle;
	
	private List languages;
	private Map  properties;
	private Map  paramGroups;
	/**
	 * params holds R01MParam elements; getParam and setParam cast each element to that type.
	 */
	private List params;
	private Map  commonResources;
	private Map  instanceResources;
	private Map  independentResources;
	
	// Las URLs de la ayuda del administrador
	private String				adminHelpURLES = null;
	private String				adminHelpURLEU = null;
	
	public Map getDescription() {
		return description;
	}
	
	public void setDescription(Map newDescription) {
		this.description = newDescription;
	}
	
	public Map getRenderers() {
		return renderers;
	}
	
	public void setRenderers(Map newRenderers) {
		this.renderers = newRenderers;
	}
	
	public String getInternalName() {
		return internalName;
	}
	
	public void setInternalName(String newInternalName) {
		this.internalName = newInternalName;
	}
	
	public List getLanguages() {
		return languages;
	}
	
	public void setLanguages(List newLanguages) {
		this.languages = newLanguages;
	}
	
	public Map getProperties() {
		return properties;
	}
	
	public void setProperties(Map newProperties) {
		this.properties = newProperties;
	}
	
	public Map getParamGroups() {
		return paramGroups;
	}
	
	public void setParamGroups(Map newParamGroups) {
		this.paramGroups = newParamGroups;
	}
	
	public Map getName() {
		return name;
	}
	
	public void setName(Map newName) {
		this.name = newName;
	}
	
	public String getOid() {
		return oid;
	}
	
	public void setOid(String newOid) {
		this.oid = newOid;
	}
	
	public List getParams() {
		return params;
	}
	
	public void setParams(List newParams) {
		this.params = newParams;
	}
	
	public R01MParam getParam(final int i) {
		// A null list or an index at or past the size yields null rather than an exception; a
		// negative index is passed straight to the list.
		return (this.params!=null) ? ((i<this.params.size()) ? (R01MParam)this.params.get(i) : null) : null;
	}	
	public R01MParam setParam(final int i,final R01MParam newParam) {
		// Only replaces an existing position and never appends: it returns the element previously
		// stored there, or null without storing anything when the list is null or i is at or past
		// the size.
		return (this.params!=null) ? ((i<this.params.size()) ? (R01MParam)this.params.set(i,newParam) : null) : null;
	}	
	
	public Map getCommonResources() {
		return commonResources;
	}
	
	public void setCommonResources(Map newCommonResources) {
		this.commonResources = newCommonResources;
	}
	
	public Map getInstanceResources() {
		return instanceResources;
	}
	
	public void setInstanceResources(Map newInstanceResources) {
		this.instanceResources = newInstanceResources;
	}
	
	public Map getIndependentResources() {
		return this.independentResources;
	}
	
	public void setIndependentResources(Map theIndependentResources) {
		this.independentResources = theIndependentResources;
	}
	
	public boolean isContainsTitle() {
		return containsTitle;
	}
	
	public void setContainsTitle(boolean newContainsTitle) {
		this.containsTitle = newContainsTitle;
	}
	
	public String getAdminHelpURLES() {
		return adminHelpURLES;
	}
	
	public void setAdminHelpURLES(String theAdminHelpURLES) {
		this.adminHelpURLES = theAdminHelpURLES;
	}
	
	public String getAdminHelpURLEU() {
		return adminHelpURLEU;
	}
	
	public void setAdminHelpURLEU(String theAdminHelpURLEU) {
		this.adminHelpURLEU = theAdminHelpURLEU;
	}
        
        
        
        /**
         * The three overloads share getResources, so the same forRender rule applies to common,
         * independent and instance resources.
         */
        public Map getCommonResources(String renderType) {
      	  return getResources(this.commonResources, renderType);
        }
        
        public Map getIndependentResources(String renderType) {
          return getResources(this.independentResources, renderType);
        }
        
        public Map getInstanceResources(String renderType) {
      	  return getResources(this.instanceResources, renderType);
        }

        
        /**
         * Obtiene los recursos que cumplen la condicion definida por el renderType especificado.
         * Un recurso cumple la condicion si el atributo 'forRender' del recurso coincide con el indicado por el renderType o su valor es 'all'
         * @param resources conjunto de recursos a procesar
         * @param renderType indicador de condicion
         * @return conjunto de recursos que cumplen la condicion, o null si no hay recursos
         */
        private Map getResources(final Map resources, final String renderType) {
      	  Map renderTypeRes = null;

      	  if (resources != null) {
	      		  // The result is a new map, but its keys and values are the same objects as in
	      		  // the source map, so changing a returned resource changes this visual area's
	      		  // resource.
	      		  renderTypeRes = new HashMap();
	          	  for (Iterator iter = resources.entrySet().iterator(); iter.hasNext(); ) {
	        	      Map.Entry entry = (Map.Entry)iter.next();
	        	      // Every value must be an R01MResource; any other type fails this cast.
	        	      R01MResource res = (R01MResource)entry.getValue();
	        	      // El atributo 'forRender' puede ser null
	        		  if ("all".equals(res.getForRender()) || (res.getForRender() != null && res.getForRender().equals(renderType))) {
	        			  renderTypeRes.put(entry.getKey(), entry.getValue());
	        		  }
	          	  }
      	  }
      	  return renderTypeRes;
        }
}
