/*
 * Stand-in for the content server: search-engine configuration (search sources), read from
 * standin/configSearchEngine.xml. Nothing is cached here: every load reads the data again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MSearchEngineConfigLoaderBzd;

public class SearchEngineConfigStandIn
  implements R01MSearchEngineConfigLoaderBzd {

	@Override
	public R01MSearchEngineConfig loadSearchEngineConfig() throws R01MConfigLoadException {
		return (R01MSearchEngineConfig)StandInData.read("configSearchEngine.xml");
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
