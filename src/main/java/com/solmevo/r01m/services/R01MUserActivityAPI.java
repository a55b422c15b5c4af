package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.services.bzd.R01MContentModelManagerBzd;

import java.util.List;
import java.util.logging.Level;

/**
 * Clase usada para la obtención de información de las acciones llevadas a cabo sobre contenidos por un usuario determinado.
 * <pre>
 * <b>NOTA:</b> En el servidor debe estar configurada la config selfLocation-aplicación y el servidor de trazabilidad con los que poder obtener la información de acceso del usuario.
 * </pre>
 */
public class R01MUserActivityAPI
	     extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//  FIELDS
//
//////// CONTEXTO de usuario
/////////////////////////////////////////////////////////////////////////////////////////	
	private R01MUserContext _userCtx = null;		
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////	
	private static final String LOG_TYPE_ID = "r01m.userActivityAPI";
	/**
	 * This separator is six CRLF pairs followed by a line of colons. It makes the start of each
	 * API call stand out in the log.
	 */
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n" + 
															  ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" +
															  "\r\n";
	/**
	 * This flag is evaluated once, when the class loads. Changing the log level later does not
	 * switch these debug messages on or off.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue() != Level.OFF.intValue();
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor base
	 */
	R01MUserActivityAPI() {
		// "contentModel" is handed to the base API. The methods below call getBzd() with no
		// argument.
		super("contentModel");
	}
	/**
	 * Constructor de un cliente de acceso a los servicios de acceso 
	 * @param userCtx el contexto de usuario
	 */
	R01MUserActivityAPI(final R01MUserContext userCtx) {
		// this() must come first so the base API is set up before the user context is stored.
		this();
		// A null context is accepted here. In that case every API method in this class throws
		// R01MSecurityException.
		_userCtx = userCtx;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  API
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene los últimas acciones realizadas por el usuario sobre contenidos
	 * @param numActions número máximo de últimas acciones a obtener	 
	 * @param lang el idioma de los titulos de las selfLocations-aplicación y el path al contenido
	 * @return List de R01MContent
	 * @throws R01MSecurityException si el contexto de usuario es inválido
	 * @throws R01MContentModelException
	 */
	public List loadUserContentLastActions(final int numActions,
										    		    final String lang) throws R01MSecurityException,
										    									  	   R01MContentModelException {	
		// Validate
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Load
		try {
			// The concatenated message is only built when DEBUG is true.
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI +
																   "CLIENT API (init)");	// Solo para debug
			// Only BzdConfigException is wrapped into R01MContentModelException. Any other
			// exception from the business delegate propagates unchanged.
			return ((R01MContentModelManagerBzd)this.getBzd()).doLoadUserContentLastActions(_userCtx,numActions,lang);
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
							    				  		bzdCfgEx);
		}
	}
	/**
	 * Obtiene aquellas selfLocations-aplicación donde el usuario más veces ha modificado un contenido
	 * @param numActions número de selfLocations-aplicación que se desean obtener
	 * @return List de R01MApplication
	 * @throws R01MSecurityException si el usuario no está logado o el contexto es inválido
	 * @throws R01MContentModelException
	 */
	public List frequentlyModifyUserActivity(final int numActions) throws R01MSecurityException,
											  											  	R01MContentModelException {
		// Validate
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Load
		try {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI +
																   "CLIENT API (init)");	// Solo para debug
			return ((R01MContentModelManagerBzd)this.getBzd()).doFrequentlyModifyUserActivity(_userCtx,numActions);
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
							    				  		bzdCfgEx);
		}		
	}
	/**
	 * Obtiene aquellas selfLocations-aplicación donde el usuario más veces ha creado un contenido
	 * @param numActions número de selfLocations-aplicación que se desean obtener
	 * @return List de R01MApplication
	 * @throws R01MSecurityException si el usuario no está logado o el contexto es inválido
	 * @throws R01MContentModelException
	 */
	public List frequentlyCreatedUserActivity(final int numActions) throws R01MSecurityException,
																					  		R01MContentModelException {
		// Validate
		if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		// Load
		try {
			if (DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI +
																   "CLIENT API (init)");	// Solo para debug
			return ((R01MContentModelManagerBzd)this.getBzd()).doFrequentlyCreatedUserActivity(_userCtx,numActions);
		} catch (final BzdConfigException bzdCfgEx) {
			throw new R01MContentModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",
							    				  		bzdCfgEx);
		}		
	}
////////////////////////////////////////////////////////////////////////////////////////
//	HELPERS
////////////////////////////////////////////////////////////////////////////////////////
	private boolean _validateContext(final R01MUserContext userCtx) {
		// Validation is only a null check. A non-null context always passes.
		if (userCtx == null) return false;
		return true;
	}
}
