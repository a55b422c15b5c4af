package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MPresentationTemplateConfig;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.publisher.R01MPublicationDestination;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentModelAPI;
import com.solmevo.r01m.services.R01MStorageConfigAPI;
import com.solmevo.r01m.services.R01MTypologyManagementConfigAPI;
import com.solmevo.r01m.utils.portal.R01MPortalPathHelpper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase ayudante para montar las urls de contenidos planteadas en la configuracion de servidores y en typologyManagementConfig.xml
 */
public class R01MURLHelpper
    implements Serializable {
    
    
    // ===================================================================================
    // Constants
    // ===================================================================================
    private static final long serialVersionUID = 7246820496631566204L;


    // ===================================================================================
    // Variables privadas de clase
    // ===================================================================================
    
    /** Acceso para obtener la configuracion de los servidores */
    private static R01MStorageConfigAPI storageAPI = R01MClientFactory.getStorageConfigAPI();
    
    /** Acceso para obtener la configuracion de la gestion de tipos de contenido */
    private static R01MTypologyManagementConfigAPI typoMgmtAPI = R01MClientFactory.getTypologyManagementConfigAPI();
    
    /** Tipo de log de esta clase */
    private static final String LOG_TYPE_ID = "r01m.util";
    
    
    // ===================================================================================
    // Metodos
    // ===================================================================================

    /**
     * Recalcula todas las urls del contenido
     * @param content el contenido
     */
    public static void reCalculateContentURLs(final R01MContent content) {
        // Rewrites URLs in place. Each publication target in state 1 gets its URL, and every
        // datafile of every document gets its edit, preview and generate URLs. Lookup failures do
        // not stop the loops, because the helpers return "[error]:[message]" text and that text is
        // stored as the URL.
        R01FLog.to(LOG_TYPE_ID)
               .info("Re calculando URLs del contenido: " + content.getOid() + " (" +
                     (content.getDocuments() != null ? content.getDocuments().size() : 0) + " documents)\r\n");
        // A null documents map leaves the content untouched.
        Map documents = content.getDocuments();
        if (documents != null) {
            // [1] - Recorrer la lista de documentos
            for (Iterator dIt = documents.entrySet()
                                         .iterator(); dIt.hasNext();) {
                Map.Entry dMe = (Map.Entry)dIt.next();
                R01MDocument currDoc = (R01MDocument)dMe.getValue();
                R01FLog.to(LOG_TYPE_ID)
                       .info("\t-Documento: " + currDoc.getOid() + "(" +
                             (currDoc.getDataFiles() != null ? currDoc.getDataFiles()
                                                                      .size() : 0) + " dataFiles)\r\n");                

                // [2] - Recorrer la lista de publicaciones. obtiene las uris de todas las publicaciones
                List publications = currDoc.getPublicationInfo();
                // A null publication list goes straight on to the datafiles of the same document.
                if (publications != null) {
                    for (Iterator pIt = publications.iterator(); pIt.hasNext();) {
                        R01MDocumentPublicationTarget pubInTargetInfo = (R01MDocumentPublicationTarget)pIt.next();
                        // Componer la dirección url para PUBLICATIONS
                        // Si el fichero está publicado con exito, hay que calcular la URL, sino, no se calcula
                        if (pubInTargetInfo.getState() == 1) {
                            String pubTargetOid = pubInTargetInfo.getOid();
                            String[] destSystemsOids;
                            try {
                                // Only the first destination system of the logical publication is
                                // used for the URL.
                                destSystemsOids = R01MClientFactory.getPublisherConfigAPI()
                                                                   .getLogicalPublicationConfig(pubTargetOid)
                                                                   .getDestinationSystemsOids();
                            } catch (R01MConfigLoadException cfgLoadEx) {
                                // Error al obtener los sistemas destino
                                cfgLoadEx.printStackTrace(System.out);
                                // A configuration failure does not skip the target. "[error]" is
                                // used as the physical destination oid, so the failure shows
                                // inside the stored URL.
                                destSystemsOids = new String[] {"[error]"};
                            }
                            Map datafiles = currDoc.getDataFiles();
                            // The target keeps its current URL when the document has no datafiles
                            // or the configuration gives no destination systems.
                            if (datafiles != null && destSystemsOids != null && destSystemsOids.length > 0) {
                                // [2.1] - Buscar el fichero de inicio de presentación del documento
                                R01MDataFile datafileInitialPage = currDoc.getDocumentInitialDataFile();
                                // The publication URL is always built from the document's initial
                                // datafile. Without one, the target's URL is left as it was, not
                                // cleared.
                                if (datafileInitialPage != null) {
                                    // [2.2] - Generar la url para publicar
                                    String publicationURL = getDefaultGeneratedDataFileViewURL(currDoc.getLanguage(),
                                                                                               content.getTypo(),
                                                                                               content.getStoreLocation(),
                                                                                               content.getOid(),
                                                                                               content.getInternalName(),
                                                                                               content.getName(),
                                                                                               currDoc.getOid(),
                                                                                               currDoc.getLanguage(),
                                                                                               currDoc.getInternalName(),
                                                                                               datafileInitialPage.getOid(),
                                                                                               datafileInitialPage.getInternalName(),
                                                                                               datafileInitialPage.getName(),
                                                                                               datafileInitialPage.getTemplateOid(),
                                                                                               pubTargetOid,
                                                                                               destSystemsOids[0]);
                                    // The computed URL, or the "[error]:[...]" text, replaces
                                    // whatever URL the target held before.
                                    pubInTargetInfo.setUrl(publicationURL);
                                    R01FLog.to(LOG_TYPE_ID)
                                           .info("\t\tPublicacion destino: " + pubInTargetInfo.getOid() + " URL=" +
                                                 publicationURL + "\r\n");
                                } else R01FLog.to(LOG_TYPE_ID)
                                              .info("\t\tPublicacion destino: " + pubInTargetInfo.getOid() +
                                                    " no hay archivo de inicio. No se calcula la url\r\n");
                            }   
                        } else {
                          R01FLog.to(LOG_TYPE_ID)
                                 .info("\t\tdocumento NO publicado. No se calculan URLs\r\n");   
                        }
                    } // for publications
                }

                // [3] - Recorrer la lista de dataFiles
                Map datafiles = currDoc.getDataFiles();
                if (datafiles != null) {
                    // Edit, preview and generate URLs are computed for every datafile, whether or
                    // not any publication target was published, and always with a null language.
                    for (Iterator dfIt = datafiles.entrySet().iterator(); dfIt.hasNext();) {
                        Map.Entry dfMe = (Map.Entry)dfIt.next();
                        R01MDataFile currDataFile = (R01MDataFile)dfMe.getValue();

                        // [3.1] - calcular la url de edicion
                        String editURL = getDataFileEditionURL(null, content.getTypo(),
                                                               content.getStoreLocation(),
                                                               content.getOid(), content.getInternalName(),
                                                               content.getName(),
                                                               currDoc.getOid(), currDoc.getLanguage(), currDoc.getInternalName(),
                                                               currDataFile.getOid(), currDataFile.getInternalName(), currDataFile.getName(),
                                                               currDataFile.getTemplateOid());
                        // [3.2] - calcular la url de preview por defecto
                        String previewURL = getDefaultGeneratedDataFilePreviewURL(null, content.getTypo(),
                                                                                  content.getStoreLocation(),
                                                                                  content.getOid(), content.getInternalName(),
                                                                                  content.getName(),
                                                                                  currDoc.getOid(), currDoc.getLanguage(), currDoc.getInternalName(),
                                                                                  currDataFile.getOid(), currDataFile.getInternalName(), currDataFile.getName(),
                                                                                  currDataFile.getTemplateOid());
                        // [3.3] - calcular la URL para generacion
                        String generateURL = getDataFileGenerateURL(null, content.getTypo(),
                                                                    content.getStoreLocation(),
                                                                    content.getOid(), content.getInternalName(),
                                                                    content.getName(),
                                                                    currDoc.getOid(), currDoc.getLanguage(), currDoc.getInternalName(),
                                                                    currDataFile.getOid(), currDataFile.getInternalName(), currDataFile.getName(),
                                                                    currDataFile.getTemplateOid());

                        // Guardar las URLs
                        currDataFile.setEditUrl(editURL);
                        // Any of the three values may be "[error]:[message]" text instead of a
                        // URL; it is stored unchanged.
                        currDataFile.setGenerateUrl(generateURL);
                        currDataFile.setPreviewUrl(previewURL);

                        // DEBUG: volcar como queda la url
                        R01FLog.to(LOG_TYPE_ID)
                               .info("\t\t\t-dataFile :" + currDataFile.getOid() + "-");
                        // This log line calls composeMemoCode on the content's typology and store
                        // location, so both must be non-null here.
                        R01FLog.to(LOG_TYPE_ID).info(
                               "Datos de composición de URL : " +
                               "content.getOid=" + content.getOid() +
                               ",content.getName=" + content.getName() +
                               ",document.getOid=" + currDoc.getOid() +
                               ",document.getLanguage=" + currDoc.getLanguage() +
                               ",document.getInternalName=" + currDoc.getInternalName() +
                               ",datafile.getOid=" + currDataFile.getOid() +
                               ",datafile.getName=" + currDataFile.getName() +
                               ",datafile.getName=" + currDataFile.getName() +
                               ",datafile.getTemplateOid=" + currDataFile.getTemplateOid() +
                               ",typo=" + content.getTypo().composeMemoCode() +
                               ",content.store=" + content.getStoreLocation().composeMemoCode() + "\r\n");
                        R01FLog.to(LOG_TYPE_ID).info("\t\t\t\tUrl de edición =" + editURL + "\r\n");
                        R01FLog.to(LOG_TYPE_ID).info("\t\t\t\tUrl de preview =" + previewURL + "\r\n");
                        R01FLog.to(LOG_TYPE_ID).info("\t\t\t\tUrl de generacion =" + generateURL + "\r\n");
                        R01FLog.to(LOG_TYPE_ID).info("\t\t\t\t---OK---\r\n");
                    } // for datafiles
                } // if
            } // for documents
        } // if
    }

    /**
     * @param serverOid el server
     * @return url de administracion del gestor de contenidos con el servidor pasado
     */
    public static String getContentServerAdministrationURL(final String serverOid) {
        String outURL = null;
        try {
            R01MServer serverCfg = storageAPI.getServerConfig(serverOid);
            // The "serverAdmin" entry is read straight from the server's URL map, with no variable
            // substitution. If the entry is missing, the String copy constructor throws
            // NullPointerException.
            outURL = new String((String)serverCfg.getUrls()
                                                 .get("serverAdmin"));
        } catch (R01MConfigLoadException cfgLoadEx) {
            // Unlike the pattern helpers, a configuration failure here returns null, not an
            // "[error]:[...]" string.
            cfgLoadEx.printStackTrace(System.out);
            R01FLog.to(LOG_TYPE_ID)
                   .severe("Error al cargar la configuracion del servidor " + serverOid + ": " +
                           cfgLoadEx.getMessage());
        }
        return outURL;
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno
     * @param contentName el nombre
     * @return la url pattern para obtener la url de ficha de contenido
     */
    public static String getContentEditionURL(final String lang, final R01MContentTypologyInfo typo,
                                              final R01MContentLocation loc, final String contentOid,
                                              final String contentInternalName, final String contentName) {
        // Uses the server's "contentEdit" pattern. Only content-level variables are filled; every
        // document, datafile, template and publication variable is null.
        return _obtainServerURLPattern("contentEdit", lang, typo, loc, contentOid, contentInternalName, contentName,
                                       null, null, null, null, null, null, null, null, null, null, null, null);
    }
    
    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento
     * @param documentLanguage el lenguaje del documento
     * @param documentInternalName el nombre interno del documento
     * @return la url pattern para obtener la ficha del documento
     */
    public static String getDocumentEditionURL(final String lang, final R01MContentTypologyInfo typo,
                                               final R01MContentLocation loc, final String contentOid,
                                               final String contentInternalName, final String contentName,
                                               final String documentOid, final String documentLanguage,
                                               final String documentInternalName) {
        // Uses the server's "documentEdit" pattern; datafile, template and publication variables
        // are null.
        return _obtainServerURLPattern("documentEdit", lang, typo, loc, contentOid, contentInternalName, contentName,
                                       documentOid, documentLanguage, documentInternalName, null, null, null, null,
                                       null, null, null, null, null);
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento
     * @param documentLanguage el lenguaje del documento
     * @param documentInternalName el nombre interno del documento
     * @param initialDataFileOid el oid del dataFile de inicio
     * @param initialDataFileInternalName el nombre interno del fichero de inicio
     * @param initialDataFileName el nombre del fichero de inicio
     * @param initialDataFileTemplateOid el oid de la plantilla de inicio
     * @return la url pattern para previsualizar el documento con los datos proporcionados
     */
    public static String getDocumentPreviewURL(final String lang, final R01MContentTypologyInfo typo,
                                               final R01MContentLocation loc, final String contentOid,
                                               final String contentInternalName, final String contentName,
                                               final String documentOid, final String documentLanguage,
                                               final String documentInternalName, final String initialDataFileOid,
                                               final String initialDataFileInternalName, final String initialDataFileName,
                                               final String initialDataFileTemplateOid) {
        // La url de preview por defecto se genera con los datos del fichero de inicio...
        return getDefaultGeneratedDataFilePreviewURL(lang, typo, loc, contentOid, contentInternalName, contentName,
                                                     documentOid, documentLanguage, documentInternalName,
                                                     initialDataFileOid, initialDataFileInternalName,
                                                     initialDataFileName, initialDataFileTemplateOid);
    }

    /**
     * @param content el contenido
     * @param documentOid el oid del documento
     * @param repositoryToPublishOid el oid del repositorio a publicar
     * @return la url pattern para la publicacion del documento
     */    
    public static String getDocumentPublicationInRepositoryURL(final R01MContent content,
                                                               final String documentOid,
                                                               final String repositoryToPublishOid) {
        // Every failure path returns this empty string rather than "[error]" text: a configuration
        // load error, no destination systems, a document not found in the content, or no initial
        // datafile.
        String documentPublishURL = "";
        R01MLogicalPublicationInfo logicalPublicationInfo = null;
        try {
            logicalPublicationInfo = R01MClientFactory.getPublisherConfigAPI()
                                                      .getLogicalPublicationConfig(repositoryToPublishOid);
        } catch (R01MConfigLoadException e) {
            return documentPublishURL;
        }
        if (logicalPublicationInfo.getDestinationSystemsOids() != null &&
            logicalPublicationInfo.getDestinationSystemsOids().length > 0) {
            // Only the first destination system of the logical publication is used.
            R01MPublicationDestination logicalDest = new R01MPublicationDestination(logicalPublicationInfo.getDestinationSystemsOids()[0]);
            //comprobar que no son nulos
            if (content.getDocuments() != null &&
                content.getDocuments().containsKey(documentOid)) {
                R01MDocument document = content.getDocument(documentOid);
                R01MDataFile datafileInitialPage = document.getDocumentInitialDataFile();
                // Generar la url para publicar
                    if (datafileInitialPage != null) {
                        documentPublishURL = getDefaultGeneratedDataFileViewURL(document.getLanguage(),
                                content.getTypo(),
                                content.getStoreLocation(),
                                content.getOid(),
                                content.getInternalName(),
                                content.getName(),
                                document.getOid(),
                                document.getLanguage(),
                                document.getInternalName(),
                                datafileInitialPage.getOid(),
                                datafileInitialPage.getInternalName(),
                                datafileInitialPage.getName(),
                                datafileInitialPage.getTemplateOid(),
                                repositoryToPublishOid,
                                logicalDest.getOid());
                }
            }
        }
        return documentPublishURL;
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento relacionado al datafile
     * @param documentLanguage el idioma del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla de sistema
     * @return la url con patron para editar el datafile proporcionado
     */
    public static String getDataFileEditionURL(final String lang, final R01MContentTypologyInfo typo,
                                               final R01MContentLocation loc, final String contentOid,
                                               final String contentInternalName, final String contentName,
                                               final String documentOid, final String documentLanguage,
                                               final String documentInternalName, final String dataFileOid,
                                               final String dataFileInternalName, final String dataFileName,
                                               final String templateOid) {
        // Uses the "edit" pattern of the content type's template configuration.
        return _obtainContentTypeURLPattern("edit", lang, typo, loc, contentOid, contentInternalName, contentName,
                                            documentOid, documentLanguage, documentInternalName, dataFileOid,
                                            dataFileInternalName, dataFileName, templateOid, null, null);
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento relacionado al datafile
     * @param documentLanguage el idioma del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla de sistema
     * @return la url pattern para generar el datafile con todos los datos proporcionados
     */
    public static String getDataFileGenerateURL(final String lang, final R01MContentTypologyInfo typo,
                                                final R01MContentLocation loc, final String contentOid,
                                                final String contentInternalName, final String contentName,
                                                final String documentOid, final String documentLanguage,
                                                final String documentInternalName, final String dataFileOid,
                                                final String dataFileInternalName, final String dataFileName,
                                                final String templateOid) {
        // Uses the "generate" pattern of the content type's template configuration.
        return _obtainContentTypeURLPattern("generate", lang, typo, loc, contentOid, contentInternalName, contentName,
                                            documentOid, documentLanguage, documentInternalName, dataFileOid,
                                            dataFileInternalName, dataFileName, templateOid, null, null);
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento relacionado
     * @param documentLanguage el lenguaje del documento relacionado
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla de sistema
     * @return la URL de preview del fichero generado por la plantilla de presentacion por defecto para el datafile 
     */
    public static String getDefaultGeneratedDataFilePreviewURL(final String lang,
                                                               final R01MContentTypologyInfo typo,
                                                               final R01MContentLocation loc,
                                                               final String contentOid,
                                                               final String contentInternalName,
                                                               final String contentName,
                                                               final String documentOid,
                                                               final String documentLanguage,
                                                               final String documentInternalName,
                                                               final String dataFileOid,
                                                               final String dataFileInternalName,
                                                               final String dataFileName,
                                                               final String templateOid) {
        // Errors come back as "[error]:[message]" strings. A configuration load failure is also
        // printed to standard output.
        try {
            R01MContentTypeTemplateConfig templateCfg = typoMgmtAPI.getTemplateConfig(loc,
                                                                                      typo,
                                                                                      templateOid);
            if (templateCfg != null) {
                R01MPresentationTemplateConfig tplCfg = templateCfg.getDefaultPresentationTemplate();
                if (tplCfg == null) {
                    String errMsg = "Plantilla de presentacion " +
                                    templateCfg.getDefaultPresentationTemplate() +
                                    " NO definida en el fichero typologyManagementConfig.xml" + " para el tipo " +
                                    typo.getClusterOid() + ":" + typo.getFamilyOid() + ":" + typo.getTypeOid();
                    R01FLog.to(LOG_TYPE_ID).severe(errMsg);
                    return "[error]:[" + errMsg + "]";
                }
                // The preview is built from the default presentation template's oid and instance
                // id and from the template's main generated file name pattern.
                return getGeneratedDataFilePreviewURL(null, typo, loc, contentOid, contentInternalName,
                                                      contentName, documentOid, documentLanguage,
                                                      documentInternalName, dataFileOid, dataFileInternalName,
                                                      dataFileName, templateOid, tplCfg.getOid(),
                                                      tplCfg.getInstanceId(),
                                                      templateCfg.getMainGeneratedFileName());
            }
            String errMsg = "NO se ha encontrado la configuración de la plantilla " + templateOid +
                            " para el tipo " + typo.getClusterOid() + ":" + typo.getFamilyOid() +
                            ":" + typo.getTypeOid() + ">> Revisa el fichero typologyManagementConfig.xml";
            R01FLog.to(LOG_TYPE_ID).severe(errMsg);
            return "[error]:[" + errMsg + "]";
        } catch (R01MConfigLoadException cfgLoadEx) {
            cfgLoadEx.printStackTrace(System.out);
            return "[error]:[" + cfgLoadEx.getMessage() + "]";
        }
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento relacionado
     * @param documentLanguage el lenguaje del documento relacionado
     * @param documentInternalName el nombre interno del documento relacionado
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla de sistema asociada al datafile
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la URL de visualizacion del fichero generado por la plantilla de presentacion por defecto para el datafile
     */
    public static String getDefaultGeneratedDataFileViewURL(final String lang, final R01MContentTypologyInfo typo,
                                                            final R01MContentLocation loc, final String contentOid,
                                                            final String contentInternalName,
                                                            final String contentName, final String documentOid,
                                                            final String documentLanguage,
                                                            final String documentInternalName,
                                                            final String dataFileOid,
                                                            final String dataFileInternalName,
                                                            final String dataFileName, final String templateOid,
                                                            final String logicalPublicationTargetOid,
                                                            final String publicationTargetOid) {
        try {
            // An empty templateOid is rejected before the typology configuration is queried.
            if (StringUtils.isEmptyString(templateOid)) {
                // error
                String errMsg = "La plantilla solicitada para el tipo " + typo.getClusterOid() + ":" +
                                typo.getFamilyOid() + ":" + typo.getTypeOid() + " es NULA o vacia.";
                R01FLog.to(LOG_TYPE_ID).severe(errMsg);
                return "[error]:[" + errMsg + "]";                
            }
            // [3] - obtener la configuración de la plantilla
            R01MContentTypeTemplateConfig templateCfg = typoMgmtAPI.getTemplateConfig(loc,
                                                                                      typo,
                                                                                      templateOid);
            if (templateCfg == null) {
                // error
                String errMsg = "NO se ha encontrado la configuración de la plantilla " + templateOid +
                                " para el tipo " + typo.getClusterOid() + ":" + typo.getFamilyOid() +
                                ":" + typo.getTypeOid() + ">> Revisa el fichero typologyManagementConfig.xml";
                R01FLog.to(LOG_TYPE_ID).severe(errMsg);
                return "[error]:[" + errMsg + "]";
            }
            // [4] - obtener la configuración de la presentation templates
            R01MPresentationTemplateConfig tplCfg = templateCfg.getDefaultPresentationTemplate();
            if (tplCfg == null) {
                String errMsg = "Plantilla de presentacion " +
                                templateCfg.getDefaultPresentationTemplate() +
                                " NO definida en el fichero typologyManagementConfig.xml" + " para el tipo " +
                                typo.getClusterOid() + ":" + typo.getFamilyOid() + ":" + typo.getTypeOid();
                R01FLog.to(LOG_TYPE_ID).severe(errMsg);
                return "[error]:[" + errMsg + "]";
            }
            // Same composition as the default preview, plus the logical and physical publication
            // targets.
            return getGeneratedDataFileViewURL(null, typo, loc, contentOid, contentInternalName,
                                               contentName, documentOid, documentLanguage,
                                               documentInternalName, dataFileOid, dataFileInternalName,
                                               dataFileName, templateOid, tplCfg.getOid(),
                                               tplCfg.getInstanceId(),
                                               templateCfg.getMainGeneratedFileName(),
                                               logicalPublicationTargetOid, publicationTargetOid);
        } catch (R01MConfigLoadException cfgLoadEx) {
            // A configuration failure becomes "[error]:[message]" here without being logged.
            return "[error]:[" + cfgLoadEx.getMessage() + "]";
        }
    }

    /**
     * @param documentOid el oid del documento
     * @return la url con patron de visualizacion del documento 
     */
    public static String getDefaultGeneratedDataFileViewURL(final String documentOid) {
        // Loads the content, the document and its initial datafile with the master system user
        // context. It publishes against R01MPublish.DEFAULT_LOGICAL_PUBLICATION.
        String msg  = ""; 
        try {
            // [1] - Obtener los datos del documento y del dataFile
            R01MContentModelAPI contentAPI = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext());
            String contentOid = contentAPI.getDocumentParentContent(documentOid);
            R01MContent content = contentAPI.loadContent(contentOid);
            R01MDocument document = contentAPI.loadDocument(documentOid);
            // The document must have an initial datafile; its template oid selects the template
            // configuration used below.
            R01MDataFile dataFile = document.getDocumentInitialDataFile(); 
            
            // [2] - Obtener las propiedades de publicación que ahora mismo
            // son propiedades por defecto del framework
            R01MLogicalPublicationInfo logicalPublicationInfo = R01MClientFactory.getPublisherConfigAPI()
                                                      .getLogicalPublicationConfig(R01MPublish.DEFAULT_LOGICAL_PUBLICATION);
            // The first destination system of the default logical publication becomes the physical
            // target.
            List logicalDestinationNames = Arrays.asList(logicalPublicationInfo.getDestinationSystemsOids());
            return getDefaultGeneratedDataFileViewURL(null, content.getTypo(), content.getStoreLocation(),
                    contentOid,content.getInternalName(),content.getName(),
                    documentOid,document.getLanguage(),document.getInternalName(),
                    dataFile.getOid(),dataFile.getInternalName(),dataFile.getName(),
                    dataFile.getTemplateOid(),R01MPublish.DEFAULT_LOGICAL_PUBLICATION,(String)logicalDestinationNames.get(0));

        } catch (R01MSecurityException ex) {
           // On these failures the bare exception message is returned, without the "[error]:[...]"
           // wrapper the other methods use.
           msg = ex.getMessage(); 
        } catch (R01MContentModelException ex) {
           msg = ex.getMessage(); 
        } catch (R01MConfigLoadException ex) { 
           msg = ex.getMessage();
        }
        return msg;
    }

    /**
     * @param lang el idioma
     * @param typo  el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento asociado al datafile
     * @param documentLanguage el lenguaje del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla asociada al datafile
     * @param presentationTemplateOid el oid de la plantilla de presentacion a generar
     * @param presentationTemplateInstanceId el identificador de la instancia de la plantilla de presentacion
     * @param generatedFileName el nombre con patron del fichero generado
     * @return la URL de preview de generacion de una plantilla de presentacion para un dataFile (o cualquier fichero asociado)
     */
    public static String getGeneratedDataFilePreviewURL(final String lang, final R01MContentTypologyInfo typo,
                                                        final R01MContentLocation loc, final String contentOid,
                                                        final String contentInternalName, final String contentName,
                                                        final String documentOid, final String documentLanguage,
                                                        final String documentInternalName,
                                                        final String dataFileOid,
                                                        final String dataFileInternalName,
                                                        final String dataFileName,
                                                        final String templateOid,
                                                        final String presentationTemplateOid,
                                                        final String presentationTemplateInstanceId,
                                                        final String generatedFileName) {
        // Preview variables use the "admin" context and a null language, and leave both
        // publication target oids null.
        Properties vars = R01MVariables.composeVariableParams(null, "admin", loc, typo, contentOid,
                                                              contentInternalName, contentName, documentOid,
                                                              documentLanguage, documentInternalName, dataFileOid,
                                                              dataFileInternalName, dataFileName, templateOid,
                                                              presentationTemplateOid, presentationTemplateInstanceId,
                                                              generatedFileName, null, null);
        // The raw generatedFileName pattern is expanded with the same variables first, and only
        // then written back as "model.generatedFileName". This way the server "dataFilePreview"
        // pattern receives the expanded file name, not the pattern text. generatedFileName must
        // not be null, because the String copy constructor throws NullPointerException on null.
        String effectiveGeneratedFileName = new String(generatedFileName);
        effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName, vars);
        vars.put("model.generatedFileName", effectiveGeneratedFileName);
        return _obtainServerURLPattern("dataFilePreview", loc, vars);
    }

    /**
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento asociado al datafile
     * @param documentLanguage el lenguaje del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla asociada al datafile
     * @param presentationTemplateOid el oid de la plantilla de presentacion a generar
     * @param presentationTemplateInstanceId el identificador de la instancia de la plantilla de presentacion
     * @param generatedFileName el nombre con patron del fichero generado
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la URL publicada de generacion de una plantilla de presentacion para un dataFile (o cualquier fichero asociado)
     */
    public static String getGeneratedDataFileViewURL(final String lang, final R01MContentTypologyInfo typo,
                                                     final R01MContentLocation loc, final String contentOid,
                                                     final String contentInternalName, final String contentName,
                                                     final String documentOid, final String documentLanguage,
                                                     final String documentInternalName,
                                                     final String dataFileOid,
                                                     final String dataFileInternalName,
                                                     final String dataFileName,
                                                     final String templateOid,
                                                     final String presentationTemplateOid,
                                                     final String presentationTemplateInstanceId,
                                                     final String generatedFileName,
                                                     final String logicalPublicationTargetOid,
                                                     final String publicationTargetOid) {
        // View variables use the "admin" context and a null language, and carry both publication
        // target oids.
        Properties vars = R01MVariables.composeVariableParams(null, "admin", loc, typo, contentOid,
                                                              contentInternalName, contentName, documentOid,
                                                              documentLanguage, documentInternalName, dataFileOid,
                                                              dataFileInternalName, dataFileName, templateOid,
                                                              presentationTemplateOid, presentationTemplateInstanceId,
                                                              generatedFileName, logicalPublicationTargetOid,
                                                              publicationTargetOid);
        // Same order as in the preview method: expand the generated file name pattern, replace
        // "model.generatedFileName" with the result, then resolve the server "dataFileView"
        // pattern. Here that pattern also sees the logical and physical publication target oids.
        String effectiveGeneratedFileName = new String(generatedFileName);
        effectiveGeneratedFileName = R01MVariables.customize(effectiveGeneratedFileName, vars);
        vars.put("model.generatedFileName", effectiveGeneratedFileName);
        return _obtainServerURLPattern("dataFileView", loc, vars);
    }

    /**
     * @param lang el idioma
     * @param loc la ubicacion
     * @param portalOid el oid del portal    
     * @param pageOid el oid de la pagina   
     * @param pageInternalName el nombre interno de la pagina    
     * @param pageLang el lenguaje de pagina   
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico    
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la url de edicion de la pagina de portal
     */    
    public final static String getPortalPageEditURL(final String lang, 
                                                    final R01MPortalLocation loc,
                                                    final String portalOid, 
                                                    final String pageOid, 
                                                    final String pageInternalName, 
                                                    final String pageLang, 
                                                    final String logicalPublicationTargetOid, 
                                                    final String publicationTargetOid) {
        // Resolves the "portalPageEdit" pattern of the server named by the portal location.
        Properties vars = R01MVariables.composePortalVariableParams(null, "admin", loc,
                                                                    portalOid, pageOid, pageInternalName,
                                                                    pageLang, logicalPublicationTargetOid, publicationTargetOid);
        return _obtainServerURLPattern("portalPageEdit", loc, vars);
    }    

    /**
     * @param lang el idioma
     * @param loc la ubicacion
     * @param portalOid el oid del portal    
     * @param pageOid el oid de la pagina   
     * @param pageInternalName el nombre interno de la pagina    
     * @param pageLang el lenguaje de pagina   
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico    
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la url de administracion de la pagina de portal
     */        
    public final static String getPortalPageAdminURL(final String lang, 
                                                     final R01MPortalLocation loc,
                                                     final String portalOid, 
                                                     final String pageOid, 
                                                     final String pageInternalName, 
                                                     final String pageLang, 
                                                     final String logicalPublicationTargetOid, 
                                                     final String publicationTargetOid) {
        // Built by R01MPortalPathHelpper from the language, the portal oid, the page internal name
        // and the page language.
        return R01MPortalPathHelpper.obtainAdminPageURL(lang, 
                                                        portalOid, pageInternalName, pageLang);
    }    

    /**
     * @param lang el idioma
     * @param loc la ubicacion
     * @param portalOid el oid del portal    
     * @param pageOid el oid de la pagina   
     * @param pageInternalName el nombre interno de la pagina    
     * @param pageLang el lenguaje de pagina   
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico    
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la url de previsualizacion de la pagina de portal
     */
    public final static String getPortalPagePreviewURL(final String lang, 
                                                       final R01MPortalLocation loc,
                                                       final String portalOid,
                                                       final String pageOid, 
                                                       final String pageInternalName, 
                                                       final String pageLang, 
                                                       final String logicalPublicationTargetOid, 
                                                       final String publicationTargetOid) {
        // Preview and view (below) produce the same URL from the portal oid, page internal name
        // and page language.
        return R01MPortalPathHelpper.obtainPortalPageURL(portalOid, pageInternalName, pageLang);
    }

    /**
     * @param lang el idioma
     * @param loc la ubicacion
     * @param portalOid el oid del portal    
     * @param pageOid el oid de la pagina   
     * @param pageInternalName el nombre interno de la pagina    
     * @param pageLang el lenguaje de pagina   
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico    
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la url de visualizacion de la pagina de portal
     */
    public final static String getPortalPageViewURL(final String lang, 
                                                    final R01MPortalLocation loc, 
                                                    final String portalOid, 
                                                    final String pageOid, 
                                                    final String pageInternalName, 
                                                    final String pageLang, 
                                                    final String logicalPublicationTargetOid, 
                                                    final String publicationTargetOid) {
        return R01MPortalPathHelpper.obtainPortalPageURL(portalOid, 
                                                         pageInternalName, 
                                                         pageLang);
    }
    
    
    /**
     * Retorna un alias para poner en el campo de url friendly
     * @param url el url
     * @return el alias obtenido a partir de ese url 
     */
    public static String parseUrlAlias(final String url) {
        // Null or empty input gives null rather than an empty alias.
        if (StringUtils.isEmptyString(url)) {
            return null;
        }
        // Se obtiene el separador
        String sep = XMLProperties.getProperty(R01MConstants.API_APPCODE, "aliasManagement/separator");

        // Lowercasing comes first, so the accent rules need only lowercase vowels and ñ, and the
        // whitelist that follows can allow just a-z, 0-9, '_', '/', '+' and '-'. Every other
        // character becomes the configured separator.
        String urlToReturn = url.toLowerCase();

        // Se remplazan los espacios por el separador
        urlToReturn = StringUtils.replaceString(urlToReturn, " ", sep);

        // Se sustituyen las letras acentuadas y ñ por normales
        urlToReturn = urlToReturn.replaceAll("[\\u00E1\\u00E0\\u00E2\\u00E4]", "a");
        urlToReturn = urlToReturn.replaceAll("[\\u00E9\\u00E8\\u00EA\\u00EB]", "e");
        urlToReturn = urlToReturn.replaceAll("[\\u00ED\\u00EC\\u00EE\\u00EF]", "i");
        urlToReturn = urlToReturn.replaceAll("[\\u00F3\\u00F2\\u00F4\\u00F6]", "o");
        urlToReturn = urlToReturn.replaceAll("[\\u00FA\\u00F9\\u00FB\\u00FC]", "u");
        // Accented letters not listed above are not mapped to a plain letter; the whitelist step
        // turns them into the separator.
        urlToReturn = urlToReturn.replaceAll("\u00f1", "n");

        // Se remplazan todos los caracteres que sean distintos
        // a alfanuméricos y barra y además se le pone el separador
        urlToReturn = urlToReturn.replaceAll("[^a-z0-9_/+-]", sep);

        // Se eliminan todos los guiones que haya al principio o al final
        String dashPattern = "^-*(.*[^-]+)-*$";
        // Strips literal hyphens from both ends. The greedy "^-*" takes the leading run, and
        // "(.*[^-]+)" must end on a non-hyphen, so "--a-b--" becomes "a-b". A string made only of
        // hyphens does not match and is left as it is. After this, runs of two or more hyphens
        // inside the alias are collapsed into one separator.
        if (urlToReturn.matches(dashPattern)) {
            Pattern pattern = Pattern.compile(dashPattern);
            Matcher matcher = pattern.matcher(urlToReturn);
            matcher.find();
            urlToReturn = matcher.group(1);
        }

        // Se elimina todo lo que sea un guion repetido y se deja solo uno
        urlToReturn = urlToReturn.replaceAll("(-)\\1+", sep);

        // Se eliminan todos los elementos de la lista negra
        List<String> properties = XMLProperties.getPropertyList(R01MConstants.API_APPCODE,
                                                                "aliasManagement/blackList/element");
        // A null or empty blacklist skips word removal entirely.
        if (properties != null && !properties.isEmpty()) {
            for (String elemento : properties) {
                // A blacklisted word is removed only when the separator frames it. After a slash,
                // it goes together with its trailing separator: "/de-x" becomes "/x" when the
                // separator is "-". Between two separators, one separator is kept: "a-de-b"
                // becomes "a-b". A word at the very start or end of the alias is not matched.
                urlToReturn = StringUtils.replaceString(urlToReturn, "/" + elemento + sep, "/");
                urlToReturn = StringUtils.replaceString(urlToReturn, sep + elemento + sep, sep);
            }
        }

        // Se eliminan todas las barras duplicadas
        urlToReturn = urlToReturn.replaceAll("//+", "/");

        // Siempre acabara en barra
        if (!urlToReturn.endsWith("/")) {
            urlToReturn = urlToReturn + "/";
        }

        // Si el primer caracter es / se eliminan todas las barras hasta que termine
        // la secuencia de barras
        if (urlToReturn.startsWith("/")) {
            // Leading slashes are removed only after the trailing slash is added, so an alias made
            // only of slashes ends up as the empty string.
            urlToReturn = urlToReturn.replaceAll("^/+", "");
        }

        // Si el segmento de url tiene más de FOLDER_MAX_SIZE caracteres hay que recortarlo
        if (urlToReturn.indexOf('/') > -1) {
            // For any non-empty alias, the text ends with "/" at this point, so this branch always
            // runs. split drops the trailing empty piece, and the loop re-appends "/" after every
            // segment, which keeps the trailing slash.
            String[] urlToReturnParts = urlToReturn.split("/");
            StringBuilder finalUrlToReturn = new StringBuilder();
            for (int i = 0; i < urlToReturnParts.length; i++) {
                // A segment longer than FOLDER_MAX_SIZE keeps only its first FOLDER_MAX_SIZE - 1
                // characters. Trailing '-', '_', '+' and '|' are then removed, so the cut never
                // ends on a joining character.
                if (urlToReturnParts[i].length() > R01MURLAlias.FOLDER_MAX_SIZE) {
                    String folderName = urlToReturnParts[i].substring(0,
                                                                      R01MURLAlias.FOLDER_MAX_SIZE - 1);
                    while (folderName.endsWith("-") || folderName.endsWith("_") ||
                           folderName.endsWith("+") || folderName.endsWith("|")) {
                        folderName = folderName.substring(0, folderName.length() - 1);
                    }
                    finalUrlToReturn.append(folderName).append('/');
                } else {
                    finalUrlToReturn.append(urlToReturnParts[i]).append('/');
                }
            }
            urlToReturn = finalUrlToReturn.toString();
        }

        // Retocar el final para que acorte la url por un n° determinado y ponga una barra al final
        if (urlToReturn.length() > R01MURLAlias.ALIAS_MAX_SIZE) {
            // Were ALIAS_MAX_SIZE 10, "ab/cd-efghij/" (13 characters) would be cut to
            // "ab/cd-efgh". The last hyphen (index 5) lies after the last slash (index 2), so the
            // partial word is dropped and the result is "ab/cd/". The result always ends with a
            // slash and is never longer than the limit. A cut holding neither a hyphen nor a slash
            // becomes the empty string. Only a literal hyphen is looked for here, not the
            // configured separator.
            urlToReturn = urlToReturn.substring(0, R01MURLAlias.ALIAS_MAX_SIZE);
            int lastSeparator = urlToReturn.lastIndexOf('-');
            int lastPath = urlToReturn.lastIndexOf('/');
            if (lastSeparator > lastPath) {
                urlToReturn = urlToReturn.substring(0, lastSeparator) + "/";
            } else {
                urlToReturn = urlToReturn.substring(0, lastPath + 1);
            }
        }
        return urlToReturn;
    }

    /**
     * @param portalOid  el oid del portal
     * @param pageOid el oid de la pagina
     * @param documentOid el oid del documento
     * @return la url de la pagina del portal con el content pasado
     */
    public static String getPortalPageAndDatafileViewUrl(final String portalOid, final String pageOid,
                                                         final String documentOid) {
        // Page and document are loaded independently with the master system user context, and a
        // failure in either is only logged. If either one is missing, the result is the empty
        // string.
        String url = "";
        R01MPage page = null;
        R01MDocument document = null; 
        try {
            page = R01MClientFactory.getPortalModelAPI(R01MAuthManager.createMasterSystemUserContext(),portalOid)
                                        .loadPortalPage(pageOid);
        } catch (R01MSecurityException ex) {
            R01FLog.to(LOG_TYPE_ID).severe("No se puede cargar la página con oid: " + pageOid + " del portal: " +
                                           portalOid + "\n" + ex.getDetailedMessage());
        } catch (R01MPortalModelException ex) {
            R01FLog.to(LOG_TYPE_ID).severe("No se puede cargar la página con oid: " + pageOid + " del portal: " +
                                           portalOid + "\n" + ex.getDetailedMessage());
        }
        try {
            document = R01MClientFactory.getContentModelAPI(R01MAuthManager.createMasterSystemUserContext())
                                        .loadDocument(documentOid);
        } catch (R01MSecurityException ex) {
            R01FLog.to(LOG_TYPE_ID).severe("No se puede cargar el documento con oid: " + documentOid + "\n" +
                                           ex.getDetailedMessage());
        } catch (R01MContentModelException ex) {
            R01FLog.to(LOG_TYPE_ID).severe("No se puede cargar el documento con oid: " + documentOid + "\n" +
                                           ex.getDetailedMessage());
        }
        if (page != null && document != null) {
            // Comprobamos que tanto la página como el documento tengan alias
            boolean pageUrlFriendly = false;
            boolean documentUrlFriendly = false;
            R01MURLAlias pageAlias = null;
            R01MURLAlias documentAlias = null;
            // The page alias is chosen by the document's language, not the page's. The first base
            // alias whose language equals the document language wins.
            if (page.getUrlAliases() != null && !page.getUrlAliases().isEmpty()) {
                for (int i = 0; i < page.getUrlAliases().size(); i++) {
                    if (((R01MURLAlias)page.getUrlAliases().get(i)).isBaseAlias() &&
                        document.getLanguage().equals(((R01MURLAlias)page.getUrlAliases().get(i)).getLang())) {
                        pageAlias = (R01MURLAlias)page.getUrlAliases().get(i);
                        pageUrlFriendly = true;
                        break;
                    }
                }
            }
            // The document alias uses the same rule: the first base alias in the document's
            // language.
            if (document.getUrlAliases() != null && !document.getUrlAliases().isEmpty()) {
                for (int i = 0; i < document.getUrlAliases().size(); i++) {
                    if (((R01MURLAlias)document.getUrlAliases().get(i)).isBaseAlias() &&
                        document.getLanguage().equals(((R01MURLAlias)document.getUrlAliases().get(i)).getLang())) {
                        documentAlias = (R01MURLAlias)document.getUrlAliases().get(i);
                        documentUrlFriendly = true;
                        break;
                    }
                }
            }
            // Componemos la url en función de si la página y el documento tienen url friendlys
            if (documentUrlFriendly && pageUrlFriendly) {                
                // Componemos la url con los alias
                url = pageAlias.getAlias() + "-/" + documentAlias.getAlias();
            } else if (documentUrlFriendly) {
                // Sólo tiene url friendly el documento
                url = documentAlias.getAlias() + portalOid + "-" + page.getInternalName() + "/" + document.getLanguage();
            } else if (pageUrlFriendly) {
                // Sólo tiene url friendly la página
                String documentUrl = R01MURLHelpper.getDefaultGeneratedDataFileViewURL(document.getOid());
                // The document part is the full default view URL from
                // getDefaultGeneratedDataFileViewURL(String). If loading failed there, it is that
                // method's bare error message instead.
                url = pageAlias.getAlias() + documentUrl;
            } else {
                // No tiene ninguna de las dos url friendly
                String documentUrl = R01MURLHelpper.getDefaultGeneratedDataFileViewURL(document.getOid());
                // For portal "p1", page internal name "pg2" and language "es", this gives "/p1-pg2/es/"
                // followed by the document view URL.
                url = "/" + portalOid  +"-"+ page.getInternalName() + "/" + document.getLanguage() + "/" + documentUrl;
            }            
        }
        return url;
    }    
    
    
    // ===================================================================================
    // Metodos privados
    // ===================================================================================
    
    /**
     * @param urlIdx el parametro clave
     * @param loc la ubicacion
     * @param vars las variables
     * @return un pattern de url
     */
    private static String _obtainServerURLPattern(final String urlIdx, final R01MBaseLocationObject loc,
                                                  final Properties vars) {
        // Checks run in order. The location and its server oid must be given and the server
        // configured. The server must have a URL section, and the section must contain urlIdx. The
        // first failing check, or a configuration load error, is logged as severe and returned as
        // "[error]:[message]", so this method never throws.
        String errMsg = null;
        String outURL = null;
        try {
            if (loc == null || loc.getServerOid() == null ||
                storageAPI.getServerConfig(loc.getServerOid()) == null) {
                errMsg = "NO se puede componer la url " + urlIdx +
                         ": no se ha pasado el servidor en el que se gestiona el contenido o no se encuentra su configuracion!!!!";
            } else if (storageAPI.getServerConfig(loc.getServerOid())
                                 .getUrls() == null) {
                errMsg = "NO se puede componer la url " + urlIdx + ": La configuracion del servidor " +
                         "NO tiene una seccion de urls!!!!";
            } else if (storageAPI.getServerConfig(loc.getServerOid())
                                 .getUrl(urlIdx) == null) {
                errMsg = "NO se ha definido el patrón de la URL " + urlIdx +
                         " en el fichero de configuracion del servidor " + loc.getServerOid();
            } else {
                outURL = storageAPI.getServerConfig(loc.getServerOid())
                                   .getUrl(urlIdx);
                // The pattern is copied and its variables are resolved from vars. The configured
                // pattern itself is not modified.
                outURL = R01MVariables.customize(new String(outURL), vars);
            }
        } catch (R01MConfigLoadException cfgLoadEx) {
            errMsg = "Error al utilizar el API de configuracion: " + cfgLoadEx.getMessage();
        }
        if (errMsg != null) {
            R01FLog.to(LOG_TYPE_ID).severe(errMsg);
            outURL = "[error]:[" + errMsg + "]";
        }
        return outURL;
    }
    
    /**
     * @param urlIdx la url clave
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento
     * @param documentLanguage el idioma del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla del tipo de contenido
     * @param presentationTemplateOid el oid de la plantilla de presentacion
     * @param presentationTemplateInstanceId el nombre de la instancia de la plantilla de presentacion
     * @param generatedFileName el nombre con patron del fichero generado
     * @param logicalPublicationTargetOid el oid del repositorio de publicacion logico
     * @param publicationTargetOid el oid del repositorio de publicacion fisico
     * @return la url pattern con todos los datos anteriores rellenados
     */
    private static String _obtainServerURLPattern(final String urlIdx, final String lang, final R01MContentTypologyInfo typo,
                                                  final R01MContentLocation loc, final String contentOid,
                                                  final String contentInternalName, final String contentName,
                                                  final String documentOid, final String documentLanguage,
                                                  final String documentInternalName, final String dataFileOid,
                                                  final String dataFileInternalName, final String dataFileName,
                                                  final String templateOid, final String presentationTemplateOid,
                                                  final String presentationTemplateInstanceId,
                                                  final String generatedFileName,
                                                  final String logicalPublicationTargetOid,
                                                  final String publicationTargetOid) {
        // Builds the variable set in the "admin" context from the given arguments and resolves the
        // server pattern urlIdx with it.
        Properties vars = R01MVariables.composeVariableParams(lang, "admin", loc, typo, contentOid,
                                                              contentInternalName, contentName, documentOid,
                                                              documentLanguage, documentInternalName, dataFileOid,
                                                              dataFileInternalName, dataFileName, templateOid,
                                                              presentationTemplateOid, presentationTemplateInstanceId,
                                                              generatedFileName, logicalPublicationTargetOid,
                                                              publicationTargetOid);
        return _obtainServerURLPattern(urlIdx, loc, vars);
    }

    /**
     * @param urlIdx la url clave
     * @param lang el idioma
     * @param typo el tipo de contenido
     * @param loc la ubicacion
     * @param contentOid el oid del contenido
     * @param contentInternalName el nombre interno del contenido
     * @param contentName el nombre del contenido
     * @param documentOid el oid del documento
     * @param documentLanguage el idioma del documento
     * @param documentInternalName el nombre interno del documento
     * @param dataFileOid el oid del datafile
     * @param dataFileInternalName el nombre interno del datafile
     * @param dataFileName el nombre del datafile
     * @param templateOid el oid de la plantilla del tipo de contenido
     * @param presentationTemplateOid el oid de la plantilla de presentacion
     * @param presentationTemplateInstanceId el nombre de la instancia de la plantilla de presentacion
     * @return  la url pattern con todos los datos anteriores rellenados
     */
    private static String _obtainContentTypeURLPattern(final String urlIdx, final String lang,
                                                       final R01MContentTypologyInfo typo,
                                                       final R01MContentLocation loc, final String contentOid,
                                                       final String contentInternalName,
                                                       final String contentName, final String documentOid,
                                                       final String documentLanguage,
                                                       final String documentInternalName,
                                                       final String dataFileOid, final String dataFileInternalName,
                                                       final String dataFileName, final String templateOid,
                                                       final String presentationTemplateOid,
                                                       final String presentationTemplateInstanceId) {
        // Unlike the server patterns, these patterns come from the content type's template
        // configuration, keyed by location, typology and templateOid.
        String errMsg = null;
        String outURL = null;
        try {
            // The null checks come before getTemplateConfig in the same condition, so the lookup
            // runs only once the template oid, type oid, server oid and data repository oid are
            // all present. Any missing one yields the same generic error text.
            if (templateOid == null || typo == null || typo.getTypeOid() == null || loc == null ||
                loc.getServerOid() == null || loc.getDataRepositoryOid() == null ||
                typoMgmtAPI.getTemplateConfig(loc, typo, templateOid) == null) {
                errMsg = "NO se puede componer la url " + urlIdx +
                         ": no se ha pasado el servidor y dataStore en el que se gestiona el contenido o el tipo de contenido. " +
                         "Tambien es posible que NO se encuentre la configuración de gestión del " +
                         "tipo de contenido y los datos de la plantilla... " + "revisa el XML de gestión de tipos de contenido!!!";
            } else if (typoMgmtAPI.getTemplateConfig(loc, typo, templateOid)
                                  .getUrls() == null) {
                errMsg = "NO se puede componer la url " + urlIdx +
                         ": No se han definido urls en el fichero de gestion de tipo de contenido " +
                         typo.getTypeOid() + " en el dataStore " + loc.getServerOid() + ":" +
                         loc.getDataRepositoryOid();
            } else if (typoMgmtAPI.getTemplateConfig(loc, typo, templateOid)
                                  .getUrl(urlIdx) == null) {
                errMsg = "NO se puede componer la url " + urlIdx +
                         ": NO se ha definido dicha url en la seccion urls en el fichero de gestion de tipo de contenido " +
                         typo.getTypeOid() + " en el dataStore " + loc.getServerOid() + ":" +
                         loc.getDataRepositoryOid();
            } else {
                outURL = typoMgmtAPI.getTemplateConfig(loc, typo, templateOid)
                                    .getUrl(urlIdx);
                // The generated file name and both publication target oids are always null in
                // these variables.
                Properties vars = R01MVariables.composeVariableParams(lang, "admin", loc, typo,
                                                                      contentOid, contentInternalName, contentName,
                                                                      documentOid, documentLanguage,
                                                                      documentInternalName, dataFileOid,
                                                                      dataFileInternalName, dataFileName, templateOid,
                                                                      presentationTemplateOid,
                                                                      presentationTemplateInstanceId, null, null, null);
                outURL = R01MVariables.customize(new String(outURL), vars);
            }
        } catch (R01MConfigLoadException cfgLoadEx) {
            errMsg = "Error al utilizar el API de configuracion: " + cfgLoadEx.getMessage();
        }
        // Errors are logged as severe and returned as "[error]:[message]" text, never thrown.
        if (errMsg != null) {
            R01FLog.to(LOG_TYPE_ID).severe(errMsg);
            outURL = "[error]:[" + errMsg + "]";
        }
        return outURL;
    }
}
