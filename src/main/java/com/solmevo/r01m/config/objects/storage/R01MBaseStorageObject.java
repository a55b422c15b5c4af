package com.solmevo.r01m.config.objects.storage;

import com.solmevo.r01m.config.objects.cataloguing.R01MCataloguingConfig;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.publisher.R01MPublicationConfig;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineByStorageConfig;
import com.solmevo.r01m.config.objects.typology.R01MTypologyConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * Objeto base de donde arrancar para generar los sucesivos objetos 
 * de configuraci&oacute;n para cada nivel de la arquitectura de almacenamiento
 */
public abstract class R01MBaseStorageObject
			  implements Serializable {
	
	
	/**
	 * Subclasses serialize the whole object graph, including parentObj and the nested
	 * configurations.
	 */
	private static final long serialVersionUID = -5128338416714652581L;
	
	/**
	 * Link to the enclosing storage level. It stays null until setParentObj is called; nothing
	 * here sets it automatically.
	 */
	private R01MBaseStorageObject parentObj;
	private String internalName;
	private String oid;
	private String absolutePath;
	/**
	 * Raw map keyed by language. getName(String) casts each value to String, so every value must
	 * be a String or that call fails with ClassCastException.
	 */
	private Map name;
	/**
	 * Same rule as name: keyed by language, with String values required by getDescription(String).
	 */
	private Map description;
	private Map<String,String> roleRights;
	private R01MTypologyConfig typologyConfig;
	private R01MCataloguingConfig cataloguingConfig;
	/**
	 * Read and written by two accessor pairs: the AllowedPublicationTargets pair and the
	 * PublicationConfig pair. Setting it through either pair changes what both return.
	 */
	private R01MPublicationConfig publicationConfig;
	private R01MSearchEngineByStorageConfig searchEngineByStorageConfig;
	/**
	 * Built with defaults from XMLProperties at construction. It is therefore non-null unless set
	 * to null explicitly.
	 */
	private R01MContentPrintableVersionConfig contentPrintableVersion = new R01MContentPrintableVersionConfig();
	/**
	 * Null by default, unlike contentPrintableVersion.
	 */
	private R01MCommonResourcesLocation commonResourcesLocation = null;
	private R01MResourcesContainerConfig allowedResourcesContainers;
	
	// getters / setters  ====================================================================================	
	/**
	 * @return el oid del objeto
	 */
	public String getOid() {
	  return this.oid;
	}
	public void setOid(final String theOid) {
	  this.oid = theOid;
	}
	/**
	 * @return la ruta absoluta en sistema de ficheros del nodo
	 */
	public String getAbsolutePath() {
	  return this.absolutePath;
	}
	public void setAbsolutePath(final String thePath) {
	  this.absolutePath = thePath;
	}
	/**
	 * @return Map de nombres descriptivos del nodo
	 */
	public Map getName() {
	  return this.name;
	}
	/**
	 * @return El nombre del nodo en UNA lengua
	 */
	public String getName(final String lang) {
	  // Null both when no names are set and when the language has no entry.
	  return this.name == null ? null : (String)this.name.get(lang);
	}
	/**
	 * @param theName Asigna los nombres descriptivos del nodo
	 */
	public void setName(final Map theName) {
	  this.name = theName;
	}
	/**
	 * @return el Map con todas las descripciones del nodo
	 */
	public Map getDescription() {
	  return this.description;
	}
	/**
	 * @param lang Devuelve una de las descripciones del nodo
	 * @return una de las descripciones del nodo
	 */
	public String getDescription(final String lang) {
	  // Null both when no descriptions are set and when the language has no entry.
	  return this.description == null ? null : (String)this.description.get(lang);
	}
	/**
	 * @param theDescription Asigna el Map de descripciones del nodo
	 */
	public void setDescription(final Map theDescription) {
	  this.description = theDescription;
	}		
	/**
	 * @return un objeto de tipo Cataloguing con la configuraci&oacute;n de cataloguing base de la aplicaci&oacute;n
	 */
	public R01MCataloguingConfig getCataloguingConfig() {
	  return this.cataloguingConfig;
	}
	/**
	 * @param theCataloguingConfig Asigna al Gestor un cataloguing
	 */
	public void setCataloguingConfig(final R01MCataloguingConfig theCataloguingConfig) {
	  this.cataloguingConfig = theCataloguingConfig;
	}
	/**
	 * @return un objeto de tipo Publicaci&oacute;n con una lista de targets a los que es posible publicar contenidos en la aplicaci&oacute;n
	 */
	public R01MPublicationConfig getAllowedPublicationTargetsConfig() {
	  return this.publicationConfig;
	}
	/**
	 * @param thePublicationConfig Asigna al gestor un objeto de tipo Publicaci&oacute;n
	 */
	public void setAllowedPublicationTargetsConfig(final R01MPublicationConfig thePublicationConfig) {
	  this.publicationConfig = thePublicationConfig;
	}	
	/**
	 * @return el nombre interno del base object store
	 */
	public String getInternalName() {
	  return this.internalName;
	}
	/**
	 * @param theInternalName Asigna el nombre interno del base object store
	 */
	public void setInternalName(final String theInternalName) {
	  this.internalName = theInternalName;
	}
	/**
	 * @return un objeto Typology con todas las familias y tipos que soporta la aplicaci&oacute;n
	 */
	public R01MTypologyConfig getTypologyConfig() {
	  return this.typologyConfig;
	}
	/**
	 * @param theTypologyConfig Guarda en el gestor de tipolog&iacute;as un objeto de tipo Typology
	 */
	public void setTypologyConfig(final R01MTypologyConfig theTypologyConfig) {
	  this.typologyConfig = theTypologyConfig;
	}
	/**
	 * @return the publicationConfig
	 */
	public R01MPublicationConfig getPublicationConfig() {
	  return this.publicationConfig;
	}
	/**
	 * @param thePublicationConfig the publicationConfig to set
	 */
	public void setPublicationConfig(final R01MPublicationConfig thePublicationConfig) {
	  this.publicationConfig = thePublicationConfig;
	}
	/**
	 * @return el object store info para la definicion del indice
	 */
	public R01MSearchEngineByStorageConfig getSearchEngineByStorageConfig() {
	  return this.searchEngineByStorageConfig;
	}
	/**
	 * @param theSearchEngineConfig Asigna el object store info para la definicion del indice
	 */
	public void setSearchEngineByStorageConfig(final R01MSearchEngineByStorageConfig theSearchEngineConfig) {
	  this.searchEngineByStorageConfig = theSearchEngineConfig;
	}	
	/**
	 * @return un Map con los roles y los derechos definidos para un base object store
	 */
	public Map<String,String> getRoleRights() {
	  return this.roleRights;
	}
	/**
	 * @param theRoleRights Asigna un Map con los roles y derechos para un base object store
	 */
	public void setRoleRights(final Map<String,String> theRoleRights) {
	  this.roleRights = theRoleRights;
	}
  	/**
  	 * @return el objeto padre
  	 */
    public R01MBaseStorageObject getParentObj() {
        return this.parentObj;
    }
    public void setParentObj(final R01MBaseStorageObject theParentObj) {
        this.parentObj = theParentObj;
    }
    public R01MContentPrintableVersionConfig getContentPrintableVersion() {
        return this.contentPrintableVersion;
    }
    public void setContentPrintableVersion(final R01MContentPrintableVersionConfig theContentPrintableVersion) {
        this.contentPrintableVersion = theContentPrintableVersion;
    }
    public R01MCommonResourcesLocation getCommonResourcesLocation() {
        return this.commonResourcesLocation;
    }
    public void setCommonResourcesLocation(final R01MCommonResourcesLocation theCommonResourcesLocation) {
        this.commonResourcesLocation = theCommonResourcesLocation;
    }
    public R01MResourcesContainerConfig getAllowedResourcesContainers() {
        return this.allowedResourcesContainers;
    }
    public void setAllowedResourcesContainers(final R01MResourcesContainerConfig theAllowedResourcesContainers) {
        this.allowedResourcesContainers = theAllowedResourcesContainers;
    }
	// end getters / setters =================================================================================	
}
