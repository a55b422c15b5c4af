/*
 * Reads and writes two integer flags, the VA regeneration flag and the process flag, each keyed by
 * an aplic, cluster and name triple. Every method casts the delegate returned by getBzd() to
 * R01MConfigControllerBzd and forwards its arguments unchanged. The class has no fields, so all
 * state lives behind the delegate. Failures come back as R01MConfigControllerException: a
 * BzdConfigException gets a message about the delegate configuration, and any other exception gets
 * a generic application-error message.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01m.exceptions.R01MConfigControllerException;
import com.solmevo.r01m.services.bzd.R01MConfigControllerBzd;

public class R01MConfigControllerAPI
	 extends R01MBaseAPI {

	public R01MConfigControllerAPI() {
		super("configController");
	}

	public int doGetVARegenerationFlag(String aplic,
			                           String cluster,
									   String name)
		throws R01MConfigControllerException {
		try {
			return ((R01MConfigControllerBzd)getBzd()).doGetVARegenerationFlag(aplic, cluster, name);
		} catch (BzdConfigException bzdCfgEx) {
			// This catch must come before the catch of Exception. Otherwise the broader catch
			// would take delegate configuration failures and give them the generic message.
			throw new R01MConfigControllerException("Error en la configuracion del businessDelegate " +
				       "del control de procesos. Revisa la configuración.",bzdCfgEx);
		} catch (Exception ex) {
			// Checked and runtime exceptions from the delegate alike are wrapped, so callers only
			// have to handle R01MConfigControllerException.
			throw new R01MConfigControllerException("Error de aplicación.",ex);
		}
	}
	/**
	 * The flag value is passed to the delegate without any range check.
	 */
	public void doSetVARegenerationFlag(int flag,
			                            String aplic,
							            String cluster,
									    String name)
	    throws R01MConfigControllerException {
		try {
			((R01MConfigControllerBzd)getBzd()).doSetVARegenerationFlag(flag, aplic, cluster, name);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MConfigControllerException("Error en la configuracion del businessDelegate " +
				       "del control de procesos. Revisa la configuración.",bzdCfgEx);
		} catch (Exception ex) {
			throw new R01MConfigControllerException("Error de aplicación.",ex);
		}
	}

	/**
	 * Reads the process flag with the same exception wrapping as doGetVARegenerationFlag.
	 */
	public int doGetProcessFlag(String aplic,
			                   String cluster,
							   String name)
		throws R01MConfigControllerException {
		try {
			return ((R01MConfigControllerBzd)getBzd()).doGetProcessFlag(aplic, cluster, name);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MConfigControllerException("Error en la configuracion del businessDelegate " +
				       "del control de procesos. Revisa la configuración.",bzdCfgEx);
		} catch (Exception ex) {
			throw new R01MConfigControllerException("Error de aplicación.",ex);
		}
	}
	/**
	 * Writes the flag that doGetProcessFlag reads for the same triple.
	 */
	public void doSetProcessFlag(int flag,
			                     String aplic,
							     String cluster,
							     String name)
	    throws R01MConfigControllerException {
		try {
			((R01MConfigControllerBzd)getBzd()).doSetProcessFlag(flag, aplic, cluster, name);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MConfigControllerException("Error en la configuracion del businessDelegate " +
				       "del control de procesos. Revisa la configuración.",bzdCfgEx);
		} catch (Exception ex) {
			throw new R01MConfigControllerException("Error de aplicación.",ex);
		}
	}
}
