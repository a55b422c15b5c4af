package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryStorageFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Formateador de queries por defecto
 */
public class R01MDefSearchQueryHtmlFormatter
	 implements R01MSearchQueryFormatter,
				Serializable {

	private static final long serialVersionUID = 701404439804313589L;
	
/////////////////////////////////////////////////////////////////////////////////////////
//	MEMBERS
/////////////////////////////////////////////////////////////////////////////////////////
	private R01MSearchQueryFormatterPreferences _prefs = null;
	/**
	 * The four delegates are created once in the constructor and never reassigned. The prefs
	 * arguments of the public methods are not forwarded to them, so the delegates see only the
	 * language and the lists.
	 */
	private R01MSearchQueryStorageFormatter _storageFormatter = null;
	private R01MSearchQueryTypoFormatter _typoFormatter = null;
	private R01MSearchQueryMetaDataFormatter _metaDataFormatter = null;
	private R01MSearchQueryCatalogLabelsFormatter _catalogLabelsFormatter = null;

/////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MDefSearchQueryHtmlFormatter() {
		// storage
		_storageFormatter = new R01MDefSearchQueryStorageHtmlFormatter();
		// typology
		_typoFormatter = new R01MDefSearchQueryTypoHtmlFormatter();
		// catalog labels
		_catalogLabelsFormatter = new R01MDefSearchQueryCatalogLabelsHtmlFormatter();
		// metaData
		_metaDataFormatter = new R01MDefSearchQueryMetaDataHtmlFormatter();
	}
