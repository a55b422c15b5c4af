/*
 * Declares label rendering for structure and geographic catalogs from lists of oids and labels,
 * without formatter preferences.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import java.util.List;

public interface R01MSearchQueryCatalogLabelsFormatter 
		 extends R01MSearchFormatter {

	StringBuffer doFormatStructureLabels(final String lang,
										 final List structureOids,final List labels);
	
	StringBuffer doFormatGeoLabels(final String lang,
								   final List geoOids,final List labels);	
}
