package com.solmevo.r01m.searchengine.tags;

import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.searchengine.formatters.html.defaults.R01MDefSearchGuideHtmlFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchGuideFormatterPreferences;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Etiqueta (custom tag) que pinta los datos de una guia de navegación en una determinada página html
 * Tiene los siguientes parámetros:<ol>
 * <li>guide: el objeto R01MSearchGuide a pintar.</li>
 * <li>sessionFormatterPrefs: las preferencias de formateo del objeto.</li>
 * </ol>
 */
public class R01MSearchEngineGuideFormatterTag extends TagSupport {
  /**
   * The container sets the tag attributes through setGuide and setSessionFormatterPrefs.
   */
  private static final long serialVersionUID = 3L;
  // las propiedades necesarias por esta etiqueta:
  /** la guía de navegación */
  private R01MSearchGuide _guide;
  /** Localiza las preferencias de formateo del objeto */
  private R01MSearchSessionFormatterPreferences _sessionFormatterPrefs;

  /**
   * Libera los recusos del formatter
   */
  @Override
  public void release() {
    // The container may reuse tag instances, so the attribute fields are cleared here.
    super.release();
    _guide = null;
    _sessionFormatterPrefs = null;
  }
  /**
   * Al comenzar la etiqueta tenemos que pintar el contenido
   * @throws JspException
   */
  @Override
  public int doStartTag() throws JspException {
    // ---obtener el path de servicio
    String serviceURL = ((HttpServletRequest)pageContext.getRequest()).getRequestURI();
    // ---el lenguaje es fijo
    String lang = "es";

    // ---formatear el objeto
    StringBuffer outText = new StringBuffer();

    // Output is built fully in the buffer before anything is written, so a formatting failure
    // writes nothing to the page.
    _decorate(lang,serviceURL,outText);

    // ---escribir el resultado en la salida
    try {
      JspWriter writer = pageContext.getOut();
      writer.write(outText.toString());
    } catch (IOException ioEx) {
      ioEx.printStackTrace(System.out);
      // Wraps the IOException so it surfaces as a JspException, with only its text in the message.
      throw new JspException("Error al escribir en la salida del custom tag: " + ioEx.toString());
    }
    // The tag body, if any, is never evaluated.
    return SKIP_BODY;
  }
  /**
   * @return indica si hay que continuar evaluando la página después de esta etiqueta
   */
  @Override
  public int doEndTag() throws JspException {
    // Continue processing this page
    return EVAL_PAGE;
  }
  /**
   * Pinta los propiedades de una guia de navegación
   * @param lang idioma al que necesitamos formatear
   * @param searchServiceURL URL del servicio
   * @param text propiedad de salida en la que se escribe el texto formateado correspondiente al resultado
   * @throws JspException
   */
  private void _decorate(final String lang,
  		                   final String searchServiceURL,
  				                 final StringBuffer text) throws JspException { 
  	R01MDefSearchGuideHtmlFormatter formatter = new R01MDefSearchGuideHtmlFormatter();
    // Uses fresh default guide preferences and the fixed "es" language. _guide is passed on
    // without a null check.
    text.append(formatter.doFormatGuideAsTree(lang,new R01MSearchGuideFormatterPreferences(),
											                        _guide));
  }
  /**
   * @return el objeto R01MSearchGuide a pintar.
   */
  public R01MSearchGuide getGuide() {
    return _guide;
  }
  /**
   * @param theGuide el objeto R01MSearchGuide a pintar.
   */
  public void setGuide(final R01MSearchGuide theGuide) {
    _guide = theGuide;
  }
  /**
   * @return el objeto R01MSearchGuide a pintar.
   */
  public R01MSearchGuide getGuideFutureElements() {
    // Returns the same object as getGuide().
    return _guide;
  }
  /**
   * @return las preferencias de formateo del objeto.
   */
  public R01MSearchSessionFormatterPreferences getSessionFormatterPrefs() {
    return _sessionFormatterPrefs;
  }
  /**
   * @param theSessionFormatterPrefs las preferencias de formateo del objeto.
   */
  public void setSessionFormatterPrefs(final R01MSearchSessionFormatterPreferences theSessionFormatterPrefs) {
    _sessionFormatterPrefs = theSessionFormatterPrefs;
  }
}
