package com.solmevo.r01m.utils.searchengine;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

import java.util.Properties;

/**
 * Constantes del buscador
 */
public abstract class R01MSearchEngineConstants {
	/**
	 * Formato de las fechas en los resultados de búsqueda por idioma
	 */
	public static final Properties SEARCHRESULT_DATE_FORMATS = XMLProperties.getProperties(R01MConstants.API_APPCODE,"searchEngine/dateFormats/searchResult");
	/**
	 * Formato de presentación de las fechas por idioma (y para rss)
	 */
	public static final Properties PRESENTATION_DATE_FORMATS = XMLProperties.getProperties(R01MConstants.API_APPCODE,"searchEngine/dateFormats/presentation");
}
