/*
 * Formats the metadata conditions of a search query for RSS. The six-argument doFormatMetaData
 * calls the seven-argument one with showAllMetadataDescription false, and that one hands all lists
 * to R01MSearchEngineUtils.formatMetaDataList. doFormatOrderByMetaData returns the shared
 * empty-text constant, because ordering is already part of the metadata text.
 */
package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

public class R01MDefSearchQueryMetaDataRSSFormatter 
implements R01MSearchQueryMetaDataFormatter, 
		   Serializable {
	private static final long serialVersionUID = -7545188105276390541L;
	public StringBuffer doFormatMetaData(final String lang, final List clusters, final List families, final List typos, 
										 final List metaData, final List orderByMetaData) {
		return doFormatMetaData(lang,clusters,families,typos,metaData,orderByMetaData, false);
	}
	@Override
	public StringBuffer doFormatMetaData(final String lang, final List clusters, final List families, final List typos, 
										 final List metaData, final List orderByMetaData,boolean showAllMetadataDescription) {
		return R01MSearchEngineUtils.formatMetaDataList(lang,clusters,families,typos,metaData,orderByMetaData, showAllMetadataDescription);
	}
	public StringBuffer doFormatOrderByMetaData(final String lang, final List clusters, final List families, final List typos, final List orderByMetaData) {
		// [1] - Vacio pq el formateo ya se hace en el formateo de metadatos
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
}
