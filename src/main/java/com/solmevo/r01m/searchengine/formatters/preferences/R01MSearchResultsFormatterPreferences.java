package com.solmevo.r01m.searchengine.formatters.preferences;

import java.io.Serializable;
import java.util.Map;

/**
 * [ES]
 * 
 * Clase que define los formateadores donde se indica el formato del
 * resultado de consulta y el objeto utilizado para el formateo.
 * 
 */

public class R01MSearchResultsFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {

  /**
   * Serialization also writes formatterAtributtes, so its entries must be serializable too;
   * changing this value breaks reading stored instances.
   */
  private static final long serialVersionUID = 5610050670500352349L;
  
  /**
   * Allowed values for sourceFormatter, which defaults to SOURCE_SEARCH_RESULT. It is a plain
   * String, so other text is not rejected here.
   */
  public static final String SOURCE_CONTENT_LIST ="CONTENT_LIST";
  public static final String SOURCE_SEARCH_RESULT = "SEARCH_RESULT";

  /**
   * Allowed values for rssSpec, which defaults to RSS2_SPEC. Nothing here checks that rssSpec
   * holds one of them.
   */
  public static final int  RSS1_SPEC = 1;
  public static final int  RSS2_SPEC = 2;

  /**
   * [ES]
   * 
   * Indica si se muestra los tabs que permiten hacer un cambio
   * en el tipo de formateador de los datos del resultado.
   * Por defecto no se muestran.
   * 
   * true: si
   * false: no
   * 
   */

  public boolean  showOrderByTabs = false;

  /**
   * [ES]
   * 
   * Indica la URL base desde donde se obtienen los recursos comunes
   * del aplicativo.
   * 
   */

  public String itemUrlBase;
  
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
   * Indica si debe mostrarse informacion del contenido en los resultados.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showContentInfoInResultItem = true;
  
  /**
   * [ES]
   * 
   * Indica si debe mostrarse informacion del documento en los resultados.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showDocumentInfoInResultItem = true;

  /**
   * [ES]
   * 
   * Indica si debe mostrarse informacion acerca del fichero en los resultados.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showDataFileInfoInResultItem = true;

  /**
   * [ES]
   * 
   * Indica si debe mostrarse informacion acerca del catalogo en los resultados.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showCatalogInfoInResultItem = true;
  
  /**
   * [ES]
   * 
   * Indica si deben visualizarse los adjuntos del documento en la ficha.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showAttachments = true;

  /**
   * [ES]
   * 
   * Indica si deben visualizarse el enlace para la vista con anotaciones.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean showRisp = false ;

  /**
   * [ES]
   * 
   * Atributos que se quiere pasar al formateador.
   * 
   */
 
  public Map formatterAtributtes = null;
  
  /**
   * [ES]
   * 
   * Indica el origen del formateador. 
   * 
   */
 
  public String sourceFormatter = SOURCE_SEARCH_RESULT;

  /**
   * [ES]
   * 
   * Indica si se abre el enlace en una nueva pestaña o no.
   * 
   * true: si
   * false: no
   * 
   */
 
  public boolean openInNewWindow = false;

  /**
   * [ES]
   * 
   * Indica el tipo de rss a generar
   * 
   */
 
  public int rssSpec = RSS2_SPEC;

  /**
   * Readable dump of the display flags, one per line with CRLF endings. URLs, formatterAtributtes,
   * sourceFormatter, openInNewWindow and rssSpec are not printed.
   */
  public String composeDebugInfo () {
    // 224 is only the initial capacity.
    StringBuffer outStr = new StringBuffer (224);

    outStr.append ("Formateo de los resultados de búsqueda:\r\n\tshowContentInfoInResultItem :");
    outStr.append (showContentInfoInResultItem ? "true":"false");
    outStr.append ("\r\n\tshowDocumentInfoInResultItem:");
    outStr.append (showDocumentInfoInResultItem ? "true":"false");
    outStr.append ("\r\n\tshowDataFileInfoInResultItem:");
    outStr.append (showDataFileInfoInResultItem ? "true":"false");
    outStr.append ("\r\n\tshowAttachments:");
    outStr.append (showAttachments ? "true":"false");    
    outStr.append ("\r\n\tshowRisp:");
    outStr.append (showRisp ? "true":"false"); 
    outStr.append ("\r\n\tshowCatalogInfoInResultItem :");
    outStr.append (showCatalogInfoInResultItem ? "true":"false"); 
    // The trailing CRLF keeps the next section of the session dump on a new line.
    outStr.append ("\r\n");

    return outStr.toString();
  }

}
