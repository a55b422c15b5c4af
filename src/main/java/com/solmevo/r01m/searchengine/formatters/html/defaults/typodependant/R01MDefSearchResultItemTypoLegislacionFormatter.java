package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Legislation results use their own layout with a transfer state and year.
 */
public class R01MDefSearchResultItemTypoLegislacionFormatter
     extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS ::: componemos el documento DocumentTitle y DocumentDescription
////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Formateo de la descripción del documento
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang, final R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
		if (text != null && item.getDocumentName() != null && text.equalsIgnoreCase(item.getDocumentName()))
			return EMPTY_TEXT;
		return text != null ? new StringBuffer(text) : EMPTY_TEXT;
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	//  METHODS ::: componemos los diferentes bloques de información del resultado
	////////////////////////////////////////////////////////////////////////////////////////
		/**
	 * Formatea la información del documento de legislación
	 * @param lang
	 * @param item
	 * @param numItems
	 * @param allItemsAreAttachmentFiles
	 * @param docTitle informacion del item para la prop. docTitle
	 * @param docDescription informacion del item para la prop. docDesc
	 * @param typoInfo
	 * @param typoDetails
	 * @param catalogDetails
	 * @param metaDataDetails
	 * @return
	 */
	@Override
	public StringBuffer composeDocument(final String lang,final R01MSearchResultItem item,
												  final int numItems,final boolean allItemsAreAttachmentFiles,
												  final StringBuffer docTitle,final StringBuffer docDescription,
												  final StringBuffer typoInfo,final StringBuffer typoDetails,
												  final StringBuffer catalogDetails, final StringBuffer metaDataDetails) {
		// A null item yields EMPTY_TEXT before any markup is built.
		if (item == null) return EMPTY_TEXT;
		// Only the title, typo and catalog blocks are used here; the description and metadata
		// details are not rendered.
		return _composeLegislacionDocument(lang,
									       docTitle,item,
									       typoInfo,typoDetails,
									       catalogDetails);
	}
	/**
	 * Formateo de los detalles relativos al catálogo
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,final R01MSearchResultItem item) {
		// Returns EMPTY_TYPO, not EMPTY_TEXT, for this type's catalog block.
		return EMPTY_TYPO;
	}

/////////////////////////////////////////////////////////////////////////////////////////
//  PRIVATE METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el resultado de tipo "Legislación" </br>
	 * El divContainer puede tener varios item
	 * @param lang
	 * @param docTitle informacion del item para la prop. docTitle
	 * @param item
	 * @param typoInfo
	 * @param typoDetails
	 * @param catalogDetails
	 * @return
	 */
	private StringBuffer _composeLegislacionDocument(final String lang,
													 final StringBuffer docTitle,final R01MSearchResultItem item,
													 final StringBuffer typoInfo,final StringBuffer typoDetails,
													 final StringBuffer catalogDetails) {
		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n");
		// The RISP block is appended between the name container and the metadata container.
		sb.append("\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n");

		sb.append("\t\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
		sb.append(docTitle);
		sb.append("\t\t\t\t\t\t</em>\r\n");

		sb.append("</div>");

		// RISP
		sb.append(composeRispDetails("\t\t\t\t",lang,item));

		sb.append("\t\t\t\t\t<div class=\"r01srItemMetadata\"> \r\n");

		sb.append("\t\t\t\t\t\t<em>\r\n");

		// With no transferState, &nbsp; keeps the first em from being empty.
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("transferState"))) {
			String cls;
			String text;
			// Only the exact value "1" counts as completed; any other non-empty value is shown as
			// pending.
			if (item.getDocumentMetaData("transferState").toString().equals("1")) {
				cls = "Efectuada";
				text = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",
											 lang,"transferencia.state.completed");
			} else {
				cls = "Pendiente";
				text = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",
											 lang,"transferencia.state.pending");
			}
			// The state span class is built from the suffix, giving r01srItemState_Efectuada or
			// r01srItemState_Pendiente.
			sb.append("<span class=\"r01srItemState_");
			sb.append(cls);
			sb.append("\">");
			sb.append(text);
			sb.append("</span>");
		} else {
			sb.append("&nbsp;");
		}

		sb.append("\t\t\t\t\t\t</em>\r\n");
		
		// Metadata
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("transferYear"))) {
			sb.append("\t\t\t\t\t\t<em>\r\n");
			
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("transferYear"))) {
				sb.append("<span class=\"r01srItemYear\">");
				sb.append(item.getDocumentMetaData("transferYear"));
				sb.append("</span>");
			} else {
				sb.append("&nbsp;");
			}
			
			sb.append("\t\t\t\t\t\t</em>\r\n");
		}

		sb.append("\t\t\t\t\t</div>");

		sb.append("\t\t\t\t</div>\r\n");

		sb.append("\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n");
		sb.append("\t\t\t\t\t<div class=\"r01srItemDocDetail1 ");

		// The typo id becomes part of a CSS class, for example "r01srItem" followed by the id.
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
		sb.append(typoCSSClassName);
		sb.append(" r01clearfix\">\r\n");

		sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypo\">\r\n");
		sb.append(typoInfo);
		sb.append("\r\n");
		sb.append("\t\t\t\t\t\t</div>\r\n");

		sb.append("\t\t\t\t\t\t<div class=\"r01srItemTypoDet\">\r\n");
		sb.append(typoDetails);
		sb.append("\r\n");
		sb.append("\t\t\t\t\t\t</div>\r\n");

		sb.append("\t\t\t\t\t\t<div class=\"r01srItemCat r01srItemCatTransferencia\">\r\n");
		sb.append(catalogDetails);
		sb.append("\r\n");
		sb.append("\t\t\t\t\t\t</div>\r\n");

		sb.append("\t\t\t\t\t</div>\r\n");

		sb.append("\t\t\t\t</div>\r\n");
		return sb;
	}

}
