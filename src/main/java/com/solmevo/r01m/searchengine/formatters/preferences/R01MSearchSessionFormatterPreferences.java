package com.solmevo.r01m.searchengine.formatters.preferences;

import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * [ES]
 * 
 * Clase que define los formateadores de los distintos elementos que forman
 * un resultado de consulta.
 * 
 */

public class R01MSearchSessionFormatterPreferences extends R01MSearchBaseFormatterPreferences implements Serializable {
  
  /**
   * Serialization writes the nested preferences objects, formatterImpls and _properties along with
   * this object; changing this value breaks reading stored instances.
   */
  private static final long serialVersionUID = -6626521650673669775L;

  /**
   * Allowed values for encodingType, which defaults to ENCODING_TYPE_ISO88591. Stored as plain
   * ints, so 0 means ISO-8859-1 and 1 means UTF-8.
   */
  public final static int ENCODING_TYPE_ISO88591  = 0;
  public final static int ENCODING_TYPE_UTF8      = 1;

  /** 
   * [ES]
   * 
   * Indica si es necesario guardar la informacion de los resultados
   * en session.
   * 
   * Valores que puede adoptar:
   * 
   * true: si
   * false: no
   * 
   */
  
  public boolean                                  useSession                     = true;

  /**
   * [ES]
   * 
   * Formateador de la busqueda realizada.
   * 
   */
  
  public R01MSearchQueryFormatterPreferences     queryFormatterPreferences      = new R01MSearchQueryFormatterPreferences ();

  /**
   * [ES]
   * 
   * Formateador de la guia para modificar los filtros de la consulta y de esta forma
   * refinar los resultados obtenidos.
   * 
   */
  
  public R01MSearchGuideFormatterPreferences     guideFormatterPreferences      = new R01MSearchGuideFormatterPreferences ();

  /**
   * [ES]
   * 
   * Formateador de la barra de paginacion.
   * 
   */
  
  public R01MSearchResultsNavBarFormatterPreferences    navBarFormatterPreferences        = new R01MSearchResultsNavBarFormatterPreferences ();
  
  /**
   * [ES]
   * 
   * Formateador de la lista de resultados con los datos de cada item de respuesta.
   * 
   */
  
  public R01MSearchResultsFormatterPreferences   resultsFormatterPreferences    = new R01MSearchResultsFormatterPreferences ();
  

  /**
   * [ES]
   * 
   * Especifica si se muestra el cuadro de búzqueda. por defecto 
   * no se muestran. Las fuentes de información que solo cogen 
   * los resultados guías por lo que no necesitan mostrar el cuadro
   * de búsqueda.
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean                                showSearchBox                  = false;
  
  public boolean showSuggestedSearchBox = false;

  /**
   * [ES]
   * 
   * Especifica si se muestra el enlace "modificadores"
   * para desplegar un menú con los modificadores de la
   * búsqueda (orden, ordenacion, subtotales de lo salgas).
   * por defecto no se muesra.
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showRisp           = false;
  
  /**
   * [ES]
   * 
   * Especifica si se muestra el cuadro con el banner, en el que se indica el número de resultados y el idioma. por defecto 
   * no se muestran. 
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showBanner           = false;
  
  /**
   * [ES]
   * 
   * Especifica si se muestran los resultados del sistema de 
   * búsqueda semántica, para presentar en la pestaña.
   * Por defecto no se muesra.
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showSemanticSearch           = false;

  /**
   * [ES]
   * 
   * Especifica si se muestra la cabecera que marca el inicio de los resultados. 
   * Este elemento esta ligado con el showBanner.
   * 
   * Por defecto se muestran. 
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showResultsHeader  = true;
  
  /**
   * [ES]
   * 
   * Especifica si se muestra la guia de refinado de la consulta.
   * 
   * Por defecto se muestran. 
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showGuide  = true;
  
  
  /**
   * [ES]
   * 
   * Especifica si se muestra el enlace @href al fichero .rss de
   * los resultados mostados en pantalla.
   * 
   * Por defecto no se muestran. 
   *
   * true: si
   * false: no
   * 
   */
  
  public boolean  showRSSFeedLink  = false;
  
  /**
   * [ES]
   * 
   * Especifica si se muestra el cuadro de etiquetas de la consulta en forma de
   * nube.
   * 
   * Por defecto no se muestran.
   * 
   * true: si
   * false: no
   * 
   */
  
  public boolean  showTagsCloud   = false;
    
  /**
   * [ES]
   * 
   * Indica las implementaciones de los formateadores que se van a utilizar para mostrar
   * los resultados.
   * 
   */
  
  public FormatterImpls formatterImpls = new FormatterImpls ();

  /**
   * Inner, not static: each instance holds a reference to its enclosing preferences object, which
   * is serialized together with it.
   */
  public class FormatterImpls implements Serializable {

    /**
     * Holds the same value as the enclosing class; the two are checked separately, one per class.
     */
    private static final long serialVersionUID = -6626521650673669775L;
    
