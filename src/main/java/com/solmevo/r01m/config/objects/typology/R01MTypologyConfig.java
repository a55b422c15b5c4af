package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;
import java.util.List;

/**
 * Config inheritance is on by default. allowedTypos stays null, not an empty list, until set, and
 * the list is stored by reference.
 */
public class R01MTypologyConfig implements Serializable {
	private static final long serialVersionUID = -3702302553425459603L;
	
	
	private boolean inheritsConfig = true;

	private List<R01MAllowedTypo> allowedTypos = null;

	/**
	 * @return the allowedTypos
	 */
	public List<R01MAllowedTypo> getAllowedTypos() {
		return this.allowedTypos;
	}

	/**
	 * @param theAllowedTypos the allowedTypos to set
	 */
	public void setAllowedTypos(List<R01MAllowedTypo> theAllowedTypos) {
		this.allowedTypos = theAllowedTypos;
	}

	/**
	 * @return the inheritsConfig
	 */
	public boolean isInheritsConfig() {
		return this.inheritsConfig;
	}

	/**
	 * @param theInheritsConfig the inheritsConfig to set
	 */
	public void setInheritsConfig(boolean theInheritsConfig) {
		this.inheritsConfig = theInheritsConfig;
	}

	
	
	
}
