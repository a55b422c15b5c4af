package com.solmevo.r01m.config.objects.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuracion de usuario y la aplicacion para R01MObjectResources segun un agrupador de aplicaciones
 */
public class R01MResourcesContainerConfig
  implements Serializable {

	private static final long serialVersionUID = 4652962108744346374L;

	/**
	 * Defaults to true when never set.
	 */
	private boolean inheritsConfig = true;  // TRUE(heredan) - FALSE(no heredan)

	// Lista de los contenedores de recursos que este usuario puede ver
	private List<String> allowedContainers = new ArrayList<>();

	/**
	 * Indica si heredan la configuracion o no
	 * @return
	 */
	public boolean isInheritsConfig() {
		return this.inheritsConfig;
	}

	/**
	 * Indica si hereda o no la configuracion
	 * @param theInheritsConfig
	 */
	public void setInheritsConfig(final boolean theInheritsConfig) {
		this.inheritsConfig = theInheritsConfig;
	}

	/**
	 * Los containers que esta persona puede utilizar
	 * @return
	 */
	public List<String> getAllowedContainers() {
		// Returns the stored list itself, not a copy, so a caller that edits it changes this
		// config.
		return this.allowedContainers;
	}

	/**
	 * Los containers que esta persona puede utilizar
	 * @param theAllowedContainers
	 */
	public void setAllowedContainers(final List<String> theAllowedContainers) {
		// Stores the given reference as it is. A null passed here is later returned by the getter.
		this.allowedContainers = theAllowedContainers;
	}

}
