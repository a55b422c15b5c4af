package com.solmevo.r01m.searchengine.formatters.html.defaults;

import com.solmevo.r01m.searchengine.formatters.interfaces.R01MSearchQueryMetaDataFormatter;
import com.solmevo.r01m.utils.searchengine.R01MSearchEngineUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Formateador de metadatos utilizado por defecto por el buscador full text.
 *
 */
public class R01MDefSearchFullQueryMetaDataHtmlFormatter  implements R01MSearchQueryMetaDataFormatter, Serializable {


	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long serialVersionUID = 3883323573507174932L;
	
	
	
	//**************************************************
	// Ejecucion principal
	//**************************************************
	
	/**
	 * Formatter de los metadatos.
	 * 
	 * @param lang el c&oacute;digo de idioma.
	 * @param clusters el listado de cl&uacute;sters informaci&oacute;n.
	 * @param families el listado de familias informaci&oacute;n.
	 * @param typos el listado de typos informaci&oacute;n.
	 * @param metaData el listado de metadatos informaci&oacute;n (R01MSearchedmetaData).
	 * @param orderByMetaData el listado de metadatos por el cual se ordena.
	 * @return el String formateado con los metadatos.
	 */
	public StringBuffer doFormatMetaData(String lang, List clusters,List families,List typos, List metaData, List orderByMetaData) {
		// Same as the full variant, with showAllMetadataDescription fixed to false.
		return doFormatMetaData(lang, clusters, families, typos, metaData, orderByMetaData,false);
	}
	
	
	/**
	 * Formatter de los metadatos.
	 * 
	 * @param lang el c&oacute;digo de idioma.
	 * @param clusters el listado de cl&uacute;sters informaci&oacute;n.
	 * @param families el listado de familias informaci&oacute;n.
	 * @param typos el listado de typos informaci&oacute;n.
	 * @param metaData el listado de metadatos informaci&oacute;n (R01MSearchedmetaData).
	 * @param orderByMetaDatam el listado de metadatos por el cual se ordena.
	 * @param showAllMetadataDescription par&aacute;metro que define el valor de metadatos que se muestra.
	 * @return el String formateado con los metadatos.
	 */
	public StringBuffer doFormatMetaData(String lang, List clusters,List families,List typos, List metaData, 
			List orderByMetaDatam,boolean showAllMetadataDescription) {
		// All formatting is delegated to R01MSearchEngineUtils. Language, clusters, families,
		// typos, metadata and the description flag are passed through unchanged.
		return R01MSearchEngineUtils.formatFullTextMetadata(lang, clusters, families, typos,
				metaData, showAllMetadataDescription);
	}
	
	
	/**
	 * Formatter de los metadatos por el cual se ordena.
	 * 
	 * @param lang el c&oacute;digo de idioma.
	 * @param clusters el listado de cl&uacute;sters informaci&oacute;n.
	 * @param families el listado de familias informaci&oacute;n.
	 * @param typos el listado de typos informaci&oacute;n.
	 * @param metaData el listado de metadatos por el cual se ordena.
	 * @return el String formateado con los metadatos.
	 */
	public StringBuffer doFormatOrderByMetaData(String lang, List clusters,List families,List typos, List metaData) {
		// The order-by list uses its own utility, so its markup is built apart from the regular
		// metadata block.
		return R01MSearchEngineUtils.formatFullTextOrderMetadata(lang, clusters, families, typos,metaData);
	}


}
