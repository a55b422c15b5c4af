package com.solmevo.r01m.config.objects.typologymanagement;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Objetos de negocio relacionados con el sistema de plantillas de montaje de documentos
 */
public class R01MContentManagerTemplatesConfig 
	 implements Serializable {

	private static final long serialVersionUID = -6987236066729897255L;
	
    /**
     * Raw map of default URLs; the setter keeps the caller's reference, not a copy.
     */
    private Map templateDefaultUrls ;
    
    /**
     * Keyed by template OID. Every value must be an R01MContentTypeTemplateConfig, or
     * getTemplateConfig fails with a ClassCastException.
     */
    private Map templates ;
    private List auxTemplates ;
    private List commonTemplates ;
    
    private Map presentationTemplatesDefConfig ;
    
    /**
     * Devuelve la configuracion de una plantilla
     * @param templateOid
     * @return
     */
    public R01MContentTypeTemplateConfig getTemplateConfig(final String templateOid) {
    	// Returns null both when no templates map was set and when the OID has no entry.
    	return templates == null ? null : (R01MContentTypeTemplateConfig)templates.get(templateOid);
    }
    
    /**
     * Colección de URLs por defecto relacionadas con las plantillas de montaje
     * @return
     */
    public Map getTemplateDefaultUrls() {
		return templateDefaultUrls;
	}
	public void setTemplateDefaultUrls (final Map theTemplateDefaultUrls) {
		this.templateDefaultUrls = theTemplateDefaultUrls;
	}
	
	/**
	 * listado de plantillas que han sido configuradas
	 * @return
	 */
	public Map getTemplates() {
		return templates;
	}
	public void setTemplates (final Map theTemplates) {
		this.templates = theTemplates;
	}
	
	/**
	 * Listado de plantillas comunes
	 * @return
	 */
	public List getCommonTemplates() {
		return commonTemplates;
	}
	public void setCommonTemplates (final List theCommonTemplates) {
		this.commonTemplates = theCommonTemplates;
	}

	/**
	 * Listado de plantillas auxiliares
	 * @return
	 */
	public List getAuxTemplates() {
		return auxTemplates;
	}
	public void setAuxTemplates (final List theAuxTemplates) {
		this.auxTemplates = theAuxTemplates;
	}
	
	/**
	 * Colección de configuraciones por defecto de las plantillas de presentación
	 * @return
	 */
	public Map getPresentationTemplatesDefConfig() {
		return presentationTemplatesDefConfig;
	}
	/**
	 * Obtiene la configuración por defecto de una plantilla de presentación por su OID
	 * @param presentationTemplateOid
	 * @return
	 */
	public R01MPresentationTemplateConfig getPresentationTemplateDefConfig(final String presentationTemplateOid) {
		// Values must be R01MPresentationTemplateConfig, keyed by OID. Returns null when the map
		// is unset or the OID is absent.
		return presentationTemplatesDefConfig != null ? (R01MPresentationTemplateConfig)presentationTemplatesDefConfig.get(presentationTemplateOid)
										 	  	      : null;
	}
	public void setPresentationTemplatesDefConfig (final Map thePresentationTemplates) {
		this.presentationTemplatesDefConfig = thePresentationTemplates;
	}
	
}
