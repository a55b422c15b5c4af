package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;

/**
 * [ES]
 * 
 * Clase que define los formateadores de HTML que se pueden utilizar para mostrar
 * los resultados por repositorio.
 * 
 */

public class R01MSearchRepositoriesFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {

/**
 * Stored instances deserialize only while this value stays the same.
 */
private static final long serialVersionUID = -3039399963438775116L;

/**
 * [ES]
 * 
 * Indica si el texto relativo al número de resultados de
 * cada repositorio se muestra en los resultados. Por defecto 
 * se muestran.
 * 
 * true: si
 * false: no
 * 
 */
  
public boolean showRepositoryNumberOfResults = true;


/**
 * [ES]
 * 
 * Metodo que retorna un literal con las propiedades del formateador en formato
 * comprensible para un humano.
 * 
 */

public String composeDebugInfo () {
  // 80 is only the initial capacity. The returned text has no trailing line break.
  StringBuffer outStr = new StringBuffer (80);

  outStr.append ("Formateo de los resultados por repositorio:\r\n");
  outStr.append ("\tshowRepositoryNumberOfResults :");
  outStr.append (this.showRepositoryNumberOfResults ? "true" : "false");
  return outStr.toString();
}

}
