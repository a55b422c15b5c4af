/*
 * Stand-in for the content server: storage of the search metadata per server and data repository, read from
 * standin/configSearchMetaDataStorage.xml (keyed server.repository). Nothing is cached here: every load reads the data
 * again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import java.util.Map;

import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MFamilyStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MSearchMetaDataStorageConfig;
import com.solmevo.r01m.config.objects.searchmetadatastorage.R01MTypeStorageConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MSearchMetaDataStorageConfigLoaderBzd;

public class SearchMetaDataStorageConfigStandIn
  implements R01MSearchMetaDataStorageConfigLoaderBzd {

	/**
	 * @param applicationId el servidor (asi lo llama el API)
	 * @param moduleId el repositorio de datos
	 */
	@Override @SuppressWarnings("unchecked")
	public R01MSearchMetaDataStorageConfig loadSearchMetaDataStorageConfig(final String applicationId,final String moduleId) throws R01MConfigLoadException {
		return ((Map<String,R01MSearchMetaDataStorageConfig>)StandInData.read("configSearchMetaDataStorage.xml")).get(applicationId + "." + moduleId);
	}
	/**
	 * @param taskId la familia (asi lo llama el API)
	 */
	@Override
	public R01MTypeStorageConfig getTypeStorageConfig(final String applicationId,final String moduleId,final String clusterId,
													  final String taskId,final String typeId) throws R01MConfigLoadException {
		R01MSearchMetaDataStorageConfig cfg = this.loadSearchMetaDataStorageConfig(applicationId,moduleId);
		return cfg != null ? cfg.getTypeStorageConfig(clusterId,taskId,typeId) : null;
	}
	/**
	 * @param typeId la familia (asi lo llama el API)
	 */
	@Override
	public R01MFamilyStorageConfig getFamilyStorageConfig(final String applicationId,final String moduleId,final String clusterId,
														  final String typeId) throws R01MConfigLoadException {
		R01MSearchMetaDataStorageConfig cfg = this.loadSearchMetaDataStorageConfig(applicationId,moduleId);
		return cfg != null ? cfg.getFamilyStorageConfig(clusterId,typeId) : null;
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
