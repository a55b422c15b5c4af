package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchedRepositoriesResumeFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Genera el codigo HTML para mostrar el resumen de los repositorios buscados y su
 * número de resultados
 */
public class R01MDefSearchedRepositoriesResumeHtmlFormatter
  implements R01MSearchedRepositoriesResumeFormatter,
             Serializable {
  
  /** serial version */
  private static final long serialVersionUID = -1260649579705061146L;
  
  

  /**
   * Devuelve el texto con el resumen de las fuentes buscadas:
   * el número total de resultados y un enlace por cada repositorio buscado
   * 
   * @param prefs las preferencias para formatear el resultado de búsqueda
   * @param lang el ISO code del idioma
   * @param sessionResults el resultado de una búsqueda a formatear
   * @return un StringBuffer con el texto formateado para mostrar en un interfaz
   */
  public StringBuffer doFormatRepositoriesResume(final String lang,
		                                         final R01MSearchQueryFormatterPreferences prefs,
		                                         final R01MSearchSessionResults sessionResults) {
    
    StringBuffer sb = new StringBuffer(500);
    sb.append("\t<!-- Repositorios en los que se ha buscado -->\r\n")
      .append("\t<div class=\"r01SearchSessionSourcesResume\">\r\n");
    
    // A negative total skips both the count and the source list, leaving just the empty wrapper
    // div.
    if (sessionResults.getTotalNumberOfResults() >= 0) {
      sb.append("\t\t<span class=\"\">")
    	.append("Se han encontrado ")
        .append(sessionResults.getTotalNumberOfResults())
        .append(" resultados.")
        .append("</span>\r\n");
      // The list is written only when there is at least one source, so no empty ul is ever
      // emitted.
      if (sessionResults.getSearchResultsBySource() != null && sessionResults.getSearchResultsBySource().size() > 0) {
        sb.append("\t\t<ul class=\"r01SearchList\">\r\n");
      
        R01MSearchSourceResults currSrcResults = null;
        Iterator<R01MSearchSourceResults> it = sessionResults.getSearchResultsBySource().values().iterator();
        while (it.hasNext()) {
          currSrcResults = (R01MSearchSourceResults) it.next();
          // Each link points to the search service directive plus "#" and the source oid, so it
          // jumps to that source's section. The href is HTML-escaped. A count is appended only
          // when it is positive, for example "Name (12)". Sources with zero results show the name
          // alone.
          sb.append("\t\t\t<li class=\"r01SearchListItem\">")
          	.append("<a href=\"")
                                  .append(StringEscapeUtils.escapeHtml(R01MSearchFormatterDirectiveUtils.composeSearchEngineServiceDirective() + "#" + currSrcResults.getSourceOid()))
            .append("\">")
                                  .append(currSrcResults.getSourceDetails().getSourceName() +
                                          (currSrcResults.getNumberOfResults() > 0 ? " (" + currSrcResults.getNumberOfResults() + ")" : ""))
            .append("</a></li>\r\n");                                                                
        } // while
      
        sb.append("\t\t</ul>\r\n");
      } // if
    } // if
    
    sb.append("\t</div>\r\n");
    
    return sb;
  }
  
}
