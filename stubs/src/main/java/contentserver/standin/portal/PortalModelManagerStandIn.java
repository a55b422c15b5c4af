// Stand-in for the content server: portal model manager (oid portalManager) over the in-memory PortalStore.
// Pages, visual-area instances, categories, templates and URL aliases are kept by oid; publishing a page adds a
// publication entry that later loads show (a scheduled one stays running); publishing resources copies them under
// publish/<repository>/; saving, changing and publishing a page add to its history. Only a method that no code of the
// project calls throws UnsupportedOperationException (doLoadPageAliasesByState).
package contentserver.standin.portal;

import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.R01MBasePublicationRequested;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPageVAInclude;
import com.solmevo.r01m.objects.portalmodel.R01MParamInstance;
import com.solmevo.r01m.objects.portalmodel.R01MParamNode;
import com.solmevo.r01m.objects.portalmodel.R01MParamsSet;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistoryFilter;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationRequested;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MSearchedPortalPage;
import com.solmevo.r01m.objects.portalmodel.R01MVALink;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexablePortalPage;
import com.solmevo.r01m.services.bzd.R01MPortalModelManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;
import com.solmevo.r01m.utils.R01MUtils;

import contentserver.standin.content.ContentStore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalModelManagerStandIn
  implements R01MPortalModelManagerBzd {
///////////////////////////////////////////////////////////////////////////////////////////
//	PAGINAS
///////////////////////////////////////////////////////////////////////////////////////////
	/** Guarda la página; sus aliases quedan guardados y los que ya no tiene, a borrar */
	@Override
	public Map doSavePortalPage(final R01MUserContext userContext,final R01MPage page,final boolean oldChangeCategory) throws R01MPortalModelException {
		doLoadPortalLocation(userContext,page.getPortalOid());
		boolean isNew = !PortalStore.PAGES.containsKey(page.getOid());
		PortalStore.PAGES.put(page.getOid(),ContentStore.copy(page));
		_savePageAliases(page);
		_history(userContext,page,isNew ? R01MPortalHistory.ACTION_NEWPAGE : R01MPortalHistory.ACTION_UPDATEPAGE);
		return page.getVisualAreas();
	}
	private static void _savePageAliases(final R01MPage page) {
		for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
			if (page.getOid().equals(a.pageOid)) a.state = R01MURLAlias.READY_TO_DELETE;
		}
		if (page.getUrlAliases() != null) {
			for (R01MURLAlias alias : page.getUrlAliases()) _putAlias(alias,page.getOid(),page.getPortalOid());
		}
	}
	private static final String[] ACTION_NAMES = {null,"Nueva página","Modificación de página","Borrado de página","Publicación de página","Catalogación de página"};
	/** Anota la acción en la historia de la página */
	private static void _history(final R01MUserContext userContext,final R01MPage page,final int action) {
		R01MPortalHistory h = new R01MPortalHistory();
		h.setObjectOid(page.getOid());
		h.setName(page.getInternalName());
		h.setType(Integer.valueOf(R01MPortalHistory.TARGET_OBJ_PAGE));
		h.setAction(Integer.valueOf(action));
		h.setActionName(ACTION_NAMES[action]);
		h.setAuthor(userContext != null ? userContext.getUserName() : null);
		h.setActionDate(new Date());
		PortalStore.HISTORY.add(h);
	}
	/** La llamada pasa la página destino y la de origen: la destino toma los datos de la de origen y conserva su identidad, aliases y publicaciones */
	@Override
	public R01MPage doCopyPortalPage(final R01MUserContext userContext,final String pageToOid,final String pageFromOid) throws R01MPortalModelException {
		R01MPage to = PortalStore.page(pageToOid);
		R01MPage copy = (R01MPage)CloneUtils.cloneByReflection(PortalStore.page(pageFromOid));
		copy.setOid(to.getOid());
		copy.setPortalOid(to.getPortalOid());
		copy.setInternalName(to.getInternalName());
		copy.setIndexPage(to.getIndexPage());
		copy.setUrlAliases(to.getUrlAliases());
		copy.setPublicationInfo(to.getPublicationInfo());
		PortalStore.PAGES.put(copy.getOid(),copy);
		_history(userContext,copy,R01MPortalHistory.ACTION_UPDATEPAGE);
		return ContentStore.copy(copy);
	}
	/** La llamada pasa la página destino y la de origen: los includes de la de origen se copian en la destino */
	@Override
	public void doCopyVisualAreasFromPage(final R01MUserContext userContext,final String pageToOid,final String pageFromOid) throws R01MPortalModelException {
		R01MPage to = PortalStore.page(pageToOid);
		R01MPage from = PortalStore.page(pageFromOid);
		if (to.getVisualAreas() == null) to.setVisualAreas(new LinkedHashMap<String,R01MPageVAInclude>());
		if (from.getVisualAreas() != null) {
			for (R01MPageVAInclude include : from.getVisualAreas().values()) to.getVisualAreas().put(include.getId(),(R01MPageVAInclude)CloneUtils.cloneByReflection(include));
		}
		_history(userContext,to,R01MPortalHistory.ACTION_UPDATEPAGE);
	}
	@Override
	public Map doChangePageTemplate(final R01MUserContext userContext,final String pageOid,final String templateOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		if (!PortalStore.TEMPLATES.contains(page.getPortalOid() + "/" + templateOid)) throw new R01MPortalModelException("La plantilla " + templateOid + " no existe");
		page.setTemplateOid(templateOid);
		_history(userContext,page,R01MPortalHistory.ACTION_UPDATEPAGE);
		return ContentStore.copy(page.getVisualAreas());
	}
	@Override
	public void doChangePageCategory(final R01MUserContext userContext,final String pageOid,final String categoryOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		if (!PortalStore.CATEGORIES.containsKey(page.getPortalOid() + "/" + categoryOid)) throw new R01MPortalModelException("La categoría " + categoryOid + " no existe");
		page.setCategoryOid(categoryOid);
		_history(userContext,page,R01MPortalHistory.ACTION_UPDATEPAGE);
	}
	/** Cada publicación pedida queda como destino publicado (o despublicado) de la página guardada; una programada, en ejecución */
	@Override
	public void doPublishPortalPage(final R01MUserContext userContext,final R01MPage page) throws R01MPortalModelException {
		R01MPage stored = PortalStore.page(page.getOid());
		if (page.getRequestedPublications() == null || page.getRequestedPublications().isEmpty()) throw new R01MPortalModelException("No se ha pedido ninguna publicación de la página " + page.getOid());
		if (stored.getPublicationInfo() == null) stored.setPublicationInfo(new ArrayList<R01MPortalPublicationTarget>());
		for (R01MPortalPublicationRequested req : page.getRequestedPublications().values()) {
			R01MPortalPublicationTarget target = new R01MPortalPublicationTarget();
			target.setOid(req.getRepositoryOid());
			target.setPublicationOid(req.getOid());
			boolean unpublish = req.getOperationType() >= R01MBasePublicationRequested.DESPUBLICACION_INMEDIATA;
			boolean scheduled = req.getOperationType() == R01MBasePublicationRequested.PUBLICACION_PROGRAMADA
							 || req.getOperationType() == R01MBasePublicationRequested.DESPUBLICACION_PROGRAMADA;
			target.setPublishDate(scheduled ? req.getOperationDate() : new Date());
			target.setState(scheduled ? (unpublish ? R01MBasePublicationTarget.STATE_UNPUBLISH_RUNNING : R01MBasePublicationTarget.STATE_PUBLISH_RUNNING)
									  : (unpublish ? R01MBasePublicationTarget.STATE_UNPUBLISHED : R01MBasePublicationTarget.STATE_PUBLISHED));
			stored.getPublicationInfo().add(target);
		}
		_history(userContext,stored,R01MPortalHistory.ACTION_PUBLICATEPAGE);
	}
	/** La llamada pasa la página y el repositorio */
	@Override
	public boolean isPagePublished(final R01MUserContext userContext,final String pageOid,final String repositoryOid) throws R01MPortalModelException {
		return PortalStore.page(pageOid).isPublishedInRepository(repositoryOid);
	}
	/** Copia cada recurso del portal a publish/<repositorio>/<ruta> */
	@Override
	public void doPublishPortalResources(final R01MUserContext userContext,final String portalOid,final String repositoryOid,
										 final String[] resourcesPaths) throws R01MPortalModelException {
		for (String path : resourcesPaths) {
			byte[] bytes = PortalStore.FILES.get(portalOid + "/" + path);
			if (bytes == null) throw new R01MPortalModelException("El recurso " + path + " del portal " + portalOid + " no existe");
			PortalStore.FILES.put(portalOid + "/publish/" + repositoryOid + "/" + path,bytes);
		}
	}
	/** Rehace los aliases de las páginas del portal desde los de cada página: los que tiene, guardados; los demás, a borrar */
	@Override
	public void doRegeneratePortalAliases(final R01MUserContext userContext,final String portalOid) {
		for (R01MPage page : PortalStore.PAGES.values()) {
			if (portalOid.equals(page.getPortalOid())) _savePageAliases(page);
		}
	}
	/** Los aliases activos del portal y de sus páginas pasan a publicados (estructura de ficheros creada) */
	@Override
	public void doPublishPortalAliases(final R01MUserContext userContext,final String portalOid,final String repositoryOid) {
		for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
			if (portalOid.equals(a.portalOid) && a.state != R01MURLAlias.READY_TO_DELETE) a.state = R01MURLAlias.FILE_STRUCTURE_CREATED;
		}
	}
	/** La llamada pasa el portal, el oid del alias y el repositorio */
	@Override
	public void doPublishPortalAlias(final R01MUserContext userContext,final String portalOid,final String aliasOid,final String repositoryOid) throws R01MPortalModelException {
		_alias(aliasOid).state = R01MURLAlias.FILE_STRUCTURE_CREATED;
	}
	@Override
	public void doChangePageCatalog(final R01MUserContext userContext,final String pageOid,final List newCatalog) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		page.setLabels(ContentStore.copy(newCatalog));
		_history(userContext,page,R01MPortalHistory.ACTION_CATALOGUEPAGE);
	}
	@Override
	public void doChangePageGeoCatalog(final R01MUserContext userContext,final String pageOid,final R01MGeoPicks newCatalog) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		page.setGeoLabels(ContentStore.copy(newCatalog));
		_history(userContext,page,R01MPortalHistory.ACTION_CATALOGUEPAGE);
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	AREAS VISUALES
///////////////////////////////////////////////////////////////////////////////////////////
	/** La llamada pasa el portal, la página, el include y la instancia: se guarda y el include de la página apunta a ella */
	@Override
	public void doSaveVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String pageOid,
										 final String vaIncludeId,final R01MVisualAreaInstance newVa) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		PortalStore.VA_INSTANCES.put(newVa.getOid(),ContentStore.copy(newVa));
		PortalStore.VA_PORTALS.put(newVa.getOid(),portalOid);
		_include(page,vaIncludeId,newVa).setInstanceReferenced(false);
	}
	/** La llamada pasa la página, el include y la instancia existente a la que apunta */
	@Override
	public void doReferenceVisualAreaInstance(final R01MUserContext userContext,final String pageOid,final String vaIncludeId,
											  final String vaInstanceOid) throws R01MPortalModelException {
		_include(PortalStore.page(pageOid),vaIncludeId,PortalStore.vaInstance(vaInstanceOid)).setInstanceReferenced(true);
	}
	private static R01MPageVAInclude _include(final R01MPage page,final String vaIncludeId,final R01MVisualAreaInstance va) {
		if (page.getVisualAreas() == null) page.setVisualAreas(new LinkedHashMap<String,R01MPageVAInclude>());
		R01MPageVAInclude include = page.getVisualAreas().get(vaIncludeId);
		if (include == null) {
			include = new R01MPageVAInclude(vaIncludeId,va.getVisualAreaOid(),false,va.getOid(),null);
			page.getVisualAreas().put(vaIncludeId,include);
		}
		include.setInstanceOid(va.getOid());
		return include;
	}
	/** La llamada pasa el portal, la página, el include, la instancia de origen y el nuevo nombre: la copia, con otro oid y ese nombre, queda en el include */
	@Override
	public String doCloneVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String pageOid,final String vaIncludeId,
											final String sourceVaOid,final String newVaName) throws R01MPortalModelException {
		R01MVisualAreaInstance va = (R01MVisualAreaInstance)CloneUtils.cloneByReflection(PortalStore.vaInstance(sourceVaOid));
		try {
			va.setOid(R01MUtils.generateNewOid(R01MConstants.PORTALMANAGER_APPCODE,"portal"));
		} catch (GUIDDispenserException guidEx) {
			throw new R01MPortalModelException("No se puede generar el oid de la instancia",guidEx);
		}
		_rename(va,newVaName);
		doSaveVisualAreaInstance(userContext,portalOid,pageOid,vaIncludeId,va);
		return va.getOid();
	}
	/** La llamada pasa el portal, la página, el include, la instancia y su nuevo nombre: el include la referencia y se renombra */
	@Override
	public void doReferenceMigratedVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String pageOid,final String vaIncludeId,
													  final String vaOid,final String newVaName) throws R01MPortalModelException {
		doReferenceVisualAreaInstance(userContext,pageOid,vaIncludeId,vaOid);
		_rename(PortalStore.vaInstance(vaOid),newVaName);
	}
	/** El nombre va en el juego de parámetros "all", que se crea si no lo hay */
	private static void _rename(final R01MVisualAreaInstance va,final String name) {
		if (va.getParams() == null) va.setParams(new LinkedHashMap<String,R01MParamsSet>());
		if (!va.getParams().containsKey(R01MParamsSet.ALL_LANGUAGE_PARAM)) {
			R01MParamsSet all = new R01MParamsSet();
			all.setLanguage(R01MParamsSet.ALL_LANGUAGE_PARAM);
			all.setParams(new LinkedHashMap<String,R01MParamInstance>());
			va.getParams().put(R01MParamsSet.ALL_LANGUAGE_PARAM,all);
		}
		va.setName(name);
	}
	/** Un parámetro del juego "all" de la instancia (null si no lo tiene) */
	private static String _param(final R01MVisualAreaInstance va,final String paramOid) {
		R01MParamsSet all = va.getParams() != null ? va.getParams().get(R01MParamsSet.ALL_LANGUAGE_PARAM) : null;
		R01MParamInstance param = all != null && all.getParams() != null ? all.getParams().get(paramOid) : null;
		return param != null ? param.getValue() : null;
	}
	@Override
	public R01MVisualAreaInstance doLoadVisualAreaInstance(final R01MUserContext userContext,final String vaOid) throws R01MPortalModelException {
		return ContentStore.copy(PortalStore.vaInstance(vaOid));
	}
	@Override
	public boolean existsVisualAreaInstance(final R01MUserContext userContext,final String vaOid) {
		return vaOid != null && PortalStore.VA_INSTANCES.containsKey(vaOid);
	}
	@Override
	public String doGetVisualAreaParentPortalOid(final String vaOid) throws R01MPortalModelException {
		PortalStore.vaInstance(vaOid);
		return PortalStore.VA_PORTALS.get(vaOid);
	}
	/** La llamada pasa el tipo de área visual: las páginas del portal con un include de ese tipo */
	@Override
	public List doFindPortalPagesWithVisualArea(final R01MUserContext userContext,final String portalOid,final String vaType) {
		return _pagesWithInclude(portalOid,vaType,null);
	}
	@Override
	public List doFindPortalPagesWithVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String vaOid) {
		return _pagesWithInclude(portalOid,null,vaOid);
	}
	/** Las páginas del portal con un include de ese tipo de área visual (o, sin tipo, que apunta a esa instancia) */
	private static List<R01MPage> _pagesWithInclude(final String portalOid,final String vaType,final String vaOid) {
		List<R01MPage> out = new ArrayList<R01MPage>();
		for (R01MPage page : PortalStore.PAGES.values()) {
			if (portalOid.equals(page.getPortalOid()) && _hasInclude(page,vaType,vaOid)) out.add(page);
		}
		return ContentStore.copy(out);
	}
	/** Si la página tiene un include de ese tipo de área visual (o, sin tipo, que apunta a esa instancia) */
	private static boolean _hasInclude(final R01MPage page,final String vaType,final String vaOid) {
		if (page.getVisualAreas() != null) {
			for (R01MPageVAInclude include : page.getVisualAreas().values()) {
				if (vaType != null ? vaType.equals(include.getVisualAreaOid()) : vaOid.equals(include.getInstanceOid())) return true;
			}
		}
		return false;
	}
	/** La llamada pasa el portal, el tipo de área visual y el nombre: las instancias del portal de ese tipo (con ese nombre si se da) */
	@Override
	public List doFindVisualAreaInstances(final R01MUserContext userContext,final String portalOid,final String vaType,final String vaName) {
		List<R01MVisualAreaInstance> out = new ArrayList<R01MVisualAreaInstance>();
		for (R01MVisualAreaInstance va : PortalStore.VA_INSTANCES.values()) {
			if (portalOid.equals(PortalStore.VA_PORTALS.get(va.getOid())) && vaType.equals(va.getVisualAreaOid())
			 && (vaName == null || vaName.equals(_param(va,"name")))) out.add(va);
		}
		return ContentStore.copy(out);
	}
	private static final Pattern HREF = Pattern.compile("href=[\"']([^\"']+)[\"']");
	/** Los enlaces (href) de los valores de los parámetros de las instancias de la página */
	@Override
	public List doLoadPageVALinks(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		List<R01MVALink> out = new ArrayList<R01MVALink>();
		for (R01MVisualAreaInstance va : _pageInstances(pageOid)) {
			List<String> values = new ArrayList<String>();
			if (va.getParams() != null) {
				for (R01MParamsSet set : va.getParams().values()) _values(set.getParams(),null,values);
			}
			for (String value : values) {
				for (Matcher m = HREF.matcher(value); m.find(); ) {
					R01MVALink link = new R01MVALink();
					link.setVisualAreaOid(va.getOid());
					link.setVisualAreaName(_param(va,"name"));
					link.setPathEnlace(m.group(1));
					out.add(link);
				}
			}
		}
		return out;
	}
	/** Los valores de los parámetros, también los de sus nodos repetidos */
	private static void _values(final Map<?,?> params,final List<?> nodes,final List<String> out) {
		if (params != null) {
			for (Object p : params.values()) {
				if (((R01MParamInstance)p).getValue() != null) out.add(((R01MParamInstance)p).getValue());
				_values(null,((R01MParamInstance)p).getNodes(),out);
			}
		}
		if (nodes != null) {
			for (Object n : nodes) _values(((R01MParamNode)n).getParams(),((R01MParamNode)n).getNodes(),out);
		}
	}
	/** Las descripciones de las instancias de la página, por oid de instancia */
	@Override
	public Map doLoadPageVADescriptions(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		Map<String,String> out = new LinkedHashMap<String,String>();
		for (R01MVisualAreaInstance va : _pageInstances(pageOid)) out.put(va.getOid(),_param(va,"description"));
		return out;
	}
	/** Las instancias a las que apuntan los includes de la página */
	private static List<R01MVisualAreaInstance> _pageInstances(final String pageOid) throws R01MPortalModelException {
		Map<String,R01MVisualAreaInstance> out = new LinkedHashMap<String,R01MVisualAreaInstance>();
		R01MPage page = PortalStore.page(pageOid);
		if (page.getVisualAreas() != null) {
			for (R01MPageVAInclude include : page.getVisualAreas().values()) {
				R01MVisualAreaInstance va = include.getInstanceOid() != null ? PortalStore.VA_INSTANCES.get(include.getInstanceOid()) : null;
				if (va != null) out.put(va.getOid(),va);
			}
		}
		return new ArrayList<R01MVisualAreaInstance>(out.values());
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	ALIASES
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean doCheckAliasExistence(final R01MURLAlias alias) {
		return !PortalStore.aliases(null,false,null,alias.getAlias(),PortalStore.ACTIVE).isEmpty();
	}
	@Override
	public boolean doCheckAliasExistence(final String portalOid,final R01MURLAlias alias) {
		return !PortalStore.aliases(portalOid,false,null,alias.getAlias(),PortalStore.ACTIVE).isEmpty()
			|| !PortalStore.aliases(portalOid,true,null,alias.getAlias(),PortalStore.ACTIVE).isEmpty();
	}
	/** Guarda un alias del portal */
	@Override
	public void doSaveAlias(final R01MUserContext userContext,final String portalOid,final R01MURLAlias alias) {
		_putAlias(alias,null,portalOid);
	}
	private static void _putAlias(final R01MURLAlias alias,final String pageOid,final String portalOid) {
		PortalStore.Alias a = new PortalStore.Alias();
		a.alias = ContentStore.copy(alias);
		a.pageOid = pageOid;
		a.portalOid = portalOid;
		a.state = R01MURLAlias.SAVED_IN_DB;
		PortalStore.ALIASES.put(alias.getOid(),a);
	}
	private static PortalStore.Alias _alias(final String aliasOid) throws R01MPortalModelException {
		PortalStore.Alias a = aliasOid != null ? PortalStore.ALIASES.get(aliasOid) : null;
		if (a == null) throw new R01MPortalModelException("El alias " + aliasOid + " no existe");
		return a;
	}
	@Override
	public void doUpdatePageAliasesState(final R01MUserContext userContext,final String pageOid,final int state,final int newState) {
		for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
			if (pageOid.equals(a.pageOid) && a.state == state) a.state = newState;
		}
	}
	@Override
	public void doUpdatePageAliasesState(final R01MUserContext userContext,final String pageOid,final List aliases,final int newState) throws R01MPortalModelException {
		for (Object alias : aliases) _alias(((R01MURLAlias)alias).getOid()).state = newState;
	}
	@Override
	public void doUpdatePortalAliasesState(final R01MUserContext userContext,final String portalOid,final int state,final int newState) {
		for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
			if (portalOid.equals(a.portalOid) && a.pageOid == null && a.state == state) a.state = newState;
		}
	}
	@Override
	public boolean doDeleteAlias(final R01MUserContext userContext,final String portalOid,final R01MURLAlias alias) {
		return PortalStore.ALIASES.remove(alias.getOid()) != null;
	}
	@Override
	public List<R01MURLAlias> doLoadPortalAliasesInState(final String portalOid,final int state) {
		return PortalStore.aliases(portalOid,false,null,null,state);
	}
	/** Los aliases del portal en ese estado cuyo nombre lleva también otro alias del portal */
	@Override
	public List<R01MURLAlias> doLoadPortalAliasesInStateAndGeneratedWithSameName(final String portalOid,final int state) {
		List<R01MURLAlias> out = new ArrayList<R01MURLAlias>();
		for (R01MURLAlias alias : PortalStore.aliases(portalOid,false,null,null,state)) {
			for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
				if (portalOid.equals(a.portalOid) && !alias.getOid().equals(a.alias.getOid()) && alias.getAlias().equals(a.alias.getAlias())) {
					out.add(alias);
					break;
				}
			}
		}
		return out;
	}
	@Override
	public List<R01MURLAlias> doLoadPortalAliasesByAlias(final String portalOid,final String alias) {
		return PortalStore.aliases(portalOid,false,null,alias,PortalStore.ACTIVE);
	}
	/** La llamada pasa el portal: los aliases activos de sus páginas con ese nombre */
	@Override
	public List<R01MURLAlias> doLoadPageAliasesByAlias(final String portalOid,final String alias) {
		return PortalStore.aliases(portalOid,true,null,alias,PortalStore.ACTIVE);
	}
	/** Los aliases del portal por su estado ("0", "1", "2") */
	@Override
	public Map<String,List<R01MURLAlias>> doLoadPortalAliasesByState(final String portalOid) {
		Map<String,List<R01MURLAlias>> byState = new HashMap<String,List<R01MURLAlias>>();
		for (int state = R01MURLAlias.READY_TO_DELETE; state <= R01MURLAlias.FILE_STRUCTURE_CREATED; state++) {
			byState.put(String.valueOf(state),PortalStore.aliases(portalOid,false,null,null,state));
		}
		return byState;
	}
	@Override
	public List<R01MURLAlias> doLoadPortalActiveAliases(final String portalOid) {
		return PortalStore.aliases(portalOid,false,null,null,PortalStore.ACTIVE);
	}
	@Override
	public List<R01MURLAlias> doLoadPageActiveAliasesOfPortal(final String portalOid) {
		return PortalStore.aliases(portalOid,true,null,null,PortalStore.ACTIVE);
	}
	@Override
	public List doLoadPageActiveAliases(final String pageOid) {
		return PortalStore.aliases(null,true,pageOid,null,PortalStore.ACTIVE);
	}
	@Override
	public List doLoadPageAliasesInState(final String pageOid,final int state) {
		return PortalStore.aliases(null,true,pageOid,null,state);
	}
	@Override
	public Map doLoadPageAliasesByState(final String pageOid) {
		throw new UnsupportedOperationException("doLoadPageAliasesByState");
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	CATEGORIAS Y PLANTILLAS
///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void doSaveCategory(final R01MUserContext userContext,final String portalOid,final R01MPortalCategory category) {
		PortalStore.CATEGORIES.put(portalOid + "/" + category.getOid(),ContentStore.copy(category));
	}
	@Override
	public void doSaveTemplate(final R01MUserContext userContext,final String portalOid,final String newTemplate) {
		PortalStore.TEMPLATES.add(portalOid + "/" + newTemplate);
	}
	@Override
	public boolean doDeleteCategory(final R01MUserContext userContext,final String portalOid,final String categoryOid) {
		return PortalStore.CATEGORIES.remove(portalOid + "/" + categoryOid) != null;
	}
	@Override
	public boolean doDeleteTemplate(final R01MUserContext userContext,final String portalOid,final String templateName) {
		return PortalStore.TEMPLATES.remove(portalOid + "/" + templateName);
	}
	/** La página, que ha de ser del portal, pasa a ser su página inicial (indexPage 1); las demás del portal dejan de serlo */
	@Override
	public void doChangeInitialPage(final R01MUserContext userContext,final String portalOid,final String pageOid) throws R01MPortalModelException {
		if (!portalOid.equals(PortalStore.page(pageOid).getPortalOid())) throw new R01MPortalModelException("La página " + pageOid + " no es del portal " + portalOid);
		for (R01MPage page : PortalStore.PAGES.values()) {
			if (portalOid.equals(page.getPortalOid())) page.setIndexPage(page.getOid().equals(pageOid) ? 1 : 0);
		}
	}
	/** La llamada pasa el portal, la página y la URL de redirección */
	@Override
	public void doRedirectUrlPage(final R01MUserContext userContext,final String portalOid,final String pageOid,final String url) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		page.setRedirectUrl(url);
		_history(userContext,page,R01MPortalHistory.ACTION_UPDATEPAGE);
	}
	/** Borra la página y sus aliases */
	@Override
	public void doDeletePortalPage(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		PortalStore.page(pageOid);
		PortalStore.PAGES.remove(pageOid);
		for (Iterator<PortalStore.Alias> it = PortalStore.ALIASES.values().iterator(); it.hasNext(); ) {
			if (pageOid.equals(it.next().pageOid)) it.remove();
		}
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	CARGA
///////////////////////////////////////////////////////////////////////////////////////////
	/** Una página que no existe devuelve null */
	@Override
	public R01MPage doLoadPortalPage(final R01MUserContext userContext,final String pageOid) {
		return pageOid != null ? ContentStore.copy(PortalStore.PAGES.get(pageOid)) : null;
	}
	@Override
	public String doGetPageParentPortalOid(final String pageOid) throws R01MPortalModelException {
		return PortalStore.page(pageOid).getPortalOid();
	}
	/** La historia de la página que cumple el filtro (autor, acción, entre afterDate y beforeDate) */
	@Override
	public List doLoadPortalPageHistory(final R01MUserContext userContext,final String pageOid,final R01MPortalHistoryFilter filter) {
		List<R01MPortalHistory> out = new ArrayList<R01MPortalHistory>();
		for (R01MPortalHistory h : PortalStore.HISTORY) {
			if (!pageOid.equals(h.getObjectOid())
			 || (filter != null && ((filter.getAuthor() != null && !filter.getAuthor().equals(h.getAuthor()))
									|| (filter.getAction() != null && !filter.getAction().equals(h.getAction()))
									|| (filter.getAfterDate() != null && h.getActionDate().before(filter.getAfterDate()))
									|| (filter.getBeforeDate() != null && h.getActionDate().after(filter.getBeforeDate()))))) continue;
			out.add(h);
		}
		return ContentStore.copy(out);
	}
	/** Los destinos de publicación de las páginas en ejecución, por oid de publicación */
	@Override
	public Map<String,R01MBasePublicationTarget> doLoadRunningPublications() {
		Map<String,R01MBasePublicationTarget> out = new LinkedHashMap<String,R01MBasePublicationTarget>();
		for (R01MPage page : PortalStore.PAGES.values()) {
			if (page.getPublicationInfo() == null) continue;
			for (R01MPortalPublicationTarget target : page.getPublicationInfo()) {
				if (target.getState() == R01MBasePublicationTarget.STATE_PUBLISH_RUNNING
				 || target.getState() == R01MBasePublicationTarget.STATE_UNPUBLISH_RUNNING) out.put(target.getPublicationOid(),target);
			}
		}
		return ContentStore.copy(out);
	}
	/**
	 * Las páginas del portal que cumplen todos los criterios dados: nombre (todas o alguna de sus palabras, según
	 * nameWhereCriteria), nombre interno, descripción y alias que los contienen, plantilla, categoría, autor, etiquetas y
	 * etiquetas geográficas (R01MStructureCatalog, R01MGeoPick), tipo de área visual, publicada y fechas (dd/MM/yyyy) de
	 * creación o de la última publicación
	 */
	@Override
	public List doFindPortalPages(final R01MUserContext userContext,final String portalOid,final R01MSearchedPortalPage s) {
		List<R01MPage> out = new ArrayList<R01MPage>();
		for (R01MPage page : PortalStore.PAGES.values()) {
			if (portalOid.equals(page.getPortalOid())
			 && _matches(page.getName(),s.getName(),s.getNameWhereCriteria()) && _matches(page.getInternalName(),s.getInternalName(),R01MSearchedPortalPage.AND)
			 && _matches(page.getDescription(),s.getDescription(),R01MSearchedPortalPage.AND) && _hasAlias(page,s.getUrlFriendly())
			 && _is(s.getTemplateId(),page.getTemplateOid()) && _is(s.getCategoryOid(),page.getCategoryOid()) && _is(s.getAuthor(),page.getAuthor())
			 && (StringUtils.isEmptyString(s.getVisualAreaType()) || _hasInclude(page,s.getVisualAreaType(),null))
			 && (!s.isPublished() || page.isPublishedInAnyRepository()) && _hasLabels(page,s) && _inDates(page,s)) out.add(page);
		}
		return ContentStore.copy(out);
	}
	/** Si el valor contiene todas (AND) o alguna (OR) de las palabras del texto buscado (sin texto, siempre) */
	private static boolean _matches(final String value,final String text,final String criteria) {
		if (StringUtils.isEmptyString(text)) return true;
		if (value == null) return false;
		boolean or = R01MSearchedPortalPage.OR.equals(criteria);
		for (String word : text.trim().toLowerCase().split("\\s+")) {
			if (value.toLowerCase().contains(word) == or) return or;
		}
		return !or;
	}
	private static boolean _is(final String criterion,final String value) {
		return StringUtils.isEmptyString(criterion) || criterion.equals(value);
	}
	private static boolean _hasAlias(final R01MPage page,final String urlFriendly) {
		if (StringUtils.isEmptyString(urlFriendly)) return true;
		if (page.getUrlAliases() != null) {
			for (R01MURLAlias alias : page.getUrlAliases()) {
				if (alias.getAlias().contains(urlFriendly) || alias.getUrl().contains(urlFriendly)) return true;
			}
		}
		return false;
	}
	private static boolean _hasLabels(final R01MPage page,final R01MSearchedPortalPage s) {
		Set<String> oids = new HashSet<String>();
		if (page.getLabels() != null) {
			for (R01MStructureCatalog label : page.getLabels()) oids.add(label.getOid());
		}
		if (page.getGeoLabels() != null && page.getGeoLabels().getGeopicks() != null) {
			for (R01MGeoPick geoLabel : page.getGeoLabels().getGeopicks()) oids.add(geoLabel.getOid());
		}
		if (s.getLabels() != null) {
			for (Object label : s.getLabels()) if (!oids.contains(((R01MStructureCatalog)label).getOid())) return false;
		}
		if (s.getGeoLabels() != null) {
			for (Object geoLabel : s.getGeoLabels()) if (!oids.contains(((R01MGeoPick)geoLabel).getOid())) return false;
		}
		return true;
	}
	private static boolean _inDates(final R01MPage page,final R01MSearchedPortalPage s) {
		Date from = R01MDateUtils.str2Date(s.getDateFrom(),"es");
		Date till = R01MDateUtils.str2Date(s.getDateTill(),"es");
		if (from == null && till == null) return true;
		Date date = page.getCreateDate();
		if (R01MSearchedPortalPage.TYPEDATE_PUBLICATION.equals(s.getDateType())) {
			date = null;
			if (page.getPublicationInfo() != null) {
				for (R01MPortalPublicationTarget target : page.getPublicationInfo()) {
					if (target.getState() == R01MBasePublicationTarget.STATE_PUBLISHED && (date == null || target.getPublishDate().after(date))) date = target.getPublishDate();
				}
			}
		}
		return date != null && (from == null || !date.before(from)) && (till == null || date.before(new Date(till.getTime() + 24L * 3600 * 1000)));
	}
	private static final Pattern AV_DEF = Pattern.compile("@avDef id='([^']*)'");
	/** La llamada pasa la página y la nueva plantilla: para cada include de la página, si la plantilla (su html, con sus @avDef) lo tiene */
	@Override
	public Map doAnalyzeTemplatePage(final R01MUserContext userContext,final String pageOid,final String templateOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		byte[] html = PortalStore.FILES.get(page.getPortalOid() + "/templates/" + templateOid);
		if (html == null) throw new R01MPortalModelException("La plantilla " + templateOid + " no existe");
		Set<String> ids = new HashSet<String>();
		for (Matcher m = AV_DEF.matcher(new String(html,StandardCharsets.UTF_8)); m.find(); ) ids.add(m.group(1));
		Map<String,Boolean> out = new LinkedHashMap<String,Boolean>();
		if (page.getVisualAreas() != null) {
			for (String includeId : page.getVisualAreas().keySet()) out.put(includeId,Boolean.valueOf(ids.contains(includeId)));
		}
		return out;
	}
	@Override
	public R01MPortalLocation doLoadPortalLocation(final R01MUserContext userContext,final String portalOid) throws R01MPortalModelException {
		R01MPortalLocation location = portalOid != null ? PortalStore.LOCATIONS.get(portalOid) : null;
		if (location == null) throw new R01MPortalModelException("El portal " + portalOid + " no existe");
		return ContentStore.copy(location);
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	INDEXACION
///////////////////////////////////////////////////////////////////////////////////////////
	/** Compone la versión indexable de la página y la guarda para su carga posterior */
	@Override
	public R01MIndexablePortalPage doPreparePageToBeIndexed(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		R01MIndexablePortalPage idxPage = new R01MIndexablePortalPage(page.getOid());
		idxPage.setPageInternalName(page.getInternalName());
		idxPage.setName(page.getName());
		idxPage.setDescription(page.getDescription());
		idxPage.setAuthor(page.getAuthor());
		idxPage.setCreateDate(page.getCreateDate());
		PortalStore.INDEXABLE_PAGES.put(page.getOid(),idxPage);
		return ContentStore.copy(idxPage);
	}
	/** La llamada pasa el oid de la página */
	@Override
	public R01MIndexablePortalPage doGetIndexablePortalPage(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		R01MIndexablePortalPage idxPage = PortalStore.INDEXABLE_PAGES.get(pageOid);
		if (idxPage == null) throw new R01MPortalModelException("La página " + pageOid + " no se ha preparado para indexar");
		return ContentStore.copy(idxPage);
	}
	/** oid de página -> las operaciones del paquete sobre una etiqueta con la que está catalogada la página */
	@Override
	public Map doGetOperationsGroupByPages(final R01MUserContext userContext,final R01MChangesLabelsPacket changesPacket) {
		Map<String,List<R01MChangesLabelOperation>> out = new LinkedHashMap<String,List<R01MChangesLabelOperation>>();
		for (R01MPage page : PortalStore.PAGES.values()) ContentStore.groupOperationsOnLabels(out,page.getOid(),page.getLabels(),changesPacket.getOperations());
		return out;
	}
}
