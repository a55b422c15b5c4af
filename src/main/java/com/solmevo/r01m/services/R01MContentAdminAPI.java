/*
 * Exposes administrative operations on the content repository as thin wrappers over
 * R01MContentAdminBzd, the delegate returned by the inherited getBzd(). The operations cover
 * content descriptors, publication, integrity tests, imports and exports, file uploads, opendata
 * packages, combo lookups and document search. Most operations first require a non-null user
 * context and write an init log line. Some then load the target location and check the user's role
 * rights through R01MAuthManager, before calling the delegate and writing an end log line. A
 * BzdConfigException raised by the wrapped calls is rethrown as R01MContentModelException. Batch
 * methods loop over their single-item counterparts and merge the results, and file imports first
 * stream the file to the server in fixed-size chunks.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MSearchedDocuments;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.opendata.R01MBaseOpendataPackageInterface;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackage;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackageExtended;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.services.bzd.R01MContentAdminBzd;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * One instance carries a single user context, set at construction, which each context-checked
 * method validates and then forwards to the delegate. Both constructors are package-private, so
 * instances can only be created from code in this package. An instance built with the no-argument
 * constructor keeps a null context, and every method that checks the context then throws
 * R01MSecurityException. The combo, search and publish-target lookups check no context and still
 * work on such an instance.
 */
