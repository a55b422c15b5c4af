/*
 * Assembles a complete RSS document for a search session from pieces built in separate calls.
 * formatQuery and formatSearchResults hand the work to query and result-item formatters created by
 * class name from the preferences, and formatHeader builds the channel metadata. The pieces meet
 * through the preGeneratedCode map: formatHeader takes its title from the formatted query under
 * "query", and format or formatSectionBySection wraps the buffer under "header" and the formatted
 * results in an XML declaration, an rss root and a channel element. So the query must be stored
 * under "query" before the header is built, and the header under "header" before the final format
 * call. The encoding type picks a UTF-8 or ISO-8859-1 declaration, rssSpec picks RSS 0.91 or 2.0,
 * and the five methods with no RSS form return null.
 */
package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchResultItemsFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class R01MDefSearchSessionRSSFormatter 
  implements R01MSearchSessionFormatter,
  		   Serializable {

	private static final long serialVersionUID = -5286844506799110678L;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// INTERFACE
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer formatSearchSession(final String lang,
						  					final R01MSearchSessionFormatterPreferences prefs,
						  					final R01MSearchSession session) {
		// Returns null; a whole session is rendered through format instead.
		return null;
	}
	@Override
	public StringBuffer formatSectionBySection(final String lang,
										       final R01MSearchSessionFormatterPreferences prefs,
										       final StringBuffer searchResultsFormatted,
										       final Map preGeneratedCode) {
		// Reads rssSpec and encodingType from prefs, so prefs and its results preferences must be
		// non-null here.
		return _format(lang,
				       searchResultsFormatted,preGeneratedCode,
				       prefs.resultsFormatterPreferences.rssSpec,prefs.encodingType);
	}
	@Override
	public StringBuffer format(final String lang,
			  				   final R01MSearchSessionFormatterPreferences prefs,
			  				   final StringBuffer searchResultsFormatted,
			  				   final Map preGeneratedCode) {
		// Gives the same output as formatSectionBySection.
		return formatSectionBySection(lang,
				  					  prefs,
				  					  searchResultsFormatted,preGeneratedCode);
	}
	@Override
	public StringBuffer formatSearchBox(final String lang,
									 	final R01MSearchSessionFormatterPreferences prefs,
									 	final R01MQueryObject qry,final Map preGeneratedCode) {
		return null;
	}
	@Override
	public StringBuffer formatHeader(final String lang,
									 final R01MSearchSessionFormatterPreferences prefs,
			  						 final R01MQueryObject query,
			  						 final R01MSearchSessionResults sessionResults,
			  						 final Map preGeneratedCode) {
		// The result is the channel metadata block; it must be stored under "header" in
		// preGeneratedCode for format to include it.
		return _composeChannelDescription(lang,prefs,preGeneratedCode);
	}
	
	@Override
	public StringBuffer formatQuery(final String lang,
									final R01MSearchSessionFormatterPreferences prefs,
									final R01MQueryObject qry,final Map preGeneratedCode) {
		// Delegates with showAllMetadataDescription set to false.
		return formatQuery(lang,
						   prefs,
						   qry,
						   preGeneratedCode,false);
	}

	@Override
	public StringBuffer formatQuery(final String lang,
									final R01MSearchSessionFormatterPreferences prefs,
									final R01MQueryObject qry,final Map preGeneratedCode,
									final boolean showAllMetadataDescription) {
		StringBuffer query = _formatQuery(lang,
				  						  prefs,
				  						  qry,
				  						  preGeneratedCode,showAllMetadataDescription);
		return query;
	}
	
	@Override
	public StringBuffer formatRssFeedLink(final String lang,
										  final R01MSearchSessionFormatterPreferences prefs,
    									  final R01MQueryObject qry,final Map preGeneratedCode) {
		return null;
	}
	@Override
	public StringBuffer formatRispLink(final String lang,
									   final R01MSearchSessionFormatterPreferences prefs,
									   final R01MQueryObject qry,final Map preGeneratedCode) {
		return null;
	}
	@Override
	public StringBuffer formatSearchResults(final String lang,
										  	final R01MSearchSessionFormatterPreferences prefs,
										  	final R01MSearchSessionResults sessionResults,
										  	final Map preGeneratedCode,final R01MQueryObject qry) {
		// sessionResults must be non-null; only its per-source result map is used.
		StringBuffer results = _formatResults(lang,
											  prefs,
											  sessionResults.getSearchResultsBySource(),
											  preGeneratedCode);
		return results;
	}
	
	@Override
	public StringBuffer formatSearchResultsItems(final String lang,
										  		 final R01MSearchSessionFormatterPreferences prefs,
										  		 final R01MSearchResultItem[] items,
										  		 final Map preGeneratedCode) {
		return  _formatResultItems(lang,
								   prefs,
								   items,
								   preGeneratedCode);
	}

	/** {@inheritDoc}.*/
	@Override
	public StringBuffer formatSearchGuide(String lang,
										  R01MSearchSessionFormatterPreferences prefs,
			  							  R01MSearchGuide guide,
			  							  Map preGeneratedCode) {
		return null;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	// UTILS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	private static StringBuffer _format(final String lang,
										final StringBuffer searchResultsFormatted,final Map preGeneratedCode,
										final int rssSpecification,final int rssEncodingType) {
		StringBuffer sb = new StringBuffer(400);
		
		// Encoding type 1 declares UTF-8; any other value declares ISO-8859-1.
		if (rssEncodingType == 1)
			sb.append("<?xml version=\"1.0\" encoding='UTF-8'?>\r\n");
		else
			sb.append("<?xml version=\"1.0\" encoding='ISO-8859-1'?>\r\n");
		
		// rssSpec 1 writes the 0.91 DOCTYPE and root; any other value writes a 2.0 root with the
		// content, taxo, rdf, dc and atom namespaces, which the item formatter's dc:creator needs.
		if (rssSpecification == 1)
			sb.append("<!DOCTYPE rss SYSTEM \"http://my.netscape.com/publish/formats/rss-0.91.dtd\">\r\n" +
					  "<rss version=\"0.91\">\r\n");
		else
			sb.append(
					  "<rss xmlns:content='http://purl.org/rss/1.0/modules/content/' "+
					  "xmlns:taxo='http://purl.org/rss/1.0/modules/taxonomy/' "+
					  "xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#' "+
					  "xmlns:dc='http://purl.org/dc/elements/1.1/' "+
					  "xmlns:atom='http://www.w3.org/2005/Atom' " +
					  "version='2.0'>\r\n");
			
		// With no preGeneratedCode map no channel element is written, only an empty rss root; a
		// missing header or results buffer is just left out of the channel.
		if (preGeneratedCode != null) {
			StringBuffer headerFormatted = (StringBuffer)preGeneratedCode.get("header");
			
			sb.append("<channel>\r\n");
			if (headerFormatted != null) sb.append(headerFormatted);
			if (searchResultsFormatted != null) sb.append(searchResultsFormatted);
			sb.append("</channel>\r\n");
		}
		sb.append("</rss>");

		// Runs over the finished buffer, declaration included, whichever encoding was declared.
		StringUtils.windows1252ToIso8859(sb);
		
		return sb;
	}
	
	private static StringBuffer _formatQuery(final String lang,
											 final R01MSearchSessionFormatterPreferences prefs,
											 final R01MQueryObject qry,final Map preGeneratedCode,
											 final boolean showAllMetadataDescription) {
		// A null prefs gets default preferences instead of failing.
		R01MSearchSessionFormatterPreferences appliedPrefs = prefs == null ? new R01MSearchSessionFormatterPreferences()
																		   : prefs;
		StringBuffer sb = new StringBuffer(87);
		// With no query formatter class configured the result is empty, so the channel title falls
		// back to the next option.
		if (appliedPrefs.formatterImpls.searchQueryFormatterClassName != null) {
			R01MSearchQueryFormatter qryFormatter;
			try {
				// A new formatter instance is created by reflection on each call.
				qryFormatter = (R01MSearchQueryFormatter)ReflectionUtils.getObjectInstance(appliedPrefs.formatterImpls.searchQueryFormatterClassName);
				sb.append(qryFormatter.doFormatQuery(lang,
													 appliedPrefs.queryFormatterPreferences,qry,
													 showAllMetadataDescription));	
			} catch (ReflectionException refEx) {
				// A failure to instantiate is printed to standard output, and an error text takes
				// the query's place in the output; stored under "query", it would become the
				// channel title.
				refEx.printStackTrace(System.out);
				sb.append("Error al formatear la cabecera de búsqueda.")
			      .append(" No se ha podido instanciar el formateador: ").append(refEx.getMessage());
			} 
		} 
		return sb;
	}
	
	@SuppressWarnings("unchecked")
	private static StringBuffer _formatResults(final String lang,
											   final R01MSearchSessionFormatterPreferences prefs,
											   final Map searchResultsBySource,final Map preGeneratedCode) {
		R01MSearchSessionFormatterPreferences appliedPrefs = prefs == null ? new R01MSearchSessionFormatterPreferences()
																		   : prefs;		
	
		StringBuffer sb = new StringBuffer("");
	
		// Iterar por cada fuente sacando sus resultados
		if(searchResultsBySource != null){
			R01MSearchSourceResults currSrcResults = null;
			// Sources are visited in the map's value order, and each contributes its own run of
			// items, so items from different sources are never interleaved.
			Iterator it = searchResultsBySource.values().iterator();
			while (it.hasNext()) {
				currSrcResults = (R01MSearchSourceResults)it.next();		
				// A source with null or no results contributes the no-results message instead.
				if (currSrcResults.getResults() != null && currSrcResults.getResults().length != 0) {
					sb.append(_formatResultItems(lang,appliedPrefs,currSrcResults.getResults(),preGeneratedCode));
				} else {	
					sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
				}
			}
		} else {	
			sb.append(_composeNoResultsMessage(lang,preGeneratedCode));
		}
		return sb;	
	}
	private static StringBuffer _formatResultItems(final String lang,
											 	   final R01MSearchSessionFormatterPreferences prefs,
											 	   final R01MSearchResultItem[] items,final Map preGeneratedCode) {
		R01MSearchSessionFormatterPreferences appliedPrefs = prefs == null ? new R01MSearchSessionFormatterPreferences()
																		   : prefs;		
		StringBuffer sb = new StringBuffer(78);
		// Same pattern as _formatQuery: no class name gives empty output, and a reflection failure
		// writes an error message into the feed body; only the results-formatter preferences reach
		// doFormatResultItems.
		if (appliedPrefs.formatterImpls.searchResultItemFormatterClassName != null) {
			R01MSearchResultItemsFormatter resultsFormatter;
			try {
				resultsFormatter = (R01MSearchResultItemsFormatter)ReflectionUtils.getObjectInstance(appliedPrefs.formatterImpls.searchResultItemFormatterClassName);
				sb.append(resultsFormatter.doFormatResultItems(lang,
															   appliedPrefs.resultsFormatterPreferences,items));
			} catch (ReflectionException refEx) {
				refEx.printStackTrace(System.out);
				sb.append("Error al formatear los resultados.")
			      .append(" No se ha podido instanciar el formateador: ").append(refEx.getDetailedMessage());
			} 
		} 
		return sb;
	}
	
	private static StringBuffer _composeChannelDescription(final String lang,
														   final R01MSearchSessionFormatterPreferences prefs,
														   final Map preGeneratedCode) {
		
		StringBuffer queryFormatted = preGeneratedCode != null ? (StringBuffer)preGeneratedCode.get("query")
															   : new StringBuffer("");
		
		StringBuffer outSb = new StringBuffer(500);
		
		// título
		// - puede especificarse desde las properties 
		outSb.append("	<title>");
		String title;
		// Title precedence: the rssTitle formatter property as given, else the formatted query
		// XML-escaped, else the literal RSS Feed.
		if (prefs != null && !StringUtils.isEmptyString(prefs.getFormatterProperty("rssTitle"))) 
			title = prefs.getFormatterProperty("rssTitle");
		else if (!StringUtils.isEmptyStringBuffer(queryFormatted)) 
			title = _escapeXml(queryFormatted.toString());
		else 
			title = "RSS Feed";
		
		// fecha
		String fmt = DateUtils.getLanguageDateFormat("rss",R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		
		outSb.append(title);outSb.append("</title>\r\n");
		// prefs must be non-null from here on; requestUri is escaped because a query string can
		// hold & between its parameters.
		outSb.append("	<link>"); outSb.append(_escapeXml(prefs.requestUri)); outSb.append("</link>\r\n");
		outSb.append("	<description>");outSb.append(R01MConstants.CUSTOMER_NAME);outSb.append("</description>\r\n");
		outSb.append("	<language>");
			// Only es is widened to es-es; other codes such as eu are written unchanged.
			outSb.append(lang.equalsIgnoreCase("es") ? "es-es" : lang);
		outSb.append("</language>\r\n");	
		
		outSb.append("	<copyright>");outSb.append(XMLProperties.get(R01MConstants.API_APPCODE,"customerInfo/copyright"));
		outSb.append("</copyright>\r\n");
		
		// The generator element is only written for RSS 2.0.
		if (prefs.resultsFormatterPreferences.rssSpec == 2) 
			outSb.append("	<generator>PLATEA-EJGV-EJIE</generator>\r\n");

		// The docs element names the spec for rssSpec 2 or 1; any other value writes none.
		if (prefs.resultsFormatterPreferences.rssSpec == 2) 
			outSb.append("	<docs>http://www.rssboard.org/rss-2-0</docs>\r\n");
		else if (prefs.resultsFormatterPreferences.rssSpec == 1) 
			outSb.append("	<docs>http://www.rssboard.org/rss-0-9-1</docs>\r\n");
		
		// fecha
		outSb.append("	<pubDate>");outSb.append(DateUtils.getDateFormated(new Date(),fmt,Locale.ENGLISH));outSb.append("</pubDate>\r\n");
		// Both channel dates are the build time, formatted with the same rss pattern the items
		// use.
		outSb.append("	<lastBuildDate>");outSb.append(DateUtils.getDateFormated(new Date(),fmt,Locale.ENGLISH));outSb.append("</lastBuildDate>\r\n");
		
		// imagen
		String rssChannelImagePath = prefs != null ? prefs.getFormatterProperty("rssChannelImagePath") : null;
		String rssChannelImageURL = prefs != null ? prefs.getFormatterProperty("rssChannelImageURL") : null;		
		
		// Image URL choice: with neither property set, the internet base plus the configured or
		// default logo path; with only a path, the base plus that path; an explicit URL is used as
		// given.
		if (rssChannelImagePath == null && rssChannelImageURL == null) {
			rssChannelImageURL = R01MConstants.URL_INTERNET + XMLProperties.get(R01MConstants.API_APPCODE,
																		 		"searchEngine/rss/rssChannelImagePath",
																		 		"/AVComun/images/r01-euskadieus_logo_250.gif");	// public path
		} else if (rssChannelImageURL == null && rssChannelImagePath != null) {
			rssChannelImageURL = R01MConstants.URL_INTERNET + rssChannelImagePath;
		}
		if (rssChannelImageURL != null) {
			outSb.append("	<image>\r\n");	
			// Repeats the channel title and, below, the channel link, so the image matches the
			// channel.
			outSb.append("		<title>");outSb.append(title);outSb.append("</title>\r\n");
			outSb.append("		<url>");outSb.append(rssChannelImageURL);outSb.append("</url>\r\n");
			outSb.append("		<link>");outSb.append(_escapeXml(prefs.requestUri));outSb.append("</link>\r\n");
			outSb.append("	</image>\r\n");
		}
		return outSb;
	}

	private static StringBuffer _composeNoResultsMessage(final String lang,
														 final Map preGeneratedCode) {
		// Always an empty buffer, so sources without results add nothing to the feed.
		return new StringBuffer("");
	}

	/**
	 * Codifica un texto para incluirlo como contenido de texto en el XML
	 */
	private static String _escapeXml(final String text) {
		// Null stays null. The five XML-special characters become entities, so a&b<c becomes
		// a&amp;b&lt;c.
		if (text == null) return null;
		// The extra capacity leaves room for a few entities before the builder has to grow.
		StringBuilder out = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
}
