/*
 * Formats a transfer search result as a title div followed by an optional details div.
 * composeDocument receives the title and details built by the other methods. composeTypoDetails
 * joins the state, the year and the catalog details from composeCatalogDetails with
 * non-breaking-space separators and wraps them in an em. composeCatalogDetails adds a
 * structure-label directive and the catalog for the transfer's action area when the item's type
 * oid is transferencia.
 */
package com.solmevo.r01m.searchengine.formatters.html.contentlist.typo;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MContentListSearchResultItemTypoLegislacionFormatter;
import com.solmevo.r01m.searchengine.formatters.html.contentlist.typodependant.R01MDefContentListItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;
import com.solmevo.r01m.utils.R01MConstants;

public class R01MContentListTypoTransferenciaFormatter
     extends R01MContentListSearchResultItemTypoLegislacionFormatter { 


	/**
	 * Compone la salida correspondiente al propio documento / item
	 *
	 * @param lang string identificador del lenguaje
	 * @param item objeto R01MSearchResultItem con los datos del item
	 * @param docTitle salida @see composeDocumentTitle
	 * @param typoDetails salida @see composeTypoDetails
	 *
	 * @return el formato
	 */
	@Override
	public StringBuffer composeDocument( final String lang,
											final R01MSearchResultItem item,
		                                    final int numItems, final boolean allItemsAreAttachmentFiles,
		                                    final StringBuffer docTitle, final StringBuffer docDescription,
		                                    final StringBuffer typoInfo, final StringBuffer typoDetails,
		                                    final StringBuffer catalogDetails,final StringBuffer metaDataDetails) {
		// A null item yields the shared empty text, so nothing is written for it.
		if (item == null) return R01MDefContentListItemTypoDefaultFormatter.EMPTY_TEXT;

		StringBuffer sb = new StringBuffer(700);

		// The class list joins the generic link class, a transfer-specific class and r01gCLItem
		// directly followed by the typology id.
		sb.append("<div class=\"r01gCLItemDocLink r01gCLItemDocLinkTransferencia" + " " + "r01gCLItem")
		   .append(obtainTypoId(lang,item))
		   .append("\">")
		   .append(docTitle)
		   .append("</div>");

		// Pintar detalles de la tipologia
		if (typoDetails != null) {
			// The &nbsp; separators that composeTypoDetails inserts are turned into plain spaces
			// before the emptiness check and output.
			StringUtils.replaceAll(typoDetails,"&nbsp;"," ");
			// The details div is written only when the details buffer has content, so an empty
			// typology leaves no empty div.
			if (!StringUtils.isEmptyStringBuffer(typoDetails)) {
				sb.append("<div class=\"r01CLItemTypoDet\">").append(typoDetails).append("</div>");
			}
		}

		return sb;
	}	
	

	/**
	 * Devuelve el titulo del item
	 *
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		// An empty transferAutonomousRule makes the title fall back to the legislation parent's
		// title.
		if (StringUtils.isEmptyString(item.getDocumentMetaData("transferAutonomousRule"))) {
			return super.composeDocumentTitleText(lang, item);
		}
		// When present, the autonomous rule text alone becomes the title.
		outSb.append(item.getDocumentMetaData("transferAutonomousRule"));
		return outSb;
	}


	/**
	 * Devuelve el texto details de tipologia.
	 *
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);


		// The state comes first when it exists.
		if(!StringUtils.isEmptyString(item.getDocumentMetaData("transferState"))){
			outSb.append(item.getDocumentMetaData("transferState"));
		}

		// The year is prefixed with a non-breaking space even when no state precedes it.
		if(!StringUtils.isEmptyString(item.getDocumentMetaData("transferYear"))){
			outSb.append("&nbsp;") .append(item.getDocumentMetaData("transferYear"));
		}

		// Catalog details are added inside the typology details, not passed separately.
		StringBuffer catalogDetails = composeCatalogDetails(lang, item);
		// Añadir los detalles de catálogo si los hubiera
		if (!StringUtils.isEmptyStringBuffer(catalogDetails)) {
			// Four non-breaking spaces set the catalog block apart from the state and year.
			outSb.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(catalogDetails);
		}

		// With no state, no year and no catalog, the shared EMPTY_TYPO constant is returned
		// without an em wrapper.
		if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
		} else if (StringUtils.isEmptyStringBuffer(outSb)) {
			return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
		} else {
			// The em wrapper is added only around non-empty content, by inserting at the front and
			// appending at the end.
			outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
			outSb.append("</em>");
		}

		return outSb;
	}	


	/**
	 * Devuelve el texto details de catalogo específico para la tipología.
	 *
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang, final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(100);
		// Only items whose typology type oid equals transferencia get the action-area catalog.
		if (item.getContentTypology().getTypeOid().equals("transferencia")) {

			// área de actuación de la organización
			R01MSearchResultItemStructureCatalog organizacionAreaActuacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,
																																		   R01MConstants.FIXED_STRUCTURES.organizacionAreaActuacionStructOid,
																																		   R01MConstants.FIXED_STRUCTURES.organizacionAreaActuacionRole);
			if (organizacionAreaActuacionCat != null) {
				// The label directive is built from the catalog's structure oid, its own oid and
				// its role, and the catalog is appended right after it.
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organizacionAreaActuacionCat.getStructureOid(), organizacionAreaActuacionCat.getOid(),organizacionAreaActuacionCat.getRole()))
					 .append(organizacionAreaActuacionCat);
			}

		}

		// Returning EMPTY_TEXT when nothing matched lets the emptiness check in composeTypoDetails
		// skip the catalog separator.
		if (StringUtils.isEmptyStringBuffer(outSb))
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		else
			return outSb;
	}

}
