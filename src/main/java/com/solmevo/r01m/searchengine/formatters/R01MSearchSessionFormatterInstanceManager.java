/*
 * Hands out session formatters by class name. The name comes from the preferences. Each instance
 * is built by reflection once, then cached in a per-manager map, so later calls with the same name
 * get the same object back. When the preferences name no class, or reflection fails for the named
 * class, the method falls back to a default class name read from configuration. That default is
 * cached the same way. Only a failure to build the default reaches the caller, wrapped in
 * R01MSearchWebException.
 */
package com.solmevo.r01m.searchengine.formatters;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01m.exceptions.R01MSearchWebException;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchSessionFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchSessionFormatterPreferences;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Gestor de instancias de formateadores de sesión
 */
public class R01MSearchSessionFormatterInstanceManager {	
///--------------------------------------------------------------------------------------------------
//	PROPIEDADES
///--------------------------------------------------------------------------------------------------	
	private static boolean DEBUG = R01FLog.getLogLevel("r01m.searchEngineWeb").intValue() != Level.OFF.intValue();
	/**
	 * Cache keyed by formatter class name. It holds at most one instance per name for this
	 * manager, and the default formatter is stored here under its own name too.
	 */
	private Map _formatter_instances;

///--------------------------------------------------------------------------------------------------
//	CONSTRUCTORES
///--------------------------------------------------------------------------------------------------
    /**
     * Constructor
     */
	public R01MSearchSessionFormatterInstanceManager() {
		// The capacity of 10 is only a starting size; the map grows as more class names are
		// cached.
		_formatter_instances = new HashMap(10);
	}
///--------------------------------------------------------------------------------------------------
//	getters/setters
///--------------------------------------------------------------------------------------------------	
	/**
	 * Devuelve el formateador de sesión indicado en las preferencias o, si no se puede instanciar, el formateador por defecto
	 * @param prefs	preferencias
	 * @return		formateador de sesión
	 * @throws 		R01MSearchWebException	si se produce algún error al instanciar el formateador por defecto
	 */
	public R01MSearchSessionFormatter getSessionFormatter(final R01MSearchSessionFormatterPreferences prefs) 
	throws R01MSearchWebException {
		// The preferred path is tried only when prefs is non-null and names a non-empty class.
		// Otherwise control goes straight to the default formatter below.
		if (prefs != null 
		 && prefs.formatterImpls.sessionFormatterClassName != null 
		 && prefs.formatterImpls.sessionFormatterClassName.length() > 0) {
			try {
				// A cache hit returns the shared instance without touching reflection.
				R01MSearchSessionFormatter instance = (R01MSearchSessionFormatter) _formatter_instances.get(prefs.formatterImpls.sessionFormatterClassName);
				if (instance != null) {
					if (DEBUG) R01FLog.to("r01m.searchEngineWeb").info("formateador de búsqueda: " + prefs.formatterImpls.sessionFormatterClassName);
					return instance; 
				}
				// Reflection builds the instance from the configured class name. The result is
				// cached before it is returned, so the cost is paid once per name.
				R01MSearchSessionFormatter formatter = (R01MSearchSessionFormatter) ReflectionUtils.getObjectInstance(prefs.formatterImpls.sessionFormatterClassName);
				_formatter_instances.put(prefs.formatterImpls.sessionFormatterClassName, formatter);
				if (DEBUG) R01FLog.to("r01m.searchEngineWeb").info("formateador de búsqueda: " + prefs.formatterImpls.sessionFormatterClassName);
				return formatter;	
			} catch (ReflectionException refEx) {
				// The reflection failure is printed to standard output and not rethrown. Execution
				// then falls through to the default formatter path.
				refEx.printStackTrace(System.out);
			}
		}
		
		try {
			// The default class name is read from the configuration property
			// searchEngine/defaultHTMLFormatters/session on every fallback.
			String defaultSessionFormatterClassName = R01MClientFactory.getPropertiesConfigAPI().getProperty("searchEngine/defaultHTMLFormatters/session");
			// This severe entry is written every time the fallback runs, including when the
			// preferences simply named no class. For a null prefs it prints "null" as the class
			// name.
			R01FLog.to("r01m.searchEngineWeb").severe("No se ha podido instanciar el formateador indicado en las preferencias: " + (prefs != null ? prefs.formatterImpls.sessionFormatterClassName : "null") + ": Se utiliza el formateador por defecto " + defaultSessionFormatterClassName);
			// After the first fallback has built the default, later fallbacks reuse that same
			// cached default instance.
			R01MSearchSessionFormatter instance = (R01MSearchSessionFormatter) _formatter_instances.get(defaultSessionFormatterClassName);
			if (instance != null) {
				if (DEBUG) R01FLog.to("r01m.searchEngineWeb").info("formateador de búsqueda: " + defaultSessionFormatterClassName);
				return instance; 
			}
			R01MSearchSessionFormatter formatter = (R01MSearchSessionFormatter) ReflectionUtils.getObjectInstance(defaultSessionFormatterClassName);
			_formatter_instances.put(defaultSessionFormatterClassName, formatter);
			if (DEBUG) R01FLog.to("r01m.searchEngineWeb").info("formateador de búsqueda: " + defaultSessionFormatterClassName);
			return formatter;
		} catch (ReflectionException refEx) {
			// Only here does a reflection failure escape, since no further fallback exists.
			throw new R01MSearchWebException("Error al instanciar el formateador de la sesión: " + refEx.getMessage(),refEx); 
		}
	}
	
}
