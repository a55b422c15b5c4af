/*
 * Formats grant and subsidy results on top of the procedures formatter. The catalog line shows the
 * calling entity's structure label. Unless that entity's structure oid equals a configured
 * literal, it also shows the calling body's label after a slash. The metadata block flags online
 * processing. Both methods are final, so subclasses cannot change them.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Formateador para items de tipo Ayuda / Subvenci&oacute;n
 *
 *
 */
public class R01MDefSearchResultItemTypoAyudaSubvencionFormatter
	 extends R01MDefSearchResultItemTypoProceduresFormatter {

	@Override
	public final StringBuffer composeCatalogDetails(final String lang,
		 						                    final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);		
		// Looks up the catalog stored under the calling-entity path. If there is none, the output
		// stays empty and the placeholder em is returned.
		R01MSearchResultItemStructureCatalog dptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,"structures/entidadConvocanteAyuda");
		if (dptoCat != null) {			
			outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),
																						  dptoCat.getOid(),
																						  dptoCat.getRole()));
			// The oid is compared with the item.estructuraOid literal read for the fixed language
			// "es", not the request language. When they match, the organ label is left out.
			if (!dptoCat.getStructureOid().equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", "es", "item.estructuraOid"))) {
				R01MSearchResultItemStructureCatalog organoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,"structures/organoConvocanteAyuda");
				// The buffer already holds the entity directive at this point, so the separator is
				// added whenever an organ catalog exists.
				if (organoCat != null && !StringUtils.isEmptyStringBuffer(outSb)) {
					outSb.append("&nbsp;/&nbsp;");
					outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat.getStructureOid(),
																								  organoCat.getOid(),
																								  organoCat.getRole()));
				}
			}			
		} 
		if (StringUtils.isEmptyStringBuffer(outSb))	{			
			// The placeholder em holds a non-breaking space so the catalog line is never empty
			// markup.
			return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		}
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");		
		return outSb;
	}
	
	@Override
	public final StringBuffer composeMetaDataDetails(final String lang,
							            	         final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(500);
		String prcOnLine = item.getDocumentMetaData("procedureOnLine");
		// Any non-empty value other than "N", ignoring case, shows the online-processing label,
		// for example "S". Null, empty, "N" or "n" return an empty buffer.
		if (!StringUtils.isEmptyString(prcOnLine) && !prcOnLine.equalsIgnoreCase("N")) {
			outSb.append("\t\t\t\t\t\t\t<ul><li class=\'r01srItemMDProcedureOnLine\'><span class=\'r01srItemMDProcedureOnLineText\'>")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.tramitacionOnLine"))
				 .append("</span></li></ul>\r\n");
		}
		return outSb;
	}
}
