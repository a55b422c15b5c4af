/*
 * Builds the HTML fragment that shows one legal-documentation search result. composeDocument
 * receives the title and description markup made by composeDocumentTitleText and
 * composeDocumentDescription and wraps them in a link block. It then adds the repository details
 * from the parent class, a two-row metadata grid and, for most types, a row of linked-tag counts.
 * The item's content type oid selects the variant: oids starting with "tramita_" get their own
 * metadata layout, while "resolucion_avpd", "dictamen_avpd" and "resolucion_oarc" swap labels and
 * fields. Labels are looked up in the "searchEngineResources" literal bundle for the requested
 * language. A configuration load failure prints a stack trace and rendering goes on with what it
 * has.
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
import java.util.List;
import java.util.Map;

/**
 * Extends the default typology formatter and reuses its EMPTY_TEXT, _escapeHtml,
 * composeRispDetails and obtainTypoId. It overrides the title, the description and the document
 * assembly, and it shares no mutable state between calls.
 */
public class R01MDefSearchResultItemTypoJuridicDocumentationFormatter 
     extends R01MDefSearchResultItemTypoDefaultFormatter {

	
	/**
	 * Placeholder written in place of a field value when the metadata or the structure catalog
	 * yields nothing. For example, an item with no "legalDocAuthor" renders as "Author: ---".
	 */
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";
	/**
	 * Tag oid that gets special treatment in the tag row: its label and count are wrapped in a
	 * server-side include conditional, so the page server drops them unless the client flag for a
	 * private IP is true.
	 */
	private static final String EXTERNAL_PRIVATE_LINK = "vinculo_privado_externo";
	
	/**
	 * Returns the document name, passed through _escapeHtml, inside two nested spans that carry
	 * the legal-documentation CSS classes. The result is a fresh buffer on each call, so the
	 * caller may append to it.
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang, 
																 final R01MSearchResultItem item) {
		// El título principal
		StringBuffer title = new StringBuffer(500);
		// The 500-character capacity is only an initial size; StringBuffer grows if a long name
		// needs more.
		title.append("<span class=\"r01srItemlegesarea r01srItemlegesarea_LegalDocumentation\"><span>")
				 .append(_escapeHtml(item.getDocumentName()))
				 .append("</span></span>");
		return title;
	}
	
	/**
	 * Returns the escaped description in its own span. It returns EMPTY_TEXT when the description
	 * is null, or when it equals the document name ignoring case. Example: name "Ley 3/2020" with
	 * description "LEY 3/2020" yields EMPTY_TEXT, so the same text is not printed twice under the
	 * title.
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang, 
														   final R01MSearchResultItem item) {
		// La descripción y demás información
		String text = item.getDocumentDescription();
		// The name is checked for null before equalsIgnoreCase so that an item with a description
		// but no name still shows its description.
		if(text != null && item.getDocumentName() != null && text.equalsIgnoreCase(item.getDocumentName())) {
			return EMPTY_TEXT;
		}
		return (text != null ? new StringBuffer("<span class=\"r01srItemlegesareaDescription\">" + _escapeHtml(text) + "</span>") : EMPTY_TEXT);
	}
	
	/**
	 * Returns EMPTY_TEXT for a null item. Otherwise the output depends only on the language, the
	 * item and the prebuilt title and description buffers, which are handed on to the private
	 * composer.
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
		if(item == null) {
			return EMPTY_TEXT;
		}
		// The title and description are expected to come from this class's own compose methods, so
		// they are already escaped; they are appended verbatim downstream.
		return _composeLegalDocumentationDocument(lang,docTitle,item,docDescription);
	}
	
	/**
	 * Assembles the full result in a fixed order: the link block with the title and optional
	 * description, the repository details, then a details block with the metadata grid and, for
	 * most types, the tag row. Every div opened here is closed before return, so a new section
	 * must be placed inside the matching open/close pair.
	 */
	private StringBuffer _composeLegalDocumentationDocument(final String lang,
			 															final StringBuffer docTitle,
			 															final R01MSearchResultItem item,
			              									 final StringBuffer docDescription) { 
		// The capacity of 700 is a starting size only; the buffer expands as sections are
		// appended.
		StringBuffer sb = new StringBuffer(700);
		
		// DATOS METADATOS (sin clasificación de estructuras)
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n");
		// This inner div wraps only the title; it is closed right after the title so that the
		// description and repository details sit beside it inside the outer link div.
		sb.append("\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n"
							  + "\t\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
		// title
		sb.append(docTitle);
		sb.append("\t\t\t\t\t\t</em>\r\n" 
										+ "</div>");
		// Descripción del documento
		if (!StringUtils.isEmptyStringBuffer(docDescription)){
			sb.append(docDescription);
		}

		// Bloque de información del documento del repositorio
		sb.append(composeRispDetails("\t\t\t\t", 
															 lang,
															 item));
		// Closes the link block opened at the start and opens the details block; the final
		// "</div>" before return closes this details block.
		sb.append("\t\t\t\t</div>\r\n" 
								  + "\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n"
								  + "\t\t\t\t\t");
		// The metadata grid is chosen by type: tramita items get the tramita layout, and all other
		// items get the general layout with AVPD and OARC variations.
		sb.append(_composeMetadataInfo(lang,item));
		
		
		// The tag row is left out when the type oid is "resolucion_oarc", "resolucion_avpd" or
		// "dictamen_avpd". Every other type, including tramita, gets it.
		if (!isOARC(item) && !isAVPD(item)){
			// DATOS METADATOS PROPIOS de LEGESAREA (No se muestran para OARC ni AVPD)
			sb.append("<div class=\"r01srItemDocDetail1 ");
			// The CSS class name is built from the parent's obtainTypoId, so the style of the tag
			// row can differ for each typology.
			String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
			sb.append(typoCSSClassName);
			sb.append(" r01clearfix\">\r\n" 
									+  "\t\t\t\t\t\t<div class=\"r01srItemTypo r01srItemTypoLegesarea r01clearfix\">\r\n");
			
			// TAGS de LEGESAREA
			sb.append("<div class=\"r01AgreemetTypologies \">");
			// Obtener el tamaño de los tags relacionados
			Map tags = item.getLinkedSizeByTagSrc();
			
			//obtener los tags del contexto y dar sus valores literales
			R01MAppTagLinks tagLinks;
			try {
				// Fetches the tag link configuration for the key given here. If it throws
				// R01MConfigLoadException, the loop is skipped or cut short, but the tag div is
				// still closed after the catch.
				tagLinks = R01MClientFactory.getLinkedTagsConfigAPI().getTagLinks("x46b");
			
				if( tagLinks != null) {
					// Tags are shown in the configured order, one label and count per definition,
					// whatever the order of the size map.
					List tagsDef = tagLinks.getTagsDefinitionOrdered();
					if(tagsDef != null && !tagsDef.isEmpty()) {
						for(int i = 0; i < tagsDef.size(); i++) {
							R01MTagLink tag = (R01MTagLink) tagsDef.get(i);
							// The count defaults to "0" when the item's size map is null, empty or
							// lacks this tag's oid. For example, a tag with no entry in the map
							// renders as "Label (0)".
							String value = "0";
							if(tags != null && !tags.isEmpty() && tags.containsKey(tag.getOid())) {
								// The map holds raw values; toString is used so any numeric type
								// prints as its digits.
								value = tags.get(tag.getOid()).toString();
							}
							// Vínculo privado: solo visible para clientes con IP privada
							if (EXTERNAL_PRIVATE_LINK.equals(tag.getOid())){
								// For the private-link tag, the SSI if block opens before its
								// leading " / " separator. A client without a private IP therefore
								// sees neither the separator nor the label.
								sb.append("<!--#if expr=\"${R01_CLIENT_PRIVATE_IP} = /^true/\" -->\r\n" 
												    + " / ");
							}
							// The tag description is appended without escaping, so it must already
							// be valid HTML for the page.
							sb.append(tag.getDescription(lang));
							sb.append(" <span>(").append(value).append(")</span>");

							// A " / " is written after each tag except the last two. With four
							// tags, separators follow index 0 and index 1 only, and the two last
							// labels rely on other markup, such as the private-link prefix, to
							// stay apart.
							if (i < (tagsDef.size()-2)) {
								sb.append(" / ");
							}
							// Fin del vínculo privado
							if (EXTERNAL_PRIVATE_LINK.equals(tag.getOid())){
								// Closes the SSI conditional opened above for the private-link
								// tag; the if and endif must stay paired or the include processor
								// will hide the rest of the page.
								sb.append("<!--#endif -->\r\n");
							}
						}
					}
				}
				
			} catch (R01MConfigLoadException ex) {
				// The failure is only printed, so the result still renders without tags instead of
				// failing the whole search page.
				ex.printStackTrace();
			}
			// Closes the tag typologies div; the next append closes the typo and detail divs
			// opened before the loop.
			sb.append("</div>");
			// fin de div de tags
			sb.append("\r\n" 
				  + "\t\t\t\t\t\t</div></div>");
		}
		
		// Closes the details block opened after the repository details.
		sb.append("</div>\r\n");

		// Return
		return sb;
	}
	
	
	
	/**
	 * Componer toda la información para trámita
	 * Para trámita se presentan tipo de expediente, promotor, área, fecha, tema y sector
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeMetadataTramitaInfo(final String lang,
																	 final R01MSearchResultItem item) { 
		// Lays out the tramita metadata in two rows: file type, promoter and area in the first
		// row; publication date, theme/subtheme and sector in the second. Each structure field
		// joins its catalog entries with "; ".
		StringBuffer sb = new StringBuffer(700);
		// TIPO DE DOCUMENTO
		sb.append("<div class=\"r01srItemTypoNormative r01srItemTypoNormativeFirst r01clearfix\">"
							  + "<div class=\"r01srItemTypoNormativeItem r01ItemDocumentType\">");
		String documentType = "";
		try {
			// The type name is resolved through the typology configuration from the item's type
			// oid. On a config load failure, documentType stays "" and the label is printed with
			// no value.
			documentType = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(item.getContentTypology().getTypeOid()).getName(lang);
		} catch (R01MConfigLoadException ex) {
			ex.printStackTrace();
		}
		sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.expedenteTipo"))
			.append(": </strong>");
		// Only the first letter of the type name is upper-cased, so "expediente de ayuda" shows as
		// "Expediente de ayuda".
		sb.append(StringUtils.capitalizeFirstLetter(documentType));
		sb.append("</div>");
		
		// PROMOTOR
		sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalDocLeading\">");
		String organismo = "";
		String depto = "";
		String organo = "";
		// Organism, department and managing-body catalogs are each fetched with the flag set to
		// true. Each entry becomes a structure label directive, and the entries are joined with ";
		// ".
		R01MSearchResultItemStructureCatalog[] organismoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/organismo",true);
		if(organismoCat != null && organismoCat.length > 0) {
			for(int i = 0; i < organismoCat.length; i++) {
				if(i == 0) {
					// The first entry starts the string, and later entries are appended after ";
					// ". Two entries A and B give "A; B".
					organismo = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organismoCat[i].getStructureOid(), organismoCat[i].getOid(), organismoCat[i].getRole());
				} else {
					organismo = organismo +"; "+ R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organismoCat[i].getStructureOid(), organismoCat[i].getOid(), organismoCat[i].getRole());
				}
			}
				
		}
		organismo = !StringUtils.isEmptyString(organismo)?organismo:"";
		R01MSearchResultItemStructureCatalog[] deptoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/departamento",true);
		if(deptoCat != null && deptoCat.length > 0) {
			for(int i = 0; i < deptoCat.length; i++) {
				if(i == 0) {
					depto = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(deptoCat[i].getStructureOid(), deptoCat[i].getOid(), deptoCat[i].getRole());
				} else {
					depto =  depto + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(deptoCat[i].getStructureOid(), deptoCat[i].getOid(), deptoCat[i].getRole());
				}
			}
		}
		depto = !StringUtils.isEmptyString(depto)?depto:"";
		R01MSearchResultItemStructureCatalog[] organoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/organoGestor",true);
		if(organoCat != null && organoCat.length > 0) {
			for(int i = 0; i < organoCat.length; i++) {
				if(i == 0) {
					organo = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat[i].getStructureOid(), organoCat[i].getOid(), organoCat[i].getRole());
				} else {
					organo =  organo +"; "+ R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat[i].getStructureOid(), organoCat[i].getOid(), organoCat[i].getRole());
				}
			}
		}
		organo = !StringUtils.isEmptyString(organo)?organo:"";
		String promotor = organismo;
		// Joins organism and department with " / ", leaving out whichever is empty. Organism "A"
		// with department "" gives "A"; organism "" with department "B" gives "B".
		promotor = !StringUtils.isEmptyString(promotor)?promotor + (!StringUtils.isEmptyString(depto)?" / " + depto :""):(!StringUtils.isEmptyString(depto)?depto:"");
		// Appends the managing body in the same way. "A" plus "C" gives "A / C", and "" plus "C"
		// gives "C". If all three are empty, promotor stays "" and edit falls back to "---".
		promotor = !StringUtils.isEmptyString(promotor)?promotor + (!StringUtils.isEmptyString(organo)?" / " + organo :"") : promotor+(!StringUtils.isEmptyString(organo)?organo:"");
		String edit = !StringUtils.isEmptyString(promotor)?promotor:DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.promotor"))
			.append(": </strong>")
			.append(edit);
		sb.append("</div>");
		
		// Campo AREA
		sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalArea\">");
		String area = "";
		// The area comes from the legal-subject catalog; when it is empty the placeholder is shown
		// instead of a blank value.
		R01MSearchResultItemStructureCatalog[] areaCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/materiaJuridica",false);
		if(areaCat != null && areaCat.length > 0) {
			for(int i = 0; i < areaCat.length; i++) {
				if(i == 0) {
					area = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(), areaCat[i].getOid(), areaCat[i].getRole());
				} else {
					area = area + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(), areaCat[i].getOid(), areaCat[i].getRole());
				}
			}
		}
		area = !StringUtils.isEmptyString(area)?area:DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.area"))
			.append(": </strong>")
			.append(area);
		
		sb.append("</div>");
		// The first close ends the area item and the second ends the first row; the second row
		// opens right after.
		sb.append("</div>");
		
		// Segunda fila
		sb.append("<div class=\"r01srItemTypoNormative r01clearfix\">");
		// Fecha de publicación
		sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemPublishDate\">");
		// publishDate is null when the metadata is missing or blank, and it is then passed to the
		// date parser as null.
		String publishDate = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocPublishDate")) ? 
										item.getDocumentMetaData("legalDocPublishDate") : null);
		Date publish = DateUtils.getDateFromLanguageFormatedString(publishDate,
																										 null,
																										 R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		sb.append("<strong>"); 
		String printDate = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
		 		 																			 "searchEngineResources",
		 		 																			 lang,
		 		 																			"legalDoc.publishDate");
		// The placeholder applies to the label here: if the literal is missing, the label reads
		// "---".
		if(StringUtils.isEmptyString(printDate)) {
			printDate = DEFAULT_VALUE_EMPTY_STRING;
		}
		sb.append(printDate)
		  .append(": </strong>");

		// The date value is only written when the raw string exists. A missing date leaves the
		// label with nothing after it rather than "---".
		if(!StringUtils.isEmptyString(publishDate)) {
			sb.append(DateUtils.getDateLanguageFormated(publish,
																									lang,
																									R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		sb.append("</div>");
		
		// Tema / subtema
		sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalTheme\">");
		String tema = "";
		R01MSearchResultItemStructureCatalog[] temaCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/temaTransparencia",false);
		if(temaCat != null && temaCat.length > 0) {
			for(int i = 0; i < temaCat.length; i++) {
				if(i == 0) {
					tema = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(temaCat[i].getStructureOid(), temaCat[i].getOid(), temaCat[i].getRole());
				} else {
					tema = tema + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(temaCat[i].getStructureOid(), temaCat[i].getOid(), temaCat[i].getRole());
				}
			}
		}
		// Theme and subtheme each fall back to the placeholder separately, so an item with only a
		// theme T shows "T / ---".
		tema = !StringUtils.isEmptyString(tema)?tema:DEFAULT_VALUE_EMPTY_STRING;

		String subtema = "";
		R01MSearchResultItemStructureCatalog[] subtemaCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/subtemaTransparencia",false);
		if(subtemaCat != null && subtemaCat.length > 0) {
			for(int i = 0; i < subtemaCat.length; i++) {
				if(i == 0) {
					subtema = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(subtemaCat[i].getStructureOid(), subtemaCat[i].getOid(), subtemaCat[i].getRole());
				} else {
					subtema = subtema + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(subtemaCat[i].getStructureOid(), subtemaCat[i].getOid(), subtemaCat[i].getRole());
				}
			}
		}
		subtema = !StringUtils.isEmptyString(subtema)?subtema:DEFAULT_VALUE_EMPTY_STRING;

		sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.tema"))
			.append(": </strong>")
			.append(tema+" / "+subtema);
		sb.append("</div>");
	
		
	//sector
		sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemSector\">");
		String sector = "";
		// The sector value is read from the legal sub-subject catalog, the same source the general
		// layout uses for its sector field.
		R01MSearchResultItemStructureCatalog[] sectorCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/submateriaJuridica",false);
		if(sectorCat != null && sectorCat.length > 0) {
			for(int i = 0; i < sectorCat.length; i++) {
				if(i == 0) {
					sector = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(sectorCat[i].getStructureOid(), sectorCat[i].getOid(), sectorCat[i].getRole());
				} else {
					sector = sector + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(sectorCat[i].getStructureOid(), sectorCat[i].getOid(), sectorCat[i].getRole());
				}
			}
		}
		sector = !StringUtils.isEmptyString(sector)?sector:DEFAULT_VALUE_EMPTY_STRING;

		sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			          									 "searchEngineResources",
			          									 lang,
			          									 "legalDoc.section"))
			.append(": </strong> ")
			.append(sector);
		sb.append("</div>");
		
		
		// Cierre de la segunda fila
		sb.append("</div>");
		// Return
		return sb;
	}
	
	
	/**
	 * Componer toda la información para el grupo de metadatos
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeMetadataInfo(final String lang,
																	 final R01MSearchResultItem item) { 
		// Tramita items return the separate layout immediately. All others build a two-row grid
		// whose fields depend on whether the item is AVPD, OARC or another type.
		StringBuffer sb = new StringBuffer(700);
		if(isTramita(item)) {
			return _composeMetadataTramitaInfo(lang,item);
		}
		sb.append("<div class=\"r01srItemTypoNormative r01srItemTypoNormativeFirst r01clearfix\">"
							  + "<div class=\"r01srItemTypoNormativeItem r01ItemDocumentType\">");
		String documentType = "";
		try {
			// Same lookup as in the tramita layout; a config failure leaves the type value blank.
			documentType = R01MClientFactory.getTypologyConfigAPI().getTypeConfig(item.getContentTypology().getTypeOid()).getName(lang);
		} catch (R01MConfigLoadException ex) {
			ex.printStackTrace();
		}
		sb.append("<strong>");
		// AVPD items, whether resolution or dictamen, use their own document type label key; all
		// others use the generic one.
		if(isAVPD(item)) {
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
	 		 											 "searchEngineResources",
	 		 											 lang,
	 		 											 "legalDoc.documentTypeAVPD"));
		} else {
			sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
	 		 											 "searchEngineResources",
	 		 											 lang,
	 		 											 "legalDoc.documentType"));
		}
		sb.append(": </strong>");
		sb.append(StringUtils.capitalizeFirstLetter(documentType));
		sb.append("</div>");
		
		//RESOLUCION FIRMADA
		if(isAVPD(item)) {
			// Número resolución
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalDocAVPDNumber\">");
			// The number is escaped because it comes straight from free-text metadata; a missing
			// value becomes "---".
			String edit = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocNumber")) ? 
					_escapeHtml(item.getDocumentMetaData("legalDocNumber")) : DEFAULT_VALUE_EMPTY_STRING);
			sb.append("<strong>");
			// A dictamen gets the dictamen number label and an AVPD resolution gets the resolution
			// number label, while the value comes from the same metadata key.
			if(isDictamenAVPD(item)) {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
	 		 											 "searchEngineResources",
	 		 											 lang,
	 		 											 "legalDoc.dictamenNumber"));
			} else {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
	 		 											 "searchEngineResources",
	 		 											 lang,
	 		 											 "legalDoc.resolutionNumber"));
			}
			sb.append(": </strong>")
			.append(edit);
			sb.append("</div>");
		} else {

			// NO AVPD
			// Campo Organo
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalDocLeading\">");
			// The issuing body text is escaped metadata, or the placeholder when it is missing or
			// blank.
			String edit = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocLeading")) ? 
					_escapeHtml(item.getDocumentMetaData("legalDocLeading")) : DEFAULT_VALUE_EMPTY_STRING);
			sb.append("<strong>");
			// comprobar si estamos en typo doctrina
			if(item.getContentTypology().getTypeOid().equals("doctrina")) {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
				 		 											 "searchEngineResources",
				 		 											 lang,
				 		 											 "legalDoc.edit"));
			} else {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
		 		 											 "searchEngineResources",
		 		 											 lang,
		 		 											 "legalDoc.organo"));
			}
			sb.append(": </strong>")
			.append(edit);
			sb.append("</div>");
		}
		
		// AVPD items show a resolution or signing date in the third cell. Other types show the
		// legal area from the structure catalog.
		if(isAVPD(item)){
			// Fecha de resolución / firma
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalDocAVPDDAte\">");
			String resolutionDateStr = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocResolutionDate")) ? 
							item.getDocumentMetaData("legalDocResolutionDate") : null);
			// resolutionDateStr may be null here; the parsed value is only used when the string is
			// non-empty, as checked below.
			Date resolutionDate = DateUtils.getDateFromLanguageFormatedString(resolutionDateStr,
																											  		null,
																											  		R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			sb.append("<strong>");
			if(isDictamenAVPD(item)) {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
		 		 											 "searchEngineResources",
		 		 											 lang,
		 		 											 "legalDoc.firmDate"));
			} else {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
		 		 											 "searchEngineResources",
		 		 											 lang,
		 		 											 "legalDoc.resolutionDate"));
			}
			sb.append(": </strong>");
			// Unlike the publish date, a missing resolution date prints the placeholder, so the
			// AVPD date cell never ends with a bare label.
			if(StringUtils.isEmptyString(resolutionDateStr)) {
				sb.append(DEFAULT_VALUE_EMPTY_STRING);
			} else {
				sb.append(DateUtils.getDateLanguageFormated(resolutionDate,
							  lang,
							  R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			}
			sb.append("</div>");
		} else {
			// Campo AREA
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalArea\">");
			String area = "";
			R01MSearchResultItemStructureCatalog[] areaCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/materiaJuridica",false);
			if(areaCat != null && areaCat.length > 0) {
				for(int i = 0; i < areaCat.length; i++) {
					if(i == 0) {
						area = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(), areaCat[i].getOid(), areaCat[i].getRole());
					} else {
						area = area + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(), areaCat[i].getOid(), areaCat[i].getRole());
					}
				}
			}
			area = !StringUtils.isEmptyString(area)?area:DEFAULT_VALUE_EMPTY_STRING;
			sb.append("<strong>")
			.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.area"))
			.append(": </strong>")
			.append(area);
			sb.append("</div>");
		}
		
		// Closes the first row, whichever branch filled its three cells.
		sb.append("</div>");
		
		// Segunda fila
		sb.append("<div class=\"r01srItemTypoNormative r01clearfix\">");
		// Fecha de publicación
		if (!isAVPD(item)){
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemPublishDate\">");
			String publishDate = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocPublishDate")) ? 
											item.getDocumentMetaData("legalDocPublishDate") : null);
			// For OARC the date shown is the resolution date, and the publish date is ignored even
			// when it is present.
			if (isOARC(item)){
				publishDate = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocResolutionDate")) ? 
						item.getDocumentMetaData("legalDocResolutionDate") : null);
			}
			Date publish = DateUtils.getDateFromLanguageFormatedString(publishDate,
																											 null,
																											 R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			sb.append("<strong>"); 
			String printDate = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 																			 "searchEngineResources",
			 		 																			 lang,
			 		 																			"legalDoc.publishDate");
			// The label follows the same switch, so an OARC item reads "Resolution date" over the
			// resolution value.
			if (isOARC(item)){
				printDate = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
		 		 																			 "searchEngineResources",
		 		 																			 lang,
		 		 																			"legalDoc.resolutionDate");
			}
			if(StringUtils.isEmptyString(printDate)) {
				printDate = DEFAULT_VALUE_EMPTY_STRING;
			}
			sb.append(printDate)
				.append(": </strong>");
	
			// As in the tramita layout, a missing date writes only the label.
			if(!StringUtils.isEmptyString(publishDate)) {
				sb.append(DateUtils.getDateLanguageFormated(publish,
																										lang,
																										R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			}
			sb.append("</div>");
			
			// Autor texto
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemAuthor\">");
			// Campo de autor	
			if (isOARC(item)){
				//Poder adjudicador
				String poder_adjudicador = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("contractingAuthority")) ? 
						_escapeHtml(item.getDocumentMetaData("contractingAuthority")) : DEFAULT_VALUE_EMPTY_STRING);
				sb.append("<strong>")
					.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					 		 											 "searchEngineResources",
					 		 											 lang,
					 		 											 "legalDoc.poder_adjudicador"))
					.append(": </strong> ")
					.append(poder_adjudicador);	
			}
			else
			{
				String author = (item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("legalDocAuthor")) ? 
						_escapeHtml(item.getDocumentMetaData("legalDocAuthor")) : DEFAULT_VALUE_EMPTY_STRING);
				sb.append("<strong>")
					.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					 		 											 "searchEngineResources",
					 		 											 lang,
					 		 											 "legalDoc.author"))
					.append(": </strong> ")
					.append(author);	
			}
			sb.append("</div>");
			
		//sector
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemSector\">");
			String sector = "";
			// The sector field reads the legal sub-subject catalog and falls back to the
			// placeholder when it is empty.
			R01MSearchResultItemStructureCatalog[] sectorCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/submateriaJuridica",false);
			if(sectorCat != null && sectorCat.length > 0) {
				for(int i = 0; i < sectorCat.length; i++) {
					if(i == 0) {
						sector = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(sectorCat[i].getStructureOid(), sectorCat[i].getOid(), sectorCat[i].getRole());
					} else {
						sector = sector + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(sectorCat[i].getStructureOid(), sectorCat[i].getOid(), sectorCat[i].getRole());
					}
				}
			}
			sector = !StringUtils.isEmptyString(sector)?sector:DEFAULT_VALUE_EMPTY_STRING;

			sb.append("<strong>")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
				          									 "searchEngineResources",
				          									 lang,
				          									 "legalDoc.section"))
				.append(": </strong> ")
				.append(sector);
			sb.append("</div>");
		}
		else
		{
			//Organo emisor
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalOrgan\">");
			String organo = "";
			//Obtener el catalogo de estructuras
			R01MSearchResultItemStructureCatalog[] organoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(
					    item,
					    "structures/organoEmisorVigente",
					    false);
			if(organoCat != null && organoCat.length > 0) {
				for(int i = 0; i < organoCat.length; i++) {
					
					// Each label directive is trimmed before it is joined. A "; " goes after every
					// entry but the last, so entries X and Y give "X; Y".
					organo = organo + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoCat[i].getStructureOid(),organoCat[i].getOid(),organoCat[i].getRole()).trim();
					
					if ( i < ( organoCat.length-1) ){
						organo = organo + "; ";
					}
						
				}
			}
			
			sb.append("<strong>")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.organo"))
				.append(": </strong>")
				.append(!StringUtils.isEmptyString(organo)?organo:DEFAULT_VALUE_EMPTY_STRING);
			sb.append("</div>");	
			
			// DESCRIPTORES
			sb.append("<div class=\"r01srItemTypoNormativeItem r01ItemLegalDescriptors\">");
			String descriptores = "";
			//Obtener el catalogo de estructuras
			R01MSearchResultItemStructureCatalog[] descriptoresCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(
						item,
						"structures/submateriaAVPD",
						false);
			if(descriptoresCat != null && descriptoresCat.length > 0) {
				for(int i = 0; i < descriptoresCat.length; i++) {
					
					// Descriptors are built the same way from the AVPD sub-subject catalog:
					// trimmed labels joined by "; ".
					descriptores = descriptores + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(descriptoresCat[i].getStructureOid(),descriptoresCat[i].getOid(),descriptoresCat[i].getRole()).trim();
					
					if ( i < ( descriptoresCat.length-1) ){
						descriptores = descriptores + "; ";
					}

				}
			}
			sb.append("<strong>")
				.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			 		 											 "searchEngineResources",
			 		 											 lang,
			 		 											 "legalDoc.descriptors"))
				.append(": </strong>")
				.append(!StringUtils.isEmptyString(descriptores)?descriptores:DEFAULT_VALUE_EMPTY_STRING);
			sb.append("</div>");
		
		}
		// Cierre de la segunda fila
		sb.append("</div>");
		// Return
		return sb;
	}
	
	/**
	 * These checks need the item's typology and type oid to be non-null, because equals and
	 * startsWith are called on the oid directly. Matching is exact and case-sensitive.
	 */
	private boolean isOARC(final R01MSearchResultItem item) {
		return item.getContentTypology().getTypeOid().equals("resolucion_oarc");
	}
	private boolean isAVPD(final R01MSearchResultItem item) {
		// AVPD covers both the resolution type and the dictamen type, so every isAVPD branch also
		// handles dictamens.
		return item.getContentTypology().getTypeOid().equals("resolucion_avpd") || isDictamenAVPD(item);
	}
	private boolean isDictamenAVPD(final R01MSearchResultItem item) {
		return item.getContentTypology().getTypeOid().equals("dictamen_avpd");
	}
	
	private boolean isTramita(final R01MSearchResultItem item) {
		// Any type oid with the "tramita_" prefix qualifies, so new tramita subtypes use the
		// tramita layout without any change here.
		return item.getContentTypology().getTypeOid().startsWith("tramita_");
	}
	
	
	

}
