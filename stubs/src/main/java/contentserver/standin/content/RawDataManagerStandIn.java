// Stand-in for the content server: the raw data delegate (oid "rawData") over the in-memory ContentStore.
// Folders and files (bytes) are kept by path in a work area, named by oid or by absolute path; rights come
// from the user context and the work area's location. Methods that nothing calls throw
// UnsupportedOperationException.
package contentserver.standin.content;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.datastore.R01MDataStoreItemFilter;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.utils.jms.R01MJMSUtils;
import com.solmevo.r01m.utils.jms.R01MMessageCallBackBean;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.bzd.R01MRawDataManagerBzd;

public class RawDataManagerStandIn
  implements R01MRawDataManagerBzd {

	private final ContentStore _store = ContentStore.get();

	private static String _child(final String folder,final String name) {
		return ContentStore.norm(folder + "/" + name);
	}
	private static String _parent(final String path) {
		String p = ContentStore.norm(path);
		return p.substring(0,Math.max(1,p.lastIndexOf('/')));
	}
	private byte[] _file(final String workArea,final String path) throws R01MDataStoreException {
		byte[] data = _store.files.get(ContentStore.key(workArea,path));
		if (data == null) throw new R01MDataStoreException("El fichero " + ContentStore.norm(path) + " no existe en " + workArea);
		return data;
	}
	private void _folder(final String workArea,final String path) throws R01MDataStoreException {
		if (!_store.isFolder(workArea,path)) throw new R01MDataStoreException("La carpeta " + ContentStore.norm(path) + " no existe en " + workArea);
	}
	private static Properties _attrs(final ContentStore store,final String workArea,final String path) {
		String k = ContentStore.key(workArea,path);
		if (!store.attributes.containsKey(k)) store.attributes.put(k,new Properties());
		return store.attributes.get(k);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  FOLDERS
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String doGetPathSeparator(final R01MUserContext context) {
		return "/";
	}
	@Override
	public boolean doCheckFolder(final R01MUserContext context,final String pathToFolder,final String nameOfFolder) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,pathToFolder,false);
		synchronized (_store) {
			return _store.isFolder(pathToFolder,nameOfFolder);
		}
	}
	@Override
	public R01MDataStoreItem[] doGetFolderContents(final R01MUserContext context,final String dataStoreId,final String folderId,final boolean recursive) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,false);
		synchronized (_store) {
			_folder(dataStoreId,folderId);
			return _store.items(dataStoreId,folderId,recursive);
		}
	}
	@Override
	public R01MDataStoreItem[] doGetFolderContents(final R01MUserContext context,final String dataStoreId,final String folderId,final boolean recursive,final R01MDataStoreItemFilter folderFilter,final R01MDataStoreItemFilter fileFilter) throws R01MSecurityException,R01MDataStoreException {
		throw new UnsupportedOperationException("doGetFolderContents");
	}
	@Override
	public void doCreateFolder(final R01MUserContext context,final String newFolderPathId,final String newFolderName) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,newFolderPathId,true);
		synchronized (_store) {
			if (_store.files.containsKey(ContentStore.key(newFolderPathId,newFolderName))) throw new R01MDataStoreException("Ya existe un fichero " + newFolderName);
			_store.mkdirs(newFolderPathId,newFolderName);
		}
	}
	@Override
	public void doDeleteFolder(final R01MUserContext context,final String dataStoreId,final String folderId,final boolean force) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,true);
		synchronized (_store) {
			_folder(dataStoreId,folderId);
			_store.deleteTree(dataStoreId,folderId);
		}
	}
	@Override
	public void doRenameFolder(final R01MUserContext context,final String pathToFolder,final String oldFolderName,final String newFolderName) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.renameFolder passes them: work area, folder path, new name
		doMoveFolderInWorkArea(context,pathToFolder,oldFolderName,_child(_parent(oldFolderName),newFolderName));
	}
	@Override
	public void doMoveFolderInWorkArea(final R01MUserContext context,final String workArea,final String oldPath,final String newPath) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,true);
		synchronized (_store) {
			_folder(workArea,oldPath);
			if (_store.isFolder(workArea,newPath)) throw new R01MDataStoreException("Ya existe la carpeta " + newPath);
			_store.copyTree(workArea,oldPath,workArea,newPath,true);
		}
	}
	@Override
	public void doMoveFolderToAnotherWorkArea(final R01MUserContext context,final String datastoreId,final String folderId,final String[] target) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.moveFolderToAnotherWorkArea passes them: source work area, target work area, folders
		ContentStore.checkWorkArea(context,datastoreId,true);
		ContentStore.checkWorkArea(context,folderId,true);
		synchronized (_store) {
			for (String folder : target) _folder(datastoreId,folder);
			for (String folder : target) _store.copyTree(datastoreId,folder,folderId,folder,true);
		}
	}
	@Override
	public void doCopyFolderToAnotherWorkArea(final R01MUserContext context,final String datastoreId,final String folderId,final String src_workArea,final String dst_workArea,final String[] clusterids) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.copyFolderToAnotherWorkArea passes them: source work area and folder, target work area and folder,
		// the folders (relative to the source folder) to copy; the whole source folder when none is given
		ContentStore.checkWorkArea(context,datastoreId,false);
		ContentStore.checkWorkArea(context,src_workArea,true);
		synchronized (_store) {
			String[] folders = clusterids != null && clusterids.length > 0 ? clusterids : new String[] {""};
			for (String folder : folders) _folder(datastoreId,_child(folderId,folder));
			for (String folder : folders) _store.copyTree(datastoreId,_child(folderId,folder),src_workArea,_child(dst_workArea,folder),false);
		}
	}
	@Override
	public void doSubmmitFolder(final R01MUserContext context,final String dataStoreId,final String folderId) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,true);
		synchronized (_store) {
			_folder(dataStoreId,folderId);
			for (String k : _store.tree(dataStoreId,folderId)) {
				if (_store.files.containsKey(k)) _attrs(_store,dataStoreId,k.substring(k.indexOf('|') + 1)).setProperty("submitted","true");
			}
		}
	}
	@Override
	public Properties doGetFolderAttributes(final R01MUserContext context,final String dataStoreId,final String folderId) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,false);
		synchronized (_store) {
			_folder(dataStoreId,folderId);
			return (Properties)_attrs(_store,dataStoreId,folderId).clone();
		}
	}
	@Override
	public void doSetFolderAttributes(final R01MUserContext context,final String dataStoreId,final String folderId,final Properties attribute) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,true);
		synchronized (_store) {
			_folder(dataStoreId,folderId);
			_attrs(_store,dataStoreId,folderId).putAll(attribute);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  FILES
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean doCheckFile(final R01MUserContext context,final String workArea,final String filePath) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,false);
		synchronized (_store) {
			return _store.files.containsKey(ContentStore.key(workArea,filePath));
		}
	}
	@Override
	public void doCopyFiles(final R01MUserContext context,final String workArea,final String sourceFile,final String target_workArea,final String pathToFile,final String[] idclusters) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.copyFiles passes them: source work area and folder, target work area and folder, the files
		ContentStore.checkWorkArea(context,workArea,false);
		ContentStore.checkWorkArea(context,target_workArea,true);
		synchronized (_store) {
			for (String file : idclusters) _file(workArea,_child(sourceFile,file));
			for (String file : idclusters) _store.write(target_workArea,_child(pathToFile,file),_file(workArea,_child(sourceFile,file)).clone());
		}
	}
	@Override
	public void doMoveFileInWorkArea(final R01MUserContext context,final String workArea,final String file,final String newFilePathInWorkArea) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,true);
		synchronized (_store) {
			_file(workArea,file);
			_store.copyTree(workArea,file,workArea,newFilePathInWorkArea,true);
		}
	}
	@Override
	public void doUpdateFile(final R01MUserContext context,final String workArea,final String filePath,final InputStream content,final Properties attributes,final boolean forceCreation) throws R01MSecurityException,R01MDataStoreException {
		try {
			doCreateUpdateFile(context,workArea,filePath,ContentDataManagerStandIn.bytes(content),attributes,false,forceCreation);
		} catch (R01MContentModelException cmEx) {
			throw new R01MDataStoreException("No se puede leer el fichero " + filePath,cmEx);
		}
	}
	@Override
	public void doCreateUpdateFile(final R01MUserContext context,final String workArea,final String fileName,final byte[] fileContents,final Properties params,final boolean overwrite) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.createUpdateFile passes it: overwrite = append to the file
		doCreateUpdateFile(context,workArea,fileName,fileContents,params,overwrite,true);
	}
	/** Writes (or appends to) a file; its folder must exist unless createPath */
	private void doCreateUpdateFile(final R01MUserContext context,final String workArea,final String filePath,final byte[] data,final Properties attributes,
									final boolean append,final boolean createPath) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,true);
		synchronized (_store) {
			if (!createPath) _folder(workArea,_parent(filePath));
			byte[] old = append ? _store.files.get(ContentStore.key(workArea,filePath)) : null;
			_store.writeChunk(workArea,filePath,data,old != null ? old.length : 0);
			if (attributes != null) _attrs(_store,workArea,filePath).putAll(attributes);
		}
	}
	@Override
	public void doUpdateFileChunk(final R01MUserContext context,final String workArea,final String filePath,final byte[] content,final long offset,final Properties attributes) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,true);
		synchronized (_store) {
			_store.writeChunk(workArea,filePath,content,offset);
			if (attributes != null) _attrs(_store,workArea,filePath).putAll(attributes);
		}
	}
	@Override
	public InputStream doReadFile(final R01MUserContext context,final String dataStoreId,final String filePath) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,false);
		synchronized (_store) {
			return new ByteArrayInputStream(_file(dataStoreId,filePath));
		}
	}
	@Override
	public byte[] doReadFileChunk(final R01MUserContext context,final String dataStoreId,final String filePath,final long offset,final int length) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,false);
		synchronized (_store) {
			return ContentStore.chunk(_file(dataStoreId,filePath),offset,length);
		}
	}
	@Override
	public InputStream doReadConfigFile(final R01MUserContext context,final String applicationId,final String fileName) throws R01MSecurityException,R01MDataStoreException {
		throw new UnsupportedOperationException("doReadConfigFile");
	}
	@Override
	public void doDeleteFile(final R01MUserContext context,final String workArea,final String filePath,final boolean force) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,workArea,true);
		synchronized (_store) {
			_file(workArea,filePath);
			_store.deleteTree(workArea,filePath);
		}
	}
	@Override
	public void doRenameFile(final R01MUserContext context,final String workArea,final String filePath,final String newFileName) throws R01MSecurityException,R01MDataStoreException {
		doMoveFileInWorkArea(context,workArea,filePath,_child(_parent(filePath),newFileName));
	}
	@Override
	public void doSubmmitFile(final R01MUserContext context,final String dataStoreId,final String filePath) throws R01MSecurityException,R01MDataStoreException {
		doSetFileAttributes(context,dataStoreId,filePath,_submitted());
	}
	private static Properties _submitted() {
		Properties p = new Properties();
		p.setProperty("submitted","true");
		return p;
	}
	@Override
	public Properties doGetFileAttributes(final R01MUserContext context,final String dataStoreId,final String filePath) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,false);
		synchronized (_store) {
			Properties attrs = (Properties)_attrs(_store,dataStoreId,filePath).clone();
			attrs.setProperty("size",String.valueOf(_file(dataStoreId,filePath).length));
			return attrs;
		}
	}
	@Override
	public void doSetFileAttributes(final R01MUserContext context,final String dataStoreId,final String filePath,final Properties attribute) throws R01MSecurityException,R01MDataStoreException {
		ContentStore.checkWorkArea(context,dataStoreId,true);
		synchronized (_store) {
			_file(dataStoreId,filePath);
			_attrs(_store,dataStoreId,filePath).putAll(attribute);
		}
	}
	@Override
	public void doGenerateFileUsingPresentationTemplate(final R01MUserContext context,final String appId,final String targetFilePath,final Map valueMap,final String clusterId,final String taskId,final String outputFormat,final Properties attributes,final boolean overwrite) throws R01MSecurityException,R01MDataStoreException {
		throw new UnsupportedOperationException("doGenerateFileUsingPresentationTemplate");
	}
	@Override
	public void doGenerateFileUsingPresentationTemplate(final R01MUserContext context,final String appId,final String targetFilePath,final Map valueMap,final String clusterId,final String taskId,final String outputFormat,final Properties attributes) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.generateFileUsingPresentationTemplate passes them: work area, data file, generated files
		// (any -> path), URL, template, template instance, properties; each generated file gets the data file's content
		ContentStore.checkWorkArea(context,appId,true);
		synchronized (_store) {
			byte[] data = _file(appId,targetFilePath);
			for (Object path : valueMap.values()) {
				_store.write(appId,(String)path,data.clone());
				Properties attrs = _attrs(_store,appId,(String)path);
				if (attributes != null) attrs.putAll(attributes);
				attrs.setProperty("presentationTemplate",String.valueOf(taskId));
			}
		}
	}
	@Override
	public void doDownloadFileAsync(final R01MUserContext context,final String dataStoreId,final String sourceFilePath,final String destinationFilePath,final R01MMessageCallBackBean functionCallBack) throws R01MSecurityException,R01MDataStoreException {
		throw new UnsupportedOperationException("doDownloadFileAsync");
	}
	@Override
	public void doUploadFileAsync(final R01MUserContext context,final String dataStoreId,final String destinationFilePath,final String sourceFilePath,final R01MMessageCallBackBean functionCallBack) throws R01MSecurityException,R01MDataStoreException {
		// as R01MRawDataAPI.uploadFileAsync passes them: local source file, target work area, target path; then the callback
		try {
			doUpdateFile(context,destinationFilePath,sourceFilePath,new FileInputStream(dataStoreId),null,true);
			R01MJMSUtils.sendJMSCallBackMapMessage(functionCallBack);
		} catch (IOException ioEx) {
			throw new R01MDataStoreException("No se puede leer el fichero " + dataStoreId,ioEx);
		}
	}
}
