/*
 * Renders the HTML fragments of one search result item for publications, overriding the default
 * typology formatter. Each compose method builds one piece: the typology badge, title,
 * description, typology details and catalog details. composeDocument then stitches those pieces
 * into the full item markup, so the caller builds the pieces first and passes them in. Typology
 * details come from the item's document metadata. A pubSCP flag of "1" switches to sponsor and
 * publisher labels built from organizational structure catalogs; otherwise the plain pubSponsor
 * and pubPublisher values are escaped and shown.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MDefSearchResultItemTypoPublicacionFormatter
     extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  Compose methods
/////////////////////////////////////////////////////////////////////////////////////////	
	
	
	/**
	 * Genera el contenido HTML que contiene la información de tipologia
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
									 final R01MSearchResultItem item) {
		// A null item yields the shared EMPTY_TEXT buffer.
		if (item == null) return EMPTY_TEXT;
		// [1] - CONTENT TYPOLOGY
		if (item.getContentTypology() == null) {
			// Without a content typology, an em holding a non-breaking space keeps the badge slot
			// in the layout filled.
			return new StringBuffer("<em>&nbsp;</em>\r\n");
		}
		
		// [2].- obtiene el id de la tipologia
		String typoId =  obtainTypoId(lang,
									  item);
		
		// [4] - Type info
		StringBuffer typoInfo = new StringBuffer();
		typoInfo.append("<em><span");
		// The CSS class r01srItem plus the typology id is added only when that id is non-empty, so
		// for id "X" the span opens as <span class='r01srItemX'>.
		if (!StringUtils.isEmptyString(typoId)) {
			typoInfo.append(" class='r01srItem")
					.append(obtainTypoId(lang,
										 item))
					.append("'");
		}
		// The span body is a typology directive built from the cluster and family oids, with null
		// as the third argument.
		typoInfo.append(">")
				.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
																			   item.getContentTypology().getFamilyOid(),
																			   null))
				.append("</span></em>");
						
		return typoInfo;
	}
	

	/**
	 * El titulo del documento
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// The name is HTML-escaped, and the item is dereferenced directly, so callers pass a
		// non-null item.
		return new StringBuffer(_escapeHtml(item.getDocumentName()));
	}
	
	
	/**
	 * Si procede obtiene una descripción del documento
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		if (item == null) return EMPTY_TEXT;
		// An empty or missing description returns null rather than EMPTY_TEXT. composeDocument
		// prints the description block only when the buffer it receives is non-empty.
		if (!StringUtils.isEmptyString(item.getDocumentDescription())) {
			return new StringBuffer(_escapeHtml(item.getDocumentDescription()));
		}
		return null;
	}
	
	
	/**
	 * Obtiene información depediente de la tipología
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(50);
		
		// Only the exact metadata value "1" selects the structure-catalog branch. Any other value,
		// including a missing one, falls through to the plain-text sponsor and publisher branch.
		if ("1".equals(item.getDocumentMetaData("pubSCP"))) {
			// This department template literal carries the $[promotor]$ placeholder, which
			// replaceString fills below with the structure label directive.
			String dptoDe = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
												 "searchEngineResources",
												 lang,
												 "publicacion.departamentoDe");
			// Stays null when no catalog is found, so the publisher line below has no sponsor text
			// to reuse.
			String promotor = null;
			// A sponsor flagged "DPTO" takes its catalog from structures/entidadConvocanteAyuda
			// and wraps the label in the departamentoDe template. Any other value uses the
			// structures/organoConvocanteAyuda catalog and its bare label directive.
			if ("DPTO".equals(item.getDocumentMetaData("pubSponsorIsDpto"))) {
				R01MSearchResultItemStructureCatalog dptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,
																  											   "structures/entidadConvocanteAyuda");
				if (dptoCat != null) {				
					outSb.append("<div class=\"r01srItemTypoDet_sub\">");
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
													  "searchEngineResources",
													  lang,
													  "publicacion.promotor"))
						 .append(":&nbsp;");
					promotor = StringUtils.replaceString(dptoDe,"$[promotor]$",R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),dptoCat.getOid(),dptoCat.getRole() ));
					outSb.append(promotor);
					outSb.append("</div>");
				}
				
			} else {
				R01MSearchResultItemStructureCatalog organoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,
				   																							   "structures/organoConvocanteAyuda");
				if (organoCat!= null) {				
					outSb.append("<div class=\"r01srItemTypoDet_sub\">");
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
													  "searchEngineResources",
													  lang,
													  "publicacion.promotor"))
						 .append(":&nbsp;");
					promotor = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat.getStructureOid(), organoCat.getOid(), organoCat.getRole());
					outSb.append(promotor);
					outSb.append("</div>");
				}				
			}
			// The publisher line appears when a sponsor label was built or the publisher flag is
			// "SCP". The flag takes precedence and prints the central-service literal; otherwise
			// the sponsor label is repeated as the publisher.
			if (!StringUtils.isEmptyString(promotor) || "SCP".equals(item.getDocumentMetaData("pubPublisherIsSCP"))) {
				outSb.append("<div class=\"r01srItemTypoDet_sub\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  "searchEngineResources",
						  lang,
						  "publicacion.editor"))
				.append(":&nbsp;");
				if ("SCP".equals(item.getDocumentMetaData("pubPublisherIsSCP"))) {
					outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  "searchEngineResources",
							  lang,
							  "publicacion.centralService"));
				} else {
					outSb.append(promotor);
				}
				outSb.append("</div>");				
			}
			
		} else {
			// Publications without the SCP flag show the raw metadata strings, escaped, each line
			// only when its value is non-empty.
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("pubSponsor"))) {
				outSb.append("<div class=\"r01srItemTypoDet_sub\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
											  	  "searchEngineResources",
												  lang,
												  "publicacion.promotor"))
			 	 	 .append(":&nbsp;");
				outSb.append(_escapeHtml(item.getDocumentMetaData("pubSponsor")));
				outSb.append("</div>");
			}
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("pubPublisher"))) {
				outSb.append("<div class=\"r01srItemTypoDet_sub\">");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
											  	  "searchEngineResources",
											  	  lang,
											  	  "publicacion.editor"))
			   		 .append(":&nbsp;");
				outSb.append(_escapeHtml(item.getDocumentMetaData("pubPublisher")));
				outSb.append("</div>");
			}			
		}
		// When neither a sponsor nor a publisher line was written, a placeholder em is returned
		// instead of an empty buffer.
		if (StringUtils.isEmptyStringBuffer(outSb)) 
			return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		return outSb;
	}
	
	/**
	 * Información catalogacion depediente de la tipologia
	 * @param item
	 * @param lang
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
											  final R01MSearchResultItem item) {
		// Publications carry no catalog details, yet composeDocument still emits the catalog div
		// around whatever this returns.
		return null;
	}
	
	
	/**
	 * Genera el contenido HTML completo para el documento
	 * @param lang
	 * @param item
	 * @param numItems
	 * @param allItemsAreAttachmentFiles
	 * @param docTitle
	 * @param docDescription
	 * @param typoInfo
	 * @param typoDetails
	 * @param catalogDetails
	 * @param metaDataDetails
	 * @return
	 */
	@Override
	public StringBuffer composeDocument(final String lang,
									 final R01MSearchResultItem item,
									 final int numItems, final boolean allItemsAreAttachmentFiles,
									 final StringBuffer docTitle, final StringBuffer docDescription,
									 final StringBuffer typoInfo,
									 final StringBuffer typoDetails, final StringBuffer catalogDetails,
									 final StringBuffer metaDataDetails) {
		// Builds the item block in a fixed order: the title link div, the reference details from
		// composeRispDetails, then an r01srItemDetails div. That div holds the description, an
		// optional resume and the typology row.
		if (item == null) return EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
		
		
		// [1] - <div class="r01srItemDocLink">
		sb.append("\t\t\t\t")
		  .append("<div class=\"r01srItemDocLink\">\r\n");
		// [1.1] - <em class="r01srItemDocName">
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("\t\t\t\t\t")
			  .append("<em class=\"r01srItemDocName\">")
			  .append(docTitle)
			  .append("</em>\r\n");
		} else {
			// An empty title still emits the r01srItemDocName em, holding a non-breaking space.
			sb.append("\t\t\t\t\t")
			  .append("<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		// [1.2] - cierre </div>
		sb.append("\t\t\t\t")
		  .append("</div>\r\n");
		
		
		// [2] - adjuntamos la info de la referencia (oid - path - version)
		sb.append(this.composeRispDetails("\t\t\t\t",
									      lang,
									      item));
		
		// [3] - <div class="r01srItemDetails">
		sb.append("\t\t\t\t")
		  .append("<div class=\"r01srItemDetails\">\r\n");
		// [3.1] - <div class="r01srItemDocDesc">
		if (!StringUtils.isEmptyStringBuffer(docDescription)) {
			sb.append("\t\t\t\t\t")
			  .append("<div class=\"r01srItemDocDesc\">")
			  .append(docDescription)
			  .append("</div>\r\n");
		}
		
		// [3.2] - Control variable resumen
		boolean showResume=false;
		// The three resume rules run in order, and the last one that matches wins. Example:
		// numItems 1, a main data file, and a path containing r01_gendata.txt; the second rule
		// sets true, then the third resets it to false. With numItems 3 and all items attachments,
		// no rule fires and the flag stays false.
		if (!allItemsAreAttachmentFiles && !item.isDocumentMainDataFile()) {
			showResume=true;
		}
		if (numItems == 1 && item.isDocumentMainDataFile) {
			showResume = true;
		}
		if (numItems == 1 && item.getFileAbsolutePath()!= null && item.getFileAbsolutePath().indexOf("r01_gendata.txt")>=0) {
			showResume =false;
		}
		
		// [3.3] - <div class="r01srItemDocResume">
		if (showResume) {
			String docResume = item.fileResume;
			if (!StringUtils.isEmptyString(docResume)) {
				// The resume is passed through fixTextToBeWrapped and is output only when
				// non-empty.
				docResume = R01MSearchResultItemFormatterUtils.fixTextToBeWrapped(item.fileResume);				
				sb.append("\t\t\t\t\t")
				  .append("<div class=\"r01srItemDocResume\">")
				  .append(docResume)
				  .append("</div>\r\n");
			}
		}
		
		// [4] - <div class="r01srItemDocDetail1 r01srItemPubTipo r01clearfix">
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,
													  		 item);
		// The typology row nests three divs (typology, details, catalog) inside
		// r01srItemDocDetail1. The final closing div, at four tabs, closes the r01srItemDetails
		// div opened in step 3.
		sb.append("\t\t\t\t\t")
		  .append("<div class=\"r01srItemDocDetail1 ").append(typoCSSClassName).append(" r01clearfix\">")
		  .append("\r\n\t\t\t\t\t\t")
		  .append("<div class=\"r01srItemTypo r01srItemTypo_publicacion\">\r\n")
		  .append(typoInfo)
		  .append("\r\n\t\t\t\t\t\t")
		  .append("</div>")
		  .append("\r\n\t\t\t\t\t\t")
		  .append("<div class=\"r01srItemTypoDet r01srItemTypoDet_publicacion\">\r\n")
		  .append(typoDetails)
		  .append("\r\n\t\t\t\t\t\t")
		  .append("</div>")
		  .append("\r\n\t\t\t\t\t\t")
		  .append("<div class=\"r01srItemCat r01srItemTypoCat_publicacion\">\r\n")
		  .append(catalogDetails)
		  .append("\r\n\t\t\t\t\t\t")
		  .append("</div>")
		  .append("\r\n\t\t\t\t\t")
		  .append("</div>")
		  .append("\r\n\t\t\t\t")
		  .append("</div>\r\n");		
		
		
		return sb;
	}
}