public class R01MContentAdminAPI
        extends R01MBaseAPI {
    /**
     * User context shared by all calls on this instance. It is assigned only by the one-argument
     * constructor and is read by _validateContext, by the role-rights checks and by each delegate
     * call that takes a context. It is also read by the content model API lookups, which are built
     * for this same context.
     */
    private R01MUserContext _userCtx = null;
    /**
     * Logger category used for every log line written in this class; DEBUG reads the configured
     * level of this same category.
     */
    private static final String LOG_TYPE_ID = "r01m.contentAPI";
    /**
     * Written in front of the init message of an operation, and LOG_SEP_END follows its end
     * message, so each operation shows up as a separated block in the log. A call that throws
     * never reaches its end message, so its block has only the opening separator and the init
     * line.
     */
    private static final String LOG_SEP_INI =
            "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
    private static final String LOG_SEP_END =
            "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";
    /**
     * True unless the level configured for LOG_TYPE_ID is OFF; the two levels are compared by
     * their integer values. It is evaluated once, when the class is loaded. Only the two
     * importAttachmentsFromFile methods gate their log lines on it; the other methods log without
     * testing it.
     */
    private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue() != Level.OFF.intValue();
    /**
     * Import directory, read once at class load from the contentManager/importFilesDir property of
     * the API application code, with /datos/r01nt/file/import/ as the fallback. Only
     * importAttachmentsFromFile(File) uses this field. The importContentsFromFile methods look up
     * the same key and default again on each call through XMLProperties.get.
     */
    private static final String IMPORT_FILES_DIR = XMLProperties.getProperty(R01MConstants.API_APPCODE,
                                                                             "contentManager/importFilesDir",
                                                                             "/datos/r01nt/file/import/");

    /**
     * Passes the fixed name contentAdmin to R01MBaseAPI and leaves _userCtx null, so this
     * constructor alone yields an instance whose context-checked methods all refuse to run.
     */
    R01MContentAdminAPI() {
        super("contentAdmin");
    }

    /**
     * Chains to the no-argument constructor first so the base class is set up the same way, then
     * stores the context. A null argument is stored as is and is only rejected later, when a
     * method validates it.
     */
    R01MContentAdminAPI(final R01MUserContext userCtx) {
        this();
        this._userCtx = userCtx;
    }

    /**
     * Returns the XML descriptor of a content exactly as the delegate produces it. The content's
     * location is loaded through the content model API built for the same user context. The call
     * is refused when that location is null or when the user's rights on it lack canModify.
     * Reading the descriptor therefore needs the same modify right that saveContentDescriptor
     * needs to write it.
     */
    public String loadContentDescriptor(final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        // A null context is rejected before anything is logged or loaded, so a refused call leaves
        // no trace in this logger.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // The operation text is built once and reused for both the init and end log lines, so the
        // two lines of one call always match.
        final String opDesc = "Cargando el XML descriptor del contenido " + contentOid + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion loadContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Only the content's location is loaded, because that is the object
            // R01MAuthManager.getRoleRights is given in the check below.
            final R01MContentLocation loc = R01MClientFactory.getContentModelAPI(this._userCtx)
                                                             .loadContentLocation(contentOid);
            // The null test runs first, so getRoleRights is never called with a null location. An
            // unknown oid and missing rights both end in the same R01MSecurityException naming the
            // user and the oid.
            if (loc == null || !R01MAuthManager.getRoleRights(loc,
                                                              this._userCtx)
                                               .canModify()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede cargar el descriptor del contenido "
                        + contentOid);
            }
            // The delegate is reached only after both checks pass. The end log line below runs
            // only if this call returns normally, and the descriptor string is then returned
            // unchanged.
            final String xml = ((R01MContentAdminBzd) getBzd()).doLoadContentDescriptor(this._userCtx,
                                                                                        contentOid);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return xml;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Stores contentXML as the descriptor of contentOid after the same location lookup and
     * canModify check used by loadContentDescriptor. The updateDataStoreDescriptor flag goes to
     * the delegate unchanged. Nothing is returned, so success shows only as the absence of an
     * exception. contentXML itself is not inspected here and may be null or empty when it reaches
     * the delegate.
     */
    public void saveContentDescriptor(final String contentOid,
                                      final String contentXML,
                                      final boolean updateDataStoreDescriptor)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Guardando el XML descriptor del contenido " + contentOid + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The location is looked up again on each save, so a rights change made after an
            // earlier load is taken into account at save time.
            final R01MContentLocation loc = R01MClientFactory.getContentModelAPI(this._userCtx)
                                                             .loadContentLocation(contentOid);
            if (loc == null || !R01MAuthManager.getRoleRights(loc,
                                                              this._userCtx)
                                               .canModify()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede cargar el descriptor del contenido "
                        + contentOid);
            }
            ((R01MContentAdminBzd) getBzd()).doSaveContentDescriptor(this._userCtx,
                                                                     contentOid,
                                                                     contentXML,
                                                                     updateDataStoreDescriptor);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Publishes the documents of the contents of a location to publishRepositoryOid with the given
     * publicationType, which are passed to the delegate unchanged. The caller supplies the
     * location object itself, so no lookup is made, and canAprove rights on it are required.
     * Whatever the delegate produces is not kept, and the method returns null whenever it
     * completes.
     */
    public List[] publicateLocationContentsDocuments(final R01MContentLocation loc,
                                                     final String publishRepositoryOid,
                                                     final int publicationType)
            throws R01MSecurityException,
                   R01MPublisherException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // The conditional keeps the log text buildable for a null location; the text then says
        // null, and the refusal below can still be logged and thrown.
        final String opDesc = "Publicando la localizacion " + (loc != null ? loc.composeMemoCode() : "null") + "\r\n"
                + "ATENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion publicateLocationContentsDocuments UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Publishing needs canAprove rather than the canModify used for descriptors. A null
            // location fails the same test and is reported as a rights refusal, not as a model
            // error.
            if (loc == null || !R01MAuthManager.getRoleRights(loc,
                                                              this._userCtx)
                                               .canAprove()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede publicar la localizacion "
                        + (loc != null ? loc.composeMemoCode() : "null"));
            }
            ((R01MContentAdminBzd) getBzd()).doPublicateLocationContentsDocuments(this._userCtx,
                                                                                  loc,
                                                                                  publishRepositoryOid,
                                                                                  publicationType);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        // Callers cannot read per-document results from this method; a normal return always gives
        // null here.
        return null;
    }

    /**
     * Publica los documentos de contenido. 
     * 
     * @param contentOid OID del contenido al que pertenecen los documentos.
     * @param publishRepositoryOid repositorio de publicación.
     * @param publicationType tipo de publicación a realizar.
     * @return null
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     * @throws R01MPublisherException
     *           lanzada cuando se produce un error en el proceso de publicación
     */
    public List[] publicateContentDocuments(final String contentOid,
                                            final String publishRepositoryOid,
                                            final int publicationType)
            throws R01MSecurityException,
                   R01MPublisherException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Publicando el contenido " + contentOid + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The whole content is loaded rather than just its location. This way a content that
            // cannot be loaded is reported as R01MContentModelException, separately from a rights
            // problem.
            final R01MContent cont = R01MClientFactory.getContentModelAPI(this._userCtx)
                                                      .loadContent(contentOid);
            if (cont == null) {
                throw new R01MContentModelException("NO se ha podido cargar el contenido " + contentOid);
            }
            // Rights are checked on the content's store location. A content without a store
            // location is refused the same way as a user without canAprove.
            if (cont.getStoreLocation() == null
                    || !R01MAuthManager.getRoleRights(cont.getStoreLocation(),
                                                      this._userCtx)
                                       .canAprove()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede publicar el contenido "
                        + contentOid);
            }

            ((R01MContentAdminBzd) getBzd()).doPublicateContentDocuments(this._userCtx,
                                                                         contentOid,
                                                                         publishRepositoryOid,
                                                                         publicationType);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        // Returns null whenever the call completes. The String[] overload, which calls this method
        // for each oid, treats that null as nothing to merge.
        return null;
    }

    /**
     * Publica los documentos de una lista de contenidos.
     * @param contentOids lista de los identificadores de los contenidos.
     * @param publishRepositoryOid repositorio de publicación.
     * @param publicationType tipo de publicación
     * @return
     *         <ul>
     *           <li>[0] lista con los resultados de la operación para cada
     *           documento</li>
     *           <li>[1] lista con los errores ocurridos durante la operación</li>
     *         </ul>
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     * @throws R01MPublisherException
     *           lanzada cuando se produce un error en el proceso de publicación
     */
    @SuppressWarnings({ "rawtypes",
                        "unchecked" })
    public List[] publicateContentDocuments(final String[] contentOids,
                                            final String publishRepositoryOid,
                                            final int publicationType)
            throws R01MSecurityException,
                   R01MPublisherException,
                   R01MContentModelException {
        // Stays null when contentOids is null. A null array therefore gives a null result, while
        // an empty array gives two empty lists.
        List[] outResults = null;
        if (contentOids != null) {
            // Slot 0 gathers per-document results and slot 1 errors, matching the layout described
            // in the doc comment.
            outResults = new ArrayList[] { new ArrayList(),
                                           new ArrayList() };
            for (int i = 0; i < contentOids.length; i++) {
                // Null oids are skipped rather than passed on, so they raise no error and add
                // nothing.
                if (contentOids[i] == null) {
                    continue;
                }
                // Each oid goes through the single-content overload, which repeats the context
                // check, the content load and the rights check for that oid. The first exception
                // ends the loop and discards the lists merged so far.
                final List[] currContentOpResults = this.publicateContentDocuments(contentOids[i],
                                                                                   publishRepositoryOid,
                                                                                   publicationType);
                // A null result adds nothing to either list; the single-content overload returns
                // null whenever it completes.
                if (currContentOpResults == null) {
                    continue;
                }
                // Each slot is merged on its own, so a result holding only one of the two lists
                // still contributes that list.
                if (currContentOpResults[0] != null) {
                    outResults[0].addAll(currContentOpResults[0]);
                }
                if (currContentOpResults[1] != null) {
                    outResults[1].addAll(currContentOpResults[1]);
                }
            }
        }
        return outResults;
    }

    /**
     * Publica un documento dado
     * @param documentOid oid del documento a publicar
     * @param publishRepositoryOid repositorio de publicación.
     * @param publicationType tipo de publicación
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     * @throws R01MPublisherException
     *           lanzada cuando se produce un error en el proceso de publicación
     */
    public List[] publicateDocuments(final String documentOid,
                                     final String publishRepositoryOid,
                                     final int publicationType)
            throws R01MSecurityException,
                   R01MPublisherException,
                   R01MContentModelException {
        // Finds the content that owns the document through the content model API and hands both
        // oids to the four-argument overload. That overload does the context check, the existence
        // check and the rights check on the owning content's location.
        final R01MContentModelAPI contentAPI = R01MClientFactory.getContentModelAPI(this._userCtx);
        return this.publicateDocuments(contentAPI.getDocumentParentContent(documentOid),
                                       documentOid,
                                       publishRepositoryOid,
                                       publicationType);
    }

    /**
     * Publishes one document of a given content. The document must exist, and the user must hold
     * canAprove on the content's location. The existence test comes first, so an unknown document
     * is reported as R01MContentModelException before any rights are looked at. The method returns
     * null whenever it completes.
     */
    public List[] publicateDocuments(final String contentOid,
                                     final String documentOid,
                                     final String publishRepositoryOid,
                                     final int publicationType)
            throws R01MSecurityException,
                   R01MPublisherException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Publicando el documento " + documentOid + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion publicateDocuments UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // One content model API, built for this user context, serves both the existence check
            // and the location lookup below.
            final R01MContentModelAPI contentAPI = R01MClientFactory.getContentModelAPI(this._userCtx);
            // - Comprobar que el documento existe
            if (!contentAPI.checkDocumentExistence(documentOid)) {
                throw new R01MContentModelException("El documento " + documentOid + " no existe.");
            }
            // - Comprobar los permisos del usuario sobre el contenido
            final R01MContentLocation contLoc = contentAPI.loadContentLocation(contentOid);
            // The rights come from the location of contentOid as passed in. With the
            // three-argument overload that is the parent content found for the document.
            if (contLoc == null || !R01MAuthManager.getRoleRights(contLoc,
                                                                  this._userCtx)
                                                   .canAprove()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede publicar el documento "
                        + documentOid);
            }
            ((R01MContentAdminBzd) getBzd()).doPublicateDocument(this._userCtx,
                                                                 contentOid,
                                                                 documentOid,
                                                                 publishRepositoryOid,
                                                                 publicationType);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        return null;
    }

    /**
     * Asks the delegate to generate the data files of the contents of a location. It applies the
     * same canAprove check as location publication, with the same null-safe log text. The
     * delegate's outcome is not returned, and the method gives null whenever it completes.
     */
    @SuppressWarnings("rawtypes")
    public List[] generateLocationContentsDataFiles(final R01MContentLocation loc)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Publicando la localizacion " + (loc != null ? loc.composeMemoCode() : "null") + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // A null location is refused here, before the delegate, the same way as a user without
            // canAprove.
            if (loc == null || !R01MAuthManager.getRoleRights(loc,
                                                              this._userCtx)
                                               .canAprove()) {
                throw new R01MSecurityException("El usuario "
                        + this._userCtx.getUserName()
                        + " NO puede publicar la localizacion "
                        + (loc != null ? loc.composeMemoCode() : "null"));
            }
            ((R01MContentAdminBzd) getBzd()).doGenerateLocationContentsDataFiles(this._userCtx,
                                                                                 loc);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        return null;
    }

    /**
     * Generates the data file HTMLs for the document identified by documentOid. Apart from the
     * non-null context, no location is loaded and no role rights are looked up here; the oid goes
     * straight to the delegate. The method returns null whenever it completes.
     */
    @SuppressWarnings("rawtypes")
    public List[] generateDatafileHTMLsBydocumentOid(final String documentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // The log text names no document oid, so log lines from different calls of this method
        // cannot be told apart by their text.
        final String opDesc = "Generando los HTMLs de datafiles a partir de una lista de documentos.";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            ((R01MContentAdminBzd) getBzd()).doGenerateDatafileHTMLsBydocumentOid(this._userCtx,
                                                                                  documentOid);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        return null;
    }

    /**
     * Comprueba la integridad de un contenido
     * 
     * @param contentOid
     *            oid del contenido a comprobar
     * @param repair
     *            si es true se intentará reparar algunos problemas.
     * @return lista con los problemas encontrados.
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     */
    @SuppressWarnings("rawtypes")
    public List testContent(final String contentOid,
                            final boolean repair)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // The oid is part of the log text, so a null contentOid is logged as null and still passed
        // to the delegate.
        final String opDesc = "Comprobando el contenido " + contentOid + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The list of problems comes entirely from the delegate, which also performs any
            // repair when repair is true. The list is returned unchanged, so a null from the
            // delegate reaches the caller; testContents accepts such a null.
            final List outList = ((R01MContentAdminBzd) getBzd()).doTestContent(this._userCtx,
                                                                                contentOid,
                                                                                repair);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Comprueba la integridad de un conjunto de contenidos.
     * 
     * @param contentOids
     *            array con los oids de contenidos a comprobar
     * @param repair
     *            si es true se intentará reparar algunos problemas.
     * @return lista con los problemas encontrados; null si contentOids es null.
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     */
    @SuppressWarnings({ "rawtypes",
                        "unchecked" })
    public List testContents(final String[] contentOids,
                             final boolean repair)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Null when contentOids is null. It is an empty list when every entry is null or when
        // every test finds no problems.
        List outResults = null;
        if (contentOids != null) {
            outResults = new ArrayList();
            for (int i = 0; i < contentOids.length; i++) {
                // Null oids are skipped and are not tested.
                if (contentOids[i] == null) {
                    continue;
                }
                // Each content goes through testContent, which validates the context on every
                // call. An exception for one oid aborts the remaining ones and loses the problems
                // gathered so far.
                final List currContentOpResults = this.testContent(contentOids[i],
                                                                  repair);
                // A null problem list is treated as no problems. Non-null lists are appended in
                // input order, so the problems of the first oid come first.
                if (currContentOpResults != null) {
                    outResults.addAll(currContentOpResults);
                }
            }
        }
        return outResults;
    }

    /**
     * Comprueba la integridad de todo el contenido de una localización.
     * 
     * @param loc
     *            localización a testear
     * @param repair
     *            si es true se intentará reparar algunos problemas.
     * @return lista con los problemas encontrados.
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     */
    @SuppressWarnings("rawtypes")
    public List testLocation(final R01MContentLocation loc,
                             final boolean repair)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // loc must not be null, because its memo code is read to build the log text before the
        // delegate is called.
        final String opDesc = "Comprobando la localizacion " + loc.composeMemoCode() + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The whole location is tested in one delegate call, which differs from testContents
            // with its per-oid loop. The repair flag is forwarded as given.
            final List outList = ((R01MContentAdminBzd) getBzd()).doTestLocation(this._userCtx,
                                                                                 loc,
                                                                                 repair);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Imports one content named contentName of type contentType from the work area given by loc,
     * and returns the delegate's result object. importContents sorts these results into successes
     * and failures by their isOperationOK flag. Only the context is checked here. loc must be
     * non-null because its memo code goes into the log text.
     */
    public R01MOperationInModelObjectResult importContent(final R01MContentLocation loc,
                                                          final String contentType,
                                                          final String contentName,
                                                          final boolean importDataFilesToSystemArea)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Importando el contenido " + contentName + " desde la workArea " + loc.composeMemoCode();
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // importDataFilesToSystemArea is forwarded unchanged and decides, in the delegate,
            // where the content's data files end up.
            final R01MOperationInModelObjectResult outRes = ((R01MContentAdminBzd) getBzd()).doImportContent(this._userCtx,
                                                                                                             loc,
                                                                                                             contentType,
                                                                                                             contentName,
                                                                                                             importDataFilesToSystemArea);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outRes;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Importa los contenidos indicados en una lista.
     * 
     * @param loc
     *            localización en la que deseamos almacenar los contenidos
     * @param contentTypesAndNames
     *            lista de arrays de tamaño 2, donde el índice 0 contiene el nombre del
     *            contenido a importar y el índice 1 contiene su tipo
     * @param importDataFilesToSystemArea
     *            si es true indica que los archivos de datos del contenido hay que
     *            importarlos al área de sistema
     * @return
     * <ul>
     *   <li>[0] lista con los resultados de la operación para cada contenido importado
     *   <li>[1] lista con los errores ocurridos durante la operación
     * </ul>
     *
     * @throws R01MSecurityException
     *           Lanzada cuando existe un problema de seguridad con el contexto de
     *           usuario
     */
    @SuppressWarnings({ "rawtypes",
                        "unchecked" })
    public List[] importContents(final R01MContentLocation loc,
                                 final List contentTypesAndNames,
                                 final boolean importDataFilesToSystemArea)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Null when the list is null. Otherwise slot 0 receives the results whose isOperationOK is
        // true and slot 1 the rest, so failed imports are returned as results rather than thrown.
        List[] outResults = null;
        if (contentTypesAndNames != null) {
            outResults = new ArrayList[] { new ArrayList(),
                                           new ArrayList() };
            String[] currContentNameAndType = null;
            // Entries are processed in list order. Because importContent validates the context on
            // each call, a refused context throws on the first valid entry.
            final Iterator it = contentTypesAndNames.iterator();
            while (it.hasNext()) {
                // Each element must be a String[], since any other type fails this cast with
                // ClassCastException. A null element, or one with a null name or type, is skipped.
                currContentNameAndType = (String[]) it.next();
                // - Realizar la importación
                if (currContentNameAndType == null || currContentNameAndType[0] == null
                        || currContentNameAndType[1] == null) {
                    continue;
                }
                // Index 1 is passed as the type and index 0 as the name, following the documented
                // layout. For example, the entry {"report", "typeA"} imports the content report as
                // type typeA.
                final R01MOperationInModelObjectResult currContentOpResults = this.importContent(loc,
                                                                                                 currContentNameAndType[1],
                                                                                                 currContentNameAndType[0],
                                                                                                 importDataFilesToSystemArea);
                // isOperationOK is read directly on the returned object, so every import must give
                // back a result object for the sorting to work.
                if (currContentOpResults.isOperationOK()) {
                    outResults[0].add(currContentOpResults);
                } else {
                    outResults[1].add(currContentOpResults);
                }
            }
        }
        return outResults;
    }

    /**
     * Imports every content of a location in a single delegate call and returns the delegate's
     * two-list array unchanged, with no per-item loop or sorting here. loc must be non-null for
     * the log text. The importDataFilesToSystemArea flag has the same meaning as in importContent.
     */
    public List[] importLocationContents(final R01MContentLocation loc,
                                         final boolean importDataFilesToSystemArea)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Importando los contenidos de la localizacion " + loc.composeMemoCode() + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            final List[] outList = ((R01MContentAdminBzd) getBzd()).doImportLocationContents(this._userCtx,
                                                                                             loc,
                                                                                             importDataFilesToSystemArea);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Copies the data files of the location's contents from the system area into each document's
     * folder. All the work happens in the delegate, whose result array is returned as is. loc must
     * be non-null because its memo code is read for the log text.
     */
    @SuppressWarnings("rawtypes")
    public List[] copyDataFilesFromSystemAreaToDocumentFolder(final R01MContentLocation loc)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Copiando los dataFiles de los contenidos de la localizacion "
                + loc.composeMemoCode()
                + " desde el area de sistema a la estructura de carpetas del documento."
                + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            final List[] outList = ((R01MContentAdminBzd) getBzd()).doCopyDataFilesFromSystemAreaToDocumentFolder(this._userCtx,
                                                                                                                  loc);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Permite importar un fichero ZIP con contenidos a importar en el repositorio
     * 
     * @param file
     *            El fichero ZIP a importar
     * @throws R01MSecurityException
     */
    public void importContentsFromFile(final File file,
                                       String prefix)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        // A null prefix is replaced by an empty string, so the delegate never receives null for
        // it. The prefix is applied only in the delegate, not to the uploaded file name.
        if (prefix == null) {
            prefix = "";
        }
        // The file is checked after the prefix default and before any log line, so a null file
        // leaves no log entry.
        if (file == null) {
            throw new R01MContentModelException("El fichero es nulo");
        }
        try {
            final String opDesc = "Importando los CONTENIDOS almacenados en el fichero de importación " + file.getName();
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The target directory uses the same property key and default as IMPORT_FILES_DIR, but
            // it is looked up on each call.
            final String targetPath = XMLProperties.get(R01MConstants.API_APPCODE,
                                                        "contentManager/importFilesDir",
                                                        "/datos/r01nt/file/import/");
            // The upload must finish before the import starts, because the delegate receives only
            // the file name and not the directory. Both steps use file.getName(), so the stored
            // name and the imported name match. If the upload throws, no import is attempted.
            this.uploadFileToServer(file.getName(),
                                    targetPath,
                                    file);
            ((R01MContentAdminBzd) getBzd()).doImportContentsFromZipFile(this._userCtx,
                                                                         file.getName(),
                                                                         prefix);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Permite importar un fichero ZIP con contenidos a importar en el repositorio
     * 
     * @param file
     *            El fichero ZIP a importar
     * @throws R01MSecurityException
     */
    public void importContentsFromFile(final InputStream file,
                                       final String fileName,
                                       String prefix)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // Same null-prefix default as the File overload, applied before the stream is checked.
        if (prefix == null) {
            prefix = "";
        }

        // Only the stream is checked for null; fileName is passed on as given and becomes the name
        // under which the upload is stored.
        if (file == null) {
            throw new R01MContentModelException("El fichero es nulo");
        }
        try {
            // Unlike the File overload, this log text carries no file name.
            final String opDesc = "Importando los CONTENIDOS almacenados en el fichero de importación ";

            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            final String targetPath = XMLProperties.get(R01MConstants.API_APPCODE,
                                                        "contentManager/importFilesDir",
                                                        "/datos/r01nt/file/import/");
            // uploadFileToServer reads this stream to its end and then closes it, even on failure,
            // so the caller must not use the stream again after this call.
            this.uploadFileToServer(fileName,
                                    targetPath,
                                    file);
            ((R01MContentAdminBzd) getBzd()).doImportContentsFromZipFile(this._userCtx,
                                                                         fileName,
                                                                         prefix);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Permite importar un fichero ZIP con los archivos adjuntos a un contenido
     *
     * @param fileToImportName
     *            Nombre del fichero ZIP a importar
     * @throws R01MSecurityException
     */
    public void importAttachmentsFromFile(final String fileToImportName,
                                          final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Sends only a file name and a content oid to the delegate; no file content is uploaded by
        // this overload. The File overload uploads to IMPORT_FILES_DIR first and then makes this
        // same delegate call with the uploaded name.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Importando adjuntos del contenido " + contentOid;

        // An empty name is rejected before the delegate is reached. contentOid is not checked and
        // may reach the delegate as null.
        if (StringUtils.isEmptyString(fileToImportName)) {
            throw new R01MContentModelException("El nombre del fichero no es válido.");
        }
        try {
            // The init and end lines are written only when DEBUG is true, so with this logger
            // turned off these imports leave no log block.
            if (R01MContentAdminAPI.DEBUG) {
                R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            }
            ((R01MContentAdminBzd) getBzd()).doImportAttachments(this._userCtx,
                                                                 fileToImportName,
                                                                 contentOid);
            if (R01MContentAdminAPI.DEBUG) {
                R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            }
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Permite importar un fichero ZIP con los archivos adjuntos a un contenido
     * 
     * @param file
     *            El fichero ZIP a importar
     * @throws R01MSecurityException
     */
    public void importAttachmentsFromFile(final File file,
                                          final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Importando adjuntos del contenido " + contentOid;

        // A null file is rejected after the context check and before any upload or log line.
        if (file == null) {
            throw new R01MContentModelException("El fichero es nulo");
        }
        try {
            if (R01MContentAdminAPI.DEBUG) {
                R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            }
            // - Subir el fichero
            this.uploadFileToServer(file.getName(),
                                    R01MContentAdminAPI.IMPORT_FILES_DIR,
                                    file);
            // - Importar los adjuntos que figuran en el fichero
            ((R01MContentAdminBzd) getBzd()).doImportAttachments(this._userCtx,
                                                                 file.getName(),
                                                                 contentOid);
            if (R01MContentAdminAPI.DEBUG) {
                R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            }
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }
    
    /**
     * Genera el empaquetado de un contenido
     * 
     * @param contentOid
     *            El contentOid del Contenido a exportar
     * @throws R01MSecurityException
     */
    public void exportContentToFile(final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Asks the delegate to build the package of one content. No rights check is made and no
        // result is returned, so success shows only as the absence of an exception.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        final String opDesc = "Generando el empaquetado del contenido "
                + contentOid;
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // - Generar
            ((R01MContentAdminBzd) getBzd()).doExportContentToFile(this._userCtx, contentOid);

            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException(
                    "Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion", bzdCfgEx);
        }
    }
    
    /**
     * Método que se encarga de realizar el empaquetado de contenidos a partir de 
     * una consulta.
     * 
     * @param query La consulta que identifica los contenidos.
     * @param fileName El nombre del fichero que contendrá los datos exportados.
     * @param targetLocation La localización donde se almacenará el fichero.
     * @param waRelativePath El directorio dentro de la localización.
     * @param exportAttachments Si se exportan también los adjuntos.
     * @throws R01MSecurityException
     * @throws R01MContentModelException
     */
    public void exportQueryToFile(final R01MQueryObject query,
    		  final String fileName,
    		  final R01MBaseLocationObject targetLocation,
    		  final String waRelativePath,
    		  final boolean exportAttachments)
    				  throws R01MSecurityException,
    				  R01MContentModelException {
    	// query and targetLocation must be non-null, because both are read to build the log text
    	// before the delegate is called. fileName and waRelativePath are forwarded unchecked.
    	// exportAttachments changes only the wording of the log text here, and its effect on the
    	// export itself lies in the delegate.
    	if (!this._validateContext(this._userCtx)) {
    		throw new R01MSecurityException("El contexto de usuario NO es valido!");
    	}

    	final String opDesc = "Generacion del empaquetado de contenidos para la busqueda: " + query.composeDebugInfo() + " en el directorio " + waRelativePath + " de la WA " + targetLocation.composeMemoCode() 
    			+ (exportAttachments ? " con adjuntos." : " sin adjuntos.");
    	try {
    		R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

    		// - Generar el fichero exportado
    		((R01MContentAdminBzd) getBzd()).doExportQueryToFile(this._userCtx,
    															 query,
    															 fileName,
    															 targetLocation,
    															 waRelativePath,
    															 exportAttachments);

    		R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
    	} catch (final BzdConfigException bzdCfgEx) {
    		throw new R01MContentModelException(
    				"Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion", bzdCfgEx);
    	}
    }

    /**
     * Uploads a file to the given directory of the server
     * 
     * @param fileName
     * @param dstDirAbsolutePath
     * @param file
     */
    public void uploadFileToServer(final String fileName,
                                   final String dstDirAbsolutePath,
                                   final File file)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Opens the file through ResourcesLoader using its absolute path and hands the stream to
        // the InputStream overload, which also closes it. The context is validated here and again
        // in that overload. fileName is the name stored on the server and need not equal the local
        // file's name.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        final String opDesc = "Subir el archivo  " + fileName + " al directorio " + dstDirAbsolutePath + " del servidor.";
        R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
        InputStream stream = null;
        try {
            // A FileNotFoundException becomes R01MContentModelException that carries only the
            // exception's message, not the exception itself as cause.
            stream = ResourcesLoader.getResourceFileAsStream(file.getAbsolutePath());
        } catch (final FileNotFoundException ex) {
            throw new R01MContentModelException("Fichero no encontrado: " + ex.getMessage());
        }
        this.uploadFileToServer(fileName,
                                dstDirAbsolutePath,
                                stream);
        // The end line is logged only after the stream overload has returned; an upload failure
        // propagates from that call and skips this line.
        R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
    }

    public void uploadFileToServer(final String fileName,
                                   final String dstDirAbsolutePath,
                                   final InputStream file)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }

        // The destination directory is taken as given and is only placed in the log text here; the
        // delegate receives it unchanged with every chunk.
        final String opDesc = "Subir el archivo  " + fileName + " al directorio " + dstDirAbsolutePath + " del servidor.";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Here comes the number of kb to transfer
            try {
                // The chunk size in kilobytes comes from upload/transferNumKb, with 10 as the
                // default. A value that is not an integer makes parseInt throw
                // NumberFormatException, which none of the catch clauses here handle, although the
                // finally block still closes the stream.
                final String numKb = XMLProperties.get(R01MConstants.API_APPCODE,
                                                       "upload/transferNumKb",
                                                       "10");
                // For example, the default of 10 gives 10 * 1024 = 10240 bytes per read, and a
                // setting of 64 gives 65536.
                final int sizeOfbytesToRead = Integer.parseInt(numKb) * 1024;
                byte[] buffer = new byte[sizeOfbytesToRead]; // 10 KB by default
                int byteRead = 0;
                int totalBytesRead = 0;

                // Each read asks for up to one full buffer, and -1 marks the end of the stream. A
                // 25000-byte stream read in full buffers goes out as chunks of 10240, 10240 and
                // 4520 bytes at offsets 0, 10240 and 20480. A read may also return fewer bytes
                // before the end. An empty stream ends the loop at once and makes no delegate
                // call.
                while ((byteRead = file.read(buffer,
                                             0,
                                             sizeOfbytesToRead)) != -1) {
                    // A full read sends the buffer array itself. A shorter read sends a copy
                    // trimmed to byteRead, so bytes left over from an earlier, longer read are
                    // never sent. The untrimmed array is reused and overwritten by the next read.
                    final byte[] chunk = byteRead == buffer.length ? buffer : Arrays.copyOf(buffer,
                                                                                              byteRead);

                    ((R01MContentAdminBzd) getBzd()).doUploadFileToServer(this._userCtx,
                                                                          fileName,
                                                                          dstDirAbsolutePath,
                                                                          chunk,
                                                                          totalBytesRead);
                    // The offset advances only after the delegate call, so each chunk is sent with
                    // the count of bytes sent before it. Because the counter is an int, these
                    // offsets are exact only up to Integer.MAX_VALUE bytes.
                    totalBytesRead = totalBytesRead + byteRead;
                }

            } catch (final IOException io) {
                // I/O failures while reading or sending are rewrapped with the message text only,
                // without keeping the original exception.
                throw new R01MContentModelException("Error al subir el fichero: " + io.getMessage());
            } finally {
                // The stream is closed whether the loop ends normally or fails, so the caller's
                // stream is always consumed by this method. If close itself throws, that exception
                // replaces any exception already leaving the try block.
                if (file != null) {
                    try {
                        file.close();
                    } catch (final IOException ex) {
                        throw new R01MContentModelException("Error al cerrar el stream: " + ex.getMessage());
                    }
                }
            }
            // Reached only when every chunk was sent and the stream was closed without error.
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);

        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Genera el descriptor XML de un contenido a partir de sus registros en base de datos
     * 
     * @param contentOid
     *            oid del contenido a migrar
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    public void generateContentXMLDescriptorFromDBRecords(final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Rebuilds the XML descriptor of a content from its database records entirely in the
        // delegate. No rights check is made here and no result is returned.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Migrando el contenido " + contentOid;
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            ((R01MContentAdminBzd) getBzd()).doGenerateContentXMLDescriptorFromDBRecords(this._userCtx,
                                                                                         contentOid);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Permite generar el XML con los datos de los contenidos de una localización
     * a partir de sus registros en base de datos
     * 
     * @param loc
     *            localización a migrar
     * @return listas con los resultados de la operación
     *
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    @SuppressWarnings("rawtypes")
    public List[] generateLocationContentsXMLDescriptorFromDBRecords(final R01MContentLocation loc)
            throws R01MSecurityException,
                   R01MContentModelException {
        // Location-wide counterpart of generateContentXMLDescriptorFromDBRecords. loc must be
        // non-null for the log text, and the delegate's result arrays are returned unchanged.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Migrando los contenidos de la localizacion " + loc.composeMemoCode() + "\r\n"
                + "ANTENCION!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\r\n"
                + "Utilizar la funcion saveContentDescriptor UNICAMENTE PARA ADMINISTRACION";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            final List[] outList = ((R01MContentAdminBzd) getBzd()).doGenerateLocationContentsXMLDescriptorFromDBRecords(this._userCtx,
                                                                                                                         loc);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    public final void saveOpendataPackage(final R01MOpendataPackage opendataPackage)
            throws R01MSecurityException,
                   R01MContentModelException {
        // opendataPackage must be non-null, since its oid and package name are read for the log
        // text before the delegate is called. The package is otherwise forwarded as is, and no
        // rights check is made here.
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Guardando empaquetado " + opendataPackage.getOid() + " con nombre "
                + opendataPackage.getNamePackage();
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            ((R01MContentAdminBzd) getBzd()).doSaveOpendataPackage(this._userCtx,
                                                                   opendataPackage);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Borra el empaquetado opendata
     * 
     * @param opendataPackageOid
     *            oid del empaquetado a borrar
     * @return true si el borrado del empaquetado ha ido correctamente
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    public final boolean deleteOpendataPackage(final String opendataPackageOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Borrando el empaquetado " + opendataPackageOid;
        boolean result = false;
        // An empty oid never reaches the delegate; a warning is logged and false is returned. A
        // false result therefore means either that nothing was requested or that the delegate
        // reported failure.
        if (StringUtils.isEmptyString(opendataPackageOid)) {
            R01FLog.to(LOG_TYPE_ID).warning(LOG_SEP_INI + "CLIENT API (end): "
                    + "Identificador de empaquetado vacio.");
        } else {
            try {
                R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
                // The result is exactly the boolean returned by the delegate. A BzdConfigException
                // is thrown rather than reported as false.
                result = ((R01MContentAdminBzd) getBzd()).doDeleteOpendataPackage(this._userCtx,
                                                                                  opendataPackageOid);
                R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            } catch (final BzdConfigException bzdCfgEx) {
                throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                    bzdCfgEx);
            }
        }
        return result;
    }

    /**
     * Carga todos los empaquetados existentes en el repositorio
     * 
     * @return lista de empaquetados cargados
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    @SuppressWarnings({ "rawtypes" })
    public final List loadOpendataPackages()
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = " Cargando los empaquetados opendata ";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The delegate decides which packages are returned. This method only logs them and
            // passes the list back.
            final List outList = ((R01MContentAdminBzd) getBzd()).doLoadOpendataPackages(this._userCtx);
            R01MOpendataPackage elemento;
            // A null list is logged as having no records and is returned as null, not replaced
            // with an empty list.
            if (outList == null) {
                R01FLog.to(LOG_TYPE_ID).info(
                                             "CLIENT API (end) : " + opDesc + " --> Listado: No hay registros"
                                                     + LOG_SEP_END);
            } else {
                Iterator it = outList.iterator();
                while (it.hasNext()) {
                    // Each element is cast to R01MOpendataPackage only to log its oid, so an
                    // element of another type fails with ClassCastException. Every element gets
                    // its own end line ending in LOG_SEP_END, and one more end line follows the
                    // loop. Three packages therefore produce four end lines.
                    elemento = (R01MOpendataPackage) it.next();
                    R01FLog.to(LOG_TYPE_ID).info(
                                                 "CLIENT API (end) : " + opDesc + " --> Listado: " + elemento.getOid()
                                                         + LOG_SEP_END);
                }
            }
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Carga todos los empaquetados existentes en el repositorio
     * 
     * @return lista de empaquetados ampliados cargados
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    public final List<R01MOpendataPackageExtended> loadOpendataPackagesExtended()
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = " Cargando los empaquetados opendata ";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Follows the same logging pattern as loadOpendataPackages, using the typed list. The
            // elements are held in an R01MOpendataPackage variable, which compiles only because
            // R01MOpendataPackageExtended is assignable to that type.
            final List<R01MOpendataPackageExtended> outList = ((R01MContentAdminBzd) getBzd()).doLoadOpendataPackagesExtended(this._userCtx);
            R01MOpendataPackage elemento;
            if (outList == null) {
                R01FLog.to(LOG_TYPE_ID).info(
                                             "CLIENT API (end) : " + opDesc + " --> Listado: No hay registros"
                                                     + LOG_SEP_END);
            } else {
                Iterator<R01MOpendataPackageExtended> it = outList.iterator();
                while (it.hasNext()) {
                    elemento = it.next();
                    R01FLog.to(LOG_TYPE_ID).info(
                                                 "CLIENT API (end) : " + opDesc + " --> Listado: " + elemento.getOid()
                                                         + LOG_SEP_END);
                }
            }
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Carga todos los empaquetados opendata existentes en el repositorio que tengan
     * alguna relacion con el contenido que se pasa como parametro
     * 
     * @param contentOid
     *            oid del contenido
     * @return lista de empaquetados con relaciones con el contenOid cargados
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    @SuppressWarnings({ "rawtypes" })
    public final List loadOpendataPackagesByContent(final String contentOid)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = " Cargando los empaquetados opendata para el contenido " + contentOid;
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // contentOid is forwarded unchecked; finding the packages related to the content is
            // left entirely to the delegate. Each returned element is logged by oid as in
            // loadOpendataPackages.
            final List outList = ((R01MContentAdminBzd) getBzd()).doLoadOpendataPackagesByContent(this._userCtx,
                                                                                                  contentOid);
            R01MOpendataPackage elemento;
            if (outList == null) {
                R01FLog.to(LOG_TYPE_ID).info(
                                             "CLIENT API (end) : " + opDesc + " --> Listado: No hay registros"
                                                     + LOG_SEP_END);
            } else {
                Iterator it = outList.iterator();
                while (it.hasNext()) {
                    elemento = (R01MOpendataPackage) it.next();
                    R01FLog.to(LOG_TYPE_ID).info(
                                                 "CLIENT API (end) : " + opDesc + " --> Listado: " + elemento.getOid()
                                                         + LOG_SEP_END);
                }
            }
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Carga un empaquetado opendata del repositorio
     * 
     * @param oidPackage
     *            oid del empaquetado
     * @return empaquetado cargado
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    public R01MBaseOpendataPackageInterface loadOpendataPackage(final String oidPackage)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Cargando los empaquetados opendata "
                + oidPackage;
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // The package is returned exactly as the delegate gives it, typed only as
            // R01MBaseOpendataPackageInterface. Callers that need a concrete class have to test
            // and cast it. A null from the delegate is returned as null.
            final R01MBaseOpendataPackageInterface packageInterface = ((R01MContentAdminBzd) getBzd()).doLoadOpendataPackage(this._userCtx,
                                                                                                                             oidPackage);


            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return packageInterface;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Carga los empaquetados activos y ya procesados correctamente
     * 
     * @return lista de empaquetados cargados
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    @SuppressWarnings({ "rawtypes" })
    public final List loadOpendataPackagesActivedAndProcessed()
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = " Cargando los empaquetados opendata activos y ya procesados correctamente";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Deciding which packages are active and processed is left to the delegate. The list
            // is logged element by element and returned as in loadOpendataPackages, including the
            // cast of each element.
            final List outList = ((R01MContentAdminBzd) getBzd()).doLoadOpendataPackagesActivedAndProcessed(this._userCtx);
            R01MOpendataPackage elemento;
            if (outList == null) {
                R01FLog.to(LOG_TYPE_ID).info(
                                             "CLIENT API (end) : " + opDesc + " --> Listado: No hay registros"
                                                     + LOG_SEP_END);
            } else {
                Iterator it = outList.iterator();
                while (it.hasNext()) {
                    elemento = (R01MOpendataPackage) it.next();
                    R01FLog.to(LOG_TYPE_ID).info(
                                                 "CLIENT API (end) : " + opDesc + " --> Listado: " + elemento.getOid()
                                                         + LOG_SEP_END);
                }
            }
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return outList;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Ejecuta los empaquetados existentes en el repositorio
     * 
     * @return lista de empaquetados ejecutados
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     */
    @SuppressWarnings({ "rawtypes" })
    public List executedOpendataPackages()
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Ejecutando los empaquetados opendata ";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // A single delegate call runs the packages and returns the list. Unlike the loading
            // methods, nothing is logged per package.
            final List activePackages = ((R01MContentAdminBzd) getBzd()).doExecutedOpendataPackages(this._userCtx);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return activePackages;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Carga los empaquetados Opendata activos
     * 
     * @return lista con los empaquetados Opendata activos
     * @throws R01MSecurityException
     *             Lanzada cuando existe un problema de seguridad con el contexto de
     *             usuario
     * @throws R01MContentModelException
     * 
     */
    @SuppressWarnings("rawtypes")
    public List loadActiveOpendataPackages(final String lang)
            throws R01MSecurityException,
                   R01MContentModelException {
        if (!this._validateContext(this._userCtx)) {
            throw new R01MSecurityException("El contexto de usuario NO es valido!");
        }
        final String opDesc = "Ejecutando los empaquetados opendata ";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // lang is forwarded as given, with no null or empty test, and the list comes back from
            // the delegate unchanged.
            final List activePackages = ((R01MContentAdminBzd) getBzd()).doLoadActiveOpendataPackages(this._userCtx,
                                                                                                       lang);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return activePackages;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Devuelve un String con el código HTML de las OPTION de un combo de r01f
     * 
     * @param comboId
     *            id del combo a cargar
     * @param useHTMLFieldAsKey
     *            campo real que se utilizará como clave de las opciones del combo
     * @return String con el código HTML de las opciones del combo
     * @throws R01MContentModelException
     * 
     */
    public String getComboOptions(final String lang,
                                  final String comboId,
                                  final String useHTMLFieldAsKey)
            throws R01MContentModelException {
        // Like the other combo lookups, this method takes no user context and checks none, so it
        // also works on an instance built with the no-argument constructor.
        try {
            final String opDesc = "Cargando el combo con id:" + comboId;
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The option markup arrives as one string built by the delegate and is returned
            // unchanged; lang, comboId and useHTMLFieldAsKey are forwarded as given.
            final String options = ((R01MContentAdminBzd) getBzd()).doLoadComboOptions(lang,
                                                                                       comboId,
                                                                                       useHTMLFieldAsKey);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return options;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Devuelve un String con el código HTML de las OPTION de un combo de r01f
     * 
     * @param comboId
     *            id del combo a cargar
     * @param useHTMLFieldAsKey
     *            campo real que se utilizará como clave de las opciones del combo
     * @param orderCriterium
     *            Criterio de ordenacion
     * @return String con el código HTML de las opciones del combo
     * @throws R01MContentModelException
     * 
     */
    public String getComboOptions(final String lang,
                                  final String comboId,
                                  final String useHTMLFieldAsKey,
                                  final String orderCriterium)
            throws R01MContentModelException {
        try {
            final String opDesc = "Cargando el combo con id:" + comboId;
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Same flow as the three-argument version, with orderCriterium passed as a fourth
            // argument to a separate delegate overload.
            final String options = ((R01MContentAdminBzd) getBzd()).doLoadComboOptions(lang,
                                                                                       comboId,
                                                                                       useHTMLFieldAsKey,
                                                                                       orderCriterium);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return options;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Devuelve un Map con los componentes key/value de un combo de r01f
     * 
     * @param comboId
     *            id del combo a cargar
     * @param useHTMLFieldAsKey
     *            campo real que se utilizará como clave de las opciones del combo
     * @return Map con los componentes del combo
     * @throws R01MContentModelException
     * 
     */
    @SuppressWarnings("rawtypes")
    public Map getComboOptionsMap(final String lang,
                                  final String comboId,
                                  final String useHTMLFieldAsKey)
            throws R01MContentModelException {
        try {
            final String opDesc = "Cargando el combo con id:" + comboId;
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // The raw Map is returned as the delegate built it; the types of its keys and values
            // are not fixed in this class.
            final Map options = ((R01MContentAdminBzd) getBzd()).doLoadComboOptionsMap(lang,
                                                                                       comboId,
                                                                                       useHTMLFieldAsKey);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return options;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Devuelve un Map con los componentes key/value de un combo de r01f
     * 
     * @param comboId
     *            id del combo a cargar
     * @param useHTMLFieldAsKey
     *            campo real que se utilizará como clave de las opciones del combo
     * @param orderCriterium
     *            Criterio de ordenacion
     * @return Map con los componentes del combo
     * @throws R01MContentModelException
     * 
     */
    @SuppressWarnings("rawtypes")
    public Map getComboOptionsMap(final String lang,
                                  final String comboId,
                                  final String useHTMLFieldAsKey,
                                  final String orderCriterium)
            throws R01MContentModelException {
        try {
            final String opDesc = "Cargando el combo con id:" + comboId;
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Map variant that also forwards orderCriterium, so any ordering of the map's content
            // is decided by the delegate.
            final Map options = ((R01MContentAdminBzd) getBzd()).doLoadComboOptionsMap(lang,
                                                                                       comboId,
                                                                                       useHTMLFieldAsKey,
                                                                                       orderCriterium);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return options;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Devuelve un objeto String con la opción cargada
     * 
     * @param comboId
     *            id del combo a cargar
     * @param comboOptionId
     *            id de la opción a cargar
     * @param useHTMLFieldAsKey
     *            campo real que se utilizará como clave de las opciones del combo
     * @return descripción de la opción
     * @throws R01MContentModelException
     * 
     */
    public String getComboOptionDescription(final String lang,
                                            final String comboId,
                                            final String comboOptionId,
                                            final String useHTMLFieldAsKey)
            throws R01MContentModelException {
        try {
            final String opDesc = "Cargando la opcion con clave " + comboOptionId + " combo con id:" + comboId;
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Looks up the description of one option, comboOptionId, within combo comboId. The
            // string comes straight from the delegate, so a missing option yields whatever the
            // delegate returns for it.
            final String option = ((R01MContentAdminBzd) getBzd()).doLoadComboOptionDescription(lang,
                                                                                               comboId,
                                                                                               comboOptionId,
                                                                                               useHTMLFieldAsKey);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return option;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }

    }

    /**
     * Busca documentos según los criterios indicados.
     *
     * @param srchDocsCriteria criterios de búsqueda
     *
     * @return List con los documentos encontrados.
     *
     * @throws R01MContentModelException
     */
    @SuppressWarnings("rawtypes")
    public List searchDocuments(final R01MSearchedDocuments srchDocsCriteria)
            throws R01MContentModelException {

        // This null is returned only if the delegate itself returns null. A BzdConfigException
        // leaves through the catch, so this initial value is never handed back by itself.
        List docResults = null;
        final String opDesc = "Búsqueda de los documentos.";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // srchDocsCriteria must be non-null, because its debugInfo output is logged before the
            // search runs. No user context is checked or passed to the delegate.
            R01FLog.to(LOG_TYPE_ID).info(" por los siguientes criterios " + srchDocsCriteria.debugInfo(""));
            docResults = ((R01MContentAdminBzd) getBzd()).doSearchDocuments(srchDocsCriteria);
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
        return docResults;
    }


    /**
     * Devuelve una lista con los repositorios de publicación disponibles para publicar
     * contenidos.
     * 
     * @return lista con los repositorios de publicación disponibles para publicar
     * contenidos.
     * 
     * @throws R01MContentModelException
     */
    public List getAllowedTargetsToPublishDocuments()
            throws R01MContentModelException {

        final String opDesc = "Repositorios de publicación disponibles para publicar contenidos.";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Neither publish-target lookup takes or checks a user context. The delegate alone
            // decides the list, and it is returned as a raw List.
            final List allowedTargets = ((R01MContentAdminBzd) getBzd()).doGetAllowedTargetsToPublishDocuments();
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return allowedTargets;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    /**
     * Devuelve una lista con los repositorios de publicación disponibles para publicar
     * contenidos y sus nombres.
     * 
     * @return lista con los repositorios de publicación disponibles para publicar
     * contenidos.
     * 
     * @throws R01MContentModelException
     */
    public List getAllowedTargetsAndNamesToPublishDocuments()
            throws R01MContentModelException {

        final String opDesc = "Repositorios de publicación disponibles para publicar contenidos.";
        try {
            R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            // Variant of getAllowedTargetsToPublishDocuments whose entries, according to its doc
            // comment, also carry the repository names. The element type is not fixed here.
            final List allowedTargets = ((R01MContentAdminBzd) getBzd()).doGetAllowedTargetsAndNamesToPublishDocuments();
            R01FLog.to(LOG_TYPE_ID).info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return allowedTargets;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
                                                bzdCfgEx);
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // Helpers
    // /////////////////////////////////////////////////////////////////////////////////////////
    private boolean _validateContext(final R01MUserContext userCtx) {
        // The only rule is that the context is non-null. Its contents are not inspected, so any
        // non-null R01MUserContext passes, and role rights are checked separately by the methods
        // that need them.
        if (userCtx == null) {
            return false;
        }
        return true;
    }

}
