// Stand-in for the content server: the content administration delegate (oid "contentAdmin") over the
// in-memory ContentStore. Descriptors are the contents as XML (XML mapping file xoMappingFiles/contentModel);
// exports and imports go through the server's import folder (contentManager/importFilesDir); combo values
// come from standin/content-server.xml. Methods that nothing calls throw UnsupportedOperationException.
package contentserver.standin.content;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MSearchedDocuments;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.opendata.R01MBaseOpendataPackageInterface;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackage;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackageExtended;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.bzd.R01MContentAdminBzd;
import com.solmevo.r01m.utils.R01MConstants;

@SuppressWarnings({"rawtypes","unchecked"})
public class ContentAdminStandIn
  implements R01MContentAdminBzd {

	private final ContentStore _store = ContentStore.get();
	private final ContentModelManagerStandIn _model = new ContentModelManagerStandIn();

	private static String _importDir() {
		return XMLProperties.getProperty(R01MConstants.API_APPCODE,"contentManager/importFilesDir","/datos/r01nt/file/import/");
	}
	private static String _xml(final R01MContent c) throws R01MContentModelException {
		try {
			return XOManager.getXML(R01MConstants.CONTENTMODEL_MAPFILE,c);
		} catch (Exception xoEx) {
			throw new R01MContentModelException("No se puede componer el descriptor del contenido " + c.getOid(),xoEx);
		}
	}
	private static R01MContent _content(final String xml) throws R01MContentModelException {
		try {
			return (R01MContent)XOManager.getObject(R01MConstants.CONTENTMODEL_MAPFILE,xml);
		} catch (Exception xoEx) {
			throw new R01MContentModelException("El descriptor del contenido no es valido",xoEx);
		}
	}
	private static List[] _results() {
		return new List[] {new ArrayList(),new ArrayList()};
	}
	/** Adds the result to the list of the right ones [0] or the failed ones [1] */
	private static void _add(final List[] results,final String oid,final int objType,final boolean ok,final String msg) {
		results[ok ? 0 : 1].add(new R01MOperationInModelObjectResult(oid,objType,ok,msg));
	}
	private List<R01MContent> _contentsIn(final R01MBaseLocationObject loc) {
		List<R01MContent> out = new ArrayList<R01MContent>();
		for (R01MContent c : _store.contents.values()) if (ContentStore.workAreaOf(c).equals(loc.getWorkAreaOid())) out.add(c);
		return out;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  DESCRIPTORS
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String doLoadContentDescriptor(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,false);
			return _store.descriptors.containsKey(contentOid) ? _store.descriptors.get(contentOid) : _xml(c);
		}
	}
	@Override
	public void doSaveContentDescriptor(final R01MUserContext userContext,final String contentPath,final String contentTxt,final boolean isXML) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.saveContentDescriptor passes them: content oid, XML, update the data store (the
		// stored content becomes the one the descriptor describes)
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentPath,true);
			if (isXML) {
				R01MContent described = _content(contentTxt);
				if (!contentPath.equals(described.getOid())) throw new R01MContentModelException("El descriptor no es del contenido " + contentPath);
				described.setLastUpdateTS(c.getLastUpdateTS());
				try {
					_model.doSaveContent(userContext,described);
				} catch (R01MDuplicateContentException | R01MDirtyContentModelException dupEx) {
					throw new R01MContentModelException(dupEx.getMessage(),dupEx);
				}
			}
			_store.descriptors.put(contentPath,contentTxt);
		}
	}
	@Override
	public void doGenerateContentXMLDescriptorFromDBRecords(final R01MUserContext currUserContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.descriptors.put(contentOid,_xml(_store.content(currUserContext,contentOid,true)));
		}
	}
	@Override
	public List[] doGenerateLocationContentsXMLDescriptorFromDBRecords(final R01MUserContext currUserContext,final R01MContentLocation location) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			List[] out = _results();
			for (R01MContent c : _contentsIn(location)) {
				try {
					doGenerateContentXMLDescriptorFromDBRecords(currUserContext,c.getOid());
					_add(out,c.getOid(),0,true,"OK");
				} catch (R01MContentModelException cmEx) {
					_add(out,c.getOid(),0,false,cmEx.getMessage());
				}
			}
			return out;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  PUBLICATION AND DATA FILES
	/////////////////////////////////////////////////////////////////////////////////////////
	private List[] _publicate(final R01MUserContext ctx,final List<R01MContent> contents,final String documentOid,final String repositoryOid,final int operation) throws R01MSecurityException,R01MContentModelException {
		List[] out = _results();
		for (R01MContent c : contents) {
			if (!ContentStore.rights(ctx,c.getStoreLocation()).canAprove()) throw new R01MSecurityException("El usuario " + ctx.getUserName() + " NO puede publicar el contenido " + c.getOid());
			for (R01MDocument d : c.getDocuments().values()) {
				if (documentOid != null && !documentOid.equals(d.getOid())) continue;
				_model.publish(ctx,c,d,operation,null,repositoryOid);
				_add(out,d.getOid(),1,true,"OK");
			}
		}
		return out;
	}
	@Override
	public List<R01MOperationInModelObjectResult>[] doPublicateLocationContentsDocuments(final R01MUserContext currUserContext,final R01MContentLocation location,final String uiCode,final int target) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		// as R01MContentAdminAPI passes them: location, repository, publication type
		synchronized (_store) {
			return _publicate(currUserContext,_contentsIn(location),null,uiCode,target);
		}
	}
	@Override
	public List[] doPublicateContentDocuments(final R01MUserContext currUserContext,final String contentOid,final String uiCode,final int target) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		synchronized (_store) {
			return _publicate(currUserContext,Collections.singletonList(_store.content(contentOid)),null,uiCode,target);
		}
	}
	@Override
	public List[] doPublicateDocument(final R01MUserContext currUserContext,final String documentOid,final String uiCode,final int target) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		throw new UnsupportedOperationException("doPublicateDocument");
	}
	@Override
	public List[] doPublicateDocument(final R01MUserContext currUserContext,final String documentOid,final String uiCode,final String newDocumentName,final int target) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		// as R01MContentAdminAPI.publicateDocuments passes them: content oid, document oid, repository, publication type
		synchronized (_store) {
			return _publicate(currUserContext,Collections.singletonList(_store.content(documentOid)),uiCode,newDocumentName,target);
		}
	}
	private List[] _generate(final List<R01MContent> contents,final String documentOid) throws R01MContentModelException {
		List[] out = _results();
		for (R01MContent c : contents) {
			for (R01MDocument d : c.getDocuments().values()) {
				if ((documentOid != null && !documentOid.equals(d.getOid())) || d.getDataFiles() == null) continue;
				for (R01MDataFile df : d.getDataFiles().values()) _add(out,df.getOid(),2,_model.generate(c,d,df.getOid(),null,true),"");
			}
		}
		return out;
	}
	@Override
	public List[] doGenerateLocationContentsDataFiles(final R01MUserContext currUserContext,final R01MContentLocation location) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return _generate(_contentsIn(location),null);
		}
	}
	@Override
	public List[] doGenerateDatafileHTMLsBydocumentOid(final R01MUserContext currUserContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return _generate(Collections.singletonList(_store.content(currUserContext,_store.parentOf(documentOid),true)),documentOid);
		}
	}
	@Override
	public List[] doCopyDataFilesFromSystemAreaToDocumentFolder(final R01MUserContext currUserContext,final R01MContentLocation location) throws R01MSecurityException,R01MContentModelException {
		// the data files (data/<oid>) are copied to the document folder
		synchronized (_store) {
			List[] out = _results();
			for (R01MContent c : _contentsIn(location)) {
				for (R01MDocument d : c.getDocuments().values()) {
					if (d.getDataFiles() == null) continue;
					for (String dfOid : d.getDataFiles().keySet()) {
						byte[] data = _store.files.get(ContentStore.key(ContentStore.workAreaOf(c),ContentStore.documentPath(c,d) + "/data/" + dfOid));
						if (data != null) _store.write(ContentStore.workAreaOf(c),ContentStore.documentPath(c,d) + "/" + dfOid,data.clone());
						_add(out,dfOid,2,data != null,data != null ? "OK" : "El archivo de datos no tiene datos");
					}
				}
			}
			return out;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  TEST AND REPAIR
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public List doTestContent(final R01MUserContext currUserContext,final String contentOid,final boolean sendControlInfo) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.testContent passes it: repair. Each document must be valid and each data file must have
		// its data; a repair writes an empty data file where there is none
		synchronized (_store) {
			R01MContent c = _store.content(currUserContext,contentOid,sendControlInfo);
			List out = new ArrayList();
			for (R01MDocument d : c.getDocuments().values()) {
				try {
					d.validateObject();
					out.add(new R01MOperationInModelObjectResult(d.getOid(),1,true,"OK"));
				} catch (Exception valEx) {
					out.add(new R01MOperationInModelObjectResult(d.getOid(),1,false,valEx.getMessage()));
				}
				if (d.getDataFiles() == null) continue;
				for (String dfOid : d.getDataFiles().keySet()) {
					String path = ContentStore.documentPath(c,d) + "/data/" + dfOid;
					boolean exists = _store.files.containsKey(ContentStore.key(ContentStore.workAreaOf(c),path));
					if (!exists && sendControlInfo) _store.write(ContentStore.workAreaOf(c),path,new byte[0]);
					out.add(new R01MOperationInModelObjectResult(dfOid,2,exists,exists ? "OK" : sendControlInfo ? "Reparado: archivo de datos creado" : "El archivo de datos no existe"));
				}
			}
			return out;
		}
	}
	@Override
	public List doTestLocation(final R01MUserContext currUserContext,final R01MContentLocation location,final boolean sendControlInfo) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			List out = new ArrayList();
			for (R01MContent c : _contentsIn(location)) out.addAll(doTestContent(currUserContext,c.getOid(),sendControlInfo));
			return out;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  IMPORT AND EXPORT
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doExportContentToFile(final R01MUserContext currUserContext,final String documentFullFileName) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.exportContentToFile passes it: the content oid; written as <import folder>/<name>.xml
		synchronized (_store) {
			R01MContent c = _store.content(currUserContext,documentFullFileName,false);
			_store.write(ContentStore.SERVER_AREA,_importDir() + "/" + c.getName() + ".xml",_xml(c).getBytes());
		}
	}
	/** Stores an imported content: a new one, or over the stored one when overwrite */
	private R01MOperationInModelObjectResult _import(final R01MUserContext ctx,final R01MContent c,final boolean overwrite) throws R01MSecurityException,R01MContentModelException {
		R01MContent old = _store.contents.get(c.getOid());
		if (old != null && !overwrite) return new R01MOperationInModelObjectResult(c.getOid(),0,false,"El contenido ya existe");
		c.setLastUpdateTS(old != null ? old.getLastUpdateTS() : 0);
		try {
			_model.doSaveContent(ctx,c);
		} catch (R01MContentModelException | R01MDuplicateContentException | R01MDirtyContentModelException cmEx) {
			return new R01MOperationInModelObjectResult(c.getOid(),0,false,cmEx.getMessage());
		}
		return new R01MOperationInModelObjectResult(c.getOid(),0,true,"OK");
	}
	@Override
	public R01MOperationInModelObjectResult doImportContent(final R01MUserContext currUserContext,final R01MContentLocation location,final String contentFullPath,final String tmpImportContentPath,final boolean overwriteIfAlreadyExists) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.importContent passes them: location, content type, content name, import to the system area;
		// the descriptor is <import folder>/<name>.xml and its content must be of that type; an existing content is kept
		synchronized (_store) {
			R01MContent c = _content(new String(_store.read(ContentStore.SERVER_AREA,_importDir() + "/" + tmpImportContentPath + ".xml")));
			if (!c.getTypo().getTypeOid().equals(contentFullPath)) return new R01MOperationInModelObjectResult(c.getOid(),0,false,"El contenido no es del tipo " + contentFullPath);
			c.setStoreLocation(ContentStore.copy(location));
			return _import(currUserContext,c,false);
		}
	}
	@Override
	public void doImportContentsFromZipFile(final R01MUserContext currentJetspeedUserContext,final String zipName,final String modEn) throws R01MSecurityException,R01MContentModelException {
		// every descriptor (.xml) of the zip uploaded to the import folder; modEn: a prefix for the names
		synchronized (_store) {
			try {
				ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(_store.read(ContentStore.SERVER_AREA,_importDir() + "/" + zipName)));
				for (ZipEntry e = zis.getNextEntry(); e != null; e = zis.getNextEntry()) {
					if (!e.getName().endsWith(".xml")) continue;
					R01MContent c = _content(new String(ContentDataManagerStandIn.bytes(new java.io.FilterInputStream(zis) {
																								@Override
																								public void close() { /* the zip stays open */ }
																						 })));
					c.setName(modEn + c.getName());
					R01MOperationInModelObjectResult res = _import(currentJetspeedUserContext,c,true);
					if (!res.isOperationOK()) throw new R01MContentModelException(res.getMsg());
				}
				zis.close();
			} catch (java.io.IOException ioEx) {
				throw new R01MContentModelException("El fichero " + zipName + " no es un zip valido",ioEx);
			}
		}
	}
	@Override
	public List[] doImportLocationContents(final R01MUserContext currUserContext,final R01MContentLocation location,final boolean overwriteIfAlreadyExists) throws R01MSecurityException,R01MContentModelException {
		// the descriptors of the import folder whose content is in the location's work area
		synchronized (_store) {
			List[] out = _results();
			for (com.solmevo.r01m.objects.datastore.R01MDataStoreItem item : _store.items(ContentStore.SERVER_AREA,_importDir(),false)) {
				if (!item.getItemName().endsWith(".xml")) continue;
				R01MContent c = _content(new String(_store.read(ContentStore.SERVER_AREA,item.getWorkAreaRelativePath())));
				if (c.getStoreLocation() == null || !location.getWorkAreaOid().equals(ContentStore.workAreaOf(c))) continue;
				R01MOperationInModelObjectResult res = _import(currUserContext,c,overwriteIfAlreadyExists);
				out[res.isOperationOK() ? 0 : 1].add(res);
			}
			return out;
		}
	}
	@Override
	public List[] doImportContentsFromFile(final R01MUserContext currUserContext,final String fullInputPath,final String uiCode) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doImportContentsFromFile");
	}
	@Override
	public void doImportAttachments(final R01MUserContext currUserContext,final String attachedListFullPath,final String uiCode) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.importAttachmentsFromFile passes them: the zip in the import folder, the content oid
		synchronized (_store) {
			R01MContent c = _store.content(currUserContext,uiCode,true);
			new ContentDataManagerStandIn().extract(_store.read(ContentStore.SERVER_AREA,_importDir() + "/" + attachedListFullPath),ContentStore.workAreaOf(c),ContentStore.contentPath(c));
		}
	}
	@Override
	public void doExportQueryToFile(final R01MUserContext currUserContext,final R01MQueryObject queryObject,final String outputXMLFile,final R01MBaseLocationObject sourceLocation,final String uicode,final boolean onlyOnePerCode) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.exportQueryToFile passes them: file name, target location, folder, with attachments;
		// the descriptors of the contents of the query's types (all when it names none) in <contents>
		synchronized (_store) {
			ContentStore.checkWorkArea(currUserContext,sourceLocation.getWorkAreaOid(),true);
			StringBuilder sb = new StringBuilder("<contents>");
			for (R01MContent c : _store.contents.values()) {
				if (queryObject.getContentTypes() == null || queryObject.getContentTypes().isEmpty() || queryObject.getContentType(c.getTypo().getTypeOid()) != null) {
					sb.append(_xml(c).replaceFirst("^<\\?xml[^>]*\\?>",""));
				}
			}
			_store.write(sourceLocation.getWorkAreaOid(),uicode + "/" + outputXMLFile,sb.append("</contents>").toString().getBytes());
		}
	}
	@Override
	public void doUploadFileToServer(final R01MUserContext currUserContext,final String fileName,final String path,final byte[] fileBytes,final long dataLength) throws R01MSecurityException,R01MContentModelException {
		// dataLength: the offset of the block
		if (currUserContext == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		synchronized (_store) {
			_store.writeChunk(ContentStore.SERVER_AREA,path + "/" + fileName,fileBytes,dataLength);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  OPEN DATA PACKAGES
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doSaveOpendataPackage(final R01MUserContext currUserContext,final R01MOpendataPackage opendataPackage) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			if (opendataPackage.getStoreData() != null) ContentStore.checkWorkArea(currUserContext,opendataPackage.getStoreData().getWorkAreaOid(),true);
			R01MOpendataPackage p = ContentStore.copy(opendataPackage);
			if (p.getOid() == null) p.setOid(ContentStore.newOid());
			_store.opendataPackages.put(p.getOid(),p);
		}
	}
	@Override
	public boolean doDeleteOpendataPackage(final R01MUserContext currUserContext,final String packageId) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return _store.opendataPackages.remove(packageId) != null;
		}
	}
	/** Copies of the packages: all (filter 0), of a content (1), active and executed (2), executed (3), active in a language (4) */
	private List _packages(final int filter,final String value) {
		synchronized (_store) {
			List out = new ArrayList();
			for (R01MOpendataPackage p : _store.opendataPackages.values()) {
				boolean active = p.getStatePackage() == R01MOpendataPackage.ACTIVE;
				boolean executed = p.getDatePackage() != null;
				if ((filter == 1 && !value.equals(p.getContentOidPackage())) || (filter == 2 && !(active && executed)) || (filter == 3 && !executed)
				 || (filter == 4 && !(active && (value == null || value.equals(p.getLang()))))) continue;
				out.add(ContentStore.copy(p));
			}
			return out;
		}
	}
	@Override
	public List doLoadOpendataPackages(final R01MUserContext userContext) throws R01MSecurityException,R01MContentModelException {
		return _packages(0,null);
	}
	@Override
	public List<R01MOpendataPackageExtended> doLoadOpendataPackagesExtended(final R01MUserContext userContext) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			List<R01MOpendataPackageExtended> out = new ArrayList<R01MOpendataPackageExtended>();
			for (Object p : _packages(0,null)) {
				R01MOpendataPackageExtended ext = new R01MOpendataPackageExtended();
				ext.extended((R01MOpendataPackage)p);
				ext.setOid(((R01MOpendataPackage)p).getOid());
				R01MContent c = _store.contents.get(ext.getContentOidPackage());
				ext.setContentName(c != null ? c.getName() : null);
				out.add(ext);
			}
			return out;
		}
	}
	@Override
	public List doLoadOpendataPackagesByContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		return _packages(1,contentOid);
	}
	@Override
	public R01MBaseOpendataPackageInterface doLoadOpendataPackage(final R01MUserContext userContext,final String packageId) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return ContentStore.copy(_store.opendataPackages.get(packageId));
		}
	}
	@Override
	public List doLoadOpendataPackagesActivedAndProcessed(final R01MUserContext userContext) throws R01MSecurityException,R01MContentModelException {
		return _packages(2,null);
	}
	@Override
	public List doExecutedOpendataPackages(final R01MUserContext currUserContext) throws R01MSecurityException,R01MContentModelException {
		return _packages(3,null);
	}
	@Override
	public List doLoadActiveOpendataPackages(final R01MUserContext currUserContext,final String waUID) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentAdminAPI.loadActiveOpendataPackages passes it: a language
		return _packages(4,waUID);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  COMBOS, SEARCH AND PUBLICATION TARGETS
	/////////////////////////////////////////////////////////////////////////////////////////
	/** value -> text of a combo in a language (combo.<combo>.<lang> = value=text;value=text), by text when ordered */
	private Map<String,String> _combo(final String comboId,final String lang,final boolean byText) throws R01MContentModelException {
		String def = _store.seed.getProperty("combo." + comboId + "." + lang);
		if (def == null) throw new R01MContentModelException("No existe el combo " + comboId + " en el idioma " + lang);
		List<String[]> options = new ArrayList<String[]>();
		for (String option : def.split(";")) options.add(option.split("=",2));
		if (byText) {
			Collections.sort(options,new Comparator<String[]>() {
										@Override
										public int compare(final String[] o1,final String[] o2) {
											return o1[1].compareTo(o2[1]);
										}
								 });
		}
		Map<String,String> out = new LinkedHashMap<String,String>();
		for (String[] option : options) out.put(option[0],option[1]);
		return out;
	}
	private String _options(final Map<String,String> combo,final String useTextAsKey) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String,String> me : combo.entrySet()) {
			sb.append("<option value=\"").append("true".equals(useTextAsKey) ? me.getValue() : me.getKey()).append("\">").append(me.getValue()).append("</option>");
		}
		return sb.toString();
	}
	@Override
	public String doLoadComboOptions(final String comboName,final String language,final String filter) throws R01MContentModelException {
		// as R01MContentAdminAPI.getComboOptions passes them: language, combo, use the text as value
		return _options(_combo(language,comboName,false),filter);
	}
	@Override
	public String doLoadComboOptions(final String comboName,final String language,final String filter,final String cacheLabels) throws R01MContentModelException {
		// ... and an order criterium (ordered by text when given)
		return _options(_combo(language,comboName,cacheLabels != null),filter);
	}
	@Override
	public String doLoadComboOptionDescription(final String value,final String comboName,final String language,final String cacheLabels) throws R01MContentModelException {
		// as R01MContentAdminAPI.getComboOptionDescription passes them: language, combo, option
		return _combo(comboName,value,false).get(language);
	}
	@Override
	public Map doLoadComboOptionsMap(final String comboName,final String language,final String filter) throws R01MContentModelException {
		return _combo(language,comboName,false);
	}
	@Override
	public Map doLoadComboOptionsMap(final String comboName,final String language,final String filter,final String cacheLabels) throws R01MContentModelException {
		return _combo(language,comboName,cacheLabels != null);
	}
	@Override
	public List doSearchDocuments(final R01MSearchedDocuments searchedDocument) throws R01MContentModelException {
		// the documents that match every given criterium (the name is searched as a part, ignoring case)
		synchronized (_store) {
			List<R01MDocument> out = new ArrayList<R01MDocument>();
			for (R01MContent c : _store.contents.values()) {
				if (searchedDocument.getContentOid() != null && !searchedDocument.getContentOid().equals(c.getOid())) continue;
				for (R01MDocument d : c.getDocuments().values()) {
					if ((searchedDocument.getDocumentOid() == null || searchedDocument.getDocumentOid().equals(d.getOid()))
					 && (searchedDocument.getLanguage() == null || searchedDocument.getLanguage().equals(d.getLanguage()))
					 && (searchedDocument.getInternalName() == null || searchedDocument.getInternalName().equals(d.getInternalName()))
					 && (searchedDocument.getTag() == null || (d.getTags() != null && d.getTags().contains(searchedDocument.getTag())))
					 && (searchedDocument.getName() == null || (d.getName() != null && d.getName().toLowerCase().contains(searchedDocument.getName().toLowerCase())))) out.add(ContentStore.copy(d));
				}
			}
			return out;
		}
	}
	private Map<String,R01MLogicalPublicationInfo> _targets() throws R01MContentModelException {
		try {
			return R01MClientFactory.getPublisherConfigAPI().getLogicalPublicationsConfigs();
		} catch (Exception cfgEx) {
			throw new R01MContentModelException("No se pueden cargar las publicaciones logicas",cfgEx);
		}
	}
	@Override
	public List doGetAllowedTargetsToPublishDocuments() throws R01MContentModelException {
		return new ArrayList<String>(_targets().keySet());
	}
	@Override
	public List doGetAllowedTargetsAndNamesToPublishDocuments() throws R01MContentModelException {
		// {oid, name (es), name (eu)} of each logical publication
		List<String[]> out = new ArrayList<String[]>();
		for (R01MLogicalPublicationInfo info : _targets().values()) out.add(new String[] {info.getOid(),info.getNameES(),info.getNameEU()});
		return out;
	}
}
