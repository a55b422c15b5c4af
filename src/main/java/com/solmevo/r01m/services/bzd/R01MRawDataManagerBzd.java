/*
 * Declares a storage contract in which nearly every operation takes an R01MUserContext first and
 * may fail with R01MSecurityException or R01MDataStoreException. The only exception is
 * doGetPathSeparator, which declares no checked exception. Items are addressed by strings: many
 * methods take a data store id, some take a work area, and they add a folder or file path. Content
 * moves either whole, as an InputStream or byte array, or in pieces addressed by a long offset.
 * Two methods hand their outcome to an R01MMessageCallBackBean instead of returning it.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.utils.jms.R01MMessageCallBackBean;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public interface R01MRawDataManagerBzd {
	
	/**
	 * Takes only the context and returns a String; it is the one method here with no throws
	 * clause.
	 */
	public String doGetPathSeparator (R01MUserContext context);
	
	/**
	 * Takes the parent path and the folder name as separate strings, while most other folder
	 * methods take a data store id and a folder id.
	 */
	public boolean doCheckFolder(R01MUserContext context,String pathToFolder,String nameOfFolder) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Overload without filters; the next overload takes the same arguments plus separate filters
	 * for folders and for files.
	 */
	public R01MDataStoreItem[] doGetFolderContents(R01MUserContext context,String dataStoreId, String folderId, boolean recursive) throws R01MSecurityException, R01MDataStoreException;

	public R01MDataStoreItem[] doGetFolderContents(R01MUserContext context,String dataStoreId, String folderId, boolean recursive, R01MDataStoreItemFilter folderFilter, R01MDataStoreItemFilter fileFilter) throws R01MSecurityException, R01MDataStoreException;

	/**
	 * Unlike doDeleteFolder, this takes no data store id, so the location is given only by the
	 * path id and the new name.
	 */
	public void doCreateFolder(R01MUserContext context, String newFolderPathId, String newFolderName) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * The boolean force is passed along with the data store and folder ids; doDeleteFile has the
	 * same flag.
	 */
	public void doDeleteFolder(R01MUserContext context, String dataStoreId, String folderId, boolean force) throws R01MSecurityException, R01MDataStoreException;
	
	public void doRenameFolder(R01MUserContext context, String pathToFolder, String oldFolderName, String newFolderName) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Both paths lie inside the single workArea argument, whereas doMoveFolderToAnotherWorkArea
	 * takes a String array target instead.
	 */
	public void doMoveFolderInWorkArea(R01MUserContext context, String workArea, String oldPath, String newPath) throws R01MSecurityException, R01MDataStoreException;
	
	public void doMoveFolderToAnotherWorkArea(R01MUserContext context, String datastoreId, String folderId, String[] target) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Takes both source and destination work areas plus a cluster id array, while the move
	 * counterpart takes only one target array.
	 */
	public void doCopyFolderToAnotherWorkArea(R01MUserContext context, String datastoreId, String folderId, String src_workArea, String dst_workArea, String[] clusterids) throws R01MSecurityException, R01MDataStoreException;
	
	public void doSubmmitFolder(R01MUserContext context,String dataStoreId, String folderId) throws R01MSecurityException, R01MDataStoreException;
	
	public Properties doGetFolderAttributes(R01MUserContext context,String dataStoreId, String folderId) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Attributes use java.util.Properties in both directions, matching doGetFolderAttributes and
	 * the file attribute pair.
	 */
	public void doSetFolderAttributes(R01MUserContext context,String dataStoreId, String folderId, Properties attribute) throws R01MSecurityException, R01MDataStoreException;

	/*** Files operations ***/
	public boolean doCheckFile(R01MUserContext context,String workArea, String filePath) throws R01MSecurityException, R01MDataStoreException;
	
	public void doCopyFiles(R01MUserContext context, String workArea,String sourceFile, String target_workArea, String pathToFile, String[] idclusters) throws R01MSecurityException, R01MDataStoreException;
	
	public void doMoveFileInWorkArea(R01MUserContext context, String workArea,String file, String newFilePathInWorkArea) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Reads new content from an InputStream. forceCreation is a separate flag from the overwrite
	 * flag of doCreateUpdateFile, which takes a byte array instead.
	 */
	public void doUpdateFile(R01MUserContext context,String workArea, String filePath, InputStream content, Properties attributes, boolean forceCreation) throws R01MSecurityException, R01MDataStoreException;
	
	public void doCreateUpdateFile(R01MUserContext context, String workArea, String fileName, byte[] fileContents, Properties params, boolean overwrite) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * The offset is a long, so write positions can go beyond the int range, while the content is
	 * one in-memory byte array.
	 */
	public void doUpdateFileChunk(R01MUserContext context,String workArea, String filePath, byte[] content, long offset, Properties attributes) throws R01MSecurityException, R01MDataStoreException;
	
	public InputStream doReadFile(R01MUserContext context,String dataStoreId, String filePath) throws R01MSecurityException, R01MDataStoreException;

	/**
	 * The offset is a long but length is an int, so one chunk is capped at Integer.MAX_VALUE bytes
	 * even though the offsets can exceed that.
	 */
	public byte[] doReadFileChunk(R01MUserContext context,String dataStoreId, String filePath, long offset, int  length) throws R01MSecurityException, R01MDataStoreException;

	/**
	 * Addressed by application id and file name rather than by a data store id or work area.
	 */
	public InputStream doReadConfigFile(R01MUserContext context, String applicationId, String fileName) throws R01MSecurityException, R01MDataStoreException;
	
	public void doDeleteFile(R01MUserContext context,String workArea, String filePath, boolean force) throws R01MSecurityException, R01MDataStoreException;
	
	public void doRenameFile(R01MUserContext context,String workArea, String filePath, String newFileName) throws R01MSecurityException, R01MDataStoreException;
	
	public void doSubmmitFile(R01MUserContext context,String dataStoreId, String filePath) throws R01MSecurityException, R01MDataStoreException;

	public Properties doGetFileAttributes(R01MUserContext context, String dataStoreId, String filePath) throws R01MSecurityException, R01MDataStoreException;
	
	public void doSetFileAttributes(R01MUserContext context, String dataStoreId, String filePath, Properties attribute) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * This overload adds a trailing overwrite flag to the next one. valueMap is a raw Map, so its
	 * key and value types are not checked at compile time.
	 */
	public void doGenerateFileUsingPresentationTemplate(R01MUserContext context, String appId, String targetFilePath, Map valueMap, String clusterId, String taskId, String outputFormat, Properties attributes, boolean overwrite) throws R01MSecurityException, R01MDataStoreException;
	
	public void doGenerateFileUsingPresentationTemplate(R01MUserContext context, String appId, String targetFilePath, Map valueMap, String clusterId, String taskId, String outputFormat, Properties attributes) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Returns void and delivers its outcome through the callback bean. Source comes before
	 * destination here, the reverse of doUploadFileAsync.
	 */
	public void doDownloadFileAsync(R01MUserContext context, String dataStoreId, String sourceFilePath, String destinationFilePath, R01MMessageCallBackBean functionCallBack) throws R01MSecurityException, R01MDataStoreException;
	
	/**
	 * Destination path comes before source path, the opposite order from doDownloadFileAsync, so
	 * swapped arguments will still compile.
	 */
	public void doUploadFileAsync(R01MUserContext context, String dataStoreId, String destinationFilePath, String sourceFilePath, R01MMessageCallBackBean functionCallBack) throws R01MSecurityException, R01MDataStoreException;

}
