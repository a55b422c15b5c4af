/*
 * Stand-in for the content server: storage configuration (servers, data repositories, areas, work areas) and the
 * extended info of the work areas, read from standin/configStorage.xml and standin/configWorkAreaExtendedInfo.xml.
 * Nothing is cached here: every load reads the data again, so reset and the reloads have nothing to drop; a reload
 * only checks that what it names exists.
 */
package contentserver.standin.config;

import java.util.List;
import java.util.Map;

import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.storage.R01MWorkAreaExtendedInfo;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MStorageConfigLoaderBzd;
import com.solmevo.r01m.services.bzd.R01MWorkAreaExtendedInfoLoaderBzd;

public class StorageConfigStandIn
  implements R01MStorageConfigLoaderBzd,R01MWorkAreaExtendedInfoLoaderBzd {

	@Override @SuppressWarnings("unchecked")
	public Map<String,R01MServer> loadAllServerConfig() throws R01MConfigLoadException {
		Map<String,R01MServer> servers = StandInData.byOid((List<R01MServer>)StandInData.read("configStorage.xml"));
		// enlazar cada objeto con su padre
		for (R01MServer server : servers.values()) {
			if (server.getDataRepositories() == null) continue;
			for (R01MDataRepository repo : server.getDataRepositories().values()) {
				repo.setParentObj(server);
				if (repo.getAreas() == null) continue;
				for (R01MArea area : repo.getAreas().values()) {
					area.setParentObj(repo);
					if (area.getWorkAreas() == null) continue;
					for (R01MWorkArea wa : area.getWorkAreas().values()) wa.setParentObj(area);
				}
			}
		}
		return servers;
	}
	@Override
	public R01MServer loadServerConfig(final String serverId) throws R01MConfigLoadException {
		return this.loadAllServerConfig().get(serverId);
	}
	@Override
	public void reloadDataStoreConfig(final String serverId,final String dataStoreId) throws R01MConfigLoadException {
		this.reloadWorkAreaConfig(serverId,dataStoreId,null,null);
	}
	@Override
	public void reloadAreaConfig(final String serverId,final String dataStoreId,final String areaId) throws R01MConfigLoadException {
		this.reloadWorkAreaConfig(serverId,dataStoreId,areaId,null);
	}
	@Override
	public void reloadWorkAreaConfig(final String serverId,final String dataStoreId,final String areaId,final String workAreaId) throws R01MConfigLoadException {
		R01MServer server = this.loadServerConfig(serverId);
		R01MDataRepository repo = server != null ? server.getDataRepository(dataStoreId) : null;
		R01MArea area = repo != null && areaId != null ? repo.getArea(areaId) : null;
		if (repo == null || (areaId != null && area == null) || (workAreaId != null && (area == null || area.getWorkArea(workAreaId) == null)))
			throw new R01MConfigLoadException("No existe la localizacion " + serverId + ":" + dataStoreId + ":" + areaId + ":" + workAreaId);
	}
	@Override
	public void reset() {
		// nada en cache
	}
	@Override
	public R01MWorkAreaExtendedInfo loadWorkAreaExtendedInfo() throws R01MConfigLoadException {
		return (R01MWorkAreaExtendedInfo)StandInData.read("configWorkAreaExtendedInfo.xml");
	}
	@Override
	public void reloadWorkAreaExtendedInfo() {
		// nada en cache
	}
}
