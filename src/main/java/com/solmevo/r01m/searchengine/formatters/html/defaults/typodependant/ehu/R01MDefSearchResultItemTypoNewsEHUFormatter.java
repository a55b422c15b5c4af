package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.ehu;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoNewsFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.util.Date;
import java.util.Iterator;

/**
 * Representa cómo los resultados de búsqueda v. textuales cuando el tipo
 * de contenido son 'noticias' de tipo EHUNET.
 */
public class R01MDefSearchResultItemTypoNewsEHUFormatter
	 extends 
	 	 R01MDefSearchResultItemTypoNewsFormatter {

	/////////////////////////////////////////////////////////////////////////////////////////
	//	FORMATTERS
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Compone el texto con el título del documento.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeDocumentTitleText (final String lang,
												  final R01MSearchResultItem item) {
		 String newDate = _obtainNewDate(lang, item);
		 if (newDate != null) return new StringBuffer("<span class='r01srItemTypo_prensa_comunicacion'>" + newDate + ":&nbsp;</span>" + item.getDocumentName());
		 return new StringBuffer(item.getDocumentName());		 
	}
	
	/**
	 * Compone la descripción del documento.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeDocumentDescription (final String lang,
												    final R01MSearchResultItem item) {
		String text = item.getDocumentDescription();
        // Si la descripción es igual al título, la ignoramos
        if (text != null && 
            item.getDocumentName() != null && 
             text.equalsIgnoreCase(item.getDocumentName())) return EMPTY_TEXT;
        
    return (text != null ? new StringBuffer(text.toString()) : EMPTY_TEXT);
	}
	
	/**
	 * Compone la información con los detalles de tipología.
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return El texto compuesto.
	 */
	@Override
	public StringBuffer composeTypoDetails (final String lang,
										    final R01MSearchResultItem item) {
		return EMPTY_TEXT; // NO renderizamos los detalles de tipo
	}
		
	/**
	 * Obtiene la fecha de una noticia
	 * @param lang El idioma.
	 * @param item El resultado de búsqueda.
	 * @return La fecha formateada, o null si no hay ninguna.
	 */
	protected String _obtainNewDate(final String lang,
								    final R01MSearchResultItem item) {
		// Inicialmente, se considera --> item.getDocumentMetaData("commDate")
	    String newDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("commDate") : null;
	    if (newDate != null) {
	            newDate = R01MSearchEngineUtils.formatDateTypeSearchResultMetaData(lang,newDate);
	    }
	    // Si no hay fecha, se usa la de la primera información de publicación con estado 1
	    if (newDate == null &&
	            item.getDocumentPublicationInfo() != null &&
	            item.getDocumentPublicationInfo().size() > 0) {
	            R01MSearchResultItemPublicationInfo pubInfo = null;
	            for (Iterator it = item.getDocumentPublicationInfo().iterator(); it.hasNext(); ) {
	                    pubInfo = (R01MSearchResultItemPublicationInfo)it.next();
	                    if (pubInfo.getState() == 1) break;
	            }
	            if (pubInfo != null && pubInfo.getState() == 1) {
	                    Date pubDate = pubInfo.getDate();
	                    String presentationDateFormat = DateUtils.getLanguageDateFormat(lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
	                    newDate = DateUtils.getDateFormated(pubDate,presentationDateFormat);
	            }
	            return newDate;
	    } 
	    return newDate;
	}
	
    /**
     * Compone el texto con otros datos adicionales; para noticias no se muestra nada.
     * @param lang El idioma.
     * @param item El resultado de búsqueda.
     * @return El texto compuesto.
     */
    @Override
    public StringBuffer composeMetaDataDetails (final String lang,
                                                final R01MSearchResultItem item) {
            return EMPTY_TEXT;		
    }

}
