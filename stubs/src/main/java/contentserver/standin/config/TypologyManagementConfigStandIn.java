/*
 * Stand-in for the content server: content-type management (templates) per server and data repository, read from
 * standin/configTypologyManagement.xml; the template resources come from the settings the server holds
 * (templateResources/resources[@template][@lang] in standin/contentServer.properties.xml).
 */
package contentserver.standin.config;

import java.util.Map;
import java.util.Properties;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentManagerTemplatesConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MTypologyManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MTypologyManagementConfigLoaderBzd;

public class TypologyManagementConfigStandIn
  implements R01MTypologyManagementConfigLoaderBzd {

	/**
	 * @param applicationId el servidor (asi lo llama el API)
	 * @param moduleId el repositorio de datos
	 */
	@Override @SuppressWarnings("unchecked")
	public R01MTypologyManagementConfig loadTypologyManagementConfig(final String applicationId,final String moduleId) throws R01MConfigLoadException {
		return ((Map<String,R01MTypologyManagementConfig>)StandInData.read("configTypologyManagement.xml")).get(applicationId + "." + moduleId);
	}
	/**
	 * @param applicationId la plantilla (asi lo llama el API)
	 * @param templateId el idioma
	 */
	@Override
	public Properties loadTemplateResources(final String applicationId,final String templateId) {
		return XMLProperties.getProperties(StandInData.SERVER_PROPERTIES,
										   "templateResources/resources[@template='" + applicationId + "'][@lang='" + templateId + "']");
	}
	@Override
	public R01MContentManagerTemplatesConfig loadContentManagerTemplatesConfig(final String applicationId,final String moduleId) {
		throw new UnsupportedOperationException("loadContentManagerTemplatesConfig");
	}
	@Override
	public void reset() {
		// nada en cache
	}
}
