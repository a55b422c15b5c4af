package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MMiscDataLoadException;
import com.solmevo.r01m.services.bzd.R01MMiscellaneousDataLoaderBzd;

import java.util.Map;

/**
 * Service que da acceso a información genérica.
 * <pre class='brush:java'>
 * 	R01MMiscellaneousDataAPI miscAPI = new R01MMiscellaneousDataAPI();
 *  Map languages = miscAPI.getLanguages( "es" );
 * </pre>
 */
public class R01MMiscellaneousDataAPI 
  extends R01MBaseAPI {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTOR / BUILDER
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor genérico
	 */
	public R01MMiscellaneousDataAPI() {
		// The name handed to R01MBaseAPI. Every method below casts getBzd() to
		// R01MMiscellaneousDataLoaderBzd, so the delegate obtained through the base class must be
		// of that type. Otherwise the cast throws ClassCastException, which no method here
		// catches.
		super("miscellaneousData");
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  SERVICE METHOD INTERFACE
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene los lenguajes disponibles y sus descripciones
	 * @param lang Idioma en que se quiere obtener la información( es | eu | ingles...)
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map<String,String> getLanguages(final String lang) throws R01MMiscDataLoadException {
		try {
			// The line is logged before the delegate is looked up, so it appears even when the
			// lookup fails. A null lang is written as "null".
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los lenguajes en el idioma " + lang);
			// Only BzdConfigException is translated. Any other exception from the cast or the
			// loader reaches the caller unchanged. The Map<String,String> type is not checked at
			// runtime, which is why the unchecked warning is suppressed.
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadLanguages(lang);
		} catch (BzdConfigException bzdCfgEx) {
			// The original BzdConfigException is kept as the cause, so the configuration error
			// stays visible behind the generic load exception.
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
									   		    bzdCfgEx);
		}	
	}
	/**
	 * Obtiene el listado de niveles de profundidad
	 * @param lang Idioma en que se quiere obtener la información (es eu ingles...)
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getDeepthLevels(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los niveles de profundidad en el idioma " + lang);
			// Same pattern as getLanguages: the call is logged first, a configuration failure is
			// wrapped, and the loader's map is returned as is.
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadDeepthLevels(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
											    bzdCfgEx);
		}
	}
	/**
	 * Obtiene el listado de eventos posibles de un elemento
	 * @param lang Idioma en que se quiere obtener la información (es eu ingles...)
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getEvents(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los eventos en el idioma " + lang);
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadEvents(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
					  			   			    bzdCfgEx);
		}
	}
	/**
	 * Obtiene los posibles estados de las sincronizaciones de un elemento
	 * @param lang
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getStatus(final String lang) throws R01MMiscDataLoadException {
		
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los estados en el idioma " + lang);
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadStatus(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
						                        bzdCfgEx);
		}
	}
	/**
	 * Obtiene los posibles periodos de actualización de los elementos
	 * @param lang
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map getUpdatePeriods(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los periodos de actualizacion en el idioma " + lang);
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadUpdatePeriods(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
						   					    bzdCfgEx);
		}
	}
	/**
	 * Obtiene todas las provincias
	 * @param lang
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map loadProvinces(final String lang) throws R01MMiscDataLoadException {
		try {
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener las provincias en el idioma " + lang);
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadProvinces(lang);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
								   			  	bzdCfgEx);
		}
	}
	/**
	 * Obtiene todos los municipios de una provincia.
	 * @param lang
	 * @param oidProvince
	 * @return
	 * @throws R01MMiscDataLoadException
	 */
	@SuppressWarnings("unchecked")
	public Map loadMunicipalities(final String lang, final String oidProvince) throws R01MMiscDataLoadException {
		try {
			// Only lang is logged. oidProvince goes to the loader without being checked or logged.
			R01FLog.to("r01m.miscAPI").info("MISC CLIENT API: Obtener los municipios en el idioma " + lang);
			return ((R01MMiscellaneousDataLoaderBzd) getBzd()).loadMunicipalities(lang, oidProvince);
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
								   			    bzdCfgEx);
		}
	}		
	/*
	 *  Reset de información auxiliar 
	 */	
	public void reset() throws R01MMiscDataLoadException {
		// Logged outside the try, so a reset attempt is recorded even when the delegate cannot be
		// obtained.
		R01FLog.to("r01m.miscAPI").info("CONFIG CLIENT API: Reset de información auxiliar.");
		try {
			((R01MMiscellaneousDataLoaderBzd) getBzd()).reset();
		} catch (BzdConfigException bzdCfgEx) {
			throw new R01MMiscDataLoadException("Revisa el fichero de propiedades de R01M: Error en la configuracion del businessDelegate del API de datos miscelaneos.",
												bzdCfgEx);
		}
	}
}
