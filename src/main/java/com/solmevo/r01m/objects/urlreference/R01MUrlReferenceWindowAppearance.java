package com.solmevo.r01m.objects.urlreference;

import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;

import java.io.Serializable;

/**
 * Clase que representa la apariencia de la ventana de una referencia de urls.
 * Todos los valores son texto: "true"/"false" para los indicadores y numeros (o vacio) para
 * las dimensiones y la posicion.
 */
public class R01MUrlReferenceWindowAppearance implements Serializable {

	private static final long serialVersionUID = 4702406167416813189L;

	/**
	 * Abrir en ventana nueva ("true"/"false"). Never null by default, as callers call equals on it.
	 */
	public String refNewWindow = R01MConstantsUrlReferenceConfig.DEFAULT_LINK_NEW_WINDOW;

	/**
	 * Ventana accesible ("true"/"false"); "false" abre la ventana con javascript
	 */
	public String refWindowAccessible = null;

	public String refWindowHeight = null;
	public String refWindowWidth = null;
	public String refWindowX = null;
	public String refWindowY = null;

	/**
	 * Nombre (target) de la ventana
	 */
	public String refWindowTarget = null;

	public String getRefNewWindow() {
		return refNewWindow;
	}
	public void setRefNewWindow(final String theRefNewWindow) {
		this.refNewWindow = theRefNewWindow;
	}
	public String getRefWindowAccessible() {
		return refWindowAccessible;
	}
	public void setRefWindowAccessible(final String theRefWindowAccessible) {
		this.refWindowAccessible = theRefWindowAccessible;
	}
	public String getRefWindowHeight() {
		return refWindowHeight;
	}
	public void setRefWindowHeight(final String theRefWindowHeight) {
		this.refWindowHeight = theRefWindowHeight;
	}
	public String getRefWindowWidth() {
		return refWindowWidth;
	}
	public void setRefWindowWidth(final String theRefWindowWidth) {
		this.refWindowWidth = theRefWindowWidth;
	}
	public String getRefWindowX() {
		return refWindowX;
	}
	public void setRefWindowX(final String theRefWindowX) {
		this.refWindowX = theRefWindowX;
	}
	public String getRefWindowY() {
		return refWindowY;
	}
	public void setRefWindowY(final String theRefWindowY) {
		this.refWindowY = theRefWindowY;
	}
	public String getRefWindowTarget() {
		return refWindowTarget;
	}
	public void setRefWindowTarget(final String theRefWindowTarget) {
		this.refWindowTarget = theRefWindowTarget;
	}
}
