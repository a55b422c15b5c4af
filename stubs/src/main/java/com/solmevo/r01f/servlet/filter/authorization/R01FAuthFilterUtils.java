/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * Creates the configured provider and finds the target of a URI.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Properties;

import javax.servlet.ServletRequest;

import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;

public class R01FAuthFilterUtils {
	/**
	 * Crea el proveedor configurado con el nombre dado, pasandole la peticion (puede ser null) y sus parametros
	 */
	public static R01FBaseAuthProvider obtainAuthProviderInstance(R01FAuthCfg authCfg,ServletRequest request,
																  String providerName) throws ReflectionException {
		R01FAuthCfg.ProviderCfg prov = authCfg.getProvider(providerName);
		return (R01FBaseAuthProvider)ReflectionUtils.getObjectInstance(prov.getClassName(),
																	   new Class[] {ServletRequest.class,Properties.class},
																	   new Object[] {request,prov.getInitParams()},
																	   false);
	}
	/**
	 * El primer target cuyo uriPattern casa con la uri; con uri null solo casa el patron *
	 */
	public static R01FTargetCfg getResourceThatFirstMatches(R01FAuthCfg authCfg,String uri) {
		for (R01FTargetCfg target : authCfg.targets) {
			if ("*".equals(target.uriPattern)
			 || (uri != null && target.uriPattern != null && uri.matches(target.uriPattern.replace(".","\\.").replace("*",".*")))) return target;
		}
		return null;
	}
}
