package com.solmevo.r01m.config.objects.formatters;

import java.io.Serializable;

/**
 * 
 * Contiene la configuración particularizada a un filtro de catalogación.
 * Para cada filtro particularizado se debe indicar el valor para dicho filtro.
 * En caso de indicar un filtro nuevo, es DE VITAL IMPORTANCIA introducir el mismo
 * en &lt;filterValues&gt; tal como se indica para centralizar la catalogación como se 
 * debe.
 */
public class R01MCataloguingFilters implements Serializable {
	/**
	 * All fields start null. Nothing here checks that the filter value matches an entry in
	 * filterValues, so a mismatch shows up only where the filter is used.
	 */
	private static final long serialVersionUID = 5147766761372412302L;
		private String filter;
		private String searchResultClass;
		private String contentListClass;
	
		

		/**
		 * Devuelve la plantilla con el formato de Búsqueda para pintar los resultados. 
		 * @return Nombre de plantilla
		 */
		public String getSearchResultClass() {
			return searchResultClass;
		}

		/**
		 * Indica la plantilla con el formato de Búsqueda para pintar los resultados.
		 * @param theSearchResultClass Nombre de plantilla
		 */
		public void setSearchResultClass(String theSearchResultClass) {
			searchResultClass = theSearchResultClass;
		}

		/**
		 * Devuelve la plantilla con el formato Resultado para pintar los resultados.
		 * @return Nombre de plantilla
		 */
		public String getContentListClass() {
			return contentListClass;
		}

		/**
		 * Indica la plantilla con el formato Resultado para pintar los resultados.
		 * @param theContentListClass Nombre de plantilla
		 */
		public void setContentListClass(String theContentListClass) {
			contentListClass = theContentListClass;
		}

		/**
		 * Devuelve el identificador del filtro a configurar (el mismo que se indicó en &lt;filterValues&gt;)
		 * @return Filtro a configurar
		 */
		public String getFilter() {
			return filter;
		}

		/**
		 * Indica el filtro a aplicar dentro del identificador 
		 * @param theFilter Filtro a configurar (el mismo que se indicó en &lt;filterValues&gt;)
		 */
		public void setFilter(String theFilter) {
			// Stored exactly as given, with no trimming or case change. Matching against
			// filterValues therefore depends on the exact text.
			filter = theFilter;
		}
}
