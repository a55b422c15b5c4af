/*
 * Renders public-information search results as a title block followed by a details block, ignoring
 * the other precomputed fragments the caller passes in. composeDocument hands docTitle and the
 * item to _composeDocument, which wraps the title and appends _composeMetadataInfo. That method
 * starts with composeDocumentIconText, a subtitle whose state (vigente, caducado or sinEmpezar)
 * comes from the "pubInfBeginDate" and "pubInfEndDate" metadata. It then adds promoter and theme
 * lines from two structure catalogs, followed by a period line. All visible labels are literals
 * looked up by language in the searchEngineResources bundle.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MDefSearchResultItemTypoInformacionPublicaFormatter 
		 extends R01MDefSearchResultItemTypoDefaultFormatter {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
///////////////////////////////////////////////////////////////////////////////////////// 
		
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";
	/**
	 * Structure catalog ids passed to obtainStructureCatalog to find the promoter and theme
	 * classifications of an item.
	 */
	private static final String PROMOTOR_CAT_ID = "r01e00000fe4e6676dda470b8deed65c9bfe02f4c";
	private static final String TEMA_CAT_ID ="r01e00000fe4e6676dda470b898e584a4a1047312";
	/**
	 * These are the separator, spacing and wrapper fragments shared by the promoter, theme and
	 * period lines. Each line is wrapped between OPEN_TAG and CLOSE_TAG.
	 */
	private static final String LEVEL = "/";
	private static final String SPACE = "&nbsp;";
	private static final String COLON = ":";
	private static final String OPEN_TAG = "<div class=\"r01srItemTypoMetItemPublicInformation\">";
	private static final String CLOSE_TAG = "</div>";
	private static final String OPEN_STRONG = "<strong>";
	private static final String CLOSE_STRONG = "</strong> ";
	

/////////////////////////////////////////////////////////////////////////////////////////
//  INFORMACIÓN PÚBLICA
///////////////////////////////////////////////////////////////////////////////////////// 

/**
 *  Compone el subtítulo con la tipología y el estado (vigente, caducado o sin empezar)
 */
	@SuppressWarnings("deprecation")
	public StringBuffer composeDocumentIconText(final String lang, final R01MSearchResultItem item) {
		StringBuffer title = new StringBuffer(500);
		// Both dates are parsed with the Spanish presentation pattern whatever lang is, so the
		// stored metadata has to follow that pattern. The current date is passed through
		// rollDateToMinimum before the comparisons.
		String pattern = DateUtils.getLanguageDateFormat("es", R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
		Date currentDate = new Date();
		currentDate = DateUtils.rollDateToMinimum(currentDate);
		String state = "";
		Date beginDat = DateUtils.getDateFromFormatedString(item.getDocumentMetaData("pubInfBeginDate"),pattern);
		Date endDat = DateUtils.getDateFromFormatedString(item.getDocumentMetaData("pubInfEndDate"),pattern);
		// The period check is inclusive at both ends; a missing or unreadable date leaves that end
		// open. Anything neither inside the period nor past the end date falls to "sinEmpezar".
		if((beginDat == null || DateUtils.getDateAsMillis(currentDate) >= DateUtils.getDateAsMillis(beginDat)) &&
		   (endDat == null || DateUtils.getDateAsMillis(currentDate) <= DateUtils.getDateAsMillis(endDat))) { 
				// For a period from 1 March to 31 March: a current date of 15 March gives vigente,
				// 1 April gives caducado, and 15 February gives sinEmpezar.
				state = "vigente";		   
		} else if(endDat != null && DateUtils.getDateAsMillis(currentDate) > DateUtils.getDateAsMillis(endDat)) {	
						state = "caducado";	   	       		  
		} else {
				state = "sinEmpezar";
		}
		String notice = "";		
		// A non-empty "pubAnNotice" adds the notice class to the subtitle div. Otherwise the class
		// list is just "r01Subtitle ".
		if(!StringUtils.isEmptyString(item.getDocumentMetaData("pubAnNotice"))) { 
				notice = "r01srItemPublicInformationNotice";
		}

		// The state picks both the span style, for example r01srItemPublicInformation_caducado,
		// and the informacionPublica.state literal shown in bold.
		String style = "r01srItemPublicInformation_" + state;
		title.append("<div class=\"r01Subtitle ");
		title.append(notice);
		title.append("\">");
		title.append("<span class=\"r01srItemPublicInformation_comun ");
		title.append(style);
		title.append("\">");
		// The content typology is read without a check, so the item must have one.
		title.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
																																				item.getContentTypology().getFamilyOid(),
																																				item.getContentTypology().getTypeOid()));
		title.append(":");
		title.append(SPACE);
		title.append("</span>");
		title.append("<strong>");
		title.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica." + state));
		title.append("</strong> ");     
		title.append("</div>");
		return title;
	}
	

