package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Metadata formatter whose output is built entirely by R01MSearchEngineUtils. This class only
 * forwards the arguments, in the same order.
 */
public class R01MDefSearchQueryMetaDataHtmlFormatter 
	 implements R01MSearchQueryMetaDataFormatter,
				Serializable {

	private static final long serialVersionUID = 1361989360914078734L;
	public R01MDefSearchQueryMetaDataHtmlFormatter() {
		super();
	}
	/**
	 * Formatea una lista de metadatos
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param metaDataList
	 * @param orderByMetaData 
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatMetaData(final String lang,
										 final List clusters,
						   	    		 final List families,
						   	    		 final List typos,
						   	    		 final List metaDataList,
						   	    		 final List orderByMetaData) {
		// Defaults showAllMetadataDescription to false.
		return doFormatMetaData(lang, clusters, families, typos, metaDataList, orderByMetaData, false);		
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
	 * @return el StringBuffer
	 */
	
	public StringBuffer doFormatMetaData(final String lang,
						 final List clusters,
		   	    		 final List families,
		   	    		 final List typos,
		   	    		 final List metaDataList,
		   	    		 final List orderByMetaData, 
		   	    		 final boolean showAllMetadataDescription) {
		
		// The shape of this buffer matters to R01MDefSearchQueryHtmlFormatter, which looks for
		// metaId_fullText, the first </li> and a '#' in it.
		return R01MSearchEngineUtils.formatSearchResultMetaDataList(lang, clusters, families, typos, 
																	metaDataList, orderByMetaData, showAllMetadataDescription);

	}
	/**
	 * Genera un html que describe la orden de los resultados
	 * @param lang código de idioma corto (es, eu, en,...)
	 * @param clusters
	 * @param families
	 * @param typos
	 * @param orderByMetaData
	 * @return el StringBuffer
	 */
	public StringBuffer doFormatOrderByMetaData(final String lang,
										final List clusters,
		   	    		final List families,
		   	    		final List typos,
		   	    		final List orderByMetaData) {
		// The order-by text is built apart from the metadata list, so the caller can place it as
		// its own list item.
		return R01MSearchEngineUtils.formatSearchResultOrderMetadata(lang,clusters,families,typos,orderByMetaData);
	}
}
