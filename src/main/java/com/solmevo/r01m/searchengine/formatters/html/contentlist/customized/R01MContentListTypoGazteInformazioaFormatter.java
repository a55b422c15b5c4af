/*
 * Adds no members, so the inherited default content-list typology formatting applies unchanged.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.customized;

import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;

public class R01MContentListTypoGazteInformazioaFormatter
	 extends R01MDefContentListItemTypoDefaultFormatter {
	
	
}
