/*
 * Stand-in for the content server: languages and events for the portals, from the same reference lists as
 * MiscellaneousDataStandIn.
 */
package contentserver.standin.config;

import java.util.Map;

import com.solmevo.r01m.services.bzd.R01MMiscellaneousPortalDataLoaderBzd;

public class MiscellaneousPortalDataStandIn
  implements R01MMiscellaneousPortalDataLoaderBzd {

	@Override
	public Map<String,String> loadLanguages(final String language) {
		return MiscellaneousDataStandIn.items("languages/item",language);
	}
	@Override
	public Map<String,String> loadEvents(final String language) {
		return MiscellaneousDataStandIn.items("events/item",language);
	}
	@Override
	public Map<String,String> loadProvinces(final String language) {
		throw new UnsupportedOperationException("loadProvinces");
	}
	@Override
	public Map<String,String> loadMunicipalities(final String language,final String provinceOid) {
		throw new UnsupportedOperationException("loadMunicipalities");
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
