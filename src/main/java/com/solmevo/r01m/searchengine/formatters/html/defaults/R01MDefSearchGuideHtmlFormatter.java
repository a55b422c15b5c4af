package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterURLHelpper;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchGuideFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchGuideFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Implementación por defecto para el formateador de guías de búsqueda
 */
public class R01MDefSearchGuideHtmlFormatter
     implements R01MSearchGuideFormatter,
                Serializable {

	private static final long serialVersionUID = 6451023872857119317L;

	/**
	 * Formatea Guia de Búsqueda en una lista formada por combos <br>
	 * @param lang idioma con el que formatear la guia
	 * @param prefs Preferencias para el formateador
	 * @param guidePastElements Array con los nodos SUPERIORES. Debe existir, aunque sea con length = 0 ( new R01MSearchGuideElement[0] )
	 * @param guideCurrentElement GuideElemento en el que se está. <br>
	 *                            Si está desactivado (p.ej. el nodo es una hoja, y no es un subarbol)
	 *                            es el último en la lista de ascendentes (GuidePastElements).<br>
	 *                            Si es "null" no se pinta <br>
	 * @param guideFutureElements Array con los nodos INFERIORES. Si es "null" no se pinta el combo
	 * @return el HTML de la guía
	 */
	@Override
	public StringBuffer doFormatGuideAsCombo (final String lang,
										      final R01MSearchGuideFormatterPreferences prefs,	
										      final R01MSearchGuideElement[] guidePastElements,
										      final R01MSearchGuideElement guideCurrentElement,
										      final R01MSearchGuideElement[] guideFutureElements) {
		
		StringBuffer sb = new StringBuffer(3000);
		sb.append("\r\n\r\n<!-- oooooooooo GUIA DE NAVEGACIÓN oooooooooo -->\r\n<div id=\"r01Guide r01clearfix\">\r\n");

        // Because this value is not positive, the total count is left out of the "all results"
        // entry.
        long totalNumOfResults = -1;
        sb.append(_composePastElementsGuide(lang,prefs,
        									totalNumOfResults,
        									guidePastElements,
        									guideCurrentElement));    
        // Future elements are not filtered here, unlike in the list layout. An empty array still
        // produces an empty select.
        if (guideFutureElements != null) {
            sb.append("\t<select id=\"\">\r\n");
            for (int i=0; i < guideFutureElements.length; i++) {
                sb.append("\t\t<option onchange=\"\">");
                sb.append(_composeGuideElement(lang,prefs,
                							   guideFutureElements[i],
                							   true,	// si es futuro
                							   false));	// link
            	sb.append("</option>\r\n");
            }
            sb.append("\t</select>\r\n");
        }
		sb.append("</div>\r\n<!-- oooooooooo FIN GUIA DE NAVEGACIÓN oooooooooo -->\r\n\r\n");
		
		return sb;
	}
	/**
	 * Formatea Guia de Búsqueda en una lista (formada por ul-li)<br>
	 * @param lang idioma con el que formatear la guia
	 * @param prefs Preferencias para el formateador
	 * @param guidePastElements Array con los nodos SUPERIORES. Debe existir, aunque sea con length = 0 ( new R01MSearchGuideElement[0] )
	 * @param guideCurrentElement GuideElemento en el que se está. <br>
	 *                            Si está desactivado (p.ej. el nodo es una hoja, y no es un subarbol)
	 *                            es el último en la lista de ascendentes (GuidePastElements).<br>
	 *                            Si es "null" no se pinta <br>
	 * @param guideFutureElements Array con los nodos INFERIORES. Sólo se pintan los que tienen resultados
	 * @param guideColsNum        Número de columnas en las que mostrar los resultados si hay varios elementos del mismo nivel (por defecto, 2)
	 * @return el HTML de la guía
	 */
	@Override
	public StringBuffer doFormatGuideAsList (final String lang,
		    						 		 final R01MSearchGuideFormatterPreferences prefs,	
											 final R01MSearchGuideElement[] guidePastElements,
											 final R01MSearchGuideElement guideCurrentElement,
											 final R01MSearchGuideElement[] guideFutureElements,
 											 final int guideColsNum
											 ) {
		// si no hay elemento actual ni elementos inferiores con resultados, no se pinta nada
		R01MSearchGuideElement[] fullGuideFutureElements = _filterGuideFutureElements(guideFutureElements);
		if (guideCurrentElement == null && (fullGuideFutureElements == null || fullGuideFutureElements.length == 0)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
		
		
		// Validar número de columnas; por defecto 2. Si del mismo nivel hay menos elementos que columnas pedidas, se reducen las columnas
		int appliedGuideColsNum = guideColsNum;
		// Only 1, 2 or 3 columns have layout code below, so any other request falls back to 2,
		// e.g. 0 or 5 become 2.
		if (guideColsNum <= 0 || guideColsNum > 3) appliedGuideColsNum = 2;
		
		StringBuffer sb = new StringBuffer(3000);
		sb.append("\r\n\r\n<!-- oooooooooo GUIA DE NAVEGACIÓN oooooooooo -->\r\n<div class=\"r01SearchResultGuide\">\r\n");
		if (prefs != null && prefs.showGuidesTabs) {
		    /* tabs guia */
		    sb.append("	<div class=\"r01TabsContainer r01clearfix\"><!-- tabs guia -->\r\n");
		    sb.append("		<div class=\"r01topTabs r01topTabsLeft\">\r\n");
		    sb.append("			<ul>\r\n");
		    sb.append("				<li><a href=\"#\"><span>");
		    sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"pestanasup.tema"));
		    sb.append("</span></a></li>\r\n");
		    sb.append("				<li><a href=\"#\"><span>");
		    sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"pestanasup.tipo"));
		    sb.append("</span></a></li>\r\n");
		    sb.append("				<li><a href=\"#\"><span>");
		    sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"pestanasup.origen"));
		    sb.append("</span></a></li>\r\n");
		    sb.append("				<li><a href=\"#\"><span>");
		    sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"pestanasup.destinatario"));
		    sb.append("</span></a></li>\r\n");
		    sb.append("			</ul>\r\n");
		    sb.append("		</div>\r\n");
		    sb.append("	</div><!-- tabs guia -->\r\n");
		}
		sb.append("	<div class=\"r01GuideEls\">\r\n");
		sb.append("		<div class=\"r01GuidePastElem r01clearfix\">\r\n");
		
        long totalNumOfResults = -1;
        sb.append(_composePastElementsGuide(lang,prefs,
        									totalNumOfResults,
        									guidePastElements,
        									guideCurrentElement,
        									fullGuideFutureElements));    
        sb.append("		</div>\r\n");
        
		if (fullGuideFutureElements != null && fullGuideFutureElements.length > 0) {	// si no hay elementos inferiores, no se pintan los hijos
			sb.append("		<div id=\"r01SearchGuide\" class=\"r01GuideCols r01clearfix\">\r\n");

			// Si hay más columnas que elementos de ese nivel, se reduce el número de columnas
			do {
				if (fullGuideFutureElements.length < appliedGuideColsNum) {
					appliedGuideColsNum--;
				}
			} while (fullGuideFutureElements.length < appliedGuideColsNum);
			// Keeps the divisor below and the width division in _composeColumnInListGuide away
			// from zero.
			if (appliedGuideColsNum == 0) appliedGuideColsNum = 1;	// por si acaso

			// Sacamos el número de elementos que habrá en cada columna
			//  Las primeras columnas se llevan un elemento más mientras quede resto
			int colElems = fullGuideFutureElements.length / appliedGuideColsNum;
			int remainder = fullGuideFutureElements.length % appliedGuideColsNum;

			// nº de columnas es = 1 ?
			if (appliedGuideColsNum == 1) {
				// The post-decrement tests remainder before lowering it. Each column takes one
				// extra element while the remainder is still positive. The remainder may go
				// negative afterwards, and only its sign matters.
				int i = 0; if (remainder-- > 0) i++;
				StringBuffer col1Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,1,
																  fullGuideFutureElements,
																  0, colElems + i -1);
				sb.append(col1Html);
			}
			// nº de columnas es = 2 ?
			else if (appliedGuideColsNum == 2) {
				int i = 0; if (remainder-- > 0) i++;
				StringBuffer col1Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,1,
																  fullGuideFutureElements,
																  0, colElems + i -1);
				// Column 2 starts right after column 1's last index. Its end adds column 1's extra
				// (i) and its own extra (j) to 2*colElems.
				int j = 0; if (remainder-- > 0) j++;
				StringBuffer col2Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,2,
																  fullGuideFutureElements,
																  colElems + i, colElems*2 + i + j - 1);
				sb.append(col1Html);
				sb.append(col2Html);
			}
			// nº de columnas es = 3 ?
			else if (appliedGuideColsNum == 3) {
				int i = 0; if (remainder-- > 0) i++;
				StringBuffer col1Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,1,
																  fullGuideFutureElements,
																  0, colElems + i -1);
				int j = 0; if (remainder-- > 0) j++;
				StringBuffer col2Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,2,
																  fullGuideFutureElements,
																  colElems + i, colElems*2 + i + j - 1);
				// Column 3 starts after the first two columns, including both of their extras. Its
				// last index is always length-1.
				int k = 0; if (remainder-- > 0) k++;
				StringBuffer col3Html = _composeColumnInListGuide(lang,prefs,
																  appliedGuideColsNum,3,
																  fullGuideFutureElements,
																  colElems*2 + i + j, colElems*3 + i + j + k - 1);
				sb.append(col1Html);
				sb.append(col2Html);
				sb.append(col3Html);
			}
			sb.append("		</div>\r\n");
		}
		sb.append("	</div>\r\n");
		
		sb.append("</div>\r\n<!-- oooooooooo FIN GUIA DE NAVEGACIÓN oooooooooo -->\r\n\r\n");
		
		return sb;
	}
	/**
	 * Formatea Guia de Búsqueda en un árbol (formado por ul-li)<br>
	 * @param lang idioma con el que formatear la guia
	 * @param prefs Preferencias para el formateador
	 * @param guide la guía a formatear
	 * @return el HTML de la guía
	 */
	@Override
	public StringBuffer doFormatGuideAsTree (final String lang,
		    						 		 final R01MSearchGuideFormatterPreferences prefs,	
											 final R01MSearchGuide guide) {
		StringBuffer sb = new StringBuffer(2000);
		sb.append("\r\n\r\n\t<div id=\"r01Guide\">\r\n");
		// Both the guide and its first-level nodes must be non-null, or only the empty container
		// div is written.
		if (guide != null && guide.getFirstLevelNodes() != null) {
			sb.append("<ul class=\"r01tree\" id=\"guideTree\"><li>Guide:<ul>");
			// cada nodo
			for (int i=0; i < guide.getFirstLevelNodes().length; i++) { 
				sb.append(_formatGuideNodeInTree(lang,prefs,guide.getFirstLevelNodes()[i]));
			}
			sb.append("</ul></li></ul><script languaje=\"JavaScript\">\r\n" + 
				      "	var theTree = new R01Tree(document.getElementById('guideTree'),{trackSelection:true,allowNodeArrangement:false,isTextClickable:true,selectedBGColor:'#E2E2E2'});\r\n" +
				      "	theTree.createTree();\r\n" +
				      "</script>");
		}
		sb.append("	</div>\r\n");
		return sb;
	}
	
	
	/** guia en árbol: Formatea un nodo (Guide Node) */
	private StringBuffer _formatGuideNodeInTree(final String lang,
            									final R01MSearchGuideFormatterPreferences prefs,	
                                                final R01MSearchGuideNode node) {
		StringBuffer sb = new StringBuffer(500);
		// - el elemento
		sb.append("<li class=\"r01GuideElem\">");
		sb.append(_composeGuideElement(lang,prefs,
									   node.getNodeElement(),
									   true,	// si es futuro
									   false));	// link
								      
		// - los sub-nodos hijos
		if (node.getFutureNodes() != null && node.getFutureNodes().size() > 0) {
			sb.append("<ul>");
			Iterator it = node.getFutureNodes().iterator();
			while (it.hasNext()) {
				final R01MSearchGuideNode nodeInFuture = (R01MSearchGuideNode)it.next();
				sb.append(_formatGuideNodeInTree(lang,
										  prefs,
										  nodeInFuture));
			}
			sb.append("</ul>");
		}
		sb.append("</li>");
		
		return sb;
	}
	
	// Se quitan los elementos sin resultados: no deben pintarse
	private R01MSearchGuideElement[] _filterGuideFutureElements(R01MSearchGuideElement[] futureGuideEls) {
		// Null and empty input both return null. Input that has elements but none with results
		// returns an empty array, so callers must check both cases. Every entry must be non-null,
		// because its result count is read.
		if( futureGuideEls == null || futureGuideEls.length == 0 ) return null;
		List outEls = new ArrayList();
		for (int i=0; i < futureGuideEls.length; i++) {
			if( futureGuideEls[i].getNumberOfResults() > 0 )
				outEls.add(futureGuideEls[i]);
		}
		// Keeps the original order of the elements that have results.
		return (R01MSearchGuideElement[])outEls.toArray(new R01MSearchGuideElement[outEls.size()]);
	}
	
	// Formatea una columna de la guía en lista con los elementos entre fromIndex y toIndex (ambos incluidos)
	private StringBuffer _composeColumnInListGuide(final String lang,
											       final R01MSearchGuideFormatterPreferences prefs,
											       final int totalCols, final int colNum,
											       final R01MSearchGuideElement[] guideFutureElements, 
											       final int fromIndex, final int toIndex) {
		StringBuffer sb = new StringBuffer(2000);
		
		// Integer percentage, reduced by 1 in the style, e.g. 3 columns give 33, written as 32%.
		// totalCols must be at least 1, which doFormatGuideAsList ensures.
		int widthPercent = 100/totalCols;
		sb.append("		<div class=\"r01GuideCol-").append(colNum).append("\" style=\"width:").append(widthPercent-1).append("%\">\r\n");
		
		// si hay elementos en la columna ...
		if (toIndex >= fromIndex) {
			sb.append("			<ul>\r\n");
			for (int i=fromIndex; i <= toIndex; i++) {
				final R01MSearchGuideElement theEl = guideFutureElements[i];
				sb.append("				<li class=\"r01GuideElem\">");
	
				// ... formatear el elemento
				sb.append(_composeGuideElement(lang,prefs,
											   theEl,
											   true,	// si es futuro
											   true));	// link
				
				sb.append("</li>\r\n");
			}
			sb.append("			</ul>\r\n");
		}
		sb.append("		</div>\r\n");
		
		return sb;
	}
	
	/**
	 * Renders a description with an optional result count and an optional " *" highlight mark,
	 * wrapped in a link when link is true. isFutureElement only picks the future or past URL
	 * builder, so it matters only when link is true.
	 */
	private StringBuffer _composeGuideElement(final String lang,
								   		      final R01MSearchGuideFormatterPreferences prefs,
								   			  final R01MSearchGuideElement theEl,
								   			  final boolean isFutureElement,
								   			  final boolean link) {
		// A null element renders as empty text, with no link.
		if( theEl == null) 
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		String itemURL = null;
		String itemAlt = null;
		if (link) {
			itemURL = (isFutureElement) ? R01MSearchFormatterURLHelpper.composeFutureGuideElementURL(theEl.getPathInGuide())
									    : R01MSearchFormatterURLHelpper.composePastGuideElementURL(theEl.getPathInGuide());
			itemAlt = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"guide.refinar") + theEl.getDescription(lang);
		}
		
		// Grouping follows the JVM default locale, not lang.
		NumberFormat nf = NumberFormat.getInstance();
		StringBuffer sb = new StringBuffer(2000);

		if (link) {
			sb.append("<a class=\"r01SearchGuideSpanText\" href=\"").append(StringEscapeUtils.escapeHtml(itemURL)).append("\"")
			  .append(" title=\"").append(itemAlt).append("\"")
			  .append(">");
		}
		if (theEl.getDescription() != null) {
			sb.append(theEl.getDescription(lang));
		}
		
		// sub-totales?
		if( prefs != null && prefs.showGuideElementsSubTotals &&
			theEl.getNumberOfResults() >= 0) {
			sb.append(" (").append(nf.format(theEl.getNumberOfResults())).append(")");
		}
		// elemento destacado
		if (theEl.isHighLight()) {
			sb.append(" *");
		}
		
		if (link) {
			sb.append("</a>");
		}
		
		return sb;
	}
	
	
	/**
	 * Writes the breadcrumb: an "all results" reset link, a link for each ancestor, the current
	 * element as plain text, and finally the show/hide link for the children block.
	 */
	private StringBuffer _composePastElementsGuide(final String lang,
            									   final R01MSearchGuideFormatterPreferences prefs,	
                                                   final long totalNumOfResults,
   		   										   final R01MSearchGuideElement[] guidePastElements,
   		   										   final R01MSearchGuideElement currentElement,
   		   										   final R01MSearchGuideElement[] fullGuideFutureElements ) {
		StringBuffer sb = new StringBuffer(2000);
		sb.append("			<ul>\r\n");

		NumberFormat nf = NumberFormat.getInstance();
		
		// [1] - Todos resultados
		if (currentElement != null || guidePastElements != null) {		// Si no hay elementos antes ni actual, no sale el "todos resultados"
			sb.append("				<li class=\"r01GuideElem\">");
			sb.append("<a href=\"").append(StringEscapeUtils.escapeHtml(R01MSearchFormatterURLHelpper.composeResetGuideElementURL())).append("\"")
			  .append(" title=\"").append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"guia.todosresultados.alt")).append("\"")
			  .append(">")
			  .append("<span class=\"r01SearchGuideSpanText\">")
			  .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"guia.todosresultados"))
			  .append((totalNumOfResults > 0 ? " (" + nf.format(totalNumOfResults) + ")" : "") )
			  .append("</span>")
			  .append("</a>");
			sb.append("</li>\r\n");
		
			// [2] - Document types or navigators padre que son
			if (guidePastElements != null && guidePastElements.length > 0) {
				for (int i=0; i < guidePastElements.length; i++) {
					sb.append("				<li class=\"r01GuideElem r01GuideElemNavigator\">");
		
					// ... formatear el elemento
					sb.append(_composeGuideElement(lang,prefs,
												   guidePastElements[i],
												   false,	// no es futuro
												   true));	// link
					
					sb.append("</li>\r\n");
				}
			}
			// [3] - Document type or navigator donde se está (no es link)
			if (currentElement != null) {
				sb.append("				<li class=\"r01GuideElem r01GuideElemNavigator\">");
	
				sb.append(currentElement.getDescription(lang));
				// Unlike the subtotals in _composeGuideElement, a count of 0 is not shown for the
				// current element.
				if (currentElement.getNumberOfResults() > 0) {
					sb.append(" (").append(nf.format(currentElement.getNumberOfResults())).append(")");
				}
				
				sb.append("</li>\r\n");
			}
		}
		
		// [4] - Abrir/Cerrar guia (siempre que halla containers)
		sb.append("				<li class=\"r01GuideElem\">");
		// Uses the same condition as the block with id r01SearchGuide in doFormatGuideAsList, so
		// the link and its target element are emitted together. The surrounding li is always
		// emitted, even when it is empty.
		if (fullGuideFutureElements != null && fullGuideFutureElements.length > 0) {
			sb.append("<a href=\"#\" onclick=\"if (window.r01gSearchGuideShowHide) window.r01gSearchGuideShowHide(event, 'r01SearchGuide'); else document.getElementById('r01SearchGuide').style.display = 'block'; return false;\"><span class=\"r01SearchGuideSpanClose\">&nbsp;</span>")
			  .append("<span class=\"r01SearchGuideSpanText\">")
				;		
			// Multi-idioma
			if (currentElement != null) {
				// The literal carries the placeholder $[guide]$, which is replaced with the
				// current element's description in lang.
				sb.append(StringUtils.replaceString(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"guia.filtrartema"),
													"$[guide]$",
													currentElement.getDescription(lang)));	
			} else {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"guia.filtrar"));	
			}
			// totalNumOfResults arrives as -1 from both public callers, so this count suffix is
			// never appended.
			sb.append((totalNumOfResults > 0 ? " (" + nf.format(totalNumOfResults) + ")" : "") )
			  .append("</span>")
			  .append("</a>");
		}
		sb.append("</li>\r\n");
		
		
		sb.append("			</ul>\r\n");
		
		return sb;
	}
	private StringBuffer _composePastElementsGuide(final String lang,
            									   final R01MSearchGuideFormatterPreferences prefs,	
                                                   final long totalNumOfResults,
   		   										   final R01MSearchGuideElement[] guidePastElements,
   		   										   final R01MSearchGuideElement currentElement) {
		// Passing null future elements omits the show/hide link, which the combo layout uses.
		return _composePastElementsGuide(lang,prefs,totalNumOfResults,guidePastElements,currentElement,null);
	}

	// dev-test
	public static void main(String[] args) {
		try {
		    long t1 = System.currentTimeMillis();
			int testTimes = 1;
			for (int times=0; times < testTimes; times++) {
			    int numOfCols= 3;
			    int numOfElems = 3;
			    
			    int colElems = numOfElems / numOfCols;
			    int remainder = numOfElems % numOfCols;
	
			    if (numOfCols == 1) {
					int i = 0; if (remainder-- > 0) i++;
			        R01FLog.to("r01m.test").info("Col1: 0-" + (colElems+i-1));
			    } else if (numOfCols == 2) {
					int i = 0; if (remainder-- > 0) i++;
			        R01FLog.to("r01m.test").info("Col1: 0-" + (colElems+i-1));
					int j = 0; if (remainder-- > 0) j++;
			        R01FLog.to("r01m.test").info("Col2: " + (colElems+i) + "-" + (colElems*2 + i + j - 1));
			    } else if (numOfCols == 3) {
					int i = 0; if (remainder-- > 0) i++;
			        R01FLog.to("r01m.test").info("Col1: 0-" + (colElems+i-1));
					int j = 0; if (remainder-- > 0) j++;
			        R01FLog.to("r01m.test").info("Col2: " + (colElems+i) + "-" + (colElems*2 + i + j - 1));
					int k = 0; if (remainder-- > 0) k++;
			        R01FLog.to("r01m.test").info("Col3: " + (colElems*2 + i + j) + "-" + (colElems*3 + i + j + k - 1));
				} else if (numOfCols == 4) {
					int i = 0; if (remainder-- > 0) i++;
				    R01FLog.to("r01m.test").info("Col1: 0-" + (colElems+i-1));
					int j = 0; if (remainder-- > 0) j++;
				    R01FLog.to("r01m.test").info("Col2: " + (colElems+i) + "-" + (colElems*2 + i + j - 1));
					int k = 0; if (remainder-- > 0) k++;
				    R01FLog.to("r01m.test").info("Col3: " + (colElems*2 + i + j) + "-" + (colElems*3 + i + j + k - 1));
					int l = 0; if (remainder-- > 0) l++;
				    R01FLog.to("r01m.test").info("Col4: " + (colElems*3 + i + j + k) + "-" + (colElems*4 + i + j + k + l - 1));
				}
			}
		    long t2 = System.currentTimeMillis();
		    R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2-t1)/1000 + "sg - " + (t2-t1) + "msg");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
