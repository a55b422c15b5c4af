package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.utils.R01MConstants;

/**
 * Clase de acceso a las propiedades del gestor de contenidos
 */
public class R01MContentManagerProperties extends XMLProperties {
      
	// Tipos de carga [lazy]
	public static final int CONTENT_LAZY_CONTENT = 1;
	public static final int CONTENT_LAZY_DOCUMENT = 2;
	public static final int CONTENT_LAZY_ARCHIVE = 3;

	
	// Estados del documento
	public static final int  DOCUMENT_STATE_REVIEWED = 1;
	public static final int  DOCUMENT_STATE_APPROVED = 2;
	public static final int  DOCUMENT_STATE_REJECTED = 3;
	public static final int  DOCUMENT_STATE_TRANSLATED = 4;

	// Estados del contenido (indica si está o no publicado)
	public static final int CONTENT_STATE_PUBLISHED=1;
	/**
	 * Content states are 1 for published and 0 for not published, unlike the document states,
	 * which start at 1.
	 */
	public static final int CONTENT_STATE_NOT_PUBLISHED=0;


    /** Path hacía las definiciones de queris. */
    public static final String QUERY_DEFS = "mapFiles/queries";        
    
	// ---------------------------------------------------------------------------------------------------
	// URL de acceso a recursos externos
	// ---------------------------------------------------------------------------------------------------
	public static String getUrl( final String url ){
		// The key is "webApps/url/" plus the argument, so getUrl("home") reads "webApps/url/home"
		// from the content manager application's properties.
		return XMLProperties.getProperty(R01MConstants.CONTENTMANAGER_APPCODE,
										 "webApps/url/"
										 + url);
	}
	// ---------------------------------------------------------------------------------------------------
	// Imágenes
	// ---------------------------------------------------------------------------------------------------
	public static String getImage( final String image ){
		// The key is "webApps/images/" plus the argument, so getImage("logo") reads
		// "webApps/images/logo".
		return XMLProperties.getProperty(R01MConstants.CONTENTMANAGER_APPCODE,
										 "webApps/images/"
										 + image);
	}
	
	/*** path URI COMUN*/
	public static final String PATH_URI_COMUN = "/" + R01MContentManagerProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,"uri/utilEjie/comun");
	/*** path URI CONTENIDOS*/
	public static final String PATH_URI_CONTENIDOS = "/" + R01MContentManagerProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,"uri/utilEjie/contenidos");
	/*** path URI BUSCADOR*/
	public static final String PATH_URI_BUSCADOR = "/" + R01MContentManagerProperties.get(R01MConstants.CONTENTMANAGER_APPCODE,"uri/utilEjie/buscador");
    /*** path URI EJES*/
    public static final String PATH_URI_EJES = "/" + R01MContentManagerProperties.get(R01MConstants.STRUCTURES_APPCODE,"uri/utilEjie/estructuras");
}
