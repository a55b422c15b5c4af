/*
 * Renders one search result for a legal norm as an HTML fragment, overriding the title and
 * document composition of the default typology formatter. composeDocument ignores every
 * precomputed section except the title and hands over to _composeNormativeDocument. That method
 * wraps the title, adds the inherited details block and the two metadata rows from
 * _composeMetadataInfo, then a consolidated-text badge and a list of link-tag counts. Metadata
 * codes are turned into literal keys through the shared static _literales table, and any missing
 * value is shown as the "---" placeholder.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.tags.links.R01MAppTagLinks;
import com.solmevo.r01m.config.objects.tags.links.R01MTagLink;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Formatter de un elemento de resultados de una búsqueda de normativa
 */
public class R01MDefSearchResultItemTypoNormativeFormatter
     extends R01MDefSearchResultItemTypoDefaultFormatter {

	/**
	 * Placeholder printed for any metadata value that is missing or empty; it is also compared
	 * against the publication date later, so the placeholder is never passed to the date parser.
	 */
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";
	/**
	 * Oid of the link tag whose entry is wrapped in a server-side include condition, so the web
	 * server shows it only to clients flagged as private.
	 */
	private static final String EXTERNAL_PRIVATE_LINK = "vinculo_privado_externo";

	@Override
	public StringBuffer composeDocumentTitleText(final String lang, final R01MSearchResultItem item) {
		// The title is the raw document name inside two nested spans, with no escaping or literal
		// lookup.
		final StringBuffer title = new StringBuffer(500);
		title.append("<span class=\"r01srItemlegesarea r01srItemlegesarea_Normative\"><span>");
		title.append(item.getDocumentName());
		title.append("</span></span>");
		return title;
	}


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
		// A null item yields the inherited EMPTY_TEXT instead of a fragment.
		if(item == null) return EMPTY_TEXT;

		// Only docTitle among the caller's buffers reaches the output; the description, typology,
		// catalog and metadata buffers are discarded for this typology.
		return  _composeNormativeDocument(lang, docTitle, item);
	}

	private StringBuffer _composeNormativeDocument(final String lang, final StringBuffer docTitle,
			                                final R01MSearchResultItem item){
		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n"+
					"\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n"+
				 			"\t\t\t\t\t\t<em class=\"r01srItemDocName\">"+
				 				"\r\n");
		sb.append(docTitle);
		sb.append(		"\t\t\t\t\t\t</em>\r\n"+
					"</div>");

		// The inherited details block sits inside the document-link div, which stays open until
		// the next append closes it.
		sb.append(composeRispDetails("\t\t\t\t",lang, item));
		sb.append("\t\t\t\t</div>\r\n"+
				  "\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n"+
				  "\t\t\t\t\t"+_composeMetadataInfo(lang,item));
		// The typology id from the base class becomes a per-typology CSS class suffix on the
		// detail container.
		String typoCSSClassName = "r01srItem"+obtainTypoId(lang, item);
		sb.append("<div class=\"r01srItemDocDetail1 "+typoCSSClassName+" r01clearfix\">\r\n"+
				  "\t\t\t\t\t\t<div class=\"r01srItemTypo r01srItemTypoLegesarea r01clearfix\">\r\n");

		// The consolidated-text badge appears only when the normConsolidatedTextFlag metadata is
		// exactly "1"; any other non-empty value, or no value, leaves it out.
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("normConsolidatedTextFlag")) && item.getDocumentMetaData("normConsolidatedTextFlag").toString().equals("1")) {
			sb.append("<strong>");
			String text = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					 "searchEngineResources", lang, "normative.text.consolidate");
			sb.append("</strong>");
			sb.append(" ");
			sb.append("<div class=\"r01ConsolidatedText\">"
						+ "<span class=\"r01srItemState_Consolidate\">" + text + "</span>"
					+ "</div>");
		}
		sb.append("<div class=\"r01AgreemetTypologies \">");

		//Vínculos
		Map tags = item.getLinkedSizeByTagSrc();
		R01MTagLink tag;
		String value;
		R01MAppTagLinks tagLinks;
		try {
			// Link-tag definitions for the x46a configuration give both the order of the entries
			// and the label shown for each one.
			tagLinks = R01MClientFactory.getLinkedTagsConfigAPI().getTagLinks("x46a");
			if (tagLinks != null) {
				List tagsDef = tagLinks.getTagsDefinitionOrdered();
				if (tagsDef != null && !tagsDef.isEmpty()) {
					for (int i = 0; i < tagsDef.size(); i++) {
						tag = (R01MTagLink)tagsDef.get(i);
						value = "0";
						if (tags != null && !tags.isEmpty()) {
							if (tags.containsKey(tag.getOid())){
								// Counts come from the item's map keyed by tag oid; a tag the item
								// has no count for is still listed, with "(0)".
								value = tags.get(tag.getOid()).toString();
							}
						}
						if (EXTERNAL_PRIVATE_LINK.equals(tag.getOid())){
							// The Apache SSI expression tests whether the R01_CLIENT_PRIVATE_IP
							// variable starts with "true"; this entry carries its own leading " /
							// " separator inside the conditional block.
							sb.append("<!--#if expr=\"${"+"R01_CLIENT_PRIVATE_IP"+"} = /^true/\" -->\r\n");
							sb.append(" / ");
						}
						sb.append(tag.getDescription(lang));
						sb.append(" <span>(").append(value).append(")</span>");
						// A separator follows each entry except the last two; with four
						// definitions, separators come after indexes 0 and 1 only.
						if (i<(tagsDef.size() - 2)){
							sb.append(" / ");
						}
						if (EXTERNAL_PRIVATE_LINK.equals(tag.getOid())){
							sb.append("<!--#endif -->\r\n");
						}
					}
				}
			}
		} catch (R01MConfigLoadException e) {
			// A configuration load failure only prints the stack trace; the closing tags below are
			// still appended, so the fragment stays well formed, just without link counts.
			e.printStackTrace();
		}

		sb.append("</div>");

		sb.append(	"\r\n\t\t\t\t\t\t</div>"+
				"</div>"+
				"</div>\r\n");

		return sb;
	}

	private StringBuffer _composeMetadataInfo(final String lang,
				                        final R01MSearchResultItem item){
		// Builds two rows of three labelled items each: scope, status and subject area, then rank,
		// bulletin and section.
		StringBuffer sb = new StringBuffer(700);


		//ROW 1
		sb.append("<div class=\"r01srItemTypoNormative r01srItemTypoNormativeFirst r01clearfix\">");
		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		// The normField code is mapped through _literales into a literal key; for example "A"
		// becomes "normative.ambito.autonomico", which is then translated for lang.
		String ambito = ((item.getDocumentMetaData() != null) && (!StringUtils.isEmptyString(item.getDocumentMetaData("normField"))))?
			R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang,
				"normative.ambito." + _literales.get(item.getDocumentMetaData("normField"))) : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "normative.ambito"));
		sb.append(": </strong>");
		sb.append(ambito);
		sb.append("</div>");

		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		// Status codes are prefixed with "ESTATUS_" before the table lookup, so both "1" and "V"
		// resolve to the key "normative.state.vigente".
		String normStatus = ((item.getDocumentMetaData() != null) && (!StringUtils.isEmptyString(item.getDocumentMetaData("normStatus"))))?
				R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang,
					"normative.state." + _literales.get("ESTATUS_" + item.getDocumentMetaData("normStatus"))) : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "normative.state"));
		sb.append(": </strong> ");
		sb.append(normStatus);
		sb.append("</div>");

		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		String area = "";
		// The subject areas are read from the structures/materiaNormativa catalog entries of the
		// item.
		R01MSearchResultItemStructureCatalog[] areaCat =
									 R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item, "structures/materiaNormativa",
																								  false);
		if (areaCat != null && areaCat.length > 0) {
			for (int j = 0; j < areaCat.length; j++) {
						// Each catalog entry becomes a label directive, joined by "; "; two
						// entries give "d1; d2", and no entries leave the string empty so the
						// placeholder is used.
						if (j == 0)
							area = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(
												areaCat[j].getStructureOid(), areaCat[j].getOid(),
												areaCat[j].getRole());
						else
							area = area +"; "+ R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(
												areaCat[j].getStructureOid(), areaCat[j].getOid(),
												areaCat[j].getRole());
			}
		}
		area = !StringUtils.isEmptyString(area) ? area : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang, "normative.area"));
		sb.append(": </strong> ");
		sb.append(area);
		sb.append("</div>");
		sb.append("</div>");


		//ROW 2
		sb.append("<div class=\"r01srItemTypoNormative  r01clearfix\">");
		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		// The rank is a typology directive built from the cluster, family and type oids of the
		// content typology; an empty result falls back to the placeholder.
		String rango =
				R01MSearchFormatterDirectiveUtils.composeTypoDirective(
						                          item.getContentTypology().getClusterOid(),
						                          item.getContentTypology().getFamilyOid(),
						                          item.getContentTypology().getTypeOid());
		rango = !StringUtils.isEmptyString(rango) ? rango : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang, "normative.rango"));
		sb.append(": </strong> ");
		sb.append(rango);
		sb.append("</div>");

		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		// The bulletin code is translated the same way, and numeric and named codes share keys, so
		// "3" and "BOE" both give "normative.newsletter.boe".
		String newsletter = ((item.getDocumentMetaData() != null) && (!StringUtils.isEmptyString(item.getDocumentMetaData("normTypeOB"))))?
				R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang,
						"normative.newsletter." + _literales.get(item.getDocumentMetaData("normTypeOB"))) : DEFAULT_VALUE_EMPTY_STRING;
		// The number prefix depends on the language: "es" gets "Nº ", and every other language
		// gets "Zk ", so number "12" in Spanish prints "Nº 12".
		String letter = ("es".equalsIgnoreCase(lang))? "Nº " : "Zk ";
		String number = ((item.getDocumentMetaData() != null) && (!StringUtils.isEmptyString(item.getDocumentMetaData("normNumberOB"))))?
				letter + item.getDocumentMetaData("normNumberOB") : DEFAULT_VALUE_EMPTY_STRING;
		String newsletterDate = ((item.getDocumentMetaData() != null) && (!StringUtils.isEmptyString(item.getDocumentMetaData("normPublicationDate"))))?
				item.getDocumentMetaData("normPublicationDate") : DEFAULT_VALUE_EMPTY_STRING;

		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "normative.newsletter"));
		sb.append(": </strong> ");
		sb.append(newsletter);

		sb.append(" ");
		sb.append(number);

		sb.append(" ");
		// A present date is parsed with the search-result formats and then re-rendered using the
		// presentation formats for lang; the placeholder is printed as is.
		if(newsletterDate.equals(DEFAULT_VALUE_EMPTY_STRING)) {
			sb.append(newsletterDate);
		} else {
			Date newsletterDat = DateUtils.getDateFromLanguageFormatedString(newsletterDate,
					 null,
					 R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			sb.append(DateUtils.getDateLanguageFormated(newsletterDat, lang,
				                                        R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		sb.append("</div>");

		sb.append("<div class=\"r01srItemTypoNormativeItem\">");
		String sector = "";
		// Same joining as the subject area, but over the structures/submateriaNormativa catalog
		// and shown under the section label.
		R01MSearchResultItemStructureCatalog[] sectorCat =
									 R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item, "structures/submateriaNormativa",
																								  false);
		if (sectorCat != null && sectorCat.length > 0) {
			for (int i = 0; i < sectorCat.length; i++) {
						if (i == 0)
							sector = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(
												sectorCat[i].getStructureOid(), sectorCat[i].getOid(),
												sectorCat[i].getRole());
						else
							sector = sector +"; "+ R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(
												sectorCat[i].getStructureOid(), sectorCat[i].getOid(),
												sectorCat[i].getRole());
			}
		}
		sector = !StringUtils.isEmptyString(sector) ? sector : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>");
		sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,  "searchEngineResources", lang, "normative.section"));
		sb.append(": </strong> ");
		sb.append(sector);
		sb.append("</div>");
		sb.append("</div>");

		return sb;
	}

	///////////
	/////////////////////////////////////Tabla Literales
	///////////
	protected static Map _literales = new HashMap();
	static {
		// The shared table translates metadata codes into literal key suffixes; scope codes take
		// single letters, status codes take the ESTATUS_ prefix, and bulletin codes take both
		// digits and names.
		_literales.put("A","autonomico");
		_literales.put("C","comunitario");
		_literales.put("E","estatal");
		_literales.put("F","foral");
		// Numeric and letter status codes are kept as aliases, so either form yields the same
		// label.
		_literales.put("ESTATUS_1","vigente");
		_literales.put("ESTATUS_2","derogada");
		_literales.put("ESTATUS_V","vigente");
		_literales.put("ESTATUS_D","derogada");
		// Digit keys here would clash with any scope or status code written the same way, because
		// all three lookups use this one table.
		_literales.put("1","bopv");
		_literales.put("2","doue");
		_literales.put("3","boe");
		_literales.put("4","bob");
		_literales.put("5","bota");
		_literales.put("6","bog");
		// The named forms mirror the digit codes above, mapping to the same suffixes so both
		// spellings of a bulletin render identically.
		_literales.put("BOPV","bopv");
		_literales.put("DOUE","doue");
		_literales.put("BOE","boe");
		_literales.put("BOB","bob");
		_literales.put("BOTHA","bota");
		_literales.put("BOG","bog");
	}


}
