package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;

/**
 * [ES]
 * 
 * Clase que define las formateadores de HTML que se pueden utilizar para mostrar
 * la informacion obtenida en la secction de la guia de un resultado de consulta.
 * 
 */

public class R01MSearchGuideFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {

  /**
   * Changing this value makes previously serialized preferences fail to deserialize.
   */
  private static final long serialVersionUID = -5205289289312971791L;

  /**
   * Allowed values for guideType, which defaults to GUIDE_LIST. Static, so never part of the
   * serialized form; nothing here checks that guideType holds one of them.
   */
  public static final transient int GUIDE_COMBO = 1;
  public static final transient int GUIDE_LIST = 2;
  public static final transient int GUIDE_TREE = 3;

  /**
   * [ES]
   * 
   * Especifica el tipo de guía del resultado de consulta. Por defecto es una
   * lista normal.
   * 
   * Valores que puede adoptar:
   * 
   * GUIDE_COMBO: el resultado se presenta en un HTML tipo combo, donde
   * el usuario visualiza solo el primer filtro de búsqueda.
   * 
   * GUIDE_LIST: el resultado se presenta en una lista HTML.
   * 
   * GUIDE_TREE: el resultado se presenta en la lista HTML
   * agrupado en base a uno de los campos de la vista del repositorio.
   * 
   */

  public int guideType = GUIDE_LIST;

  /**
   * [ES]
   * 
   * Indica si mostramos los tabs para cambiar la manera de mostrar los
   * resultados en el tipo de datos del formateador. Por defecto no se muestran.
   * 
   * Valores que puede adoptar:
   * 
   * true: si
   * false: no
   * 
   */

  public boolean showGuidesTabs = false;

  /**
   * [ES]
   * 
   * Indica el numero de columnas en el que se va a mostrar la guía.
   */

  public int guideColumnsNum = 2;

  /**
   * [ES]
   * 
   * Indica si mostramos el valor subtotal de cada campo en la guía. Los
   * subtotales se muestran siempre a la derecha del valor, entre parentesis. Por
   * defecto se muestran.
   * 
   * Valores que puede adoptar:
   * 
   * true: si
   * false: no
   * 
   */

  public boolean showGuideElementsSubTotals = true;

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
    // 211 is only the initial capacity; the buffer grows if the text is longer.
    StringBuffer outStr = new StringBuffer (211);

    // Lines use CRLF and a tab indent, like the other composeDebugInfo methods, so the session
    // dump reads as one block.
    outStr.append ("Formateo de la guia de búsqueda:\r\n");
    outStr.append ("\t                 guideType :");
    outStr.append (guideType);
    outStr.append ("\r\n\t             showGuideTabs :");
    outStr.append (showGuidesTabs);
    outStr.append ("\r\n\t           guideColumnsNum :");
    outStr.append (guideColumnsNum);
    outStr.append ("\r\n\tshowGuideElementsSubTotals :");
    // Writes the literal true or false, the same text the boolean appends above produce.
    if (showGuideElementsSubTotals)
      outStr.append ("true");
    else
      outStr.append ("false");
    // A null itemUrlPrefix is appended as the text null, not skipped.
    outStr.append ("\r\n\t             itemURLPrefix :");
    outStr.append (itemUrlPrefix);
    outStr.append ("\r\n");
    return outStr.toString();
  }

}
