/*
 * Declares a service contract for reading, writing, listing, copying, deleting and submitting
 * files held under a content identifier, with most calls also scoped by a document identifier.
 * Every operation takes an R01MUserContext first and declares both R01MSecurityException and
 * R01MContentModelException, so callers handle the same two failure kinds everywhere. Most
 * transfers come in pairs: a whole-stream form using InputStream and a chunked form using byte
 * arrays with a long offset, so large files can move in pieces. The interface holds no state and
 * its types impose no call order.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Properties;

public interface R01MContentDataManagerBzd {

    /**
     * The check result comes back as a boolean rather than an exception, so a false answer and a
     * failure stay separate outcomes; the attachment check below has the same shape.
     */
    boolean doCheckDataFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException, R01MContentModelException;

    boolean doCheckAttachmentFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException, R01MContentModelException;

    InputStream doDownloadDataFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException, R01MContentModelException;

    /**
     * The offset is a long, so positions past 2^31-1 bytes can be reached, but length is an int,
     * so one call asks for at most Integer.MAX_VALUE bytes. A 5 GB file, for example, has to be
     * fetched in several calls with rising offsets.
     */
    byte[] doDownloadDataFileChunk(R01MUserContext userContext, String idContent, String idDocument, String filePath, long offset, int length) throws R01MSecurityException, R01MContentModelException;

    InputStream doDownloadDocumentFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException,
            R01MContentModelException;

    /**
     * Unlike the data and document reads, attachments are addressed by idFile instead of a file
     * path, and the chunked attachment read keeps that same parameter.
     */
    InputStream doDownloadAttachmentFile(R01MUserContext userContext, String idContent, String idDocument, String idFile) throws R01MSecurityException,
            R01MContentModelException;

    byte[] doDownloadDocumentFileChunk(R01MUserContext userContext, String idContent, String idDocument, String filePath, long offset, int length)
            throws R01MSecurityException, R01MContentModelException;

    byte[] doDownloadAttachmentFileChunk(R01MUserContext userContext, String idContent, String idDocument, String idFile, long offset, int length)
            throws R01MSecurityException, R01MContentModelException;

    /**
     * Lists items under folderPath inside one document; the recursive flag chooses whether nested
     * folders are descended. The result is a whole array of R01MDataStoreItem rather than a
     * stream.
     */
    R01MDataStoreItem[] doGetDocumentFolderContents(R01MUserContext userContext, String idContent, String idDocument, String folderPath, boolean recursive)
            throws R01MSecurityException, R01MContentModelException;

    /**
     * The content-wide listing takes separate filters for files and for folders, so each kind of
     * item can be selected on its own in one call, with no document identifier involved.
     */
    R01MDataStoreItem[] doGetContentFolderContents(R01MUserContext userContext, String idContent, boolean recursive, R01MDataStoreItemFilter fileFilter,
            R01MDataStoreItemFilter folderFilter) throws R01MSecurityException, R01MContentModelException;

    /**
     * Attributes are returned as java.util.Properties, and the setter further down takes the same
     * type, so a read-modify-write round trip keeps one representation.
     */
    Properties doGetDataFileAttributes(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException,
            R01MContentModelException;

    void doUploadDataFile(R01MUserContext userContext, String idContent, String idDocument, String filePath, InputStream fileStream) throws R01MSecurityException,
            R01MContentModelException;

    void doUploadDataFileToDocumentFolder(R01MUserContext userContext, String idContent, String idDocument, String filePath, InputStream fileStream)
            throws R01MSecurityException, R01MContentModelException;

    /**
     * Chunked upload pairs a byte array with a long offset, the write-side mirror of the chunked
     * reads. The data length comes from the array itself, so there is no separate length argument.
     */
    void doUploadDataFileChunk(R01MUserContext userContext, String idContent, String idDocument, String filePath, byte[] data, long offset) throws R01MSecurityException, R01MContentModelException;

    void doUploadDataFileChunkToDocumentFolder(R01MUserContext userContext, String idContent, String idDocument, String filePath, byte[] data, long offset)
            throws R01MSecurityException, R01MContentModelException;

    /**
     * Generated-file uploads carry folderName and fileName alongside filePath and
     * generationXmlFile; the chunked form right after repeats all of these before data and offset.
     */
    void doUploadGeneratedFile(R01MUserContext userContext, String idContent, String idDocument, String folderName, String fileName, String filePath,
            String generationXmlFile, InputStream fileStream) throws R01MSecurityException, R01MContentModelException;

    void doUploadGeneratedFileChunk(R01MUserContext userContext, String idContent, String idDocument, String folderName, String fileName, String filePath,
            String generationXmlFile, byte[] data, long offset) throws R01MSecurityException, R01MContentModelException;

    void doUploadAttachmentFile(R01MUserContext userContext, String idContent, String idDocument, String filePath, InputStream fileStream)
            throws R01MSecurityException, R01MContentModelException;

    void doUploadAttachmentFileChunk(R01MUserContext userContext, String idContent, String idDocument, String filePath, byte[] data, long offset)
            throws R01MSecurityException, R01MContentModelException;

    void doUploadFileInContent(R01MUserContext userContext, String idContent, String filePath, InputStream fileStream) throws R01MSecurityException,
            R01MContentModelException;

    void doUploadFileInContentChunk(R01MUserContext userContext, String idContent, String filePath, byte[] data, long offset) throws R01MSecurityException,
            R01MContentModelException;

    /**
     * Takes a zip already stored under the content, named by zipFilePath, rather than zip bytes
     * from the caller.
     */
    void doExtractZipFileIntoContent(R01MUserContext userContext, String idContent, String zipFilePath) throws R01MSecurityException, R01MContentModelException;

    /**
     * Requires a ByteArrayInputStream rather than any InputStream, so the caller must hold the
     * whole publish file in memory before calling; the matching download returns a plain
     * InputStream.
     */
    void doUploadPublishFile(R01MUserContext userContext, String idContent, String publishId, ByteArrayInputStream fileStream)
            throws R01MSecurityException, R01MContentModelException;

    InputStream doDownloadPublishFile(R01MUserContext userContext, String idContent, String publishId) throws R01MSecurityException,
            R01MContentModelException;

    void doCopyFilesFromContentToContent(R01MUserContext userContext, String srcIdContent, String srcPath, String destIdContent, String destPath,
            R01MDataStoreItemFilter filter) throws R01MSecurityException, R01MContentModelException;

    /**
     * Moves one attachment, named by attachmentName, from idDocument to dstDocument within a
     * single content.
     */
    void doCopyAttachmentFileFromDocumentToAnother(R01MUserContext userContext, String idContent, String idDocument, String attachmentName, String dstDocument)
            throws R01MSecurityException, R01MContentModelException;

    void doSetDataFileAttributes(R01MUserContext userContext, String idContent, String idDocument, String filePath, Properties pData) throws R01MSecurityException,
            R01MContentModelException;

    void doDeleteDataFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException,
            R01MContentModelException;

    void doDeleteGeneratedFile(R01MUserContext userContext, String idContent, String idDocument, String folderPath, String fileName) throws R01MSecurityException,
            R01MContentModelException;

    void doDeleteAttachmentFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException,
            R01MContentModelException;

    /**
     * The doSubmmit methods step down in scope: whole content, one document, a folder in a
     * document, a file in a document, and a file directly in the content. Each returns void, so a
     * failure can surface only through the declared exceptions.
     */
    void doSubmmitDocument(R01MUserContext userContext, String idContent, String idDocument) throws R01MSecurityException, R01MContentModelException;

    void doSubmmitContent(R01MUserContext userContext, String idContent) throws R01MSecurityException, R01MContentModelException;

    void doSubmmitDocumentFolder(R01MUserContext userContext, String idContent, String idDocument, String folderPath) throws R01MSecurityException,
            R01MContentModelException;

    void doSubmmitDocumentFile(R01MUserContext userContext, String idContent, String idDocument, String filePath) throws R01MSecurityException,
            R01MContentModelException;

    void doSubmmitFileInContent(R01MUserContext userContext, String idContent, String filePath) throws R01MSecurityException, R01MContentModelException;

}
