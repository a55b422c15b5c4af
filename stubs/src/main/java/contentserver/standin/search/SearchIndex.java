// Stand-in for the search engine: the search shared by the search stand-ins of this package. It searches the documents
// the content server stand-in holds (ContentStore): one result item per document, filtered by the query's typology,
// storage location, metadata conditions (the document's own fields: contentOid, contentName, documentOid,
// documentLanguage, documentName..., documentCreateDate as dd/MM/yyyy), catalogue labels and full text, in the order
// the query asks, a page at a time.
package contentserver.standin.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.Pager;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDefBranch;
import com.solmevo.r01m.exceptions.R01MSearchStorageException;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedStorageObj;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedTypoObj;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedOrderByMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedStructureCatalog;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemLocation;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemStructureCatalog;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemTypologyInfo;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchSourceInitResult;
import com.solmevo.r01m.services.R01MClientFactory;

import contentserver.standin.content.ContentStore;

final class SearchIndex {
	private SearchIndex() {
		super();
	}
	/** The result items of the source that match the query, in the order the query asks */
	@SuppressWarnings("unchecked")
	static List<R01MSearchResultItem> search(final String sourceOid,final R01MQueryObject qry) {
		List<R01MSearchResultItem> out = new ArrayList<R01MSearchResultItem>();
		for (R01MContent c : ContentStore.get().getContents()) {
			if (c.getDocuments() != null) for (R01MDocument d : c.getDocuments().values()) {
				R01MSearchResultItem item = _item(sourceOid,c,d);
				if (_matches(item,qry)) out.add(item);
			}
		}
		final List<R01MSearchedOrderByMetaData> orderBy = qry.getOrderBy();
		if (orderBy != null) Collections.sort(out,new Comparator<R01MSearchResultItem>() {
			@Override
			public int compare(final R01MSearchResultItem i1,final R01MSearchResultItem i2) {
				for (R01MSearchedOrderByMetaData o : orderBy) {
					String v1 = i1.getDocumentMetaData(o.getOid()),v2 = i2.getDocumentMetaData(o.getOid());
					int cmp = v1 == null ? (v2 == null ? 0 : 1) : (v2 == null ? -1 : v1.compareTo(v2));
					if (cmp != 0) return "desc".equalsIgnoreCase(o.getOrder()) ? -cmp : cmp;
				}
				return 0;
			}
		});
		return out;
	}
	/** The items of the page (pages from 1; the page size is the query's r01PageSize, or all in one page) */
	static R01MSearchResultItem[] page(final List<R01MSearchResultItem> items,final R01MQueryObject qry,final int pageNum) {
		int size = _pageSize(qry,items.size());
		int from = Math.min(items.size(),Math.max(0,(pageNum - 1) * size));
		return items.subList(from,Math.min(items.size(),from + size)).toArray(new R01MSearchResultItem[0]);
	}
	/** The source initialised for the query: its pager over all the items, its first page and the results of each guide element */
	static R01MSearchSourceInitResult init(final String sourceOid,final String sourceName,final R01MQueryObject qry,
										   final R01MSearchGuideElement[] guideElements) throws R01MSearchStorageException {
		List<R01MSearchResultItem> items = search(sourceOid,qry);
		Pager pager = new Pager();
		pager.setPageSize(_pageSize(qry,items.size()));
		String blockSize = qry.getPresentationProperty("r01NavBarBlockSize");
		if (NumberUtils.isInteger(blockSize)) pager.setBlockSize(NumberUtils.toInt(blockSize));
		for (R01MSearchResultItem item : items) pager.addPageElement(item.documentOid);
		R01MSearchGuideElement[] guideCounts = null;
		if (guideElements != null) {
			guideCounts = new R01MSearchGuideElement[guideElements.length];
			for (int i=0; i < guideElements.length; i++) {
				guideCounts[i] = new R01MSearchGuideElement();
				guideCounts[i].setPathInGuide(guideElements[i].getPathInGuide());
				int n = 0;
				for (R01MSearchResultItem item : items) if (_inGuideElement(item,guideElements[i])) n++;
				guideCounts[i].setNumberOfResults(n);
			}
		}
		R01MSearchSourceInitResult out = new R01MSearchSourceInitResult(sourceOid,pager,guideCounts,page(items,qry,1));
		out.getSourceDetails().setSourceName(sourceName);
		return out;
	}