/////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public StringBuffer doFormatQuery(final String lang,
										   final R01MSearchQueryFormatterPreferences prefs,
								    	   final R01MQueryObject qry) {
		// Same as the four-argument form, with showAllMetadataDescription set to false.
		return doFormatQuery(lang,prefs,qry,false);
	}
	/**
	 * Genera un html que describe la query. Este es el html que se pone por encima de los items del listado (para hacer saber a que corresponde el listado)
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param qry la query
	 * @param prefs opciones de formateo de la query
	 * @param showAllMetadataDescription true si se quiere mostrar la descripción y valor de TODOS los metadatos aún cuando no tengan valor o descripción configurada; false si no
	 *         false por defecto
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatQuery(final String lang,
									  final R01MSearchQueryFormatterPreferences prefs,
									  final R01MQueryObject qry,
									  final boolean showAllMetadataDescription) {
		// [1] - Create default prefs if none
		if (_prefs == null) _prefs = new R01MSearchQueryFormatterPreferences();
		// 			 - Query
		StringBuffer sb = null;
		// A null query yields an empty buffer, never null. The output order is the typology text
		// first, then one <ul> holding the full-text metadata, catalog labels, remaining metadata
		// and order-by, in that order.
		if (qry != null) {
			sb = new StringBuffer(200);
			// [2] - TYPO
			StringBuffer typoConditions = doFormatTypo(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes());
			// [3] - METADATA
			StringBuffer metaDataConditions = new StringBuffer();
			// AND metadata come before OR metadata in the combined list given to the metadata
			// formatter.
			List metaDataList = _getListFromMetadata(qry);
			metaDataConditions = doFormatMetaData(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes(),metaDataList,qry.getOrderBy(),showAllMetadataDescription);
			// [4] - CATALOGLABELS 
			StringBuffer catConditions = doFormatStructureLabels(lang,prefs,qry.getCatalogLabelsAnd(),qry.getCatalogLabelsOr());
			// [5] - ORDER BY METADATA
			StringBuffer orderBymetaDataConditions = doFormatOrderByMetaData(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes(),qry.getOrderBy());
			// [6] - Include the conditions
			// 	   ... typologies
			if (typoConditions != null && typoConditions.length() > 0) sb.append(typoConditions); // directly
			// 	   ... metadata-catalogLabels-orderByMetaData
			StringBuffer conditions = new StringBuffer(100);
			// Must run before _getMetadata. It cuts the full-text item out of metaDataConditions,
			// so the later call does not output it again.
			String metaDataFullText = _getMetadataFullText(metaDataConditions);
			if (!StringUtils.isEmptyString(metaDataFullText))
				conditions.append(metaDataFullText);
			if (catConditions != null && catConditions.length() > 0) {
				// Catalog labels that already start with <li> are appended as they are. Otherwise
				// they are wrapped, so the <ul> holds only list items.
				if(catConditions.toString().startsWith("<li>")) {
					conditions.append(catConditions);
				} else {
					conditions.append("<li>")
							  .append(catConditions)
							  .append("</li>");
				}
				 
			}
			// Reads what is left after the full-text item was removed.
			String metadata = _getMetadata(metaDataConditions);
			if (!StringUtils.isEmptyString(metadata)) {
				conditions.append(metadata);
			}
			if (!StringUtils.isEmptyStringBuffer(orderBymetaDataConditions)) { // could be null
				conditions.append("<li>")
						  .append(orderBymetaDataConditions)
						  .append("</li>");				
			}
			if (!StringUtils.isEmptyStringBuffer(conditions)) // no "ul" will be included if there're no fulltext-metadata-cataloglabels-orderByMetaData
				sb.append("<ul>")
				  .append(conditions.toString())
				  .append("</ul>");
		}
		else {
			sb = new StringBuffer("");
		}

		return sb;
	}

	/**
	 * Genera un html que describe las typologías
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param prefs opciones de formateo de la query
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatTypo(final String lang,
									 final R01MSearchQueryFormatterPreferences prefs,
									 final List clusters,
						   	    		  final List families,
						   	    		  final List typos) {
		return _typoFormatter.doFormatTypo(lang,clusters,families,typos);
	}

	/**
	 * Formatea una lista de metadatos
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param metaDataList
	 * @param orderByMetaData
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatMetaData(final String lang,
										 final R01MSearchQueryFormatterPreferences prefs,
										 final List clusters,
										 final List families,
										 final List typos,
										 final List metaDataList,
										 final List orderByMetaData) {
		return doFormatMetaData(lang,prefs,clusters,families,typos,metaDataList,orderByMetaData,false);
	}
	/**
	 * Formatea una lista de metadatos
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param metaDataList
	 * @param orderByMetaData
	 * @param showAllMetadataDescription true si se quiere mostrar la descripción y valor de TODOS los metadatos aún cuando no tengan valor o descripción configurada; false si no
	 *         false por defecto
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */

	public StringBuffer doFormatMetaData(final String lang,
										 final R01MSearchQueryFormatterPreferences prefs,
										 final List clusters,
										 final List families,
										 final List typos,
										 final List metaDataList,
										 final List orderByMetaData,
										 final boolean showAllMetadataDescription) {

		return _metaDataFormatter.doFormatMetaData(lang,clusters,families,typos,metaDataList,orderByMetaData,showAllMetadataDescription);
	}

	/**
	 * Genera un html que describe la orden de los resultados
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param orderByMetaData
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatOrderByMetaData(final String lang,
												final R01MSearchQueryFormatterPreferences prefs,
												final List clusters,
												final List families,
												final List typos,
												final List orderByMetaData) {
		return _metaDataFormatter.doFormatOrderByMetaData(lang,clusters,families,typos,orderByMetaData);
	}
	/**
	 * Genera un html que describe los stores
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param servers
	 * @param dataRepositories
	 * @param areas
	 * @param workAreas
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatStorage(final String lang,
										final R01MSearchQueryFormatterPreferences prefs,
						   	    		final List servers,
						   	    		final List dataRepositories,
						   	    		final List areas,
						   	    		final List workAreas) {
		return _storageFormatter.doFormatStorage(lang,servers,dataRepositories,areas,workAreas);
		}
	/**
	 * Genera un html que describe las etiquetas de catálogo
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param labelsAnd
	 * @param labelsOr
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatStructureLabels(final String lang,
												final R01MSearchQueryFormatterPreferences prefs,
							   	    			final List labelsAnd,
							   	    			final List labelsOr) {
		return _catalogLabelsFormatter.doFormatStructureLabels(lang,labelsAnd,labelsOr);
	}
	/**
	 * Genera un html que describe las etiquetas geográficas
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param labelsAnd
	 * @param labelsOr
	 * @param prefs encapsulated preferences for this formatter
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatGeoLabels(final String lang,
										  final R01MSearchQueryFormatterPreferences prefs,
				   	    			      final List labelsAnd,
				   	    			      final List labelsOr) {
		return _catalogLabelsFormatter.doFormatGeoLabels(lang,labelsAnd,labelsOr);
	}

	/**
	 * Splits the full-text metadata item off the formatted metadata. If the buffer contains
	 * metaId_fullText, everything up to and including the first </li> is returned and deleted from
	 * the buffer, so that item must be the first one. Without the marker the buffer is left
	 * untouched and null is returned. A null buffer gives an empty string.
	 */
	private String _getMetadataFullText(StringBuffer metadataConditions) {
		String metadatafulltext = null;
		if (metadataConditions == null) return "";
		if (metadataConditions.indexOf("metaId_fullText") != -1) {
			metadatafulltext = metadataConditions.substring(0,metadataConditions.indexOf("</li>")+5);			
			metadataConditions.delete(0,metadataConditions.indexOf("</li>")+5);
		}
		return metadatafulltext;
	}
	/**
	 * Returns the text after the first '#', dropping the '#' and everything before it. For
	 * example, "abc#<li>x</li>" gives "<li>x</li>". Without a '#' the whole buffer is returned,
	 * and null gives an empty string.
	 */
	private String _getMetadata(StringBuffer metadataConditions) {
		if (metadataConditions == null) return "";
		if (metadataConditions.indexOf("#") != -1) {
			return metadataConditions.substring(metadataConditions.indexOf("#")+1);			
		} 
		return metadataConditions.toString();
	}
	
	/**
	 * Copies the query's AND metadata, then its OR metadata, into a new list. Null or empty
	 * sources add nothing, so the result is never null. The query must be non-null.
	 */
	private List _getListFromMetadata(R01MQueryObject query) {
		List list = new ArrayList();		
		
		if ((query.getMetaData() != null) && (query.getMetaData().size() > 0)) {
			for (int i=0; i < query.getMetaData().size(); i++) {
				list.add(query.getMetaData().get(i));
			}
		}
		if ((query.getORMetaData() != null) && (query.getORMetaData().size() > 0)) {
			for (int i=0; i < query.getORMetaData().size(); i++) {
				list.add(query.getORMetaData().get(i));
			}
		}
		return list;
	}
}
