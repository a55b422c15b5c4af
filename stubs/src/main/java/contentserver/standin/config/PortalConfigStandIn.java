/*
 * Stand-in for the content server: portals with their categories, templates and URL aliases, read from
 * standin/configPortal.xml (keyed portals, categories.<portal>, templates.<portal>, aliases.<portal>).
 * Nothing is cached here: every load reads the data again.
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

public class PortalConfigStandIn
  implements R01MPortalConfigLoaderBzd {

	/**
	 * La lista con esa clave (vacia si no la hay), ordenada si se pide
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	private static List _list(final String key,final boolean ordered) throws R01MConfigLoadException {
		List list = (List)((Map)StandInData.read("configPortal.xml")).get(key);
		if (list == null) return new ArrayList();
		if (ordered) Collections.sort(list);
		return list;
	}
	@Override @SuppressWarnings("unchecked")
	public Map<String,R01MPortal> loadAllPortalConfig() throws R01MConfigLoadException {
		return StandInData.byOid((List<R01MPortal>)_list("portals",false));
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
		return _list("aliases." + idPortal,false);
	}
	@Override
	public R01MPortalCategory loadPortalCategory(final String portalOid,final String categoryOID) throws R01MConfigLoadException {
		for (Object category : _list("categories." + portalOid,false)) {
			if (((R01MPortalCategory)category).getOid().equals(categoryOID)) return (R01MPortalCategory)category;
		}
		return null;
	}
	/**
	 * @param filterByAvailability si se ordenan (asi lo llama el API)
	 * @param language no se usa: cada categoria lleva sus nombres en los dos idiomas
	 */
	@Override
	public List<?> loadPortalCategories(final String idPortal,final boolean filterByAvailability,final String language) throws R01MConfigLoadException {
		return _list("categories." + idPortal,filterByAvailability);
	}
	/**
	 * @param onlyReactive si se ordenan (asi lo llama el API)
	 * @param language no se usa: cada plantilla lleva sus nombres en los dos idiomas
	 */
	@Override
	public List<?> loadPortalTemplates(final String idPortal,final boolean onlyReactive,final String language) throws R01MConfigLoadException {
		return _list("templates." + idPortal,onlyReactive);
	}
	@Override
	public R01MPortalTemplate loadPortalTemplate(final String portalOid,final String templateId) throws R01MConfigLoadException {
		for (Object template : _list("templates." + portalOid,false)) {
			if (((R01MPortalTemplate)template).getOid().equals(templateId)) return (R01MPortalTemplate)template;
		}
		return null;
	}
}
