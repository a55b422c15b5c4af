package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublishResume;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

////////////////////////////////////////////////////////////////////////////////
/**
 * Interface que ofrece las funcionalidades sobre operaciones que se pueden hacer
 * con los <i>contenidos</i>, documentos y linked, como altas, bajas, modificaciones, etc.
 */
////////////////////////////////////////////////////////////////////////////////
public class R01MContentModelAPI
        extends R01MBaseAPI {
    // Contexto de usuario
    private R01MUserContext _userCtx = null;

    // Traza
    private static final boolean DEBUG = R01FLog.getLogLevel("r01m.contentAPI").intValue() != Level.OFF.intValue();

    /**
     * set de documentErrors de un documento
     * @param documentOid el oid del documento
     * @param documentErrors el documentErrors
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public void setBusinessErrors(final String documentOid, final R01MBusinessErrors documentErrors)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Guardando los errores de negocio ";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar el guardado en el business delegate
            ////////////////////////////////////////////////////////////////
            ((R01MContentModelManagerBzd) this.getBzd()).doSetBusinessErrors(_userCtx,
                                                                             documentOid,
                                                                             documentErrors);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * @return el nombre de contenido generado
     * @param typologyOid oid de la tipología
     * @param metadataOid oid del metadato
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public String composeContentName(final String typologyOid,
                                     final String metadataOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Generando el nombre del contenido";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la generación del nombre en el business delegate
            ////////////////////////////////////////////////////////////////
            String contenName = ((R01MContentModelManagerBzd) this.getBzd()).doComposeContentName (_userCtx,
                                                                                                   typologyOid, metadataOid);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return contenName;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * @return devuelve el valor del uistate
     * @param target destino
     * @param oidDocument oid del documento
     * @throws R01MSecurityException si el contexto de usuario no es valido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public int getUiState(final String target,
                          final String oidDocument)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Obteniendo el nuevo estado uistate";

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            int uiState = ((R01MContentModelManagerBzd) this.getBzd()).doGetUiState(_userCtx,
                                                                                    target,
                                                                                    oidDocument);
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return uiState;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Valida el contexto de usuario
     * @param userCtx
     * @return boolean indicando si el contexto de usuario es valido
     */
    private boolean _validateContext(final R01MUserContext userCtx) {
        if (userCtx == null) return false;
        return true;
    }

    /**
     * Valida el contexto de usuario de administrador
     * @param userCtx
     * @return boolean indicando si el contexto de usuario es de administrador
     */
    private boolean _validateAdminContext(final R01MUserContext userCtx) {
        if (userCtx == null) return false;
        if (userCtx.getUserProfile().equals("masterSystem")) {
            return true;
        }
        return false;
    }

    /**
     * @return Carga del content en un DTO dedicado para el publicador
     * @param contentOid oid del contenido
     * @throws R01MSecurityException si el usuario no tiene permisos para leer el Contenido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public R01MContentPublishResume loadContentPublishResume(final String contentOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Carga para le publicador  del contenido " + contentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MContentPublishResume content = null;
            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
                else
                    throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar la carga del contenido en el business delegate
                ////////////////////////////////////////////////////////////////
                content = ((R01MContentModelManagerBzd) this.getBzd()).doLoadContentPublishResume(_userCtx, contentOid);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return content;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return Carga del documento en un DTO dedicado para el publicador
     * @param documentOid oid del documento
     * @throws R01MSecurityException si el usuario no tiene permisos para leer el Contenido
     * @throws R01MContentModelException en cualquier otro caso
     */
    public R01MDocumentPublishResume loadDocumentPublishResume(final String documentOid)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Carga del documento " + documentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MDocumentPublishResume document = null;
            String contentOid = ((R01MContentModelManagerBzd) this.getBzd()).doGetDocumentParentContent(documentOid);

            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido del documento " + documentOid);
                else
                    throw new R01MContentModelException("El documento de identificador '" + documentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar la carga del documento en el business delegate
                ////////////////////////////////////////////////////////////////
                document = ((R01MContentModelManagerBzd) this.getBzd()).doLoadDocumentPublishResume(_userCtx, documentOid);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return document;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Obtiene el linked traducido al idioma destino
     */
    public R01MLinkedResource getLinkedTranslated(final R01MLinkedResource srcLinked, final String dstLang, final String translateDocumentOid)
            throws R01MContentModelException {
        try {
            return ((R01MContentModelManagerBzd) this.getBzd()).doGetLinkedTranslated(srcLinked, dstLang, translateDocumentOid);
        } catch (Exception bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Actualización la catalogación del contenido
     * @param userCtx contexto del usuario
     * @param contentOid oid del contenido que queremos modificar
     * @param newLabels contiene los nietos de la tipoylogía
     * @return contenido con los cambios
     */
    public R01MContent changeContentCatalog(final R01MUserContext userCtx, final String contentOid,
                                            final List newLabels) throws R01MContentModelException, R01MSecurityException {

        R01MContent content = null;

        try {
            if (!StringUtils.isEmptyString(contentOid)) {
                content = ((R01MContentModelManagerBzd) this.getBzd("contentModel")).doChangeContentCatalog(userCtx, contentOid, newLabels);
            }
        } catch (R01MConfigLoadException cfgExc) {
            throw new R01MContentModelException("CONFIG CLIENT API: No se podido modificar la catalogación del contenido " +
                                                contentOid + " por el error" + cfgExc.getMessage());
        }
        return content;
    }

    /***** INFO DE CATALOGACIÓN **/

    /**
     * Guarda la catalogación geográfica del contenido
     */
    public void saveContentGeoLabels(final String contentOid, final R01MGeoPicks geoCatalog)
            throws R01MSecurityException, R01MContentModelException {
        // Validar contexto de usuario
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Traza
        String opDesc = "Guardar la catalogación geográfica del contenido " + contentOid;

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            //-- Comprobar si el usuario tiene permiso de lectura sobre el contenido
            R01MRoleRights roleRights = getRoleRightsInContent(contentOid);
            if (roleRights == null || !roleRights.canSee()) {
                if (roleRights != null)
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el contenido " + contentOid);
                else
                    throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
            } else {
                ////////////////////////////////////////////////////////////////
                // Delegar el guardado de la catalogación en el business delegate
                ////////////////////////////////////////////////////////////////
                ((R01MContentModelManagerBzd) this.getBzd()).doSaveContentGeoLabels(_userCtx, contentOid, geoCatalog);
            }
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("CLIENT API (end) : " + opDesc + "\r\n" +
                                                        ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    //===============================================================================================
    //     Avisos
    //===============================================================================================

    /**
     * @return los avisos vigentes
     * @param lang idioma en el que se buscan
     */
    public List getActiveNotices(String lang) throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos vigentes ");

        try {
            List notices = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            notices = ((R01MContentModelManagerBzd) this.getBzd()).doGetActiveNotices(_userCtx, lang);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return notices;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return los avisos leidos por el usuario
     */
    public Map getNoticesReadByUserLazy()
            throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos leidos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            Map noticesReaded = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            noticesReaded = ((R01MContentModelManagerBzd) this.getBzd()).doGetNoticesReadByUserLazy(_userCtx);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return noticesReaded;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * @return los avisos no leidos por el usuario
     */
    public List getNoticesNotReadByUser(String lang)
            throws R01MSecurityException, R01MContentModelException{
        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Obtener los avisos NO leidos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            List noticesReaded = null;

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar la lectura de los objetos en el business delegate
            ////////////////////////////////////////////////////////////////
            noticesReaded = ((R01MContentModelManagerBzd) this.getBzd()).doGetNoticesNotReadByUser(_userCtx, lang);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");
            return noticesReaded;
        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Marca como leidos los avisos del usuario
     */
    public void setNoticesReadByUser(List readedList)
            throws R01MContentModelException, R01MSecurityException {

        if (!_validateContext(_userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        StringBuffer opDesc = new StringBuffer(61);
        opDesc.append("Marcar como leido los avisos del usuario = ");
        opDesc.append(_userCtx.getUserName());

        try {
            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI")
                                                  .info("\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
                                                        "CLIENT API (init): " + opDesc);

            ////////////////////////////////////////////////////////////////
            // Delegar el marcado en el business delegate
            ////////////////////////////////////////////////////////////////
            ((R01MContentModelManagerBzd) this.getBzd()).doSetNoticeReadByUser(_userCtx, readedList);

            // Traza
            if (DEBUG)
                R01FLog.to("r01m.contentAPI").info("CLIENT API (end): " + opDesc + "\r\n" +
                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n");

        } catch (BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }


}
