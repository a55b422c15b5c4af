package com.solmevo.r01m.objects.searchengine.query;

import java.io.Serializable;

/**
 * Clase base de los objetos buscados (criterios de la query de búsqueda)
 */
public abstract class R01MBaseSearchedObj 
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = -3163361932866371522L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String name;
	/**
	 * Si el criterio procede de una guía de navegación, el elemento de la guía (null si no)
	 */
	public R01MSearchedGuideConditionDetails guideCondition;

/////////////////////////////////////////////////////////////////////////////////////////
//	ABSTRACT METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public abstract boolean equalsTo(final R01MBaseSearchedObj other);
	public abstract String composeDebugInfo();
	/**
	 * @return la clave del objeto, tal y como se codifica en la url (ver fromKey)
	 */
	public abstract String getKey();
	/**
	 * Carga el objeto a partir de su clave (la que devuelve getKey)
	 */
	public abstract void fromKey(final String key);
/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public String getName() {
		return this.name;
	}
	public void setName(final String theName) {
		this.name = theName;
	}
	public R01MSearchedGuideConditionDetails getGuideCondition() {
		return this.guideCondition;
	}
	public void setGuideCondition(final R01MSearchedGuideConditionDetails theGuideCondition) {
		this.guideCondition = theGuideCondition;
	}

}