/**
 *  Composición de un elemento
 */
		@Override
		public StringBuffer composeDocument(final String lang,
																		    final R01MSearchResultItem item,final int numItems,final boolean allItemsAreAttachmentFiles,
		                                    final StringBuffer docTitle,
		                                    final StringBuffer docDescription,
		                                    final StringBuffer typoInfo,
		                                    final StringBuffer typoDetails,
		                                    final StringBuffer catalogDetails,
		                            final StringBuffer metaDataDetails) {
			// A null item gives the shared EMPTY_TEXT. Otherwise only lang, item and docTitle are
			// used, and numItems, the attachment flag and the other fragments are ignored.
			if(item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	
	return this._composeDocument(lang,docTitle,item);
	}

/////////////////////////////////////////////////////////////////////////////////////////
//  AUXILIAR METHODS
/////////////////////////////////////////////////////////////////////////////////////////	

/**
 * Un elemento: el título del documento seguido del bloque de detalles con los metadatos
 */
	private StringBuffer _composeDocument(final String lang,
							  											final StringBuffer docTitle,
							  											final R01MSearchResultItem item) {		
		StringBuffer sb = new StringBuffer(700); 
		// The title block places docTitle inside the link and rule divs, then opens the details
		// div that holds the metadata.
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n" + 
				"\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n" + 
				"\t\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
		sb.append(docTitle);				
		sb.append("\t\t\t\t\t\t</em>\r\n"
							+ "</div>");
		sb.append("\t\t\t\t</div>\r\n\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n"
							+ "\t\t\t\t\t");
		sb.append(this._composeMetadataInfo(lang, item));
		sb.append("</div>\r\n");
		return sb;
	}	
	
	// Se componen el estado, el promotor, el tema y el periodo de la información pública
	private StringBuffer _composeMetadataInfo(final String lang, final R01MSearchResultItem item) { 
		StringBuffer sb = new StringBuffer(700); 
		// The subtitle comes first. Then an r01srItemTypoMet div collects the promoter, theme and
		// period lines and is closed at the end of the method.
		sb.append(this.composeDocumentIconText(lang, item));
		sb.append("<div class=\"r01srItemTypoMet\">");
		// Role "1" gives the main label and role "2" the secondary one. The line appears only when
		// role "1" exists. A missing role "2" shows as "/ ---", for example "X&nbsp;/&nbsp;---".
		R01MSearchResultItemStructureCatalog promotorCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,PROMOTOR_CAT_ID,"1");
		R01MSearchResultItemStructureCatalog promotorCatRol2 = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,PROMOTOR_CAT_ID,"2");
		if(promotorCat != null) {
			// Each label is a structure-label directive built from the catalog's structure oid,
			// oid and role, followed by a non-breaking space.
			String promotor = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(promotorCat.getStructureOid(),promotorCat.getOid(), promotorCat.getRole()) + SPACE;
			String promotorRol2 = "";
			if(promotorCatRol2 != null) {
				promotorRol2 = LEVEL + SPACE + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(promotorCatRol2.getStructureOid(),promotorCatRol2.getOid(), promotorCatRol2.getRole());
			}
			if(!StringUtils.isEmptyString(promotor)){
				if(StringUtils.isEmptyString(promotorRol2)) promotorRol2 = LEVEL + SPACE + DEFAULT_VALUE_EMPTY_STRING;
				sb.append(OPEN_TAG);
				// The line shows the bold promoter literal and colon, then the role 1 label, a
				// slash and the role 2 label.
				sb.append(OPEN_STRONG + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.promotor") + COLON + SPACE + CLOSE_STRONG + promotor + promotorRol2);
				sb.append(CLOSE_TAG);	
			}			
		}
	
		// The theme line repeats the promoter logic with the theme catalog id and the
		// informacionPublica.tema literal.
		R01MSearchResultItemStructureCatalog temaCat = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,TEMA_CAT_ID,"1");
		R01MSearchResultItemStructureCatalog temaCatRol2 = R01MSearchResultItemFormatterUtils.obtainStructureCatalog(item,TEMA_CAT_ID,"2");
		if(temaCat != null) {
			String tema = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(temaCat.getStructureOid(),temaCat.getOid(), temaCat.getRole()) + SPACE;
			String temaRol2 = "";
			if(temaCatRol2 != null) {
				temaRol2 = LEVEL + SPACE  + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(temaCatRol2.getStructureOid(),temaCatRol2.getOid(), temaCatRol2.getRole());
			}
			if(!StringUtils.isEmptyString(tema)){
				if(StringUtils.isEmptyString(temaRol2)) temaRol2 = LEVEL + SPACE + DEFAULT_VALUE_EMPTY_STRING;
				sb.append(OPEN_TAG);
				sb.append(OPEN_STRONG + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.tema") + COLON + SPACE + CLOSE_STRONG + tema + temaRol2);
				sb.append(CLOSE_TAG);
			}				
		}
		if (item.getDocumentMetaData() != null || !StringUtils.isEmptyString(item.getDocumentMetaData("pubInfBeginDate")) 
																					 || !StringUtils.isEmptyString(item.getDocumentMetaData("pubInfEndDate"))) {
			String beginDate = item.getDocumentMetaData("pubInfBeginDate");
			String endDate = item.getDocumentMetaData("pubInfEndDate");
			// The period line is written only when both date strings are non-empty.
			if (!StringUtils.isEmptyString(beginDate) && !StringUtils.isEmptyString(endDate)) {
				sb.append(OPEN_TAG);
				// For "eu", each date is parsed with the search-result formats and reformatted
				// with the presentation formats, and the desde and hasta literals follow their
				// dates. The variable endDat first holds the parsed begin date and is then reused
				// for the end date. Other languages print the stored strings with the literals
				// before each date.
				if ("eu".equalsIgnoreCase(lang)) {
					Date endDat = DateUtils.getDateFromLanguageFormatedString(beginDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					beginDate = DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);																								   	
					endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
					endDate = DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);																								   	
																			  	    
					sb.append(OPEN_STRONG  + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.periodo") + COLON + CLOSE_STRONG + SPACE + beginDate + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.desde") + SPACE + endDate + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.hasta"));
				} else {								  	    
					sb.append(OPEN_STRONG  + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.periodo") + COLON + CLOSE_STRONG + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.desde") + SPACE + beginDate + SPACE + R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"informacionPublica.hasta") 
									+ SPACE  + endDate);
				}												   	
				sb.append(CLOSE_TAG);
			}
		}
		// Closes the r01srItemTypoMet div opened before the promoter line.
		sb.append(CLOSE_TAG);
		return sb;
	}	
}
