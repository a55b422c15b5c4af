package com.solmevo.r01m.config.objects.formatters;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *
 * Contiene la configuraci&oacute;n particularizada a un tipo de formatter concreto
 * (Catalog, News, Multimedia, Magazine, Search, etc).
 *
 */
public class R01MFormatterClassConfig implements Serializable {
 

	private static final long serialVersionUID = -2645517525407462191L;
		private String id ;
		private String type;
		private String searchResultClass;
		private String contentListClass;
		private List searchEngineFormattersByLabelConfig;
		private Map params;

		/**
		 * Only type gets a default here. Id, both template names, the label config list and params
		 * stay null until set.
		 */
		public R01MFormatterClassConfig(){
			this.type = "family";
		}

		/**
		 * Identificador interno de la configuración.
		 * @return Identificador del formatter.
		 */
		public String getId() {
			return id;
		}
		
		/**
		 * Permite modificar el identificador interno de la configuración.
		 * @param theId Identificador del formatter.
		 */
		public void setId( String theId) {
			id = theId;
		}
		
		/**
		 * Plantilla para los resultados que da el buscador interno. 
		 * @return Nombre de la plantilla para el formato de los resultados de búsqueda.
		 */
		public String getSearchResultClass() {
			return searchResultClass;
		}
		
		/**
		 * Permite modificar la plantilla para los resultados que da el buscador interno. 
		 * @param theSearchResultClass Nombre de la plantilla para el formato 
		 * de los resultados de búsqueda.
		 */
		public void setSearchResultClass( String theSearchResultClass) {
			searchResultClass = theSearchResultClass;
		}
		
		/**
		 * Plantilla para los resultados del buscador interno. 
		 * @return Nombre de la plantilla para el formato del resultado.
		 */
		public String getContentListClass() {
			return contentListClass;
		}

		/**
		 * Permite modificar la plantilla para los resultados del buscador interno.
		 * @param theContentListClass Nombre de la plantilla para los resultados de búsqueda.
		 */
		public void setContentListClass( String theContentListClass) {
			contentListClass = theContentListClass;
		}

		/**
		 * Tipo de formatter. Por defecto "family".
		 * @return Tipo de formatter: "family" o "content".
		 */
		public String getType() {
			return type;
		}
		
		/**
		 * Permite modificar el tipo de formatter.
		 * @param theType Tipo de formatter: "family" o "content".
		 */
		public void setType( String theType) {
			// Any string is accepted, not just "family" or "content". Passing null removes the
			// "family" default set by the constructor.
			type = theType;
		}
		
		/*
		 * Configuración de los formatters del buscador basados en labels.
		 */
		public List getSearchEngineFormattersByLabelConfig(){
			return searchEngineFormattersByLabelConfig;
		}

		/**
		 * The list is kept by reference, not copied. Later changes the caller makes to it are seen
		 * through this object.
		 */
		public void setSearchEngineFormattersByLabelConfig(List theSearchEngineFormattersByLabelConfig){
			searchEngineFormattersByLabelConfig = theSearchEngineFormattersByLabelConfig;
		}
		
    /**
     * Params is a raw Map kept by reference. Keys and values are not typed or checked here.
     */
    public void setParams(Map theParams) {
      this.params = theParams;
    }
    
    public Map getParams() {
      return this.params;
    }		
}
