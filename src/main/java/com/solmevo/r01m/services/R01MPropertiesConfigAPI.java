package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.bzd.R01MPropertiesConfigLoaderBzd;

import java.util.Properties;
import java.util.logging.Level;

/**
 * Client API for properties read by XPath, through the "propertiesConfig" delegate.
 */
public class R01MPropertiesConfigAPI 
     extends R01MBaseConfigAPI {
	
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.configAPI").intValue() != Level.OFF.intValue();

	/**
	 * Constructor para la clase
	 */
    R01MPropertiesConfigAPI() {
    	super("propertiesConfig");
    }		


	/////////////////////////////////////////////////////////////////////////////////////////
	// 	OBTENCION DE CONFIGURACION DE UN PROPERTY CONCRETO
	/////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Obtenemos la propiedad por el xPath.
	 * @param propXPath	Ruta del XML
	 * @return String.	la propiedad según XPath o null si no existe una propiedad con esa propXPath 
	 */
	public String getProperty(String propXPath) {
		// Load errors are swallowed here and null is returned. They are logged only when DEBUG is
		// on.
		String result = null;
		try {
			result = ((R01MPropertiesConfigLoaderBzd)getBzd("propertiesConfig"))
				.getProperty(propXPath);
		} catch (R01MConfigLoadException clEx) {
			if(DEBUG) R01FLog.to("r01m.configAPI").severe("Error al acceder al BZD de configuración de los properties: " 
										+ clEx.getMessage());
		}
		return result;
	} 
	/**
	 * Obtenemos la propiedad por el xPath.
	 * @param propXPath	Ruta del XML
	 * @param defValue	Valor por defecto ó constante.
	 * @return String	la propiedad según XPath ó devolverá el valor por defecto (defValue); null si falla el acceso al BZD.
	 */
	public String getProperty(String propXPath, String defValue) {
		// If the delegate fails, the result is null, not defValue.
		String result = null;
		try {
			result = ((R01MPropertiesConfigLoaderBzd)getBzd("propertiesConfig"))
						.getProperty(propXPath, defValue);
		} catch (R01MConfigLoadException clEx) {
			if(DEBUG) R01FLog.to("r01m.configAPI").severe("Error al acceder al BZD de configuración de los properties: " 
										+ clEx.getMessage());
		}
		return result;
	}
	/**
	 * Obtenemos las propiedades desde un archivo determinado.
	 * @param fileCode   	Código del XPath.
	 * @param propXPath		Ruta del nodo XML.
	 * @return Properties   Las propiedades según XPath ó null si no existe una propiedad con esa propXPath.
	 */	
	public Properties getProperties(String fileCode, String propXPath) {
		// Null means either that nothing was found or that the delegate failed. Callers cannot
		// tell which.
		Properties result = null; 
		try {
			result = ((R01MPropertiesConfigLoaderBzd)getBzd("propertiesConfig"))
						.getProperties(fileCode, propXPath);
		} catch (R01MConfigLoadException clEx) {
			if(DEBUG) R01FLog.to("r01m.configAPI").severe("Error al acceder al BZD de configuración de los properties: " 
										+ clEx.getMessage());
		}
		return result;
	}
	/**
	 * Obtenemos las propiedades desde un archivo determinado.
	 * @param propXPath		Ruta del nodo XML.
	 * @return Properties   Las propiedades según XPath ó null si no existe una propiedad con esa propXPath.
	 */
	public Properties getProperties(String propXPath) {
		Properties result = null; 
		try {
			result = ((R01MPropertiesConfigLoaderBzd)getBzd("propertiesConfig"))
							.getProperties(propXPath);
		} catch (R01MConfigLoadException clEx) {
			if(DEBUG) R01FLog.to("r01m.configAPI").severe("Error al acceder al BZD de configuración de los properties: " 
										+ clEx.getMessage());
		}
		return result;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	RESETEO DE DATOS DE CONFIGURACIÓN
	//
	///////////////////////////////////////////////////////////////////////////////////////////////////
	
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#reset()
	 */
	/**
	 * Método que sirve para resetear la información cacheada y volver a cargar su info en el siguiente acceso.
	 */
	public void reset() 
        throws R01MConfigLoadException {
		
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de tipos de contenido.");
		// Unlike the portal and visual area APIs, the server is reset before the client cache.
		resetServer();
		resetClient();
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetClient()
	 */
	public void resetClient() {
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente) de configuración de tipos de contenido.");
		// Clears the entries cached through the base class.
		super.resetCacheObjectConfig();
	}
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.services.R01MBaseConfigAPI#resetServer()
	 */
	public void resetServer() 
        throws R01MConfigLoadException {
		
		R01FLog.to("r01m.configAPI").info("CONFIG CLIENT API: Reset (cliente + servidor) de configuración de tipos de contenido.");
		((R01MPropertiesConfigLoaderBzd)getBzd("propertiesConfig")).reset();
	}	

}
