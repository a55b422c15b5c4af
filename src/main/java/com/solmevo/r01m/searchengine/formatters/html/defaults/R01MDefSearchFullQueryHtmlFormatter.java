/*
 * Produces the HTML summary of a search query by delegating each part to a formatter built in the
 * constructor: typology, metadata, catalog labels and storage. doFormatQuery gathers the pieces
 * from the query object and assembles them in a fixed order. It splits the metadata formatter's
 * output on its first '#': the part before it leads the summary, and the rest follows the
 * typology, catalog and publish-state sections. The prefs argument travels through the public
 * methods but is not handed to any delegate.
 */
package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryCatalogLabelsFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryStorageFormatter;
import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryTypoFormatter;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchQueryFormatterPreferences;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* The query formatter used by the default search's forms
*/
public class R01MDefSearchFullQueryHtmlFormatter
 implements R01MSearchQueryFormatter,Serializable {	
	
	private static final long serialVersionUID = -2506461306050997675L;

	/* The query formatter preferences */
	private R01MSearchQueryFormatterPreferences _prefs  = null;

	/* The query storage formatter */
	private R01MSearchQueryStorageFormatter _storageFormatter = null;
	
	/* The query typo formatter */
	private R01MSearchQueryTypoFormatter _typoFormatter = null;

	/* The query metaData formatter */
	private R01MSearchQueryMetaDataFormatter _metaDataFormatter = null;

	/* The query catalog labels formatter */	
	private R01MSearchQueryCatalogLabelsFormatter _catalogLabelsFormatter  = null;
	
	public R01MDefSearchFullQueryHtmlFormatter () {
		// Each delegate is fixed at construction. The private fields have no setters here, so
		// every instance uses these four concrete formatters.
		_storageFormatter = new R01MDefSearchQueryStorageHtmlFormatter();
		_typoFormatter = new R01MDefSearchFullQueryTypoHtmlFormatter();
		_catalogLabelsFormatter = new R01MDefSearchFullQueryCatalogLabelsHtmlFormatter();
		_metaDataFormatter = new R01MDefSearchFullQueryMetaDataHtmlFormatter();
	}
	
	/**
	 * Formats the query
	 * @param lang the query language
	 * @param prefs the formatter preferences
	 * @param qry the query objet
	 * @return the formatted query string buffer
	 */
	@Override
	public StringBuffer doFormatQuery(final String lang,final R01MSearchQueryFormatterPreferences prefs,final R01MQueryObject qry) {
		// Passes false, so neither the publish-state block nor the extended metadata descriptions
		// are produced.
		return doFormatQuery(lang,prefs,qry,false);
	}	
	@Override
	public StringBuffer doFormatQuery (final String lang,final R01MSearchQueryFormatterPreferences prefs,final R01MQueryObject qry,final boolean showAllMetadataDescription) {
		
		if (_prefs == null) _prefs = new R01MSearchQueryFormatterPreferences();
		
		StringBuffer sb;
		// A null query yields a new empty buffer rather than a shared constant.
		if(qry != null) {
			sb = new StringBuffer(200);

			// Applies different specific formats
			StringBuffer typoConditions = doFormatTypo(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes());
			StringBuffer documentsPublishState = new StringBuffer();
			// The publish-state line needs both the flag and one of the two query states. If both
			// states are set, only the published literal is used because of the else-if.
			if (showAllMetadataDescription && 
				(qry.isPublishedItemsOnly() || qry.isOnlyNotPublished())) {
				documentsPublishState.append("<div>");
				documentsPublishState.append("<span class=\"r01QueryTypoMetaData\">");
				documentsPublishState.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.state"));
				documentsPublishState.append("</span>");
				if (qry.isPublishedItemsOnly())
					documentsPublishState.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.state.publish"));
				else
				if (qry.isOnlyNotPublished()) 
					documentsPublishState.append(R01MUtils.getLiteral(R01MConstants.API_APPCODE,"searchEngineResources",lang,"item.full.state.unpublish"));
				documentsPublishState.append("</div>");				
			}
			
			
			// AND and OR metadata are merged into one list. qry.getOrderBy() goes both to the
			// metadata formatter and to the separate order-by formatter.
			List metaDataList = _getListFromMetadata(qry);	
			StringBuffer metaDataConditions = doFormatMetaData(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes(),metaDataList,qry.getOrderBy(),showAllMetadataDescription);
			StringBuffer catConditions = doFormatStructureLabels(lang,prefs,qry.getCatalogLabelsAnd(),qry.getCatalogLabelsOr());
			
			// Ordenación
			StringBuffer orderBymetaDataConditions = doFormatOrderByMetaData(lang,prefs,qry.getContentClusters(),qry.getContentFamilies(),qry.getContentTypes(),qry.getOrderBy());

			// Output order is: leading metadata text, typology, catalog labels, publish state,
			// remaining metadata, order-by. For "A#B" from the metadata formatter, A opens the
			// summary and B comes after the publish state.
			String metaDataFullText = _getMetadataFullText(metaDataConditions);
			
			if (!StringUtils.isEmptyString(metaDataFullText)) {
				sb.append(metaDataFullText);
			} 
			
			if((typoConditions != null) && (typoConditions.length() > 0)) {
				sb.append(typoConditions);
			}
			
			if (catConditions != null && catConditions.length() > 0) {
				sb.append(catConditions);
			}
			
			if (!StringUtils.isEmptyStringBuffer(documentsPublishState)) {
				sb.append(documentsPublishState);
			}
			
			String metadata = _getMetadata(metaDataConditions);
			
			if (!StringUtils.isEmptyString(metadata)) {
				sb.append(metadata);
			} 
			
			
			// Only null is tested here; an empty buffer appends nothing.
			if (orderBymetaDataConditions != null) {
				sb.append(orderBymetaDataConditions);
			}		
		}else {
			sb = new StringBuffer("");
		}
		return sb;
	}	
	/**
	 * Returns what precedes the first '#', or "" when there is none. "A#B#C" gives "A" and "#B"
	 * gives "".
	 */
	private String _getMetadataFullText(final StringBuffer metadataConditions) {
		if (metadataConditions == null) return "";
		String result = "";
		int indexOfMetadata = metadataConditions.indexOf("#");
		// Lo que precede a # es la parte inicial; sin # no hay parte inicial
		if (indexOfMetadata != -1) {
			result = metadataConditions.substring(0,metadataConditions.indexOf("#"));
		} else {
			return "";
		}
		
		return result;
	}
	/**
	 * Counterpart of _getMetadataFullText: returns what follows the first '#', or the whole text
	 * when there is none. "A#B#C" gives "B#C" and "AB" gives "AB", so the two methods together
	 * cover every character except that first '#'.
	 */
	private String _getMetadata(final StringBuffer metadataConditions) {
		if (metadataConditions == null) return "";
		String result = "";
		int indexOfMetadata = metadataConditions.indexOf("#");
		// Si encuentra # los metadatos empiezan en el siguiente elemento
		if (indexOfMetadata != -1) {
			result = metadataConditions.substring(metadataConditions.indexOf("#")+1);
		} else { // Por defecto se devuelve todo
			result = metadataConditions.toString();
		}
		
		return result;
	}
	
	/**
	 * The query must be non-null. AND metadata come first, then OR; duplicates are kept, and a
	 * null or empty list adds nothing.
	 */
	private List _getListFromMetadata(final R01MQueryObject query) {
		// Se juntan los metadatos "and" y "or" en una sola lista
		List list = new ArrayList();
		
		if (query.getMetaData() != null && query.getMetaData().size() > 0) {
			for (int i = 0 ; i < query.getMetaData().size() ; i++) {
				list.add(query.getMetaData().get(i));
			}
		}
		if (query.getORMetaData() != null && query.getORMetaData().size() > 0) {
			for (int i = 0 ; i < query.getORMetaData().size() ; i++) {
				list.add(query.getORMetaData().get(i));
			}
		}
		return list;
	}

	/**
	 * Document text as syntax
	 * cluster:"<...>" familia:"<...>" tipo:"<...>" 
	 */
	@Override
	public StringBuffer doFormatTypo(final String lang,final R01MSearchQueryFormatterPreferences prefs,final List clusters,
									 final List families,final List typos) {
		// Delegates straight to the typology formatter; prefs is dropped.
		return _typoFormatter.doFormatTypo(lang,clusters,families,typos); 
	}
	
	/**
	 * Formats the searched metaData
	 */
	@Override
	public StringBuffer doFormatMetaData(final String lang,final R01MSearchQueryFormatterPreferences prefs,
										 final List clusters,final List families,final List typos,
										 final List searchedMetaData,final List orderByMetaData) {
		// The short form passes false for showAllMetadataDescription.
		return doFormatMetaData(lang,prefs,clusters,families,typos,searchedMetaData,orderByMetaData,false);
	}
	@Override
	public StringBuffer doFormatMetaData(final String lang,final R01MSearchQueryFormatterPreferences prefs,
										 final List clusters,final List families,final List typos,
										 final List searchedMetaData,final List orderByMetaData,final boolean showAllMetadataDescription) {

		// doFormatQuery splits this output on its first '#'. Output without any '#' lands whole in
		// the later metadata position.
		return _metaDataFormatter.doFormatMetaData(lang,clusters,families,typos,searchedMetaData,orderByMetaData,showAllMetadataDescription);
	}

	/**
	 * Formats the order by metaData
	 */
	@Override
	public StringBuffer doFormatOrderByMetaData(final String lang,final R01MSearchQueryFormatterPreferences prefs,final List clusters,final List families,final List typos,final List orderByMetaData) {
		return _metaDataFormatter.doFormatOrderByMetaData(lang,clusters,families,typos,orderByMetaData);
	}

	/**
	 * Formats the servers, data repositories, areas and work areas
	 */
	@Override
	public StringBuffer doFormatStorage(final String lang,
											final R01MSearchQueryFormatterPreferences prefs,
											final List servers,final List dataRepositories,
											final List areas,final List workAreas) {
		// Storage conditions are not part of doFormatQuery's output; this method is their only
		// route to the storage formatter.
		return _storageFormatter.doFormatStorage(lang,servers,dataRepositories,areas,workAreas);
	}	
					
	/**  
	 * Formats the structure catalog labels ("and" and "or")
	 */
	@Override
	public StringBuffer doFormatStructureLabels(final String lang,
											 	final R01MSearchQueryFormatterPreferences prefs,
											 	final List labelsAnd,final List labelsOr) {
		// With the catalog labels formatter built in the constructor, empty AND and OR lists give
		// an empty buffer, which doFormatQuery then skips.
		return _catalogLabelsFormatter.doFormatStructureLabels(lang,labelsAnd,labelsOr);
	}
	
	/**
	 * Formats the geographic catalog labels ("and" and "or")
	 */
	@Override
	public StringBuffer doFormatGeoLabels(final String lang,
											 	final R01MSearchQueryFormatterPreferences prefs,
											 	final List labelsAnd,final List labelsOr) {
		// With the constructor's catalog labels formatter, this returns that class's EMPTY_TEXT
		// whatever the labels.
		return _catalogLabelsFormatter.doFormatGeoLabels(lang,labelsAnd,labelsOr);
	}
}
