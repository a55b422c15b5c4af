package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

/**
 * Implementación del procesador por defecto de <code>R01MSearchResultItem</code> para el tipo de transferencia.
 */
public class R01MDefSearchResultItemTypoStatuteFormatter
	 extends
	 	 R01MDefSearchResultItemTypoDefaultFormatter {


	///////////////////////////////////////////////////////////////////////////////////////////
	//	DEFAULT FORMATTING VALUES
	///////////////////////////////////////////////////////////////////////////////////////////
	private static final String DEFAULT_VALUE_EMPTY_STRING = "---";

	@Override
	public StringBuffer composeDocumentTitleText (final String lang,
										    	  final R01MSearchResultItem item) {
		StringBuffer title = new StringBuffer(500);
		title.append("<span class=\"r01srItemlegesarea r01srItemlegesarea_Statute\"><span>");
		title.append(item.getDocumentName());
		title.append("</span></span>");

		return title;
	}
	@Override
	public StringBuffer composeDocument(final String lang,
			 						    final R01MSearchResultItem item,
			 						    final int numItems, final boolean allItemsAreAttachmentFiles, 
			 						    final StringBuffer docTitle, final StringBuffer docDescription,
			 						    final StringBuffer typoInfo, final StringBuffer typoDetails, 
			 						    final StringBuffer catalogDetails, final StringBuffer metaDataDetails){
		if (item == null) return EMPTY_TEXT;
		return _composeDocument (lang,				
								 docTitle, item);
		}
	
	
	
	private StringBuffer _composeDocument(final String lang, final StringBuffer docTitle, final R01MSearchResultItem item){
		StringBuffer sb = new StringBuffer(700);
		
		sb.append("\t\t\t\t<div class=\"r01srItemDocLink r01srItemDocLinkTransfer r01clearfix\">\r\n"
				+ "\t\t\t\t\t<div class=\"r01srItemAutonomousRule\">\r\n"
				+ "\t\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
		sb.append( docTitle );
		sb.append("\t\t\t\t\t\t</em>\r\n"
				+ "</div>");
		
		// Añade los respectivos datos 
		sb.append( composeRispDetails("\t\t\t\t", lang, item) );
		
		//Detalles de los datos de la respectiva transferencia
		sb.append("\t\t\t\t</div>\r\n"
				+ "\t\t\t\t<div class=\"r01srItemDetails r01srItemDetailsTransfer\">\r\n"
				+ "\t\t\t\t\t");
		sb.append(_composeMetadataInfo(lang, item));
  
		
		sb.append("<div class=\"r01srItemDocDetail1 ");
		
		String typoCSSClassName = "r01srItem" + obtainTypoId(lang,item);
		sb.append(typoCSSClassName);
		
		sb.append(" r01clearfix\">\r\n"
		+ "\t\t\t\t\t\t<div class=\"r01srItemTypo\">\r\n");
		//Si el campo statuteState no está vacío
		if (!StringUtils.isEmptyString(item.getDocumentMetaData("statuteState"))){
			//COMENZAMOS CON LA LOGICA DE LA REPRESENTACIÓN.
			String state; //Nombre del estado con el Literal Adecuado, para el mostrado por pantalla
			String statusCssName; //Nombre del estado para la clase css asociada visualmente
			
			if(item.getDocumentMetaData("statuteState").toString().equals("1")){ 
				statusCssName = "Efectuada"; 
				state = R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "transferencia.state.completed");
			}else{
				statusCssName = "Pendiente";
				state = R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "transferencia.state.pending");
			}
			
			sb.append("<span class=\"r01srItemState_");
			sb.append(statusCssName);
			sb.append("\">");
			sb.append(state);
			sb.append("</span>");
		}else{
			sb.append("&nbsp;");
		}
		sb.append(
		   "\r\n\t\t\t\t\t\t</div></div></div>\r\n");
		
		return sb;
	}
	
	/**
	 * Compone la información de los metadatos del proceso de referencia de la transferencia.
	 * @return El texto compuesto.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 */
	private StringBuffer _composeMetadataInfo(final String lang, 	
											  final R01MSearchResultItem item) {
		StringBuffer sb = new StringBuffer(700);
		
		sb.append("<div class=\"r01srItemTypoNormative r01srItemTypoNormativeFirst r01clearfix\">");
		
		//Insercion del área de Actuación que le corresponde al resultado obtenido.
		sb.append("<div class=\"r01srItemTypoMetItemStatute\">");
		String area = ""; 
		R01MSearchResultItemStructureCatalog[] areaCat = R01MSearchResultItemFormatterUtils.obtainOrgStructuresCatalog(item,"structures/areaActuacion",false);
			if(areaCat != null && areaCat.length > 0){
				for(int i=0;i<areaCat.length;i++){
					if(i == 0)
						area = R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(),areaCat[i].getOid(),areaCat[i].getRole());
					else
						area = area + "; " + R01MSearchFormatterDirectiveUtils.composeStructureLabelDirective(areaCat[i].getStructureOid(),areaCat[i].getOid(),areaCat[i].getRole());
				}
			} else{
				area = DEFAULT_VALUE_EMPTY_STRING;
			}
			
			area = !StringUtils.isEmptyString(area) ? area : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>" + R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "transferencias.area") + ": </strong> " + area);
		sb.append("</div>");
		
		//Insercion del año al que pertenece
		sb.append("<div class=\"r01srItemTypoMetItemStatute\">");
		//Comienza las comprobaciones para extraer el atributo de la respectiva transferencia
		String year = item.getDocumentMetaData() != null && !StringUtils.isEmptyString(item.getDocumentMetaData("statuteYear")) ? item.getDocumentMetaData("statuteYear") : DEFAULT_VALUE_EMPTY_STRING;
		sb.append("<strong>" + R01MUtils.getLiteral(R01MConstants.API_APPCODE, "searchEngineResources", lang, "transferencias.year") + ": </strong> "+ year +"");
		sb.append("</div>");
		

		sb.append("</div>");
		return sb;
	}
	

}
