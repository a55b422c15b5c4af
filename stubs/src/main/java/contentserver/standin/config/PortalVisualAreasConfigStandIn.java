/*
 * Stand-in for the content server: the visual-area types of the portals and their widgets, read from
 * standin/configPortalVisualAreas.xml. Nothing is cached here: every load reads the data again, so reset has nothing
 * to drop.
 */
package contentserver.standin.config;

import com.solmevo.r01m.config.objects.portalmodel.R01MVisualAreasConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MPortalVisualAreasConfigLoaderBzd;

public class PortalVisualAreasConfigStandIn
  implements R01MPortalVisualAreasConfigLoaderBzd {

	@Override
	public R01MVisualAreasConfig loadVisualAreasConfig() throws R01MConfigLoadException {
		return (R01MVisualAreasConfig)StandInData.read("configPortalVisualAreas.xml");
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
