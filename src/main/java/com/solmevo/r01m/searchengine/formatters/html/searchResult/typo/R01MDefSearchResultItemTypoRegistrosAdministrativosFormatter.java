/*
 * Formats the typo label and the detail list of a search result item from its rec*, asoSection and
 * fouSection metadata, while the description and catalog sections always return EMPTY_TEXT.
 * obtainTypoId appends '_' and the typology type oid to the parent's id, and composeTypoInfo uses
 * that id as a CSS class suffix on the typo span. composeTypoDetails reformats the constitution
 * date and writes a list entry only for each value present, with labels taken from the
 * registros_administrativos keys of the searchEngineResources literals. All five overrides are
 * final, so subclasses cannot change this layout.
 */
package com.solmevo.r01m.searchengine.formatters.html.searchResult.typo;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.searchengine.formatters.R01MSearchFormatterDirectiveUtils;
import com.solmevo.r01m.searchengine.formatters.html.defaults.typodependant.R01MDefSearchResultItemTypoDefaultFormatter;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineConstants;

import java.util.Date;

public class R01MDefSearchResultItemTypoRegistrosAdministrativosFormatter
        extends R01MDefSearchResultItemTypoDefaultFormatter {

    /**
     * BEGINLIST, ENDLABEL and ENDLIST wrap every detail entry as
     * <li><span>label:&nbsp;</span><em>value</em></li>.
     */
    private static final String BEGINLIST = "<li><span class='r01srItemLiteral'>";

    private static final String ENDLABEL = ":&nbsp;</span><em>";
    private static final String ENDLIST = "</em></li>\r\n";

    private static final String SEARCH_REF = "searchEngineResources";

    /**
     * Prefix for every label key: each key is LABEL_REF plus a suffix, for example
     * registros_administrativos.domicilio.
     */
    private static final String LABEL_REF = "registros_administrativos";

    /**
     * Maximo de caracteres para la finalidad.
     */
    private static final int MAX_CHAR = 250;


    /**
     * Dado un {@link R01MSearchResultItem} devuelve una cadena con el identificador de la tipología,
     * útil para utilizarlo en selectores CSS para personalizar clases de todo lo relativo a esa
     * tipología
     *
     * @param lang
     * @param item
     * @return identificador de la tipología a partir de un {@link R01MSearchResultItem}
     */
    @Override
    public final String obtainTypoId(final String lang,
                                     final R01MSearchResultItem item) {

        // The item and its typology must be non-null, because the type oid is read directly. For
        // example, a parent id X and type oid asociacion give X_asociacion.
        StringBuffer outSb = new StringBuffer();

        outSb.append(super.obtainTypoId(lang, item));
        outSb.append('_');
        outSb.append(item.getContentTypology().getTypeOid());
        return outSb.toString();

    }

    @Override
    public final StringBuffer composeDocumentDescription(final String lang,
                                                         final R01MSearchResultItem item) {
        // The description is suppressed for every item.
        return EMPTY_TEXT;
    }

    @Override
    public final StringBuffer composeTypoInfo(final String lang,
                                              final R01MSearchResultItem item) {

        StringBuffer typoInfo;

        // There are three cases: a null item gives EMPTY_TEXT, a missing typology gives an em
        // holding only &nbsp;, and otherwise the output is a span with the typo directive.
        if (item == null) {
            typoInfo = EMPTY_TEXT;
        } else if (item.getContentTypology() == null) {
            //- Just an empty EM
            typoInfo = new StringBuffer("<em>&nbsp;</em>\r\n");
        } else {
            // Calls this class's obtainTypoId, so the CSS class ends with the type oid, for
            // example r01srItemX_asociacion.
            String typoId = obtainTypoId(lang, item);

            //- ¿What typo?
            typoInfo = new StringBuffer(24);

            typoInfo.append("<em><span");

            //- ¿What typo CSS class?
            if (!StringUtils.isEmptyString(typoId)) {
                typoInfo.append(" class='r01srItem");
                typoInfo.append(typoId);
                typoInfo.append('\'');
            }
            typoInfo.append('>');
            // The span body is whatever composeTypoDirective builds from the cluster, family and
            // type oids.
            typoInfo.append(R01MSearchFormatterDirectiveUtils.composeTypoDirective(item.getContentTypology().getClusterOid(),
                                                                                   item.getContentTypology().getFamilyOid(),
                                                                                   item.getContentTypology().getTypeOid()));
            typoInfo.append("</span></em>");
        }

        return typoInfo;
    }

    @Override
    public final StringBuffer composeTypoDetails(final String lang,
                                                 final R01MSearchResultItem item) {
        // The item and its typology must be non-null: both are dereferenced below without checks.
        StringBuffer outSb = new StringBuffer(426);

        String recNumRec = item.getDocumentMetaData("recNumRec");
        String recConstDate = item.getDocumentMetaData("recConstitutionDate");
        String recAddress = item.getDocumentMetaData("recAddress");
        String recTerritoryName = item.getDocumentMetaData("recTerritoryName");
        String recTownName = item.getDocumentMetaData("recTownName");
        String recGoal = item.getDocumentMetaData("recGoal");

        //- Fecha constitucion
        if (!StringUtils.isEmptyString(recConstDate)) {
            // The stored date is parsed with the search-result formats and re-rendered with the
            // presentation formats for lang; the result replaces recConstDate before it is printed
            // and before the final null test.
            Date endDat = DateUtils.getDateFromLanguageFormatedString(recConstDate, null,
                                                                      R01MSearchEngineConstants.SEARCHRESULT_DATE_FORMATS);
            recConstDate = DateUtils.getDateLanguageFormated(endDat, lang, R01MSearchEngineConstants.PRESENTATION_DATE_FORMATS);
        }

        outSb.append("\t\t\t<div class='r01srTypoDetails'>\r\n <ul>");

        //- Numero Registro
        if (!StringUtils.isEmptyString(recNumRec)) {
            // Each entry is written only when its value is non-empty; the values are escaped, but
            // the labels from the literal lookup are not.
            outSb.append(BEGINLIST);
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + ".numero_de_registro"));
            outSb.append(ENDLABEL);
            outSb.append(_escapeHtml(recNumRec));
            outSb.append(ENDLIST);
        }

        //- Domicilio

        if ((!StringUtils.isEmptyString(recAddress)) || (!StringUtils.isEmptyString(recTerritoryName)) || (!StringUtils.isEmptyString(recTownName))) {

            // The address line appears when any of address, town or territory exists, and the
            // parentheses are always written. For example, "Calle
            // 1&nbsp;(Town&cedil;&nbsp;Territory)".
            outSb.append(BEGINLIST);
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + ".domicilio"));
            outSb.append(ENDLABEL);
            if (!StringUtils.isEmptyString(recAddress)) {
                outSb.append(_escapeHtml(recAddress));
            }
            outSb.append("&nbsp;(");
            if (!StringUtils.isEmptyString(recTownName)) {
                outSb.append(_escapeHtml(recTownName));
            }
            if (!StringUtils.isEmptyString(recTerritoryName)) {
                // The separator before the territory is written even when no town precedes it,
                // giving for example "(&cedil;&nbsp;Territory)".
                outSb.append("&cedil;&nbsp;");
                outSb.append(_escapeHtml(recTerritoryName));
            }
            outSb.append(")");
            outSb.append(ENDLIST);
        }

        //- Fecha constitucion
        if (!StringUtils.isEmptyString(recConstDate)) {
            outSb.append(BEGINLIST);
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + ".fecha_contitucion"));
            outSb.append(ENDLABEL);
            outSb.append(_escapeHtml(recConstDate));
            outSb.append(ENDLIST);
        }

        //- Seccion: tipo para asociaciones, actividad para el resto
        String recSection = null;
        // Associations take the section literal from key registros_administrativos.A plus
        // asoSection, and every other type from registros_administrativos. plus fouSection. That
        // looked-up literal is the value printed, unescaped.
        if (item.getContentTypology().getTypeOid().equals("asociacion")) {
            recSection = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + ".A" + item.getDocumentMetaData("asoSection"));
            if (!StringUtils.isEmptyString(recSection)) {
                outSb.append(BEGINLIST);
                outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                                  SEARCH_REF, lang, LABEL_REF + ".tipo"));
            }
        } else {
            recSection = R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + "." + item.getDocumentMetaData("fouSection"));
            if (!StringUtils.isEmptyString(recSection)) {
                outSb.append(BEGINLIST);
                outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                                  SEARCH_REF, lang, LABEL_REF + ".actividad"));
            }
        }
        // The entry is written in two steps under the same emptiness test: the opening and label
        // above, then ENDLABEL, the value and ENDLIST here.
        if (!StringUtils.isEmptyString(recSection)) {
            outSb.append(ENDLABEL);
            outSb.append(recSection);
            outSb.append(ENDLIST);
        }

        //- Finalidad
        if (!StringUtils.isEmptyString(recGoal)) {
            // A goal longer than MAX_CHAR is cut to MAX_CHAR - 5 characters plus "...". For
            // example, a 300-character goal becomes 245 + 3 = 248 characters.
            if (recGoal.length() > MAX_CHAR) {
                recGoal = recGoal.substring(0, MAX_CHAR - 5) + "...";
            }

            outSb.append(BEGINLIST);
            outSb.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,
                                              SEARCH_REF, lang, LABEL_REF + ".fines"));
            outSb.append(ENDLABEL);
            outSb.append(_escapeHtml(recGoal));
            outSb.append(ENDLIST);
        }

        //- Cierre
        outSb.append("</ul>" + "\t\t\t</div>\r\n");

        // When all six values are null, the list that was already built is replaced by EMPTY_TEXT.
        // The section is not part of this test, so its entry is discarded along with the rest.
        // Empty strings do not count as null, so an item whose values are all empty still returns
        // the bare ul.
        if ((recNumRec == null) && (recAddress == null) && (recConstDate == null)
                && (recGoal == null) && (recTerritoryName == null) && (recTownName == null)) {
            outSb = EMPTY_TEXT;
        }

        return outSb;
    }

    @Override
    public final StringBuffer composeCatalogDetails(final String lang,
                                                    final R01MSearchResultItem item) {
        // Catalog details are suppressed for every item.
        return EMPTY_TEXT;
    }

}
