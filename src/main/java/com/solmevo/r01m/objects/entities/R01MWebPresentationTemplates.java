package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.Map;

/**
 * Clase que almacena las plantillas de presentación
 */
public class R01MWebPresentationTemplates implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 8665180521028711785L;

	/**
	 * Indica si se hereda o no la configuración del padre
	 */
	private boolean inheritsConfig = true;
	
	/**
	 * Listado de plantillas de presentación
	 */
	private Map<String, R01MWebPresentationTemplate> presentationTemplates = null;

	/**
	 * @return the inheritsConfig
	 */
	public boolean isInheritsConfig() {
		// Defaults to true, meaning the parent's presentation templates apply.
		return inheritsConfig;
	}

	/**
	 * @param theInheritsConfig
	 */
	public void setInheritsConfig(boolean theInheritsConfig) {
		inheritsConfig = theInheritsConfig;
	}

	/**
	 * @return the presentationTemplates
	 */
	public Map<String, R01MWebPresentationTemplate> getPresentationTemplates() {
		// Returns the stored map itself, or null until set.
		return presentationTemplates;
	}

	/**
	 * @param thePresentationTemplates
	 */
	public void setPresentationTemplates(Map<String, R01MWebPresentationTemplate> thePresentationTemplates) {
		// Stored by reference. Null is accepted.
		presentationTemplates = thePresentationTemplates;
	}
	
	
	
}
