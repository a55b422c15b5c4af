/*
 * Declares the rendering of a whole search session and of its separate sections: search box,
 * header, query, RSS and RISP links, results, result items and guide. Every method takes the
 * language and session formatter preferences and returns a StringBuffer. Most section methods also
 * take a raw Map named buffers, so output built by one section call can be passed along to later
 * ones. format and formatSectionBySection take an envolveStructure buffer and a key-value Map
 * instead of domain objects.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSessionResults;
import com.solmevo.r01m.objects.searchengine.session.R01MSearchSession;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;

import java.util.Map;

public interface R01MSearchSessionFormatter {

	/**
	 * Monta una sesion de búsqueda completa formateada
	 * @param lang
	 * @param formatterPreferences
	 * @param session
	 * @return
	 */
	StringBuffer formatSearchSession(String lang,
									 R01MSearchSessionFormatterPreferences formatterPreferences,
									 R01MSearchSession session);
	
	/**
	 * Devuelve el StringBuffer con cada seccion pintada por separado
	 * @param lang
	 * @param formatterPreferences
	 * @param envolveStructure
	 * @param keyValue
	 * @return
	 */
	StringBuffer formatSectionBySection(final String lang,
										final R01MSearchSessionFormatterPreferences formatterPreferences,
										final StringBuffer envolveStructure,
										Map keyValue);

	/**
	 * Same parameters as formatSectionBySection: a wrapping buffer and a key-value Map.
	 */
	StringBuffer format(final String lang,
						final R01MSearchSessionFormatterPreferences formatterPreferences,
						final StringBuffer envolveStructure,
						Map keyValue);
	
	StringBuffer formatSearchBox(final String lang,
								 final R01MSearchSessionFormatterPreferences formatterPreferences,
								 final R01MQueryObject query,
								 Map buffers);
	
	/**
	 * The header is the only section that needs both the query and the results.
	 */
	StringBuffer formatHeader(final String lang,
							  final R01MSearchSessionFormatterPreferences formatterPreferences,
							  final R01MQueryObject query,final R01MSearchSessionResults results,
							  Map buffers);
	
	StringBuffer formatQuery(final String lang,
							 final R01MSearchSessionFormatterPreferences formatterPreferences,
							 final R01MQueryObject query,
							 Map buffers);

	/**
	 * The added onlyBusinessElements flag mirrors the query formatter's overload.
	 */
	StringBuffer formatQuery(final String lang,
							 final R01MSearchSessionFormatterPreferences formatterPreferences,
							 final R01MQueryObject query,
							 Map buffers,
							 final boolean onlyBusinessElements);
	
	/**
	 * Built from the query alone.
	 */
	StringBuffer formatRssFeedLink(final String lang,
								   final R01MSearchSessionFormatterPreferences formatterPreferences,
								   final R01MQueryObject query,
								   Map buffers);
	
	/**
	 * Built from the query alone.
	 */
	StringBuffer formatRispLink(final String lang,
								final R01MSearchSessionFormatterPreferences formatterPreferences,
								final R01MQueryObject query,
								Map buffers);
	
	/**
	 * Takes the session results together with the query.
	 */
	StringBuffer formatSearchResults(final String lang,
									 final R01MSearchSessionFormatterPreferences formatterPreferences,
									 final R01MSearchSessionResults results,
									 Map buffers,
								  	 final R01MQueryObject query);
	
	/**
	 * Takes a bare item array, not the session results.
	 */
	StringBuffer formatSearchResultsItems(final String lang,
								 		  final R01MSearchSessionFormatterPreferences formatterPreferences,
								 		  final R01MSearchResultItem[] items,
								 		  Map buffers);
	
	/**
	 * Rendered from the guide object and the shared buffers map.
	 */
	StringBuffer formatSearchGuide(final String lang,
								   final R01MSearchSessionFormatterPreferences formatterPreferences,
								   final R01MSearchGuide guide,
								   Map buffers);
}
