/*
 * Declares typology rendering from type oids, labels and element session ids.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import java.util.List;

public interface R01MSearchQueryTypoFormatter 
		 extends R01MSearchFormatter {

		 StringBuffer doFormatTypo(final String lang,
								   final List typeOids, final List labels,final List elemSessionIds);
}
