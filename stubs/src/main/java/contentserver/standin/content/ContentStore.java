// Stand-in for the content server: the in-memory store shared by the content, data, raw-data, admin and
// publisher stand-ins of this package (contents with their documents and data files, history, index
// information, aliases, business errors, files as bytes by path in a work area...).
// The search-engine stand-in reaches it through ContentStore.get().
package contentserver.standin.content;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MRoleRights;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.businesserrors.R01MBusinessErrors;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.contentmodel.R01MContentHistory;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MDocument;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.objects.notice.R01MNotice;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackage;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.objects.resources.R01MGalleryResourcesGroup;
import com.solmevo.r01m.objects.resources.R01MLinkedResourcesGroup;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexableContent;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MPathHelpper;
import com.solmevo.r01m.utils.R01MUtils;

public final class ContentStore {
	private static final ContentStore INSTANCE = new ContentStore();
	/** Work area of the files uploaded to the server's own folders (imports, extractions) */
	static final String SERVER_AREA = "#server";

	final Map<String,R01MContent> contents = new LinkedHashMap<String,R01MContent>();
	final List<R01MContentHistory> history = new ArrayList<R01MContentHistory>();
	final Map<String,Object> indexInfo = new LinkedHashMap<String,Object>();
	final Map<String,R01MIndexableContent> indexables = new LinkedHashMap<String,R01MIndexableContent>();
	final Map<String,Integer> aliasStates = new LinkedHashMap<String,Integer>();
	final Map<String,R01MBusinessErrors> businessErrors = new LinkedHashMap<String,R01MBusinessErrors>();
	final Map<String,R01MLinkedResourcesGroup> linkedResources = new LinkedHashMap<String,R01MLinkedResourcesGroup>();
	final Map<String,R01MGalleryResourcesGroup> galleries = new LinkedHashMap<String,R01MGalleryResourcesGroup>();
	final Map<String,Integer> generationStates = new LinkedHashMap<String,Integer>();
	final Map<String,R01MBasePublicationTarget> runningPublications = new LinkedHashMap<String,R01MBasePublicationTarget>();
	final Map<String,R01MPublish> deployments = new LinkedHashMap<String,R01MPublish>();
	final Map<String,R01MOpendataPackage> opendataPackages = new LinkedHashMap<String,R01MOpendataPackage>();
	final Map<String,String> descriptors = new LinkedHashMap<String,String>();
	final Map<String,byte[]> files = new TreeMap<String,byte[]>();
	final Map<String,Properties> attributes = new TreeMap<String,Properties>();
	final Set<String> folders = new LinkedHashSet<String>();
	final List<R01MNotice> notices = new ArrayList<R01MNotice>();
	final Map<String,Set<String>> noticesRead = new LinkedHashMap<String,Set<String>>();
	final Properties seed = new Properties();
	private long _lastTS = 0;

	private ContentStore() {
		// combos and notices of the server, from standin/content-server.xml (java.util.Properties XML)
		try {
			InputStream is = ContentStore.class.getClassLoader().getResourceAsStream("standin/content-server.xml");
			if (is != null) {
				seed.loadFromXML(is);
				is.close();
			}
			for (String key : seed.stringPropertyNames()) {
				if (!key.startsWith("notice.")) continue;
				// notice.<documentOid> = contentOid|yyyy-MM-dd|title|description
				String[] v = seed.getProperty(key).split("\\|");
				R01MNotice notice = new R01MNotice();
				notice.setDocumentOid(key.substring(7));
				notice.setContentOid(v[0]);
				notice.setActivationDate(new SimpleDateFormat("yyyy-MM-dd").parse(v[1]));
				notice.setTitle(v[2]);
				notice.setDescription(v[3]);
				notices.add(notice);
			}
		} catch (Exception ex) {
			throw new IllegalStateException("No se puede leer standin/content-server.xml",ex);
		}
	}
	/** The store shared by the content server stand-ins */
	public static ContentStore get() {
		return INSTANCE;
	}
	/** Copies of the stored contents (with their documents), for the search-engine stand-in */
	public synchronized List<R01MContent> getContents() {
		List<R01MContent> out = new ArrayList<R01MContent>();
		for (R01MContent c : contents.values()) out.add(copy(c));
		return out;
	}
	/** The bytes of a file of a work area, or null */
	public synchronized byte[] getFile(final String workArea,final String path) {
		return files.get(key(workArea,path));
	}

