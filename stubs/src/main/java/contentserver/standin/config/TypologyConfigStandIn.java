/*
 * Stand-in for the content server: typology (clusters, families, content types and their metadata), read from
 * standin/configTypology.xml. Nothing is cached here: every load reads the data again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import java.util.List;
import java.util.Map;

import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MTypologyConfigLoaderBzd;

public class TypologyConfigStandIn
  implements R01MTypologyConfigLoaderBzd {

	@SuppressWarnings("unchecked")
	private static Map<String,R01MContentCluster> _clusters() throws R01MConfigLoadException {
		return StandInData.byOid((List<R01MContentCluster>)StandInData.read("configTypology.xml"));
	}
	@Override
	public R01MContentCluster loadClusterConfig(final String clusterId) throws R01MConfigLoadException {
		return _clusters().get(clusterId);
	}
	@Override
	public String[] loadClustersOids() throws R01MConfigLoadException {
		return _clusters().keySet().toArray(new String[0]);
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
