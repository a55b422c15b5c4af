/*
 * Declares storage rendering from separate lists of oids, labels, values and types.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import java.util.List;

public interface R01MSearchQueryStorageFormatter 
		 extends R01MSearchFormatter {
	
		 StringBuffer doFormatStorage(final String lang,
								 	  final List oids,final List labels, 
								 	  final List values,final List types);
}
