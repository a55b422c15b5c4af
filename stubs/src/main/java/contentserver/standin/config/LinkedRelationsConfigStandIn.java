/*
 * Stand-in for the content server: relations between contents, read from standin/configLinkedRelations.xml.
 * Nothing is cached here: every load reads the data again, so reset and reload have nothing to drop.
 */
package contentserver.standin.config;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.services.bzd.R01MLinkedRelationsConfigLoaderBzd;

public class LinkedRelationsConfigStandIn
  implements R01MLinkedRelationsConfigLoaderBzd {

	@Override
	public R01MLinkedRelationsGroup loadLinkedRelationsConfig() throws R01MConfigLoadException {
		return (R01MLinkedRelationsGroup)StandInData.read("configLinkedRelations.xml");
	}
	@Override
	public void reloadLinkedRelationsConfig() {
		// nada en cache
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
