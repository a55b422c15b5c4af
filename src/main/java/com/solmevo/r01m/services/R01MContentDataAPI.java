/*
 * Forwards file operations on one content item to the R01MContentDataManagerBzd delegate that the
 * base class returns from getBzd(). The operations cover data files, attachments, generated files,
 * publish files, folder listings, copies, deletions and submissions. Nearly every operation first
 * rejects a null user context, logs an init and an end line when DEBUG is on, calls the delegate
 * with the stored user context and content oid, and turns a BzdConfigException into an
 * R01MContentModelException. The stream-based data, attachment, generated and in-content transfers
 * read the wayUploadFile property on each call: "chunked" makes the method split or reassemble the
 * file in fixed-size blocks, and any other value passes the whole stream in one call. The chunk
 * methods let callers drive the block protocol themselves, each block bounded by
 * BUFFER_SIZE_CHUNK_MAX.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.datastore.R01MDataStoreItemAttachmentFilter;
import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MBufferSizeChunkOverflowException;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.bzd.R01MContentDataManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

/**
 * An instance is bound to one user context and, normally, one content oid set at construction;
 * getContentFolderContents is the only method that can replace that oid afterwards, and the change
 * then holds for every later call on the instance.
 */
public class R01MContentDataAPI 
	 extends R01MBaseAPI {
	/**
	 * Prefix for every init log line: six CRLF pairs followed by a row of colons, so each
	 * operation opens a visually separate block in the log output.
	 */
	private static final String LOG_SEP_INI = "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	/**
	 * Suffix for end log lines: a CRLF, a row of colons and five more CRLF pairs. The
	 * delete-generated, delete-attachment and submit methods put it before the message instead of
	 * after it.
	 */
	private static final String LOG_SEP_END = "\r\n" +
											  ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n" +
											  "\r\n";
	/**
	 * Both public constructors overwrite this default with their argument, which may be null; that
	 * null case is what the first check of each operation catches.
	 */
	private R01MUserContext _userCtx = new R01MUserContext();
	/**
	 * Content oid that every operation acts on. It stays null when the R01MContent constructor
	 * receives null, and only uploadAndExtractZipFileIntoContent checks it before use; the other
	 * methods pass it to the delegate as it is.
	 */
	private String _contentOid = null;
	/**
	 * Logger channel for every log line here except the end line of
	 * uploadAndExtractZipFileIntoContent, which goes to r01m.contentAPI.
	 */
	private static final String LOG_TYPE_ID = "r01m.dataAPI";
	/**
	 * True whenever the channel's level is anything but OFF. Being static final, it is fixed when
	 * the class loads, so a later level change does not alter which guarded log calls run.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel(R01MContentDataAPI.LOG_TYPE_ID).intValue() != Level.OFF.intValue();
	
	
	/**
	 * Passes the key contentModelData to the base class. Every method below casts getBzd() to
	 * R01MContentDataManagerBzd, so the delegate obtained that way must be of that type or each
	 * call fails with a ClassCastException.
	 */
	private R01MContentDataAPI() {
		super("contentModelData");
	}

	/**
	 * Stores the context and oid exactly as given, without validation; a null context only
	 * surfaces later, as the R01MSecurityException thrown by the first operation called.
	 */
	public R01MContentDataAPI(final R01MUserContext newUserCtx,
							  final String newContentOid) {
		this();
		this._userCtx = newUserCtx;
		this._contentOid = newContentOid;
	}
	/**
	 * Takes the oid from the content object. A null content only logs a warning, so the instance
	 * is still built and its later calls send a null oid to the delegate.
	 */
	public R01MContentDataAPI(final R01MUserContext newUserCtx,
							  final R01MContent newContent) {
		this();
		this._userCtx = newUserCtx;
		if (newContent != null) this._contentOid = newContent.getOid();
		else {
			R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
				   .warning("ERROR al instanciar el API de Datos para contenidos... el contenido suministrado es nulo!!!");
		}
	}

	/**
	 * Asks the delegate whether the data file exists in the given document of the bound content
	 * and returns its answer unchanged. The context check sits before the try, so a null context
	 * reaches the caller as R01MSecurityException and is never wrapped.
	 */
	public boolean checkDataFile(final String documentOid,final String dataFileOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			boolean exists = false;
			// The description string is built on every call, even with DEBUG off, because only the
			// log calls are guarded.
			String opDesc = "checkDataFile > contentOid=" + _contentOid+ " documentOid=" + documentOid + " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);

			exists = ((R01MContentDataManagerBzd)this.getBzd()).doCheckDataFile(this._userCtx,
																					  			this._contentOid,documentOid,dataFileOid);
			
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			
			return exists;
		} catch(BzdConfigException bzdCfgEx) {
			// Only delegate configuration failures are caught. Every other exception from the
			// delegate call propagates unchanged, and this message is the same in every method
			// except uploadAndExtractZipFileIntoContent.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * Same flow as checkDataFile, but the file is named by its path relative to the document
	 * instead of by an oid.
	 */
	public boolean checkAttachmentFile(final String documentOid,
										   final String fileDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			boolean exists = false;
			String opDesc = "checkAttachmentFile > contentOid=" + _contentOid+ " documentOid=" + documentOid + " attachment=" + fileDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			exists = ((R01MContentDataManagerBzd)this.getBzd()).doCheckAttachmentFile(this._userCtx,
																						 this._contentOid,documentOid,fileDocumentRelativePath);
			
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			
			return exists;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * Returns the data file as an InputStream. In chunked mode the whole file is pulled into
	 * memory block by block and returned as a ByteArrayInputStream; otherwise the delegate's own
	 * stream is returned as it is, and closing it is left to the caller.
	 */
	public InputStream downloadDataFile(final String documentOid,final String dataFileOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			java.io.InputStream outIS = null;
			String opDesc = "downloadDataFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			// The upload-mode property also selects the download mode. The default atOnce applies
			// when the property is unset, and only the exact string chunked enables the block
			// loop.
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API: Descargando el fichero segun se indica en el properties de r01m en el parametro 'wayUploadFile': " + wayUpload);
			if ("chunked".equals(wayUpload)) {
				java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
				long offset = 0;
				try {
					byte[] buffer = null;
					// Each request asks for BUFFER_SIZE_CHUNK_MIN bytes at offset. With a size of
					// 1000 and a 2500-byte file, requests at 0, 1000 and 2000 return 1000, 1000
					// and 500 bytes. The request at 3000 ends the loop when the delegate answers
					// it with null or an empty array, which is the only exit apart from an
					// exception.
					do {
						buffer = ((R01MContentDataManagerBzd)this.getBzd())
								 		.doDownloadDataFileChunk(this._userCtx,
								 					   			 this._contentOid,documentOid,dataFileOid,offset,R01MConstants.BUFFER_SIZE_CHUNK_MIN);
						// A null or empty buffer is not written, and the while test then stops the
						// loop on the same condition.
						if (buffer != null && buffer.length > 0) {
							// The offset advances by the requested size rather than by
							// buffer.length, so the offsets sent rely on every block except the
							// last coming back full.
							offset += Long.valueOf("" + R01MConstants.BUFFER_SIZE_CHUNK_MIN);
							os.write(buffer);					
						}
					} while (buffer != null && buffer.length > 0);
				} catch(IOException e) {
					throw new R01MContentModelException("Error de lectura al descargar el fichero",e);
				} finally {
					// Closing a ByteArrayOutputStream does not discard its contents, so the
					// toByteArray call after this block still returns everything written. An
					// IOException here is wrapped like a read error.
					if (os != null) {
						try {
							os.flush();
							os.close();
						} catch(IOException e) {
							throw new R01MContentModelException("Error de lectura al descargar el fichero",e);
						}
					} 
				}
				// If the very first request returns nothing, the result is an empty stream, not
				// null.
				outIS = new java.io.ByteArrayInputStream(os.toByteArray());
			}
			else {
				outIS = ((R01MContentDataManagerBzd)this.getBzd())
								.doDownloadDataFile(this._userCtx,
											 	    	this._contentOid,documentOid,dataFileOid);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outIS;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Single-block download for callers that manage offsets themselves. The length bound is
	 * checked after the context check and before the try, so an oversized request fails with
	 * R01MBufferSizeChunkOverflowException and the delegate is never called.
	 */
	public byte[] downloadDataFileChunk(final String documentOid,final String dataFileOid,
										final long offset,final int length)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			byte[] outArray = null;
			String opDesc = "downloadDataFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			outArray = ((R01MContentDataManagerBzd)this.getBzd())
								.doDownloadDataFileChunk(this._userCtx,
								 					      this._contentOid,documentOid,dataFileOid,offset,length);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outArray;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * Alias of downloadAttachmentFile; both names reach the same delegate calls and the same log
	 * label.
	 */
	public InputStream downloadDocumentFile(final String documentOid,
										   	final String fileDocumentRelativePath)
  				throws R01MSecurityException,R01MContentModelException {
			return this.downloadAttachmentFile(documentOid,fileDocumentRelativePath);
	}

	/**
	 * Mirrors downloadDataFile for a file addressed by its path inside the document. The chunked
	 * loop calls doDownloadAttachmentFileChunk with the same offset rules, and its log text is
	 * labelled downloadDocumentFile.
	 */
	public InputStream downloadAttachmentFile(final String documentOid,
										   	  final String fileDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			java.io.InputStream outIS = null;
			String opDesc = "downloadDocumentFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " fileDocumentRelativePath=" + fileDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API: Descargando el fichero segun se indica en el properties de r01m en el parametro 'wayUploadFile': " + wayUpload);
			if ("chunked".equals(wayUpload)) {
				java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
				long offset = 0;
				try {
					byte[] buffer = null;
					do {
						buffer = ((R01MContentDataManagerBzd)this.getBzd())
								 		.doDownloadAttachmentFileChunk(this._userCtx,
								 					   			 this._contentOid,documentOid,fileDocumentRelativePath,offset,R01MConstants.BUFFER_SIZE_CHUNK_MIN);
						if (buffer != null && buffer.length > 0) {
							// As in downloadDataFile, the offset steps by BUFFER_SIZE_CHUNK_MIN.
							// With a size of 1000, the fourth request goes to offset 3000 whatever
							// the earlier blocks held.
							offset += Long.valueOf("" + R01MConstants.BUFFER_SIZE_CHUNK_MIN);
							os.write(buffer);					
						}
					} while (buffer != null && buffer.length > 0);
				} catch(IOException e) {
					throw new R01MContentModelException("Error de lectura al descargar el fichero",e);
				} finally {
					if (os != null) {
						try {
							os.flush();
							os.close();
						} catch(IOException e) {
							throw new R01MContentModelException("Error de lectura al descargar el fichero",e);
						}
					} 
				}
				// The whole attachment is held in memory. toByteArray returns a copy of the
				// buffer, so for a moment the bytes exist twice.
				outIS = new java.io.ByteArrayInputStream(os.toByteArray());
			}
			else {
				outIS = ((R01MContentDataManagerBzd)this.getBzd())
								.doDownloadAttachmentFile(this._userCtx,
											 	    	this._contentOid,documentOid,fileDocumentRelativePath);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outIS;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}	

	/**
	 * Alias of downloadAttachmentFileChunk with the same bound and checks.
	 */
	public byte[] downloadDocumentFileChunk(final String documentOid,
			   		  			            final String fileDocumentRelativePath,
			   		  			            final long offset,final int length)
				  throws R01MSecurityException,R01MContentModelException,R01MBufferSizeChunkOverflowException {
		return this.downloadAttachmentFileChunk(documentOid,fileDocumentRelativePath,offset,length);
	}

	/**
	 * Same guards as downloadDataFileChunk: the null context is checked first, then the length
	 * bound, both outside the try. The returned array comes straight from the delegate.
	 */
	public byte[] downloadAttachmentFileChunk(final String documentOid,
			   		  			              final String fileDocumentRelativePath,
			   		  			              final long offset,final int length)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			byte[] outArray = null;
			String opDesc = "downloadDocumentFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " fileDocumentRelativePath=" + fileDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			outArray = ((R01MContentDataManagerBzd)this.getBzd())
								.doDownloadAttachmentFileChunk(this._userCtx,
								 					      this._contentOid,documentOid,fileDocumentRelativePath,offset,length);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outArray;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}	


	/**
	 * Lists the items under a folder path of one document, descending into subfolders when
	 * recursive is true. The array is returned as the delegate built it, so what comes back for a
	 * missing or empty folder is decided there.
	 */
	public R01MDataStoreItem[] getDocumentFolderContents(final String documentOid,final String folderDocumentRelativePath,
														 final boolean recursive)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			R01MDataStoreItem[] outList = null;
			String opDesc = "getDocumentFolderContents > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " folderDocumentRelativePath=" + folderDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			
			outList = ((R01MContentDataManagerBzd)this.getBzd())
								.doGetDocumentFolderContents(this._userCtx,
						   				  		            this._contentOid,documentOid,folderDocumentRelativePath,recursive);
			
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Lists the stored items of a content, applying both filters as passed. A non-empty contentOid
	 * argument first replaces the instance's stored oid; null or empty keeps the current one.
	 */
	public R01MDataStoreItem[] getContentFolderContents(final String contentOid,final boolean recursive,
														final R01MDataStoreItemFilter filter,final R01MDataStoreItemFilter readOnlyFilter)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// The replacement persists. For example, an instance built for oid A and called with B
		// lists B, and a following deleteDataFile on the same instance also acts on B.
		if (!StringUtils.isEmptyString(contentOid)) this._contentOid = contentOid;
		try {
			R01MDataStoreItem[] outList = null;
			String opDesc = "getContentFolderContents > contentOid=" + _contentOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			
			outList = ((R01MContentDataManagerBzd)this.getBzd())
								.doGetContentFolderContents(this._userCtx,
						   				  		          this._contentOid,recursive,filter,readOnlyFilter);
			
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Returns the attribute set from the delegate unchanged. The log label reads
	 * getDataFileExtendedAttributes.
	 */
	public Properties getDataFileAttributes(final String documentOid,final String dataFileOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			java.util.Properties outProps = null;
			String opDesc = "getDataFileExtendedAttributes > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			outProps = ((R01MContentDataManagerBzd)this.getBzd())
								.doGetDataFileAttributes(this._userCtx,
									  	    		 	 this._contentOid,documentOid,dataFileOid);
			
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return outProps;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Sends a data file read from xmlData. In chunked mode the stream is closed here whatever the
	 * outcome; in atOnce mode it is handed to the delegate and this method does not close it. The
	 * property is looked up again on every call.
	 */
	public void uploadDataFile(final String documentOid,final String dataFileOid,
						   	   final InputStream xmlData)
  				throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "uploadDataFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			// Chunked mode splits the stream into blocks of at most BUFFER_SIZE_CHUNK_MAX, read up
			// to the end of the stream. Each block is sent with its byte offset.
			if ("chunked".equals(wayUpload)) {
				try {
					long offset = 0;
					int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
					byte[] data;
					// Worked example with a limit of 1000 and a stream of 2500 bytes: blocks of
					// 1000, 1000 and 500 go out at offsets 0, 1000 and 2000, and the loop ends at
					// the short block. An empty stream still sends one zero-length block at offset 0,
					// because the body runs before the test.
					do {
						data = R01MUtils.readChunk(xmlData,block);
						// The offset test lets the first block through even when it is empty, so
						// the delegate always receives at least one call. It skips the empty read
						// that follows a stream whose length is an exact multiple of the block
						// size.
						if (data.length > 0 || offset == 0) {
							((R01MContentDataManagerBzd)this.getBzd()).doUploadDataFileChunk(this._userCtx,this._contentOid,documentOid,dataFileOid,data,offset);
						}
						// The offset counts the bytes actually read, so each block starts exactly
						// where the previous one ended.
						offset = offset + data.length;
					} while (data.length == block);
				} catch(IOException ioExc) {
					 // Only stream read errors are caught here. A BzdConfigException from getBzd()
					 // inside the loop passes this inner try and is wrapped by the outer catch.
					 throw new R01MContentModelException("Error al subir el archivo " + dataFileOid,ioExc);
				} finally {
					if (xmlData != null) {
						// A failure to close is swallowed, so it never replaces the outcome of the
						// upload itself.
						try { xmlData.close(); } catch(IOException ex) {;}
					}
				}
			}
			else {
				((R01MContentDataManagerBzd)this.getBzd())
								   .doUploadDataFile(this._userCtx,
											 	     this._contentOid,documentOid,dataFileOid,
												     xmlData);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	public void uploadDataFileToDocumentFolder(final String documentOid,final String dataFileOid,
						   	   			   		final InputStream xmlData)
  				throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "uploadDataFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if ("chunked".equals(wayUpload)) {
				try {
					long offset = 0;
					int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
					byte[] data;
					do {
						data = R01MUtils.readChunk(xmlData,block);
						// For a 2000-byte stream and a block size of 1000, blocks go out at
						// offsets 0 and 1000. The third read finds no bytes at offset 2000, the
						// guard skips it, and the loop ends because 0 differs from the block size.
						if (data.length > 0 || offset == 0) {
							((R01MContentDataManagerBzd)this.getBzd()).doUploadDataFileChunkToDocumentFolder(this._userCtx,this._contentOid,documentOid,dataFileOid,data,offset);
						}
						offset = offset + data.length;
					} while (data.length == block);
				} catch(IOException ioExc) {
					 throw new R01MContentModelException("Error al subir el archivo " + dataFileOid,ioExc);
				} finally {
					if (xmlData != null) {
						try { xmlData.close(); } catch(IOException ex) {;}
					}
				}
			}
			else {
				((R01MContentDataManagerBzd)this.getBzd())
								   .doUploadDataFileToDocumentFolder(this._userCtx,
											 	     				 this._contentOid,documentOid,dataFileOid,
				 											 		     xmlData);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * Single-block upload for callers that handle offsets themselves. The check uses the array
	 * length before the try: a block exactly BUFFER_SIZE_CHUNK_MAX bytes long is accepted and one
	 * byte more is rejected. Nothing here checks that offsets are contiguous or that blocks arrive
	 * in order.
	 */
	public void uploadDataFileChunk(final String documentOid,final String dataFileOid,
									final byte[] xmlDataChunk,
									final long offset)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (xmlDataChunk.length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			String opDesc = "uploadDataFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doUploadDataFileChunk(this._userCtx,this._contentOid,documentOid,dataFileOid,xmlDataChunk,offset);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Counterpart of uploadDataFileChunk for the document-folder operation, with the same bound;
	 * its log label also reads uploadDataFileChunk.
	 */
	public void uploadDataFileChunkToDocumentFolder(final String documentOid,final String dataFileOid,
									final byte[] xmlDataChunk,
									final long offset)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (xmlDataChunk.length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			String opDesc = "uploadDataFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doUploadDataFileChunkToDocumentFolder(this._userCtx,this._contentOid,documentOid,dataFileOid,xmlDataChunk,offset);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Uploads a file produced for a presentation template instance. The template oid, instance id
	 * and generatedFileId go with every block in chunked mode and with the stream in atOnce mode.
	 * Stream handling follows uploadDataFile, so the stream is closed here only in chunked mode.
	 */
	public void uploadGeneratedFile(final String documentOid,final String dataFileOid,
							 	    final String presentationTemplateOid,final String presentationTemplateInstanceId,
							 	    final String generatedFileId,
								    final InputStream file)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "uploadGeneratedFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " datafileOid=" + dataFileOid + " generatedFileId=" + generatedFileId + " (tpl=" + presentationTemplateOid + ")";
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if ("chunked".equals(wayUpload)) {
				try {
					long offset = 0;
					int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
					byte[] data;
					do {
						data = R01MUtils.readChunk(file,block);
						if (data.length > 0 || offset == 0) {
							((R01MContentDataManagerBzd)this.getBzd()).doUploadGeneratedFileChunk(this._userCtx,
																  							  	  this._contentOid,documentOid,dataFileOid,
																  							  	  presentationTemplateOid,presentationTemplateInstanceId,generatedFileId,
																  							  	  data,offset);
						}
						offset = offset + data.length;
					} while (data.length == block);
				} catch(IOException ioExc) {
					 // The error text names dataFileOid even though the bytes belong to the
					 // generated file.
					 throw new R01MContentModelException("Error al subir el archivo " + dataFileOid,ioExc);
				} finally {
					if (file != null) {
						try { file.close(); } catch(IOException ex) {;}
					}
				}
			}
			else {
				((R01MContentDataManagerBzd)this.getBzd())
								   .doUploadGeneratedFile(this._userCtx,
											 	     	  this._contentOid,documentOid,dataFileOid,
											 	     	  presentationTemplateOid,presentationTemplateInstanceId,generatedFileId,
											 	     	  file);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Block form of uploadGeneratedFile; the BUFFER_SIZE_CHUNK_MAX bound is checked on the array
	 * length before the try.
	 */
	public void uploadGeneratedFileChunk(final String documentOid,final String dataFileOid,
										 final String presentationTemplateOid,final String presentationTemplateInstanceId,
										 final String generatedFileId,
										 final byte[] fileChunk,final long offset)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (fileChunk.length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			String opDesc = "uploadGeneratedFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " datafileOid=" + dataFileOid + " generatedFileId=" + generatedFileId + " (tpl=" + presentationTemplateOid + ")";
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doUploadGeneratedFileChunk(this._userCtx,
					  								  					  		  this._contentOid,documentOid,dataFileOid,
																  presentationTemplateOid,presentationTemplateInstanceId,generatedFileId,
					  								  					  		  fileChunk,offset);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	/**
	 * Overload without a generated-file id. It forwards null in that position, so the delegate
	 * receives the full-form call with that argument absent.
	 */
	public void uploadGeneratedFileChunk(final String documentOid,final String dataFileOid,
			 							 final String presentationTemplateOid,final String presentationTemplateInstanceId,
			 							 final byte[] fileChunk,final long offset)
	  			throws R01MSecurityException,R01MContentModelException,
	  				   R01MBufferSizeChunkOverflowException {
		this.uploadGeneratedFileChunk(documentOid,dataFileOid,
									  presentationTemplateOid,presentationTemplateInstanceId,
								   	  null,
								   	  fileChunk,offset);
	}


	/**
	 * Two-argument form that never forces chunking, leaving the choice to the wayUploadFile
	 * property.
	 */
	public void uploadAttachmentFile(final String documentOid,
									 final String attachmentDocumentRelativePath,
		   	   					     final InputStream attach)
	  throws R01MSecurityException,R01MContentModelException {
		this.uploadAttachmentFile(documentOid,attachmentDocumentRelativePath,
								  attach,
								  false);
	}
	/**
	 * A true useChunked forces the block loop whatever the property says; false defers to the
	 * property. Block sizing, offsets and stream closing work as in uploadDataFile.
	 */
	public void uploadAttachmentFile(final String documentOid,
									 final String attachmentDocumentRelativePath,
		   	   					     final InputStream attach,
		   	   					     final boolean useChunked)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		// An empty path, or one that trims to a single slash, returns at once with no delegate
		// call and without closing attach, so the caller still owns the stream. For example, " / "
		// is skipped while "/a.pdf" goes through.
		if (StringUtils.isEmptyString(attachmentDocumentRelativePath) ||
			attachmentDocumentRelativePath.trim().equals("/")) return;		
		try {
			String opDesc = "uploadAttachmentFile > contentOid=" + _contentOid+ " documentOid=" + documentOid + " attachmentDocumentRelativePath=" + attachmentDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if (useChunked ||
				"chunked".equals(wayUpload)) {
				try {
					long offset = 0;
					int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
					byte[] data;
					do {
						data = R01MUtils.readChunk(attach,block);
						if (data.length > 0 || offset == 0) {
							((R01MContentDataManagerBzd)this.getBzd()).doUploadAttachmentFileChunk(this._userCtx,
								  															 	  this._contentOid,documentOid,
								  															 	  attachmentDocumentRelativePath,
								  															 	  data,offset);
						}
						offset = offset + data.length;
					} while (data.length == block);
				} catch(IOException ioExc) {
					 throw new R01MContentModelException("Error al subir el archivo ",ioExc);
				} finally {
					if (attach != null) {
						try { attach.close(); } catch(IOException ex) {;}
					}
				} 
			}
			else {
				((R01MContentDataManagerBzd)this.getBzd())
								   .doUploadAttachmentFile(this._userCtx,
											 	           this._contentOid,documentOid,attachmentDocumentRelativePath,
											 	           attach);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Unlike uploadAttachmentFile, this block form has no empty-path check, so any path, including
	 * empty or /, reaches the delegate. Only the block size is bounded.
	 */
	public void uploadAttachmentFileChunk(final String documentOid,
								 	  	  final String attachmentDocumentRelativePath,
								 	  	  final byte[] attachChunk,final long offset)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (attachChunk.length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			String opDesc = "uploadAttachmentFileChunk > contentOid=" + _contentOid+ " documentOid=" + documentOid + " attachmentDocumentRelativePath=" + attachmentDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doUploadAttachmentFileChunk(this._userCtx,
														 								   this._contentOid,documentOid,attachmentDocumentRelativePath,
														 								   attachChunk,offset);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * Defaults useChunked to false, so the property alone decides the mode.
	 */
	public void uploadFileInContent(final String fileContentRelativePath,
		   	   					    final InputStream attach)
	  throws R01MSecurityException,R01MContentModelException {
		this.uploadFileInContent(fileContentRelativePath,
								 attach,
								 false);
	}
	/**
	 * Stores a file at a path relative to the content itself rather than to a document. It has the
	 * useChunked override of uploadAttachmentFile but no empty-path check, so an empty path is
	 * passed on to the delegate.
	 */
	public void uploadFileInContent(final String fileContentRelativePath,
		   	   					     final InputStream attach,
		   	   					     final boolean useChunked)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "uploadFileInContent > contentOid=" + _contentOid+ " fileContentRelativePath=" + fileContentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE,
												     "wayUploadFile","atOnce");
			if (useChunked ||
				"chunked".equals(wayUpload)) {
				try {
					long offset = 0;
					// Same sizing as the other chunked uploads. An empty stream produces a single
					// empty block.
					int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
					byte[] data;
					do {
						data = R01MUtils.readChunk(attach,block);
						if (data.length > 0 || offset == 0) {
							((R01MContentDataManagerBzd)this.getBzd()).doUploadFileInContentChunk(this._userCtx,
								  															 	  	  this._contentOid,
								  															 	  	  fileContentRelativePath,
								  															 	  	  data,offset);
						}
						// Same running offset as the other upload loops, counting the bytes
						// actually read.
						offset = offset + data.length;
					} while (data.length == block);
				} catch(IOException ioExc) {
					 throw new R01MContentModelException("Error al subir el archivo ",ioExc);
				} finally {
					if (attach != null) {
						try { attach.close(); } catch(IOException ex) {;}
					}
				} 
			}
			else {
				((R01MContentDataManagerBzd)this.getBzd())
								   .doUploadFileInContent(this._userCtx,
											 	          this._contentOid,fileContentRelativePath,
											 	          attach);
			}
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Block form of uploadFileInContent. The bound is checked before the try, and the path is
	 * forwarded without any emptiness check.
	 */
	public void uploadFileInContentChunk(final String fileContentRelativePath,
								 	  	 final byte[] attachChunk,final long offset)
	  throws R01MSecurityException,R01MContentModelException,
			 R01MBufferSizeChunkOverflowException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (attachChunk.length > R01MConstants.BUFFER_SIZE_CHUNK_MAX) throw new R01MBufferSizeChunkOverflowException("Se ha rebasado el límite de buffer para envio de trozos de un fichero");
		try {
			String opDesc = "uploadFileInContentChunk > contentOid=" + _contentOid+ " fileContentRelativePath=" + fileContentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doUploadFileInContentChunk(this._userCtx,
														 						   this._contentOid,
														 						   fileContentRelativePath,
														 						   attachChunk,offset);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Two steps in a fixed order. The zip is first copied to the server through the content admin
	 * API into the directory set by contentManager/extractFilesDir, then the delegate is asked to
	 * extract it by file name alone, so that name must identify the uploaded copy. A user context,
	 * a non-empty content oid and a non-null file are all checked before any transfer.
	 */
	public void uploadAndExtractZipFileIntoContent(final File contentZipFile)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (StringUtils.isEmptyString(this._contentOid)) throw new R01MContentModelException("El identificador del contenido gestionado no es válido. Invocar al constructor estableciendo el identificador el contenido a gestionar.");
		if (contentZipFile == null) throw new R01MContentModelException("El fichero no es válido.");
		// Built before the try. getName() cannot fail here because a null file was rejected above.
		String opDesc = "Subiendo el fichero  " + contentZipFile.getName() + " al servidor...";
		try {
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
				 .info(R01MContentDataAPI.LOG_SEP_INI +
				   "CLIENT API (init): " + opDesc);
			// The default directory applies when the property is absent. The extract call never
			// receives this directory, only the file name.
			String targetPath = XMLProperties.get(R01MConstants.API_APPCODE,
		            						      "contentManager/extractFilesDir","/datos/r01nt/file/extract/");
			R01MClientFactory.getContentAdminAPI(_userCtx)
			 .uploadFileToServer(contentZipFile.getName(),
					  			 targetPath,
					  			 contentZipFile);					
			((R01MContentDataManagerBzd)this.getBzd()).doExtractZipFileIntoContent(this._userCtx,
											 					  this._contentOid,contentZipFile.getName());
			// The end line goes to the r01m.contentAPI channel, while the init line went to this
			// class's channel; both are gated by this class's DEBUG flag.
			if (R01MContentDataAPI.DEBUG) R01FLog.to("r01m.contentAPI")
				 .info("CLIENT API (end) : " + opDesc +
					   R01MContentDataAPI.LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			// Unlike the other methods, this wrapping names the content model delegate
			// configuration in its message.
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Sends a publish file, given as an in-memory stream, in a single call; there is no chunked
	 * mode. An empty or / path returns without calling the delegate, and the stream is not closed
	 * here in either case.
	 */
	public void uploadPublishFile(final String publishFileWARelPath,
		   	   					    final ByteArrayInputStream byteArrayInputStreamFileList)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (StringUtils.isEmptyString(publishFileWARelPath) ||
			publishFileWARelPath.trim().equals("/")) return;		
		try {
			String opDesc = "uploadPublishFile > contentOid=" + _contentOid+ " publishFileWARelPath=" + publishFileWARelPath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd())
							   .doUploadPublishFile(this._userCtx,
										 	        this._contentOid,publishFileWARelPath,
											 	    byteArrayInputStreamFileList);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Returns null without a delegate call for an empty or / path, so callers must handle a null
	 * stream. Otherwise the delegate's stream is returned as it is.
	 */
	public InputStream downloadPublishFile(final String publishFileWARelPath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		if (StringUtils.isEmptyString(publishFileWARelPath) ||
			publishFileWARelPath.trim().equals("/")) return null;		
		try {
			String opDesc = "downloadPublishFile > contentOid=" + _contentOid+ " publishFileWARelPath=" + publishFileWARelPath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			InputStream is = ((R01MContentDataManagerBzd)this.getBzd())
							   						 .doDownloadPublishFile(this._userCtx,
							   								 	            this._contentOid,publishFileWARelPath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return is;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Copies the folder srcContentRelativePath of content srcContentOid into
	 * dstContentRelativePath of the bound content, restricted by an
	 * R01MDataStoreItemAttachmentFilter. The copy and the exception wrapping happen in
	 * copyFilesFromContent, so with DEBUG on the operation logs two nested init and end blocks.
	 */
	public void copyAttachmentsFilesFromContent(final String srcContentOid,final String srcContentRelativePath,
								   	   	  		final String dstContentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		String opDesc = "copyAttachmentsFilesFromContent > Copiando el contenido de la carpeta " + srcContentRelativePath + " del contenido " + srcContentOid +
						" en el directorio " + dstContentRelativePath + " del contenido " + this._contentOid;
		if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
											 .info(R01MContentDataAPI.LOG_SEP_INI +
												   "CLIENT DATA API (init) " + opDesc);
		this.copyFilesFromContent(srcContentOid,srcContentRelativePath,dstContentRelativePath,
							 	  new R01MDataStoreItemAttachmentFilter());
		if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
			 .info("CLIENT DATA API (end) : " + opDesc +
				   R01MContentDataAPI.LOG_SEP_END);
	}
	/**
	 * General copy between two contents: the source is whatever srcContentOid names, and the
	 * target is always this instance's stored oid. The filter reaches the delegate unchanged.
	 */
	public void copyFilesFromContent(final String srcContentOid,final String srcContentRelativePath,
								   	 final String dstContentRelativePath,
								   	 final R01MDataStoreItemFilter filter)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "copyFilesFromContent > Copiando el contenido de la carpeta " + srcContentRelativePath + " del contenido " + srcContentOid +
							" en el directorio " + dstContentRelativePath + " del contenido " + this._contentOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd())
							.doCopyFilesFromContentToContent(this._userCtx,
										 	     		    srcContentOid,srcContentRelativePath,
										 	     		    this._contentOid,dstContentRelativePath,
										 	     		    filter);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Copies one attachment between two documents of the bound content. Only one relative path is
	 * passed, so the delegate receives no separate target path.
	 */
	public void copyAttachmentFileFromDocumentToAnother(final String srcDocumentOid,
								           final String targetDocumentOid,
								           final String attachmentDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "copyAttachmentFileFromDocumentToAnother > contentOid=" + _contentOid+ " srcDocumentOid=" + srcDocumentOid + 
						    " targetDocumentOid=" + targetDocumentOid + " attachmentDocumentRelativePath=" + attachmentDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
											 	 .info(R01MContentDataAPI.LOG_SEP_INI +
											 		   "CLIENT DATA API (init) " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd())
							   .doCopyAttachmentFileFromDocumentToAnother(this._userCtx,
							   						   				      this._contentOid,
										                                  srcDocumentOid,targetDocumentOid,
										                                  attachmentDocumentRelativePath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}


	/**
	 * With a null property set, no delegate call is made and only a note is logged. Otherwise
	 * every entry is rendered for the log first, then the whole set goes to the delegate in one
	 * call.
	 */
	public void setDataFileAttributes(final String documentOid,final String dataFileOid,
			  				      final Properties extAttrs)
		  	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "setDataFileExtendedAttributes > contentOid=" + _contentOid+ " documentOid=" + documentOid + " dataFileOid=" + dataFileOid;
			if (extAttrs != null) {
				// The listing is built even when DEBUG is off. For entries a=1 and b=2 it holds a
				// tab, -a=1 and a CRLF, then the same for b, in whatever order the Properties
				// iterator yields.
				StringBuffer extAttrsDebugStr = new StringBuffer();
				Map.Entry me = null;
				for (Iterator it = extAttrs.entrySet().iterator();
				it.hasNext();) {
					me = (Map.Entry)it.next();
					extAttrsDebugStr.append("\t-" + me.getKey() + "=" + me.getValue() + "\r\n");
				}
				if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
													 .info(R01MContentDataAPI.LOG_SEP_INI +
													   	   "CLIENT DATA API (init) " + opDesc);
				if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
													 .info(extAttrsDebugStr.toString());
				((R01MContentDataManagerBzd)this.getBzd())
								   .doSetDataFileAttributes(this._userCtx,
											 	  			this._contentOid,documentOid,dataFileOid,
												  			extAttrs);
				if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
													 .info("CLIENT DATA API (end) : " + opDesc +
														   R01MContentDataAPI.LOG_SEP_END);
			} else  {
				if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
				 			   						 .info("NO SE HAN PASADO ATRIBUTOS EXTENDIDOS!!");			
			}
			return;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Removes one data file of a document through the delegate. Its end log line keeps the
	 * separator after the message, unlike the delete methods that follow.
	 */
	public void deleteDataFile(final String documentOid,final String dataFileOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "deleteDataFile > contentOid=" + _contentOid+ " documentOid=" + documentOid+ " dataFileOid=" + dataFileOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doDeleteDataFile(this._userCtx,
									  								    this._contentOid,documentOid,dataFileOid);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info("CLIENT DATA API (end) : " + opDesc +
													   R01MContentDataAPI.LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
	}
	
	/**
	 * Deletes the file generated from a data file for the given template. The log text leaves out
	 * documentOid, although the delegate receives it.
	 */
	public void deleteGeneratedFile(final String documentOid,final String dataFileOid,final String presentationTemplateOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "deleteGeneratedFile > contentOid=" + _contentOid+ " dataFileOid=" + dataFileOid + " tpl=" + presentationTemplateOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
												 	   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doDeleteGeneratedFile(this._userCtx,
								  	  				    					 this._contentOid,documentOid,dataFileOid,
								  	  				    					 presentationTemplateOid);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}

	
	/**
	 * Deletes an attachment addressed by its path inside the document of the bound content.
	 */
	public void deleteAttachmentFile(final String documentOid,final String attachmentDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "deleteAttachmentFile > contentOid=" + _contentOid+ " documentOid=" + documentOid + " attachmentDocumentRelativePath=" + attachmentDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
												 	   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doDeleteAttachmentFile(this._userCtx,
								  	  				    					 this._contentOid,documentOid,
								  	  				    					 attachmentDocumentRelativePath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}
	
	/**
	 * Submits one document of the bound content; the delegate decides what submitting involves.
	 */
	public void submmitDocument(final String documentOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "submmitDocument > contentOid=" + _contentOid+ " documentOid=" + documentOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doSubmmitDocument(this._userCtx,
								    					   		 this._contentOid,documentOid);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}

	/**
	 * The argument appears only in the log text, labelled documentOid; the delegate always
	 * receives this instance's stored content oid.
	 */
	public void submmitContent(final String contentOid)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "submmitDocument > contentOid=" + _contentOid+ " documentOid=" + contentOid;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doSubmmitContent(this._userCtx,
								    					   		 this._contentOid);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}

	
	/**
	 * Submits a folder of a document by its relative path; the log label reads submmitFolder.
	 */
	public void submmitDocumentFolder(final String documentOid,final String folderDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "submmitFolder > contentOid=" + _contentOid+ " documentOid=" + documentOid + " folderDocumentRelativePath=" + folderDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doSubmmitDocumentFolder(this._userCtx,
								    					   		 this._contentOid,documentOid,
								    					   		 folderDocumentRelativePath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}

	/**
	 * Submits one file of a document. Its log label is also submmitFolder, so log lines from this
	 * method and from submmitDocumentFolder differ only in the path field name.
	 */
	public void submmitDocumentFile(final String documentOid,final String fileDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "submmitFolder > contentOid=" + _contentOid+ " documentOid=" + documentOid + " fileDocumentRelativePath=" + fileDocumentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doSubmmitDocumentFile(this._userCtx,
								    					   		 this._contentOid,documentOid,
								    					   		 fileDocumentRelativePath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}
	
	/**
	 * Alias of submmitDocumentFile, so attachments and document files share one submit path.
	 */
	public void submmitAttachmentFile(final String documentOid,final String fileDocumentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
			this.submmitDocumentFile(documentOid,fileDocumentRelativePath);
	}

	
	/**
	 * Submits a file stored at a content-relative path, the counterpart of uploadFileInContent,
	 * with the usual null-context guard and error wrapping.
	 */
	public void submmitFileInContent(final String fileContentRelativePath)
	  throws R01MSecurityException,R01MContentModelException {
		if (this._userCtx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		try {
			String opDesc = "submmitFileInContent > contentOid=" + _contentOid+ " fileContentRelativePath=" + fileContentRelativePath;
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_INI +
													   "CLIENT DATA API (init): " + opDesc);
			((R01MContentDataManagerBzd)this.getBzd()).doSubmmitFileInContent(this._userCtx,
								    					   		 this._contentOid,fileContentRelativePath);
			if (R01MContentDataAPI.DEBUG) R01FLog.to(R01MContentDataAPI.LOG_TYPE_ID)
												 .info(R01MContentDataAPI.LOG_SEP_END +
													   "CLIENT DATA API (end) : " + opDesc);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",bzdCfgEx);
		}
		
	}	
		
}
