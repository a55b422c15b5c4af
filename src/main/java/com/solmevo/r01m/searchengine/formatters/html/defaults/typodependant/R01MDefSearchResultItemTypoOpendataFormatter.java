/*
 * Renders search-result items of the opendata typology as HTML fragments by overriding the hooks
 * of the default typology formatter. composeDocument assembles the item block from pieces the
 * caller has already rendered (title, description, typology info, typology details, catalog
 * details). Between them it adds the inherited RISP details and the download links it parses from
 * the OpendataDatasets metadata. Catalog details, and the officiality part of the typology
 * details, are produced only for items whose type oid is "estadistica". composeDocumentDescription
 * and composeMetaDataDetails always return the shared empty text.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.indexer.R01MRispDocument;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * formatea los item de tipo opendata
 */
public class R01MDefSearchResultItemTypoOpendataFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {
	@Override
	public StringBuffer composeCatalogDetails(final String lang,
										      final R01MSearchResultItem item) {
		// Only statistics items get the organizing-body catalog; every other type falls through to
		// the shared empty text at the end.
		if ("estadistica".equals(item.getContentTypology().getTypeOid())) {
			StringBuffer outSb = new StringBuffer(50);
			
			// estructura organizativa
			R01MSearchResultItemStructureCatalog organismoCat = R01MSearchResultItemFormatterUtils.obtainOrgStructureCatalog(item,"structures/organismosOpendata");
			// A null catalog leaves the buffer empty, which selects the placeholder below.
			if (organismoCat != null) outSb.append(R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(organismoCat.getStructureOid(),
																									organismoCat.getOid(),
																									organismoCat.getRole()));
			
			if (StringUtils.isEmptyStringBuffer(outSb)) {
				// The placeholder em holds a non-breaking space and carries the extra
				// r01OpendataOrganStruct class, so the slot is still rendered when no body is
				// found.
				return new StringBuffer("<em class=\"r01srItemTypoDet r01OpendataOrganStruct\">&nbsp;</em>");
			}
			
			// The opening em is inserted at offset 0 only after the content is known to be
			// non-empty.
			outSb.insert(0,
						 "<em class=\"r01srItemTypoDet\">");
			outSb.append("</em>");
			return outSb;	// se devuelve el catálogo
		}
		// no es un documento de estadistica, no se devuelve la estructura organizativa
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		// Uses the document name as it is for the title text.
		return new StringBuffer(item.getDocumentName());
	}
	@Override
	public StringBuffer composeTypoInfo(final String lang,
						  			    final R01MSearchResultItem item) {
		// A null item yields the shared empty text, while a null typology yields an empty em so
		// the typology slot still renders.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");
		
		// The typology id only decides whether the span gets CSS classes; the class names
		// themselves come from the family and type oids.
		String typoId = obtainTypoId(lang,
									 item);
		StringBuffer typoInfo = new StringBuffer(23);
		
				typoInfo.append("<em>");
				typoInfo.append("<span");	
				// With an empty id the span is written bare, as <span>directive</span>; otherwise
				// it gets class='r01srItemTypo_<family> r01srItemTypo_<type>'.
				if (!StringUtils.isEmptyString(typoId)) {
					typoInfo.append(" class='r01srItemTypo_");
					typoInfo.append(item.getContentTypology().getFamilyOid());
					typoInfo.append(" r01srItemTypo_");
					typoInfo.append(item.getContentTypology().getTypeOid());
					typoInfo.append("'");
				}
				
				typoInfo.append('>');
					// The visible content is a directive built from the cluster, family and type
					// oids rather than literal text.
					typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology()
																					.getClusterOid(),
																	  	   					item.getContentTypology()
																	  	   					.getFamilyOid(),
																	  	   					item.getContentTypology()
																	  	   					.getTypeOid()));
				typoInfo.append("</span>");
				typoInfo.append("</em>");
		return typoInfo;
	}	
	/**
	 * Appends in a fixed order: the link block with the title, the RISP details, the dataset
	 * downloads, then the details div holding the description, the file resume and the
	 * typology/catalog row.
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
		// A null item returns the shared empty text before any markup is written.
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		StringBuffer sb = new StringBuffer(700);
				
		/* ****************************************************************************************
		 * 	VISOR DE DOCUMENTOS
		 * **************************************************************************************** */
		sb.append("				<div class=\"r01srItemDocLink\">\r\n");
		// Titulo
		if (!StringUtils.isEmptyStringBuffer(docTitle)) {
			sb.append("					<em class=\"r01srItemDocName\">")
			  .append(docTitle)
			  .append("</em>\r\n");		
		} else {
			// An empty title still writes the name em with a non-breaking space, so that element
			// is always present.
			sb.append("					<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		
		sb.append("				</div>\r\n");
		/* ****************************************************************************************
		 * 	DETALLES RISP Y DATASETS
		 * **************************************************************************************** */
		
		sb.append(composeRispDetails("				",
									 lang,
									 item));		
		
		// Dataset links sit between the RISP details and the details div; empty dataset metadata
		// adds nothing here.
		sb.append(_composeDatasetDetails(lang, item));	
		
		/* ****************************************************************************************
		 * 	DETALLES
		 * **************************************************************************************** */
		sb.append("				<div class=\"r01srItemDetails\">\r\n");
		
		// Descripcion
		if (!StringUtils.isEmptyStringBuffer(docDescription)) {
			sb.append("					<div class=\"r01srItemDocDesc\">")
			  .append(docDescription)
			  .append("</div>\r\n");			
		}
		
		// para los resultados con URL (fichero gendata) no se muestra el fileResume
		boolean showResume = false;
		// The resume rules run in order, and later ones override earlier ones. It is shown for an
		// item that is not the main data file when not every item is an attachment, forced on for
		// a lone main data file, and forced off for a lone item whose path contains
		// r01_gendata.txt. Example: numItems=1, main data file, path ending in r01_gendata.txt
		// gives true, then false.
		if (!allItemsAreAttachmentFiles && !item.isDocumentMainDataFile()) showResume = true;
		if (numItems == 1 && item.isDocumentMainDataFile) showResume = true;		// the main data file
		if (numItems == 1 && item.getFileAbsolutePath() != null								// data file
						  && item.getFileAbsolutePath().indexOf("r01_gendata.txt") >= 0) showResume = false;
		if (showResume) {
			String docResume = item.fileResume;
			if (!StringUtils.isEmptyString(docResume)) {
				// The emptiness check uses the raw resume, and only the written text passes
				// through fixTextToBeWrapped.
				docResume = R01MSearchResultItemFormatterUtils.fixTextToBeWrapped(item.fileResume);
				sb.append("					<div class=\"r01srItemDocResume\">")
				  .append(docResume)
				  .append("</div>\r\n");
			}
		}
		
		// Detalles del
		//	- Tipologia
		//	- Detalles (tipo-typo)
		//	- Catalogos 
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
		
		// typoCSSClassName joins "r01srItem" with the typology id, so the row carries a
		// per-typology class next to r01clearfix; the three inner divs are always written.
		sb.append("					<div class=\"r01srItemDocDetail1 ")
		  .append(typoCSSClassName)
		  .append(" r01clearfix\">\r\n")
		  .append("						<div class=\"r01srItemTypo\">\r\n")
		  .append(typoInfo)
		  .append("\r\n")
		  .append("						</div>\r\n")
		  .append("						<div class=\"r01srItemTypoDet\">\r\n")
		  .append(typoDetails)
		  .append("\r\n")
		  .append("						</div>\r\n")
		  .append("						<div class=\"r01srItemCat\">\r\n")
		  .append(catalogDetails)
		  .append("\r\n")
		  .append("						</div>\r\n")
		  .append("					</div>\r\n")
		  .append("				</div>\r\n");
		 
		return sb;
	}
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		// Always returns the shared empty text, whatever the item holds.
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	@Override
	public StringBuffer composeTypoDetails(final String lang,
										   final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(30);
		
		StringBuffer statisticOfficialitygHtml = new StringBuffer(30);
		// Officiality is computed only for statistics items, but it is written only if the release
		// date below also produced output.
		if ("estadistica".equals(item.getContentTypology().getTypeOid())) {
			// The metadata map is checked first so that an item without metadata gives null here;
			// the literal key is estadisitica.oficialidad.<value>.
			String statisticType = item.getDocumentMetaData()==null ? null : item.getDocumentMetaData("statisticOfficiality");
			if (!StringUtils.isEmptyString(statisticType)) {
				statisticOfficialitygHtml.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
						 											  "searchEngineResources",
						 											  lang,
						 											  "estadisitica."+"oficialidad."+statisticType));				
				// An empty literal leaves the buffer empty, so no officiality em is produced.
				if (!StringUtils.isEmptyStringBuffer(statisticOfficialitygHtml)) {
					statisticOfficialitygHtml.insert(0,
							 "<em class=\"r01srItemTypoDet r01StatisticOfficiality\">");
					statisticOfficialitygHtml.append("&nbsp; &nbsp;</em>");
				}				
			}
		}
		
		// Without a release date the method returns the shared empty text and drops any
		// officiality as well.
		String releaseDateStr = item.getDocumentMetaData() == null ? null : item.getDocumentMetaData("OpendataReleaseDate");
		if (releaseDateStr != null) outSb.append(R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,releaseDateStr));
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		
		// The date is wrapped first and the officiality em is then prepended, giving the
		// officiality followed by the date em.
		outSb.insert(0,
					 "<em class=\"r01srItemTypoDet\">");
		outSb.append("</em>");
		// si es una estadística además de la fecha de última actualización con class="r01srItemTypoDet" se muestra con class="r01srItemTypoDet r01StatisticOfficiality" la oficialidad
		if (!StringUtils.isEmptyStringBuffer(statisticOfficialitygHtml)) outSb.insert(0,
																					 statisticOfficialitygHtml);
			 
		return outSb;
	}
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
										   	   final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	/**
	 * En risp el campo con los datasets expuestos como links es un json diferente al resto de documentos.... para hacer esto lo parseamos manualmente
	 * En este caso el formato es el siguiente
	 * [{desccarga:Datos en formato CSV separado por comas,unidades:MB,filesize:0.01,nombre:OpenDataOrganismosCSV.csv,contentType:text/csv,contentInfo:csv,fileRelativePath:documents/63025000/OpendataOrganismosCSV-1423556422496.csv}]
	 * Por tanto convertimos esto en un json standard lo recorremos y en cada objeto del json sacamos un R01MRispDocument
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeDatasetDetails(final String lang,
												final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer();
		// Missing or empty OpendataDatasets metadata yields the shared empty text before any
		// parsing.
		if ((item.getDocumentMetaData("OpendataDatasets") == null || StringUtils.isEmptyString(item.getDocumentMetaData("OpendataDatasets")))) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		JSONArray jArray;
		try {
			// Standard JSON is tried first; the lenient parser below handles the unquoted
			// key:value form shown in the method doc.
			jArray = new JSONArray(item.getDocumentMetaData("OpendataDatasets"));
		} catch (JSONException ex) {
			// si no es un JSON válido se parsea a lo bruto. Primero saco los objetos del array Json y despues convierto los attributos de cada objeto
			Pattern p1 = Pattern.compile("\\{([^\\{\\}]*)\\}");
			// Each brace-delimited chunk without nested braces becomes one object, and any text
			// outside braces is ignored.
			Matcher m1 = p1.matcher(item.getDocumentMetaData("OpendataDatasets"));
			jArray = new JSONArray();
			while (m1.find()) {
		        String JObjectString = m1.group(0);
		        // /([^:,\{\}]*):([^,\{\}]*)/g.exec('{nombre:fichero.csv,unidades:MB,filesize:0.01}') ...
		        Pattern p2 = Pattern.compile("([^:,\\{\\}]*):([^,\\{\\}]*)");
		        // Segments are split on commas, and each splits at its first colon; keys and
		        // values are trimmed and stored as strings. Example:
		        // {nombre:fichero.csv,filesize:0.01} gives nombre=fichero.csv and filesize="0.01".
		        Matcher m2 = p2.matcher(JObjectString);
		        JSONObject jObjectAutonomy = new JSONObject();
		        while (m2.find()) {		    		  
		        	try {
		        		// A failing put is printed to standard output and that pair is skipped,
		        		// but the object is still added to the array.
		        		jObjectAutonomy.put(m2.group(1).trim(),
		        							m2.group(2).trim());
					} catch (JSONException ex2) {
						// si hay algún problema pues se queda en el log
						ex2.printStackTrace(System.out);
					}
		        }
		        jArray.put(jObjectAutonomy);
			}
		}
		
		try {
			StringBuffer list = new StringBuffer();
			// The wrapper div is written whenever the array has entries, even if none of them
			// yields a link.
			if (jArray != null && jArray.length()>0) {
				sb.append("<div class=\"r01srItemRispLink r01clearfix\">");
				
				for(int i=0; i<jArray.length(); i++){
		        	// Each element is cast to a JSONObject and loaded into an R01MRispDocument.
		        	JSONObject jObject  = (JSONObject) jArray.get(i);
		        	R01MRispDocument rispDoc = new R01MRispDocument();
		        	rispDoc.loadFromJson(jObject);
				
					// Para cada item creamos el link con contentRelativePath
		        	if (!StringUtils.isEmptyString(rispDoc.getContentRelativePath())) {
						// Only entries with a content relative path reach here. The escaped path
						// goes into href, and the lowercased type becomes the CSS class and the
						// key of the title literal risp.dataset.<type>.
						list.append("<li>");
						list.append("	<a href=\"");
						list.append(StringEscapeUtils.escapeHtml(rispDoc.getContentRelativePath()));
						list.append('\"');
						list.append(" class=\"");
						list.append(StringEscapeUtils.escapeHtml(rispDoc.getType().toLowerCase()));
						list.append("\" title= \"");
						list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
														 "searchEngineResources",
														 lang, "risp.dataset."+rispDoc.getType().toLowerCase()));
						 
						list.append("\" >");
						
						list.append("<strong><span class=\"file\">");
						
						// Texto a mostrar para el enlace
						if ((R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources",
								lang, "risp.texto."+rispDoc.getType().toLowerCase()) != null)
								&& !"".equals(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources",
										lang, "risp.texto."+rispDoc.getType().toLowerCase())))
						{
							// The link text is the risp.texto.<type> literal when it is non-null
							// and non-empty; otherwise it is the escaped upper-case type, so type
							// csv with no literal shows CSV.
							list.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources",
									lang, "risp.texto."+rispDoc.getType().toLowerCase()));
						}
						
						else
						{
							// Literal no definido en fichero de literales, se utiliza el tipo de fichero en mayusculas
							list.append(StringEscapeUtils.escapeHtml(rispDoc.getType().toUpperCase()));
						}
						
						list.append("</span></strong></a>");
						
						// size ----- format (units)
						if (!StringUtils.isEmptyString(rispDoc.getSize()) && !"0".equals(rispDoc.getSize()) ) {
							// The size is shown only when it is non-empty and not exactly "0".
							list.append(" (");	// separador
							String size = rispDoc.getSize();
							if (!StringUtils.isEmptyString(size)) {
								// Comma decimals become dots, and anything past two decimals is
								// cut, not rounded. Example: 1,2345 becomes 1.2345, numDeci =
								// 6-1-1 = 4, and substring(0,4) gives 1.23.
								size = size.replace(',', '.');
								if(size.indexOf('.')!=-1){
									int numDeci=size.length()-size.lastIndexOf('.')-1;
									if(numDeci>2){
										size=size.substring(0,size.lastIndexOf('.')+3);
									}
								}
							}
							list.append(StringEscapeUtils.escapeHtml(size));

							// Units are optional; when present they follow the size in upper case,
							// as in (1.23 MB).
							if (rispDoc.getUnits() != null) {
								list.append(' ');
								list.append(StringEscapeUtils.escapeHtml(rispDoc.getUnits().toUpperCase()));
							}
							list.append(") ");	// separador
						}
						list.append("</li>");
		        	}
	
		        }
				// The header with the risp.descargaDataset literal and the ul wrapper are added
				// only when at least one link was built; otherwise the wrapper div closes empty.
				if (list != null && !StringUtils.isEmptyStringBuffer(list)) {
					StringBuffer head = new StringBuffer(45);
					head.append("<div class=\"r01RispResultLabel\">");
					head.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"risp.descargaDataset"));
					head.append(":</div><div class=\"r01RispResultFiles\"><ul>");
					list.insert(0, head);			
					list.append("</ul></div>");
				}
				sb.append(list);							
				sb.append("</div>");	
			}
		} catch (JSONException ex) {
			// A JSON error is printed to standard output, and the output built up to that point is
			// returned.
			ex.printStackTrace(System.out);
	    }
		return sb;
	}
	
	
}
