package com.solmevo.r01m.config.objects.typologymanagement;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Objetos de negocio relacionados con el sistema de plantillas de montaje de documentos
 */
public class R01MContentTypeTemplateConfig 
	 implements Serializable {

	private static final long serialVersionUID = 58329632581477945L;
	
	/**
	 * Keys for getUrl, naming the generation and edition entries of the urls map.
	 */
	public static final String URL_TEMPLATE_GENERATE = "generate" ;
	public static final String URL_TEMPLATE_EDIT = "edit" ;
	
	private String oid ;
	private String internalName ;
    private String category;
    private Map name ;
    private Map description ;
    private Map urls ;
    /**
     * Defaults: not the default template, holds metadata, and type "default".
     */
    private boolean isDefaultTemplate = false ;
    private boolean metaDataContainer = true ;
    private String type = "default" ;
    private Map<String,R01MPresentationTemplateConfig> presentationTemplates ;
    private Map properties ;
    
    /**
     * Devuelve la plantilla de presentación por defecto; si ninguna está marcada
     * como tal, devuelve la última recorrida
     */
    public R01MPresentationTemplateConfig getDefaultPresentationTemplate() {
		// Which entry counts as "last" depends on the map's iteration order. An empty map returns
		// null with no warning, and a null map logs a warning and returns null.
		R01MPresentationTemplateConfig tplCfg = null;
    	if (this.getPresentationTemplates() != null) {
    		Iterator it = this.getPresentationTemplates().values().iterator();
			while (it.hasNext()) {
				tplCfg = (R01MPresentationTemplateConfig) it.next();
				// This check runs before the end-of-iteration check, so a default in last place
				// ends the loop without the warning.
				if (tplCfg.getIsDefaultPresentationTemplate() == true) break;
    			if (!it.hasNext()) {
    				R01FLog.to("r01m.config")
    					   .warning("La configuracion de la plantilla " + getOid() + " NO DEFINE UNA PLANTILLA DE PRESENTACIÓN POR DEFECTO: Se previsualizará una de ellas al azar!!!");
    				break;
    			}
    		}
		} else {
			R01FLog.to("r01m.config")
				   .warning("No existen PLANTILLAS DE PRESENTACIÓN configuradas para esta tipología.");
		}
		return tplCfg;
	}
    /**
     * Devuelve el nombre del fichero generado principal
     * @return
     */
    public String getMainGeneratedFileName() throws R01MConfigLoadException {
		String mainGeneratedFileName = null;
		R01MPresentationTemplateConfig tplCfg;
    	
		String errMsg = null;
		// A null here covers both an unset and an empty presentation template map.
		tplCfg = this.getDefaultPresentationTemplate();
		if (tplCfg == null) {
			errMsg = "NO se ha definido una plantilla de presentación por defecto en la plantilla " + this.oid;
		} else {
			mainGeneratedFileName = tplCfg.getMainGeneratedFile();
			// Null when the default template has no generatedFiles map or no "main" entry.
			if (mainGeneratedFileName == null) {
				errMsg = "NO se ha definido un fichero generado PRINCIPAL en la configuracion de la plantilla de presentacion por defecto " + tplCfg.getOid() + " correspondiente a la plantilla " + this.oid;
			}
		}
		// Both failures surface as R01MConfigLoadException, so the method never returns null.
		if (errMsg != null) {
			throw new R01MConfigLoadException(errMsg);
		}
		return mainGeneratedFileName;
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
	 * Categoria de la plantilla
	 * @return
	 */
	public String getCategory() {
		return this.category;
	}
	public void setCategory (final String theCategory) {
		this.category = theCategory;
	}
	
	/**
	 * Indica si esta plantilla es la plantilla por omisión
	 * @return
	 */
	public boolean getIsDefaultTemplate() {
		return this.isDefaultTemplate;
	}
	/**
	 * Reads the same field as getIsDefaultTemplate, so the two accessors always agree.
	 */
	public boolean isDefaultTemplate() {
		return this.isDefaultTemplate;
	}
	public void setIsDefaultTemplate (final boolean theIsDefaultTemplate) {
		this.isDefaultTemplate = theIsDefaultTemplate;
	}
	
	/**
	 * Indica si contiene metadatos esta plantilla
	 * @return
	 */
	public boolean isMetaDataContainer() {
		return this.metaDataContainer;
	}
	/**
	 * Delegates to isMetaDataContainer so both accessors stay in step.
	 */
	public boolean getMetaDataContainer() {
		return this.isMetaDataContainer();
	}
	public void setMetaDataContainer (final boolean theMetaDataContainer) {
		this.metaDataContainer = theMetaDataContainer;
	}
	
	/**
	 * Tipo de plantilla
	 * @return
	 */
	public String getType() {
		return this.type;
	}
	public void setType (final String theType) {
		this.type = theType;
	}
	
	/**
	 * Nombre interno de la plantilla
	 * @return
	 */
	public String getInternalName() {
		return this.internalName;
	}
	public void setInternalName (final String theInternalName) {
		this.internalName = theInternalName;
	}

	/**
	 * Nombre de la plantilla en varios idiomas
	 * @return
	 */
	public Map getName() {
		return this.name;
	}
	public void setName (final Map theName) {
		this.name = theName;
	}
	
	/**
	 * Descripción de la plantilla en varios idiomas
	 * @return
	 */
	public Map getDescription() {
		return this.description;
	}
	public void setDescription (final Map theDescription) {
		this.description = theDescription;
	}
	
	/**
	 * Propiedades de la plantilla
	 * @return
	 */
	public Map getProperties() {
		return this.properties;
	}
	public void setProperties (final Map theProperties) {
		this.properties = theProperties;
	}
	
    /**
     * Colección de URls específicas de la plantilla (p.ej. las de generación y edición)
     * @return
     */
    public Map getUrls() {
		return this.urls;
	}
    public void setUrls (final Map theUrls) {
		this.urls = theUrls;
	}
    public String getUrl(final String urlIdx) {
    	// Null when no urls map is set or the key is missing. Stored values must be Strings.
    	return this.urls != null ? (String)this.urls.get(urlIdx) : null;
    }
    
	/**
	 * Coleccion de plantillas de presentación
	 * @return
	 */
	public Map<String,R01MPresentationTemplateConfig> getPresentationTemplates() {
		return this.presentationTemplates;
	}
	/**
	 * Devuelve una plantilla de presentación determinada por su OID
	 * @param templateOid
	 * @return
	 */
	public R01MPresentationTemplateConfig getPresentationTemplate(final String templateOid) {
		return this.presentationTemplates != null ? (R01MPresentationTemplateConfig)this.presentationTemplates.get(templateOid)
										 	  	  : null;
	}
	public void setPresentationTemplates (final Map<String,R01MPresentationTemplateConfig> thePresentationTemplates) {
		this.presentationTemplates = thePresentationTemplates;
	}
}
