package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.services.bzd.R01MConfigLoadersTimingBzd;

public class R01MConfigLoadersTimingAPI
	 extends R01MBaseAPI {
	
	public R01MConfigLoadersTimingAPI() {
		super("configLoadersTiming");
	}
/**
 * Función para fijar que inicia la carga de la configuración
 */
	public void startLoadingConfig() {
		// Failure never reaches the caller. It is logged at info level only, since the delegate
		// may be unreachable while the server is still starting.
		try {
			((R01MConfigLoadersTimingBzd)getBzd()).doStartLoadingConfig();
		} catch(Exception ex) {
			R01FLog.to("r01m.loadConfigOnStartup").info(":::: NO se ha podido acceder al timing API de carga de configuraciones... "
									   + "si se esta arrancando el servidor de aplicaciones puede ser normal este comportamiento....");
		}
	}
/**
 * Función para fijar el timestamp de la configuración
 * @param newTS el nuevo timestamp
 */
	public void setLoadTimeStamp(long newTS) {
		try {
			((R01MConfigLoadersTimingBzd)getBzd()).doSetLoadTimeStamp(newTS);
		} catch(Exception ex) {
			// Failure is printed to standard output and swallowed, so the caller cannot tell
			// whether the timestamp was stored.
			ex.printStackTrace(System.out);
		}
	}
/**
 * Función para obtener el timestamp de la configuración
 * @return el timestamp de la configuración
 */
	public long getLoadTimeStamp() {
		try {
			return ((R01MConfigLoadersTimingBzd)getBzd()).doGetLoadTimeStamp();
		} catch(Exception ex) {
			R01FLog.to("r01m.loadConfigOnStartup").info(":::: NO se ha podido acceder al timing API de carga de configuraciones... "
									   + "si se esta arrancando el servidor de aplicaciones puede ser normal este comportamiento....");
		}
		// Reached only when the delegate call fails: the caller gets the timestamp built from 0 ms
		// instead of an exception.
		return DateUtils.getDateFromMillis(0L).getTime();		
	}
}
