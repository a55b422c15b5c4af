package com.solmevo.r01m.objects;

/**
 * Objetos que pueden volcar su estado para depuracion
 */
public interface R01MPrintableInterface {
	/**
	 * @param prefix prefijo de cada linea
	 * @return el estado del objeto en texto
	 */
	public StringBuffer debugInfo(String prefix);
}
