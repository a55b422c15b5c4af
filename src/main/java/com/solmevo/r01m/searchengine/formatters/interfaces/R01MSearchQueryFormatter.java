/*
 * Declares how a search query is rendered, as a whole or by its parts: storage, typology,
 * metadata, sort order, and structure or geographic labels. Each method takes the language and
 * query formatter preferences and returns a StringBuffer. The part methods take raw lists instead
 * of the query object.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

import java.util.List;

public interface R01MSearchQueryFormatter 
	     extends R01MSearchFormatter {

	/**
	 * Renders the full query object.
	 */
	StringBuffer doFormatQuery(final String lang,
							   final R01MSearchQueryFormatterPreferences formatterPreferences,
							   final R01MQueryObject query);

	/**
	 * This overload adds onlyBusinessElements to limit which query elements are rendered.
	 */
	StringBuffer doFormatQuery(final String lang,
							   final R01MSearchQueryFormatterPreferences formatterPreferences,
							   final R01MQueryObject query,
							   final boolean onlyBusinessElements);

	
	/**
	 * Storage entries arrive as type oids, labels, session ids and element uoids in separate
	 * lists.
	 */
	StringBuffer doFormatStorage(final String lang,
								 final R01MSearchQueryFormatterPreferences formatterPreferences,
								 final List typeOids, final List labels, 
								 final List elemSessionIds, final List elemUoids);

	/**
	 * Typology entries are described by type oids, labels and session ids.
	 */
	StringBuffer doFormatTypo(final String lang,
							  final R01MSearchQueryFormatterPreferences formatterPreferences,
						   	  final List typeOids, final List labels,final List elemSessionIds);

	StringBuffer doFormatMetaData(final String lang,
								  final R01MSearchQueryFormatterPreferences formatterPreferences,
				   				  final List elemSessionIds,final List oids,final List labels, 
				   				  final List values,final List types);

	/**
	 * This overload adds the complete flag, which the shorter overload does not expose.
	 */
	StringBuffer doFormatMetaData(final String lang,
							 	  final R01MSearchQueryFormatterPreferences formatterPreferences,
							 	  final List elemSessionIds,final List oids,final List labels,
							 	  final List values,final List types,final boolean complete);
	
	/**
	 * Sort criteria are given as metadata ids, session ids, types and ascending or descending
	 * orders.
	 */
	StringBuffer doFormatOrderByMetaData(final String lang,
											final R01MSearchQueryFormatterPreferences formatterPreferences,
											final List orderByMetaDataIds,final List elemSessionIds,
											final List orderByMetaDataTypes,final List orderByMetaDataOrders);

	/**
	 * These have the same names as the catalog labels formatter's methods, but they also take the
	 * preferences.
	 */
	StringBuffer doFormatStructureLabels(final String lang,
										 final R01MSearchQueryFormatterPreferences formatterPreferences,
										 final List structureOids,final List labels);
	
	StringBuffer doFormatGeoLabels(final String lang,
								   final R01MSearchQueryFormatterPreferences formatterPreferences,
								   final List geoOids,final List labels);
}
