package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

/**
 * Formatter exclusivo de avisos técnicos, para poder mostrar un icono junto a los enlaces
 * dependiendo de la propiedad "noticeIncidence", es decir, si es aviso técnico o incidencia.
 *
 */

public class R01MDefSearchResultItemTypoAvisosTecnicosFormatter
	extends R01MDefSearchResultItemTypoDefaultFormatter {

	/**
	 * Muestra correctamente los iconos para las incidencias
	 * @param lang
	 * @param item
	 * @return
	 */
	public StringBuffer composeDocumentIconText(String lang, R01MSearchResultItem item) {
		StringBuffer title = new StringBuffer(500);
		String css = "";
		boolean incidencia = false;
		
		//muestra iconos en funcion de si es un aviso o una incidencia
		if (item.getDocumentMetaData("noticeIncidence")!= null && item.getDocumentMetaData("noticeIncidence").equals("1")) {
			css = "incidencia";
			incidencia = true;
		} else {
			css = "aviso";
		}
		title
			.append("<div class=\"r01Subtitle\"><span class=\"r01srItemAvisoTecnico_comun r01srItemAvisoTecnico_" + css + "\">");
		if(incidencia) {
			//es una incidencia
			title.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,
										      "avisoTecnico.incidencia"));
		}else {
			//composicion de la directiva de la tipologia del item
			 title.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
	                 															 item.getContentTypology().getFamilyOid(),
	                 															item.getContentTypology().getTypeOid())
						 );
		}
		
		//anyade un ":" si es una incidencia y se dispone de la fecha
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeIncidenceDate")) && incidencia ) {
			title.append(":&nbsp;");
		}
		
		title.append("</span>");
		
		//en el caso de tener la fecha la mostramos tambien y si es una incidencia
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeIncidenceDate")) && incidencia) {
			String incidenceDate	= "";
			
			Date	incidenceDat = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("noticeIncidenceDate"),
			  															    null,
			  															    R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		    incidenceDate = DateUtils.getDateLanguageFormated(incidenceDat,
		    												   lang,
		    												   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
			title.append(incidenceDate);
		}
		
		title.append("</div>");
		
		return title;
	}
	
	/**
	 * Muestra el título. Si no se indica se muestra el nombre
	 * del ítem.
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
									 			 final R01MSearchResultItem item) {		
		if( !StringUtils.isEmptyString(item.getDocumentMetaData("noticeTitle")) ) {
			return new StringBuffer(item.getDocumentMetaData("noticeTitle"));
		}
		return new StringBuffer(item.getDocumentName()); 
	}
	
	/**
	 * Muestra la descripción. Si no se indica se muestra el nombre
	 * del ítem.
	 * 
	 * @param lang
	 * @param item
	 * @return
	 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
									 		 	   final R01MSearchResultItem item) {
		if( !StringUtils.isEmptyString(item.getDocumentMetaData("noticeDescription")) ) { 
			return new StringBuffer(item.getDocumentMetaData("noticeDescription"));
		}		
		return new StringBuffer(item.getDocumentName());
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
		if (item == null) return EMPTY_TEXT;
		return _composeDocument(lang,docTitle,docDescription,item);
	}
	
	/**
	 * Formateador de un avisot técnico o incidencia
	 * 
	 * @param lang
	 * @param docTitle
	 * @param docDescription
	 * @param item
	 * @return
	 */
	private StringBuffer _composeDocument(final String lang,
							   			  final StringBuffer docTitle,
							   			  final StringBuffer docDescription,
							   			  final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(700);
		
		// composición del link		
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n")		
			.append("\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n")
			.append("\t\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n")		  
			.append(docTitle)		  
			.append("\t\t\t\t\t\t</em>\r\n</div>");
		
		// composición del rispDetails		
		sb.append(composeRispDetails("\t\t\t\t",lang,item));		
		sb.append("\t\t\t\t</div>\r\n")

		// composición del detail		
		  .append("\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n")
		  .append("\t\t\t\t\t");
		
		  if (!StringUtils.isEmptyStringBuffer(docDescription))
			  sb.append("<div class=\"r01srItemDocDesc\">")
			  	.append(docDescription)
			  	.append("</div>");
		  
		 sb.append(_composeMetadataInfo(lang,item))
		   .append("</div>\r\n");
		 
		return sb;
	}
	
	/**
	 * Muestra los metadatos que sean avisos técnicos/incidencias
	 * @param lang
	 * @param item
	 * @return
	 */
	private StringBuffer _composeMetadataInfo(String lang,R01MSearchResultItem item){
		StringBuffer sb = new StringBuffer(700);
		
		//anade los iconos debidos al tipo de la noticia (aviso o incidencia)
		sb.append(composeDocumentIconText ( lang,
										    item));
		sb.append("<div class=\"r01srItemTypoMet\">");
		
		if (item.getDocumentMetaData("noticeIncidence" ) != null && item.getDocumentMetaData("noticeIncidence").equals("1")) {
			//composicion de los metadatos del aviso tecnico
			sb.append("<div class=\"r01srItemTypoMetItemAvisoTecnico\">");
			sb.append("<strong>");
			
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeSolved" )) && item.getDocumentMetaData("noticeSolved").equals("1")) {
				sb
					.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,
											     "avisoTecnico.resuelta"));
			} else {
				sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,
										     	   "avisoTecnico.noResuelta"));
			}
			
			//en el caso de estar la fecha de resolucion la mostramos
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("noticeIncidenceResolutionDate"))) {
				String	resolutionDate = "";
				Date	resolutionDat = DateUtils.getDateFromLanguageFormatedString(item.getDocumentMetaData("noticeIncidenceResolutionDate"),
						  															null,
						  															R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
			    resolutionDate = DateUtils.getDateLanguageFormated(resolutionDat,
			    												   lang,
			    												   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
			    sb.append(" (" + resolutionDate +")");
			}
			sb.append("</strong>");
			sb.append("</div>");
		}
		sb.append("</div>");
		
		return sb;			
	}
}
