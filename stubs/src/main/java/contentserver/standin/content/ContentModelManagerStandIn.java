// Stand-in for the content server: the content model delegate (oid "contentModel") over the in-memory
// ContentStore. Contents, documents and data files are kept by oid; what is saved is what is loaded, a
// workflow step or a publication changes the state later loads show, rights come from the user context
// and the content's location. Methods that nothing calls throw UnsupportedOperationException.
package contentserver.standin.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import com.solmevo.r01f.jvt.JVTComparator;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.config.objects.cataloguing.R01MCataloguingConfig;
import com.solmevo.r01m.config.objects.cataloguing.R01MDefaultLabelConfig;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeManagementConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MTypologyManagementConfig;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MDeleteContentException;
import com.solmevo.r01m.exceptions.R01MDirtyContentModelException;
import com.solmevo.r01m.exceptions.R01MDuplicateContentException;
import com.solmevo.r01m.exceptions.R01MDuplicateDocumentException;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistory;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistoryFilter;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.objects.contentmodel.R01MDataFile;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationRequested;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublishResume;
import com.solmevo.r01m.objects.contentmodel.R01MDocumentRevisionState;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.objects.notice.R01MNotice;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.objects.publisher.R01MPublishActionObject;
import com.solmevo.r01m.objects.resources.R01MGallery;
import com.solmevo.r01m.objects.resources.R01MGalleryResourcesGroup;
import com.solmevo.r01m.objects.resources.R01MLinkedResource;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableDocument;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;

