/*
 * Turns one contract-announcement search result into HTML fragments: a typo class id, a
 * status-and-date line, a catalog list, expediente and image metadata, and RISP plus CODICE
 * download links. The status code in the contratacion_estado_tramitacion metadata drives
 * obtainTypoId, composeTypoDetails and _composeCODICE, and each maps it independently.
 * composeRispDetails first builds links from the item's RISP document map, then appends the CODICE
 * block from _composeCODICE. _composeCODICE calls _obtainCodiceURLByTypoDoc once per document type
 * number. All visible text comes from the searchEngineResources literals for the requested
 * language. The only outside state read is the inherited _formatterPrefs.showRisp flag.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoProceduresFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Formateador de resultados de búsqueda para anuncios de contratación
 */
public class R01MDefSearchResultItemTypoAnuncioContratacionFormatter
     extends R01MDefSearchResultItemTypoProceduresFormatter {

	/**
	 * obtainTypoId
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		// Picks the typo id from the status code. An empty status, or a code outside the eight
		// handled ones, keeps the default; for example, status AL returns Typo_contratacion_plazo
		// and status XX returns Typo_procedimientos_administrativos.
		String cls = "Typo_procedimientos_administrativos"; // por defecto
		String prcStatus = item.getDocumentMetaData("contratacion_estado_tramitacion");
		// The adjudicacion metadata is read here but only consulted when the status is AD.
		String prcStatusAdjudicacion = item.getDocumentMetaData("contratacion_adjudicacion");
		if (!StringUtils.isEmptyString(prcStatus)) {
						if ("AP".equals(prcStatus)) {
							cls = "Typo_contratacion_anuncio_previo";
						} else if ("AT".equals(prcStatus)) {
							cls = "Typo_contratacion_alerta_temprana";
						} else if ("AL".equals(prcStatus)) {
							cls = "Typo_contratacion_plazo";
						} else if ("AC".equals(prcStatus)) {
							cls = "Typo_contratacion_cerrado";
						} else if ("AD".equals(prcStatus)) {
							// For status AD, only the exact string 2 gives
							// Typo_contratacion_adjudicado; any other value, empty or null, gives
							// the provisional id. For example, AD with 1 yields
							// Typo_contratacion_adjudicacion_provisional.
							if (!StringUtils.isEmptyString(prcStatusAdjudicacion)) {
								cls = "Typo_contratacion_adjudicacion_provisional";
								if ("2".equals(prcStatusAdjudicacion)) {
									cls = "Typo_contratacion_adjudicado";
								} else {
									cls = "Typo_contratacion_adjudicacion_provisional";
								}
							} else {
								cls = "Typo_contratacion_adjudicacion_provisional";
							}
						} else if ("DE".equals(prcStatus)) {
							cls = "Typo_contratacion_desistimiento";
						} else if ("HI".equals(prcStatus)) {
							cls = "Typo_contratacion_historico";
						} else if ("FO".equals(prcStatus)) {
							cls = "Typo_formalizacion_contrato";
						}
		}

		return cls;
	}

	/**
	 * composeTypoDetails
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
								 		   final R01MSearchResultItem item) {
		// Builds the em/span detail line: a localized status label, one space, and the publication
		// date reformatted for lang.
		StringBuffer outSb = new StringBuffer(30);
		String fechaPublicacion = "";
		fechaPublicacion = item.getDocumentMetaData("contratacion_fecha_de_publicacion_documento");
		String prcStatus = item.getDocumentMetaData("contratacion_estado_tramitacion");
		String prcStatusAdjudicacion = item.getDocumentMetaData("contratacion_adjudicacion");
		// Without a publication date, the status label is dropped too, and a fixed span holding
		// only a non-breaking space is returned, so the item still gets its typo detail markup.
		if (StringUtils.isEmptyString(fechaPublicacion)) {
			return new StringBuffer("<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">&nbsp;</span></em>");
		}

		String typoInfo = "<em class=\"r01srItemTypoDet\"><span class=\"r01srItemTypo_informacion\">";
		// Inserting at index 0 of the still-empty buffer acts like an append; the label and date
		// follow it.
		outSb.insert(0, typoInfo);
		// Each status code selects one resource key for lang. An unmatched status appends no
		// label, leaving only the space and the date inside the span.
		if ("AP".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.AnuncioPrevio"));
		} else if ("AT".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.AlertaTemprana"));
		} else if ("AL".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.PlazoAbierto"));
		} else if ("AC".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.EnEstudio"));
		} else if ("AD".equals(prcStatus)) {
			// Unlike obtainTypoId, the adjudicacion value is not checked for emptiness here:
			// anything other than 2, including null, selects the provisional label.
			if ("2".equals(prcStatusAdjudicacion)) {
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  					  "searchEngineResources", lang,
							  					  "anuncio_contratacion.AdjudicacionDefinitiva"));
			} else {
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  					  "searchEngineResources", lang,
							  					  "anuncio_contratacion.AdjudicacionProvisional"));
			}
		} else if ("DE".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.Desistimiento"));
		} else if ("HI".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.Historico"));
		} else if ("FO".equals(prcStatus)) {
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						  					  "searchEngineResources", lang,
						  					  "anuncio_contratacion.FormalizacionContrato"));
		}

		outSb.append(" ");
		Date fechaPublicacionDate = null;
		if (!StringUtils.isEmptyString(item.getDocumentMetaData( "contratacion_fecha_de_publicacion_documento" ))) {
			// The stored string is parsed against SEARCHRESULT_DATE_FORMATS with no language, then
			// written out with PRESENTATION_DATE_FORMATS for lang.
			fechaPublicacionDate = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("contratacion_fecha_de_publicacion_documento"),
																			   		 null /* any language */,
																			   		 R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			outSb.append(DateUtils.getDateLanguageFormated(fechaPublicacionDate,
																			 lang,
																			 R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		// Closes the span and em opened by typoInfo, whether or not a label or date was added.
		outSb.append("</span></em>");
		return outSb;
	}

	/**
	 * composeCatalogDetails
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
									 		  final R01MSearchResultItem item){

		StringBuffer outSb = new StringBuffer(100); // TODO determine initial size
		// Each lookup pairs a fixed structure oid with its role from
		// R01MConstants.FIXED_STRUCTURES. A null result means no list item for that structure.
		R01MSearchResultItemStructureCatalog ambitoCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.ambitoGeograficoStructOid, R01MConstants.FIXED_STRUCTURES.ambitoGeograficoRole);
		R01MSearchResultItemStructureCatalog poderAdjudicadorCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.adjudicadorStructOid, R01MConstants.FIXED_STRUCTURES.adjudicadorRole);
		R01MSearchResultItemStructureCatalog organoContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.organoContratacionStructOid, R01MConstants.FIXED_STRUCTURES.organoContratacionRole);
		R01MSearchResultItemStructureCatalog mesaContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.mesasContratacionStructOid, R01MConstants.FIXED_STRUCTURES.mesasContratacionRole);
		R01MSearchResultItemStructureCatalog departamentoContratacionCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.departamentosStructOid, R01MConstants.FIXED_STRUCTURES.departamentosStructRole);
		R01MSearchResultItemStructureCatalog entidadImpulsoraCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item, R01MConstants.FIXED_STRUCTURES.impulsorStructOid, R01MConstants.FIXED_STRUCTURES.impulsorRole);

		// The ambito catalog is not part of this test. It is written only when at least one of the
		// other five catalogs exists, so an item with only an ambito entry gets no list.
		if (mesaContratacionCat != null ||
			poderAdjudicadorCat != null ||
			organoContratacionCat != null ||
			departamentoContratacionCat != null ||

			entidadImpulsoraCat != null) {
			// List items follow a fixed order: ambito, poder adjudicador, entidad impulsora,
			// departamento, organo, and mesa. Each holds a localized label, a colon, and the value
			// from composeStructureLabelDirective built from the catalog's structure oid, oid and
			// role.
			outSb.append("						<ul class='r01srItemContratacionCat'>\r\n");
			if (ambitoCat != null) {
			outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
								 			  "searchEngineResources",
								 			  lang,
								 			  "item.procAmbito"));
			outSb.append(":&nbsp;</span>");
			outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(ambitoCat.getStructureOid(),
								 		  												  ambitoCat.getOid(),
								 		  												  ambitoCat.getRole()));
			outSb.append("							</li>\r\n");
			}
			if (poderAdjudicadorCat != null) {
				outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									 			  "searchEngineResources",
									 			  lang,
									 			  "item.procPoderAdjudicador"));
				outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(poderAdjudicadorCat.getStructureOid(),
															  								  poderAdjudicadorCat.getOid(),
															  								  poderAdjudicadorCat.getRole()));
				outSb.append("							</li>\r\n");
			}
			if (entidadImpulsoraCat != null) {
				outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									 			  "searchEngineResources",
									 			  lang,
									 			  "item.procDepartamentoContratacion"));
				outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(entidadImpulsoraCat.getStructureOid(),
															  								  entidadImpulsoraCat.getOid(),
															  								  entidadImpulsoraCat.getRole()));
				outSb.append("							</li>\r\n");
			}
			if (departamentoContratacionCat != null) {
				outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									 			  "searchEngineResources",
									 			  lang,
									 			  "item.procDepartamentoContratacion"));
				outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(departamentoContratacionCat.getStructureOid(),
															  								  departamentoContratacionCat.getOid(),
															  								  departamentoContratacionCat.getRole()));
				outSb.append("							</li>\r\n");
			}
			if (organoContratacionCat != null) {
				outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
									 			  "searchEngineResources",
									 			  lang,
									 			  "item.procOrganoContratacion"));
				outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organoContratacionCat.getStructureOid(),
															  								  organoContratacionCat.getOid(),
															  								  organoContratacionCat.getRole()));
				outSb.append("							</li>\r\n");
			}
			if (mesaContratacionCat != null) {
				outSb.append("	<li>\r\n<span class='r01srItemLiteral'>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
				 			  "searchEngineResources",
				 			  lang, "item.procMesaContratacion"));
				outSb.append(":&nbsp;</span>");
				outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(mesaContratacionCat.getStructureOid(),
									  								  mesaContratacionCat.getOid(),
									  								  mesaContratacionCat.getRole()));
				outSb.append("							</li>\r\n");
			}
			outSb.append("						</ul>\r\n");
		}
		// When no list was built, the buffer is empty, and the shared EMPTY_TYPO constant of the
		// events formatter is returned instead.
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoEventsFormatter.EMPTY_TYPO;
		return outSb;
	}

	/**
	 * composeMetaDataDetails
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
											   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(500);		// -- Expediente -- //
		// The expediente is HTML-escaped before it goes into the span. A missing or empty
		// expediente leaves out the whole first list.
		String exp = item.getDocumentMetaData("contratacion_expediente");
		if (!StringUtils.isEmptyString(exp)) {
			outSb.append("						<ul>\r\n");
			outSb.append("							<li class='r01srItemMDProcedureExpCode'><span class='r01srItemLiteral'>Exp:&nbsp;</span><span class='r01srItemShallowText'>");
			outSb.append(_escapeHtml(exp));
			outSb.append("</span></li>\r\n");
			outSb.append("						</ul>\r\n");
		}

		String imagenContratacion = item.getDocumentMetaData("contratacion_poder_adjudicador_url");
	    String titleContratacion = item.getDocumentMetaData("contratacion_poder_adjudicador_titulo");

		// The poder adjudicador image list is written only when its URL metadata exists; a
		// missing title gives empty alt and title attributes.
		if (!StringUtils.isEmptyString(imagenContratacion)) {
			if (titleContratacion == null) titleContratacion = "";
			outSb.append("						<ul>\r\n");
			outSb.append("							<li class='r01srItemMDProcedureExpCode'><img src=\"");
			outSb.append(_escapeHtml(imagenContratacion));
			outSb.append("\" alt=\"");
			outSb.append(_escapeHtml(titleContratacion));
			outSb.append("\" title=\"");
			outSb.append(_escapeHtml(titleContratacion));
			outSb.append("\"/></li>\r\n");
			outSb.append("						</ul>\r\n");
		}

		// Unlike composeCatalogDetails, an item with neither expediente nor image URL returns an
		// empty buffer rather than a shared constant.
		return outSb;
	}

	/**
	 * composeRispDetails
	 * @param prefix
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeRispDetails(final String prefix,
										   final String lang,
										   final R01MSearchResultItem item) {
		// Both the RISP links and the CODICE block depend on the inherited showRisp preference.
		// When it is off, EMPTY_TEXT is returned and nothing else runs.
		if (!_formatterPrefs.showRisp) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		StringBuffer sb = new StringBuffer();
		if (item.getContentRispDocumentsInfo() != null && !(item.getContentRispDocumentsInfo().isEmpty())) {
			// Each map entry has a String key and a value whose toString is split on commas;
			// entries giving fewer than two parts are skipped.
			Map rispInfo = item.getContentRispDocumentsInfo();
			StringBuffer listXml = new StringBuffer();
			if (rispInfo != null &&!rispInfo.isEmpty()) {
				// The repository alias is computed once per item and used as the first path
				// segment of every RISP link.
				String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
				// a link for each generated file
				Iterator itRispDocuments = rispInfo.keySet().iterator();
				while (itRispDocuments.hasNext()) {
					String keyResult = (String)itRispDocuments.next();
					// For a value such as a,b the split gives two parts, which together with the
					// key build the R01MRispDocument. Any parts after the second are ignored.
					String[] values = rispInfo.get(keyResult).toString().split(",");
					if (values.length > 1) {
						R01MRispDocument rispDoc = new R01MRispDocument(keyResult,
																		values[0], values[1]);
						// Only documents with a non-empty relative path and a type equal to XML,
						// ignoring case, produce links; other types add nothing.
						if (!StringUtils.isEmptyString(rispDoc.getContentRelativePath())) {
							// the data file link goes before the metadata file link
							if (rispDoc.getType().toUpperCase().equalsIgnoreCase("XML")) {
								// The data-file link is written only when generated data file
								// paths exist. The metadata link below is written either way.
								if (item.getDocumentDataFilesGeneratedFilesDocumentRelativePaths() != null) {
									Map dataFilesGenerated = item.getDocumentDataFilesGeneratedFilesDocumentRelativePaths();
									if (dataFilesGenerated != null && !dataFilesGenerated.isEmpty()) {
										Iterator dataFilesGeneratedAux = dataFilesGenerated.keySet().iterator();
										// Only the first key the iterator yields is used, so at
										// most one data link appears per XML document, even when
										// several data files exist.
										String key = (String)dataFilesGeneratedAux.next();
										// The oid is the text after the first dot, or the whole
										// key when there is no dot. Key x.y.z gives y.z, and key
										// abc gives abc.
										String dataFileOid = key.indexOf(".")  == -1 ? key : key.substring(key.indexOf(".") + 1); // data file oid
										listXml.append(prefix);
										// The href has the form
										// /alias/workArea/lang_internalName/data/lang_oid. For
										// example, with language es, internal name doc and oid
										// y.z, it ends in /es_doc/data/es_y.z.
										listXml.append("<li>\t<a href=\"/");
										listXml.append(contentAlias);
										listXml.append('/');
										listXml.append(item.getContentWorkAreaRelativePath());
										listXml.append('/');
										listXml.append(item.getDocumentLanguage());
										listXml.append('_');
										listXml.append(item.getDocumentInternalName());
										listXml.append("/data/");
										listXml.append(item.getDocumentLanguage());
										listXml.append('_');
										listXml.append(dataFileOid);
										listXml.append("\" class=\"");
										listXml.append(rispDoc.getType().toLowerCase());
										listXml.append("\" title=\"");
										listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
																			"searchEngineResources",
																			lang, "risp." + rispDoc.getType().toLowerCase() + ".datos"));
										listXml.append("\" ><strong><span class=\"file\">");
										// The file label falls back to the uppercase type when the
										// risp.texto.<type> literal is null or empty; otherwise
										// the localized literal is shown.
										if (R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase())==null || ("").equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase()))) {
											listXml.append(rispDoc.getType().toUpperCase());
										} else {
											listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
																				"searchEngineResources",
																				lang, "risp.texto." + rispDoc.getType().toLowerCase()));
										}
										listXml.append("</span></strong>");
										listXml.append("<strong><span class=\"adjuntos\">&nbsp;");
										listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
															  				"searchEngineResources",
															  				lang,
															  				"risp.texto.datos"));
										listXml.append("</span></strong></a></li>");
									}
								}
								listXml.append(prefix);
								listXml.append("<li>\t<a href=\"/");
								listXml.append(contentAlias);
								listXml.append('/');
								listXml.append(item.getContentWorkAreaRelativePath());
								// The document's relative path is appended straight after the work
								// area path with no separator added, so any slash between them
								// must come from that path.
								listXml.append(rispDoc.getContentRelativePath());
								listXml.append("\" class=\"");
								listXml.append(rispDoc.getType().toLowerCase());
								listXml.append("\" title=\"");
								listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
																			"searchEngineResources",
																			lang, "risp." + rispDoc.getType().toLowerCase() + ".metadatos"));
								listXml.append("\" ><strong><span class=\"file\">");
								if (R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase())==null || ("").equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase()))) {
									listXml.append(rispDoc.getType().toUpperCase());
								} else {
									listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "risp.texto." + rispDoc.getType().toLowerCase()));
								}
								listXml.append("</span></strong>");
								listXml.append("<strong><span class=\"adjuntos\">&nbsp;");
								listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
															  		"searchEngineResources",
															  		lang,
															  		"risp.texto.metadatos"));
								listXml.append("</span></strong></a></li>");
							} // if XML
						}
					} // if (values.length > 1)
				} // while
				// The header and wrapping div are added only when at least one link was produced.
				// With none, sb stays empty before the CODICE block is appended.
				if (!StringUtils.isEmptyStringBuffer(listXml))  {
					StringBuffer head = new StringBuffer(60);
					head.append("<div class=\"r01RispResultLabel\">");
					head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
														  "searchEngineResources",
														  lang,
														  "risp.accederDatos"));
					// The help link targets the r01gSearchResultRispLeyend inline element through
					// the thickbox class. Its query sets a 450 by 450 size, with ampersands
					// already written as &amp; for HTML.
					head.append("&nbsp;<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gSearchResultRispLeyend&amp;modal=false\" title=\"");
					head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
														  "searchEngineResources",
														  lang,
														  "risp.div.leyend"));
					head.append("\" class=\"thickbox\">");
					head.append("<img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"");
					head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
														  "searchEngineResources",
														  lang,
														  "risp.img.alt"));
					head.append("\" /></a>&nbsp;:</div>");
					head.append("<div class=\"r01RispResultFiles\"><ul>");
					// Inserting the header at index 0 puts it before the links already collected,
					// and the closing ul and div go after them.
					listXml.insert(0,head);
					listXml.append("</ul></div>");
					sb.append(prefix);
					sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
					sb.append(listXml);
					sb.append(prefix);
					sb.append("</div>");
				}
			}
		}
		// The CODICE block is appended whether or not any RISP links were found, as long as
		// showRisp is on.
		sb.append(_composeCODICE(prefix,
					 			 lang,
					 			 item));
		return sb;
	}

	/**
	 * composeCODICE
	 * @param prefix
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeCODICE(final String prefix,
										final String lang,
										final R01MSearchResultItem item) {
		// An empty status gives no CODICE block, and so do AP, AT and HI.
		if (StringUtils.isEmptyString(item.getDocumentMetaData("contratacion_estado_tramitacion"))) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		}

		StringBuffer list = new StringBuffer();
		String prcStatus = item.getDocumentMetaData("contratacion_estado_tramitacion");
		// The other handled statuses request fixed document type numbers in ascending order: AL
		// and AC give 1 and 2, AD gives 1, 2, 4, DE gives 1, 2, 5, and FO gives 1, 2, 4, 6.
		if ("AP".equals(prcStatus)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else if ("AT".equals(prcStatus)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else if ("AL".equals(prcStatus)) {
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 1));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 2));
		} else if ("AC".equals(prcStatus)) {
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 1));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 2));
		} else if ("AD".equals(prcStatus)) {
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 1));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 2));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 4));
		} else if ("DE".equals(prcStatus)) {
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 1));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 2));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 5));
		} else if ("HI".equals(prcStatus)) {
			return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		} else if ("FO".equals(prcStatus)) {
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 1));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 2));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 4));
			list.append(_obtainCodiceURLByTypoDoc(prefix, lang, item, 6));
		}


		// The header mirrors the RISP one but uses the anuncio_contratacion literals and the
		// r01gAnuncioContratacionSearchResultRispLeyend inline element. The same queesCodice
		// literal serves as both the link title and the image alt.
		StringBuffer sb = new StringBuffer();
		StringBuffer head = new StringBuffer(60);
		head.append("<div class=\"r01RispResultLabel\">");
		head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  "searchEngineResources",
							  lang,
							  "anuncio_contratacion.risp.accederCodice"));
		head.append("&nbsp;<a href=\"#TB_inline?height=450&amp;width=450&amp;inlineId=r01gAnuncioContratacionSearchResultRispLeyend&amp;modal=false\" title=\"");
		head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  "searchEngineResources",
							  lang,
							  "anuncio_contratacion.risp.queesCodice"));
		head.append("\" class=\"thickbox\">");
		head.append("<img src=\"/AVComun/r01gSearchResultVA/images/ayuda.gif\"  alt=\"");
		head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							  "searchEngineResources",
							  lang,
							  "anuncio_contratacion.risp.queesCodice"));
		head.append("\" /></a>&nbsp;:</div>");
		head.append("<div class=\"r01RispResultFiles\"><ul>");
		// The header goes in front of the collected list items, and the closing ul and div follow
		// them, as in composeRispDetails.
		list.insert(0,head);
		list.append("</ul></div>");
		sb.append(prefix);
		sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
		sb.append(list);
		sb.append(prefix);
		sb.append("</div>");
		return sb;
	}
	/**
	 * obtainCodiceURLByTypoDoc
	 * @param prefix
	 * @param lang
	 * @param item
	 * @param typoDoc
	 * @return
	 */
	private StringBuffer _obtainCodiceURLByTypoDoc(final String prefix,
												   final String lang,
												   final R01MSearchResultItem item,
												   final int typoDoc) {
		// Each call yields one list item whose URL comes from the
		// anuncio_contratacion.risp.urlCodice template for lang.
		StringBuffer listXml = new StringBuffer();
		String codiceURL =  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",
				lang, "anuncio_contratacion.risp.urlCodice");
		// The $[expediente]$ placeholder gets the HTML-escaped expediente, and $[tipoDoc]$ gets
		// the decimal type number. With expediente E1 and typoDoc 4, a template
		// x/$[expediente]$/$[tipoDoc]$ becomes x/E1/4.
		codiceURL = StringUtils.replaceString(codiceURL,
											  "$[expediente]$", _escapeHtml(item.getDocumentMetaData("contratacion_expediente")));
		codiceURL = StringUtils.replaceString(codiceURL,
											  "$[tipoDoc]$", String.valueOf(typoDoc));
		// The prefix is written before each item, as in the RISP links, so both lists share the
		// same leading text per line.
		listXml.append(prefix);
		listXml.append("<li>\t<a href=\"");
		listXml.append(codiceURL);
		listXml.append("\" class=\"xml\"");
		listXml.append("title=\"");
		// The literal key is built from the type number, for example anuncio_contratacion.risp.4.
		// That text is used for both the title and the visible label, while the file label is
		// always XML.
		listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						"searchEngineResources",
						lang, "anuncio_contratacion.risp." + typoDoc));
		listXml.append("\" ><strong><span class=\"file\">XML</span></strong>");
		listXml.append("<strong><span class=\"adjuntos\">&nbsp;");
		listXml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
											"searchEngineResources",
											lang,
											"anuncio_contratacion.risp." + typoDoc));
		listXml.append("</span></strong></a></li>");
		return listXml;
	}
}
