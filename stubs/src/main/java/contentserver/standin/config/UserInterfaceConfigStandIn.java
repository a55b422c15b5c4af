/*
 * Stand-in for the content server: user-interface helps, tips and parameters per application, read from
 * standin/configUserInterface.xml (keyed helps.<app>, tips.<app>, parameters.<app>). Nothing is cached here: every load
 * reads the data again, so reset has nothing to drop.
 */
package contentserver.standin.config;

import java.util.Map;

import com.solmevo.r01m.config.objects.userinterface.R01MAppHelps;
import com.solmevo.r01m.config.objects.userinterface.R01MAppParameters;
import com.solmevo.r01m.config.objects.userinterface.R01MAppTips;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MUserInterfaceConfigLoaderBzd;

public class UserInterfaceConfigStandIn
  implements R01MUserInterfaceConfigLoaderBzd {

	private static Object _load(final String key) throws R01MConfigLoadException {
		Object cfg = ((Map<?,?>)StandInData.read("configUserInterface.xml")).get(key);
		if (cfg == null) throw new R01MConfigLoadException("No hay configuracion de interfaz " + key);
		return cfg;
	}
	@Override
	public R01MAppTips loadUITipsAppConfig(final String applicationId) throws R01MConfigLoadException {
		return (R01MAppTips)_load("tips." + applicationId);
	}
	@Override
	public R01MAppHelps loadUIHelpsAppConfig(final String applicationId) throws R01MConfigLoadException {
		return (R01MAppHelps)_load("helps." + applicationId);
	}
	@Override
	public R01MAppParameters loadUIParametersAppConfig(final String applicationId) throws R01MConfigLoadException {
		return (R01MAppParameters)_load("parameters." + applicationId);
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
