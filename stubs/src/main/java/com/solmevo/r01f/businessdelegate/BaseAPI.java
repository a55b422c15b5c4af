// Replaces the absent r01f framework: base of the APIs; serves the business delegates named in
// <appCode>.properties.xml under businessDelegates/bzd[@oid='<oid>']/@class (one instance per app code and oid).
package com.solmevo.r01f.businessdelegate;

import java.util.HashMap;
import java.util.Map;

import com.solmevo.r01f.xmlproperties.XMLProperties;

public class BaseAPI {
	private static final Map<String,Object> BZDS = new HashMap<String,Object>();

	public BaseAPI() {
		super();
	}

	/**
	 * The business delegate configured for the oid in the app code's properties, created on first use.
	 * @throws BzdConfigException if no class is configured or it cannot be created
	 */
	protected Object getBzd(String appCode, String bzdOid) throws BzdConfigException {
		String key = appCode + "/" + bzdOid;
		synchronized (BZDS) {
			Object bzd = BZDS.get(key);
			if (bzd != null) return bzd;
			if (bzdOid == null || bzdOid.indexOf('\'') >= 0) {
				throw new BzdConfigException("Oid de businessDelegate no valido: " + bzdOid);
			}
			String className = XMLProperties.get(appCode, "businessDelegates/bzd[@oid='" + bzdOid + "']/@class");
			if (className == null || className.length() == 0) {
				throw new BzdConfigException("No hay businessDelegate con oid '" + bzdOid + "' en " + appCode + ".properties.xml");
			}
			try {
				bzd = Class.forName(className, true, Thread.currentThread().getContextClassLoader() != null
														? Thread.currentThread().getContextClassLoader()
														: BaseAPI.class.getClassLoader())
						   .getDeclaredConstructor().newInstance();
			} catch (Exception ex) {
				throw new BzdConfigException("No se puede crear el businessDelegate '" + bzdOid + "' (" + className + "): " + ex, ex);
			} catch (LinkageError err) {
				throw new BzdConfigException("No se puede crear el businessDelegate '" + bzdOid + "' (" + className + "): " + err);
			}
			BZDS.put(key, bzd);
			return bzd;
		}
	}
}
