/*
 * Stand-in for the content server: the reference lists (languages, depth levels, events, status, update periods,
 * provinces and municipalities) as oid -> name in the language asked for, read with XPath through XMLProperties from
 * the settings the server holds (standin/contentServer.properties.xml, <list>/item elements).
 */
package contentserver.standin.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.services.bzd.R01MMiscellaneousDataLoaderBzd;

public class MiscellaneousDataStandIn
  implements R01MMiscellaneousDataLoaderBzd {

	/**
	 * Los elementos del path como oid -> nombre en el idioma (cadena vacia si no lo tiene en ese idioma)
	 */
	static Map<String,String> items(final String path,final String language) {
		Map<String,String> out = new LinkedHashMap<String,String>();
		NodeIterator it = XMLProperties.getPropertyNodeIterator(StandInData.SERVER_PROPERTIES,path);
		for (Node node = it.nextNode(); node != null; node = it.nextNode()) {
			NodeList names = ((Element)node).getElementsByTagName(language);
			out.put(((Element)node).getAttribute("oid"),names.getLength() > 0 ? names.item(0).getTextContent().trim() : "");
		}
		return out;
	}
	@Override
	public Map<String,String> loadLanguages(final String language) {
		return items("languages/item",language);
	}
	@Override
	public Map<String,String> loadDeepthLevels(final String language) {
		return items("deepthLevels/item",language);
	}
	@Override
	public Map<String,String> loadEvents(final String language) {
		return items("events/item",language);
	}
	@Override
	public Map<String,String> loadStatus(final String language) {
		return items("status/item",language);
	}
	@Override
	public Map<String,String> loadUpdatePeriods(final String language) {
		return items("updatePeriods/item",language);
	}
	@Override
	public Map<String,String> loadProvinces(final String language) {
		return items("provinces/item",language);
	}
	@Override
	public Map<String,String> loadMunicipalities(final String language,final String provinceOid) {
		return items("municipalities/item[@province='" + provinceOid + "']",language);
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
