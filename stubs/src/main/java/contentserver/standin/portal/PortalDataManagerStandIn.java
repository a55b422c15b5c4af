// Stand-in for the content server: portal data manager (oid portalModelData). Portal files are kept in PortalStore as
// bytes by <portalOid>/<path>: pages under pages/, admin pages under admin/, templates under templates/, visual areas
// under va/<type>/<language>/<oid or internal name>, their resources under vaResources/<type>/<resource type>/, the
// resources of a page under pageResources/<internal name>/[<language>/], other resources and files at their own path
// (with the resource type noted); consolidating copies a file under consolidated/. Arguments are read as the API
// passes them. Only doGetResourcesFileList without the recursive flag, which no code of the project calls, throws
// UnsupportedOperationException.
package contentserver.standin.portal;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.bzd.R01MPortalDataManagerBzd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PortalDataManagerStandIn
  implements R01MPortalDataManagerBzd {
///////////////////////////////////////////////////////////////////////////////////////////
//	DESCARGAS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public InputStream doDownloadAdminPage(final R01MUserContext userContext,final String portalOid,final String pageName) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,"admin/" + pageName));
	}
	@Override
	public byte[] doDownloadAdminPageChunk(final R01MUserContext userContext,final String portalOid,final String pageName,
										   final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,"admin/" + pageName,fileOffset,chunkSize);
	}
	@Override
	public InputStream doDownloadPage(final R01MUserContext userContext,final String portalOid,final String pageName) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,"pages/" + pageName));
	}
	@Override
	public byte[] doDownloadPageChunk(final R01MUserContext userContext,final String portalOid,final String pageName,
									  final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,"pages/" + pageName,fileOffset,chunkSize);
	}
	@Override
	public InputStream doDownloadTemplate(final R01MUserContext userContext,final String portalOid,final String templateName) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,"templates/" + templateName));
	}
	@Override
	public byte[] doDownloadTemplateChunk(final R01MUserContext userContext,final String portalOid,final String templateName,
										  final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,"templates/" + templateName,fileOffset,chunkSize);
	}
	/** La llamada pasa el tipo, el idioma y el oid (nombre interno) del área visual */
	@Override
	public InputStream doDownloadAV(final R01MUserContext userContext,final String portalOid,final String avType,final String avLang,
									final String avOid) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,"va/" + avType + "/" + avLang + "/" + avOid));
	}
	@Override
	public byte[] doDownloadAVChunk(final R01MUserContext userContext,final String portalOid,final String avType,final String avLang,
									final String avOid,final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,"va/" + avType + "/" + avLang + "/" + avOid,fileOffset,chunkSize);
	}
	@Override
	public InputStream doDownloadPortalResource(final R01MUserContext userContext,final String portalOid,final int resourceType,
												final String resourcePathAndName) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,resourcePathAndName));
	}
	@Override
	public byte[] doDownloadPortalResourceChunk(final R01MUserContext userContext,final String portalOid,final int resourceType,
												final String resourcePathAndName,final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,resourcePathAndName,fileOffset,chunkSize);
	}
	@Override
	public InputStream doDownloadPortalFile(final R01MUserContext userContext,final String portalOid,final String filePath) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,filePath));
	}
	@Override
	public byte[] doDownloadPortalFileChunk(final R01MUserContext userContext,final String portalOid,final String filePath,
											final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,filePath,fileOffset,chunkSize);
	}
	/** La llamada pasa el tipo de área visual, el tipo de recurso y su nombre */
	@Override
	public InputStream doDownloadAVResource(final R01MUserContext userContext,final String portalOid,final String avType,
											final String resourceType,final String resourceName) throws R01MPortalModelException {
		return new ByteArrayInputStream(_get(portalOid,"vaResources/" + avType + "/" + resourceType + "/" + resourceName));
	}
	@Override
	public byte[] doDownloadAVResourceChunk(final R01MUserContext userContext,final String portalOid,final String avType,final String resourceType,
											final String resourceName,final long fileOffset,final int chunkSize) throws R01MPortalModelException {
		return _getChunk(portalOid,"vaResources/" + avType + "/" + resourceType + "/" + resourceName,fileOffset,chunkSize);
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	SUBIDAS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doUploadAdminPage(final R01MUserContext userContext,final String portalOid,final String pageName,final InputStream simpleXML) throws R01MPortalModelException {
		_put(portalOid,"admin/" + pageName,simpleXML);
	}
	@Override
	public void doUploadAdminPageChunk(final R01MUserContext userContext,final String portalOid,final String pageName,final byte[] chunk,final long offset) {
		_putChunk(portalOid,"admin/" + pageName,chunk,offset);
	}
	@Override
	public void doUploadPage(final R01MUserContext userContext,final String portalOid,final String pageName,final InputStream simpleXML) throws R01MPortalModelException {
		_put(portalOid,"pages/" + pageName,simpleXML);
	}
	@Override
	public void doUploadPageChunk(final R01MUserContext userContext,final String portalOid,final String pageName,final byte[] chunk,final long offset) {
		_putChunk(portalOid,"pages/" + pageName,chunk,offset);
	}
	@Override
	public void doUploadInitialPage(final R01MUserContext userContext,final String portalOid,final String pageName,final InputStream simpleXML) throws R01MPortalModelException {
		_put(portalOid,"pages/" + pageName,simpleXML);
	}
	@Override
	public void doUploadTemplate(final R01MUserContext userContext,final String portalOid,final String templateName,final InputStream template) throws R01MPortalModelException {
		_put(portalOid,"templates/" + templateName,template);
	}
	@Override
	public void doUploadTemplateChunk(final R01MUserContext userContext,final String portalOid,final String templateName,final byte[] chunk,final long offset) {
		_putChunk(portalOid,"templates/" + templateName,chunk,offset);
	}
	@Override
	public void doUploadPublishFile(final R01MUserContext userContext,final String portalOid,final String fileOid,final InputStream file) throws R01MPortalModelException {
		_put(portalOid,"publish/" + fileOid,file);
	}
	/** La llamada pasa el tipo, el nombre interno y el idioma del área visual */
	@Override
	public void doUploadAV(final R01MUserContext userContext,final String portalOid,final String avType,final String avInternalName,
						   final String avLang,final InputStream av) throws R01MPortalModelException {
		_put(portalOid,"va/" + avType + "/" + avLang + "/" + avInternalName,av);
	}
	@Override
	public void doUploadAVChunk(final R01MUserContext userContext,final String portalOid,final String avType,final String avInternalName,
								final String avLang,final byte[] chunk,final long offset) {
		_putChunk(portalOid,"va/" + avType + "/" + avLang + "/" + avInternalName,chunk,offset);
	}
	@Override
	public void doUploadPortalResource(final R01MUserContext userContext,final String portalOid,final int resourceType,
									   final String resourcePath,final InputStream resourceInputStream) throws R01MPortalModelException {
		_put(portalOid,_resource(portalOid,resourceType,resourcePath),resourceInputStream);
	}
	/** La llamada pasa el nombre interno de la página y la ruta del recurso */
	@Override
	public void doUploadPortalResource(final R01MUserContext userContext,final String portalOid,final int resourceType,final String pageInternalName,
									   final String resourcePath,final InputStream resourceInputStream) throws R01MPortalModelException {
		_put(portalOid,_resource(portalOid,resourceType,"pageResources/" + pageInternalName + "/" + resourcePath),resourceInputStream);
	}
	/** La llamada pasa el nombre interno de la página, el idioma y la ruta del recurso */
	@Override
	public void doUploadPortalResource(final R01MUserContext userContext,final String portalOid,final int resourceType,final String pageInternalName,
									   final String language,final String resourcePath,final InputStream resourceInputStream) throws R01MPortalModelException {
		_put(portalOid,_resource(portalOid,resourceType,"pageResources/" + pageInternalName + "/" + language + "/" + resourcePath),resourceInputStream);
	}
	@Override
	public void doUploadPortalResourceChunk(final R01MUserContext userContext,final String portalOid,final int resourceType,
											final String resourcePathAndName,final byte[] chunk,final long offset) {
		_putChunk(portalOid,_resource(portalOid,resourceType,resourcePathAndName),chunk,offset);
	}
	/** La llamada pasa el tipo de área visual, el tipo de recurso y su ruta */
	@Override
	public void doUploadAVResource(final R01MUserContext userContext,final String portalOid,final String avType,final int resourceType,
								   final String resourcePathAndName,final InputStream resourceInputStream) throws R01MPortalModelException {
		_put(portalOid,"vaResources/" + avType + "/" + resourceType + "/" + resourcePathAndName,resourceInputStream);
	}
	@Override
	public void doUploadAVResourceChunk(final R01MUserContext userContext,final String portalOid,final String avType,final String resourceType,
										final String resourcePathAndName,final byte[] chunk,final long offset) {
		_putChunk(portalOid,"vaResources/" + avType + "/" + resourceType + "/" + resourcePathAndName,chunk,offset);
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	BORRADO, CONSOLIDACION Y LISTADOS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doDeletePage(final R01MUserContext userContext,final String portalOid,final String pageName) throws R01MPortalModelException {
		_delete(portalOid,"pages/" + pageName);
	}
	@Override
	public void doDeleteResource(final R01MUserContext userContext,final String portalOid,final String resourcePathAndName) throws R01MPortalModelException {
		_delete(portalOid,resourcePathAndName);
	}
	@Override
	public void doDeleteTemplate(final R01MUserContext userContext,final String portalOid,final String templateName) throws R01MPortalModelException {
		_delete(portalOid,"templates/" + templateName);
	}
	/** La carpeta publish/ del portal pasa a existir */
	@Override
	public void doCreatePublishDir(final R01MUserContext userContext,final String portalOid) {
		PortalStore.DIRS.add(portalOid + "/publish");
	}
	/** Consolida el fichero (pages/<nombre interno>) de cada página */
	@Override
	public StringBuffer doConsolidatePage(final R01MUserContext userContext,final String portalOid,final List oidList) {
		List<String> paths = new ArrayList<String>();
		for (Object pageOid : oidList) {
			R01MPage page = PortalStore.PAGES.get(pageOid);
			paths.add(page != null ? "pages/" + page.getInternalName() : (String)pageOid);
		}
		return _consolidate(portalOid,paths);
	}
	@Override
	public StringBuffer doConsolidatePortalResources(final R01MUserContext userContext,final String portalOid,final List resourcePathAndNameList) {
		return _consolidate(portalOid,resourcePathAndNameList);
	}
	/** Consolida los recursos de ese tipo del portal */
	@Override
	public StringBuffer doConsolidatePortalResource(final R01MUserContext userContext,final String portalOid,final int resourceType) {
		List<String> paths = new ArrayList<String>();
		for (Map.Entry<String,Integer> res : PortalStore.RESOURCE_TYPES.entrySet()) {
			if (res.getValue() == resourceType && res.getKey().startsWith(portalOid + "/") && PortalStore.FILES.containsKey(res.getKey())) {
				paths.add(res.getKey().substring(portalOid.length() + 1));
			}
		}
		return _consolidate(portalOid,paths);
	}
	@Override
	public StringBuffer doConsolidatePortalResourceFile(final R01MUserContext userContext,final String portalOid,final int resourceType,
														final String resourcePathAndName) {
		return _consolidate(portalOid,Arrays.asList(resourcePathAndName));
	}
	/** La llamada pasa el nombre interno de la página y el nombre del recurso */
	@Override
	public StringBuffer doConsolidatePortalResourceFile(final R01MUserContext userContext,final String portalOid,final int resourceType,
														final String pageInternalName,final String resourceFileName) {
		return _consolidate(portalOid,Arrays.asList("pageResources/" + pageInternalName + "/" + resourceFileName));
	}
	/** La llamada pasa el nombre interno de la página, el idioma y el nombre del recurso */
	@Override
	public StringBuffer doConsolidatePortalResourceFile(final R01MUserContext userContext,final String portalOid,final int resourceType,
														final String pageInternalName,final String language,final String resourceFileName) {
		return _consolidate(portalOid,Arrays.asList("pageResources/" + pageInternalName + "/" + language + "/" + resourceFileName));
	}
	@Override
	public boolean doCheckResourceFileExistence(final R01MUserContext userContext,final String portalOid,final String resourcePathAndName) {
		return PortalStore.FILES.containsKey(portalOid + "/" + resourcePathAndName) || PortalStore.DIRS.contains(portalOid + "/" + resourcePathAndName);
	}
	@Override
	public R01MDataStoreItem[] doGetImageResourcesFileList(final R01MUserContext userContext,final String portalOid) {
		return _list(portalOid,"",true,"(?i).*\\.(gif|jpe?g|png|bmp|svg)");
	}
	@Override
	public R01MDataStoreItem[] doGetResourcesFileList(final R01MUserContext userContext,final String portalOid,final String path) {
		throw new UnsupportedOperationException("doGetResourcesFileList");
	}
	@Override
	public R01MDataStoreItem[] doGetResourcesFileList(final R01MUserContext userContext,final String portalOid,final String path,final boolean recursive) {
		return _list(portalOid,path,recursive,".*");
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	FICHEROS
///////////////////////////////////////////////////////////////////////////////////////////
	private static byte[] _get(final String portalOid,final String path) throws R01MPortalModelException {
		byte[] bytes = PortalStore.FILES.get(portalOid + "/" + path);
		if (bytes == null) throw new R01MPortalModelException("El fichero " + path + " del portal " + portalOid + " no existe");
		return bytes;
	}
	/** El trozo desde offset de como mucho chunkSize bytes (vacío al final del fichero) */
	private static byte[] _getChunk(final String portalOid,final String path,final long offset,final int chunkSize) throws R01MPortalModelException {
		byte[] bytes = _get(portalOid,path);
		int from = (int)Math.min(offset,bytes.length);
		return Arrays.copyOfRange(bytes,from,Math.min(bytes.length,from + chunkSize));
	}
	/** Anota el tipo del recurso y devuelve su ruta */
	private static String _resource(final String portalOid,final int resourceType,final String path) {
		PortalStore.RESOURCE_TYPES.put(portalOid + "/" + path,resourceType);
		return path;
	}
	static void _put(final String portalOid,final String path,final InputStream is) throws R01MPortalModelException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n = is.read(buffer); n >= 0; n = is.read(buffer)) os.write(buffer,0,n);
			is.close();
			PortalStore.FILES.put(portalOid + "/" + path,os.toByteArray());
		} catch (IOException ioEx) {
			throw new R01MPortalModelException("Error al leer el fichero " + path + " del portal " + portalOid,ioEx);
		}
	}
	/** Escribe el trozo en offset; el trozo en offset 0 empieza el fichero de nuevo */
	private static void _putChunk(final String portalOid,final String path,final byte[] chunk,final long offset) {
		byte[] old = offset == 0 ? null : PortalStore.FILES.get(portalOid + "/" + path);
		byte[] bytes = Arrays.copyOf(old != null ? old : new byte[0],Math.max(old != null ? old.length : 0,(int)offset + chunk.length));
		System.arraycopy(chunk,0,bytes,(int)offset,chunk.length);
		PortalStore.FILES.put(portalOid + "/" + path,bytes);
	}
	private static void _delete(final String portalOid,final String path) throws R01MPortalModelException {
		if (PortalStore.FILES.remove(portalOid + "/" + path) == null) throw new R01MPortalModelException("El fichero " + path + " del portal " + portalOid + " no existe");
	}
	/** Copia cada fichero a consolidated/<ruta> e informa de cada uno */
	private static StringBuffer _consolidate(final String portalOid,final List paths) {
		StringBuffer sb = new StringBuffer();
		for (Object path : paths) {
			byte[] bytes = PortalStore.FILES.get(portalOid + "/" + path);
			if (bytes != null) PortalStore.FILES.put(portalOid + "/consolidated/" + path,bytes);
			sb.append(path).append(bytes != null ? ": consolidado\r\n" : ": no existe\r\n");
		}
		return sb;
	}
	/** Los ficheros de la carpeta (y de sus subcarpetas si recursive) cuyo nombre cumple el patrón */
	private static R01MDataStoreItem[] _list(final String portalOid,final String dir,final boolean recursive,final String namePattern) {
		String prefix = portalOid + "/" + (dir == null || dir.length() == 0 ? "" : dir.endsWith("/") ? dir : dir + "/");
		List<R01MDataStoreItem> items = new ArrayList<R01MDataStoreItem>();
		for (Map.Entry<String,byte[]> file : PortalStore.FILES.entrySet()) {
			if (!file.getKey().startsWith(prefix)) continue;
			String relPath = file.getKey().substring(portalOid.length() + 1);
			String name = relPath.substring(relPath.lastIndexOf('/') + 1);
			if ((recursive || file.getKey().indexOf('/',prefix.length()) < 0) && name.matches(namePattern)) {
				items.add(new R01MDataStoreItem(portalOid,relPath,name,R01MDataStoreItem.ITEM_SIMPLEFILE,file.getValue().length));
			}
		}
		return items.toArray(new R01MDataStoreItem[items.size()]);
	}
}
