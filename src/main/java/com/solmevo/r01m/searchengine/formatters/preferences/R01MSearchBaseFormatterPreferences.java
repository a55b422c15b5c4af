package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;

/**
 * [ES]
 * 
 * Clase base que define los formateadores de HTML que se pueden utilizar
 * para mostrar la informacion obtenida en un resultado de consulta.
 * 
 */

public class R01MSearchBaseFormatterPreferences implements Serializable {

/**
 * Subclasses are serialized with this class; changing this value breaks reading instances stored
 * earlier.
 */
private static final long serialVersionUID = -2006348998143237651L;
     
}