    /**
     * Defaults are read from configuration each time an instance is built, so every new session
     * preferences object picks up the current values. Deserialization does not run these
     * initializers; restored objects keep the class names they were saved with. Each key string
     * must match its configuration key exactly.
     */
    public String    sessionFormatterClassName                = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/session");
    public String    searchedRepositoriesFormatterClassName   = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchedRepositories");
    public String    searchQueryFormatterClassName            = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchQuery");
    public String    searchGuideFormatterClassName            = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchGuide");
    public String    searchResultsNavBarFormatterClassName    = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchResultsNavBar");
    public String    searchResultItemFormatterClassName       = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchResultItem");
    public String    searchResultItemThumbnailFormatterClassName       = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchResultItemThumbNail");
    public String    rispDocumentsFormatterClassName          = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchResultRisp");
    public String    searchFullQueryFormatterClassName        = R01MClientFactory.getPropertiesConfigAPI ().getProperty ("searchEngine/defaultHTMLFormatters/searchFullQuery");

  }

  /**
   * [ES]
   * 
   * Método para añadir propiedades adicionales a los formateadores
   * en tiempo de ejecución. 
   * 
   * 
   */

  public void addFormatterProperty (String propertyName, String propertyValue) {

    // Created on first use, so objects that never add properties keep _properties null. A second
    // call with the same name replaces the earlier value. Properties is a Hashtable, so a null
    // name or value throws NullPointerException.
    if (_properties == null) _properties = new Properties ();
    _properties.put (propertyName, propertyValue);

  }
    
  /**
   * [ES]
   *  
   * Método para recuperar el valor de una de las propiedades
   * adicionales almacenadas en el objeto.
   * 
   */
  
  public String getFormatterProperty (String propertyName) {
    // Returns null both when nothing was ever added and when the name is absent.
    return _properties != null ? _properties.getProperty (propertyName) : null;
  }
    
  /**
   * [ES]
   * 
   * Propiedades adicionales utilizadas por los formateadores.
   * 
   */ 
  
  private Properties _properties = null;

  /**
   * [ES]
   * 
   * Indica que se debe realizar un resumen detallado de la búsqueda.
   * 
   * Valores que puede adoptar:
   * 
   * true: si
   * false: no
   * 
   */
  
  public boolean    showFullQuery                 = false;

  /**
   * [ES]
   * 
   * Indica si los datos que se han obtenido se deben de codificar en ISO-8859-1 o en
   * UTF-8.
   * 
   * Por defecto se codifica en ISO-8859-1.
   * 
   * Valores que puede adoptar:
   * 
   * ENCODING_TYPE_ISO88591: ISO-8859-1
   * ENCODING_TYPE_UTF8:     UTF-8
   * 
   */
  
  public int       encodingType                  = ENCODING_TYPE_ISO88591;
  
  /**
   * [ES]
   * 
   * URI de la petición que da lugar a los resultados de consulta.
   * 
   */
  
  public String    requestUri                    = "";
  

  
  /**
   * Writes the nested sections first, then this object's own flags and extra properties. The
   * nested preferences fields are public and must not be null here, or the calls below throw
   * NullPointerException.
   */
  public String composeDebugInfo () {
    // 207 is only the initial capacity; the buffer grows as the nested sections are appended.
    StringBuffer outStr = new StringBuffer (207);

    outStr.append ("Formateo de la sesión de búsqueda:\r\n");
    // Each of these nested dumps ends with CRLF, so the next one starts on a new line.
    outStr.append (this.queryFormatterPreferences.composeDebugInfo ());
    outStr.append (this.guideFormatterPreferences.composeDebugInfo ());
    outStr.append (this.navBarFormatterPreferences.composeDebugInfo ());
    outStr.append (this.resultsFormatterPreferences.composeDebugInfo ());
    
    // Booleans appended directly print as true or false.
    outStr.append ("\t-Use Session = ");
    outStr.append (this.useSession);
    outStr.append ("\r\n\t-Show guide = ");
    outStr.append (this.showGuide);
    outStr.append ("\r\n\t-Show RSSFeedLink = ");
    outStr.append (this.showRSSFeedLink);
    outStr.append ("\r\n\t-Show search box = ");
    outStr.append (this.showSearchBox);
    outStr.append ("\r\n\t-Show risp = ");
    outStr.append (this.showRisp);
    outStr.append ("\r\n\t-Show tags cloud = ");
    outStr.append (this.showTagsCloud);
    outStr.append ("\r\n\t-Show results header = ");
    outStr.append (this.showResultsHeader);
    outStr.append ("\r\n");
    
    // Skipped entirely when no property was ever added. Hashtable iteration order is unspecified,
    // so entries may not come out in the order they were added.
    if (_properties != null) {
      outStr.append ("-Properties:\r\n");
      Map.Entry me = null;
      for (Iterator it = _properties.entrySet ().iterator (); it.hasNext (); ) {
        me = (Map.Entry) it.next ();
        outStr.append ("\t\t-");
        outStr.append (me.getKey ());
        outStr.append ('=');
        outStr.append (me.getValue ());
        outStr.append ("\r\n");
      }
    }
   
    return outStr.toString();
  }

}
