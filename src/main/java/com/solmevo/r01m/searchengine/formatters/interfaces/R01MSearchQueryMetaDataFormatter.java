package com.solmevo.r01m.searchengine.formatters.interfaces;

import java.util.List;

public interface R01MSearchQueryMetaDataFormatter 
		 extends R01MSearchFormatter {
	
		/**
		 * Declares metadata and sort-order rendering from raw lists, without formatter
		 * preferences.
		 */
		StringBuffer doFormatMetaData(final String lang,
								 	  final List elemSessionIds,final List oids,final List labels,
								 	  final List values,final List types);

		/**
		 * Same inputs as the shorter overload, plus the complete flag.
		 */
		StringBuffer doFormatMetaData(final String lang,
								 	  final List elemSessionIds,final List oids,final List labels,final List values,
								 	  final List types,final boolean complete);
		
		/**
		 * Unlike the query formatter's version, this takes metadata labels and no element session
		 * ids.
		 */
		StringBuffer doFormatOrderByMetaData(final String lang,
											 final List orderByMetaDataIds,
											 final List orderByMetaDataTypes,final List orderByMetaDataOrders,
											 final List metaDataLabels);	
}
