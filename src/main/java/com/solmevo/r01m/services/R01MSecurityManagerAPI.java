package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.services.bzd.R01MSecurityManagerBzd;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.ServletRequest;

public  class R01MSecurityManagerAPI 
       extends R01MBaseAPI {
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";
	private static final String LOGGER_ID = "r01m.security";
	/**
	 * The level is read once, at class load, so a later change to the logger level does not switch
	 * these traces on or off.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel(LOGGER_ID).intValue() != Level.OFF.intValue();
	private static R01MUserContext _userCtx = null;
	/**
	 * Static, so it is shared by every instance of this API: one context per appCode.
	 */
	private static Map<String,R01MUserContext> _appCtx = new HashMap<String,R01MUserContext>();
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 * Business delegate constructor.
 */
public R01MSecurityManagerAPI () {
	super("security");
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
/**
 * Obtener los datos del usuario de aplicaci&oacute;n de la petición
 * <pre>
 * 		1. Procesar la petición
 * 		2. Crear el objeto R01MUserContext (@see R01M.User)
 * 		3. Cargar en el objeto los datos del usuario @see R01M.User (nombre, Oid, numero de documento en los sistemas)
 * </pre>
 * @return
 * @throws R01MSecurityException
 */
public R01MUserContext createAppUserContext(final String appCode)
    					throws R01MSecurityException {
	try {
		String opDesc = "createUserContext > appCode=" + appCode;
		if (DEBUG) R01FLog.to(LOGGER_ID).info(LOG_SEP_INI + "CLIENT DATA API (init): " + opDesc);
		
		// Only the first call for an appCode builds its application context. Later calls with that
		// appCode return that same object.
		R01MUserContext appUserCtx;
		synchronized (_appCtx) {
			if (!_appCtx.containsKey(appCode)) {			
				_appCtx.put(appCode,((R01MSecurityManagerBzd)this.getBzd()).doCreateAppUserContext(appCode));
			}
			appUserCtx = _appCtx.get(appCode);
		}
		if (DEBUG) R01FLog.to(LOGGER_ID).info("CLIENT DATA API (end) : " + opDesc + LOG_SEP_END);
		return appUserCtx;
	} catch (BzdConfigException bzdCfgEx) {
		// Delegate configuration failures reach callers as a security exception.
		throw new R01MSecurityException("Error en la configuracion del businessDelegate del api de seguridad. Revisa la configuracion",bzdCfgEx);
	}
}
/**
 * A new context is built from the request on every call. Nothing is stored in _userCtx.
 */
public R01MUserContext createCachedUserContext(final ServletRequest pServletRequest) 
							  throws R01MSecurityException {
	String opDesc = "createUserContext > Crear el contexto del usuario.";
	if (DEBUG) R01FLog.to(LOGGER_ID).info(LOG_SEP_INI + "CLIENT DATA API (init): " + opDesc);
	
	// create user context...
	R01MUserContext userCtx = R01MAuthManager.createUserContext(pServletRequest);
	if (DEBUG) {
		// If createUserContext returns null, this line fails when debug tracing is on.
		R01FLog.to(LOGGER_ID).info("Creado un contexto para el usuario " + userCtx.getUserName());
		R01FLog.to(LOGGER_ID).info("CLIENT DATA API (end) : " + opDesc + LOG_SEP_END);
	}
	return userCtx;
}
}
