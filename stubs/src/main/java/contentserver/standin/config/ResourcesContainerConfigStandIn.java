/*
 * Stand-in for the content server: resource containers, read from standin/configResourcesContainer.xml.
 * Nothing is cached here: every load reads the data again, so reset and reload have nothing to drop.
 */
package contentserver.standin.config;

import com.solmevo.r01m.config.objects.container.R01MResourcesContainerManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MResourcesContainerConfigLoaderBzd;

public class ResourcesContainerConfigStandIn
  implements R01MResourcesContainerConfigLoaderBzd {

	@Override
	public R01MResourcesContainerManagementConfig loadResourcesContainerConfig() throws R01MConfigLoadException {
		return (R01MResourcesContainerManagementConfig)StandInData.read("configResourcesContainer.xml");
	}
	@Override
	public void reloadResourcesContainerConfig() {
		// nada en cache
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
