package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;

/**
 * [ES]
 * 
 * Clase que define los formateadores de HTML que se pueden utilizar para mostrar
 * los datos describen una consulta.
 * 
 */

public class R01MSearchQueryFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {

  /**
   * Changing this value makes previously serialized preferences fail to deserialize.
   */
  private static final long serialVersionUID = -5007741201761461122L;

  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen
   * con los repositorios seleccionados para la búsqueda.
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showRepositoriesResume = true;
  
  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen con los tipos
   * de campos de la estructura del repositorio utilizados en la búsqueda
   * con código de texto completo.
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showStorageConditionsResume  = true;
  
  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen de las condiciones
   * de búsqueda introducidas por el usuario.
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showTypoConditionsResume     = true;
  
  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen con los valores,
   * si los hay, de las condiciones de búsqueda utilizadas para recuperar
   * información sobre el contenido de un fichero.
   * <p/>
   * Estas condiciones de búsqueda se generan si la sesión de búsqueda
   * tienen parametrizado alguno de los campos propios de un repositorio
   * que persiste la información en el formato "Archivo de disco en ubicación
   * centralizada distribuído de servicios de comunidades".
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showMetaDataConditionsResume    = true;
 
  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen con los valores
   * de las etiquetas de la estructura documental utilizadas en la búsqueda.
   * <p/>
   * Valor por defecto: true.
   * 
   */
    
  public boolean showStructureLabelsConditionsResume    = true;

  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen con las
   * etiquetas geográficas utilizadas en la búsqueda.
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showGeoLabelsConditionsResume = true;
  
  /**
   * [ES]
   * 
   * Especifica si el formateador debe mostrar un resumen de los
   * campos utilizados para ordenar los resultados de la búsqueda.
   * <p/>
   * Valor por defecto: true.
   * 
   */
  
  public boolean showOrderByResume = true;
  
  /**
   * [ES]
   * 
   * Metodo que retorna un literal con las propiedades del formateador en formato
   * comprensible para un humano.
   * 
   */

  public String composeDebugInfo () {
    // 320 is only the initial capacity; the buffer grows if the text is longer.
    StringBuffer outStr = new StringBuffer (320);

    // The session dump writes this same header line before its nested sections, so it can appear
    // twice in one dump.
    outStr.append ("Formateo de la sesión de búsqueda:\r\n");
    outStr.append ("\t        showStorageConditionsResume :");
    // Each flag is written as the literal true or false after its label; the label padding lines
    // up the colons.
    outStr.append (this.showStorageConditionsResume ? "true" : "false");
    outStr.append ("\r\n\t       showMetaDataConditionsResume :");
    outStr.append (this.showMetaDataConditionsResume ? "true" : "false");
    outStr.append ("\r\n\t           showTypoConditionsResume :");
    outStr.append (this.showTypoConditionsResume ? "true" : "false");
    outStr.append ("\r\n\tshowStructureLabelsConditionsResume :");
    outStr.append (this.showStructureLabelsConditionsResume ? "true" : "false");
    outStr.append ("\r\n\t      showGeoLabelsConditionsResume :");
    outStr.append (this.showGeoLabelsConditionsResume ? "true" : "false");
    outStr.append ("\r\n\t                  showOrderByResume :");
    outStr.append (this.showOrderByResume ? "true" : "false");
    outStr.append ("\r\n\t             showRepositoriesResume :");
    outStr.append (this.showRepositoriesResume ? "true" : "false");
    // Ends with CRLF so the next section appended by the session dump starts on its own line.
    outStr.append ("\r\n");
    return outStr.toString();
  }

}
