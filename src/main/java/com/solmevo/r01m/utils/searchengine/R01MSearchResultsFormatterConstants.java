package com.solmevo.r01m.utils.searchengine;

/**
 * Claves del detalle de un resultado (mapa resultDetail de R01MUrlResult y datos de R01MLinkItem)
 */
public abstract class R01MSearchResultsFormatterConstants {
	public static final String CONTENT_OID = "contentOid";
	public static final String CONTENT_TYPOLOGY = "contentTypology";
	public static final String DOCUMENT_OID = "documentOid";
	public static final String DOCUMENT_NAME = "documentName";
	public static final String DOCUMENT_PUBLISH_REPOSITORY = "documentPublishRepository";
	/** url de la página de presentación */
	public static final String NORMAL_URL = "normalUrl";
	/** url de visualización del documento */
	public static final String DOCUMENT_VIEW_URL = "documentViewUrl";
	/** url amigable (alias) de visualización del documento */
	public static final String DOCUMENT_ALIAS_VIEW_URL = "documentAliasViewUrl";
	/** si la url de visualización es amigable: "1" / "0" */
	public static final String DOCUMENT_VIEW_URL_INFO = "documentViewUrlInfo";
}
