/*
 * Stand-in for the content server: entity groups and their entities, read from standin/configEntities.xml.
 * Nothing is cached here: every load reads the data again, so reset has nothing to drop; a reload only checks that
 * what it names exists.
 */
package contentserver.standin.config;

import java.util.List;
import java.util.Map;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.entities.R01MEntityGroup;
import com.solmevo.r01m.services.bzd.R01MEntitiesConfigLoaderBzd;

public class EntitiesConfigStandIn
  implements R01MEntitiesConfigLoaderBzd {

	@Override @SuppressWarnings("unchecked")
	public Map<String,R01MEntityGroup> loadAllGroupConfig() throws R01MConfigLoadException {
		return StandInData.byOid((List<R01MEntityGroup>)StandInData.read("configEntities.xml"));
	}
	@Override
	public R01MEntityGroup loadGroupConfig(final String groupKey) throws R01MConfigLoadException {
		return this.loadAllGroupConfig().get(groupKey);
	}
	@Override
	public void reloadGroupConfig(final String groupKey) throws R01MConfigLoadException {
		this.reloadEntityConfig(groupKey,null);
	}
	@Override
	public void reloadEntityConfig(final String groupKey,final String entityKey) throws R01MConfigLoadException {
		R01MEntityGroup group = this.loadGroupConfig(groupKey);
		if (group == null || (entityKey != null && (group.getEntities() == null || !group.getEntities().containsKey(entityKey))))
			throw new R01MConfigLoadException("No existe la entidad " + groupKey + ":" + entityKey);
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
