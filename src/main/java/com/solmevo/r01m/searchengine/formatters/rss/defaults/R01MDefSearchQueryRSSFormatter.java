/*
 * Builds a readable RSS description of a search query by combining text from sub-formatters. The
 * constructor sets up the typo, catalog-label and metadata formatters, and each doFormat* method
 * passes its lists to one of them without the preferences argument. doFormatQuery joins the
 * metadata, typo and catalog-label text in that order. It puts a localized label before a later
 * piece only when text already comes before it, and passes each piece through fixTextForRSS.
 */
package com.solmevo.r01m.searchengine.formatters.rss.defaults;

import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryStorageFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

public class R01MDefSearchQueryRSSFormatter 
  implements R01MSearchQueryFormatter, 
  			 Serializable {
	private static final long serialVersionUID = 701404439804313589L;
		private R01MSearchQueryFormatterPreferences _prefs = null;
		private R01MSearchQueryStorageFormatter _storageFormatter = null;
		private R01MSearchQueryTypoFormatter _typoFormatter = null;				
		private R01MSearchQueryMetaDataFormatter _metaDataFormatter = null;
		private R01MSearchQueryCatalogLabelsFormatter _catalogLabelsFormatter = null;		
		/**
		 * The storage formatter is set to null here, while the other three get the RSS defaults
		 * that the query methods below call.
		 */
		public R01MDefSearchQueryRSSFormatter() {
			_storageFormatter = null;
			_typoFormatter = new R01MDefSearchQueryTypoRSSFormatter();
			_catalogLabelsFormatter = new R01MDefSearchQueryCatalogLabelsRSSFormatter();
			_metaDataFormatter = new R01MDefSearchQueryMetaDataRSSFormatter();
		}
		public StringBuffer doFormatQuery(final String lang, R01MSearchQueryFormatterPreferences prefs, R01MQueryObject qry) {
			// The shorter overload passes false for showAllMetadataDescription.
			return doFormatQuery(lang,prefs,qry, false);
		}
		@Override
		public StringBuffer doFormatQuery(final String lang, R01MSearchQueryFormatterPreferences prefs, R01MQueryObject qry,boolean showAllMetadataDescription) {
			// [0] - Preferencias de query
			// Se harcodean las preferencias de formateo
			if (_prefs == null) _prefs = new R01MSearchQueryFormatterPreferences();
			
			// [1] - Construye un StringBuffer con la expresión formateada
			StringBuffer sb = null;
			// A null query gives an empty buffer, so callers never receive null.
			if (qry != null) {
				sb = new StringBuffer(200);
				
				// [2] - Detalle de los tipos de contenido
				StringBuffer typoConditions = doFormatTypo(lang, prefs,  
																				qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes());
				// [3]	Detalle de los metadatos
				StringBuffer metaDataConditions = doFormatMetaData(lang, prefs, 
																						qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes(),
																						qry.getMetaData(),
																						qry.getOrderBy(),showAllMetadataDescription);
				// [4]	Detalle de los Catalog Labels
				StringBuffer catConditions = doFormatStructureLabels(lang, prefs, 
																						   qry.getCatalogLabelsAnd(),
																						   qry.getCatalogLabelsOr());
			 	
				// [7] - Encadenamiento de trozos de expresión
				if (metaDataConditions != null) {
						// Metadata comes first and gets no label. It is checked only for null,
						// because appending an empty buffer adds nothing.
						sb.append(R01MSearchEngineUtils.fixTextForRSS(metaDataConditions));
				}
				if ((typoConditions != null) && (typoConditions.length() > 0)) {
						// A label goes in only when something is already written. With metadata
						// "A" and typo "B" the result is "A <item.type literal> B", and with empty
						// metadata it is just "B".
						if (sb.length() > 0) {
								sb.append(' ')
									.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources", 
																   lang,"item.type"))
								  .append(' ');
						}
						sb.append(R01MSearchEngineUtils.fixTextForRSS(typoConditions));
				}
				// Catalog labels follow the same rule, using the item.cats literal. With only
				// labels present, the result is just their text.
				if ((catConditions != null) && (catConditions.length() > 0)) {
						if (sb.length() > 0) {
							sb.append(' ')
								.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources", 
															 lang,"item.cats"))
								 .append(' ');
						}
						sb.append(R01MSearchEngineUtils.fixTextForRSS(catConditions));
				}
			} else
				sb = new StringBuffer("");
			return sb;
		}
		/**
		 * prefs is not passed on; the typo text depends only on the lists given.
		 */
		public StringBuffer doFormatTypo(final String lang, R01MSearchQueryFormatterPreferences prefs,
									     			final List clusters, final List families, final List typos) {
			// [1] - El detalle de la tipología depende del formateador de tipología
			return _typoFormatter.doFormatTypo(lang, clusters,families,typos);
		}
		public StringBuffer doFormatMetaData(final String lang, R01MSearchQueryFormatterPreferences prefs,
											 			final List clusters, final List families, final List typos,
											 			final List searchedMetaData,
											 			final List orderByMetaData) {
			// The shorter overload passes false for showAllMetadataDescription.
			return doFormatMetaData(lang, prefs, clusters, families, typos, searchedMetaData, orderByMetaData, false);
		}
		@Override
		public StringBuffer doFormatMetaData(final String lang, R01MSearchQueryFormatterPreferences prefs,
				final List clusters, final List families, final List typos,
				final List searchedMetaData,
				final List orderByMetaData, boolean showAllMetadataDescription) {
			// [1] - El detalle de los metadatos depende del formateador de metadatos
			return _metaDataFormatter.doFormatMetaData(lang,clusters,families,typos,searchedMetaData,orderByMetaData,showAllMetadataDescription);
		}
		/**
		 * With the RSS metadata formatter set in the constructor, this always gives the empty
		 * text.
		 */
		public StringBuffer doFormatOrderByMetaData(final String lang, R01MSearchQueryFormatterPreferences prefs,
													final List clusters, final List families, final List typos,
													final List orderByMetaData) {
			// [1] - El detalle de la ordenación depende del formateador de metadatos
			return _metaDataFormatter.doFormatOrderByMetaData(lang,clusters,families,typos,orderByMetaData);
		}
		public StringBuffer doFormatStorage(final String lang, R01MSearchQueryFormatterPreferences prefs,
											final List servers,	final List dataRepositories,
											final List areas, final List workAreas) {
			// [1] - El detalle del almacenamiento depende del formateador de almacenamiento
			return _storageFormatter.doFormatStorage(lang, servers,dataRepositories,areas,workAreas);
		}
		/**
		 * With the catalog-label RSS formatter, the result is empty when both lists are null or
		 * empty. Otherwise it is the AND list followed by the OR list.
		 */
		public StringBuffer doFormatStructureLabels(final String lang, R01MSearchQueryFormatterPreferences prefs,
													final List labelsAnd, final List labelsOr) {
			// [1] - El detalle de las etiquetas depende del formateador de etiquetas de catálogo
			return _catalogLabelsFormatter.doFormatStructureLabels(lang, labelsAnd,labelsOr);
		}
		/**
		 * With the catalog-label RSS formatter, this always returns an empty buffer, whatever the
		 * lists contain.
		 */
		public StringBuffer doFormatGeoLabels(final String lang, R01MSearchQueryFormatterPreferences prefs,
											  final List labelsAnd, final List labelsOr) {
			// [1] - El detalle de las etiquetas depende del formateador de etiquetas de catálogo
			return _catalogLabelsFormatter.doFormatGeoLabels(lang,labelsAnd,labelsOr);
		}
}
