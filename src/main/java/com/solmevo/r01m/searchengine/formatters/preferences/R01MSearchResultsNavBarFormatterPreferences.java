package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;

/**
 * [ES]
 * 
 * Clase que define las formateadores de HTML que se pueden utilizar para mostrar
 * la informacion obtenida en la paginacion de un resultado de consulta.
 * 
 */

public class R01MSearchResultsNavBarFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {

  /**
   * Changing this value makes previously serialized preferences fail to deserialize.
   */
  private static final long serialVersionUID = -5168489824596614713L;

  /**
   * [ES]
   * 
   * Indica si mostramos las barras de navegación de todas
   * las fuentes de datos o si por el contrario se quiere
   * usar un único NavBar.
   * 
   * Valores que puede adoptar:
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean  showSourceResultsNavBars = true;

  /**
   * [ES]
   * 
   * Indica la URL del servidor donde reside la funcionalidad de resultados.
   * 
   */

  public String itemUrlPrefix;

  /**
     * [ES]
     * 
     * Metodo que retorna un literal con las propiedades del formateador en formato
     * comprensible para un humano.
     * 
     */
  
  public String composeDebugInfo () {
    // 109 is only the initial capacity; the buffer grows if the text is longer.
    StringBuffer outStr = new StringBuffer (109);

    outStr.append ("Formateo de la barra de paginación:\r\n");
    outStr.append ("\tshowSourceResultsNavBars    :");
    outStr.append (showSourceResultsNavBars ? "true" : "false");
    outStr.append ("\r\n\titemURLPrefix               :");
    // A null itemUrlPrefix appears as the text null.
    outStr.append (itemUrlPrefix);
    // The trailing CRLF separates this block from the next one in the session dump.
    outStr.append ("\r\n");
    return outStr.toString();
  }

}
