/*
 * Stand-in for the content server: the properties the server holds, read with XPath through XMLProperties from
 * standin/contentServer.properties.xml (structures/*, searchEngine/*); properties of another file code come from
 * that code's <fileCode>.properties.xml. reset makes XMLProperties read the files again.
 */
package contentserver.standin.config;

import java.util.Properties;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.services.bzd.R01MPropertiesConfigLoaderBzd;

public class PropertiesConfigStandIn
  implements R01MPropertiesConfigLoaderBzd {

	/**
	 * @param resourceBundleBaseName el path XPath de la propiedad (asi lo llama el API)
	 */
	@Override
	public Properties getProperties(final String resourceBundleBaseName) {
		return XMLProperties.getProperties(StandInData.SERVER_PROPERTIES,resourceBundleBaseName);
	}
	/**
	 * @param resourceBundleBaseName el codigo del fichero (asi lo llama el API)
	 * @param language el path XPath de la propiedad
	 */
	@Override
	public Properties getProperties(final String resourceBundleBaseName,final String language) {
		return XMLProperties.getProperties(resourceBundleBaseName,language);
	}
	@Override
	public String getProperty(final String key) {
		return XMLProperties.get(StandInData.SERVER_PROPERTIES,key);
	}
	/**
	 * @param resourceBundleBaseName el path XPath de la propiedad (asi lo llama el API)
	 * @param key el valor por defecto
	 */
	@Override
	public String getProperty(final String resourceBundleBaseName,final String key) {
		return XMLProperties.get(StandInData.SERVER_PROPERTIES,resourceBundleBaseName,key);
	}
	@Override
	public void reset() {
		XMLProperties.reload();
	}
}
