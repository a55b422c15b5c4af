/*
 * Stand-in for the content server: portals, read from standin/configPortal.xml (keyed portals; nothing is cached
 * here: every load reads them again) and those saved through the admin stand-in, with their categories, templates
 * and URL aliases answered from PortalStore, the store of the portal model stand-ins, so what the portal admin and
 * model APIs save is seen here too.
 */
package contentserver.standin.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalTemplate;
import com.solmevo.r01m.services.bzd.R01MPortalConfigLoaderBzd;

import contentserver.standin.content.ContentStore;
import contentserver.standin.portal.PortalStore;

public class PortalConfigStandIn
  implements R01MPortalConfigLoaderBzd {

	@Override @SuppressWarnings("unchecked")
	public Map<String,R01MPortal> loadAllPortalConfig() throws R01MConfigLoadException {
		Map<String,R01MPortal> portals = StandInData.byOid((List<R01MPortal>)((Map<?,?>)StandInData.read("configPortal.xml")).get("portals"));
		portals.putAll(ContentStore.copy(PortalStore.PORTALS));
		return portals;
	}
	@Override
	public R01MPortal loadPortal(final String portalOid) throws R01MConfigLoadException {
		return this.loadAllPortalConfig().get(portalOid);
	}
	@Override
	public List<String> loadPortals() throws R01MConfigLoadException {
		return new ArrayList<String>(this.loadAllPortalConfig().keySet());
	}
	@Override
	public List<?> loadPortalAlias(final String idPortal) throws R01MConfigLoadException {
		return PortalStore.portalAliases(idPortal);
	}
	@Override
	public R01MPortalCategory loadPortalCategory(final String portalOid,final String categoryOID) throws R01MConfigLoadException {
		for (R01MPortalCategory category : PortalStore.categories(portalOid)) {
			if (category.getOid().equals(categoryOID)) return category;
		}
		return null;
	}
	/**
	 * @param filterByAvailability si se ordenan (asi lo llama el API)
	 * @param language no se usa: cada categoria lleva sus nombres en los dos idiomas
	 */
	@Override
	public List<?> loadPortalCategories(final String idPortal,final boolean filterByAvailability,final String language) throws R01MConfigLoadException {
		List<R01MPortalCategory> categories = PortalStore.categories(idPortal);
		if (filterByAvailability) Collections.sort(categories);
		return categories;
	}
	/**
	 * @param onlyReactive si se ordenan (asi lo llama el API)
	 * @param language no se usa: cada plantilla lleva sus nombres en los dos idiomas
	 */
	@Override
	public List<?> loadPortalTemplates(final String idPortal,final boolean onlyReactive,final String language) throws R01MConfigLoadException {
		List<R01MPortalTemplate> templates = PortalStore.templates(idPortal);
		if (onlyReactive) Collections.sort(templates);
		return templates;
	}
	@Override
	public R01MPortalTemplate loadPortalTemplate(final String portalOid,final String templateId) throws R01MConfigLoadException {
		for (R01MPortalTemplate template : PortalStore.templates(portalOid)) {
			if (template.getOid().equals(templateId)) return template;
		}
		return null;
	}
}
