/*
 * Manages per-action head fragments of documents, each stored as the attachment
 * r01Index/r01ContHead.<sourceAction>.shml, plus a root attachment r01ContHead.shml that holds one
 * server-side include line per fragment. Methods given a document oid get the content model API
 * under a master system user context, load the document's parent content, and then get the content
 * data API for that content. Methods given a content get that data API directly and loop over its
 * documents. Both setContHead forms end in _uploadPartialContHead, which writes or deletes the
 * fragment and then updates the root file; the removeContHead forms delete fragments only.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MContentDataAPI;
import com.solmevo.r01m.services.R01MContentModelAPI;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* utilidades varias para cabecera de contenido r01contHead
*/

public class R01MContHeadUtils implements Serializable {

    private static final long serialVersionUID = 4799560865604644111L;

    /**
     * Devuelve el fichero r01contHead del sourceAction indicado para el documento pasado como parametro.
     * @param documentOid El Oid del documento al que pertenece el r01contHead.
     * @return Stream al fichero r01contHead del documento, o null si no se ha podido descargar.
     * @throws R01MContentModelException
     */
    public static InputStream readContHead(String documentOid,String sourceAction, String sourceContent) throws R01MContentModelException {

        R01MContentModelAPI api=null;
        R01MContentDataAPI contentDataAPI= null;
        R01MContent content;
        try {
            api = R01MClientFactory.getContentModelAPI(
                R01MAuthManager.createMasterSystemUserContext());
            content=null;
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el API del modelo de contenidos datos para generar el contentHead para el documento "+documentOid+".\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        }
        // The data API is obtained per content, so the document's parent content is looked up and
        // loaded first. Security and content model failures here are both rethrown with the
        // document oid in the message.
        try {
            String contentOid=
                api.getDocumentParentContent(documentOid);
            content=api.loadContent(contentOid);
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el contenido del que depende el documento: "+documentOid+"\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        } catch (R01MContentModelException cmEx){
            throw new R01MContentModelException(
                    "Error al obtener el contenido del que depende el documento:"+documentOid+"\r\n"+
                    "Error: "+cmEx.getMessage(),
                    cmEx);
        }
        try {
            // The data API is bound to the loaded content. The document oid passed to the download
            // then selects which document's attachment is read.
            contentDataAPI=R01MClientFactory.getContentDataAPI(
                    R01MAuthManager.createMasterSystemUserContext(),
                    content);
            // At this stage only a failure to obtain the data API is thrown. A security failure
            // during the download itself is printed and swallowed, and the method returns null.
            InputStream is= null;
            try {
                // The attachment path is built from sourceAction: for "preview" the file read is
                // r01Index/r01ContHead.preview.shml.
                is=contentDataAPI.downloadAttachmentFile(documentOid, "r01Index/r01ContHead."+sourceAction+".shml");
            } catch (R01MSecurityException e) {
                e.printStackTrace();
            }
            return is;
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el API de datos para generar el contentHead para los documentos del contenido "+content.getOid()+".\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        }
    }

    /**
     * Establece el r01contHead del sourceAction para todos los documentos del contenido pasado como parametro,
     * utilizando el sourceContent indicado
     * @param content El contenido a modificar.
     * @throws R01MContentModelException
     */
    public static void setContHead(R01MContent content, String sourceAction, String sourceContent) throws R01MContentModelException {
        R01MContentDataAPI contentDataAPI= null;
        try {
            contentDataAPI=R01MClientFactory.getContentDataAPI(
                    R01MAuthManager.createMasterSystemUserContext(),
                    content);
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el API de datos para generar el contentHead para los documentos del contenido "+content.getOid()+".\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        }
        // The data API is obtained once and reused for each document. An exception on one document
        // stops the loop, and the documents handled before it keep their new fragment and root
        // file.
        for (R01MDocument currentDocument : content.getDocuments().values()){
            _uploadPartialContHead(contentDataAPI, sourceAction, currentDocument.getOid(), content.getOid(), sourceContent);
        }
    }

    /**
     * Actualiza el r01contHead del sourceAction para el documento pasado como parametro, utilizando el
     * sourceContent indicado
     * @param documentOid El Oid del documento a actualizar
     * @throws R01MContentModelException
     */
    public static void setContHead(String documentOid,String sourceAction, String sourceContent) throws R01MContentModelException {
        R01MContentModelAPI api=null;
        R01MContent content;
        R01MContentDataAPI contentDataAPI= null;
        try {
            api = R01MClientFactory.getContentModelAPI(
                R01MAuthManager.createMasterSystemUserContext());
            content=null;
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el API del modelo de contenidos datos para generar el contentHead para el documento "+documentOid+".\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        }
        try {
            String contentOid=
                api.getDocumentParentContent(documentOid);
            content=api.loadContent(contentOid);
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el contenido del que depende el documento: "+documentOid+"\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        } catch (R01MContentModelException cmEx){
            throw new R01MContentModelException(
                    "Error al obtener el contenido del que depende el documento:"+documentOid+"\r\n"+
                    "Error: "+cmEx.getMessage(),
                    cmEx);
        }
        try {
            contentDataAPI=R01MClientFactory.getContentDataAPI(
                    R01MAuthManager.createMasterSystemUserContext(),
                    content);
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al obtener el API de datos para generar el contentHead para los documentos del contenido "+content.getOid()+".\r\n"+
                    "Error: "+secEx.getMessage(),
                    secEx);
        }

