package com.solmevo.r01m.config.objects.typologymanagement;

import java.io.Serializable;
import java.util.Map;

/**
 * One presentation template of a content template. getDefaultPresentationTemplate chooses among
 * these by isDefaultPresentationTemplate.
 */
public class R01MPresentationTemplateConfig 
	 implements Serializable {

	private static final long serialVersionUID = 7412900189589171825L;
	
	private String oid ;
	/**
	 * Defaults: not the default presentation template, and inherits is true.
	 */
	private boolean isDefaultPresentationTemplate = false;
    private Map name ;
    private String url ;
    private String template ;
    private Map<String,String> generatedFiles ;   // la entrada "main" es el fichero generado principal
    private Map generatedFilesConfig ;
    private boolean inherits = true;
    private String instanceId;
    
    public String getMainGeneratedFile() {
    	// Returns null for an unset map as well as for a missing "main" entry.
    	// getMainGeneratedFileName turns either case into R01MConfigLoadException.
    	if (this.generatedFiles == null) return null;
    	return this.generatedFiles.get("main");
    }
    
	/**
	 * OID
	 * @return
	 */
	public String getOid() {
		return this.oid;
	}
	public void setOid (final String theOid) {
		this.oid = theOid;
	}
	
	/**
	 * Indica si es la plantilla por omisión
	 * @return
	 */
	public boolean getIsDefaultPresentationTemplate() {
		return this.isDefaultPresentationTemplate;
	}
	public void setIsDefaultPresentationTemplate (final boolean theIsDefaultPresentationTemplate) {
		this.isDefaultPresentationTemplate = theIsDefaultPresentationTemplate;
	}
	/**
	 * Writes the same flag as setIsDefaultPresentationTemplate, so either property name sets it.
	 */
	public void setDefaultPresentationTemplate (final boolean theIsDefaultPresentationTemplate) {
		this.isDefaultPresentationTemplate = theIsDefaultPresentationTemplate;
	}
	
	/**
	 * Nombre de la plantilla
	 * @return
	 */
	public Map getName() {
		return this.name;
	}
	public void setName (final Map theName) {
		this.name = theName;
	}
	
	/**
	 * Plantilla
	 * @return
	 */
	public String getTemplate() {
		return this.template;
	}
	public void setTemplate (final String theTemplate) {
		this.template = theTemplate;
	}
	
	/**
	 * Url de la plantilla
	 * @return
	 */
	public String getUrl() {
		return this.url;
	}
	public void setUrl (final String theUrl) {
		this.url = theUrl;
	}
	
	/**
	 * Colección de ficheros generados por esta plantilla de presentación
	 * @return
	 */
	public Map<String,String> getGeneratedFiles() {
		return this.generatedFiles;
	}
	/**
	 * Stores the caller's map by reference. getMainGeneratedFile reads its "main" key.
	 */
	public void setGeneratedFiles (final Map<String,String> theGeneratedFiles) {
		this.generatedFiles = theGeneratedFiles;
	}

	/**
	 * Configuración de los ficheros de salida
	 * @return
	 */
	public Map getGeneratedFilesConfig() {
		return this.generatedFilesConfig;
	}
	public void setGeneratedFilesConfig (final Map theGeneratedFilesConfig) {
		this.generatedFilesConfig = theGeneratedFilesConfig;
	}
	
	/**
	 * Indica si debe o no heredar la configuración de la plantilla de presentación.
	 * @return
	 */
	public boolean isInherits() {
		return inherits;
	}
	public void setInherits(boolean theInherits) {
		this.inherits = theInherits;
	}
	
	/**
	 * Identificador de la instancia de la plantilla de presentación
	 * @return
	 */
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId (final String theId) {
		this.instanceId = theId;
	}
	
}
