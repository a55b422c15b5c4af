/*
 * Builds a content name from the first three characters of the typology oid, an underscore and the
 * current local time formatted as yyyyMMddHHmmss.
 */
package com.solmevo.r01m.metadatagenerator;

import com.solmevo.r01f.util.DateUtils;

import java.util.Calendar;

/**
* Clase que utilizaremos para generar metadatos.
*/
public class R01MLegeSareaMetadataGenerator implements R01MMetadataGeneratorInterfaz {

    /**
     * Compose name of Rama: tipoContenido_fecha.
     */
    public String doComposeContentName(final String typologyOid) {

        StringBuffer contentName = new StringBuffer(50);
        // Math.min keeps short oids in range, so "ab" stays "ab" while "rama1" becomes "ram"; a
        // null oid throws.
        contentName.append(typologyOid.substring(0,Math.min(3,typologyOid.length())));
        contentName.append("_");

        // date
        contentName.append(DateUtils.getDateFormated(Calendar.getInstance().getTime(), "yyyyMMddHHmmss"));

        return contentName.toString();
    }
}