	//////////////////////// objects
	@SuppressWarnings("unchecked")
	/** Puts under oid the packet's operations on one of those labels (same oid and, when the operation names one, structure) */
	public static void groupOperationsOnLabels(final Map<String,List<R01MChangesLabelOperation>> out,final String oid,
											   final List<R01MStructureCatalog> labels,final List<R01MChangesLabelOperation> ops) {
		if (labels == null || ops == null) return;
		for (R01MChangesLabelOperation op : ops) {
			for (R01MStructureCatalog lbl : labels) {
				if (lbl.getOid().equals(op.getLabelOid()) && (op.getSourceStructureOid() == null || op.getSourceStructureOid().equals(lbl.getStructureOid()))) {
					if (!out.containsKey(oid)) out.put(oid,new ArrayList<R01MChangesLabelOperation>());
					if (!out.get(oid).contains(op)) out.get(oid).add(op);
				}
			}
		}
	}
	public static <T> T copy(final T obj) {
		return (T)CloneUtils.cloneByReflection(obj);
	}
	/** A time stamp greater than every previous one */
	synchronized long newTS() {
		_lastTS = Math.max(_lastTS + 1,System.currentTimeMillis());
		return _lastTS;
	}
	static String newOid() throws R01MContentModelException {
		try {
			return R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,"content");
		} catch (GUIDDispenserException guidEx) {
			throw new R01MContentModelException("No se puede generar un oid",guidEx);
		}
	}
	R01MContent content(final String contentOid) throws R01MContentModelException {
		R01MContent c = contentOid != null ? contents.get(contentOid) : null;
		if (c == null) throw new R01MContentModelException("El contenido de identificador '" + contentOid + "' no existe.");
		return c;
	}
	String parentOf(final String documentOid) {
		for (R01MContent c : contents.values()) {
			if (c.getDocuments() != null && documentOid != null && c.getDocuments().containsKey(documentOid)) return c.getOid();
		}
		return null;
	}
	R01MDocument document(final String documentOid) throws R01MContentModelException {
		String contentOid = parentOf(documentOid);
		if (contentOid == null) throw new R01MContentModelException("El documento de identificador '" + documentOid + "' no existe.");
		return contents.get(contentOid).getDocument(documentOid);
	}
	R01MDocument document(final R01MContent c,final String documentOid) throws R01MContentModelException {
		R01MDocument d = c.getDocument(documentOid);
		if (d == null) throw new R01MContentModelException("El contenido " + c.getOid() + " NO tiene un documento con oid " + documentOid);
		return d;
	}
	void history(final R01MUserContext ctx,final String contentOid,final int action,final String objectOid,final String lang,final String comment) {
		R01MContentHistory h = new R01MContentHistory();
		h.setContentOid(contentOid);
		h.setObjectOid(objectOid);
		h.setName(contents.containsKey(contentOid) ? contents.get(contentOid).getName() : contentOid);
		h.setLanguage(lang);
		h.setType(Integer.valueOf(objectOid == null || objectOid.equals(contentOid) ? 0 : 1));
		h.setAction(Integer.valueOf(action));
		h.setAuthor(ctx != null ? ctx.getUserName() : null);
		h.setActionDate(new Date());
		h.setComment(comment);
		history.add(h);
	}

	//////////////////////// rights
	static R01MRoleRights rights(final R01MUserContext ctx,final R01MBaseLocationObject loc) throws R01MSecurityException {
		if (ctx == null) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		return R01MAuthManager.getRoleRights(loc,ctx);
	}
	/** The content after checking that the user can see it (or modify it) */
	R01MContent content(final R01MUserContext ctx,final String contentOid,final boolean modify) throws R01MSecurityException,R01MContentModelException {
		R01MContent c = content(contentOid);
		R01MRoleRights r = rights(ctx,c.getStoreLocation());
		if (!r.canSee() || (modify && !r.canModify())) throw new R01MSecurityException("El usuario " + ctx.getUserName() + " NO tiene acceso al contenido " + contentOid);
		return c;
	}
	/** The location of a work area given by oid or absolute path (only the work area oid when the configuration does not know it) */
	static R01MContentLocation workAreaLocation(final String workArea) {
		try {
			for (R01MServer s : R01MClientFactory.getStorageConfigAPI().getAllServerConfig().values()) {
				for (R01MDataRepository r : s.getDataRepositories().values()) {
					for (R01MArea a : r.getAreas().values()) {
						for (R01MWorkArea w : a.getWorkAreas().values()) {
							if (w.getOid().equals(workArea) || workArea.equals(w.getAbsolutePath())) return new R01MContentLocation(s.getOid(),r.getOid(),a.getOid(),w.getOid());
						}
					}
				}
			}
		} catch (Exception cfgEx) {
			// configuracion no disponible: solo la workarea
		}
		return new R01MContentLocation(null,null,null,workArea);
	}
	static void checkWorkArea(final R01MUserContext ctx,final String workArea,final boolean modify) throws R01MSecurityException {
		R01MRoleRights r = rights(ctx,workAreaLocation(workArea));
		if (!r.canSee() || (modify && !r.canModify())) throw new R01MSecurityException("El usuario " + ctx.getUserName() + " NO tiene acceso a la workarea " + workArea);
	}

	//////////////////////// files (bytes by path in a work area)
	static String norm(final String path) {
		String p = ("/" + (path != null ? path : "")).replace('\\','/').replaceAll("/+","/");
		return p.length() > 1 && p.endsWith("/") ? p.substring(0,p.length() - 1) : p;
	}
	/** Files are kept by the work area's oid, whether the caller names it by oid or by absolute path */
	static String key(final String workArea,final String path) {
		return workAreaLocation(workArea).getWorkAreaOid() + "|" + norm(path);
	}
	/** The content's folder, by the storage's path pattern */
	static String contentPath(final R01MContent c) {
		return "/" + R01MPathHelpper.getContentWorkAreaRelativePath(c.getTypo(),c.getStoreLocation(),c.getOid(),c.getInternalName(),c.getName());
	}
	static String documentPath(final R01MContent c,final R01MDocument d) {
		return "/" + R01MPathHelpper.getDocumentWorkAreaRelativePath(c.getTypo(),c.getStoreLocation(),c.getOid(),c.getInternalName(),c.getName(),
																	 d.getOid(),d.getLanguage(),d.getInternalName());
	}
	static String workAreaOf(final R01MContent c) {
		return c.getStoreLocation().getWorkAreaOid();
	}
	boolean isFolder(final String workArea,final String path) {
		String k = key(workArea,path);
		if (norm(path).equals("/") || folders.contains(k)) return true;
		for (String f : files.keySet()) if (f.startsWith(k + "/")) return true;
		return false;
	}
	void mkdirs(final String workArea,final String path) {
		for (String p = norm(path); !p.equals("/"); p = norm(p.substring(0,p.lastIndexOf('/')))) folders.add(key(workArea,p));
	}
	void write(final String workArea,final String path,final byte[] data) {
		String p = norm(path);
		mkdirs(workArea,p.substring(0,p.lastIndexOf('/')));
		files.put(key(workArea,p),data);
	}
	/** Writes the block at the offset (offset 0 starts the file again) */
	void writeChunk(final String workArea,final String path,final byte[] data,final long offset) {
		byte[] old = offset > 0 ? files.get(key(workArea,path)) : null;
		byte[] out = new byte[(int)Math.max(offset + data.length,old != null ? old.length : 0)];
		if (old != null) System.arraycopy(old,0,out,0,Math.min(old.length,out.length));
		System.arraycopy(data,0,out,(int)offset,data.length);
		write(workArea,path,out);
	}
	byte[] read(final String workArea,final String path) throws R01MContentModelException {
		byte[] data = files.get(key(workArea,path));
		if (data == null) throw new R01MContentModelException("El fichero " + norm(path) + " no existe en " + workArea);
		return data;
	}
	static byte[] chunk(final byte[] data,final long offset,final int length) {
		int from = (int)Math.min(offset,data.length);
		byte[] out = new byte[Math.max(0,Math.min(length,data.length - from))];
		System.arraycopy(data,from,out,0,out.length);
		return out;
	}
	/** Keys of the files and folders under a folder (the folder itself included) */
	List<String> tree(final String workArea,final String path) {
		String k = key(workArea,path);
		String prefix = k.endsWith("/") ? k : k + "/";
		List<String> out = new ArrayList<String>();
		for (String f : new ArrayList<String>(files.keySet())) if (f.equals(k) || f.startsWith(prefix)) out.add(f);
		for (String f : new ArrayList<String>(folders)) if (f.equals(k) || f.startsWith(prefix)) out.add(f);
		return out;
	}
	/** Copies (or moves) a file or a folder with everything under it */
	void copyTree(final String srcWA,final String src,final String dstWA,final String dst,final boolean move) {
		String srcKey = norm(src).equals("/") ? workAreaLocation(srcWA).getWorkAreaOid() + "|" : key(srcWA,src);
		for (String k : tree(srcWA,src)) {
			String newKey = key(dstWA,norm(dst) + k.substring(srcKey.length()));
			if (files.containsKey(k)) files.put(newKey,files.get(k).clone());
			else folders.add(newKey);
			if (attributes.containsKey(k)) attributes.put(newKey,(Properties)attributes.get(k).clone());
			if (move) {
				files.remove(k);
				folders.remove(k);
				attributes.remove(k);
			}
		}
		if (!norm(dst).equals("/")) mkdirs(dstWA,norm(dst).substring(0,norm(dst).lastIndexOf('/')));
	}
	void deleteTree(final String workArea,final String path) {
		for (String k : tree(workArea,path)) {
			files.remove(k);
			folders.remove(k);
			attributes.remove(k);
		}
	}
	/** The items under a folder; the base path of each item is its work area */
	R01MDataStoreItem[] items(final String workArea,final String path,final boolean recursive) {
		String k = key(workArea,path);
		String prefix = k.endsWith("/") ? k : k + "/";
		List<R01MDataStoreItem> out = new ArrayList<R01MDataStoreItem>();
		Set<String> all = new LinkedHashSet<String>(folders);
		all.addAll(files.keySet());
		for (Iterator<String> it = all.iterator(); it.hasNext(); ) {
			String f = it.next();
			if (!f.startsWith(prefix) || (!recursive && f.substring(prefix.length()).indexOf('/') >= 0)) continue;
			String rel = f.substring(f.indexOf('|') + 1);
			boolean isFile = files.containsKey(f);
			out.add(new R01MDataStoreItem(workArea,rel,rel.substring(rel.lastIndexOf('/') + 1),
										  isFile ? R01MDataStoreItem.ITEM_SIMPLEFILE : R01MDataStoreItem.ITEM_DIR,
										  isFile ? files.get(f).length : 0L));
		}
		return out.toArray(new R01MDataStoreItem[out.size()]);
	}
}
