package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * Implementación de R01MSearchResultItemTypoFormatter para la tipología de estadísticas
 */
public class R01MDefSearchResultItemTypoStatisticsFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  Compose methods
/////////////////////////////////////////////////////////////////////////////////////////	
	
	
	/**
	 * Información catalogación no se usa
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}
	
	/**
	 * El titulo del documento
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
			  final R01MSearchResultItem item) {
		return (item.getDocumentName() != null ? new StringBuffer(_escapeHtml(item.getDocumentName())) : EMPTY_TEXT);
	}
	
	
	/**
	 * Cuando el texto del resumen es igual al del título no devuelve nada
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
			final R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
		if (text != null && item.getDocumentName() != null && text.equalsIgnoreCase(item.getDocumentName())) {
			return EMPTY_TEXT;
		} else {
			return (text != null ? new StringBuffer(text) : EMPTY_TEXT);
		}
	}
	
	/**
	 * Muestra la oficialidad, la periodicidad y la fecha de difusión
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);
		
		
		String officiality = (item.getDocumentMetaData() != null ? 
				item.getDocumentMetaData("statisticOfficiality") : null);
		if (officiality != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
					 item.getContentTypology().getFamilyOid(),
					 item.getContentTypology().getTypeOid(),
					 "statisticOfficiality",
					 officiality));
			
			outSb.append("&nbsp;&nbsp;");
		}
		String regularity = (item.getDocumentMetaData() != null ? 
				item.getDocumentMetaData("statisticRegularity") : null);
		if (regularity != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
					 item.getContentTypology().getFamilyOid(),
					 item.getContentTypology().getTypeOid(),
					 "statisticRegularity",
					 regularity));
			
			outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		String diffusionDateStr = (item.getDocumentMetaData() != null ? 
				item.getDocumentMetaData("statisticDiffusionDate") : null);
		if (diffusionDateStr != null) {
			outSb.append(R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,diffusionDateStr));
			
		}
		
		if (StringUtils.isEmptyStringBuffer(outSb)) return EMPTY_TEXT;
		outSb.insert(0,
					 "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		
		return outSb;
	}
	
	/**
	 * Los datos meta no se muestran
	 * @param lang
	 * @param item
	 */
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
											   final R01MSearchResultItem item) {
		return EMPTY_TEXT;
	}
}
