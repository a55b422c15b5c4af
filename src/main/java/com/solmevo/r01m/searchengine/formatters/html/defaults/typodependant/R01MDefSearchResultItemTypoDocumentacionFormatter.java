package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Formateador de items de resultados de búsqueda de la tipología documentación
 */
public class R01MDefSearchResultItemTypoDocumentacionFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
/**********************************************************************************
* TIPOLOGIA ASOCIADA AL ITEM
**********************************************************************************/
	/**
	 * Formatea la información de la tipología del item
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con la información formateada
	 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item) {
		// A null item returns the shared static EMPTY_TEXT buffer, so appending to what this
		// method returns would change it for every later caller. An item without a typology gets
		// an "<em>&nbsp;</em>" placeholder instead.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");
		String typoId = obtainTypoId(lang,
									 item);
		StringBuffer typoInfo = new StringBuffer();
		typoInfo.append("<em><span");
		// The class attribute is written only for a non-empty typology id. For example, id "X"
		// gives class='r01srItemX'. With no id the output is a bare "<em><span></span></em>".
		if (!StringUtils.isEmptyString(typoId)) {
			typoInfo.append(" class='r01srItem");
			typoInfo.append(obtainTypoId(lang,
										 item));
			typoInfo.append("'");
		}
		typoInfo.append('>');
		typoInfo.append("</span></em>");
		return typoInfo;
	}
	
/**********************************************************************************
* TITLE TEXT
**********************************************************************************/
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// The title is the document name alone, with no typology markup.
		return item.getDocumentName() != null ? new StringBuffer(item.getDocumentName()) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
/**********************************************************************************
* DESCRIPTION
**********************************************************************************/
	 @Override
	 public StringBuffer composeDocumentDescription(final String lang,
	 												final R01MSearchResultItem item) {
		 String text = item.getDocumentDescription();
		 // A null description maps to the shared EMPTY_TEXT because new StringBuffer(null) throws
		 // NullPointerException.
		 return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	 }

/**********************************************************************************
* COMPOSICION EL DETALLE DE LA TIPOLOGIA/CATALOGO ASOCIADOS AL ITEM
**********************************************************************************/
	
	/**
	 * Formatea cada uno de los detalles de la tipología.
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeTypoDetails(final String lang,
	 										final R01MSearchResultItem item) {
		 // The span is built first and the em is inserted at index 0, giving <em
		 // class="r01srItemTypoDet"><span class="r01srItem{id}"></span></em>. This is never empty,
		 // even when the id is empty.
		 StringBuffer outSb = new StringBuffer(50);
		 outSb.append("<span class=\"r01srItem");
		 // The super call uses the parent's obtainTypoId, so any override of it in a subclass does
		 // not change this class name.
		 outSb.append(super.obtainTypoId(lang,
										 item));
		 outSb.append("\">");
			 
		 /* Cierra el span */
		 outSb.append("</span>");

		 /* Pone los elementos en el em */
		 outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		 outSb.append("</em>");
		 
		 return outSb;

	 }
	
	 /**
	 * Formatea la lista de catálogos del item.
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeCatalogDetails(final String lang,
	 										final R01MSearchResultItem item) {
		 StringBuffer outSb = new StringBuffer(50);
		 
		 /* Si hay catálogo de entidad convocante se pone "responsable" delante de él;
		  * el catálogo de órgano convocante sólo se añade detrás del de entidad
		  */
		 R01MSearchResultItemStructureCatalog dptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,
		 																						 					 "structures/entidadConvocanteAyuda");
		 // The entity catalog is prefixed with the localized "item.responsable" literal and
		 // ":&nbsp;".
		 if (dptoCat != null) {
			 outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.responsable"));
			 outSb.append(":&nbsp;");
			 outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(dptoCat.getStructureOid(),
																						   dptoCat.getOid(),
																						   dptoCat.getRole()));
		 }
		 
		 R01MSearchResultItemStructureCatalog organoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,
				 																						 				   "structures/organoConvocanteAyuda");
		 // The organ catalog is appended only when the buffer already holds the entity part, so an
		 // organ catalog on its own is never shown. With both present the result is
		 // "Responsable:&nbsp;[entity]&nbsp;/&nbsp;[organ]".
		 if (organoCat != null && !StringUtils.isEmptyStringBuffer(outSb)) {
			 outSb.append("&nbsp;/&nbsp;");
			 outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat.getStructureOid(),
																						   organoCat.getOid(),
																						   organoCat.getRole()));
		 }
		 // When there is no entity catalog, the result is a placeholder em with a non-breaking
		 // space, never EMPTY_TEXT.
		 if (StringUtils.isEmptyStringBuffer(outSb)) return new StringBuffer("<em class=\"r01srItemTypoDet\">&nbsp;</em>");
		 
		 /* Pone los elementos en el em */
		 outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
		 outSb.append("</em>");

		 return outSb;
	 }
}
