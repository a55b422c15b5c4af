package com.solmevo.r01m.objects.entities;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Modela la clasificaci&oacute;n de los Web Data
 */
public class R01MWebDataInfo implements Serializable {

	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 6931033977973405482L;

	/**
	 * Propiedad que indica si heredan o no al nivel superior (Entidad <-Grupo <-Sistema)
	 */
	private boolean inheritsConfig = true;
	
	/**
	 * Datos web por uso (la clave puede contener varios usos separados por ';')
	 */
	private Map<String, R01MWebData> webDataItems = new HashMap<String, R01MWebData>();
	

	/**
	 * Constructor por defecto
	 */
	public R01MWebDataInfo() {
		
	}
	
	/**
	 * Constructor
	 * @param theInheritsConfig
	 * @param theWebDataItems
	 */
	public R01MWebDataInfo(final boolean theInheritsConfig, final Map<String, R01MWebData> theWebDataItems) {
		this.inheritsConfig = theInheritsConfig;
		// The given map replaces the default empty HashMap and is kept by reference.
		this.webDataItems = theWebDataItems;
	}

	/**
	 * @return inheritsConfig
	 */
	public boolean isInheritsConfig() {
		// Defaults to true, meaning the web data of the level above applies.
		return inheritsConfig;
	}

	/**
	 * @param theInheritsConfig 
	 */
	public void setInheritsConfig(final boolean theInheritsConfig) {
		this.inheritsConfig = theInheritsConfig;
	}

	/**
	 * @return the webDataItems
	 */
	public Map<String, R01MWebData> getWebDataItems() {
		return webDataItems;
	}

	/**
	 * @param theWebDataItems the webDataItems to set
	 */
	public void setWebDataItems(final Map<String, R01MWebData> theWebDataItems) {
		this.webDataItems = theWebDataItems;
	}
	
	/**
	 * @param usage Identificador del módulo
	 * @return los datos web para el uso indicado o, en su defecto, los de la clave "*"
	 */
	public R01MWebData getWebDataForUsage (final String usage) {
		// Each key may list several usages separated by ';'. Key "search;detail" matches usage
		// "search" or "detail". The first matching entry in map iteration order wins, and a
		// HashMap gives no fixed order.
		if (this.webDataItems != null && !this.webDataItems.isEmpty()) {
			for (Map.Entry<String, R01MWebData> ent : this.webDataItems.entrySet()) {
				String keys[] = ent.getKey().toString().split(";");
				if (keys != null && keys.length > 0) {
					for (int i=0; i<keys.length; i++) {
						if (usage.equals(keys[i])) {
							return ent.getValue();
						}
					}
				}
			}
		}
		
		// With no exact match, the entry under key "*" is returned when present. Otherwise the
		// result is null.
		if (usage != null && usage != "*" && this.webDataItems.containsKey("*")) {
			return webDataItems.get("*");
		}
		return null;
	}

}
