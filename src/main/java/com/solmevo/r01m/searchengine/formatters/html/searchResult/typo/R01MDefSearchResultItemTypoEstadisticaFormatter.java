package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoStatisticsFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

/**
 * Compone el HTML para los documentos tipo Estadística
 */
public class R01MDefSearchResultItemTypoEstadisticaFormatter
  extends R01MDefSearchResultItemTypoStatisticsFormatter {

///////////////////////////////////////////////////////////////////////////////////////////
// 	Métodos sobreescritos para formatear los datos del item dependiendo de su tipología
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone la información de los detalles de la tipología
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer con el HTML
	   <pre>
	   <em class="r01srItemTypoDet">
	   	  Oficial&nbsp;&nbsp;06/11/10
	   </em>
	   </pre>
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		// Comprobar si se debe mostrar detalles dependientes de la tipología
		StringBuffer outSb = new StringBuffer(30);

		String officiality = (item.getDocumentMetaData() != null ? item.getDocumentMetaData("statisticOfficiality") : null);
		if (officiality != null) {
			outSb.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																					    item.getContentTypology().getFamilyOid(),
																					    item.getContentTypology().getTypeOid(),
																					    "statisticOfficiality",
																					    officiality));
			outSb.append("&nbsp;&nbsp;");
		}
		// Detalle de tipo fecha de RELEASE DATE (=publicación en opendata)
		String releaseDateStr = item.getDocumentMetaData() != null ? item.getDocumentMetaData("OpendataReleaseDate") : null;
		if ( releaseDateStr != null) {
			outSb.append(R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,releaseDateStr));
		}
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		return outSb;
	 }

	/**
	 * Compone el documento del resultado de búsqueda:
	 * título, detalles de la Risp, descripción, resumen del fichero y
	 * detalles de tipología y catálogo
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @param numItems número de items que se van a mostrar en el resultado de búsqueda
	 * @param allItemsAreAttachmentFiles si todos los items son archivos ligados a un documento
	 * @param docTitle título del documento
	 * @param docDescription descripción del documento
	 * @param typoInfo información de tipología
	 * @param typoDetails detalles de la información de tipología
	 * @param catalogDetails detalles de la información de catálogo
	 * @param metaDataDetails detalles de la información de metadatos
	 * @return StringBuffer HTML
	 */
	@Override
	public StringBuffer composeDocument(final String lang,
							   			final R01MSearchResultItem item,
							   			final int numItems,
							   			final boolean allItemsAreAttachmentFiles,
							   			final StringBuffer docTitle,
							   			final StringBuffer docDescription,
							   			final StringBuffer typoInfo,
							   			final StringBuffer typoDetails,
							   			final StringBuffer catalogDetails,
							   			final StringBuffer metaDataDetails) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		// Allocar espacio
		StringBuffer sb = new StringBuffer(700);

		// <div class="r01srItemDocLink">
		//		<em class="r01srItemDocName">...</em>
		// </div>
		sb.append("\t\t\t\t")
		  .append("<div class=\"r01srItemDocLink\">\r\n");
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("\t\t\t\t\t")
			   .append("<em class=\"r01srItemDocName\">");
			sb.append(docTitle);
			sb.append("</em>\r\n");
		} else {
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		sb.append("\t\t\t\t</div>\r\n");
		sb.append(composeRispDetails("\t\t\t\t",lang,item));
		sb.append(R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT);

		///////////////////////////////////////////////////////////////////////////////////////////
		// Detalles
		///////////////////////////////////////////////////////////////////////////////////////////
		// <div class="r01srItemDetails">
		sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n");
		// 		<div class="r01srItemDocDesc">...</div>
		if (!StringUtils.isEmptyStringBuffer(docDescription)) {
			sb.append("\t\t\t\t\t")
			.append("<div class=\"r01srItemDocDesc\">")
			.append(docDescription)
			.append("</div>\r\n");
		}


		// Cuándo mostrar el resumen del documento?
		// - Si NO todos los items del r.b. son archivos adjuntos, se deberá mostrar el resumen como hasta ahora
		// - Si todos son archivos adjuntos, solo deberá aparecer el resumen si se trata de un archivo principal
		boolean showResume = !allItemsAreAttachmentFiles || item.isDocumentMainDataFile();
		if (allItemsAreAttachmentFiles == false && !item.isDocumentMainDataFile()) {
			showResume = true;
		}
		// Si hay un único item y es archivo principal, se muestra el resumen
		if (numItems == 1 && item.isDocumentMainDataFile) {
			showResume = true;
		}
		// Si hay un único item y es el fichero r01_gendata.txt no se muestra el resumen
		if (numItems == 1 && item.getFileAbsolutePath() != null && item.getFileAbsolutePath().indexOf("r01_gendata.txt") >= 0) {
			showResume = false;
		}

		// Utiilzar el contenido del resumen del fichero adjunto
		if (showResume) {
			String docResume = item.fileResume;
			if (!StringUtils.isEmptyString(docResume)) {
				// Fix the text to be wrapped
				docResume = R01MSearchResultItemFormatterUtils.fixTextToBeWrapped(item.fileResume);
				//Pintar el resumen
				sb.append("\t\t\t\t\t")
					.append("<div class=\"r01srItemDocResume\">")
					.append(docResume)
					.append("</div>\r\n");
			}
		}


		// 		<div class="r01srItemDocDetail1 r01srItem{typoId} r01clearfix">
		//			<div class="r01srItemTypo">...</div>
		//			<div class="r01srItemTypoDet">...</div>
		//			<div class="r01srItemCat">...</div>
		//		</div>
		// </div>
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
		sb.append("\t\t\t\t\t")
			.append("<div class=\"")
			.append("r01srItemDocDetail1 ")
			.append(typoCSSClassName)
			.append(" r01clearfix\">")
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("<div class=\"r01srItemTypo\">")
			.append("\r\n")
			.append(typoInfo)
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("</div>")
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("<div class=\"r01srItemTypoDet\">")
			.append("\r\n")
			.append(typoDetails)
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("</div>")
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("<div class=\"r01srItemCat\">")
			.append("\r\n")
			.append(catalogDetails)
			.append("\r\n")
			.append("\t\t\t\t\t\t")
			.append("</div>")
			.append("\r\n")
			.append("\t\t\t\t\t")
			.append("</div>")
			.append("\r\n")
			.append("\t\t\t\t")
			.append("</div>")
			.append("\r\n");
		// Return
		return sb;
	 }
}
