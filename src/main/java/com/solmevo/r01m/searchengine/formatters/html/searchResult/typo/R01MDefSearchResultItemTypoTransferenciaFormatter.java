/*
 * Builds the result-item pieces for transfer documents, on top of the legislation formatter. The
 * title prefers the "transferAutonomousRule" metadata. The catalog details are an HTML fragment
 * naming the item's action-area structure, or the default EMPTY_TYPO when the item has none.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoLegislacionFormatter;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * 	Legislación (o catálogo)
 */
public class R01MDefSearchResultItemTypoTransferenciaFormatter 
	 extends R01MDefSearchResultItemTypoLegislacionFormatter {

///////////////////////////////////////////////////////////////////////////////////////////
// Typo Dependant components
///////////////////////////////////////////////////////////////////////////////////////////			
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,final R01MSearchResultItem item) {
		// The rule metadata wins only when it is non-empty. An empty string falls through to the
		// document name.
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("transferAutonomousRule"))) { //TRANSFERENCIAS
			return new StringBuffer(item.getDocumentMetaData("transferAutonomousRule"));			
		} 
		// With no rule and no name, a new empty buffer is returned rather than the default
		// formatter's EMPTY_TEXT.
		return new StringBuffer(item.getDocumentName() != null ? item.getDocumentName() : "");
	}
	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		// The buffer starts empty, and it only gains content through the block below, which
		// decides between a fragment and EMPTY_TYPO.
		StringBuffer outSb = new StringBuffer(100);
		
		// [1] Un itemTypo contiene...
		// [1.1] ...Areas de actuacion
		R01MSearchResultItemStructureCatalog organizacionAreaActuacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,
																								 					  			           R01MConstants.FIXED_STRUCTURES.organizacionAreaActuacionStructOid,
																								 					  			           R01MConstants.FIXED_STRUCTURES.organizacionAreaActuacionRole);
		// When the item has no catalog for the fixed action-area structure and role, nothing is
		// appended, and the emptiness check returns EMPTY_TYPO.
		if (organizacionAreaActuacionCat != null) {
			outSb.append("<em class=\"r01srItemTypoDet\">");			
			// Writes a label directive built from the catalog's structure oid, own oid and role,
			// wrapped in an em element with class r01srItemTypoDet.
			outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organizacionAreaActuacionCat.getStructureOid(),
																						  organizacionAreaActuacionCat.getOid(),
																						  organizacionAreaActuacionCat.getRole()));
			outSb.append("</em>");			 	
		}
		
		// [3] Devolver el detalle de esta tipología
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
		
		// Reached only when the action-area fragment was appended.
		return outSb;
	}
}
