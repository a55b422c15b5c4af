package com.solmevo.r01m.searchengine.formatters.interfaces;

import java.io.Serializable;

/**
 * 
 * Interfaz común a todos los formatters de búsquedas. Actúa como interfaz marcador
 * 
 */
public interface R01MSearchFormatter
    extends Serializable {
	
	
}
