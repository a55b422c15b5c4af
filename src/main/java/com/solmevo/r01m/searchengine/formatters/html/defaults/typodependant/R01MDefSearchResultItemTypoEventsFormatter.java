package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formateador de items de resultados de búsqueda de la tipología eventos
 */
public class R01MDefSearchResultItemTypoEventsFormatter
	 extends R01MDefSearchResultItemTypoDefaultFormatter {

/**********************************************************************************
* TITLE TEXT
**********************************************************************************/
/**
 * Formatter de la clase defecto, que permite la plantilla, sobre el titulo de cada item del grupo de items
 */
	@Override
	public StringBuffer composeDocumentTitleText(final String lang,
												 final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(200);
		outSb.append(item.getDocumentName());
		
		return outSb;
	}
/**
 * Formatter de la clase defecto, que permite la plantilla, sobre la descripcion de cada item del grupo de items
 */
	@Override
	public StringBuffer composeDocumentDescription(final String lang,
												   final R01MSearchResultItem item) {
		 String text = item.getDocumentDescription();
		 // A description that equals the title, ignoring case, is dropped so the same text is not
		 // shown twice.
		 if (text != null
		  && item.getDocumentName() != null
		  && text.equalsIgnoreCase(item.getDocumentName())) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		 return text != null ? new StringBuffer(text) : R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
/**
 * Formatter de la clase defecto, que permite la plantilla, sobre la informacion de la typologia
 */
	@Override
	public StringBuffer composeTypoInfo(final String lang,
										final R01MSearchResultItem item) {
		if (item == null) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
		if (item.getContentTypology() == null) return new StringBuffer("<em>&nbsp;</em>\r\n");
		String typoId = obtainTypoId(lang,
									 item);
		// With no metadata, or an empty "eventType", the result is an empty new buffer rather than
		// the placeholder em.
		StringBuffer typoInfo = new StringBuffer(23);
		if (item.getDocumentMetaData() != null) {
			if (!StringUtils.isEmptyString(item.getDocumentMetaData("eventType"))) {		
				typoInfo.append("<em><span");
				if (!StringUtils.isEmptyString(typoId)) {
					typoInfo.append(" class='r01srItem");
					typoInfo.append(typoId);
					typoInfo.append("'");
				}
				typoInfo.append('>');
				typoInfo.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.evento"));
				typoInfo.append(":&nbsp;");
				// The directive carries the raw "eventType" value together with the typology oids.
				typoInfo.append(R01MSearchFormatterDirectiveUtils.composeMetaDataDirective(item.getContentTypology().getClusterOid(),
																						   item.getContentTypology().getFamilyOid(),
																						   item.getContentTypology().getTypeOid(),
																						   "eventType",
																						   item.getDocumentMetaData("eventType")));
				typoInfo.append("</span></em>");
			}
		}
		return typoInfo;
	}	

	/**
	 * Obtiene el ID de la tipología. El ID de la tipología corresponde a el style class de CSS que le 
	 * va a corresponder al detalles del item en función del estado del evento
	 * @param lang el idioma del ID
	 * @param item el resultado de búsqueda del cual calcular el ID de la tipología
	 * @return una <code>java.lang.String</code> con el ID de la tipología
	 */
	@Override
	public String obtainTypoId(final String lang,
							   final R01MSearchResultItem item) {
		// The CSS class depends on today's date relative to the event dates. Both dates must
		// parse; otherwise the class stays "Typo_eventos".
		String outCls = "Typo_eventos";
		String eventStartDate = item.getDocumentMetaData("eventStartDate");
		String eventEndDate = item.getDocumentMetaData("eventEndDate");
		
		Date startDat = DateUtils.getDateFromLanguageFormatedString(eventStartDate,
																	null,
																	R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(eventEndDate,
																  null,
																  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		// Today is formatted as dd/MM/yyyy and parsed back with the same formats used for the
		// event dates, which drops the time of day.
		Date currentDate = new Date();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(currentDate);
	    
	    currentDate = DateUtils.getDateFromLanguageFormatedString(formattedDate,
															  	  null,
															  	  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	    
	    if (startDat == null || endDat == null) {
	    	outCls = "Typo_eventos";
	    }else if ((startDat != null) && (DateUtils.getDateAsMillis(currentDate) < DateUtils.getDateAsMillis(startDat))) {
	    	outCls = "Typo_eventos_next";
	    }else if ((endDat != null) && (DateUtils.getDateAsMillis(currentDate) > DateUtils.getDateAsMillis(endDat))) {
	    	outCls = "Typo_eventos_finished";
	    }else if ((startDat != null) && (endDat != null)){
	    	outCls = "Typo_eventos_current";
	    } 
	    
		return outCls;
	}
	 /**
	 * Formatea cada uno de los detalles de la tipología de eventos.
	 * @param lang el idioma
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	public StringBuffer composeTypoDetails(final String lang,
												final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(200);
		// Every metadata read is guarded by the null-map check, so missing values become null.
		String startDate = (item.getDocumentMetaData() !=null) ? item.getDocumentMetaData("eventStartDate") : null;
		String endDate = (item.getDocumentMetaData() !=null) ? item.getDocumentMetaData("eventEndDate") : null;
		// A territory or town name becomes null when any of its ';'-separated parts is an integer.
		String provincia = (item.getDocumentMetaData() !=null) ? _checkGeograficMetadataNumber(item.getDocumentMetaData("eventTerritoryName")) : null;
		String municipio = (item.getDocumentMetaData() !=null) ? _checkGeograficMetadataNumber(item.getDocumentMetaData("eventTownName")) : null;
		String organizadoPor = (item.getDocumentMetaData() !=null) ? item.getDocumentMetaData("eventSponsor") : null;

		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,
																	lang,
																	R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,
																  lang,
																  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		
		Date currentDate = new Date();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(currentDate);
	    currentDate = DateUtils.getDateFromLanguageFormatedString(formattedDate,
	    														  null,
	    														  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
	    String state = "";
		// The order matches obtainTypoId, but "next" and "finished" each need only one date. An
		// event with only a start date that has already begun gets no state and no "plazo" label.
		if ((startDat != null) && (DateUtils.getDateAsMillis(currentDate) < DateUtils.getDateAsMillis(startDat))) {
	    	state = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.eventoProximo");
	    }else if ((endDat != null) && (DateUtils.getDateAsMillis(currentDate) > DateUtils.getDateAsMillis(endDat))) {
	    	state = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.eventoFinalizado");
	    } else if ((startDat != null) && (endDat != null)){
	    	state = R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.eventoEnCurso");
	    } 
		if (!(StringUtils.isEmptyString(state))){
			outSb.append("<span class=\"r01srItemLiteral\">");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.plazo")+":");
			outSb.append("</span>&nbsp;");
			outSb.append(state);
			outSb.append("&nbsp;&nbsp;");	      
	    }
		
		/***************** Primera linea mostrando inicio y fin del evento **********************/
		if (startDate != null && endDate != null){	
			outSb.append("(");
			outSb.append(DateUtils.getDateLanguageFormated(startDat,
														   lang,
														   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(DateUtils.getDateLanguageFormated(endDat,
														   lang,
														   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append(")");
		} else if (startDate != null){
			outSb.append("(");
			outSb.append(DateUtils.getDateLanguageFormated(startDat,
														   lang,
														   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(")");
		} else if (endDate != null){
			outSb.append("(");
			outSb.append("&nbsp;-&nbsp;");
			outSb.append(DateUtils.getDateLanguageFormated(endDat,
														   lang,
														   R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
			outSb.append(")");
		} 
		
		/***************** Segunda linea mostrando localizacion **********************/
		if (provincia != null || municipio != null){
			outSb.append(StringUtils.isEmptyStringBuffer(outSb) ? "" : "<br/>");
			outSb.append("<span class=\"r01srItemLiteral\">");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.localizacion")+":");
			outSb.append("</span>&nbsp;");
			// The town comes first and the province follows in parentheses, for example
			// "Town&nbsp;(Province)".
			if(municipio != null){		
				outSb.append(municipio);
				outSb.append("&nbsp;");
			}				
			if(provincia != null){		
				outSb.append("(");
				outSb.append(provincia);
				outSb.append(")");		
			}
		}
		
		/***************** Tercera linea mostrando lo que organiza **********************/	
		if (organizadoPor != null){
			// The organizer line is independent of the others. It starts with a line break only
			// when something precedes it.
			outSb.append(StringUtils.isEmptyStringBuffer(outSb) ? "" : "<br/>");
			outSb.append("<span class=\"r01srItemLiteral\">");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.organizadoPor")+":");
			outSb.append("</span>&nbsp;");		
			outSb.append(organizadoPor);
		}
				
		// With nothing to show, the result is EMPTY_TEXT with no wrapping em.
		if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

		/* Pone los elementos en el em */
		outSb.insert(0,"<em class=\"r01srItemTypoDet r01srItemTypoDet_eventos\">");
		outSb.append("</em>");
		
		return outSb;
	} 

/**
 * Sin catálogos asociados al item en eventos
 */
	@Override
	 public StringBuffer composeCatalogDetails(final String lang,
	 										final R01MSearchResultItem item) {
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}
	 /**
	 * Formatea los metadatos específicos de un item: evento online e inscripción abierta.
	 * @param lang el idioma 
	 * @param item el resultado de búsqueda del que sacar la información
	 * @return Una <code>java.lang.StringBuffer</code> con el detalle formateado
	 */
	@Override
	 public StringBuffer composeMetaDataDetails(final String lang,
												final R01MSearchResultItem item) {
		StringBuffer outSb = new StringBuffer(500);

		String onLine = item.getDocumentMetaData("eventOnLine");
		// Any non-empty "eventOnLine" value other than "N" or "n" shows the online entry, for
		// example "S".
		if(!(StringUtils.isEmptyString(onLine))&&(!(onLine.equalsIgnoreCase("N")))){
			outSb.append("\t\t\t\t\t\t\t<ul><li class='r01srItemMetaData_eventOnLine'><span>");
			outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.eventoOnline"));
			outSb.append("</span></li></ul>\r\n");
		}

		String startDate = (item.getDocumentMetaData() !=null) ? item.getDocumentMetaData("eventRegistrationStartDate") : null;
		String endDate = (item.getDocumentMetaData() !=null) ? item.getDocumentMetaData("eventRegistrationEndDate") : null;

		
		Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,
				 													null,
				 													R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,
																  null,
																  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
		
		Date currentDate = new Date();
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	    String formattedDate = df.format(currentDate);	  
	    
		currentDate = DateUtils.getDateFromLanguageFormatedString(formattedDate,
																  null,
																  R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);	    
		
		// Open registration requires both dates to parse and today to fall within [start, end],
		// inclusive at both ends. A missing date passes the outer range test, but the inner check
		// still requires both dates.
		if ((startDat == null || (DateUtils.getDateAsMillis(currentDate) >= DateUtils.getDateAsMillis(startDat)))
		 && (endDat == null || (DateUtils.getDateAsMillis(currentDate) <= DateUtils.getDateAsMillis(endDat)))) {
			if ((endDat != null) && (startDat != null)){	
				outSb.append("\t\t\t\t\t\t\t<ul><li class='r01srItemMetaData_eventOpen'><span>");
				outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"evento.incripcionAbierta"));
				outSb.append("</span></li></ul>\r\n");
			}
		}

		// This may return an empty new buffer rather than EMPTY_TEXT.
		return outSb;
	}

	 /**
	 * Chequea el metadato que sea pasado como parametro y lo devuelve o no en función de si
	 * alguno de sus valores corresponde a un codigo numérico
	 * @param metadata el metadato leido de la metadateria
	 * @return una <code>java.lang.String</code> con el metadato o null si contiene un codigo numérico
	 */
	private	String _checkGeograficMetadataNumber(String metadata) {

		/* El metadato se ha leido correctamente y no está vacío */
		if (!(StringUtils.isEmptyString(metadata))) {
		
			/* Obtenemos los posibles valores del metadato */
			String[] geoMetadata = metadata.split(";");
			
			/* Para cada uno de ellos */
			for (int i=0; i<geoMetadata.length; i++) {
				
				/* Si el codigo de texto es un numero entero*/
				if(NumberUtils.isInteger(geoMetadata[i].trim())) {

					/* No devolvemos este metadato puede ser un valor contiguo que no haya podido ser transformado */
					return null;
						
				}		
			}
		}
		// Null or empty input is returned as is. For example, "Name;48" returns null, while "Name"
		// is returned unchanged.
		return metadata;
	}
}
