// Stand-in for the content server: portal model manager (oid portalManager) over the in-memory PortalStore.
// Pages, visual-area instances, categories, templates and URL aliases are kept by oid; publishing a page adds a
// publication entry that later loads show; publishing resources copies them under publish/<repository>/.
// Methods no job calls throw UnsupportedOperationException.
package contentserver.standin.portal;

import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.R01MBasePublicationRequested;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPageVAInclude;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistoryFilter;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationRequested;
import com.solmevo.r01m.objects.portalmodel.R01MPortalPublicationTarget;
import com.solmevo.r01m.objects.portalmodel.R01MSearchedPortalPage;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexablePortalPage;
import com.solmevo.r01m.services.bzd.R01MPortalModelManagerBzd;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PortalModelManagerStandIn
  implements R01MPortalModelManagerBzd {
///////////////////////////////////////////////////////////////////////////////////////////
//	PAGINAS
///////////////////////////////////////////////////////////////////////////////////////////
	/** Guarda la página; sus aliases quedan guardados y los que ya no tiene, a borrar */
	@Override
	public Map doSavePortalPage(final R01MUserContext userContext,final R01MPage page,final boolean oldChangeCategory) throws R01MPortalModelException {
		doLoadPortalLocation(userContext,page.getPortalOid());
		PortalStore.PAGES.put(page.getOid(),page);
		for (PortalStore.Alias a : PortalStore.ALIASES.values()) {
			if (page.getOid().equals(a.pageOid)) a.state = R01MURLAlias.READY_TO_DELETE;
		}
		if (page.getUrlAliases() != null) {
			for (R01MURLAlias alias : page.getUrlAliases()) _putAlias(alias,page.getOid(),page.getPortalOid());
		}
		return page.getVisualAreas();
	}
	@Override
	public R01MPage doCopyPortalPage(final R01MUserContext userContext,final String pageOid,final String newTitle) {
		throw new UnsupportedOperationException("doCopyPortalPage");
	}
	@Override
	public void doCopyVisualAreasFromPage(final R01MUserContext userContext,final String sourcePageOid,final String targetPageOid) {
		throw new UnsupportedOperationException("doCopyVisualAreasFromPage");
	}
	@Override
	public Map doChangePageTemplate(final R01MUserContext userContext,final String pageOid,final String templateOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		if (!PortalStore.TEMPLATES.contains(page.getPortalOid() + "/" + templateOid)) throw new R01MPortalModelException("La plantilla " + templateOid + " no existe");
		page.setTemplateOid(templateOid);
		return page.getVisualAreas();
	}
	@Override
	public void doChangePageCategory(final R01MUserContext userContext,final String pageOid,final String categoryOid) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		if (!PortalStore.CATEGORIES.containsKey(page.getPortalOid() + "/" + categoryOid)) throw new R01MPortalModelException("La categoría " + categoryOid + " no existe");
		page.setCategoryOid(categoryOid);
	}
	/** Cada publicación pedida queda como destino publicado (o despublicado) de la página guardada */
	@Override
	public void doPublishPortalPage(final R01MUserContext userContext,final R01MPage page) throws R01MPortalModelException {
		R01MPage stored = PortalStore.page(page.getOid());
		if (page.getRequestedPublications() == null || page.getRequestedPublications().isEmpty()) throw new R01MPortalModelException("No se ha pedido ninguna publicación de la página " + page.getOid());
		if (stored.getPublicationInfo() == null) stored.setPublicationInfo(new ArrayList<R01MPortalPublicationTarget>());
		for (R01MPortalPublicationRequested req : page.getRequestedPublications().values()) {
			R01MPortalPublicationTarget target = new R01MPortalPublicationTarget();
			target.setOid(req.getRepositoryOid());
			target.setPublicationOid(req.getOid());
			target.setPublishDate(new Date());
			target.setState(req.getOperationType() >= R01MBasePublicationRequested.DESPUBLICACION_INMEDIATA ? R01MBasePublicationTarget.STATE_UNPUBLISHED
																											  : R01MBasePublicationTarget.STATE_PUBLISHED);
			stored.getPublicationInfo().add(target);
		}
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
	@Override
	public void doRegeneratePortalAliases(final R01MUserContext userContext,final String portalOid) {
		throw new UnsupportedOperationException("doRegeneratePortalAliases");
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
		PortalStore.page(pageOid).setLabels(newCatalog);
	}
	@Override
	public void doChangePageGeoCatalog(final R01MUserContext userContext,final String pageOid,final R01MGeoPicks newCatalog) {
		throw new UnsupportedOperationException("doChangePageGeoCatalog");
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	AREAS VISUALES
///////////////////////////////////////////////////////////////////////////////////////////
	/** La llamada pasa el portal, la página, el include y la instancia: se guarda y el include de la página apunta a ella */
	@Override
	public void doSaveVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String pageOid,
										 final String vaIncludeId,final R01MVisualAreaInstance newVa) throws R01MPortalModelException {
		R01MPage page = PortalStore.page(pageOid);
		PortalStore.VA_INSTANCES.put(newVa.getOid(),newVa);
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
	@Override
	public String doCloneVisualAreaInstance(final R01MUserContext userContext,final String pageName,final String Oid,final String vaName,
											final String newPageName,final String newVaName) {
		throw new UnsupportedOperationException("doCloneVisualAreaInstance");
	}
	@Override
	public void doReferenceMigratedVisualAreaInstance(final R01MUserContext userContext,final String Oid,final String pageName,final String vaName,
													  final String referencePageName,final String referenceVaName) {
		throw new UnsupportedOperationException("doReferenceMigratedVisualAreaInstance");
	}
	@Override
	public R01MVisualAreaInstance doLoadVisualAreaInstance(final R01MUserContext userContext,final String vaOid) throws R01MPortalModelException {
		return PortalStore.vaInstance(vaOid);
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
	@Override
	public List doFindPortalPagesWithVisualArea(final R01MUserContext userContext,final String portalOid,final String vaName) {
		throw new UnsupportedOperationException("doFindPortalPagesWithVisualArea");
	}
	@Override
	public List doFindPortalPagesWithVisualAreaInstance(final R01MUserContext userContext,final String portalOid,final String vaOid) {
		throw new UnsupportedOperationException("doFindPortalPagesWithVisualAreaInstance");
	}
	@Override
	public List doFindVisualAreaInstances(final R01MUserContext userContext,final String portalOid,final String pageOid,final String vaName) {
		throw new UnsupportedOperationException("doFindVisualAreaInstances");
	}
	@Override
	public List doLoadPageVALinks(final R01MUserContext userContext,final String pageOid) {
		throw new UnsupportedOperationException("doLoadPageVALinks");
	}
	@Override
	public Map doLoadPageVADescriptions(final R01MUserContext userContext,final String pageOid) {
		throw new UnsupportedOperationException("doLoadPageVADescriptions");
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
		a.alias = alias;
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
	@Override
	public List<R01MURLAlias> doLoadPortalAliasesInStateAndGeneratedWithSameName(final String portalOid,final int state) {
		throw new UnsupportedOperationException("doLoadPortalAliasesInStateAndGeneratedWithSameName");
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
		PortalStore.CATEGORIES.put(portalOid + "/" + category.getOid(),category);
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
	@Override
	public void doChangeInitialPage(final R01MUserContext userContext,final String portalOid,final String pageOid) {
		throw new UnsupportedOperationException("doChangeInitialPage");
	}
	@Override
	public void doRedirectUrlPage(final R01MUserContext userContext,final String portalOid,final String url,final String language) {
		throw new UnsupportedOperationException("doRedirectUrlPage");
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
		return pageOid != null ? PortalStore.PAGES.get(pageOid) : null;
	}
	@Override
	public String doGetPageParentPortalOid(final String pageOid) throws R01MPortalModelException {
		return PortalStore.page(pageOid).getPortalOid();
	}
	@Override
	public List doLoadPortalPageHistory(final R01MUserContext userContext,final String pageOid,final R01MPortalHistoryFilter filter) {
		throw new UnsupportedOperationException("doLoadPortalPageHistory");
	}
	@Override
	public Map<String,R01MBasePublicationTarget> doLoadRunningPublications() {
		throw new UnsupportedOperationException("doLoadRunningPublications");
	}
	@Override
	public List doFindPortalPages(final R01MUserContext userContext,final String portalOid,final R01MSearchedPortalPage searchedPortalPage) {
		throw new UnsupportedOperationException("doFindPortalPages");
	}
	@Override
	public Map doAnalyzeTemplatePage(final R01MUserContext userContext,final String templateName,final String templatePage) {
		throw new UnsupportedOperationException("doAnalyzeTemplatePage");
	}
	@Override
	public R01MPortalLocation doLoadPortalLocation(final R01MUserContext userContext,final String portalOid) throws R01MPortalModelException {
		R01MPortalLocation location = portalOid != null ? PortalStore.LOCATIONS.get(portalOid) : null;
		if (location == null) throw new R01MPortalModelException("El portal " + portalOid + " no existe");
		return location;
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
		return idxPage;
	}
	/** La llamada pasa el oid de la página */
	@Override
	public R01MIndexablePortalPage doGetIndexablePortalPage(final R01MUserContext userContext,final String pageOid) throws R01MPortalModelException {
		R01MIndexablePortalPage idxPage = PortalStore.INDEXABLE_PAGES.get(pageOid);
		if (idxPage == null) throw new R01MPortalModelException("La página " + pageOid + " no se ha preparado para indexar");
		return idxPage;
	}
	@Override
	public Map doGetOperationsGroupByPages(final R01MUserContext userContext,final R01MChangesLabelsPacket changesPacket) {
		throw new UnsupportedOperationException("doGetOperationsGroupByPages");
	}
}
