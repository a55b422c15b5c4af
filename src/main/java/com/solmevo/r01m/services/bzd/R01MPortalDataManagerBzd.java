/*
 * Declares transfer and maintenance operations for a portal's stored content: admin pages, pages,
 * templates, AV files, portal resources, source files and AVS resources. Most kinds come in two
 * forms: a whole-content InputStream method, and a chunked byte[] method addressed by a long
 * offset so that large content can move in pieces. It also declares deletion, publish directory
 * creation, consolidation calls that return a StringBuffer, an existence check and resource
 * listing. Every method takes an R01MUserContext and declares R01MSecurityException alongside
 * R01MPortalModelException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.InputStream;
import java.util.List;

public interface R01MPortalDataManagerBzd {

	// ------------------------------------------------------------------------
	// reading operations
	// ------------------------------------------------------------------------

	// Admin Page

	InputStream doDownloadAdminPage(R01MUserContext userContext, String portalOid, String pageName) throws R01MSecurityException, R01MPortalModelException;
	
    /**
     * Chunked counterpart of doDownloadAdminPage, where fileOffset sets the start and chunkSize is
     * the requested length. For example, a caller reading 2500 bytes in 1000-byte chunks would
     * pass offsets 0, 1000 and 2000.
     */
    byte[] doDownloadAdminPageChunk(R01MUserContext userContext, String portalOid, String pageName, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;


	// Page

	InputStream doDownloadPage(R01MUserContext userContext, String portalOid, String pageName) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * fileOffset is a long, so offsets past Integer.MAX_VALUE can be expressed, while chunkSize is
	 * an int, so a single chunk stays within int range.
	 */
	byte[] doDownloadPageChunk(R01MUserContext userContext, String portalOid, String pageName, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;


	// Templates

	InputStream doDownloadTemplate(R01MUserContext userContext, String portalOid, String pageName) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * The template is identified by a parameter named pageName, which is the same name the
	 * whole-stream doDownloadTemplate takes.
	 */
	byte[] doDownloadTemplateChunk(R01MUserContext userContext, String portalOid, String pageName, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;


	// Visual Areas

	InputStream doDownloadAV(R01MUserContext userContext, String portalOid, String pageOid, String vaName, String avFileName) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * AV content is addressed by portalOid, pageOid, vaName and avFileName together, and the chunk
	 * form appends fileOffset and chunkSize after all four.
	 */
	byte[] doDownloadAVChunk(R01MUserContext userContext, String portalOid, String pageOid, String vaName, String avFileName, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;
	

	// Resources
	
	InputStream doDownloadPortalResource(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName) throws R01MSecurityException, R01MPortalModelException;

    /**
     * resourceType is an int whose accepted values are not fixed by this interface. Both the
     * stream form and the chunk form take the location as a single resourcePathAndName string.
     */
    byte[] doDownloadPortalResourceChunk(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;

    // Sources
    
    InputStream doDownloadPortalFile(R01MUserContext userContext, String portalOid, String filePath) throws R01MSecurityException, R01MPortalModelException;

    /**
     * Source files are addressed by one filePath within the portal, with no type or page
     * parameter.
     */
    byte[] doDownloadPortalFileChunk(R01MUserContext userContext, String portalOid, String filePath, long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;
    
	// AVS Resources
   
	InputStream doDownloadAVResource(R01MUserContext userContext, String portalOid, String pageOid, String avInstanceName, String avResourceFileName)
	        throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Takes avInstanceName and avResourceFileName in the same order as doDownloadAVResource,
	 * followed by fileOffset and chunkSize.
	 */
	byte[] doDownloadAVResourceChunk(R01MUserContext userContext, String portalOid, String pageOid, String avInstanceName, String avResourceFileName,
	        long fileOffset, int chunkSize) throws R01MSecurityException, R01MPortalModelException;
	
	 
	// ------------------------------------------------------------------------
	// writting operations
	// ------------------------------------------------------------------------

	// Admin Page
	
	void doUploadAdminPage(R01MUserContext userContext, String portalOid, String pageName, InputStream simpleXML) throws R01MSecurityException, R01MPortalModelException;
	
    /**
     * Each upload chunk carries its own byte[] and the long offset where it belongs. No total
     * length or end marker is passed, so the signature does not say when an upload is complete.
     */
    void doUploadAdminPageChunk(R01MUserContext userContext, String portalOid, String pageName, byte[] chunk, long offset) throws R01MSecurityException, R01MPortalModelException;    
	

	// Page

	void doUploadPage(R01MUserContext userContext, String portalOid, String pageName, InputStream simpleXML) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Mirrors doUploadPage, whose whole-content parameter is an InputStream named simpleXML.
	 */
	void doUploadPageChunk(R01MUserContext userContext, String portalOid, String pageName, byte[] chunk, long offset) throws R01MSecurityException,	R01MPortalModelException;
	
	/**
	 * Has no chunked counterpart, so initial page content can only be supplied as one InputStream.
	 */
	void doUploadInitialPage(R01MUserContext userContext, String portalOid, String pageName, InputStream simpleXML) throws R01MSecurityException, R01MPortalModelException;
	
	// Templates
	
	void doUploadTemplate(R01MUserContext userContext, String portalOid, String pageName, InputStream template) throws R01MSecurityException, R01MPortalModelException;

	void doUploadTemplateChunk(R01MUserContext userContext, String portalOid, String pageName, byte[] chunk, long offset) throws R01MSecurityException, R01MPortalModelException;
	
	// Publish files
	
	void doUploadPublishFile(R01MUserContext userContext, String portalOid, String fileOid, InputStream file) throws R01MSecurityException, R01MPortalModelException;
	
	
	// Visual Areas

	void doUploadAV(R01MUserContext userContext, String portalOid, String pageOid, String vaName, String avFileName, InputStream av) throws R01MSecurityException,
			R01MPortalModelException;

	/**
	 * Takes the same four addressing parameters as doDownloadAVChunk, then the chunk and its
	 * offset.
	 */
	void doUploadAVChunk(R01MUserContext userContext, String portalOid, String pageOid, String vaName, String avFileName, byte[] chunk, long offset)
			throws R01MSecurityException, R01MPortalModelException;
	
	
	// Resources
	
	void doUploadPortalResource(R01MUserContext userContext, String portalOid, int resourceType, String resourcePath, InputStream resourceInputStream)	throws R01MSecurityException, R01MPortalModelException;
	
	/**
	 * Overload that adds resourceName ahead of resourcePath, so the name and the location are
	 * passed separately instead of as one combined path.
	 */
	void doUploadPortalResource(R01MUserContext userContext, String portalOid, int resourceType, String resourceName, String resourcePath, InputStream resourceInputStream) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Widest overload, adding resourceOriginClientPath after resourcePath. The int resourceType
	 * keeps the same position in all three forms.
	 */
	void doUploadPortalResource(R01MUserContext userContext, String portalOid, int resourceType, String resourceName, String resourcePath, String resourceOriginClientPath, InputStream resourceInputStream)	throws R01MSecurityException, R01MPortalModelException;
	
    /**
     * The chunk upload takes one resourcePathAndName, unlike the stream overloads above, which
     * split the name and the path.
     */
    void doUploadPortalResourceChunk(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName, byte[] chunk, long offset) throws R01MSecurityException, R01MPortalModelException;
		
	
    // AVS Resources
    
	void doUploadAVResource(R01MUserContext userContext, String portalOid, String pageOid, int portalResourceType, String resourcePathAndName, InputStream resourceInputStream)
			throws R01MSecurityException, R01MPortalModelException;

	/**
	 * This chunk form takes vaName and no type, while the stream form above takes an int
	 * portalResourceType and no vaName. The two are therefore not drop-in pairs that differ only
	 * by chunk and offset.
	 */
	void doUploadAVResourceChunk(R01MUserContext userContext, String portalOid, String pageOid, String vaName, String resourcePathAndName, byte[] chunk,	long offset) throws R01MSecurityException, R01MPortalModelException;

	
	// ------------------------------------------------------------------------
	// delete operations
	// ------------------------------------------------------------------------
	
	void doDeletePage(R01MUserContext userContext, String portalOid, String pageName) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Deletes by resourcePathAndName alone, without the resourceType that portal resource
	 * downloads and uploads take.
	 */
	void doDeleteResource(R01MUserContext userContext, String portalOid, String resourcePathAndName) throws R01MSecurityException, R01MPortalModelException;;

	void doDeleteTemplate(R01MUserContext userContext, String portalOid, String pageName) throws R01MSecurityException, R01MPortalModelException;

	// ------------------------------------------------------------------------
	// publication operations
	// ------------------------------------------------------------------------

	void doCreatePublishDir(R01MUserContext userContext, String portalOid) throws R01MSecurityException, R01MPortalModelException;

	// ------------------------------------------------------------------------
	// conversion operations
	// ------------------------------------------------------------------------

	StringBuffer doConsolidatePage(R01MUserContext userContext, String portalOid, List oidList) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Takes a raw List of path-and-name entries, while the next overload takes only an int
	 * resourceType.
	 */
	StringBuffer doConsolidatePortalResources(R01MUserContext userContext, String portalOid, List resourcePathAndNameList)	throws R01MSecurityException, R01MPortalModelException;;

	StringBuffer doConsolidatePortalResource(R01MUserContext userContext, String portalOid, int resourceType) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * These three overloads each address one file, and each adds one trailing String to the
	 * previous form: first analysisTemplate, then language.
	 */
	StringBuffer doConsolidatePortalResourceFile(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName)	throws R01MSecurityException,	R01MPortalModelException;;

    StringBuffer doConsolidatePortalResourceFile(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName, String analysisTemplate)	throws R01MSecurityException,	R01MPortalModelException;;

    StringBuffer doConsolidatePortalResourceFile(R01MUserContext userContext, String portalOid, int resourceType, String resourcePathAndName, String analysisTemplate, String language) throws R01MSecurityException,	R01MPortalModelException;

	// ------------------------------------------------------------------------
	// cache operations
	// ------------------------------------------------------------------------	
	
	boolean doCheckResourceFileExistence(R01MUserContext userContext, String portalOid, String resourcePathAndName) throws R01MSecurityException, R01MPortalModelException;
	
	// ------------------------------------------------------------------------
	// resources browser operations
	// ------------------------------------------------------------------------	

	R01MDataStoreItem[] doGetImageResourcesFileList(R01MUserContext userContext, String portalOid) throws R01MSecurityException, R01MPortalModelException;

	/**
	 * Lists R01MDataStoreItem entries under path. The next overload adds a recursive flag that
	 * this form does not expose.
	 */
	R01MDataStoreItem[] doGetResourcesFileList(R01MUserContext userContext, String portalOid, String path) throws R01MSecurityException, R01MPortalModelException;

	R01MDataStoreItem[] doGetResourcesFileList(R01MUserContext userContext, String portalOid, String path, boolean recursive) throws R01MSecurityException, R01MPortalModelException;

}
