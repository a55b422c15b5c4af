/*
 * Builds the typo details as two nested divs whose classes derive from the parent's typo id.
 * Inside them come the parent's family details, then two links: one to the item's own URL and one
 * to a URL read from the family's formatter configuration. That second URL is looked up under key
 * urlCitaPrevia_<lang> in the params of the '<family>.family' entry of the family's search-engine
 * formatter config, so it varies with the language.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01m.config.objects.formatters.R01MFormatterClassConfig;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchResultItemFormatterUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoSanidadUbicacionFormatter;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.urlreferencer.R01MUrlReferenceUtils;

public class R01MDefSearchResultItemTypoSanidadCentroFormatter
        extends R01MDefSearchResultItemTypoSanidadUbicacionFormatter {

    @Override
    public StringBuffer composeTypoDetails(final String lang,
                                           final R01MSearchResultItem item) {

        // Without metadata the method returns null rather than an empty buffer.
        if (item.getDocumentMetaData() == null)
            return null;

        StringBuffer outSb = new StringBuffer(73);

        // Uses super.obtainTypoId, so the classes come from the parent's id; for example, id X
        // gives classes r01srItemX and r01srItemXCat.
        String tipo = super.obtainTypoId(lang, item);

        //- Container div
        outSb.append("<div class=\"r01srItem"+tipo+"\">\n");

        //- Family category div
        outSb.append("<div class=\"r01srItem"+tipo+"Cat\">\n");

        //- Details if any
        outSb.append(super._composeFamilyDetails(lang,item));

        //- Add typo sanidad Details

        outSb.append(_composeTypoSanidadCentroDetails(lang,item));

        //- Close family category div
        outSb.append("</div>\n");

        //- Close other div tag
        outSb.append("</div>\n");

        return outSb;

    }


    private StringBuffer _composeTypoSanidadCentroDetails(final String lang,
                                                          final R01MSearchResultItem item) {

        StringBuffer outSb = new StringBuffer(50);

        // The family oid selects both the family config and the '<family>.family' formatter entry.
        String family = item.contentTypology.getFamilyOid();

        String tipo = super.obtainTypoId(lang, item);
        R01MContentFamily familyConfig = null;
        R01MFormatterClassConfig formatterClassConfig = null;
        try {
            familyConfig = R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(family);
            formatterClassConfig = (R01MFormatterClassConfig) familyConfig.getSearchEngineFormattersConfig().
                    get(family + ".family");

        } catch (R01MConfigLoadException ex) {
            // Sin configuracion de la familia la url de cita previa queda vacia
        }
        // The URL defaults to empty, so the link's href stays empty when the config load fails,
        // when the entry or its params are missing, or when there is no value for this language.
        String urlCitaPrevia = "";

        if (formatterClassConfig != null && formatterClassConfig.getParams() != null) {
            Object urlCitaPreviaParam = formatterClassConfig.getParams().get("urlCitaPrevia_" + lang);
            if (urlCitaPreviaParam != null) {
                urlCitaPrevia = urlCitaPreviaParam.toString();
            }
        }

        // Both links are written only when the typology has a type oid; otherwise the returned
        // buffer is empty. The detail URL is built by composeItemURL with _formatterPrefs and has
        // its spaces encoded, while the configured URL is written as it is.
        if (item.getContentTypology().getTypeOid() != null) {
            outSb.append("<div class=\"r01srItemDocLink\">");
            outSb.append("\n<a class=\"r01srlink"+tipo+"VerDetalle\" href=\"");
            outSb.append(R01MUrlReferenceUtils.encodeUrlSpaces(R01MSearchResultItemFormatterUtils.composeItemURL(item,
                                                                                                                  _formatterPrefs)));
            outSb.append("\">");
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              "searchEngineResources", lang,
                                              "sanidad_ubicacion.verDetalle"));
            outSb.append("</a>");
            outSb.append("</div>\n");
            outSb.append("<div class=\"r01srItemDocLink\">");
            outSb.append("\n<a class=\"r01srlink"+tipo+"CitaPrevia\" href=\"");
            outSb.append(urlCitaPrevia);
            outSb.append("\">");
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              "searchEngineResources", lang,
                                              "sanidad_ubicacion.citaPrevia"));
            outSb.append("</a>");
            outSb.append("</div>\n");
        }

        return outSb;

    }
}
