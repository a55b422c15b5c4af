/*
 * Formats government-agreement results as HTML fragments, building on the news formatter. Most
 * methods branch on whether the item has a content typology with a type oid. With one, the title
 * is the bare document name, the detail line shows the formatted session-date metadata, and the
 * catalog line lists department structure labels. Without one, the title is empty text, the date
 * comes from the inherited _obtainNewDate with "commDate", and the catalog comes from the parent.
 * The typo id is the parent's id suffixed with the type oid.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoNewsFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * Formateador para la tipologia de Acuerdo de Gobierno
 *
 */
public class R01MDefSearchResultItemTypoAcuerdoGobiernoFormatter
	 extends R01MDefSearchResultItemTypoNewsFormatter {

	/**
	 * Returns the parent's id, "_" and the typology type oid, so parent "X" and type oid "7" give
	 * "X_7". It requires a non-null content typology.
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(100);
		return sb.append(super.obtainTypoId(lang,item))
				 .append("_")
				 .append(item.getContentTypology().getTypeOid()).toString();
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		// With a typology type oid the title is the plain document name. Otherwise the shared
		// EMPTY_TEXT buffer is returned and no name is shown.
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			return new StringBuffer(item.getDocumentName()); 
		} else {						
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,
				    					   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		String newDate = null;
		
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			// Metadata is read only when the item has a metadata holder. A missing session date
			// leaves newDate null, so the span below is skipped.
			String accordDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("acuerdoConsejoGVSesionDate") : null;
			if (accordDate != null) {
				newDate = R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,accordDate);
			}
		} else {
			// Without a typology the date is taken from the inherited _obtainNewDate using the
			// "commDate" key.
			newDate = _obtainNewDate(lang,item,"commDate");
		}		
		if (newDate != null) {
			// The span class is the parent's typo id, not this class's suffixed one.
			outSb.append("<span class=\'").append(super.obtainTypoId(lang,item)).append("\'>");
			outSb.append(newDate);
			outSb.append("</span>");
		}
		
		// The buffer is empty only when no date was found. In that case the shared EMPTY_TEXT is
		// returned rather than an empty em wrapper.
		if (StringUtils.isEmptyStringBuffer(outSb))	{
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;					
		}
		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	}
	
	/**
	 * Dibuja el gabinete
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(100);
		if (item.getContentTypology() != null && item.getContentTypology().getTypeOid() != null) {
			// Null entries are skipped. Each non-null catalog appends one structure label
			// directive, and the directives are joined with no separator.
			R01MSearchResultItemStructureCatalog[] dptoCats = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalogs(item);
			R01MSearchResultItemStructureCatalog dptoCat = null;
			if (dptoCats != null) {
				for (int i=0;i<dptoCats.length;i++) {
					dptoCat = dptoCats[i];
					if (dptoCat != null) {
						outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),
																									  dptoCat.getOid(),
																									  dptoCat.getRole()));					
					}				
				}
			}
			// When no catalog produced a directive, EMPTY_TYPO is returned, whereas
			// composeTypoDetails returns EMPTY_TEXT in its empty case.
			if (StringUtils.isEmptyStringBuffer(outSb))	{
				return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;					
			}
			outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
			outSb.append("</em>");
		} else {
			// Without a typology the parent's catalog output is returned as is, without the em
			// wrapper added above.
			outSb = super.composeCatalogDetails(lang,item);
		}
		return outSb;
	}

}
