/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * The <authorization>/<authCfg> section of <appCode>.properties.xml: providers, targets and the override flag.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.solmevo.r01f.xmlproperties.XMLProperties;

public class R01FAuthCfg {
	static final String SECTION = "authorization/authCfg";

	String appCode;
	List<R01FTargetCfg> targets = new ArrayList<R01FTargetCfg>();
	private boolean _override;
	private Map<String,ProviderCfg> _providers = new HashMap<String,ProviderCfg>();

	public R01FAuthCfg() {
	}
	/**
	 * Lee la seccion <authorization>/<authCfg> del fichero de propiedades de la aplicacion
	 */
	public void loadConfig(String appCode) {
		this.appCode = appCode;
		_override = "true".equalsIgnoreCase(XMLProperties.get(appCode,SECTION + "/@override"));
		List<String> names = XMLProperties.getPropertyList(appCode,SECTION + "/provider/@name");
		if (names != null) {
			for (String name : names) {
				ProviderCfg prov = new ProviderCfg();
				prov.className = XMLProperties.get(appCode,SECTION + "/provider[@name='" + name + "']/@class");
				_providers.put(name,prov);
			}
		}
		List<String> patterns = XMLProperties.getPropertyList(appCode,SECTION + "/target/@uriPattern");
		if (patterns != null) {
			for (String pattern : patterns) {
				R01FTargetCfg target = new R01FTargetCfg();
				target.uriPattern = pattern;
				targets.add(target);
			}
		}
	}
	public ProviderCfg getProvider(String name) {
		return _providers.get(name);
	}
	public boolean isOverride() {
		return _override;
	}

	/**
	 * Configuracion de un proveedor de autenticacion
	 */
	public static class ProviderCfg {
		String className;
		private Properties _initParams;

		public String getClassName() {
			return className;
		}
		public Properties getInitParams() {
			return _initParams;
		}
		public void setInitParams(Properties initParams) {
			_initParams = initParams;
		}
	}
}