        // The same per-document step as the content form, applied to one document once its parent
        // content has been resolved.
        _uploadPartialContHead(contentDataAPI, sourceAction, documentOid, content.getOid(), sourceContent);
    }

    /**
     * Borra el r01contHead del sourceAction de todos los documentos del contenido pasado como parametro.
     * @param content El contenido a modificar.
     * @throws R01MContentModelException
     */
    public static void removeContHead(R01MContent content, String sourceAction)
            throws R01MContentModelException {

            R01MContentDataAPI contentDataAPI = null;

            try {
                    contentDataAPI = R01MClientFactory
                                    .getContentDataAPI(R01MAuthManager
                                                    .createMasterSystemUserContext(),
                                                    content);
            } catch (R01MSecurityException secEx) {
                    throw new R01MContentModelException(
                                    "Error al obtener el API de datos para borrar el contentHead para los documentos del contenido "
                                                    + content.getOid() + ".\r\n" + "Error: "
                                                    + secEx.getMessage(), secEx);
            }

            // Only each document's fragment is deleted; the include line in r01ContHead.shml stays
            // as it is. By contrast, setContHead with an empty sourceContent removes that line
            // too. A failure on one document stops the loop after earlier documents have already
            // been changed.
            for (R01MDocument currentDocument : content.getDocuments().values()) {
                    try {
                            contentDataAPI.deleteAttachmentFile(currentDocument.getOid(),
                                            "r01Index/r01ContHead." + sourceAction + ".shml");
                    } catch (R01MSecurityException secEx) {
                            throw new R01MContentModelException(
                                            "Error al borrar el fichero ContHead de los documentos del contenido "
                                                            + content.getOid() + ".\r\n" + "Error: "
                                                            + secEx.getMessage(), secEx);
                    } catch (R01MContentModelException cmEx) {
                            throw new R01MContentModelException(
                                            "Error al borrar el fichero ContHead de los documentos del contenido "
                                                            + content.getOid() + ".\r\n" + "Error: "
                                                            + cmEx.getMessage(), cmEx);
                    }
            }
    }

    /**
     * Resolves the document's parent content the same way setContHead(String, ...) does, then
     * deletes only that document's fragment and leaves the root file unchanged.
     */
    public static void removeContHead(String documentOid, String sourceAction)
            throws R01MContentModelException {
            R01MContentModelAPI api = null;
            R01MContent content = null;
            R01MContentDataAPI contentDataAPI = null;

            try {
                    api = R01MClientFactory.getContentModelAPI(R01MAuthManager
                                    .createMasterSystemUserContext());
            } catch (R01MSecurityException secEx) {
                    throw new R01MContentModelException(
                                    "Error al obtener el API del model de contenidos datos para borrar el contentHead para el documento "
                                                    + documentOid + ".\r\n" + "Error: "
                                                    + secEx.getMessage(), secEx);
            }
            try {
                    String contentOid = api.getDocumentParentContent(documentOid);
                    content = api.loadContent(contentOid);
            } catch (R01MSecurityException secEx) {
                    throw new R01MContentModelException(
                                    "Error al obtener el contenido del que depende el documento: "
                                                    + documentOid + "\r\n" + "Error: "
                                                    + secEx.getMessage(), secEx);
            } catch (R01MContentModelException cmEx) {
                    throw new R01MContentModelException(
                                    "Error al obtener el contenido del que depende el documento:"
                                                    + documentOid + "\r\n" + "Error: "
                                                    + cmEx.getMessage(), cmEx);
            }
            try {
                    contentDataAPI = R01MClientFactory.getContentDataAPI(R01MAuthManager
                                    .createMasterSystemUserContext(),
                                    content);
            } catch (R01MSecurityException secEx) {
                    throw new R01MContentModelException(
                                    "Error al obtener el API de datos para borrar el contentHead para los documentos del contenido "+content.getOid()+".\r\n" +
                                    "Error: "+secEx.getMessage(),
                                    secEx);
            }

            // Only a security failure is wrapped here. A content model exception from the delete
            // propagates as thrown, without the added document oid.
            try {
                    contentDataAPI.deleteAttachmentFile(documentOid, "r01Index/r01ContHead."+sourceAction+".shml");
            } catch (R01MSecurityException secEx) {
                    throw new R01MContentModelException(
                                    "Error al subir el fichero ContHead del documento: " + documentOid + ".\r\n"
                                    + "Error: " + secEx.getMessage(), secEx);
            }
    }

    /**
     * Sube (o borra si sourceContent esta vacio) el r01contHead del sourceAction del documento y, si no existe
     * el r01ContHead.shml del documento, lo crea con el include al fichero del sourceAction.
     */
    private static void _uploadPartialContHead(R01MContentDataAPI contentDataAPI, String sourceAction, String documentOid, String contentOid, String sourceContent) throws R01MContentModelException {

        try {
            // An empty sourceContent, as judged by StringUtils.isEmptyString, means removal: the
            // fragment is deleted instead of uploaded. The fragment is written before the root
            // file is touched, so a failure in the next block leaves the new fragment in place
            // beside the old root file.
            if (!StringUtils.isEmptyString(sourceContent)) {
                contentDataAPI.uploadAttachmentFile(documentOid, "r01Index/r01ContHead."+sourceAction+".shml", StringUtils.getInputStream(sourceContent));
            } else {
                contentDataAPI.deleteAttachmentFile(documentOid, "r01Index/r01ContHead."+sourceAction+".shml");
            }
        } catch (UnsupportedEncodingException uEx) {
            throw new R01MContentModelException(
                    "Error al subir el fichero ContHead de los documentos del contenido "+contentOid+".\r\n" +
                    "Error: "+uEx.getMessage(),
                    uEx);
        } catch (R01MSecurityException secEx) {
            throw new R01MContentModelException(
                    "Error al subir el fichero ContHead de los documentos del contenido "+contentOid+".\r\n" +
                    "Error: "+secEx.getMessage(),
                    secEx);
        } catch (R01MContentModelException cmEx) {
            throw new R01MContentModelException(
                    "Error al subir el fichero ContHead de los documentos del contenido "+contentOid+".\r\n" +
                    "Error: "+cmEx.getMessage(),
                    cmEx);
        }

        try {
            // Three cases. If the root file exists, it is always downloaded, edited and uploaded
            // again, even when nothing changed. If it is missing and sourceContent is non-empty,
            // it is created with just this action's include line. If it is missing and
            // sourceContent is empty, nothing is written.
            if (contentDataAPI.checkAttachmentFile(documentOid,"r01ContHead.shml")){
                // Reads the root file, adds or removes the include line of this action and uploads it again.
                InputStream file = contentDataAPI.downloadAttachmentFile(documentOid,"r01ContHead.shml");
                String r01ContHeadValue = StringUtils.loadFromStream(file);
                // sourceAction goes into the regex unescaped, and so do the dots, so "." matches
                // any character and any regex metacharacters in the action change what matches.
                // Since "." excludes line terminators, each match is a single line ending in CRLF;
                // a line ending in a bare LF, or with no terminator, is not found.
                String patternStr = "(.*r01ContHead."+sourceAction+".shml.*\r\n)";
                Pattern p = Pattern.compile(patternStr);
                Matcher m = p.matcher(r01ContHeadValue);
                // Worked case for action "preview": if no CRLF-terminated line mentions
                // r01ContHead.preview.shml and content is present, the include line for
                // r01Index/r01ContHead.preview.shml plus CRLF is appended. If such a line exists
                // and content is empty, replaceAll removes every matching line at once. The other
                // two combinations leave the text unchanged.
                if (!m.find()){
                    if (!StringUtils.isEmptyString(sourceContent)) r01ContHeadValue += "<!--#include virtual=\"r01Index/r01ContHead."+sourceAction+".shml\" -->\r\n";
                }else if (StringUtils.isEmptyString(sourceContent)){
                    r01ContHeadValue = m.replaceAll("");
                }
                contentDataAPI.uploadAttachmentFile(documentOid,"r01ContHead.shml",StringUtils.getInputStream(r01ContHeadValue));
            } else if (!StringUtils.isEmptyString(sourceContent)) {
                contentDataAPI.uploadAttachmentFile(documentOid,"r01ContHead.shml",StringUtils.getInputStream("<!--#include virtual=\"r01Index/r01ContHead."+sourceAction+".shml\" -->\r\n"));
            }
        } catch (R01MSecurityException secEx) {
            // A content model exception raised in this block is not caught here and propagates
            // unchanged. Security, encoding and IO failures are rethrown with the content oid in
            // the message.
            throw new R01MContentModelException(
                    "Error al obtener el fichero de previsualizaci\u00f3n para los documentos del contenido: "+contentOid+".\r\n" +
                    "Error: "+secEx.getMessage(),
                    secEx);
        } catch (UnsupportedEncodingException uEx) {
            throw new R01MContentModelException(
                    "Error al actualizar el fichero de previsualizaci\u00f3n para los documentos del contenido: "+contentOid+".\r\n" +
                    "Error: "+uEx.getMessage(),
                    uEx);
        } catch (IOException ioEx) {
            throw new R01MContentModelException(
                    "Error al cargar el contenido del fichero de previsualizaci\u00f3n para los documentos del contenido: "+contentOid+".\r\n" +
                    "Error: "+ioEx.getMessage(),
                    ioEx);
        }
    }
}
