/*
 * Renders a search result item as the name line followed by a six-entry list, each entry holding
 * an icon from metadata keys meteoIconDay1 to meteoIconDay6 and a date caption. The dates start at
 * meteoDateStart, parsed as dd/MM/yyyy, and advance one day per entry; if parsing returns null,
 * the sequence starts from the current date. Captions are formatted per language with a pattern
 * table built on every call. composeDocument ignores every input buffer except docTitle.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoMeteoFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class R01MDefSearchResultItemTypoTendenciasFormatter
        extends R01MDefSearchResultItemTypoMeteoFormatter {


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

        // A null item returns EMPTY_TEXT, and an empty or missing docTitle still writes the em
        // element with &nbsp;.
        if (item == null)
            return R01MDefSearchResultItemTypoDefaultFormatter.EMPTY_TEXT;

        StringBuffer sb = new StringBuffer(700);

        sb.append("\t\t\t\t<div class=\"r01srItemDocLink\">\r\n");

        /* Nombre del documento */
        if (docTitle != null && docTitle.length() > 0) {
            sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">\r\n");
            sb.append(docTitle);
            sb.append("</em>\r\n");
        } else {
            sb.append("\t\t\t\t\t<em class=\"r01srItemDocName\">&nbsp;</em>\r\n");
        }

        /* Cierre de la linea del documento */
        sb.append("\t\t\t\t</div>\r\n");

        sb.append(composeTendenciasDetail(lang, item));

        return sb;

    }


    private StringBuffer composeTendenciasDetail(final String lang,
                                                 final R01MSearchResultItem item) {

        StringBuffer sb = new StringBuffer();

        sb.append("\t\t\t\t<div class=\"r01srItemDetails\">\r\n");
        sb.append("\t\t\t\t<ul class=\"r01srItemTendencias r01clearfix\">\r\n");

        int i = 1;

        // Only es and eu have patterns here: es renders dd/MM/yyyy and eu renders yyyy/MM/dd. How
        // other languages are handled is up to DateUtils.
        Properties dateFormat = new Properties();
        dateFormat.put("es", "dd/MM/yyyy");
        dateFormat.put("eu", "yyyy/MM/dd");

        Date dateStart = DateUtils.getDateFromFormatedString(item.getDocumentMetaData("meteoDateStart"),
                                                             "dd/MM/yyyy");
        // Calendar.getInstance starts at the current time, and that time is kept when dateStart is
        // null.
        Calendar calTendencia = Calendar.getInstance();

        if (dateStart != null) {
            calTendencia.setTime(dateStart);
        }

        // Un elemento por cada uno de los seis dias de la tendencia
        while (i <= 6) {
            sb.append("\t\t\t\t\t<li>\r\n");
            sb.append("\t\t\t\t\t\t\t<div class=\"r01srItemImage\">\r\n");

            sb.append("\t\t\t\t\t\t\t\t<img src=\"");
            // The icon key is suffixed with the day index, so day 3 reads meteoIconDay3; the alt
            // literal is looked up only when that icon is non-empty.
            sb.append(_escapeHtml(item.getDocumentMetaData("meteoIconDay" + i)));
            sb.append("\" alt=\"");
            if (!StringUtils.isEmptyString(item.getDocumentMetaData("meteoIconDay" + i))) {
                sb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                               "searchEngineResources", lang,
                                               getImageResourceNameFromUrl(item.getDocumentMetaData("meteoIconDay"
                                                                                                            + i))));
            }
            sb.append("\"/>\r\n");

            sb.append("\t\t\t\t\t\t\t\t</div>\r\n");
            sb.append("\t\t\t\t\t\t\t\t<div class=\"r01srItemCaption\">\r\n");
            sb.append(DateUtils.getDateLanguageFormated(calTendencia.getTime(), lang, dateFormat));
            sb.append("\t\t\t\t\t\t\t\t</div>\r\n");
            sb.append("\t\t\t\t\t</li>\r\n");
            // Advancing the calendar after each caption makes entry i show the start date plus i-1
            // days. Calendar.add rolls over month ends, so a start on the 28th of a 30-day month
            // gives the 28th, 29th and 30th, then the 1st to the 3rd.
            calTendencia.add(Calendar.DATE, 1);
            i++;
        }

        sb.append("\t\t\t\t</ul>\r\n");
        sb.append("\t\t\t</div>\r\n");

        return sb;

    }


}
