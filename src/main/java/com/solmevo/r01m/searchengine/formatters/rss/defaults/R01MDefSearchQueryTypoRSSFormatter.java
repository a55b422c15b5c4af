/*
 * Formats the content-type conditions of a query for RSS by passing the language and the cluster,
 * family and type lists unchanged to R01MSearchEngineUtils.formatTypo.
 */
package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

public class R01MDefSearchQueryTypoRSSFormatter 
 implements R01MSearchQueryTypoFormatter,
 			Serializable {
	private static final long serialVersionUID = -6390584042128764595L;
	public StringBuffer doFormatTypo(final String lang, final List clusters, final List families, final List types) {
		return R01MSearchEngineUtils.formatTypo(lang,clusters,families,types);
	}
}
