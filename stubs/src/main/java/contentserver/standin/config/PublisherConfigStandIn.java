/*
 * Stand-in for the content server: publisher systems (sources, destinations, logical publications), read from
 * standin/configPublisher.xml. Nothing is cached here: every load reads the data again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import java.util.List;
import java.util.Map;

import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MPublisherConfigLoaderBzd;

public class PublisherConfigStandIn
  implements R01MPublisherConfigLoaderBzd {

	/**
	 * @param backEndSystemType 0 sistemas origen, 1 destinos, 2 publicaciones logicas
	 */
	@Override @SuppressWarnings("unchecked")
	public Map<String,R01MLogicalPublicationInfo> loadSystemsConfigs(final int backEndSystemType) throws R01MConfigLoadException {
		List<Map<String,R01MLogicalPublicationInfo>> systems = (List<Map<String,R01MLogicalPublicationInfo>>)StandInData.read("configPublisher.xml");
		if (backEndSystemType < 0 || backEndSystemType >= systems.size()) throw new R01MConfigLoadException("Tipo de sistema de publicacion desconocido: " + backEndSystemType);
		return systems.get(backEndSystemType);
	}
	@Override
	public Object loadSystemConfig(final int backEndSystemType,final String systemName) throws R01MConfigLoadException {
		return this.loadSystemsConfigs(backEndSystemType).get(systemName);
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
