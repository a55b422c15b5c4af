package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;

/**
 * Compone el HTML para los documentos tipo Entidades Locales
 */
public class R01MDefSearchResultItemTypoEntidadesLocalesFormatter
  extends R01MDefSearchResultItemTypoDefaultFormatter {

///////////////////////////////////////////////////////////////////////////////////////////
// 	Métodos sobreescritos para formatear los datos del item dependiendo de su tipología
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Devuelve la cadena que identifica la tipología de un documento
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return String con el id de la tipología seguido de '_' y el oid del tipo del documento
	 */
	@Override
	public final String obtainTypoId(final String lang,
						             final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer();
		outSb.append(super.obtainTypoId(lang,item));
		outSb.append('_');
		outSb.append(item.getContentTypology().getTypeOid());
		return  outSb.toString();
	}
	/**
	 * Para no mostrar nada
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer con el HTML
	 */
	@Override
	public final StringBuffer composeDocumentDescription (final String lang ,
												   final R01MSearchResultItem item)
	{
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	/**
	 * Compone la información de la tipología del documento
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer con el HTML
	   <pre>
	   <em><span class='r01srItem{typoId}'>{entType}</span></em>
	   </pre>
	 */
	@Override
	public final StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item)
	{
		StringBuffer typoInfo;

		// Comprobar si hay información en el documento
		if (item == null) {
			typoInfo = R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else {
			String entType = item.getDocumentMetaData("entType");
			if (StringUtils.isEmptyString(entType))
				typoInfo = new StringBuffer("<em>&nbsp;</em>\r\n");
			else {
				// Obtener el id de la tipología
				String typoId = obtainTypoId(lang,item);

				// Componer la información de la tipología del documento
				typoInfo = new StringBuffer(24);
				typoInfo.append("<em><span");
				if (!StringUtils.isEmptyString(typoId)) {
					typoInfo.append(" class='r01srItem")
							.append(typoId)
							.append('\'');
				}
				typoInfo.append('>')
						// Aplicar las directivas sobre el valor de entType
						.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																							   item.getContentTypology().getFamilyOid(),
																							   item.getContentTypology().getTypeOid(),
																							   "entType",
																							   entType))
						.append("</span></em>");
			}
		}
		// Return
		return typoInfo;
 	}
	/**
	 * Para no mostrar nada
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer con el HTML
	 */
	@Override
	public final StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item)
	{
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	/**
	 * Para no mostrar nada 
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer con el HTML
	 */
	@Override
	public final StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item)
	{
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
}