	private static int _pageSize(final R01MQueryObject qry,final int count) {
		String size = qry.getPresentationProperty("r01PageSize");
		if (qry.getAllResultsInAPage()) return Math.max(1,count);
		return NumberUtils.isInteger(size) && NumberUtils.toInt(size) > 0 ? NumberUtils.toInt(size) : 10;
	}
	@SuppressWarnings({"unchecked","rawtypes"})
	private static R01MSearchResultItem _item(final String sourceOid,final R01MContent c,final R01MDocument d) {
		R01MSearchResultItem item = new R01MSearchResultItem();
		item.itemId = d.getOid();
		item.searchSourceOid = sourceOid;
		item.contentOid = c.getOid();
		item.contentName = c.getName();
		item.contentDescription = c.getDescription();
		item.contentAuthor = c.getAuthor();
		item.contentCreateDate = c.getCreateDate();
		if (c.getTypo() != null) item.contentTypology = new R01MSearchResultItemTypologyInfo(c.getTypo().getClusterOid(),c.getTypo().getFamilyOid(),
																							 c.getTypo().getTypeOid(),0,0,0);
		if (c.getStoreLocation() != null) item.contentLocation = new R01MSearchResultItemLocation(c.getStoreLocation().getServerOid(),c.getStoreLocation().getDataRepositoryOid(),
																								  c.getStoreLocation().getAreaOid(),c.getStoreLocation().getWorkAreaOid(),
																								  null,null,null,null);
		item.structureCatalogs = new ArrayList();
		if (c.getLabels() != null) {
			for (R01MStructureCatalog l : c.getLabels()) item.structureCatalogs.add(new R01MSearchResultItemStructureCatalog(l.getStructureOid(),l.getOid(),l.getRole()));
		}
		item.documentOid = d.getOid();
		item.documentLanguage = d.getLanguage();
		item.documentName = d.getName();
		item.documentDescription = d.getDescription();
		item.documentInternalName = d.getInternalName();
		item.documentAuthor = d.getAuthor();
		item.documentCreateDate = d.getCreateDate();
		// rutas como las del almacen de contenidos: /<contenido>/<idioma>_<nombre interno>/<idioma>_<nombre interno>.html
		item.contentWorkAreaRelativePath = "/" + c.getName();
		item.documentWorkAreaRelativePath = item.contentWorkAreaRelativePath + "/" + d.getLanguage() + "_" + d.getInternalName();
		item.documentMainDataFileDefaultGeneratedFileDocumentRelativePath = d.getLanguage() + "_" + d.getInternalName() + ".html";
		item.documentMainDataFileGeneratedFilesDocumentRelativePaths = new HashMap(Collections.singletonMap("main",item.documentMainDataFileDefaultGeneratedFileDocumentRelativePath));
		Map<String,String> md = new HashMap<String,String>();
		String[] values = {c.getOid(),c.getName(),d.getOid(),d.getLanguage(),d.getName(),d.getDescription(),
						   d.getCreateDate() != null ? DateUtils.getDateFormated(d.getCreateDate(),"dd/MM/yyyy") : null};
		String[] oids = {"contentOid","contentName","documentOid","documentLanguage","documentName","documentDescription","documentCreateDate"};
		for (int i=0; i < oids.length; i++) if (values[i] != null) md.put(oids[i],values[i]);
		item.documentMetaData = md;
		return item;
	}
	private static boolean _matches(final R01MSearchResultItem item,final R01MQueryObject qry) {
		R01MSearchResultItemTypologyInfo t = item.contentTypology != null ? item.contentTypology : new R01MSearchResultItemTypologyInfo();
		R01MSearchResultItemLocation l = item.contentLocation != null ? item.contentLocation : new R01MSearchResultItemLocation();
		List<String> labels = new ArrayList<String>();
		for (Object cat : item.structureCatalogs) labels.add(((R01MSearchResultItemStructureCatalog)cat).getLabelOid());
		if (!_any(qry.getContentClusters(),Collections.singleton(t.clusterOid)) || !_any(qry.getContentFamilies(),Collections.singleton(t.familyOid))
		 || !_any(qry.getContentTypes(),Collections.singleton(t.typeOid))
		 || (qry.getContentExcludedTypes() != null && !qry.getContentExcludedTypes().isEmpty() && _any(qry.getContentExcludedTypes(),Collections.singleton(t.typeOid)))
		 || !_any(qry.getServers(),Collections.singleton(l.serverOid)) || !_any(qry.getDataRepositories(),Collections.singleton(l.dataStoreOid))
		 || !_any(qry.getAreas(),Collections.singleton(l.areaOid)) || !_any(qry.getWorkAreas(),Collections.singleton(l.workAreaOid))
		 || !_any(qry.getCatalogLabelsOr(),labels)) return false;
		if (qry.getCatalogLabelsAnd() != null) {
			for (Object cat : qry.getCatalogLabelsAnd()) if (!labels.contains(_oid(cat))) return false;
		}
		if (qry.getMetaData() != null) {
			for (Object md : qry.getMetaData()) if (!_matches(item,(R01MSearchedMetaData)md)) return false;
		}
		if (qry.getORMetaData() == null || qry.getORMetaData().isEmpty()) return true;
		for (Object md : qry.getORMetaData()) if (_matches(item,(R01MSearchedMetaData)md)) return true;
		return false;
	}
	private static boolean _matches(final R01MSearchResultItem item,final R01MSearchedMetaData md) {
		String op = md.getOperationSelected() != null ? md.getOperationSelected() : "EQ";
		String value = md.getValue() != null ? md.getValue() : "";
		if (md.getOid().equals(R01MQueryObject.METADATA_FULLTEXT)) {
			// texto libre: todas las palabras en el nombre o la descripcion del contenido o del documento
			String text = (item.contentName + " " + item.contentDescription + " " + item.documentName + " " + item.documentDescription).toLowerCase();
			for (String word : value.toLowerCase().trim().split("\\s+")) if (text.indexOf(word) < 0) return false;
			return true;
		}
		String actual = item.getDocumentMetaData(md.getOid());
		if (op.equals("NEQ")) return !value.equals(actual);
		if (actual == null) return false;
		if (op.equals("IN")) return Arrays.asList(value.replaceAll("^\\(|\\)$","").split(",")).contains(actual);
		if (op.equals("LIKE")) return actual.toLowerCase().indexOf(value.toLowerCase()) >= 0;
		int cmp = actual.compareTo(value);
		return op.equals("GT") ? cmp > 0 : op.equals("GE") ? cmp >= 0 : op.equals("LT") ? cmp < 0 : op.equals("LE") ? cmp <= 0 : cmp == 0;
	}
	/** Whether the item is under the guide element: its cluster, family or type (typology branch) or one of its labels (structure branch) */
	private static boolean _inGuideElement(final R01MSearchResultItem item,final R01MSearchGuideElement el) throws R01MSearchStorageException {
		R01MSearchGuideDefBranch branch = R01MClientFactory.getSearchEnginePersistenceAPI().getGuideBranchDef(el.getBranchDefPath());
		String[] path = (branch.getStartingPath() + "/" + el.getElementPathInBranch()).split("/");
		String last = path[path.length - 1];
		if (branch.getBranchType().equals("typo")) {
			R01MSearchResultItemTypologyInfo t = item.contentTypology;
			return t != null && last.equals(path.length == 1 ? t.clusterOid : path.length == 2 ? t.familyOid : t.typeOid);
		}
		for (Object cat : item.structureCatalogs) if (last.equals(((R01MSearchResultItemStructureCatalog)cat).getLabelOid())) return true;
		return false;
	}
	/** Whether the list is empty or one of its searched objects is one of the oids */
	private static boolean _any(final List<?> searched,final Collection<String> oids) {
		if (searched == null || searched.isEmpty()) return true;
		for (Object s : searched) if (oids.contains(_oid(s))) return true;
		return false;
	}
	private static String _oid(final Object searched) {
		if (searched instanceof R01MBaseSearchedStorageObj) return ((R01MBaseSearchedStorageObj)searched).getStorageObjOid();
		if (searched instanceof R01MSearchedStructureCatalog) return ((R01MSearchedStructureCatalog)searched).getLabelOid();
		return ((R01MBaseSearchedTypoObj)searched).getOid();
	}
}
