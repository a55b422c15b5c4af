package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesPresentationRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderGroup;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoRRHHFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MTypologyConfigAPI;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Define el HTML para los documentos tipo Empleo Publico
 */
public class R01MDefSearchResultItemTypoEmpleoPublicoOPEFormatter extends R01MDefSearchResultItemTypoRRHHFormatter {

///////////////////////////////////////////////////////////////////////////////////////////
// 	VARIABLES DE CLASE
///////////////////////////////////////////////////////////////////////////////////////////
	// cadena que se pone por defecto en los datos informativos
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";

///////////////////////////////////////////////////////////////////////////////////////////
// 	Métodos sobreescritos para formatear los datos del item dependiendo de su tipología
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el documento del resultado de búsqueda
	 * @param lang idioma
	 * @param item resultado de búsqueda
	 * @param numItems número de items que se van a mostrar en el resultado de búsqueda
	 * @param allItemsAreAttachmentFiles boolean que indica si todos los items de la página
	 * 									de resultados de búsqueda son archivos ligados a un documento
	 * 									(t_reso_attachments)
	 * @param docTitle título del documento
	 * @param docDescription descripción del documento
	 * @param typoInfo información de tipología
	 * @param typoDetails detalles de la información de tipología
	 * @param catalogDetails detalles de la información de catálogo
	 * @param metaDataDetails detalles de la información de metadatos
	 * @return StringBuffer HTML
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
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		return _composeEmpleoPublicoDocument(lang,
											 docTitle,
											 item);
	}
	/**
	 * Compone los detalles de los metadatos
	 * @param lang idioma
	 * @param item resultado de búsqueda
	 * @return StringBuffer HTML
	 */
	@Override
	public StringBuffer composeMetaDataDetails(final String lang,
											   final R01MSearchResultItem item) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		StringBuffer sb = new StringBuffer();
		sb.append(_composeDataFilesInfo(lang,item));
		return sb;

	}

