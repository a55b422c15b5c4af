package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.ehu;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoEventsFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

/**
 * Representa cómo los resultados de búsqueda v. textuales cuando el tipo
 * de contenido son 'eventos de EHUNET'
 */
public class R01MDefSearchResultItemTypoEventsEHUFormatter
     extends 
         R01MDefSearchResultItemTypoEventsFormatter {
	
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
		String[] startAndEndDates = _obtainStartAndEndDates(lang,item,"eventStartDate","eventStartDate");
	        if (startAndEndDates == null) return EMPTY_TEXT;
	            
	        StringBuffer outSb = new StringBuffer(200);
	            
	        // Primero, la fecha del evento
	        if (startAndEndDates[0] != null && startAndEndDates[1] != null) {
	                outSb.append("<span class='r01srItemTypoEvent'>");
	                outSb.append(startAndEndDates[0]);
	                outSb.append(":&nbsp;");
	                outSb.append("</span>");
	        } else if (startAndEndDates[0] != null) {
	                outSb.append("<span class='r01srItemTypoEvent'>");
	                outSb.append(startAndEndDates[0]);
	                outSb.append(":&nbsp;");
	                outSb.append("</span>");
	        }
	        
	        // Luego, el título del documento
	        outSb.append(item.getDocumentName());
	        
	    return outSb;
	}
	
	/**
	 * Compone la descripción del documento; se omite si coincide con el título.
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
     * Creates html  with CSS classes to style properly the "type" inside list of search results
     * @param lang
     * @param item
     * @return the composed text
     */
    @Override
    public StringBuffer composeTypoDetails(final String lang,
            								final R01MSearchResultItem item) {
      StringBuffer outSb = new StringBuffer(200);
              
      // Obtain "event" metadata
      String startDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("eventStartDate") : null;
      String endDate = item.getDocumentMetaData() != null ? item.getDocumentMetaData("eventEndDate") : null;
      String location = item.getDocumentMetaData() != null ? item.getDocumentMetaData("eventLocation") : null; 
      String town = item.getDocumentMetaData() != null ? item.getDocumentMetaData("eventTown") : null;
      String country = item.getDocumentMetaData() != null ? item.getDocumentMetaData("eventCountry") : null;
      
      if (location != null) outSb.append(location);
      if (town != null) {
              outSb.append("&nbsp;-&nbsp;");
              outSb.append(town);
      }
      if (country != null) {
               outSb.append('(').append(country).append(")&nbsp;");
      }
      if (startDate != null && endDate != null) {
            Date startDat = DateUtils.getDateFromLanguageFormatedString(startDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
            Date endDat = DateUtils.getDateFromLanguageFormatedString(endDate,null,R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);

            if (startDate != null && endDate != null) {
                    outSb.append(DateUtils.getDateLanguageFormated(startDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
                    outSb.append("&nbsp;-&nbsp;");
                    outSb.append(DateUtils.getDateLanguageFormated(endDat,lang,R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS));
            }
        }
      if (StringUtils.isEmptyStringBuffer(outSb)) return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TYPO;
      
      outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
      outSb.append("</em>");

      return outSb;
    }
    

    /**
     * Compone el texto con otros datos adicionales; para eventos no se muestra nada.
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
