package com.solmevo.r01m.config.objects.formatters;

import java.io.Serializable;

/**
 * Contiene la configuración particularizada para un tipo de formatter de 
 * indexación concreto (Catalog, News, Multimedia, Magazine o Search).
 * 
 */
public class R01MFormatterIndexerConfig implements Serializable {
 

	private static final long serialVersionUID = -2645517525407462191L;
		private String id ;
		private String fileName;
		private String formatterClass;
	
		/**
		 * Only fileName has a default. A config built without setFileName indexes
		 * "r01DefaultSearchResultFile.shtml", while id and formatterClass stay null.
		 */
		public R01MFormatterIndexerConfig(){
			this.fileName = "r01DefaultSearchResultFile.shtml";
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
		 * File name to index (Shtml.vm).
		 * @return File name to index (Shtml.vm).
		 */		
		public String getFileName() {
			return fileName;
		}
		
		/**
		 * File name to index (Shtml.vm).
		 * @param theFileName File name to index (Shtml.vm).
		 */
		public void setFileName( String theFileName) {
			fileName = theFileName;
		}

		/**
		 * Nombre de la clase que realiza el formateado a publicar.
		 * @return Nombre de la clase que realiza el formateado a publicar.
		 */
		public String getFormatterClass() {
			return formatterClass;
		}
		
		/**
		 * Permite modificar el nombre de la clase que realiza el formateado 
		 * al publicar.
		 * @param theFormatterClass Nombre de la clase que realiza el formateado
		 * a publicar.
		 */
		public void setFormatterClass( String theFormatterClass) {
			// Only the class name is stored. Nothing here loads the class or checks that it
			// exists.
			formatterClass = theFormatterClass;
		}

}
