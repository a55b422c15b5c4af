package com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;

/**
 * Implementación del procesador por defecto de <code>R01MSearchResultItem</code> para el tipo de turismo.
 */
public class R01MDefSearchResultItemTypoTurismFormatter
	 extends
	 	 R01MDefSearchResultItemTypoDefaultFormatter {

/////////////////////////////////////////////////////////////////////////////////////////
//	FORMATTERS
/////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Compone la descripción del documento; se omite si coincide con el título.
     * @param lang El idioma.
     * @param item El resultado de búsqueda.
     * @return El texto compuesto.
     */  
    public StringBuffer composeDocumentDescription (final String lang,
                                                    final R01MSearchResultItem item) {       
            String text = item.getDocumentDescription();
            // Si la descripción es igual al título, la ignoramos
            if (text != null && 
                item.getDocumentName() != null && 
                 text.equalsIgnoreCase(item.getDocumentName()))
            return EMPTY_TEXT;
            
    return (text != null ? new StringBuffer(text.toString()) : EMPTY_TEXT);
		
    }


    /**
     * Compone el texto mostrado con la información <b>del tipo de item</b>.
     * @param lang El idioma.
     * @param item El resultado de búsqueda.
     * @return El texto compuesto.
     */
    public StringBuffer composeTypoDetails (final String lang,
                                            final R01MSearchResultItem item) {
            StringBuffer outSb = new StringBuffer();
            String municipio = item.getDocumentMetaData("municipality");
            String territorioHistorico = item.getDocumentMetaData("historicTerritory");
            
            if (municipio != null)
                    outSb.append(municipio);
            
            outSb.append((municipio != null && territorioHistorico != null) 
                            ? " - " : "");
            
            if (territorioHistorico != null)
                    outSb.append(territorioHistorico);
            
            // Si no hay información de tipo, devolver EMPTY_TEXT
            if (StringUtils.isEmptyStringBuffer(outSb))
                    return EMPTY_TEXT;
            
            outSb.insert(0,"<em class=\"r01srItemTypoDet\">");
            outSb.append("</em>");

            return outSb;
    }

    /**
     * Compone el texto con otros datos adicionales: precios, menú y teléfono.
     * @param lang El idioma.
     * @param item El resultado de búsqueda.
     * @return El texto compuesto.
     */
    public StringBuffer composeMetaDataDetails (final String lang,
                                                final R01MSearchResultItem item) {
            StringBuffer outSb = new StringBuffer();
            String priceLow = item.getDocumentMetaData("priceLow");
            String priceHigh = item.getDocumentMetaData("priceHigh");
            String tfno = item.getDocumentMetaData("phoneNumber");
            String menu = item.getDocumentMetaData("menu");
            
            if (priceLow != null || priceHigh != null || menu != null || tfno != null){
                    outSb.append("\t\t\t\t\t\t<ul class='r01srItemMetaDataTourism'>\r\n");

                    if (priceLow != null){
                            outSb.append("\t\t\t\t\t\t\t<li class='r01srItemMDTourismMinPrice'>");
                            outSb.append("<span class='r01srItemMDTourismTit'>Min:  </span>");
                            outSb.append("<span class='r01srItemMDTourismVal'>");
                            outSb.append(priceLow);
                            outSb.append(" &#8364;</span></li>\r\n");
                    }
                    if (priceHigh != null){
                            outSb.append("\t\t\t\t\t\t\t<li class='r01srItemMDTourismMaxPrice'>");
                            outSb.append("<span class='r01srItemMDTourismTit'>Max: </span>");
                            outSb.append("<span class='r01srItemMDTourismVal'>");
                            outSb.append(priceHigh);
                            outSb.append(" &#8364;</span></li>\r\n");
                    }
                    if (menu != null){
                            outSb.append("\t\t\t\t\t\t\t<li class='r01srItemMDTourismMenu'>");
                            outSb.append("<span class='r01srItemMDTourismTit'>Menu: </span>");
                            outSb.append("<span class='r01srItemMDTourismVal'>");
                            outSb.append(menu);
                            outSb.append(" &#8364;</span></li>\r\n");
                    }
                    if (tfno != null){
                            outSb.append("\t\t\t\t\t\t\t<li class='r01srItemMDTourismTfno'>");
                            outSb.append("<span class='r01srItemMDTourismTit'>Tfno: </span>"); 
                            outSb.append("<span class='r01srItemMDTourismVal'>");
                            outSb.append(tfno);
                            outSb.append("</span></li>\r\n");
                    }
                    outSb.append("\t\t\t\t\t\t</ul>\r\n");
            }
            
            return outSb;		
    }
	
}
