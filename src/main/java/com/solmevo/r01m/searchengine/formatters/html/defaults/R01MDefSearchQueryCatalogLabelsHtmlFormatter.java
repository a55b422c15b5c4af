package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchBaseFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The setters ignore their arguments, so output depends only on the values passed to each format
 * call.
 */
public class R01MDefSearchQueryCatalogLabelsHtmlFormatter
	   implements R01MSearchQueryCatalogLabelsFormatter,
  		  	  	  Serializable {

	private static final long serialVersionUID = 3137086548927552167L;

	
	/////////////////////////////
	// - Recibir parámetros   //
	///////////////////////////
    public void setSearchEngineContext(String theContext) { 
	}

    public void setPreferences(R01MSearchBaseFormatterPreferences formatterPrefs) {
	}
    
	
	/////////////////////////////
	// DO DEL INTERFAZ        //
	///////////////////////////
	/** .. Formateo de etiquetas 
	 * Un StringBuffer listo ... puede estar vacio, si no hay etiquetas en la query
	 * @param structLabelsAnd Lista de etiquetas CIXs
	 * @param structLabelsOr Lista de etiquetas CIXs
	 * @return Listado de etiquetas
	 */
	@Override
	public StringBuffer doFormatStructureLabels(final String lang, 
			                                    final List structLabelsAnd,
			                                    final List structLabelsOr) {
		StringBuffer sb = new StringBuffer(2000);

		
		// When both lists are null or empty, the result is an empty, non-null buffer.
		if( (structLabelsAnd == null || structLabelsAnd.size() == 0) && 
			(structLabelsOr == null || structLabelsOr.size() == 0) ) {
			return sb;
		}

		if (structLabelsAnd != null && !structLabelsAnd.isEmpty()) {
			// The returned array holds topics at [0] and organisms at [1]. Either slot may be
			// null. For each list, the organism block is appended before the topic block.
			StringBuffer[] formatLabels = R01MSearchEngineUtils.formatLabelsListByStructure(lang,structLabelsAnd,true);
			if (formatLabels[1] != null)	// [1] - ORGANISMOS
				sb.append(R01MSearchEngineUtils.formatLabelListBlock(formatLabels[1].toString(),
   																	  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.organismos"),
   																	  "organism"));
			if (formatLabels[0] != null)	// [0] - TEMAS 
				sb.append(R01MSearchEngineUtils.formatLabelListBlock(formatLabels[0].toString(),
																	  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.temas"),
																	  "topic"));
		}
		// OR labels are appended after all AND labels. They use the separate block keys organismOR
		// and topicOR.
		if (structLabelsOr != null && !structLabelsOr.isEmpty()) {
			StringBuffer[] formatLabels = R01MSearchEngineUtils.formatLabelsListByStructure(lang,structLabelsOr,true);
			if (formatLabels[1] != null)	// [1] - ORGANISMOS
				sb.append(R01MSearchEngineUtils.formatLabelListBlock(formatLabels[1].toString(),
   																	  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.organismos.or"),
   																	  "organismOR"));
			if (formatLabels[0] != null)	// [0] - TEMAS 
				sb.append(R01MSearchEngineUtils.formatLabelListBlock(formatLabels[0].toString(),
																	  R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.temas.or"),
																	  "topicOR"));
		}
		
		return sb;
	}

	/** .. Formateo de etiquetas de Mapas
	 * Un StringBuffer listo ... puede estar vacio, si no hay etiquetas en la query
	 * @param lang  .. no es necesario
	 * @param geoLabelsAnd Lista de etiquetas de mapa CIXs
	 * @param geoLabelsOr Lista de etiquetas de mapa CIXs
	 * @return Listado de etiquetas
	 */
	@Override
	public StringBuffer doFormatGeoLabels(final String lang, 
			                              final List geoLabelsAnd,
			                              final List geoLabelsOr) {
		// Geo labels are never rendered, and lang and both lists are ignored.
		return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;
	}

	
}