@SuppressWarnings({"rawtypes","unchecked"})
public class ContentModelManagerStandIn
  implements R01MContentModelManagerBzd {

	private final ContentStore _store = ContentStore.get();

	/////////////////////////////////////////////////////////////////////////////////////////
	//  CONTENTS AND DOCUMENTS
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public R01MRoleRights doGetRoleRightsInContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = contentOid != null ? _store.contents.get(contentOid) : null;
			return c != null ? ContentStore.rights(userContext,c.getStoreLocation()) : null;		// null: the content does not exist
		}
	}
	@Override
	public Map<String,Long> doSaveContent(final R01MUserContext userContext,final R01MContent content) throws R01MSecurityException,R01MDuplicateContentException,R01MContentModelException,R01MDirtyContentModelException {
		synchronized (_store) {
			if (!ContentStore.rights(userContext,content.getStoreLocation()).canModify()) throw new R01MSecurityException("El usuario " + userContext.getUserName() + " NO puede guardar el contenido " + content.getOid());
			R01MContent old = _store.contents.get(content.getOid());
			if (old != null && old.getLastUpdateTS() != content.getLastUpdateTS()) throw new R01MDirtyContentModelException(content.getOid(),null,"El contenido " + content.getOid() + " ha sido modificado por otro usuario");
			for (R01MContent other : _store.contents.values()) {
				if (!other.getOid().equals(content.getOid()) && other.getName().equals(content.getName()) && ContentStore.workAreaOf(other).equals(ContentStore.workAreaOf(content)))
					throw new R01MDuplicateContentException("Ya existe un contenido de nombre " + content.getName() + " en la workarea " + ContentStore.workAreaOf(content));
			}
			long ts = _store.newTS();
			Map<String,Long> outTS = new HashMap<String,Long>();
			R01MContent c = ContentStore.copy(content);
			c.setLastUpdateTS(ts);
			outTS.put(c.getOid(),Long.valueOf(ts));
			if (c.getDocuments() == null) c.setDocuments(new HashMap<String,R01MDocument>());
			_store.contents.put(c.getOid(),c);		// stored first: the history records are named after it
			for (R01MDocument d : c.getDocuments().values()) {
				R01MDocument oldDoc = old != null ? old.getDocument(d.getOid()) : null;
				if (oldDoc != null) _keepServerState(oldDoc,d);
				else _store.history(userContext,c.getOid(),R01MContentHistory.ACTION_NEWDOCUMENT,d.getOid(),d.getLanguage(),null);
				d.setLastUpdateTS(ts);
				outTS.put(d.getOid(),Long.valueOf(ts));
				if (d.getUrlAliases() != null) {
					for (R01MURLAlias alias : d.getUrlAliases()) if (!_store.aliasStates.containsKey(alias.getOid())) _store.aliasStates.put(alias.getOid(),Integer.valueOf(R01MURLAlias.SAVED_IN_DB));
				}
			}
			if (old != null) {
				for (R01MDocument oldDoc : old.getDocuments().values()) {
					if (!c.getDocuments().containsKey(oldDoc.getOid())) _store.history(userContext,c.getOid(),R01MContentHistory.ACTION_DELETEDOCUMENT,oldDoc.getOid(),oldDoc.getLanguage(),null);
				}
			}
			_store.history(userContext,c.getOid(),old == null ? R01MContentHistory.ACTION_NEWCONTENT : R01MContentHistory.ACTION_UPDATECONTENT,c.getOid(),null,null);
			return outTS;
		}
	}
	/** The server keeps the workflow and publication state of a document; a save does not change them */
	private static void _keepServerState(final R01MDocument stored,final R01MDocument saved) {
		saved.setRevisionState(stored.getRevisionState());
		saved.setPublicationInfo(stored.getPublicationInfo());
		saved.setRequestedPublications(stored.getRequestedPublications());
	}
	@Override
	public Long doSaveDocument(final R01MUserContext userContext,final String contentOid,final R01MDocument document) throws R01MSecurityException,R01MContentModelException,R01MDirtyContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			R01MDocument old = _store.document(c,document.getOid());
			if (old.getLastUpdateTS() != document.getLastUpdateTS()) throw new R01MDirtyContentModelException(contentOid,document.getOid(),"El documento " + document.getOid() + " ha sido modificado por otro usuario");
			R01MDocument d = ContentStore.copy(document);
			_keepServerState(old,d);
			d.setLastUpdateTS(_store.newTS());
			c.getDocuments().put(d.getOid(),d);
			_store.history(userContext,contentOid,R01MContentHistory.ACTION_UPDATEDOCUMENT,d.getOid(),d.getLanguage(),null);
			return Long.valueOf(d.getLastUpdateTS());
		}
	}
	@Override
	public void doIndexContent(final R01MContent content,final Iterator<JVTComparator.PlanTableOperation> tablesOperations) throws R01MContentModelException {
		throw new UnsupportedOperationException("doIndexContent");
	}
	@Override
	public void doInsertHistoryRecord(final R01MUserContext userContext,final R01MContentHistory contentHistory,final int branchApproveStatus) throws R01MContentModelObjectsValidatorException,R01MContentModelException {
		throw new UnsupportedOperationException("doInsertHistoryRecord");
	}
	@Override
	public void doGenerateRenders(final R01MUserContext userContext,final List<R01MResourcesRenderConfig> renderConfigs,final Map<String,List<?>> renderParams,final Properties customProperties) throws R01MContentModelException {
		throw new UnsupportedOperationException("doGenerateRenders");
	}
	@Override
	public void doGenerateRenders(final R01MUserContext userContext,final R01MContent content,final R01MDocument document,final String renderGroup,final String renderId) throws R01MContentModelException {
		synchronized (_store) {
			// the render is written in the document folder: render/<group>_<id>.html
			R01MContent c = _store.content(content.getOid());
			R01MDocument d = _store.document(c,document.getOid());
			_store.write(ContentStore.workAreaOf(c),ContentStore.documentPath(c,d) + "/render/" + renderGroup + "_" + renderId + ".html",
						 ("<html><body><h1>" + d.getName() + "</h1></body></html>").getBytes());
		}
	}
	@Override
	public void doChangeContentCluster(final R01MUserContext userContext,final String contentOid,final String newClusterCode) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			c.getTypo().setClusterOid(newClusterCode);
			c.setLastUpdateTS(_store.newTS());
			_store.history(userContext,contentOid,R01MContentHistory.ACTION_CHANGECONTENTTYPO,contentOid,null,newClusterCode);
		}
	}
	@Override
	public void doChangeContentLocation(final R01MUserContext userContext,final String contentOid,final R01MContentLocation newLocation) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			// only to a work area of the storage configuration, as the save checks it
			if (_workArea(newLocation) == null) throw new R01MContentModelException("El storage " + newLocation.composeMemoCode() + " no existe en la configuracion");
			if (!ContentStore.rights(userContext,newLocation).canCreate()) throw new R01MSecurityException("El usuario " + userContext.getUserName() + " NO puede crear contenidos en " + newLocation.composeMemoCode());
			_store.copyTree(ContentStore.workAreaOf(c),ContentStore.contentPath(c),newLocation.getWorkAreaOid(),ContentStore.contentPath(c),true);
			c.setStoreLocation(ContentStore.copy(newLocation));
			c.setLastUpdateTS(_store.newTS());
			_store.history(userContext,contentOid,R01MContentHistory.ACTION_CHANGECONTENTLOC,contentOid,null,newLocation.composeMemoCode());
		}
	}
	@Override
	public String doCopyContent(final R01MUserContext userContext,final String contentOid,final R01MContentLocation oidDestino,final String contentType) throws R01MSecurityException,R01MDuplicateContentException,R01MContentModelException {
		// contentType: the name of the new content (R01MContentModelAPI.copyContent)
		synchronized (_store) {
			R01MContent src = _store.content(userContext,contentOid,false);
			R01MContent c = ContentStore.copy(src);
			c.setOid(ContentStore.newOid());
			c.setName(contentType);
			c.setStoreLocation(ContentStore.copy(oidDestino));
			Map<String,R01MDocument> docs = new HashMap<String,R01MDocument>();
			for (R01MDocument d : c.getDocuments().values()) {
				R01MDocument newDoc = _newDocument(d);
				docs.put(newDoc.getOid(),newDoc);
				_store.copyTree(ContentStore.workAreaOf(src),ContentStore.documentPath(src,d),ContentStore.workAreaOf(c),ContentStore.documentPath(c,newDoc),false);
			}
			c.setDocuments(docs);
			c.setLastUpdateTS(0);
			try {
				doSaveContent(userContext,c);
			} catch (R01MDirtyContentModelException dirtyEx) {
				throw new R01MContentModelException(dirtyEx.getMessage(),dirtyEx);
			}
			_store.history(userContext,c.getOid(),R01MContentHistory.ACTION_COPYCONTENT,c.getOid(),null,contentOid);
			return c.getOid();
		}
	}
	/** A copy of the document with new oids (document and data files) and no workflow or publication state */
	private static R01MDocument _newDocument(final R01MDocument src) throws R01MContentModelException {
		R01MDocument d = ContentStore.copy(src);
		d.setOid(ContentStore.newOid());
		d.setRevisionState(new R01MDocumentRevisionState());
		d.setPublicationInfo(null);
		d.setRequestedPublications(null);
		d.setUrlAliases(null);
		d.setLastUpdateTS(0);
		if (d.getDataFiles() != null) {
			Map<String,R01MDataFile> dataFiles = new HashMap<String,R01MDataFile>();
			for (R01MDataFile df : d.getDataFiles().values()) {
				df.setOid(ContentStore.newOid());
				dataFiles.put(df.getOid(),df);
			}
			d.setDataFiles(dataFiles);
		}
		return d;
	}
	@Override
	public String doMoveContentToAnotherArea(final R01MUserContext userContext,final String contentOid,final String newAreaOid,final String newWorkAreaOid,final boolean publishDocuments,
											 final int actionType,final String contentNameTarget,final String newDataRepositoryOid,final String newServerOid) throws R01MSecurityException,R01MContentModelException {
		// moved (and renamed when a name is given); the approved documents are published again when asked
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			if (contentNameTarget != null && contentNameTarget.length() > 0 && !contentNameTarget.equals(c.getName())) {
				String oldPath = ContentStore.contentPath(c);
				c.setName(contentNameTarget);
				_store.copyTree(ContentStore.workAreaOf(c),oldPath,ContentStore.workAreaOf(c),ContentStore.contentPath(c),true);
			}
			doChangeContentLocation(userContext,contentOid,new R01MContentLocation(newServerOid,newDataRepositoryOid,newAreaOid,newWorkAreaOid));
			if (publishDocuments) _publish(userContext,contentOid,null,0,null,true,null);
			return contentOid;
		}
	}
	@Override
	public void doDeleteContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MDeleteContentException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(contentOid);
			for (R01MDocument d : c.getDocuments().values()) {
				if (published(d)) throw new R01MDeleteContentException("El contenido " + contentOid + " tiene documentos publicados");
			}
			doForceDeleteContent(userContext,contentOid);
		}
	}
	@Override
	public void doForceDeleteContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,false);
			if (!ContentStore.rights(userContext,c.getStoreLocation()).canDelete()) throw new R01MSecurityException("El usuario " + userContext.getUserName() + " NO puede borrar el contenido " + contentOid);
			_store.deleteTree(ContentStore.workAreaOf(c),ContentStore.contentPath(c));
			for (String docOid : c.getDocuments().keySet()) _removeDocumentData(docOid);
			_store.contents.remove(contentOid);
			_store.descriptors.remove(contentOid);
			_store.indexables.remove(contentOid);
			_store.history(userContext,contentOid,R01MContentHistory.ACTION_DELETECONTENT,contentOid,null,null);
		}
	}
	private void _removeDocumentData(final String documentOid) {
		_store.businessErrors.remove(documentOid);
		_store.linkedResources.remove(documentOid);
		_store.galleries.remove(documentOid);
	}
	@Override
	public void doForceDeleteDocuments(final R01MUserContext userContext,final String contentOid,final List<String> documentOids,final boolean removeData,final boolean removeHistory,final boolean removeMarkedTableData) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			for (String docOid : documentOids) {
				R01MDocument d = c.getDocuments().remove(docOid);
				if (d == null) continue;
				if (removeData) _store.deleteTree(ContentStore.workAreaOf(c),ContentStore.documentPath(c,d));
				_removeDocumentData(docOid);
				_store.history(userContext,contentOid,R01MContentHistory.ACTION_DELETEDOCUMENT,docOid,d.getLanguage(),null);
			}
			c.setLastUpdateTS(_store.newTS());
		}
	}
	@Override
	public void doDeleteDocuments(final R01MUserContext userContext,final Map<String,List<String>> contentDocuments,final boolean doCheckStatus,final boolean doRemoveData,final boolean doRemoveHistory,final boolean doRemoveFromIndexer) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.deleteDocuments passes them: deleteLinked, forceUnpublish, forceLinkedUnpublish, deleteEmptyContents
		synchronized (_store) {
			for (Map.Entry<String,List<String>> me : contentDocuments.entrySet()) {
				R01MContent c = _store.content(userContext,me.getKey(),true);
				List<String> toDelete = new ArrayList<String>();
				for (String docOid : me.getValue()) {
					R01MDocument d = c.getDocument(docOid);
					if (d != null && (doRemoveData || !published(d))) toDelete.add(docOid);		// a published document needs forceUnpublish
				}
				doForceDeleteDocuments(userContext,c.getOid(),toDelete,true,false,false);
				if (doRemoveFromIndexer && c.getDocuments().isEmpty()) doForceDeleteContent(userContext,c.getOid());
			}
		}
	}
	@Override
	public boolean doCheckContentExistence(final String contentOid) throws R01MContentModelException {
		synchronized (_store) {
			return contentOid != null && _store.contents.containsKey(contentOid);
		}
	}
	@Override
	public boolean doCheckDocumentExistence(final String documentOid) throws R01MContentModelException {
		synchronized (_store) {
			return _store.parentOf(documentOid) != null;
		}
	}
	@Override
	public boolean doCheckAliasExistence(final String alias) throws R01MContentModelException {
		synchronized (_store) {
			return _findAlias(alias) != null;
		}
	}
	private R01MURLAlias _findAlias(final String alias) {
		String a = alias.endsWith("/") ? alias : alias + "/";
		for (R01MContent c : _store.contents.values()) {
			for (R01MDocument d : c.getDocuments().values()) {
				if (d.getUrlAliases() == null) continue;
				for (R01MURLAlias al : d.getUrlAliases()) if (a.equals(al.getAlias().endsWith("/") ? al.getAlias() : al.getAlias() + "/")) return al;
			}
		}
		return null;
	}
	@Override
	public boolean doCheckContentCatalogs(final R01MUserContext userContext,final R01MContent content) throws R01MContentModelException {
		// every mandatory structure of the work area must have a label in the content
		R01MCataloguingConfig cfg = _workArea(content.getStoreLocation()).getCataloguingConfig();
		if (cfg == null || cfg.getMandatoryStructures() == null) return true;
		for (Object structureOid : cfg.getMandatoryStructures().keySet()) {
			boolean found = false;
			if (content.getLabels() != null) for (R01MStructureCatalog lbl : content.getLabels()) found = found || structureOid.equals(lbl.getStructureOid());
			if (!found) return false;
		}
		return true;
	}
	private static R01MWorkArea _workArea(final R01MContentLocation loc) throws R01MContentModelException {
		try {
			return R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(loc.getServerOid(),loc.getDataRepositoryOid(),loc.getAreaOid(),loc.getWorkAreaOid());
		} catch (Exception cfgEx) {
			throw new R01MContentModelException("No se puede cargar la configuracion de la workarea " + loc.getWorkAreaOid(),cfgEx);
		}
	}
	@Override
	public R01MContent doLoadContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return ContentStore.copy(_store.content(userContext,contentOid,false));
		}
	}
	@Override
	public R01MDocument doLoadDocument(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.content(userContext,_store.parentOf(documentOid),false);
			return ContentStore.copy(_store.document(documentOid));
		}
	}
	@Override
	public Map doLoadRunningPublications(final R01MUserContext userContext) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return ContentStore.copy(new LinkedHashMap<String,R01MBasePublicationTarget>(_store.runningPublications));
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  INDEXING
	/////////////////////////////////////////////////////////////////////////////////////////
	private Object _indexInfo(final String kind,final String oid) throws R01MContentModelException {
		synchronized (_store) {
			if (_store.parentOf(oid) == null) _store.content(oid);		// a content or a document
			return _store.indexInfo.get(kind + ":" + oid);
		}
	}
	private void _setIndexInfo(final String kind,final String oid,final Object value) throws R01MContentModelException {
		synchronized (_store) {
			_indexInfo(kind,oid);
			_store.indexInfo.put(kind + ":" + oid,value);
		}
	}
	@Override
	public Date doLoadContentIndexStartDate(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		return (Date)_indexInfo("indexStartDate",contentOid);
	}
	@Override
	public void doSetContentIndexStartDate(final R01MUserContext userContext,final String contentOid,final Date startDate) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("indexStartDate",contentOid,startDate);
	}
	@Override
	public Date doLoadDocumentIndexStartDate(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		return (Date)_indexInfo("indexStartDate",documentOid);
	}
	@Override
	public void doSetDocumentIndexStartDate(final R01MUserContext userContext,final String documentOid,final Date startDate) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("indexStartDate",documentOid,startDate);
	}
	@Override
	public String doLoadContentIndexersState(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		return (String)_indexInfo("indexersState",documentOid);
	}
	@Override
	public void doSetContentIndexersState(final R01MUserContext userContext,final String documentOid,final String indexer) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("indexersState",documentOid,indexer);
	}
	@Override
	public String doLoadDocumentIndexersState(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		return (String)_indexInfo("indexersState",documentOid);
	}
	@Override
	public void doSetDocumentIndexersState(final R01MUserContext userContext,final String documentOid,final String indexer) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("indexersState",documentOid,indexer);
	}
	@Override
	public void doSetContentPublishIndexFiles(final R01MUserContext userContext,final String contentOid,final boolean publishIndexFiles) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("publishIndexFiles",contentOid,Boolean.valueOf(publishIndexFiles));
	}
	@Override
	public void doSetDocumentPublishIndexFiles(final R01MUserContext userContext,final String documentOid,final boolean publishIndexFiles) throws R01MSecurityException,R01MContentModelException {
		_setIndexInfo("publishIndexFiles",documentOid,Boolean.valueOf(publishIndexFiles));
	}
	@Override
	public R01MContent doLoadContentLazy(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doLoadContentLazy");
	}
	@Override
	public R01MIndexableContent doGetIndexableContent(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.content(userContext,contentOid,false);
			R01MIndexableContent idx = _store.indexables.get(contentOid);
			return ContentStore.copy(idx != null ? idx : _indexable(_store.content(contentOid)));
		}
	}
	private static R01MIndexableContent _indexable(final R01MContent c) {
		R01MIndexableContent idx = new R01MIndexableContent(c.getOid());
		idx.setResponsible(c.getChargePerson());
		idx.setNewnessUntilDate(c.getNewnessUntilDate());
		idx.setPortalDataContentSEOName(c.getPortalDataSEOName());
		Map<String,R01MIndexableDocument> docs = new LinkedHashMap<String,R01MIndexableDocument>();
		for (R01MDocument d : c.getDocuments().values()) {
			if (d.isIndexOff()) continue;
			R01MIndexableDocument idxDoc = new R01MIndexableDocument(d.getOid());
			idxDoc.setLanguage(d.getLanguage());
			idxDoc.setTags(d.getTags());
			idxDoc.setApprovalStatus(d.getRevisionState().getState().intValue());
			docs.put(d.getOid(),idxDoc);
		}
		idx.setDocuments(docs);
		return idx;
	}
	@Override
	public void doUploadIndexableObject(final R01MUserContext userContext,final R01MContent content,final R01MIndexableContent indexableObject) throws R01MContentModelException {
		synchronized (_store) {
			_store.content(content.getOid());
			_store.indexables.put(content.getOid(),ContentStore.copy(indexableObject));
		}
	}
	@Override
	public R01MIndexableContent doPrepareContentToBeIndexed(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MIndexableContent idx = _indexable(_store.content(userContext,contentOid,true));
			_store.indexables.put(contentOid,idx);
			_store.indexInfo.put("indexStartDate:" + contentOid,new Date());
			return ContentStore.copy(idx);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  LOCATION, TYPOLOGY, CATALOGUING
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public List doGetDefaultLabels(final R01MContentLocation location,final R01MContentTypologyInfo typology) throws R01MContentModelException {
		// the default labels of the work area's cataloguing configuration
		List<R01MStructureCatalog> out = new ArrayList<R01MStructureCatalog>();
		R01MCataloguingConfig cfg = location != null ? _workArea(location).getCataloguingConfig() : null;
		if (cfg != null && cfg.getDefaultLabels() != null) {
			for (R01MDefaultLabelConfig lbl : cfg.getDefaultLabels()) out.add(new R01MStructureCatalog(lbl.getStructureOid(),lbl.getLabelOid(),lbl.getRole()));
		}
		return out;
	}
	@Override
	public R01MContentLocation doLoadContentLocation(final R01MUserContext userContext,final String oid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return ContentStore.copy(_store.content(userContext,oid,false).getStoreLocation());
		}
	}
	@Override
	public R01MContentTypologyInfo doLoadContentTypology(final R01MUserContext userContext,final String typologyOid) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doLoadContentTypology");
	}
	@Override
	public R01MContentTypologyInfo doLoadContentTypology(final R01MUserContext userContext,final String typologyOid,final int typologyVersion) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.loadContentTypology passes them: the oid of a content (0), a document (1) or a data file (2)
		synchronized (_store) {
			String oid = typologyVersion == 2 ? doGetDataFileParentDocument(typologyOid) : typologyOid;
			String contentOid = typologyVersion == 0 ? oid : _store.parentOf(oid);
			return ContentStore.copy(_store.content(userContext,contentOid,false).getTypo());
		}
	}
	@Override
	public List<R01MStructureCatalog> doLoadContentStructureLabels(final R01MUserContext userContext,final String contentOid,final String catalogOid,final String languageOid,final boolean loadCheckedLabelsNotAvailableOnContentTypology) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.loadContentStructureLabels passes them: structure, role, strict role
		synchronized (_store) {
			List<R01MStructureCatalog> out = new ArrayList<R01MStructureCatalog>();
			List<R01MStructureCatalog> labels = _store.content(userContext,contentOid,false).getLabels();
			if (labels != null) {
				for (R01MStructureCatalog lbl : labels) {
					if ((catalogOid == null || catalogOid.equals(lbl.getStructureOid()))
					 && (languageOid == null || !loadCheckedLabelsNotAvailableOnContentTypology || languageOid.equals(lbl.getRole()))) out.add(ContentStore.copy(lbl));
				}
			}
			return out;
		}
	}
	@Override
	public R01MGeoPicks doLoadContentGeoLabels(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return ContentStore.copy(_store.content(userContext,contentOid,false).getGeoPicks());
		}
	}
	@Override
	public void doSaveContentGeoLabels(final R01MUserContext userContext,final String contentOid,final R01MGeoPicks geoPicks) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			c.setGeoPicks(ContentStore.copy(geoPicks));
			c.setLastUpdateTS(_store.newTS());
			_store.history(userContext,contentOid,R01MContentHistory.ACTION_CATALOGUECONTENT,contentOid,null,null);
		}
	}
	@Override
	public R01MContent doChangeContentCatalog(final R01MUserContext userContext,final String oidContent,final List dataCatalogs) throws R01MContentModelException,R01MSecurityException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,oidContent,true);
			c.setLabels(ContentStore.copy(new ArrayList<R01MStructureCatalog>(dataCatalogs)));
			c.setLastUpdateTS(_store.newTS());
			_store.history(userContext,oidContent,R01MContentHistory.ACTION_CATALOGUECONTENT,oidContent,null,null);
			return ContentStore.copy(c);
		}
	}
	@Override
	public Map doGetOperationsGroupByContents(final R01MUserContext userContext,final R01MChangesLabelsPacket labelsPacket) throws R01MContentModelException,R01MSecurityException {
		// content oid -> the packet's operations on a label the content is catalogued with
		synchronized (_store) {
			Map<String,List<R01MChangesLabelOperation>> out = new LinkedHashMap<String,List<R01MChangesLabelOperation>>();
			for (R01MContent c : _store.contents.values()) ContentStore.groupOperationsOnLabels(out,c.getOid(),c.getLabels(),labelsPacket.getOperations());
			return out;
		}
	}
	@Override
	public String doGetContentOidFromContentTypeAndName(final String contentTypeOid,final String code) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			for (R01MContent c : _store.contents.values()) {
				if (c.getName().equals(code) && c.getTypo().getTypeOid().equals(contentTypeOid)) return c.getOid();
			}
			return null;
		}
	}
	@Override
	public String doGetDocumentParentContent(final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			return _store.parentOf(documentOid);
		}
	}
	@Override
	public Map doLoadWorkAreaContents(final R01MUserContext userContext,final R01MContentLocation workArea) throws R01MSecurityException,R01MContentModelException {
		// content oid -> content name
		synchronized (_store) {
			Map<String,String> out = new LinkedHashMap<String,String>();
			for (R01MContent c : _store.contents.values()) if (ContentStore.workAreaOf(c).equals(workArea.getWorkAreaOid())) out.put(c.getOid(),c.getName());
			return out;
		}
	}
	@Override
	public String[] doLoadWorkAreaContentsOids(final R01MUserContext userContext,final R01MContentLocation workArea) throws R01MSecurityException,R01MContentModelException {
		return (String[])doLoadWorkAreaContents(userContext,workArea).keySet().toArray(new String[0]);
	}
	@Override
	public String doComposeContentName(final R01MUserContext userContext,final String pageD,final String name) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.composeContentName passes them: typology oid, metadata; a valid name not yet used
		synchronized (_store) {
			String base = (pageD + "_" + name).toLowerCase().replaceAll("[^a-z0-9_]","_");
			base = base.substring(0,Math.min(base.length(),26));
			String out = base;
			for (int i = 1; _contentOidByName(out) != null; i++) out = base + "_" + i;
			return out;
		}
	}
	private String _contentOidByName(final String name) {
		for (R01MContent c : _store.contents.values()) if (c.getName().equals(name)) return c.getOid();
		return null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  HISTORY, USER ACTIVITY, BUSINESS ERRORS, NOTICES
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public List doLoadContentHistory(final R01MUserContext userContext,final String contentOid,final R01MContentHistoryFilter filteringData) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.content(userContext,contentOid,false);
			List<R01MContentHistory> out = new ArrayList<R01MContentHistory>();
			for (R01MContentHistory h : _store.history) {
				R01MContentHistoryFilter f = filteringData;
				if (!contentOid.equals(h.getContentOid())
				 || (f != null && ((f.getAuthor() != null && !f.getAuthor().equals(h.getAuthor()))
						 		|| (f.getAction() != null && !f.getAction().equals(h.getAction()))
						 		|| (f.getAfterDate() != null && h.getActionDate().before(f.getAfterDate()))
						 		|| (f.getBeforeDate() != null && h.getActionDate().after(f.getBeforeDate()))))) continue;
				out.add(ContentStore.copy(h));
			}
			return out;
		}
	}
	/** The user's history records, newest first */
	private List<R01MContentHistory> _userHistory(final R01MUserContext userContext) throws R01MSecurityException {
		if (userContext == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		List<R01MContentHistory> out = new ArrayList<R01MContentHistory>();
		for (R01MContentHistory h : _store.history) if (userContext.getUserName() != null && userContext.getUserName().equals(h.getAuthor())) out.add(0,ContentStore.copy(h));
		return out;
	}
	@Override
	public List doLoadUserContentLastActions(final R01MUserContext userContext,final int maxActions,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		// as R01MUserActivityAPI passes them: the number of actions and a language (null: any)
		synchronized (_store) {
			List<R01MContentHistory> out = new ArrayList<R01MContentHistory>();
			for (R01MContentHistory h : _userHistory(userContext)) {
				if (out.size() < maxActions && (contentOid == null || h.getLanguage() == null || contentOid.equals(h.getLanguage()))) out.add(h);
			}
			return out;
		}
	}
	@Override
	public List doFrequentlyModifyUserActivity(final R01MUserContext userContext,final int maxItems) throws R01MSecurityException,R01MContentModelException {
		// the oids of the contents the user changed most, most changed first
		synchronized (_store) {
			final Map<String,Integer> counts = new LinkedHashMap<String,Integer>();
			for (R01MContentHistory h : _userHistory(userContext)) {
				if (h.getAction().intValue() != R01MContentHistory.ACTION_NEWCONTENT && _store.contents.containsKey(h.getContentOid())) {
					counts.put(h.getContentOid(),Integer.valueOf(counts.containsKey(h.getContentOid()) ? counts.get(h.getContentOid()).intValue() + 1 : 1));
				}
			}
			List<String> out = new ArrayList<String>(counts.keySet());
			Collections.sort(out,new Comparator<String>() {
									@Override
									public int compare(final String o1,final String o2) {
										return counts.get(o2).compareTo(counts.get(o1));
									}
							 });
			return new ArrayList<String>(out.subList(0,Math.min(maxItems,out.size())));
		}
	}
	@Override
	public List doFrequentlyCreatedUserActivity(final R01MUserContext userContext,final int maxItems) throws R01MSecurityException,R01MContentModelException {
		// the oids of the contents the user created, newest first
		synchronized (_store) {
			List<String> out = new ArrayList<String>();
			for (R01MContentHistory h : _userHistory(userContext)) {
				if (out.size() < maxItems && h.getAction().intValue() == R01MContentHistory.ACTION_NEWCONTENT && _store.contents.containsKey(h.getContentOid())) out.add(h.getContentOid());
			}
			return out;
		}
	}
	@Override
	public R01MBusinessErrors doLoadBusinessErrors(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.getBusinessErrors passes it: a document oid
		synchronized (_store) {
			_store.document(contentOid);
			return ContentStore.copy(_store.businessErrors.get(contentOid));
		}
	}
	@Override
	public List doLoadBusinessErrorsList(final R01MUserContext userContext,final List contentOids) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			List<R01MBusinessErrors> out = new ArrayList<R01MBusinessErrors>();
			for (Object docOid : contentOids) if (_store.businessErrors.containsKey(docOid)) out.add(ContentStore.copy(_store.businessErrors.get(docOid)));
			return out;
		}
	}
	@Override
	public void doSetBusinessErrors(final R01MUserContext userContext,final String contentOid,final R01MBusinessErrors errors) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.content(userContext,_store.parentOf(contentOid),true);
			R01MBusinessErrors e = ContentStore.copy(errors);
			e.setDocumentOid(contentOid);
			_store.businessErrors.put(contentOid,e);
		}
	}
	@Override
	public Map doGetNoticesReadByUserLazy(final R01MUserContext userContext) throws R01MContentModelException {
		// document oid -> notice, for the notices the user has read
		synchronized (_store) {
			Map<String,R01MNotice> out = new LinkedHashMap<String,R01MNotice>();
			for (R01MNotice n : _notices(userContext)) if (n.isReadByUser()) out.put(n.getDocumentOid(),n);
			return out;
		}
	}
	@Override
	public List<R01MNotice> doGetActiveNotices(final R01MUserContext userContext,final String contentOid) throws R01MContentModelException {
		// as R01MContentModelAPI.getActiveNotices passes it: a language (the notices carry none)
		synchronized (_store) {
			return _notices(userContext);
		}
	}
	@Override
	public List<R01MNotice> doGetNoticesNotReadByUser(final R01MUserContext userContext,final String contentOid) throws R01MContentModelException {
		synchronized (_store) {
			List<R01MNotice> out = new ArrayList<R01MNotice>();
			for (R01MNotice n : _notices(userContext)) if (!n.isReadByUser()) out.add(n);
			return out;
		}
	}
	/** Copies of the active notices (activation date reached), marked read or not for the user */
	private List<R01MNotice> _notices(final R01MUserContext userContext) {
		Set<String> read = _store.noticesRead.get(userContext.getUserName());
		List<R01MNotice> out = new ArrayList<R01MNotice>();
		for (R01MNotice n : _store.notices) {
			if (n.getActivationDate() != null && n.getActivationDate().after(new Date())) continue;
			R01MNotice copy = ContentStore.copy(n);
			copy.setReadByUser(read != null && read.contains(n.getDocumentOid()));
			out.add(copy);
		}
		return out;
	}
	@Override
	public void doSetNoticeReadByUser(final R01MUserContext userContext,final List<R01MNotice> notices) throws R01MContentModelException {
		synchronized (_store) {
			if (!_store.noticesRead.containsKey(userContext.getUserName())) _store.noticesRead.put(userContext.getUserName(),new LinkedHashSet<String>());
			for (R01MNotice n : notices) _store.noticesRead.get(userContext.getUserName()).add(n.getDocumentOid());
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  DOCUMENT WORKFLOW, TRANSLATION AND COPIES
	/////////////////////////////////////////////////////////////////////////////////////////
	/** Moves the document to the new state if it is in one of the allowed states */
	private R01MDocumentRevisionState _step(final R01MUserContext userContext,final String contentOid,final String documentOid,
											final int newState,final int action,final String notes,final int... fromStates) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,false);
			R01MDocument d = _store.document(c,documentOid);
			boolean allowed = fromStates.length == 0;
			for (int s : fromStates) allowed = allowed || d.getRevisionState().getState().intValue() == s;
			if (!allowed) throw new R01MContentModelException("El documento " + documentOid + " esta en el estado " + d.getRevisionState().getState() + " y no puede pasar al estado " + newState);
			d.setRevisionState(new R01MDocumentRevisionState(newState));
			d.setLastUpdateTS(_store.newTS());
			_store.history(userContext,contentOid,action,documentOid,d.getLanguage(),notes);
			return ContentStore.copy(d.getRevisionState());
		}
	}
	@Override
	public R01MDocumentRevisionState doRequestDocumentRevision(final R01MUserContext userContext,final String documentOid,final String language) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.requestDocumentRevision passes them: content oid, document oid
		// a revision pending (-1), as the model counts them
		return _step(userContext,documentOid,language,-1,R01MContentHistory.ACTION_REVISEDOCUMENT,null,
					 R01MDocumentRevisionState.REDACCION);
	}
	@Override
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,final String documentOid,final String documentLanguage) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		// as R01MContentModelAPI.aproveDocument passes them: content oid, document oid
		return _step(userContext,documentOid,documentLanguage,R01MDocumentRevisionState.APROBADO,R01MContentHistory.ACTION_APPROVEDOCUMENT,null,
					 -1);
	}
	@Override
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,final String documentOid,final String documentLanguage,final List<R01MPublishActionObject> publisherActions) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		throw new UnsupportedOperationException("doAproveDocument");
	}
	@Override
	public R01MDocumentRevisionState doAproveDocument(final R01MUserContext userContext,final R01MContent content,final String documentLanguage,final List<R01MPublishActionObject> publisherActions) throws R01MPublisherException,R01MContentModelException {
		throw new UnsupportedOperationException("doAproveDocument");
	}
	@Override
	public R01MDocumentRevisionState doRejectDocument(final R01MUserContext userContext,final String documentOid,final String documentLanguage,final String revisionMessage) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.rejectDocument passes them: content oid, document oid, notes
		// back to the writing state
		return _step(userContext,documentOid,documentLanguage,R01MDocumentRevisionState.REDACCION,R01MContentHistory.ACTION_REJECTDOCUMENT,revisionMessage,
					 -1);
	}
	@Override
	public R01MDocumentRevisionState doEditDocument(final R01MUserContext userContext,final String documentOid,final String documentLanguage,final String revisionMessage) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.editDocument passes them: content oid, document oid, notes
		return _step(userContext,documentOid,documentLanguage,R01MDocumentRevisionState.REDACCION,R01MContentHistory.ACTION_EDITDOCUMENT,revisionMessage);
	}
	@Override
	public Map doGetAvailableLanguagesToTranslateDocument(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		// language -> language of the configured ones (miscellaneous data), without those the document already has
		synchronized (_store) {
			R01MContent c = _store.content(userContext,_store.parentOf(documentOid),false);
			R01MDocument d = _store.document(c,documentOid);
			Map<String,String> out = new LinkedHashMap<String,String>();
			for (String lang : _languages()) if (c.getDocumentsByLanguageAndInternalName(lang,d.getInternalName()) == null) out.put(lang,lang);
			return out;
		}
	}
	/** The configured languages (miscellaneous data) */
	private static Set<String> _languages() throws R01MContentModelException {
		try {
			return R01MClientFactory.getMiscellaneousAPI().getLanguages(R01MConstants.DEFAULT_LANG).keySet();
		} catch (R01MMiscDataLoadException miscEx) {
			throw new R01MContentModelException("No se pueden cargar los idiomas",miscEx);
		}
	}
	/** Adds a copy of a document with another language or internal name to its content */
	private R01MDocument _addCopy(final R01MUserContext userContext,final String contentOid,final String documentOid,final String lang,final String internalName,
								  final boolean copyFiles,final int action) throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,true);
			R01MDocument src = _store.document(c,documentOid);
			if (c.getDocumentsByLanguageAndInternalName(lang,internalName) != null) throw new R01MDuplicateDocumentException("El contenido " + contentOid + " ya tiene el documento " + lang + "_" + internalName);
			R01MDocument d = _newDocument(src);
			d.setLanguage(lang);
			d.setInternalName(internalName);
			d.setLastUpdateTS(_store.newTS());
			if (copyFiles) _store.copyTree(ContentStore.workAreaOf(c),ContentStore.documentPath(c,src),ContentStore.workAreaOf(c),ContentStore.documentPath(c,d),false);
			c.addDocument(d);
			c.setLastUpdateTS(d.getLastUpdateTS());
			_store.history(userContext,contentOid,action,d.getOid(),lang,documentOid);
			return ContentStore.copy(d);
		}
	}
	@Override
	public R01MDocument doTranslateDocument(final R01MUserContext userContext,final String documentOid,final String documentLanguage,final String targetLanguage,final boolean indexDocument) throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException {
		// as R01MContentModelAPI.translateDocument passes them: content oid, document oid, language, copy attachments
		synchronized (_store) {
			R01MDocument src = _store.document(documentLanguage);
			if (!_languages().contains(targetLanguage)) throw new R01MContentModelException("El idioma " + targetLanguage + " no es uno de los configurados");
			return _addCopy(userContext,documentOid,documentLanguage,targetLanguage,src.getInternalName(),indexDocument,R01MContentHistory.ACTION_TRANSLATEDOCUMENT);
		}
	}
	@Override
	public R01MDocument doCopyDocument(final R01MUserContext userContext,final String documentOid,final String contentOid,final String documentAlias,final boolean copyResources) throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException {
		// as R01MContentModelAPI.copyDocument passes them: content oid, document oid, new internal name, copy attachments
		synchronized (_store) {
			R01MDocument src = _store.document(contentOid);
			return _addCopy(userContext,documentOid,contentOid,src.getLanguage(),documentAlias,copyResources,R01MContentHistory.ACTION_COPYDOCUMENT);
		}
	}
	@Override
	public List<R01MDocument> doCopyDocumentInto(final R01MUserContext userContext,final String documentOid,final String contentOidOrigin,final String contentOidDestiny,final boolean includeHijos) throws R01MSecurityException,R01MDuplicateDocumentException,R01MContentModelException {
		// as R01MContentModelAPI.copyDocumentInto passes them: content oid, source document, target document, copy attachments;
		// the target keeps its oid, language and internal name. Returns {content time stamp, target document}
		synchronized (_store) {
			R01MContent c = _store.content(userContext,documentOid,true);
			R01MDocument src = _store.document(c,contentOidOrigin);
			R01MDocument old = _store.document(c,contentOidDestiny);
			R01MDocument d = _newDocument(src);
			d.setOid(old.getOid());
			d.setLanguage(old.getLanguage());
			d.setInternalName(old.getInternalName());
			_keepServerState(old,d);
			d.setLastUpdateTS(_store.newTS());
			if (includeHijos) _store.copyTree(ContentStore.workAreaOf(c),ContentStore.documentPath(c,src),ContentStore.workAreaOf(c),ContentStore.documentPath(c,d),false);
			c.addDocument(d);
			c.setLastUpdateTS(d.getLastUpdateTS());
			_store.history(userContext,c.getOid(),R01MContentHistory.ACTION_COPYDOCUMENT,d.getOid(),d.getLanguage(),src.getOid());
			List out = new ArrayList();
			out.add(Long.valueOf(c.getLastUpdateTS()));
			out.add(ContentStore.copy(d));
			return out;
		}
	}
	@Override
	public R01MDocument doSetDocumentInitialPage(final R01MUserContext userContext,final String documentOid,final String documentLanguage,final String documentOidInicial) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.setDocumentInitialPage passes them: content oid, document oid, data file oid
		synchronized (_store) {
			R01MDocument d = _store.document(_store.content(userContext,documentOid,true),documentLanguage);
			if (d.getDataFiles() == null || !d.getDataFiles().containsKey(documentOidInicial)) throw new R01MContentModelException("El documento " + documentLanguage + " NO tiene el archivo de datos " + documentOidInicial);
			for (R01MDataFile df : d.getDataFiles().values()) df.setInitialPage(df.getOid().equals(documentOidInicial) ? 1 : 0);
			d.setLastUpdateTS(_store.newTS());
			return ContentStore.copy(d);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  PUBLICATION
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Publishes (operations 0, 1) or unpublishes (2, 3) a document in a repository: an immediate operation changes the
	 * document's publication target of that repository, a scheduled one (1, 3 or a future date) is kept as a running publication
	 */
	R01MDocumentPublicationTarget publish(final R01MUserContext userContext,final R01MContent c,final R01MDocument d,
										  final int operation,final Date date,final String repositoryOid) throws R01MContentModelException {
		String repo = repositoryOid != null ? repositoryOid : R01MPublish.DEFAULT_LOGICAL_PUBLICATION;
		boolean unpublish = operation == 2 || operation == 3;
		boolean scheduled = operation == 1 || operation == 3 || (date != null && date.after(new Date()));
		R01MDocumentPublicationTarget t = new R01MDocumentPublicationTarget();
		t.setOid(repo);
		t.setPublicationOid(ContentStore.newOid());
		t.setUrl("/" + repo + ContentStore.documentPath(c,d) + "/");
		t.setPublishDate(date != null ? date : new Date());
		if (scheduled) {
			t.setState(unpublish ? R01MBasePublicationTarget.STATE_UNPUBLISH_RUNNING : R01MBasePublicationTarget.STATE_PUBLISH_RUNNING);
			_store.runningPublications.put(t.getPublicationOid(),t);
			R01MDocumentPublicationRequested req = new R01MDocumentPublicationRequested();
			req.setOid(t.getPublicationOid());
			req.setRepositoryOid(repo);
			req.setOperationType(operation);
			req.setOperationDate(t.getPublishDate());
			d.addPublicationRequest(req);
		} else {
			t.setState(unpublish ? R01MBasePublicationTarget.STATE_UNPUBLISHED : R01MBasePublicationTarget.STATE_PUBLISHED);
			List<R01MDocumentPublicationTarget> targets = new ArrayList<R01MDocumentPublicationTarget>();
			if (d.getPublicationInfo() != null) for (R01MDocumentPublicationTarget old : d.getPublicationInfo()) if (!old.getOid().equals(repo)) targets.add(old);
			targets.add(t);
			d.setPublicationInfo(targets);
		}
		_store.history(userContext,c.getOid(),unpublish ? R01MContentHistory.ACTION_UNPUBLISHDOCUMENT : R01MContentHistory.ACTION_PUBLICATEDOCUMENT,d.getOid(),d.getLanguage(),repo);
		return t;
	}
	/** Whether the document is published in some repository */
	static boolean published(final R01MDocument d) {
		if (d.getPublicationInfo() != null) for (R01MDocumentPublicationTarget t : d.getPublicationInfo()) if (t.getState() == R01MBasePublicationTarget.STATE_PUBLISHED) return true;
		return false;
	}
	/** Publishes the documents of a content: only the approved ones when onlyApproved (unpublications always) */
	private R01MContent _publish(final R01MUserContext userContext,final String contentOid,final List<String> documentOids,final int operation,final Date date,
								 final boolean onlyApproved,final String repositoryOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,false);
			if (!ContentStore.rights(userContext,c.getStoreLocation()).canAprove()) throw new R01MSecurityException("El usuario " + userContext.getUserName() + " NO puede publicar los documentos del contenido " + contentOid);
			for (String docOid : documentOids != null ? documentOids : new ArrayList<String>(c.getDocuments().keySet())) {
				R01MDocument d = _store.document(c,docOid);
				if (!onlyApproved || operation >= 2 || d.getRevisionState().getState().intValue() == R01MDocumentRevisionState.APROBADO) publish(userContext,c,d,operation,date,repositoryOid);
			}
			return ContentStore.copy(c);
		}
	}
	@Override
	public boolean isDocumentPublished(final R01MUserContext userContext,final String documentOid,final String language) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.isDocumentPublished passes them: repository oid, document oid
		synchronized (_store) {
			return _store.document(language).isPublishedInRepository(documentOid);
		}
	}
	@Override
	public R01MContent doPublishAllDocuments(final R01MUserContext userContext,final String contentOidDiv,final int operation,final Date scheduledPublicationDate,final boolean onlyPublicationStatusDocuments) throws R01MSecurityException,R01MContentModelException {
		return _publish(userContext,contentOidDiv,null,operation,scheduledPublicationDate,onlyPublicationStatusDocuments,null);
	}
	@Override
	public R01MContent doPublishAllDocuments(final R01MUserContext userContext,final String contentOidDiv,final int operation,final Date scheduledPublicationDate,final boolean onlyPublicationStatusDocuments,final List<R01MPublishActionObject> publishersActions) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doPublishAllDocuments");
	}
	@Override
	public R01MDocument doPublishDocument(final R01MUserContext userContext,final String documentOid,final int operation,final Date scheduledPublicationDate) throws R01MSecurityException,R01MPublisherException,R01MContentModelException {
		synchronized (_store) {
			R01MDocument d = _store.document(documentOid);
			if (operation < 2 && d.getRevisionState().getState().intValue() != R01MDocumentRevisionState.APROBADO) throw new R01MPublisherException("El documento " + documentOid + " NO esta aprobado");
			_publish(userContext,_store.parentOf(documentOid),java.util.Collections.singletonList(documentOid),operation,scheduledPublicationDate,false,null);
			return ContentStore.copy(d);
		}
	}
	@Override
	public R01MContent doPublishDocuments(final R01MUserContext userContext,final String contentOidDiv,final List<String> documentOid,final int operation,final Date scheduledPublicationDate,final boolean onlyPublicationStatusDocuments,final List<R01MPublishActionObject> publishersActions) throws R01MSecurityException,R01MContentModelException {
		return _publish(userContext,contentOidDiv,documentOid,operation,scheduledPublicationDate,onlyPublicationStatusDocuments,null);
	}
	@Override
	public R01MDocumentPublicationTarget doUpdatePublicationState(final R01MContent content,final String documentOid,final int operation,final Date scheduledPublicationDate,final String targetDestinationCode) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(content.getOid());
			return ContentStore.copy(publish(null,c,_store.document(c,documentOid),operation,scheduledPublicationDate,targetDestinationCode));
		}
	}
	@Override
	public void doPublishDocuments(final R01MUserContext userContext,final List<String> documentIds,final int operation,final Date scheduledPublicationDate,final List<R01MPublishActionObject> publishersActions,final String scheduledTarget) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			for (String docOid : documentIds) _publish(userContext,_store.parentOf(docOid),java.util.Collections.singletonList(docOid),operation,scheduledPublicationDate,true,scheduledTarget);
		}
	}
	@Override
	public void doPublishDocuments(final R01MUserContext userContext,final List<String> documentsOids,final int publicationState,final Date scheduledPublicationDate,final List<R01MPublishActionObject> publishersActions) throws R01MSecurityException,R01MContentModelException {
		doPublishDocuments(userContext,documentsOids,publicationState,scheduledPublicationDate,publishersActions,null);
	}
	@Override
	public List doLoadDocumentAliasesInState(final R01MUserContext userContext,final String contentOid,final int state) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.loadDocumentAliasesInState passes it: a document oid
		synchronized (_store) {
			List<R01MURLAlias> out = new ArrayList<R01MURLAlias>();
			R01MDocument d = _store.document(contentOid);
			if (d.getUrlAliases() != null) {
				for (R01MURLAlias alias : d.getUrlAliases()) if (Integer.valueOf(state).equals(_store.aliasStates.get(alias.getOid()))) out.add(ContentStore.copy(alias));
			}
			return out;
		}
	}
	@Override
	public void doUpdateDocumentAliasesState(final R01MUserContext userContext,final String contentOid,final int fromState,final int toState) throws R01MContentModelException {
		synchronized (_store) {
			R01MDocument d = _store.document(contentOid);
			if (d.getUrlAliases() == null) return;
			for (R01MURLAlias alias : d.getUrlAliases()) {
				if (Integer.valueOf(fromState).equals(_store.aliasStates.get(alias.getOid()))) _store.aliasStates.put(alias.getOid(),Integer.valueOf(toState));
			}
		}
	}
	@Override
	public int doGetUiState(final R01MUserContext userContext,final String contentOid,final String uiOid) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.getUiState passes them: repository oid, document oid
		synchronized (_store) {
			R01MDocument d = _store.document(uiOid);
			if (!d.isPublishedInRepository(contentOid)) return R01MDocument.DOC_UI_STATE_NOTPUBLISHED;
			for (R01MDocumentPublicationTarget t : d.getPublicationInfo()) {
				if (t.getOid().equals(contentOid) && d.getLastUpdateTS() > t.getPublishDate().getTime()) return R01MDocument.DOC_UI_STATE_PUBLISHED_AND_MODIFIED;
			}
			return R01MDocument.DOC_UI_STATE_PUBLISHED;
		}
	}
	@Override
	public R01MContentPublishResume doLoadContentPublishResume(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MContent c = _store.content(userContext,contentOid,false);
			List<R01MDocumentPublishResume> docs = new ArrayList<R01MDocumentPublishResume>();
			for (String docOid : c.getDocuments().keySet()) docs.add(doLoadDocumentPublishResume(userContext,docOid));
			R01MContentPublishResume out = new R01MContentPublishResume(docs);
			out.setOid(c.getOid());
			out.setName(c.getName());
			out.setClusterOid(c.getTypo().getClusterOid());
			out.setFamilyOid(c.getTypo().getFamilyOid());
			out.setTipologyOid(c.getTypo().getTypeOid());
			return out;
		}
	}
	@Override
	public List doLoadContentDocumentsPublishResume(final R01MUserContext userContext,final String contentOid) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doLoadContentDocumentsPublishResume");
	}
	@Override
	public R01MDocumentPublishResume doLoadDocumentPublishResume(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			R01MDocument d = _store.document(documentOid);
			R01MDocumentPublishResume out = new R01MDocumentPublishResume();
			out.setOid(d.getOid());
			out.setName(d.getName());
			out.setInternalName(d.getInternalName());
			out.setLanguage(d.getLanguage());
			out.setState(d.getRevisionState().getState());
			out.setAuthor(d.getAuthor());
			out.setPublishState(published(d) ? R01MBasePublicationTarget.STATE_PUBLISHED : R01MBasePublicationTarget.STATE_UNPUBLISHED);
			out.setLastActionDate(String.valueOf(d.getLastUpdateTS()));
			return out;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  LINKED RESOURCES AND GALLERIES
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public R01MLinkedResource doGetLinkedTranslated(final R01MLinkedResource linkedResource,final String resourceAlias,final String resourceLanguage) throws R01MContentModelException {
		// as R01MContentModelAPI.getLinkedTranslated passes them: link, language; the link to the document of the
		// linked content with the same internal name in that language (the link itself when there is none)
		synchronized (_store) {
			R01MContent c = _store.contents.get(linkedResource.getRelatedDocumentContentOid());
			R01MDocument d = c != null ? c.getDocument(linkedResource.getRelatedDocumentOid()) : null;
			R01MDocument translated = d != null ? c.getDocumentsByLanguageAndInternalName(resourceAlias,d.getInternalName()) : null;
			R01MLinkedResource out = ContentStore.copy(linkedResource);
			if (translated != null) out.linkToContent(c.getOid(),translated.getOid());
			return out;
		}
	}
	@Override
	public R01MLinkedResourcesGroup doSetDocumentLinkedResources(final R01MUserContext userContext,final String divContentOid,final String documentOid,final String controlOid,final R01MLinkedResourcesGroup linkedResourcesGroup,final Map dataFileWithNoResources,final boolean createNewVersion) throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {
		synchronized (_store) {
			_store.document(_store.content(userContext,divContentOid,true),documentOid);
			linkedResourcesGroup.validateObject();
			_store.linkedResources.put(documentOid,ContentStore.copy(linkedResourcesGroup));
			return ContentStore.copy(linkedResourcesGroup);
		}
	}
	@Override
	public void doRenderAndPublishDocumentLinkedResources(final R01MUserContext userContext,final String contentOid,final String documentOid,final List linkedResourcesGroup) throws R01MContentModelException {
		// the document's linked resources are written (JSON) in its folder, linkedResources.json
		synchronized (_store) {
			R01MContent c = _store.content(contentOid);
			R01MLinkedResourcesGroup group = _store.linkedResources.get(documentOid);
			_store.write(ContentStore.workAreaOf(c),ContentStore.documentPath(c,_store.document(c,documentOid)) + "/linkedResources.json",
						 (group != null ? group.getJSONObjectAsString() : "{}").getBytes());
		}
	}
	@Override
	public R01MLinkedRelationsGroup doGetDocumentAvailableLinkedRelations(final R01MUserContext userContext,final String documentOid,final String contentOid,final String language) throws R01MSecurityException,R01MContentModelException {
		// the relations configured for the typology of the source document's content
		synchronized (_store) {
			try {
				return R01MClientFactory.getLinkedRelationsConfigAPI().getLinkedRelationsConfigByTypo(_store.content(userContext,_store.parentOf(documentOid),false).getTypo());
			} catch (com.solmevo.r01m.exceptions.R01MConfigLoadException cfgEx) {
				throw new R01MContentModelException("No se pueden cargar las relaciones del documento " + documentOid,cfgEx);
			}
		}
	}
	@Override
	public R01MLinkedResourcesGroup doGetDocumentLinkedResources(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.document(documentOid);
			R01MLinkedResourcesGroup group = _store.linkedResources.get(documentOid);
			return group != null ? ContentStore.copy(group) : new R01MLinkedResourcesGroup();
		}
	}
	@Override
	public void doSetDocumentGalleryResources(final R01MUserContext userContext,final String contentOid,final String documentOid,final String language,final R01MGallery linkedResourcesGallery) throws R01MSecurityException,R01MContentModelObjectsValidatorException,R01MContentModelException {
		synchronized (_store) {
			_store.document(_store.content(userContext,contentOid,true),documentOid);
			linkedResourcesGallery.validateObject();
			if (!_store.galleries.containsKey(documentOid)) _store.galleries.put(documentOid,new R01MGalleryResourcesGroup());
			_store.galleries.get(documentOid).getGalleries().put(linkedResourcesGallery.getId(),ContentStore.copy(linkedResourcesGallery));
		}
	}
	@Override
	public R01MGalleryResourcesGroup doGetDocumentGalleryResources(final R01MUserContext userContext,final String documentOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			_store.document(documentOid);
			R01MGalleryResourcesGroup group = _store.galleries.get(documentOid);
			return group != null ? ContentStore.copy(group) : new R01MGalleryResourcesGroup();
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//  DATA FILES
	/////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public R01MContent doLoadContentDocumentLazy(final R01MUserContext userContext,final R01MContent content,final String type) throws R01MSecurityException,R01MContentModelException {
		// type: the document to load into the content
		synchronized (_store) {
			content.getDocuments().put(type,ContentStore.copy(_store.document(_store.content(userContext,content.getOid(),false),type)));
			return content;
		}
	}
	@Override
	public R01MContent doLoadContentDataFileLazy(final R01MUserContext userContext,final R01MContent content,final String dataFileOid,final String language) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.loadContentDataFileLazy passes them: document oid, data file oid
		synchronized (_store) {
			R01MDocument d = _store.document(_store.content(userContext,content.getOid(),false),dataFileOid);
			if (d.getDataFile(language) == null) throw new R01MContentModelException("El documento " + dataFileOid + " NO tiene el archivo de datos " + language);
			content.getDocument(dataFileOid).addDataFile(ContentStore.copy(d.getDataFile(language)));
			return content;
		}
	}
	@Override
	public String doGetDataFileParentDocument(final String dataFileOid) throws R01MContentModelException {
		synchronized (_store) {
			for (R01MContent c : _store.contents.values()) {
				for (R01MDocument d : c.getDocuments().values()) if (d.getDataFiles() != null && d.getDataFiles().containsKey(dataFileOid)) return d.getOid();
			}
			return null;
		}
	}
	@Override
	public int doGetStateOfGeneratedDatafile(final R01MUserContext userContext,final String dataFileOid) throws R01MSecurityException,R01MContentModelException {
		synchronized (_store) {
			if (doGetDataFileParentDocument(dataFileOid) == null) throw new R01MContentModelException("El archivo de datos " + dataFileOid + " no existe.");
			Integer state = _store.generationStates.get(dataFileOid);
			return state != null ? state.intValue() : R01MDataFile.STATE_OF_GENERATION_REG_DEFAULT;
		}
	}
	@Override
	public void doGenerateDataFileContent(final R01MUserContext userContext,final String divContentOid,final String documentOid,final String dataFileOid,final boolean generateXml,final boolean generateHtml,final String templateOid,final boolean generateTextOnly,final boolean publishData) throws R01MSecurityException,R01MContentModelException {
		// as R01MContentModelAPI.generateDataFileContent passes them: async, all templates, template, sync workflow, upload to the document folder
		synchronized (_store) {
			R01MContent c = _store.content(userContext,divContentOid,true);
			generate(c,_store.document(c,documentOid),dataFileOid,generateHtml ? null : templateOid,publishData);
		}
	}
	/**
	 * Generates a data file with a presentation template (with every presentation template of the data file's template
	 * when none is given): the data file (data/<oid> in the document folder) is written as <data file>/<presentation
	 * template>/<data file>.html, and in the document folder when asked; the generation state is OK, or ERROR when the
	 * data file has no data
	 */
	boolean generate(final R01MContent c,final R01MDocument d,final String dataFileOid,final String templateOid,final boolean toDocumentFolder) throws R01MContentModelException {
		R01MDataFile df = d.getDataFile(dataFileOid);
		if (df == null) throw new R01MContentModelException("El documento " + d.getOid() + " NO tiene el archivo de datos " + dataFileOid);
		Set<String> templates = new LinkedHashSet<String>();
		if (templateOid != null) templates.add(templateOid);
		else templates.addAll(_presentationTemplates(c,df.getTemplateOid()));
		String docPath = ContentStore.documentPath(c,d);
		byte[] data = _store.files.get(ContentStore.key(ContentStore.workAreaOf(c),docPath + "/data/" + dataFileOid));
		boolean ok = data != null && data.length > 0;
		for (String template : ok ? templates : new LinkedHashSet<String>()) {
			_store.write(ContentStore.workAreaOf(c),docPath + "/" + dataFileOid + "/" + template + "/" + dataFileOid + ".html",data.clone());
			if (toDocumentFolder) _store.write(ContentStore.workAreaOf(c),docPath + "/" + dataFileOid + ".html",data.clone());
		}
		_store.generationStates.put(dataFileOid,Integer.valueOf(ok ? R01MDataFile.STATE_OF_GENERATION_REG_OK : R01MDataFile.STATE_OF_GENERATION_REG_ERROR));
		return ok;
	}
	/** The presentation templates of a content-type template (typology management configuration of the content's data repository) */
	private static Set<String> _presentationTemplates(final R01MContent c,final String templateOid) throws R01MContentModelException {
		try {
			R01MTypologyManagementConfig cfg = R01MClientFactory.getTypologyManagementConfigAPI().getTypologyManagementConfig(c.getStoreLocation().getServerOid(),c.getStoreLocation().getDataRepositoryOid());
			R01MContentTypeManagementConfig typeCfg = (R01MContentTypeManagementConfig)cfg.getTypes().get(c.getTypo().getTypeOid());
			return ((R01MContentTypeTemplateConfig)typeCfg.getTemplates().get(templateOid)).getPresentationTemplates().keySet();
		} catch (Exception cfgEx) {
			throw new R01MContentModelException("No hay plantillas de presentacion para la plantilla " + templateOid,cfgEx);
		}
	}
	@Override
	public void doGenerateDataFileUsingAllPresentationTemplates(final R01MUserContext userContext,final String divContentOid,final String documentOid,final String language) throws R01MContentModelException,R01MSecurityException {
		throw new UnsupportedOperationException("doGenerateDataFileUsingAllPresentationTemplates");
	}
	@Override
	public void doGenerateDataFileUsingAllPresentationTemplates(final R01MUserContext userContext,final String divContentOid,final String documentOid,final String language,final boolean overwriteIndexators) throws R01MContentModelException,R01MSecurityException {
		throw new UnsupportedOperationException("doGenerateDataFileUsingAllPresentationTemplates");
	}
	@Override
	public void doGenerateDataFileUsingPresentationTemplate(final R01MUserContext userContext,final String contentOid,final String documentOid,final String language,final String presentationTemplateOid) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doGenerateDataFileUsingPresentationTemplate");
	}
	@Override
	public void doGenerateDataFileUsingPresentationTemplate(final R01MUserContext userContext,final String contentOid,final String documentOid,final String language,final String presentationTemplateOid,final boolean overwriteIndexators) throws R01MSecurityException,R01MContentModelException {
		throw new UnsupportedOperationException("doGenerateDataFileUsingPresentationTemplate");
	}
}
