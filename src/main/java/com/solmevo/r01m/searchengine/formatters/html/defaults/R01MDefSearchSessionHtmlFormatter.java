/*
 * Builds the HTML of a search session page from sections that are produced separately. Each
 * section method resolves its preferences, using a default preferences object when they are null.
 * It then instantiates by reflection the formatter class named in formatterImpls for that section
 * and appends that formatter's output to a StringBuffer. A class name that is empty leaves the
 * part out; one that fails to instantiate also leaves it out, with an HTML comment holding the
 * error. format delegates to formatSectionBySection, which wraps in one div the pre-generated
 * search box, query, header and guide sections, followed by the results that were already
 * formatted. Navigation bars fall back to a plain list of links when no nav bar formatter is
 * configured.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchNavBar;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterURLHelpper;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchGuideFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultsNavBarFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchedRepositoriesResumeFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchGuideFormatterPreferences;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Formateador por defecto de la sesión de búsqueda en HTML.
 * La página se compone sección a sección (query, cabecera, guía y resultados) con los formateadores 
 * indicados en las preferencias (formatterImpls) y se ensambla en format()
 */
public class R01MDefSearchSessionHtmlFormatter 
  implements R01MSearchSessionFormatter,
  		     Serializable {

	private static final long serialVersionUID = 2846120994587129310L;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// INTERFACE
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer formatSearchSession(final String lang,
						  					final R01MSearchSessionFormatterPreferences prefs,
						  					final R01MSearchSession session) {
		// null: la sesión se formatea sección a sección (ver format)
		return null;
	}
	/**
	 * Skips any section missing from the map, a null map and null results, so the output always
	 * has at least the opening and closing div. The section order comes from the array below, not
	 * from the map's iteration order.
	 */
	@Override
	public StringBuffer formatSectionBySection(final String lang,
										       final R01MSearchSessionFormatterPreferences prefs,
										       final StringBuffer searchResultsFormatted,
										       final Map preGeneratedCode) {
		StringBuffer sb = new StringBuffer(2000);
		sb.append("<div class=\"r01SearchSession\">\r\n");
		if (preGeneratedCode != null) {
			String[] sections = new String[] {R01MSearchSession.GENERATED_SEARCHBOX_ID,R01MSearchSession.GENERATED_QUERY_ID,
											  R01MSearchSession.GENERATED_HEADER_ID,R01MSearchSession.GENERATED_GUIDE_ID};
			for (int i=0; i < sections.length; i++) {
				// The cast expects every value stored under these ids to be a StringBuffer; any
				// other type throws ClassCastException here.
				StringBuffer section = (StringBuffer)preGeneratedCode.get(sections[i]);
				if (section != null) sb.append(section);
			}
		}
		// Results go after every pre-generated section, so the guide is rendered above them.
		if (searchResultsFormatted != null) sb.append(searchResultsFormatted);
		sb.append("</div>\r\n");
		return sb;
	}
	@Override
	public StringBuffer format(final String lang,
			  				   final R01MSearchSessionFormatterPreferences prefs,
			  				   final StringBuffer searchResultsFormatted,
			  				   final Map preGeneratedCode) {
		// Produces the same output as formatSectionBySection, which does not read lang or prefs.
		return formatSectionBySection(lang,
				  					  prefs,
				  					  searchResultsFormatted,preGeneratedCode);
	}
	@Override
	public StringBuffer formatSearchBox(final String lang,
									 	final R01MSearchSessionFormatterPreferences prefs,
									 	final R01MQueryObject qry,final Map preGeneratedCode) {
		// No search box is built here; the page shows one only if preGeneratedCode carries it
		// under GENERATED_SEARCHBOX_ID.
		return null;
	}
	@Override
	public StringBuffer formatHeader(final String lang,
									 final R01MSearchSessionFormatterPreferences prefs,
			  						 final R01MQueryObject query,
			  						 final R01MSearchSessionResults sessionResults,
			  						 final Map preGeneratedCode) {
		// Every section method resolves prefs the same way, so a null prefs renders with the
		// values of a freshly constructed preferences object.
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		StringBuffer sb = new StringBuffer(500);
		// Resumen de los repositorios en los que se ha buscado (nº de resultados)
		if (appliedPrefs.showResultsHeader && sessionResults != null) {
			// sb is passed so that a failed instantiation leaves its error comment at the start of
			// this header.
			R01MSearchedRepositoriesResumeFormatter resumeFormatter = (R01MSearchedRepositoriesResumeFormatter)_formatterInstance(appliedPrefs.formatterImpls.searchedRepositoriesFormatterClassName,sb);
			// The repositories resume is formatted with the query formatter preferences, as it has
			// no preferences of its own.
			if (resumeFormatter != null) sb.append(resumeFormatter.doFormatRepositoriesResume(lang,
																							   appliedPrefs.queryFormatterPreferences,sessionResults));
		}
		// Enlace al RSS de la búsqueda
		if (appliedPrefs.showRSSFeedLink) sb.append(formatRssFeedLink(lang,appliedPrefs,query,preGeneratedCode));
		return sb;
	}
	@Override
	public StringBuffer formatQuery(final String lang,
									final R01MSearchSessionFormatterPreferences prefs,
									final R01MQueryObject qry,final Map preGeneratedCode) {
		// Delegates with onlyBusinessElements set to false.
		return formatQuery(lang,
						   prefs,
						   qry,
						   preGeneratedCode,false);
	}
	@Override
	public StringBuffer formatQuery(final String lang,
									final R01MSearchSessionFormatterPreferences prefs,
									final R01MQueryObject qry,final Map preGeneratedCode,
									final boolean onlyBusinessElements) {
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		StringBuffer sb = new StringBuffer(500);
		// showFullQuery chooses between the two query formatter classes. A null qry still
		// instantiates the formatter, but nothing from it is appended.
		R01MSearchQueryFormatter qryFormatter = (R01MSearchQueryFormatter)_formatterInstance(appliedPrefs.showFullQuery ? appliedPrefs.formatterImpls.searchFullQueryFormatterClassName
																													 : appliedPrefs.formatterImpls.searchQueryFormatterClassName,
																		   sb);
		if (qryFormatter != null && qry != null) sb.append(qryFormatter.doFormatQuery(lang,
																				   appliedPrefs.queryFormatterPreferences,qry,
																				   onlyBusinessElements));
		return sb;
	}
	@Override
	public StringBuffer formatRssFeedLink(final String lang,
										  final R01MSearchSessionFormatterPreferences prefs,
    									  final R01MQueryObject qry,final Map preGeneratedCode) {
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		Properties propRSS = new Properties();
		_putProperty(propRSS,"lang",lang);
		_putProperty(propRSS,"rssTitle",appliedPrefs.getFormatterProperty("rssTitle"));
		// The item URL prefix of the results preferences is passed as the presentation page of the
		// feed.
		_putProperty(propRSS,"presentationPage",appliedPrefs.resultsFormatterPreferences.itemUrlPrefix);
		_putProperty(propRSS,"subscripcionRSS",R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"rss.subscripcion"));
		_putProperty(propRSS,"whatIsRSS",R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"rss.queEs"));
		_putProperty(propRSS,"typeVA","SearchResult");
		// The query object travels in the r01kQry parameter of the feed link, encoded by
		// R01MSearchEngineUtils.
		return new StringBuffer(R01MSearchEngineUtils.decorateRSSFeedLink("r01SearchRss",
																		  "r01kQry=" + R01MSearchEngineUtils.encodeQueryObjectInURL(qry,false),
																		  true,propRSS));
	}
	@Override
	public StringBuffer formatRispLink(final String lang,
									   final R01MSearchSessionFormatterPreferences prefs,
									   final R01MQueryObject qry,final Map preGeneratedCode) {
		// la información RISP la pinta cada item de resultados (resultsFormatterPreferences.showRisp)
		return null;
	}
	@Override
	public StringBuffer formatSearchResults(final String lang,
										  	final R01MSearchSessionFormatterPreferences prefs,
										  	final R01MSearchSessionResults sessionResults,
										  	final Map preGeneratedCode,final R01MQueryObject qry) {
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		StringBuffer sb = new StringBuffer(2000);
		sb.append("<div class=\"r01SearchResults\">\r\n");
		// Stays true unless some source has at least one item. For example, two sources with null
		// and empty arrays give a single no-results paragraph.
		boolean noResults = true;
		if (sessionResults != null && sessionResults.getSearchResultsBySource() != null) {
			// Un bloque por cada fuente: sus items y su barra de navegación
			for (Iterator it = sessionResults.getSearchResultsBySource().values().iterator(); it.hasNext(); ) {
				R01MSearchSourceResults currSrcResults = (R01MSearchSourceResults)it.next();
				// A source with a null or empty result array gets no block at all, not even an
				// empty div.
				if (currSrcResults.getResults() == null || currSrcResults.getResults().length == 0) continue;
				noResults = false;
				// The source oid becomes the block id, HTML-escaped because it is written inside
				// an attribute.
				sb.append("<div class=\"r01SearchSourceResults\" id=\"").append(StringEscapeUtils.escapeHtml(currSrcResults.getSourceOid())).append("\">\r\n");
				sb.append(formatSearchResultsItems(lang,appliedPrefs,currSrcResults.getResults(),preGeneratedCode));
				// A nav bar is written only when the preference flag is set and the source
				// actually has a bar.
				if (appliedPrefs.navBarFormatterPreferences.showSourceResultsNavBars && currSrcResults.getNavBar() != null) 
					sb.append(_formatNavBar(lang,appliedPrefs,currSrcResults));
				sb.append("</div>\r\n");
			}
		}
		if (noResults) {
			String noResultsText = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"search.noResults");
			// A missing literal gives an empty paragraph instead of the text null.
			sb.append("<p class=\"r01SearchNoResults\">").append(noResultsText != null ? noResultsText : "").append("</p>\r\n");
		}
		sb.append("</div>\r\n");
		return sb;
	}
	@Override
	public StringBuffer formatSearchResultsItems(final String lang,
										  		 final R01MSearchSessionFormatterPreferences prefs,
										  		 final R01MSearchResultItem[] items,
										  		 final Map preGeneratedCode) {
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		StringBuffer sb = new StringBuffer(1000);
		// Items are passed on unchanged, including null or empty arrays; how they render is up to
		// the configured item formatter.
		R01MSearchResultItemsFormatter itemsFormatter = (R01MSearchResultItemsFormatter)_formatterInstance(appliedPrefs.formatterImpls.searchResultItemFormatterClassName,sb);
		if (itemsFormatter != null) sb.append(itemsFormatter.doFormatResultItems(lang,
																				  appliedPrefs.resultsFormatterPreferences,items));
		return sb;
	}
	@Override
	public StringBuffer formatSearchGuide(final String lang,
										  final R01MSearchSessionFormatterPreferences prefs,
			  							  final R01MSearchGuide guide,
			  							  final Map preGeneratedCode) {
		R01MSearchSessionFormatterPreferences appliedPrefs = _appliedPrefs(prefs);
		StringBuffer sb = new StringBuffer(1000);
		// A hidden guide or a null guide returns an empty buffer before any formatter is
		// instantiated, so no error comment can appear.
		if (!appliedPrefs.showGuide || guide == null) return sb;
		R01MSearchGuideFormatter guideFormatter = (R01MSearchGuideFormatter)_formatterInstance(appliedPrefs.formatterImpls.searchGuideFormatterClassName,sb);
		if (guideFormatter == null) return sb;
		
		R01MSearchGuideFormatterPreferences guidePrefs = appliedPrefs.guideFormatterPreferences;
		// The tree type renders the whole guide; the combo and list types need the walked path
		// split around the current node.
		if (guidePrefs.guideType == R01MSearchGuideFormatterPreferences.GUIDE_TREE) {
			sb.append(guideFormatter.doFormatGuideAsTree(lang,guidePrefs,guide));
			return sb;
		}
		// El camino recorrido acaba en el elemento actual: los elementos anteriores son los "pasados"
		R01MSearchGuideElement[] walkedEls = guide.getCurrentNodePastElementsArray();
		// Example: a walked path [A,B,C] gives past elements [A,B] and current element C; a null
		// path gives null for both.
		R01MSearchGuideElement[] pastEls = walkedEls != null ? Arrays.copyOf(walkedEls,walkedEls.length - 1) : null;
		R01MSearchGuideElement currentEl = walkedEls != null ? walkedEls[walkedEls.length - 1] : null;
		// Any guide type other than tree and combo falls through to the list rendering, which also
		// takes the number of columns.
		if (guidePrefs.guideType == R01MSearchGuideFormatterPreferences.GUIDE_COMBO) {
			sb.append(guideFormatter.doFormatGuideAsCombo(lang,guidePrefs,
														  pastEls,currentEl,guide.getCurrentNodeFutureElementsArray()));
		} else {
			sb.append(guideFormatter.doFormatGuideAsList(lang,guidePrefs,
														 pastEls,currentEl,guide.getCurrentNodeFutureElementsArray(),
														 guidePrefs.guideColumnsNum));
		}
		return sb;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// UTILS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	private static R01MSearchSessionFormatterPreferences _appliedPrefs(final R01MSearchSessionFormatterPreferences prefs) {
		// A new default object is built on each call with null, so the defaults are not shared
		// between calls.
		return prefs == null ? new R01MSearchSessionFormatterPreferences()
							 : prefs;
	}
	/**
	 * Instancia un formateador por su nombre de clase; null si no se indica o no se puede instanciar (el error se deja en el HTML)
	 */
	private static Object _formatterInstance(final String className,final StringBuffer sb) {
		// An empty class name means the section is not configured: null is returned without any
		// error comment.
		if (StringUtils.isEmptyString(className)) return null;
		try {
			return ReflectionUtils.getObjectInstance(className);
		} catch (ReflectionException refEx) {
			refEx.printStackTrace(System.out);
			// The failure goes into the caller's buffer as an HTML comment, so the page still
			// renders and the cause is visible in its source.
			sb.append("<!-- No se ha podido instanciar el formateador ").append(className).append(": ").append(refEx.getMessage()).append(" -->\r\n");
			return null;
		}
	}
	private static void _putProperty(final Properties props,final String key,final String value) {
		// Only non-null values are stored, because Properties rejects null values with
		// NullPointerException; an unset rssTitle or a missing literal simply leaves its key out.
		if (value != null) props.put(key,value);
	}
	/**
	 * Barra de navegación de una fuente: con el formateador de las preferencias o, si no se indica, 
	 * una lista con un enlace por cada item de la barra
	 */
	private static StringBuffer _formatNavBar(final String lang,
											  final R01MSearchSessionFormatterPreferences prefs,
											  final R01MSearchSourceResults srcResults) {
		StringBuffer sb = new StringBuffer(500);
		R01MSearchNavBar navBar = srcResults.getNavBar();
		// The formatter shares sb for its error comment, so a class that fails leaves that comment
		// followed by the fallback list.
		R01MSearchResultsNavBarFormatter navBarFormatter = (R01MSearchResultsNavBarFormatter)_formatterInstance(prefs.formatterImpls.searchResultsNavBarFormatterClassName,sb);
		if (navBarFormatter != null) {
			// Receives the fixed base URL and common parameters of the URL helper, plus the bar's
			// total number of results and the number of its first element on the current page.
			sb.append(navBarFormatter.doFormatNavBar(lang,prefs.navBarFormatterPreferences,false,
													 R01MSearchFormatterURLHelpper.BASE_URL,R01MSearchFormatterURLHelpper.COMMONS_PARAMS,
													 navBar.getTotalNumberOfResults(),navBar.getCurrentPageFirstElementNumber(),
													 navBar));
			return sb;
		}
		String srcOid = srcResults.getSourceOid();
		sb.append("<ul class=\"r01NavBar\">\r\n");
		// Fallback: one li per bar item, in the order of the bar's own items.
		for (Iterator it = navBar.getItems().iterator(); it.hasNext(); ) {
			R01MSearchNavBar.R01MSearchNavBarItem item = (R01MSearchNavBar.R01MSearchNavBarItem)it.next();
			int pg = item.getTargetPageNumber();
			String url = null;
			String text = null;
			// Each known item type maps to its URL helper and a fixed label. The labels are
			// already HTML entities, so they are appended without escaping. Any other type, such
			// as pageX, links to its target page and uses the page number as its label.
			if ("firstPage".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composeFirstPageURL(srcOid,pg); text = "&lt;&lt;"; }
			else if ("previousBlock".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composePrevBlockURL(srcOid,pg); text = "..."; }
			else if ("prevPage".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composePrevPageURL(srcOid,pg); text = "&lt;"; }
			else if ("nextPage".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composeNextPageURL(srcOid,pg); text = "&gt;"; }
			else if ("nextBlock".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composeNextBlockURL(srcOid,pg); text = "..."; }
			else if ("lastPage".equals(item.getItemType())) { url = R01MSearchFormatterURLHelpper.composeLastPageURL(srcOid,pg); text = "&gt;&gt;"; }
			else { url = R01MSearchFormatterURLHelpper.composePageURL(srcOid,pg); text = Integer.toString(pg); }
			// la página actual no es un enlace
			if ("pageX".equals(item.getItemType()) && pg == navBar.getCurrentPage()) {
				// With current page 3, the pageX item that targets page 3 becomes a plain li with
				// class r01NavBarCurrent. A nextPage item that targets page 3 is still written as
				// a link.
				sb.append("\t<li class=\"r01NavBarCurrent\">").append(text).append("</li>\r\n");
			} else {
				// The URL is HTML-escaped for the href attribute, so for example an ampersand
				// becomes &amp;.
				sb.append("\t<li><a href=\"").append(StringEscapeUtils.escapeHtml(url)).append("\">").append(text).append("</a></li>\r\n");
			}
		}
		sb.append("</ul>\r\n");
		return sb;
	}
}