///////////////////////////////////////////////////////////////////////////////////////////
//	Composición del documento
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el documento del resultado de búsqueda 
	 * 
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @param docTitle título del documento
	 * @return StringBuffer HTML
	 */
	private StringBuffer _composeEmpleoPublicoDocument(final String lang,
											  StringBuffer docTitle,
											  final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(700);
		sb.append("\t\t\t\t")
		.append("<div class=\"r01srItemDocLink\">\r\n");
		if (!StringUtils.isEmptyStringBuffer(docTitle) ) {
			sb.append("\t\t\t\t\t")
			.append("<em class=\"r01srItemDocName\">");
			sb.append(docTitle);
			sb.append("</em>\r\n");
		}else{
			sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
		}
		sb.append("\t\t\t\t</div>\r\n");
		sb.append(composeRispDetails("\t\t\t\t",lang,item));
		sb.append(_composeMetadataInfo(lang,item));
		sb.append(_composeDateInfo(lang,item));

		return sb;
	}
	/**
	 * Compone la información del metadato rrhhSponsor junto con la localización (rrhhTown, rrhhTerritory, rrhhRegion),
	 * el número de plazas y el enlace a las ofertas relacionadas
	 * 
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer HTML
	 */
	private StringBuffer _composeMetadataInfo(final String lang,
		 						       final R01MSearchResultItem item)
	{
			StringBuffer outSb = new StringBuffer(700);

			// el metadato principal
			String strOfertante = item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhSponsor")) ?  item.getDocumentMetaData("rrhhSponsor") : DEFAULT_VALUE_EMPTY_STRING ;
			// número de plazas
			String strNumPlazas = item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhVacancies")) ? item.getDocumentMetaData("rrhhVacancies") : "0";

			outSb.append("\t\t\t\t")
				 .append("<div class=\"r01srItemDocDesc\">\r\n ");
			// ofertante
			outSb.append("\t\t\t\t\t")
			 	 .append("<div class=\"r01srItemTypoEmpleoPublico\">\r\n");
			outSb.append("\t\t\t\t\t\t")
			     .append("<strong>")
			     .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
			    		 	 					  "searchEngineResources",
			    		 	 				  lang,
			    		 	 				  "publicJob.sponsor"))
			     .append(": </strong>")
			     .append(strOfertante+ "\r\n");

			 StringBuffer sbLocalizacion = _composeMetaDataDetails(lang,item);

	         // incluyo información de territorio si se dispone de ella
			 if (sbLocalizacion.length() > 0) {
				 outSb.append(" (");
				 outSb.append(sbLocalizacion);
				 outSb.append(")");
	         }

			 // Cierre del div
			 outSb.append("\t\t\t\t\t")
			 	  .append("</div>\r\n");

			// número de plazas
			 outSb.append("\t\t\t\t\t")
			      .append("<div class=\"r01srItemTypoEmpleoPublico\">\r\n");
			 outSb.append("\t\t\t\t\t\t")
			      .append("<strong>")
			      .append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
							   					    "searchEngineResources",
							   					    lang,
							   					    "publicJob.vacancies"))
			      .append(": </strong>")
			      .append(strNumPlazas + "\r\n");
			// Cierre del div
			 outSb.append("\t\t\t\t\t")
			 	  .append("</div>\r\n");

			// Div con el enlace a las ofertas relacionadas
			 outSb.append("\t\t\t\t\t")
			      .append("<div class=\"r01srItemTypoEmpleoPublico\">\r\n");
			 outSb.append("<span class=\"r01srItemTypoEmpleoPublicoOfertasRelacionadas\">\r\n");
			 outSb.append("<!--#include virtual=\"" + getDocumentPath(lang, item) + "\" -->\r\n");
			 outSb.append("</span>\r\n");
			 outSb.append("\t\t\t\t\t")
			      .append("</div>\r\n");
			 outSb.append("\t\t\t\t")
			 	  .append("</div>\r\n");
		return outSb;
	}
	/**
	 * Compone la información de los metadatos rrhhTown, rrhhTerritory y rrhhRegion
	 * 
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer HTML
	 */
	private  StringBuffer _composeMetaDataDetails(final String lang,
								      			  final R01MSearchResultItem item)
	{
		StringBuffer outSb = new StringBuffer(90);

		boolean sw = false;

		// municipio
		if (item.getDocumentMetaData("rrhhTown") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhTown"))) {
			String town = item.getDocumentMetaData("rrhhTown");
			outSb.append(town);
			sw = true;
		}
		// territorio
		if (item.getDocumentMetaData("rrhhTerritory") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhTerritory"))) {
			String territory = item.getDocumentMetaData("rrhhTerritory");

			if (sw) {
				 outSb.append(" - ");
			 } else {
				 sw = true;
			 }
			outSb.append(territory);
		}
		// si territorio vacio obtener region
		else if (item.getDocumentMetaData("rrhhRegion") != null && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhRegion"))) {
			String region = item.getDocumentMetaData("rrhhRegion");
			if (sw) {
				 outSb.append(" - ");
			 }
			outSb.append(region);
		}
		return outSb;
	}
	/**
	 * Compone las fechas de inicio y fin de plazo
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer HTML
	 */
	private StringBuffer _composeDateInfo  (final String lang,
											final R01MSearchResultItem item ){
		
		StringBuffer outSb = new StringBuffer(700);

		// fechas de inicio y fin de plazo
		String startDate = item.getDocumentMetaData("rrhhStartDate");
		String endDate = item.getDocumentMetaData("rrhhEndDate");

		// Se parsean todas las fechas necesarias para poder calcular el estado
		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);

		// fecha actual sin la parte horaria
		Date currentDate = new Date(); //obtiene la fecha actual
	    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(currentDate);
	    currentDate  = DateUtils.getDateFromLanguageFormatedString(formattedDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);

		String state = "";
		//obtenemos el estado de la fecha
		if ((startDat != null) && endDat != null){
			// abierto o no abierto
			if(DateUtils.getDateAsMillis(currentDate)<DateUtils.getDateAsMillis(startDat)){
				state = "no_abierto";
			}else{
				// cerrado o abierto
				if (endDat!=null && DateUtils.getDateAsMillis(currentDate)>DateUtils.getDateAsMillis(endDat)){
					state = "cerrado";
				}else{
					// esta su condicion abierto
					state = "abierto";
				}
			}
		// sin fechas: pendiente
		}else{ state = "pendiente";}
		outSb.append("\t\t\t\t")
			 .append("<div class=\"r01srItemDetails\">\r\n");
		outSb.append("\t\t\t\t")
			 .append("<div class=\"r01srItemDocDetail1 r01srItemTypo_empleo_publico_ope_")
			 .append(state)
			 .append("\">\r\n");
		outSb.append("\t\t\t\t")
			 .append("<div class=\"r01srItemTypo\">\r\n");
		outSb.append("\t\t\t\t\t")
			 .append("<em><br>");

		outSb.append("<span class=\"r01srItemTypo_empleo_publico_ope_"+ state +"\">");
		outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
					  	   						   "searchEngineResources",
					  	   						   lang,
					  	   						   "publicJob.dateRange" + "_" + state));
		if (startDat != null) {
			outSb.append("&nbsp;(");
			outSb.append(DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
		}
		if ((endDat != null)) {
			if (startDat == null) outSb.append("&nbsp;(");
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append(")");
		}
		if ((startDat != null) && endDat == null ) {
			outSb.append(")");
		}
		outSb.append("</span>\r\n");
		outSb.append("\t\t\t\t\t")
			 .append("</em>");
		outSb.append("\t\t\t\t")
			 .append("</div>");
		outSb.append("\t\t\t\t")
			 .append("</div>");
		outSb.append("\t\t\t\t")
		     .append("\t\t\t\t</div>\r\n");
		return outSb;
	}
	/**
	 * Compone la información de los rrhhRules y los rrhhLists
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return StringBuffer HTML
	 */
	private StringBuffer _composeDataFilesInfo(final String lang,
			 			   							   	   final R01MSearchResultItem item)
	{
		StringBuffer outSb = new StringBuffer(700);

		// para que no pinte nada si no hay requisitos
		boolean swPaintDivTag = false;

		/*rules*/
		outSb.append("<div class='r01srItemOPEEmpleoPublico'>\r\n");
		outSb.append("<ul>\r\n");
		if((item.getDocumentMetaData("rrhhRules")!= null) && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhRules"))){
			swPaintDivTag = true;
			String bases = item.getDocumentMetaData("rrhhRules");
			outSb.append("<li class='r01srItemMDEmpleoPublico r01clearfix'>\r\n");
			outSb.append(bases);
			outSb.append("</li>\r\n");
		}

		/*listas*/
		if((item.getDocumentMetaData("rrhhLists")!= null) && !StringUtils.isEmptyString(item.getDocumentMetaData("rrhhLists"))){
			swPaintDivTag = true;
			String list = StringEscapeUtils.unescapeHtml(item.getDocumentMetaData("rrhhLists"));
			// hay que hacer el split, y por cada campo que se separe del anterior un li
			String [] listhtml = list.split("#");
			for (int i=0;i<listhtml.length;i++){
				if (!StringUtils.isEmptyString(listhtml[i])){
					outSb.append("<li class='r01srItemMDEmpleoPublico r01clearfix'>\r\n");
					outSb.append(listhtml[i]);
					outSb.append("</li>\r\n");
				}
				
			}
		}


		outSb.append("</ul>\r\n");
		outSb.append("</div>\r\n");
		if(!swPaintDivTag){
			outSb.setLength(0);
		}

		return outSb;
	}
	/**
	 * Devuelve el path donde se encuentra el documento
	 * 
	 * @param lang idioma
	 * @param item item del resultado de búsqueda
	 * @return String path
	 */
	private String getDocumentPath(final String lang,
								   final R01MSearchResultItem item)
	{
		R01MTypologyConfigAPI typoAPI = R01MClientFactory.getTypologyConfigAPI();
		try {

				R01MResourcesPresentationRenderConfig rendersTypoCfg = typoAPI.getTypeConfig(item.getContentTypology().getTypeOid())
																			  .getPresentationRenderConfig();
				// Obtener el R01MResourcesRenderGroup "linked" dentro de las cfgs del tipo de resource
				R01MResourcesRenderGroup renderGroup = null;
				if (rendersTypoCfg != null && rendersTypoCfg.getRenderGroups() != null && !rendersTypoCfg.getRenderGroups().isEmpty() &&
					rendersTypoCfg.getRenderGroups().containsKey("linked")) {
					renderGroup = (R01MResourcesRenderGroup)rendersTypoCfg.getRenderGroups().get("linked");
				}
				// Obtener el R01MResourcesRenderConfig "offerLinks" dentro del grupo renderGroup
				R01MResourcesRenderConfig renderConfig = null;
				if (renderGroup != null && renderGroup.getRenders() != null &&
					!renderGroup.getRenders().isEmpty() &&
					renderGroup.getRenders().containsKey("offerLinks")) {
						renderConfig = (R01MResourcesRenderConfig)renderGroup.getRenders().get("offerLinks");
				}

				// Obtener el nombre del fichero a partir de la configuración del render
				String fileName = "";
				if (renderConfig != null && renderConfig.getProperties() != null &&
					!renderConfig.getProperties().isEmpty() && renderConfig.getProperties().containsKey("fileName")) {
					fileName = (String)renderConfig.getProperties().get("fileName");
				}
				// Obtener la configuración de los contenedores de recursos
				R01MResourcesContainerManagementConfig containersCfg = R01MClientFactory.getResourcesContainerConfigAPI().getResourcesContainerConfig();

				// Definir las variables que se pueden utilizar
				Properties vars = new Properties();
				vars.put("documentLanguage",item.getDocumentLanguage());
				vars.put("documentInternalName",item.getDocumentInternalName());
				vars.put("container",(String)containersCfg.getContainerIds().get(0));
				if (renderConfig == null) return "#";
				vars.put("renderId",renderConfig.getId());


				// Sacar el path a los contenidos del documento
			    String documentWorkAreaRelativePath = item.getDocumentWorkAreaRelativePath() != null ? item.getDocumentWorkAreaRelativePath() : "";
			    StringBuffer offerLinksURL = new StringBuffer();
		        String contentAlias = R01MSearchEngineUtils.obtainContentRepositoryAlias(item.getDocumentPublicationInfo());
				if ( documentWorkAreaRelativePath == null ) {
					return "#";
				}
				// Sacar el path al nombre del documento
				offerLinksURL.append('/');
				offerLinksURL.append(contentAlias);
				offerLinksURL.append('/');
				offerLinksURL.append(documentWorkAreaRelativePath);
				offerLinksURL.append('/');
				offerLinksURL.append(StringUtils.replaceVariableValues(fileName,'$',vars));
				// devolver el link resultante
				return offerLinksURL.toString();
		} catch (R01MConfigLoadException ex) {
			ex.printStackTrace();
		}
		return "#";
	}
}
