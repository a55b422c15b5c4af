// Stand-in for the content server: the content files delegate (oid "contentModelData") over the in-memory
// ContentStore. The files of a content are bytes by path in the content's work area, by the storage's path
// patterns: <type>/<content name>/ for the content, <type>/<content name>/<lang>_<internal name>/ for a
// document, with its data files under data/.
// Rights come from the user context and the content's location. Methods that nothing calls throw
// UnsupportedOperationException.
package contentserver.standin.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.bzd.R01MContentDataManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;

public class ContentDataManagerStandIn
  implements R01MContentDataManagerBzd {

	private final ContentStore _store = ContentStore.get();

	/** A path in the content's folder (after checking the rights), as {work area, path} */
	private String[] _contentFile(final R01MUserContext ctx,final String contentOid,final String relPath,final boolean modify) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(ctx,contentOid,modify);
			return new String[] {ContentStore.workAreaOf(c),ContentStore.contentPath(c) + "/" + (relPath != null ? relPath : "")};
		}
	}
	/** A path in the document's folder (after checking the rights), as {work area, path} */
	private String[] _documentFile(final R01MUserContext ctx,final String contentOid,final String documentOid,final String relPath,final boolean modify) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(ctx,contentOid,modify);
			return new String[] {ContentStore.workAreaOf(c),ContentStore.documentPath(c,_store.document(c,documentOid)) + "/" + (relPath != null ? relPath : "")};
		}
	}
	private String[] _dataFile(final R01MUserContext ctx,final String contentOid,final String documentOid,final String dataFileOid,final boolean modify) throws R01MSecurityException,R01MContentModelException {
		return _documentFile(ctx,contentOid,documentOid,"data/" + dataFileOid,modify);
	}
	static byte[] bytes(final InputStream is) throws R01MContentModelException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n = is.read(buffer); n >= 0; n = is.read(buffer)) os.write(buffer,0,n);
			is.close();
			return os.toByteArray();
		} catch (IOException ioEx) {
			throw new R01MContentModelException("Error al leer el fichero",ioEx);
		}
	}
	private InputStream _read(final String[] file) throws R01MContentModelException {
		synchronized (_store) {
			return new ByteArrayInputStream(_store.read(file[0],file[1]));
		}
	}
	private byte[] _readChunk(final String[] file,final long offset,final int length) throws R01MContentModelException {
		synchronized (_store) {
			return ContentStore.chunk(_store.read(file[0],file[1]),offset,length);
		}
	}
	private void _write(final String[] file,final InputStream is) throws R01MContentModelException {
		byte[] data = bytes(is);
		synchronized (_store) {
			_store.write(file[0],file[1],data);
		}
	}
	private void _writeChunk(final String[] file,final byte[] data,final long offset) {
		synchronized (_store) {
			_store.writeChunk(file[0],file[1],data,offset);
		}
	}
	private boolean _exists(final String[] file) {
		synchronized (_store) {
			return _store.files.containsKey(ContentStore.key(file[0],file[1]));
		}
	}
	/** Deleting a file that does not exist passes, as the callers expect */
	private void _delete(final String[] file) {
		synchronized (_store) {
			_store.deleteTree(file[0],file[1]);
		}
	}
	/** Marks the files under the path as submitted */
	private void _submit(final String[] file) throws R01MContentModelException {
		synchronized (_store) {
			List<String> keys = _store.tree(file[0],file[1]);
			if (keys.isEmpty()) throw new R01MContentModelException("El fichero o carpeta " + file[1] + " no existe");
			for (String k : keys) {
				if (!_store.files.containsKey(k)) continue;
				if (!_store.attributes.containsKey(k)) _store.attributes.put(k,new Properties());
				_store.attributes.get(k).setProperty("submitted","true");
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  READ
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean doCheckDataFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		return _exists(_dataFile(userContext,idContent,idDocument,filePath,false));
	}
	@Override
	public boolean doCheckAttachmentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		return _exists(_documentFile(userContext,idContent,idDocument,filePath,false));
	}
	@Override
	public InputStream doDownloadDataFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		return _read(_dataFile(userContext,idContent,idDocument,filePath,false));
	}
	@Override
	public byte[] doDownloadDataFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final long offset,final int length) throws R01MSecurityException,R01MContentModelException {
		return _readChunk(_dataFile(userContext,idContent,idDocument,filePath,false),offset,length);
	}
	@Override
	public InputStream doDownloadDocumentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doDownloadDocumentFile");
	}
	@Override
	public InputStream doDownloadAttachmentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String idFile) throws R01MSecurityException,R01MContentModelException {
		return _read(_documentFile(userContext,idContent,idDocument,idFile,false));
	}
	@Override
	public byte[] doDownloadDocumentFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final long offset,final int length) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doDownloadDocumentFileChunk");
	}
	@Override
	public byte[] doDownloadAttachmentFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String idFile,final long offset,final int length) throws R01MSecurityException,R01MContentModelException {
		return _readChunk(_documentFile(userContext,idContent,idDocument,idFile,false),offset,length);
	}
	@Override
	public R01MDataStoreItem[] doGetDocumentFolderContents(final R01MUserContext userContext,final String idContent,final String idDocument,final String folderPath,final boolean recursive) throws R01MSecurityException,R01MContentModelException {
		String[] folder = _documentFile(userContext,idContent,idDocument,folderPath,false);
		synchronized (_store) {
			return _store.items(folder[0],folder[1],recursive);
		}
	}
	@Override
	public R01MDataStoreItem[] doGetContentFolderContents(final R01MUserContext userContext,final String idContent,final boolean recursive,final R01MDataStoreItemFilter fileFilter,final R01MDataStoreItemFilter folderFilter) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentDataAPI.getContentFolderContents passes them: the items accepted by the filter, read-only those accepted by the second one
		String[] folder = _contentFile(userContext,idContent,null,false);
		List<R01MDataStoreItem> out = new ArrayList<R01MDataStoreItem>();
		synchronized (_store) {
			for (R01MDataStoreItem item : _store.items(folder[0],folder[1],recursive)) {
				if (fileFilter != null && !fileFilter.accept(item)) continue;
				item.setReadOnly(folderFilter != null && folderFilter.accept(item));
				out.add(item);
			}
		}
		return out.toArray(new R01MDataStoreItem[out.size()]);
	}
	@Override
	public Properties doGetDataFileAttributes(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		String[] file = _dataFile(userContext,idContent,idDocument,filePath,false);
		synchronized (_store) {
			_store.read(file[0],file[1]);
			Properties attrs = _store.attributes.get(ContentStore.key(file[0],file[1]));
			return attrs != null ? (Properties)attrs.clone() : new Properties();
		}
	}
	@Override
	public InputStream doDownloadPublishFile(final R01MUserContext userContext,final String idContent,final String publishId) throws R01MSecurityException,R01MContentModelException {
		// publishId: the path of the file in the content's work area
		R01MContent c = _store.content(userContext,idContent,false);
		return _read(new String[] {ContentStore.workAreaOf(c),publishId});
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  WRITE
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doUploadDataFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final InputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		_write(_dataFile(userContext,idContent,idDocument,filePath,true),fileStream);
	}
	@Override
	public void doUploadDataFileToDocumentFolder(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final InputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		_write(_documentFile(userContext,idContent,idDocument,filePath,true),fileStream);
	}
	@Override
	public void doUploadDataFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final byte[] data,final long offset) throws R01MSecurityException,R01MContentModelException {
		_writeChunk(_dataFile(userContext,idContent,idDocument,filePath,true),data,offset);
	}
	@Override
	public void doUploadDataFileChunkToDocumentFolder(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final byte[] data,final long offset) throws R01MSecurityException,R01MContentModelException {
		_writeChunk(_documentFile(userContext,idContent,idDocument,filePath,true),data,offset);
	}
	/** as R01MContentDataAPI passes them: data file, presentation template, template instance, generated file */
	private String[] _generatedFile(final R01MUserContext ctx,final String contentOid,final String documentOid,final String dataFileOid,final String templateOid,final String fileName) throws R01MSecurityException,R01MContentModelException {
		return _documentFile(ctx,contentOid,documentOid,dataFileOid + "/" + templateOid + (fileName != null ? "/" + fileName : ""),true);
	}
	@Override
	public void doUploadGeneratedFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String folderName,final String fileName,final String filePath,final String generationXmlFile,final InputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		_write(_generatedFile(userContext,idContent,idDocument,folderName,fileName,generationXmlFile),fileStream);
	}
	@Override
	public void doUploadGeneratedFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String folderName,final String fileName,final String filePath,final String generationXmlFile,final byte[] data,final long offset) throws R01MSecurityException,R01MContentModelException {
		_writeChunk(_generatedFile(userContext,idContent,idDocument,folderName,fileName,generationXmlFile),data,offset);
	}
	@Override
	public void doUploadAttachmentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final InputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		_write(_documentFile(userContext,idContent,idDocument,filePath,true),fileStream);
	}
	@Override
	public void doUploadAttachmentFileChunk(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final byte[] data,final long offset) throws R01MSecurityException,R01MContentModelException {
		_writeChunk(_documentFile(userContext,idContent,idDocument,filePath,true),data,offset);
	}
	@Override
	public void doUploadFileInContent(final R01MUserContext userContext,final String idContent,final String filePath,final InputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		_write(_contentFile(userContext,idContent,filePath,true),fileStream);
	}
	@Override
	public void doUploadFileInContentChunk(final R01MUserContext userContext,final String idContent,final String filePath,final byte[] data,final long offset) throws R01MSecurityException,R01MContentModelException {
		_writeChunk(_contentFile(userContext,idContent,filePath,true),data,offset);
	}
	@Override
	public void doExtractZipFileIntoContent(final R01MUserContext userContext,final String idContent,final String zipFilePath) throws R01MSecurityException,R01MContentModelException {
		// the zip was uploaded to the server's extraction folder (contentManager/extractFilesDir)
		String[] folder = _contentFile(userContext,idContent,null,true);
		String dir = XMLProperties.get(R01MConstants.API_APPCODE,"contentManager/extractFilesDir","/datos/r01nt/file/extract/");
		synchronized (_store) {
			extract(_store.read(ContentStore.SERVER_AREA,dir + "/" + zipFilePath),folder[0],folder[1]);
		}
	}
	/** Writes the files of a zip under a folder */
	void extract(final byte[] zip,final String workArea,final String folder) throws R01MContentModelException {
		try {
			ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zip));
			for (ZipEntry e = zis.getNextEntry(); e != null; e = zis.getNextEntry()) {
				if (e.isDirectory()) _store.mkdirs(workArea,folder + "/" + e.getName());
				else _store.write(workArea,folder + "/" + e.getName(),bytes(new java.io.FilterInputStream(zis) {
																				@Override
																				public void close() { /* the zip stays open */ }
																		 }));
			}
			zis.close();
		} catch (IOException ioEx) {
			throw new R01MContentModelException("El fichero zip no es valido",ioEx);
		}
	}
	@Override
	public void doUploadPublishFile(final R01MUserContext userContext,final String idContent,final String publishId,final ByteArrayInputStream fileStream) throws R01MSecurityException,R01MContentModelException {
		R01MContent c = _store.content(userContext,idContent,true);
		_write(new String[] {ContentStore.workAreaOf(c),publishId},fileStream);
	}
	@Override
	public void doCopyFilesFromContentToContent(final R01MUserContext userContext,final String srcIdContent,final String srcPath,final String destIdContent,final String destPath,final com.solmevo.r01m.datastore.R01MDataStoreItemFilter filter) throws R01MSecurityException,R01MContentModelException {
		String[] src = _contentFile(userContext,srcIdContent,srcPath,false);
		String[] dst = _contentFile(userContext,destIdContent,destPath,true);
		synchronized (_store) {
			for (R01MDataStoreItem item : _store.items(src[0],src[1],true)) {
				if (item.getItemType() != R01MDataStoreItem.ITEM_SIMPLEFILE || (filter != null && !filter.accept(item))) continue;
				String rel = ContentStore.norm(item.getWorkAreaRelativePath()).substring(ContentStore.norm(src[1]).length());
				_store.write(dst[0],dst[1] + rel,_store.read(src[0],item.getWorkAreaRelativePath()).clone());
			}
		}
	}
	@Override
	public void doCopyAttachmentFileFromDocumentToAnother(final R01MUserContext userContext,final String idContent,final String idDocument,final String attachmentName,final String dstDocument) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentDataAPI.copyAttachmentFileFromDocumentToAnother passes them: source document, target document, attachment path
		String[] src = _documentFile(userContext,idContent,idDocument,dstDocument,false);
		String[] dst = _documentFile(userContext,idContent,attachmentName,dstDocument,true);
		synchronized (_store) {
			_store.write(dst[0],dst[1],_store.read(src[0],src[1]).clone());
		}
	}
	@Override
	public void doSetDataFileAttributes(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath,final Properties pData) throws R01MSecurityException,R01MContentModelException {
		String[] file = _dataFile(userContext,idContent,idDocument,filePath,true);
		synchronized (_store) {
			_store.read(file[0],file[1]);
			String k = ContentStore.key(file[0],file[1]);
			if (!_store.attributes.containsKey(k)) _store.attributes.put(k,new Properties());
			_store.attributes.get(k).putAll(pData);
		}
	}
	@Override
	public void doDeleteDataFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		_delete(_dataFile(userContext,idContent,idDocument,filePath,true));
	}
	@Override
	public void doDeleteGeneratedFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String folderPath,final String fileName) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentDataAPI.deleteGeneratedFile passes them: data file, presentation template
		_delete(_generatedFile(userContext,idContent,idDocument,folderPath,fileName,null));
	}
	@Override
	public void doDeleteAttachmentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		_delete(_documentFile(userContext,idContent,idDocument,filePath,true));
	}
	@Override
	public void doSubmmitDocument(final R01MUserContext userContext,final String idContent,final String idDocument) throws R01MSecurityException,R01MContentModelException {
		_submit(_documentFile(userContext,idContent,idDocument,null,true));
	}
	@Override
	public void doSubmmitContent(final R01MUserContext userContext,final String idContent) throws R01MSecurityException,R01MContentModelException {
		_submit(_contentFile(userContext,idContent,null,true));
	}
	@Override
	public void doSubmmitDocumentFolder(final R01MUserContext userContext,final String idContent,final String idDocument,final String folderPath) throws R01MSecurityException,R01MContentModelException {
		_submit(_documentFile(userContext,idContent,idDocument,folderPath,true));
	}
	@Override
	public void doSubmmitDocumentFile(final R01MUserContext userContext,final String idContent,final String idDocument,final String filePath) throws R01MSecurityException,R01MContentModelException {
		_submit(_documentFile(userContext,idContent,idDocument,filePath,true));
	}
	@Override
	public void doSubmmitFileInContent(final R01MUserContext userContext,final String idContent,final String filePath) throws R01MSecurityException,R01MContentModelException {
		_submit(_contentFile(userContext,idContent,filePath,true));
	}
}
